/*
 * Read-only holder for the template list reply: code and msg describe the outcome, and each entry
 * has an id, a name, its content and a flag.
 */
package pjob.net.company.my.model;

import java.util.List;

/**
 * 短信模板列表
 */
public class SmsTempleteModel {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String tempName;
        private String tempContent;
        /**
         * tempFlag is kept as a raw integer; no meaning is given to its values here.
         */
        private int tempFlag;

        public int getId() {
            return id;
        }

        public String getTempName() {
            return tempName;
        }

        public String getTempContent() {
            return tempContent;
        }

        public int getTempFlag() {
            return tempFlag;
        }
    }
}
