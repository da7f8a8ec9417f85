/*
 * Declares three no-argument callbacks for page start, pause and resume.
 */
package com.dp.android.webapp.utils.handler;

public interface IH5ViewHandler
{
    public void onPageStarted();
    
    public void onPause();
    
    public void onResume();
}
