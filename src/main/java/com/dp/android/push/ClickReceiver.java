/*
 * Handles the broadcast sent when a push notification is clicked. It takes the inner intent
 * carried in the broadcast, records analytics for it, reports the click to two server endpoints,
 * and then starts that inner intent as an activity. Both reports are built as JSON requests,
 * handed to JSONHttpJavaThread objects and started; their callbacks only show debug toasts. When
 * the message's activeid is empty, both reports are skipped, but the analytics and the activity
 * start still happen.
 */
package com.dp.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.JSONHttpJavaThread;
import com.dp.android.elong.JSONInterfaceManager;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.interfaces.HttpResponseHandler;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;
import com.velralio.utils.StringUtils;

/**
 * 点击信备时进行的处理
 */

public class ClickReceiver extends BroadcastReceiver{
	/**
	 * Task ids passed as the first argument to JSONHttpJavaThread: 0 tags the opened-message
	 * feedback and 1 tags the read-state update.
	 */
	private static final int TASK_OPEN_MSG = 0;
	private static final int TASK_SET_MSG_STATE = 1;
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// The intent that GeTuiPushReceiver put in this notification's broadcast is the one
		// reported and started, so a click without one does nothing.
		final Intent in = intent.getParcelableExtra("receiverIntent");
		if(in != null){
			
		    
		    // Called before any event below is recorded and before the activity is started.
		    MVTTools.setCH("pushstart");
		    
		    // Analytics are recorded only when pushId or msgId is non-empty. A missing one is sent
		    // as an empty string, so the payload always carries both keys: pushId "p7" with no
		    // msgId gives pushId "p7" and msgId "".
		    if(!TextUtils.isEmpty(in.getStringExtra("pushId")) || !TextUtils.isEmpty(in.getStringExtra("msgId"))){
		        InfoEvent informationEvent = new InfoEvent();
		        JSONObject object = new JSONObject();
		        
		        if(!TextUtils.isEmpty(in.getStringExtra("pushId"))){
		            object.put("pushId", in.getStringExtra("pushId"));
		        }else{
		            object.put("pushId", "");
		        }
		        
		        if(!TextUtils.isEmpty(in.getStringExtra("msgId"))){
		            object.put("msgId", in.getStringExtra("msgId"));
		        }else{
		            object.put("msgId", "");
		        }
 
		        informationEvent.put("etinf", object.toJSONString());
    	        MVTTools.recordInfoEvent("PushMessagePage", "el_notification_push", informationEvent);
    	        MVTTools.recordClickEvent("PushMessagePage", "el_notification_push");
		    } 
		    
			// custom: 根据报文内容转跳指定页面
			responsePushMessageResult(context, in.getStringExtra("activeid"),in.getStringExtra("msgId"));
			// Gated on the same activeid as the feedback call above, so an empty activeid skips
			// both requests.
			pushMessageReadState(context, in.getStringExtra("activeid"));
			
			// A later click on the same notification adds the same category and flag again, which
			// has no further effect.
			in.addCategory("android.intent.category.LAUNCHER");
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// FLAG_ACTIVITY_NEW_TASK is added first because an activity started from a receiver's
			// context, which is not an Activity, needs a new task.
			context.startActivity(in);
		}
	}
	
	/***
	 * 消息读取状态
	 * @param context
	 * @param activeid
	 */
	private static void pushMessageReadState(final Context context,String activeid){
		// An Exception thrown while the request is built or started is printed and swallowed, so
		// it does not stop onReceive from starting the activity.
		try {
			
			if(StringUtils.isEmptyJSONString(activeid)){
				return;
			}
			// 封装JSON
			JSONObject jsonReq = JSONInterfaceManager.buildPublicJSONV3();
			// cardNo is sent only for a logged-in user; appending "" turns the card number into a
			// string.
			if (User.getInstance().isLogin()) {
				jsonReq.put("cardNo", User.getInstance().getCardNo() + "");
			}
			jsonReq.put("messageId", activeid);
			
			JSONHttpJavaThread jsonThread = new JSONHttpJavaThread(TASK_SET_MSG_STATE,AppConstants.SERVER_URL_NEWMYELONG, "setUserMessageState",
		                jsonReq, new HttpResponseHandler() {
		
		            @Override
		            public void onNetworkComplate(final Object... netResult) {
		                // The toast shows only when the debug switch is on and the callback
		                // receives at least one result value.
		                if(IConfig.getDebugOn() && netResult != null && netResult.length > 0){
		                    Toast.makeText(context, "已读状态已成功传给服务器（Debug开关关闭，则不显示此消息）", Toast.LENGTH_SHORT).show();
		                }
		                
		            }
		        }, JSONHttpJavaThread.Method.POST);
			jsonThread.start();

			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 消息状态回传
	 */
	private void responsePushMessageResult(final Context context,String activeid,String msgid){
	    try {

	        if(StringUtils.isEmptyJSONString(activeid)){
	            return;
	        }
	        // 封装JSON
	        JSONObject jsonReq = JSONInterfaceManager.buildPublicJSONV3();
	        
	        // Fixed codes sent with every feedback request. msgId may be null here, since only
	        // activeid is checked.
	        jsonReq.put("actionType",  "6");
	        jsonReq.put("activeId",  activeid);
	        jsonReq.put("msgId",  msgid);
	        jsonReq.put("channel",  "1");
	        
	        JSONHttpJavaThread jsonThread = new JSONHttpJavaThread(TASK_OPEN_MSG,AppConstants.SERVER_URL_MESSAGECENTER, "feedback",
	                jsonReq, new HttpResponseHandler() {

	            @Override
	            public void onNetworkComplate(final Object... netResult) {
	                if(IConfig.getDebugOn() && netResult != null && netResult.length > 0){
	                    Toast.makeText(context, "已打开状态回传至服务器（Debug开关关闭，则不显示此消息）", Toast.LENGTH_SHORT).show();
	                }
	            }
	        }, JSONHttpJavaThread.Method.POST);
	        jsonThread.start();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    
	}

}
