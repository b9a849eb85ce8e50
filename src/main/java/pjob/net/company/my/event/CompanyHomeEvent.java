/*
 * Nested event types for the main screen. OnLoginEvent holds no data. OnLogoutEvent carries one
 * isPersonal flag.
 */
package pjob.net.company.my.event;

/**
 * 关于主界面发出的广播
 */
public class CompanyHomeEvent {
    public static class OnLoginEvent{

    }
    public static class OnLogoutEvent{

        /**
         * Set once through the constructor. The class has no default value path.
         */
        public boolean isPersonal;

        public OnLogoutEvent(boolean isPersonal) {
            this.isPersonal = isPersonal;
        }
    }
}
