/*
 * Holds the parsed reply of a style-photo upload. The code and msg fields give the outcome, and
 * date lists the photos that were saved, each with an id and two photo strings as the server sent
 * them.
 */
package pjob.net.my.resume.model;

import java.util.List;

/**
 * 风采照片上传的返回，date 中为已保存的照片
 */
public class StyleImgBean {

    private String code;
    private String msg;
    private List<DateBean> date;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DateBean> getDate() {
        return date;
    }

    public static class DateBean {
        private int id;
        private String photo;
        private String photoMax;

        public int getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPhotoMax() {
            return photoMax;
        }
    }
}
