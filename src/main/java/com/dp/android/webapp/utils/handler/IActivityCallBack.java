/*
 * Declares hooks around activity-for-result flows: one before a plugin launches, one on the
 * result. It also passes an H5 call along with its webapp and reports whether the host is
 * destroyed.
 */
package com.dp.android.webapp.utils.handler;

import android.content.Intent;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.plugin.IWebappPlugin;

public interface IActivityCallBack
{
    public void onActivityResult(int requestCode, int resultCode, Intent data);
    
    public void beforeActivityForResult(IWebappPlugin plugin, int seCode);
    
    public void sendH5CallToHandler(IWebapp iWebapp, H5CallContent h5CallContent);
    
    public boolean isDestroy();
}
