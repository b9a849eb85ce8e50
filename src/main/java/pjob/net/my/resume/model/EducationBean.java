/*
 * Groups four strings for one education entry, set together by the constructor but kept in public
 * fields any caller may overwrite.
 */
package pjob.net.my.resume.model;

public class EducationBean {
    public String degree;
    public String schoolName;
    public String time;
    public String profession;

    public EducationBean(String degree, String schoolName, String time, String profession) {
        this.degree = degree;
        this.schoolName = schoolName;
        this.time = time;
        this.profession = profession;
    }
}
