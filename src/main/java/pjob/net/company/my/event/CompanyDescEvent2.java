/*
 * Event object that carries one description string in its nested Desc2 class.
 */
package pjob.net.company.my.event;

public class CompanyDescEvent2 {
    public static class Desc2 {
        public String desc;
        public Desc2(String desc) {
            this.desc = desc;
        }
    }
}
