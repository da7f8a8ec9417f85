/*
 * Lets the user place a house on a map and fill in its city, area, street address and door number,
 * then save that location. Data comes in through presenter callbacks such as renderFillData and
 * renderSetDefaultCity, and the user changes it by dragging the map, asking for the device
 * location, picking a city, or typing an address. Dragging the map triggers a delayed reverse
 * geocode that refreshes the popup. Closing the keyboard after typing an address asks the
 * presenter for a city marker that re-centres the map. The selection, the house point, the
 * geocoded city and district and a point-error flag are shared fields that the presenter reads
 * through getters. Saving compares the geocoded names with the chosen ones before calling
 * saveLocationInfo, and renderPublishStatus then opens the next step or returns the result.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.location;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.ui.utils.PixelUtil;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.specialhouse.utils.InputFilterUtils;
import com.velralio.android.specialhouse.utils.LocationManager;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.entity.housepublish.City;
import com.velralio.android.youfang.mvp.data.entity.housepublish.CityMarker;
import com.velralio.android.youfang.mvp.data.entity.housepublish.CityMarkerResponse;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HousePublishAreaListItem;
import com.velralio.android.youfang.mvp.data.repository.HousePublishRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.housepublish.HousePublishManagerInteractor;
import com.velralio.android.youfang.mvp.domain.repository.IHousePublishRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMapActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.PublishHouseLocationEntity;
import com.velralio.android.youfang.mvp.presentation.housepublish.fillinfo.FillInfoActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.selectcity.SelectCityActivity;
import com.velralio.android.youfang.mvp.utils.LandlordUtils;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;

import java.util.List;

/**
 * Acts as the view for LocationPresenter, as the listener for its own GeoCoder, and as the
 * callback target for the location permission request.
 */
