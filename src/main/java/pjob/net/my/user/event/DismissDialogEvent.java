/*
 * Carries one boolean flag; passing a null Boolean to Dismiss throws on unboxing.
 */
package pjob.net.my.user.event;

public class DismissDialogEvent {
    public static class Dismiss {
        public boolean flag;

        public Dismiss(Boolean flag) {
            this.flag = flag;
        }
    }
}
