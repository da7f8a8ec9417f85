/*
 * Plain data holder for an app's id, name, current version, download URL and a list of text
 * entries.
 */
package com.velralio.android.youfang.mvp.data.repository.main.entity;

import java.util.List;

public class AppVersionInfo {
    public String appId;
    public String appName;
    public String currentVersion;
    public String downloadUrl;
    public List<String> whatsNews;
}
