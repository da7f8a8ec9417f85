/*
 * A Serializable bean of user profile, membership, ticket and account values. Every private field
 * is filled through a setter and read through a getter, and four public fields are accessed
 * directly. Login state is not stored as a flag: isLogin derives it from sessionToken, so setting
 * or clearing the token is what logs the entity in or out. The three experience counters start at
 * -1, while level, coupon, card and ticket-expiry numbers start at 0. An unset experience value
 * therefore reads differently from a real zero.
 */
package com.velralio.myelong.usermanager.entity;

import com.velralio.myelong.usermanager.Utils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 用户实体
 *
 */
public class UserEntity implements Serializable {
    /**
     * Fixed at 1, so adding fields keeps older serialized instances readable. Changing it makes
     * older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 性别
     */
    private String gender;
    /**
     * 中文名称
     */
    private String name;
    /**
     * 手机号
     */
    private String phoneNo;
    /**
     * 常住城市
     */
    public String residentCity;
    /**
     * 注册时间
     */
    private Date registerDate;
    /**
     * 信用值
     */
    private int creditCount;
    /**
     * 用户级别
     */
    private int userLevel = 0;
    /**
     * 优惠券
     */
    private int userCouponValue = 0;
    /**
     * 卡号
     */
    private long cardNo = 0;
    /**
     * 用户等级ID
     */
    private String gradeId;
    /**
     * 用户等级名称
     */
    private String gradeName;
    /**
     * 用户等级昵称
     */
    private String gradeNickname;
    /**
     * 动态密码登陆
     */
    private boolean isDynamicLogin = false;
    private String memberId;

    /**
     * 代理
     */
    private String proxy;

    /**
     * Separate from userLevel, and neither setter updates the other, so the two can disagree.
     */
    private int newMemelevel = 0;

    /**
     * 总经验
     */
    private long expTotal = -1;
    /**
     * 可用经验
     */
    private long expAvailiable = -1;
    /**
     * 下级经验
     */
    private long maxExp = -1;

    /**
     * This field, residentCity, interestInfo and occupationInfo are public, start null and have no
     * accessors, so callers must null-check them. Serializing the entity needs each non-null list
     * and its elements to be serializable, or writeObject throws NotSerializableException.
     */
    public List<UserImage> imageInfoList;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 星光券Code
     */
    private String starTicket;
    /**
     * 星光券过期时间
     */
    private long starTicketExpirationTime = 0;
    /**
     * 常旅券
     */
    private String tcTicket;
    /**
     * 常旅券过期时间
     */
    private long tcTicketExpirationTime = 0;
    /**
     * 生日
     */
    private String birthday;
    /**
     * 用户头像的URL
     */
    private String portraitUrl;

    /**
     * 兴趣list
     */
    public List<LabelObj> interestInfo;
    /**
     * 职业list
     */
    public List<LabelObj> occupationInfo;
    /**
     * 客户属性
     */
    private String customerAttribute;
    /**
     * 可用余额
     */
    private double giftCardAmount;
    /**
     * 是否已设置现金账户登录密码
     */
    private boolean hasSetPwdForCashAccount;

    /**
     * 是否登录
     */
    public boolean isLogin() {
        // Goes through Utils.isEmptyString, so a token that is null, blank or the literal "null"
        // counts as logged out. For example, setSessionToken("  ") leaves isLogin() false.
        return !Utils.isEmptyString(sessionToken);
    }

    /**
     * token
     */
    private String sessionToken;
    /**
     * 是否代理
     */
    private boolean isProxy;

    public String getName() {
        return name;
    }

