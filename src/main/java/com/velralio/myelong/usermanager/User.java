/*
 * Keeps the signed-in user's profile as a single process-wide UserEntity and mirrors every change
 * into preferences as one JSON string. init must run first with a Context. It keeps the
 * application context and, when isReinstall reports an upgrade or overwrite install, copies the
 * JSON from the legacy key into the AuthPrefUtil file. The first getInstance call then loads that
 * JSON, creating and saving an empty entity if nothing parses. Getters return defaults when no
 * entity is loaded. Every setter changes one field and rewrites the whole record through saveInfo.
 * updateUserInfo and updateSecurityUserInfo merge server JSON objects field by field and persist
 * through setUserRankInfo, which ends with a save.
 */
package com.velralio.myelong.usermanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.base.utils.BaseAppInfoUtil;
import com.velralio.myelong.usermanager.entity.LabelObj;
import com.velralio.myelong.usermanager.entity.UserEntity;
import com.velralio.myelong.usermanager.entity.UserImage;
import com.velralio.myelong.usermanager.log.MyElongLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用户相关信息类
 */
public class User implements Serializable {

    /**
     * Tag passed to MyElongLog when a JSON list parse or a whole merge fails.
     */
    private static final String TAG = "User";

    /**
     * Application context saved by init and read by isReinstall and getOldInfoAndResave. It stays
     * null until init gets a non-null argument, and those two helpers use it without a null check.
     */
    private static Context context;

    /**
     * Level values compared against the entity's user level. isDragonVIP counts only V2 and V3, so
     * V1 and V4 are not VIP there.
     */
    public static final int MEMBER_LEVEL_V1 = 1; // 普通用户
    public static final int MEMBER_LEVEL_V2 = 2; // V2
    public static final int MEMBER_LEVEL_V3 = 3; // V3
    public final static int MEMBER_LEVEL_V4 = 4; // V4

    /**
     * Legacy preference key that getOldInfoAndResave reads through PreferencesUtil. After
     * migration the record lives under the AuthPrefUtil file and key instead.
     */
    private static final String USER_INFO = "com.velralio.core.auth_userinfo";

    /**
     * Single instance handed out by getInstance. Creating it is also what triggers the one load
     * from preferences.
     */
    private static User instance;

    /**
     * Static state shared by every call. All getters read it, and every setter mutates it in place
     * and then serializes it whole, so changing one field rewrites the complete stored JSON.
     */
    private static UserEntity userEntity;// 用户信息数据

    /**
     * Private so callers go through getInstance, which loads the stored record before returning.
     */
    private User() {

    }

    /**
     * 初始化 需要在application的oncreat()中调用
     *
     * @return 初始化成功返回true 失败返回false
     */
    public static boolean init(Context con) {
        // Stays false unless a non-null context is given and the optional migration finishes
        // without throwing.
        boolean flag = false;
        try {
            if (con != null) {
                // The application context is kept rather than the one passed in, so the static
                // field does not keep an Activity alive for the life of the process.
                context = con.getApplicationContext();
                // Migration runs here, before getInstance reads the new store. init must therefore
                // be called first for migrated data to reach the in-memory entity; otherwise
                // getInstance would already have loaded or saved an empty record.
                if (isReinstall()) {
                    // 如果是重新安装的，拿旧的数据重新存储
                    getOldInfoAndResave();
                }
                flag = true;
            }
        } catch (Exception e) {

        }
        // Any exception, whether from preferences, the version lookup or JSON parsing, is
        // swallowed by the empty catch and shows up only as a false return.
        return flag;
    }

    /**
     * 判断是否是重新安装的app
     *
     * @return true为重新安装
     */
    private static boolean isReinstall() {
        boolean isReInstall = false;
        // Version bookkeeping lives in its own "appVersion" preference file, separate from the
        // user record.
        SharedPreferences manager = context.getSharedPreferences("appVersion", Context.MODE_PRIVATE);

        // 720 is the fallback when the key is missing. A stored value of exactly 720 therefore
        // looks the same as no record and never counts as an upgrade.
        int fileVersion = manager.getInt("appVersion", 720);

        int nowVersion = BaseAppInfoUtil.getVersionCode();

        boolean overloadInsteadFlag = manager.getBoolean("overloadInsteadFlag", false);// 是否是覆盖安装
        if (!overloadInsteadFlag) {// 不是覆盖安装的情况下,
            if (fileVersion != 720) {// 存在旧版本,需要检查更新

                // The version must be strictly greater. Example: stored 700 and current 730 gives
                // true, stored 730 and current 730 gives false, and a missing record reads as 720
                // and gives false.
                if (nowVersion > fileVersion) {// 版本更新,
                    isReInstall = true;
                }

            }
        } else {// 覆盖安装的 直接更新
            // A set overloadInsteadFlag forces migration whatever the version numbers are.
            isReInstall = true;
        }

        return isReInstall;
    }

