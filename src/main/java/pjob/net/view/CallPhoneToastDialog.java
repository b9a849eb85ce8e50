/*
 * Confirmation dialog built on ResumeToastDialog, with the phone number as its message and a fixed
 * cancel label.
 */
package pjob.net.view;

import android.content.Context;
import android.widget.TextView;

/**
 * 拨打电话的确认对话框，提示文字默认是电话号码
 */
public class CallPhoneToastDialog extends ResumeToastDialog {

    public CallPhoneToastDialog(Context context, String confirmText, String phone) {
        super(context, phone, confirmText, "取消");
    }

    /**
     * 提示文字的控件，show() 之后才有
     */
    public TextView getPhoneTextView() {
        return getMessageTextView();
    }

    /**
     * Declares no methods beyond those of the parent interface.
     */
    public interface ClickListenerInterface extends ResumeToastDialog.ClickListenerInterface {
    }
}
