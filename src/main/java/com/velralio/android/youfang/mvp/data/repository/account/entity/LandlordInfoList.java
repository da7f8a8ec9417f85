package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.presentation.account.entity.PersonalProfile;

import java.util.List;

/**
 * The landlord cards of the landlord page (account/newGetMemberInfoList).
 */
public class LandlordInfoList extends BaseResp {

	public List<MemberInfo> MemberInfoList;

	public static class MemberInfo {
		public String HeadImgUrl;
		public String NickName;
		public List<String> Tags;
		public String Intro;
		public PersonalProfile PersonalProfile;
		/**
		 * PhoneAuthType 手机认证，IdAuthType 身份认证
		 */
		public int PhoneAuthType;
		public int IdAuthType;
		/**
		 * Occupation 职业
		 */
		public String Occupation;
		/**
		 * AuthenticationInfo 认证信息
		 */
		public String AuthenticationInfo;
		/**
		 * Credentials 是否有证件照
		 */
		public boolean Credentials;
		/**
		 * LinkUrl 证件照链接
		 */
		public String LinkUrl;
		/**
		 * OtherHouses 房东的其他房源
		 */
		public List<OtherHouse> OtherHouses;
	}
}
