package stubserver.handlers;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;
import stubserver.StubHandler;

/**
 * Stands in for the host app's member sign-in service (user/securityLogin, user/checkNeedVerifyCode)
 * over the users of table "users": the account is a user's phone number or member card number.
 * A signed-in user gets a new token in table "sessions". Error codes the sign-in page reacts to:
 * 10064 not registered, 10009 wrong password. This stand-in never asks for a picture code.
 */
public class HostLoginHandler implements StubHandler {

    @Override
    public void routes(Routes routes) {
        routes.add("securityLogin", this::securityLogin)
                .add("checkNeedVerifyCode", this::checkNeedVerifyCode);
    }

    private static JSONObject account(Store store, String name) {
        JSONObject user = store.find("users", "PhoneNumber", name);
        return user != null ? user : store.find("users", "CardNo", name);
    }

    private JSONObject securityLogin(Req req) {
        Store store = req.store();
        JSONObject user = account(store, req.required("userName"));
        if (user == null) {
            throw Reply.fail(10064, "账号未注册");
        }
        if (!req.required("passWord").equals(user.getString("Password"))) {
            throw Reply.fail(10009, "账号或密码错误");
        }
        JSONObject session = new JSONObject(true);
        session.put("AccessToken", "tk-" + UUID.randomUUID());
        session.put("Uid", user.get("Uid"));
        store.insert("sessions", session);
        return Reply.ok("sessionToken", session.get("AccessToken"), "cardNo", user.getLongValue("CardNo"),
                "phoneNo", user.get("PhoneNumber"), "nickName", user.get("NickName"),
                "imageUrl", user.get("Avatar"));
    }

    private JSONObject checkNeedVerifyCode(Req req) {
        req.required("userName");
        return Reply.ok("needVerifyCode", false);
    }
}
