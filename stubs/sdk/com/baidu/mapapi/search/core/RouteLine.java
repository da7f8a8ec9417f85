// Stand-in for the Baidu map SDK's route line base (see WalkingRouteLine).
package com.baidu.mapapi.search.core;

public class RouteLine {
}
