/*
 * City list parameters holding only the Type list, with no endpoint bound in this class.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

/**
 * 城市列表接口参数
 *
 *
 */
public class GetCityListReq extends RequestOption {
    private static final long serialVersionUID = 1L;
    public List<String> Type;// 参数必须要传，传给服务器为包装类型[foreign,domestic]
}
