/*
 * Builds a confirm dialog 80% as wide as the screen. Both of its buttons call the one listener
 * passed in, so the caller tells them apart by view id and decides whether to dismiss.
 */
package pjob.net.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import pjob.net.R;

public class ConfirmDialog extends Dialog {
    private Activity activity;
    private Button okButton;
    private Button cancelButton;
    private View.OnClickListener clickListener;

    public ConfirmDialog(Activity activity, View.OnClickListener onclick) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
        this.clickListener = onclick;
        initWindow();
    }

    private void initWindow() {
        this.setContentView(R.layout.allertdialog_readme);
        Window window = this.getWindow();
        WindowManager m = activity.getWindowManager();
        WindowManager.LayoutParams p = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        // For example, a 720 px wide screen gives 576 px.
        p.width = (int) (dm.widthPixels * 0.8);

        window.setAttributes(p);
        // Outside touches do nothing; the buttons' listener or the back key must close it.
        this.setCanceledOnTouchOutside(false);
        bindButtons();
    }

    private void bindButtons() {
        okButton = (Button) findViewById(R.id.readme_ok);
        cancelButton = (Button) findViewById(R.id.readme_cansel);

        okButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

    }
}
