/*
 * Wraps one ad slot: the constructor picks a concrete IAdView for the AdViewTypeEnum and routes
 * that view's click and show callbacks back here. Clicks open the ad URL, and both clicks and
 * shows fire tracking GET requests on a background thread. show(), refresh() and reTry() build a
 * NewAdRequest from the city, position, location and device ids. On success, the stored styling
 * fields are pushed into the concrete view, which is then shown. Delay, indicator, logo and text
 * options are therefore read only when a response arrives, while margin, radius, background, size
 * and listener setters reach the view at call time.
 */
package com.velralio.advertisement.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.velralio.advertisement.R;
import com.velralio.advertisement.api.AdvertisementApi;
import com.velralio.advertisement.entity.AdEntity;
import com.velralio.advertisement.entity.AdViewTypeEnum;
import com.velralio.advertisement.interfaces.IAdInnerListener;
import com.velralio.advertisement.interfaces.IAdListener;
import com.velralio.advertisement.interfaces.IAdView;
import com.velralio.advertisement.request.NewAdRequest;
import com.velralio.advertisement.response.NewAdResponse;
import com.velralio.advertisement.utils.AdDeviceIdUtils;
import com.velralio.advertisement.utils.AdPrifUtil;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.base.utils.async.Action;
import com.velralio.base.utils.async.ThreadUtil;
import com.velralio.common.http.ElongHttpClient;
import com.velralio.common.http.ElongReponseCallBack;
import com.velralio.common.route.ExtRouteCenter;
import com.velralio.common.route.interfaces.IntentInsert;
import com.velralio.common.view.bangscreen.NotchManage;
import com.velralio.utils.BDLocationManager;
import com.google.gson.Gson;

import java.util.List;

/**
 * 广告对外展示类 所有展示的广告都是有此类展现出来，然后有用户进行相关数据配置 设置类型必须传递
 */
public class AdCommonView {

	/**
	 * Held as a Context; it is cast to Activity only after an instanceof check, both for notch
	 * detection and for the destroyed-page check.
	 */
	private Context activity;
	//由用户设置
	private String cityId;
	private String positionId;
	/**
	 * Decides which concrete view initData creates, which setters onSuccess applies, and the
	 * splash-only paths in onAdClick and show().
	 */
	private AdViewTypeEnum viewType;

	private String bottomLogoUrl;
	/**
	 * Stays 0 until setDelayTime is called; after that it is at least 2000 ms. It is handed to
	 * banner and insert views in onSuccess.
	 */
	private int delayTime;
	/**
	 * Read only by show() for the splash view; it is set through setAdEntity, not by the network
	 * response.
	 */
	private AdEntity adEntity;
	//广告真正显示的view
	private IAdView currentView;

	//---------------------内部class显示，由用户配置的参数-----------------
	//icon图片一种是传递res，一种是传递bitmap
	private Bitmap adLogoBitmap;
	/**
	 * Stays 0 until setAdLogoRes is called, and that setter turns 0 into the default logo
	 * drawable.
	 */
	private int adLogoRes;
	private boolean adLogoShow = true;

	private boolean arrowShow = true;//右边icon图标显示
	private boolean leftLogoShow = true;
	private Bitmap leftLogoBitmap;
	private int leftLogoRes;
	private Bitmap rightArrowBitmap;
	private int rightArrowRes;
	private int contentTextColor;
	/**
	 * Starts at 12, and setContentTextSize never lets it drop below 12.
	 */
	private int contentTextSize = 12;
	/**
	 * Becomes true on the first non-error response and is never reset, so reTry, bannerStart and
	 * insertStart stop refetching after that.
	 */
	private boolean loadSuc = false;

	/**
	 * -1 means "not set"; AdInsertView only applies indicator colours that differ from -1.
	 */
	private int mIndicatorSelected = -1;
	private int mIndicatorUnselected = -1;

	/**
	 * 构造函数
	 *
	 * @param activity
	 * @param cityId
	 * @param positionId
	 * @param viewType
	 */
	public AdCommonView(Activity activity, String cityId, String positionId, AdViewTypeEnum viewType) {
		this.activity = activity;
		this.cityId = cityId;
		this.positionId = positionId;
		this.viewType = viewType;

		// currentView must exist before any forwarding setter such as setAdListener or setMargins
		// is called, so it is built in the constructor.
		initData();
	}

	public AdCommonView(Context activity, String cityId, String positionId, AdViewTypeEnum viewType) {
		this.activity = activity;
		this.cityId = cityId;
		this.positionId = positionId;
		this.viewType = viewType;

		// Same as the Activity constructor; a non-Activity context skips notch detection and the
		// destroyed-page check.
		initData();
	}

