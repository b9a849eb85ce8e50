/*
 * Holds one saved search: a keyword, a type code, and up to three job-function and three location
 * selections, each stored as a separate id field and name field rather than as a list. The flat
 * slots are read back through getJobFunctions and getJobLocations, which pair each id with its
 * name and turn the filled slots into PostLevelBean and City objects. Slots are independent, so
 * callers fill them by position through the full constructor or the setters, and the list getters
 * decide what counts as a filled slot.
 */
package pjob.net.db.greendao;

import java.util.ArrayList;
import java.util.List;

import pjob.net.search.model.PostLevelBean;

/**
 * 搜索历史实体类
 */
public class SearchRecord {
    // 搜索历史ID
    private Long id;
    // 搜索内容
    private String keyword;

    /**
     * 职能数据
     * 备注：每个职能有id和名称所以有下面6个字段
     */
    // 职能1信息id
    private String jobFunction1;
    // 职能2信息id
    private String jobFunction2;
    // 职能3信息id
    private String jobFunction3;
    // 职能1信息名称
    private String jobFunctionName1;
    // 职能2信息名称
    private String jobFunctionName2;
    // 职能3信息名称
    private String jobFunctionName3;


    /**
     * 地点信息
     * 备注：每个地点有id和名称所以有下面6个字段
     */
    // 地点1信息id
    private String jobLocation1;
    // 地点2信息id
    private String jobLocation2;
    // 地点3信息id
    private String jobLocation3;
    // 地点1名称
    private String jobLocationName1;
    // 地点2名称
    private String jobLocationName2;
    // 地点3名称
    private String jobLocationName3;

    /**
     * 搜索的类型
     */
    private Integer type;

    /**
     * The empty constructor leaves every field null, so both list getters return empty lists until
     * slots are set.
     */
    public SearchRecord() {
    }

