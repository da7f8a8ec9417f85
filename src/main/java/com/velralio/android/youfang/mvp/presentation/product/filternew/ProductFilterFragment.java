/*
 * Shows product filter groups in a RecyclerView drawer panel and reports the user's choices back
 * to its host. createPresenter builds the presenter chain, and createView asks it for filter data
 * right after binding views. The presenter answers through initRecyclerView, which creates one
 * FilterAdapterNew seeded with the SearchListParam stored by initData. The public accessors all go
 * through that adapter and do nothing, or return null, until it exists. The confirm button sets
 * closeDrawerWithConfirm, notifies the listener and closes the drawer.
 */
package com.velralio.android.youfang.mvp.presentation.product.filternew;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.domain.interactor.filter.FilterInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragment;
import com.velralio.android.youfang.mvp.presentation.product.filter.adapter.FilterAdapterNew;
import com.velralio.android.youfang.mvp.presentation.product.filter.adapter.FilterHelper;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPriceRange;

import java.util.ArrayList;
import java.util.List;

public class ProductFilterFragment extends BaseMvpFragment<ProductFilterNewPresenter> implements
        ProductFilterNewView {
    @BindView(R.id.rv_product_filter)
    RecyclerView recyclerView;

    @BindView(R.id.btn_clear)
    Button clearBtn;
    @BindView(R.id.btn_confirm)
    Button confirmBtn;

    private DrawerLayout drawerLayout;
    /**
     * Set true only by onClickConfirm, and otherwise changed only through
     * setCloseDrawerWithConfirm. It stays true until a caller resets it, so a caller reading it
     * after the drawer closes can tell whether the confirm button closed it.
     */
    private boolean closeDrawerWithConfirm = false;


    ProductFilterConfirmListener productFilterConfirmListener;
    public void setProductFilterConfirmListener(ProductFilterConfirmListener productFilterConfirmListener) {
        this.productFilterConfirmListener = productFilterConfirmListener;
    }

    /**
     * Read only when the adapter is created in initRecyclerView. initData must therefore run
     * before the first filter data arrives, and later changes must go through updateFilters.
     */
    SearchListParam initSearchListParam;


    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @OnClick(R.id.btn_clear)
    public void onClearClick() {
        resetFilter();
    }

    public void setCloseDrawerWithConfirm(boolean closeDrawerWithConfirm) {
        this.closeDrawerWithConfirm = closeDrawerWithConfirm;
    }

    public boolean isCloseDrawerWithConfirm() {
        return closeDrawerWithConfirm;
    }

    @OnClick(R.id.btn_confirm)
    public void onClickConfirm() {
        // Set before the listener runs, so the listener already sees the confirmed state.
        closeDrawerWithConfirm = true;
        if (productFilterConfirmListener != null) {
            productFilterConfirmListener.onConfirmProductFilter();
        }
        // Null when setDrawerLayout was never called; then only the listener fires and the drawer
        // stays as it is.
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    public interface ProductFilterConfirmListener {
        void onConfirmProductFilter();
    }

    @Override
    protected ProductFilterNewPresenter createPresenter() {
        // Each call builds a new store factory, while the repository comes from
        // ProductRepositoryImp.getInstance given that factory. The presenter only sees the
        // interactor.
        ProductStoreFactory storeFactory = new ProductStoreFactory(getContext());
        ProductRepository mProductRepository = ProductRepositoryImp.getInstance(getContext(), storeFactory);
        FilterInteractor mFilterInteractor = new FilterInteractor(mProductRepository);
        return new ProductFilterNewPresenter(mFilterInteractor);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.velralio.android.specialhouse.customer.R.layout.fragment_product_filter,
                container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager l = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Anchors the rows to the bottom of the panel. initRecyclerView scrolls back to position 0
        // once the adapter is attached.
        l.setStackFromEnd(true);
        recyclerView.setLayoutManager(l);
        // The result comes back asynchronously through initRecyclerView rather than as a return
        // value.
        mPresenter.getFiltersData();
        return view;
    }

    @Override
    public void initRecyclerView(List<ResultFilters> inputFilters) {
        // A null or empty list, or an adapter that already exists, ends here. Only the first
        // non-empty result builds the list, so repeated calls from getFiltersDataIfNeed leave the
        // current selections untouched.
        if (!CollectionUtil.isNotEmpty(inputFilters)
                || recyclerView.getAdapter() != null) {
            return;
        }

        //处理滑动条数据
        for (int i = 0; i < inputFilters.size(); i++) {
            ResultFilters resultFilters = inputFilters.get(i);
            if (resultFilters.FilterType == ResultFilters.TYPE_PRICE) {
                FilterHelper.makeupPriceFilter(resultFilters);
                break;
            }
        }

        recyclerView.setAdapter(new FilterAdapterNew(inputFilters, initSearchListParam));
        recyclerView.scrollToPosition(0);
    }

    /**
     * Always asks the presenter again. If an adapter already exists, the guard in initRecyclerView
     * discards the response.
     */
    public void getFiltersDataIfNeed() {
        mPresenter.getFiltersData();
    }

    public void initData(SearchListParam searchListParam) {
        initSearchListParam = searchListParam;
    }

    /**
     * Does nothing before the adapter exists, so calls made before the first filter data are lost.
     */
    public void updateFilters(SearchListParam searchListParam) {

        if (recyclerView.getAdapter() != null) {
            ((FilterAdapterNew)recyclerView.getAdapter()).updateFilters(searchListParam);
        }
    }

    /**
     * Returns null, not an empty list, when the adapter has not been set yet.
     */
    public List<FilterInfo> getShowFiltersList() {
        List<FilterInfo> result = null;
        if (recyclerView.getAdapter() != null) {
            result = ((FilterAdapterNew) recyclerView.getAdapter()).getShowFiltersList();
        }
        return result;
    }

    /**
     * Null before the adapter exists; otherwise the adapter supplies the range.
     */
    public SearchListPriceRange getPriceRange() {
        SearchListPriceRange searchListPriceRange = null;
        if (recyclerView.getAdapter() != null) {
            searchListPriceRange = ((FilterAdapterNew)recyclerView.getAdapter()).getPriceRange();
        }
        return searchListPriceRange;
    }

    public void resetFilter() {
        if (recyclerView.getAdapter() != null) {
            ((FilterAdapterNew)recyclerView.getAdapter()).resetFilter();
        }
    }

    /**
     * Builds a detached summary of the user's choices, one group per filter type that has at least
     * one selected item. Price groups are skipped because the range comes from getPriceRange. It
     * returns null when there are no shown filters, and an empty list when groups exist but
     * nothing is selected. Example: group A with a1 selected and a2 not, a price group, and group
     * B with nothing selected give one group A holding a copy of a1.
     */
    public List<ResultFilters> getSelectedFilters() {
        List<ResultFilters> resultFiltersList = null;
        List<FilterInfo> showFiltersList = getShowFiltersList();
        if (showFiltersList != null && showFiltersList.size() > 0) {
            resultFiltersList = new ArrayList<>();
            for (int i = 0; i < showFiltersList.size(); i++) {
                FilterInfo filterInfo = showFiltersList.get(i);
                if (filterInfo.resultFilters.FilterType == ResultFilters.TYPE_PRICE) {
                    continue; // 价格跳过
                }
                List<FilterItem> items = new ArrayList<>();
                if (CollectionUtil.isNotEmpty(filterInfo.resultFilters.FilterItems)) {
                    for (FilterItem filterItem : filterInfo.resultFilters.FilterItems) {
                        if (filterItem.isSelected) {
                            // Copies are returned so callers cannot change the adapter's items.
                            // Only isSelected, Name, Value and Type are carried over.
                            FilterItem filterItemTmp = new FilterItem();
                            filterItemTmp.isSelected = true;
                            filterItemTmp.Name = filterItem.Name;
                            filterItemTmp.Value = filterItem.Value;
                            filterItemTmp.Type = filterItem.Type;

                            items.add(filterItemTmp);
                        }
                    }
                }
                // A group is added only when it has at least one selected item, so types with no
                // selection never reach the caller.
                if (CollectionUtil.isNotEmpty(items)) {
                    ResultFilters resultFilters = new ResultFilters();
                    resultFilters.FilterItems = items;
                    resultFilters.FilterType = filterInfo.resultFilters.FilterType;
                    resultFilters.FilterTypeName = filterInfo.resultFilters.FilterTypeName;
                    resultFiltersList.add(resultFilters);
                }
            }
        }
        return resultFiltersList;
    }

}
