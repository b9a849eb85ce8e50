package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu Map SDK's PoiInfo: one place found by a search.
 */
public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;
}
