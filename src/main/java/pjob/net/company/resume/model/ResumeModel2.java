/*
 * Bundles a list of ResumeModel records with a list of ResIdToPubIdBean entries; both are public
 * fields and stay null until assigned.
 */
package pjob.net.company.resume.model;

import java.util.List;

/**
 * 简历页面 model
 */

public class ResumeModel2 {

    public List<ResumeModel> listData;
    public List<ResIdToPubIdBean> resIdToPubIdList;
}
