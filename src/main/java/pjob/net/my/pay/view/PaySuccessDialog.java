/*
 * Payment success prompt built on ResumeToastDialog. It shows the parent's layout with only the
 * confirm button, and the dialog cannot be dismissed by touching outside it. Its own one-method
 * listener is wrapped into the parent's two-method listener.
 */
package pjob.net.my.pay.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import pjob.net.R;
import pjob.net.view.ResumeToastDialog;

/**
 * 支付成功提示：一段提示文字和一个确定按钮
 */
public class PaySuccessDialog extends ResumeToastDialog {

    public PaySuccessDialog(Context context, String message) {
        // The confirm text is 确定 and the cancel text is empty. The cancel view is hidden in
        // onCreate anyway.
        super(context, message, "确定", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the parent's view exists before the cancel button is
        // looked up and hidden.
        findViewById(R.id.tv_toast_cancel).setVisibility(View.GONE);
        setCanceledOnTouchOutside(false);
    }

    public void setClickListenerInterface(final ClickListenerInterface clickListenerInterface) {
        // Adapts this class's listener to the parent's interface. Confirm is forwarded, and cancel
        // does nothing because its button is hidden.
        super.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                clickListenerInterface.doConfirm();
            }

            @Override
            public void doCancel() {
            }
        });
    }

    public interface ClickListenerInterface {
        void doConfirm();
    }
}
