package pjob.net.home.model;

import java.util.List;

/**
 * 首页顶部广告 (app_advice_info2.jsp)
 */
public class AdvBean {

    private List<AdvertInfoBean> advertInfo;

    public List<AdvertInfoBean> getAdvertInfo() {
        return advertInfo;
    }

    /**
     * 一条广告: linkType "1" 打开网页advertUrl, "2" 打开公司objectId的详情
     */
    public static class AdvertInfoBean {
        private String imageUrl;
        private String advertUrl;
        private String advertTitle;
        private String linkType;
        private String objectId;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getAdvertUrl() {
            return advertUrl;
        }

        public String getAdvertTitle() {
            return advertTitle;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getObjectId() {
            return objectId;
        }
    }
}
