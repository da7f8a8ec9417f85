/*
 * Asks the filter interactor for the filter groups of the city last saved in preferences, and
 * hands the groups to the attached view. Errors go to the base presenter's handleError. Nothing is
 * requested when the presenter has no context.
 */
package com.velralio.android.youfang.mvp.presentation.product.filternew;

import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterListResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.filter.FilterInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

/**
 * Loads the filter panel's groups for the city searched in.
 */
public class ProductFilterNewPresenter extends BasePresenter<ProductFilterNewView> {

    private FilterInteractor mFilterInteractor;

    public ProductFilterNewPresenter(FilterInteractor filterInteractor) {
        mFilterInteractor = filterInteractor;
    }

    public void getFiltersData() {
        // Without a context the saved city cannot be read, so the call does nothing.
        if (getContext() == null) {
            return;
        }
        // The city comes from the last city saved in shared preferences, not from any argument.
        mFilterInteractor.getFilters(CustomerUtils.getLastCityFromSP(getContext()).CityId,
                new ProductRepository.DataCallback<FilterListResp>() {
                    @Override
                    public void onDataLoaded(FilterListResp data) {
                        // The response can arrive after the view is detached; the result is then
                        // dropped.
                        if (isAttached()) {
                            getView().initRecyclerView(data.Filters);
                        }
                    }

                    @Override
                    public void onError(ErrorBundle error) {
                        // Failures are passed unchanged to the base presenter's error handling.
                        handleError(error);
                    }
                });
    }
}