    /**
     * Creates the instance and loads the record only on the first call. Later calls return the
     * cached instance without rereading preferences, so a value written to the store by other code
     * is not seen.
     */
    public static User getInstance() {
        if (instance == null) {
            instance = new User();
            getInfo();
            // 如果用户信息为空，则声明一个空实体
            if (userEntity == null) {
                userEntity = new UserEntity();
                // The empty entity is saved at once so the store holds a parseable record from
                // then on.
                saveInfo();
            }
        }
        return instance;
    }

    /**
     * 拿旧版本数据 用新的方式存储
     */
    private static void getOldInfoAndResave() {
        String userJson = PreferencesUtil.getStringByName(context, USER_INFO, "");
        // Parsing only checks the old JSON. The raw string, not a re-serialized entity, is written
        // to the new store, and a malformed string throws out to init, which then returns false.
        UserEntity userEntity = JSON.parseObject(userJson, UserEntity.class);
        if (userEntity != null) {
            // The copy is written before the legacy value is cleared, so a failure between the two
            // steps leaves the data in the old location rather than losing it. When parsing yields
            // no entity, neither store is touched.
            AuthPrefUtil.saveString(AuthPrefUtil.PrefFileName.FILE_AUTH,
                    AuthPrefUtil.PrefKey.USER_INFO, userJson);

            // 清空旧的存储
            PreferencesUtil.setStringByName(context, USER_INFO, null);

        }
    }

    // 只在这个地方调用
    private static void getInfo() {
        String userJson = AuthPrefUtil.getString(AuthPrefUtil.PrefFileName.FILE_AUTH,
                AuthPrefUtil.PrefKey.USER_INFO);

        // Replaces the shared entity with whatever parses from the stored string, so it can become
        // null; getInstance handles that case.
        userEntity = JSON.parseObject(userJson, UserEntity.class);


    }

    /**
     * Serializes the whole shared entity and overwrites the stored string. A null entity is
     * written as an empty string.
     */
    private static void saveInfo() {
        String userJson = "";
        if (userEntity != null) {
            userJson = JSON.toJSONString(userEntity);
        }


        AuthPrefUtil.saveString(AuthPrefUtil.PrefFileName.FILE_AUTH,
                AuthPrefUtil.PrefKey.USER_INFO, userJson);
    }

    // ------------------------------------------------------------------------------
    public String getName() {
        // The getters below fall back to an empty string, 0 or false when no entity is loaded, so
        // callers get a default instead of a NullPointerException. getRegisterDate and getMemberId
        // return null instead, and the experience getters return -1.
        return userEntity == null ? "" : userEntity.getName();
    }

    public long getCardNo() {
        return userEntity == null ? 0 : userEntity.getCardNo();
    }


    public String getPhoneNo() {
        return userEntity == null ? "" : userEntity.getPhoneNo();
    }

    public String getGender() {
        return userEntity == null ? "" : userEntity
                .getGender();
    }

    public Date getRegisterDate() {
        return userEntity == null ? null : userEntity.getRegisterDate();
    }

    public String getEmail() {
        return userEntity == null ? "" : userEntity.getEmail();
    }

    public String getNickName() {
        return userEntity == null ? "" : userEntity.getNickName();
    }

    public String getBirthday() {
        return userEntity == null ? "" : userEntity.getBirthday();
    }

    public String getPortraitUrl() {
        return userEntity == null ? "" : userEntity.getPortraitUrl();
    }

    public int getCreditCount() {
        return userEntity == null ? 0 : userEntity.getCreditCount();
    }

    /**
     * Reads the same user-level field that setUserLever writes, updateUserInfo fills from the
     * UserLever key and isDragonVIP compares against the MEMBER_LEVEL constants.
     */
    public int getUserLever() {
        return userEntity == null ? 0 : userEntity.getUserLevel();
    }

    public int getUserCouponValue() {
        return userEntity == null ? 0 : userEntity.getUserCouponValue();
    }

