/*
 * Lists the beds of one house and lets the user add, edit or delete them. onCreate sets up the
 * RecyclerView, whose adapter reads mBedList on every call, then loads beds and bed types from the
 * server. Add and row taps start BedDetailsActivity for a result; onActivityResult appends or
 * replaces the returned bed without reloading. Delete asks for confirmation, calls the server and
 * removes the row. Back returns the whole current list with RESULT_OK. Views are touched only
 * after the isFinishing checks in the network callbacks.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.ui.utils.PixelUtil;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.entity.housemanage.DeleteBedInfoReq;
import com.velralio.android.youfang.mvp.data.entity.housepublish.Bed;
import com.velralio.android.youfang.mvp.data.entity.housepublish.GetBedInfoHandler;
import com.velralio.android.youfang.mvp.data.entity.housepublish.GetBedInfoReq;
import com.velralio.android.youfang.mvp.data.entity.housepublish.GetBedInfoResponse;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseRespHandler;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BedListActivity extends BaseMvpActivity {

    /**
     * These keys are shared with BedDetailsActivity for both the request and the result intents.
     */
    public static final String EXTRA_KEY_BED_LIST = "extra_key_bed_list";
    public static final String EXTRA_KEY_BED_INFO = "extra_key_bed_info";
    public static final String EXTRA_BED_IS_ALTER = "extra_bed_is_alter";
    public static final String EXTRA_KEY_BED_TYPE_LIST = "extra_key_bed_type_list";
    /**
     * Add and edit share one request code; the alter flag in the result tells them apart.
     */
    private static final int REQUEST_CODE_BED_DETAIL = 100;
    public byte houseStatus;
    @BindView(R.id.rv_bed_list)
    RecyclerView mBedRecyclerView;
    @BindView(R.id.btn_add_bed)
    Button btnBedAdd;
    @BindView(R.id.common_edit)
    TextView editTextView;
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    /**
     * Stays 0 unless the intent supplies it, since onCreate passes the current value as the
     * fallback.
     */
    private byte SpaceType;
    /**
     * Row index saved by onClickItem and used by updateBed when the edit result comes back.
     */
    private int currentEditPosition;
    private TextView tvCommonEdit;
    private LinearLayout llBedList;
    private LinearLayout llEmptyHint;
    private GetBedInfoResponse mBedInfoResponse;
    private long HouseId;
    private boolean isEdit = false;
    /**
     * Starts empty and is replaced by the server's list once that list is non-null; the adapter
     * reads this field directly.
     */
    List<Bed> mBedList = new ArrayList<>();

    private void renderBedList() {
        checkBedNull();
        mBedRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Switches between the empty hint and the list. With beds present and space type 2 the add
     * button is hidden, so such a house can only edit its existing bed.
     */
    private void checkBedNull() {
        if (CollectionUtil.size(mBedList) > 0) {
            llEmptyHint.setVisibility(View.GONE);
            llBedList.setVisibility(View.VISIBLE);
            if (SpaceType == 2) {
                btnBedAdd.setVisibility(View.GONE);
            } else {
                btnBedAdd.setVisibility(View.VISIBLE);
            }
            editTextView.setVisibility(View.VISIBLE);
        } else {
            llEmptyHint.setVisibility(View.VISIBLE);
            llBedList.setVisibility(View.GONE);
            editTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Both back paths return RESULT_OK with the current list, so the caller sees any adds, edits
     * or deletes made here.
     */
    @Override
    public void onBackPressed() {
            Intent intent= new Intent();
            intent.putExtra(EXTRA_KEY_BED_LIST, (ArrayList<Bed>)mBedList);
            setResult(Activity.RESULT_OK,intent);
            finish();
    }

    @OnClick(R.id.common_head_back)
    public void onClickBack() {
            Intent intent= new Intent();
            intent.putExtra(EXTRA_KEY_BED_LIST, (ArrayList<Bed>)mBedList);
            setResult(Activity.RESULT_OK,intent);
            finish();
    }

    /**
     * One dp converted to pixels in onCreate and used as the spacing between rows.
     */
    int gap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.landlord.R.layout.act_bed_list);

        ButterKnife.bind(this);
        tvTitle.setText(com.velralio.android.specialhouse.landlord.R.string.bed_info_list);
        gap = PixelUtil.dp2px(1.0F, this);
        mBedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a bottom gap below every row except the last; for example with 3 rows, positions 0
        // and 1 get the gap and position 2 gets none.
        mBedRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildPosition(view);
                int count = parent.getAdapter().getItemCount();
                if (position != count - 1) {
                    outRect.set(0, 0, 0, gap);
                }
            }
        });
        mBedRecyclerView.setAdapter(new RecyclerView.Adapter<BedViewHolder>() {
            @Override
            public BedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                final BedViewHolder bedViewHolder = new BedViewHolder(View.inflate(parent.getContext(), com.velralio.android.specialhouse.landlord.R.layout.item_bed_info, null));
                bedViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, so it matches
                        // the row's current place in the list.
                        int position = bedViewHolder.getPosition();
                        onClickItem(position, mBedList.get(position));
                    }
                });

                bedViewHolder.ivBedEditDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickDelete(mBedList.get(bedViewHolder.getPosition()));
                    }
                });
                return bedViewHolder;
            }

            @Override
            public void onBindViewHolder(BedViewHolder holder, int position) {
                Bed bedItem = mBedList.get(position);
                holder.tvBedTypeName.setText(bedItem.BedTitle);
                // For example a bed of 1.8 by 1.5 with count 2 shows "1.8×1.5    2张".
                holder.tvBedExplain.setText(bedItem.BedLenght + "×" + bedItem.BedWidth + "    " + bedItem.BedNum + "张");
                // Edit mode shows the delete icon on every row; onClickEdit rebinds all rows when
                // it toggles.
                if (isEdit) {
                    holder.ivBedEditDelete.setVisibility(View.VISIBLE);
                } else {
                    holder.ivBedEditDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public int getItemCount() {
                return CollectionUtil.size(mBedList);
            }
        });

        tvCommonEdit = (TextView) findViewById(com.velralio.android.specialhouse.landlord.R.id.common_edit);
        llBedList = (LinearLayout) this.findViewById(com.velralio.android.specialhouse.landlord.R.id.ll_bed_list);
        llEmptyHint = (LinearLayout) this.findViewById(com.velralio.android.specialhouse.landlord.R.id.ll_empty_hint);
        tvCommonEdit.setVisibility(View.VISIBLE);

        // Read from the intent but not used anywhere else in this class.
        houseStatus = getIntent().getByteExtra("extra_key_house_status", (byte) 0);
        HouseId = getIntent().getLongExtra("extra_key_house_id", 0);
        SpaceType = getIntent().getByteExtra("extra_key_space_type", SpaceType);
        getBedInfo();
    }

    /**
     * Loads beds and bed types; the response is kept so the add and edit screens can be given its
     * type list.
     */
    private void getBedInfo() {
        showLoading();
        GetBedInfoReq req = new GetBedInfoReq();
        req.HouseId = HouseId;
        new GetBedInfoHandler(req).execute(new BaseCallBack<GetBedInfoResponse>() {
            @Override
            public void onSuccess(GetBedInfoResponse response) {
                // Returns early if the activity is closing, so a late response does not touch
                // views that are going away.
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                mBedInfoResponse = response;
                // A null list from the server keeps the current list, so the list is never set to
                // null.
                if (mBedInfoResponse.BedList != null) {
                    mBedList = mBedInfoResponse.BedList;
                }
                renderBedList();
            }

            @Override
            public void onError(Exception e) {
                if (isFinishing()) {
                    return;
                }
                handleError(e);
                hideLoading();
            }
        });
    }

    @OnClick({R.id.ll_add_bed, R.id.btn_add_bed})
    void onClickAdd() {
        Intent addIntent = new Intent(getApplicationContext(), BedDetailsActivity.class);
        // Before the load finishes there is no type list to pass, and the details screen then
        // falls back to an empty list.
        if (mBedInfoResponse != null) {
            addIntent.putExtra(EXTRA_KEY_BED_TYPE_LIST, (Serializable) mBedInfoResponse.BedTypeDataList);
        }
        addIntent.putExtra("extra_key_house_id", HouseId);
        addIntent.putExtra("extra_key_space_type", SpaceType);
        addIntent.putExtra(EXTRA_BED_IS_ALTER, false);
        startActivityForResult(addIntent, REQUEST_CODE_BED_DETAIL);
    }

    /**
     * The position has to be saved here because the edit result comes back in onActivityResult
     * without it.
     */
    private void onClickItem(int position, Bed bed) {
        currentEditPosition = position;
        Intent intent = new Intent(BedListActivity.this, BedDetailsActivity.class);
        intent.putExtra(EXTRA_KEY_BED_INFO, bed);
        if (mBedInfoResponse != null) {
            intent.putExtra(EXTRA_KEY_BED_TYPE_LIST, (Serializable) mBedInfoResponse.BedTypeDataList);
        }
        intent.putExtra("extra_key_house_id", HouseId);
        intent.putExtra("extra_key_space_type", SpaceType);
        intent.putExtra(EXTRA_BED_IS_ALTER, true);
        startActivityForResult(intent, REQUEST_CODE_BED_DETAIL);
    }

    private void onClickDelete(final Bed bed) {
        ConfirmDialog dialog = new ConfirmDialog.Builder(getContext())
                .setMessage(getString(com.velralio.android.specialhouse.landlord.R.string.is_delete_bed))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteBed(bed);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
    }

    /**
     * The item is the instance taken from mBedList, so remove finds that exact entry after the
     * server confirms the delete.
     */
    private void deleteBed(final Bed item) {
        showLoading();
        DeleteBedInfoReq req = new DeleteBedInfoReq();
        req.PublisherUid = Account.getInstance().getLongUserId();
        req.HouseId = HouseId;
        req.BedType = item.BedType;
        req.BedId = item.BedId;
        new BaseRespHandler<>(req).execute(new BaseCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                mBedList.remove(item);
                renderBedList();
            }

            @Override
            public void onError(Exception e) {
                if (isFinishing()) {
                    return;
                }
                handleError(e);
                hideLoading();
            }
        });
    }

    /**
     * Toggles between edit and done labels; a full refresh is needed because every visible row
     * changes its delete icon.
     */
    @OnClick(R.id.common_edit)
    public void onClickEdit() {
        if (isEdit) {
            isEdit = false;
            tvCommonEdit.setText("编辑");
        } else {
            isEdit = true;
            tvCommonEdit.setText("完成");
        }
        mBedRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Replaces and redraws only the row opened by the last onClickItem.
     */
    private void updateBed(Bed bed) {
        mBedList.set(currentEditPosition, bed);
        mBedRecyclerView.getAdapter().notifyItemChanged(currentEditPosition);
    }

    /**
     * After appending, checkBedNull swaps out the empty hint, since the first bed added to an
     * empty list must make the list visible.
     */
    private void addBed(Bed bed) {
        CollectionUtil.size(mBedList);
        mBedList.add(bed);
        mBedRecyclerView.getAdapter().notifyDataSetChanged();
        checkBedNull();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results or results without data are ignored, leaving the list unchanged.
        if (Activity.RESULT_OK == resultCode && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_BED_DETAIL:
                    // Both extras must be present; the alter flag then chooses between replacing
                    // the tapped row and appending a new bed.
                    if (data.hasExtra(EXTRA_BED_IS_ALTER) && data.hasExtra(EXTRA_KEY_BED_INFO)) {
                        boolean isAlert = data.getBooleanExtra(EXTRA_BED_IS_ALTER, false);
                        Bed bed = (Bed) data.getSerializableExtra(EXTRA_KEY_BED_INFO);
                        if (bed != null) {
                            if (isAlert) {
                                updateBed(bed);
                            } else {
                                addBed(bed);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Keeps the three row views looked up once, so binding a row only sets text and visibility.
     */
    public static class BedViewHolder extends RecyclerView.ViewHolder {

        TextView tvBedTypeName;
        TextView tvBedExplain;
        ImageView ivBedEditDelete;

        public BedViewHolder(View itemView) {
            super(itemView);
            tvBedTypeName = (TextView) itemView.findViewById(com.velralio.android.specialhouse.landlord.R.id.tv_bed_type_name);
            tvBedExplain = (TextView) itemView.findViewById(com.velralio.android.specialhouse.landlord.R.id.tv_bed_explain);
            ivBedEditDelete = (ImageView) itemView.findViewById(com.velralio.android.specialhouse.landlord.R.id.iv_bed_edit_delete);
        }
    }
}
