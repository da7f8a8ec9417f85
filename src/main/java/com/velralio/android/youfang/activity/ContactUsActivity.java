/*
 * Contact screen that shows a phone number and an email entry, and opens the dialer or an email
 * composer when one of them is tapped.
 */
package com.velralio.android.youfang.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.youfang.utils.ActivityUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 联系我们
 * 
 */
public class ContactUsActivity extends BaseVolleyActivity implements View.OnClickListener {

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_contact_us);
        // The displayed number comes from ActivityUtil.getContactPhone, while the dialed number is
        // read from the contact_us_phone string resource.
        TextView tvPhone = (TextView)findViewById(R.id.tv_contact_phone);
        tvPhone.setText(ActivityUtil.getContactPhone(this));
        tvPhone.setOnClickListener(this);
        View tvEmail = findViewById(R.id.tv_contact_email);
        tvEmail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The base class handles the click before the id switch runs.
        super.onClick(v);

        switch (v.getId()) {

            case R.id.tv_contact_phone:
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + getString(R.string.contact_us_phone)));
                startActivity(intent);
                break;
            case R.id.tv_contact_email:
                // SENDTO with a mailto: URI limits the choice to apps that handle email.
                Intent intent2 = new Intent(Intent.ACTION_SENDTO);
                intent2.setData(Uri.parse("mailto:" + getString(R.string.contact_us_email)));
                try {
                    startActivity(intent2);
                } catch (ActivityNotFoundException e) {
                    // no email app installed; nothing to open
                }
                break;
            default:
                break;
        }
    }
}
