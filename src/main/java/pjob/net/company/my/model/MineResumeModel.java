/*
 * Holds public statistics fields: memTime is a long, the other numbers ints defaulting to 0, and
 * the Strings null.
 */
package pjob.net.company.my.model;

public class MineResumeModel {

   public long memTime;
   public int countNum;
   public String dealType;
   public int dealedDate;
   public String dateType;
   public int dealNum;
   public int dealAvgMinutes;
   public int viewedDate;
   public int dealRate;
}
