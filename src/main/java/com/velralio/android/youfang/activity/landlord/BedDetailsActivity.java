/*
 * Form screen for adding or changing one bed entry of a house. onCreate reads the bed, the allowed
 * bed types, the space type, the add/edit flag and the house id from the intent, then prefills the
 * form through fillForm, which needs the views bound in initViews. Tapping the bed-type row opens
 * a selector over the filtered type list. Tapping finish checks type, length, width and count in
 * order, showing a toast for the first failure, and otherwise sends an upHouseBed edit or a
 * saveHouseBed add request. On a reply that handleResponse does not reject, it toasts, returns
 * hasModification=true with RESULT_OK and leaves.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.activity.BedTypeSelector;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.response.Bed;
import com.velralio.android.youfang.entity.response.BedTypeDataItem;
import com.velralio.android.youfang.request.EditBedInfo;
import com.velralio.android.youfang.request.PublishBedInfo;
import com.velralio.android.youfang.util.DecimalInputFilter;
import com.velralio.android.youfang.util.StringUtils;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑床铺信息界面
 * 
 */
public class BedDetailsActivity extends BaseVolleyActivity<IResponse<?>> implements
        View.OnClickListener
{

    private Button finishButton;

    private RelativeLayout bedTypeLayout;

    private EditText bedLengthEdit, bedWidthEdit, bedNumEdit;

    /**
     * Shows the chosen type's title; finish treats empty text here as no type chosen.
     */
    TextView bedTypeText;

    /**
     * Holds only items with BedType 9 or below from the BedTypeDataList extra, and is the list the
     * selector shows.
     */
    List<BedTypeDataItem> bedTypeList = new ArrayList<BedTypeDataItem>();

    /**
     * Type id sent in both requests; 0 by default, and copied from the bed by fillForm in edit
     * mode.
     */
    int bedType;

    private long houseId;

    /**
     * Kept at 2 when the intent has no SpaceType extra; at 2 the bed count is locked to 1.
     */
    private byte spaceType = 2;

    /**
     * True when the isAlter extra is set, meaning an existing bed is changed instead of a new one
     * being added.
     */
    private boolean editMode = false;

    private Bed bed;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // May be null, which leaves the form blank apart from the count rule for space type 2.
        bed = (Bed) getIntent().getSerializableExtra("BedInfoParam");
        List<BedTypeDataItem> oriList = (List<BedTypeDataItem>) getIntent().getSerializableExtra(
                "BedTypeDataList");
        if (null != oriList && !oriList.isEmpty())
        {
            // 只保留床型编号不大于9的项
            for (BedTypeDataItem item : oriList)
            {
                // Null entries and types above 9 are dropped; for example, types 1, 9 and 10 leave
                // 1 and 9.
                if (null != item && item.BedType <= 9)
                {
                    bedTypeList.add(item);
                }
            }
        }

        // Read before fillForm because fillForm branches on spaceType and editMode.
        spaceType = getIntent().getByteExtra("SpaceType", spaceType);
        editMode = getIntent().getBooleanExtra("isAlter", false);
        houseId = getIntent().getLongExtra("houseId", 0);
        fillForm();
    }

    private void fillForm()
    {
        if (bed != null)
        {
            bedLengthEdit.setText(bed.BedLenght);
            bedWidthEdit.setText(bed.BedWidth);
            bedNumEdit.setText("" + bed.BedNum);
            // 出租类型为2时床铺数量固定为1且不可编辑
            if (2 == spaceType)
            {
                bedNumEdit.setText("1");
                bedNumEdit.setFocusableInTouchMode(false);
            }
            // Type title and id are copied only when editing; when adding, an incoming bed
            // prefills size and count, but the type must be picked again.
            if (editMode)
            {
                bedTypeText.setText(bed.BedTitle);
                bedType = bed.BedType;
            }
        }
        else if (2 == spaceType)
        {
            bedNumEdit.setText("1");
            bedNumEdit.setFocusableInTouchMode(false);
        }
    }

    @Override
    protected void initViews()
    {
        setContentView(R.layout.act_bed_details);
        bedTypeText = (TextView) findViewById(R.id.tv_bed_type);
        bedLengthEdit = (EditText) findViewById(R.id.et_bed_length);
        bedWidthEdit = (EditText) findViewById(R.id.et_bed_width);
        bedNumEdit = (EditText) findViewById(R.id.et_bed_num);

        finishButton = (Button) findViewById(R.id.btn_bed_edit_finish);
        bedTypeLayout = (RelativeLayout) findViewById(R.id.ll_bed_type_name);
        bedTypeLayout.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        
        // Both size fields share one DecimalInputFilter instance.
        InputFilter[] filters = {new DecimalInputFilter(this)};
        bedLengthEdit.setFilters(filters);
        bedWidthEdit.setFilters(filters);
        
        // The header title follows the same isAlter extra that onCreate reads.
        editMode = getIntent().getBooleanExtra("isAlter", false);
        if (editMode)
        {
            setHeaderTitle(R.string.bed_alter_info);
        }
        else
        {
            setHeaderTitle(R.string.bed_add_info);
        }
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.ll_bed_type_name:
            {
                // 选择床型
                BedTypeSelectListener bedTypeSelectListener = new BedTypeSelectListener(this);
                BedTypeSelector.show(this, bedTypeList, bedTypeSelectListener);
            }
                break;

            case R.id.btn_bed_edit_finish:
            {
                // The checks stop at the first failure: type text, length at least 0.1, width at
                // least 0.1, count at most 16, count at least 1. For example, length 2, width 1.5
                // and count 0 pass the first four and fail on count; a count of 16 passes.
                if (StringUtils.isEmpty(bedTypeText.getText().toString()))
                {
                    Toast.makeText(BedDetailsActivity.this, "请选择床型", Toast.LENGTH_SHORT).show();
                }
                else if (StringUtils.isEmpty(bedLengthEdit.getText().toString()) ||
                        (Float.parseFloat(bedLengthEdit.getText().toString()) < 0.1))
                {
                    Toast.makeText(BedDetailsActivity.this, "请填写大于0.1米的长度",
                            Toast.LENGTH_SHORT).show();
                }
                else if (StringUtils.isEmpty(bedWidthEdit.getText().toString()) ||
                        (Float.parseFloat(bedWidthEdit.getText().toString()) < 0.1))
                {
                    Toast.makeText(BedDetailsActivity.this, "请填写大于0.1米的宽度", Toast.LENGTH_SHORT)
                            .show();
                }
                else if (StringUtils.isEmpty(bedNumEdit.getText().toString()) ||
                        Integer.parseInt(bedNumEdit.getText().toString()) > 16)
                {
                    Toast.makeText(BedDetailsActivity.this, "请填写小于16的床铺数量", Toast.LENGTH_SHORT)
                            .show();
                }
                else if (Integer.parseInt(bedNumEdit.getText().toString()) < 1)
                {
                    Toast.makeText(BedDetailsActivity.this, "床铺数量不能小于1", Toast.LENGTH_SHORT)
                            .show();
                }
                else
                {
                    // The values are parsed again only after every check has passed.
                    float bedLength = Float.parseFloat(bedLengthEdit.getText().toString());
                    float bedWidth = Float.parseFloat(bedWidthEdit.getText().toString());
                    int bedNum = Integer.parseInt(bedNumEdit.getText().toString());
                    if (editMode)
                    {
                        // This edit branch reads bed.BedId, so it needs the BedInfoParam extra to
                        // be present.
                        EditBedInfo editBedInfo = new EditBedInfo();
                        editBedInfo.HouseId = houseId;
                        editBedInfo.PublisherUid = Long.parseLong(Account.getInstance().getUserId());
                        editBedInfo.BedType = bedType;
                        editBedInfo.BedLength = bedLength;
                        editBedInfo.BedWidth = bedWidth;
                        editBedInfo.BedNum = bedNum;
                        editBedInfo.BedId = bed.BedId;
                        // Both requests ask for a StringResponse, which onTaskPost casts the reply
                        // to.
                        request(editBedInfo, ApartmentAPI.upHouseBed, StringResponse.class, true);
                    }
                    else
                    {
                        PublishBedInfo publishBedInfo = new PublishBedInfo();
                        publishBedInfo.HouseId = houseId;
                        publishBedInfo.PublisherUid = Long.parseLong(Account.getInstance().getUserId());
                        publishBedInfo.BedType = bedType;
                        publishBedInfo.BedLength = bedLength;
                        publishBedInfo.BedWidth = bedWidth;
                        publishBedInfo.BedNum = bedNum;
                        request(publishBedInfo, ApartmentAPI.saveHouseBed, StringResponse.class,
                                true);
                    }
                }
            }
                break;

            default:
                break;
        }
    }

    @Override
    public void onTaskPost(RequestTask task, IResponse<?> response)
    {
        super.onTaskPost(task, response);

        JSONObject json = null;
        try
        {
            // A malformed body leaves json null, and the null is still passed to handleResponse.
            json = JSONObject.parseObject(((StringResponse) response).getContent());
        }
        catch (RuntimeException e)
        {
            json = null;
        }
        // The API tag is checked only when handleResponse reports no error; both bed calls end the
        // screen the same way.
        if (!handleResponse(task, json))
        {
            ApartmentAPI request = (ApartmentAPI) task.getRequestOption().getHusky();
            switch (request)
            {
                case upHouseBed:
                    Toast.makeText(BedDetailsActivity.this, "编辑床铺信息成功", Toast.LENGTH_SHORT).show();
                    finishWithResult();
                    break;

                case saveHouseBed:
                    Toast.makeText(BedDetailsActivity.this, "添加床铺信息成功", Toast.LENGTH_SHORT).show();
                    finishWithResult();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Reports a change to the caller through hasModification=true and RESULT_OK, then leaves
     * through back().
     */
    private void finishWithResult()
    {
        Intent data = new Intent();
        data.putExtra("hasModification", true);
        setResult(RESULT_OK, data);
        back();
    }

}