    /**
     * This class has no setter for the login flag. Its value comes from the entity as loaded from
     * preferences or as newly built by reset.
     */
    public boolean isLogin() {
        return userEntity == null ? false : userEntity.isLogin();
    }

    public boolean isHasSetPwdForCashAccount() {
        return userEntity == null ? false : userEntity.isHasSetPwdForCashAccount();
    }

    public String getSessionToken() {
        return userEntity == null ? "" : userEntity.getSessionToken();
    }

    /**
     * The setters share one pattern. They do nothing when no entity is loaded; otherwise they
     * change one field and rewrite the whole JSON record, so each call costs a full serialization
     * and save.
     */
    public void setSessionToken(String sessionToken) {
        if (userEntity != null) {
            userEntity.setSessionToken(sessionToken);
            saveInfo();
        }
    }


    /**
     * Same effect as setSessionToken: the token is replaced and the record saved.
     */
    public void refreshSessionToken(String sessionToken) {
        if (userEntity != null) {
            userEntity.setSessionToken(sessionToken);
            saveInfo();
        }
    }

    /**
     * 清空用户
     */
    public void logout() {
        if (userEntity != null) {
            reset();
        }
    }

    /**
     * Replaces the entity instead of clearing fields, so everything, including the session token,
     * rank data and saved account number, returns to what a new UserEntity holds. That blank
     * record is then saved.
     */
    private void reset() {
        userEntity = new UserEntity();
        saveInfo();
    }

    public void setCardNo(long cardNo) {
        if (userEntity != null) {
            userEntity.setCardNo(cardNo);
            saveInfo();
        }
    }

    public void setCreditCount(int user_count) {
        if (userEntity != null) {
            userEntity.setCreditCount(user_count);
            saveInfo();
        }
    }

    public void setEmail(String email) {
        if (userEntity != null) {
            userEntity.setEmail(email);
            saveInfo();
        }
    }

    public void setRegisterDate(Date registerDate) {
        if (userEntity != null) {
            userEntity.setRegisterDate(registerDate);
            saveInfo();
        }
    }

    public void setGender(String gender) {
        if (userEntity != null) {
            userEntity.setGender(gender);
            saveInfo();
        }
    }

    public void setNickName(String nickName) {
        if (userEntity != null) {
            userEntity.setNickName(nickName);
            saveInfo();
        }
    }

    public void setBirthday(String birthday) {
        if (userEntity != null) {
            userEntity.setBirthday(birthday);
            saveInfo();
        }
    }

    public void setPortraitUrl(String portraitUrl) {
        if (userEntity != null) {
            userEntity.setPortraitUrl(portraitUrl);
            saveInfo();
        }
    }

    public void setHasSetPwdForCashAccount(boolean hasSetPwdForCashAccount) {
        if (userEntity != null) {
            userEntity.setHasSetPwdForCashAccount(hasSetPwdForCashAccount);
            saveInfo();
        }
    }

    /**
     * The encrypted account (phone) of the last login, kept for the login form.
     */
    public String getAccountNumber() {
        return userEntity == null ? "" : userEntity.getAccountNumber();
    }

    public void setAccountNumber(String accountNumber) {
        if (userEntity != null) {
            userEntity.setAccountNumber(accountNumber);
            saveInfo();
        }
    }

    public void setAutoLogin(boolean autoLogin) {
        if (userEntity != null) {
            userEntity.setAutoLogin(autoLogin);
            saveInfo();
        }
    }

    public void setName(String name) {
        if (userEntity != null) {
            userEntity.setName(name);
            saveInfo();
        }
    }

    public void setPhoneNo(String phoneno) {
        if (userEntity != null) {
            userEntity.setPhoneNo(phoneno);
            saveInfo();
        }
    }

    public void setUserCouponValue(int coupon) {
        if (userEntity != null) {
            userEntity.setUserCouponValue(coupon);
            saveInfo();
        }
    }

    public void setUserLever(int userLever) {
        // Writes the field that isDragonVIP tests. It is separate from the newMemelevel field set
        // by setNewMemelevel and setUserRankInfo.
        if (userEntity != null) {
            userEntity.setUserLevel(userLever);
            saveInfo();
        }
    }

    /**
     * 用户感兴趣的内容数据, 即兴趣标签列表.
     */
    public void setInterestInfo(List<LabelObj> interestInfo) {
        // The list is stored by reference, so later changes to the caller's list alter the
        // in-memory entity without being saved until some setter saves again.
        if (userEntity != null) {
            userEntity.interestInfo = interestInfo;
            saveInfo();
        }
    }

