package com.velralio.lib.common.entity.hotel;

import java.util.ArrayList;
import java.util.Map;

/**
 * Getters and setters pass the same map and list references through without copying, so changes
 * made by a caller are seen here. Every value may be null.
 */
public class HotelCityData
{

    private Map<String, ArrayList<String>> citys;
    private ArrayList<String> headers;
    private ArrayList<Integer> headersIndex;

    /**
     * @return the citys
     */
    public Map<String, ArrayList<String>> getCitys()
    {
        return citys;
    }

    /**
     * @param citys the citys to set
     */
    public void setCitys(Map<String, ArrayList<String>> citys)
    {
        this.citys = citys;
    }

    /**
     * @return the headers
     */
    public ArrayList<String> getHeaders()
    {
        return headers;
    }

    /**
     * @param headers the headers to set
     */
    public void setHeaders(ArrayList<String> headers)
    {
        this.headers = headers;
    }

    /**
     * @return the headersIndex
     */
    public ArrayList<Integer> getHeadersIndex()
    {
        return headersIndex;
    }

    /**
     * @param headersIndex the headersIndex to set
     */
    public void setHeadersIndex(ArrayList<Integer> headersIndex)
    {
        this.headersIndex = headersIndex;
    }

}
