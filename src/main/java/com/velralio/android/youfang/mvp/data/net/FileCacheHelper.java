/*
 * Writes captured network exchanges to text files under a shared folder on external storage.
 * saveNetContent copies a NetSpot into a NetEntity on the caller's thread. On one background
 * thread it then checks the storage permissions and either writes the file or, when given an
 * Activity, asks for them. handleSave builds a file name from the current GMT+8 time, the elapsed
 * milliseconds and a shortened URL, then writes out each non-null public field of the entity. All
 * writes go through a single-thread executor, so saves run one at a time in the order they were
 * submitted.
 */
package com.velralio.android.youfang.mvp.data.net;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.galdeto.netspot.NetSpotDBHelper;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.utils.permissions.ElongPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求内容保存到文件
 *
 */

public class FileCacheHelper {

    private final static String TAG = FileCacheHelper.class.getSimpleName();

    private static final String REQ_FOLDER = "Request/";
    private static final String EXTERNAL_FILES_DIR = "/Elong/";
    /**
     * Folder under the external storage root; combined with REQ_FOLDER, files land in
     * droid4xShare/Request/.
     */
    private static final String EXTERNAL_FILES_DIR_SHARE = "/droid4xShare/";

    /**
     * Request code passed with the permission prompt, so the Activity's permission result can be
     * matched to it.
     */
    private static final int REQ_CODE_PERMISSION = 321;
    private static final String[] PERMISSION_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static FileCacheHelper Instance = new FileCacheHelper();


