package com.baidu.location;

/**
 * Stand-in for the Baidu Location SDK's BDLocation: one position fix, as the stand-in
 * LocationClient reports it (see LocationSettings for where the values come from).
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String city;
    private final String province;
    private final String addrStr;
    private final Address address = new Address();

    BDLocation() {
        latitude = LocationSettings.latitude();
        longitude = LocationSettings.longitude();
        city = LocationSettings.city();
        province = LocationSettings.province();
        addrStr = LocationSettings.address();
        address.street = LocationSettings.street();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public Address getAddress() {
        return address;
    }
}
