/*
 * Static logging facade; most of its logging methods do nothing unless IConfig.getDebugOn() is
 * true. The d, e, i, v and w methods route by the shared s_mode: MODE_DEFAULT sends to
 * android.util.Log, MODE_EXPORT2SD appends to the in-memory s_buffer through println, and
 * MODE_CONSOLEANDSD does both. save() later writes that buffer to external storage. A second path
 * (u, ue and record) appends timestamped lines to a file in external storage through a stream that
 * init opens lazily and keeps open. writeLog appends text to a named file, and readFileTobyteArray
 * reads a whole file into memory.
 */
package com.velralio.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.dp.android.elong.IConfig;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.base.BaseApplication;
import com.velralio.common.utils.AppInfoUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import org.apache.http.util.ByteArrayBuffer;

@SuppressWarnings("deprecation")
public class Debug {
    /**
     * Console tag for this class's own errors and the fixed prefix of every record line; u and ue
     * also pass it to record as the tag argument.
     */
    public static final String TAG = "DEBUG";

    /**
     * Console tag that u and ue log under, distinct from TAG used in the file line.
     */
    private static final String TTAG = "elongzmkm";

    /**
     * Separator placed between the caller's tag and the info text in u and ue.
     */
    private static final String ARROW = "---->";

    /**
     * File in the external storage root that init opens in append mode for record.
     */
    private static final String logFileName = "elong_qa.txt";
    /**
     * Target of save; the leading slash is needed because save concatenates it straight onto the
     * external storage directory path.
     */
    public static final String EXPORT_FILENAME = "/_log.txt";

    /**
     * Console only; save writes nothing in this mode.
     */
    public static final int MODE_DEFAULT = 0;

    /**
     * Buffers into s_buffer without console output; save writes the buffer only in this mode and
     * MODE_CONSOLEANDSD.
     */
    public static final int MODE_EXPORT2SD = 1;

    /**
     * No switch in this class has a case for this value, so while it is set the d, e, i, v and w
     * methods and save produce no output.
     */
    public static final int MODE_TOAST = 2;

    /**
     * Starting mode: console output plus buffering.
     */
    public static final int MODE_CONSOLEANDSD = 3;

    /**
     * Appending stream on logFile, shared by every record call; it stays null until init succeeds,
     * and init is retried on each record while it is null.
     */
    private static BufferedOutputStream bfs = null;
    private static File logFile = null;
    /**
     * Holder for the time of the latest record line; each call replaces it.
     */
    private static Date date = null;
    /** 打印模式 */
    private static int s_mode = MODE_CONSOLEANDSD;

    /** 打印日志级别 */
    private static int s_level = Log.VERBOSE;

    /** 缓存区中日志*/
    private static StringBuffer s_buffer = new StringBuffer();

    /** 设置日志级别*/
    public static void setLevel(int level) {
        // The level only changes while debug is on. It filters what println buffers, not console
        // output: after setLevel(Log.WARN), d() in MODE_CONSOLEANDSD still prints to the console,
        // but DEBUG (3) is below WARN (5), so nothing is buffered.
        if (IConfig.getDebugOn()) {
            s_level = level;
        }
    }
    /**
     * Instance method writing the static mode, so calling it on any instance changes routing for
     * every caller.
     */
    public void setMode(int mode) {
        s_mode = mode;
    }

    /** 保存日志到文件*/
    @SuppressWarnings("resource")
    public static void save() {
        if (IConfig.getDebugOn()) {
            // Writes only in the two modes that fill s_buffer; other modes skip the write.
            switch (s_mode) {
                case MODE_CONSOLEANDSD:
                case MODE_EXPORT2SD: {
                    // Without mounted external storage the call returns silently and the buffer is
                    // kept.
                    if (Environment.MEDIA_MOUNTED.equals(Environment
                            .getExternalStorageState())) {
                        try {
                            // Opens without append, so each save replaces the file with the full
                            // buffer. s_buffer is not cleared anywhere in this class, so it holds
                            // everything buffered since the process started.
                            FileOutputStream fos = new FileOutputStream(
                                    Environment.getExternalStorageDirectory()
                                            + EXPORT_FILENAME);
                            try {
                                // Encodes as UTF-8 explicitly, unlike record and writeLog, which
                                // use the platform default charset.
                                fos.write(s_buffer.toString().getBytes("utf-8"));
                                fos.flush();
                            } finally {
                                // Closing in finally releases the file even when write or flush
                                // throws; that exception still reaches the catch below and is only
                                // logged.
                                fos.close();
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "", e);
                        }
                    }
                    break;
                }
            }
        }
    }

