/*
 * A dialog that either collects an email address or shows a fixed message, depending on flag, then
 * reports a press of its send button to a caller-supplied callback. The constructor only stores
 * flag, email and isCheck. onCreate calls init, which inflates the layout, sets up the text field
 * for the chosen flag and sizes the window. A tap on send may first validate the typed address
 * through isValidEmail, then calls doConfirm and hides the keyboard. The callback must be set
 * through setClickListenerInterface before the button is tapped, since onClick invokes it
 * directly.
 */
package pjob.net.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import pjob.net.R;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.Util;

public class SendEmailToastDialog extends Dialog {

        private Context context;
        private ClickListenerInterface clickListenerInterface;
        private EditText mEmail;
        private String flag,email;
        private Boolean isCheck;


        /**
         * isCheck is read only in onClick. flag picks one of three read-only display modes in
         * init; any other value, including null, gives an editable email field.
         */
        public SendEmailToastDialog(Context context,String flag,String email,boolean isCheck){
            super(context, R.style.MyDialog);
            this.context=context;
            this.flag=flag;
            this.email=email;
            this.isCheck=isCheck;
        }

        /**
         * Returns the field assigned in init, so this is null until onCreate has run.
         */
        public EditText getEditTextView(){
            return mEmail;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            init();
        }

        private void init() {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_dialog, null);
            //获取界面
            setContentView(view);
            mEmail=(EditText) findViewById(R.id.dialog_et_email);
            TextView sendButton = (TextView) findViewById(R.id.dialog_tv_send);
            // The three named flags make the field non-focusable, multi-line, centred and without
            // a background, so it behaves like a label. They differ only in text and in
            // outside-touch cancelling: "company" puts a fixed prefix before email, the other two
            // show email as given, and only "company_email" stays open on outside touches.
            if ("company".equals(flag)){
                mEmail.setText("您选择的简历，将发送到邮箱："+email);
                mEmail.setFocusable(false);
                mEmail.setSingleLine(false);
                mEmail.setGravity(Gravity.CENTER_HORIZONTAL);
                mEmail.setCursorVisible(false);
                mEmail.setBackgroundDrawable(null);
                sendButton.setText("确定");
                setCanceledOnTouchOutside(true);
            }else if ("company_email".equals(flag)){
                mEmail.setText(email);
                mEmail.setFocusable(false);
                mEmail.setSingleLine(false);
                mEmail.setGravity(Gravity.CENTER_HORIZONTAL);
                mEmail.setCursorVisible(false);
                mEmail.setBackgroundDrawable(null);
                sendButton.setText("确定");
                setCanceledOnTouchOutside(false);
            }else if ("company_position".equals(flag)){
                mEmail.setText(email);
                mEmail.setFocusable(false);
                mEmail.setSingleLine(false);
                mEmail.setGravity(Gravity.CENTER_HORIZONTAL);
                mEmail.setCursorVisible(false);
                mEmail.setBackgroundDrawable(null);
                sendButton.setText("确定");
                setCanceledOnTouchOutside(true);
            } else {
                // In the default branch the email argument is never shown, and the field gets an
                // email-address keyboard.
                mEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
            sendButton.setOnClickListener(new clickListener());

            //获取当前Dialog所在的窗体
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide. The int cast
            // drops any fraction.
            lp.width =(int) (d.widthPixels * 0.8);
            //设置对齐方式
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }

        public ClickListenerInterface getClickListenerInterface() {
            return clickListenerInterface;
        }

        public void setClickListenerInterface(ClickListenerInterface clickListenerInterface) {
            this.clickListenerInterface = clickListenerInterface;
        }

        public interface ClickListenerInterface {
            void doConfirm();
        }

        /**
         * Only the send view is given this listener in init, so the default case is not reached
         * from this class.
         */
        private class clickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                switch (id) {
                    case R.id.dialog_tv_send:
                        // When isCheck is true, a failed check in isValidEmail returns early, so
                        // doConfirm is skipped and the keyboard stays up; when false the text is
                        // never checked.
                        if (isCheck == true && isValidEmail() != true) {
                            return;
                        }
                        clickListenerInterface.doConfirm();
                        KeyBoardTool.HideKeyboard(mEmail);
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * The text is trimmed before checking, so whitespace alone counts as empty. Each failure
         * shows its own toast and returns false. Only a non-empty address that Util.isEmail
         * accepts returns true.
         */
        private boolean isValidEmail(){
            boolean valid=true;
            String address=mEmail.getText().toString().trim();
            if(TextUtils.isEmpty(address)){
                valid=false;
                ToastDialog.showToast(context,"邮箱不能为空");
            } else if (!Util.isEmail(address))
            {
                valid=false;
                ToastDialog.showToast(context,"邮箱格式不正确");
            }
            return valid;
        }


    }
