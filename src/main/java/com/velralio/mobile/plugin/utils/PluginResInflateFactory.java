/*
 * Builds views during layout inflation by reflection, picking a class loader per tag. Class names
 * containing "elong" load from the plugin's loader, and every other name loads from the host
 * context's loader. Each onCreateView call normalizes the tag name, loads the class and invokes
 * its (Context, AttributeSet) constructor with the context given to the factory's constructor.
 */
package com.velralio.mobile.plugin.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import com.velralio.mobile.plugin.model.EPluginItem;

import java.lang.reflect.Constructor;

/**
 * 插件资源映射
 *
 */
public class PluginResInflateFactory implements LayoutInflater.Factory {
    /**
     * One array is reused across calls and overwritten on each, so after a call it still holds the
     * last context and attrs.
     */
    final Object[] mConstructorArgs = new Object[2];
    private String prefix = "android.view.";
    /**
     * Only views with a public (Context, AttributeSet) constructor can be built. Otherwise
     * getConstructor throws and the failure becomes an InflateException.
     */
    final Class<?>[] mConstructorSignature = new Class[]{
            Context.class, AttributeSet.class};
    private Context context;
    private EPluginItem ePluginItem;
    public PluginResInflateFactory(Context mContext,EPluginItem ePluginItem){
        this.context=mContext;
        this.ePluginItem=ePluginItem;
    }
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // 首先如果是一个类的话，肯定包含"."，这个可以作为区别是系统view还是自定义view
        // 如果是view，可以在prefix中配置，否则就按照原先的方式
        Class<? extends View> clazz = null;
        try {
            // "View" is tested first so it maps to android.view.View, while other bare names such
            // as "TextView" become "android.widget.TextView".
            if (name.equals("View")) {
                name = prefix + name;
            } else if (!name.contains(".")) {
                name = "android.widget." + name;
            }
            // The match is a substring anywhere in the full name, e.g. "com.elong.ui.Foo" loads
            // through the plugin loader.
            if(name.contains("elong")){
                clazz = ePluginItem.getClassLoader().loadClass(name).asSubclass(View.class);
            }else{
                clazz = this.context.getClassLoader().loadClass(name).asSubclass(View.class);
            }
            Object[] mConstructorArgs=this.mConstructorArgs;
            // The factory's own context is passed, not the context argument given to onCreateView.
            mConstructorArgs[0] = this.context;
            mConstructorArgs[1] = attrs;
            Constructor<? extends View> constructor = clazz
                    .getConstructor(this.mConstructorSignature);
            return constructor.newInstance(mConstructorArgs);
        } catch (Exception e) {
            // Unqualified tags not found under android.widget (other framework views, "fragment")
            // return null so the inflater handles them.
            if (e instanceof ClassNotFoundException && name.startsWith("android.widget.")) {
                return null;
            }
            // Every other failure becomes an InflateException; "<unknown>" means class loading
            // itself failed.
            final InflateException ie = new InflateException(attrs.getPositionDescription()
                    + ": Error inflating class "
                    + (clazz == null ? "<unknown>" : clazz.getName()));
            ie.initCause(e);
            throw ie;
        }
    }
}
