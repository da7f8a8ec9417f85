/*
 * Wraps the WeChat OpenSDK for the app. It covers text, image, music, video, web page and
 * mini-program shares, launching a mini-program, opening WeChat's in-app web view, login
 * authorization and payment. Nearly every public method hands platform work to the ElongWxUtil
 * singleton and follows one order: check that WeChat is installed (otherwise show a Toast and
 * return), obtain an IWXAPI, apply a scene rule, fill an SDK request, then pass it to sendReq.
 * Thumbnails are scaled and serialized by CommonUtil before the request is built. The only
 * per-instance state is wxAppId, which is set through Builder and read solely by the mini-program
 * share and launch methods.
 */
package com.velralio.sharelibrary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.velralio.common.utils.AppInfoUtil;
import com.velralio.sharelibrary.util.CommonUtil;
import com.velralio.sharelibrary.util.ElongWxUtil;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 封装了艺龙App分享和唤起微信小程序、微信支付、微信授权等功能的工具类。
 */

public class ElongShareUtil {

    /**
     * Handed to the two-argument creatWXApi by both shareWXMiniProgram overloads and by
     * appOpenMimiprogram, and read nowhere else. It stays null on the getInstance instance,
     * because the private no-arg constructor never assigns it.
     */
    private String wxAppId;

