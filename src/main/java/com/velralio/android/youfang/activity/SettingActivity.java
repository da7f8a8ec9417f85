/*
 * Settings screen with a push on/off row, image disk cache clearing, app sharing, about, contact
 * and update entries. During setup it sends one getKey request for the service number, and that
 * reply can also carry version info. The version info decides hasNewVersion and the new-version
 * badge, which then lets the update row open a dialog instead of a "no update" toast. Switch
 * changes go through PushSwitchChangedListener to requestPushSwitch and setPushService.
 * pushEnabled is flipped and saved only when the server reply is not handled as a failure.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.ApartmentApplication;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.response.GetMapiVersionInfoResp;
import com.velralio.android.youfang.request.SetPushServiceOnOrOff;
import com.velralio.android.youfang.share.ShareHelper;
import com.velralio.android.youfang.ui.SlipSwitchButton;
import com.velralio.android.youfang.utils.ActivityUtil;
import com.velralio.android.youfang.utils.CityIdResolver;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 应用设置页
 *
 */
public class SettingActivity extends BaseVolleyActivity<IResponse<?>> {
	/**
	 * Shown and disabled together while a cache clear is in progress.
	 */
	ProgressBar clearCacheProgress;
	TextView clearCacheButton;
	private LinearLayout pushSwitchBar;
	private View pushDivider;
	private SlipSwitchButton pushSwitch;
	/**
	 * Copy of the stored push setting. It is flipped on each successful reply rather than read
	 * back from the switch, so it assumes one reply for each toggle.
	 */
	private boolean pushEnabled;
	private LinearLayout updateLayout;
	private ImageView newVersionIcon;
	/**
	 * Stays null until a getKey reply with version info has been parsed.
	 */
	private GetMapiVersionInfoResp versionInfo;

	private TextView aboutButton;
	private TextView recommendButton, contactUsButton;
	boolean initialized = false;
	/**
	 * Runs the delayed cache-clear follow-up; its pending callbacks are removed in onDestroy.
	 */
	private Handler handler = new Handler();

	/**
	 * 有新版本则为true
	 * 没新版本则为false，默认为无新版本
	 */
	private boolean hasNewVersion = false;

	/**
	 * 供推送开关监听器调用
	 */
	static void requestPushSwitch(SettingActivity activity, boolean isOff) {
		// isOff true asks the server to turn push off.
		activity.setPushService(isOff);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.act_setting);
		setHeaderTitle(R.string.title_setting);
		clearCacheProgress = (ProgressBar) findViewById(R.id.pb_clear_cache);
		pushEnabled = ActivityUtil.isPushEnabled(this);
		pushSwitchBar = (LinearLayout) findViewById(R.id.ll_push_switch_bar);
		pushDivider = findViewById(R.id.v_devider_1);
		pushSwitchBar.setOnClickListener(this);
		pushSwitch = (SlipSwitchButton) findViewById(R.id.switch_button);
		// The push row appears only when logged in, since setPushService sends the current user
		// id.
		if (Account.getInstance().isLogin()) {
			pushSwitchBar.setVisibility(View.VISIBLE);
			pushDivider.setVisibility(View.VISIBLE);
		} else {
			pushSwitchBar.setVisibility(View.GONE);
			pushDivider.setVisibility(View.GONE);
		}

		// The saved state is set before the listener is attached, so this starting value is not
		// sent to it.
		pushSwitch.setChecked(pushEnabled);
		pushSwitch.setOnChangedListener(new PushSwitchChangedListener(this));

		recommendButton = (TextView) findViewById(R.id.tv_recommend_to_friends);
		clearCacheButton = (TextView) findViewById(R.id.tv_clear_image_cache);
		contactUsButton = (TextView) findViewById(R.id.tv_contact_us);
		updateLayout = (LinearLayout) findViewById(R.id.ll_update);
		newVersionIcon = (ImageView) findViewById(R.id.iv_new_version);
		aboutButton = (TextView) findViewById(R.id.tv_about);

