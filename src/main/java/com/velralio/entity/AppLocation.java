/*
 * Mutable holder pairing a LatlongInfo with a LocationInfo; both start as null and change only
 * through the setters.
 */
package com.velralio.entity;

public class AppLocation
{
    private LatlongInfo latlongInfo;
    private LocationInfo locationInfo;
    public LatlongInfo getLatlongInfo()
    {
        return latlongInfo;
    }
    public void setLatlongInfo(LatlongInfo latlongInfo)
    {
        this.latlongInfo = latlongInfo;
    }
    public LocationInfo getLocationInfo()
    {
        return locationInfo;
    }
    public void setLocationInfo(LocationInfo locationInfo)
    {
        this.locationInfo = locationInfo;
    }
    
    
}