    /**
     * Returns one shared instance, created the first time SingtonHolder is initialised. JVM class
     * initialisation runs that creation once, even when several threads make the first call
     * together. This instance is separate from any instance made through Builder.
     */
    public static ElongShareUtil getInstance() {
        return SingtonHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is not built when the outer class loads, only when getInstance first
     * touches this nested class.
     */
    private static final class SingtonHolder {
        private static final ElongShareUtil INSTANCE = new ElongShareUtil();
    }

    /**
     * Used only by SingtonHolder, so the singleton starts with wxAppId null.
     */
    private ElongShareUtil() {

    }

    /**
     * 显示分享菜单（空实现）
     *
     * @param context
     * @param listener
     */
    public void showShereMenu(Context context, ShareContentListener listener) {

    }

    /**
     * 显示分享菜单（空实现）
     *
     * @param context
     * @param title
     * @param desc
     * @param imgurl
     * @param link
     */
    public void showShereMenu(Context context, String title, String desc, String imgurl, String link) {

    }

    /**
     * Each build() call returns a new, independent instance, not the singleton. A caller that
     * needs wxAppId for the mini-program methods must keep the built object rather than go back
     * through getInstance.
     */
    public static class Builder {
        private String wxAppId;

        /**
         * Returns the same builder for chaining. Calling it again overwrites the earlier id, and
         * never calling it leaves the built instance's wxAppId null.
         */
        public Builder wxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public ElongShareUtil build() {
            // Reads the builder's field at this moment, so later calls to wxAppId on the same
            // builder do not change instances already built.
            return new ElongShareUtil(this);
        }
    }

    private ElongShareUtil(Builder builder) {
        // The only place an instance's wxAppId is assigned.
        this.wxAppId = builder.wxAppId;
    }

    /**
     * 获取微信调用API
     *
     * @param context
     * @return
     */
    public IWXAPI creatWXApi(Context context) {
        // Delegates with no app id. Every share except the mini-program ones, plus the web view,
        // auth and pay methods, gets its API through this overload.
        return ElongWxUtil.getInstance().creatWXApi(context);
    }

    public IWXAPI creatWXApi(Context context, String appId) {
        // Passes appId on unchanged, including null, to ElongWxUtil. The mini-program methods call
        // it with this instance's wxAppId.
        return ElongWxUtil.getInstance().creatWXApi(context, appId);
    }

    /**
     * 向微信注册
     *
     * @param api
     */
    public void registerApp(IWXAPI api) {
        // Delegates registration of an existing API object to ElongWxUtil.
        ElongWxUtil.getInstance().registerApp(api);
    }

    /**
     * 向微信注册
     *
     * @param context
     */
    public void registerApp(Context context) {
        // The context variant, which sendWxPayRequest calls just before sending its request.
        ElongWxUtil.getInstance().registerApp(context);
    }

    /**
     * 微信处理返回事件
     *
     * @param context
     * @param intent
     * @param handler
     */
    public void wxApiHandleIntent(Context context, Intent intent, IWXAPIEventHandler handler) {
        // Forwards the callback Intent and handler to ElongWxUtil, which does the dispatching.
        ElongWxUtil.getInstance().wxApiHandleIntent(context, intent, handler);
    }


    /**
     * 唤起微信
     *
     * @param context
     */
    public void openWX(Context context) {
        // Delegates to ElongWxUtil, with no install check at this level.
        ElongWxUtil.getInstance().openWX(context);
    }

    /**
     * 是否支持分享到微信朋友圈
     *
     * @param context
     * @return
     */
    public boolean supportShareCircleOfFriends(Context context) {
        // The share methods consult this only when the requested scene is
        // SHARE_2_CIRCLE_OF_FRIENDS.
        return ElongWxUtil.getInstance().supportShareCircleOfFriends(context);
    }

    /**
     * 是否安装微信
     *
     * @param context
     * @return
     */
    public boolean installWeiXinApp(Context context) {
        // Every method here that sends a request calls this first. A false result produces a Toast
        // and returns before any request is built.
        return ElongWxUtil.getInstance().installWeiXinApp(context);
    }

    /**
     * 微信是否可用
     *
     * @param context
     * @return
     */
    public boolean weixinUsable(Context context) {
        // Delegates to ElongWxUtil.
        return ElongWxUtil.getInstance().weixinUsable(context);
    }

    /**
     * 纯文字分享
     *
     * @param content
     * @param shareWXType
     */
    public void shareText2WX(Context context, String content, ElongShareWXType shareWXType) {
        // The install check comes before creatWXApi, so no API object is made when WeChat is
        // missing.
        if (!installWeiXinApp(context)) {
            Toast.makeText(context, "未安装微信，不能进行分享!", Toast.LENGTH_SHORT).show();
            return;
        }
        IWXAPI api = creatWXApi(context);
        //有自定义类型，根据类型分享
        switch (shareWXType) {
            // Only the circle-of-friends scene gets a version check; every other scene drops to
            // default and is sent as requested. A failed check returns after the Toast, so nothing
            // is sent.
            case SHARE_2_CIRCLE_OF_FRIENDS:
                if (!supportShareCircleOfFriends(context)) {
                    Toast.makeText(context, "您的微信版本过低，不支持分享到朋友圈!", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                break;

        }
        //初始化一个 WXTextObject 对象
        WXTextObject textObj = new WXTextObject();
        // The same content string fills both the text object and the message description below.
        textObj.text = content;

        //用 WXTextObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = content;

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Example: at 1234567890123 ms the transaction is "text1234567890123".
        req.transaction = buildTransaction("text");   //transaction字段用于唯一标识一个请求
        req.message = msg;
        //分享的目标场景
        req.scene = shareWXType.getValue();

        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 分享小程序类型
     *
     * @param context
     * @param shareWXType         分享的目标类型
     * @param webpageUrl          兼容低版本的网页链接
     * @param userName            需要跳转的小程序的id
     * @param path                需要跳转的小程序页面路径
     * @param title               分享标题
     * @param description         分享描述
     * @param shareIcon4AppBrand  分享小程序显示的图标资源
     */
    public void shareAppBrand2WX(
            Context context,
            ElongShareWXType shareWXType,
            String webpageUrl,
            String userName,
            String path,
            String title,
            String description,
            int shareIcon4AppBrand) {
        // Same install gate as the other share methods: Toast and return, nothing sent.
        if (!installWeiXinApp(context)) {
            Toast.makeText(context, "未安装微信，不能进行分享!", Toast.LENGTH_SHORT).show();
            return;
        }
        IWXAPI api = creatWXApi(context);
        //有自定义类型，根据类型分享
        switch (shareWXType) {
            case SHARE_2_CIRCLE_OF_FRIENDS:
                if (!supportShareCircleOfFriends(context)) {
                    Toast.makeText(context, "您的微信版本过低，不支持分享到朋友圈!", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                break;

        }
        // Unlike shareWXMiniProgram, this variant keeps the caller's scene, circle of friends
        // included, and uses the one-argument API without wxAppId.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
        miniProgramObj.userName = userName;     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc

        // decodeResource returns null when the id cannot be decoded. The message is then sent
        // without thumbData instead of failing.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), shareIcon4AppBrand);
        if (bmp != null) {
            // Width is fixed at 150, and the height comes from CommonUtil.getHeightByScal given
            // that width and the source bitmap. The scaled copy, not the original, is serialized
            // into thumbData.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, CommonUtil.getInstance().getHeightByScal(150, bmp), true);
            msg.thumbData = CommonUtil.getInstance().bmpToByteArray(thumbBmp, true);      // 小程序消息封面图片
            // The source bitmap was decoded inside this method, so releasing it once the thumbnail
            // exists is this method's job.
            bmp.recycle();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Uses the "webpage" prefix, the same one the web shares use.
        req.transaction = buildTransaction("webpage");     // transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = shareWXType.getValue();
        api.sendReq(req);
    }

    /**
     * 分享小程序类型
     *
     * @param context
     * @param shareWXType         分享的目标类型
     * @param webpageUrl          兼容低版本的网页链接
     * @param userName            需要跳转的小程序的id
     * @param path                需要跳转的小程序页面路径
     * @param title               分享标题
     * @param description         分享描述
     * @param shareIcon4AppBrand  分享小程序显示的图标，方法内部会回收该Bitmap
     */
    public void shareAppBrand2WX(
            Context context,
            ElongShareWXType shareWXType,
            String webpageUrl,
            String userName,
            String path,
            String title,
            String description,
            Bitmap shareIcon4AppBrand) {
        // Same install gate as above. On this early return the caller's bitmap is not recycled.
        if (!installWeiXinApp(context)) {
            Toast.makeText(context, "未安装微信，不能进行分享!", Toast.LENGTH_SHORT).show();
            return;
        }
        IWXAPI api = creatWXApi(context);
        //有自定义类型，根据类型分享
        switch (shareWXType) {
            case SHARE_2_CIRCLE_OF_FRIENDS:
                if (!supportShareCircleOfFriends(context)) {
                    Toast.makeText(context, "您的微信版本过低，不支持分享到朋友圈!", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                break;

        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
        miniProgramObj.userName = userName;     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc
        // A null icon only omits thumbData; the mini-program message is still sent.
        if (shareIcon4AppBrand != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(shareIcon4AppBrand, 150, CommonUtil.getInstance().getHeightByScal(150, shareIcon4AppBrand), true);
            msg.thumbData = CommonUtil.getInstance().bmpToByteArray(thumbBmp, true);      // 小程序消息封面图片
            // Recycles the caller's bitmap, and only on the non-null path after the thumbnail has
            // been serialized. Once this method runs past the scene check, the caller must not
            // draw or reuse the bitmap.
            shareIcon4AppBrand.recycle();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Same "webpage" prefix as the resource-id variant.
        req.transaction = buildTransaction("webpage");     // transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = shareWXType.getValue();
        api.sendReq(req);
    }

    /**
     * 图片分享本地文件路径形式
     *
     * @param shareWXType
     * @param title
     * @param description
     * @param thumbImagePath
     */
    public void shareImage2WX(final Context context, final ElongShareWXType shareWXType, String title, String description, String thumbImagePath) {

        // Install gate: Toast and return before any API object or file decode.
        if (!installWeiXinApp(context)) {
            Toast.makeText(context, "未安装微信，不能进行分享!", Toast.LENGTH_SHORT).show();
            return;
        }
        IWXAPI api = creatWXApi(context);
        //有自定义类型，根据类型分享
        switch (shareWXType) {
            case SHARE_2_CIRCLE_OF_FRIENDS:
                if (!supportShareCircleOfFriends(context)) {
                    Toast.makeText(context, "您的微信版本过低，不支持分享到朋友圈!", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                break;

        }
        // 初始化一个WXImageObject对象
        WXImageObject imgObj = new WXImageObject();
        // 设置图片路径
        imgObj.imagePath = thumbImagePath;
        // 用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        // Title and description go on the message, while the image itself is referenced by path
        // through imgObj.
        msg.title = title;
        msg.description = description;
        // The same path is decoded again only to build the thumbnail. An unreadable path leaves
        // bitmap null, so the request still goes out with imagePath set but no thumbData.
        Bitmap bitmap = BitmapFactory.decodeFile(thumbImagePath);
        if (bitmap != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, CommonUtil.getInstance().getHeightByScal(150, bitmap), true);
            msg.thumbData = CommonUtil.getInstance().bmpToByteArray(thumbBmp, true);
            // This bitmap was decoded here and exists only for the thumbnail, so it is released
            // immediately.
            bitmap.recycle();
        }
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Example: "img" at 1234567890123 ms gives "img1234567890123".
        req.transaction = buildTransaction("img");   //transaction字段用于唯一标识一个请求
        req.message = msg;
        //分享的方式
        req.scene = shareWXType.getValue();
        // 调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 图片分享本地资源形式
     *
     * @param shareWXType
     * @param title
     * @param description
     * @param shareImageId
     */
    public void shareImage2WX(final Context context, final ElongShareWXType shareWXType, String title, String description, int shareImageId) {

        // Install gate, identical to the other image variants.
        if (!installWeiXinApp(context)) {
            Toast.makeText(context, "未安装微信，不能进行分享!", Toast.LENGTH_SHORT).show();
            return;
        }
        IWXAPI api = creatWXApi(context);
        //有自定义类型，根据类型分享
        switch (shareWXType) {
            case SHARE_2_CIRCLE_OF_FRIENDS:
                if (!supportShareCircleOfFriends(context)) {
                    Toast.makeText(context, "您的微信版本过低，不支持分享到朋友圈!", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                break;

        }
        //初始化资源资源为图片对象
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), shareImageId);
        //用 WXImageObject 对象初始化一个 WXMediaMessage 对象
        WXImageObject imgObj = new WXImageObject(bmp);
        // The image object was built from bmp before the thumbnail block below recycles bmp.
        // Moving that recycle above the WXImageObject constructor would give the constructor a
        // recycled bitmap.
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.title = title;
        msg.description = description;
        // If decoding failed, WXImageObject was still constructed with null; only the thumbnail
        // step is skipped here.
        if (bmp != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, CommonUtil.getInstance().getHeightByScal(150, bmp), true);
            msg.thumbData = CommonUtil.getInstance().bmpToByteArray(thumbBmp, true);
            // Releases the bitmap decoded by this method, after both the image object and the
            // thumbnail have used it.
            bmp.recycle();
        }
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Same "img" prefix as the path variant.
        req.transaction = buildTransaction("img");   //transaction字段用于唯一标识一个请求
        req.message = msg;
        //分享的目标场景
        req.scene = shareWXType.getValue();
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 图片分享Bitmap形式，方法内部会回收传入的bitmap
     *
     * @param context
     * @param shareWXType
     * @param title
     * @param description
     * @param shareImageBitmap
     */
    public void shareImage2WX(final Context context, final ElongShareWXType shareWXType, String title, String description, Bitmap shareImageBitmap) {

        // Install gate. On this early return, or when the circle-of-friends check fails, the
        // caller's bitmap is left unrecycled.
        if (!installWeiXinApp(context)) {
            Toast.makeText(context, "未安装微信，不能进行分享!", Toast.LENGTH_SHORT).show();
            return;
        }
        IWXAPI api = creatWXApi(context);
        //有自定义类型，根据类型分享
        switch (shareWXType) {
            case SHARE_2_CIRCLE_OF_FRIENDS:
                if (!supportShareCircleOfFriends(context)) {
                    Toast.makeText(context, "您的微信版本过低，不支持分享到朋友圈!", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                break;

        }
        //用WXImageObject对象初始化一个WXMediaMessage对象
        WXImageObject imgObj = new WXImageObject(shareImageBitmap);
        // As in the resource variant, the image object is created from the bitmap before the
        // recycle below.
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.title = title;
        msg.description = description;
        if (shareImageBitmap != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(shareImageBitmap, 150, CommonUtil.getInstance().getHeightByScal(150, shareImageBitmap), true);
            msg.thumbData = CommonUtil.getInstance().bmpToByteArray(thumbBmp, true);
            // Recycles the caller's bitmap, as the method doc says. From here on the caller's
            // reference is unusable.
            shareImageBitmap.recycle();
        }
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Same "img" prefix as the other image variants.
        req.transaction = buildTransaction("img");   //transaction字段用于唯一标识一个请求
        req.message = msg;
        //分享的目标场景
        req.scene = shareWXType.getValue();
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 音乐或者语音分享
     *
     * @param shareWXType
     * @param musicUrl
     * @param musicTitle
     * @param musicDesc
     */
    public void shareVoice2WX(final Context context, final ElongShareWXType shareWXType, String musicUrl, String musicTitle, String musicDesc, int drawableRes) {

        // Install gate: Toast and return, nothing sent.
        if (!installWeiXinApp(context)) {
            Toast.makeText(context, "未安装微信，不能进行分享!", Toast.LENGTH_SHORT).show();
            return;
        }
        IWXAPI api = creatWXApi(context);
        //有自定义类型，根据类型分享
        switch (shareWXType) {
            case SHARE_2_CIRCLE_OF_FRIENDS:
                if (!supportShareCircleOfFriends(context)) {
                    Toast.makeText(context, "您的微信版本过低，不支持分享到朋友圈!", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                break;

        }
        //初始化音乐对象
        WXMusicObject music = new WXMusicObject();
        // Only musicUrl is set; the music object's other fields keep their defaults.
        music.musicUrl = musicUrl;      //音乐链接
        //构造一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        // Attached through the field rather than the WXMediaMessage constructor; the message
        // carries the same object either way.
        msg.mediaObject = music;
        msg.title = musicTitle;
        msg.description = musicDesc;
        //设置缩略图
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), drawableRes);
        // The thumbnail comes from a drawable resource id. A resource that fails to decode leaves
        // thumbData unset.
        if (bmp != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, CommonUtil.getInstance().getHeightByScal(150, bmp), true);
            msg.thumbData = CommonUtil.getInstance().bmpToByteArray(thumbBmp, true);
            bmp.recycle();
        }
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Example: "music" at 1234567890123 ms gives "music1234567890123".
        req.transaction = buildTransaction("music");   //transaction字段用于唯一标识一个请求
        req.message = msg;
        //分享的目标场景
        req.scene = shareWXType.getValue();
        //调用api接口发送数据到微信
        api.sendReq(req);
    }


    /**
     * 类容为视频
     *
     * @param shareWXType
     * @param videoUrl
     * @param videoTitle
     * @param videoDesc
     */
    public void shareVideo2WX(final Context context, final ElongShareWXType shareWXType, String videoUrl, String videoTitle, String videoDesc, int drawableRes) {

        // Install gate: Toast and return, nothing sent.
        if (!installWeiXinApp(context)) {
            Toast.makeText(context, "未安装微信，不能进行分享!", Toast.LENGTH_SHORT).show();
            return;
        }
        IWXAPI api = creatWXApi(context);
        //有自定义类型，根据类型分享
        switch (shareWXType) {
            case SHARE_2_CIRCLE_OF_FRIENDS:
                if (!supportShareCircleOfFriends(context)) {
                    Toast.makeText(context, "您的微信版本过低，不支持分享到朋友圈!", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                break;

        }
        //初始化一个WXVideoObject，填写Url
        WXVideoObject video = new WXVideoObject();
        // Only videoUrl is filled on the video object.
        video.videoUrl = videoUrl;
        //用 WXVideoObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(video);
        // Title and description are set after the constructor has attached the video object.
        msg.title = videoTitle;
        msg.description = videoDesc;
        //设置缩略图
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), drawableRes);
        // Same 150-wide thumbnail path as the other resource-based shares. The decoded bitmap is
        // recycled right after serialization.
        if (bmp != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, CommonUtil.getInstance().getHeightByScal(150, bmp), true);
            msg.thumbData = CommonUtil.getInstance().bmpToByteArray(thumbBmp, true);
            bmp.recycle();
        }
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Example: "video" at 1234567890123 ms gives "video1234567890123".
        req.transaction = buildTransaction("video");   //transaction字段用于唯一标识一个请求
        req.message = msg;
        //分享的目标场景
        req.scene = shareWXType.getValue();
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 内容为网页的url
     *
     * @param shareWXType
     * @param webUrl
     * @param webTitle
     * @param webDesc
     */
    public void shareWeb2WX(final Context context, final ElongShareWXType shareWXType, String webUrl, String webTitle, String webDesc, int webDrawableRes) {
        // Install gate. The lite-package path of the resource-based shareWXMiniProgram also passes
        // through here.
        if (!installWeiXinApp(context)) {
            Toast.makeText(context, "未安装微信，不能进行分享!", Toast.LENGTH_SHORT).show();
            return;
        }
        IWXAPI api = creatWXApi(context);
        //有自定义类型，根据类型分享
        switch (shareWXType) {
            case SHARE_2_CIRCLE_OF_FRIENDS:
                if (!supportShareCircleOfFriends(context)) {
                    Toast.makeText(context, "您的微信版本过低，不支持分享到朋友圈!", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                break;

        }
        //初始化一个WXWebpageObject，填写Url
        WXWebpageObject webpage = new WXWebpageObject();
        // The web URL is the only field set on the page object.
        webpage.webpageUrl = webUrl;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = webTitle;
        msg.description = webDesc;
        //设置缩略图
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), webDrawableRes);
        // A resource id that fails to decode still sends the page, just with no thumbData.
        if (bmp != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, CommonUtil.getInstance().getHeightByScal(150, bmp), true);
            msg.thumbData = CommonUtil.getInstance().bmpToByteArray(thumbBmp, true);
            bmp.recycle();
        }
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Example: "webpage" at 1234567890123 ms gives "webpage1234567890123".
        req.transaction = buildTransaction("webpage");   //transaction字段用于唯一标识一个请求
        req.message = msg;
        //分享的目标场景
        req.scene = shareWXType.getValue();
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 内容为网页的url，传入自定义的事务ID
     *
     * @param shareWXType
     * @param webUrl
     * @param webTitle
     * @param webDesc
     * @param webTransction 自定义事务ID，为空时自动生成
     */
    public void shareCustomTranscactionWeb2WX(
            final Context context,
            final ElongShareWXType shareWXType,
            String webUrl,
            String webTitle,
            String webDesc,
            String webTransction,
            int webDrawableRes) {
        // Install gate: Toast and return, nothing sent.
        if (!installWeiXinApp(context)) {
            Toast.makeText(context, "未安装微信，不能进行分享!", Toast.LENGTH_SHORT).show();
            return;
        }
        IWXAPI api = creatWXApi(context);
        //有自定义类型，根据类型分享
        switch (shareWXType) {
            case SHARE_2_CIRCLE_OF_FRIENDS:
                if (!supportShareCircleOfFriends(context)) {
                    Toast.makeText(context, "您的微信版本过低，不支持分享到朋友圈!", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                break;

        }
        //初始化一个WXWebpageObject，填写Url
        WXWebpageObject webpage = new WXWebpageObject();
        // The body matches the resource-id shareWeb2WX; only the transaction handling below
        // differs.
        webpage.webpageUrl = webUrl;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = webTitle;
        msg.description = webDesc;
        //设置缩略图
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), webDrawableRes);
        // The thumbnail is decoded from the resource, scaled to width 150 and serialized, and the
        // decoded source is then recycled.
        if (bmp != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, CommonUtil.getInstance().getHeightByScal(150, bmp), true);
            msg.thumbData = CommonUtil.getInstance().bmpToByteArray(thumbBmp, true);
            bmp.recycle();
        }
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction字段用于唯一标识一个请求
        req.transaction = TextUtils.isEmpty(webTransction) ? buildTransaction("webpage") : webTransction;
        // The transaction chosen just above is the caller's webTransction whenever it is
        // non-empty. For null or "" it is generated: "" gives "webpage1234567890123" at
        // 1234567890123 ms, while "order-42" is kept as it is.
        req.message = msg;
        //分享的目标场景
        req.scene = shareWXType.getValue();
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 内容为网页的url
     *
     * @param shareWXType
     * @param webUrl
     * @param webTitle
     * @param webDesc
     * @param webDrawableBitmap 缩略图，方法内部会回收该Bitmap
     */
    public void shareWeb2WX(final Context context, final ElongShareWXType shareWXType, String webUrl, String webTitle, String webDesc, Bitmap webDrawableBitmap) {
        // Install gate. The Bitmap-based shareWXMiniProgram in the lite package routes here, so
        // its cover bitmap is recycled below.
        if (!installWeiXinApp(context)) {
            Toast.makeText(context, "未安装微信，不能进行分享!", Toast.LENGTH_SHORT).show();
            return;
        }
        IWXAPI api = creatWXApi(context);
        //有自定义类型，根据类型分享
        switch (shareWXType) {
            case SHARE_2_CIRCLE_OF_FRIENDS:
                if (!supportShareCircleOfFriends(context)) {
                    Toast.makeText(context, "您的微信版本过低，不支持分享到朋友圈!", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                break;

        }
        //初始化一个WXWebpageObject，填写Url
        WXWebpageObject webpage = new WXWebpageObject();
        // The web URL is the only field set on the page object.
        webpage.webpageUrl = webUrl;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = webTitle;
        msg.description = webDesc;
        //设置缩略图
        if (webDrawableBitmap != null) {
            // A null bitmap skips this block, so no thumbData is set and nothing is recycled.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(webDrawableBitmap, 150, CommonUtil.getInstance().getHeightByScal(150, webDrawableBitmap), true);
            msg.thumbData = CommonUtil.getInstance().bmpToByteArray(thumbBmp, true);
            // Recycles the caller's bitmap after the scaled copy has been serialized.
            webDrawableBitmap.recycle();
        }
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Always a generated "webpage" transaction; use shareCustomTranscactionWeb2WX to supply
        // your own.
        req.transaction = buildTransaction("webpage");   //transaction字段用于唯一标识一个请求
        req.message = msg;
        //分享的目标场景
        req.scene = shareWXType.getValue();
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 内容为网页的url，传入自定义的事务ID，缩略图为Bitmap
     *
     * @param shareWXType
     * @param webUrl
     * @param webTitle
     * @param webDesc
     * @param webTransction 自定义事务ID，为空时自动生成
     * @param webDrawableBitmap 缩略图，方法内部会回收该Bitmap
     */
    public void shareCustomTranscactionWeb2WX(
            final Context context,
            final ElongShareWXType shareWXType,
            String webUrl,
            String webTitle,
            String webDesc,
            String webTransction,
            Bitmap webDrawableBitmap) {
        // Install gate. On this early return, or when the circle-of-friends check fails, the
        // caller's bitmap is not recycled.
        if (!installWeiXinApp(context)) {
            Toast.makeText(context, "未安装微信，不能进行分享!", Toast.LENGTH_SHORT).show();
            return;
        }
        IWXAPI api = creatWXApi(context);
        //有自定义类型，根据类型分享
        switch (shareWXType) {
            case SHARE_2_CIRCLE_OF_FRIENDS:
                if (!supportShareCircleOfFriends(context)) {
                    Toast.makeText(context, "您的微信版本过低，不支持分享到朋友圈!", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                break;

        }
        //初始化一个WXWebpageObject，填写Url
        WXWebpageObject webpage = new WXWebpageObject();
        // The body matches the Bitmap shareWeb2WX apart from the transaction choice.
        webpage.webpageUrl = webUrl;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = webTitle;
        msg.description = webDesc;
        //设置缩略图
        if (webDrawableBitmap != null) {
            // The thumbnail is scaled to width 150 from the caller's bitmap. The original is
            // recycled right after.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(webDrawableBitmap, 150, CommonUtil.getInstance().getHeightByScal(150, webDrawableBitmap), true);
            msg.thumbData = CommonUtil.getInstance().bmpToByteArray(thumbBmp, true);
            // The caller's bitmap is unusable after this line.
            webDrawableBitmap.recycle();
        }
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction字段用于唯一标识一个请求
        req.transaction = TextUtils.isEmpty(webTransction) ? buildTransaction("webpage") : webTransction;
        // The transaction is webTransction if non-empty, else one generated from "webpage" plus
        // the current milliseconds. For example, null gives "webpage1234567890123".
        req.message = msg;
        //分享的目标场景
        req.scene = shareWXType.getValue();
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 分享小程序类型，包名为com.elong.app.lite时改为分享网页
     *
     * @param context
     * @param shareWXType      分享的目标类型
     * @param webpageUrl       兼容低版本的网页链接
     * @param miniProgramId    需要跳转的小程序的id
     * @param miniProgramPath  需要跳转的小程序页面路径
     * @param miniProgramTitle 分享标题
     * @param miniProgramDesc  分享描述
     */
    public void shareWXMiniProgram(Context context,
                                   ElongShareWXType shareWXType,
                                   String webpageUrl,
                                   String miniProgramId,
                                   String miniProgramPath,
                                   String miniProgramTitle,
                                   String miniProgramDesc, Bitmap miniProgramConver) {
        // Install check comes first, so the lite branch below never runs without WeChat.
        if (!installWeiXinApp(context)) {
            Toast.makeText(context, "未安装微信，不能进行分享!", Toast.LENGTH_SHORT).show();
            return;
        }
        // In the lite package the mini-program share becomes a web share. webpageUrl is the link,
        // and the cover goes to the Bitmap shareWeb2WX, which recycles it, while the mini-program
        // path below never calls recycle on it. The scene passes through unchanged on that branch,
        // so circle of friends stays possible there.
        if (AppInfoUtil.getPkgName(context).equals("com.velralio.app.lite")){
            shareWeb2WX(context, shareWXType, webpageUrl, miniProgramTitle, miniProgramDesc, miniProgramConver);
            return;
        }
        // Uses this instance's wxAppId. On the getInstance instance that value is null.
        IWXAPI api = creatWXApi(context, wxAppId);
        //有自定义类型，根据类型分享
        switch (shareWXType) {
            //分享到收藏改为分享给朋友
            case SHARE_2_FAVORITE:
                // Favorites is sent as a session share.
                shareWXType = ElongShareWXType.SHARE_2_SESSION;
                break;
            // The version check still runs and can abort with a Toast. When it passes, the scene
            // is rewritten to session, so this path never targets circle of friends.
            case SHARE_2_CIRCLE_OF_FRIENDS:
                if (!supportShareCircleOfFriends(context)) {
                    Toast.makeText(context, "您的微信版本过低，不支持分享到朋友圈!", Toast.LENGTH_SHORT).show();
                    return;
                }
                shareWXType = ElongShareWXType.SHARE_2_SESSION;

                break;
            //默认为朋友
            default:
                // Any other scene also becomes session. After this switch every request that
                // reaches sendReq uses SHARE_2_SESSION.
                shareWXType = ElongShareWXType.SHARE_2_SESSION;
                break;

        }
        // The same mini-program payload as shareAppBrand2WX, but sent with the app-specific API
        // and a forced session scene.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
        miniProgramObj.userName = miniProgramId;     // 小程序原始id
        miniProgramObj.path = miniProgramPath;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = miniProgramTitle;                    // 小程序消息title
        msg.description = miniProgramDesc;               // 小程序消息desc

        // The cover goes through bmpToByteArrayCustomSize with 120 and true, instead of the
        // 150-wide scaling used elsewhere. A null cover just omits thumbData.
        if (miniProgramConver != null) {
            msg.thumbData = CommonUtil.getInstance().bmpToByteArrayCustomSize(miniProgramConver, 120, true);      // 小程序消息封面图片
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Uses the "webpage" prefix, like the other mini-program and web shares.
        req.transaction = buildTransaction("webpage");     // transaction字段用于唯一标识一个请求
        req.message = msg;
        // 目前支持会话
        req.scene = shareWXType.getValue();
        // The API from creatWXApi(context, wxAppId) sends the request.
        api.sendReq(req);
    }

    /**
     * 分享小程序类型，包名为com.elong.app.lite时改为分享网页
     *
     * @param context
     * @param shareWXType            分享的目标类型
     * @param webpageUrl             兼容低版本的网页链接
     * @param miniProgramId          需要跳转的小程序的id
     * @param miniProgramPath        需要跳转的小程序页面路径
     * @param miniProgramTitle       分享标题
     * @param miniProgramDesc        分享描述
     * @param miniProgramConverResID 封面图片资源
     */
    public void shareWXMiniProgram(Context context,
                                   ElongShareWXType shareWXType,
                                   String webpageUrl,
                                   String miniProgramId,
                                   String miniProgramPath,
                                   String miniProgramTitle,
                                   String miniProgramDesc, int miniProgramConverResID) {
        // Install gate: Toast and return, nothing sent.
        if (!installWeiXinApp(context)) {
            Toast.makeText(context, "未安装微信，不能进行分享!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The lite package delegates to the resource-id shareWeb2WX, which decodes
        // miniProgramConverResID itself and keeps the caller's scene.
        if (AppInfoUtil.getPkgName(context).equals("com.velralio.app.lite")){
            shareWeb2WX(context, shareWXType, webpageUrl, miniProgramTitle, miniProgramDesc, miniProgramConverResID);
            return;
        }
        // Uses this instance's wxAppId. On the getInstance instance that value is null.
        IWXAPI api = creatWXApi(context, wxAppId);
        //有自定义类型，根据类型分享
        switch (shareWXType) {
            //分享到收藏改为分享给朋友
            case SHARE_2_FAVORITE:
                // Favorites is sent as a session share.
                shareWXType = ElongShareWXType.SHARE_2_SESSION;
                break;
            // The circle-of-friends case can still abort on an old WeChat version. Otherwise it is
            // turned into a session share.
            case SHARE_2_CIRCLE_OF_FRIENDS:
                if (!supportShareCircleOfFriends(context)) {
                    Toast.makeText(context, "您的微信版本过低，不支持分享到朋友圈!", Toast.LENGTH_SHORT).show();
                    return;
                }
                shareWXType = ElongShareWXType.SHARE_2_SESSION;

                break;
            //默认为朋友
            default:
                // Every remaining scene becomes session too, so sendReq always receives
                // SHARE_2_SESSION.
                shareWXType = ElongShareWXType.SHARE_2_SESSION;
                break;

        }
        // The same mini-program payload as the Bitmap overload.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
        miniProgramObj.userName = miniProgramId;     // 小程序原始id
        miniProgramObj.path = miniProgramPath;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = miniProgramTitle;                    // 小程序消息title
        msg.description = miniProgramDesc;               // 小程序消息desc

        // The cover is decoded here and handed to the custom-size helper with 120 and true. A
        // failed decode leaves thumbData unset, and this method never calls recycle on it.
        Bitmap miniProgramConver = BitmapFactory.decodeResource(context.getResources(), miniProgramConverResID);
        if (miniProgramConver != null) {
            msg.thumbData = CommonUtil.getInstance().bmpToByteArrayCustomSize(miniProgramConver,120,true);      // 小程序消息封面图片
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Uses the "webpage" prefix, like the Bitmap overload.
        req.transaction = buildTransaction("webpage");     // transaction字段用于唯一标识一个请求
        req.message = msg;
        // 目前支持会话
        req.scene = shareWXType.getValue();
        // Sent through the API created with wxAppId.
        api.sendReq(req);
    }

    /**
     * 打开微信小程序
     *
     * @param context
     * @param miniProgramId
     * @param miniProgramPath
     * @param miniProgramType
     */
    public void appOpenMimiprogram(Context context, String miniProgramId, String miniProgramPath, OpenMiniProgramType miniProgramType) {
        // Install gate: Toast and return, nothing launched.
        if (!installWeiXinApp(context)) {
            Toast.makeText(context, "未安装微信，不能进行分享!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The only non-share method here that uses wxAppId.
        IWXAPI api = creatWXApi(context, wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramId;
        req.path = miniProgramPath;
        // A null type defaults to MINIPTOGRAM_TYPE_RELEASE, so a call with null behaves like one
        // that passes release explicitly. A non-null type is kept as given.
        miniProgramType = miniProgramType == null ? OpenMiniProgramType.MINIPTOGRAM_TYPE_RELEASE : miniProgramType;
        req.miniprogramType = miniProgramType.getValue();

        // No transaction is set on this launch request.
        api.sendReq(req);
    }

    /**
     * 打开微信内部WebView
     *
     * @param context
     * @param url
     */
    public void openWeixinWebviewByUrl(Context context, String url) {
        // Install gate: Toast and return before the try block.
        if (!installWeiXinApp(context)) {
            Toast.makeText(context, "未安装微信，不能打开!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Any exception from creating the API, building the request or sending it is caught
            // below and only printed. The caller gets no return value or exception either way.
            IWXAPI api = creatWXApi(context);
            OpenWebview.Req req = new OpenWebview.Req();
            req.url = url;
            api.sendReq(req);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * 微信授权
     *
     * @param context
     * @param scope
     * @param state
     * @param transaction
     */
    public void sendWxAuth(Context context, String scope, String state, String transaction) {
        // Install gate: Toast and return, no auth request.
        if (!installWeiXinApp(context)) {
            Toast.makeText(context, "未安装微信，不能进行认证!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses the one-argument API without this instance's wxAppId.
        IWXAPI api = creatWXApi(context);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        req.state = state;
        // The caller's transaction is used exactly as given; buildTransaction is not applied here.
        req.transaction = transaction;
        // scope and state are forwarded without any checks in this method.
        api.sendReq(req);
    }

    /**
     * 微信支付
     *
     * @param context
     * @param partnerId
     * @param prepayId
     * @param nonceStr
     * @param timeStamp
     * @param packageValue
     * @param sign
     */
    public void sendWxPayRequest(Context context, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign) {
        // Install gate: Toast and return, no payment request.
        if (!installWeiXinApp(context)) {
            Toast.makeText(context, "未安装微信，不能进行支付!", Toast.LENGTH_SHORT).show();
            return;
        }
        PayReq request = new PayReq();
        // The app id comes from ElongWxUtil's static getter, not from this instance's wxAppId.
        request.appId = ElongWxUtil.getWxAppId();
        // The partner, prepay, nonce, timestamp, package and sign values are copied verbatim.
        // Nothing here builds or checks the signature.
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.packageValue = packageValue;
        request.sign = sign;
        // The API is created first, then registration runs through the context variant immediately
        // before sendReq. This is the only method here that registers as part of sending.
        IWXAPI iwxapi = creatWXApi(context);
        registerApp(context);
        // No transaction is set on the payment request.
        iwxapi.sendReq(request);
    }

    /**
     * Appends the current epoch milliseconds to type. For example, "img" at 1234567890123 ms gives
     * "img1234567890123", and a null type yields just "1234567890123". Two calls with the same
     * type in the same millisecond return equal strings.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
