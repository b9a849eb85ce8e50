/*
 * Event object for a phone number split into phone_Z, phone and phone_E parts, plus an isPhone
 * string.
 */
package pjob.net.company.my.event;

/**
 * 企业联系方式里的电话广播
 */
public class PhoneEvent {
    public static class Phone {
        public String phone;
        public String phone_Z;
        public String phone_E;
        public String isPhone;

        /**
         * The constructor takes phone_Z first and phone second, unlike the field order, so callers
         * must follow the constructor's order.
         */
        public Phone(String phone_Z,String phone,String phone_E,String isPhone) {
            this.phone_Z = phone_Z;
            this.phone = phone;
            this.phone_E = phone_E;
            this.isPhone = isPhone;
        }
    }
}
