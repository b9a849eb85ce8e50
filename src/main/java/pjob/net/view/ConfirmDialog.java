/*
 * Two-button confirm dialog built from dialog_confirm. Callers set the texts and, optionally, the
 * window geometry, then call setButtonListener last, because that call wires both buttons to one
 * listener and shows the dialog. The listener tells the two buttons apart by view id.
 */
package pjob.net.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import pjob.net.R;

/**
 * 确认对话框：标题、提示、确定（R.id.confirm_btn）和取消（R.id.cancel_btn），两个按钮的点击交给页面的监听，
 * setButtonListener 时显示
 */
public class ConfirmDialog extends Dialog {

    private TextView titleView;
    private TextView messageView;
    private TextView confirmButton;
    private TextView cancelButton;

    /**
     * The views are looked up once here, so every setter below relies on dialog_confirm containing
     * these four ids.
     */
    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_confirm);
        titleView = (TextView) findViewById(R.id.tv_confirm_title);
        messageView = (TextView) findViewById(R.id.tv_confirm_message);
        confirmButton = (TextView) findViewById(R.id.confirm_btn);
        cancelButton = (TextView) findViewById(R.id.cancel_btn);
    }

    /**
     * 窗口位置、宽度（0 为默认）和进出动画
     */
    public void setWindowParams(int x, int y, int width, int animationStyle) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = x;
        lp.y = y;
        // A width of 0 or less means 80% of the screen width, e.g. 864 px on a 1080 px wide
        // screen; the cast drops any fraction.
        lp.width = width > 0 ? width : (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        lp.windowAnimations = animationStyle;
        window.setAttributes(lp);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessageText(String message) {
        messageView.setText(message);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setCancelVisible(boolean visible) {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCancelOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * 按钮交给 listener 处理，并显示对话框
     */
    public void setButtonListener(View.OnClickListener listener) {
        // Neither button dismisses the dialog here; the shared listener has to do it.
        confirmButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
        show();
    }
}