	/**
	 * Maps each enum value to its view; any value without a case gets an EmptyView. The inner
	 * listener registered here is how every concrete view reports clicks and impressions back to
	 * this class.
	 */
	private void initData() {
		switch (viewType) {
			case AD_TYPE_4_BANNER:
				currentView = new AdBannerView(activity);
				break;
			case AD_TYPE_4_STARTPICTURE:
				currentView = new AdSplashView(activity);
				break;
			case AD_TYPE_4_BULLETSCREEN:
				currentView = new AdBulletView(activity);
				break;
			case AD_TYPE_4_NATIVE:
				currentView = new AdNativeView(activity);
				break;
			case AD_TYPE_4_INSERTSCREEN:
				currentView = new AdInsertView(activity);
				break;
			case AD_TYPE_4_GENERALOPERATION:
				currentView = new AdViewForInternalHotel(activity);
				break;
			case AD_TYPE_4_TEXTLINK:
				currentView = new AdViewForInternationalHotel(activity);
				break;
			default:
				currentView = new EmptyView(activity);
				break;
		}
		currentView.setAdInnerListener(new IAdInnerListener() {
			@Override
			public void onAdClick(final AdEntity entity, String saviorKey) {
				AdCommonView.this.onAdClick(entity, saviorKey);

			}


			@Override
			public void onShow(final AdEntity entity, String saviorKey) {
				AdCommonView.this.onAdShow(entity, saviorKey);
			}
		});
	}


	public void onAdClick(final AdEntity entity, String saviorKey) {
		// Splash clicks go through the routing call that lets an IntentInsert add the ad name as a
		// "title" extra; every other type uses the plain routing call.
		if (viewType == AdViewTypeEnum.AD_TYPE_4_STARTPICTURE) {
			ExtRouteCenter.applyURL(activity, entity.adUrl, new IntentInsert() {

				@Override
				public void onIntent(Intent intent) {
					intent.putExtra("title", entity.advertisementName);
				}
			}, true, 0);
		} else {
			ExtRouteCenter.applyURL(activity, entity.adUrl);
		}

		// Tracking runs on a worker thread after navigation has started, so the network calls do
		// not block the UI.
		ThreadUtil.execute(new Action() {
			@Override
			public void runs() {
				//多个点击监测地址以^^分隔
				if (entity.clickUrl != null && entity.clickUrl.contains("^^")) {
					// For example, "a^^b" yields two requests, one to a and one to b. A null
					// clickUrl falls through to the else branch, where dongFengRequest skips it
					// because it is empty.
					String[] str = entity.clickUrl.split("\\^\\^");
					for (int i = 0; i < str.length; i++) {
						dongFengRequest(str[i]);
					}
				} else {
					dongFengRequest(entity.clickUrl);
				}
			}
		});
	}

	public void onAdShow(final AdEntity entity, String saviorKey) {

		ThreadUtil.execute(new Action() {
			@Override
			public void runs() {
				//多个展示监测地址以^^分隔
				if (entity.impressionUrl != null && entity.impressionUrl.contains("^^")) {
					String[] str = entity.impressionUrl.split("\\^\\^");
					for (int i = 0; i < str.length; i++) {
						dongFengRequest(str[i]);
					}
				} else {
					dongFengRequest(entity.impressionUrl);
				}

			}
		});
	}


