/*
 * Renders region search suggestions as list rows, each with an icon, a name whose matched
 * characters are coloured, a type label and secondary lines. The constructor fixes the two colours
 * and three maximum text widths, each the window width minus a fixed dip margin. getView chooses
 * between a hotel layout, used for show type 4 with origin 0, and a general layout. It hands name
 * highlighting, the hotel detail line and trimming of the composed name to private helpers. Row
 * clicks are passed back through the parent AdapterView's performItemClick, so normal item-click
 * listeners fire.
 */
package com.velralio.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dp.android.elong.R;
import com.velralio.entity.RegionResponseData;
import com.velralio.utils.DensityUtil;
import com.velralio.utils.StringUtils;

import java.util.List;

public class DestinationSugItemAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	private int mPaddingForHotel = 0;

	private int mPadding = 0;

	private int mPadding2 = 0;

	private List<RegionResponseData> mArraylist;

	private int mColor;
	
	private int priceColor;

	private String mKeyword;
	private String mCurrentCity;

	/**
	 * The context must be an Activity, because the width lookups cast it; a null keyword throws at
	 * trim.
	 */
	public DestinationSugItemAdapter(Context context, List<RegionResponseData> arraylist, String keyword,String currentCity) {
		mArraylist = arraylist;
		mInflater = LayoutInflater.from(context);
		mColor = context.getResources().getColor(R.color.hotel_list_text_blue);
		priceColor = context.getResources().getColor(R.color.hotel_list_text_red);
		mKeyword = keyword.trim();
		mCurrentCity=currentCity;
		mPaddingForHotel = DensityUtil.getWindowWidth((Activity)context) - DensityUtil.dip2px(context, 153);
		mPadding = DensityUtil.getWindowWidth((Activity)context) - DensityUtil.dip2px(context, 120);
		mPadding2 = DensityUtil.getWindowWidth((Activity)context) - DensityUtil.dip2px(context, 115);
	}

	@Override
	public int getCount() {
		return mArraylist.size();
	}

	@Override
	public Object getItem(int position) {
		return mArraylist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.city_select_item_new, null);
			viewHolder.imgSugIcon = (ImageView) convertView.findViewById(R.id.cityselect_item_new_icon);
			viewHolder.txtSugInfo = (TextView) convertView.findViewById(R.id.cityselect_item_new_info);
			viewHolder.txtSugMain = (TextView) convertView.findViewById(R.id.cityselect_item_new_main);
			viewHolder.txtSugSub = (TextView) convertView.findViewById(R.id.cityselect_item_new_sub);
			viewHolder.txtSugType = (TextView) convertView.findViewById(R.id.cityselect_item_new_region_type);
			viewHolder.txtSugScore = (TextView) convertView.findViewById(R.id.cityselect_item_new_star);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		RegionResponseData markerItem = (RegionResponseData) getItem(position);
		if (markerItem != null) {
			setSugNameAndHighLight(viewHolder.txtSugMain, markerItem.getHighLightIndexs(), markerItem.getRegionNameCn());
			int regionType = markerItem.getRegionShowType();
			int sugOrigin = markerItem.getSugOrigin();

			// The secondary text prefers the address; otherwise it uses the composed name with the
			// region name removed, passed through getSubInfo.
			String subInfo = "";
			if (!TextUtils.isEmpty(markerItem.getAddress()))
				subInfo = markerItem.getAddress();
			else if (!TextUtils.isEmpty(markerItem.getComposedName())) {
				subInfo = getSubInfo(markerItem.getComposedName().replace(markerItem.getRegionNameCn(), ""));
			}

			// The hotel layout narrows the main name to leave room for the score, hides the score
			// when it is empty, hides the info line, and always shows the sub line with price,
			// mall and distance.
			if (regionType == 4 && sugOrigin == 0) {
				viewHolder.txtSugSub.setMaxWidth(mPadding2);
				viewHolder.txtSugInfo.setMaxWidth(mPadding2);
				viewHolder.txtSugMain.setMaxWidth(mPaddingForHotel);
				viewHolder.txtSugScore.setVisibility(StringUtils.isEmpty(markerItem.getScore()) ? View.GONE : View.VISIBLE);
				viewHolder.txtSugScore.setText(markerItem.getScore());
				viewHolder.txtSugInfo.setVisibility(View.GONE);
				viewHolder.txtSugSub.setVisibility(View.VISIBLE);
				viewHolder.txtSugSub.setText(getDomesticHotelInfo(markerItem,subInfo));
			} else {
				// Non-hotel rows share one width, hide the sub line when subInfo is empty, and
				// show the English name only for a non-zero origin with a non-empty getSugEn.
				viewHolder.txtSugSub.setMaxWidth(mPadding);
				viewHolder.txtSugInfo.setMaxWidth(mPadding);
				viewHolder.txtSugMain.setMaxWidth(mPadding);
				viewHolder.txtSugScore.setVisibility(View.GONE);
				if (StringUtils.isEmpty(subInfo)) {
					viewHolder.txtSugSub.setVisibility(View.GONE);
				} else {
					viewHolder.txtSugSub.setVisibility(View.VISIBLE);
					viewHolder.txtSugSub.setText(subInfo);
				}
				if (sugOrigin == 0) {
					viewHolder.txtSugInfo.setVisibility(View.GONE);
				} else {
					if (StringUtils.isEmpty(markerItem.getSugEn())) {
						viewHolder.txtSugInfo.setVisibility(View.GONE);
					} else {
						viewHolder.txtSugInfo.setVisibility(View.VISIBLE);
						viewHolder.txtSugInfo.setText(markerItem.getSugEn());
					}
				}
			}
			viewHolder.imgSugIcon.setImageResource(getIconDrawableId(regionType));
			viewHolder.txtSugType.setText(markerItem.getRegionShowTypeString());
			// A new listener is set on every bind, replacing the one from the row's earlier
			// position, so the captured position matches what is shown; the id passed is always 0.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AdapterView listView = (AdapterView) parent;
					listView.performItemClick(v, position, 0);
				}
			});
		}
		return convertView;
	}

	/**
	 * Types 0 to 10, 12 and 13 get their own icon; type 11 and any other value fall back to the
	 * city icon.
	 */
	private int getIconDrawableId(int regionType) {
		int iconId = R.drawable.select_item_city;
		switch (regionType) {
		case 0: {
			iconId = R.drawable.select_item_city;
			break;
		}
		case 1: {
			iconId = R.drawable.select_item_district;
			break;
		}
		case 2: {
			iconId = R.drawable.select_item_scenic;
			break;
		}
		case 3: {
			iconId = R.drawable.select_item_business;
			break;
		}
		case 5: {
			iconId = R.drawable.select_item_poi;
			break;
		}
		case 6: {
			iconId = R.drawable.select_item_hospital;
			break;
		}
		case 7: {
			iconId = R.drawable.select_item_school;
			break;
		}
		case 8: {
			iconId = R.drawable.select_item_spots;
			break;
		}
		case 9: {
			iconId = R.drawable.select_item_subway;
			break;
		}
		case 10: {
			iconId = R.drawable.select_item_station;
			break;
		}
		case 12: {
			iconId = R.drawable.select_item_brand;
			break;
		}
		case 13: {
			iconId = R.drawable.select_item_group;
			break;
		}
		case 4: {
			iconId = R.drawable.select_item_hotel;
			break;
		}

		}
		return iconId;
	}

	/**
	 * Each index colours exactly one character, [start, start+1). The loop stops at the first
	 * index that runs past the name and skips the rest. For example, "Beijing" (length 7) with
	 * indexes [0, 6, 7] colours the characters at 0 and 6, then 7 gives end 8 and stops.
	 */
	private void setSugNameAndHighLight(final TextView sugNameView, List<Integer> highLightIndexs, final String name) {

		if (highLightIndexs == null || highLightIndexs.isEmpty()) {
			sugNameView.setText(name);
			return;
		}

		final SpannableStringBuilder spannableStringbuilder = new SpannableStringBuilder(name);

		for (int i = 0; i < highLightIndexs.size(); i++) {

			int start = highLightIndexs.get(i);

			if (start > name.length())
				break;

			int end = start + 1;
			if (end > name.length()) {
				break;
			}
			spannableStringbuilder.setSpan(new ForegroundColorSpan(mColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		sugNameView.setText(spannableStringbuilder);
		// 文字被省略时，省略部分恢复为默认颜色
		sugNameView.post(new Runnable() {

			@Override
			public void run() {
				// The check runs after the view is laid out; with no layout nothing changes, and a
				// start of 0 is treated as nothing elided.
				if (sugNameView.getLayout() != null) {
					int count = sugNameView.getLineCount();
					int start = sugNameView.getLayout().getEllipsisStart(count - 1);
					if(start!=0){
						spannableStringbuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), start, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						sugNameView.setText(spannableStringbuilder);
					}
				}
			}
		});
	}

	/**
	 * Builds the hotel detail line as price, mall and distance joined by "  |  ". If any of the
	 * three is missing, subInfo is appended. For example, price "¥300", no mall and a matching
	 * distance "1.2km" give "¥300  |  1.2km  |  " followed by subInfo. With all three present,
	 * subInfo is omitted.
	 */
	private SpannableStringBuilder getDomesticHotelInfo(RegionResponseData markerItem,String subInfo) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		boolean isNeedSubinfo=false;
		if (!StringUtils.isEmpty(markerItem.getMinPrice())) {
			ssb.append(markerItem.getMinPrice()).append("  |  ");
			int start = 0;
			int end = markerItem.getMinPrice().length();
			StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
			// The span covers only the price characters, because it ends at the price length and
			// the separator follows.
			ssb.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);// 加粗
			ssb.setSpan(new ForegroundColorSpan(priceColor),start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}else{
			isNeedSubinfo=true;
		}

		if (!StringUtils.isEmpty(markerItem.getMallName())) {
			// Mall names longer than 7 characters are cut to 7 and followed by "...".
			if (markerItem.getMallName().length() > 7) {
				ssb.append(markerItem.getMallName().substring(0, 7)).append("...");
			} else {
				ssb.append(markerItem.getMallName());
			}
			ssb.append("  |  ");
		}else{
			isNeedSubinfo=true;
		}
		// Distance is shown only when the current city and the parent region name contain one
		// another, in either direction.
		if (!StringUtils.isEmpty(mCurrentCity) && !StringUtils.isEmpty(markerItem.getDistance())
				&& !StringUtils.isEmpty(markerItem.getParentNameCn())
				&& (markerItem.getParentNameCn().contains(mCurrentCity) || mCurrentCity.contains(markerItem.getParentNameCn()))) {
			ssb.append(markerItem.getDistance());
			if(isNeedSubinfo)
				ssb.append("  |  ");
		}else{
			isNeedSubinfo=true;
		}
		if(isNeedSubinfo){
			ssb.append(subInfo);
		}
		return ssb;
	}

	/**
	 * Returns "" when the comma split yields fewer than two pieces. Otherwise it joins the pieces
	 * from last to second, with no separator, and always drops piece 0. For example,
	 * ",Beijing,China" splits to ["", "Beijing", "China"] and returns "ChinaBeijing".
	 */
	private String getSubInfo(String ComposedName) {

		String[] localArray = ComposedName.split(",");
		int length = localArray.length;
		if (length <= 1) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = length - 1; i > 0; i--) {
			sb.append(localArray[i].trim());
		}
		return sb.toString().trim();
	}

	private class ViewHolder {

		ImageView imgSugIcon;
		TextView txtSugType;
		TextView txtSugSub;
		TextView txtSugMain;
		TextView txtSugInfo;
		TextView txtSugScore;

	}

}
