// Stand-in for the host app's home module (com.velralio.android.home), which this tree lacks. At the
// app's start it offers the host home (com.velralio.activity.others.TabHomeActivity) its page as the
// service "homeFragment" in Router; the page is a plain view titled 首页.
package com.velralio.android.home;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.comp_service.router.Router;
import com.velralio.comp_service.serviceadapter.FragmentServiceAdapter;

public class HomeModule {

    public static void init() {
        Router.getInstance().addService("homeFragment", new FragmentServiceAdapter<Object>() {
            @Override
            public Fragment getFragment() {
                return new HomePageFragment();
            }
        });
    }

    public static class HomePageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView title = new TextView(getActivity());
            title.setText("首页");
            title.setGravity(Gravity.CENTER);
            return title;
        }
    }
}
