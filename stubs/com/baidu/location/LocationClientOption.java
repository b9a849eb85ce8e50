package com.baidu.location;

/**
 * Stand-in for the Baidu Location SDK's LocationClientOption. The stand-in device always answers
 * with its one fix, address included, so it takes the options and needs none of them.
 */
public class LocationClientOption {

    /** Locating modes; the SDK spells the first one this way. */
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setAddrType(String addrType) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setScanSpan(int scanSpan) {
    }
}
