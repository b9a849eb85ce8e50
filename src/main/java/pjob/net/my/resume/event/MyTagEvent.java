/*
 * Two tag payloads: MyTagSelectSetEvent carries the full tag list with a set of chosen positions,
 * and MyTagSelectListEvent carries the chosen tag strings themselves.
 */
package pjob.net.my.resume.event;

import java.util.List;
import java.util.Set;

/**
 * 简历标签的EventBus
 */
public class MyTagEvent {
    /**
     * 传递全部标签及已选中标签的位置
     */
    public static class MyTagSelectSetEvent {
        /**
         * Stores Integer positions; as a Set it cannot hold the same position twice.
         */
        private Set<Integer> mSelectTagList;
        private List<String> mTagList;

        public List<String> getTagList() {
            return mTagList;
        }

        public Set<Integer> getSelectTagList() {
            return mSelectTagList;
        }

        /**
         * Parameter order is tag list first and selected set second, the reverse of the field
         * declarations.
         */
        public MyTagSelectSetEvent(List<String> taglist, Set<Integer> selectTagList) {
            mSelectTagList = selectTagList;
            mTagList = taglist;
        }
    }

    /**
     * 传递用户选中的标签
     */
    public static class MyTagSelectListEvent {
        private List<String> mSelectTagList;

        public List<String> getSelectTagList() {
            return mSelectTagList;
        }

        public MyTagSelectListEvent(List<String> selectTagList) {
            mSelectTagList = selectTagList;
        }
    }
}
