package com.velralio.comp_service.service;

import android.app.Fragment;

import com.velralio.comp_service.interfaces.IFragmentServiceListenr;

/**
 * A component's service that hands out one of its pages as a fragment.
 */
public interface IFragmentService<T> {

    Fragment getFragment(T param);

    Fragment getFragment();

    Fragment getFragment(T param, IFragmentServiceListenr listener);

    Fragment getFragment(IFragmentServiceListenr listener);
}
