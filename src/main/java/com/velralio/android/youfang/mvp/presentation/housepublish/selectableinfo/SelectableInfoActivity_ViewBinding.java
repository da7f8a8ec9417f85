/*
 * Connects SelectableInfoActivity's annotated fields and handlers to its layout. The constructor
 * looks up each required view and stores it in the target's field. It attaches click listeners for
 * the label, back and save views, plus a text watcher on the content field that forwards
 * after-change events. Each wired view is also kept here, so unbind can detach every listener and
 * clear the target's fields.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.selectableinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.specialhouse.ui.ClearableEditText;

public class SelectableInfoActivity_ViewBinding implements Unbinder {
	private SelectableInfoActivity target;

	private View view2131296391;
	private View view2131296392;
	private TextWatcher view2131296392TextWatcher;
	private View view2131296336;
	private View view2131296283;

	@UiThread
	public SelectableInfoActivity_ViewBinding(SelectableInfoActivity target) {
		// Uses the window's decor view as the root for all view lookups.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SelectableInfoActivity_ViewBinding(final SelectableInfoActivity target, View source) {
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		// The label view is both a field and a click target, so it is looked up once and then cast
		// to TextView.
		view = Utils.findRequiredView(source, R.id.tv_label, "field 'tvLabel' and method 'onClickTemplate'");
		target.tvLabel = Utils.castView(view, R.id.tv_label, "field 'tvLabel'", TextView.class);
		view2131296391 = view;
		// The debouncing listener ignores a click that arrives while a previous click is still
		// being handled, so a rapid double tap runs the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickTemplate();
			}
		});
		view = Utils.findRequiredView(source, R.id.cet_content, "field 'cetContent' and method 'afterContentTextChanged'");
		target.cetContent = Utils.castView(view, R.id.cet_content, "field 'cetContent'", ClearableEditText.class);
		view2131296392 = view;
		// Only afterTextChanged is forwarded to the activity; the other two callbacks do nothing.
		view2131296392TextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable p0) {
				target.afterContentTextChanged(p0);
			}
		};
		((TextView) view).addTextChangedListener(view2131296392TextWatcher);
		target.tvLeaveNum = Utils.findRequiredViewAsType(source, R.id.tv_leave_num, "field 'tvLeaveNum'", TextView.class);
		// Back and save are handlers only, so no field on the target receives these views.
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
		view2131296336 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		view = Utils.findRequiredView(source, R.id.fl_save, "method 'onClickSave'");
		view2131296283 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickSave();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SelectableInfoActivity target = this.target;
		// A second unbind fails here, because target was set to null by the first call.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tvTitle = null;
		target.tvLabel = null;
		target.cetContent = null;
		target.tvLeaveNum = null;

		view2131296391.setOnClickListener(null);
		view2131296391 = null;
		((TextView) view2131296392).removeTextChangedListener(view2131296392TextWatcher);
		view2131296392TextWatcher = null;
		view2131296392 = null;
		view2131296336.setOnClickListener(null);
		view2131296336 = null;
		view2131296283.setOnClickListener(null);
		view2131296283 = null;
	}

}
