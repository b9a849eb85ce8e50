/*
 * Copy dialog with a single tv_copy entry whose tap is reported through ClickListenerInterface.
 * The layout and window size are applied in onCreate, which runs on the first show. The listener
 * is read at click time, so it may be set before or after showing.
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

import pjob.net.R;

/**
 * 长按文字弹出的“复制”对话框
 */
public class CopyToastDialog extends Dialog {

    private ClickListenerInterface clickListenerInterface;

    public CopyToastDialog(Context context) {
        super(context, R.style.MyDialog);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_copy);
        findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    // The dialog stays open after this call unless doCopy closes it.
                    clickListenerInterface.doCopy();
                }
            }
        });
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        // 80% of the screen width, centered: 864 px on a 1080 px wide screen.
        lp.width = (int) (d.widthPixels * 0.8);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public void setClickListenerInterface(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        void doCopy();
    }
}
