/*
 * Runs the form for adding one bed or editing an existing one, opened by BedListActivity. onCreate
 * reads the bed, the bed-type list, the space type and the house id from the launching intent, and
 * only then calls setDetailsInfo, because pre-filling depends on SpaceType and isAlter. The user
 * picks a type from a popup, and onClickSave validates the fields and sends either an add request
 * or an edit request. On success, afterAddABed or afterEdit builds a Bed from the sent request and
 * returns it with RESULT_OK, so the list screen can update its row without reloading.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.entity.housepublish.Bed;
import com.velralio.android.youfang.mvp.data.entity.housepublish.BedTypeDataItem;
import com.velralio.android.youfang.mvp.data.entity.housepublish.EditBedInfo;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishBedInfo;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseRespHandler;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.ui.LandlordPopUtils;
import com.velralio.android.youfang.mvp.utils.BedInputFilter;

import java.util.ArrayList;
import java.util.List;

public class BedDetailsActivity extends BaseMvpActivity {

    /**
     * Defaults to 0 when the launching intent carries no house id.
     */
    private long mHouseId;
    private TextView tvBedTypeName;
    private EditText etBedLength;
    private EditText etBedWidth;
    private EditText etBedNum;
    private List<BedTypeDataItem> mBedTypeDataItems;
    /**
     * Starts at 2 and is passed as the fallback to getByteExtra, so a missing extra still pins the
     * bed count to 1.
     */
    private byte SpaceType = 2;
    /**
     * Type code sent in the request; set by the popup callback, or from the existing bed in edit
     * mode.
     */
    private int mBedType;
    private boolean isAlter = false;
    private Bed mBedInfo;

    @OnClick(R.id.common_head_back)
    public void onClickBack() {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bed_details);
        ButterKnife.bind(this);
        tvBedTypeName = (TextView) findViewById(R.id.tv_bed_type);
        etBedLength = (EditText) findViewById(R.id.et_bed_length);
        etBedWidth = (EditText) findViewById(R.id.et_bed_width);
        etBedNum = (EditText) findViewById(R.id.et_bed_num);
        // One filter array is shared by length and width; the count field gets no filter.
        InputFilter[] filters = {new BedInputFilter(this)};
        etBedLength.setFilters(filters);
        etBedWidth.setFilters(filters);
        isAlter = getIntent().getBooleanExtra(BedListActivity.EXTRA_BED_IS_ALTER, false);
        if (isAlter) {
            ((TextView) findViewById(R.id.common_head_title)).setText(R.string.bed_alter_info);
        } else {
            ((TextView) findViewById(R.id.common_head_title)).setText(R.string.bed_add_info);
        }
        // Null in add mode, because BedListActivity.onClickAdd puts no bed extra.
        mBedInfo = (Bed) getIntent().getSerializableExtra(BedListActivity.EXTRA_KEY_BED_INFO);
        mBedTypeDataItems = (List<BedTypeDataItem>) getIntent().getSerializableExtra(BedListActivity.EXTRA_KEY_BED_TYPE_LIST);
        if (YouFangUtils.isNull(mBedTypeDataItems)) {
            mBedTypeDataItems = new ArrayList<>();
        }
        SpaceType = getIntent().getByteExtra("extra_key_space_type", SpaceType);
        mHouseId = getIntent().getLongExtra("extra_key_house_id", 0);
        setDetailsInfo();
    }

    private void setDetailsInfo() {
        if (mBedInfo != null) {
            etBedLength.setText(String.valueOf(mBedInfo.BedLenght));
            etBedWidth.setText(String.valueOf(mBedInfo.BedWidth));
            etBedNum.setText(String.valueOf(mBedInfo.BedNum));
            //空间类型为2时床铺数量固定为1
            if (2 == SpaceType) {
                etBedNum.setText("1");
                // Turning off touch focus keeps the keyboard away, so the pinned count of 1 cannot
                // be edited.
                etBedNum.setFocusableInTouchMode(false);
            }

            // The type label and code are pre-filled only when editing; otherwise the label stays
            // empty until the user picks a type, which onClickSave requires.
            if (isAlter) {
                tvBedTypeName.setText(mBedInfo.BedTitle);
                mBedType = mBedInfo.BedType;
            }
        } else if (2 == SpaceType) {
            etBedNum.setText("1");
            etBedNum.setFocusableInTouchMode(false);
        }
    }

    @OnClick(R.id.ll_bed_type_name)
    public void onClickBedType() {

        // Sets both the visible label and mBedType from the same list entry, so the two stay
        // consistent; save checks only the label.
        IValueSelectorListener lister = new IValueSelectorListener() {
            @Override
            public void onValueSelected(int position, Object... values) {
                tvBedTypeName.setText(mBedTypeDataItems.get(position).BedName);
                mBedType = mBedTypeDataItems.get(position).BedType;
            }
        };
        LandlordPopUtils.popBedTypeDataList(this, mBedTypeDataItems, lister);
    }

    @OnClick(R.id.fl_save)
    public void onClickSave() {
        // Checks run in order, and the first failure shows a toast and returns without sending
        // anything.
        if (StringUtils.isEmpty(tvBedTypeName.getText().toString())) {
            Toast.makeText(this, "请选择床型", Toast.LENGTH_SHORT).show();
            return;
        }
        // The empty check comes first so parseFloat never sees an empty string; for example "0.05"
        // parses below 0.1 and is rejected, while "0.1" passes.
        if (StringUtils.isEmpty(etBedLength.getText().toString()) || Float.parseFloat(etBedLength.getText().toString()) < 0.1) {
            Toast.makeText(this, "请填写大于0.1米的长度", Toast.LENGTH_SHORT).show();
            return;

        }
        if (StringUtils.isEmpty(etBedWidth.getText().toString()) || Float.parseFloat(etBedWidth.getText().toString()) < 0.1) {
            Toast.makeText(this, "请填写大于0.1米的宽度", Toast.LENGTH_SHORT).show();
            return;
        }
        // For example "17" is rejected here; "0" passes this check and is caught by the next one.
        if (StringUtils.isEmpty(etBedNum.getText().toString()) || Integer.parseInt(etBedNum.getText().toString()) > 16) {
            Toast.makeText(this, "请填写小于16的床铺数量", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Integer.parseInt(etBedNum.getText().toString()) < 1) {
            Toast.makeText(this, "床铺数量不能小于1", Toast.LENGTH_SHORT).show();
            return;
        }

        final float mBedLength = Float.parseFloat(etBedLength.getText().toString());
        final float mBedWidth = Float.parseFloat(etBedWidth.getText().toString());
        final int mBedNum = Integer.parseInt(etBedNum.getText().toString());

        // An edit also carries the BedId of the bed passed in, so the server knows which bed to
        // change.
        if (isAlter) {//修改床铺信息
            final EditBedInfo req = new EditBedInfo();
            req.HouseId = mHouseId;
            req.PublisherUid = Account.getInstance().getLongUserId();
            req.BedType = mBedType;
            req.BedLength = mBedLength;
            req.BedWidth = mBedWidth;
            req.BedNum = mBedNum;
            req.BedId = mBedInfo.BedId;
            // The request object is final so the success callback can hand it to afterEdit to
            // build the returned bed.
            new BaseRespHandler<>(req).execute(new BaseCallBack<BaseResp>() {
                @Override
                public void onSuccess(BaseResp response) {
                    Toast.makeText(BedDetailsActivity.this, "编辑床铺信息成功", Toast.LENGTH_SHORT).show();
                    afterEdit(req);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else {//添加床铺信息
            final PublishBedInfo req = new PublishBedInfo();
            req.HouseId = mHouseId;
            req.PublisherUid = Account.getInstance().getLongUserId();
            req.BedType = mBedType;
            req.BedLength = mBedLength;
            req.BedWidth = mBedWidth;
            req.BedNum = mBedNum;
            new BaseRespHandler<>(req).execute(new BaseCallBack<BaseResp>() {
                @Override
                public void onSuccess(BaseResp response) {
                    Toast.makeText(BedDetailsActivity.this, "添加床铺信息成功", Toast.LENGTH_SHORT).show();
                    afterAddABed(req);
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }
    }

    /**
     * The Bed is built from the values sent rather than from the response, so it has no BedId; its
     * title is the picked label, trimmed. The false flag makes BedListActivity append it.
     */
    private void afterAddABed(PublishBedInfo req) {
        if (req != null) {
            Bed bed = new Bed();
            bed.BedNum = req.BedNum;
            bed.BedType = req.BedType;
            bed.BedLenght = req.BedLength;
            bed.BedWidth = req.BedWidth;
            bed.BedTitle = tvBedTypeName.getText().toString().trim();
            Intent data = new Intent();
            data.putExtra(BedListActivity.EXTRA_KEY_BED_INFO, bed);
            data.putExtra(BedListActivity.EXTRA_BED_IS_ALTER, false);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * Same as afterAddABed but keeps the BedId, and the true flag makes BedListActivity replace
     * the row the user tapped.
     */
    private void afterEdit(EditBedInfo req) {
        if (req != null) {
            Bed bed = new Bed();
            bed.BedNum = req.BedNum;
            bed.BedType = req.BedType;
            bed.BedLenght = req.BedLength;
            bed.BedWidth = req.BedWidth;
            bed.BedId = req.BedId;
            bed.BedTitle = tvBedTypeName.getText().toString().trim();
            Intent data = new Intent();
            data.putExtra(BedListActivity.EXTRA_KEY_BED_INFO, bed);
            data.putExtra(BedListActivity.EXTRA_BED_IS_ALTER, true);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }


}
