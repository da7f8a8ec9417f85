/*
 * Shows every facility option grouped under category headers, lets the user toggle options, and
 * saves the chosen set for one house. onCreate reads the house id, status and earlier selection
 * from the launching Intent, then fetches the option catalogue; initFacility flattens it into
 * mAllFacilities, the list the adapter was built with, so header rows with type id 0 sit between
 * option rows. Taps on option rows toggle selection inside the adapter. onClickSave compares the
 * adapter's selected ids with the earlier ones: if unchanged it just closes, otherwise it sends
 * the new ids and, on success, returns the adapter's selected facilities as the result.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.youfang.mvp.data.entity.housepublish.GetAllFacilityHandler;
import com.velralio.android.youfang.mvp.data.entity.housepublish.GetAllFacilityOptionConfigResp;
import com.velralio.android.youfang.mvp.data.entity.housepublish.NewFacilityItem;
import com.velralio.android.youfang.mvp.data.entity.housepublish.NewFacilityRespItem;
import com.velralio.android.youfang.mvp.data.entity.housepublish.OptionConfig;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseRequestParam;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseRespHandler;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishAPI;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.utils.FacilitiesListAdapter;
import com.velralio.android.youfang.mvp.utils.HouseStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 设施
 */

public class FacilitiesListActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener {

    private static String TAG = "FacilitiesListActivity";

    /**
     * Flat list of header and option rows, handed to the adapter in onCreate and later cleared and
     * refilled in place by initFacility, followed by notifyDataSetChanged.
     */
    private List<OptionConfig> mAllFacilities = new ArrayList<>();
    private FrameLayout btn_Next_Step;

    /**
     * Both values come from the launching Intent; houseStatus decides which publish endpoint
     * onClickSave uses.
     */
    public long houseId;
    public byte houseStatus;

    public static String EXTRA_KEY_FACILITIES = "extra_key_facilities";
    /**
     * Null when the launching Intent has no such extra, which onClickSave and initFacility both
     * check for.
     */
    private List<NewFacilityItem> mSelectedFacilities; //用于接收之前选中的
    private FacilitiesListAdapter mListAdapter;

    @OnClick({R.id.common_head_back})
    public void onClickBack() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_facilities_list);
        ButterKnife.bind(this);

        TextView title = findViewById(R.id.common_head_title);
        title.setText(R.string.label_facility);

        btn_Next_Step = findViewById(R.id.fl_save);
        ListView lv_facility_view = findViewById(R.id.list_facilities_id);
        mListAdapter = new FacilitiesListAdapter(this, mAllFacilities);
        lv_facility_view.setAdapter(mListAdapter);
        lv_facility_view.setOnItemClickListener(this);
        houseStatus = getIntent().getByteExtra("extra_key_house_status", (byte) 0);
        houseId = getIntent().getLongExtra("extra_key_house_id", 0L);
        mSelectedFacilities = getIntent().getParcelableArrayListExtra(EXTRA_KEY_FACILITIES);

        // The adapter is attached before the catalogue arrives, so the list starts empty; on error
        // it stays empty and the save button keeps the visibility set in the layout.
        new GetAllFacilityHandler().execute(new BaseCallBack<GetAllFacilityOptionConfigResp>() {
            @Override
            public void onSuccess(GetAllFacilityOptionConfigResp response) {

                initFacility(response);
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes mAllFacilities directly because no header or footer views are added to
        // the ListView here.
        OptionConfig item = mAllFacilities.get(position);
        // Header rows are built with type id 0 in initFacility, so tapping a category title
        // changes nothing.
        if (item.getTypeId() == 0) { //放弃标题点击
            return;
        }
        mListAdapter.modifyFacilityStatus(position);
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.fl_save})
    public void onClickSave() {

        // Earlier ids arrive as strings; parseInt throws NumberFormatException on a non-numeric
        // FacilityId.
        List<Integer> oriSelectList = new ArrayList<>();

        if (mSelectedFacilities != null) {
            for (NewFacilityItem newFacilityItem : mSelectedFacilities) {
                oriSelectList.add(Integer.parseInt(newFacilityItem.FacilityId));
            }
        }

        List<Integer> newSlectList = mListAdapter.getSelectedList();

        // Comparing with containsAll in both directions ignores order and duplicates: earlier [3,
        // 5] and new [5, 3, 3] count as unchanged, and two empty lists also count as unchanged, so
        // the screen closes without a request.
        if (oriSelectList.containsAll(newSlectList) && newSlectList.containsAll(oriSelectList)) {
            finish();
        } else if (newSlectList != null && newSlectList.size() >= 1) {
            PublishHouseRequestParam publishHouseRequestParam = new PublishHouseRequestParam();
            publishHouseRequestParam.NewFacilities = newSlectList;
            // A status above UNFILLED's value passes updateHouse to setHusky; a status at or below
            // it, including the default 0 from a missing extra, passes publishHouseDetail.
            publishHouseRequestParam
                    .setHusky(houseStatus > HouseStatus.UNFILLED.getStatus() ? HousePublishAPI.updateHouse
                            : HousePublishAPI.publishHouseDetail);
            publishHouseRequestParam.Id = houseId;
            publishHouseRequestParam.PublisherUid = Account.getInstance().getLongUserId();

            BaseRespHandler<PublishHouseRequestParam> baseRespHandler = new BaseRespHandler<>(publishHouseRequestParam);

            // Only a successful response closes the screen; on error the callback does nothing and
            // the screen stays open.
            baseRespHandler.execute(new BaseCallBack<BaseResp>() {
                @Override
                public void onSuccess(BaseResp response) {
                    onSaveFacilitySuccess();
                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else {
            showToast(R.string.set_facilities_tip);
        }
    }


    private void onSaveFacilitySuccess() {
        Intent intent = new Intent();
        // The result goes out under the same key this activity reads its earlier selection from,
        // so the caller can pass it back on the next launch.
        intent.putParcelableArrayListExtra(EXTRA_KEY_FACILITIES, mListAdapter.getSelectedFacilities());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * @param allFacilityOptionConfigResp des: 把设施分类标题和选项填入列表
     */
    void initFacility(GetAllFacilityOptionConfigResp allFacilityOptionConfigResp) {
        // A null response leaves the list untouched.
        if (allFacilityOptionConfigResp != null) {
            mAllFacilities.clear();

            if (!CollectionUtil.isEmpty(allFacilityOptionConfigResp.List)) {
                // Each category adds a title row, then its options: categories A with options x, y
                // and B with none give rows [A, x, y, B].
                for (NewFacilityRespItem item : allFacilityOptionConfigResp.List) {
                    OptionConfig config = new OptionConfig();
                    config.setTypeId(0); //表示标题
                    config.setOptionName(item.TypeName);
                    mAllFacilities.add(config);
                    if (!CollectionUtil.isEmpty(item.OptionConfigList))
                        mAllFacilities.addAll(item.OptionConfigList);
                }

                // The earlier selection is applied only after the rows exist, so the adapter can
                // match it against them.
                if (CollectionUtil.isNotEmpty(mSelectedFacilities)) {
                    mListAdapter.setSelectList(mSelectedFacilities);
                }
                mListAdapter.notifyDataSetChanged();
                btn_Next_Step.setVisibility(mAllFacilities.size() > 0 ? View.VISIBLE : View.GONE);
            }
        }

    }
}
