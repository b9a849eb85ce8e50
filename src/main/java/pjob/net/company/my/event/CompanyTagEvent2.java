/*
 * Event object holding a company tag's display names and ids, both as plain strings.
 */
package pjob.net.company.my.event;

/**
 * 更改公司标签的事件
 */
public class CompanyTagEvent2 {
    public String nameStr;
    public String idStr;

    public CompanyTagEvent2(String nameStr, String idStr) {
        this.nameStr = nameStr;
        this.idStr = idStr;
    }
}
