/*
 * One tour page that inflates whichever layout id newInstance stored in its arguments bundle. The
 * framework keeps the arguments when it recreates the fragment, so the page inflates the same
 * layout again afterwards.
 */
package com.velralio.android.specialhouse.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ProductTourFragment extends Fragment {

    public static final String KEY_LAYOUT_ID = "layoutId";

    public static ProductTourFragment newInstance(int layoutResId) {
        ProductTourFragment page = new ProductTourFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_LAYOUT_ID, layoutResId);
        page.setArguments(args);
        return page;
    }

    public ProductTourFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view itself. The -1 default is
        // used only if the key is missing.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                getArguments().getInt(KEY_LAYOUT_ID, -1), container, false);

        return rootView;
    }

}
