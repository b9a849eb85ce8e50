package pjob.net.home.model;

/**
 * 公司详情 (getmeminfobymemid)
 */
public class CompanyDetailBean {

    private String code;
    private CompanyDataBean data;

    public String getCode() {
        return code;
    }

    public CompanyDataBean getData() {
        return data;
    }

    /**
     * 公司信息: memgm为公司规模
     */
    public static class CompanyDataBean {
        private String memName;
        private String properityName;
        private String memgm;
        private String address;
        private String memIntroduction;

        public String getMemName() {
            return memName;
        }

        public String getProperityName() {
            return properityName;
        }

        public String getMemgm() {
            return memgm;
        }

        public String getAddress() {
            return address;
        }

        public String getMemIntroduction() {
            return memIntroduction;
        }
    }
}
