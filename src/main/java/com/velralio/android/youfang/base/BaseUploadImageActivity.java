/*
 * Base for screens that let the user supply a photo. initPhotoDialog builds a two-item chooser
 * whose clicks go to PhotoItemClickListener. takePhoto starts the camera and has it write into a
 * fresh file under external storage. cropImage hands a picture and a target size to
 * ScissorsActivity. Both the capture path and the crop path stay in fields, so a subclass can read
 * them when the results come back.
 */
package com.velralio.android.youfang.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.AdapterView;

import com.velralio.android.youfang.activity.ScissorsActivity;
import com.velralio.android.youfang.ui.ConfirmDialog;
import com.velralio.android.youfang.util.AssetFileReader;
import com.velralio.framework.netmid.response.IResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseUploadImageActivity<T extends IResponse<?>> extends BaseVolleyActivity<IResponse<?>> {
	/**
	 * Created with this activity; it receives the photo dialog's item clicks, with positions in
	 * the order the items are added.
	 */
	protected AdapterView.OnItemClickListener itemClickListener = new PhotoItemClickListener(this);

	protected ConfirmDialog photoDialog;

	protected String photoDir;

	protected String capturePath;

	protected String cropPath;

	protected void initPhotoDialog() {
		photoDir = Environment.getExternalStorageDirectory() + "/Elong/Photo";

		List<String> items = new ArrayList<String>();
		items.add("拍照");
		items.add("选择");

		photoDialog = new ConfirmDialog(this, items, itemClickListener);
		photoDialog.setTitleText("选择照片");
	}

	protected void takePhoto() {
		try {
			// Does nothing when external storage is not mounted or the folder cannot be created;
			// an IOException while creating the file is printed and the camera is not started.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File dir = new File(photoDir);
				if (!dir.exists()) {
					if (!dir.mkdirs()) {
						return;
					}
				}

				// The millisecond timestamp gives each capture its own file name; the path is kept
				// so the result handler can find the image.
				capturePath = photoDir + "/" + System.currentTimeMillis() + ".jpg";
				File out = new File(capturePath);

				out.delete();
				if (!out.exists()) {
					out.createNewFile();
				}

				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
				// With EXTRA_OUTPUT the camera writes the full image to capturePath, and request
				// code 0 lets the result be told apart in onActivityResult.
				startActivityForResult(intent, 0);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected void cropImage(String path, int width, int height) {
		// The file is named by the current wall-clock millisecond count.
		cropPath = AssetFileReader.IMAGE_DIR + System.currentTimeMillis() + ".jpg";
		// The source is passed as a file Uri, and cropPath is kept so the cropped file can be
		// located afterwards.
		ScissorsActivity.start(this, Uri.fromFile(new File(path)), width, height, cropPath);
	}

}
