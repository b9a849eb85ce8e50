/*
 * Event carrying one flag that tells the published-position list whether to update.
 */
package pjob.net.company.position.event;

/**
 * 职位状态改变后通知发布中的职位列表刷新
 */
public class UpdatePosEvent {
    private boolean update;

    public UpdatePosEvent(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }
}
