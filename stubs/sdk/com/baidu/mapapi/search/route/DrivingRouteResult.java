// Stand-in for the Baidu map SDK's driving route search result (the stand-in search never makes one).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
}
