package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Map SDK's GeoCoder, a client of Baidu's map service, which cannot be
 * reached here. It answers on the main thread from the stand-in device's fix (LocationSettings):
 * every address lies at the fix, and a point is in the fix's city with one place around it, the
 * fix's own address.
 */
public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult(
                new LatLng(LocationSettings.latitude(), LocationSettings.longitude()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        PoiInfo place = new PoiInfo();
        place.name = LocationSettings.street();
        place.address = LocationSettings.address();
        place.city = LocationSettings.city();
        place.location = option.location;
        List<PoiInfo> places = new ArrayList<PoiInfo>();
        places.add(place);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(LocationSettings.city(), places);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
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
