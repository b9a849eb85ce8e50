/*
 * Event carrying a single int, set once in the constructor and read through getNum.
 */
package pjob.net.company.resume.event;

public class ChangeResumeEvent {
    private int num = 0;

    public ChangeResumeEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
