/*
 * Plain data holder with seven fields, each reached only through its getter and setter. The
 * no-argument constructor leaves the strings null and index at 0.
 */
package pjob.net.util;

public class PrintJobInfo {
    private String code;
    private String name;
    private String tag;

    private String title;

    private String note;

    private String extra;
    /**
     * The only primitive field, so it reads 0 rather than null until setIndex is called.
     */
    private int index;



    public PrintJobInfo() {
    }


    public String getTitle() {
        return title;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public void setNote(String note) {
        this.note = note;
    }


    public String getExtra() {
        return extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTag() {
        return tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
