/*
 * Turns bitmaps into PNG byte arrays for sharing, shrinking them first when their in-memory size
 * passes a kilobyte limit. The public converters measure with getBitmapSize and hand oversized
 * bitmaps to the size-driven getZoomImage, which keeps rescaling through the dimension-driven
 * getZoomImage and re-measures each result with bitmapToByteArray. A lazily built singleton
 * exposes the instance methods; the helpers share no state.
 */
package com.velralio.sharelibrary.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class CommonUtil {

    private static final String TAG = "CommonUtil";
    //分享的图片大小
    private static final int SHARE_IMAGE_SIZE = 30;

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and class
     * initialization makes that happen once.
     */
    private static final class SingtonHolder {
        private static final CommonUtil INSTANCE = new CommonUtil();
    }

    private CommonUtil() {
    }

    public static CommonUtil getInstance() {
        return SingtonHolder.INSTANCE;
    }

    /**
     * Returns null if any step throws, since everything is wrapped. The 30 KB test uses
     * uncompressed pixel size, so a 100x100 ARGB_8888 bitmap (400 row bytes times 100 rows, about
     * 39 KB) is scaled even if its PNG would be smaller.
     */
    public byte[] bmpToByteArray(Bitmap imagedata_sharebmp, boolean needRecycle) {
        byte[] thumb_data = null;
        try {
            Bitmap sharebmp = imagedata_sharebmp;
            if (getBitmapSize(sharebmp) > SHARE_IMAGE_SIZE) {

                sharebmp = CommonUtil.getZoomImage(sharebmp, 30);
            }

            // getZoomImage returns null for a recycled bitmap; this keeps the original instead.
            if (sharebmp == null) {
                sharebmp = imagedata_sharebmp;
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            sharebmp.compress(Bitmap.CompressFormat.PNG, 100, output);

            // When scaling happened, this recycles the scaled copy, not the caller's bitmap.
            if (needRecycle) {
                sharebmp.recycle();
            }

            thumb_data = output.toByteArray();
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return thumb_data;
    }

    /**
     * Same flow as bmpToByteArray with a caller-chosen limit, but with no outer catch and no null
     * fallback, so failures reach the caller.
     */
    public byte[] bmpToByteArrayCustomSize(Bitmap imagedata_sharebmp, int sizeKb, boolean needRecycle) {
        byte[] thumb_data = null;

        Bitmap sharebmp = imagedata_sharebmp;
        if (getBitmapSize(sharebmp) > sizeKb) {

            sharebmp = CommonUtil.getZoomImage(sharebmp, sizeKb);
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        sharebmp.compress(Bitmap.CompressFormat.PNG, 100, output);

        if (needRecycle) {
            sharebmp.recycle();
        }

        thumb_data = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return thumb_data;
    }

    /**
     * bitmap压缩至< sizeKb kbytes
     *
     * @param bitmap
     * @param sizeKb 压缩后的最大kb byte
     * @return
     */
    private static Bitmap getZoomImage(Bitmap bitmap, double sizeKb) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        Bitmap zoomedBitmap = null;

        // Integer division truncates to whole kilobytes first, so a 31,700-byte PNG counts as 30
        // KB.
        double currentSize = CommonUtil.bitmapToByteArray(bitmap, false).length / 1024;
        while (true) {
            if (currentSize <= sizeKb) {
                zoomedBitmap = bitmap;
                break;
            }
            // Area grows with the square of the side, so each side is divided by the square root
            // of the ratio: 120 KB against a 30 KB limit gives multiple 4 and halves width and
            // height.
            double multiple = currentSize / sizeKb;
            bitmap = getZoomImage(bitmap, bitmap.getWidth()
                            / Math.sqrt(multiple), bitmap.getHeight()
                            / Math.sqrt(multiple)
            );
            currentSize = CommonUtil.bitmapToByteArray(bitmap, false).length / 1024;
        }

        return zoomedBitmap;
    }

    private static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        byte[] thumb_data = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

        if (needRecycle) {
            bitmap.recycle();
        }

        thumb_data = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        return thumb_data;
    }

    /**
     * Scales through a Matrix with filtering on; returns null for a null or recycled source or a
     * non-positive target. Example: 400x200 to 200x50 gives sx 0.5 and sy 0.25.
     */
    private static Bitmap getZoomImage(Bitmap orgBitmap, double newWidth, double newHeight) {
        if (null == orgBitmap) {
            return null;
        }
        if (orgBitmap.isRecycled()) {
            return null;
        }
        if (newWidth <= 0 || newHeight <= 0) {
            return null;
        }
        // 获取图片的宽和高
        float width = orgBitmap.getWidth();
        float height = orgBitmap.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算缩放比例
        float sx = (float) newWidth / width;
        float sy = (float) newHeight / height;
        // 设置缩放比例
        matrix.postScale(sx, sy);
        // 建立新的bitmap，其内容是对原bitmap的缩放后的图
        return Bitmap.createBitmap(orgBitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * Reports uncompressed pixel memory in KB, not encoded size; a null bitmap counts as 1 KB.
     */
    private float getBitmapSize(Bitmap bitmap) {
        if (bitmap == null) {
            return 1;
        }

        return (bitmap.getRowBytes() * bitmap.getHeight()) / 1024.0F;
    }

    /**
     * Keeps the aspect ratio with integer math: width 300 on a 600x400 bitmap gives 400*300/600 =
     * 200; with no bitmap the height equals the width.
     */
    public int getHeightByScal(int width, Bitmap bitmap) {
        int height = width;

        if (bitmap != null) {
            height = (bitmap.getHeight() * width) / bitmap.getWidth();
        }

        return height;
    }

}
