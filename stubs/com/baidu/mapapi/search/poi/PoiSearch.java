package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Map SDK's PoiSearch, a client of Baidu's map service, which cannot be
 * reached here. A search in a city answers on the main thread with one place: the keyword itself,
 * in that city, at the stand-in device's fix (LocationSettings).
 */
public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        PoiInfo place = new PoiInfo();
        place.name = option.keyword;
        place.address = option.keyword;
        place.city = option.city;
        place.location = new LatLng(LocationSettings.latitude(), LocationSettings.longitude());
        List<PoiInfo> places = new ArrayList<PoiInfo>();
        places.add(place);
        final PoiResult result = new PoiResult(places);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
