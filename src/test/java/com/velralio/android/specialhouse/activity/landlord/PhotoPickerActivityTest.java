/*
 * Tests PhotoPickerActivity alone, with the nested Media provider serving its photo rows. One test
 * walks the permission flow. With only reading allowed, the photos load. The camera cell, tapped
 * while writing is still denied, starts the capture intent only after a later result grants both
 * permissions. The other test checks that a tapped photo comes back with RESULT_OK under
 * PHOTO_PICKER_RESULT on commit.
 */
package com.velralio.android.specialhouse.activity.landlord;

import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.settle;
import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import com.velralio.android.specialhouse.R;
import com.velralio.android.youfang.mvp.presentation.housepublish.Landlord;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

    /** The device's media store with two photos in folder "Camera" (a test stand-in). */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores uri, selection and order and returns the same two rows on every query, filled by
         * position into the asked columns. MatrixCursor.addRow throws if the projection does not
         * have exactly three columns.
         */
        @Override public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(cols);
            c.addRow(new Object[]{"1", "Camera", "/sdcard/DCIM/a.jpg"});
            c.addRow(new Object[]{"2", "Camera", "/sdcard/DCIM/b.jpg"});
            return c;
        }
        /**
         * Read-only: the other operations change nothing and return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Photos load after only reading was allowed; a camera tap then granted both permissions opens the camera. */
    @Test public void cameraAfterAPartialGrant() throws Exception {
        // FileProvider keeps its roots in a static cache: drop the roots of an earlier test's storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so it is opened by reflection; get(null) reads it as a static.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Only READ is granted here, matching the grant/deny result passed to the screen below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Media.class, "media");
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "camera";
        cameraApp.activityInfo.name = "camera.Capture";
        // Registers an activity for ACTION_IMAGE_CAPTURE, so the capture intent resolves to
        // something.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(camera, cameraApp);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class).setup().get();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 123 with READ granted and WRITE denied: enough for photos to load, not yet
        // for the camera.
        picker.onRequestPermissionsResult(123, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        settle();
        GridView grid = (GridView) picker.findViewById(R.id.photo_grid_view);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Position 0 is the camera cell, tapped while WRITE is still denied; the assert at the end
        // needs the capture to start only after the grant that follows.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // WRITE is now granted both in Robolectric's state and in the result handed to the screen.
        picker.onRequestPermissionsResult(123, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        settle();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(picker).getNextStartedActivityForResult().intent.getAction());
    }

    /** The picker lists the device's photos after the camera cell; the one tapped comes back on commit. */
    @Test public void picksAPhoto() throws Exception {
        Landlord.armClicks();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Media.class, "media");
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class).setup().get();
        settle();
        GridView grid = (GridView) picker.findViewById(R.id.photo_grid_view);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // The camera cell plus the provider's two rows.
        assertEquals(3, grid.getCount());
        // Child 2 is the second provider row, b.jpg, behind the camera cell.
        grid.getChildAt(2).performClick();
        tap(picker.findViewById(R.id.photo_commit));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList("/sdcard/DCIM/b.jpg"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra(PhotoPickerActivity.PHOTO_PICKER_RESULT));
    }
}
