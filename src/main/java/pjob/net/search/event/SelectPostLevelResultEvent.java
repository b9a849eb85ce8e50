/*
 * Event payload holding a list of PostLevelBean items; the constructor stores the given list
 * reference as is, without copying.
 */
package pjob.net.search.event;

import java.util.List;

import pjob.net.search.model.PostLevelBean;

public class SelectPostLevelResultEvent {

    public SelectPostLevelResultEvent(List<PostLevelBean> postLevelBeans) {
        PostLevelBeendDatas = postLevelBeans;
    }

    public List<PostLevelBean> PostLevelBeendDatas;
}
