/*
 * Holds one grid item's description text, read through getDesc.
 */
package pjob.net.company.my.model;

/**
 * 企业"我的"页宫格的一项
 */
public class CompanyMineModel {
    private String desc;

    public String getDesc() {
        return desc;
    }
}
