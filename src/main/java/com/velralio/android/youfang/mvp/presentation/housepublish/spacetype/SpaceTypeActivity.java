/*
 * Lets the user pick one of three space types and opens the next publishing screen with that
 * choice. Each button passes a fixed byte code (0, 1 or 2) to gotoLocation. gotoLocation reads a
 * stored preference string to decide which of two screens to open. createPresenter returns null.
 * The back icon and the system back key both just finish the activity.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.spacetype;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.youfang.mvp.data.storage.SPManager;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.housepublish.location.LocationActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.locationlist.LocationListActivity;
import com.velralio.android.youfang.mvp.utils.LandlordUtils;

public class SpaceTypeActivity extends BaseMvpActivity {
  /**
   * The type travels as a byte extra, so the receiving screen has to read it with a byte getter.
   */
  public static final String EXTRA_KEY_SPACE_TYPE = "extra_key_space_type";

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_publish_space_type);
    ButterKnife.bind(this);
  }

  @Override protected BasePresenter createPresenter() {
    return null;
  }

  @OnClick(R.id.space_type_wholehouse) void onClickWholeHouse() {
    gotoLocation((byte) 0);
  }

  @OnClick(R.id.space_type_oneroom) void onClickOnewRoom() {
    gotoLocation((byte) 1);
  }

  @OnClick(R.id.space_type_bedonly) void onClickBedOnly() {
    gotoLocation((byte) 2);
  }

  @OnClick(R.id.iv_back) void onClickBack() {
    back();
  }

  @Override public void onBackPressed() {
    back();
  }

  private void back() {
    finish();
  }

  private void gotoLocation(byte type) {
    // isToNewPage is read again on every tap, so a preference change takes effect on the next
    // choice without recreating the activity.
    if (isToNewPage()) {
      Intent intent = new Intent(this, LocationActivity.class);
      intent.putExtra(EXTRA_KEY_SPACE_TYPE, type);
      startActivity(intent);
    } else {
      Intent intent = new Intent(this, LocationListActivity.class);
      intent.putExtra(EXTRA_KEY_SPACE_TYPE, type);
      startActivity(intent);
    }
  }

  /**
   * True when publish_house_req is missing or is the empty string. In that case gotoLocation opens
   * LocationActivity; any non-empty value sends the user to LocationListActivity.
   */
  public boolean isToNewPage() {
    String condition = getStringFromSP("publish_house_req");
    return TextUtils.isEmpty(condition);
  }

  /**
   * The preferences file name comes from LandlordUtils for this context, so the value depends on
   * which file that helper selects.
   */
  private String getStringFromSP(String key) {
    return SPManager.getInstance()
        .getStringFromPreferences(this, LandlordUtils.getSPFileName(this), key);
  }
}
