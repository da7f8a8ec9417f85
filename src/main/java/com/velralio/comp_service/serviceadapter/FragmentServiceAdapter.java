/*
 * Supplies a do-nothing IFragmentService: all four getFragment overloads return null. A caller
 * gets no Fragment whether or not it passes a parameter or a listener.
 */
package com.velralio.comp_service.serviceadapter;

import android.app.Fragment;

import com.velralio.comp_service.interfaces.IFragmentServiceListenr;
import com.velralio.comp_service.service.IFragmentService;

public class FragmentServiceAdapter<T> implements IFragmentService<T> {

    @Override
    public Fragment getFragment(T param) {
        return null;
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public Fragment getFragment(T param, IFragmentServiceListenr listener) {
        return null;
    }

    @Override
    public Fragment getFragment(IFragmentServiceListenr listener) {
        return null;
    }

}
