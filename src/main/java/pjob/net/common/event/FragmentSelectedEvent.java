/*
 * Event carrying the position of a selected fragment, fixed at construction.
 */
package pjob.net.common.event;

public class FragmentSelectedEvent {
    public FragmentSelectedEvent(int position) {
        this.position = position;
    }

    private int position;

    public int getPosition() {
        return position;
    }
}
