package com.baidu.location;

/**
 * Stand-in helper (not part of the Baidu Location SDK): the fix that the stand-in location
 * device reports. It is read from system properties, so a run or a test can place the device
 * elsewhere; without them the device stands in Beijing:
 * <pre>
 *   baidu.location.city       北京市
 *   baidu.location.province   北京市
 *   baidu.location.address    北京市东城区东长安街
 *   baidu.location.street     东长安街
 *   baidu.location.latitude   39.915119
 *   baidu.location.longitude  116.403963
 * </pre>
 * The stand-in map search (com.baidu.mapapi.search) answers from the same fix.
 */
public final class LocationSettings {

    private LocationSettings() {
    }

    public static String city() {
        return System.getProperty("baidu.location.city", "北京市");
    }

    public static String province() {
        return System.getProperty("baidu.location.province", "北京市");
    }

    public static String address() {
        return System.getProperty("baidu.location.address", "北京市东城区东长安街");
    }

    public static String street() {
        return System.getProperty("baidu.location.street", "东长安街");
    }

    public static double latitude() {
        return Double.parseDouble(System.getProperty("baidu.location.latitude", "39.915119"));
    }

    public static double longitude() {
        return Double.parseDouble(System.getProperty("baidu.location.longitude", "116.403963"));
    }
}
