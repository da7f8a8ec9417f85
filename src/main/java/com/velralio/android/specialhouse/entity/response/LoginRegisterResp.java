package com.velralio.android.specialhouse.entity.response;

/**
 * 登录注册返回
 * 
 * 
 */
public class LoginRegisterResp extends BaseResp {

	/**
	 * 用户id
	 */
	public String Uid;

	/**
	 * 用户头像
	 */
	public String Avatar;

	/**
	 * 用户昵称
	 */
	public String NickName;

	/**
	 * 是否房东 0未成为房东 1房东
	 */
	public int IsLandlord;

	/**
	 * 是否成为房客 1表示是
	 */
	public int IsCustomer;
	
	/**
	 * 成为房东状态，实名认证状态 E：未认证 A：审核中 Y：认证通过 N：认证不通过
	 */
	public String IdentityPass;
	
	/**
	 * 成为房东状态，实名认证状态描述 0：认证不通过时的原因
	 */
	public String IdentityPassDecription;

	/**
	 * 登录返回的token
	 */
	public String AccessToken;

	/**
	 * 会员卡号
	 */
	public String CardNo;

	/**
	 * 手机号
	 */
	public String Mobile;

}
