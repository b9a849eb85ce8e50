/*
 * Carries a list of style photo entries plus an int position, both fixed at construction; only
 * getters are exposed, so the event cannot be changed after it is built.
 */
package pjob.net.my.resume.event;

import java.util.List;

import pjob.net.my.resume.model.ResumeBean;

/**
 * 发送风采照片
 */

public class PicEventStyle {
    private List<ResumeBean.DataBean.StylePhotoListBean> picPaths;
    private List<String> picPathsStr;
    private int position;

    public PicEventStyle(List<ResumeBean.DataBean.StylePhotoListBean> picPaths, int position) {
        this.picPaths = picPaths;
        this.position = position;
    }

    public List<ResumeBean.DataBean.StylePhotoListBean> getPicPaths() {
        return picPaths;
    }
    public int getPosition() {
        return position;
    }
}
