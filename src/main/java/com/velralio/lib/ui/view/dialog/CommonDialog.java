/*
 * Builds a centered dialog in code: an optional title, a content text, and a row of equal-width
 * buttons separated by 1-pixel dividers, inside a white rounded box. Each button dismisses the
 * dialog and then calls its listener. The view is rebuilt on every start, so the content setters
 * affect only the view currently built.
 */
package com.velralio.lib.ui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.base.utils.DensityUtil;
import com.velralio.lib.ui.view.R;
import com.velralio.lib.ui.view.base.ElongBaseDialog;

public class CommonDialog extends ElongBaseDialog {

	/**
	 * Button labels; null means no divider and no button row.
	 */
	private String[] btns;
	/**
	 * Paired with btns by index, but only when both arrays have the same length.
	 */
	private View.OnClickListener listeners[];
	
	private String titleStr;
	private String contentStr;
	/**
	 * Null until getShowView runs, and replaced on each start, so a style set earlier is lost.
	 */
	private TextView content;

	public CommonDialog(Context context, String title, String content, String[] btns, View.OnClickListener listeners[]) {
		super(context, Gravity.CENTER);
		this.titleStr = title;
		this.contentStr = content;
		this.btns = btns;
		this.listeners = listeners;
	}
	
	private Button getBtn(String btnStr, final View.OnClickListener listener) {
		Button btn = new Button(getContext());
		btn.setBackgroundDrawable(getCornerBg(5));
		// Zero width with weight 1 splits the row equally among the buttons.
		LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		btn.setLayoutParams(btnLp);
		btn.setText(btnStr);
		btn.setGravity(Gravity.CENTER);
		btn.setTextColor(getContext().getResources().getColor(R.color.black));
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismisses before calling the listener, so the listener runs while the hide
				// animation plays.
				CommonDialog.this.dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
		return btn;
	}

	protected Drawable getCornerBg(int radius) {
		// The radius is given in dp and converted to pixels.
		int dip2px = DensityUtil.dip2px(getContext(), radius);
		// RoundRectShape takes an x and y radius for each of the four corners, hence eight equal
		// values.
		float outerR[] = new float[] { dip2px, dip2px, dip2px, dip2px, dip2px, dip2px, dip2px, dip2px };
		ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
		drawable.getPaint().setColor(Color.WHITE);// 内容框背景色
		drawable.getPaint().setStyle(Paint.Style.FILL);
		return drawable;
	}

	@Override
	protected View getShowView(Context context) {
		RelativeLayout cont = new RelativeLayout(context);
		int width = DensityUtil.getScreenWidth(context);
		int height = DensityUtil.getScreenHeight(context);
		// Landscape uses half the screen width, portrait 65%; e.g. 1080 wide portrait gives 702.
		// The compound assignment truncates back to int.
		if (width > height) {// 横屏
			width *= .5;
		} else {
			width *= .65;
		}

		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setBackgroundDrawable(getCornerBg(12));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setPadding(0, DensityUtil.dip2px(context, 10), 0, 0);

		if (!TextUtils.isEmpty(titleStr)) {
			TextView title = new TextView(context);
			title.setText(titleStr);
			title.setTextSize(18);
			title.setTextColor(context.getResources().getColor(R.color.color_333333));
			title.setGravity(Gravity.CENTER);
			linearLayout.addView(title);
		}

		content = new TextView(context);
		content.setText(contentStr);
		content.setTextColor(context.getResources().getColor(R.color.color_333333));
		content.setPadding(0, DensityUtil.dip2px(context, 10), 0, 0);
		// Zero height with weight 1 gives the content any vertical space left in the box.
		LinearLayout.LayoutParams contntLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
		content.setLayoutParams(contntLp);
		content.setGravity(Gravity.CENTER);
		// Replaces the padding set above: 30 dp at the sides, 15 dp above and below.
		content.setPadding(DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 15));
		linearLayout.addView(content);

		// An empty array still adds the divider and an empty 40 dp row.
		if (btns != null) {
			View line = new View(context);
			line.setBackgroundColor(context.getResources().getColor(R.color.divider));
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
			line.setLayoutParams(lp2);
			linearLayout.addView(line);

			LinearLayout btnLinear = new LinearLayout(context);
			btnLinear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 40)));
			btnLinear.setOrientation(LinearLayout.HORIZONTAL);

			for (int i = 0; i < btns.length; i++) {
				View.OnClickListener listener = null;
				if (listeners != null) {
					// On a length mismatch every listener is null, and the buttons only dismiss.
					if (listeners.length == btns.length) {
						listener = listeners[i];
					}
				}
				Button btn = getBtn(btns[i], listener);
				if (btn != null) {
					// Vertical dividers go only between buttons, never before the first.
					if (i > 0) {
						View bline = new View(context);
						bline.setBackgroundColor(context.getResources().getColor(R.color.divider));
						LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
						bline.setLayoutParams(lp3);
						btnLinear.addView(bline);
					}
					btnLinear.addView(btn);
				}
			}
			linearLayout.addView(btnLinear);
		}

		// The computed width sets the box size; the outer layout centers it.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		cont.addView(linearLayout, lp);
		return cont;
	}
	
	public void setContentColor(int color) {
		// No effect before the first start has built the content view.
		if (content != null) {
			content.setTextColor(color);
		}
	}
	
	public void setContentGravity(int gravity) {
		if (content != null) {
			content.setGravity(gravity);
		}
	}

}