    /** Log.d(String tag, String msg, Throwable tr) */
    public static void d(String tag, String msg, Throwable tr) {
        if (IConfig.getDebugOn()) {
            // Routing shared by all the d, e, i, v and w overloads: console only, buffer only, or
            // console then buffer. The priority passed to println decides whether the level filter
            // keeps the entry.
            switch (s_mode) {
                case MODE_DEFAULT: {
                    Log.d(tag, msg, tr);
                    break;
                }
                case MODE_EXPORT2SD: {
                    println(Log.DEBUG, tag, msg, tr);
                    break;
                }
                case MODE_CONSOLEANDSD: {
                    Log.d(tag, msg, tr);
                    println(Log.DEBUG, tag, msg, tr);
                    break;
                }
            }
        }
    }

    /** Log.d(String tag, String msg) */
    public static void d(String tag, String msg) {
        if (IConfig.getDebugOn()) {
            switch (s_mode) {
                case MODE_DEFAULT: {
                    Log.d(tag, msg);
                    break;
                }
                case MODE_EXPORT2SD: {
                    println(Log.DEBUG, tag, msg, null);
                    break;
                }
                case MODE_CONSOLEANDSD: {
                    Log.d(tag, msg);
                    println(Log.DEBUG, tag, msg, null);
                    break;
                }
            }
        }
    }

    /** Log.e(String tag, String msg) */
    public static void e(String tag, String msg) {
        // ERROR is the highest priority used here, so these entries are buffered at any level set
        // up to Log.ERROR.
        if (IConfig.getDebugOn()) {
            switch (s_mode) {
                case MODE_DEFAULT: {
                    Log.e(tag, msg);
                    break;
                }
                case MODE_EXPORT2SD: {
                    println(Log.ERROR, tag, msg, null);
                    break;
                }
                case MODE_CONSOLEANDSD: {
                    Log.e(tag, msg);
                    println(Log.ERROR, tag, msg, null);
                    break;
                }
            }
        }
    }

    /** Log.e(String tag, String msg, Throwable tr) */
    public static void e(String tag, String msg, Throwable tr) {
        if (IConfig.getDebugOn()) {
            switch (s_mode) {
                case MODE_DEFAULT: {
                    Log.e(tag, msg, tr);
                    break;
                }
                case MODE_EXPORT2SD: {
                    println(Log.ERROR, tag, msg, tr);
                    break;
                }
                case MODE_CONSOLEANDSD: {
                    Log.e(tag, msg, tr);
                    println(Log.ERROR, tag, msg, tr);
                    break;
                }
            }
        }
    }

    /** Log.i(String tag, String msg, Throwable tr) */
    public static void i(String tag, String msg, Throwable tr) {
        if (IConfig.getDebugOn()) {
            switch (s_mode) {
                case MODE_DEFAULT: {
                    Log.i(tag, msg, tr);
                    break;
                }
                case MODE_EXPORT2SD: {
                    println(Log.INFO, tag, msg, tr);
                    break;
                }
                case MODE_CONSOLEANDSD: {
                    Log.i(tag, msg, tr);
                    println(Log.INFO, tag, msg, tr);
                    break;
                }
            }
        }
    }

    /** Log.i(String tag, String msg) */
    public static void i(String tag, String msg) {
        if (IConfig.getDebugOn()) {
            switch (s_mode) {
                case MODE_DEFAULT: {
                    Log.i(tag, msg);
                    break;
                }
                case MODE_EXPORT2SD: {
                    println(Log.INFO, tag, msg, null);
                    break;
                }
                case MODE_CONSOLEANDSD: {
                    Log.i(tag, msg);
                    println(Log.INFO, tag, msg, null);
                    break;
                }
            }
        }
    }

    /** Log.v(String tag, String msg, Throwable tr) */
    public static void v(String tag, String msg, Throwable tr) {
        // VERBOSE is the lowest priority, so these entries are buffered only while s_level is
        // still Log.VERBOSE, its starting value.
        if (IConfig.getDebugOn()) {
            switch (s_mode) {
                case MODE_DEFAULT: {
                    Log.v(tag, msg, tr);
                    break;
                }
                case MODE_EXPORT2SD: {
                    println(Log.VERBOSE, tag, msg, tr);
                    break;
                }
                case MODE_CONSOLEANDSD: {
                    Log.v(tag, msg, tr);
                    println(Log.VERBOSE, tag, msg, tr);
                    break;
                }
            }
        }
    }

