/*
 * Pager adapter that shows one ImageView per entry in the image list. Each view is created on
 * demand in instantiateItem and removed in destroyItem. The page object is the ImageView itself,
 * which is why isViewFromObject compares by identity. setPreviewPage changes both the scale type
 * and how the URL is built. Because the flag is read inside instantiateItem, it only affects pages
 * created after the call.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.housepreview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.specialhouse.utils.ImageScheme;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.TagTypeUtils;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewDetailHouseImage;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewHouseImageSummaryItem;

import java.util.List;

public class ImageBrowseAdapter extends PagerAdapter {

  private static final String PAGE_NAME = "youfangDetailPage";

  private Context mContext;
  private List<PreviewDetailHouseImage> mImageList;
  private List<PreviewHouseImageSummaryItem> mHouseImageSummaryList;

  private boolean isPreviewPage;

  private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
  );

  public ImageBrowseAdapter(Context context, List<PreviewDetailHouseImage> imageList,
      List<PreviewHouseImageSummaryItem> houseImageSummaryList) {
    mContext = context;
    mImageList = imageList;
    mHouseImageSummaryList = houseImageSummaryList;

  }

  @Override
  public int getCount() {
    // A null list counts as zero pages.
    return (mImageList == null ? 0 : mImageList.size());
  }

  @Override
  public boolean isViewFromObject(View arg0, Object arg1) {
    return arg0 == arg1;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    ImageView imageView = new ImageView(mContext);
    container.addView(imageView, layoutParams);
    // Preview pages crop to fill the view; other pages fit the whole image inside it.
    imageView.setScaleType(isPreviewPage ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);

    if (mImageList == null) {
      imageView.setImageResource(R.drawable.bg_loading_default);
    } else {
      // url stays null when a non-preview item has an empty ImageUrl, and displayImage receives
      // that null.
      String url = null;
      PreviewDetailHouseImage item = mImageList.get(position);
      if (isPreviewPage) {
        // Preview pages use the stored URL as is, without the scheme check or size tag.
        url = item.ImageUrl;
      } else if (!TextUtils.isEmpty(item.ImageUrl)) {
        // local files are shown as they are, remote images get the large size tag
        if (item.ImageUrl.startsWith(ImageScheme.FILE.name().toLowerCase())) {
          url = item.ImageUrl;
        } else {
          url = TagTypeUtils.joinImageUrl("mobp750_1500", item.ImageUrl);
        }

      }

      ImageUtils.displayImage(mContext, url, imageView, 0.1F);
    }
    return imageView;
  }

  public void setPreviewPage(boolean isPreview) {
    this.isPreviewPage = isPreview;
  }
}
