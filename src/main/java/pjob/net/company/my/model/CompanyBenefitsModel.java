/*
 * Read-only holder for a benefits reply: a status code plus a list of entries, each with an
 * integer id and a display name.
 */
package pjob.net.company.my.model;

import java.util.List;

/**
 * 福利待遇字典
 */
public class CompanyBenefitsModel {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
