package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

import stubserver.Reply;
import stubserver.Req;
import stubserver.Routes;
import stubserver.Store;
import stubserver.StubHandler;
import stubserver.StubServer;

/**
 * Stands in for the account service: SMS codes (issued into table "smsCodes", checked once),
 * login by password / SMS code / WeChat openid, register, sign-out, token check, password change,
 * member info and the landlord's identity state; also the phone number change (both numbers'
 * codes checked first), the host app's guarantee login by member card, the avatar upload and the
 * member cards of other users. Users live in table "users", tokens in "sessions", avatars in
 * "avatars".
 *
 * Error codes the app reacts to: 2462 not registered, 2480 already registered, 2440 openid not
 * bound. Others: 2401 not logged in, 2460 wrong password, 2470 wrong or expired code, 2490 the old
 * number is not the account's.
 */
public class AccountHandler implements StubHandler {

    static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
    static final String CODE_REGISTER = "1";
    static final String CODE_LOGIN = "2";
    static final String CODE_MODIFY_PASSWORD = "3";
    static final String CODE_MODIFY_PHONE = "6";

    private final SecureRandom random = new SecureRandom();

    @Override
    public void routes(Routes routes) {
        routes.add("account/sendDynamicCode", this::sendCode)
                .add("account/sendCode", this::sendCode)
                .add("account/checkVerificationCode", this::checkCode)
                .add("account/login", this::login)
                .add("account/register", this::register)
                .add("account/otherThirdLogin", this::thirdLogin)
                .add("account/signOut", this::signOut)
                .add("account/verifyAccessToken", this::verifyToken)
                .add("account/modifyPassword", this::modifyPassword)
                .add("account/getMemberInfoByAccessToken", this::memberInfo)
                .add("account/saveMemberInfo", this::saveMemberInfo)
                .add("account/getAuthState", this::authState)
                .add("account/modifyPhoneNumber", this::modifyPhone)
                .add("account/elongPluginLogin", this::pluginLogin)
                .add("account/uploadHeadImage", this::uploadAvatar)
                .add("account/getMemberInfoList", this::memberInfoList);
    }

    private JSONObject sendCode(Req req) {
        String mobile = req.required("Mobile", "PhoneNumber");
        String type = req.str("CodeType");
        boolean registered = req.store().find("users", "PhoneNumber", mobile) != null;
        if (CODE_REGISTER.equals(type) && registered) {
            throw Reply.fail(2480, "该手机号已注册");
        }
        // A login code for a new number is still sent: the app then offers to register with it.
        boolean sendAnyway = CODE_LOGIN.equals(type) && "account/sendDynamicCode".equals(req.route);
        if ((CODE_LOGIN.equals(type) || CODE_MODIFY_PASSWORD.equals(type)) && !registered && !sendAnyway) {
            throw Reply.fail(2462, "该手机号未注册");
        }
        // Phone change: the first code goes to the account's own number, the second to a new one.
        if (CODE_MODIFY_PHONE.equals(type) && "true".equals(req.str("isFirst")) != registered) {
            throw registered ? Reply.fail(2480, "该手机号已注册") : Reply.fail(2462, "该手机号未注册");
        }
        JSONObject code = new JSONObject(true);
        code.put("Mobile", mobile);
        code.put("CodeType", type);
        code.put("Code", String.format("%06d", random.nextInt(1000000)));
        code.put("Used", false);
        req.store().append("smsCodes", code);
        if (sendAnyway && !registered) {
            throw Reply.fail(2462, "该手机号未注册");
        }
        return Reply.ok();
    }

    /** The newest unused code sent to the mobile, if it matches and is recent; else 2470. */
    static JSONObject validCode(Store store, String mobile, String code) {
        JSONObject newest = null;
        for (JSONObject row : store.rows("smsCodes")) {
            if (mobile.equals(row.getString("Mobile")) && !row.getBooleanValue("Used")) {
                newest = row;
            }
        }
        if (newest == null || !newest.getString("Code").equals(code)
                || System.currentTimeMillis() - newest.getLongValue("Time") > CODE_LIFETIME_MS) {
            throw Reply.fail(2470, "验证码错误或已过期");
        }
        return newest;
    }

    static void useCode(Store store, String mobile, String code) {
        validCode(store, mobile, code).put("Used", true);
    }

    private JSONObject checkCode(Req req) {
        validCode(req.store(), req.required("Mobile", "PhoneNumber"), req.required("Code", "ValidateCode"))
                .put("Checked", true);
        return Reply.ok();
    }