public class LocationActivity extends BaseMapActivity<LocationPresenter>
                                      implements LocationView, OnGetGeoCoderResultListener,
    ElongPermissions.PermissionCallbacks {
    /**
     * Intent extra key under which renderPublishStatus returns the PublishHouseLocationEntity to
     * the caller when the house is not newly published.
     */
    public static final String EXTRA_KEY_LOCATION_INFO = "extra_key_location_info";
    private static final String PAGE_NAME = "youfangPositionPage";

    private static final String TAG = "LocationActivity";
    /**
     * Full-width comma that refreshCity puts between the city and area names in the city label.
     */
    private static final String SEPARATOR = "，";
    /**
     * Request code for SelectCityActivity; onActivityResult handles only this code.
     */
    private static final int ACTIVITY_SEARCH_CITY = 0;
    private static final int ACTIVITY_SEARCH_AREA = 1;
    private static final int OVERLAY_TYPE_TOUCH_LOCATION = 4;

    /**
     * Request code handed to ElongPermissions; the granted and denied callbacks here ignore it.
     */
    private static final int RC_LOCATION_PERM = 123;
    /**
     * Fine and coarse location permissions, which are checked and requested together before a
     * device location lookup.
     */
    private static final String[] LOCATION_AND_CONTACTS =
        {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 门牌号
     */
    @BindView(R.id.cet_doorNum)
    ClearableEditText etHouseDoorNum;
    /**
     * 定位城市
     */
    @BindView(R.id.house_location_city_tv)
    TextView tvHouseCity;

    /**
     * Locate button, hidden while a location request runs and shown again when its callback
     * arrives.
     */
    @BindView(R.id.locate_image)
    ImageView ivLocate;

    /**
     * Spinner shown in place of the locate button during a location request.
     */
    @BindView(R.id.locate_progressbar)
    ProgressBar pbLocating;

    /**
     * 街道详细地址
     */
    @BindView(R.id.cet_address)
    ClearableEditText cetHouseAddress;

    /**
     * Save button; startGeoSearch also posts its delayed search through this view's handler.
     */
    @BindView(R.id.save_tv)
    TextView tvSave;

    /**
     * 地址定位错误的dialog
     */
    ConfirmDialog geoErrorDialog;

    /**
     * Chosen city and area ids and names, shown by refreshCity and returned by the getters; each
     * reset here pairs areaId 0 with a null areaName to mean no area.
     */
    private long cityId;
    private long areaId;
    private String cityName;
    private String areaName;

    /**
     * House point passed to saveLocationInfo; renderInitMapView and every finished map move set
     * it, and it stays null until one of them runs.
     */
    private LatLng mHousePoint;
    protected Overlay mDestinationOverlay = null;
    /**
     * Reverse geocoder created in onCreate, reporting back to this activity and destroyed in
     * onDestroy.
     */
    private GeoCoder mGeoCoderSearch = null;

    /**
     * True while there is no usable house point: set for a (0, 0) coordinate or a failed marker
     * lookup, and cleared by a valid point or any finished map move.
     */
    private boolean newHousePointError = false;
    /**
     * City and district from the latest reverse geocode, which onSave compares with the chosen
     * city and area; a lookup that returns nothing leaves the old values.
     */
    private String geoCityName;
    private String geoAreaName;

    /**
     * Whichever of the address and door-number fields last gained focus; it is never cleared, so
     * onKeyboardHide reacts once either field has been focused.
     */
    private View currentFocusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before the listeners and filters below touch the bound fields.
        ButterKnife.bind(this);

        // Each text field records itself when it gains focus; losing focus does not reset the
        // value.
        cetHouseAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    currentFocusView = v;
                }
            }
        });
        etHouseDoorNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    currentFocusView = v;
                }
            }
        });
        zoomToLevel(16);
        // Door numbers go through the shared address character filter and are limited to 20
        // characters.
        etHouseDoorNum.setFilters(
            new InputFilter[] {InputFilterUtils.getAddressInputFilter(), new InputFilter.LengthFilter(20)});
        // Hands the launching intent to the presenter once the views are bound.
        mPresenter.initData(getIntent());
        //初始化地图我的位置
        updateMyLocationOverlay(false);

        //初始化GeoCoder
        mGeoCoderSearch = GeoCoder.newInstance();
        // Reverse geocode results come back to onGetReverseGeoCodeResult on this activity.
        mGeoCoderSearch.setOnGetGeoCodeResultListener(this);
    }

    @Override
    protected MapView getMapView() {
        return (MapView) findViewById(R.id.mapView);
    }

    /**
     * Draws the device position only when LocationManager reports a successful fix, using the
     * location cached in BDLocationManager; if needAnimateTo is set, the map also moves there.
     * Without a fix, nothing changes.
     */
    protected void updateMyLocationOverlay(boolean needAnimateTo) {
        if (LocationManager.isLocateSuccess(this)) {
            BDLocation location = BDLocationManager.getInstance().mCurrentLocation;
            // The direction is fixed at 100 instead of coming from a sensor, and the accuracy
            // circle uses the fix radius.
            MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();

            // The cast works only when the drawable resource is a bitmap; this icon replaces the
            // default location marker.
            BitmapDrawable bitmapDrawable =
                (BitmapDrawable) getResources().getDrawable(R.drawable.minsu_my_location);
            //设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
            mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true,
                BitmapDescriptorFactory.fromBitmap(bitmapDrawable.getBitmap())
            ));

            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);

            if (needAnimateTo) {
                animateToPoint(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        }
    }

    @Override
    protected int createLayoutId() {
        return R.layout.act_location;
    }

    @Override
    protected LocationPresenter createPresenter() {
        // Builds the dependencies by hand: a store factory feeds the shared repository instance,
        // the repository backs the interactor, and the interactor is given to the presenter.
        HousePublishStoreFactory cityStoreFactory = new HousePublishStoreFactory(this);
        IHousePublishRepository cityRepository =
            HousePublishRepositoryImpl.getInstance(this, cityStoreFactory);
        HousePublishManagerInteractor userManagerInteractor =
            new HousePublishManagerInteractor(cityRepository);
        return new LocationPresenter(userManagerInteractor);
    }

    /**
     * 点击顶端定位的按钮
     */
    @OnClick(R.id.locate_image)
    void onClickLocateImage() {
        // If both permissions are already held, the lookup starts at once; otherwise the result
        // comes back through onRequestPermissionsResult and then onPermissionsGranted or
        // onPermissionsDenied.
        if (ElongPermissions.hasPermissions(this, LOCATION_AND_CONTACTS)) {
            // Have permissions, do the thing!
            refreshLocation();
        } else {
            ElongPermissions.requestPermissions(this,
                getString(R.string.rationale_permission_request_location),
                RC_LOCATION_PERM, LOCATION_AND_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passing this as the callbacks sends the outcome to onPermissionsGranted or
        // onPermissionsDenied.
        ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Any grant starts the lookup, whatever the request code.
        refreshLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows the dialog that points to system settings; an ordinary
        // denial does nothing, so the user can tap locate again.
        if (ElongPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //弹出用户不允许定位的警告
            new AppSettingsDialog.Builder(this)
                .setRationale("您已关闭了定位 访问权限，为了保证功能的正确使用，请前往系统设置页面开启")
                .setTitle("应用需要授权")
                .setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog)
                .setNegativeButton(android.R.string.cancel)
                .setPositiveButton(android.R.string.ok)
                .build().show();
        }
    }

    public void getLocationLatLng() {
        // Asks the presenter for a city marker; the answer arrives in getCityMarkerResponse, which
        // either centres the map or shows the geocode error.
        mPresenter.getCityMarker();
    }

    public boolean isLocateSuccess(BDLocation location) {
        // A null location, or one with a coordinate of 1 or less, counts as a failure.
        return location != null && location.getLatitude() > 1 && location.getLongitude() > 1;
    }

    @Override
    public void refreshLocation() {
        refreshLocationImpl();
    }

    @Override
    public void refreshLocationImpl() {
        // Swaps the locate button for the spinner until the callback below restores it.
        ivLocate.setVisibility(View.INVISIBLE);
        pbLocating.setVisibility(View.VISIBLE);
        BDLocationManager.getInstance()
            .requestLocation(
                new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        ivLocate.setVisibility(View.VISIBLE);
                        pbLocating.setVisibility(View.GONE);
                        // A null location is handled as a network exception.
                        int errorType = BDLocation.TypeNetWorkException;
                        if (location != null) {
                            errorType = location.getLocType();
                            MsLog.d(TAG, "location" + "-" + "errorType:" + errorType + ";"
                                + "desc:" + location.getLocTypeDescription());
                        }
                        switch (errorType) {
                            case BDLocation.TypeNetWorkException:
                                //网络不通定位失败了
                                showNetworkError();
                                break;
                            case BDLocation.TypeGpsLocation:
                            case BDLocation.TypeNetWorkLocation:

                                // For a GPS or network fix, the presenter gets the coordinates and
                                // city name. The label then shows the city stored by LandlordUtils
                                // with the area cleared, and Long.parseLong needs that city's
                                // ItemId to be numeric.
                                mPresenter.getCityInfo(true, new LatLng(location.getLatitude(),
                                    location.getLongitude()), location.getCity(), "");
                                //让页面显示上次定位的城市
                                City city = LandlordUtils.getLocatedCity(LocationActivity.this);
                                cityId = Long.parseLong(city.ItemId);
                                cityName = city.Name;
                                areaId = 0;
                                areaName = null;
                                refreshCity();
                                BDLocation bdLocation = BDLocationManager.getInstance().getCurrentLocation();
                                if (bdLocation != null) {
                                    // Street and number come from the cached current location, and
                                    // the number is used only after a non-empty street. For
                                    // example, street "Main Rd" with number "12" gives "Main
                                    // Rd12", while a missing street leaves the field empty.
                                    String content = "";
                                    if (!TextUtils.isEmpty(bdLocation.getStreet())) {
                                        content = bdLocation.getStreet();
                                        if (!TextUtils.isEmpty(bdLocation.getStreetNumber())) {
                                            content += bdLocation.getStreetNumber();
                                        }
                                    }
                                    // With no city or area, the tag is one that real city and area
                                    // names do not match, so a later city reselection clears this
                                    // text.
                                    addressSetText(content, null, null);
                                } else {
                                    addressSetText(null, null, null);
                                }

                                // Moves the map to the device fix.
                                updateMyLocationOverlay(true);
                                break;

                            case 167://服务端定位失败
                                // This result goes to the permission-denied handler instead of the
                                // network error.
                                onPermissionsDenied(0, null);
                                break;
                            default:
                                //失败
                                break;
                        }
                        // Stops the location service, passing this listener, after every outcome,
                        // including the types that are ignored.
                        BDLocationManager.getInstance().stopLocationService(this);
                    }
                }, 0);
    }

    @OnClick(R.id.house_location_city)
    void onClickHouseCity() {
        // Opens the city picker, which returns the picked city and an optional area to
        // onActivityResult. The id string is never empty (an unset id gives "0"), so the city is
        // preselected whenever cityName is non-empty.
        Intent intentCity = new Intent(this, SelectCityActivity.class);
        String cityId = String.valueOf(getCityId());
        String cityName = getCityName();
        if (!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(cityName)) {
            City city = new City();
            city.ItemId = cityId;
            city.Name = cityName;
            intentCity.putExtra("key_selected_city", city);
        }
        startActivityForResult(intentCity, ACTIVITY_SEARCH_CITY);
    }

    @OnClick(R.id.save_tv)
    void onSave() {
        // Names match loosely: they count as the same when either contains the other, so a
        // geocoded "Springfield City" fits a chosen "Springfield". A city mismatch blocks saving,
        // an area mismatch only asks for confirmation, and a null on either side skips that check.
        if (geoCityName != null && cityName != null
            && !geoCityName.contains(cityName) && !cityName.contains(geoCityName)) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage("地图上的点与当前房源的城市/行政区不符，请重新选择后再保存")
                .setPositiveButton("知道了", null).create();
            alertDialog.show();
        } else if (geoAreaName != null && areaName != null
            && !geoAreaName.contains(areaName) && !areaName.contains(geoAreaName)) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage("地图上的点与当前房源的城市/行政区不符，请确认是否要保存当前位置")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming saves the current map point even though the area does not
                        // match.
                        getPresenter().saveLocationInfo(mHousePoint);
                    }
                }).setPositiveButton("取消", null).create();
            alertDialog.show();
        } else {
            // Saves the current map point as it stands; newHousePointError() reports whether that
            // point is usable.
            mPresenter.saveLocationInfo(mHousePoint);
        }

    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        // Goes straight to the parent's back handling.
        super.onBackPressed();
    }

    @Override
    public boolean newHousePointError() {
        return newHousePointError;
    }

    @Override
    public void renderFillData(long cityId, String mLocationCity, long areaId, String mLocationArea,
                               String mLocationAddressStreet, String mLocationAddressDoorNum,
                               double mLocationBaiduLat, double mLocationBaiduLon) {
        MsLog.d(TAG,
            "renderFillData;cityId:" + cityId + ";mLocationCity:" + mLocationCity
                + ";areaId:" + areaId + ";mLocationArea:" + mLocationArea
                + ";mLocationAddressStreet:" + mLocationAddressStreet
                + ";mLocationAddressDoorNum:" + mLocationAddressDoorNum
                + ";mLocationBaiduLat:" + mLocationBaiduLat
                + ";mLocationBaiduLon:" + mLocationBaiduLon);
        // Restores a saved location: the selection, the address tagged with its city and area (so
        // reselecting the same pair keeps it), the door number, and the map point.
        this.cityId = cityId;
        cityName = mLocationCity;
        this.areaId = areaId;
        areaName = mLocationArea;
        refreshCity();
        addressSetText(mLocationAddressStreet, mLocationCity, mLocationArea);
        etHouseDoorNum.setText(mLocationAddressDoorNum);
        renderInitMapView(mLocationBaiduLat, mLocationBaiduLon);
    }

    @Override
    public void renderSetDefaultCity(String cityId, String mLocationCity,
                                     String street, String streetNumber,
                                     double latitude, double longitude) {
        // Only the city changes, and any area set earlier stays; cityId must parse as a long.
        this.cityId = Long.parseLong(cityId);
        cityName = mLocationCity;
        refreshCity();
        // Street and number are joined without a separator, and each is skipped when empty; for
        // example, only the number "8" gives "8".
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(street)) {
            stringBuilder.append(street);
        }
        if (!TextUtils.isEmpty(streetNumber)) {
            stringBuilder.append(streetNumber);
        }
        String content = stringBuilder.toString();
        // The tag holds the city with no area, so addressSetTextNull clears this text on a later
        // reselection.
        addressSetText(content, mLocationCity, null);
        renderInitMapView(latitude, longitude);
    }

    @Override
    public void renderWhenReselectCityAndArea(City city, HousePublishAreaListItem currAreaItem) {
        // A missing area item resets the area to id 0 and no name; DataID must parse as a long.
        this.cityId = Long.parseLong(city.ItemId);
        cityName = city.Name;
        this.areaId = currAreaItem != null ? Long.parseLong(currAreaItem.DataID) : 0L;
        areaName = currAreaItem != null ? currAreaItem.DataName : null;
        refreshCity();
        // Keeps the typed address only when the city and area both match the pair it was tagged
        // with, then looks up a marker to move the map to the new selection.
        addressSetTextNull(city.Name, currAreaItem != null ? currAreaItem.DataName : null);
        getLocationLatLng();
    }

    @Override
    public void renderInitMapView(double latitude, double longitude) {
        MsLog.d(TAG, "renderInitMapView-latitude:" + latitude + ";longitude:" + longitude);
        // Exactly (0, 0) means no coordinate: the error flag is raised, and the earlier point and
        // map position stay as they were.
        if (0 == latitude && 0 == longitude) {
            newHousePointError = true;
        } else {
            newHousePointError = false;
            mHousePoint = new LatLng(latitude, longitude);
            animateToPoint(mHousePoint);
            // With an empty city and address, tapping this popup calls getCityInfo with blanks.
            showWindow(mHousePoint, "拖动地图调整房源位置", "", "");
        }
    }

    //地图弹窗的标题
    private TextView textView;

    /**
     * Replaces the map's info window with a new popup at latLng, offset 20 dp on the y axis;
     * tapping it asks the presenter for city info about that point with the given city and
     * address. The textView field is reassigned to each new popup's title.
     */
    private void showWindow(final LatLng latLng, String content, final String cityName, final String address) {
        // 定义用来显示地图上的覆盖物的资源
        View v = getLayoutInflater().inflate(R.layout.location_map_popinfo, null);
        textView = (TextView) v.findViewById(R.id.map_pop_title);
        textView.setText(content);
        // 弹窗的点击事件
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //根据该位置获取城市信息
                mPresenter.getCityInfo(false, latLng, cityName, address);
            }
        });
        InfoWindow mInfoWindow = new InfoWindow(v, latLng, PixelUtil.dp2px(-20, this));
        // 使InfoWindow生效
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 获取定位信息成功后，地址的显示
     *
     * @param latLng
     * @param cityId
     */
    @Override
    public void renderMapAddress(LatLng latLng, String cityId, String cityName, String address) {
        // Applies the city found for a map point: the area resets, the address becomes the found
        // text with no city tag, and the door number is cleared. cityId must parse as a long.
        this.cityId = Long.parseLong(cityId);
        this.cityName = cityName;
        this.areaId = 0L;
        this.areaName = null;
        refreshCity();
        addressSetText(address, null, null);
        etHouseDoorNum.setText("");
    }

    @Override
    public void renderLocationCity() {
        //让页面显示上次定位的城市
        City city = LandlordUtils.getLocatedCity(LocationActivity.this);
        // Same reset as after a device fix: the last located city with no area; ItemId must be
        // numeric.
        this.cityId = Long.parseLong(city.ItemId);
        cityName = city.Name;
        areaId = 0;
        areaName = null;
        refreshCity();
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        super.onMapStatusChangeFinish(mapStatus);
        MsLog.d(TAG, "onMapStatusChangeFinish");
        // A finished drag or zoom makes the new centre the house point and clears any earlier
        // point error before it is reverse geocoded.
        newHousePointError = false;
        mHousePoint = mapStatus.target;
        startGeoSearch();
    }

    /**
     * Waits 500 ms before reverse geocoding, and the request reads mHousePoint when it runs, so it
     * uses the latest centre. Earlier posts are not cancelled, so each quick move sends its own
     * request. The guard skips the search once the activity is finishing or destroyed.
     */
    private void startGeoSearch() {
        if (tvSave != null) {
            tvSave.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed() && mGeoCoderSearch != null) {
                        mGeoCoderSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mHousePoint));
                    }
                }
            }, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the geocoder after super.onDestroy; the delayed search checks isDestroyed, so
        // it does not reach the geocoder afterwards.
        mGeoCoderSearch.destroy();
    }

    @Override
    public void renderPublishStatus(PublishHouseLocationEntity outerLocationEntity,
                                    boolean isNewPublish, long id) {
        // A new listing moves on to FillInfoActivity with its id while this screen stays open; an
        // existing one returns the entity under EXTRA_KEY_LOCATION_INFO and closes.
        if (isNewPublish) {
            Intent intent = new Intent(this, FillInfoActivity.class);
            intent.putExtra("houseId", id);
            intent.putExtra("isNewHouse", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_KEY_LOCATION_INFO, outerLocationEntity);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public long getCityId() {
        return cityId;
    }

    @Override
    public String getCityName() {
        return cityName;
    }

    @Override
    public String getAreaName() {
        return areaName;
    }

    @Override
    public long getAreaId() {
        return areaId;
    }

    @Override
    public String getAddress() {
        // Both text getters trim surrounding whitespace.
        return cetHouseAddress.getText().toString().trim();
    }

    @Override
    public String getDoorNumber() {
        return etHouseDoorNum.getText().toString().trim();
    }

    @Override
    public HousePublishAreaListItem getCurrentAreaItem() {
        // Builds a new area item from the fields on each call; with no area it carries id "0" and
        // a null name.
        String areaName = getAreaName();
        String areaId = String.valueOf(getAreaId());
        HousePublishAreaListItem housePublishAreaListItem = new HousePublishAreaListItem();
        housePublishAreaListItem.DataID = areaId;
        housePublishAreaListItem.DataName = areaName;
        return housePublishAreaListItem;
    }

    @Override
    public void onSaveClickWithInfoChange() {
        // Closes through the parent's back handling.
        super.onBackPressed();
    }

    private void ensureDialog() {
    }

    @Override
    public void showDialogWhenSelectBeijing() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are read, and the data intent is expected to be present; the area extra
        // may be missing, which renderWhenReselectCityAndArea treats as no area.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ACTIVITY_SEARCH_CITY: {

                    City city = (City) data.getSerializableExtra("key_selected_city");
                    HousePublishAreaListItem currAreaItem = (HousePublishAreaListItem) data.getSerializableExtra(
                            "key_selected_area");
                    renderWhenReselectCityAndArea(city, currAreaItem);
                    break;
                }
                default:
                    break;
            }

        }
    }

    private void ensureGeoSearchErrorDialog() {
        // Built the first time it is needed and reused after that.
        if (geoErrorDialog == null) {
            geoErrorDialog = new ConfirmDialog.Builder(this)
                .setMessage("输入的详细地址无法定位到地图上的位置，请拖动地图光标手工定位")
                .setPositiveRecommend(true)
                .setPositiveButton("确定", null)
                .create();
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        MsLog.d(TAG, "onGetGeoCodeResult:" + result);
        // A failed forward geocode shows the error dialog and flags the point; a successful one
        // centres the map on the returned coordinates.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            showAddressMarkerError();
        } else {
            renderInitMapView(result.getLocation().latitude, result.getLocation().longitude);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // An unfinished key check still shows a popup, titled with the chosen city and carrying no
        // city or address.
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.PERMISSION_UNFINISHED) {
            //授权失败
            showWindow(mHousePoint, cityName, "", "");
        } else if (reverseGeoCodeResult != null && reverseGeoCodeResult.getAddressDetail() != null) {
            // Only the city and district are kept, for onSave; the POI text below is built just
            // for the log.
            ReverseGeoCodeResult.AddressComponent component = reverseGeoCodeResult.getAddressDetail();
            String city = component.city;
            String district = component.district;
            String street = component.street;
            String streetNumber = component.streetNumber;
            List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
            StringBuilder poiInfoName = new StringBuilder();
            if (poiList != null && poiList.size() > 0) {
                int size = poiList.size();
                for (int i = 0; i < size; i++) {
                    PoiInfo poiInfo = poiList.get(i);
                    if (poiInfo != null) {
                        poiInfoName.append("\n");
                        poiInfoName.append(poiInfo.address);
                        poiInfoName.append("--");
                        poiInfoName.append(poiInfo.name);
                        poiInfoName.append("\n");
                    }
                }
            }
            MsLog.d(TAG, "reverseGeoCodeResult:" + "city:" + city + ";district:" + district
                + ";street:" + street + ";streetNumber:" + streetNumber + ";poiInfoName:" + poiInfoName.toString());
            geoCityName = city;
            geoAreaName = district;
            // The popup title joins city, district, street and number without separators, and its
            // tap passes the city plus the street and number; a null result or one without address
            // detail changes nothing.
            showWindow(reverseGeoCodeResult.getLocation(), city + district + street + streetNumber,
                city, street + streetNumber);
        }
    }

    @Override
    public void getCityMarkerResponse(CityMarkerResponse cityMarkerResponse) {
        MsLog.d(TAG, "CityMarkerResponse:" + cityMarkerResponse);
        // A null response or an empty list shows the error. Otherwise only the first marker
        // counts, and a null marker or location is ignored, which leaves the error flag as it was.
        if (cityMarkerResponse != null) {
            List<CityMarker> cityMarkerList = cityMarkerResponse.result;
            if (CollectionUtil.isEmpty(cityMarkerList)) {
                showAddressMarkerError();
            } else {
                CityMarker cityMarker = cityMarkerList.get(0);
                if (cityMarker != null && cityMarker.location != null) {
                    renderInitMapView(cityMarker.location.lat, cityMarker.location.lng);
                }
            }
        } else {
            showAddressMarkerError();
        }
    }

    private void showAddressMarkerError() {
        // Raises the point error flag, which a later valid point or map move clears.
        ensureGeoSearchErrorDialog();
        geoErrorDialog.show();
        newHousePointError = true;
    }

    private void refreshCity() {
        // The label shows the city alone, or the city, separator and area; city "A" with area "B"
        // gives "A，B". With no city the label is cleared, even if an area is set.
        if (!TextUtils.isEmpty(cityName)) {
            tvHouseCity.setText(cityName);
            if (!TextUtils.isEmpty(areaName)) {
                tvHouseCity.append(SEPARATOR);
                tvHouseCity.append(areaName);
            }
        } else {
            tvHouseCity.setText(null);
        }
    }

    public void addressSetTextNull(String city, String area) {
        // Clears the address unless both names are non-empty and their concatenation equals the
        // tag stored by addressSetText; a tag of "AB" is kept for city "A" and area "B", but
        // cleared for city "A" and area "C".
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(area) || !(city + area).equals(cetHouseAddress.getTag())) {
            addressSetText(null, null, null);
        }
    }

    public void addressSetText(String content, String city, String area) {
        // The tag is city plus area joined by Java string concatenation, so a null part becomes
        // the text "null"; the cursor moves to the end only when the content is not null.
        cetHouseAddress.setTag(city + area);
        cetHouseAddress.setText(content);
        if (content != null) {
            cetHouseAddress.setSelection(content.length());
        }

    }

    @Override
    protected void onKeyboardShow(int height) {
        MsLog.d(TAG, "onKeyboardShow");
    }

    @Override
    protected void onKeyboardHide() {
        MsLog.d(TAG, "onKeyboardHide");
        // When the keyboard closes after either field was focused and the address is not blank, a
        // marker lookup runs to move the map.
        if (currentFocusView == cetHouseAddress || currentFocusView == etHouseDoorNum) {
            if (!TextUtils.isEmpty(getAddress())) {
                getLocationLatLng();
            }
        }
    }
}