    public long getCardNo() {
        return cardNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Returns the stored Date itself, so a caller calling setTime on it changes this entity's
     * registerDate.
     */
    public Date getRegisterDate() {
        return registerDate;
    }

    public String getEmail() {
        return email;
    }

    public int getCreditCount() {
        return creditCount;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getUserCouponValue() {
        return userCouponValue;
    }

    public double getGiftCardAmount() {
        return giftCardAmount;
    }

    public boolean isHasSetPwdForCashAccount() {
        return hasSetPwdForCashAccount;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Any long is stored without checks, and the field reads 0 until this is called.
     */
    public void setCardNo(long cardNo) {
        this.cardNo = cardNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Keeps the passed reference and accepts null, so later changes the caller makes to that Date
     * show up here.
     */
    public void setRegisterDate(Date registerDate) {
        this.registerDate = registerDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCreditCount(int creditCount) {
        this.creditCount = creditCount;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserCouponValue(int userCouponValue) {
        this.userCouponValue = userCouponValue;
    }

    public void setGiftCardAmount(double giftCardAmount) {
        this.giftCardAmount = giftCardAmount;
    }

    public void setHasSetPwdForCashAccount(boolean hasSetPwdForCashAccount) {
        this.hasSetPwdForCashAccount = hasSetPwdForCashAccount;
    }

    /**
     * 登录账号（加密后）
     */
    private String accountNumber;

    /**
     * 是否自动登录
     */
    private boolean autoLogin;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    /**
     * Apart from deserialization, this is the only writer of the token that isLogin() reads.
     */
    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    /**
     * gradeId, gradeName and gradeNickname are set independently. Nothing keeps them consistent
     * with each other or with userLevel.
     */
    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getGradeNickname() {
        return gradeNickname;
    }

    public void setGradeNickname(String gradeNickname) {
        this.gradeNickname = gradeNickname;
    }

    /**
     * Reads -1 until setExpTotal is called. getExpAvailiable and getMaxExp start at -1 the same
     * way, so test for -1 before using these values in sums or ratios.
     */
    public long getExpTotal() {
        return expTotal;
    }

    public void setExpTotal(long expTotal) {
        this.expTotal = expTotal;
    }

    public long getExpAvailiable() {
        return expAvailiable;
    }

    public void setExpAvailiable(long expAvailiable) {
        this.expAvailiable = expAvailiable;
    }

    public long getMaxExp() {
        return maxExp;
    }

    public void setMaxExp(long maxExp) {
        this.maxExp = maxExp;
    }

    /**
     * Reads the String field proxy, which is separate from the boolean behind isProxy() and
     * setProxy(). Setting one never changes the other, so a proxy message can exist while
     * isProxy() is false.
     */
    public String getProxyMsg() {
        return proxy;
    }

    public void setProxyMsg(String proxyMsg) {
        proxy = proxyMsg;
    }

    public boolean isProxy() {
        return isProxy;
    }

    public void setProxy(boolean isProxy) {
        this.isProxy = isProxy;
    }

    /**
     * Backed by the field isDynamicLogin, which stays false until setDynamicLogin(true) is called.
     */
    public boolean isDynamicLogin() {
        return isDynamicLogin;
    }

    public void setDynamicLogin(boolean isDynamicLogin) {
        this.isDynamicLogin = isDynamicLogin;
    }

    public int getNewMemelevel() {
        return newMemelevel;
    }

    public void setNewMemelevel(int newMemelevel) {
        this.newMemelevel = newMemelevel;
    }

    public String getStarTicket() {
        return starTicket;
    }

    public void setStarTicket(String starTicket) {
        this.starTicket = starTicket;
    }

    /**
     * Starts at 0, as getTcTicketExpirationTime does. The unit is whatever the caller stores,
     * since nothing here converts it.
     */
    public long getStarTicketExpirationTime() {
        return starTicketExpirationTime;
    }

    public void setStarTicketExpirationTime(long starTicketExpirationTime) {
        this.starTicketExpirationTime = starTicketExpirationTime;
    }

    public String getTcTicket() {
        return tcTicket;
    }

    public void setTcTicket(String tcTicket) {
        this.tcTicket = tcTicket;
    }

    public long getTcTicketExpirationTime() {
        return tcTicketExpirationTime;
    }

    public void setTcTicketExpirationTime(long tcTicketExpirationTime) {
        this.tcTicketExpirationTime = tcTicketExpirationTime;
    }

    public String getCustomerAttribute() {
        return customerAttribute;
    }

    public void setCustomerAttribute(String customerAttribute) {
        this.customerAttribute = customerAttribute;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

}