    /**
     * 用户感兴趣的内容数据, 即兴趣标签列表.
     */
    public void setInterestInfo(String interestInfoStr) {
        if (userEntity != null) {
            // A malformed string is logged and stored as null, which wipes the previous list.
            // getInterestInfo then returns an empty list.
            List<LabelObj> interestInfo = null;
            try {
                interestInfo = JSONArray.parseArray(interestInfoStr, LabelObj.class);
            } catch (JSONException e) {
                MyElongLog.log(TAG, "", e);
            }
            userEntity.interestInfo = interestInfo;
            saveInfo();
        }
    }

    /**
     * 用户感兴趣的内容数据, 即兴趣标签列表.
     */
    public List<LabelObj> getInterestInfo() {
        // Returns the stored list itself when present, so editing it changes in-memory state
        // without persisting it. When the list is absent, each call returns a new empty list, and
        // edits to that list are lost.
        return userEntity != null && userEntity.interestInfo != null ? userEntity.interestInfo : new ArrayList<LabelObj>();
    }

    /**
     * 设置用户标签信息, 即身份标签.
     */
    public void setOccupationInfo(List<LabelObj> occupationInfo) {
        if (userEntity != null) {
            userEntity.occupationInfo = occupationInfo;
            saveInfo();
        }
    }

    /**
     * 用户标签信息, 即身份标签.
     */
    public List<LabelObj> getOccupationInfo() {
        // Same rule as getInterestInfo: the stored list by reference, or else a fresh empty list.
        return userEntity != null && userEntity.occupationInfo != null ? userEntity.occupationInfo : new ArrayList<LabelObj>();
    }

    /**
     * 设置用户标签信息, 即身份标签.
     */
    public void setOccupationInfo(String occupationInfoStr) {
        if (userEntity != null) {
            List<LabelObj> occupationInfo = null;
            try {
                // A parse failure is logged and leaves occupationInfo null, which replaces the
                // earlier tags.
                occupationInfo = JSONArray.parseArray(occupationInfoStr, LabelObj.class);
            } catch (JSONException e) {
                MyElongLog.log(TAG, "", e);
            }
            userEntity.occupationInfo = occupationInfo;
            saveInfo();
        }
    }

    /**
     * 设置用户图片列表数据
     */
    public void setImageInfoList(List<UserImage> imageInfoList) {
        if (userEntity != null) {
            userEntity.imageInfoList = imageInfoList;
            saveInfo();
        }
    }

    /**
     * 用户图片列表数据
     */
    public List<UserImage> getImageInfoList() {
        // Same rule as the label getters: the stored list by reference, or else a fresh empty
        // list.
        return userEntity != null && userEntity.imageInfoList != null ? userEntity.imageInfoList : new ArrayList<UserImage>();
    }

    /**
     * 用户图片列表数据
     */
    public void setImageInfoList(String imageInfoListStr) {
        if (userEntity != null) {
            List<UserImage> imageInfoList = null;
            try {
                // A parse failure is logged and sets the image list to null rather than keeping
                // the old one.
                imageInfoList = JSONArray.parseArray(imageInfoListStr, UserImage.class);
            } catch (JSONException e) {
                MyElongLog.log(TAG, "", e);
            }
            userEntity.imageInfoList = imageInfoList;
            saveInfo();
        }
    }

    /**
     * 居住地数据
     */
    public void setResidentCity(String residentCity) {
        if (userEntity != null) {
            userEntity.residentCity = residentCity;
            saveInfo();
        }
    }

    /**
     * 居住地数据
     */
    public String getResidentCity() {
        // A null city is mapped to an empty string, unlike getMemberId, which passes null through.
        return userEntity != null && userEntity.residentCity != null ? userEntity.residentCity : "";
    }

