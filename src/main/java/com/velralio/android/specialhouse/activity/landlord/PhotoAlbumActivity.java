/*
 * Shows the device's image buckets in a grid and passes the tapped bucket's images to
 * PhotoListActivity for picking. When that screen returns RESULT_OK, this screen forwards the
 * result to its own caller and closes. startPhotoAlbumActicity launches it for a result, and
 * maxPhotoCount travels unchanged from the caller through this screen to the list screen. The
 * lifecycle overrides at the end report each event to the NBS tracing agent around the superclass
 * call.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.ImageBucketAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.ImageBucket;
import com.velralio.android.specialhouse.utils.AlbumHelper;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

/**
 * 相册
 */
@NBSInstrumented
public class PhotoAlbumActivity extends BaseVolleyActivity<IResponse<?>> implements TraceFieldInterface {
    private static final String TAG = PhotoAlbumActivity.class.getSimpleName();
    /**
     * Request code the caller sees in its onActivityResult when this screen is opened through
     * startPhotoAlbumActicity.
     */
    public static final int REQUEST_CODE_ABLUM = 1;
    private static final String EXTRA_IMAGE_LIST = "imagelist";
    /**
     * Request code used for PhotoListActivity; onActivityResult acts only on results that carry
     * this code.
     */
    private static final int FINISH_CHOOSE_PHOTO = 100;

    private ImageBucketAdapter adapter;// 自定义的适配器

    private AlbumHelper helper;
    private List<ImageBucket> dataList;
    private GridView gridView;

    /**
     * Limit on how many photos may be picked, read once from the launching intent and only
     * forwarded, never checked here.
     */
    private int maxPhotoCount;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_photo_album);
        setHeader(R.string.album);

        // Defaults to 1 when the caller set no extra, so a bare launch allows a single photo.
        maxPhotoCount = getIntent().getIntExtra("maxPhotoCount", 1);

        // The helper must be initialized before initLocalData reads buckets from it, which is why
        // these calls come before the data and view setup.
        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());

        initLocalData();
        initViewByData();
    }

    private void initLocalData() {
        // Only the second element of the returned pair is kept; the adapter and the click listener
        // both read this same list, so a grid position is also an index into dataList.
        dataList = helper.getImagesBucketList(true).second;
    }

    private void initViewByData() {
        gridView = (GridView) findViewById(R.id.gv_photo_album);
        adapter = new ImageBucketAdapter(this, dataList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                Intent intent = new Intent(PhotoAlbumActivity.this, PhotoListActivity.class);
                intent.putExtra("maxPhotoCount", maxPhotoCount);
                // Sends only the tapped bucket's image list, looked up by the grid position.
                intent.putExtra(EXTRA_IMAGE_LIST, dataList.get(position).imageList);
                startActivityForResult(intent, FINISH_CHOOSE_PHOTO);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves this screen open so another album can be chosen.
        if (resultCode == Activity.RESULT_OK && requestCode == FINISH_CHOOSE_PHOTO) {
            // The list screen's intent is passed through as-is, so the caller gets its
            // "selectedPhotos" extra.
            setResult(resultCode, data);
            back();
        }
    }

    /**
     * 启动相册页面
     *
     * @param activity 父Activity
     */
    public static void startPhotoAlbumActicity(Activity activity, int maxPhotoCount) {
        Intent intent = new Intent(activity, PhotoAlbumActivity.class);
        intent.putExtra("maxPhotoCount", maxPhotoCount);
        activity.startActivityForResult(intent, REQUEST_CODE_ABLUM);
    }

    /**
     * This and the following overrides only add NBS trace calls around the normal lifecycle.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
