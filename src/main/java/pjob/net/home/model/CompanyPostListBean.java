/*
 * Holds a parsed response listing one member's job postings: a status code, a message, a page
 * count and a list of posting records. The outer class has a getter and a setter for each field,
 * while the nested CompanyPostBean has getters only. CompanyPostListFragment reads getCode and
 * getData, and it passes each record's posId on when a row is tapped.
 */
package pjob.net.home.model;

import java.util.List;

public class CompanyPostListBean {

    /**
     * code : 200
     * msg : 正常
     * totalPage : 1
     */

    private String code;
    private String msg;
    private int totalPage;
    private List<CompanyPostBean> data;

    /**
     * The code is returned as a String, so callers compare with "200".equals, as
     * CompanyPostListFragment does; a null code then simply fails the test.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Can be null, since the field has no initial value, so callers check it before use.
     */
    public List<CompanyPostBean> getData() {
        return data;
    }

    public void setData(List<CompanyPostBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so records can exist without an outer CompanyPostListBean instance.
     */
    public static class CompanyPostBean {
        /**
         * id : 265729
         * salaryName : 3000-5000元/月
         * address : 雁塔区
         * benefits : 123456
         * posId : 3851
         * posName : 发帖回帖
         * memId : 851
         * jobLocation : 61
         * jobLocationName : 陕西
         * reqWorkyearName : 应届生
         * reqDegreeName : 中专
         * benefitNameList : null
         * properityName : 民营公司
         * employeeNumberName : 0-20人
         * postDate : 2016-01-06
         * updateDate : 2016-01-06
         * endValidDate : 2016-02-05
         * registerDate : 2016-01-06
         */


        private int id;
        private String salaryName;
        private String address;
        private String benefits;
        private String email;
        /**
         * Numeric here, unlike the String posId in PostBean; the fragment converts it with
         * String.valueOf before putting it in the detail Intent.
         */
        private int posId;
        private String posName;
        private int memId;
        private String memName;
        private String jobLocation;
        private String jobLocationName;
        private String reqWorkyearName;
        private String reqDegreeName;
        /**
         * May be null, as the sample response above shows; benefits holds a separate plain string.
         */
        private List<String> benefitNameList;
        private String properityName;
        private String employeeNumberName;
        /**
         * The dates are kept as strings in the sample's year-month-day form, and nothing here
         * parses or compares them.
         */
        private String postDate;
        private String updateDate;
        private String endValidDate;
        private String registerDate;

        public String getSalaryName() {
            return salaryName;
        }

        public String getAddress() {
            return address;
        }

        public int getId() {
            return id;
        }

        public String getBenefits() {
            return benefits;
        }

        public String getEmail() {
            return email;
        }

        public int getPosId() {
            return posId;
        }

        public String getPosName() {
            return posName;
        }

        public int getMemId() {
            return memId;
        }

        public String getMemName() {
            return memName;
        }

        public String getJobLocation() {
            return jobLocation;
        }

        public String getJobLocationName() {
            return jobLocationName;
        }

        public String getReqWorkyearName() {
            return reqWorkyearName;
        }

        public String getReqDegreeName() {
            return reqDegreeName;
        }

        public List<String> getBenefitNameList() {
            return benefitNameList;
        }

        public String getProperityName() {
            return properityName;
        }

        public String getEmployeeNumberName() {
            return employeeNumberName;
        }

        public String getPostDate() {
            return postDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getEndValidDate() {
            return endValidDate;
        }

        public String getRegisterDate() {
            return registerDate;
        }
    }
}
