// Stand-in for Baidu map SDK 2.x MapPoi: a POI of the drawn map; the stand-in draws none.
package com.baidu.mapapi.map;

public class MapPoi {
}
