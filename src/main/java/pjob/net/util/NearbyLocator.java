/*
 * Wraps the map location and search services behind three callback-based requests. searchNearby
 * locates the device, and LocationReceiver geocodes the fix's address. onGetGeoCodeResult then
 * reverse-geocodes that point, and onGetReverseGeoCodeResult hands the nearby points of interest
 * to the NearByCallback. geocodeAddress turns a city and address into a point for a
 * LatLngCallback, and requestSuggestions passes keyword suggestions to a ListCallback. Each
 * callback kind lives in one field, so a new request replaces the earlier callback.
 */
package pjob.net.util;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.util.ArrayList;
import java.util.List;

import pjob.net.base.PrintApplication;
import pjob.net.bean.BbsAddrBean;
import pjob.net.listener.LatLngCallback;
import pjob.net.listener.ListCallback;
import pjob.net.listener.NearByCallback;
import pjob.net.search.SearchPrefs;

public class NearbyLocator implements OnGetGeoCoderResultListener, OnGetSuggestionResultListener {

    private LocationClient locationClient;
    private LocationReceiver locationListener;
    Context context;
    private ListCallback suggestionCallback;
    /**
     * Package-private so LocationReceiver can report failures directly.
     */
    NearByCallback nearbyCallback;
    private LatLngCallback geoCallback;
    private SuggestionSearch suggestionSearch;
    /**
     * Shared by searchNearby and geocodeAddress. Each creates a fresh instance into this field,
     * and LocationReceiver reads it to start the forward geocode.
     */
    GeoCoder geoCoder;

    private NearbyLocator() {
    }

    private NearbyLocator(Context context) {
        this.context = context;
        initLocationClient();
    }

    /**
     * The client is configured here but not started until searchNearby.
     */
    public static NearbyLocator create(Context context) {
        return new NearbyLocator(context);
    }

    private void startLocating(int mode) {
        // Does nothing once release has cleared the client, so a released locator cannot search
        // again.
        if (locationClient != null) {
            // A new receiver with the given mode is registered on every call.
            this.locationListener = new LocationReceiver(this, mode);
            locationClient.registerLocationListener(locationListener);
            locationClient.start();
        }
    }

    private void initLocationClient() {
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        // Address lookup must be on because LocationReceiver needs the fix's city and street
        // address.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd0911");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    private void initSuggestionSearch() {
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);
    }

    /**
     * The client is stopped before its listener is removed. Both search objects are then destroyed
     * and all callbacks cleared, so any result that still arrives finds no callback. Exceptions
     * are logged, not thrown.
     */
    public void release() {
        try {
            if (locationClient != null) {
                locationClient.stop();
                locationClient.unRegisterLocationListener(locationListener);
                locationClient = null;
            }
            if (geoCoder != null) {
                geoCoder.destroy();
                geoCoder = null;
            }
            if (suggestionSearch != null) {
                suggestionSearch.destroy();
                suggestionSearch = null;
            }
            nearbyCallback = null;
            suggestionCallback = null;
            geoCallback = null;
        } catch (Exception e) {
            NetLogger.logError(e.toString());
        }
    }

    /**
     * The point arrives in onGetGeoCodeResult. If a nearby search is also pending, that same
     * result starts its reverse geocode too.
     */
    public void geocodeAddress(String city, String address, LatLngCallback callback) {
        geoCallback = callback;
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        geoCoder.geocode(new GeoCodeOption().city(city).address(address));
    }

    public void requestSuggestions(String keyword, ListCallback callback) {
        suggestionCallback = callback;
        // Created on first use and reused until release.
        if (suggestionSearch == null) {
            initSuggestionSearch();
        }
        SuggestionSearchOption suggestionOption = new SuggestionSearchOption();
        // Suggestions are limited to the city stored in SearchPrefs.
        suggestionOption.city(SearchPrefs.getCity());
        suggestionOption.keyword(keyword);
        suggestionSearch.requestSuggestion(suggestionOption);
    }

    public void searchNearby(NearByCallback searchNearbyCallback) {
        this.nearbyCallback = searchNearbyCallback;
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        startLocating(0);
    }


    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

        // A failed or missing forward geocode ends both pending flows with null, after a toast.
        if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
            ToastUtil.showToast(context, "没有搜索到相关位置信息");
            if (nearbyCallback != null)
                nearbyCallback.loadNearBy(null);
            if (geoCallback != null) {
                geoCallback.onLocate(null);
            }
            return;
        }

        LatLng point = result.getLocation();

        // For a nearby search the point is only a step, since the reverse geocode produces the
        // list of nearby places. Without a geocoder the search ends with null.
        if (nearbyCallback != null) {
            if (geoCoder != null) {
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
            } else {
                nearbyCallback.loadNearBy(null);
            }
        }
        if (geoCallback != null) {
            this.geoCallback.onLocate(point);
        }

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR)) {

            ToastUtil.showToast(context, "没有搜索到相关位置信息");
            if (nearbyCallback != null)
                nearbyCallback.loadNearBy(null);
            return;
        }
        // The city comes from the reverse-geocoded address and is copied into every entry;
        // coordinates come from each place.
        String city = result.getAddressDetail().city;
        List<PoiInfo> list = result.getPoiList();
        List<BbsAddrBean> bbsInfoList = new ArrayList<BbsAddrBean>();
        if (list != null) {
            int count = list.size();
            for (int i = 0; i < count; i++) {
                PoiInfo poiInfo = list.get(i);
                BbsAddrBean aLocInfo = new BbsAddrBean();
                aLocInfo.setName(poiInfo.name);
                aLocInfo.setCity(city);
                aLocInfo.setAddr(poiInfo.address);
                aLocInfo.setLatitude(poiInfo.location.latitude);
                aLocInfo.setLongitude(poiInfo.location.longitude);
                bbsInfoList.add(aLocInfo);
            }
        }
        // An empty list, not null, is passed when the service returns no places.
        if (nearbyCallback != null) {
            nearbyCallback.loadNearBy(bbsInfoList);
        } else {
            NetLogger.logError("--loadNearbyPositionListener is null--");
        }

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
        // Only a null result counts as failure; a result with no suggestions yields an empty list.
        if ((result == null)) {
            if (suggestionCallback != null) {
                suggestionCallback.onResult(null);
            }
            NetLogger.logInfo("--load--no--suggestion--");
            return;
        }

        List<SuggestionResult.SuggestionInfo> list = result.getAllSuggestions();
        List<BbsAddrBean> bbsInfoList = new ArrayList<BbsAddrBean>();
        if (list != null) {
            int count = list.size();
            // Suggestions carry no coordinates here, so every entry gets the device's last saved
            // position from the application object.
            double latitude = PrintApplication.getInstance().getLatitude();
            double longitude = PrintApplication.getInstance().getLongitude();
            for (int i = 0; i < count; i++) {
                BbsAddrBean aLocInfo = new BbsAddrBean();
                aLocInfo.setName(list.get(i).key);
                aLocInfo.setCity(list.get(i).city);
                aLocInfo.setLatitude(latitude);
                aLocInfo.setLongitude(longitude);
                bbsInfoList.add(aLocInfo);
            }
        }
        if (suggestionCallback != null) {
            suggestionCallback.onResult(bbsInfoList);
        } else {
            NetLogger.logError("--loadSuggestionSearchListener is null--");
        }

    }
}
