/*
 * Read-only holder for a logo upload reply: status code, message and the uploaded image address.
 */
package pjob.net.company.my.model;

/**
 * 企业logo上传结果
 */
public class CompanyHeadModel {

    private String code;
    private String msg;
    private String urlImge;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrlImge() {
        return urlImge;
    }
}
