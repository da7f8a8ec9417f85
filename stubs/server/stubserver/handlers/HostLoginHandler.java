package stubserver.handlers;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;
import stubserver.StubHandler;

/**
 * Stands in for the host app's member sign-in service over the users of table "users": by password
 * (user/securityLogin, user/checkNeedVerifyCode; the account is a user's phone number or member card
 * number) and by SMS code (user/validCodeGet or mobileValidCode issues a code into table
 * "smsCodes", user/validCodeLogin or validCodeLoginV2 checks it and registers a new number), with
 * the phone area codes of the SMS page (mtools/getAreaCode, table "areaCodes"). A signed-in user
 * gets a new token in table "sessions". Error codes the sign-in pages react to: 10064 not
 * registered, 10009 wrong password; 2470 wrong or expired code. This stand-in never asks for a
 * picture code. The partner account binding offered after an SMS sign-in (user/bindingStatus,
 * user/bindingTC) is the user's field "TcBound". The home of a signed-in member asks for the member's
 * details by card number (user/userInfo: the fields the web pages' member-info bridge hands on) and
 * for the member id of its session (user/getMemberId: the user's Uid).
 */
public class HostLoginHandler implements StubHandler {

    private final SecureRandom random = new SecureRandom();

    @Override
    public void routes(Routes routes) {
        routes.add("securityLogin", this::securityLogin)
                .add("checkNeedVerifyCode", this::checkNeedVerifyCode)
                .add("validCodeGet", this::validCodeGet)
                .add("mobileValidCode", this::validCodeGet)
                .add("validCodeLogin", this::validCodeLogin)
                .add("validCodeLoginV2", this::validCodeLogin)
                .add("getAreaCode", this::areaCodes)
                .add("bindingStatus", this::bindingStatus)
                .add("bindingTC", this::bindTc)
                .add("userInfo", this::userInfo)
                .add("getMemberId", this::memberId);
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
        return signedIn(store, user, false);
    }

    private static JSONObject signedIn(Store store, JSONObject user, boolean registered) {
        JSONObject session = new JSONObject(true);
        session.put("AccessToken", "tk-" + UUID.randomUUID());
        session.put("Uid", user.get("Uid"));
        store.insert("sessions", session);
        return Reply.ok("sessionToken", session.get("AccessToken"), "cardNo", user.getLongValue("CardNo"),
                "phoneNo", user.get("PhoneNumber"), "nickName", user.get("NickName"),
                "imageUrl", user.get("Avatar"), "autoRegist", registered);
    }

    private JSONObject validCodeGet(Req req) {
        JSONObject code = new JSONObject(true);
        code.put("Mobile", req.required("mobile"));
        code.put("CodeType", "host");
        code.put("Code", String.format("%06d", random.nextInt(1000000)));
        code.put("Used", false);
        req.store().append("smsCodes", code);
        return Reply.ok();
    }

    /** A number signing in for the first time becomes a new member (autoRegist). */
    private JSONObject validCodeLogin(Req req) {
        Store store = req.store();
        String mobile = req.required("mobile");
        AccountHandler.useCode(store, mobile, req.required("validCode"));
        JSONObject user = store.find("users", "PhoneNumber", mobile);
        boolean registered = user == null;
        if (registered) {
            long uid = store.nextId("users", "Uid");
            user = new JSONObject(true);
            user.put("Uid", uid);
            user.put("CardNo", String.valueOf(190000000000L + uid));
            user.put("PhoneNumber", mobile);
            user.put("NickName", "");
            user.put("Avatar", "");
            user.put("IsLandlord", 0);
            user.put("IsCustomer", 1);
            user.put("AuthState", "E");
            store.insert("users", user);
        }
        return signedIn(store, user, registered);
    }

    private JSONObject areaCodes(Req req) {
        return Reply.ok("areaCodeEntities", req.store().rows("areaCodes"));
    }

    private JSONObject checkNeedVerifyCode(Req req) {
        req.required("userName");
        return Reply.ok("needVerifyCode", false);
    }

    /** The member the request's card number (cardNo) names; 10064 for an unknown one. */
    static JSONObject member(Req req) {
        JSONObject user = req.store().find("users", "CardNo", req.required("cardNo"));
        if (user == null) {
            throw Reply.fail(10064, "账号未注册");
        }
        return user;
    }

    private JSONObject bindingStatus(Req req) {
        return Reply.ok("tcBindingStatus", member(req).getBooleanValue("TcBound"));
    }

    private JSONObject bindTc(Req req) {
        member(req).put("TcBound", true);
        return Reply.ok();
    }

    private JSONObject userInfo(Req req) {
        JSONObject user = member(req);
        return Reply.ok("Name", user.get("Name"), "NickName", user.get("NickName"), "Sex", user.get("Sex"),
                "Email", user.get("Email"), "PhoneNo", user.get("PhoneNumber"), "ImageUrl", user.get("Avatar"));
    }

    private JSONObject memberId(Req req) {
        return Reply.ok("memberId", req.requireUser().getString("Uid"));
    }
}
