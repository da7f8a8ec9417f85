/*
 * Shows a grid of images passed in by the caller and keeps a count label on the done button, shown
 * against maxPhotoCount. The adapter reports each new selection count through a callback, which
 * posts message 1 or 2 to the handler. The handler adjusts selectedCount and rewrites the label on
 * the UI thread. finishSelected reads the selected paths back out of the adapter's map.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.ImageGridAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.ImageItem;
import com.velralio.android.specialhouse.utils.AlbumHelper;
import com.velralio.framework.netmid.response.IResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoListActivity extends BaseVolleyActivity<IResponse<?>> {
    private GridView gridView;
    ImageGridAdapter adapter;
    int maxPhotoCount;
    private AlbumHelper bucketHelper;
    int selectedCount;
    private List<ImageItem> imageItems;
    TextView doneButton;

    /**
     * Message 1 decrements and message 2 increments selectedCount, and the label is rewritten only
     * while the count is non-zero. It writes to doneButton, which onCreate assigns after the
     * adapter exists, so messages are expected only after onCreate has returned.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                selectedCount -= 1;
            } else if (msg.what == 2) {
                selectedCount += 1;
            }
            if (selectedCount != 0) {
                doneButton.setText("完成(" + selectedCount + "/" + maxPhotoCount + ")");
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bucketHelper = AlbumHelper.getHelper();
        bucketHelper.init(getApplicationContext());
        // Defaults to 1 when the caller passes no limit; the same value goes to the adapter and
        // into the label text.
        maxPhotoCount = getIntent().getIntExtra("maxPhotoCount", 1);
        imageItems = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");
        // Reverses the caller's list in place before the adapter sees it, so the grid shows items
        // in the opposite order from how they arrived; the imagelist extra must be present.
        Collections.reverse(imageItems);
        initGridView();
        doneButton = (TextView) findViewById(R.id.common_reset);
        doneButton.setText("完成(" + selectedCount + "/" + maxPhotoCount + ")");
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(new PhotoListActivityClickListener(this));
    }

    /**
     * Returns a new list of the adapter map's values in that map's iteration order; with nothing
     * selected it is empty.
     */
    final ArrayList<String> finishSelected() {
        ArrayList<String> result = new ArrayList<String>();
        for (String item : adapter.map.values()) {
            result.add(item);
        }
        return result;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_photo_list);
        setHeader(R.string.album_pic);
    }

    private void initGridView() {
        gridView = (GridView) findViewById(R.id.gv_photo_list);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 设置移动是去除默认背景效果

        adapter = new ImageGridAdapter(this, imageItems, handler, maxPhotoCount);
        gridView.setAdapter(adapter);
        // The adapter reports the new count; the handler moves selectedCount one step towards it.
        adapter.setTextCallback(new ImageGridAdapter.TextCallback() {
            @Override
            public void onListen(int count) {
                handler.sendEmptyMessage(count > selectedCount ? 2 : 1);
            }
        });
    }
}
