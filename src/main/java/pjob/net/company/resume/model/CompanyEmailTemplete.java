/*
 * Getter/setter bean for a response envelope of code, msg and totalPage. Its data holds two lists:
 * modelList entries with a name, memo and flag, and posList entries pairing an int id with a name.
 * Every nested class is static, so each can be built on its own.
 */
package pjob.net.company.resume.model;

import java.util.List;

public class CompanyEmailTemplete {

    private String code;
    /**
     * Null until setData is called; readers must check before calling getModelList or getPosList.
     */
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

    public static class DataBean {
        /**
         * Both lists are stored and returned as the same references, so changes made through a
         * getter show up in this bean.
         */
        private List<ModelListBean> modelList;
        private List<PosListBean> posList;

        public void setModelList(List<ModelListBean> modelList) {
            this.modelList = modelList;
        }

        public void setPosList(List<PosListBean> posList) {
            this.posList = posList;
        }

        public List<ModelListBean> getModelList() {
            return modelList;
        }

        public List<PosListBean> getPosList() {
            return posList;
        }

        /**
         * Pairs a numeric posId with a display posName; the id defaults to 0 when unset.
         */
        public static class PosListBean {
            private int posId;
            private String posName;

            public void setPosId(int posId) {
                this.posId = posId;
            }

            public void setPosName(String posName) {
                this.posName = posName;
            }

            public int getPosId() {
                return posId;
            }

            public String getPosName() {
                return posName;
            }
        }

        /**
         * id, memId and templateFlag are ints that read 0 when never set. modelName and modelMemo
         * are Strings that stay null.
         */
        public static class ModelListBean {
            private int id;
            private int memId;
            private String modelMemo;
            private String modelName;
            /**
             * Held as a plain int with no range check, so any value passed to setTemplateFlag is
             * stored as given.
             */
            private int templateFlag;

            public void setId(int id) {
                this.id = id;
            }

            public void setMemId(int memId) {
                this.memId = memId;
            }

            public void setModelMemo(String modelMemo) {
                this.modelMemo = modelMemo;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public void setTemplateFlag(int templateFlag) {
                this.templateFlag = templateFlag;
            }

            public int getId() {
                return id;
            }

            public int getMemId() {
                return memId;
            }

            public String getModelMemo() {
                return modelMemo;
            }

            public String getModelName() {
                return modelName;
            }

            public int getTemplateFlag() {
                return templateFlag;
            }
        }
    }
}
