package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.entity.response.BaseResp;

/**
 * The landlord card of the landlord page (account/newGetMemberInfoList).
 */
public class LandlordInfoList extends BaseResp {

	public static class MemberInfo {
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
	}
}
