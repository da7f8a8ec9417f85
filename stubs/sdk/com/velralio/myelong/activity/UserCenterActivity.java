// Stand-in for the host app's member center page (the host home's 我的 tab), which this tree lacks:
// a plain page titled 我的. MyElongModule routes to it.
package com.velralio.myelong.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class UserCenterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("我的");
        title.setGravity(Gravity.CENTER);
        setContentView(title);
    }
}
