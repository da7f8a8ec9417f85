/*
 * Loads images into ImageView widgets through the shared Universal Image Loader instance, with
 * placeholder drawables for loading, failure and empty paths. Every public loader builds its
 * options through getOptions, so all of them share memory and disk caching, ARGB_8888 bitmaps and
 * a view reset before each load. The overloads differ only in which drawables they pass and
 * whether a callback is attached. The listener overload adapts the library's four-callback
 * listener to the two-callback ElongImageLoadingListener, forwarding only failure and completion.
 */
package com.velralio.common.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velralio.common.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 显示图片工具类
 */
public class ImageUtil {

	/**
	 * ImageView加载图片
	 * @param path
	 * @param mImageView
	 */
	public static void loadImageView(String path, ImageView mImageView) {
		// Both placeholders use the same default icon, so a failed load, an empty path and a load
		// in progress all show it.
		int loadImageError = R.drawable.icon_default; // 错误图片
		int loadImageLoading = R.drawable.icon_default; // 加载图片
		ImageLoader.getInstance().displayImage(path, mImageView,
				getOptions(loadImageError, loadImageLoading));
	}

	/**
	 * ImageView加载图片
	 * @param path
	 * @param loadImageError
	 * @param mImageView
	 */
	public static void loadImageWithError(String path, int loadImageError, ImageView mImageView) {
		// Only the loading placeholder is fixed here; the caller's drawable covers both a failed
		// load and an empty path, because getOptions uses it for both.
		int loadImageLoading = R.drawable.icon_default; // 加载图片
		ImageLoader.getInstance().displayImage(path, mImageView,
				getOptions(loadImageError, loadImageLoading));
	}

	/**
	 * imageview 加载图片
	 * @param path
	 * @param loadImageError
	 * @param loadImageLoading
	 * @param mImageView
	 */
	public static void loadImageWithErrorAndLoadingImg(String path, int loadImageError, int loadImageLoading, ImageView mImageView) {
		ImageLoader.getInstance().displayImage(path, mImageView,
				getOptions(loadImageError, loadImageLoading));
	}

	/**
	 * imageview 加载图片
	 * @param path
	 * @param loadImageError
	 * @param loadImageLoading
	 * @param mImageView
	 * @param listener
	 */
	public static void loadImageWithErrorAndLoadingImg(String path, int loadImageError, int loadImageLoading, ImageView mImageView, ElongImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(path, mImageView,
				getOptions(loadImageError, loadImageLoading),
				new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						// The listener may be null, in which case failures and completions are
						// dropped; start and cancel events are never forwarded either way.
						if (listener != null) {
							listener.onLoadingFailed(imageUri);
						}
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						if (listener != null) {
							listener.onLoadingComplete(imageUri);
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}

				});
	}
	
	/**
	 * A new options object is built on each call; the error drawable serves for both a failed load
	 * and an empty URI, and resetViewBeforeLoading clears the view before each load.
	 */
	private static DisplayImageOptions getOptions(int loadImageError, int loadImageLoading) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnFail(loadImageError) // 错误图片
				.showImageForEmptyUri(loadImageError)
				.showImageOnLoading(loadImageLoading) // 加载图片
				.cacheInMemory(true)         
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.resetViewBeforeLoading()
				.build();
		
		return options;
	}
	
	/**
	 * 自定义的imageLoader的接口
	 */
	public interface ElongImageLoadingListener {

		/**
		 * 加载失败
		 * @param imageUri
		 */
		void onLoadingFailed(String imageUri);

		/**
		 * 加载完成
		 * @param imageUri
		 */
		void onLoadingComplete(String imageUri);
	}
}
