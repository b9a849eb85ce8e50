/*
 * Response to saving an education, training or language entry: a code, a message and a data object
 * that carries the saved record's id.
 */
package pjob.net.my.resume.model;

/**
 * 保存教育/培训/语言经历的返回，data 中为保存后的记录 id
 */
public class EduSaveBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A primitive int, so it reads 0 when the response has no id.
         */
        private int id;

        public int getId() {
            return id;
        }
    }
}
