package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu Map SDK's OnGetPoiSearchResultListener (exactly these three methods, as
 * the app's anonymous implementation overrides).
 */
public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
