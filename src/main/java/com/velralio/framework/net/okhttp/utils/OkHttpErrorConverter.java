/*
 * Maps an HTTP status code to a framework error code, keeping the message as given.
 */
package com.velralio.framework.net.okhttp.utils;

import com.velralio.framework.net.error.NetFrameworkError;

public class OkHttpErrorConverter {

    
    /**
     * 转换错误信息
     * @param responseCode
     * @param responseMessage
     * @return
     */
    public static NetFrameworkError convert(int responseCode, String responseMessage) {
        
        String respStr = ""+responseCode;
        
        // Checks run in order, so 408, 400, 401 and 407 win over the generic 4 prefix. For
        // example, 503 gives 200, 404 gives 100, and 301 stays -1. The prefix test is on the
        // decimal text, so 50 also gives 200.
        int errCode = -1;
        //服务器错误
        if(respStr.startsWith("5")){
            errCode= 200;
        }else if("408".equals(respStr)){
            errCode= 102;
        }else if("400".equals(respStr)){
            //客户端请求错误
            errCode= 101;
        }else if("401".equals(respStr)||"407".equals(respStr)){
            //客户端认证错误
            errCode= 201;
        }else if(respStr.startsWith("4")){
            errCode= 100;
        }else if("300".equals(respStr)){
            errCode= 300;
        }
        
        return new NetFrameworkError(responseMessage, errCode);
    }

}