    /**
     * 更新用户数据
     */
    public void updateUserInfo(JSONObject data) {
        // Merges only the keys present in data, so absent keys keep their old values while a key
        // present with a null value overwrites the field. Nothing is saved directly here; the
        // closing setUserRankInfo call does the save. A null data object throws on the first
        // containsKey and is only logged.
        if (userEntity != null) {
            try {
                if (data.containsKey(UserConstants.ATTR_NAME)) {
                    userEntity.setName(data.getString(UserConstants.ATTR_NAME));
                }
                if (data.containsKey(UserConstants.ATTR_CARDNO)) {
                    String cardNoStr = data.getString(UserConstants.ATTR_CARDNO);
                    // The card number is read only when its string form is non-empty. For example,
                    // a value of "" keeps the old number.
                    if (!TextUtils.isEmpty(cardNoStr)) {
                        userEntity.setCardNo(data.getLong(UserConstants.ATTR_CARDNO));
                    }
                }
                if (data.containsKey(UserConstants.ATTR_PHONENO)) {
                    userEntity.setPhoneNo(data.getString(UserConstants.ATTR_PHONENO));
                }
                if (data.containsKey(UserConstants.ATTR_SEX)) {
                    userEntity.setGender(data.getString(UserConstants.ATTR_SEX));
                }
                if (data.containsKey(UserConstants.ATTR_REGISTERDATE)) {
                    String registerDate = data.getString(UserConstants.ATTR_REGISTERDATE);
                    // The raw string goes through Utils.formatJSONDate before being stored as a
                    // Date.
                    userEntity.setRegisterDate(Utils.formatJSONDate(registerDate));
                }
                if (data.containsKey(UserConstants.ATTR_EMAIL)) {
                    userEntity.setEmail(data.getString(UserConstants.ATTR_EMAIL));
                }

                if (data.containsKey(UserConstants.ATTR_NICKNAME)) {
                    userEntity.setNickName(data.getString(UserConstants.ATTR_NICKNAME));
                }
                if (data.containsKey(UserConstants.ATTR_BIRTHDAY)) {
                    userEntity.setBirthday(data.getString(UserConstants.ATTR_BIRTHDAY));
                }
                if (data.containsKey(UserConstants.ATTR_IMAGEURL)) {
                    userEntity.setPortraitUrl(data.getString(UserConstants.ATTR_IMAGEURL));
                }
                if (data.containsKey(UserConstants.ATTR_USERLEVER)) {
                    userEntity.setUserLevel(data.getIntValue(UserConstants.ATTR_USERLEVER));
                }
                if (data.containsKey(UserConstants.ATTR_SESSIONTOKEN)) {
                    userEntity.setSessionToken(data.getString(UserConstants.ATTR_SESSIONTOKEN));
                }
                // 兴趣标签数据
                // ---------------------------------------------------------------------------
                if (data.containsKey(UserConstants.ATTR_INTEREST_INFO)) {
                    List<LabelObj> interestInfo = null;
                    try {
                        // The array is serialized back to text and parsed again into typed
                        // LabelObj items. A JSONException is logged and the field is set to null
                        // rather than left unchanged.
                        interestInfo = JSONArray.parseArray(JSONObject.toJSONString(data.getJSONArray(UserConstants.ATTR_INTEREST_INFO)), LabelObj.class);
                    } catch (JSONException e) {
                        MyElongLog.log(TAG, "", e);
                    }
                    userEntity.interestInfo = interestInfo;
                }

                // 标签（身份）数据
                // ---------------------------------------------------------------------------
                if (data.containsKey(UserConstants.ATTR_OCCUPATION_INFO)) {
                    List<LabelObj> occupationInfo = null;
                    try {
                        // Same re-parse as interestInfo into LabelObj items, with the same
                        // null-on-failure rule.
                        occupationInfo = JSONArray.parseArray(JSONObject.toJSONString(data.getJSONArray(UserConstants.ATTR_OCCUPATION_INFO)), LabelObj.class);
                    } catch (JSONException e) {
                        MyElongLog.log(TAG, "", e);
                    }
                    userEntity.occupationInfo = occupationInfo;
                }

                // 图片数据
                // ---------------------------------------------------------------------------
                if (data.containsKey(UserConstants.ATTR_IMAGEINFO_LIST)) {
                    List<UserImage> imageInfoList = null;
                    try {
                        // Same re-parse into UserImage items. On failure the list becomes null.
                        imageInfoList = JSONArray.parseArray(JSONObject.toJSONString(data.getJSONArray(UserConstants.ATTR_IMAGEINFO_LIST)), UserImage.class);
                    } catch (JSONException e) {
                        MyElongLog.log(TAG, "", e);
                    }
                    userEntity.imageInfoList = imageInfoList;
                }

                // 居住地数据
                // ---------------------------------------------------------------------------
                if (data.containsKey(UserConstants.ATTR_RESIDENT_CITY)) {
                    userEntity.residentCity = data.getString(UserConstants.ATTR_RESIDENT_CITY);
                }

                // 用户属性
                // ---------------------------------------------------------------------------
                if (data.containsKey(UserConstants.ATTR_CUSTOMER_ATTRIBUTE)) {
                    // After this, setUserRankInfo reads rank fields from the same object under its
                    // own camelCase keys and then saves the whole record.
                    userEntity.setCustomerAttribute(data.getString(UserConstants.ATTR_CUSTOMER_ATTRIBUTE));
                }

                // 设置 会员相关数据
                setUserRankInfo(data);

            } catch (Exception e) {
                // Reached when any step throws before setUserRankInfo. Fields already changed stay
                // in memory but are persisted only by a later save.
                MyElongLog.log(TAG, "", e);
            }
        }
    }

