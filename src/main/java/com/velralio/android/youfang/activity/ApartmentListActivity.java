/*
 * Shows a paged list of apartments for the search held in searchParam, and lets the user narrow or
 * reorder it through filter, area, date, sort and map screens. onCreate reads the incoming search
 * and requestList posts it to the search endpoint. onTaskPost routes each reply by its request
 * tag, and onListLoaded appends the returned page to listResponse before refreshListView redraws
 * the list, footer and empty view. Results from the area, date, filter and map screens come back
 * through onActivityResult, which clears the held items with resetListState, changes searchParam
 * and requests again, so paging restarts at zero. listResponse, searchParam and the adapter are
 * shared by all these paths, and the adapter is only built once the first non-empty result
 * arrives.
 */
package com.velralio.android.youfang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.base.log.util.core.LogWriter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.ApartmentListAdapter;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.youfang.entity.ApartmentKeyword;
import com.velralio.android.youfang.entity.ApartmentListResponse;
import com.velralio.android.youfang.entity.ApartmentSearchParam;
import com.velralio.android.youfang.entity.ApartmentSelectChildInfo;
import com.velralio.android.youfang.entity.FilterCondition;
import com.velralio.android.youfang.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.youfang.util.DateUtils;
import com.velralio.android.youfang.util.KeywordConverter;
import com.velralio.android.youfang.util.LocationHelper;
import com.velralio.android.youfang.util.PageTracker;
import com.velralio.android.youfang.ui.MsgImageView;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.infrastructure.entity.Group;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class ApartmentListActivity extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener,
        View.OnTouchListener, AdapterView.OnItemClickListener
{
    /**
     * Maps the order dialog's selected index (orderIndex) to the OrderBy value sent to the server.
     * The value 4 is the one sortAndReload treats as needing the device location.
     */
    public static final int[] orderValues = new int[] {1, 2, 3, 4};

    // header view
    private RelativeLayout filterLayout;
    /**
     * Visible while the filter returned by the filter screen is not clear; hidden again by
     * clearFilter.
     */
    private ImageView filterRedDot;
    private RelativeLayout orderLayout;
    TextView orderText;
    private ImageView searchButton;

    private ImageView searchRedDot;
    private TextView checkInText;
    private TextView checkOutText;
    private LinearLayout checkDateLayout;
    private ListView listView;
    /**
     * Opens the area selection screen. Its icon switches to the dotted variant while a non-empty
     * keyword is applied.
     */
    private ImageView floatingSearch;
    private MsgImageView messageIcon;

    ApartmentListAdapter adapter;

    /**
     * scrollPosition and scrollOffset are the row index and pixel offset passed to
     * setSelectionFromTop after each refresh. A new search sets both to 0, so the list returns to
     * the top.
     */
    int scrollOffset = 0;
    int scrollPosition = 0;

    /**
     * Copied into searchParam.PageSize in onCreate, so the page math in requestList uses this
     * value rather than any size the caller sent.
     */
    public int pageSize = 15;

    int scrollPadding = -5;

    /**
     * Index window last passed to recordLoadedRange. -1 means nothing has been recorded, and
     * resetListState restores it.
     */
    private int loadedStart = -1, loadedEnd = -1;
    /**
     * isLoadingNextPage and isRequestPending are both cleared by onListLoaded after every list
     * reply.
     */
    boolean isDataLoading = false;
    boolean isLoadingNextPage = false;
    boolean isRequestPending = false;

    private ApartmentSearchParam searchParam = null;
    private ApartmentListResponse listResponse;
    private FilterCondition filterCondition = null;
    /**
     * Collects each index that recordLoadedRange sees for the first time as the visible window
     * moves.
     */
    private ArrayList<Integer> pendingIndexes = new ArrayList<Integer>();
    /**
     * Last keyword returned by the area or map screen. When it is null or empty, the floating icon
     * shows no dot.
     */
    private ApartmentKeyword keyword = null;
    private ApartmentSelectChildInfo selectChildInfo;
    private GestureDetector gestureDetector;
    /**
     * Refreshed from listResponse by isResultEmpty. openMap sends it to the map screen and does
     * nothing while it is null or empty.
     */
    public List<HouseItemList> houseItems;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        PageTracker.trackPage("youfangListPage");
        gestureDetector = new GestureDetector(this, new FlingListener());

        // Starts from the caller's search when one is given. Otherwise a default
        // ApartmentSearchParam is used and the header title is left unchanged.
        searchParam = (ApartmentSearchParam) getIntent().getSerializableExtra("ApartmentSearchParam");
        if (searchParam == null)
        {
            searchParam = new ApartmentSearchParam();
        }
        else
        {
            // A position-based search is titled "周边"; any other search shows its city name.
            setHeaderTitle(searchParam.isIsPosition() ? "周边" : searchParam.CityName);
        }
        searchParam.PageSize = pageSize;
        // Reads checkInText and checkOutText, so initViews must already have bound them.
        showDates(searchParam);
        // The area node is later passed to the area screen. When the caller gives none, an empty
        // one built on a new Group is used.
        if (getIntent().hasExtra("SelectSerchChildInfo"))
        {
            selectChildInfo = (ApartmentSelectChildInfo) getIntent().getSerializableExtra("SelectSerchChildInfo");
        }
        else
        {
            Group group = new Group();
            selectChildInfo = new ApartmentSelectChildInfo(group);
        }
        // Must be loaded before resetOrder can run, because resetOrder indexes this array with
        // orderIndex.
        orderTexts = getResources().getStringArray(R.array.order_text);
        requestList();
    }

    final void requestList()
    {
        // Next zero-based page index, worked out from the number of items already held. With
        // PageSize 15: no items gives 0; 15 items give 14/15+1 = 1; 16 items give 15/15+1 = 2.
        // resetListState empties the list, so every new search starts again at page 0.
        searchParam.PageIndex =
                (listResponse == null || listResponse.getHouseItemList() == null || listResponse.getHouseItemList()
                        .size() == 0) ? 0 : (listResponse.getHouseItemList().size() - 1) / searchParam.PageSize + 1;
        // UserId is set only when logged in. Otherwise the value already in searchParam is sent
        // unchanged.
        if (Account.getInstance().isLogin())
        {
            searchParam.UserId = Account.getInstance().getUserId();
        }
        RequestOption option = new RequestOption();
        // The whole searchParam goes out as JSON. The tag lets onTaskPost route the reply to
        // onListLoaded.
        option.setJsonParam((JSONObject) JSON.toJSON(searchParam));
        option.setTag(REQUEST_LIST_LOADED);
        request(option, ApartmentAPI.searchList, StringResponse.class, true);
    }

    private void showDates(ApartmentSearchParam searchParam2)
    {
        // Only month and day are shown; the year is not displayed.
        checkInText.setText(DateUtils.formatDate(searchParam2.CheckInDate, "MM月dd日"));
        checkOutText.setText(DateUtils.formatDate(searchParam2.CheckOutDate, "MM月dd日"));

    }

    @Override
    protected void initViews()
    {
        // The layout must be set before any of the findViewById calls below.
        setContentView(R.layout.act_apartment_list);
        filterLayout = (RelativeLayout) findViewById(R.id.rl_list_filter);
        filterRedDot = (ImageView) findViewById(R.id.iv_filter_red_dot);
        orderLayout = (RelativeLayout) findViewById(R.id.rl_list_order);
        orderText = (TextView) findViewById(R.id.tv_list_order);
        searchButton = (ImageView) findViewById(R.id.common_search);
        // The header search button shows a map icon, and its click opens the map screen (see
        // onClick).
        searchButton.setImageResource(R.drawable.icon_map);
        floatingSearch = (ImageView) findViewById(R.id.iv_floating_search);
        floatingSearch.setOnClickListener(this);
        searchRedDot = (ImageView) findViewById(R.id.iv_search_red_dot);
        checkInText = (TextView) findViewById(R.id.tv_check_in_date);
        checkOutText = (TextView) findViewById(R.id.tv_check_out_date);
        checkDateLayout = (LinearLayout) findViewById(R.id.ll_check_date);

        searchButton.setVisibility(View.VISIBLE);

        filterLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        checkDateLayout.setOnClickListener(this);
        // No click listener is set on the message icon here. The common_message case in onClick
        // only records a tracking event.
        messageIcon = (MsgImageView) findViewById(R.id.common_message);
        messageIcon.setVisibility(View.VISIBLE);

        initListView();
    }

    private void initListView()
    {
        // Goes through the overridable findListView, but the result is cast to ListView, so any
        // override must still return a ListView.
        listView = (ListView) findListView();
        listView.setOnItemClickListener(this);
        listView.setOnTouchListener(this);
        listView.setOnScrollListener(new ListScrollListener(this));
        // Inflated once here but not attached. refreshListView adds or removes it depending on
        // hasMoreResults.
        footerView = createFooterView();
        setFooterText(R.string.more_house);
    }

    private View footerView;

    /**
     * Records which item indexes have come into view. The first call (0, 4) from the -1/-1 state
     * adds 0..4. A later call (2, 6) adds only 5 and 6. Moving back with (1, 5) adds only 1. Each
     * call then stores the new window.
     */
    protected void recordLoadedRange(int startIndex, int endIndex)
    {
        // An unchanged start returns at once, so loadedEnd is not updated either.
        if (loadedStart == startIndex)
        {
            return;
        }
        // Moving forward records every index after the old loadedEnd, up to endIndex.
        if (startIndex > loadedStart)
        {
            while (endIndex - loadedEnd > 0)
            {
                pendingIndexes.add(++loadedEnd);
            }
        }
        else
        {
            // Moving back records each index below the old loadedStart, down to startIndex.
            // Nothing is recorded on the end side.
            while (loadedStart - startIndex > 0)
            {
                pendingIndexes.add(--loadedStart);
            }
        }
        loadedStart = startIndex;
        loadedEnd = endIndex;
    }

    protected View createFooterView()
    {
        // Inflated without a parent, so the view is not attached anywhere until it is added as a
        // list footer.
        return LayoutInflater.from(this).inflate(R.layout.list_footer, null);
    }

    protected void setFooterText(int resId)
    {
        ((TextView) footerView.findViewById(R.id.list_footer)).setText(resId);
    }

    protected AdapterView findListView()
    {
        return (ListView) findViewById(R.id.lv_apartment_list);
    }

    @Override
    public void onClick(View view)
    {

        // Each click is traced first, then passed to the base class, before this activity's own
        // handling.
        NBSEventTrace.onClickEvent(view);
        super.onClick(view);

        switch (view.getId())
        {
            case R.id.rl_list_filter:
                PageTracker.trackEvent("youfangListPage", "filter");
                openFilter();
                break;

            case R.id.rl_list_order:
                showOrderDialog();
                break;

            case R.id.iv_floating_search:
                openAreaSelect();
                break;

            case R.id.ll_check_date:
                PageTracker.trackEvent("youfangListPage", "arriveLeaveTime");
                openDatePicker();
                break;

            case R.id.common_search:
                PageTracker.trackEvent("youfangListPage", "search");
                openMap();
                break;

            case R.id.common_message:
                PageTracker.trackEvent("youfangListPage", "message");
                break;
            default:
                break;
        }
    }

    /**
     * Opens the date picker with request code 2; the chosen dates come back in onActivityResult
     * case 2.
     */
    private void openDatePicker()
    {
        Bundle bundle = new Bundle();
        ApartmentDatepickerParam datepickerParam = new ApartmentDatepickerParam();
        datepickerParam.checkInDate = searchParam.CheckInDate;
        datepickerParam.checkOutDate = searchParam.CheckOutDate;
        datepickerParam.startDate = DateUtils.getToday();
        // The picker opens on the current dates, starting from today, with 180 passed as its
        // dateRange.
        datepickerParam.dateRange = 180;
        datepickerParam.currentCityType = 0;
        bundle.putSerializable("ApartmentDatepickerParam", datepickerParam);
        openActivityForResult(DatePickerActivity.class, bundle, 2);
    }

    /**
     * Opens the ordering selector under the list header, with the current orderIndex preselected.
     * The listener is given this activity.
     */
    private void showOrderDialog()
    {
        OrderSelectListener tsl = new OrderSelectListener(this);
        BedTypeSelector.show(this, findViewById(R.id.ll_list_header), orderIndex, tsl);
    }

    int orderIndex = 0;

    /**
     * Reloads the list from the top using the ordering at orderIndex. Location fields are cleared
     * first, so only ordering 4 ever sends coordinates.
     */
    final void sortAndReload()
    {
        scrollOffset = 0;
        scrollPosition = 0;
        resetListState();
        searchParam.OrderBy = orderValues[orderIndex];
        searchParam.IsPosition = false;
        searchParam.Latitude = 0;
        searchParam.Longitude = 0;
        // Example: orderIndex 3 gives OrderBy 4. With a known location, IsPosition becomes true
        // and the coordinates are sent. Without one, a toast is shown and resetOrder falls back to
        // index 0 (OrderBy 1), and the list is still reloaded.
        if (4 == orderValues[orderIndex])
        {
            LatLng currentLatLng = LocationHelper.getInstance().getCurrentLatLng();
            if (currentLatLng == null)
            {
                Toast.makeText(this, "无法获取位置", Toast.LENGTH_SHORT).show();
                resetOrder();
            }
            else
            {
                searchParam.IsPosition = true;
                searchParam.Latitude = currentLatLng.latitude;
                searchParam.Longitude = currentLatLng.longitude;
            }
        }
        requestList();
    }

    private void openFilter()
    {
        // The filter condition is created on first use and handed whole to the filter screen,
        // which answers with request code 3.
        if (filterCondition == null)
        {
            filterCondition = new FilterCondition();
        }

        Intent it = new Intent(this, ApartmentFilterActivity.class);
        it.putExtra("FilterCondition", filterCondition);
        startActivityForResult(it, 3);
    }

    private void openMap()
    {
        // The map has nothing to show until a non-empty result has been loaded.
        if (houseItems == null || houseItems.size() < 1)
        {
            return;
        }
        Intent it = new Intent(this, ApartmentListMapActivity.class);
        it.putExtra("searchParams", searchParam);
        // The house list travels as a JSON string. The map screen answers with request code 5 and
        // may return a changed search.
        it.putExtra("houseItemList", JSON.toJSONString(houseItems));
        startActivityForResult(it, 5);
    }

    private void openAreaSelect()
    {
        // Uses request code 1. The current area node is passed only when one exists, so the screen
        // can preselect it.
        Intent it = new Intent(this, ApartmentAreaSelectActivity.class);
        it.putExtra("cityName", searchParam.getCityName());
        it.putExtra("cityId", searchParam.getCityID());
        if (selectChildInfo != null)
        {
            it.putExtra("selectedNode", selectChildInfo);
        }

        startActivityForResult(it, 1);
    }

    @Override
    public void onBack()
    {
        PageTracker.trackEvent("youfangListPage", "back");
        super.onBack();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The footer row is not a house, so clicks on it are ignored.
        if (view == footerView)
        {
            return;
        }
        // position is used directly as the index into listResponse's house list, since no header
        // views are added to this list here.
        openDetails(position);

        // Kept so the details screen's result (code 4) can update the collected flag of this row.
        clickedPosition = position;
    }

    private void openDetails(int position)
    {
        Intent intent = new Intent(this, ApartmentDetailsActivity.class);
        HouseInfoRequestParam infoRequestParam = new HouseInfoRequestParam();
        // The details screen gets the house id together with the currently searched dates.
        infoRequestParam.houseId = listResponse.getHouseItemList().get(position).HouseId;
        infoRequestParam.CheckInDate = searchParam.CheckInDate;
        infoRequestParam.CheckOutDate = searchParam.CheckOutDate;
        intent.putExtra("ApartmentInfoRequestParam", infoRequestParam);
        startActivityForResult(intent, 4);
    }

    private int clickedPosition = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                // Result of the area selection screen opened by openAreaSelect. Held items are
                // always cleared, but a new request is made only when a keyword object came back.
                case 1:// 关键字搜索
                    resetListState();
                    if (data.hasExtra("keyword_object"))
                    {
                        keyword = (ApartmentKeyword) data.getSerializableExtra("keyword_object");
                        searchParam.setKeywordPara(keyword);
                        selectChildInfo = KeywordConverter.toSelectChildInfo(keyword);
                        // For a search that is not position-based, the header goes back to the
                        // city name and the adapter leaves position mode.
                        if (!searchParam.IsPosition)
                        {
                            setHeaderTitle(searchParam.CityName);
                            if (adapter != null)
                            {
                                adapter.setPositionMode(false);
                            }
                        }
                        // A new keyword also resets ordering to the first option and clears the
                        // filter before reloading.
                        resetOrder();
                        clearFilter();
                        requestList();
                    }
                    // The icon follows whatever keyword is now held, including one kept from an
                    // earlier result when none came back this time.
                    if (keyword == null || keyword.isEmptyKeyWord())
                    {
                        floatingSearch.setImageResource(R.drawable.icon_floating_search);
                    }
                    else
                    {
                        floatingSearch.setImageResource(R.drawable.icon_floating_search_dot);
                    }
                    break;
                case 2:
                    if (data != null)
                    {
                        resetListState();
                        // The new dates replace the old ones, are displayed, and the list reloads
                        // from the top.
                        ApartmentDatepickerParam param = (ApartmentDatepickerParam) data.getExtras().get(
                                "ApartmentDatepickerParam");
                        searchParam.setCheckInDate(param.checkInDate);
                        searchParam.setCheckOutDate(param.checkOutDate);
                        showDates(searchParam);
                        // 更新列表
                        scrollOffset = 0;
                        scrollPosition = 0;
                        requestList();
                    }
                    break;

                case 3:
                    if (data != null)
                    {
                        resetListState();
                        filterCondition = (FilterCondition) data.getExtras().get("FilterCondition");
                        // The red dot stays visible only while the returned filter still holds
                        // conditions.
                        if (filterCondition.isClear())
                        {
                            filterRedDot.setVisibility(View.GONE);
                        }
                        else
                        {
                            filterRedDot.setVisibility(View.VISIBLE);
                        }
                        // 更新列表
                        searchParam.setFilterCondition(filterCondition);
                        // A filter change also resets ordering to the first option.
                        resetOrder();
                        scrollOffset = 0;
                        scrollPosition = 0;
                        requestList();
                    }
                    break;

                // The details screen reports whether the house is collected. Only that row's flag
                // changes; no reload is made.
                case 4:
                    if (data != null)
                    {
                        boolean isCollection = data.getBooleanExtra("isModifyCollection", false);
                        if (clickedPosition != -1)
                        {
                            HouseItemList houseItemList = adapter.getHouseItem(clickedPosition);
                            houseItemList.IsCollected = isCollection;
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // Result of the map screen. A non-empty keyword sets the dotted icon and the area
                // node, and with a known city the header goes back to the city name.
                case 5:
                    keyword = (ApartmentKeyword) data.getSerializableExtra("keyword_object");
                    if (keyword != null && !keyword.isEmptyKeyWord())
                    {
                        floatingSearch.setImageResource(R.drawable.icon_floating_search_dot);
                        selectChildInfo = KeywordConverter.toSelectChildInfo(keyword);
                        if (!TextUtils.isEmpty(searchParam.getCityName()))
                        {
                            searchParam.IsPosition = false;
                            setHeaderTitle(searchParam.getCityName());
                        }
                    }
                    else
                    {
                        floatingSearch.setImageResource(R.drawable.icon_floating_search);
                    }
                    // Items are cleared before searchParam is replaced by the map's version, so
                    // requestList asks for page 0 with the returned parameters.
                    resetListState();
                    searchParam = (ApartmentSearchParam) data.getSerializableExtra("searchParams");
                    requestList();
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Does nothing if the filter screen was never opened, because filterCondition is still null
     * then.
     */
    private void clearFilter()
    {
        if (filterCondition != null)
        {
            filterCondition.clear();
            filterRedDot.setVisibility(View.GONE);
            searchParam.setFilterCondition(filterCondition);
        }
    }

    /**
     * Ordering 4 carries the location, so leaving it also clears IsPosition and the coordinates.
     * Ordering then returns to the first option and its label.
     */
    private void resetOrder()
    {
        if (4 == searchParam.OrderBy)
        {
            searchParam.IsPosition = false;
            searchParam.Longitude = 0;
            searchParam.Latitude = 0;
        }
        orderIndex = 0;
        orderText.setText(orderTexts[orderIndex]);
        searchParam.OrderBy = orderValues[orderIndex];
    }

    /**
     * Empties the held items but keeps the listResponse object. The next onListLoaded therefore
     * appends to an empty list, and requestList computes page 0. It also forgets the recorded
     * range and detaches the footer.
     */
    private void resetListState()
    {
        loadedStart = -1;
        loadedEnd = -1;
        if (listResponse != null)
        {
            listResponse.clearHouseData();
        }
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        if (listView != null && footerView != null)
        {
            listView.removeFooterView(footerView);
        }
    }

    public String[] orderTexts;

    /**
     * Tags set on each RequestOption so onTaskPost can tell replies apart. They are separate from
     * the activity request codes, even though the numbers match.
     */
    private final static int REQUEST_LIST_LOADED = 1;// 获取更多数据
    private static final int REQUEST_HOUSE_COLLECT = 2;

    private static final int REQUEST_HOUSE_UNCOLLECT = 3;

    @Override
    public void onTaskPost(RequestTask requestTask, IResponse<?> response)
    {
        super.onTaskPost(requestTask, response);

        // The footer is removed on every reply. refreshListView adds it back only while more pages
        // remain.
        if (listView != null && footerView != null)
        {
            listView.removeFooterView(footerView);
        }

        if (response == null)
        {
            return;
        }

        JSONObject data;
        try
        {
            // Every reply is read as a StringResponse holding JSON. Content that fails to parse is
            // logged and dropped.
            data = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
        }
        catch (JSONException exp)
        {
            LogWriter.logError("PluginBaseActivity", "", exp);
            return;
        }
        Object object = requestTask.getRequestOption().getTag();
        // A reply is handled only when the base class's checkJSONResponse accepts it.
        if (checkJSONResponse(data))
        {
            if (object instanceof Integer)
            {
                switch ((Integer) object)
                {
                    case REQUEST_LIST_LOADED:
                        onListLoaded(data);
                        break;
                    case REQUEST_HOUSE_COLLECT:
                        // A successful collect reply may name a row in "Index", and that row is
                        // marked collected. The success toast is shown even when no index is
                        // given.
                        if (data != null && !data.getBoolean("IsError"))
                        {
                            if (data.containsKey("Index"))
                            {
                                int index = data.getIntValue("Index");
                                HouseItemList houseItemList = adapter.getHouseItem(index);
                                houseItemList.IsCollected = true;
                                adapter.notifyDataSetChanged();
                            }
                            Toast.makeText(this, R.string.add_collection_success, Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case REQUEST_HOUSE_UNCOLLECT:
                        // Same pattern as collecting: the named row is unmarked, and the toast
                        // reports the outcome.
                        if (data != null && !data.getBoolean("IsError"))
                        {
                            if (data.containsKey("Index"))
                            {
                                int index = data.getIntValue("Index");
                                HouseItemList houseItemList = adapter.getHouseItem(index);
                                houseItemList.IsCollected = false;
                                adapter.notifyDataSetChanged();
                            }
                            Toast.makeText(this, R.string.cancel_collection_success, Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            Toast.makeText(this, R.string.cancel_collection_failed, Toast.LENGTH_SHORT).show();
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onTaskError(RequestTask task, NetFrameworkError error)
    {
        super.onTaskError(task, error);
        Log.i("PluginBaseActivity", "onTaskError");

        // Only a failed list request detaches the footer; other failures leave it in place.
        if (task.getRequestOption().getHusky() == ApartmentAPI.searchList)
        {
            if (listView != null && footerView != null)
            {
                listView.removeFooterView(footerView);
            }
        }
    }

    /**
     * The first reply becomes listResponse; later replies append their page to it. A missing house
     * list is replaced by an empty one. HouseCount is always taken from the newest reply.
     */
    private void onListLoaded(Object data)
    {
        if (data != null)
        {
            ApartmentListResponse newListResponse = JSON.toJavaObject((JSONObject) data, ApartmentListResponse.class);
            if (newListResponse == null)
            {
                newListResponse = new ApartmentListResponse();
            }

            if (newListResponse.HouseItemList == null)
            {
                newListResponse.HouseItemList = new ArrayList<HouseItemList>();
            }
            if (listResponse != null)
            {
                if (listResponse.HouseItemList == null)
                {
                    listResponse.HouseItemList = new ArrayList<HouseItemList>();
                }
                listResponse.HouseCount = newListResponse.HouseCount;
                listResponse.HouseItemList.addAll(newListResponse.HouseItemList);
            }
            else
            {
                listResponse = newListResponse;
            }
            refreshListView();
        }
        // Both loading flags are cleared even when the reply had no data.
        isLoadingNextPage = false;
        isRequestPending = false;
    }

    private void refreshListView()
    {
        ViewSwitcher listSwitcher = (ViewSwitcher) findViewById(R.id.house_list_listswitcher);
        if (isResultEmpty())
        {
            // Child 1 of the switcher is the empty-result view and child 0 is the list.
            listSwitcher.setDisplayedChild(1);
        }
        else
        {
            listSwitcher.setDisplayedChild(0);
            if (adapter == null)
            {
                adapter = createAdapter();
            }
            adapter.setPositionMode(searchParam.isIsPosition());
            // Removing the footer first keeps it from being attached twice when it is added again
            // below.
            listView.removeFooterView(footerView);
            if (hasMoreResults())
            {
                listView.addFooterView(footerView);
            }
            else
            {
                listView.removeFooterView(footerView);
            }

            // The collect listener and the adapter are set again on every refresh, then the stored
            // scroll position is restored.
            adapter.setCollectListener(new CollectClickListener(this));
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // After a new search both values are 0, so the list shows its first row at the top.
            listView.setSelectionFromTop(scrollPosition, scrollOffset);
        }
    }

    protected boolean hasMoreResults()
    {
        // More pages exist while HouseCount is above the number of items held. For example, 40
        // against 30 held is true, 40 against 40 is false, and a HouseCount of 0 is false.
        return !(listResponse == null || listResponse.getHouseItemList() == null || listResponse.HouseCount <= 0 || listResponse.HouseCount
                - listResponse.getHouseItemList().size() <= 0);
    }

    private ApartmentListAdapter createAdapter()
    {
        return new ApartmentListAdapter(this, listResponse, searchParam.isIsPosition());
    }

    private boolean isResultEmpty()
    {
        // Side effect: keeps houseItems in step with listResponse, for openMap.
        houseItems = listResponse == null ? null : listResponse.getHouseItemList();
        return listResponse == null || listResponse.getHouseItemList() == null
                || listResponse.getHouseItemList().size() == 0;
    }

    @Override
    protected int getMaxPageCount()
    {
        return 100;
    }

    /**
     * Pauses the adapter's image loading during fast vertical flings (over 1500 in velocityY) and
     * resumes it on slower ones. Returning false leaves the event unconsumed.
     */
    class FlingListener extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            if (adapter != null)
            {
                if (Math.abs(velocityY) > 1500)
                {
                    adapter.getImageLoader().pause();
                }
                else
                {
                    adapter.getImageLoader().resume();
                }
            }
            return false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        NBSEventTrace.onTouchEvent(v, event);
        // Touches on the list go to the gesture detector, and its result becomes this listener's
        // consumed flag. The base onTouchEvent is used only if no detector was created.
        return gestureDetector != null ? gestureDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }
}
