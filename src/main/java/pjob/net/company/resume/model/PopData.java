/*
 * Label for a filter popup; the title is fixed at construction, while the selected flag changes
 * through setSelect.
 */
package pjob.net.company.resume.model;

/**
 * 筛选弹窗中的一个标签：标题及是否选中
 */
public class PopData {
    private String title;
    private boolean select;

    public PopData(String title, boolean select) {
        this.title = title;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
