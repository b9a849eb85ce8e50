/*
 * Carries a record-type filter value that the purchase-record list receives through EventBus.
 */
package pjob.net.company.pay.event;

public class OnRecordTypeChangeEvent {

    private int recordType;

    public OnRecordTypeChangeEvent(int recordType) {
        this.recordType = recordType;
    }

    public int getRecordType() {
        return recordType;
    }
}
