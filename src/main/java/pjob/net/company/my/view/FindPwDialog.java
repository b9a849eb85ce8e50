/*
 * Builds a centered confirmation dialog from a layout, filling a title and a message passed to the
 * constructor and routing the single button to a caller-supplied callback. Its width is tied to
 * the screen width, and a touch outside the dialog does not close it. The title and text are
 * applied only in onCreate, so the values given to the constructor are the ones shown.
 */
package pjob.net.company.my.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import pjob.net.R;

/**
 * 企业提示框: 标题、内容和一个确定按钮 (找回密码申请成功、注册成功)
 */
public class FindPwDialog extends Dialog {
    private Context context;
    private String title;
    private String content;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm();
    }

    public FindPwDialog(Context context, String title, String content) {
        // The MyDialog style gives the dialog's window its theme.
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are built after super.onCreate, when the dialog's window exists and
        // setContentView can run.
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_find_pw, null);
        setContentView(view);
        TextView tvTitle = (TextView) findViewById(R.id.tv_find_pw_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_find_pw_content);
        TextView btnConfirm = (TextView) findViewById(R.id.btn_find_pw_confirm);
        tvTitle.setText(title);
        tvContent.setText(content);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setClickListenerInterface must be called before the button is tapped, since this
                // line calls it directly; the dialog does not dismiss itself, so doConfirm has to
                // close it if that is wanted.
                clickListenerInterface.doConfirm();
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80 percent of the screen width, truncated to an int, for example 1080
        // pixels gives 864.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Outside touches are ignored, so the dialog closes only through the button's callback or
        // the back key.
        setCanceledOnTouchOutside(false);
    }

    public void setClickListenerInterface(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
