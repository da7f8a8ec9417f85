/*
 * Callbacks for the start and end of page and framework loads.
 */
package com.velralio.monitor;

public interface ILoadClient {
    void onPageStart();
    void onPageEnd(String bundle,String pageName);
    void onFrameworkStart();
    void onFrameworkEnd(String bundle,String pageName);
}
