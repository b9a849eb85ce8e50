/*
 * One page of comments on a post: totalPage and that page's ReplysBean list, alongside BaseBean's
 * code and msg.
 */
package pjob.net.bbs.model;

import java.util.List;

/**
 * 帖子的评论列表
 */
public class ReplyListBean extends BaseBean {
    private int totalPage;
    private List<ReplysBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ReplysBean> getData() {
        return data;
    }
}
