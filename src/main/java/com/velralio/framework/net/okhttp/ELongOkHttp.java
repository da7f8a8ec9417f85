/*
 * Wraps one shared OkHttpClient and schedules requests through it. Until setLanchEnd, only
 * QUEUE_LEVEL_IMMEDIATE requests run; the rest wait in lanchWaitList and are replayed on a worker
 * thread afterwards. In weak-network mode, requests to non-low-level URLs raise highLevelCount,
 * and low-level ones queue in waitList while that count is above zero; each finished request
 * lowers the count and calls startLowLevelReq to drain the queue. Each request is built, announced
 * to its callback on the UI thread, run on a background thread, and its bytes or error handed back
 * through the same callback.
 */
package com.velralio.framework.net.okhttp;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.base.utils.LogUtil;
import com.velralio.base.utils.async.Action;
import com.velralio.base.utils.async.Consumer;
import com.velralio.base.utils.async.Producer;
import com.velralio.base.utils.async.ThreadUtil;
import com.velralio.framework.net.dns.DNSParseManager;
import com.velralio.framework.net.dns.Tools;
import com.velralio.framework.net.dns.entity.DomainIPs;
import com.velralio.framework.net.dns.entity.DomainRoot;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.okhttp.request.OkRequest;
import com.velralio.framework.net.okhttp.support.ELSSLSocketFactory;
import com.velralio.framework.net.okhttp.support.ELX509TrustManager;
import com.velralio.framework.net.okhttp.utils.OkHttpErrorConverter;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.util.NetUtils;
import com.velralio.framework.netmid.NetConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

public class ELongOkHttp {
	private OkHttpClient client;

	private volatile static ELongOkHttp httpProxy;

	/**
	 * Static and volatile, so one launch phase covers the process and setLanchEnd is seen by every
	 * thread calling execute.
	 */
	private static volatile boolean lanchEnd;

	/**
	 * Started but unfinished non-low-level requests, counted only in weak-network mode and changed
	 * under lock.
	 */
	private volatile int highLevelCount = 0;

	private List<Long> recentRequestTimes;

	private boolean highSpeed;

	private final Object lock = new Object();
	private final Object waitListLock = new Object();
	private final Object lanchWaitListLock = new Object();

	// 低优先级请求队列
	private List<OkRequest> waitList = new ArrayList<OkRequest>();

	// 开屏时请求队列
	private List<OkRequest> lanchWaitList = new ArrayList<OkRequest>();

	/**
	 * Size of the sliding window of request durations kept by addReqTime.
	 */
	private final int recentReqCount = 5;

	/**
	 * Average duration in milliseconds at or below which highSpeed is set.
	 */
	private final long hightSpeedLimit = 2000;

	/**
	 * Above this many running threads, startLowLevelReq starts nothing from waitList.
	 */
	private final int maxLowUpThreads = 100;

	/**
	 * Most queued low-level requests started in one pass when highSpeed is set.
	 */
	private final int lowLevelMax = 5;

	public static ELongOkHttp getInstance() {
		if (httpProxy == null) {
			// Double-checked locking; the volatile field makes only a fully built instance
			// visible.
			synchronized (OkHttpClient.class) {
				if (httpProxy == null) {
					httpProxy = new ELongOkHttp();
				}
			}
		}
		return httpProxy;
	}

	private final int TIMEOUT = 30 * 1000;

