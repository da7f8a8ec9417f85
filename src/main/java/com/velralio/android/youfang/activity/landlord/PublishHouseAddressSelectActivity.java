/*
 * Lets the user search for a street address within one city and returns the chosen MarkerResult to
 * the caller. Each non-empty edit of the search field posts the trimmed keyword to a Handler after
 * a delay. requestMarkers sends a keyword with the city name and id to the getMarker API, and
 * onTaskPost fills resultList and the adapter from the reply. A header row shows the device's last
 * known address when it lies in the requested city, and hasLocalCache decides whether that header
 * and the no-result hint are shown. Tapping a result finishes with RESULT_OK and the item under
 * "keyword_object".
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dp.android.elong.crash.LogWriter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.response.MarkerResult;
import com.velralio.android.youfang.request.MarkerReq;
import com.velralio.android.youfang.utils.Utils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.utils.BDLocationManager;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布房源，填写地址按钮，输入框搜索结果
 */
public class PublishHouseAddressSelectActivity extends BaseVolleyActivity<IResponse<?>>
		implements TextWatcher, OnItemClickListener {

	private EditText searchEditText;
	private View clearButton;
	private TextView cancelButton;

	private ListView keywordListView;
	private BaseListAdapter<MarkerResult> adapter;

	private String cityName="";
	private String cityId="";

	private Handler handler;
	/**
	 * Backs the list rows; onItemClick reads the tapped item from here, so it must hold the same
	 * items, in the same order, as the adapter shows.
	 */
	private List<MarkerResult> resultList = new ArrayList<MarkerResult>();

	private TextView noResultHint;
	private View headerView;
	private View headerContainer;
	private TextView currentAddressTv;

	/**
	 * True while the header with the cached current address applies; loadCachedLocation sets it,
	 * and the first non-empty keyword clears it for the rest of the screen's life.
	 */
	private boolean hasLocalCache = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initHandler();
		cityName = getIntent().getStringExtra("keyCityName");
		cityId = getIntent().getStringExtra("keyCityId");
		// When the caller passes no city id, it is looked up from the city name.
		if (Utils.isEmpty((Object) cityId)) {
			cityId = Utils.getCityId(this, cityName);
		}
		// Writes to currentAddressTv and headerContainer, so the header must already be inflated
		// by initContentView when this runs.
		loadCachedLocation();
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_publish_house_address_select);

		clearButton = findViewById(R.id.address_select_search_close);
		clearButton.setOnClickListener(this);
		searchEditText = (EditText) findViewById(R.id.address_select_search_et);
		searchEditText.setFocusable(true);
		Utils.showKeyboardDelayed(this,searchEditText, 500);
		searchEditText.addTextChangedListener(this);
		cancelButton = (TextView) findViewById(R.id.address_select_search_cancel);
		cancelButton.setOnClickListener(this);

		noResultHint = (TextView) findViewById(R.id.no_result_hint);

		initHeaderView();
		initListView();
	}

	private void initHeaderView() {
		headerView = LayoutInflater.from(this).inflate(R.layout.header_address_suggest_list,
				null, false);
		headerContainer = headerView.findViewById(R.id.list_header_view);
		currentAddressTv = (TextView) headerView.findViewById(R.id.address_current_tv);
	}

	private void initListView() {
		keywordListView = (ListView) findViewById(R.id.search_address_keyword_lv);
		adapter = new AddressSuggestAdapter(this, this, R.layout.item_address_suggest_list,
				resultList);

		// The header is added before setAdapter, which older Android versions require; it takes
		// list position 0 and shifts every result down by one.
		keywordListView.addHeaderView(headerView);
		keywordListView.setAdapter(adapter);
		keywordListView.setOnItemClickListener(this);
	}

	private void initHandler() {
		handler = new Handler(new SuggestHandlerCallback(this));
	}

	private void loadCachedLocation() {
		String currentAddress = BDLocationManager.getInstance().getAddressName();
		String currentLocation = BDLocationManager.getInstance().getPoiName();
		// The cached address is used only if both the address and the POI name are present and the
		// address contains the current city name; otherwise the header is hidden.
		if (!TextUtils.isEmpty(currentAddress) && !TextUtils.isEmpty(currentLocation)
				&& currentAddress.contains(cityName)) {
			currentAddressTv.setText(currentAddress);
			hasLocalCache = true;
			headerContainer.setVisibility(View.VISIBLE);

			// Searches at once with the POI name, so the list is filled before the user types
			// anything.
			requestMarkers(currentLocation);
		} else {
			hasLocalCache = false;
			headerContainer.setVisibility(View.GONE);
		}
	}

	void requestMarkers(String kw) {
		MarkerReq requestOption = new MarkerReq();
		// The keyword is trimmed, and region and city id limit the search to the selected city.
		requestOption.Q = kw.trim();
		requestOption.Region = cityName;
		requestOption.CityId = cityId;
		requestHttp(requestOption, ApartmentAPI.getMarker, StringResponse.class);
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (!isWindowLocked()) {
			super.onClick(v);
			switch (v.getId()) {
				case R.id.address_select_search_cancel:
					back();
					break;
				case R.id.address_select_search_close:
					// Clearing non-empty text fires afterTextChanged with an empty value, which
					// hides the clear button.
					searchEditText.getText().clear();
					searchEditText.requestFocus();
					break;
			}
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the header row and does nothing; a tap at position 3, for example, returns
		// resultList.get(2).
		if (position > 0) {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("keyword_object", resultList.get(position - 1));
			setResult(RESULT_OK, resultIntent);
			finish();
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		String strTemp = s.toString().trim();
		// For empty or blank input the no-result hint is shown only when there was no cached
		// location to display.
		if (s == null || s.length() == 0 || "".equals(s.toString().trim())) {
			clearButton.setVisibility(View.GONE);
			if (hasLocalCache) {
				noResultHint.setVisibility(View.GONE);
			} else {
				noResultHint.setVisibility(View.VISIBLE);
			}
		} else {
			if (searchEditText.hasFocus()) {
				clearButton.setVisibility(View.VISIBLE);
			}

			// Once the user types, the cached-location header no longer applies, so later results
			// hide it.
			hasLocalCache = false;

			// 延迟发送关键字搜索消息
			if (handler != null) {
				// Each non-empty edit queues its own message, with what = 1 and the trimmed
				// keyword, for the handler's callback 500 ms later; messages queued earlier are
				// not removed here.
				Message msg = new Message();
				msg.what = 1;
				msg.obj = strTemp;
				handler.sendMessageDelayed(msg, 500L);
			}
		}
	}

	@Override
	public void onTaskPost(ElongRequest task,
			IResponse<?> response) {
		super.onTaskPost(task, response);
		if (response == null)
			return;

		JSONObject obj = null;
		try {
			// The body is parsed as JSON; a parse failure is logged and the response is dropped.
			obj = (JSONObject) JSONObject.parse(((StringResponse)response).getContent());
		} catch (JSONException e) {
			LogWriter.logException("PluginBaseActivity", "", e);
			return;
		}
		switch ((ApartmentAPI) task.getRequestOption().getHusky()) {
			case getMarker:
				List<MarkerResult> results = JSONArray.parseArray(
						obj.getString("result"), MarkerResult.class);
				if (results != null && results.size() > 0) {
					noResultHint.setVisibility(View.GONE);
					// The adapter and resultList both get the new items, so taps map to the rows
					// on screen.
					adapter.setDataList(results);
					resultList.clear();
					resultList.addAll(results);
					if (hasLocalCache) {
						headerContainer.setVisibility(View.VISIBLE);
					} else {
						headerContainer.setVisibility(View.GONE);
					}
				} else {
					// An empty or missing result keeps the previous rows and only shows the hint.
					noResultHint.setVisibility(View.VISIBLE);
				}

				break;
		}
	}
}