    /**
     * Same merge as updateUserInfo but with camelCase keys such as "name" and "cardNo" and no
     * user-level key, so the level is never changed here. Saving again depends on the closing
     * setUserRankInfo call.
     */
    public void updateSecurityUserInfo(JSONObject data) {
        if (userEntity != null) {
            try {
                if (data.containsKey("name")) {
                    userEntity.setName(data.getString("name"));
                }
                if (data.containsKey("cardNo")) {
                    String cardNoStr = data.getString("cardNo");
                    if (!TextUtils.isEmpty(cardNoStr)) {
                        // As in updateUserInfo, an empty card number string leaves the stored
                        // number unchanged.
                        userEntity.setCardNo(data.getLong("cardNo"));
                    }
                }
                if (data.containsKey("phoneNo")) {
                    userEntity.setPhoneNo(data.getString("phoneNo"));
                }
                if (data.containsKey("sex")) {
                    userEntity.setGender(data.getString("sex"));
                }
                if (data.containsKey("registerDate")) {
                    String registerDate = data.getString("registerDate");
                    userEntity.setRegisterDate(Utils.formatJSONDate(registerDate));
                }
                if (data.containsKey("email")) {
                    userEntity.setEmail(data.getString("email"));
                }

                if (data.containsKey("nickName")) {
                    userEntity.setNickName(data.getString("nickName"));
                }
                if (data.containsKey("birthday")) {
                    userEntity.setBirthday(data.getString("birthday"));
                }
                if (data.containsKey("imageUrl")) {
                    userEntity.setPortraitUrl(data.getString("imageUrl"));
                }

                if (data.containsKey("sessionToken")) {
                    userEntity.setSessionToken(data.getString("sessionToken"));
                }
                // 兴趣标签数据
                // ---------------------------------------------------------------------------
                if (data.containsKey("interestInfo")) {
                    List<LabelObj> interestInfo = null;
                    try {
                        interestInfo = JSONArray.parseArray(JSONObject.toJSONString(data.getJSONArray("interestInfo")), LabelObj.class);
                    } catch (JSONException e) {
                        MyElongLog.log(TAG, "", e);
                    }
                    userEntity.interestInfo = interestInfo;
                }

                // 标签（身份）数据
                // ---------------------------------------------------------------------------
                if (data.containsKey("occupationInfo")) {
                    List<LabelObj> occupationInfo = null;
                    try {
                        occupationInfo = JSONArray.parseArray(JSONObject.toJSONString(data.getJSONArray("occupationInfo")), LabelObj.class);
                    } catch (JSONException e) {
                        MyElongLog.log(TAG, "", e);
                    }
                    userEntity.occupationInfo = occupationInfo;
                }

                // 图片数据
                // ---------------------------------------------------------------------------
                if (data.containsKey("imageInfoList")) {
                    List<UserImage> imageInfoList = null;
                    try {
                        imageInfoList = JSONArray.parseArray(JSONObject.toJSONString(data.getJSONArray("imageInfoList")), UserImage.class);
                    } catch (JSONException e) {
                        MyElongLog.log(TAG, "", e);
                    }
                    userEntity.imageInfoList = imageInfoList;
                }

                // 居住地数据
                // ---------------------------------------------------------------------------
                if (data.containsKey("residentCity")) {
                    userEntity.residentCity = data.getString("residentCity");
                }

                // 用户属性
                // ---------------------------------------------------------------------------
                if (data.containsKey("customerAttribute")) {
                    userEntity.setCustomerAttribute(data.getString("customerAttribute"));
                }

                // 设置 会员相关数据
                setUserRankInfo(data);

            } catch (Exception e) {
                MyElongLog.log(TAG, "", e);
            }
        }
    }

