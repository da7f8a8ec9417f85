/*
 * Extends the map base activity of the product.map package. After the parent's onCreate it
 * registers for map status changes. It starts a KeyboardDetector in onPostCreate and stops it in
 * onDestroy. Every map and keyboard hook here is empty, so a subclass overrides only the ones it
 * needs.
 */
package com.velralio.android.youfang.mvp.presentation.base;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;

/**
 * Map screen that also hears when the map stops moving (onMapStatusChangeFinish) and when the
 * soft keyboard opens or closes, for screens that edit an address over the map.
 */
public abstract class BaseMapActivity<P extends BasePresenter>
        extends com.velralio.android.youfang.mvp.presentation.product.map.BaseMapActivity<P>
        implements BaiduMap.OnMapStatusChangeListener {

    private KeyboardDetector mKeyboardDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBaiduMap belongs to the parent and is used only after super.onCreate.
        mBaiduMap.setOnMapStatusChangeListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Created in onPostCreate, after the subclass's onCreate has set its content.
        mKeyboardDetector = new KeyboardDetector(this, new KeyboardDetector.Callback() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                BaseMapActivity.this.onKeyboardShow(keyboardHeight);
            }

            @Override
            public void onKeyboardHide() {
                BaseMapActivity.this.onKeyboardHide();
            }
        });
        mKeyboardDetector.start();
    }

    protected abstract MapView getMapView();

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
    }

    protected void onKeyboardShow(int keyboardHeight) {
    }

    protected void onKeyboardHide() {
    }

    @Override
    protected void onDestroy() {
        // The detector is null if the activity is destroyed before onPostCreate ran.
        if (mKeyboardDetector != null) {
            mKeyboardDetector.stop();
        }
        super.onDestroy();
    }
}
