/*
 * Downloads a plugin archive or a hot-fix patch, caches it under the app's files/download folder,
 * checks its MD5 and unpacks it, then reports the outcome to a DownloadMiddleListener. call runs
 * downloadFile, which takes the file name, URL and expected MD5 either from the constructor
 * arguments or from a PatchInfo. It skips the network when a cached file already matches and
 * otherwise calls downloadByHttpClient. That method resumes a partial .tmp file with a Range
 * header, repeats non-2xx requests through excuteDownLoad and isReconnect, and streams the bytes
 * with progress callbacks. Numeric result codes also go to a BundleUpdateClient.
 */
package com.velralio.cloud.download.work;

import android.content.Context;
import android.net.Proxy;
import android.text.TextUtils;
import android.util.Log;

import com.velralio.cloud.download.utils.DownloadLog;
import com.velralio.cloud.download.utils.DownloadUtils;
import com.velralio.cloud.download.utils.UpdateClientUtils;
import com.velralio.cloud.download.utils.ZipUtils;
import com.velralio.cloud.entity.UpdateClientInfo;
import com.velralio.cloud.hotfix.entity.PatchInfo;
import com.velralio.cloud.listener.DownloadMiddleListener;
import com.velralio.monitor.modules.bundle.BundleUpdateClient;
import com.velralio.monitor.modules.crash.CrashClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.concurrent.Callable;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 下载任务
 * 
 * 
 */
public class DownloadTask implements Callable<Boolean>{
	private boolean mCanceled = false;

	private String downUrl;
	private String md5;
	public String tag;
	private String packageName;
	public Integer mSequence;
	private DownloadMiddleListener mListener;
	private Context mContext;
	private PatchInfo mPatchInfo;

	/**
	 * The patch constructor replaces this through intiBundle. Plugin tasks keep this default
	 * instance, which receives result codes without a prior checkUpateInfo call.
	 */
	private BundleUpdateClient updateClient = new BundleUpdateClient();

	/**
	 * Plugin constructor: the caller supplies the URL, the archive's expected MD5 and the package
	 * name. mPatchInfo stays null, which selects the plugin branch in downloadFile.
	 */
	public DownloadTask(Context mContext, String downUrl, String md5, String packageName, boolean isUnzip, DownloadMiddleListener mListener) {
		super();
		this.mContext = mContext;
		this.mListener = mListener;
		this.downUrl = downUrl;
		this.md5 = md5;
		this.packageName = packageName;
		this.isUnzip = isUnzip;
	}
	
	/**
	 * Patch constructor: the URL, MD5, name and target path are read from patchInfo later in
	 * downloadFile, so downUrl and md5 stay null until then and packageName stays null throughout.
	 * Passing patchInfo to intiBundle requires PatchInfo to be an UpdateClientInfo.
	 */
	public DownloadTask(Context mContext, PatchInfo patchInfo, DownloadMiddleListener mListener) {
		super();
		this.mContext = mContext;
		this.mListener = mListener;
		this.isUnzip = true;
		this.mPatchInfo = patchInfo;
		intiBundle(patchInfo);
	}

	/**
	 * For a patch task this is null until downloadFile has copied the patch's zip MD5 into md5.
	 */
	public String getMd5() {
		return md5;
	}

	/**
	 * Hands the record's id, log name and business name to a fresh client, which then receives the
	 * result codes from downloadFile.
	 */
	private void intiBundle(UpdateClientInfo info) {
		updateClient = new BundleUpdateClient();
		updateClient.checkUpateInfo(UpdateClientUtils.intiBundle(info));
	}

	public void cancel() {
		mCanceled = true;
	}
	public boolean isCanceled() {
		return mCanceled;
	}
	public static final int DOWNLOAD_ERROR = -1;
	public static final int DOWNLOAD_SUCCESS = 1;
	public static final int DOWNLOAD_LOADING = 0;

	public boolean isPause = false;

	// 下载后文件是否需要解压缩
	private boolean isUnzip = false;

