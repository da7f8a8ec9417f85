/*
 * Copies text to the system clipboard and shows a short toast. createInstance must run before
 * shareTextToCopy, because it caches the singleton and the ClipboardManager from the first context
 * passed; later contexts do not replace them.
 */
package com.velralio.sharelibrary.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class ElongCopyShareUtil {

    private static ElongCopyShareUtil mCopyShareUtil;
    private static ClipboardManager mClipboardManager;

    public static ElongCopyShareUtil createInstance(Context context) {
        if (mCopyShareUtil == null) {
            mCopyShareUtil = new ElongCopyShareUtil();
        }
        if (mClipboardManager == null) {
            mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        }

        return mCopyShareUtil;
    }

    private ElongCopyShareUtil() {
    }

    public void shareTextToCopy(Context context, String content) {
        mClipboardManager.setText(content);
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

}