	/**
	 * Replaces the "__IMEI__" placeholder with the device value and sends a GET. Nothing is sent
	 * when either the URL or the device value is empty.
	 */
	private void dongFengRequest(String url) {
		/*替换url中的点击或展示地址*/
		String imei = DeviceInfoUtil.getIMEI(activity);
		if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(imei)) {
			String imUrl = url.replace("__IMEI__", imei);
			ElongHttpClient.requestGet(imUrl);
		}
	}

	/**
	 * 获取当前view
	 * @return
	 */
	public View getShowView() {
		return currentView.getShowView();
	}

	/**
	 * Sends the ad request asynchronously; all handling of the result happens in onSuccess, and
	 * errors are ignored.
	 */
	private void getNewAd() {

		NewAdRequest adRequest = new NewAdRequest();
		adRequest.cityId = cityId;
		adRequest.positionId = positionId;
		adRequest.country = BDLocationManager.getInstance().mCountryName;
		adRequest.province = BDLocationManager.getInstance().getProvinceName();
		adRequest.city = BDLocationManager.getInstance().getCityName();
		adRequest.adid = AdDeviceIdUtils.getAndroidId(activity);
		adRequest.mac = AdDeviceIdUtils.getMacAddress(activity);
		// The instanceof test short-circuits, so a plain Context never reaches the Activity cast;
		// immersionType is set only for notched screens.
		Boolean isNotch = activity instanceof Activity && NotchManage.getInstance().getNotch((Activity) activity);
		if (isNotch) {
			adRequest.immersionType = "2";
		}

		adRequest.setHusky(AdvertisementApi.getNewAd);
		ElongHttpClient.requestHttp(adRequest, NewAdResponse.class, new ElongReponseCallBack<NewAdResponse>() {
			@Override
			public void onSuccess(NewAdResponse response) {

				//如果系统回收掉页面，此时不再处理返回结果
				if (currentView == null || activity == null || (activity instanceof Activity && ((Activity) activity).isDestroyed())) {
					return;
				}

				// loadSuc is set for any non-error response, even one whose ads list is null or
				// empty.
				if (response != null && !response.isIsError()) {
					loadSuc = true;
					List<AdEntity> adEntities = response.ads;
					if (null != currentView && null != adEntities) {
						switch (viewType) {
							case AD_TYPE_4_BANNER:
								((AdBannerView) currentView).setAdEntities(adEntities);
								((AdBannerView) currentView).setDelayTime(delayTime);
								((AdBannerView) currentView).setIndicatorSelected(mIndicatorSelected);
								((AdBannerView) currentView).setmIndicatorUnselected(mIndicatorUnselected);
								break;
							case AD_TYPE_4_STARTPICTURE:
								//开屏广告只缓存，不立即显示
								if (adEntities.size() > 0) {
									AdEntity adEntity = adEntities.get(0);
									if(null != adEntity){
										AdPrifUtil.saveString("ad_splash_entity", new Gson().toJson(adEntity));
									}
								}
								return;
							case AD_TYPE_4_BULLETSCREEN:
								// The bullet view receives only the first entity of the list.
								if (adEntities.size() > 0) {
									AdEntity adEntity = adEntities.get(0);
									if(null != adEntity){
										((AdBulletView)currentView).setAdEntity(adEntity);
									}
								}
								break;
							case AD_TYPE_4_NATIVE:
								// Native views are fed only a non-empty list, whereas banner and
								// insert views receive the list even when it is empty.
								if (adEntities.size() > 0) {
									((AdNativeView) currentView).setAdEntities(adEntities);
								}

								break;
							case AD_TYPE_4_INSERTSCREEN:
								((AdInsertView) currentView).setAdEntities(adEntities);
								((AdInsertView) currentView).setDelayTime(delayTime);
								((AdInsertView) currentView).setIndicatorSelected(mIndicatorSelected);
								((AdInsertView) currentView).setmIndicatorUnselected(mIndicatorUnselected);
								break;
							case AD_TYPE_4_GENERALOPERATION:
								((AdViewForInternalHotel) currentView).setAdEntities(adEntities);
								((AdViewForInternalHotel) currentView).setAdLogoShow(adLogoShow);
								((AdViewForInternalHotel) currentView).setAdLogoBitmap(adLogoBitmap);
								((AdViewForInternalHotel) currentView).setAdLogoRes(adLogoRes);
								break;
							case AD_TYPE_4_TEXTLINK:
								((AdViewForInternationalHotel) currentView).setAdEntities(adEntities);
								((AdViewForInternationalHotel) currentView).setLeftLogoBitmap(leftLogoBitmap);
								((AdViewForInternationalHotel) currentView).setLeftLogoRes(leftLogoRes);
								((AdViewForInternationalHotel) currentView).setRightArrowBitmap(rightArrowBitmap);
								((AdViewForInternationalHotel) currentView).setRightArrowRes(rightArrowRes);
								((AdViewForInternationalHotel) currentView).setContentTextColor(contentTextColor);
								((AdViewForInternationalHotel) currentView).setContentTextSize(contentTextSize);
								((AdViewForInternationalHotel) currentView).setLeftLogoShow(leftLogoShow);
								((AdViewForInternationalHotel) currentView).setArrowShow(arrowShow);

								break;
							default:
								break;
						}
						// Called after every setter above, so the view renders with the configured
						// values.
						currentView.show();
					}
				}
			}

			@Override
			public void onError(String message) {
			}
		});
	}

	public void setDelayTime(int delayTime) {
		// Clamps to a minimum of 2000 ms: 1500 becomes 2000, and 5000 stays 5000.
		this.delayTime = delayTime < 2000 ? 2000 : delayTime;
	}

	public void setBottomLogo(String url) {
		this.bottomLogoUrl = url;
	}

	public void setAdListener(IAdListener adListener) {
		if (null != currentView) {
			currentView.setAdListener(adListener);
		}
	}

	/**
	 * 显示广告
	 */
	public void show() {
		// The splash view shows immediately with the preset entity; then every type triggers a
		// fetch.
		if (currentView != null) {
			switch (viewType) {
				case AD_TYPE_4_STARTPICTURE:
					((AdSplashView) currentView).setAdEntity(adEntity);
					((AdSplashView) currentView).setBottomLogo(bottomLogoUrl);
					currentView.show();
					break;
				default:
					break;
			}
			getNewAd();
		}
	}

	/**
	 * Fetches again only if no request has succeeded yet.
	 */
	public void reTry() {
		if (!loadSuc) {
			getNewAd();
		}
	}

	/**
	 * Unlike reTry, this fetches again even after an earlier success.
	 */
	public void refresh() {
		if (currentView != null) {
			getNewAd();
		}
	}

	public void setAdLogoRes(int adLogoRes) {
		// 0 selects the bundled advertise logo.
		this.adLogoRes = adLogoRes == 0 ? R.drawable.icon_advertise_logo : adLogoRes;

	}

	public void setAdLogoBitmap(Bitmap adLogoBitmap) {
		this.adLogoBitmap = adLogoBitmap;
	}

	public void setAdLogoShow(boolean adLogoShow) {
		this.adLogoShow = adLogoShow;
	}

	//-----------------------------开屏广告专用
	public void setAdEntity(AdEntity adEntity) {
		this.adEntity = adEntity;
	}

	//-----------------------------Web国际站专用
	public void setLeftLogoRes(int leftLogoRes) {
		this.leftLogoRes = leftLogoRes;
	}

	public void setLeftLogoBitmap(Bitmap leftLogoBitmap) {
		this.leftLogoBitmap = leftLogoBitmap;
	}

	public void setRightArrowRes(int rightArrowRes) {
		// 0 selects the bundled right-arrow icon.
		this.rightArrowRes = rightArrowRes == 0 ? R.drawable.icon_arrow_right : rightArrowRes;
	}

	public void setRightArrowBitmap(Bitmap rightArrowBitmap) {
		this.rightArrowBitmap = rightArrowBitmap;
	}

	public void setArrowShow(boolean arrowShow) {
		this.arrowShow = arrowShow;
	}

	public void setLeftLogoShow(boolean leftLogoShow) {
		this.leftLogoShow = leftLogoShow;
	}

	public void setContentTextColor(int contentTextColor) {
		this.contentTextColor = contentTextColor;
	}

	public void setContentTextSize(int contentTextSize) {
		// Values up to 12 become 12; for example, 10 becomes 12 and 14 stays 14.
		this.contentTextSize = contentTextSize <= 12 ? 12 : contentTextSize;
	}

	//----------------------------banner内部专用
	public void bannerStart() {
		// Before any successful load there is nothing to play, so this only retries the fetch and
		// does not start the carousel.
		if (!loadSuc) {
			reTry();
			return;
		}
		if (currentView != null) {
			if (currentView instanceof AdBannerView) {
				((AdBannerView) currentView).start();
			}
		}
	}

	public void bannerStop() {
		if (currentView != null) {
			if (currentView instanceof AdBannerView) {
				((AdBannerView) currentView).stop();
			}
		}
	}

	//----------------------------insert内部专用
	public void insertStart() {
		// Same rule as bannerStart, applied to the insert view.
		if (!loadSuc) {
			reTry();
			return;
		}
		if (currentView != null) {

			if (currentView instanceof AdInsertView) {
				((AdInsertView) currentView).start();
			}
		}
	}

	public void insertStop() {
		if (currentView != null) {
			if (currentView instanceof AdInsertView) {
				((AdInsertView) currentView).stop();
			}
		}
	}

	/**
	 * 设置上下左右的边距
	 *
	 * @param leftMargin
	 * @param topMargin
	 * @param rightMargin
	 * @param bottomMargin
	 */
	public void setMargins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
		if (currentView != null) {
			currentView.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
		}
	}

	public void setIndicatorSelected(int color) {
		mIndicatorSelected = color;
	}

	public void setmIndicatorUnselected(int color) {
		mIndicatorUnselected = color;
	}

	public void setRadius(int radius) {
		if (currentView != null) {
			currentView.setRadius(radius);
		}

	}

	public void setBgColor(int color) {
		if (currentView != null) {
			currentView.setBgColor(color);
		}
	}

	public void setWidthAndHeight(int width, int height) {

		if (currentView != null) {
			currentView.setWidthAndHeight(width, height);
		}
	}

	public void setIndcatorFromBottom(int space) {
		if (currentView != null) {
			if (currentView instanceof AdBannerView) {
				((AdBannerView) currentView).setIndcatorFromBottom(space);
			}
		}
	}

	public void hidden() {
		if (currentView != null) {
			// Only native views can be hidden; for other types this is a no-op.
			if (currentView instanceof AdNativeView) {
				((AdNativeView) currentView).hidden(View.GONE);
			}
		}
	}


}
