/*
 * Turns raw response bytes into an IResponse chosen by the requested bean class, decoding the
 * bytes with the platform default charset.
 */
package com.velralio.framework.netmid.parser;

import com.alibaba.fastjson.JSON;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.JSONObjectResponse;
import com.velralio.framework.netmid.response.StringResponse;

public class ParseUtils {

    public static IResponse parse(Class<?> clazz, byte[] data) {
        IResponse resp = null;
        if (clazz == StringResponse.class) {
            resp = new StringResponse();
            resp.setContent(new String(data));
        } else if (BaseResponse.class == clazz) {
            resp = new BaseResponse();
            resp.setContent(new String(data));
        } else if (BaseResponse.class.isAssignableFrom(clazz)) {
            resp = (IResponse) JSON.parseObject(new String(data), clazz);
        } else if (clazz == JSONObjectResponse.class) {
            resp = new JSONObjectResponse();
            resp.setContent(JSON.parse(new String(data)));
        }
        // Null for any class not matched above, which ElongRequest.onPost reports as an error.
        return resp;
    }
}
