/*
 * Screen for picking a house resource type from a server-supplied list and saving it to the house.
 * onCreate binds views and passes the launching intent to the presenter, which sets up the back or
 * close button and the save area, loads the list and calls renderList. A row click stores the
 * position in the presenter and redraws the list, so the presenter holds the selection state. The
 * save button triggers the presenter's save, and on success onSuccess returns the chosen value and
 * name to the caller as a RESULT_OK result.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.minsutype;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.entity.housepublish.MinsuTypeResp;
import com.velralio.android.youfang.mvp.data.repository.HousePublishRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.housepublish.HousePublishInteractor;
import com.velralio.android.youfang.mvp.domain.repository.IHousePublishRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.infrastructure.utils.DensityUtil;

import java.util.ArrayList;

/**
 * 房源类型
 */
public class MinsuTypeActivity extends BaseMvpActivity<MinsuTypePresenter> implements IMinsuTypeView {
    @BindView(R.id.ib_back)
    public ImageView ivBack;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.lv_minsu_type)
    public ListView lvMinsuType;
    @BindView(R.id.fl_save)
    public FrameLayout flSave;
    @BindView(R.id.tv_save)
    public TextView tvSave;

    /**
     * The presenter reads the same literal strings from the launching intent, so these keys must
     * stay in step with it.
     */
    public static final String EXTRA_KEY_FROM_HOUSE_LIST_PAGE = "extra_key_from_house_list_page";
    public static final String EXTRA_KEY_APARTMENT_RESOURCE_TYPE = "extra_key_apartment_resource_type";
    public static final String EXTRA_KEY_APARTMENT_RESOURCE_TYPE_NAME = "extra_key_apartment_resource_type_name";

    @Override
    public void onSuccess(Byte minsuType, String minsuTypeName) {
        Intent intent = new Intent();
        // Because minsuType is a boxed Byte, Java resolves this call to the Serializable overload
        // of putExtra.
        intent.putExtra(EXTRA_KEY_APARTMENT_RESOURCE_TYPE, minsuType);
        intent.putExtra(EXTRA_KEY_APARTMENT_RESOURCE_TYPE_NAME, minsuTypeName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.landlord.R.layout.act_house_publish_minsu_type);
        ButterKnife.bind(this);
        getPresenter().initData(getIntent());
    }

    private HousePublishInteractor getHousePublishInteractor() {
        HousePublishStoreFactory housePublishStoreFactory = new HousePublishStoreFactory(this);
        IHousePublishRepository housePublishRepositoryImpl = HousePublishRepositoryImpl.getInstance(this, housePublishStoreFactory);
        return new HousePublishInteractor(housePublishRepositoryImpl);
    }

    @Override
    protected MinsuTypePresenter createPresenter() {
        return new MinsuTypePresenter(getHousePublishInteractor());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The reset view, back and close all finish without calling setResult, so the caller gets
     * RESULT_CANCELED.
     */
    @OnClick({R.id.ib_back, R.id.iv_close, R.id.tv_reset})
    public void onBack() {
        finish();
    }

    @OnClick(R.id.fl_save)
    protected void onClickSave() {
        getPresenter().onSave();
    }

    @Override
    public void renderBackBtn(boolean isFromHouseList) {
        // When entered from the house list, the close icon replaces the back arrow.
        ivBack.setVisibility(isFromHouseList ? View.GONE : View.VISIBLE);
        ivClose.setVisibility(isFromHouseList ? View.VISIBLE : View.GONE);
    }

    @Override
    public void renderSave(boolean isFromHouseList) {
        // From the house list, the save bar has no padding and a 50dp button; otherwise it is
        // inset 16dp left and right and 12dp top and bottom, with a 35dp button, all converted to
        // pixels by DensityUtil.dip2px.
        if (isFromHouseList) {
            flSave.setPadding(0, 0, 0, 0);
            tvSave.setHeight(DensityUtil.dip2px(this, 50));
        } else {
            int px16 = DensityUtil.dip2px(this, 16);
            int px12 = DensityUtil.dip2px(this, 12);
            flSave.setPadding(px16, px12, px16, px12);
            tvSave.setHeight(DensityUtil.dip2px(this, 35));
        }
    }

    @Override
    public void renderList(ArrayList<MinsuTypeResp.MinsuTypeEntity> data) {
        lvMinsuType.setAdapter(new PowerAdapter<MinsuTypeResp.MinsuTypeEntity>(this, com.velralio.android.specialhouse.landlord.R.layout.item_minsu_type_list, data) {
            @Override
            protected void convert(final BaseViewHolder holder, MinsuTypeResp.MinsuTypeEntity item) {
                holder.setText(com.velralio.android.specialhouse.landlord.R.id.ctv_minsu_type, item.Name);
                // A row is checked when its holder position equals the presenter's current
                // position, which is 0 if no entry matched the incoming type.
                holder.setChecked(com.velralio.android.specialhouse.landlord.R.id.ctv_minsu_type, getPresenter().getCurrPosition() == holder.getPosition());
                holder.setOnClickListener(com.velralio.android.specialhouse.landlord.R.id.ctv_minsu_type, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new position is stored first, and notifyDataSetChanged then rebinds
                        // every row so that only the new row shows as checked.
                        getPresenter().setSelectedPosition(holder.getPosition());
                        notifyDataSetChanged();
                    }
                });
            }
        });
        // Scrolls the list so the preselected row is visible when the screen opens.
        lvMinsuType.setSelection(getPresenter().getCurrPosition());
    }
}
