/*
 * Keeps the signed-in user's account data in the "minsu_userinfo" preferences via PreferencesUtil,
 * storing the access token and phone number encrypted with AESUtils and decrypting them on read.
 * init must be called first, since every preference access uses the static mContext. The decrypted
 * token is cached in a static field after its first read and dropped by logout. Being logged in
 * means a non-empty stored token; the last used phone is also written, encrypted, to a separate
 * "minsu_common_sp_data" file that logout does not clear.
 */
package com.velralio.android.specialhouse.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.specialhouse.utils.AESUtils;
import com.velralio.android.specialhouse.utils.PreferencesUtil;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.myelong.usermanager.User;

public class Account {

	// 登陆状态来源——普通方式登陆
	public static final int FROM_LOGIN = 1;
	// 登陆状态来源——普通注册
	public static final int FROM_REGISTER = 2;
	// 登陆状态来源——微信注册
	public static final int FROM_WETCHAT = 3;
	// 登陆状态来源——微信登录
	public static final int FROM_LOGIN_WITH_WETCHAT = 4;
	//登录状态来源——微信注册之后进登录页自动登录
	public static final int FROM_REGISTER_WITH_WETCHAT = 5;
	private static Account instance;
	/**
	 * Decrypted token cache; saveAccountInfo does not reset it, so a new token is only read after
	 * logout or a process restart.
	 */
	private static String mAccessToken;
	private static Context mContext;

	/**
	 * A null context is ignored and any earlier one kept.
	 */
	public static void init(Context context) {
		if (null != context)
			mContext = context.getApplicationContext();
	}

	public static Account getInstance() {
		if (null == instance) {
			synchronized (Account.class) {
				if (null == instance)
					instance = new Account();
			}
		}
		return instance;
	}

	/**
	 * Tests only that the encrypted string exists; it is not decrypted here.
	 */
	public boolean isLogin() {
		String token = getPrefUtil().getString("token");
		return !TextUtils.isEmpty(token);
	}

	/**
	 * Clears only "minsu_userinfo"; the oldPhone entry in the common file survives.
	 */
	public boolean logout() {
		mAccessToken = null;
		return getPrefUtil().clearPreference();
	}

	/**
	 * A logged-in state without a stored phone number is forced back to logged out.
	 */
	public void compatFix() {
		String phoneAes = getPrefUtil().getString("phoneNumber");
		if (isLogin() && TextUtils.isEmpty(phoneAes))
			logout();
	}

	/**
	 * Null responses are ignored; IsCustomer and IsLandlord become true only when exactly 1, so 0
	 * or 2 store false. commit writes synchronously.
	 */
	public void saveAccountInfo(LoginRegisterResp resp) {
		if (null != resp) {
			SharedPreferences.Editor edit = getPrefUtil().getEdit();
			String tokenAES = AESUtils.encryptAndEncoding(resp.AccessToken);
			edit.putString("token", tokenAES);
			edit.putString("userId", resp.Uid);
			edit.putString("avatar", resp.Avatar);
			edit.putString("identityPass", resp.IdentityPass);
			edit.putString("nickName", resp.NickName);
			edit.putBoolean("isCustomer", resp.IsCustomer == 1);
			edit.putBoolean("isLandlord", resp.IsLandlord == 1);
			edit.putString("elCardNo", resp.CardNo);
			edit.commit();
		}
	}

	/**
	 * The key is spelled "personnal_profile" here and in every getter and setter, so all uses must
	 * keep that spelling.
	 */
	public void saveMemberInfoTwo(String nickname, int sex, String birthday,
			String personal_profile) {
		SharedPreferences.Editor edit = getPrefUtil().getEdit();
		edit.putString("nickName", nickname);
		edit.putInt("user_sex", sex);
		edit.putString("birthday", birthday);
		edit.putString("personnal_profile", personal_profile);
		edit.commit();
	}

	public void saveMemberInfo(GetMemberInfoResp bean) {
		if (null != bean) {
			SharedPreferences.Editor edit = getPrefUtil().getEdit();
			edit.putString("nickName", bean.NickName);
			edit.putString("avatar", bean.Avatar);
			edit.putInt("user_sex", bean.Sex);
			edit.putString("birthday", bean.Birth);
			edit.putString("personnal_profile", bean.Intro);
			edit.commit();
		}
	}

	public void setNickName(String nickName) {
		getPrefUtil().putString("nickName", nickName);
	}

	public String getAccessToken() {

		// While the cache is empty every call decrypts the stored value again.
		if (TextUtils.isEmpty(mAccessToken)) {
			String token = getPrefUtil().getString("token");
			mAccessToken = AESUtils.decodingAndDecrypt(token);
		}
		return mAccessToken;
	}

	public void setRealName(String realName) {
		getPrefUtil().putString("realName", realName);
	}

	public void setIdCardNumber(String idCardNumber) {
		getPrefUtil().putString("idCardNumber", idCardNumber);
	}

	public void setSex(int gender) {
		getPrefUtil().putInt("user_sex", gender);
	}

	public int getSex() {
		return getPrefUtil().getInt("user_sex");
	}

	public void setBirthday(String birthDay) {
		getPrefUtil().putString("birthday", birthDay);
	}

	public String getBirthday() {
		return getPrefUtil().getString("birthday");
	}

