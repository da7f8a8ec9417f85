/*
 * Version-check result: app id and name, latest version, list of new features and download
 * address.
 */
package com.velralio.android.specialhouse.entity.response;

import java.io.Serializable;
import java.util.List;

public class GetMapiVersionInfoResp implements Serializable
{
    public String appId;

    public String appName;

    public String currentVersion;  //当前最新版本

    public List<String> whatsNews;    //新功能

    public String downloadUrl;

}
