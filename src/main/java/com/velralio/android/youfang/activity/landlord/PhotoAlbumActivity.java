/*
 * Lists the device's image buckets in a grid, loading them through AlbumHelper while the layout is
 * built, and hands item clicks to PhotoAlbumItemClickListener. A result that comes back with
 * request code 100 and RESULT_OK is passed straight through to this screen's caller.
 */
package com.velralio.android.youfang.activity.landlord;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.PhotoAlbumAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.ImageBucket;
import com.velralio.android.youfang.util.AlbumHelper;
import com.velralio.framework.netmid.response.IResponse;

import java.util.List;

public class PhotoAlbumActivity extends BaseVolleyActivity<IResponse<?>> {
    private static final String TAG = PhotoAlbumActivity.class.getSimpleName();
    private GridView gridView;
    private PhotoAlbumAdapter adapter;
    List<ImageBucket> buckets;
    int maxPhotoCount;
    private AlbumHelper bucketHelper;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_photo_album);
        setHeader(R.string.album);
        // Read before the grid is built; defaults to 1 when the extra is absent.
        maxPhotoCount = getIntent().getIntExtra("maxPhotoCount", 1);
        bucketHelper = AlbumHelper.getInstance();
        bucketHelper.init(getApplicationContext());
        loadBuckets();
        initGridView();
    }

    private void loadBuckets() {
        // Loads synchronously on the calling thread during initContentView.
        buckets = bucketHelper.getImageBuckets(true);
    }

    private void initGridView() {
        gridView = (GridView) findViewById(R.id.gv_photo_album);
        adapter = new PhotoAlbumAdapter(this, buckets);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PhotoAlbumItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, including a cancel from the child screen, leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == 100) {
            setResult(resultCode, data);
            back();
        }
    }

    public static void start(Activity activity, int maxPhotoCount) {
        Intent intent = new Intent(activity, PhotoAlbumActivity.class);
        intent.putExtra("maxPhotoCount", maxPhotoCount);
        // Callers receive the forwarded result in onActivityResult with request code 1.
        activity.startActivityForResult(intent, 1);
    }
}
