/*
 * Receives location fixes for NearbyLocator. Each non-null fix stores latitude and longitude in
 * the application object and through DeviceInfo. In mode 0 it then geocodes the fix's city and
 * street address with the locator's geoCoder, whose result returns to
 * NearbyLocator.onGetGeoCodeResult, and records the city and province through SearchPrefs. If the
 * geocoder, city or address is missing, the nearby callback gets null, so the caller is not left
 * waiting.
 */
package pjob.net.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.search.geocode.GeoCodeOption;

import pjob.net.base.PrintApplication;
import pjob.net.search.SearchPrefs;

class LocationReceiver implements BDLocationListener {
    final NearbyLocator owner;
    /**
     * Only 0 triggers further work; other values just store the position.
     */
    private int mode = -1;

    public LocationReceiver(NearbyLocator locator, int mode) {
        owner = locator;
        this.mode = mode;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {

            PrintApplication.getInstance().setLongitude(location
                    .getLongitude());
            PrintApplication.getInstance().setLatitude(location.getLatitude());
            /**
             * 保存经纬度并获取当前城市进行搜索
             */
            DeviceInfo.saveLatitude(
                    String.valueOf(location.getLatitude()), owner.context);
            DeviceInfo.saveLongitude(
                    String.valueOf(location.getLongitude()), owner.context);
            String city = location.getCity();
            String province = location.getProvince();
            String address = location.getAddrStr();

            switch (mode) {

                case 0:
                    if (owner.geoCoder != null) {
                        if (city != null && address != null) {
                            owner.geoCoder.geocode(new GeoCodeOption().city(city)
                                    .address(address));
                            // SearchPrefs is built with -3 for the city and -5 for the province;
                            // the instances are not kept.
                            new SearchPrefs(-3, city);
                            new SearchPrefs(-5, province);
                        } else {
                            if (owner.nearbyCallback != null)
                                owner.nearbyCallback.loadNearBy(null);
                        }
                    } else {
                        if (owner.nearbyCallback != null)
                            owner.nearbyCallback.loadNearBy(null);
                    }
                    break;

                default:
                    break;

            }
        } else {
            // No fix at all: the nearby search ends with null.
            if (owner.nearbyCallback != null)
                owner.nearbyCallback.loadNearBy(null);
        }
    }

}
