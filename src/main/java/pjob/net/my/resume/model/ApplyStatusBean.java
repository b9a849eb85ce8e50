/*
 * One step of the application feedback timeline, holding a title, a date label and content that
 * may be empty. It is Serializable, so steps can travel in a Bundle or Intent.
 */
package pjob.net.my.resume.model;

import java.io.Serializable;

/**
 * 投递反馈时间轴的一步: 标题、时间和内容(可为空)
 */
public class ApplyStatusBean implements Serializable {

    private String title;
    private String dateLabel;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public String getContent() {
        return content;
    }
}
