/*
 * Plain holder for a resolved province name and city name; both fields are null until set and are
 * never checked.
 */
package pjob.net.utils;

/**
 * 定位结果：省、市名称
 */
public class MyLocationModel {

    private String cityName;
    private String provinceName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
