/*
 * Backs a list of share targets. Each row is inflated once and then recycled, and every bind sets
 * the target's icon and label, loaded through the PackageManager given at construction.
 */
package com.dp.android.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dp.android.elong.R;

import java.util.List;

/**
 * The apps that can take a share, each with its icon and name.
 */
public class ShareAdapter extends BaseAdapter {

	private final List<ResolveInfo> apps;
	private final Context context;
	private final PackageManager pm;

	public ShareAdapter(List<ResolveInfo> apps, Context context, PackageManager pm) {
		this.apps = apps;
		this.context = context;
		this.pm = pm;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list shows nothing instead of failing.
		return apps == null ? 0 : apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so an id follows the slot, not the app, if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with attachToRoot false so the list view adds the row itself. A recycled
			// row is reused as is and only gets its icon and text reset.
			convertView = LayoutInflater.from(context).inflate(R.layout.share_list_item, parent, false);
		}
		// Icon and label are loaded from the PackageManager on every bind, not cached.
		ResolveInfo info = apps.get(position);
		((ImageView) convertView.findViewById(R.id.share_list_item_icon)).setImageDrawable(info.loadIcon(pm));
		((TextView) convertView.findViewById(R.id.share_list_item_textview)).setText(info.loadLabel(pm));
		return convertView;
	}
}
