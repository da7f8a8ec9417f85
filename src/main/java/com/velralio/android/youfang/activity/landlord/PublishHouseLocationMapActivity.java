/*
 * Lets the landlord fix the listing's position on a map, then hands the request parameters on to
 * the form for the chosen space type. The parameter object arrives in the intent under
 * "PublishHouseRequestParam". If it is present, its stored coordinates are shown first; otherwise
 * a fresh object is used. Map taps update selectedLatLng and the overlay. The next-step click
 * copies that point into the parameters and then routes on SpaceType.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.base.BaseMapActivity;
import com.velralio.android.youfang.request.PublishHouseRequestParam;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class PublishHouseLocationMapActivity extends BaseMapActivity implements View.OnClickListener {
	private PublishHouseRequestParam requestParam;
	private TextView nextStepTv;
	/**
	 * Null until a stored location is shown or the map is tapped; while it is null, the next step
	 * leaves the coordinates in requestParam untouched.
	 */
	private LatLng selectedLatLng;
	private View overlayView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventReportTools.sendPageOpenEvent("youfangMapPositionPage");
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_publish_house_location_map);
		setHeader(R.string.location);
		nextStepTv = (TextView) findViewById(R.id.next_step_tv);
		nextStepTv.setOnClickListener(this);

		requestParam = (PublishHouseRequestParam) getIntent().getSerializableExtra("PublishHouseRequestParam");
		if (requestParam == null) {
			requestParam = new PublishHouseRequestParam();
		} else {
			// Only a passed-in parameter object has coordinates worth showing, so a new one skips
			// this map setup entirely.
			showExistingLocation();
		}
	}

	private void showExistingLocation() {
		// Zoom is set first, then the camera is centred on the stored BaiduLat/BaiduLon pair and
		// the overlay is pinned there.
		zoomTo(16.0f);
		selectedLatLng = new LatLng(requestParam.BaiduLat, requestParam.BaiduLon);
		moveTo(selectedLatLng);
		overlayView = getLayoutInflater().inflate(R.layout.map_house_location_overlay, null);
		showInfoOverlay(selectedLatLng, overlayView);
	}

	@Override
	public void onMapClick(LatLng latlng) {
		super.onMapClick(latlng);
		// A null point is ignored, so the previous selection and overlay stay in place.
		if (latlng != null) {
			selectedLatLng = latlng;
			// Every tap inflates a new overlay view and replaces the previous one.
			overlayView = getLayoutInflater().inflate(R.layout.map_house_location_overlay, null);
			showInfoOverlay(selectedLatLng, overlayView);
			moveTo(selectedLatLng);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
			case R.id.next_step_tv:
				EventReportTools.sendPageSpotEvent("youfangMapPositionPage", "next");

				if (selectedLatLng != null) {
					requestParam.BaiduLat = selectedLatLng.latitude;
					requestParam.BaiduLon = selectedLatLng.longitude;
				}
				// Codes 0, 1 and 2 open the whole-house, one-room and bed-only forms; any other
				// value starts nothing, though the next event above has already been reported.
				switch (requestParam.SpaceType) {
					case 0:
						Intent wholehouseIntent = new Intent(this, PublishHouseSpaceTypeWholehouseActivity.class);
						// Every branch forwards the same object under the same key, and the base
						// form reads it back in loadIntentData.
						wholehouseIntent.putExtra("PublishHouseRequestParam", requestParam);
						startActivity(wholehouseIntent);
						break;

					case 1:
						Intent oneroomIntent = new Intent(this, PublishHouseSpaceTypeOneroomActivity.class);
						oneroomIntent.putExtra("PublishHouseRequestParam", requestParam);
						startActivity(oneroomIntent);
						break;

					case 2:
						Intent bedonlyIntent = new Intent(this, PublishHouseSpaceTypeBedonlyActivity.class);
						bedonlyIntent.putExtra("PublishHouseRequestParam", requestParam);
						startActivity(bedonlyIntent);
						break;
				}

				break;
		}
	}

	@Override
	public void back() {
		EventReportTools.sendPageSpotEvent("youfangMapPositionPage", "back");
		super.back();
	}
}
