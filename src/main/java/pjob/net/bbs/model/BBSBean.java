/*
 * Models a paged list of community posts: totalPage gives the number of pages, and data holds the
 * posts of the current page. Each DataBean is a post and, because it extends BaseBean, also a
 * response with its own code and msg. Unlike the outer class, DataBean has a setter for every
 * field. Code that holds a post can therefore change its counters, flags and lists in place
 * without reloading the list.
 */
package pjob.net.bbs.model;

import java.util.List;

/**
 * 社区动态列表（首页、我的动态、我的收藏）
 */
public class BBSBean extends BaseBean {
    /**
     * Primitive int, so it reads 0 when the response leaves it out.
     */
    private int totalPage;
    /**
     * Posts of this page; null when not set, because there is no initializer.
     */
    private List<DataBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条动态；发布动态的返回也解析为它（code、msg 与新帖子的 postsId）。
     */
    public static class DataBean extends BaseBean {
        private int postsId;
        private int forumUserId;
        private String nickName;
        private String headImage;
        private String postContent;
        private long createTime;
        private String locationCity;
        private String locationName;
        /**
         * Linked position; posId reads 0 and posName null when the post names none.
         */
        private int posId;
        private String posName;
        /**
         * The three counters are plain ints that the setters overwrite directly. Nothing here
         * keeps them in step with isPraise or isFavorite, so a caller that changes a flag must
         * also change the matching count.
         */
        private int praiseCount;
        private int commentCount;
        private int favoriteCount;
        /**
         * Kept as an int, not a boolean; this class gives its values no meaning beyond storing
         * them.
         */
        private int isPraise;
        private int isFavorite;
        /**
         * Images of the post, each with a small and a big address; null when absent.
         */
        private List<AttachmentsBean> attachments;
        /**
         * Replies shown with the post; they use the same ReplysBean type that ReplyListBean uses
         * for a full comment page.
         */
        private List<ReplysBean> replys;

        public int getPostsId() {
            return postsId;
        }

        public void setPostsId(int postsId) {
            this.postsId = postsId;
        }

        public int getForumUserId() {
            return forumUserId;
        }

        public void setForumUserId(int forumUserId) {
            this.forumUserId = forumUserId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getPostContent() {
            return postContent;
        }

        public void setPostContent(String postContent) {
            this.postContent = postContent;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getLocationCity() {
            return locationCity;
        }

        public void setLocationCity(String locationCity) {
            this.locationCity = locationCity;
        }

        public String getLocationName() {
            return locationName;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        public int getPosId() {
            return posId;
        }

        public void setPosId(int posId) {
            this.posId = posId;
        }

        public String getPosName() {
            return posName;
        }

        public void setPosName(String posName) {
            this.posName = posName;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public List<AttachmentsBean> getAttachments() {
            return attachments;
        }

        public void setAttachments(List<AttachmentsBean> attachments) {
            this.attachments = attachments;
        }

        public List<ReplysBean> getReplys() {
            return replys;
        }

        /**
         * Stores the given list itself, so later changes to that list show through this post.
         */
        public void setReplys(List<ReplysBean> replys) {
            this.replys = replys;
        }
    }
}