    /**
     * True only when the state is exactly MEDIA_MOUNTED; a read-only mount counts as unavailable.
     */
    private boolean hasSDCard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }


    // 返回SD卡下 droid4xShare 目录中的路径，没有SD卡或出错时为空
    private String initFilePath(String type) {
        String rs = "";
        if (hasSDCard()) {
            try {
                rs = Environment.getExternalStorageDirectory() + EXTERNAL_FILES_DIR_SHARE + type;

                File fileRoot = new File(rs);
                // The path is returned even if mkdirs fails; the failure then shows up as an
                // exception in handleSave, where it is caught.
                if (!fileRoot.exists()) {
                    fileRoot.mkdirs();
                }
            } catch (Exception e) {
                rs = "";
                MsLog.d(TAG, "initCacheFilePath:" + e.getMessage());
            }
        }
        return rs;
    }

    public void saveNetContent(final Context context, NetSpotDBHelper.NetSpot netSpot) {
        if (netSpot != null) {
            // Built now, so the background task reads a NetEntity and not the NetSpot at a later
            // time.
            final NetEntity net = convert(netSpot);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        // The check runs on the executor thread for every save; when permission is
                        // denied and the context is not an Activity, the entry is dropped without
                        // notice.
                        boolean permited = ElongPermissions.hasPermissions(context, PERMISSION_STORAGE);
                        if (permited) {
                            handleSave(net);
                        } else {
                            if (context instanceof Activity) {
                                // Only shows the prompt; this entry is not written after a grant.
                                ElongPermissions.requestPermissions((Activity) context, "允许程猫民宿访问您设备上的文件吗？", REQ_CODE_PERMISSION, PERMISSION_STORAGE);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * One worker thread, so file writes are serialized and never overlap.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();


    public void saveReqRes(ElongRequest elongRequest, IResponse<?> iResponse, long startTs) {
    }

    private void handleSave(NetEntity net) {
        String path = initFilePath(REQ_FOLDER);
        if (!TextUtils.isEmpty(path) && net != null) {
            FileOutputStream fos = null;
            try {
                // Milliseconds; for example, start 1000 and end 1350 give 350, shown as 00350 in
                // the name.
                long elapsed_time = net.end_ts - net.start_ts;
                // The name is the date string, then the elapsed-time label and the padded time,
                // then the cleaned URL part, plus .txt.
                String fullPath = path + getDateString() + "-耗时" + getFormatNum(elapsed_time) + "-" + getFileName(net.request_url) + ".txt";
                // Append mode: two saves that produce the same name share one file.
                fos = new FileOutputStream(fullPath, true);

                // The header is written only when both timestamps are positive; a record with a
                // zero timestamp still gets a name, but no time line.
                if (net.end_ts > 0 && net.start_ts > 0) {
                    long elapsed_time_second = net.end_ts - net.start_ts;
                    fos.write("Time taken:".getBytes());
                    fos.write("\r\n".getBytes());
                    fos.write(String.valueOf(elapsed_time_second).getBytes());
                    fos.write("\r\n\r\n".getBytes());
                }

                // getFields returns only public fields, here the nine NetEntity fields, in no
                // guaranteed order.
                Field[] fields = net.getClass().getFields();
                if (fields != null && fields.length > 0) {
                    for (Field item : fields) {
                        item.setAccessible(true);
                        Object obj = item.get(net);

                        // A null field writes only the blank separator, so its name is left out.
                        if (obj != null) {
                            fos.write(item.getName().getBytes());
                            fos.write("\r\n".getBytes());

                            byte[] bytes;
                            // request_body is raw bytes and is written as is; other values go
                            // through String.valueOf and the default charset.
                            if (TextUtils.equals("request_body", item.getName())) {
                                bytes = (byte[]) obj;
                                bytes = (byte[]) obj;
                            } else {
                                bytes = String.valueOf(obj).getBytes();
                            }

                            fos.write(bytes);
                        }
                        fos.write("\r\n\r\n".getBytes());
                    }
                }
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Uses a fixed GMT+8 zone whatever the device zone is; formatDatetime sets the zone again, and
     * that setting is the one that decides the output.
     */
    private String getDateString() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        TimeZone tz = TimeZone.getTimeZone("GMT+8");
        System.out.println(tz.getDisplayName());
        c.setTimeZone(tz);
        return formatDatetime(c.getTime());
    }

    private static String formatDatetime(Date datetime) {
        // Dots replace colons in the time part, which keeps colons out of the file name.
        SimpleDateFormat FORMAT_STAND_DT = new SimpleDateFormat("yyyyMMdd-HH.mm-ss.SSS");
        FORMAT_STAND_DT.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return FORMAT_STAND_DT.format(datetime);
    }


    private String getFormatNum(long time) {
        String rs;
        try {
            DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance();
            // Pads to at least five digits: 350 becomes 00350, while 123456 stays 123456 and is
            // not cut.
            String pattern = "00000";
            df.applyPattern(pattern); // 设置格式
            rs = df.format(time);
        } catch (Exception e) {
            rs = String.valueOf(time);
        }
        return rs;
    }


    // 有问号时只取问号前面部分，否则最多取60个字符
    private String getFileName(String url) {
        String name;

        // A null url throws NullPointerException; handleSave passes request_url without a check.
        if (url.contains("?")) {
            name = url.substring(0, url.indexOf("?"));
        } else {
            name = url.substring(0, url.length() <= 60 ? url.length() : 60);
        }

        // Known host prefixes are replaced with short labels, so the name shows which environment
        // was called.
        name = name.replace("http://api.example", "线上").
                replace("https://api.example", "线上").
                replace("http://203.0.113.10:8080", "灰度").
                replace("https://203.0.113.10:8080", "灰度");

        while (name.contains("/")) {
            name = name.replace("/", "-");
        }

        name = name.replace("?", "");
        return name;
    }


    /**
     * A plain field copy of a NetSpot; its public fields are exactly what handleSave writes.
     */
    public static class NetEntity implements Serializable {
        public String request_url;
        public String request_method;
        public int status_code;
        public String request_headers;
        public byte[] request_body;
        public String response_headers;
        public String response_body;
        public long start_ts;
        public long end_ts;
    }

    /**
     * Returns null for null input.
     */
    private NetEntity convert(NetSpotDBHelper.NetSpot netSpot) {
        NetEntity netEty = null;
        if (netSpot != null) {
            netEty = new NetEntity();
            netEty.request_url = netSpot.request_url;
            netEty.request_method = netSpot.request_method;
            netEty.status_code = netSpot.status_code;
            netEty.request_headers = netSpot.request_headers;
            netEty.request_body = netSpot.request_body;
            netEty.response_headers = netSpot.response_headers;
            netEty.response_body = netSpot.response_body;
            netEty.start_ts = netSpot.start_ts;
            netEty.end_ts = netSpot.end_ts;
        }
        return netEty;
    }


}
