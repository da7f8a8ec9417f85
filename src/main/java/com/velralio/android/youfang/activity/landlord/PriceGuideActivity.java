/*
 * Shows a price-setting guide image. After setup it posts an empty message 0 to a GuideHandler
 * with a 2000 ms delay and gives the image a GuideClickListener; both are built with this
 * activity. finishGuide stores shouldShowGuidePage as false through PreferencesUtil and then
 * finishes the activity.
 */
package com.velralio.android.youfang.activity.landlord;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.utils.PreferencesUtil;
import com.velralio.framework.netmid.response.IResponse;

/**
 * 开始设置价格引导页
 */
public class PriceGuideActivity extends BaseVolleyActivity<IResponse<?>> {
    ImageView guideImage;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_price_guide);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    private void initViews() {
        guideImage = (ImageView) findViewById(R.id.iv_guide);
    }

    Handler guideHandler;

    private void initData() {
        guideHandler = new GuideHandler(this);
        guideHandler.sendEmptyMessageDelayed(0, 2000);

        guideImage.setOnClickListener(new GuideClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and does nothing, so the guide cannot be left with the back key.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void finishGuide() {
        PreferencesUtil store = PreferencesUtil.getInstance(this);
        // Written before super.finish() so the flag is stored as the page closes; super skips any
        // finish override in this class.
        store.putBoolean("shouldShowGuidePage", false);
        super.finish();
    }
}