    /** Log.v(String tag, String msg) */
    public static void v(String tag, String msg) {
        if (IConfig.getDebugOn()) {
            switch (s_mode) {
                case MODE_DEFAULT: {
                    Log.v(tag, msg);
                    break;
                }
                case MODE_EXPORT2SD: {
                    println(Log.VERBOSE, tag, msg, null);
                    break;
                }
                case MODE_CONSOLEANDSD: {
                    Log.v(tag, msg);
                    println(Log.VERBOSE, tag, msg, null);
                    break;
                }
            }
        }
    }

    /** Log.w(String tag, String msg) */
    public static void w(String tag, String msg) {
        if (IConfig.getDebugOn()) {
            switch (s_mode) {
                case MODE_DEFAULT: {
                    Log.w(tag, msg);
                    break;
                }
                case MODE_EXPORT2SD: {
                    println(Log.WARN, tag, msg, null);
                    break;
                }
                case MODE_CONSOLEANDSD: {
                    Log.w(tag, msg);
                    println(Log.WARN, tag, msg, null);
                    break;
                }
            }
        }
    }

    /** Log.w(String tag, Throwable tr) */
    public static void w(String tag, Throwable tr) {
        if (IConfig.getDebugOn()) {
            switch (s_mode) {
                case MODE_DEFAULT: {
                    Log.w(tag, tr);
                    break;
                }
                case MODE_EXPORT2SD: {
                    // With no message, the buffered entry is the tag, a tab and an empty message,
                    // followed by the stack trace on its own lines.
                    println(Log.WARN, tag, "", tr);
                    break;
                }
                case MODE_CONSOLEANDSD: {
                    Log.w(tag, tr);
                    println(Log.WARN, tag, "", tr);
                    break;
                }
            }
        }
    }

    /** Log.w(String tag, String msg, Throwable tr) */
    public static void w(String tag, String msg, Throwable tr) {
        if (IConfig.getDebugOn()) {
            switch (s_mode) {
                case MODE_DEFAULT: {
                    Log.w(tag, msg, tr);
                    break;
                }
                case MODE_EXPORT2SD: {
                    println(Log.WARN, tag, msg, tr);
                    break;
                }
                case MODE_CONSOLEANDSD: {
                    Log.w(tag, msg, tr);
                    println(Log.WARN, tag, msg, tr);
                    break;
                }
            }
        }
    }

    /** 写入缓冲区 */
    private static void println(int priority, String tag, String msg,
            Throwable tr) {
        // The debug check repeats the callers' check; the comparison priority >= s_level is the
        // only place s_level takes effect.
        if (IConfig.getDebugOn() && priority >= s_level) {
            // Entry format: [tag], a tab, the message, then a newline and the stack trace if tr is
            // given, and a closing newline. For example, tag Net, message ok and no throwable give
            // [Net], a tab, ok and one newline.
            s_buffer.append('[');
            s_buffer.append(tag);
            s_buffer.append("]\t");
            s_buffer.append(msg);

            if (tr != null) {
                s_buffer.append('\n');
                s_buffer.append(Log.getStackTraceString(tr));
            }
            s_buffer.append('\n');
        }
    }

    /**
     * Logs tag---->info at info priority under TTAG, with an extra space before info, and records
     * the same text without that space; ue does the same at error priority.
     */
    public static void u(String tag, String info) {
        if (IConfig.getDebugOn()) {
            Log.i(TTAG, tag + ARROW + " " + info);
            // Passes TAG as record's tag, so the written line holds TAG twice: once as record's
            // prefix and once as the tag argument.
            record(TAG, tag + ARROW + info);
        }
    }

    public static void ue(String tag, String info) {
        if (IConfig.getDebugOn()) {
            Log.e(TTAG, tag + ARROW + " " + info);
            record(TAG, tag + ARROW + info);
        }
    }

    public static void record(String tag, String msg) {
        // Gated on auto-test being off, not on the debug flag, so lines are written even when
        // debug is off, as long as storage is available.
        if (!IConfig.getAutoTestOn()) {
            // Lazy open under a lock on Log.class. If storage is not mounted, init leaves the
            // fields null and the next check returns without writing, so the open is tried again
            // on every later call.
            if (logFile == null || bfs == null) {
                synchronized (Log.class) {
                    init();
                }
            }
            try {
                if (logFile == null || bfs == null) {
                    return;
                } else {
                    date = new Date();
                    // Date getters give local time; getMonth is zero-based, hence the +1, and no
                    // field is zero-padded.
                    int month = date.getMonth();
                    int day = date.getDate();
                    int hour = date.getHours();
                    int minute = date.getMinutes();
                    int seconds = date.getSeconds();
                    String time = "--" + (month + 1) + "/" + day + "/" + hour
                            + "/" + minute + "/" + seconds + "--";
                    // Line layout: TAG, the --month/day/hour/minute/second-- stamp, the tag, the
                    // message and CRLF.
                    String tempStr = TAG + time + tag + msg + "\r\n";
                    // Uses default-charset bytes; flushing after every line makes each record
                    // reach the file at once instead of waiting in the buffer.
                    bfs.write(tempStr.getBytes());
                    bfs.flush();
                }
            } catch (IOException e) {
                // Write failures are only logged; the stream stays open for the next call.
                Log.e(TAG, " log record exception");
                LogWriter.logException(TAG, "", e);
            }
        }
    }

