/*
 * Shared form for the three space-type pages. It binds the common inputs, lets the subclass set
 * defaults and extra views, maps radio-button ids to the numeric codes the request uses, and then
 * fills the form from intent extras. On the next step it copies the form into requestParam and
 * either sends a new listing or, when a modify option was passed, saves the edit. onTaskPost then
 * either returns a modified result or opens PublishHouseActivity with the new house id. Subclasses
 * must set the static pageName before calling super.onCreate, because it names every event
 * reported here.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.SpaceTypeAndBedInfo;
import com.velralio.android.youfang.request.PublishHouseRequestParam;
import com.velralio.android.youfang.ui.AddSubView;
import com.velralio.android.specialhouse.utils.InputFilterUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

public abstract class PublishHouseSpaceTypeBaseActivity extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener {
	/**
	 * Static, so it holds whichever subclass set it last; each subclass assigns it at the top of
	 * onCreate so that the open, next and back events carry its own page name.
	 */
	protected static String pageName;
	protected PublishHouseRequestParam requestParam;
	protected SpaceTypeAndBedInfo spaceTypeInfo;
	protected AddSubView peopleNumView;
	protected EditText roomAreaInput;
	protected EditText similarHouseInput;
	protected RadioGroup washingRoomGroup, bedSheetGroup, livingTypeGroup;
	/**
	 * Keys are radio-button ids and values are the codes sent in the request; fillExistingData and
	 * collectFormData both read these maps.
	 */
	private static Map<Integer, Integer> washingRoomIds;
	private static Map<Integer, Integer> bedSheetIds;
	private static Map<Integer, Integer> livingTypeIds;
	private TextView nextStepView;
	private InputMethodManager inputMethodManager;

	/**
	 * Non-null only in edit mode; it decides both the button text and which request onClick sends.
	 */
	private RequestOption requestOption;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventReportTools.sendPageOpenEvent(pageName);
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_publish_house_space_type_base);

		peopleNumView = (AddSubView) findViewById(R.id.add_sub_view_people_num);
		roomAreaInput = (EditText) findViewById(R.id.et_house_size);
		washingRoomGroup = (RadioGroup) findViewById(R.id.rg_washingroom);
		bedSheetGroup = (RadioGroup) findViewById(R.id.rg_bedsheet_change);
		livingTypeGroup = (RadioGroup) findViewById(R.id.rg_living_type);
		similarHouseInput = (EditText) findViewById(R.id.et_similar_house);

		nextStepView = (TextView) findViewById(R.id.next_step_tv);
		nextStepView.setOnClickListener(this);

		InputFilterUtils.setNumberRegion(roomAreaInput, 5000, 0);
		InputFilterUtils.setNumberRegion(similarHouseInput, 99, 1);
		roomAreaInput.requestFocus();

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Order matters here: defaults and subclass views come first, the id maps must exist
		// before fillExistingData looks values up, and intent data is loaded last so stored values
		// overwrite the defaults.
		setupSpaceLayout();
		initRadioOptions();
		loadIntentData();
	}

	private void initRadioOptions() {
		washingRoomIds = new HashMap<Integer, Integer>();
		washingRoomIds.put(R.id.rb_washingroom_private, 0);// 独卫
		washingRoomIds.put(R.id.rb_washingroom_public, 1);// 公卫

		bedSheetIds = new HashMap<Integer, Integer>();
		bedSheetIds.put(R.id.rb_bedsheet_custom, 100);
		bedSheetIds.put(R.id.rb_bedsheet_day, 101);

		livingTypeIds = new HashMap<Integer, Integer>();
		livingTypeIds.put(R.id.rb_living_type1, 41);
		livingTypeIds.put(R.id.rb_living_type2, 42);
		livingTypeIds.put(R.id.rb_living_type3, 43);
		livingTypeIds.put(R.id.rb_living_type4, 44);
		livingTypeIds.put(R.id.rb_living_type5, 45);
	}

	private void loadIntentData() {
		requestParam = (PublishHouseRequestParam) getIntent().getSerializableExtra("PublishHouseRequestParam");
		if (requestParam == null) {
			requestParam = new PublishHouseRequestParam();
		}

		// When this extra is present, the page edits an existing house: the passed option itself
		// becomes requestParam, replacing the object read just above, and the button shows the
		// saving label.
		final RequestOption requestOtion = (RequestOption) getIntent().getSerializableExtra("modifyHouseInfoKey");
		if (requestOtion != null) {
			this.requestOption = requestOtion;
			requestParam = (PublishHouseRequestParam) this.requestOption;
			nextStepView.setText(R.string.saving);
		} else {
			nextStepView.setText(R.string.next_step);
		}

		String houseId = getIntent().getStringExtra("houseId");
		if (houseId != null) {
			// The id is set after that replacement, so it lands on the object that will be sent;
			// Long.parseLong throws NumberFormatException on a non-numeric id.
			requestParam.Id = Long.parseLong(houseId);
		}

		// Existing type and bed info fills the form; without it, the subclass defaults stay.
		spaceTypeInfo = (SpaceTypeAndBedInfo) getIntent().getSerializableExtra("modifyHouseTypeAndBed");
		if (spaceTypeInfo == null) {
			spaceTypeInfo = new SpaceTypeAndBedInfo();
		} else {
			fillExistingData();
		}
	}

	protected abstract void setupSpaceLayout();

	protected void fillExistingData() {
		peopleNumView.setCount(spaceTypeInfo.PeopleNum);
		roomAreaInput.setText(spaceTypeInfo.RoomArea + "");
		similarHouseInput.setText(spaceTypeInfo.SimilarHouseNum + "");
		// A zero result means no button maps to the stored code, so the default check from
		// setupSpaceLayout is kept. For example, BathroomType 1 finds the public washroom button,
		// while 7 finds none.
		int washingId = findKeyByValue(washingRoomIds, spaceTypeInfo.BathroomType);
		if (washingId != 0) {
			washingRoomGroup.check(washingId);
		}
		int bedsheetId = findKeyByValue(bedSheetIds, spaceTypeInfo.BedSheetChangeType);
		if (bedsheetId != 0) {
			bedSheetGroup.check(bedsheetId);
		}
		int livingTypeId = findKeyByValue(livingTypeIds, spaceTypeInfo.WayOfLiving);
		if (livingTypeId != 0) {
			livingTypeGroup.check(livingTypeId);
		}
	}

	// Returns the radio button id mapped to the given value, or 0 if none matches.
	private int findKeyByValue(Map<Integer, Integer> map, int value) {
		if (map != null && map.size() >= 1) {
			for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
				// value is an int, so the Integer entry is unboxed and compared by number, not by
				// reference.
				if (value == entry.getValue()) {
					return entry.getKey();
				}

			}
		}
		// Android resource ids are never 0, which lets 0 serve as the not-found result.
		return 0;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);

		switch (v.getId()) {
			case R.id.next_step_tv:
				EventReportTools.sendPageSpotEvent(pageName, "next");
				if (collectFormData()) {
					if (requestOption != null) {
						// Edit mode sends the request without naming an API here, unlike
						// submitHouse, which names publishHouseNew.
						requestHttp(requestParam, StringResponse.class);
					} else {
						submitHouse();
					}
				}
				break;
		}
	}

	protected boolean collectFormData() {
		// The checked id is looked up in the map, so each group needs a checked button whose id is
		// a key; every subclass checks one in each group in setupSpaceLayout.
		requestParam.BathroomType = washingRoomIds.get(washingRoomGroup.getCheckedRadioButtonId());
		requestParam.BedSheetChangeType = bedSheetIds.get(bedSheetGroup.getCheckedRadioButtonId());
		requestParam.WayOfLiving = livingTypeIds.get(livingTypeGroup.getCheckedRadioButtonId());
		requestParam.PeopleNum = peopleNumView.getCount();

		try {
			float floatValue = Float.parseFloat(roomAreaInput.getText().toString());
			// This truncates rather than rounds to one decimal: 12.37 becomes 123.7, floors to 123
			// and gives 12.3. The field is rewritten so the user sees the value actually sent.
			requestParam.RoomArea = (float) Math.floor(floatValue * 10) / 10;
			roomAreaInput.setText(requestParam.RoomArea + "");
		} catch (NumberFormatException e) {
			Toast.makeText(getApplicationContext(), getString(R.string.no_house_size_tip), Toast.LENGTH_SHORT).show();
			return false;
		}

		try {
			requestParam.SimilarHouseNum = Integer.parseInt(similarHouseInput.getText().toString());
		} catch (NumberFormatException e) {
			// An empty or non-numeric count falls back to 1.
			requestParam.SimilarHouseNum = 1;
		}
		return true;
	}

	@Override
	public void back() {
		EventReportTools.sendPageSpotEvent(pageName, "back");
		super.back();
	}

	private void submitHouse() {
		requestHttp(requestParam, ApartmentAPI.publishHouseNew, StringResponse.class, true);
	}

	@Override
	public void onTaskPost(ElongRequest requestTask, IResponse<?> response) {
		super.onTaskPost(requestTask, response);
		if (response != null) {
			JSONObject content = null;
			try {
				// The content of the StringResponse must be a JSON object; a parse failure is
				// logged and the response is dropped.
				content = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
			} catch (JSONException e) {
				LogWriter.logException("PluginBaseActivity", "", e);
				return;
			}
			// Server-reported errors are left to handleIsError and end processing here.
			if (handleIsError(requestTask, content))
				return;
			// The API enum on the sent request decides the follow-up; any value not listed does
			// nothing.
			switch ((ApartmentAPI) requestTask.getRequestOption().getHusky()) {
				case updateHouse:
				case publishHouseDetail:
					// The edit paths return RESULT_OK with hasModification so the caller can
					// reload, then close through back, which also reports the back event.
					Intent intent = new Intent();
					intent.putExtra("hasModification", true);
					setResult(RESULT_OK, intent);
					back();
					break;
				case publishHouseNew:
					Long houseId = content.getLong("Id");
					// If the reply has no Id, no page is opened and the user stays on the form.
					if (houseId != null) {
						Intent intent2 = new Intent(PublishHouseSpaceTypeBaseActivity.this, PublishHouseActivity.class);
						intent2.putExtra("comeFrom", "PluginBaseActivity");
						intent2.putExtra("Id", houseId);
						startActivity(intent2);
					}
					break;
			}
		}
	}

	// Hides the soft keyboard when the screen is touched outside an input.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a down event with a focused, window-attached view hides the keyboard; every touch
		// is still passed on to the superclass.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

}
