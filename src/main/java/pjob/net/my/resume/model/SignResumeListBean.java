/*
 * Reply template for a resume judged unqualified. It holds an id, name, flag, template content and
 * input content, and every field is read-only.
 */
package pjob.net.my.resume.model;

/**
 * 简历不合格的回复模板
 */
public class SignResumeListBean {

    private int id;
    private String name;
    private int flag;
    private String content;
    /**
     * Kept separate from content, so any input text does not overwrite the template.
     */
    private String inputContent;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getFlag() {
        return flag;
    }

    public String getContent() {
        return content;
    }

    public String getInputContent() {
        return inputContent;
    }
}