    /** Uses the newest code of the mobile that passed checkVerificationCode; else 2470. */
    static void useCheckedCode(Store store, String mobile) {
        JSONObject newest = null;
        for (JSONObject row : store.rows("smsCodes")) {
            if (mobile.equals(row.getString("Mobile")) && !row.getBooleanValue("Used")) {
                newest = row;
            }
        }
        if (newest == null || !newest.getBooleanValue("Checked")
                || System.currentTimeMillis() - newest.getLongValue("Time") > CODE_LIFETIME_MS) {
            throw Reply.fail(2470, "验证码错误或已过期");
        }
        newest.put("Used", true);
    }

    private JSONObject login(Req req) {
        Store store = req.store();
        String phone = req.required("PhoneNumber", "Mobile");
        String value = req.required("ValidateValue");
        String mode = req.str("LoginMode");
        JSONObject user = store.find("users", "PhoneNumber", phone);
        if (user == null) {
            throw Reply.fail(2462, "该手机号未注册");
        }
        if ("10".equals(mode)) {
            if (!value.equals(user.getString("Password"))) {
                throw Reply.fail(2460, "密码错误");
            }
        } else {
            useCode(store, phone, value);
            if ("50".equals(mode)) {
                user.put("OpenId", req.required("OpenId"));
            }
        }
        return loggedIn(store, user);
    }

    private JSONObject register(Req req) {
        Store store = req.store();
        String phone = req.required("PhoneNumber", "Mobile");
        String password = req.required("Password");
        if (store.find("users", "PhoneNumber", phone) != null) {
            throw Reply.fail(2480, "该手机号已注册");
        }
        useCode(store, phone, req.required("ValidateCode"));
        JSONObject user = new JSONObject(true);
        user.put("Uid", store.nextId("users", "Uid"));
        user.put("PhoneNumber", phone);
        user.put("Password", password);
        user.put("NickName", req.str("NickName") == null ? "" : req.str("NickName"));
        user.put("Avatar", "");
        user.put("OpenId", req.str("OpenId"));
        user.put("IsLandlord", 0);
        user.put("IsCustomer", 1);
        user.put("AuthState", "E");
        store.insert("users", user);
        return loggedIn(store, user);
    }

    private JSONObject thirdLogin(Req req) {
        JSONObject user = req.store().find("users", "OpenId", req.required("OpenId"));
        if (user == null) {
            throw Reply.fail(2440, "该微信尚未绑定手机号");
        }
        return loggedIn(req.store(), user);
    }

    /** A new token for the user, and the LoginRegisterResp fields. */
    private JSONObject loggedIn(Store store, JSONObject user) {
        JSONObject session = new JSONObject(true);
        session.put("AccessToken", "tk-" + UUID.randomUUID());
        session.put("Uid", user.get("Uid"));
        store.insert("sessions", session);
        return Reply.ok("Uid", user.get("Uid"), "AccessToken", session.get("AccessToken"),
                "Mobile", user.get("PhoneNumber"), "CardNo", user.get("CardNo"),
                "NickName", user.get("NickName"), "Avatar", user.get("Avatar"),
                "IsLandlord", user.get("IsLandlord"), "IsCustomer", user.get("IsCustomer"),
                "IdentityPass", user.getString("AuthState") == null ? "E" : user.getString("AuthState"),
                "IdentityPassDecription", user.get("AuthFailReason"));
    }

    private JSONObject signOut(Req req) {
        JSONObject session = req.store().find("sessions", "AccessToken", req.token());
        if (session != null) {
            req.store().remove("sessions", session);
        }
        return Reply.ok();
    }

    private JSONObject verifyToken(Req req) {
        JSONObject user = req.requireUser();
        return Reply.ok("Uid", user.get("Uid"), "IsLandlord", user.get("IsLandlord"),
                "IsCustomer", user.get("IsCustomer"));
    }

    private JSONObject modifyPassword(Req req) {
        String phone = req.required("PhoneNumber", "Mobile");
        JSONObject user = req.store().find("users", "PhoneNumber", phone);
        if (user == null) {
            throw Reply.fail(2462, "该手机号未注册");
        }
        useCode(req.store(), phone, req.required("ValidateCode", "Code"));
        user.put("Password", req.required("NewPassword"));
        return Reply.ok();
    }

    private JSONObject memberInfo(Req req) {
        JSONObject user = req.requireUser();
        return Reply.ok("Uid", user.get("Uid"), "Avatar", user.get("Avatar"),
                "NickName", user.get("NickName"), "Intro", user.get("Intro"),
                "Sex", user.getIntValue("Sex"), "Birth", user.get("Birth"),
                "PhoneNumber", user.get("PhoneNumber"), "IsLandlord", user.get("IsLandlord"),
                "IsCustomer", user.get("IsCustomer"));
    }

