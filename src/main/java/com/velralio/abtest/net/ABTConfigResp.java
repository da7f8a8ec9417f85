/*
 * Holds the A/B group reply: one item per experiment, pairing its experiment number with the
 * version this device was given.
 */
package com.velralio.abtest.net;

import com.velralio.framework.netmid.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 本设备在各实验中分到的组
 */
public class ABTConfigResp extends BaseResponse {

	public List<ABTConfigItem> data;

	public static class ABTConfigItem implements Serializable {
		private static final long serialVersionUID = 1L;
		public String expNo;
		public String version;
	}
}
