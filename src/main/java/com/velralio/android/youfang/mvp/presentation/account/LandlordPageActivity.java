/*
 * Presents a landlord's profile page: a list whose header holds the landlord's details and whose
 * rows are the landlord's other houses. onCreate binds the views, builds the header, builds the
 * adapter over the presenter's house list, and then asks the presenter to load data for the
 * landlord and house ids taken from the intent. The presenter answers through the render methods,
 * which pass header sections to LandlordPageHeaderView and give the house list to the adapter.
 * Tapping a row opens the product detail screen, and leaving the page reports a back event.
 */
package com.velralio.android.youfang.mvp.presentation.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.AccountCustomerRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.account.AccountCustomerRemoteDataSource;
import com.velralio.android.youfang.mvp.data.repository.account.entity.LandlordInfoList;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.domain.interactor.AccountCustomerInteractor;
import com.velralio.android.youfang.mvp.domain.repository.AccountCustomerRepository;
import com.velralio.android.youfang.mvp.presentation.account.entity.PersonalProfile;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.customview.CommonHouseItemView;
import com.velralio.android.youfang.mvp.presentation.customview.HouseViewModel;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableListView;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;

import java.util.List;

public class LandlordPageActivity extends BaseMvpActivity<LandlordPagePresenter> implements
        ILandlordView {

  /**
   * The page name is used both for the page-open event sent on each resume and for the back spot
   * event.
   */
  private static final String PAGE_NAME = "youfangLandlordPage";

  @BindView(R.id.olv_content)
  public ObservableListView olvContent;

  @BindView(R.id.tv_title)
  public TextView tvTitle;

  private PowerAdapter<OtherHouse> mAdapter;

  private LandlordPageHeaderView mHeaderView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_landlord_page);
    ButterKnife.bind(this);

    // The header must exist before initAdapter attaches it to the list, and it reads this
    // activity's presenter while it is being built.
    initHeaderView();
    initAdapter();

    // Loading starts only after the adapter exists, because the render callbacks write into
    // mAdapter.
    getPresenter().initData(getLandlordIdFromIntent(), getHouseIdFromIntent());
  }

  @Override
  protected void onResume() {
    super.onResume();
    EventReportTools.sendPageOpenEvent(PAGE_NAME);
  }

  public String getLandlordIdFromIntent() {
    return getIntent().getStringExtra("landlordId");
  }

  public long getHouseIdFromIntent() {
    // Returns 0 when the intent has no "houseId" extra.
    return getIntent().getLongExtra("houseId", 0);
  }

  @Override
  protected LandlordPagePresenter createPresenter() {
    // Wiring runs from a remote data source, given null here, through the shared repository
    // instance to the interactor that the presenter wraps.
    AccountCustomerRemoteDataSource dataSource = new AccountCustomerRemoteDataSource(null);
    AccountCustomerRepository accountRepositoryImpl = AccountCustomerRepositoryImpl.getInstance(dataSource);
    AccountCustomerInteractor accountInteractor = new AccountCustomerInteractor(accountRepositoryImpl);
    return new LandlordPagePresenter(accountInteractor);
  }

  private void initHeaderView() {
    mHeaderView = new LandlordPageHeaderView(this);
  }

  private void initAdapter() {
    // The adapter starts on the presenter's own house list, and renderOtherHouses later replaces
    // its contents.
    mAdapter = new PowerAdapter<OtherHouse>(this,
                                            R.layout.list_house_item_container, getPresenter().getOtherHouse()) {
      @Override
      protected void convert(BaseViewHolder holder, final OtherHouse item) {
        CommonHouseItemView v = holder.getView(R.id.house_item);
        // The view model is built the first time an item is shown and is kept on the item, so a
        // row that scrolls back into view reuses it.
        if (item.houseViewModel == null) {
          item.houseViewModel = new HouseViewModel(item, true);
        }
        v.setData(item.houseViewModel);

        holder.getView().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onClickOtherHouseItem(item);
          }
        });
      }
    };

    // The landlord header is attached as the list's header, above the house rows, before the
    // adapter is set.
    olvContent.addHeaderView(mHeaderView);
    olvContent.setAdapter(mAdapter);
  }

  private void onClickOtherHouseItem(OtherHouse item) {
    Intent intent = new Intent(this, ProductDetailActivity.class);
    long houseId = 0;

    // If reading the id throws, the stack trace is printed and no screen is opened.
    try {
      houseId = item.HouseId;
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }

    // ProductDetailActivity receives the id under the key "HouseId".
    intent.putExtra("HouseId", houseId);

    startActivity(intent);
  }

  @Override
  public void renderTitle() {
    tvTitle.setText(getString(R.string.landlord_page_title));
  }

  @Override
  public void renderAvatarAndName(String headImageUrl, String nickName) {
    mHeaderView.renderAvatarAndName(headImageUrl, nickName);

  }

  @Override
  public void renderCertification(LandlordInfoList.MemberInfo memberInfo) {
    mHeaderView.renderCertification(memberInfo);
  }

  @Override
  public void renderTags(List<String> tags) {
    mHeaderView.renderTags(tags);
  }

  @Override
  public void renderIntro(String intro) {
    mHeaderView.renderIntro(intro);
  }

  @Override
  public void renderPersonalProfile(PersonalProfile personalProfile) {
    mHeaderView.renderPersonalProfile(personalProfile);
  }

  @Override
  public void renderAuthInfo(int phoneAuthType, int idAuthType) {
    mHeaderView.renderAuthInfo(phoneAuthType, idAuthType);
  }

  @Override
  public void renderOtherHouses(List<OtherHouse> otherHouses) {
    // The header only shows the section and its count; the rows themselves come from the adapter.
    mHeaderView.renderOtherHouses(otherHouses);
    mAdapter.replaceAll(otherHouses);
  }

  /**
   * Also bound to the back icon, so the icon and any other finish call both send the back spot
   * event before the page closes.
   */
  @OnClick(R.id.iv_back)
  @Override
  public void finish() {
    EventReportTools.sendPageSpotEvent(PAGE_NAME, "back");
    super.finish();
  }
}
