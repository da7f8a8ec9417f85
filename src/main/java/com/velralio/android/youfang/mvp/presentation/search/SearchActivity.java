/*
 * Search screen that forwards every user action to SearchPresenter and draws what it returns.
 * onCreate builds the views, then passes the city id and stay dates to initData, which fills
 * history and hot searches. Typing calls onKeywordChanged, and the keyboard's search action calls
 * searchKeyword. A tap on any list calls select, which ends in backWithResult. initData runs
 * before the previous keyword is put in the box, so the city and dates are already set for any
 * keyword request the box may trigger.
 */
package com.velralio.android.youfang.mvp.presentation.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.CityItem;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.domain.interactor.search.SearchSuggestInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;

import java.util.Calendar;
import java.util.List;

/**
 * Keyword search. Extras: "extra_key_city_info" (CityItem), "extra_key_checkin_date" and
 * "extra_key_checkout_date" (Calendar), "keySelectedSearchResult" (the keyword shown so far). The
 * choice comes back as "keySelectedSearchResult".
 */
public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements ISearchView {

    private static final String PAGE_NAME = "youfangSearchPage";

    private ClearableEditText mSearchEdit;
    private View mHistoryContainer;
    private LimitedListView mHistoryList;
    private View mHotLabel;
    private LimitedListView mHotList;
    private ListView mResultList;
    private TextView mNoResult;
    private PowerAdapter<SuggestListItem> mResultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search);
        // Views must exist before initData, because the presenter calls renderHistory
        // synchronously inside it.
        initViews();

        CityItem city = (CityItem) getIntent().getSerializableExtra("extra_key_city_info");
        // With no city extra, the last city saved in preferences is used.
        String cityId = city != null ? city.CityId : CustomerUtils.getLastCityFromSP(this).CityId;
        // Each date is sent as yyyy-MM-dd text, or as null when its extra is absent.
        getPresenter().initData(cityId, date("extra_key_checkin_date"), date("extra_key_checkout_date"));

        SuggestListItem selected = (SuggestListItem) getIntent().getSerializableExtra("keySelectedSearchResult");
        if (selected != null && selected.Name != null) {
            mSearchEdit.setText(selected.Name);
            // Puts the cursor at the end of the text, e.g. a five-character name gives position 5.
            mSearchEdit.setSelection(selected.Name.length());
        }
    }

    private String date(String key) {
        Calendar date = (Calendar) getIntent().getSerializableExtra(key);
        return date == null ? null : CalendarUtils.formatCalendar(date, "yyyy-MM-dd");
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }

    @Override
    protected SearchPresenter createPresenter() {
        SearchSuggestInteractor interactor = new SearchSuggestInteractor(
                ProductRepositoryImp.getInstance(this, new ProductStoreFactory(this)));
        return new SearchPresenter(interactor, this);
    }

    private void initViews() {
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHistoryContainer = findViewById(R.id.rl_history);
        mHistoryList = (LimitedListView) findViewById(R.id.gv_search_history);
        mHotLabel = findViewById(R.id.tv_label_hot_business_area);
        mHotList = (LimitedListView) findViewById(R.id.lv_hot_business_area);
        mResultList = (ListView) findViewById(R.id.lv_search_result);
        mNoResult = (TextView) findViewById(R.id.tv_search_no_result);
        findViewById(R.id.iv_clear_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().clearHistory();
            }
        });

        // One suggestion adapter is created here, and its contents are swapped on each reply; the
        // history and hot lists get a new adapter from keywordAdapter each time they are rendered.
        mResultAdapter = new PowerAdapter<SuggestListItem>(this, R.layout.item_search_suggest_result_list) {
            @Override
            protected void convert(BaseViewHolder holder, SuggestListItem item) {
                holder.setText(R.id.tv_name, item.Name);
            }
        };
        mResultList.setAdapter(mResultAdapter);
        mResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getPresenter().select(mResultAdapter.getItem(position));
            }
        });

        mSearchEdit = (ClearableEditText) findViewById(R.id.cet_search);
        mSearchEdit.setTextWatcherListener(new ClearableEditText.TextWatcherListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is sent, including clearing the box; the presenter trims the text and
                // treats empty as "hide suggestions".
                getPresenter().onKeywordChanged(s.toString());
            }
        });
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the search and done keys search; any other action returns false so the
                // editor keeps its default behavior.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    getPresenter().searchKeyword();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds the row adapter for the history and hot lists. Each row's click listener is attached
     * inside convert, so a tap selects that row's own item without using the list's item click.
     */
    private PowerAdapter<SuggestListItem> keywordAdapter(List<SuggestListItem> items) {
        return new PowerAdapter<SuggestListItem>(this, R.layout.item_search_history, items) {
            @Override
            protected void convert(BaseViewHolder holder, final SuggestListItem item) {
                holder.setText(R.id.tv_name, item.Name);
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().select(item);
                    }
                });
            }
        };
    }

    @Override
    public void renderHistory(List<SuggestListItem> history) {
        mHistoryList.setAdapter(keywordAdapter(history));
        // history must not be null here; the presenter passes the stored list, or a new empty one
        // after clearing, which hides the whole history block.
        mHistoryContainer.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void renderHotSearch(List<SuggestListItem> hot) {
        mHotList.setAdapter(keywordAdapter(hot));
        // Only the label is hidden; the list still receives its empty adapter.
        mHotLabel.setVisibility(hot.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * A null list (empty box) hides the suggestions.
     */
    @Override
    public void renderSuggestions(List<SuggestListItem> suggestions) {
        if (suggestions == null) {
            // Both views are hidden, so neither a result list nor the no-result text shows for an
            // empty box.
            mResultList.setVisibility(View.GONE);
            mNoResult.setVisibility(View.GONE);
            return;
        }
        // A non-null empty list means the search found nothing: the list is hidden and the
        // no-result text is shown.
        mResultAdapter.replaceAll(suggestions);
        mResultList.setVisibility(suggestions.isEmpty() ? View.GONE : View.VISIBLE);
        mNoResult.setVisibility(suggestions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void backWithResult(SuggestListItem item) {
        // The spot event is sent before the result is set and the screen finishes.
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "keywords");
        // The result goes back under the same key used to pass the previous keyword in.
        setResult(Activity.RESULT_OK, new Intent().putExtra("keySelectedSearchResult", item));
        finish();
    }
}
