// Stand-in for the Baidu map SDK's overlay description, turned into an Overlay by addOverlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
