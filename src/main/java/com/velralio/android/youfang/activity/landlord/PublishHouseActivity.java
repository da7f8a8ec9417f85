/*
 * Shows a house listing as ten tappable rows and publishes it once the rows are complete.
 * initItems builds one row per label in R.array.publish_house. fillHouseDetail then copies
 * houseInfo and imageInfoList, which this class inherits, into rows 0 to 9 by fixed index and
 * attaches a new adapter, so the label array needs at least ten entries. A row tap opens that
 * field's editor, and onActivityResult writes the returned value back into the row, and for title
 * and description into houseInfo too. The publish button checks completeness and houseStatus, then
 * sends publishHouseFinish, whose reply onTaskPost handles.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.activity.SettingPriceActivity;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.youfang.adapter.base.ItemProvider;
import com.velralio.android.youfang.entity.PublishHouseItem;
import com.velralio.android.youfang.mvp.data.entity.housepublish.Bed;
import com.velralio.android.youfang.mvp.presentation.PublishHouseSuccessActivity;
import com.velralio.android.youfang.mvp.presentation.VerifyIdentifyTipActivity;
import com.velralio.android.specialhouse.activity.landlord.LandlordTabHomeActivity;
import com.velralio.android.youfang.entity.response.ImageInfoVo;
import com.velralio.android.youfang.entity.response.WeekPrice;
import com.velralio.android.youfang.request.PriceRequset;
import com.velralio.android.youfang.request.PublishHouseRequestParam;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.youfang.utils.ToastUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class PublishHouseActivity extends BaseHouseEditActivity implements AdapterView.OnItemClickListener {
    private TextView publishButton;
    private ListView houseListView;
    private BaseListAdapter<PublishHouseItem> itemAdapter;
    private List<PublishHouseItem> items;
    private PublishHouseRequestParam requestParam;
    /**
     * Cleared at the start of every row click and set to true only when row 8 is tapped.
     */
    private boolean otherDescChanged;
    /**
     * Taken from the launching intent, with -1 when absent; in publishHouse, 5 and also 1 or 3
     * block publishing.
     */
    private int houseStatus;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_publish_house);
        setHeader(R.string.title_fill_info);
        publishButton = (TextView) findViewById(R.id.tv_publish);
        houseListView = (ListView) findViewById(R.id.lv_house_info);
        // Called only after both views are found, since the listeners are attached to them.
        initListeners();
    }

    private void initListeners() {
        houseListView.setOnItemClickListener(this);
        publishButton.setOnClickListener(this);
        houseListView.setOnScrollListener(new PublishScrollListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventReportTools.sendPageOpenEvent("youfangFillingInformationPage");
        initData();
    }

    protected void initData() {
        // Read before the rows are built. A missing extra gives -1, which matches none of the
        // blocking statuses in publishHouse.
        houseStatus = getIntent().getIntExtra("houseStatus", -1);
        initItems();
        loadHouseDetail();
    }

    /**
     * Every row starts with only its label; content stays unset until fillHouseDetail or an editor
     * result fills it.
     */
    private void initItems() {
        items = new ArrayList<PublishHouseItem>();
        String[] itemLabels = getResources().getStringArray(R.array.publish_house);
        for (int i = 0; i < itemLabels.length; i++) {
            PublishHouseItem item = new PublishHouseItem();
            item.label = itemLabels[i];
            items.add(item);
        }
    }

    @Override
    protected void fillHouseDetail(JSONObject jsonObj) {
        // Rows are filled before the adapter is created below. A new adapter is built on each
        // call, and the list then scrolls to listPosition and listOffset, which start at 0, the
        // top.
        items.get(0).content = houseInfo.ApartmentTitle;
        items.get(1).content = houseInfo.ApartmentDescription;
        fillLocation();
        fillSpaceType();
        fillBedInfo();
        fillFacilities();
        fillPrice();
        fillBookingNotice();
        fillOtherDescription();
        fillCover();
        itemAdapter = createAdapter(createItemProvider());
        itemAdapter.setItems(items);
        houseListView.setAdapter(itemAdapter);
        houseListView.setSelectionFromTop(listPosition, listOffset);
    }

    /**
     * With no booking notice the row becomes an empty string, which isInfoComplete counts as
     * unfilled.
     */
    private void fillBookingNotice() {
        String minStayDays = "";
        if (houseInfo.BookingNoticeInfo != null) {
            int maxStayDays = houseInfo.BookingNoticeInfo.MaxStayDays;
            minStayDays = getString(R.string.book_notice_content, houseInfo.BookingNoticeInfo.MinStayDays, maxStayDays);
        }
        items.get(7).content = minStayDays;
    }

    /**
     * Only the first bed is shown. With no beds, row 4 keeps its earlier content, which is unset
     * on first load.
     */
    private void fillBedInfo() {
        ArrayList<Bed> bedList = houseInfo.BedList;
        if (bedList != null && bedList.size() > 0) {
            Bed bed = bedList.get(0);
            items.get(4).content = getString(R.string.content_bed_info, bed.BedTitle, bed.BedLenght, bed.BedWidth,
                    bed.BedNum);
        }
    }

    /**
     * Business name is preferred; an empty or null one falls back to the district name.
     */
    private void fillLocation() {
        items.get(2).content =
                TextUtils.isEmpty(houseInfo.BusinessName) ? houseInfo.DistrictName : houseInfo.BusinessName;
    }

    /**
     * Other SpaceType values leave row 3 unchanged. For type 0 the kitchen and balcony suffixes
     * are added only when their counts are above zero; for example, CookHouseNum 1 and BalconyNum
     * 2 append "1厨2阳台".
     */
    private void fillSpaceType() {
        switch (houseInfo.SpaceType) {
            case 0:
                items.get(3).content =
                        getString(R.string.content_one_house, houseInfo.RoomNum, houseInfo.LobbyNum,
                                houseInfo.BathroomNum);
                if (houseInfo.CookHouseNum > 0) {
                    items.get(3).content += houseInfo.CookHouseNum + "厨";
                }
                if (houseInfo.BalconyNum > 0) {
                    items.get(3).content += houseInfo.BalconyNum + "阳台";
                }
                break;
            case 1:
                items.get(3).content = getString(R.string.content_one_room);
                break;
            case 2:
                items.get(3).content = getString(R.string.content_bed_only);
                break;
        }
    }

    /**
     * Each comma-separated code is looked up in its own map, and the values are joined with commas
     * in the order communal, room, special. For example, codes "a,b" with map values x and y give
     * "x,y". A code missing from its map appends the text null.
     */
    private void fillFacilities() {
        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(houseInfo.CommunalFacilities)) {
            String fac[] = houseInfo.CommunalFacilities.split(",");
            // A non-empty string made only of commas, such as ",", splits into an empty array, so
            // the loop body is skipped.
            if (fac.length > 0) {
                for (String string : fac) {
                    builder.append(houseInfo.CommunalFacilityMap.get(string)).append(",");
                }
            }
        }
        if (!TextUtils.isEmpty(houseInfo.RoomFacilities)) {
            String fac[] = houseInfo.RoomFacilities.split(",");
            if (fac.length > 0) {
                for (String string : fac) {
                    builder.append(houseInfo.RoomFacilityMap.get(string)).append(",");
                }
            }
        }
        if (!TextUtils.isEmpty(houseInfo.SpecialFacilities)) {
            String fac[] = houseInfo.SpecialFacilities.split(",");
            if (fac.length > 0) {
                for (String string : fac) {
                    builder.append(houseInfo.specialFacilityMap.get(string)).append(",");
                }
            }
        }
        if (builder.length() > 0) {
            // Drops the trailing comma. The length guard matters because deleteCharAt on an empty
            // builder would throw.
            builder.deleteCharAt(builder.length() - 1);
        }
        items.get(5).content = builder.toString();
    }

    private void fillPrice() {
        String price = "";
        if (houseInfo.WeekPrice != null && houseInfo.WeekPrice.DailyPrice != null) {
            price = houseInfo.WeekPrice.DailyPrice + "";
        }
        // A price that formats to "0" is treated as no price. isChecked marks that a price exists,
        // and openPriceSetting later uses it to choose update over insert.
        if (!TextUtils.isEmpty(price) && !"0".equals(StringUtils.formatPrice(price))) {
            items.get(6).content = "￥" + StringUtils.formatPrice(price) + "/晚";
            items.get(6).isChecked = true;
        } else {
            items.get(6).content = "";
            items.get(6).isChecked = false;
        }
    }

    private void fillOtherDescription() {
        if (houseInfo.HouseOtherDescription != null) {
            // The two descriptions are joined with no separator. With no HouseOtherDescription the
            // row keeps its earlier content.
            items.get(8).content =
                    houseInfo.HouseOtherDescription.GuestDemandDescription
                            + houseInfo.HouseOtherDescription.HouseAroundDescription;
        }
    }

    private void fillCover() {
        if (imageInfoList != null && imageInfoList.size() >= 1) {
            for (ImageInfoVo imageInfo : imageInfoList) {
                // If several images are marked as cover, the last one in the list wins.
                if (imageInfo.Cover == 1) {
                    items.get(9).content = imageInfo.ImageUrl;
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        otherDescChanged = false;
        switch (position) {
            case 0:
                editTitle(itemAdapter.getItem(0).content);
                break;
            case 1:
                editDescription(itemAdapter.getItem(1).content);
                break;
            case 2:
                openLocationEditor();
                break;
            case 3:
                editSpaceType();
                break;
            case 4:
                editBedList();
                break;
            case 5:
                editFacilities();
                break;
            case 6:
                openPriceSetting();
                break;
            case 7:
                editBookingNotice();
                break;
            case 8:
                otherDescChanged = true;
                openOtherDescEditor();
                break;
            case 9:
                editPhotos();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_head_back:
                handleBack();
                break;
            case R.id.tv_publish:
                EventReportTools.sendPageSpotEvent("youfangFillingInformationPage", "publish");
                publishHouse();
                break;
        }
    }

    private void publishHouse() {
        // Checks run in order: completeness first, then offline status 5, then status 1 or 3. Only
        // a complete listing in any other status sends the request.
        if (!isInfoComplete()) {
            ToastUtils.show(this, R.string.publish_info_no_completed);
        } else if (5 == houseStatus) {
            ToastUtils.show(this, R.string.house_was_offline);
            back();
        } else if (1 == houseStatus || 3 == houseStatus) {
            ToastUtils.show(this, R.string.can_not_publish_again);
            back();
        } else {
            // The request object is created once and reused on later taps, with Id and
            // PublisherUid refreshed from houseInfo each time.
            if (requestParam == null) {
                requestParam = new PublishHouseRequestParam();
            }
            requestParam.Id = houseInfo.Id;
            requestParam.PublisherUid = houseInfo.PublisherUid;
            requestHttp(requestParam, ApartmentAPI.publishHouseFinish, true);
        }
    }

    /**
     * Complete means at least 5 images and non-empty content in every row except 8 and 9, which
     * are optional. For example, 4 images gives false whatever the rows hold; a null item is
     * skipped rather than failing the check.
     */
    private boolean isInfoComplete() {
        boolean result = false;
        if (itemAdapter != null && itemAdapter.getCount() >= 1
                && imageInfoList != null && imageInfoList.size() >= 5) {
            result = true;
            final int count = itemAdapter.getCount();
            for (int i = 0; i < count; i++) {
                if (8 != i && 9 != i) {
                    PublishHouseItem item = itemAdapter.getItem(i);
                    if (item != null && TextUtils.isEmpty(item.content)) {
                        result = false;
                        break;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onTaskPost(ElongRequest requestTask, IResponse<?> response) {
        super.onTaskPost(requestTask, response);
        ApartmentAPI husky = (ApartmentAPI) requestTask.getRequestOption().getHusky();
        JSONObject responseObj;
        try {
            // The response is cast to StringResponse and its content parsed as JSON. A parse
            // failure shows a toast and stops, and a null result is ignored.
            responseObj = JSON.parseObject(((StringResponse) response).getContent());
        } catch (Exception e) {
            ToastUtils.show(this, R.string.parse_error);
            return;
        }
        if (responseObj != null) {
            // handleIsError returning true means the error was already handled, so the success
            // path is skipped.
            if (handleIsError(requestTask, responseObj)) {
                return;
            }
            switch (husky) {
                case publishHouseFinish:
                    onPublishSubmitted();
                    break;
            }
        }
    }

    private void onPublishSubmitted() {
        ToastUtils.show(this, R.string.house_has_submited_to_examine);
        // An identity status of "A" or "Y" leads to the success page; any other value, including
        // null, leads to the identity-verification tip. This activity is not finished here.
        boolean isIdPicPassed =
                "A".equals(Account.getInstance().getIdentityPass())
                        || "Y".equals(Account.getInstance().getIdentityPass());
        Intent intent;
        if (isIdPicPassed) {
            intent = new Intent(this, PublishHouseSuccessActivity.class);
        } else {
            intent = new Intent(this, VerifyIdentifyTipActivity.class);
        }

        startActivity(intent);
    }

    private BaseListAdapter<PublishHouseItem> createAdapter(ItemProvider<PublishHouseItem> provider) {
        return new PublishHouseAdapter(this, this, items, provider);
    }

    private ItemProvider<PublishHouseItem> createItemProvider() {
        return new PublishHouseAdapterFactory(this);
    }

    private void openOtherDescEditor() {
        // Request code 9 matches case 9 in onActivityResult.
        publishParam = getPublishParam();
        if (houseInfo.HouseOtherDescription != null) {
            publishParam.GuestDemandDescription = houseInfo.HouseOtherDescription.GuestDemandDescription;
            publishParam.HouseAroundDescription = houseInfo.HouseOtherDescription.HouseAroundDescription;
        }
        Intent intent = new Intent(this, PublishSelectableInformationActivity.class);
        intent.putExtra("modifyHouseInfoKey", publishParam);
        startActivityForResult(intent, 9);
    }

    private void openPriceSetting() {
        PriceRequset requestPrice = new PriceRequset();
        WeekPrice price;
        if (houseInfo.WeekPrice != null) {
            price = houseInfo.WeekPrice;
        } else {
            price = new WeekPrice();
        }
        requestPrice.HouseId = houseInfo.Id;
        // Long.parseLong throws NumberFormatException if the account's user id is null or not
        // numeric.
        requestPrice.OperateUid = Long.parseLong(Account.getInstance().getUserId());
        requestPrice.DailyPrice = price.DailyPrice;
        requestPrice.ExistWeekendPrice = price.ExistWeekendPrice;
        requestPrice.WeekendPrice = price.WeekendPrice;
        requestPrice.WeekendTime = price.WeekendTime;

        if (price.PriceRebates != null) {
            requestPrice.PriceRebates = price.PriceRebates;
        } else {
            // A missing rebate list is sent as an empty list.
            requestPrice.PriceRebates = new ArrayList<>();
        }
        // The checked flag on row 6, set by fillPrice or a price result, chooses updating an
        // existing price over inserting one. Request code 10 is handled in onActivityResult.
        if (itemAdapter.getItem(6).isChecked) {
            requestPrice.setHusky(ApartmentAPI.publishUpdatePrice);
        } else {
            requestPrice.setHusky(ApartmentAPI.publishInsertPrice);
        }

        Intent intent = new Intent(this, SettingPriceActivity.class);
        intent.putExtra("modifyHouseInfoKey", requestPrice);
        startActivityForResult(intent, 10);
    }

    private void handleBack() {
        EventReportTools.sendPageSpotEvent("youfangFillingInformationPage", "back");
        String comeFromString = getIntent().getStringExtra("comeFrom");
        // All three comparisons test the same string. A launch marked "PluginBaseActivity" returns
        // to the landlord home on tab 1 after CityIdResolver.reset(); any other launch calls
        // back().
        if (comeFromString != null
                && (comeFromString.equals("PluginBaseActivity") ||
                comeFromString.equals("PluginBaseActivity") ||
                comeFromString.equals("PluginBaseActivity"))) {
            Intent intent = new Intent(this, LandlordTabHomeActivity.class);
            intent.putExtra("tabIndex", 1);
            CityIdResolver.reset();
            startActivity(intent);
        } else {
            back();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results that carry data are handled. modified stays set once any such result
        // reports a change. Codes 1 and 6 update both the row and houseInfo.
        if (resultCode == RESULT_OK && data != null) {
            modified = modified || data.getBooleanExtra("hasModification", false);
            String text;
            switch (requestCode) {
                case 0:
                    handleModificationResult(data);
                    break;
                case 1:
                    // Request code 1 carries the title and fills row 0, while code 6 below carries
                    // the description and fills row 1. An empty text unchecks the row.
                    text = data.getStringExtra("content_text");
                    itemAdapter.getItem(0).content = text;
                    itemAdapter.getItem(0).isChecked = TextUtils.isEmpty(text) ? false : true;
                    houseInfo.ApartmentTitle = text;
                    itemAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    handleModificationResult(data);
                    break;
                case 3:
                    handleModificationResult(data);
                    break;
                case 4:
                    handleModificationResult(data);
                    break;
                case 5:
                    handleModificationResult(data);
                    break;
                case 6:
                    text = data.getStringExtra("content_text");
                    itemAdapter.getItem(1).content = text;
                    itemAdapter.getItem(1).isChecked = TextUtils.isEmpty(text) ? false : true;
                    houseInfo.ApartmentDescription = text;
                    itemAdapter.notifyDataSetChanged();
                    break;
                case 9:
                    handleModificationResult(data);
                    break;
                case 10:
                    handleModificationResult(data);
                    text = data.getStringExtra("modifyHouseSettingPrice");
                    // An empty price result unchecks row 6 but keeps its text, and the list is
                    // redrawn only when a price came back.
                    itemAdapter.getItem(6).isChecked = TextUtils.isEmpty(text) ? false : true;
                    if (!TextUtils.isEmpty(text)) {
                        itemAdapter.getItem(6).content = "￥" + StringUtils.formatPrice(text) + "/晚";
                        itemAdapter.notifyDataSetChanged();
                    }
                    break;
                case 11:
                    handleModificationResult(data);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Unlike the other activities here, back is not consumed, so handleBack runs and the
            // superclass's key handling still follows.
            handleBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Package-private scroll position given to setSelectionFromTop in fillHouseDetail; 0 and 0
     * mean the top of the list.
     */
    int listPosition = 0;
    int listOffset = 0;

}
