/*
 * Hosts the campaign web page. Callers set url and title on the public fields, and
 * getActivityIntent turns them into a WebViewActivity intent marked as coming from the campaign
 * tab.
 */
package com.velralio.fragment;

import android.app.Activity;
import android.content.Intent;

import com.velralio.activity.others.WebViewActivity;

/**
 * The campaign tab of the home screen: the campaign's web page.
 */
public class HuodongFragment extends ActivityHostFragment {

    public String url;
    public String title;

    @Override
    protected Class<? extends Activity> getActivityClass() {
        return null;
    }

    @Override
    protected Intent getActivityIntent() {
        // With no url, no intent is built and null is returned. A null title is passed on as it
        // is.
        if (url == null) {
            return null;
        }
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isFromHuodong", true);
        return intent;
    }
}
