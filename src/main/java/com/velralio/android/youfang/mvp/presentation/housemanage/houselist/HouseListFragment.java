/*
 * Shows the landlord's houses in a pull-to-refresh list that can load more pages, and routes row
 * actions to other screens. createPresenter wires one repository into the list, auth-state and
 * delete interactors. createView binds the views, builds the adapter and then calls initParams.
 * Refresh, resume and load-more ask the presenter for data, and results come back through the
 * HouseListView callbacks renderList, renderAuthStateView and deleteHouse. Each row's HouseStatus
 * decides which buttons it shows, and those buttons open the preview, price calendar, type, auth
 * upload or edit screens with the house id.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.houselist;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseRequestParam;
import com.velralio.android.youfang.mvp.data.repository.HouseManageRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.housemanage.HouseManageStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishAPI;
import com.velralio.android.youfang.mvp.domain.interactor.housemanage.AuthStateInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.housemanage.HouseDeleteInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.housemanage.HouseListInteractor;
import com.velralio.android.youfang.mvp.domain.repository.HouseManageRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragment;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.HouseListItemData;
import com.velralio.android.youfang.mvp.presentation.housemanage.housepreview.PreviewActivity;
import com.velralio.android.youfang.mvp.presentation.housemanage.pricecalendar.PriceCalendarActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.fillinfo.FillInfoActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.houseauth.UploadHouseAuthActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.minsutype.MinsuTypeActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.spacetype.SpaceTypeActivity;
import com.velralio.android.youfang.mvp.utils.HouseStatus;

import java.util.List;

/**
 * 房源以列表形式展现
 */