	private ELongOkHttp() {
		client = new OkHttpClient.Builder().retryOnConnectionFailure(false)
				.connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS).readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
				.writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
				.sslSocketFactory(ELSSLSocketFactory.getSSLSocketFactory(), new ELX509TrustManager())
				.hostnameVerifier(new HostnameVerifier() {
					@Override
					public boolean verify(String s, SSLSession sslSession) {// 校验服务器地址
						// For an IPv4 host, the certificate is tried against each configured
						// domain name and accepted on the first match; any other host, or no
						// match, falls back to the default verifier on the literal host.
						HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
						DomainRoot root = DNSParseManager.getDomainRoot();
						// HTTP-DNS 把域名换成了 IP 时，按配置里的域名校验
						if (Tools.isIPV4(s) && root != null && root.getIPLists() != null) {
							for (DomainIPs domain : root.getIPLists()) {
								if (domain.getDomain() != null && verifier.verify(domain.getDomain(), sslSession)) {
									return true;
								}
							}
						}
						return verifier.verify(s, sslSession);
					}
				}).build();
	}

	private static final String TAG = "ELongOkHttp";

	public void setLanchEnd() {
		lanchEnd = true;
		ThreadUtil.execute(new Action() {
			@Override
			public void runs() {
				runLanchWaitList();
			}
		});
	}

	private void runLanchWaitList() {
		// Each request is executed while the lock is held; lanchEnd is already true, so none is
		// queued again, and concurrent addLanchWaitList calls wait until the list is cleared.
		synchronized (lanchWaitListLock) {
			for (OkRequest request : lanchWaitList) {
				if (request != null) {
					execute(request);
				}
			}
			lanchWaitList.clear();
		}
	}

	private void addLanchWaitList(OkRequest request) {
		synchronized (lanchWaitListLock) {
			// Checked under the same lock as the replay, so a request is either queued before the
			// list is drained or executed directly.
			if (!lanchEnd) {
				lanchWaitList.add(request);
				return;
			}
		}
		execute(request);
	}

	/**
	 * 发起请求
	 *
	 * @param iRequest
	 */
	public void execute(OkRequest iRequest) {
		if (iRequest == null || iRequest.getReqOption() == null) {
			return;
		}
		// 开屏结束前，非最高优先级的请求先排队
		if (!lanchEnd && iRequest.getReqOption().getQueneLev() != BaseRequestOption.QUEUE_LEVEL_IMMEDIATE) {
			addLanchWaitList(iRequest);
			return;
		}

		if (NetUtils.weakNetMode()) {
			if (!NetConfig.isLowLevelUrl(iRequest.getReqOption().getUrl())) {
				addHighLevel();
			} else {
				//如果有高优先级的queue，将低优先级的waitlist挂起
				if (getHighLevelCount() > 0) {
					addWaitList(iRequest);
					return;
				}
			}
		}

		// A call that cannot be built is recorded instead of thrown, so the callback still gets
		// onReady, onDoing and then an error, and setCall receives null.
		Call built = null;
		IllegalStateException buildError = null;
		try {
			built = client.newCall(iRequest.getRequest());
		} catch (IllegalStateException e) {
			// 请求体无法生成：不发送，下面按失败回调
			buildError = e;
		}
		final Call call = built;
		final IllegalStateException requestError = buildError;
		iRequest.setCall(call);
		ThreadUtil.runOnUiThread(new Consumer() {
			@Override
			public void onNext(Object obj) {
				iRequest.getIResponseCallback().onReady(iRequest);
				iRequest.getIResponseCallback().onDoing(iRequest);
			}
		});
		// isLowLevel is true only for requests drained from waitList by executeOneSlow.
		ThreadUtil.execute(iRequest.isLowLevel(), new Producer() {
			@Override
			public Object run() {
				Object obj;
				if (requestError != null) {
					return OkHttpErrorConverter.convert(-1, requestError.getMessage());
				}
				try {
					iRequest.setStartReqTime(System.currentTimeMillis());
					Response response = call.execute();
					if (response != null) {
						if(response.isSuccessful()) {
							if (response.body() != null) {
								byte[] responseBuff;
								// With compress set to gzip, the body is decompressed here through
								// Okio before being returned as bytes.
								if ("gzip".equals(iRequest.getReqOption().getCompress())) {
									// 访问网络拿到gzip数据
									GzipSource gzipSource = new GzipSource(response.body().source());
									// 进行缓存
									BufferedSource bufferedSource = Okio.buffer(gzipSource);
									// 读取解压缩后的数据
									responseBuff = bufferedSource.readByteArray();
									bufferedSource.close();
								} else {
									responseBuff = response.body().bytes();
								}
								obj = responseBuff;
							} else {
								// body is empty
								obj = OkHttpErrorConverter.convert(300, "server response data is null");
							}
						} else {
							// Closing releases the connection; code and message are still read
							// from the response afterwards.
							response.close();
							obj = OkHttpErrorConverter.convert(response.code(), response.message());
						}
					} else {
						obj = OkHttpErrorConverter.convert(-1, "okhttp response is null");
					}
				} catch (Exception e) {
					obj = OkHttpErrorConverter.convert(-1, e.getMessage());
					e.printStackTrace();
					LogWriter.logException(TAG, 0, e);
					// Any exception during the call degrades the DNS policy when this request went
					// through HTTP-DNS.
					if (iRequest.isDNSPolicyUsed()) {
						DNSParseManager.degradeDomainPolicy();
					}
				}
				return obj;
			}
		}, new Consumer() {

			@Override
			public void onNext(Object obj) {
				// A canceled request gets neither onPost nor onError, yet still releases its
				// high-level slot and triggers queued requests below.
				if (!iRequest.isCanceled()) {
					if (obj instanceof NetFrameworkError) {
						iRequest.getIResponseCallback().onError(iRequest, (NetFrameworkError) obj);
					} else if (obj instanceof byte[]) {
						iRequest.getIResponseCallback().onPost(iRequest, (byte[]) obj);
						// 记录耗时情况
						if (!NetConfig.isLowLevelUrl(iRequest.getReqOption().getUrl())) {
							// Only successful non-low-level requests feed the speed window that
							// decides highSpeed.
							addReqTime(System.currentTimeMillis() - iRequest.getStartReqTime());
						}
					} else {
						iRequest.getIResponseCallback().onError(iRequest,
								OkHttpErrorConverter.convert(-1, "未知错误"));
					}
				}
				// Mirrors the increment in execute; low-level URLs were never counted.
				if (!NetConfig.isLowLevelUrl(iRequest.getReqOption().getUrl())) {
					lessHighLevel();
				}
				// 启动低优先级请求
				startLowLevelReq();
			}
		});
	}

	/**
	 * 高优先级+1
	 */
	private void addHighLevel() {
		if (NetUtils.weakNetMode()) {
			synchronized (lock) {
				highLevelCount++;
			}
		}
	}

	/**
	 * 高优先级-1
	 */
	private void lessHighLevel() {
		if (NetUtils.weakNetMode()) {
			synchronized (lock) {
				highLevelCount--;
			}
		}
	}

	/**
	 * 获取高优先级数量
	 *
	 * @return
	 */
	private int getHighLevelCount() {
		synchronized (lock) {
			return highLevelCount;
		}
	}

	/**
	 * 启动低优先级请求
	 */
	private void startLowLevelReq() {
		if (NetUtils.weakNetMode()) {
			// Queued requests start only once no high-level request is in flight.
			if (getHighLevelCount() <= 0 && getWaitListSize() > 0) {
				//控制线程数
				if(ThreadUtil.getRunningThreads()>maxLowUpThreads){
					LogUtil.i("thread 低优先级请求线程达到上限 " + maxLowUpThreads);
				}else{
					if (highSpeed) {
						int num;
						// For example, with 8 queued and highSpeed set, 5 start now; with 3
						// queued, all 3 start.
						if (getWaitListSize() >= lowLevelMax) {
							num = lowLevelMax;
						} else {
							num = getWaitListSize();
						}
						for (int i = 0; i < num; i++) {
							executeOneSlow();
						}
					} else {
						executeOneSlow();
					}
				}
			}
		}
	}

	private void executeOneSlow() {
		synchronized (waitListLock) {
			if (waitList.size() > 0) {
				// Marked low-level before execute so it reaches the worker with that flag; it is
				// removed only after execute returns, still under waitListLock.
				OkRequest request = waitList.get(0);
				request.setLowLevel(true);
				execute(request);
				waitList.remove(request);
			}
		}
	}

	private int getWaitListSize() {
		synchronized (waitListLock) {
			return waitList.size();
		}
	}

	private void addWaitList(OkRequest request) {
		synchronized (waitListLock) {
			waitList.add(request);
		}
	}

	/**
	 * Synchronized on this, apart from the lock objects that guard the counters and queues.
	 */
	private synchronized void addReqTime(long time) {
		if (recentRequestTimes == null) {
			recentRequestTimes = new ArrayList<>();
		}
		recentRequestTimes.add(time);
		//记录超过recentReqCount个请求后，统计 低优先级请求方式
		if (recentRequestTimes.size() > recentReqCount) {
			//去掉最旧的一个
			recentRequestTimes.remove(0);
			//判断avg
			int total = 0;
			for (Long l : recentRequestTimes) {
				total += l;
			}
			// Integer average of the last five durations; for example 1000, 1500, 2500, 3000 and
			// 1800 ms total 9800 with an average of 1960, so highSpeed becomes true. Before a
			// sixth duration arrives, highSpeed is not updated.
			if (total / recentRequestTimes.size() <= hightSpeedLimit) {
				highSpeed = true;
			} else {
				highSpeed = false;
			}
		}
	}
}
