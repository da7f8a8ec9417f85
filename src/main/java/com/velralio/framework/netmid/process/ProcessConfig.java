/*
 * Global settings read by request processing: compression choice, fixed charset and content-type
 * headers, and the trace id that BaseProcess sends as saviortraceid when it is non-empty.
 */
package com.velralio.framework.netmid.process;

public class ProcessConfig {

    public static String apiKey = "YOUR_API_KEY";
    /**
     * JSON字符串压缩方式的常量类
     *
     */
    public interface CompressType{
        String GZIP = "gzip";
        String LZSS = "lzss";
    }

    public static String compressType = CompressType.GZIP;

    public static final String ACCEPT_CHARSET = "utf-8";

    public static final String CONTENT_TYPE = "application/x-www-form-urlencoded";

    public static boolean isCompressForDotNetResponse = true;

    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 ms, one day.
     */
    public static final long CACHE_EXPIRETIME = 1000 * 60 * 60 * 24;

    // 网络监控的traceId,在网络请求的header头中以“saviortraceid”字段传递
	public static String traceId;
}
