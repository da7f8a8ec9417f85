/*
 * Declares a single teardown callback with no arguments or result.
 */
package com.dp.android.webapp.utils.handler;

public interface IDestroyHandler
{
    
    public void onDestroy();
}