    /**
     * 判断是否为Vip用户
     *
     * @return true:是 false:否
     */
    public boolean isDragonVIP() {
        // Example: level 2 or 3 returns true, while any other level, such as 1 or 4, returns
        // false.
        return userEntity != null && (userEntity.getUserLevel() == MEMBER_LEVEL_V2 || userEntity.getUserLevel() == MEMBER_LEVEL_V3);
    }

    /**
     * 设置礼品卡账户金额
     */
    public void setGiftCardAmount(double giftCardAmount) {
        if (userEntity != null) {
            userEntity.setGiftCardAmount(giftCardAmount);
            saveInfo();
        }
    }

    // ----------------------华丽丽的分隔符---------------------------------------
    private static final String GRADE_ID = "gradeId";// 等级ID

    /**
     * These keys are read by setUserRankInfo from the same JSON object that updateUserInfo or
     * updateSecurityUserInfo receives.
     */
    private static final String NEW_MEME_LEVEL = "newMemelevel";// 会员等级

    private static final String GRADE_NAME = "gradeName";// 等级名称

    private static final String GRADE_NICK_NAME = "gradeNickname";// 会员等级名称

    private static final String EXP_TOTAL = "expTotal";// 会员升级所需经验值总和,有可能不存在

    private static final String EXP_AVAILIABLE = "expAvailiable";// 可用经验

    private static final String MAX_EXP = "maxExp";// 最大等级的最大经验值

    private static final String PROXY = "proxy";// 会员续费代言

    private static final String IS_PROXY = "isProxy";// 是否是会员续费代言

    /**
     * 获取等级ID
     */
    public String getGradeId() {
        return userEntity == null ? "" : userEntity.getGradeId();
    }

    /**
     * 设置等级ID
     */
    public void setGradeId(String gradeId) {
        if (userEntity != null) {
            userEntity.setGradeId(gradeId);
            saveInfo();
        }
    }

    /**
     * 获取等级名称
     */
    public String getGradeName() {
        return userEntity == null ? "" : userEntity.getGradeName();
    }

    /**
     * 设置等级名称
     */
    public void setGradeName(String gradeName) {
        if (userEntity != null) {
            userEntity.setGradeName(gradeName);
            saveInfo();
        }
    }

    /**
     * 获取会员等级名称
     */
    public String getGradeNickname() {
        return userEntity == null ? "" : userEntity.getGradeNickname();
    }

    /**
     * 设置会员等级名称
     */
    public void setGradeNickname(String gradeNickname) {
        if (userEntity != null) {
            userEntity.setGradeNickname(gradeNickname);
            saveInfo();
        }
    }

    /**
     * 获取会员升级所需经验值总和
     */
    public long getExpTotal() {
        // The experience getters return -1 when no entity is loaded, which sets that case apart
        // from a stored 0.
        return userEntity == null ? -1 : userEntity.getExpTotal();
    }

    /**
     * 设置会员升级所需经验值总和
     */
    public void setExpTotal(long expTotal) {
        if (userEntity != null) {
            userEntity.setExpTotal(expTotal);
            saveInfo();
        }
    }

    /**
     * 获取可用经验
     */
    public long getExpAvailiable() {
        return userEntity == null ? -1 : userEntity.getExpAvailiable();
    }

    /**
     * 设置可用经验
     */
    public void setExpAvailiable(long expAvailiable) {
        if (userEntity != null) {
            userEntity.setExpAvailiable(expAvailiable);
            saveInfo();
        }
    }

    /**
     * 获取最大等级的最大经验值
     */
    public long getMaxExp() {
        return userEntity == null ? -1 : userEntity.getMaxExp();
    }

    /**
     * 设置最大等级的最大经验值
     */
    public void setMaxExp(long maxExp) {
        if (userEntity != null) {
            userEntity.setMaxExp(maxExp);
            saveInfo();
        }
    }

    /**
     * 获取会员续费代言
     */
    public String getProxyMsg() {
        return userEntity == null ? "" : userEntity.getProxyMsg();
    }

    /**
     * 设置会员续费代言
     */
    public void setProxyMsg(String proxy) {
        if (userEntity != null) {
            userEntity.setProxyMsg(proxy);
            saveInfo();
        }
    }

    /**
     * 获取是否可以代言续费会员
     */
    public boolean isProxy() {
        return userEntity == null ? false : userEntity.isProxy();
    }

    /**
     * 设置是否可以代言续费会员
     */
    public void setProxy(boolean isProxy) {
        if (userEntity != null) {
            userEntity.setProxy(isProxy);
            saveInfo();
        }
    }

    // -----------------------------增量接口添加————------------------------------------------

