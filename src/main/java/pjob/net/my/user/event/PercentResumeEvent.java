/*
 * Event wrapper whose nested PercentResume holds one PerResumeBean reference, stored exactly as
 * passed in.
 */
package pjob.net.my.user.event;

import pjob.net.my.resume.model.PerResumeBean;

public class PercentResumeEvent {
    public static class PercentResume {
        public PerResumeBean perResumeBean;

        public PercentResume(PerResumeBean perResumeBean ) {
            this.perResumeBean = perResumeBean;
        }

    }
}
