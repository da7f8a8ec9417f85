/*
 * Server response with the list of mvt config items, which MVTConfig looks up by varId or by
 * expId.
 */
package com.velralio.countly.net;

import com.velralio.framework.netmid.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * mvt配置：每一项为某个实验(expId)下某个变量(varId)的取值
 */
public class MvtConfigResp extends BaseResponse {

	public List<MvtConfigItem> mvtConfig;

	public static class MvtConfigItem implements Serializable {
		private static final long serialVersionUID = 1L;
		public String expId;
		public String varId;
		public String mvtValue;
	}
}
