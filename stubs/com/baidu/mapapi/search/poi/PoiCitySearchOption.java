package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu Map SDK's PoiCitySearchOption: a keyword search within a city.
 */
public class PoiCitySearchOption {
    String city;
    String keyword;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * Ignored here; the SDK caps each result page at this size.
     */
    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        return this;
    }
}
