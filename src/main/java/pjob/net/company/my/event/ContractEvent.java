/*
 * Event object that wraps one contract history ListBean, the same item type shown by
 * ContractHistoryAdapter.
 */
package pjob.net.company.my.event;

import pjob.net.company.my.model.ContractHistoryModel;

public class ContractEvent {
    public static class Contract {
        /**
         * Holds the reference it was given, with no copy made.
         */
        public ContractHistoryModel.DataBean.ListBean listBean;
        public Contract(ContractHistoryModel.DataBean.ListBean listBean) {
            this.listBean = listBean;
        }
    }
}