    private JSONObject saveMemberInfo(Req req) {
        JSONObject user = req.requireUser();
        String nickName = req.str("NickName");
        if (nickName != null) {
            user.put("NickName", nickName);
        }
        if (req.str("Intro") != null) {
            user.put("Intro", req.str("Intro"));
        }
        if (req.str("Birth", "Brith") != null) {
            user.put("Birth", req.str("Birth", "Brith"));
        }
        if (req.get("Sex") != null) {
            user.put("Sex", req.integer(0, "Sex"));
        }
        return Reply.ok("Uid", user.get("Uid"), "NickName", user.get("NickName"),
                "Intro", user.get("Intro"), "Sex", user.getIntValue("Sex"), "Birth", user.get("Birth"),
                "Avatar", user.get("Avatar"));
    }

    private JSONObject authState(Req req) {
        JSONObject user = req.get("Uid") != null
                ? req.store().find("users", "Uid", req.lng(0, "Uid")) : req.requireUser();
        if (user == null) {
            throw Reply.fail(2402, "用户不存在");
        }
        return Reply.ok("Uid", user.get("Uid"), "IdentityType", user.getIntValue("IdentityType"),
                "RealName", user.get("RealName"), "IdNumber", user.get("IdNumber"),
                "CreateTime", user.get("AuthCreateTime"), "IdentityTime", user.get("AuthTime"),
                "IdentityPass", user.getString("AuthState") == null ? "E" : user.getString("AuthState"),
                "IdentityPassDecription", user.get("AuthFailReason"));
    }

    private JSONObject modifyPhone(Req req) {
        Store store = req.store();
        JSONObject user = req.requireUser();
        String oldPhone = req.required("OldPhone");
        String newPhone = req.required("NewPhone");
        if (!oldPhone.equals(user.getString("PhoneNumber"))) {
            throw Reply.fail(2490, "原手机号不正确");
        }
        if (store.find("users", "PhoneNumber", newPhone) != null) {
            throw Reply.fail(2480, "该手机号已注册");
        }
        useCheckedCode(store, oldPhone);
        useCheckedCode(store, newPhone);
        user.put("PhoneNumber", newPhone);
        return Reply.ok();
    }

    /** The host app vouches for its member: the member's account, made on the first login. */
    private JSONObject pluginLogin(Req req) {
        Store store = req.store();
        String card = req.required("ElongCard");
        JSONObject user = store.find("users", "CardNo", card);
        if (user == null) {
            user = new JSONObject(true);
            user.put("Uid", store.nextId("users", "Uid"));
            user.put("CardNo", card);
            user.put("PhoneNumber", null);
            user.put("NickName", "");
            user.put("Avatar", "");
            user.put("IsLandlord", 0);
            user.put("IsCustomer", 1);
            user.put("AuthState", "E");
            store.insert("users", user);
        }
        return loggedIn(store, user);
    }

    /** Keeps the uploaded picture and makes it the avatar of the user the form names. */
    private JSONObject uploadAvatar(Req req) {
        Store store = req.store();
        JSONObject user = req.user() != null ? req.user() : store.find("users", "Uid", req.lng(0, "Uid"));
        if (user == null) {
            throw Reply.fail(2401, "请先登录");
        }
        Req.Part file = req.files.isEmpty() ? null : req.files.values().iterator().next();
        if (file == null || file.data == null || file.data.length == 0) {
            throw Reply.fail(1001, "请选择图片");
        }
        JSONObject avatar = new JSONObject(true);
        avatar.put("ImageId", store.nextId("avatars", "ImageId"));
        avatar.put("Uid", user.get("Uid"));
        avatar.put("FileName", file.fileName);
        avatar.put("Size", file.data.length);
        store.append("avatars", avatar);
        String url = StubServer.get().url() + "images/avatar-" + user.get("Uid") + "-" + avatar.get("ImageId") + ".png";
        user.put("Avatar", url);
        return Reply.ok("ImageUrl", url);
    }

    /** Name and picture (TagType 0) or the whole card (1) of each user asked for, by Uid. */
    private JSONObject memberInfoList(Req req) {
        JSONArray uids = req.arr("UidList");
        boolean full = req.integer(0, "TagType") == 1;
        JSONObject infos = new JSONObject(true);
        if (uids != null) {
            for (Object uid : uids) {
                JSONObject user = req.store().find("users", "Uid", uid);
                if (user == null) {
                    continue;
                }
                JSONObject info = new JSONObject(true);
                info.put("Uid", user.get("Uid"));
                info.put("NickName", user.get("NickName"));
                info.put("Avatar", user.get("Avatar"));
                if (full) {
                    info.put("Sex", user.getIntValue("Sex"));
                    info.put("Birth", user.get("Birth"));
                    info.put("Intro", user.get("Intro"));
                }
                infos.put(String.valueOf(user.get("Uid")), info);
            }
        }
        return Reply.ok("MemberInfoList", infos);
    }
}
