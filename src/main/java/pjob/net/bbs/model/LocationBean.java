/*
 * Holds a location's name, detail and city strings; being Serializable, it can be put into an
 * Intent extra or a Bundle.
 */
package pjob.net.bbs.model;

import java.io.Serializable;

/**
 * 当前位置实体
 */
public class LocationBean implements Serializable{
    public String tv_loc_name="";
    public String tv_loc_detail="";
    public String city="";

    /**
     * Every field's empty-string default is replaced here, so passing null leaves that field null.
     */
    public LocationBean(String tv_loc_name, String tv_loc_detail, String city) {
        this.tv_loc_detail = tv_loc_detail;
        this.tv_loc_name = tv_loc_name;
        this.city = city;
    }
}