	/**
	 * 下载文件的主流程，业务相关
	 */
	private void downloadFile() {
		// Cached archives go to files/download. Plugins are unpacked into files/plugin/<pkgName>,
		// while patches are written to pkgName inside the directory given by PatchInfo.getPath.
		File fileDir = mContext.getFilesDir();
		DownloadLog.d("fileDir:" +fileDir);
		File downDir = new File(fileDir, "download");
		String pkgName = null;
		File pluginPath = null;
		if(mPatchInfo == null){
			//如果补丁信息为空，则走插件下载流程
			pkgName = DownloadUtils.getDownloadFileName(downUrl);
			if ("elong.skinapk".equals(packageName)) {
				pkgName = "homeskin.apk";
			}
			DownloadLog.i("pkgName:" + pkgName);
			if(!TextUtils.isEmpty(pkgName)){
				pluginPath = new File(fileDir, "plugin");
			}else{
				// With no usable file name the task ends here, and the listener is never called.
				return;
			}
		}else{
			//如果补丁信息不为空，则走热补丁下载流程
			pkgName = mPatchInfo.getName();
			// These assignments override the constructor's fields, so every later step uses the
			// patch's own URL and MD5.
			pluginPath = new File(mPatchInfo.getPath());
			md5 = mPatchInfo.getZipMd5();
			downUrl = mPatchInfo.getUrl();
		}
		if(!downDir.exists() || downDir.isFile()) {
			downDir.mkdir();
		}
		if(!pluginPath.exists() || pluginPath.isFile()) {
			pluginPath.mkdir();
		}
		boolean needDown = true;
		// A cached file whose MD5 equals the expected value is reused. A mismatching one is
		// deleted so that a fresh download can take its name. This comparison is case-sensitive.
		File downLoadFile = new File(downDir, pkgName);
		try {
			// 先进行插件是否需要下载的判断，如果插件存在并且与服务端给的md5一致，则不下载
			if (downLoadFile.exists() && downLoadFile.isFile()) {
				if (DownloadUtils.getMd5ByFile(downLoadFile).equals(md5)) {
					needDown = false;
				} else {
					downLoadFile.delete();
					downLoadFile = new File(downDir, pkgName);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// Bytes are first written to <pkgName>.tmp. A tmp file left by an interrupted run is
		// resumed by downloadByHttpClient from its current length.
		String tmpPath = downDir.getAbsolutePath() + "/" + pkgName + ".tmp";
		File tmp = new File(tmpPath);
		if (needDown) {
			boolean downloadSuc = false;
			downloadSuc = downloadByHttpClient(downUrl, tmpPath, mContext, pkgName);
			Log.i("===a===", "===下载成功==");
			if (downloadSuc) {
				DownloadLog.d(pkgName + "is downloaded successfully and saved to: " + downDir.getAbsolutePath());
				try {
					// Both the rename and the MD5 check of the renamed file, ignoring case, must
					// succeed. Otherwise code 102 is reported and the listener gets a null path
					// with failure.
					if (tmp.renameTo(downLoadFile) && DownloadUtils.getMd5ByFile(downLoadFile).equalsIgnoreCase(md5)) {
						DownloadLog.d("getMd5ByFile(downLoadFile):" + DownloadUtils.getMd5ByFile(downLoadFile));
						File unZipFile = new File(pluginPath, pkgName);
						//----------------------
						//下面将是做插件、补丁不通数据统计的分支逻辑
						//----------------------
						if(mPatchInfo != null){
							// For a patch, the archive's first entry is written to
							// pluginPath/pkgName and its MD5 is compared with PatchInfo.getMd5. A
							// match reports code 0, anything else 103, and the listener gets the
							// path in both cases.
							ZipUtils.unZipPatch(unZipFile, downLoadFile.getAbsolutePath());
							if(mPatchInfo.getMd5().equalsIgnoreCase(DownloadUtils.getMd5ByFile(unZipFile))){
								updateClient.onUpdateFinish(0);
								mListener.onDownloadComplete(unZipFile.getAbsolutePath(), packageName, true);
							}else{
								updateClient.onUpdateFinish(103);
								mListener.onDownloadComplete(unZipFile.getAbsolutePath(), packageName, false);
							}
						}else{
							// For a plugin, pkgName becomes a directory holding the extracted
							// entries, and the listener receives unZip's success flag.
							if (!unZipFile.exists() || unZipFile.isFile()) {
								unZipFile.mkdir();
							}
							boolean unzipped = ZipUtils.unZip(unZipFile.getAbsolutePath(),
									downLoadFile.getAbsolutePath());
							mListener.onDownloadComplete(unZipFile.getAbsolutePath(), packageName, unzipped);
							DownloadLog.d("unzip successful to " + unZipFile.getAbsolutePath());
						}
					} else {
						updateClient.onUpdateFinish(102);//文件下载成功，但是MD5不正确
						tmp.delete();
						mListener.onDownloadComplete(null, packageName, false);
					}
				} catch (FileNotFoundException e) {
					// getMd5ByFile can throw FileNotFoundException, for example after a failed
					// rename. This reports code 101 and, for patches, passes the exception to
					// CrashClient tagged with the patch id.
					updateClient.onUpdateFinish(101);//文件下载失败
					mListener.onDownloadComplete(null, packageName, false);
					if(mPatchInfo != null){
						CrashClient.handleException("robust"+ mPatchInfo.getId(), new Exception(mPatchInfo.toString(), e));
					}
				}
			} else {
				// Download failure reports code 101. The listener is called only if it is
				// non-null.
				updateClient.onUpdateFinish(101);//文件下载失败
				if (mListener != null) {
					mListener.onDownloadComplete(null, packageName, false);
					DownloadLog.d("Update download failed!");
				}
			}
		} else {
			// Cache hit: the unpacking is the same as after a fresh download. In the patch branch,
			// any exception is reported as code 103 with a null path.
			DownloadLog.d(pkgName + "is already exists and it's path is " + downLoadFile.getAbsolutePath());
			File unZipFile = new File(pluginPath, pkgName);
			//----------------------
			//下面将是做插件、补丁不通数据统计的分支逻辑
			//----------------------
			if(mPatchInfo != null){
				try {
					ZipUtils.unZipPatch(unZipFile, downLoadFile.getAbsolutePath());
					if(mPatchInfo.getMd5().equalsIgnoreCase(DownloadUtils.getMd5ByFile(unZipFile))){
						updateClient.onUpdateFinish(0);//文件下载成功，而且MD5也正确
						mListener.onDownloadComplete(unZipFile.getAbsolutePath(), packageName, true);
					}else{
						updateClient.onUpdateFinish(103);//文件下载成功，但是MD5不正确
						mListener.onDownloadComplete(unZipFile.getAbsolutePath(), packageName, false);
					}
				} catch (Exception e) {
					updateClient.onUpdateFinish(103);//文件下载成功，但是MD5不正确
					mListener.onDownloadComplete(null, packageName, false);
					if(mPatchInfo != null){
						CrashClient.handleException("robust"+ mPatchInfo.getId(), new Exception(mPatchInfo.toString(), e));
					}
				}
			}else{
				if (!unZipFile.exists() || unZipFile.isFile()) {
					unZipFile.mkdir();
				}
				boolean unzipped = ZipUtils.unZip(unZipFile.getAbsolutePath(), downLoadFile.getAbsolutePath());
				mListener.onDownloadComplete(unZipFile.getAbsolutePath(), packageName, unzipped);
				DownloadLog.d("unzip successful to " + unZipFile.getAbsolutePath());
			}
		}
	}

	/**
	 * Returns true only after a 200 or 206 reply has been streamed to the end into destFileName
	 * without an interrupt. Any other final status, or any exception, gives false.
	 */
	private boolean downloadByHttpClient(String url, String destFileName, Context ctx, String pkgName) {
		boolean isOk = true;
		InputStream in = null;
		RandomAccessFile fos = null;
		HttpClient httpclient = null;
		HttpGet request = null;
		File tmp = new File(destFileName);
		long tmpFileSize = 0;
		// An existing tmp file's length becomes the resume offset.
		if (tmp.exists() && tmp.isFile()) {
			DownloadLog.i("-------------tmp exist---------------:" + tmp);
			DownloadLog.i("-------------tmp exist---------------:" + tmp.length());
			tmpFileSize = tmp.length();
		}
		try {
			URL u = new URL(url);
			request = new HttpGet(u.toURI());
			request.addHeader("X-Online-Host", u.getHost());
			// Asks for the bytes from the offset onward; after 5000 kept bytes the header reads
			// bytes=5000-.
			request.addHeader("Range", "bytes="+tmpFileSize+"-");
			DownloadLog.i("tmpFileSize:" + tmpFileSize);
			final HttpParams httpParams = new BasicHttpParams();
			// Read timeout is 30 s and connect timeout is 10 s.
			HttpConnectionParams.setSoTimeout(httpParams, 30000);
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			httpclient = new DefaultHttpClient(httpParams);
			HttpResponse respone = null;
			// cout becomes 2 after the first request and rises by one per request. isReconnect
			// refuses once cout exceeds 6, so at most six requests are sent.
			int cout = 1;
			do {
				respone = excuteDownLoad(httpclient, request, u);
				cout++;
			} while (isReconnect(respone, cout));
			// This is the length of this reply only: the remaining bytes for a 206, or -1 when the
			// server does not state it.
			long totalCount = respone.getEntity().getContentLength();
			DownloadLog.i("response code:" + respone.getStatusLine().getStatusCode());
			DownloadLog.i("totalCount" + totalCount);
			long start = System.currentTimeMillis();
			if (respone.getStatusLine().getStatusCode() == HttpStatus.SC_OK || respone.getStatusLine().getStatusCode() == HttpStatus.SC_PARTIAL_CONTENT) {
				in = respone.getEntity().getContent();
				fos = new RandomAccessFile(tmp, "rw");
				// A 200 means the server ignored Range and sent the whole file, so the tmp file is
				// truncated and written from the start.
				if (respone.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					// 服务端返回完整内容，从头写入
					tmpFileSize = 0;
					fos.setLength(0);
				}
				fos.seek(tmpFileSize);
				byte[] buf = new byte[3 * 1024]; // 3K buffer
				long downloadingCount = 0;
				int percent;
				// Example: 2000 bytes kept and 98000 to come give a total of 100000 and a
				// tempTotal of 1000, so progress starts at 2 percent with no remainder. For totals
				// under 100 bytes, tempTotal is forced to 1 to avoid dividing by zero.
				long total = tmpFileSize + totalCount;
				// 每下载约1%的数据通知一次进度
				long tempTotal = total / 100;
				if (tempTotal <= 0) {
					tempTotal = 1;
				}
				percent = (int) (tmpFileSize / tempTotal);
				long downloadingCountTemp = tmpFileSize % tempTotal;
				// The loop ends at end of stream or as soon as the running thread is interrupted.
				while (!Thread.currentThread().isInterrupted()) {
					int numread = in.read(buf);
					if (numread == -1) {
						break;
					}
					fos.write(buf, 0, numread);
					downloadingCountTemp += numread;
					downloadingCount += numread;
					if (mListener != null) {
						// Percent is rounded half up, so 12.5 becomes 13. A callback fires only
						// when the bytes since the last report exceed one hundredth of the total,
						// and the excess carries over to the next report.
						double percent_double = (double) (downloadingCount + tmpFileSize) / (double) total * 100;
						BigDecimal b = new BigDecimal(percent_double);
						int percent_temp = (int) b.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
						if (downloadingCountTemp > tempTotal) {
							downloadingCountTemp = downloadingCountTemp % tempTotal;
							mListener.progressChange(percent_temp);
						}
					}
				}
				in.close();
				in = null;
				DownloadLog.i("fos.getFilePointer():" + fos.getFilePointer());
				fos.close();
				fos = null;
				long end = System.currentTimeMillis();
				DownloadLog.i("time:" + (end - start));
				// An interrupt keeps the partial tmp file for a later resume but reports failure.
				if (Thread.currentThread().isInterrupted())
					isOk = false;
			} else {
				isOk = false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			isOk = false;
		} catch (URISyntaxException e) {
			e.printStackTrace();
			isOk = false;
		} catch (Exception e) {
			e.printStackTrace();
			isOk = false;
		} finally {
			try {
				if (fos != null) {
					fos.close();
					fos = null;
				}
				if (in != null) {
					in.close();
					in = null;
				}
				if (request != null) {
					// Aborting releases the connection on every path, including success.
					request.abort();
					request = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return isOk;
	}

	/**
	 * For the WAP network types reported by DownloadUtils.initNetWorkType, the request goes
	 * through the system default proxy when one is set, with the URL's host as an explicit target;
	 * otherwise it is executed directly. A port of -1 from a URL without a port means the scheme's
	 * default to HttpHost. The proxy is stored in the client's params, so it also applies to later
	 * requests on the same client.
	 */
	private HttpResponse excuteDownLoad(HttpClient httpClient, HttpGet request, URL u) throws ClientProtocolException, IOException {
		HttpResponse httpResponse = null;
		String netType = DownloadUtils.initNetWorkType(mContext);
		DownloadLog.i("netType:" + netType);
		if (netType.equals("cmwap") || netType.equals("uniwap") || netType.equals("ctwap") || netType.equals("3gwap")) {
			String proxyHost = Proxy.getDefaultHost();
			int port = Proxy.getDefaultPort();
			if (!TextUtils.isEmpty(proxyHost) && port != -1) {
				HttpHost proxy = new HttpHost(Proxy.getDefaultHost(), Proxy.getDefaultPort(), "http");
				HttpHost target = new HttpHost(u.getHost(), u.getPort(), u.getProtocol());
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
				httpResponse = httpClient.execute(target, request);
			} else {
				httpResponse = httpClient.execute(request);
			}
		} else {
			httpResponse = httpClient.execute(request);
		}
		return httpResponse;
	}

	/**
	 * 
	 * 方法描述：是否重连
	 */
	private boolean isReconnect(HttpResponse httpRespone, int cout) throws IllegalStateException, IOException {
		// Returns true for a retry when the status lies outside 200 to 298, so 299 also counts as
		// a failure, while cout is at most 6. It closes the reply's content stream before the next
		// attempt and waits 50 ms. An interrupt during that sleep stops retrying.
		boolean bool = false;
		if (httpRespone != null) {
			if (httpRespone.getStatusLine().getStatusCode() < HttpStatus.SC_OK || httpRespone.getStatusLine().getStatusCode() >= 299) {
				if (cout > 6) {
					return false;
				}
				httpRespone.getEntity().getContent().close();
				try {
					Thread.sleep(50);
					bool = true;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return bool;
	}

	/**
	 * Returns true even when the download failed. The real outcome reaches the listener, or nobody
	 * when downloadFile returns early; only an exception thrown out of downloadFile changes this.
	 */
	@Override
	public Boolean call() throws Exception {
		downloadFile();
		return true;
	}
}
