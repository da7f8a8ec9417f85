/*
 * Declares what a web-page host offers to handler code: script injection, a message Handler and an
 * IH5CallBack, and control of the loading dialog and loading view. It also has paired getters and
 * setters for url, tcwvshare and mark, a close-button toggle and a progress-finished notice.
 */
package com.dp.android.webapp.utils.handler;

import android.os.Handler;

import com.dp.android.webapp.utils.IH5CallBack;

public interface IHandlerProxy
{
    public void injectJsInterface(String script);
    
    public IH5CallBack getIH5CallBack();
    
    public Handler getMsgHandler();
    
    public void showLoadingDialog(String title);
    
    public void dismissLoadingDialog();
    
    public void setLoadingViewVisibility(int visibility);
    
    public void setUrl(String url);
    
    public String getUrl();
    
    public void setTcwvshare(String tcwvshare);
    
    public String getTcwvshare();
    
    public String getMark();
    
    public void setMark(String mark);
    
    public void setShowClose(boolean isShow);
    
    public void onProgressFinish();
}
