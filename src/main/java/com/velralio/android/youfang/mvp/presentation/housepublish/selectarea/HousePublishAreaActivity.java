/*
 * Screen that lists the districts of one city and returns the one the user taps. onCreate reads
 * the previously chosen area and the request from the Intent, then asks the presenter to load the
 * list; the presenter answers through renderList. A tap stores the item as the result with
 * RESULT_OK and finishes. An empty list also finishes with RESULT_OK, but without an area extra.
 * The caller must put KEY_AREA_REQUEST, and optionally KEY_SELECTED_AREA, into the launching
 * Intent.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.selectarea;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HousePublishAreaListItem;
import com.velralio.android.youfang.mvp.data.repository.HousePublishRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.housepublish.HousePublishInteractor;
import com.velralio.android.youfang.mvp.domain.repository.IHousePublishRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.HousePublishGetAreaListReq;

import java.util.List;

public class HousePublishAreaActivity extends BaseMvpActivity<HousePublishAreaPresenter>
        implements IHousePublishAreaView {

    public static final String KEY_AREA_REQUEST = "area_request";
    /**
     * The same key names the incoming preselected area and the outgoing chosen area.
     */
    public static final String KEY_SELECTED_AREA = "key_selected_area";
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.lvArea)
    public ListView lvArea;

    /**
     * Compared with equals against each row, so which row shows as checked depends on
     * HousePublishAreaListItem.equals. It is null when the caller passed no area, and then no row
     * is checked.
     */
    private HousePublishAreaListItem currAreaItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_house_publish_select_area);
        ButterKnife.bind(this);
        // Read before initData starts loading, so renderList has a value to compare rows against.
        currAreaItem = (HousePublishAreaListItem) getIntent()
                .getSerializableExtra(KEY_SELECTED_AREA);
        getPresenter().initData(getReqFromIntent());
    }

    @Override
    protected HousePublishAreaPresenter createPresenter() {
        // Builds the chain store factory → repository → interactor → presenter that supplies the
        // area list.
        HousePublishStoreFactory storeFactory = new HousePublishStoreFactory(this);
        IHousePublishRepository repository = HousePublishRepositoryImpl.getInstance(this, storeFactory);
        HousePublishInteractor interactor = new HousePublishInteractor(repository);
        return new HousePublishAreaPresenter(interactor);
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }

    @Override
    public void renderList(List<HousePublishAreaListItem> data) {
        if (CollectionUtil.isNotEmpty(data)) {
            lvArea.setAdapter(new PowerAdapter<HousePublishAreaListItem>(
                    HousePublishAreaActivity.this,
                    R.layout.item_house_publish_area_list, data) {

                @Override
                protected void convert(BaseViewHolder holder, final HousePublishAreaListItem
                        item) {
                    holder.setText(R.id.ctv_area_name, item.DataName);
                    // Checks only the row equal to the current selection.
                    holder.setChecked(R.id.ctv_area_name, item.equals(currAreaItem));
                    holder.setOnClickListener(R.id.ctv_area_name, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The selection is updated and the list refreshed before the result is
                            // set and the screen closes.
                            currAreaItem = item;
                            notifyDataSetChanged();

                            Intent data = new Intent();
                            data.putExtra(KEY_SELECTED_AREA, item);
                            // Sets the result before finish, because a result set after finish
                            // does not reach the caller.
                            setResult(RESULT_OK, data);
                            onBack();
                        }
                    });
                }
            });

            // set default position
            for (int i = 0; i < data.size(); i++) {
                HousePublishAreaListItem housePublishAreaListItem = data.get(i);
                if (housePublishAreaListItem!=null&&housePublishAreaListItem.equals(currAreaItem)){
                    lvArea.setSelection(i);
                }
            }
        } else {
            // An empty or missing list ends the screen with RESULT_OK and no KEY_SELECTED_AREA
            // extra, so the caller reads null for the area.
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            onBack();
        }
    }

    /**
     * Returns null when the launching Intent has no KEY_AREA_REQUEST extra.
     */
    public HousePublishGetAreaListReq getReqFromIntent() {
        Intent intent = getIntent();
        HousePublishGetAreaListReq areaReq = (HousePublishGetAreaListReq) intent.getSerializableExtra(KEY_AREA_REQUEST);
        return areaReq;
    }
}
