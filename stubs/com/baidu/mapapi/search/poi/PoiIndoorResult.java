package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu Map SDK's PoiIndoorResult (the stand-in search never sends one).
 */
public class PoiIndoorResult extends SearchResult {
}
