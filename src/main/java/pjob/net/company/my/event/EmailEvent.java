/*
 * Event object that carries an email string together with an accompanying num string.
 */
package pjob.net.company.my.event;

/**
 * 企业联系方式里的邮箱广播
 */
public class EmailEvent {
    public static class Email {
        public String email;
        public String num;
        public Email(String email,String num) {
            this.email = email;
            this.num = num;
        }
    }
}
