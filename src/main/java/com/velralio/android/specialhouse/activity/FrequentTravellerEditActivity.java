/*
 * Adds, edits or deletes a saved traveller and hands the result back to the calling screen. The
 * intent's "status" picks the mode: 0 creates a new passenger, and 1 loads the passenger and list
 * position passed in. The user picks an identity card or a passport through a popup. Separate name
 * and number drafts for each type let a type switch swap the fields without losing text, and only
 * passports show and store sex. Save, edit and delete go through PassengerInteractorImp, whose
 * callbacks on this activity set the result intent and close the screen.
 */
package com.velralio.android.specialhouse.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.customer.R2;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.entity.Passenger;
import com.velralio.android.specialhouse.storage.PassengerInteractor;
import com.velralio.android.specialhouse.storage.PassengerInteractorImp;
import com.velralio.android.specialhouse.utils.IDCard;
import com.velralio.android.specialhouse.utils.InputFilterUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.List;

public class FrequentTravellerEditActivity extends BaseMvpActivity implements PassengerInteractor.Callback, View.OnClickListener {


	private TextView tvIdentityCardType;
	private EditText etIdentityCardNum, etName;
	private TextView tvDeleteTraveller;
	private TextView tvCommonEdit;
	private TextView tvSex;
	private LinearLayout llSex;
	private PopupWindow sexDialog;
	private PopupWindow certificateDialog;

	/**
	 * Starts as an empty passenger for the create mode and is replaced by the one from the intent
	 * when editing; save and edit write the form into this same object.
	 */
	private Passenger mPassenger = new Passenger();
	/**
	 * 0 means identity card and 1 means passport; it drives field swapping, ID validation and
	 * whether sex is stored.
	 */
	private int cardType = 0;
	/**
	 * Drafts for each type: while one type is on screen, the name and number typed for the other
	 * type are kept here.
	 */
	private String idCardName, idCardNum, passportName, passportNum;
	/**
	 * The caller's list index of the edited passenger, echoed back in edit results.
	 */
	private int position;
	/**
	 * 0 for a new passenger and 1 for editing, read from the intent; any other value takes the
	 * edit path in saveFrequentTraveller and back.
	 */
	private int status = 0;

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@OnClick(R2.id.common_head_back)
	public void onClickBack() {
		// Finishes directly, unlike the system back key, which goes through back and may show the
		// leave prompt.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_frequent_traveller_edit);

		ButterKnife.bind(this);

		((TextView) findViewById(R.id.common_head_title)).setText(R.string.edit_frequent_traveller);

		initView();
		initData();
		// Listeners are set only after initView has found the views.
		setListener();
	}

	private void initView() {
		etName = (EditText) findViewById(R.id.et_name);
		tvIdentityCardType = (TextView) findViewById(R.id.tv_identity_card_type);
		etIdentityCardNum = (EditText) findViewById(R.id.tv_identity_card_num);
		tvCommonEdit = (TextView) findViewById(R.id.common_edit);
		tvDeleteTraveller = (TextView) findViewById(R.id.tv_delete_traveller);
		tvSex = (TextView) findViewById(R.id.tv_sex);
		llSex = (LinearLayout) findViewById(R.id.ll_sex);
	}

	private void setListener() {
		tvIdentityCardType.setOnClickListener(this);
		tvCommonEdit.setOnClickListener(this);
		tvDeleteTraveller.setOnClickListener(this);
		tvSex.setOnClickListener(this);
	}