	public void setPersonalProfile(String personal_profile) {
		getPrefUtil().putString("personnal_profile", personal_profile);
	}

	public String getPersonalProfile() {
		return getPrefUtil().getString("personnal_profile");
	}

	public String getUserId() {
		return getPrefUtil().getString("userId");
	}

	/**
	 * A missing or non-numeric id yields 0.
	 */
	public long getLongUserId() {
		long longUid = 0l;
		try {
			longUid = Long.parseLong(getUserId());
		} catch (Exception e) {
		}
		return longUid;
	}

	/**
	 * Yields 0 on any parse failure, including ids too big for int, e.g. "12345678901" parses as a
	 * long but gives 0 here.
	 */
	public int getIntUserId() {
		int cuserId = 0;
		try {
			cuserId = Integer.parseInt(getUserId());
		} catch (Exception e) {
		}
		return cuserId;
	}

	/**
	 * Defaults to null, whereas getNickName defaults to "".
	 */
	public String getAvatar() {
		return getPrefUtil().getString("avatar", null);
	}

	public String getIdentityPass() {
		return getPrefUtil().getString("identityPass");
	}

	public void setIdentityPass(String identityPass) {
		getPrefUtil().putString("identityPass", identityPass);
	}

	/**
	 * Stores the value as given, so callers pass an already encrypted number; setRealPhoneNumber
	 * encrypts first.
	 */
	public void setPhoneNumber(String phoneNumber) {
		getPrefUtil().putString("phoneNumber", phoneNumber);
	}

	public void setRealPhoneNumber(String realPhoneNumber) {
		String phoneNumber = AESUtils.encryptAndEncoding(realPhoneNumber);
		getPrefUtil().putString("phoneNumber", phoneNumber);
	}

	public void setPassword(String pwd) {
		getPrefUtil().putString("password", pwd);
	}

	public String getPhoneNumber() {
		return getPrefUtil().getString("phoneNumber");
	}

	/**
	 * Decrypts the stored number, returning "" when none is stored or decryption gives an empty
	 * string; getPhoneNumber returns the encrypted form.
	 */
	public String getRealPhoneNumber() {
		String phoneNumber = getPrefUtil().getString("phoneNumber");

		if (!TextUtils.isEmpty(phoneNumber)) {
			String aesPhoneNumber = AESUtils.decodingAndDecrypt(phoneNumber);
			if (!TextUtils.isEmpty(aesPhoneNumber)) {
				return aesPhoneNumber;
			}
		}
		return "";
	}

	public void setAvatar(String avatar) {
		getPrefUtil().putString("avatar", avatar);
	}

	public String getNickName() {
		return getPrefUtil().getString("nickName", "");
	}

	public void setCurrentIsCustomer(boolean isCustomer) {
		getPrefUtil().putBoolean("currentIsCustomer", isCustomer);
	}

	/**
	 * 判断身份状态，作为房客是true，作为房东 为false
	 */
	public boolean currentIsCustomer() {
		// Defaults to true, so a user who never switched is treated as a guest.
		return getPrefUtil().getBoolean("currentIsCustomer", true);
	}

	public String getIdCardNumber() {
		return getPrefUtil().getString("idCardNumber");
	}

	public String getRealName() {
		return getPrefUtil().getString("realName");
	}

	public void setHasSetPwdForCashAccount(boolean value) {
		// Delegates to User; nothing is stored in this class's preferences.
		User.getInstance().setHasSetPwdForCashAccount(value);
	}

	public boolean isHasSetPwdForCashAccount() {
		return User.getInstance().isHasSetPwdForCashAccount();
	}

	public String getCardNo() {
		return getPrefUtil().getString("elCardNo");
	}

	private PreferencesUtil getPrefUtil() {
		return PreferencesUtil.getInstance(mContext, "minsu_userinfo");
	}

	/**
	 * 登录、注册成功
	 * 
	 * @param resp
	 */
	public void onLoginOrRegisterSuccess(final LoginRegisterResp resp,
			String phoneAndRegion, int loginFrom) {
		// resp must not be null: saveAccountInfo skips a null response, but resp.Mobile is read
		// right after it.
		getInstance().saveAccountInfo(resp);

		// 如果返回了phone，拿返回的；没有的拿输入的
		String phonetemp;
		// A server-returned mobile wins over the typed phoneAndRegion; the same encrypted string
		// goes to both preference files.
		if (!TextUtils.isEmpty(resp.Mobile)) {
			phonetemp = AESUtils.encryptAndEncoding(resp.Mobile);
		} else {
			phonetemp = AESUtils.encryptAndEncoding(phoneAndRegion);
		}
		setPhoneNumber(phonetemp);

		PreferencesUtil.getInstance(mContext, "minsu_common_sp_data").putString(
				"oldPhone", phonetemp);
	}

	/**
	 * 获取以前存储的电话，没有，返回""
	 */
	public String getOldPhone(Context context) {
		// Uses the given context rather than mContext, so it works before init.
		String phonetemp = PreferencesUtil.getInstance(context,
				"minsu_common_sp_data").getString("oldPhone");
		if (StringUtils.isEmpty(phonetemp))
			return "";
		else
			return AESUtils.decodingAndDecrypt(phonetemp);
	}
}
