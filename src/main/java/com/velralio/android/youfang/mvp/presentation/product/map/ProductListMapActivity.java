/*
 * Loads one page of houses for the search passed in the intent and puts a marker on the map for
 * each house that has coordinates. showHouses passes each house's position in the loaded list to
 * drawOverlay, and onMarkerClick reads an int from the marker's extra info under OVERLAY_TYPE and
 * uses it as a position in that same list. The card under the map shows the tapped house, and
 * tapping the card opens its detail page. Tapping empty map hides the card again.
 */
package com.velralio.android.youfang.mvp.presentation.product.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.ProductListResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.product.ProductListInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.customview.CommonHouseItemView;
import com.velralio.android.youfang.mvp.presentation.customview.HouseViewModel;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The houses of the list's search on a map: a marker per house; a tap on a marker shows the
 * house's card, a tap on the card opens the house. Extra: "searchParams" (SearchListParam).
 */
public class ProductListMapActivity extends BaseMapActivity<BasePresenter> {

    private static final String PAGE_NAME = "youfangListMapPage";
    /**
     * Size of the single request this screen makes; no further pages are loaded.
     */
    static final int MAP_PAGE_SIZE = 30;

    /**
     * Marker indices point into this list, so it must stay the list that the markers were drawn
     * from; showHouses replaces it as a whole.
     */
    private List<House> mHouses = new ArrayList<>();
    private CommonHouseItemView mHouseCard;
    /**
     * The house on the card, set by the last valid marker tap; it is not cleared when the card is
     * hidden, but a hidden card cannot be tapped.
     */
    private House mShownHouse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHouseCard = (CommonHouseItemView) findViewById(R.id.house_item);
        // Stays hidden until a marker with a valid index is tapped.
        mHouseCard.setVisibility(View.GONE);
        mHouseCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShownHouse != null) {
                    Intent intent = new Intent(ProductListMapActivity.this, ProductDetailActivity.class);
                    intent.putExtra("HouseId", mShownHouse.HouseId);
                    startActivity(intent);
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SearchListParam param = (SearchListParam) getIntent().getSerializableExtra("searchParams");
        // A missing extra falls back to a default search instead of failing.
        if (param == null) {
            param = new SearchListParam();
        }
        // Always asks for the first page, whatever page the list screen had reached, so the map
        // shows at most the first 30 results.
        param.PageIndex = 0;
        param.PageSize = MAP_PAGE_SIZE;
        ProductListInteractor interactor = new ProductListInteractor(
                ProductRepositoryImp.getInstance(this, new ProductStoreFactory(this)));
        interactor.getProductList(param, new ProductRepository.DataCallback<ProductListResp>() {
            @Override
            public void onDataLoaded(ProductListResp data) {
                // HouseItemList may be null; showHouses turns null into an empty list.
                showHouses(data.HouseItemList);
            }

            @Override
            public void onError(ErrorBundle error) {
                handleError(error.getException());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }

    @Override
    protected int createLayoutId() {
        return com.velralio.android.youfang.R.layout.act_list_map;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen calls the interactor directly from onCreate.
        return null;
    }

    /**
     * Houses without coordinates get no marker; the map centers on the first house.
     */
    void showHouses(List<House> houses) {
        mHouses = houses == null ? new ArrayList<House>() : houses;
        for (int i = 0; i < mHouses.size(); i++) {
            House house = mHouses.get(i);
            // A coordinate of 0 counts as missing, and such houses are skipped. Because i is the
            // position in the full list, skipped houses do not shift the indices of later markers.
            if (house.Latitude != 0 && house.Longitude != 0) {
                drawOverlay(i, new LatLng(house.Latitude, house.Longitude), R.drawable.map_house_overlay);
            }
        }
        // Only the first house is tested, and only its latitude; if it lacks one, the map is not
        // moved even when later houses got markers.
        if (!mHouses.isEmpty() && mHouses.get(0).Latitude != 0) {
            animateToPoint(new LatLng(mHouses.get(0).Latitude, mHouses.get(0).Longitude));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A marker with no extra info, or without the key, gives -1, and the bounds check then
        // leaves the tap to the map's default handling.
        int index = marker.getExtraInfo() == null ? -1 : marker.getExtraInfo().getInt(OVERLAY_TYPE, -1);
        if (index < 0 || index >= mHouses.size()) {
            return false;
        }
        mShownHouse = mHouses.get(index);
        // The view model is built on first tap and cached on the house, so later taps on the same
        // marker reuse it.
        if (mShownHouse.houseViewModel == null) {
            mShownHouse.houseViewModel = new HouseViewModel(mShownHouse);
        }
        mHouseCard.setData(mShownHouse.houseViewModel);
        mHouseCard.setVisibility(View.VISIBLE);
        // Returning true consumes the tap.
        return true;
    }

    @Override
    public void onMapClick(LatLng latlng) {
        mHouseCard.setVisibility(View.GONE);
    }
}
