package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the Baidu Map SDK's GeoCodeOption: which address in which city to look up. The
 * stand-in GeoCoder places every address at the device's fix, so it keeps neither.
 */
public class GeoCodeOption {

    public GeoCodeOption city(String city) {
        return this;
    }

    public GeoCodeOption address(String address) {
        return this;
    }
}
