/*
 * Public-field holder of one message record; every field, including id and createTime, is a
 * String.
 */
package pjob.net.company.resume.model;

public class CompanyMsgModel {
    public String id;
    public String url;
    public String createTime;
    public String title;
    public String jumpAddress;
    public String operator;
    public String version;
}
