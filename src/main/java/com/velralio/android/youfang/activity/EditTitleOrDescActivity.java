/*
 * Lets the user edit one text field of a house listing, title, description, surroundings or guest
 * demand as chosen by the modifyHouseWhat extra, and saves it by writing the text into the listing
 * param from the intent and sending that param as a request. An optional max_char_count extra
 * turns on a length filter, a live remaining-count tip and a hint; -1 or no extra leaves all three
 * off. A successful reply to a publishHouseDetail or updateHouse request returns the new text and
 * a hasModification flag with RESULT_OK and closes the screen. Leaving with changed, non-blank
 * text goes through a yes/no confirm dialog instead of closing at once.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.youfang.base.DialogUtil;
import com.velralio.android.youfang.request.PublishHouseRequestParam;
import com.velralio.android.youfang.ui.ConfirmDialog;
import com.velralio.android.specialhouse.utils.InputFilterUtils;
import com.velralio.android.youfang.utils.ToastUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class EditTitleOrDescActivity extends BaseVolleyActivity<IResponse<?>> {
	int maxCharCount;

	private String originalText;
	private int modifyType;
	private PublishHouseRequestParam houseParam;
	private TextView titleView;
	EditText contentEdit;
	private TextView tipView;
	private Button saveButton;
	ConfirmDialog confirmDialog;

	/**
	 * The extras are stored before the base onCreate runs; initContentView reads maxCharCount,
	 * originalText and modifyType. modifyType defaults to 1 (title) and maxCharCount to -1 (no
	 * limit).
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		maxCharCount = intent.getIntExtra("max_char_count", -1);
		originalText = intent.getStringExtra("content_text");
		modifyType = intent.getIntExtra("modifyHouseWhat", 1);
		houseParam = (PublishHouseRequestParam) intent
				.getSerializableExtra("modifyHouseInfoKey");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_edit_content);
		titleView = (TextView) findViewById(R.id.tv_editcontent_title);
		contentEdit = (EditText) findViewById(R.id.et_editcontect);
		tipView = (TextView) findViewById(R.id.tv_editcontent_tip);
		// The cursor is placed after any original text; startPos also feeds the remaining count
		// below.
		int startPos = 0;
		if (originalText != null) {
			contentEdit.setText(originalText);
			startPos = originalText.length();
			contentEdit.setSelection(startPos);
		}

		if (maxCharCount == -1) {
			tipView.setVisibility(View.GONE);
		} else {
			InputFilter[] filters = { new InputFilter.LengthFilter(maxCharCount) };
			contentEdit.setFilters(filters);
			contentEdit.setMaxEms(maxCharCount);
			// Remaining count is the limit minus the starting length, e.g. a limit of 30 with 12
			// starting characters shows 18. The filter is set after setText, so it limits later
			// input only.
			updateTipCount(Integer.valueOf(maxCharCount - startPos).toString());
			updateHint(Integer.valueOf(maxCharCount).toString());
		}
		setupTextWatcher();
		saveButton = (Button) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(this);

		setTitleForType(modifyType);

		List<String> data = new ArrayList<String>();
		data.add(getString(R.string.yes));
		data.add(getString(R.string.no));
		// The yes and no labels are passed in this order; DialogCallback handles the choice.
		confirmDialog = new ConfirmDialog(this, data, new DialogCallback(this));
		confirmDialog.setMessage(R.string.sure_to_not_save);
	}

	/**
	 * Types 1 to 4 set both header and title; any other value leaves them as laid out.
	 */
	private void setTitleForType(int type) {
		switch (type) {
		case 1:
			setHeader(R.string.housetitle_no);
			titleView.setText(R.string.housetitle);
			break;
		case 2:
			setHeader(R.string.describing_house);
			titleView.setText(R.string.describing_house);
			break;
		case 3:
			setHeader(R.string.around_description);
			titleView.setText(R.string.around_description);
			break;
		case 4:
			setHeader(R.string.landlord_asked);
			titleView.setText(R.string.landlord_asked);
			break;
		}
	}

	private void setupTextWatcher() {
		if (maxCharCount == -1)
			return;
		contentEdit.addTextChangedListener(new TextLimitWatcher(this));
	}

	/**
	 * Puts value in place of the first '|' in string_limit_tip; the resource must contain a '|',
	 * or indexOf returns -1 and replace throws. updateHint works the same way on
	 * string_limit_tip1.
	 */
	void updateTipCount(String value) {
		StringBuilder sb = new StringBuilder(getResources().getString(
				R.string.string_limit_tip));
		int pos = sb.indexOf("|");
		sb.replace(pos, pos + 1, value);
		tipView.setText(sb.toString());
	}

	private void updateHint(String value) {
		StringBuilder sb = new StringBuilder(getResources().getString(
				R.string.string_limit_tip1));
		int pos = sb.indexOf("|");
		sb.replace(pos, pos + 1, value);
		contentEdit.setHint(sb);
	}

	/**
	 * Non-empty text is checked with InputFilterUtils.containsMaliciousNums and, if flagged, only
	 * a warning dialog is shown. Empty text may be saved only for types 3 and 4; title and
	 * description get a toast instead.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.common_head_back:
			confirmExit();
			break;

		case R.id.btn_save:
			String contentText = contentEdit.getText().toString();
			if (!TextUtils.isEmpty(contentText)) {
				if(InputFilterUtils.containsMaliciousNums(contentText)){
					DialogUtil.show(this,R.string.warning,R.string.malicious_tips);
				}else{
					saveContent(contentText);
				}
			} else {
				if (this.modifyType == 3 | this.modifyType == 4) {
					saveContent(contentText);
				} else
					ToastUtils.show(this, R.string.null_warning);
			}
			break;
		}

	}
	/**
	 * Does nothing without a listing param; otherwise the text goes into the field for modifyType
	 * and the whole param is sent. Types other than 1 to 4 send nothing.
	 */
	private void saveContent(String contentText){
		if (houseParam != null) {
			switch (modifyType) {
			case 1:
				saveTitle(houseParam, contentText);
				break;
			case 2:
				saveDescription(houseParam, contentText);
				break;
			case 3:
				saveAroundDescription(houseParam, contentText);
				break;
			case 4:
				saveGuestDemand(houseParam, contentText);
				break;
			}
		}
	}

	private void saveTitle(PublishHouseRequestParam houseParam,
			String contentText) {

		houseParam.ApartmentTitle = contentText;
		requestHttp(houseParam, StringResponse.class);

	}

	private void saveDescription(PublishHouseRequestParam houseParam,
			String contentText) {
		houseParam.ApartmentDescription = contentText;
		requestHttp(houseParam, StringResponse.class);
	}

	private void saveAroundDescription(PublishHouseRequestParam houseParam,
			String contentText) {
		// Guest demand is cleared so that, of these two fields, the request carries only the
		// surroundings text; saveGuestDemand does the reverse.
		houseParam.GuestDemandDescription = null;
		houseParam.HouseAroundDescription = contentText;
		requestHttp(houseParam, StringResponse.class);
	}

	private void saveGuestDemand(PublishHouseRequestParam houseParam,
			String contentText) {
		houseParam.HouseAroundDescription = null;
		houseParam.GuestDemandDescription = contentText;
		requestHttp(houseParam, StringResponse.class);
	}

	/**
	 * Null or empty replies are ignored. The content must parse as JSON, else a parse_error toast
	 * ends handling, and handleIsError decides whether the reply is an error. The cast to
	 * StringResponse matches the class passed to requestHttp.
	 */
	@Override
	public void onTaskPost(ElongRequest task, IResponse<?> response) {
		super.onTaskPost(task, response);
		if (response != null) {
			if (!TextUtils.isEmpty(((StringResponse) response).getContent())) {
				JSONObject jsonResponse = null;
				try {
					jsonResponse = JSON
							.parseObject(((StringResponse) response)
									.getContent());
				} catch (Exception e) {
					ToastUtils.show(this, R.string.parse_error);
					return;
				}
				if (!handleIsError(task, jsonResponse)) {
					ApartmentAPI husky = (ApartmentAPI) task.getRequestOption().getHusky();
					switch (husky) {
					case publishHouseDetail:
					case updateHouse:
						Intent intent = new Intent();
						intent.putExtra("content_text", contentEdit.getText()
								.toString());
						intent.putExtra("hasModification", true);
						setResult(RESULT_OK, intent);
						EditTitleOrDescActivity.this.back();
						break;
					}
				}
			}
		}

	}

	/**
	 * Closes without asking when the text is blank after trimming or equals the original;
	 * otherwise the confirm dialog decides.
	 */
	private void confirmExit() {
		String contentText = contentEdit.getText().toString();
		if (TextUtils.isEmpty(contentText.trim())
				|| contentText.equals(originalText)) {
			EditTitleOrDescActivity.this.back();
		} else {
			confirmDialog.show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		confirmDialog.dismiss();
	}

	/**
	 * The back key is consumed and routed through confirmExit, the same path as the header back
	 * button.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
