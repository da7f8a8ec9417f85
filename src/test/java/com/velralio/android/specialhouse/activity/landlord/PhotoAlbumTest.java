/*
 * Walks the photo-picking screens under Robolectric, with PhotoPickerActivityTest.Media registered
 * as the "media" provider, serving two photos in one "Camera" folder. PhotoAlbumActivity lists
 * folders and PhotoListActivity lists a folder's photos. The list returns a "selectedPhotos" list
 * that the album copies into its own result. PhotoPickerActivity opens PhotoPreviewActivity for
 * the ticked photos and takes back its commit or back result. Each step builds the next activity
 * from the intent the previous one started, and grids are laid out by hand so their child views
 * exist to be clicked.
 */
package com.velralio.android.specialhouse.activity.landlord;

import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.settle;
import static com.velralio.android.youfang.mvp.presentation.housepublish.Landlord.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.ImageItem;
import com.velralio.android.youfang.mvp.presentation.housepublish.Landlord;

import java.util.ArrayList;
import java.util.Arrays;

/** The album path (folders, then a folder's photos) and the preview of picked photos. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumTest {

    /**
     * Runs before each test: mounted storage, both storage permissions granted up front and the
     * media provider registered, so the screens can query photos at once.
     */
    @Before public void media() {
        Landlord.armClicks();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(PhotoPickerActivityTest.Media.class, "media");
        // as YouFangApplication sets it up
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
    }

    /**
     * Measures and lays out the grid at exactly 1080 by 1920; without this pass the grid has no
     * child views and getChildAt returns null.
     */
    private static GridView laidOut(GridView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /** The "Camera" folder, then one of its photos (a second tap is past the limit of one): the path goes back through the album to the screen that opened it. */
    @Test public void picksFromAFolder() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // With 1 passed here the list's done button later reads 完成(1/1), one picked of at most
        // one.
        PhotoAlbumActivity.startPhotoAlbumActicity(caller, 1);
        // Robolectric records the start instead of launching it; the recorded intent builds the
        // album so its extras reach it.
        Intent toAlbum = shadowOf(caller).getNextStartedActivityForResult().intent;
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, toAlbum).setup().get();
        GridView folders = laidOut((GridView) album.findViewById(R.id.gv_photo_album));
        View folder = folders.getChildAt(0);
        assertEquals("Camera", ((TextView) folder.findViewById(R.id.folder_name)).getText().toString());
        // Both provider rows carry "Camera", so there is a single folder counting 2.
        assertEquals("2", ((TextView) folder.findViewById(R.id.folder_photo_count)).getText().toString());
        folders.performItemClick(folder, 0, 0);
        Intent toList = shadowOf(album).getNextStartedActivityForResult().intent;
        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class, toList).setup().get();
        GridView photos = laidOut((GridView) list.findViewById(R.id.gv_photo_list));
        // The list shows photos in reverse order (b, a, as noted in the next test), so child 1 is
        // a.jpg, the path returned below.
        photos.getChildAt(1).findViewById(R.id.hotel_comment_item_grid_image).performClick();
        photos.getChildAt(0).findViewById(R.id.hotel_comment_item_grid_image).performClick(); // one at most
        settle();
        TextView done = (TextView) list.findViewById(R.id.common_reset);
        assertEquals("完成(1/1)", done.getText().toString());
        done.performClick();
        assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg"), shadowOf(list).getResultIntent().getSerializableExtra("selectedPhotos"));
        // Hands the list's result to the album as if the list had finished; the album must then
        // finish and copy the same list into its own result.
        shadowOf(album).receiveResult(toList, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(true, album.isFinishing());
        assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg"), shadowOf(album).getResultIntent().getSerializableExtra("selectedPhotos"));
    }

    /** A list handed in with a photo already ticked: unticking it and ticking another keeps to the limit of one. */
    @Test public void keepsTheLimitWithAPhotoAlreadyTicked() throws Exception {
        // a comes in ticked and b not, with maxPhotoCount 1, so the limit is already reached when
        // the screen opens.
        ImageItem a = new ImageItem();
        a.imagePath = "/sdcard/DCIM/a.jpg";
        a.isSelected = true;
        ImageItem b = new ImageItem();
        b.imagePath = "/sdcard/DCIM/b.jpg";
        Intent toList = new Intent(RuntimeEnvironment.getApplication(), PhotoListActivity.class)
                .putExtra("maxPhotoCount", 1).putExtra("imagelist", new ArrayList<>(Arrays.asList(a, b)));
        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class, toList).setup().get();
        GridView photos = laidOut((GridView) list.findViewById(R.id.gv_photo_list)); // shown as b, a
        photos.getChildAt(1).findViewById(R.id.hotel_comment_item_grid_image).performClick(); // unticks a
        photos.getChildAt(0).findViewById(R.id.hotel_comment_item_grid_image).performClick(); // ticks b
        photos.getChildAt(1).findViewById(R.id.hotel_comment_item_grid_image).performClick(); // past the limit
        settle();
        list.findViewById(R.id.common_reset).performClick();
        // Only b: unticking a freed the one place, b took it, and the third tap on a was refused.
        assertEquals(Arrays.asList("/sdcard/DCIM/b.jpg"), shadowOf(list).getResultIntent().getSerializableExtra("selectedPhotos"));
    }

    /** Both photos picked, one unticked in the preview: committing there hands the other one back from the picker. */
    @Test public void dropsAPhotoInThePreview() throws Exception {
        // Built with no extras; position 0 is the camera cell, so children 1 and 2 are a.jpg and
        // b.jpg in provider order.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class).setup().get();
        settle();
        GridView grid = laidOut((GridView) picker.findViewById(R.id.photo_grid_view));
        grid.getChildAt(1).performClick();
        grid.getChildAt(2).performClick();
        // With photos ticked, this tap opens the preview for result instead of closing the picker.
        tap(picker.findViewById(R.id.common_reset));
        Intent toPreview = shadowOf(picker).getNextStartedActivityForResult().intent;
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, toPreview).setup().get();
        // The first of the two ticked photos is on show.
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.common_head_title)).getText().toString());
        // Unticks the shown photo, a.jpg, so the commit returns only b.jpg.
        tap(preview.findViewById(R.id.checkmark));
        tap(preview.findViewById(R.id.photo_commit));
        assertEquals(Arrays.asList("/sdcard/DCIM/b.jpg"), shadowOf(preview).getResultIntent().getStringArrayListExtra("datas"));
        // The picker takes in the preview's list and puts the same list into its own result under
        // PHOTO_PICKER_RESULT.
        shadowOf(picker).receiveResult(toPreview, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        assertEquals(Arrays.asList("/sdcard/DCIM/b.jpg"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra(PhotoPickerActivity.PHOTO_PICKER_RESULT));
    }

    /** Back from the preview (not commit): the picker stays open with the photo unticked there. */
    @Test public void keepsThePreviewsSelectionOnBack() throws Exception {
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class).setup().get();
        settle();
        GridView grid = laidOut((GridView) picker.findViewById(R.id.photo_grid_view));
        grid.getChildAt(1).performClick();
        grid.getChildAt(2).performClick();
        tap(picker.findViewById(R.id.common_reset));
        Intent toPreview = shadowOf(picker).getNextStartedActivityForResult().intent;
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, toPreview).setup().get();
        tap(preview.findViewById(R.id.checkmark));
        // Back rather than commit still sets RESULT_OK with the reduced selection, so the picker
        // updates its count but stays open.
        preview.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        shadowOf(picker).receiveResult(toPreview, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        assertEquals(false, picker.isFinishing());
        // One ticked of a limit of six, which the picker uses when started with no extras; the
        // untick made in the preview is carried over.
        assertEquals("完成(1/6)", ((TextView) picker.findViewById(R.id.photo_commit)).getText().toString());
    }
}
