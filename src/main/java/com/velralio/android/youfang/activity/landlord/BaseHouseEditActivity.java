/*
 * Base for landlord screens that edit a listing. loadHouseDetail asks the server for the house's
 * admin detail, and onTaskPost parses the reply into houseManagerDetail, houseInfo and
 * imageInfoList before handing the raw JSON to the subclass through fillHouseDetail. The edit
 * methods do nothing until houseInfo is set; otherwise each launches its own editor activity for
 * result under a distinct request code, mostly passing the shared publishParam plus a copy of the
 * fields it needs. handleModificationResult records whether an editor changed anything and reloads
 * the detail, and back() then flags the house manager list for refresh if any change was seen.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.mvp.presentation.AddPhotoActivity;
import com.velralio.android.youfang.mvp.presentation.BedListActivity;
import com.velralio.android.youfang.activity.EditTitleOrDescActivity;
import com.velralio.android.youfang.mvp.presentation.FacilitiesListActivity;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.PositionInfo;
import com.velralio.android.youfang.entity.SpaceTypeAndBedInfo;
import com.velralio.android.youfang.entity.response.BookingNoticeInfo;
import com.velralio.android.youfang.entity.response.HouseManagerDetail;
import com.velralio.android.youfang.entity.response.HouseStaticInfo;
import com.velralio.android.youfang.entity.response.ImageInfoVo;
import com.velralio.android.youfang.request.GetHouseManagerDetailReq;
import com.velralio.android.youfang.request.PublishHouseRequestParam;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.utils.ToastUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Collections;

public abstract class BaseHouseEditActivity extends BaseVolleyActivity<IResponse<?>>
{
    /**
     * Sent as ImgTagType in every detail request, so a subclass must set it before calling
     * loadHouseDetail for it to take effect.
     */
    protected int imgTagType = 1;

    protected DisplayImageOptions imageOptions;

    protected HouseStaticInfo houseInfo;

    protected ArrayList<ImageInfoVo> imageInfoList;

    /**
     * Stays 0 until editSpaceType runs, which overwrites it from houseInfo.SpaceType each time.
     */
    protected Byte spaceType = 0;

    /**
     * Created lazily by getPublishParam and reused across editors, so text set on it for one
     * editor is still there when the next editor is opened.
     */
    protected PublishHouseRequestParam publishParam;

    /**
     * Built on the first load and reused; each loadHouseDetail call refills its three fields.
     */
    protected GetHouseManagerDetailReq detailRequest;

    /**
     * The whole parsed reply; houseInfo and imageInfoList are taken from it after each successful
     * parse.
     */
    protected HouseManagerDetail houseManagerDetail;

    /**
     * Set once any editor result reports a change; back() reads it to ask HouseManagerActivity to refresh.
     */
    protected boolean modified;

    /**
     * Read from the modifyHouseInfoKey int extra, default 0; getPublishParam picks
     * publishHouseDetail when it is 0 and updateHouse for any other value.
     */
    protected int editMode;

    /**
     * Empty here, so this base sets no layout of its own.
     */
    @Override
    protected void initContentView()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Loading placeholder also shown for empty URIs, images stretched to the exact view size
        // and cached in both memory and disk.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_loading_default)
                .showImageForEmptyUri(R.drawable.bg_loading_default).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(true).cacheOnDisk(true).build();

        editMode = getIntent().getIntExtra("modifyHouseInfoKey", 0);
    }

    /**
     * 编辑房源前，先查询房源信息
     */
    protected void loadHouseDetail()
    {
        // The request is also refilled on every reload that handleModificationResult triggers.
        if (null == detailRequest)
        {
            detailRequest = new GetHouseManagerDetailReq();
        }
        // Tries the houseId extra first and falls back to Id when it is missing or 0; if both are
        // absent, the request goes out with house id 0.
        long houseId = getIntent().getLongExtra("houseId", 0);
        if (0 == houseId)
        {
            houseId = getIntent().getLongExtra("Id", 0);
        }

        detailRequest.HouseId = houseId;
        // Long.parseLong throws NumberFormatException if the account's user id is not a decimal
        // number.
        detailRequest.PublisherUid = Long.parseLong(Account.getInstance().getUserId());
        detailRequest.ImgTagType = imgTagType;

        // The reply comes back through onTaskPost, tagged with getHouseAdminDetail.
        requestHttp(detailRequest, ApartmentAPI.getHouseAdminDetail, true);
    }

    @Override
    public void onTaskPost(ElongRequest task, IResponse<?> response)
    {
        super.onTaskPost(task, response);

        // The API tag attached when the request was sent tells which call this response answers.
        ApartmentAPI husky = (ApartmentAPI) task.getRequestOption().getHusky();

        JSONObject resultObj = null;
        try
        {
            // Any failure here, including a response that is not a StringResponse, shows the
            // parse-error toast and stops handling.
            resultObj = JSON.parseObject(((StringResponse) response).getContent());
        }
        catch (Exception e)
        {
            ToastUtils.show(BaseHouseEditActivity.this, R.string.parse_error);
            return;
        }
        // A null parse result ends handling with no message.
        if (resultObj == null)
        {
            return;
        }
        // Only a reply that handleIsError does not treat as an error is dispatched by tag;
        // getHouseAdminDetail is the only tag handled, so other tags have no effect here.
        if (!handleIsError(task, resultObj))
        {
            switch (husky)
            {
                case getHouseAdminDetail:
                    parseHouseDetail(resultObj);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 解析房源信息
     * 
     * @param resultObj
     */
    private void parseHouseDetail(JSONObject resultObj)
    {

        try
        {
            // Serializes the already-parsed object back to a string to bind it to
            // HouseManagerDetail; on failure, the previous houseInfo and imageInfoList are kept.
            houseManagerDetail = JSON.parseObject(resultObj.toJSONString(), HouseManagerDetail.class);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ToastUtils.show(BaseHouseEditActivity.this, R.string.parse_error);
            return;
        }

        houseInfo = houseManagerDetail.HouseStaticInfo;
        imageInfoList = houseManagerDetail.ImageInfoList;

        // The subclass is called only after houseInfo and imageInfoList are updated, and gets the
        // raw object for any fields not mapped.
        fillHouseDetail(resultObj);
    }

    /**
     * 发布修改房源时需要的参数
     * 
     * @return
     */
    protected PublishHouseRequestParam getPublishParam()
    {
        // Before the detail has loaded, this returns a fresh, unfilled param and does not store it
        // in publishParam.
        if (houseInfo == null)
        {
            return new PublishHouseRequestParam();
        }

        if (publishParam == null)
        {
            publishParam = new PublishHouseRequestParam();
        }

        // Id, publisher and API tag are rewritten on every call, while fields set earlier by
        // editors are kept.
        publishParam.Id = houseInfo.Id;
        publishParam.PublisherUid = Long.parseLong(Account.getInstance().getUserId());
        if (editMode == 0)
        {
            publishParam.setHusky(ApartmentAPI.publishHouseDetail);
        }
        else
        {
            publishParam.setHusky(ApartmentAPI.updateHouse);
        }

        return publishParam;
    }

    /**
     * 修改或者发布房源详细位置
     */
    protected void openLocationEditor()
    {
        if (houseInfo != null)
        {
            Intent intent = new Intent(this, PublishHouseLocationActivity.class);
            publishParam = getPublishParam();
            intent.putExtra("modifyHouseInfoKey", publishParam);
            // The location editor gets a separate PositionInfo holding address, city, district,
            // business area and coordinates, not the whole houseInfo; its result returns under
            // request code 2.
            PositionInfo address = new PositionInfo();
            address.Id = houseInfo.Id;
            address.ApartmentAddress = houseInfo.ApartmentAddress;
            address.BaiduLat = houseInfo.BaiduLat;
            address.BaiduLon = houseInfo.BaiduLon;
            address.BusinessId = houseInfo.BusinessId;
            address.BusinessName = houseInfo.BusinessName;
            address.CityId = houseInfo.CityId;
            address.CityName = houseInfo.CityName;
            address.DistrictId = houseInfo.DistrictId;
            address.DistrictName = houseInfo.DistrictName;
            intent.putExtra("modifyHousePosition", address);
            startActivityForResult(intent, 2);
        }
    }

    /**
     * 修改房客需求
     */
    protected void editGuestDemandDescription()
    {
        if (houseInfo != null)
        {
            // The current text is both stored on publishParam and passed as content_text, with
            // edit kind 4, a 500-character limit and request code 8.
            String content = houseInfo.HouseOtherDescription.GuestDemandDescription;
            Intent intent = new Intent(this, EditTitleOrDescActivity.class);
            publishParam = getPublishParam();
            publishParam.GuestDemandDescription = content;
            intent.putExtra("modifyHouseInfoKey", publishParam);
            intent.putExtra("modifyHouseWhat", 4);
            intent.putExtra("content_text", content);
            intent.putExtra("max_char_count", 500);
            startActivityForResult(intent, 8);
        }
    }

    /**
     * 修改周边介绍
     */
    protected void editAroundDescription()
    {
        if (houseInfo != null)
        {
            // Same as the guest demand editor but with edit kind 3 and request code 7.
            String content = houseInfo.HouseOtherDescription.HouseAroundDescription;
            Intent intent = new Intent(this, EditTitleOrDescActivity.class);
            publishParam = getPublishParam();
            publishParam.HouseAroundDescription = content;
            intent.putExtra("modifyHouseInfoKey", publishParam);
            intent.putExtra("modifyHouseWhat", 3);
            intent.putExtra("content_text", content);
            intent.putExtra("max_char_count", 500);
            startActivityForResult(intent, 7);
        }
    }

    /**
     * 修改公寓标题
     */
    protected void editTitle(String hint)
    {
        if (houseInfo != null)
        {
            Intent intent = new Intent(this, EditTitleOrDescActivity.class);
            publishParam = getPublishParam();
            // Unlike the two description editors above, content_text is the caller's hint while
            // publishParam carries the current title; edit kind 1, a 20-character limit and
            // request code 1.
            publishParam.ApartmentTitle = houseInfo.ApartmentTitle;
            intent.putExtra("modifyHouseInfoKey", publishParam);
            intent.putExtra("modifyHouseWhat", 1);
            intent.putExtra("content_text", hint);
            intent.putExtra("max_char_count", 20);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 修改公寓描述
     */
    protected void editDescription(String hint)
    {
        if (houseInfo != null)
        {
            Intent intent = new Intent(this, EditTitleOrDescActivity.class);
            publishParam = getPublishParam();
            // The caller's hint goes in content_text and the current description on publishParam;
            // edit kind 2, a 500-character limit and request code 6.
            publishParam.ApartmentDescription = houseInfo.ApartmentDescription;
            intent.putExtra("modifyHouseInfoKey", publishParam);
            intent.putExtra("modifyHouseWhat", 2);
            intent.putExtra("content_text", hint);
            intent.putExtra("max_char_count", 500);
            startActivityForResult(intent, 6);
        }
    }

    /**
     * 修改出租类型
     */
    protected void editSpaceType()
    {
        if (houseInfo != null)
        {
            Intent intent = new Intent();
            publishParam = getPublishParam();
            intent.putExtra("modifyHouseInfoKey", publishParam);
            // Caches the current SpaceType in the field and chooses the editor screen: 1 opens the
            // one-room screen, 2 the bed-only screen, and 0 or any other value, such as 5, the
            // whole-house screen.
            spaceType = houseInfo.SpaceType;
            switch (spaceType)
            {
                case 0:
                default:
                    intent.setClass(this, PublishHouseSpaceTypeWholehouseActivity.class);
                    break;

                case 1:
                    intent.setClass(this, PublishHouseSpaceTypeOneroomActivity.class);
                    break;

                case 2:
                    intent.setClass(this, PublishHouseSpaceTypeBedonlyActivity.class);
                    break;
            }

            // 获得该房源的户型、床铺等信息
            SpaceTypeAndBedInfo spaceTypeAndBedInfo = new SpaceTypeAndBedInfo();
            // Copies the layout, bed, bathroom, occupancy and sharing fields so the editor can
            // prefill them; all three target screens receive the same bundle.
            spaceTypeAndBedInfo.Id = houseInfo.Id;
            spaceTypeAndBedInfo.BathroomNum = houseInfo.BathroomNum;
            spaceTypeAndBedInfo.BathroomType = houseInfo.BathroomType;
            spaceTypeAndBedInfo.BatchroomTypeName = houseInfo.BatchroomTypeName;
            spaceTypeAndBedInfo.BedNum = houseInfo.BedNum;
            spaceTypeAndBedInfo.BedType = houseInfo.BedType;
            spaceTypeAndBedInfo.BedTypeName = houseInfo.BedTypeName;
            spaceTypeAndBedInfo.LobbyNum = houseInfo.LobbyNum;
            spaceTypeAndBedInfo.PeopleNum = houseInfo.PeopleNum;
            spaceTypeAndBedInfo.MaxAdditionalPeopleNum = houseInfo.MaxAdditionalPeopleNum;
            spaceTypeAndBedInfo.RoomNum = houseInfo.RoomNum;
            spaceTypeAndBedInfo.RoomArea = houseInfo.RoomArea;
            spaceTypeAndBedInfo.SpaceType = houseInfo.SpaceType;
            spaceTypeAndBedInfo.SpaceTypeName = houseInfo.SpaceTypeName;
            spaceTypeAndBedInfo.BalconyNum = houseInfo.BalconyNum;
            spaceTypeAndBedInfo.BedSheetChangeType = houseInfo.BedSheetChangeType;
            spaceTypeAndBedInfo.CookHouseNum = houseInfo.CookHouseNum;
            spaceTypeAndBedInfo.WayOfLiving = houseInfo.WayOfLiving;
            spaceTypeAndBedInfo.SimilarHouseNum = houseInfo.SimilarHouseNum;
            intent.putExtra("modifyHouseTypeAndBed", spaceTypeAndBedInfo);
            // comeFrom is the fixed EditHouseInfoActivity class name whichever subclass launches
            // this; the result returns under request code 3.
            intent.putExtra("comeFrom", "com.velralio.android.youfang.activity.landlord.EditHouseInfoActivity");
            startActivityForResult(intent, 3);
        }
    }

    /**
     * 修改床位
     */
    protected void editBedList()
    {
        if (houseInfo != null)
        {
            // The bed list gets only the house id and SpaceType, not publishParam; its result
            // returns under request code 4.
            Intent intent = new Intent(this, BedListActivity.class);
            intent.putExtra("houseId", houseInfo.Id);
            intent.putExtra("SpaceType", houseInfo.SpaceType);
            intent.putExtra("comeFrom", "com.velralio.android.youfang.activity.landlord.EditHouseInfoActivity");
            startActivityForResult(intent, 4);
        }
    }

    /**
     * 修改房源设施
     */
    protected void editFacilities()
    {
        if (houseInfo != null)
        {
            Intent intent = new Intent(this, FacilitiesListActivity.class);
            publishParam = getPublishParam();
            intent.putExtra("modifyHouseInfoKey", publishParam);

            // Each comma-separated facility string becomes a list of entries: "3,7,12" gives
            // three, "," splits to an empty array and adds nothing, and a string
            // YouFangUtils.isNotEmpty rejects leaves the list empty.
            ArrayList<String> communalFacilities = new ArrayList<String>();
            if (YouFangUtils.isNotEmpty(houseInfo.CommunalFacilities))
            {
                String[] tempArr = houseInfo.CommunalFacilities.split(",");
                if (tempArr.length > 0)
                {
                    Collections.addAll(communalFacilities, tempArr);
                }
            }

            ArrayList<String> roomFacilities = new ArrayList<String>();
            if (YouFangUtils.isNotEmpty(houseInfo.RoomFacilities))
            {
                String[] tempArr = houseInfo.RoomFacilities.split(",");
                if (tempArr.length > 0)
                {
                    Collections.addAll(roomFacilities, tempArr);
                }
            }

            ArrayList<String> specialFacilities = new ArrayList<String>();
            if (YouFangUtils.isNotEmpty(houseInfo.SpecialFacilities))
            {
                String[] tempArr = houseInfo.SpecialFacilities.split(",");
                if (tempArr.length > 0)
                {
                    Collections.addAll(specialFacilities, tempArr);
                }
            }

            // The special facilities go under the modifyHouseCommunalSpecialFacilities key; the
            // result returns under request code 5.
            intent.putExtra("modifyHouseCommunalFacilities", communalFacilities);
            intent.putExtra("modifyHouseRoomFacilities", roomFacilities);
            intent.putExtra("modifyHouseCommunalSpecialFacilities", specialFacilities);
            startActivityForResult(intent, 5);
        }
    }

    /**
     * 修改预订须知
     */
    protected void editBookingNotice()
    {
        if (houseInfo == null)
        {
            return;
        }
        Intent intent = new Intent(this, BookNoticeActivity.class);
        // A missing notice is created on houseInfo itself, so it lasts until the next reload
        // replaces houseInfo.
        if (houseInfo.BookingNoticeInfo == null)
        {
            houseInfo.BookingNoticeInfo = new BookingNoticeInfo();
            houseInfo.BookingNoticeInfo.HouseId = houseInfo.Id;
        }

        // A notice that arrived from the server with HouseId 0 is also given the current house id.
        if (0L == houseInfo.BookingNoticeInfo.HouseId)
        {
            houseInfo.BookingNoticeInfo.HouseId = houseInfo.Id;
        }
        // The notice object itself is handed to the editor; the result returns under request code
        // 11.
        intent.putExtra("modifyHouseBookNotice", houseInfo.BookingNoticeInfo);
        startActivityForResult(intent, 11);
    }

    /**
     * 修改图片
     */
    protected void editPhotos()
    {
        if (houseInfo != null)
        {
            Intent intent = new Intent(this, AddPhotoActivity.class);
            intent.putExtra("comeFrom", "com.velralio.android.youfang.activity.landlord.EditHouseInfoActivity");
            // Passes the image list as last loaded; the result returns under request code 0.
            intent.putExtra("houseId", houseInfo.Id);
            intent.putExtra("modifyHouseImage", imageInfoList);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * 提取房源编辑页返回结果
     */
    protected void handleModificationResult(Intent data)
    {
        // A missing extra counts as no change, and modified only moves from false to true, so a
        // later result without changes does not clear an earlier one.
        boolean hasModification = data.getBooleanExtra("hasModification", false);
        modified = modified || hasModification;
        if (hasModification)
        {
            // Reloads from the server so houseInfo and the subclass's views show what the editor
            // saved.
            loadHouseDetail();
        }
    }

    /**
     * Called after each successful detail parse, with houseInfo and imageInfoList already updated.
     */
    protected abstract void fillHouseDetail(JSONObject resultObj);

    @Override
    public void back()
    {
        // The static flag is only set here, never cleared.
        if (modified)
        {
            HouseManagerActivity.isRefreshNeeded = true;
        }
        // Open dialogs are closed before the base back() runs.
        dismissAllDialog();
        super.back();
    }
}
