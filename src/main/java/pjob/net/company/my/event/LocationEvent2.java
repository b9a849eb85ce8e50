/*
 * Event object carrying two location text parts and a location id, all as plain strings.
 */
package pjob.net.company.my.event;

/**
 * 编辑地址广播的
 */
public class LocationEvent2 {
    public static class Location2 {
        public String location1;
        public String location2;
        public String locationId;
        /**
         * The arguments map directly onto the fields in declaration order.
         */
        public Location2(String location1,String location2,String locationId) {
            this.location1 = location1;
            this.location2 = location2;
            this.locationId = locationId;
        }
    }
}
