/*
 * Groups five static nested payload classes under one outer type, each filled only through its
 * constructor and read back through getters. PositionPublishingFirstLoadFinishEvent and
 * PositionCopyFinishEvent have no fields, so their type alone is the signal; the other three carry
 * an int pos with an int type or boolean flag, or a posState string.
 */
package pjob.net.company.position.event;

public class PositionEvent {

    public static class PositionPublishingFirstLoadFinishEvent {
        public PositionPublishingFirstLoadFinishEvent() {

        }
    }

    /**
     * No setters exist, so pos and type keep their constructor values for the object's whole
     * lifetime.
     */
    public static class PositionOperateEvent {
        private int pos;
        private int type;
        public PositionOperateEvent(int pos, int type){
            this.pos = pos;
            this.type = type;
        }
        public int getPos(){
            return pos;
        }
        public int getType(){
            return type;
        }
    }

    public static class PositionManageEvent {
        private int pos;
        private boolean isEdit;

        public PositionManageEvent(int pos, boolean isEdit) {
            this.pos = pos;
            this.isEdit = isEdit;
        }

        public int getPos() {
            return pos;
        }

        public boolean isEdit() {
            return isEdit;
        }
    }

    /**
     * 职位复制完成事件
     */
    public static class PositionCopyFinishEvent {
        public PositionCopyFinishEvent() {

        }
    }


    public static class PositionOperateFinishEvent {
        private String posState;

        /**
         * The string is stored as given, with no check, so null or any text is accepted.
         */
        public PositionOperateFinishEvent(String posState) {
            this.posState = posState;
        }

        public String getPosState() {
            return posState;
        }
    }
}
