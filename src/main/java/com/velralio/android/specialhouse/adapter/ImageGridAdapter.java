/*
 * A grid adapter that shows local images as thumbnails and lets the user toggle selection up to a
 * maximum count. The constructor seeds the selected count and the path map from items already
 * flagged isSelected. Each click flips the item's flag, updates the check mark and border in
 * place, adjusts the count and the map, and reports the new count through the TextCallback. Once
 * the limit is reached, a click on an unselected item changes nothing and instead sends message 0
 * to the supplied Handler. The list is kept by reference, so flags written here show in the
 * caller's ImageItem objects.
 */
package com.velralio.android.specialhouse.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.ImageItem;
import com.velralio.android.specialhouse.utils.ImageLoaderUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {
	final String TAG = getClass().getSimpleName();
	private Activity act;
	private List<ImageItem> dataList;
	private Handler mHandler;
	private TextCallback textcallback = null;
	/**
	 * Holds the selected image paths, each stored as both key and value. Two selected items with
	 * the same path count twice in currentSelected but leave one entry here.
	 */
	public Map<String, String> map = new HashMap<String, String>();
	/**
	 * Counts the selected items, starting with those already marked isSelected when the list is
	 * passed in.
	 */
	private int currentSelected  = 0;
	/**
	 * Upper bound for currentSelected; with 0, every click on an unselected item only sends the
	 * handler message.
	 */
	private int mMaxPictureCount = 0;
	private DisplayImageOptions options;

	public ImageGridAdapter(Activity activity, List<ImageItem> list,Handler mHandler,int mMaxPictureCount) {
		act = activity;
		dataList = list;
		this.mHandler = mHandler;
		this.mMaxPictureCount = mMaxPictureCount;
		options = ImageLoaderUtils.getPhotoImageOptions();
		// A null list is allowed: the loop is skipped, and getCount later reports 0.
		for (int i = 0; list != null && i < list.size(); i++) {
			if (list.get(i).isSelected) {
				currentSelected ++;
				map.put(list.get(i).imagePath, list.get(i).imagePath);
			}
		}
	}

	/**
	 * 文本回调
	 * @param listener
	 */
	public void setTextCallback(TextCallback listener) {
		textcallback = listener;
	}

	public int getCount() {
		return (dataList == null) ? 0 : dataList.size();
	}

	public Object getItem(int position) {
		return (dataList == null) ? null : dataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(act, R.layout.item_photos_grid, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.hotel_comment_item_grid_image);
			holder.selected = (ImageView) convertView.findViewById(R.id.hotel_comment_item_grid_isselected);
			holder.text = (TextView) convertView.findViewById(R.id.hotel_comment_item_grid_text);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		final ImageItem item = dataList.get(position);
		holder.iv.setTag(item.imagePath);
		if (!TextUtils.isEmpty(item.thumbnailPath)) {
			ImageLoader.getInstance().displayImage("file://" + item.thumbnailPath, holder.iv, options);
		} else if (!TextUtils.isEmpty(item.imagePath)) {
			ImageLoader.getInstance().displayImage("file://" + item.imagePath, holder.iv, options);
		}

		// Both branches set the check mark and border because convertView may be a recycled row
		// still showing another item's state.
		if (item.isSelected) {
			holder.selected.setImageResource(R.drawable.icon_data_selected);
			holder.text.setBackgroundResource(R.drawable.bg_border_red_no_corner);
		}else {
			holder.selected.setImageResource(-1);
			holder.text.setBackgroundColor(0x00000000);
		}

		// The anonymous listener needs a final reference to this row's holder.
		final Holder itemHolder = holder;
		holder.iv.setOnClickListener(new View.OnClickListener() {

			//选择某个图片，改变选择状态
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				final String path = dataList.get(position).imagePath;

				// For example, with a maximum of 3 and 2 selected, tapping an unselected image
				// makes 3. A tap on another unselected image then falls to the else branch and
				// only sends the message, while tapping a selected one drops the count back to 2.
				if(currentSelected < mMaxPictureCount){
					
					item.isSelected = !item.isSelected;
					if (item.isSelected) {
						itemHolder.selected.setImageResource(R.drawable.icon_data_selected);
						itemHolder.text.setBackgroundResource(R.drawable.bg_border_red_no_corner);
						currentSelected ++;

						map.put(path, path);
						if (textcallback != null)
							textcallback.onListen(currentSelected);
					} else if (item.isSelected == false) {
						itemHolder.selected.setImageResource(-1);
						itemHolder.text.setBackgroundColor(0x00000000);
						currentSelected --;

						map.remove(path);
						if (textcallback != null)
							textcallback.onListen(currentSelected);
					}

				}else if(currentSelected >= mMaxPictureCount){
					if (item.isSelected) {
						item.isSelected = !item.isSelected;
						itemHolder.selected.setImageResource(-1);
						itemHolder.text.setBackgroundColor(0x00000000);
						currentSelected --;
						
						map.remove(path);
						if (textcallback != null)
							textcallback.onListen(currentSelected);

					}else {
						// Message.obtain sets what to 0 and targets mHandler; sendToTarget queues
						// it on that handler's thread.
						Message message = Message.obtain(mHandler, 0);
						message.sendToTarget();
					}
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		return convertView;
	}

	/**
	 * Caches the three child views of a row in the view's tag so recycled rows skip findViewById.
	 */
	class Holder {
		private ImageView iv;
		private ImageView selected;
		private TextView text;
	}

	/**
	 * Receives the selected count after each toggle; it is not called from the constructor.
	 */
	public interface TextCallback {
		public void onListen(int count);
	}

	
}