public class HouseListFragment extends BaseMvpFragment<HouseListPresenter>
        implements HouseListView {

    /**
     * Holds the adapter rows and raises the refresh and load-more callbacks that initHouseListView
     * wires up.
     */
    @BindView(R.id.lv_house_list)
    public SuperListView lvHouseList;

    /**
     * Made visible only when the adapter holds no rows. After a delete, the presenter's total must
     * also be zero before it shows.
     */
    @BindView(R.id.rl_no_house)
    public RelativeLayout noHouseLayout;

    /**
     * renderAuthStateView sets its text and visibility, and a click on it goes to
     * onShowAuthDialog.
     */
    @BindView(R.id.tv_auth_state)
    public TextView tvAuthState;

    /**
     * Holds every page loaded so far. Its count is compared with the presenter's total to decide
     * whether more pages exist.
     */
    private PowerAdapter<HouseListItemData> mHouseListAdapter;
    /**
     * Built on the first long press and reused afterwards. Only its positive listener is replaced
     * on each press.
     */
    private ConfirmDialog mCancelDialog;

    /**
     * Epoch time of the last onResume in milliseconds. Because it starts at 0, the first resume
     * always loads the list.
     */
    private long mMilliseconds = 0L;

    @Override
    protected HouseListPresenter createPresenter() {
        // One repository instance is shared by all three interactors, so list, auth and delete
        // calls go through the same store factory.
        HouseManageStoreFactory factory = new HouseManageStoreFactory(getActivity());
        HouseManageRepository manageRepository =
                HouseManageRepositoryImp.getInstance(getActivity(), factory);
        HouseListInteractor interactor = new HouseListInteractor(manageRepository);
        AuthStateInteractor authStateInteractor =
                new AuthStateInteractor(manageRepository);
        HouseDeleteInteractor houseDeleteInteractor =
                new HouseDeleteInteractor(manageRepository);
        return new HouseListPresenter(interactor, authStateInteractor,
                houseDeleteInteractor);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.act_house_manage_list, container, false);
        // Binding must come before initHouseListView, which uses lvHouseList; the @BindView fields
        // stay null until this call.
        ButterKnife.bind(this, view);
        initHouseListView();
        mPresenter.initParams();
        return view;
    }

    private void initHouseListView() {
        // convert fills one row per item, and all of the row binding lives in initItem and
        // setStatus.
        mHouseListAdapter =
                new PowerAdapter<HouseListItemData>(getContext(), R.layout.item_house_manage_list) {
                    @Override
                    protected void convert(BaseViewHolder holder, HouseListItemData data) {
                        initItem(holder, data);
                    }
                };
        lvHouseList.setAdapter(mHouseListAdapter);

        lvHouseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The list looks the row up past its header; the load-more footer gives null.
                onClickListItem((HouseListItemData) parent.getItemAtPosition(position));
            }
        });


        lvHouseList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           final int position, long id) {
                // The adapter index (one behind the list position) is passed on, so that
                // deleteHouse later removes this exact adapter row.
                onLongClickListItem((HouseListItemData) parent.getItemAtPosition(position), position - 1);
                // Returning true consumes the long press, so the item click listener does not also
                // fire and open the edit page.
                return true;
            }
        });

        lvHouseList.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refreshes both the auth banner data and the list. Refresh and resume pass
                // true; false is used only to fetch further pages.
                mPresenter.requestAuthState();
                mPresenter.getHouseListData(true);
            }
        });
        lvHouseList.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                int totalCount =mPresenter.getTotalCount();
                // No request is made once every house is loaded. With a total of 25 and 25 rows
                // held, the spinner completes at once; with 20 rows held, the next page is
                // requested.
                if (totalCount<=mHouseListAdapter.getCount()) {
                    lvHouseList.onLoadMoreComplete();
                } else {
                    mPresenter.getHouseListData(false);
                }
            }
        });
    }

    /**
     * 点击item，跳转到编辑页
     *
     * @param data HouseListItemData
     */
    private void onClickListItem(HouseListItemData data) {
        if (data == null) {
            return;
        }
        gotoEditHouse(data);
    }

    private void gotoEditHouse(HouseListItemData data) {
        // The "houseId" key is the same one the preview, calendar and auth upload intents use.
        Intent intent = new Intent(getContext(), FillInfoActivity.class);
        intent.putExtra("houseId", data.HouseId);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();

        // 距上次 onResume 超过1600ms才重新请求列表
        if (System.currentTimeMillis() - mMilliseconds > 1600) {
            getPresenter().getHouseListData(true);
        }
        // Updated even when the reload was skipped, so the gap is measured from the latest resume,
        // not from the latest load. A chain of quick resumes therefore keeps skipping.
        mMilliseconds = System.currentTimeMillis();
        // The auth banner is refreshed from the account's stored value on every resume, whether or
        // not the throttle skipped the list reload.
        renderAuthStateView(Account.getInstance().getIdentityPass());
    }

    /**
     * 长按列表，取消发布
     *
     * @param data 房源数据
     */
    private void onLongClickListItem(final HouseListItemData data, int positon) {
        // A lookup outside the adapter may give null; ignore the long press in that case.
        if (data == null) {
            return;
        }
        final long houseId = data.HouseId;
        // The message and the negative button never change, so they are set only when the dialog
        // is first built.
        if (mCancelDialog == null) {
            mCancelDialog = new ConfirmDialog.Builder(getContext())
                    .setMessage(getString(R.string.is_cancel_the_house_resource))
                    .setNegativeButton("否", null).create();
        }
        // The positive listener is reset on every press. Without this, the dialog would keep the
        // house and row captured by the first press that built it.
        mCancelDialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.deleteHouse(houseId, positon);
            }
        });
        mCancelDialog.show();
    }


    private void initItem(BaseViewHolder holder, final HouseListItemData item) {
        holder.setText(R.id.tv_house_name, item.HouseName);
        holder.setText(R.id.tv_house_status, item.StateName);
        holder.setImageUrl(R.id.iv_house, item.ImageUrl,
                R.drawable.bg_small_loading_default);
        // RentalType values 0 to 2 each map to a string; any other value leaves tv_rental_type
        // unchanged.
        switch (item.RentalType) {
            case 0:
                holder.setText(R.id.tv_rental_type, getString(R.string.house_manage_rental_type_0));
                break;
            case 1:
                holder.setText(R.id.tv_rental_type, getString(R.string.house_manage_rental_type_1));
                break;
            case 2:
                holder.setText(R.id.tv_rental_type, getString(R.string.house_manage_rental_type_2));
                break;
        }

        // An empty or null LocationInfo hides the address line with GONE, so it takes no space in
        // the row.
        if (!TextUtils.isEmpty(item.LocationInfo)) {
            holder.setVisible(R.id.tv_house_address, View.VISIBLE);
            holder.setText(R.id.tv_house_address, item.LocationInfo);
        } else {
            holder.setVisible(R.id.tv_house_address, View.GONE);
        }

        setStatus(holder, item);
    }

    private void setStatus(BaseViewHolder holder, final HouseListItemData item) {
        // State is cut to its low 8 bits before HouseStatus.parse. For example, 3 stays 3, and 259
        // also becomes 3.
        HouseStatus status = HouseStatus.parse(Integer.valueOf(item.State).byteValue());
        // UNFILLED and OFF_LINE hide the whole menu. The other four cases show it and choose
        // between the button row and the failure reason. A status with no case here leaves the
        // menu views as they were.
        switch (status) {
            case UNFILLED:// 未填写完成
            case OFF_LINE:// 已下架
                holder.setVisible(R.id.ll_house_menu, View.GONE);
                break;
            case EXAMINING:// 审核中
                holder.setVisible(R.id.ll_house_menu, View.VISIBLE);
                holder.setVisible(R.id.ll_failed_reason, View.GONE);
                holder.setVisible(R.id.ll_house_btn, View.VISIBLE);
                holder.setVisible(R.id.pre_btn, View.VISIBLE);
                holder.setVisible(R.id.calendar_btn, View.GONE);
                holder.setVisible(R.id.upload_btn, View.GONE);
                // 审核中设置房源类型不可点击
                holder.setVisible(R.id.tv_add_type, View.INVISIBLE);
                break;
            case PUBLISHED:// 已上架
                holder.setVisible(R.id.ll_house_menu, View.VISIBLE);
                holder.setVisible(R.id.ll_failed_reason, View.GONE);
                holder.setVisible(R.id.ll_house_btn, View.VISIBLE);
                holder.setVisible(R.id.pre_btn, View.VISIBLE);
                holder.setVisible(R.id.calendar_btn, View.VISIBLE);
                holder.setVisible(R.id.upload_btn, View.GONE);
                // HouseType is checked for null first, so Name is read only when a type exists.
                if (item.HouseType == null || item.HouseType.Name.equals("其他")) {
                    // 房源类型未知或为“其他”时，可以添加房源类型
                    holder.setVisible(R.id.tv_add_type, View.VISIBLE);
                } else {
                    holder.setVisible(R.id.tv_add_type, View.INVISIBLE);
                }
                break;
            case PUBLISHED_FAIL:// 未通过
                holder.setVisible(R.id.ll_house_menu, View.VISIBLE);
                holder.setVisible(R.id.ll_house_btn, View.GONE);
                holder.setVisible(R.id.ll_failed_reason, View.VISIBLE);
                holder.setVisible(R.id.tv_failed_reason, View.VISIBLE);
                holder.setText(R.id.tv_failed_reason, "未通过原因:" + item.StateMessage);
                // The isEmpty check keeps contains off a null message. Only a rejection whose
                // message holds this exact phrase offers a re-upload, which opens the same auth
                // upload screen as upload_btn.
                if (!TextUtils.isEmpty(item.StateMessage)
                        && item.StateMessage.contains("租赁安全责任书不合格")) {
                    holder.setVisible(R.id.upload_again_btn, View.VISIBLE);
                } else {
                    holder.setVisible(R.id.upload_again_btn, View.GONE);
                }
                break;
            case NEED_AUTH_BOOK:// 待认证
                holder.setVisible(R.id.ll_house_menu, View.VISIBLE);
                holder.setVisible(R.id.ll_failed_reason, View.GONE);
                holder.setVisible(R.id.ll_house_btn, View.VISIBLE);
                holder.setVisible(R.id.pre_btn, View.GONE);
                holder.setVisible(R.id.calendar_btn, View.GONE);
                holder.setVisible(R.id.upload_btn, View.VISIBLE);
                // 待认证不能增发一套
                holder.setVisible(R.id.tv_add_type, View.INVISIBLE);
                break;
        }
        // PUBLISHED gets the landlord_theme_3BC19D colour. Every other status, including any
        // without a case above, gets the orange one.
        if (status == HouseStatus.PUBLISHED) {
            holder.setTextColor(R.id.tv_house_status, getResources().getColor(R.color.landlord_theme_3BC19D));
        } else {
            holder.setTextColor(R.id.tv_house_status, getResources().getColor(R.color.landlord_theme_orange_FF7647));
        }
        // Listeners are set on every bind, even for hidden buttons. Each bind therefore replaces
        // any listener an earlier item left on the same view, and the listener refers to the house
        // now shown.
        holder.setOnClickListener(R.id.pre_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PreviewActivity.class);
                // Preview also gets the raw State int under "houseStatus", next to the id.
                intent.putExtra("houseStatus", item.State);
                intent.putExtra("houseId", item.HouseId);
                startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.calendar_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PriceCalendarActivity.class);
                intent.putExtra("houseId", item.HouseId);
                startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.tv_add_type, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State is passed as an int here, and onClickAddMinsuType narrows it to a byte for
                // its intent.
                onClickAddMinsuType(item.HouseId, item.State);
            }
        });
        holder.setOnClickListener(R.id.upload_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoUploadHouseAuth(item.HouseId, item.State);
            }
        });
        holder.setOnClickListener(R.id.upload_again_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoUploadHouseAuth(item.HouseId, item.State);
            }
        });
    }

    private void gotoUploadHouseAuth(long houseId, int houseState) {
        Intent intent = new Intent(getContext(), UploadHouseAuthActivity.class);
        // Only the house id goes to UploadHouseAuthActivity; the state argument is not put in the
        // intent.
        intent.putExtra("houseId", houseId);
        startActivity(intent);
    }

    /**
     * 添加民宿类型
     */
    private void onClickAddMinsuType(long houseId, int houseState) {
        Intent intent = new Intent(getContext(), MinsuTypeActivity.class);
        PublishHouseRequestParam data = new PublishHouseRequestParam();
        data.Id = houseId;
        data.PublisherUid = Account.getInstance().getLongUserId();
        data.setHusky(houseState > HouseStatus.UNFILLED.getStatus() ? HousePublishAPI.updateHouse : HousePublishAPI.publishHouseDetail);
        // The extras mark the launch as coming from this list and carry the id and status under
        // the extra_key_ names.
        intent.putExtra("extra_key_from_house_list_page", true);
        intent.putExtra("extra_key_house_id", houseId);
        // Cast to byte, so the extra is stored as a byte; a value outside -128..127 would wrap
        // around.
        intent.putExtra("extra_key_house_status", (byte) houseState);
        startActivity(intent);
    }

    /**
     * 显示提示dialog
     */
    private void showNoticeDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_house_auth_tips);
        TextView tvMsg = dialog.findViewById(R.id.tv_msg);
        Button btnKnow = dialog.findViewById(R.id.btn_know);
        tvMsg.setText(getString(R.string.house_manage_notice));
        btnKnow.setText(getString(R.string.house_detail_dialog_confirm));
        dialog.findViewById(R.id.btn_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.tv_auth_state)
    void onShowAuthDialog() {
        // Only N and E open real-name authentication; Y, A and any other value do nothing.
        // getAuthState must not return null, because equals is called on it.
        String authState = mPresenter.getAuthState();
        if (authState.equals("N") || authState.equals("E")) {
            Intent intent = new Intent();
            // The activity is named by package and class string, not by class reference. Renaming
            // or moving RealNameAuthActivity breaks this launch without any compile error.
            intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME,
                    "com.velralio.android.youfang.mvp.presentation.RealNameAuthActivity"));
            intent.putExtra("real_name_auth_for_what", 1);
            startActivity(intent);
        }
    }

    @OnClick(R.id.add_house_btn)
    void onAddHouse() {
        // A new house starts at SpaceTypeActivity, and no house id is passed.
        Intent intent = new Intent(getContext(), SpaceTypeActivity.class);
        startActivity(intent);
    }

    @Override
    public void renderList(List<HouseListItemData> list, int pageIndex) {

        // Both spinners are stopped whatever started the load, since a response may answer either
        // a refresh or a load-more.
        lvHouseList.onRefreshComplete();
        lvHouseList.onLoadMoreComplete();
        // Page 1 replaces all rows and scrolls to the top. Later pages append, so page 3's rows
        // follow the two pages already held.
        if (pageIndex == 1) {
            mHouseListAdapter.replaceAll(list);
            lvHouseList.setSelection(0);
        } else {
            mHouseListAdapter.addAll(list);
        }
        // The empty view depends on all the rows held, not on this page alone. An empty page 2
        // after a full page 1 keeps the list visible.
        if (mHouseListAdapter.getCount() == 0) {
            noHouseLayout.setVisibility(View.VISIBLE);
        } else {
            noHouseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 根据authState：Y 隐藏提示；N、A、E 显示对应的认证提示文案
     */
    @Override
    public void renderAuthStateView(String state) {
        // Any other value, such as an empty string, leaves the banner as it was. A null state
        // throws NullPointerException, because the switch is on a String.
        switch (state) {
            case "Y":
                tvAuthState.setVisibility(View.GONE);
                break;
            case "N":
                tvAuthState.setVisibility(View.VISIBLE);
                tvAuthState.setText(getString(R.string.auth_state_n));
                break;
            case "A":
                tvAuthState.setVisibility(View.VISIBLE);
                tvAuthState.setText(getString(R.string.auth_state_a));
                break;
            case "E":
                tvAuthState.setVisibility(View.VISIBLE);
                tvAuthState.setText(getString(R.string.auth_state_e));
                break;
        }
    }

    @Override
    public void deleteHouse(int positon) {
        showToast(getString(R.string.cancel_house_succeed));
        // positon must be a valid adapter index: the row index captured at the long press.
        mHouseListAdapter.remove(positon);
        // When the last shown row is deleted, the presenter's total decides what follows. A total
        // of 0 shows the empty layout; a total of 3, for example, requests the next page with
        // false so the remaining houses fill the list.
        if (mHouseListAdapter.getCount() == 0) {
            if (mPresenter.getTotalCount() == 0) {
                noHouseLayout.setVisibility(View.VISIBLE);
            } else {
                mPresenter.getHouseListData(false);
            }
        }
    }

}