    public boolean isDynamicLogin() {
        return userEntity == null ? false : userEntity.isDynamicLogin();
    }

    public void setDynamicLogin(boolean dynamicLogin) {
        if (userEntity != null) {
            userEntity.setDynamicLogin(dynamicLogin);
            saveInfo();
        }
    }

    public int getNewMemelevel() {
        return userEntity == null ? 0 : userEntity.getNewMemelevel();
    }

    public void setNewMemelevel(int newMemelevel) {
        if (userEntity != null) {
            userEntity.setNewMemelevel(newMemelevel);
            saveInfo();
        }
    }

    /**
     * Tickets and their expiration times are stored as separate fields. Nothing here compares a
     * time with the clock, so callers must check expiry themselves.
     */
    public String getStarTicket() {
        return userEntity == null ? "" : userEntity.getStarTicket();
    }

    public void setStarTicket(String starTicket) {
        if (userEntity != null) {
            userEntity.setStarTicket(starTicket);
            saveInfo();
        }
    }

    public long getStarTicketExpirationTime() {
        return userEntity == null ? 0 : userEntity.getStarTicketExpirationTime();
    }

    public void setStarTicketExpirationTime(long starTicketExpirationTime) {
        if (userEntity != null) {
            userEntity.setStarTicketExpirationTime(starTicketExpirationTime);
            saveInfo();
        }
    }

    public String getTCTicket() {
        return userEntity == null ? "" : userEntity.getTcTicket();
    }

    public void setTCTicket(String tcTicket) {
        if (userEntity != null) {
            userEntity.setTcTicket(tcTicket);
            saveInfo();
        }
    }

    public long getTCTicketExpirationTime() {
        return userEntity == null ? 0 : userEntity.getTcTicketExpirationTime();
    }

    public void setTCTicketExpirationTime(long tcTicketExpirationTime) {
        if (userEntity != null) {
            userEntity.setTcTicketExpirationTime(tcTicketExpirationTime);
            saveInfo();
        }
    }

    /**
     * Public, and also called at the end of both update methods. Only keys present in data are
     * copied, and the record is saved whenever data and the entity are both non-null, even if no
     * rank key matched.
     */
    public void setUserRankInfo(JSONObject data) {
        if (data == null || userEntity == null) {
            return;
        }
        if (data.containsKey(GRADE_ID)) {
            userEntity.setGradeId(data.getString(GRADE_ID));
        }
        // newMemelevel is a separate field from the user level, so isDragonVIP ignores it.
        if (data.containsKey(NEW_MEME_LEVEL)) {
            userEntity.setNewMemelevel(data.getIntValue(NEW_MEME_LEVEL));
        }
        if (data.containsKey(GRADE_NAME)) {
            userEntity.setGradeName(data.getString(GRADE_NAME));
        }
        if (data.containsKey(GRADE_NICK_NAME)) {
            userEntity.setGradeNickname(data.getString(GRADE_NICK_NAME));
        }
        if (data.containsKey(EXP_TOTAL)) {
            userEntity.setExpTotal(data.getLongValue(EXP_TOTAL));
        }

        if (data.containsKey(EXP_AVAILIABLE)) {
            userEntity.setExpAvailiable(data.getLongValue(EXP_AVAILIABLE));
        }
        if (data.containsKey(MAX_EXP)) {
            userEntity.setMaxExp(data.getLongValue(MAX_EXP));
        }
        if (data.containsKey(PROXY)) {
            userEntity.setProxyMsg(data.getString(PROXY));
        }
        if (data.containsKey(IS_PROXY)) {
            userEntity.setProxy(data.getBooleanValue(IS_PROXY));
        }
        saveInfo();
    }

    public String getCustomerAttribute() {
        // A missing entity or an empty attribute yields the fixed default string, so callers
        // always get a non-empty value.
        if (userEntity != null && !TextUtils.isEmpty(userEntity.getCustomerAttribute())) {
            return userEntity.getCustomerAttribute();
        } else {
            return "000000000";
        }
    }

    public void setCustomerAttribute(String customer) {
        if (userEntity != null) {
            userEntity.setCustomerAttribute(customer);
            saveInfo();
        }
    }

    public String getMemberId() {
        // Returns null, not an empty string, when no entity is loaded.
        return userEntity == null ? null : userEntity.getMemberId();
    }

    public void setMemberId(String memberId) {
        if (userEntity != null) {
            userEntity.setMemberId(memberId);
            saveInfo();
        }
    }
}
