/*
 * Models the detail of a single post. It has the same post fields as a list item, plus the lists
 * of people who praised it and who favourited it. The outer class adds only data to BaseBean's
 * code and msg. Setters exist only for the praise and favourite counters, flags and lists. Those
 * are the parts of a loaded detail that can change in place, while the rest stays as parsed.
 */
package pjob.net.bbs.model;

import java.util.List;

/**
 * 帖子详情，带点赞与收藏的人
 */
public class BBSBeanDetail extends BaseBean {
    /**
     * A single post rather than a list; null when not set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Shares its field names with BBSBean.DataBean but is a separate class with no BaseBean
     * parent, so one cannot be passed where the other is expected.
     */
    public static class DataBean {
        private int postsId;
        private int forumUserId;
        private String nickName;
        private String headImage;
        private String postContent;
        private long createTime;
        private String locationCity;
        private String locationName;
        private int posId;
        private String posName;
        private int praiseCount;
        private int commentCount;
        private int favoriteCount;
        private int isPraise;
        private int isFavorite;
        private List<AttachmentsBean> attachments;
        /**
         * People who praised the post; nothing ties the length of this list to praiseCount, so
         * both must be updated together.
         */
        private List<PraisesBean> praises;
        /**
         * People who favourited the post; like praises, it is kept apart from favoriteCount, which
         * must be updated on its own.
         */
        private List<FavoritesBean> favorites;

        public int getPostsId() {
            return postsId;
        }

        public int getForumUserId() {
            return forumUserId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getPostContent() {
            return postContent;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getLocationCity() {
            return locationCity;
        }

        public String getLocationName() {
            return locationName;
        }

        public int getPosId() {
            return posId;
        }

        public String getPosName() {
            return posName;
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

        public List<PraisesBean> getPraises() {
            return praises;
        }

        /**
         * Keeps the list reference itself, so later edits the caller makes to it also change this
         * detail.
         */
        public void setPraises(List<PraisesBean> praises) {
            this.praises = praises;
        }

        public List<FavoritesBean> getFavorites() {
            return favorites;
        }

        public void setFavorites(List<FavoritesBean> favorites) {
            this.favorites = favorites;
        }
    }
}
