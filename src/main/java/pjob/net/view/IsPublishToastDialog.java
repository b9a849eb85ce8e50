/*
 * Publish confirmation built on ResumeToastDialog, handing it the message, the confirm text and a
 * fixed "取消", in that order.
 */
package pjob.net.view;

import android.content.Context;

/**
 * 发布职位前的确认对话框
 */
public class IsPublishToastDialog extends ResumeToastDialog {

    public IsPublishToastDialog(Context context, String confirmText, String message) {
        super(context, message, confirmText, "取消");
    }

    public interface ClickListenerInterface extends ResumeToastDialog.ClickListenerInterface {
    }
}
