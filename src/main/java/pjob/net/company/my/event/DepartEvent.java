/*
 * Event carrying one flag that tells the department list whether to refresh.
 */
package pjob.net.company.my.event;

/**
 * 部门保存后通知部门列表刷新
 */
public class DepartEvent {
    private boolean refresh;

    public DepartEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
