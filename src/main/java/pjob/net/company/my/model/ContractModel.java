/*
 * Holds a status code, a message, a page count and one DataBean summarising remaining quota
 * values. The outer shape matches ContractHistoryModel, but its DataBean is a distinct nested
 * class, so the two types cannot be assigned to each other. All members are plain fields with
 * getters and setters and no logic.
 */
package pjob.net.company.my.model;

public class ContractModel {

    /**
     * code : 200
     * msg : success
     * totalPage : 0
     */

    private String code;
    private DataBean data;
    private String msg;
    private int totalPage;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Days, positions and views each come as a pair: the percent field is a String while the
     * remain field is an int. Nothing here derives one from the other or from totalPos, so each is
     * kept as received.
     */
    public static class DataBean {
        /**
         * percentDays : 38
         * percentPos : 0
         * percentView : 0
         * remainDays : 190
         * remainPos : 50
         * remainView : 500
         * storeResume : 50
         * totalPos : 50
         */

        private int memId;
        /**
         * Using a percent value as a number needs parsing. Integer.parseInt throws
         * NumberFormatException when the text is null, empty or not a whole number, so callers
         * must handle that case.
         */
        private String percentDays;
        private String percentPos;
        private String percentView;
        /**
         * Unset int fields read as 0, which cannot be told apart from a real zero remaining.
         */
        private int remainDays;
        private int remainPos;
        private int remainView;
        /**
         * The seller contact details are free Strings with no format check.
         */
        private String saler;
        private String salerEmail;
        private String salerTel;
        private int storeResume;
        /**
         * No used count is stored or computed; a caller wanting one subtracts remainPos from
         * totalPos, e.g. 50 − 50 = 0 with the sample values.
         */
        private int totalPos;

        public void setMemId(int memId) {
            this.memId = memId;
        }

        public void setPercentDays(String percentDays) {
            this.percentDays = percentDays;
        }

        public void setPercentPos(String percentPos) {
            this.percentPos = percentPos;
        }

        public void setPercentView(String percentView) {
            this.percentView = percentView;
        }

        public void setRemainDays(int remainDays) {
            this.remainDays = remainDays;
        }

        public void setRemainPos(int remainPos) {
            this.remainPos = remainPos;
        }

        public void setRemainView(int remainView) {
            this.remainView = remainView;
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

        public void setStoreResume(int storeResume) {
            this.storeResume = storeResume;
        }

        public void setTotalPos(int totalPos) {
            this.totalPos = totalPos;
        }

        public int getMemId() {
            return memId;
        }

        public String getPercentDays() {
            return percentDays;
        }

        public String getPercentPos() {
            return percentPos;
        }

        public String getPercentView() {
            return percentView;
        }

        public int getRemainDays() {
            return remainDays;
        }

        public int getRemainPos() {
            return remainPos;
        }

        public int getRemainView() {
            return remainView;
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

        public int getStoreResume() {
            return storeResume;
        }

        public int getTotalPos() {
            return totalPos;
        }
    }
}
