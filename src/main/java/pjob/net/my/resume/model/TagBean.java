/*
 * Holds the personal-tag list reply: a code, a message and the tags as plain strings in data.
 */
package pjob.net.my.resume.model;

import java.util.List;

/**
 * 个人标签列表的返回
 */
public class TagBean {

    private String code;
    private String msg;
    private List<String> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
