/*
 * Singleton facade that forwards each of its patch calls to one RobustManager through
 * HotfixInterface, so callers never touch the implementation. The instance is created lazily, on
 * the first getInstance call.
 */
package com.velralio.cloud.hotfix;

import android.content.Context;

import com.velralio.cloud.entity.CloudInfo;
import com.velralio.cloud.hotfix.entity.PatchInfo;
import com.velralio.cloud.hotfix.robust.RobustManager;

public class HotFixManager {
	private static final String TAG = "HotFixManager";
	
	private HotfixInterface robust;
	private HotFixManager (){
		robust = new RobustManager();
	}
	
	public static HotFixManager getInstance() {
		return HotfixManagerHolder.INSTANCE;
	}
	
	/**
	 * Holder-class idiom: the JVM initializes INSTANCE exactly once, when this nested class is
	 * first accessed, with no explicit locking.
	 */
	private static class HotfixManagerHolder {
		private static final HotFixManager INSTANCE = new HotFixManager();
	}

	
	/** 
	 * 系统进程启动后，patch修改
	 * 参数context：ApplicationContext
	 */
	public void patch(Context context){
		robust.patch(context,null);
	}
	
	/** 
	 * 参数context：ApplicationContext 
	 * 持有context的引用直到所有补丁流程完毕，在处理patch过程中新启进程需要手动传入
	 * cloudInfo：接受云端消息体
	 * **/
	public void checkParam(Context context,CloudInfo cloudInfo){
		robust.checkParam(context,cloudInfo);
	}
	
	/** 
	 * 云端没有对应消息的时候，调用获取patch信息
	 * 参数context：ApplicationContext
	 * */
	public void pull(Context context){
		robust.getNetPatchInfo(context);
	}
	
	/**
	 * 处理error的接口
	 * 参数context：应用CONTEXT
	 * 参数patchInfo：对应错误的补丁对象
	 * 参数errorType：错误类型
	 * 参数errorMsg：错误信息
	 * **/
	public void patchError(Context context, PatchInfo patchInfo, int errorType,String errorMsg){
		robust.patchError(context, patchInfo, errorType,errorMsg);
	}

}
