/*
 * Static helpers for camera and crop intents, shareable file URIs, media scanning, and decoding,
 * rotating and JPEG-shrinking bitmaps. Files made by getRandomFile can be handed to
 * taskPictureImpl or startPhotoCrop, which wrap them through getUriFromFile and launch an activity
 * whose result comes back under the given request code. The byte-budget compress overloads share
 * one quality-stepping loop, while the path overload samples down by pixel size instead. No state
 * is shared; each method works only on its arguments and the two constants.
 */
package com.velralio.android.specialhouse.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.velralio.android.specialhouse.IntentAction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class BitmapHelper {

    public static final String TAG = "BitmapHelper";

    public static final String JPG = ".jpg";

    public static boolean startPhotoCrop(Activity context, File originFile, File outputFile, int requestCode) {
        // Returns false without launching unless both files already exist, so the output file must
        // be created beforehand. The source is passed as a URI from getUriFromFile with a read
        // grant, while the output is always a plain file URI. The crop asks for a 1:1 result
        // scaled to 540 by 540 pixels.
        if (context == null || originFile == null || !originFile.exists()
                || outputFile == null || !outputFile.exists()) {
            return false;
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri uri = getUriFromFile(context, originFile);
        intent.setDataAndType(uri, "image/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 设置裁剪
        intent.putExtra("output", Uri.fromFile(outputFile));
        intent.putExtra("crop", "true");

        // aspectX , aspectY :宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX , outputY : 裁剪图片宽高
        intent.putExtra("outputX", 540);
        intent.putExtra("outputY", 540);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);

        context.startActivityForResult(intent, requestCode);
        return true;
    }

    /**
     * taskPicture implementation via Camera
     */
    public static boolean taskPictureImpl(Activity context, File origin, int requestCode) {
        // Reuses an existing file as the camera output and otherwise creates an empty one first.
        // Returns false for null arguments, for a failed createNewFile, or for an IOException,
        // which is logged.
        if (context == null || origin == null) {
            return false;
        }else {
            if (origin.exists()) {
                Intent cameraIntent = new Intent(_ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra("orientation", 0);
                Uri uri = getUriFromFile(context, origin);
                cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                context.startActivityForResult(cameraIntent, requestCode);
                return true;
            }else {
                try {
                    if (origin.createNewFile()) {
                        Intent cameraIntent = new Intent(_ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra("orientation", 0);
                        Uri uri = getUriFromFile(context, origin);
                        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        context.startActivityForResult(cameraIntent, requestCode);
                        return true;
                    }
                } catch (IOException e) {
                    MsLog.d(TAG, "taskPictureImpl:createNewFile:" + e.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * The same action string as MediaStore.ACTION_IMAGE_CAPTURE.
     */
    private final static String _ACTION_IMAGE_CAPTURE = "android.media.action.IMAGE_CAPTURE";
    /**
     * On API 24 and later we use {@link FileProvider} from support library to share the file;
     * on older versions a plain file URI is returned.
     *
     * @param file tht file we point
     * @return the app-specified URI from this file
     */
    public static Uri getUriFromFile(Context context, File file) {
        // The authority is the package name plus ".fileprovider" and has to match a FileProvider
        // declared for the app; getUriForFile throws IllegalArgumentException for a file outside
        // that provider's configured paths.
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, IntentAction.PACKAGE_NAME + ".fileprovider", file);
        }else {
            return Uri.fromFile(file);
        }
    }

    /**
     * broadcast changes of files
     */
    public static void sendBroadcast(Context context, File file){
        // Asks the media scanner to index the file; the URI is a plain file URI on every API
        // level.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        scanIntent.setData(contentUri);
        context.sendBroadcast(scanIntent);
    }


    public final static int readPictureDegree(String path){
        // Stays 0 for normal, flipped or transposed orientations and when the EXIF data can't be
        // read. For example, ORIENTATION_ROTATE_90 yields 90, the angle to pass to rotateBitmap.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    public final static Bitmap rotateBitmap(Bitmap bitmap,int degree){
        if (bitmap != null){
            Matrix m = new Matrix();
            m.postRotate(degree);
            // Returns a new bitmap drawn through the rotation matrix with filtering on. The source
            // is not recycled here, and a null input comes back as null.
            bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),m,true);
        }
        return bitmap;
    }

    public final static Bitmap compressBitmap(String path, int requestWidth, int requestHeight){
        Bitmap bm = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight and allocates no pixels. An
        // unreadable file leaves both at -1, which makes the sample size 1, and the second decode
        // then returns null.
        options.inJustDecodeBounds = true;
        bm = BitmapFactory.decodeFile(path, options);
        int i = calculateInSampleSize(options, requestWidth, requestHeight);
        Log.i(TAG,"inSampleSize " + i);
        options.inSampleSize = i;
        options.inJustDecodeBounds = false;

        try {
            // Only this second decode allocates pixels, at about 1/inSampleSize of each dimension;
            // the decoder rounds inSampleSize down to a power of 2.
            bm = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bm;
    }

    public final static Bitmap compressBitmap(Bitmap bitmap, long compressBytes){
        return compressBitmap(bitmap, compressBytes, false);
    }

    public final static Bitmap compressBitmap(Bitmap bitmap, long compressBytes, boolean recyleSrc){
        // The result is a new bitmap decoded from the final JPEG bytes, so it has no alpha. It may
        // still exceed compressBytes if even quality 0 does not fit.
        Bitmap dest = null;
        if (bitmap != null){
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Quality steps 100, then 90, 80 and so on, re-encoding from the source each time
                // until the JPEG fits compressBytes or quality 0 has been tried.
                int options = 90;
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                // options ends at -10 after quality 0 has been tried, so the loop runs at most 11
                // encodes in all, counting the first at 100.
                while (out.toByteArray().length > compressBytes && options >= 0) {
                    Log.i(TAG,"compressBitmap-bitmap validSize  " + out.toByteArray().length);
                    out.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);
                    options -= 10;
                }
                byte[] array = out.toByteArray();
                dest = BitmapFactory.decodeByteArray(array, 0, array.length);
                out.close();
                // The source is recycled only when asked, and only after its last compress call.
                if (recyleSrc && !bitmap.isRecycled()){
                    bitmap.recycle();
                }
            } catch (IOException e) {
            }
        }

        return dest;
    }

    public final static byte[] compressBitmap2Bytes(Bitmap bitmap, long compressBytes){
        return compressBitmap2Bytes(bitmap, compressBytes, false);
    }

    public final static byte[] compressBitmap2Bytes(Bitmap bitmap, long compressBytes, boolean recyleSrc){
        // Runs the same quality loop as compressBitmap but returns the JPEG bytes, or null for a
        // null bitmap.
        byte[] dest = null;
        if (bitmap != null){
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int options = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            while (out.toByteArray().length > compressBytes && options >= 0) {
                Log.i(TAG,"compressBitmap2Bytes-bitmap validSize  " + out.toByteArray().length);
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);
                options -= 10;
            }
            // Recycling before reading out still works, because the encoded bytes already sit in
            // the stream.
            if (recyleSrc && !bitmap.isRecycled()){
                bitmap.recycle();
            }
            dest = out.toByteArray();
        }

        return dest;
    }

    /**
     * bitmap decode factory supplier
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, float reqWidth, float reqHeight) {
        // Returns the larger of the two rounded-up ratios so that both sides fit the request; the
        // int requests widen to float, so the divisions keep their fractions. Example: a 1000 by
        // 700 image against 400 by 400 gives ceil(2.5) = 3 and ceil(1.75) = 2, so 3.
        int inSampleSize = 1;
        if (options != null) {
            // Raw height and width of image
            int height = options.outHeight;
            int width = options.outWidth;

            // An image already within the request is decoded at full size.
            if (height <= reqHeight && width <= reqWidth) {
                return inSampleSize;
            }

            float fAlpha = height / reqHeight;
            float fBeta = width / reqWidth;
            int hAlpha = (int) Math.ceil(fAlpha);
            int hBeta = (int) Math.ceil(fBeta);
            if (hAlpha < hBeta) {
                inSampleSize = hBeta;
            }else {
                inSampleSize = hAlpha;
            }
        }


        return inSampleSize;
    }


    public static Bitmap generateCacheView(View view, int requireBytes){
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        view.setDrawingCacheEnabled(true); // 开启view的缓存bitmap的功能
        // Measures and lays out the view at its current size and position so the drawing cache
        // matches its present bounds. When getDrawingCache returns null, the method returns null,
        // because compressBitmap passes null through.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(),
                view.getTop(), view.getRight(),
                view.getBottom()); // 指定 大小与位置
        view.buildDrawingCache(true);
        final Bitmap tempCache = view.getDrawingCache();
        // The cache is copied before it is recycled, so the returned bitmap does not rely on the
        // view's cache.
        final Bitmap cachebmp = tempCache == null ? null : Bitmap.createBitmap(tempCache);
        if (tempCache != null && !tempCache.isRecycled()) {
            tempCache.recycle();
        }
        view.setDrawingCacheEnabled(false);
        // requireBytes widens to long and caps the JPEG size the same way as in compressBitmap.
        return compressBitmap(cachebmp, requireBytes);
    }

    public static File getRandomFile(File parentPath, String suffix){
        // Returns null for a null parent, an empty suffix, or a failed attempt to create a missing
        // parent; mkdir makes only one directory level. Only the File object is built, named with
        // a random UUID plus the suffix such as JPG, and nothing is written to disk for it.
        File result = null;
        if (parentPath != null && !TextUtils.isEmpty(suffix)) {
            if (!parentPath.exists()) {
                if (parentPath.mkdir()) {
                    result = new File(parentPath, UUID.randomUUID() + suffix);
                }
            }else {
                result = new File(parentPath, UUID.randomUUID() + suffix);
            }
        }
        return result;
    }
}