    public static void init() {

        // Returns early with both fields untouched when storage is missing or unmounted.
        String sdcardState = Environment.getExternalStorageState();
        if (TextUtils.isEmpty(sdcardState)
                || !sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        File rootDir = Environment
                .getExternalStorageDirectory();
        // logFile is set before the stream is opened, so after a FileNotFoundException logFile is
        // non-null while bfs stays null, which record still treats as not ready.
        logFile = new File(rootDir, logFileName);
        try {
            // true opens the file for append, so lines from earlier runs are kept.
            bfs = new BufferedOutputStream(new FileOutputStream(logFile, true));
        } catch (FileNotFoundException e) {
            Log.e(TAG, " log init exception");
            LogWriter.logException(TAG, "", e);
        }
    }

    /** 打印异常和其他信息到/data/data/包名/crashlog.txt里面 */
    public static void writeErrorInfo(Throwable e, String info) {
        // Each non-null part goes in its own writeLog call, prefixed by CRLF, to crashlog.txt in
        // the app's data directory. If both are null nothing is written, and writeLog's gate still
        // applies.
        if (e != null) {
            writeLog("/data/data/"
                    + AppInfoUtil.getPkgName(BaseApplication.getContext())
                    + "/crashlog.txt", "\r\n" + LogWriter.getStackTrace(e));
        }
        if (info != null) {
            writeLog("/data/data/"
                    + AppInfoUtil.getPkgName(BaseApplication.getContext())
                    + "/crashlog.txt", "\r\n" + info);
        }
    }

    public static void writeLogToSdcard(String content) {
        // Fixed absolute path, with the same gating and size rule as writeLog.
        writeLog("/sdcard/log.txt", content);
    }

    @SuppressWarnings("resource")
    public static void writeLog(String fileName, String content) {
        // Writes only when IConfig.WRITE_LOG_TO_WHERE equals 2 and auto-test is off; otherwise the
        // content is dropped.
        if (IConfig.WRITE_LOG_TO_WHERE == 2 && !IConfig.getAutoTestOn()) {
            File f = new File(fileName);
            // A file above 30,000,000 bytes is deleted first, so the append starts a fresh file
            // instead of growing further.
            if (f.exists() && f.length() > 30000000) {
                f.delete();
            }
            FileWriter writer;
            try {
                // Appends in the platform default charset; an IOException from open, write or
                // close is logged and dropped.
                writer = new FileWriter(fileName, true);
                try {
                    writer.write(content);
                } finally {
                    writer.close();
                }
            } catch (IOException e) {
                LogWriter.logException("DEBUG", "", e);
            }
        }
    }

    public static byte[] readFileTobyteArray(String path) {
        // Returns null for a null path, a missing file or any exception while reading; an empty
        // file gives an empty array.
        byte[] bs = null;
        if (path != null) {
            File f = new File(path);
            if (f.exists()) {
                FileInputStream is = null;
                try {
                    is = new FileInputStream(f);
                    InputStream instream = is;
                    // Initial capacity only; ByteArrayBuffer grows as chunks are appended.
                    int bufferSize = 1024 * 4;
                    ByteArrayBuffer buffer = new ByteArrayBuffer(bufferSize);
                    try {
                        byte[] tmp = new byte[4096];
                        int l;
                        // Reads up to 4096 bytes at a time until read returns -1, appending only
                        // the l bytes actually read.
                        while ((l = instream.read(tmp)) != -1) {
                            buffer.append(tmp, 0, l);
                        }
                    } finally {
                        instream.close();
                    }
                    bs = buffer.toByteArray();
                    // The stream may be closed up to three times on this path;
                    // FileInputStream.close has no effect once the stream is closed.
                    if (is != null) {
                        is.close();
                    }
                } catch (Exception e) {

                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return bs;
    }
}
