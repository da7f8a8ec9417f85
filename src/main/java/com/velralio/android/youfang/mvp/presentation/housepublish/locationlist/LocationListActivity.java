/*
 * Shows the house locations saved from earlier listings, lets the user start a new listing from
 * one of them, or opens the screen for adding a new location. On create it binds views, reads the
 * space type from the launching intent and asks the presenter for data; the presenter answers
 * through renderFillData with the parsed list. Tapping a row sends that location and the space
 * type to the presenter. When the publish request succeeds, the presenter calls
 * renderPublishStatus, which opens the fill-info screen for the returned house id.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.locationlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.HousePublishRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.housepublish.HousePublishManagerInteractor;
import com.velralio.android.youfang.mvp.domain.repository.IHousePublishRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.PublishHouseLocationEntity;
import com.velralio.android.youfang.mvp.presentation.housepublish.fillinfo.FillInfoActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.location.LocationActivity;

import java.util.List;

public class LocationListActivity extends BaseMvpActivity<LocationListPresenter> implements LocationListView {

    @BindView(R.id.lv_history_publish)
    ListView lvHistoryPublish;

    /**
     * Read once in onCreate, defaulting to 0 when the intent lacks the extra, and forwarded
     * unchanged both to the publish request and to the new-location screen.
     */
    byte spaceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.landlord.R.layout.act_location_list);
        ButterKnife.bind(this);
        spaceType = getIntent().getByteExtra("extra_key_space_type", (byte)0);
        // setContentView and ButterKnife.bind must come first because getData may call
        // renderFillData right away, and that sets an adapter on lvHistoryPublish.
        mPresenter.getData();
    }

    @Override
    protected LocationListPresenter createPresenter() {
        HousePublishStoreFactory housePublishStoreFactory = new HousePublishStoreFactory(this);
        // The repository comes from getInstance and is wrapped in the interactor, which is the
        // only dependency the presenter receives.
        IHousePublishRepository housePublishRepositoryImpl = HousePublishRepositoryImpl.getInstance(this, housePublishStoreFactory);
        HousePublishManagerInteractor housePublishManagerInteractor = new HousePublishManagerInteractor(housePublishRepositoryImpl);
        return new LocationListPresenter(housePublishManagerInteractor);
    }

    @Override
    public void renderFillData(final List<PublishHouseLocationEntity> mPublishHouseParams) {

        PowerAdapter<PublishHouseLocationEntity> publishHouseReqAdapter = new PowerAdapter<PublishHouseLocationEntity>(LocationListActivity.this, com.velralio.android.specialhouse.landlord.R.layout.item_publish_house_req, mPublishHouseParams) {
            @Override
            protected void convert(final BaseViewHolder holder, final PublishHouseLocationEntity item) {
                // Each row shows only the address; the other location fields are used only when a
                // row is tapped.
                holder.setText(com.velralio.android.specialhouse.landlord.R.id.tv_address, item.apartmentAddress);
            }
        };
        lvHistoryPublish.setAdapter(publishHouseReqAdapter);
        lvHistoryPublish.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list that was given to the adapter; a tap on a
                // null entry does nothing.
                if (mPublishHouseParams.get(position) != null) {
                    mPresenter.publishNewHouse(spaceType, mPublishHouseParams.get(position));
                }
            }
        });
    }

    @OnClick(R.id.tv_add_new_location)
    void onClickAddNewLocation() {
        Intent intent = new Intent(this, LocationActivity.class);
        // The same space type is passed on, so the new-location flow receives the value this
        // screen was started with.
        intent.putExtra("extra_key_space_type", spaceType);
        startActivity(intent);
    }

    @OnClick(R.id.ib_back)
    void onClickBack() {
        back();
    }

    @Override
    public void renderPublishStatus(boolean success, long houseId) {
        Intent intent = new Intent(this, FillInfoActivity.class);
        intent.putExtra("houseId", houseId);
        intent.putExtra("isNewHouse", true);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        LocationListActivity.this.finish();
    }
}
