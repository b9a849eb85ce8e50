/*
 * Only the nested Type enum exists here.
 */
package adrian.util.pickerview;

/**
 * Stand-in for TimePopupWindow of the picker library the app was built with. The app only names
 * its Type, the fields a date picker asks for; the stand-in date picker is test.ADTimePickre.
 */
public class TimePopupWindow {

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH
    }
}
