/*
 * View contract for the house preview screen, through which a presenter hands each section its
 * content as strings and lists rather than as one model object. Each method fills one section, so
 * the sections can be rendered independently and in any order the presenter chooses.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.housepreview;

import com.velralio.android.youfang.mvp.data.entity.housepublish.CheckInNotesModel;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewDetailHouseImage;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewDiscountInfo;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewFacilities;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewHouseImageSummaryItem;

import java.util.List;

public interface PreviewView extends BaseView {

  /**
   * 渲染顶部信息
   */
  void renderHeaderInfo(String houseTitle, String salePriceText,
      List<PreviewDetailHouseImage> images, List<PreviewHouseImageSummaryItem> summaryImageList,
      List<PreviewDiscountInfo> discountInfoList) ;

  /**
   * 渲染促销TAG信息
   */
  void renderSaleTagInfo(String title, String content);

  /**
   * 渲染房源基本信息
   */
  void renderHouseInfo(String style, String houseArea, String roomAmount, String bedInfo,
      String guestAmount) ;

  /**
   * 渲染地址信息
   */
  void renderLocationInfo(String location, double lon, double lat);

  /**
   * 渲染房屋描述信息
   */
  void renderHouseDescription(String description, boolean isExpandStatus);

  /**
   * 渲染房屋服务信息
   */
  void renderHouseFacilities(List<PreviewFacilities> facilityList);

  /**
   * 渲染注意事项
   */
  void renderCheckinNotes(List<CheckInNotesModel> notesList);

  /**
   * 渲染房主信息
   */
  void renderLandlordInfo(String userName, String authName, String title, String logoImageUrl, String userType);
}
