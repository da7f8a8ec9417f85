// Stand-in for the Baidu map SDK's base-map POI. The stand-in map draws no POIs, so none is ever
// clicked.
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