	private void initData() {
		// The header's edit view serves as the save button.
		tvCommonEdit.setText(R.string.saving);
		tvCommonEdit.setVisibility(View.VISIBLE);
		Intent mIntent = getIntent();
		status = mIntent.getIntExtra("status", -1);
		// Only the edit mode reads a passenger and position from the intent.
		if (status == 1) {
			mPassenger = (Passenger) mIntent.getSerializableExtra("Passenger");
			position = mIntent.getIntExtra("position", -1);
		}
		if (mPassenger != null && status != 0) {
			// The type is recognised by comparing the stored label with the passport string. A
			// stored passport gives cardType 1, puts the values into the passport drafts and shows
			// the sex row.
			if (mPassenger.idCardType.equals(getString(R.string.passport))) {
				cardType = 1;
				passportName = mPassenger.cName;
				passportNum = mPassenger.idCardNum;
				llSex.setVisibility(View.VISIBLE);
			} else {
				idCardName = mPassenger.cName;
				idCardNum = mPassenger.idCardNum;
				llSex.setVisibility(View.GONE);
			}
			etName.setText(mPassenger.cName);
			tvIdentityCardType.setText(mPassenger.idCardType);
			etIdentityCardNum.setText(mPassenger.idCardNum);
			tvDeleteTraveller.setVisibility(View.VISIBLE);
			tvSex.setText(mPassenger.sex);
		}
		// Name input goes through the InputFilterUtils filter and is capped at 30 characters.
		etName.setFilters(new InputFilter[]{InputFilterUtils.getZhAndEnInputFilter(), new InputFilter.LengthFilter(30)});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_identity_card_type) {
			showIdentityCardTypeDialog();
		} else if (v.getId() == R.id.common_edit) {
			saveFrequentTraveller();
		} else if (v.getId() == R.id.tv_delete_traveller) {
			showDeleteDialog();
		} else if (v.getId() == R.id.tv_sex) {
			showSexDialog();
		}
	}

	private void showDeleteDialog() {
		ConfirmDialog deleteDialog = new ConfirmDialog.Builder(FrequentTravellerEditActivity.this)
				.setMessage(getString(R.string.delete_traveller_hint) + mPassenger.cName)
				.setPositiveButton(getString(R.string.btn_sure),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The deletion result comes back through onDeleteSuccess with the
								// same position.
								PassengerInteractorImp pii = new PassengerInteractorImp(getApplicationContext(), FrequentTravellerEditActivity.this);
								pii.deletePassenger(mPassenger, position);
							}
						})
				.setNegativeButton(
						getString(R.string.btn_cancel), null).create();
		deleteDialog.show();
	}

	private void showSexDialog() {
		// Hides the keyboard first so it does not cover the popup.
		hidenputKeyboardImmediately(this, getCurrentFocus());
		// The popup is built once and reused. Its check marks are set from the sex text only at
		// creation; after that the row listeners keep them in step.
		if (sexDialog == null) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.ms_dialog_sex_selecter, null);
			sexDialog = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, false);
			sexDialog.setOutsideTouchable(true);
			sexDialog.setFocusable(true);
			sexDialog.update();
			sexDialog.setBackgroundDrawable(new ColorDrawable(0x00000000));
			LinearLayout maleLayout = (LinearLayout) view.findViewById(R.id.ll_sex_male);
			LinearLayout femaleLayout = (LinearLayout) view.findViewById(R.id.ll_sex_female);
			final CheckedTextView maleCheckedBox = (CheckedTextView) view.findViewById(R.id.ctv_sex_male);
			final CheckedTextView femaleCheckedBox = (CheckedTextView) view.findViewById(R.id.ctv_sex_female);

			// Any text other than the woman string, including empty text, marks male.
			if (getString(R.string.ms_woman).equals(tvSex.getText().toString().trim())) {
				femaleCheckedBox.setChecked(true);
				maleCheckedBox.setChecked(false);
			} else {
				maleCheckedBox.setChecked(true);
				femaleCheckedBox.setChecked(false);
			}
			maleLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tvSex.setText(R.string.ms_man);
					maleCheckedBox.setChecked(true);
					femaleCheckedBox.setChecked(false);
					if (sexDialog.isShowing()) {
						sexDialog.dismiss();
					}
				}
			});

			femaleLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tvSex.setText(R.string.ms_woman);
					femaleCheckedBox.setChecked(true);
					maleCheckedBox.setChecked(false);
					if (sexDialog.isShowing()) {
						sexDialog.dismiss();
					}
				}
			});
		}

		sexDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	private void saveFrequentTraveller() {
		String name = etName.getText().toString().trim();
		// Checks stop at the first failure with a toast; nothing is saved until all pass.
		if (StringUtils.isEmpty(name)) {
			YouFangUtils.showToast(this, "请填写真实姓名");
			return;
		}
		String cardNum = etIdentityCardNum.getText().toString().trim();
		if (StringUtils.isEmpty(cardNum)) {
			YouFangUtils.showToast(this, "请填写证件号");
			return;
		}
		// Only identity-card numbers are checked with IDCard; passport numbers need only be
		// non-empty.
		if (cardType == 0) {
			IDCard isCard = new IDCard(etIdentityCardNum.getText().toString().trim());
			if (!isCard.validate()) {
				YouFangUtils.showToast(this, "请填写正确的身份证号");
				return;
			}
		}

		mPassenger.cName = name;
		mPassenger.idCardType = tvIdentityCardType.getText().toString().trim();
		mPassenger.idCardNum = etIdentityCardNum.getText().toString().trim();
		// Sex is stored only for passports; for identity cards the passenger keeps whatever sex it
		// already had.
		if (cardType == 1) {
			mPassenger.sex = tvSex.getText().toString().trim();
		}
		PassengerInteractorImp pii = new PassengerInteractorImp(getApplicationContext(), this);
		// Status 0 saves a new record, answered by onPassengerDataSaved; any other value edits,
		// answered by onEditSuccess.
		if (status == 0) {
			pii.savePassengerData(mPassenger);
		} else {
			pii.editPassenger(mPassenger);
		}

	}

	private void showIdentityCardTypeDialog() {
		hidenputKeyboardImmediately(FrequentTravellerEditActivity.this, getCurrentFocus());
		// Built once like the sex popup. It reuses the sex layout ids: the male row stands for
		// identity card and the female row for passport.
		if (certificateDialog == null) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.dialog_certificate_selecter, null);
			certificateDialog = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, false);
			certificateDialog.setOutsideTouchable(true);
			certificateDialog.setFocusable(true);
			certificateDialog.update();
			certificateDialog.setBackgroundDrawable(new ColorDrawable(0x00000000));
			LinearLayout dentityCardLayout = (LinearLayout) view.findViewById(R.id.ll_sex_male);
			LinearLayout passportLayout = (LinearLayout) view.findViewById(R.id.ll_sex_female);
			final CheckedTextView maleCheckedBox = (CheckedTextView) view.findViewById(R.id.ctv_sex_male);
			final CheckedTextView femaleCheckedBox = (CheckedTextView) view.findViewById(R.id.ctv_sex_female);

			if (getString(R.string.passport).equals(tvIdentityCardType.getText().toString().trim())) {
				femaleCheckedBox.setChecked(true);
				maleCheckedBox.setChecked(false);
			} else {
				maleCheckedBox.setChecked(true);
				femaleCheckedBox.setChecked(false);
			}
			dentityCardLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// setChangeData runs only on an actual change, so picking the current type
					// does not overwrite the drafts with the fields.
					if (cardType != 0) {
						cardType = 0;
						setChangeData(cardType);
					}
					maleCheckedBox.setChecked(true);
					femaleCheckedBox.setChecked(false);
					if (certificateDialog.isShowing()) {
						certificateDialog.dismiss();
					}
				}
			});

			passportLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (cardType != 1) {
						cardType = 1;
						setChangeData(cardType);
					}
					femaleCheckedBox.setChecked(true);
					maleCheckedBox.setChecked(false);
					if (certificateDialog.isShowing()) {
						certificateDialog.dismiss();
					}
				}
			});
		}

		certificateDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Stores the on-screen values as drafts of the type being left, then loads the drafts of the
	 * new type. With an identity card showing name A and number X, choosing passport saves A and X
	 * into idCardName and idCardNum and shows passportName and passportNum; switching back
	 * restores A and X.
	 */
	private void setChangeData(int cardType) {
		if (cardType == 0) {
			passportName = etName.getText().toString().trim();
			passportNum = etIdentityCardNum.getText().toString().trim();
			etName.setText(idCardName);
			etIdentityCardNum.setText(idCardNum);
			tvIdentityCardType.setText(R.string.identity_card);
			llSex.setVisibility(View.GONE);
		} else if ((cardType == 1)) {
			idCardName = etName.getText().toString().trim();
			idCardNum = etIdentityCardNum.getText().toString().trim();
			etName.setText(passportName);
			etIdentityCardNum.setText(passportNum);
			tvIdentityCardType.setText(R.string.passport);
			llSex.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 立即隐藏键盘
	 */
	public static void hidenputKeyboardImmediately(Context context, View v) {
		// A null v means no view holds focus, so there is no window token to read.
		if (v == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		//隐藏软键盘
		imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onPassengerDataGeted(List<Passenger> passengerList) {

	}

	@Override
	public void onPassengerDataSaved(boolean isSuccess) {
		// Finishes directly rather than through back, which for a new passenger would show the
		// leave prompt.
		if (isSuccess) {
			Intent intent = new Intent();
			intent.putExtra("Passenger", mPassenger);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			YouFangUtils.showToast(this, "保存失败,请重试");
		}
	}

	@Override
	public void onEditSuccess(boolean isSuccedss) {
		if (isSuccedss) {
			Intent intent = new Intent();
			intent.putExtra("Passenger", mPassenger);
			// The position lets the caller replace the right list entry; isDelete false tells this
			// result apart from a deletion.
			intent.putExtra("position", position);
			intent.putExtra("isDelete", false);
			setResult(Activity.RESULT_OK, intent);
			back();
		} else {
			YouFangUtils.showToast(this, "编辑失败,请重试");
		}
	}


	@Override
	public void onDeleteSuccess(boolean isSuccess, int position) {
		if (isSuccess) {
			Intent intent = new Intent();
			intent.putExtra("Passenger", mPassenger);
			// Uses the position handed back by the callback, which shadows the field.
			intent.putExtra("position", position);
			intent.putExtra("isDelete", true);
			setResult(Activity.RESULT_OK, intent);
			// In edit mode status is 1, so back finishes at once.
			back();
		} else {
			YouFangUtils.showToast(this, "删除失败,请重试");
		}
	}

	/**
	 * A new passenger gets a confirmation prompt before leaving; editing leaves at once.
	 */
	public void back() {
		if (status == 0) {
			showLeaveDialog();
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Routes the system back key through back so leaving an unsaved new entry is confirmed.
		back();
	}

	private void showLeaveDialog() {
		// The sure label is on the negative button, which finishes; the cancel label is on the
		// positive button, which has no listener.
		ConfirmDialog leaveDialog = new ConfirmDialog.Builder(FrequentTravellerEditActivity.this)
				.setMessage("选择退出将无法保存填写信息，是否退出？")
				.setNegativeButton(getString(R.string.btn_sure),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						})
				.setPositiveButton(
						getString(R.string.btn_cancel), null).create();
		leaveDialog.show();
	}
}
