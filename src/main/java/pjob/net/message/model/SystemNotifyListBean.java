/*
 * Response of the system notification list: a code, a message, a page count and a list of notices.
 * Each notice has a title, an image path and a creation time. The creation time is a long here,
 * while the other list beans in this package keep their dates as strings.
 */
package pjob.net.message.model;

import java.util.List;

/**
 * 系统通知 列表
 */
public class SystemNotifyListBean {

    public static class SystemNotifyBean {
        /**
         * Creation time kept as a number rather than formatted text, so any display has to convert
         * it itself.
         */
        private long createDate;
        private String title;
        private String imgPath;

        public long getCreateDate() {
            return createDate;
        }

        public String getTitle() {
            return title;
        }

        public String getImgPath() {
            return imgPath;
        }
    }

    private String code;
    private String msg;
    private int totalPage;
    private List<SystemNotifyBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<SystemNotifyBean> getData() {
        return data;
    }
}
