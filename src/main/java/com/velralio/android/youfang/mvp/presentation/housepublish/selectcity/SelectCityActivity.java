/*
 * Lets the user pick a city from a letter-grouped list and then an area, and returns both to its
 * caller. onCreate creates the adapter first; the presenter then loads the cities, adds letter
 * separators, and calls renderCityList and renderSideBar. Tapping a city opens
 * HousePublishAreaActivity for a result. onActivityResult then returns the city and area together
 * and finishes, so both screens close in one step. The floating header follows the separators as
 * the list scrolls, and the side bar jumps to them through getPositionForSection.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.selectcity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.MultiItemType;
import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.ui.SideBar;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.entity.housepublish.City;
import com.velralio.android.youfang.mvp.data.entity.housepublish.CityItem;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HousePublishAreaListItem;
import com.velralio.android.youfang.mvp.data.repository.LandlordCityRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.location.LandlordCityStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.location.LandlordCityInteractor;
import com.velralio.android.youfang.mvp.domain.repository.LandlordCityRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableListView;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableScrollViewCallbacks;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ScrollState;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.HousePublishGetAreaListReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.selectarea.HousePublishAreaActivity;

import java.util.List;

public class SelectCityActivity extends BaseMvpActivity<SelectCityPresenter>
        implements ISelectCityView {

    /**
     * View-type ids returned by getItemViewType: names get one, separators the other.
     */
    private static final int CITY_LIST_NAME = 1;
    private static final int CITY_LIST_SEPARATOR_LETTER = 2;

    private SelectCityListAdapter mCityListAdapter;
    /**
     * Request code used when opening the area screen; onActivityResult matches it.
     */
    private static final int ACTIVITY_SEARCH_AREA = 1;
    /**
     * The same key names the incoming preselected city and the outgoing result.
     */
    public static final String KEY_SELECTED_CITY = "key_selected_city";

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.olvCity)
    public ObservableListView olvCity;
    @BindView(R.id.sbLetter)
    public SideBar sbLetter;
    @BindView(R.id.tvOverlaps)
    public TextView tvOverlaps;
    @BindView(R.id.tvSeparatorFloat)
    public TextView tvSeparatorFloat;
    /**
     * Overwritten on every city tap, before the area is chosen, so the final result carries the
     * last city tapped.
     */
    private City currentSelectedCity;
    /**
     * Forwarded to the area screen so that area appears checked there; it is replaced when a
     * non-null area comes back.
     */
    private HousePublishAreaListItem currentSelectedArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_city);
        ButterKnife.bind(this);
        renderTitle();
        // The adapter must exist before initData, because the presenter's callback calls
        // renderCityList, which uses mCityListAdapter.
        initAdapter();
        initListener();
        initSideBarData();

        Intent intent = getIntent();
        this.currentSelectedCity = (City) intent.getSerializableExtra(KEY_SELECTED_CITY);
        currentSelectedArea= (HousePublishAreaListItem) intent.getSerializableExtra(HousePublishAreaActivity.KEY_SELECTED_AREA);

        getPresenter().initData();
    }

    private void initSideBarData() {
        // Letters handed to the side bar. A letter with no matching separator makes
        // getPositionForSection return -1.
        String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
                "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
        sbLetter.setLetterList(letters);
    }

    private void initListener() {
        olvCity.addScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                // Any drag clears the side bar's touch flag, so the floating header can be shown
                // again.
                if (dragging) {
                    sbLetter.setBeingTouch(false);
                }

                int firstVisibleItem = olvCity.getFirstVisiblePosition();

                if (!YouFangUtils.isEmpty(mCityListAdapter)) {
                    // The floating header is hidden at the top of the list and while the side bar
                    // is being touched.
                    if (firstVisibleItem > 0 && !sbLetter.isBeingTouch()) {
                        tvSeparatorFloat.setVisibility(View.VISIBLE);
                        if (olvCity.getScrollState() == ScrollState.DOWN) {
                            // On DOWN, when the first visible row is a separator, the header shows
                            // the separator above it. For example, with rows [A-sep, Anqing,
                            // B-sep, …] and first visible index 2, the search checks indexes 1 and
                            // 0 and shows "A".
                            CityItem cityItem = mCityListAdapter.getItem(firstVisibleItem);
                            if (cityItem.isSeparator()) {
                                tvSeparatorFloat.setText(getSeparatorOnSlideDown(firstVisibleItem));
                            }
                        } else if (olvCity.getScrollState() == ScrollState.UP) {
                            // On UP, the row just above the first visible one is checked. For
                            // example, with first visible index 1 and index 0 the "A" separator,
                            // the header shows "A".
                            CityItem cityItem = mCityListAdapter.getItem(firstVisibleItem - 1);
                            if (cityItem.isSeparator()) {
                                tvSeparatorFloat.setText(cityItem.CityName);
                            }
                        }
                    } else {
                        tvSeparatorFloat.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
            }
        });
    }

    /**
     * Scans upward from the row above firstVisibleItem and returns the nearest separator's name,
     * or "" if there is none.
     */
    private String getSeparatorOnSlideDown(int firstVisibleItem) {
        for (int i = firstVisibleItem - 1; i >= 0; i--) {
            CityItem temp = mCityListAdapter.getItem(i);
            if (temp.isSeparator()) {
                return temp.CityName;
            }
        }
        return "";
    }

    private void initAdapter() {
        mCityListAdapter = getCityListAdapter();
        olvCity.setAdapter(mCityListAdapter);
    }

    private SelectCityListAdapter getCityListAdapter() {
        // Created with the presenter's current list; the loaded data arrives later through
        // replaceAll in renderCityList.
        return new SelectCityListAdapter(SelectCityActivity.this, getPresenter().getCityList(), getMultiItemType()) {


            @Override
            public int getPositionForSection(String letter) {
                for (int i = 0; i < getCount(); i++) {
                    if (getItem(i).isSeparator() && letter.equals(getItem(i).CityName)) {
                        return i;
                    }
                }
                return -1;
            }

            @Override
            protected void convert(final BaseViewHolder holder, final CityItem item) {
                // The layout id chosen by getMultiItemType decides which TextView receives the
                // name.
                if (holder.mItemLayoutId == R.layout.item_city_switch_name) {
                    holder.setText(R.id.tv_city_name, item.CityName);
                } else if (holder.mItemLayoutId == R.layout.item_city_switch_seciton_letter) {
                    holder.setText(R.id.tv_city_separator, item.CityName);
                }

                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getPosition();
                        // Index 0 holds the separator the presenter inserts first, and separators
                        // are not cities, so taps on either are ignored.
                        if (position > 0 && !item.isSeparator()) {
                            onCityListItemClick(new City(item.CityId, item.CityName));
                        }
                    }
                });
            }
        };
    }

    /**
     * Does not return the city directly. It records the city and opens the area screen; the final
     * result is produced in onActivityResult.
     */
    public void onCityListItemClick(City city) {
        currentSelectedCity = city;
        HousePublishGetAreaListReq request = new HousePublishGetAreaListReq();
        request.CityID = city.ItemId;
        request.CityName = city.Name;

        Intent intentArea = new Intent(this, HousePublishAreaActivity.class);
        intentArea.putExtra(HousePublishAreaActivity.KEY_AREA_REQUEST, request);
        intentArea.putExtra(HousePublishAreaActivity.KEY_SELECTED_AREA, currentSelectedArea);
        startActivityForResult(intentArea, ACTIVITY_SEARCH_AREA);

    }

    private MultiItemType<CityItem> getMultiItemType() {
        return new MultiItemType<CityItem>() {
            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position, CityItem o) {
                return o.isSeparator() ? CITY_LIST_SEPARATOR_LETTER : CITY_LIST_NAME;
            }

            @Override
            public int getLayoutId(int position, CityItem o) {
                // Must agree with the layout ids tested in convert, or rows would get no text.
                return o.isSeparator() ? R.layout.item_city_switch_seciton_letter
                        : R.layout.item_city_switch_name;
            }
        };
    }

    @Override
    protected SelectCityPresenter createPresenter() {
        // Builds the chain store factory → repository → interactor → presenter that supplies all
        // cities.
        LandlordCityStoreFactory storeFactory = new LandlordCityStoreFactory(this);
        LandlordCityRepository cityRepository = LandlordCityRepositoryImp.getInstance(this, storeFactory);
        LandlordCityInteractor interactor = new LandlordCityInteractor(cityRepository);
        return new SelectCityPresenter(interactor);
    }

    @Override
    public void renderTitle() {
        tvTitle.setText(R.string.choose_cities);
    }

    @Override
    public void renderCityList(List<CityItem> list) {
        olvCity.setDividerHeight(0);
        // Receives the list with separators already inserted by the presenter.
        mCityListAdapter.replaceAll(list);
    }

    @Override
    public void renderSideBar() {
        // Gives the side bar the list and adapter to scroll with, and tvOverlaps to show the
        // touched letter.
        sbLetter.setListView(olvCity, mCityListAdapter);
        sbLetter.setTextView(tvOverlaps);
    }

    /**
     * Returns only the city, with no area extra.
     */
    public void backWithData(City city) {
        setResult(RESULT_OK, new Intent().putExtra(KEY_SELECTED_CITY, city));
        onBack();
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back key finishes without setResult, so the caller gets RESULT_CANCELED.
        onBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. The area screen sends it even when its list was empty.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTIVITY_SEARCH_AREA:
                    // Null when the area screen's list was empty; currentSelectedArea then keeps
                    // its old value, but the result below still carries the null.
                    HousePublishAreaListItem currAreaItem = (HousePublishAreaListItem) data.getSerializableExtra(HousePublishAreaActivity.KEY_SELECTED_AREA);
                    if (currAreaItem!=null){
                        currentSelectedArea=currAreaItem;
                    }
                    Intent intent = new Intent();
                    intent.putExtra(KEY_SELECTED_CITY, currentSelectedCity);
                    intent.putExtra(HousePublishAreaActivity.KEY_SELECTED_AREA, currAreaItem);
                    // Returns the city and area together, then finishes so the caller sees a
                    // single result.
                    setResult(RESULT_OK, intent);
                    onBack();
                    break;
            }
        }
    }
}
