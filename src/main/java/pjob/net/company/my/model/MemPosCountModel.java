/*
 * Holds per-position figures, counts and dates alike, as public Strings, so arithmetic on the
 * counts needs parsing first; every field is null until assigned and nothing validates them.
 */
package pjob.net.company.my.model;

public class MemPosCountModel {

    public String memId;
    public String posId;
    public String employNumber;
    public String receiveNumber;
    public String inviteNumber;
    public String deptId;
    public String posName;
    public String posState;
    public String posStateName;
    public String jobLocation;
    public String jobLocationName;
    public String deptName;
    public String hitCounter;
    public String sendNumber;
    public String viewedNumber;
    public String beginDate;
    public String endDate;

}
