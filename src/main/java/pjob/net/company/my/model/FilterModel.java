/*
 * Carries search filter values as public Strings, null when unset. Because the class is
 * Serializable, any field added must also be serializable, and nothing checks that age1 does not
 * exceed age2.
 */
package pjob.net.company.my.model;

import java.io.Serializable;

public class FilterModel implements Serializable {
    public String posId;
    public String hidePos;
    public String keyword;
    public String jobLocation;
    public String jobLocation2;
    public String jobLocation3;
    public String jobFunction;
    public String jobFunction1;
    public String jobFunction2;
    public String sex;
    public String age1;
    public String age2;
    public String updateTime;
    public String EnglishLevel;
    public String workAge;
    public String degree;
}
