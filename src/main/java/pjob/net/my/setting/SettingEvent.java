/*
 * Event type carrying one name string, fixed at construction and only readable afterwards.
 */
package pjob.net.my.setting;

public class SettingEvent {

    public static class ContactEvent {

        private String addName;

        public ContactEvent(String addName) {
            this.addName = addName;
        }

        public String getAddName() {
            return addName;
        }
    }
}
