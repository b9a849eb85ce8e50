/*
 * Carries CompanyResumeBean style photo entries and an int position, both set by the one
 * constructor and read back through getters, with no setters to change them afterwards.
 */
package pjob.net.my.resume.event;

import java.util.List;

import pjob.net.my.resume.model.CompanyResumeBean;

/**
 * 发送企业端简历的风采照片
 */

public class PicEventStyleCompany {
    private List<CompanyResumeBean.DataBean.ResumeBean.StylePhotoListBean> picPaths;
    private List<String> picPathsStr;
    private int position;

    public PicEventStyleCompany(List<CompanyResumeBean.DataBean.ResumeBean.StylePhotoListBean> picPaths, int position) {
        this.picPaths = picPaths;
        this.position = position;
    }

    public List<CompanyResumeBean.DataBean.ResumeBean.StylePhotoListBean> getPicPaths() {
        return picPaths;
    }
    public int getPosition() {
        return position;
    }
}
