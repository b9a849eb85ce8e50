/*
 * Carries a list of style photo entries and an int position through private fields; the list is
 * read back through getPicPaths2.
 */
package pjob.net.my.resume.event;

import java.util.List;

import pjob.net.my.resume.model.ResumeBean;

/**
 * 发送风采照片
 */

public class PicEventStyle2 {
    private List<ResumeBean.DataBean.StylePhotoListBean> picPaths;
    private int position;

    public PicEventStyle2(List<ResumeBean.DataBean.StylePhotoListBean> picPaths, int position) {
        this.picPaths = picPaths;
        this.position = position;
    }

    /**
     * This form leaves position at the Java default, so getPosition then returns 0.
     */
    public PicEventStyle2(List<ResumeBean.DataBean.StylePhotoListBean> picPaths) {
        this.picPaths = picPaths;
    }

    public List<ResumeBean.DataBean.StylePhotoListBean> getPicPaths2() {
        return picPaths;
    }
    public int getPosition() {
        return position;
    }
}
