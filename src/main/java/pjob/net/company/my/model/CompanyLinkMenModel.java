/*
 * Wraps a company account response in the same code, msg, totalPage and data envelope as the other
 * response models, with DataBean holding the account's dates, counts and text fields. Each field
 * is private and reached only through a plain getter and setter that store and return the value
 * unchanged, with no checks or derived values. Unset numbers read as 0 and unset strings as null.
 */
package pjob.net.company.my.model;

public class CompanyLinkMenModel {

    /**
     * Null until setData is called, so readers of getData must handle a missing payload.
     */
    private DataBean data;
    private String code;
    private String msg;
    /**
     * A primitive int, so a response that never sets it reads as 0.
     */
    private int totalPage;

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public DataBean getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class DataBean {

        /**
         * Dates here are split across types: beginValidDate, endValidDate and lastLoginDate are
         * longs while inputDate and signDate are Strings, so each kind needs its own handling.
         */
        private long beginValidDate;
        /**
         * Stored as given. Nothing in the class computes it from beginValidDate and endValidDate,
         * so it can disagree with them if only those are changed.
         */
        private int daysBetween;
        private long endValidDate;
        private int hitCounter;
        private String inputDate;
        private int inviteResume;
        private long lastLoginDate;
        private String lastLoginIP;
        /**
         * The class never compares maxPosNum or maxResumeNum with any other field, so any limit
         * check must happen in the calling code.
         */
        private int maxPosNum;
        private int maxResumeNum;
        /**
         * Spelled memID, so its accessors are getMemID and setMemID. This differs in case from
         * getMemId in CompanyInfoModel and CompanyLoginModel, and code that matches fields by name
         * must use this spelling.
         */
        private int memID;
        private String memName;
        private int memberSearcherNumber;
        private int memberType;
        private int postingNum;
        private int receiveResume;
        private String saler;
        private String salerEmail;
        private String salerTel;
        private String signDate;
        private int storeResume;
        private int totalPostingNum;
        private int totalViewingNum;
        /**
         * Like daysBetween, it is kept as received and not derived from any date field.
         */
        private int usesDays;
        private int viewedResume;
        private int viewingResume;

        public void setBeginValidDate(long beginValidDate) {
            this.beginValidDate = beginValidDate;
        }

        public void setDaysBetween(int daysBetween) {
            this.daysBetween = daysBetween;
        }

        public void setEndValidDate(long endValidDate) {
            this.endValidDate = endValidDate;
        }

        public void setHitCounter(int hitCounter) {
            this.hitCounter = hitCounter;
        }

        public void setInputDate(String inputDate) {
            this.inputDate = inputDate;
        }

        public void setInviteResume(int inviteResume) {
            this.inviteResume = inviteResume;
        }

        public void setLastLoginDate(long lastLoginDate) {
            this.lastLoginDate = lastLoginDate;
        }

        public void setLastLoginIP(String lastLoginIP) {
            this.lastLoginIP = lastLoginIP;
        }

        public void setMaxPosNum(int maxPosNum) {
            this.maxPosNum = maxPosNum;
        }

        public void setMaxResumeNum(int maxResumeNum) {
            this.maxResumeNum = maxResumeNum;
        }

        public void setMemID(int memID) {
            this.memID = memID;
        }

        public void setMemName(String memName) {
            this.memName = memName;
        }

        public void setMemberSearcherNumber(int memberSearcherNumber) {
            this.memberSearcherNumber = memberSearcherNumber;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        public void setPostingNum(int postingNum) {
            this.postingNum = postingNum;
        }

        public void setReceiveResume(int receiveResume) {
            this.receiveResume = receiveResume;
        }

        public void setSaler(String saler) {
            this.saler = saler;
        }

        public void setSalerEmail(String salerEmail) {
            this.salerEmail = salerEmail;
        }

        public void setSalerTel(String salerTel) {
            this.salerTel = salerTel;
        }

        public void setSignDate(String signDate) {
            this.signDate = signDate;
        }

        public void setStoreResume(int storeResume) {
            this.storeResume = storeResume;
        }

        public void setTotalPostingNum(int totalPostingNum) {
            this.totalPostingNum = totalPostingNum;
        }

        public void setTotalViewingNum(int totalViewingNum) {
            this.totalViewingNum = totalViewingNum;
        }

        public void setUsesDays(int usesDays) {
            this.usesDays = usesDays;
        }

        public void setViewedResume(int viewedResume) {
            this.viewedResume = viewedResume;
        }

        public void setViewingResume(int viewingResume) {
            this.viewingResume = viewingResume;
        }

        public long getBeginValidDate() {
            return beginValidDate;
        }

        public int getDaysBetween() {
            return daysBetween;
        }

        public long getEndValidDate() {
            return endValidDate;
        }

        public int getHitCounter() {
            return hitCounter;
        }

        public String getInputDate() {
            return inputDate;
        }

        public int getInviteResume() {
            return inviteResume;
        }

        public long getLastLoginDate() {
            return lastLoginDate;
        }

        public String getLastLoginIP() {
            return lastLoginIP;
        }

        public int getMaxPosNum() {
            return maxPosNum;
        }

        public int getMaxResumeNum() {
            return maxResumeNum;
        }

        public int getMemID() {
            return memID;
        }

        public String getMemName() {
            return memName;
        }

        public int getMemberSearcherNumber() {
            return memberSearcherNumber;
        }

        public int getMemberType() {
            return memberType;
        }

        public int getPostingNum() {
            return postingNum;
        }

        public int getReceiveResume() {
            return receiveResume;
        }

        public String getSaler() {
            return saler;
        }

        public String getSalerEmail() {
            return salerEmail;
        }

        public String getSalerTel() {
            return salerTel;
        }

        public String getSignDate() {
            return signDate;
        }

        public int getStoreResume() {
            return storeResume;
        }

        public int getTotalPostingNum() {
            return totalPostingNum;
        }

        public int getTotalViewingNum() {
            return totalViewingNum;
        }

        public int getUsesDays() {
            return usesDays;
        }

        public int getViewedResume() {
            return viewedResume;
        }

        public int getViewingResume() {
            return viewingResume;
        }
    }
}
