/*
 * Holds one integer unread-message count as an event payload, set and read through its accessors.
 */
package pjob.net.message.event;

public class AllNoUnreadNumberEvent {

    private int allnounreadnumber;

    public int getAllnounreadnumber() {
        return allnounreadnumber;
    }

    public void setAllnounreadnumber(int allnounreadnumber) {
        this.allnounreadnumber = allnounreadnumber;
    }
}
