/*
 * Maps weekday positions to Calendar day constants and returns Chinese short weekday labels
 * indexed by those constants.
 */
package pjob.net.calendar;

import java.util.Calendar;

public class WeekDays {
    private static final String names[] = buildNames();
    
    /** 
     * 获取星期转换，重枚举 
     * 1=Sunday, 2=Monday... 
     * 0-6 转到 1-7 
     */
      public static int shiftWeekday(final int wday, final int first) {
          // Stays -1 when first is neither MONDAY nor SUNDAY.
          int r = -1;
          if (first == Calendar.MONDAY) {
              // With Monday first, positions 0 to 5 map to MONDAY to SATURDAY (2 to 7), and
              // position 6 gives 8, which wraps to SUNDAY.
              r = wday + 2;
              if (r > Calendar.SATURDAY) 
                  r = Calendar.SUNDAY;
          }

          if (first == Calendar.SUNDAY)
              r = wday + 1;
          
          return r;
      }
      
      /**
       * Only i from 1 to 7 yields a label; 0, 8 and 9 give null, and indexes outside 0 to 9 throw.
       */
      public static String getWeekName(int i) {
          return names[i];
      }
      
      private static String[] buildNames() {
          // Indexes 1 to 7 match Calendar.SUNDAY through SATURDAY; the other slots stay null.
          String names[] = new String[10];
          names[2] = "周一";
          names[3] = "周二";
          names[4] = "周三";
          names[5] = "周四";
          names[6] = "周五";
          names[7] = "周六";
          names[1] = "周日";
          
          return names;
      }
}
