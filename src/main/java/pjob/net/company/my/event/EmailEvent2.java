/*
 * Event object that carries an email string together with an accompanying num string.
 */
package pjob.net.company.my.event;

/**
 * 企业联系方式里的邮箱广播
 */
public class EmailEvent2 {
    public static class Email2 {
        public String email;
        public String num;
        public Email2(String email,String num) {
            this.email = email;
            this.num = num;
        }
    }
}
