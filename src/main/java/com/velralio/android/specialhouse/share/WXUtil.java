/*
 * Each public method wraps its content in a different WeChat media object and passes it with a
 * scene to send. send creates the API object on every call, stops with a toast when WeChat is
 * absent, and otherwise returns what sendReq reports.
 */
package com.velralio.android.specialhouse.share;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velralio.android.specialhouse.utils.YouFangUtils;

/**
 * Shares to WeChat through the WeChat app: a text (with its link) to moments, or a web page to a
 * chat. Without WeChat (or with one whose signature doesn't check) the user is told so.
 */
public class WXUtil {

    /**
     * The same content is used as the text object's text and the message description.
     */
    public static boolean shareHyperlinkToWeiXinFriendCircle(Context context, String content) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = content;
        WXMediaMessage msg = new WXMediaMessage(textObject);
        msg.description = content;
        return send(context, msg, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Only the URL, title and description reach the message.
     */
    public static boolean shareWebPageToWXSession(Context context, String title, String content, String url,
                                                  String imageUrl) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        return send(context, msg, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Returns false when WeChat is not installed; otherwise returns whether sendReq accepted the
     * request.
     */
    private static boolean send(Context context, WXMediaMessage msg, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, YouFangUtils.getWeiXinAppId(), true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "未安装微信，不能进行分享!", Toast.LENGTH_SHORT).show();
            return false;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as this request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        return api.sendReq(req);
    }
}
