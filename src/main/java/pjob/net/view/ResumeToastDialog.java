/*
 * A confirm/cancel dialog built from three strings given to the constructor. onCreate inflates
 * dialog_toast, fills in the message and both button labels, and sends button taps to an optional
 * ClickListenerInterface. The window is sized to 80% of the screen width and centred. Neither
 * button dismisses the dialog here, so dismissing is left to the listener.
 */
package pjob.net.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import pjob.net.R;

/**
 * 提示对话框：一段提示文字，确认和取消两个按钮
 */
public class ResumeToastDialog extends Dialog {

    private String message;
    private String confirmText;
    private String cancelText;
    private TextView mTvMessage;
    /**
     * Read at click time, so it can be set before or after show(); while it is null, both buttons
     * do nothing.
     */
    private ClickListenerInterface clickListenerInterface;

    public ResumeToastDialog(Context context, String message, String confirmText, String cancelText) {
        super(context, R.style.MyDialog);
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toast);
        // Kept in a field for getMessageTextView; the two button views are only needed inside this
        // method.
        mTvMessage = (TextView) findViewById(R.id.tv_toast_message);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_toast_confirm);
        TextView tvCancel = (TextView) findViewById(R.id.tv_toast_cancel);
        mTvMessage.setText(message);
        tvConfirm.setText(confirmText);
        tvCancel.setText(cancelText);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doConfirm();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doCancel();
                }
            }
        });

        // 宽度为屏幕的80%
        Window dialogWindow = getWindow();
        // Only width and gravity are changed. Example: a screen 1080 pixels wide gives lp.width =
        // (int) (1080 * 0.8) = 864.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 0.8);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 提示文字的控件，show() 之后才有
     */
    protected TextView getMessageTextView() {
        // Lets subclasses restyle the message text. Returns null until onCreate has run.
        return mTvMessage;
    }

    public void setClickListenerInterface(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Both methods are called from the buttons' click handlers on the UI thread.
     */
    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }
}
