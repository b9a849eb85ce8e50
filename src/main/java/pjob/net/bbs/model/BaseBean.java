/*
 * Common envelope of every response, with a settable code and msg. Code is a String, so compare it
 * with equals, not ==.
 */
package pjob.net.bbs.model;

import java.io.Serializable;

/**
 * 接口返回的公共部分：code 为 "200" 成功，"500" 失败时 msg 为提示。
 */
public class BaseBean implements Serializable {
    private String code;
    private String msg;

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
}