    /**
     * Only the id is set; keyword, type and all six slot pairs stay null.
     */
    public SearchRecord(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional and thirteen of them are Strings, so swapping an id with its name,
     * or slot 1 with slot 2, still compiles; the order is keyword, the three function ids, the
     * three function names, the three location ids, the three location names, then type.
     */
    public SearchRecord(Long id, String keyword, String jobFunction1,
            String jobFunction2, String jobFunction3, String jobFunctionName1,
            String jobFunctionName2, String jobFunctionName3, String jobLocation1,
            String jobLocation2, String jobLocation3, String jobLocationName1,
            String jobLocationName2, String jobLocationName3, Integer type) {
        this.id = id;
        this.keyword = keyword;
        this.jobFunction1 = jobFunction1;
        this.jobFunction2 = jobFunction2;
        this.jobFunction3 = jobFunction3;
        this.jobFunctionName1 = jobFunctionName1;
        this.jobFunctionName2 = jobFunctionName2;
        this.jobFunctionName3 = jobFunctionName3;
        this.jobLocation1 = jobLocation1;
        this.jobLocation2 = jobLocation2;
        this.jobLocation3 = jobLocation3;
        this.jobLocationName1 = jobLocationName1;
        this.jobLocationName2 = jobLocationName2;
        this.jobLocationName3 = jobLocationName3;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getJobFunction1() {
        return jobFunction1;
    }

    public void setJobFunction1(String jobFunction1) {
        this.jobFunction1 = jobFunction1;
    }

    public String getJobFunction2() {
        return jobFunction2;
    }

    public void setJobFunction2(String jobFunction2) {
        this.jobFunction2 = jobFunction2;
    }

    public String getJobFunction3() {
        return jobFunction3;
    }

    public void setJobFunction3(String jobFunction3) {
        this.jobFunction3 = jobFunction3;
    }

    public String getJobFunctionName1() {
        return jobFunctionName1;
    }

    public void setJobFunctionName1(String jobFunctionName1) {
        this.jobFunctionName1 = jobFunctionName1;
    }

    public String getJobFunctionName2() {
        return jobFunctionName2;
    }

    public void setJobFunctionName2(String jobFunctionName2) {
        this.jobFunctionName2 = jobFunctionName2;
    }

    public String getJobFunctionName3() {
        return jobFunctionName3;
    }

    public void setJobFunctionName3(String jobFunctionName3) {
        this.jobFunctionName3 = jobFunctionName3;
    }

    public String getJobLocation1() {
        return jobLocation1;
    }

    public void setJobLocation1(String jobLocation1) {
        this.jobLocation1 = jobLocation1;
    }

    public String getJobLocation2() {
        return jobLocation2;
    }

    public void setJobLocation2(String jobLocation2) {
        this.jobLocation2 = jobLocation2;
    }

    public String getJobLocation3() {
        return jobLocation3;
    }

    public void setJobLocation3(String jobLocation3) {
        this.jobLocation3 = jobLocation3;
    }

    public String getJobLocationName1() {
        return jobLocationName1;
    }

    public void setJobLocationName1(String jobLocationName1) {
        this.jobLocationName1 = jobLocationName1;
    }

    public String getJobLocationName2() {
        return jobLocationName2;
    }

    public void setJobLocationName2(String jobLocationName2) {
        this.jobLocationName2 = jobLocationName2;
    }

    public String getJobLocationName3() {
        return jobLocationName3;
    }

    public void setJobLocationName3(String jobLocationName3) {
        this.jobLocationName3 = jobLocationName3;
    }

    /**
     * Returns the boxed value, which is null when neither the full constructor nor setType
     * supplied one, so unboxing it into an int at a call site would throw.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * 获取职能列表
     */
    public List<PostLevelBean> getJobFunctions() {
        // Builds a fresh list on every call, so changes to it do not write back into the slot
        // fields; with no complete slot it returns an empty list, never null.
        ArrayList<PostLevelBean> postLevelBeanList = new ArrayList<>();
        // A slot counts only when both its id and name are non-null, and an id without a name is
        // dropped silently; for example, jobFunction1 set with jobFunctionName1 null and slot 2
        // fully set yields a one-element list holding slot 2's values.
        if (jobFunction1 != null && jobFunctionName1 != null) {
            PostLevelBean postLevelBean = new PostLevelBean();
            postLevelBean.sortId = jobFunction1;
            postLevelBean.sortName = jobFunctionName1;
            postLevelBeanList.add(postLevelBean);
        }
        // Slots are checked independently, so a gap in slot 1 does not stop slots 2 and 3, and the
        // list keeps slot order 1, 2, 3.
        if (jobFunction2 != null && jobFunctionName2 != null) {
            PostLevelBean postLevelBean = new PostLevelBean();
            postLevelBean.sortId = jobFunction2;
            postLevelBean.sortName = jobFunctionName2;
            postLevelBeanList.add(postLevelBean);
        }
        if (jobFunction3 != null && jobFunctionName3 != null) {
            PostLevelBean postLevelBean = new PostLevelBean();
            postLevelBean.sortId = jobFunction3;
            postLevelBean.sortName = jobFunctionName3;
            postLevelBeanList.add(postLevelBean);
        }
        return postLevelBeanList;
    }

    /**
     * 获取地点列表
     */
    public ArrayList<City> getJobLocations() {
        // Mirrors getJobFunctions for locations: each complete id and name pair becomes a new
        // City, in slot order, and the result is a new ArrayList, empty when no slot is complete.
        ArrayList<City> citycList = new ArrayList<>();
        // Empty strings pass this check, since only null is tested; a slot holding an empty id
        // still produces a City.
        if (jobLocation1 != null && jobLocationName1 != null) {
            City city = new City();
            city.setCityId(jobLocation1);
            city.setCityName(jobLocationName1);
            citycList.add(city);
        }
        if (jobLocation2 != null && jobLocationName2 != null) {
            City city = new City();
            city.setCityId(jobLocation2);
            city.setCityName(jobLocationName2);
            citycList.add(city);
        }
        if (jobLocation3 != null && jobLocationName3 != null) {
            City city = new City();
            city.setCityId(jobLocation3);
            city.setCityName(jobLocationName3);
            citycList.add(city);
        }
        return citycList;
    }
}
