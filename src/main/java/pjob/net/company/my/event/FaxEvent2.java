/*
 * Event object for a fax number split into fax_Z, fax and fax_E parts, plus an isFax string.
 */
package pjob.net.company.my.event;

/**
 * 企业联系方式里的传真广播
 */
public class FaxEvent2 {
    public static class Fax2 {
        public String fax;
        public String fax_Z;
        public String fax_E;
        public String isFax;

        /**
         * The constructor takes fax_Z first and fax second, which is not the order the fields are
         * declared in.
         */
        public Fax2(String fax_Z,String fax,String fax_E,String isFax) {
            this.fax_Z = fax_Z;
            this.fax = fax;
            this.fax_E = fax_E;
            this.isFax = isFax;
        }
    }
}
