/*
 * Holds a parsed page of job postings: an integer status code, a total page count kept as a
 * string, and a list of posting records. The inner PostInfoBean keeps every posting attribute,
 * including posId, as a String with its own getter and setter, plus a tag list. Field declarations
 * are interleaved with the accessors, which has no effect on behavior.
 */
package pjob.net.home.model;

import java.util.List;

public class PostBean {

    /**
     * code : 200
     * totalPostPage : 25
     */

    private int code;
    /**
     * The page count is text, not a number, so callers that need arithmetic must parse it
     * themselves.
     */
    private String totalPostPage;

    /**
     * Can be null, since it has no initial value.
     */
    private List<PostInfoBean> postInfo;

    public String getTotalPostPage() {
        return totalPostPage;
    }

    public List<PostInfoBean> getPostInfo() {
        return postInfo;
    }

    public void setPostInfo(List<PostInfoBean> postInfo) {
        this.postInfo = postInfo;
    }

    /**
     * This is a non-static inner class, so creating one in code requires an enclosing PostBean
     * instance, as in outer.new PostInfoBean().
     */
    public class PostInfoBean {
        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        private String degree;
        private String imgUrl;
        private String redPos;
        private String cusName;
        private String posName;
        private String address;
        /**
         * salary holds a single value, while salary1 and salary2 below are separate fields with
         * their own accessors, and nothing here combines them.
         */
        private String salary;
        //新职位列表数据
        private String salary1;
        private String salary2;
        private String website;
        /**
         * Tag list with a getter and a setter; it may be null.
         */
        private List<String> tags;

        public String getUpdatetime() {
            return updatetime;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        /**
         * Kept as a raw string, and no parsing happens here.
         */
        private String updatetime;

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        private String cityId;

        public String getRedPos() {
            return redPos;
        }

        public void setRedPos(String redPos) {
            this.redPos = redPos;
        }

        public String getSalary1() {
            return salary1;
        }

        public void setSalary1(String salary1) {
            this.salary1 = salary1;
        }

        public String getSalary2() {
            return salary2;
        }

        public void setSalary2(String salary2) {
            this.salary2 = salary2;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getUpPos() {
            return upPos;
        }

        public void setUpPos(String upPos) {
            this.upPos = upPos;
        }

        private String upPos;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getReqWorkyear() {
            return reqWorkyear;
        }

        public void setReqWorkyear(String reqWorkyear) {
            this.reqWorkyear = reqWorkyear;
        }

        private String reqWorkyear;

        public String getWorkAge() {
            return workAge;
        }

        public void setWorkAge(String workAge) {
            this.workAge = workAge;
        }

        private String workAge;

        public String getCusName() {
            return cusName;
        }

        public void setCusName(String cusName) {
            this.cusName = cusName;
        }

        public String getPosName() {
            return posName;
        }

        public void setPosName(String posName) {
            this.posName = posName;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getPosId() {
            return posId;
        }

        public void setPosId(String posId) {
            this.posId = posId;
        }

        /**
         * posId is a String here, so it can go into an Intent extra without conversion, unlike the
         * int posId in CompanyPostListBean.CompanyPostBean.
         */
        private String posId;
    }

    public void setTotalPostPage(String totalPostPage) {
        this.totalPostPage = totalPostPage;
    }

    /**
     * The code is an integer here, whereas CompanyPostListBean keeps its code as a String, so a
     * check against 200 must use == here and equals there.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
