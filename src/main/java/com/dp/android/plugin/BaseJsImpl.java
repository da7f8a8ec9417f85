/*
 * Subclass of ElongAppJSInterfaceImpl that adds only a constructor passing the Context to its
 * superclass.
 */
package com.dp.android.plugin;

import android.content.Context;

import com.dp.android.web.ElongAppJSInterfaceImpl;

/**
 * <p>
 * Js调用原生接口实现类。
 * 子类可以重写实现的方法自定义行为
 */
public class BaseJsImpl extends ElongAppJSInterfaceImpl {

    public BaseJsImpl(Context context) {
        super(context);
    }
}
