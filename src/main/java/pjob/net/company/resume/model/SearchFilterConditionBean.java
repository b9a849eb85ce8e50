/*
 * Keeps one shared set of resume search filters: selected cities and post levels, option lists for
 * sex, degree, age, work experience, English level and two more lists, plus the chosen degree id,
 * work experience id, keyword and update-time range. getInstance builds the single instance on the
 * first call, and its constructor fills four option lists from CommonArr tables, leaving the age
 * list and the two other lists empty. Callers share this state through getters that return the
 * live lists, so setting isSelected on an element is visible to every caller until resetData
 * clears it.
 */
package pjob.net.company.resume.model;

import java.util.ArrayList;
import java.util.List;

import pjob.net.db.greendao.City;
import pjob.net.search.model.PostLevelBean;
import pjob.net.utils.CommonArr;

/**
 * 约束 招聘需求
 */

public class SearchFilterConditionBean {

    /**
     * Static, so the filters kept in the instance outlive any single caller and persist until
     * changed or reset.
     */
    private static SearchFilterConditionBean instance;

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static SearchFilterConditionBean getInstance() {
        if (instance == null)
            instance = new SearchFilterConditionBean();
        return instance;
    }

    /**
     * Null until setPostLevelBeanList is called, as is mSelectedCities, unlike the option lists
     * below, which start as empty ArrayLists.
     */
    private List<PostLevelBean> mPostLevelBeanList;// 职位类别列表
    private List<City> mSelectedCities;
    private List<CommonResumeFilterBean> mSexList=new ArrayList<>();
    private List<CommonResumeFilterBean> mDegreeList=new ArrayList<>();
    private List<CommonResumeFilterBean> mAgeList=new ArrayList<>();
    private List<CommonResumeFilterBean> mWorkExpList=new ArrayList<>();
    private List<CommonResumeFilterBean> mEnglishLevelList=new ArrayList<>();

    /**
     * Starts empty and is never filled here; setShriedList and setPublishingList replace the list
     * objects instead of adding to them, so references taken earlier from the getters still point
     * at the old lists.
     */
    private List<CommonResumeFilterBean> mShriedList=new ArrayList<>();
    private List<CommonResumeFilterBean> mPublishingList=new ArrayList<>();

    public List<PostLevelBean> getPostLevelBeanList() {
        return mPostLevelBeanList;
    }

    public void setPostLevelBeanList(List<PostLevelBean> postLevelBeanList) {
        mPostLevelBeanList = postLevelBeanList;
    }

    public List<City> getSelectedCities() {
        return mSelectedCities;
    }

    public void setSelectedCities(List<City> selectedCities) {
        mSelectedCities = selectedCities;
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

    public List<CommonResumeFilterBean> getPublishingList() {
        return mPublishingList;
    }

    public void setPublishingList(List<CommonResumeFilterBean> publishingList) {
        mPublishingList = publishingList;
    }

    public List<CommonResumeFilterBean> getShriedList() {
        return mShriedList;
    }

    public void setShriedList(List<CommonResumeFilterBean> shriedList) {
        mShriedList = shriedList;
    }

    /**
     * Private, so only getInstance builds the object; field initializers run before this body even
     * when declared further down, so each list already exists when the fill methods call clear and
     * add.
     */
    private SearchFilterConditionBean() {
        addData2SexList();
        addData2DegreeList();
        addData2WorkExpList();
        addData2EnglishLevelList();
    }

    private String mResumeUpdateTime;//最後更新时间段
    private String mDegreeId;//学历
    private String mWorkExpId;//工作经验
    private String mKeyWord;//关键字

    public String getDegreeId() {
        return mDegreeId;
    }

    /**
     * Returns the value it just stored, so a caller can assign and use it in one expression;
     * setWorkExpId works the same way.
     */
    public String setDegreeId(String degreeId) {
        mDegreeId = degreeId;
        return mDegreeId;
    }

    public String getWorkExpId() {
        return mWorkExpId;
    }

    public String setWorkExpId(String workExpId) {
        mWorkExpId = workExpId;
        return mWorkExpId;
    }

    public String getKeyWord() {
        return mKeyWord;
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }


    public void setResumeUpdateTime(String resumeUpdateTime) {
        mResumeUpdateTime = resumeUpdateTime;
    }

    public String getResumeUpdateTime() {
        return mResumeUpdateTime;
    }

    /**
     * Pairs the two CommonArr arrays by index: entry i gets sex_value[i] as the first argument and
     * sex[i] as the second. The loop runs to sex.length, so sex_value must be at least as long or
     * an ArrayIndexOutOfBoundsException is thrown.
     */
    private void addData2SexList(){
        // Clearing first means a repeat call rebuilds the list instead of appending duplicates.
        mSexList.clear();
        String[] sex = CommonArr.sex;
        String[] sex_value=CommonArr.sex_value;
        for (int i = 0; i < sex.length; i++) {
            mSexList.add(new CommonResumeFilterBean(sex_value[i],sex[i]));
        }
    }
    private void addData2DegreeList() {
        mDegreeList.clear();
        // Each row must hold at least two entries, with column 0 passed as the first constructor
        // argument and column 1 as the second; the work-experience and English-level tables are
        // read the same way.
        String[][] degree = CommonArr.getDegree();
        for (String[] d : degree) {
            mDegreeList.add(new CommonResumeFilterBean(d[0], d[1]));
        }
    }

    private void addData2WorkExpList() {
        mWorkExpList.clear();
        String[][] workYearCondition = CommonArr.getWorkYear_new();
        for (String[] w : workYearCondition) {
            mWorkExpList.add(new CommonResumeFilterBean(w[0], w[1]));
        }
    }

    private void addData2EnglishLevelList() {
        mEnglishLevelList.clear();
        String[][] englishStatus = CommonArr.getEnglishStatus();
        for (String[] e : englishStatus) {
            mEnglishLevelList.add(new CommonResumeFilterBean(e[0], e[1]));
        }
    }

    /**
     * 重置筛选条件的时候用到
     */
    public void resetData() {
        // 时间
        mResumeUpdateTime = null;
        // 学历
        for (CommonResumeFilterBean commonResumeFilterBean : mDegreeList) {
            // Only the selection flags are cleared and the option entries stay; mDegreeId,
            // mWorkExpId, mKeyWord, the selected cities, the post levels and the age, shried and
            // publishing lists are left untouched.
            commonResumeFilterBean.isSelected = false;
        }
        // 性别
        for (CommonResumeFilterBean commonResumeFilterBean : mSexList) {
            commonResumeFilterBean.isSelected = false;
        }
        // 工作年限
        for (CommonResumeFilterBean commonResumeFilterBean : mWorkExpList) {
            commonResumeFilterBean.isSelected = false;
        }
        // 英语等级
        for (CommonResumeFilterBean commonResumeFilterBean : mEnglishLevelList) {
            commonResumeFilterBean.isSelected = false;
        }
    }

    /**
     * A non-static inner class, so creating one needs an existing SearchFilterConditionBean;
     * isSelected starts false because the constructor never sets it.
     */
    public class EnglishLevel {
        public String englishLevelId;// 英语等级标识
        public String englishLevelValue;// 英语等级值
        public boolean isSelected;// 是否被选择

        public EnglishLevel(String englishLevelId, String englishLevelValue) {
            this.englishLevelId = englishLevelId;
            this.englishLevelValue = englishLevelValue;
        }
    }

}
