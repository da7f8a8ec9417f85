/*
 * Request options for the new-ad call, with public string fields for ad id, location, channel,
 * search terms, position and device MAC.
 */
package com.velralio.advertisement.request;

import com.velralio.framework.netmid.request.RequestOption;

public class NewAdRequest extends RequestOption {


    public String adid;

    public String region;

    public String country;

    public String province;

    public String city;

    public String channelID;

    public String query;

    public String keywords;

    public String cityId;

    public String immersionType;

    public String positionId;

    public String mac;
}
