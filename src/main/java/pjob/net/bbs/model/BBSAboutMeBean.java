/*
 * Carries one page of notifications about the user's own posts and comments: a page count and a
 * list of DataBean entries. Extending BaseBean puts the response code and msg beside the list.
 * Every field is reached only through getters, so the values can only come from parsing the
 * response and are never changed afterwards.
 */
package pjob.net.bbs.model;

import java.util.List;

/**
 * 关于我的动态：别人对我的帖子的点赞、评论，对我的评论的回复
 */
public class BBSAboutMeBean extends BaseBean {
    private int totalPage;
    private List<DataBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Returns null when the response had no list, since the field has no initializer.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Plain nested class with no BaseBean parent, so an entry carries no code or msg of its own,
     * unlike BBSBean.DataBean.
     */
    public static class DataBean {
        /**
         * 0 赞，1 评论了帖子，2 回复了评论
         */
        private int type;
        private int postsId;
        private int applyId;
        /**
         * Kept as a long rather than an int, so a millisecond timestamp fits without overflow.
         */
        private long createTime;
        private String applyNickName;
        private String applyHeadImage;
        private String applyContent;
        private String quoteNickName;
        private String quoteApplyContent;
        private String postsNickName;
        private String postsHeadImage;
        private String postContent;

        public int getType() {
            return type;
        }

        public int getPostsId() {
            return postsId;
        }

        public int getApplyId() {
            return applyId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getApplyNickName() {
            return applyNickName;
        }

        public String getApplyHeadImage() {
            return applyHeadImage;
        }

        public String getApplyContent() {
            return applyContent;
        }

        public String getQuoteNickName() {
            return quoteNickName;
        }

        public String getQuoteApplyContent() {
            return quoteApplyContent;
        }

        public String getPostsNickName() {
            return postsNickName;
        }

        public String getPostsHeadImage() {
            return postsHeadImage;
        }

        public String getPostContent() {
            return postContent;
        }
    }
}
