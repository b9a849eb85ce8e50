/*
 * Wraps one int, fixed by the constructor and only read afterwards.
 */
package pjob.net.company.position.event;

public class ChangeFragmentEvent {
    private int num = 0;

    public ChangeFragmentEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
