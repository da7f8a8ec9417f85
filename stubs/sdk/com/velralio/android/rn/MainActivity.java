// Stand-in for the host app's React Native page (component com.velralio.android.rn), which this
// tree lacks; the host home's 发现 and 客服 tabs show it. Instead of running the page that the extra
// "business" names (rndiscover, elongcustomer, ...), it shows that name.
package com.velralio.android.rn;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("business"));
        title.setGravity(Gravity.CENTER);
        setContentView(title);
    }
}
