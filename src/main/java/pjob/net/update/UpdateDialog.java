/*
 * A modal dialog shows the target version and change log with confirm and cancel buttons, and
 * forwards each tap to the ClickListenerInterface its owner sets. The owner must set that listener
 * before the user can tap, because onClick calls it directly. When forceUpdate equals "1", the
 * cancel button is hidden and the back key is ignored, so confirm is the only way out. Outside
 * touches never close the dialog.
 */
package pjob.net.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import pjob.net.R;

/**
 * description: 版本更新Dialog
 */
public class UpdateDialog extends Dialog {
    private Context context;
    private int verisonCode;
    private String updateLog;
    private String forceUpdate;
    private ClickListenerInterface clickListenerInterface;

    /**
     * Button callbacks: the dialog never dismisses itself on either tap, and leaves that to the
     * implementation.
     */
    public interface ClickListenerInterface {
        void doConfirm();
        void doCancel();
    }

    public UpdateDialog(Context context, int verisonCode, String updateLog,String forceUpdate) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.verisonCode = verisonCode;
        this.updateLog = updateLog;
        this.forceUpdate = forceUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_update, null);
        setContentView(view);
        TextView tvUpdateVersion = (TextView) findViewById(R.id.tv_update_last_version);
        TextView tvUpdateLog = (TextView) findViewById(R.id.tv_update_log);
        Button confirmButton = (Button) findViewById(R.id.btn_update_comfirm);
        Button cancelButton = (Button) findViewById(R.id.btn_update_cancel);
        cancelButton.setOnClickListener(new clickListener());
        confirmButton.setOnClickListener(new clickListener());
        // The cancel button is hidden only for forced updates; the button is gone from the layout,
        // not just disabled.
        if (isForceUpdate()){
            cancelButton.setVisibility(View.GONE);
        }
        try {
            // Spreads the digits of the version code with dots: 123 becomes "1.2.3", 20 becomes
            // "2.0", and a single digit such as 5 stays "5".
            String versionCode = String.valueOf(verisonCode);
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(versionCode)) {
                for (char tempChar : versionCode.trim().toCharArray()) {
                    sb.append(tempChar).append(".");
                }

                String temp = sb.toString();
                // Strips the dot appended after the last digit, so "1.2.3." becomes "1.2.3".
                if (temp.endsWith(".")) {
                    String formatVersionCode = temp.substring(0, temp.length() - 1);
                    tvUpdateVersion.setText(formatVersionCode);
                }
            } else {
                tvUpdateVersion.setText("" + verisonCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvUpdateVersion.setText("" + verisonCode);
        }

        // Full-width semicolons become an ASCII semicolon plus a newline, so a log "a；b" shows as
        // two lines.
        if (updateLog.contains("；")) {
            String log = updateLog.replace("；", ";\n");
            tvUpdateLog.setText(log);
        } else {
            tvUpdateLog.setText(updateLog);
        }

        // 获取Dialog所在的窗体
        Window window = getWindow();
        // 获得窗体的属性
        WindowManager.LayoutParams params=window.getAttributes();
        // The dialog is 70% of the screen width, truncated to an int, e.g. 756 px on a 1080 px
        // wide display.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Outside touches are ignored in every mode; only the buttons, and back for optional
        // updates, close the dialog.
        setCanceledOnTouchOutside(false);
    }

    /**
     * One listener class serves both buttons and routes each tap by view id.
     */
    private class clickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.btn_update_cancel:
                    clickListenerInterface.doCancel();
                    break;

                case R.id.btn_update_comfirm:
                    clickListenerInterface.doConfirm();
                    break;
            }
        }
    }

    public ClickListenerInterface getClickListenerInterface() {
        return clickListenerInterface;
    }

    public void setClickListenerInterface(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For forced updates, Dialog's default back handling is skipped, so the back key does not
        // cancel the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && isForceUpdate()){
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isForceUpdate(){
        // Only the exact string "1" counts as forced; null or any other value makes the update
        // optional.
        return "1".equals(forceUpdate);
    }
}
