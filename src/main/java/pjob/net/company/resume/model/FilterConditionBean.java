/*
 * Provides one shared set of resume filter choice lists, created lazily by getInstance(). The
 * private constructor fills the sex, degree, work-experience, English-level and salary lists from
 * CommonArr tables, wrapping each pair of strings in a CommonResumeFilterBean. The age list is
 * never filled here, and the city list stays empty until setCitys is called. The getters hand out
 * the live lists, so any change a caller makes is seen by every later caller of getInstance().
 */
package pjob.net.company.resume.model;

import java.util.ArrayList;
import java.util.List;

import pjob.net.db.greendao.City;
import pjob.net.utils.CommonArr;

/**
 * 整个简历筛选可供筛选的条件，封装成一个实体类
 */

public class FilterConditionBean {
    /**
     * Created by the first getInstance() call and returned unchanged by every later call.
     */
    private static FilterConditionBean instance;
    private List<CommonResumeFilterBean> mSarlaryList = new ArrayList<>();
    private List<CommonResumeFilterBean> mSexList = new ArrayList<>();
    private List<CommonResumeFilterBean> mDegreeList = new ArrayList<>();
    private List<CommonResumeFilterBean> mAgeList = new ArrayList<>();
    private List<CommonResumeFilterBean> mWorkExpList = new ArrayList<>();
    private List<CommonResumeFilterBean> mEnglishLevelList = new ArrayList<>();
    /**
     * Starts as an empty list; setCitys swaps in the caller's list object, which getCitys then
     * returns.
     */
    private List<City> mCitys = new ArrayList<>();

    public static FilterConditionBean getInstance(){
        if (instance == null){
            instance = new FilterConditionBean();
        }
        return instance;
    }
    /**
     * Runs each fill step once. Each step clears only its own list before adding, so the five
     * calls do not depend on one another's order.
     */
    private FilterConditionBean(){
        addData2SexList();
        addData2DegreeList();
        addData2WorkExpList();
        addData2EnglishLevelList();
        addData2SalaryList();
    }

    public List<CommonResumeFilterBean> getSexList() {
        return mSexList;
    }

    public List<CommonResumeFilterBean> getDegreeList() {
        return mDegreeList;
    }

    public List<CommonResumeFilterBean> getAgeList() {
        return mAgeList;
    }

    public List<CommonResumeFilterBean> getWorkExpList() {
        return mWorkExpList;
    }

    public List<CommonResumeFilterBean> getEnglishLevelList() {
        return mEnglishLevelList;
    }

    public List<CommonResumeFilterBean> getSarlaryList() {
        return mSarlaryList;
    }

    public List<City> getCitys() {
        return mCitys;
    }

    /**
     * Replaces the reference without copying; a null argument is stored as is, and getCitys then
     * returns null.
     */
    public void setCitys(List<City> citys) {
        mCitys = citys;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing FilterConditionBean instance;
     * isSelected starts false.
     */
    public class Sex{
        public boolean isSelected;
        public String sexId;
        public String value;

        public Sex(String sexId, String value) {
            this.sexId = sexId;
            this.value = value;
        }
    }
    private void addData2SexList(){
        mSexList.clear();
        String[] sex = CommonArr.sex;
        String[] sex_value = CommonArr.sex_value;
        // Pairs the two parallel arrays by index with sex.length as the bound, so sex_value must
        // have at least as many entries. The sex_value entry goes first into
        // CommonResumeFilterBean and the sex entry second.
        for (int i = 0; i < sex.length ;i++){
            mSexList.add(new CommonResumeFilterBean(sex_value[i],sex[i]));
        }
    }

    public class Degree{
        public boolean isSelected;
        public String degreeId;
        public String value;

        public Degree(String degreeId, String value) {
            this.degreeId = degreeId;
            this.value = value;
        }
    }
    private void addData2DegreeList(){
        mDegreeList.clear();
        String[][] degree = CommonArr.getDegree();
        // Each table row must hold at least two strings: d[0] is passed first and d[1] second, and
        // any further columns are ignored.
        for (String[] d : degree){
            mDegreeList.add(new CommonResumeFilterBean(d[0],d[1]));
        }
    }

    /**
     * Holds only two ints defaulting to 0 and has no explicit constructor; the age list is not
     * filled with it or with anything else here.
     */
    public class Age{
        public int minAge;
        public int maxAge;
    }

    public class WorkExp{
        public boolean isSelected;
        public String workExpId;
        public String value;

        public WorkExp(String workExpId, String value) {
            this.workExpId = workExpId;
            this.value = value;
        }
    }
    private void addData2WorkExpList(){
        mWorkExpList.clear();
        // Uses the same two-column row layout as the degree table, passing w[0] first and w[1]
        // second.
        String[][] workYearCondition = CommonArr.getWorkYear_new();
        for (String[] w : workYearCondition){
            mWorkExpList.add(new CommonResumeFilterBean(w[0],w[1]));
        }
    }

    public class EnglishLevel{
        public boolean isSelected;
        public String englishLevelId;
        public String englishLevelValue;

        public EnglishLevel(String englishLevelId, String englishLevelValue) {
            this.englishLevelId = englishLevelId;
            this.englishLevelValue = englishLevelValue;
        }
    }
    private void addData2EnglishLevelList(){
        mEnglishLevelList.clear();
        String[][] englishStatus = CommonArr.getEnglishStatus();
        for (String[] e : englishStatus){
            mEnglishLevelList.add(new CommonResumeFilterBean(e[0],e[1]));
        }
    }
    private void addData2SalaryList(){
        mSarlaryList.clear();
        // Uses the same two-column row layout; rows are added in table order, so the list keeps
        // the order of CommonArr.getSalary().
        String[][] salaryCondition = CommonArr.getSalary();
        for (String[] w : salaryCondition){
            mSarlaryList.add(new CommonResumeFilterBean(w[0],w[1]));
        }
    }
}
