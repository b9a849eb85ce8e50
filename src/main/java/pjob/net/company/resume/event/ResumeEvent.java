/*
 * Groups three event types as static nested classes, so each can be created without an outer
 * ResumeEvent instance. One carries an edited SearchFilterConditionBean back, one pairs an int
 * type with a FilterModel, and one has no fields at all.
 */
package pjob.net.company.resume.event;

import pjob.net.company.my.model.FilterModel;
import pjob.net.company.resume.model.SearchFilterConditionBean;

public class ResumeEvent {

    //返回修改后的筛选条件..
    public static class SearchResumeResult {
        /**
         * Public and not final, so any receiver can read or replace the conditions.
         */
        public SearchFilterConditionBean searchFilterConditionBean;

        public SearchResumeResult(SearchFilterConditionBean searchFilterConditionBean) {
            this.searchFilterConditionBean = searchFilterConditionBean;
        }
    }

    //筛选..
    public static class SearchResumeEvent {
        private int type;
        private FilterModel filterModel;

        public SearchResumeEvent(int type, FilterModel filterModel) {
            this.type = type;
            this.filterModel = filterModel;
        }

        public int getType() {
            return this.type;
        }

        public FilterModel getFilterModel() {
            return this.filterModel;
        }
    }


    /**
     * Has no fields; a receiver can only react to the fact that it arrived.
     */
    public static class ResumeFirstLoadFinishEvent {

    }

}
