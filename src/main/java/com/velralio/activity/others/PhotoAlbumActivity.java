package com.velralio.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velralio.utils.Bimp;

import java.util.ArrayList;

/**
 * The album a page's getImage call opens (extras MaxPictureCount, CompalintTag): the app's album
 * screen, whose picked photos go to Bimp for the web container to upload (cdrr for the five-photo
 * complaint form, drr otherwise).
 */
public class PhotoAlbumActivity extends com.velralio.android.specialhouse.activity.landlord.PhotoAlbumActivity {

	@Override
	public void onCreate(Bundle bundle) {
		getIntent().putExtra("maxPhotoCount", getIntent().getIntExtra("MaxPictureCount", 1));
		super.onCreate(bundle);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && data != null) {
			ArrayList<String> selected = data.getStringArrayListExtra("selectedPhotos");
			if (selected != null) {
				if (getIntent().getIntExtra("MaxPictureCount", 1) == 5) {
					Bimp.cdrr.addAll(selected);
				} else {
					Bimp.drr.addAll(selected);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
