/*
 * Event object that carries one description string in its nested Desc class.
 */
package pjob.net.company.my.event;

public class CompanyDescEvent {
    public static class Desc {
        public String desc;
        public Desc(String desc) {
            this.desc = desc;
        }
    }
}
