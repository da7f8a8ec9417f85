/*
 * Runs as an invisible step: startScissors packs the picture Uri, the target size and the output
 * path into an Intent and starts this activity for a result. onCreate reads them back and calls
 * cut at once on the main thread. It then sets the result and finishes without ever setting a
 * content view. cut decodes the whole picture, works out a centred crop rectangle, draws it scaled
 * onto a new bitmap and writes that bitmap to the file. Every failure along the way ends as false.
 */
package com.velralio.android.specialhouse.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 裁剪图片: cuts the largest centred part of the picture that has the asked width-to-height
 * ratio, scales it to width x height and saves it as a JPEG at the output path. The caller gets
 * RESULT_OK once the file is written (request code 3), else RESULT_CANCELED.
 */
public class ScissorsActivity extends Activity {

    /**
     * The caller matches this code in its onActivityResult to tell this result apart from others.
     */
    public static final int REQUEST_CODE_SCISSORS = 3;
    /**
     * Extra keys shared by startScissors and onCreate; both sides must read and write the same
     * names.
     */
    private static final String EXTRA_WIDTH = "scissors_width";
    private static final String EXTRA_HEIGHT = "scissors_height";
    private static final String EXTRA_OUT_PATH = "scissors_out_path";

    public static void startScissors(Activity activity, Uri uri, int width, int height, String outPath) {
        Intent intent = new Intent(activity, ScissorsActivity.class);
        intent.setData(uri);
        intent.putExtra(EXTRA_WIDTH, width);
        intent.putExtra(EXTRA_HEIGHT, height);
        intent.putExtra(EXTRA_OUT_PATH, outPath);
        activity.startActivityForResult(intent, REQUEST_CODE_SCISSORS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Missing extras read as 0 or null, which cut rejects, so a bad intent still ends as
        // RESULT_CANCELED.
        boolean saved = cut(intent.getData(), intent.getIntExtra(EXTRA_WIDTH, 0),
                intent.getIntExtra(EXTRA_HEIGHT, 0), intent.getStringExtra(EXTRA_OUT_PATH));
        setResult(saved ? RESULT_OK : RESULT_CANCELED);
        // The work above is synchronous, so the activity can finish as soon as the result is set.
        finish();
    }

    private boolean cut(Uri uri, int width, int height, String outPath) {
        // A zero width or height would divide by zero in the crop arithmetic below.
        if (uri == null || width <= 0 || height <= 0 || outPath == null) {
            return false;
        }
        try {
            Bitmap source;
            InputStream in = getContentResolver().openInputStream(uri);
            try {
                // decodeStream returns null when the data cannot be decoded as a bitmap, which is
                // checked right after.
                source = BitmapFactory.decodeStream(in);
            } finally {
                // Closed in finally so the stream is released even when decoding throws.
                in.close();
            }
            if (source == null) {
                return false;
            }
            // For a 540 x 540 cut of a 1000 x 600 picture, the centred 600 x 600 square is kept.
            int cutWidth = Math.min(source.getWidth(), source.getHeight() * width / height);
            int cutHeight = cutWidth * height / width;
            // Integer division rounds the offset down, so an odd leftover pixel falls on the right
            // or bottom edge.
            int left = (source.getWidth() - cutWidth) / 2;
            int top = (source.getHeight() - cutHeight) / 2;
            // drawBitmap scales the source rectangle into the destination rectangle, so the output
            // is exactly width x height.
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(result).drawBitmap(source,
                    new Rect(left, top, left + cutWidth, top + cutHeight), new Rect(0, 0, width, height), null);
            File out = new File(outPath);
            // getParentFile is null for a bare file name. If the directories cannot be made,
            // FileOutputStream throws and cut returns false.
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            FileOutputStream stream = new FileOutputStream(out);
            try {
                // JPEG at quality 90. The return value is whether compress wrote the data, and the
                // stream is closed after it.
                return result.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            } finally {
                stream.close();
            }
        } catch (Exception e) {
            // Any exception from opening, decoding or writing becomes false, which onCreate turns
            // into RESULT_CANCELED.
            return false;
        }
    }
}
