/*
 * A base for screens that get a photo from the camera or the album and then crop it. init must run
 * before the popup listener fires: it sets the save folder and builds the two-option popup whose
 * positions map to the listener's branches. The camera path creates an empty file, passes it to
 * the camera app and keeps its path in sourceFilePath; the result arrives in onActivityResult with
 * REQUEST_CODE_TAKE_PHOTO. startPhotoZoom sends a source file to ScissorsActivity with a target
 * size and keeps the crop output path in scissoredFilePath.
 */
package com.velralio.android.specialhouse.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.velralio.android.specialhouse.activity.ScissorsActivity;
import com.velralio.android.specialhouse.activity.landlord.PhotoAlbumActivity;
import com.velralio.android.specialhouse.ui.PopDialog;
import com.velralio.android.specialhouse.utils.FileUtils;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseUploadImageActivity<T extends IResponse<?>> extends
		BaseVolleyActivity<IResponse<?>> {
	/** 获取相片的请求码 */
	protected static final int REQUEST_CODE_TAKE_PHOTO = 0;
	protected String saveDir;

	protected String sourceFilePath;
	protected String scissoredFilePath;
	protected PopDialog window;
	protected AdapterView.OnItemClickListener windowlistener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            // The popup is dismissed before either action, so it is not left showing behind the
            // launched screen.
            window.dismiss();
            // Positions follow the order of the sources list built in init: 0 is the camera entry
            // and 1 the album entry.
            if (position == 0) {
                // 照相
                startTakePhotoActivity();
            } else if (position == 1) {// 选择
                PhotoAlbumActivity.startPhotoAlbumActicity(BaseUploadImageActivity.this, 1);
            }
            NBSEventTraceEngine.onItemClickExit();
        }
	};

	protected void init() {
		// Photos go in a folder under external storage.
		saveDir = Environment.getExternalStorageDirectory() + "/Elong/Photo";
		List<String> sources = new ArrayList<String>();
		sources.add("拍照");
		sources.add("选择");
		window = new PopDialog(this, sources,
				windowlistener);
		window.setTitleText("选择照片");
	}

	protected void startTakePhotoActivity() {

		File Filedir = null;
		File photo = null;
		try {
			// If external storage is not mounted, the method returns without doing anything.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) { // 判断SD卡是否已挂载
				Filedir = new File(saveDir);
				// If the folder is missing and mkdirs fails, the camera is not started and no
				// message is shown.
				if (!Filedir.exists() && !Filedir.mkdirs()) {// 创建存放照片的路径
				} else {
					sourceFilePath = saveDir + "/" + System.currentTimeMillis()
							+ ".jpg";
					photo = new File(sourceFilePath);
					// Deleting and recreating the file leaves an empty file at the path the camera
					// will write to.
					photo.delete();
					if (!photo.exists()) {
						photo.createNewFile();
					}
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE); // 调用照相机
					// EXTRA_OUTPUT makes the camera write the full-size image to this file instead
					// of returning a small thumbnail.
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(photo));
					startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO); // 启动照相界面

                }
            }
        } catch (IOException e) {
            // createNewFile can throw IOException here; the user gets a short toast instead of the
            // camera.
            e.printStackTrace();
            Toast.makeText(this, "无法创建照片文件", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 裁剪图片
	 * 
	 * @param sourceFilePath
	 * @param width
	 * @param height
	 */
	protected void startPhotoZoom(String sourceFilePath, int width, int height) {

		// The file is named by the current wall-clock millisecond count.
		scissoredFilePath = FileUtils.getInstance().getTempPicFileDir() + File.separator + System.currentTimeMillis() + ".jpg";

		// The source path becomes a file Uri for the cropping screen.
		Uri uri = Uri.fromFile(new File(sourceFilePath));
		// The crop result is written to scissoredFilePath, kept in a field so it can be read after
		// the cropping screen returns.
		ScissorsActivity.startScissors(this, uri, width, height,
				scissoredFilePath);

	}


}
