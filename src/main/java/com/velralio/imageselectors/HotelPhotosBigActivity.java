package com.velralio.imageselectors;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dp.android.elong.BaseActivity;
import com.dp.android.elong.R;
import com.dp.android.ui.SimpleViewBinder;
import com.velralio.imageselectors.bean.Image;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 酒店大图展示
 * 
 */
public class HotelPhotosBigActivity extends BaseActivity implements
		AdapterView.OnItemSelectedListener {
	/**
	 * Shared singleton loader; every gallery item is loaded through it with the options below.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built in onCreate: shows icon_default for an empty URI and caches loaded images in memory
	 * and on disk.
	 */
	private DisplayImageOptions options;
	private MulitPointTouchGallery m_photosGallery;
	private List<Image> hotelImageList;
	private ImageView common_head_back;
	/**
	 * Zero-based start position, read from the "idx" extra with 0 as default.
	 */
	private int photoIndexFromDetails = 0;
	/**
	 * Backing list shared by showPhotos, which fills it, and the adapter's getView, which reads
	 * the "ImagePath" entry by position.
	 */
	private ArrayList<HashMap<String, Object>> m_photosData = new ArrayList<HashMap<String, Object>>();
	private SimpleAdapter m_photosAdapter;
	/**
	 * Display size in pixels, handed to the gallery through setImageWidthHeight.
	 */
	private int width;
	private int height;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Translucent status and navigation flags exist from API 19, so older versions skip them.
		if (Build.VERSION.SDK_INT >= 19) {
            /* translucent bar */
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.icon_default)
				.cacheInMemory(true).cacheOnDisk(true).build();
		Intent intent = getIntent();
		// Unchecked cast: the "hotelImageList" extra must hold a serializable List of Image.
		hotelImageList = (List<Image>) intent.getSerializableExtra("hotelImageList");
		// Returning after finish keeps the code below from building a gallery with nothing to
		// show.
		if (hotelImageList == null || hotelImageList.size() == 0) {
			this.finish();
			return;
		}
		
		// Not range-checked here; it goes unchanged to the gallery's setSelection in showPhotos.
		photoIndexFromDetails = intent.getIntExtra("idx", 0);

		this.width = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		this.height = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();
		// The adapter wraps m_photosData while it is still empty; showPhotos fills it afterwards.
		m_photosAdapter = createAdapter();
		m_photosGallery = (MulitPointTouchGallery) findViewById(R.id.hotel_photoview_image);
		m_photosGallery.setAdapter(m_photosAdapter);
		showPhotos(hotelImageList);
	}

	private void showPhotos(List<Image> hotelImageList) {
		if (hotelImageList != null) {
			int size = hotelImageList.size();
			for (int i = 0; i < size; i++) {

				HashMap<String, Object> map = new HashMap<String, Object>();
				Image imageEntity = hotelImageList.get(i);
				String ImagePath = "file://" + imageEntity.path;
				map.put("ImagePath", ImagePath);

				m_photosData.add(map);
			}
			// Tells the gallery the backing list now holds one entry per image.
			m_photosAdapter.notifyDataSetChanged();
			m_photosAdapter.setViewBinder(new SimpleViewBinder());
			m_photosGallery.setImageWidthHeight(width, height);
			// This activity receives selection changes to update the page counter.
			m_photosGallery.setOnItemSelectedListener(this);
			m_photosGallery
					.setOnImageViewSingleTapBackListener(new MulitPointTouchGallery.ImageViewSingleTapBackListener() {
						@Override
						public void OnImageViewSingleTapBack() {
							back();

						}
					});
			m_photosGallery.setSelection(photoIndexFromDetails);
			common_head_back = (ImageView) findViewById(R.id.common_head_back);
			common_head_back.setOnClickListener(this);
		}
	}

	private SimpleAdapter createAdapter() {

		SimpleAdapter adapter = new SimpleAdapter(this, m_photosData,
				R.layout.hotel_photoview_big_item,
				new String[] { "default_image" },
				new int[] { R.id.hotel_photoview_item }) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (m_photosData != null) {
					final HashMap<String, Object> data = m_photosData
							.get(position);
					View v = convertView;
					try {
						// A recycled convertView is reused; a new item view is inflated only when
						// none is given, with attachToRoot false so the gallery adds it itself.
						if (v == null) {
							LayoutInflater inflater = LayoutInflater
									.from(HotelPhotosBigActivity.this);
							v = inflater.inflate(
									R.layout.hotel_photoview_big_item, parent,
									false);
						}
						final ImageView view = (ImageView) v
								.findViewById(R.id.hotel_photoview_item);
						final ProgressBar spinner = (ProgressBar) v
								.findViewById(R.id.hotel_photoview_loading);
						
						// Loading runs asynchronously; the listener reacts as the load progresses.
						imageLoader
								.displayImage((String) data.get("ImagePath"),
										view, options,
										new ImageLoadingListener() {

											@Override
											public void onLoadingCancelled(
													String imageUri, View imageView) {

											}

											@Override
											public void onLoadingComplete(
													String imageUri,
													View imageView,
													Bitmap loadedImage) {
												// On success the spinner is hidden and the image
												// fades in.
												spinner.setVisibility(View.GONE);
												Animation anim = AnimationUtils
														.loadAnimation(
																HotelPhotosBigActivity.this,
																R.anim.fadein);
												view.setAnimation(anim);
												anim.start();

											}

											@Override
											public void onLoadingFailed(
													String imageUri,
													View imageView,
													FailReason failReason) {
												// On failure the spinner is still hidden, leaving
												// the ImageView as it was.
												spinner.setVisibility(View.GONE);

											}

											@Override
											public void onLoadingStarted(
													String imageUri,
													View imageView) {
												spinner.setVisibility(View.GONE);
											}
										});
					} catch (Exception ex) {
					}
					// Returns the inflated or reused view in place of the incoming convertView.
					if (v != null) {
						convertView = v;
					}
				}
				return convertView;
			}
		};

		return adapter;
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.hotel_photo_view_big);
		
	}


	@Override
	protected void onDestroy() {
		// Drops the list and gallery references before the base class tears down.
		this.hotelImageList = null;
		this.m_photosGallery = null;
		super.onDestroy();
		System.gc();
		
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		// The gallery position is zero-based while the counter is one-based: with 5 images,
		// position 2 shows "3" and "/5".
		int currentIndex = position + 1;
		int currentSize = hotelImageList.size();
		TextView hotel_photoview_index_now = (TextView) findViewById(R.id.hotel_photoview_index_now);
		hotel_photoview_index_now.setText(currentIndex + "");
		TextView hotel_photoview_index = (TextView) findViewById(R.id.hotel_photoview_index);
		hotel_photoview_index.setText("/" + currentSize);
		// The bottom layout is hidden on every selection.
		findViewById(R.id.linearLayout_bottom).setVisibility(View.GONE);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void back() {
		// Leaves the screen through the base class's fade-out.
		backFadeOut();
	}
}
