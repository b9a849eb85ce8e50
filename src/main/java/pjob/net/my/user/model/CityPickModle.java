/*
 * Public mutable fields only, with no logic, so every field starts at its default value.
 */
package pjob.net.my.user.model;

/**
 * 城市选择辅助类.
 */
public class CityPickModle {
    public int iGrade;
    public String cityName;
    public String cityId;
    public String supId;
    public int isHot;
}
