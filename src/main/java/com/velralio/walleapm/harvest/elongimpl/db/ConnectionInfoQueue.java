/*
 * Queues network-log messages in the database and uploads each one as its own request on a single
 * background thread. recordConnectionInfo and send both submit work through doSyncWork, so
 * inserts, trimming, send passes and completion updates run one at a time in submission order. All
 * of this work is skipped while the queue is frozen or the server has disallowed saving; both
 * flags live in SharedPreferences. If three passes in a row find a pending message equal to one
 * from the previous pass, freeze wipes the table and stops all work for three hours.
 */
package com.velralio.walleapm.harvest.elongimpl.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.crash.utils.ElongActiveChecker;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.walleapm.WalleContext;
import com.velralio.walleapm.exception.DuplicateReportException;
import com.velralio.walleapm.harvest.elongimpl.ApmConfig;
import com.velralio.walleapm.harvest.elongimpl.bean.ConnectionInfo;
import com.velralio.walleapm.harvest.elongimpl.req.ApmApi;
import com.velralio.walleapm.harvest.elongimpl.req.ElongNetMesInfoReq;
import com.velralio.walleapm.harvest.elongimpl.req.UploadService;
import com.velralio.walleapm.utils.MD5;
import com.velralio.walleapm.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConnectionInfoQueue {
	/**
	 * Values of ConnectionInfo's SendFlag: a row goes from 0 to 1 in onSendReady and from 1 to 2
	 * in onSendComplete.
	 */
	public static final int SEND_UNSEND = 0;//未发送
	public static final int SEND_SENDING = 1;//发送中
	public static final int SEND_SEND = 2;//已发送

	private ConnectionInfoAccessDao mConnectionInfoAccessDao;
	private ExecutorService mExeService;

	public ConnectionInfoQueue(ConnectionInfoAccessDao connectionInfoAccessDao) {
		// One worker thread keeps every database read and write in submission order.
		mExeService = Executors.newSingleThreadExecutor();
		this.mConnectionInfoAccessDao = connectionInfoAccessDao;
	}

	public void recordConnectionInfo(final String message) {
		this.doSyncWork(new Runnable() {
			@Override
			public void run() {
				mConnectionInfoAccessDao.insert(message);
				mConnectionInfoAccessDao.checkCountAndClear();
			}
		});

		// Submitted after the insert, so the insert and trimming finish before the pass that may
		// upload the new row.
		send();
	}

	public void doSyncWork(Runnable work) {
		final Runnable runnable = work;
		mExeService.submit(new Runnable() {

			@Override
			public void run() {
				// The freeze check runs when the work executes, not when it is submitted, so work
				// queued before a freeze is dropped and not retried.
				if (!isFreezed()) {
					runnable.run();

				}
			}
		});
	}

	/**
	 * Holds the server's last allowSave answer. It starts true for each new instance and only
	 * decides whether SharedPreferences needs writing.
	 */
	private boolean isAllowed = true;// 用于控制是否保存上传数据
	/**
	 * Counts consecutive send passes that found a duplicate; a clean pass or freeze resets it to
	 * 0.
	 */
	private int duplicateErrorCount = 0;// 重复计数，用于冻结
	/**
	 * 3 * 60 * 60 * 1000 = 10,800,000 ms.
	 */
	private static final int FREEZE_TIME = 3 * 60 * 60 * 1000;// 默认冻结3小时
	/**
	 * Rows uploaded by the most recent pass, compared by message text in the next pass.
	 */
	private List<ConnectionInfo> lastSendRecord = new ArrayList<>();

	private boolean isFreezed() {
		SharedPreferences sp = WalleContext.getContext().getSharedPreferences(ApmConfig.getSharePrefName(),
                Context.MODE_PRIVATE);
		boolean freeze = sp.getBoolean("freeze", false);
		if(freeze){
			long frezzTimeStamp = sp.getLong("freezeTimeStamp", 0);
			// A missing freezeTimeStamp reads as 0, which makes the elapsed time huge, so the
			// freeze lifts at once.
			long time = System.currentTimeMillis() - frezzTimeStamp;
			if (time > FREEZE_TIME) {
				freeze = false;
				sp.edit().putBoolean("freeze", false).commit();
			}
		}

		// 是否允许保存
		boolean allowSave = sp.getBoolean("allowSave", true);
		return !allowSave || freeze;
	}

	private void freeze() {
		SharedPreferences sp = WalleContext.getContext().getSharedPreferences(ApmConfig.getSharePrefName(),
                Context.MODE_PRIVATE);
		sp.edit().putBoolean("freeze", true).commit();
		sp.edit().putLong("freezeTimeStamp", System.currentTimeMillis()).commit();

		LogWriter.logException("WalleApm", 0, new DuplicateReportException("Process:"
				+ ApmConfig.getCurProcessName(WalleContext.getContext()) + "{total="
				+ mConnectionInfoAccessDao.count() + ",unsend="
				+ mConnectionInfoAccessDao.unSendCount() + ",sending="
				+ mConnectionInfoAccessDao.sendingCount() + ",background:"
				+ ElongActiveChecker.getBackGroudTimeStamp()+"}"));
		// Clearing the table and the last batch means the queue starts empty when the freeze
		// lifts.
		mConnectionInfoAccessDao.clear();
		lastSendRecord.clear();
		duplicateErrorCount = 0;
	}

	public void send() {
        this.doSyncWork(new Runnable() {

            @Override
            public void run() {
                try{
                    // With no network the pass touches no row, so pending rows wait for a later
                    // send().
                    if (!NetUtils.isNetworkReady(WalleContext.getContext())) {
                        return;
                    }

                    List<ConnectionInfo> unSendInfos = mConnectionInfoAccessDao.getUnSendInfos();
                    if (unSendInfos == null || unSendInfos.isEmpty()) {
                        return;
                    }

                    // 检查数据里有与发送过的数据有重复的，则次数加一
                    boolean duplicateFounded = false;
                    for (ConnectionInfo connectionInfo : unSendInfos) {
                        for (ConnectionInfo lastInfo : lastSendRecord) {
                            if (!connectionInfo.getMessage().equals(lastInfo.getMessage())){
                                continue;
                            }

                            // 发送中且已发送超时，不计为重复
                            if (ConnectionInfoQueue.SEND_SENDING == getIntValue(connectionInfo.getSendFlag())
                                    && getLongValue(connectionInfo.getSendTimeStamp()) != 0
                                    && System.currentTimeMillis()-getLongValue(connectionInfo.getSendTimeStamp()) >= 130000L) {
                                break;
                            }

                            duplicateErrorCount++;
                            duplicateFounded = true;
                            // At most one duplicate is counted per pass, however many rows match.
                            break;
                        }

                        if (duplicateFounded){
                            break;
                        }
                    }

                    // Example: three passes in a row that find duplicates raise the count to 1, 2,
                    // then 3, and the third calls freeze; any clean pass in between resets it to
                    // 0.
                    if (!duplicateFounded) {
                        duplicateErrorCount = 0;

                    }else if( duplicateErrorCount >= 3){
                        freeze();
                        return;

                    }

                    // A backlog larger than the configured limit is logged and the whole table is
                    // deleted instead of uploaded.
                    if (unSendInfos.size() > ApmConfig.getMaxInfoCount()) {
                        LogWriter.logException("WalleApm", 0,
                                new DuplicateReportException("Process:"
                        + ApmConfig.getCurProcessName(WalleContext.getContext()) + "{total="
                        + mConnectionInfoAccessDao.count() + ",unsend="
                        + mConnectionInfoAccessDao.unSendCount() + ",sending="
                        + mConnectionInfoAccessDao.sendingCount()+ ",background:"
                        + ElongActiveChecker.getBackGroudTimeStamp() + "}"));
                        mConnectionInfoAccessDao.clear();
                        return;
                    }

                    // Replaced only after the checks pass, so a pass that returns early keeps the
                    // previous batch for comparison.
                    lastSendRecord.clear();
                    lastSendRecord.addAll(unSendInfos);

                    for (ConnectionInfo connectionInfo : unSendInfos) {
                        ElongNetMesInfoReq req = new ElongNetMesInfoReq();
                        // Identical messages get the same logId.
                        req.logId = MD5.getMD5Str(connectionInfo.getMessage());
                        req.logType = "network";
                        req.log =  connectionInfo.getMessage();
                        req.time = "0";
                        req.process = "" + ApmConfig.getCurProcessName(WalleContext.getContext());
                        // The row travels on the request as its tag and is read back in
                        // onTaskPost.
                        req.setTag(connectionInfo);
                        req.setUpdataGzip(true);

                        // Marked sending before the request, so later passes skip this row for
                        // 130000 ms even if no response arrives.
                        mConnectionInfoAccessDao.onSendReady(connectionInfo);
                        UploadService.requestHttp(
                                req,
                                ApmApi.applog,
                                StringResponse.class, new IResponseCallback() {

                                    @Override
                                    public void onTaskTimeoutMessage(ElongRequest request) {

                                    }

                                    @Override
                                    public void onTaskReady(ElongRequest request) {

                                    }

                                    @Override
                                    public void onTaskPost(ElongRequest request, IResponse<?> iResponse) {
                                        try {
                                            // 获取返回值，如果服务器上标记allowSave为false，则记录，当前不再保存数据
                                            String response = ((StringResponse) iResponse).getContent();
                                            // fastjson's getBooleanValue gives false when the key
                                            // is absent, so a response without allowSave turns
                                            // saving off.
                                            boolean allowSave = JSON.parseObject(response)
                                                    .getBooleanValue("allowSave");
                                            // XOR is true only when the value changed, so
                                            // SharedPreferences is written only on a change.
                                            if (isAllowed ^ allowSave) {
                                                isAllowed = allowSave;
                                                SharedPreferences sp = WalleContext.getContext().getSharedPreferences(
                                                        ApmConfig.getSharePrefName(), Context.MODE_PRIVATE);
                                                sp.edit().putBoolean("allowSave", allowSave).commit();
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Reached even when the body failed to parse, because that
                                        // exception is caught above.
                                        Object tag = request.getRequestOption().getTag();
                                        if (tag == null) {
                                            return;
                                        }

                                        final ConnectionInfo connInfo = (ConnectionInfo) tag;
                                        // Goes through doSyncWork so the update runs on the queue
                                        // thread in order with other database work; it is dropped
                                        // if the queue is frozen by then.
                                        doSyncWork(new Runnable() {
                                            @Override
                                            public void run() {
                                                mConnectionInfoAccessDao.onSendComplete(connInfo);
                                            }
                                        });

                                    }

                                    @Override
                                    public void onTaskError(ElongRequest request, NetFrameworkError error) {

                                    }

                                    @Override
                                    public void onTaskDoing(ElongRequest request) {
                                    }

                                    @Override
                                    public void onTaskCancel(ElongRequest request) {

                                    }
                                }
                        );
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

	}

    /**
     * Null becomes 0, so comparing the flag does not unbox null.
     */
    private int getIntValue(Integer integer) {
        if (integer == null) {
            return 0;
        }

        return integer;
    }

    /**
     * Null becomes 0, which the duplicate check treats as having no send time.
     */
    private long getLongValue(Long longs) {
        if (longs == null) {
            return 0;
        }

        return longs;
    }
}
