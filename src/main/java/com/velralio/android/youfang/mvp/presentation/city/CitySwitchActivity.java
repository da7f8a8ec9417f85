/*
 * Lets the user choose a city by tapping the located city, a hot city, a row of the full list or a
 * search result; every path ends in backWithCity, which reports the choice, returns it as the
 * result and finishes. onCreate builds the views before asking the presenter for cities, so the
 * render callbacks find their adapters in place. The presenter answers through the ICitySwitchView
 * methods: hot cities fill the header grid and the full list fills the main list. Search text goes
 * out on every edit, and its result switches which of the two lists is visible.
 */
package com.velralio.android.youfang.mvp.presentation.city;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.youfang.mvp.data.repository.CityRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.city.CityStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.city.entity.CityItem;
import com.velralio.android.youfang.mvp.domain.interactor.CityInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;

import java.util.List;

/**
 * Picks the city to search in: the located city, hot cities, all cities, or a search by name. The
 * choice comes back as "keySelectedCity" (CachedCity).
 */
public class CitySwitchActivity extends BaseMvpActivity<CitySwitchPresenter> implements ICitySwitchView {

    /**
     * One page name tags both the open event and the choice event.
     */
    private static final String PAGE_NAME = "youfangCitySwitchPage";

    private ListView mCityList;
    private ListView mSearchResultList;
    private LimitedListView mHotCityList;
    private PowerAdapter<CityItem> mCityAdapter;
    private PowerAdapter<CityItem> mSearchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_city_switch);
        initViews();
        // Called after initViews, so the adapters exist when the presenter renders.
        getPresenter().getCityList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, not just the first open.
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }

    @Override
    protected CitySwitchPresenter createPresenter() {
        CityInteractor interactor = new CityInteractor(CityRepositoryImp.getInstance(this, new CityStoreFactory(this)));
        return new CitySwitchPresenter(interactor);
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCityList = (ListView) findViewById(R.id.olv_city);
        mSearchResultList = (ListView) findViewById(R.id.lv_search_result);

        View header = LayoutInflater.from(this).inflate(R.layout.city_switch_header, mCityList, false);
        // Read once while the views are built; a tap returns this same object.
        final CachedCity located = CustomerUtils.getLocatedCity(this);
        TextView tvLocated = (TextView) header.findViewById(R.id.tv_selected_city);
        tvLocated.setText(located.CityName);
        tvLocated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backWithCity(located);
            }
        });
        mHotCityList = (LimitedListView) header.findViewById(R.id.gv_hot_city);
        // The header takes list position 0, which shifts every city row by one; the click handler
        // reads rows through parent.getItemAtPosition so the shift is handled. Passing false keeps
        // the header from being selectable.
        mCityList.addHeaderView(header, null, false);

        mCityAdapter = new PowerAdapter<CityItem>(this, R.layout.item_city_switch_name) {
            @Override
            protected void convert(BaseViewHolder holder, CityItem item) {
                TextView tv = holder.getView(R.id.tv_city_name);
                tv.setText(item.CityName);
                // Separator rows are drawn bold as headings between groups of cities.
                tv.setTypeface(item.isSeparator() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        };
        mCityList.setAdapter(mCityAdapter);
        mCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityItem item = (CityItem) parent.getItemAtPosition(position);
                // Tapping a separator does nothing, and the null check skips positions that have
                // no item, such as the header.
                if (item != null && !item.isSeparator()) {
                    backWithCity(new CachedCity(item.CityId, item.CityName));
                }
            }
        });

        mSearchAdapter = new PowerAdapter<CityItem>(this, R.layout.item_city_switch_search_result_list) {
            @Override
            protected void convert(BaseViewHolder holder, CityItem item) {
                holder.setText(R.id.tv_city_name, item.CityName);
            }
        };
        mSearchResultList.setAdapter(mSearchAdapter);
        mSearchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The search result list has no header, so position maps straight to the adapter.
                CityItem item = mSearchAdapter.getItem(position);
                backWithCity(new CachedCity(item.CityId, item.CityName));
            }
        });

        ClearableEditText search = (ClearableEditText) findViewById(R.id.cet_search_city);
        search.setTextWatcherListener(new ClearableEditText.TextWatcherListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including when the box is cleared; trimming makes a search
                // of only spaces the same as an empty box.
                getPresenter().searchCity(s.toString().trim());
            }
        });
    }

    @Override
    public void renderHotCities(List<CityItem> cities) {
        // A new adapter is built on each call, so each render replaces the whole grid.
        mHotCityList.setAdapter(new PowerAdapter<CityItem>(this, R.layout.item_city_switch_name, cities) {
            @Override
            protected void convert(BaseViewHolder holder, final CityItem item) {
                holder.setText(R.id.tv_city_name, item.CityName);
                // The listener is set again on each convert, so a recycled row always returns the
                // city it now shows.
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backWithCity(new CachedCity(item.CityId, item.CityName));
                    }
                });
            }
        });
    }

    @Override
    public void renderCities(List<CityItem> cities) {
        // The whole list is replaced, separators included, as the presenter delivers it.
        mCityAdapter.replaceAll(cities);
    }

    /**
     * A null list (empty search box) shows the city list again.
     */
    @Override
    public void renderSearchResult(List<CityItem> cities) {
        if (cities == null) {
            mSearchResultList.setVisibility(View.GONE);
            mCityList.setVisibility(View.VISIBLE);
            return;
        }
        // Each search replaces the earlier results instead of adding to them.
        mSearchAdapter.replaceAll(cities);
        mSearchResultList.setVisibility(View.VISIBLE);
        mCityList.setVisibility(View.GONE);
    }

    void backWithCity(CachedCity city) {
        // The event is sent before finishing, so every path that picks a city is counted.
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "city");
        setResult(Activity.RESULT_OK, new Intent().putExtra("keySelectedCity", city));
        finish();
    }
}
