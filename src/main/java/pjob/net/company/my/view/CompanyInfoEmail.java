/*
 * Lets a company user edit an email address and an on/off choice, then hands both back through
 * EventBus. Current values arrive as a sticky EmailEvent2.Email2 once initData registers the
 * activity. Saving posts EmailEvent.Email with the trimmed text and isSelect, then finishes.
 * isChange decides whether the toolbar back arrow and the hardware back key open the save/discard
 * dialog or close the screen at once. The intent extra "flag" equal to "flag" changes the off
 * value of isSelect from "0" to "2" and can reveal rlPingbi.
 */
package pjob.net.company.my.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.my.event.EmailEvent;
import pjob.net.company.my.event.EmailEvent2;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.view.ResumeToastDialog;

public class CompanyInfoEmail extends ToolBarActivity {

    /**
     * Holds "1" when the toggle is selected. The off value is "2" when flag equals "flag" and "0"
     * otherwise, and this value is what gets posted on save.
     */
    private String isSelect = "0";
    /**
     * Set by any text edit or toggle tap and never reset, so once set, leaving the screen always
     * goes through the dialog.
     */
    private boolean isChange = false;

    @InjectView(R.id.tv_company_email)
    EditText tvCompanyEmail;
    @InjectView(R.id.tv_email_open_close)
    TextView tvEmailOpenClose;
    @InjectView(R.id.rl_pingbi_phone)
    RelativeLayout rlPingbi;

    private String flag;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_company_info_email);
        ButterKnife.inject(this);
        isEnterprise(true);
        KeyBoardTool.ShowKeyboard(tvCompanyEmail);
        flag = getIntent().getStringExtra("flag");
        // companytype falls back to "0" when nothing is stored, so rlPingbi is hidden in flag mode
        // unless the stored type is "1" or "2".
        String companytype= (String) SpUtil.getInstance().get("companytype","0");
        // Outside flag mode the toggle starts off and rlPingbi keeps whatever visibility the
        // layout gives it.
        if ("flag".equals(flag)){
            isSelect="1";
            tvEmailOpenClose.setSelected(true);
            if ("1".equals(companytype)||"2".equals(companytype)){
                rlPingbi.setVisibility(View.VISIBLE);
            }else {
                rlPingbi.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        // Registering here also delivers any sticky Email2 that was posted earlier, which fills in
        // the field and the toggle.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyBoardTool.HideKeyboard(tvCompanyEmail);
        // Pairs with the register call in initData, so the activity stops receiving events once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The sticky subscription receives the latest Email2 even if it was posted before this screen
     * opened. num "1" turns the toggle on; any other value turns it off. For example, num "0" sets
     * isSelect to "2" in flag mode and to "0" otherwise.
     */
    @Subscribe(sticky = true)
    public void getEmailEvent(EmailEvent2.Email2 event) {
        tvCompanyEmail.setText(event.email);
        if ("flag".equals(flag)){
            if ("1".equals(event.num)) {
                isSelect = "1";
                tvEmailOpenClose.setSelected(true);
            } else {
                isSelect = "2";
                tvEmailOpenClose.setSelected(false);
            }
        }else {
            if ("1".equals(event.num)) {
                isSelect = "1";
                tvEmailOpenClose.setSelected(true);
            } else {
                isSelect = "0";
                tvEmailOpenClose.setSelected(false);
            }
        }

    }

    /**
     * Confirm dismisses the dialog and runs savaInfo, which keeps the screen open if the email is
     * empty. Cancel dismisses the dialog, hides the keyboard and finishes without posting
     * anything. The dialog is not shown if the activity is already finishing.
     */
    private void showDialog() {
        final ResumeToastDialog dialog = new ResumeToastDialog(mContext, "您的信息未被保存，是否保存?", "保存", "不保存");
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
        dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // 确定按钮回调
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    savaInfo();
                }
            }

            @Override
            public void doCancel() {
                // 取消按钮回调
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    KeyBoardTool.HideKeyboard(tvCompanyEmail);
                    finish();
                }
            }
        });
    }

    /**
     * Only valid input is posted and closes the screen; invalid input just shows a toast and the
     * user stays here.
     */
    private void savaInfo() {
        if (isValid()) {
            String email = tvCompanyEmail.getText().toString().trim();
            EventBus.getDefault().post(new EmailEvent.Email(email, isSelect));
            finish();
        }
    }

    private boolean isValid() {
        // Text that is empty after trimming, or that equals the placeholder "请输入", counts as
        // missing.
        if (TextUtils.isEmpty(tvCompanyEmail.getText().toString().trim()) || "请输入".equals(tvCompanyEmail.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "电子邮箱不能为空");
            return false;
        }
        return true;
    }

    @Override
    protected void initListener() {
        super.initListener();
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardTool.HideKeyboard(tvCompanyEmail);
                if (isChange) {
                    showDialog();
                } else {
                    finish();
                }
            }
        });
        setContentTitleViewText("电子邮箱");
        setmTvRight1ViewText("保存");

        // Every keystroke marks the screen as changed, even if the text ends up the same as the
        // original.
        tvCompanyEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isChange = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Time in milliseconds of the last toggle tap that was actually applied.
     */
    private long lastClickTime = 0;
    /**
     * A toggle tap within 1000 ms of the last applied one is ignored. For example, taps at 5000
     * and 5600 ms leave only the first applied, because 600 is not greater than 1000.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    @OnClick({R.id.common_toolbarright_btn1, R.id.tv_email_open_close})
    public void onClick(View view) {
        KeyBoardTool.HideKeyboard(tvCompanyEmail);
        switch (view.getId()) {

            case R.id.tv_email_open_close:
                // This is set before the time check, so even an ignored rapid tap still counts as
                // a change.
                isChange = true;
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    // 进行点击事件后的逻辑操作
                    if ("flag".equals(flag)){
                        if ("1".equals(isSelect)) {
                            isSelect = "2";
                            tvEmailOpenClose.setSelected(false);
                        } else {
                            isSelect = "1";
                            tvEmailOpenClose.setSelected(true);
                        }
                    }else {
                        if ("1".equals(isSelect)) {
                            isSelect = "0";
                            tvEmailOpenClose.setSelected(false);
                        } else {
                            isSelect = "1";
                            tvEmailOpenClose.setSelected(true);
                        }
                    }

                }
                break;
            case R.id.common_toolbarright_btn1:
                savaInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyBoardTool.HideKeyboard(tvCompanyEmail);
            // Without changes this falls through to the default back handling; with changes the
            // dialog is shown and the key is consumed.
            if (isChange) {
                showDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