		recommendButton.setOnClickListener(this);
		clearCacheButton.setOnClickListener(this);
		contactUsButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		initialized = true;
		// The reply to this request is also where version info arrives; see the getKey branch of
		// onTaskPost.
		loadServiceNumber();

	}

	public void loadServiceNumber() {
        JSONObject obj = new JSONObject();
        // Uses requestWithOption with a raw JSON parameter instead of a request object.
        obj.put("keyName", "custom_service_number");
        RequestOption options = new RequestOption();
        options.setJsonParam(obj);
        requestWithOption(options, ApartmentAPI.getKey, StringResponse.class);
	}

	private void setPushService(boolean isOff) {
		SetPushServiceOnOrOff req = new SetPushServiceOnOrOff();
		req.uid = Account.getInstance().getUserId();
		// Sent as a byte: 1 for off, 0 for on.
		req.isoff = isOff ? (byte) 1 : (byte) 0;
		request(req, ApartmentAPI.setPushServiceOnOrOff, StringResponse.class, true);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Null views and repeated clicks stop here, after the trace event but before the base
		// class handles the click.
		if (v == null || isRepeatedClick()) {
			return;
		}
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_push_switch_bar:
			// Tapping the row flips the switch, and the change listener then sends the push
			// request.
			pushSwitch.setChecked(!pushSwitch.isChecked());
			break;
		case R.id.tv_recommend_to_friends:
			shareApp();
			break;
		case R.id.tv_clear_image_cache:
			clearCacheButton.setEnabled(false);
			clearCacheProgress.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().clearDiskCache();
			// The follow-up runs after a fixed 1000 ms, not when clearing actually finishes.
			handler.postDelayed(new ClearCacheRunnable(this), 1000L);
			break;
		case R.id.tv_about:
			startActivity(new Intent(this, AboutAppActivity.class));
			break;
		case R.id.ll_update:
			showUpdateDialog();
			break;
		case R.id.tv_contact_us:
			startActivity(new Intent(this, ContactUsActivity.class));
			break;

		default:
			break;
		}
	}

	private void showUpdateDialog() {
		// Both checks are needed because versionInfo can be set while hasNewVersion is false.
		if (hasNewVersion && versionInfo != null) {
			String downloadUrl = versionInfo.downloadUrl;
			String currentVersion = versionInfo.currentVersion;
			List<String> whatsNews = versionInfo.whatsNews;
			StringBuffer whatsNew = new StringBuffer();
			if (whatsNews != null) {
				for (int i = 0, count = whatsNews.size(); i < count; i++) {
					// Entries are joined with no separator, so ["a", "b"] becomes "ab".
					whatsNew.append(whatsNews.get(i));
				}
			}
			UpdateDialogUtil.show(this, currentVersion, whatsNew.toString(), downloadUrl);
		} else {
			Toast.makeText(this, getText(R.string.update_not_need), Toast.LENGTH_SHORT).show();
		}

	}

	// 和服务器交互的方法写在这里
	@Override
	public void onTaskPost(RequestTask requestTask, IResponse<?> response) {
		super.onTaskPost(requestTask, response);
		JSONObject jsonObject = null;
		try {
			// Only JSONException is caught; a null object still reaches handleResponse in the push
			// branch.
			jsonObject = JSONObject.parseObject(((StringResponse) response).getContent());
		} catch (JSONException e) {
			jsonObject = null;
		}
		ApartmentAPI api = (ApartmentAPI) requestTask.getRequestOption().getHusky();
		switch (api) {
		case setPushServiceOnOrOff:
			// On failure the toast shows and the saved flag stays as it was, even though the
			// switch has already moved.
			if (handleResponse(requestTask, jsonObject)) {
				Toast.makeText(this, "开关失败", Toast.LENGTH_SHORT).show();
				return;
			} else {
				pushEnabled = !pushEnabled;
				ActivityUtil.setPushEnabled(this, pushEnabled);
			}
			break;
		case getKey:
			// With no usable reply, neither the service number nor the version badge changes.
			if (jsonObject == null) {
				break;
			}
			if (jsonObject.containsKey("keyValue")) {
				ActivityUtil.saveServiceNumber(this, jsonObject.get("keyValue").toString());
			}
			if (jsonObject.containsKey("getMapiVersionInfoResp")) {
				// Overwritten on every reply that carries version info, and the badge visibility
				// follows it.
				hasNewVersion = parseVersionInfo(jsonObject.get("getMapiVersionInfoResp").toString());
				newVersionIcon.setVisibility(hasNewVersion ? View.VISIBLE : View.GONE);
			}
			break;
		default:
			break;
		}

	}

	private boolean parseVersionInfo(String rawJson) {
		// Returns false when the raw JSON, the local version, the server version or the download
		// URL is empty; only otherwise are the versions compared.
		String localVersion = CityIdResolver.getVersionName(ApartmentApplication.getInstance());
		if (TextUtils.isEmpty(rawJson)) {
			return false;
		} else {
			// versionInfo is kept even when this method returns false.
			versionInfo = JSON.parseObject(rawJson, GetMapiVersionInfoResp.class);
			String currentVersion = versionInfo.currentVersion;
			String downloadUrl = versionInfo.downloadUrl;
			if (TextUtils.isEmpty(localVersion)) {
				return false;
			} else {
				if (TextUtils.isEmpty(currentVersion) || TextUtils.isEmpty(downloadUrl)) {
					return false;
				} else {
					// 返回的大于本地，则有新版本,否则本地版本为最新版本
					return compareVersion(currentVersion, localVersion) > 0;
				}
			}
		}
	}

	/**
	 * Compares dot-separated parts from left to right, padding the shorter version with "0" and
	 * comparing each part as a number when possible, else as text; the first difference decides.
	 * For example, "1.10" vs "1.9" is positive, "1.2" vs "1.2.0" is 0, and "1.2a" vs "1.2b" falls
	 * back to text and is negative. Callers should use only the sign.
	 */
	private static int compareVersion(String v1, String v2) {
		String[] a = v1.trim().split("\\.");
		String[] b = v2.trim().split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			String x = i < a.length ? a[i] : "0";
			String y = i < b.length ? b[i] : "0";
			int diff;
			try {
				diff = Long.valueOf(x).compareTo(Long.valueOf(y));
			} catch (NumberFormatException e) {
				diff = x.compareTo(y);
			}
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}

	private void shareApp() {
		// Builds the share panel with the text, the download link and a result listener, then
		// shows it.
		ShareHelper shareClient = new ShareHelper(this);
		shareClient.setContent(getString(R.string.share_content)).setUrl("http://app-download.example/dl")
				.setListener(new ShareResultListener(this)).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending cache-clear follow-up so that it cannot run after the screen is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
	}

}
