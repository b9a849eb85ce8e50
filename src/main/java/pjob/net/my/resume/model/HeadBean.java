/*
 * Response to an avatar upload: a code, a message and a data object holding the image URL.
 * getUrlImge returns null when data is missing.
 */
package pjob.net.my.resume.model;

/**
 * 头像上传的返回：code、msg，data 中为图片地址
 */
public class HeadBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrlImge() {
        return data == null ? null : data.urlImge;
    }

    public static class DataBean {
        private String urlImge;
        /**
         * Has no getter, so this value is not visible outside the class.
         */
        private String absolutePath;
    }
}
