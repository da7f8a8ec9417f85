/*
 * Shows an untitled help dialog about one bank-card field. The type passed to the constructor
 * picks its title, explanation text and picture from three parallel arrays. The back key cannot
 * close it; only the acknowledge button dismisses it.
 */
package com.velralio.payment.dialogutil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.payment.R;

public class BookingPaymentDetailDialog extends Dialog implements View.OnClickListener{
    /**
     * The three arrays are indexed together by type, which must be 0 to 4. Any other value throws
     * ArrayIndexOutOfBoundsException in init.
     */
    private String[] title = {"关于\"有效期\"","关于\"验证码\"","关于\"持卡人姓\"","关于\"持卡人名\"","关于\"持卡人姓名\""};
    private String[] content = {"银行卡正面显示卡有效期，如 09/23（9月/2023年）。\n我们不会记录您的卡有效期，仅用做担保校验"
            ,"信用卡背后三位数字，如图 123。\n我们不会记录您的卡验证码，仅用作担保验证。"
            ,"银行卡正面左下角，拼音或英文姓名 如 ZHANG"
            ,"银行卡正面左下角，拼音或英文姓名 如 SAN"
            ,"银行卡正面左下角，拼音或英文姓名 如 ZHANG SAN"};
    /**
     * The last three types share one image.
     */
    private int[] img = {R.drawable.pm_no_time_over,R.drawable.pm_sms_code,R.drawable.pm_have_card_people_name,R.drawable.pm_have_card_people_name,R.drawable.pm_have_card_people_name};
    private int type;
    private Context context;

    public BookingPaymentDetailDialog(@NonNull Context context,int type) {
        super(context);
        this.type = type;
        this.context = context;
        init();
    }

    private void init() {
        // Has to run before setContentView, which follows below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Transparent window background, so only the inflated layout's own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));
        View view = LayoutInflater.from(context).inflate(R.layout.pm_booking_payment_detail_dialog,null);
        setContentView(view);
        view.findViewById(R.id.i_know_tv).setOnClickListener(this);
        TextView dialogTitleTv = (TextView) view.findViewById(R.id.dialog_title_tv);
        TextView dialogContentTv = (TextView) view.findViewById(R.id.dialog_content_tv);
        ImageView dialogImg = (ImageView) view.findViewById(R.id.dialog_img);
        dialogTitleTv.setText(title[type]);
        dialogContentTv.setText(content[type]);
        dialogImg.setImageResource(img[type]);
        // Cancelling is turned off, so the back key does not close the dialog.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.i_know_tv) {
            dismiss();
        }
    }
}
