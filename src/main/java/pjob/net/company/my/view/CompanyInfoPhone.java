/*
 * Lets a user edit an area code, phone number and extension plus a visibility toggle, then hands
 * the result back by posting a PhoneEvent.Phone on EventBus. Existing values arrive as a sticky
 * PhoneEvent2.Phone2 once initData registers the activity. The "flag" intent extra decides whether
 * the hidden state is coded "2" or "0". Text watchers and the toggle set isChange, and both back
 * paths, toolbar and hardware key, check it to offer a save-or-discard dialog instead of closing.
 * Saving posts and finishes only after isValid passes.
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
import pjob.net.company.my.event.PhoneEvent;
import pjob.net.company.my.event.PhoneEvent2;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.view.ResumeToastDialog;

public class CompanyInfoPhone extends ToolBarActivity {


    /**
     * Intent extra read in initView; when it equals "flag" the hidden state is coded "2" and the
     * block row may be shown, otherwise hidden is coded "0".
     */
    private String flag;
    @InjectView(R.id.tv_company_phone_Z)
    EditText tvCompanyPhoneZ;
    @InjectView(R.id.tv_company_phone)
    EditText tvCompanyPhone;
    @InjectView(R.id.tv_company_phone_E)
    EditText tvCompanyPhoneE;
    @InjectView(R.id.tv_phone_open_close)
    TextView tvPhoneOpenClose;

    /**
     * Visibility code posted with the phone: "1" means shown, "2" or "0" means hidden depending on
     * flag. It starts as "0" and becomes "1" in initView for the flag case.
     */
    private String isSelect = "0";

    @InjectView(R.id.rl_pingbi_phone)
    RelativeLayout mRelativeLayout;
    /**
     * Set by any edit or toggle click and never cleared, so once true every back press goes
     * through the dialog.
     */
    private boolean isChange = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_company_info_phone);
        ButterKnife.inject(this);
        isEnterprise(true);
        // Company type from shared preferences, defaulting to "0"; in the flag case only types "1"
        // and "2" get the rl_pingbi_phone row shown.
        String companyType = (String) SpUtil.getInstance().get("companytype", "0");
        flag = getIntent().getStringExtra("flag");
        // Without the flag extra the row's visibility is left as the layout defines it.
        if ("flag".equals(flag)) {
            // 默认是公开
            isSelect = "1";
            tvPhoneOpenClose.setSelected(true);
            if ("1".equals(companyType) || "2".equals(companyType)) {
                mRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                mRelativeLayout.setVisibility(View.GONE);
            }
        }
        KeyBoardTool.ShowKeyboard(tvCompanyPhoneZ);
    }

    @Override
    protected void initData() {
        // The sticky handler writes into the injected views, so this registration relies on
        // ButterKnife.inject having already run.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyBoardTool.HideKeyboard(tvCompanyPhoneE);
        // Unregistering stops further events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    //    粘性事件
    @Subscribe(sticky = true)
    public void getPhoneEvent(PhoneEvent2.Phone2 phone) {
        tvCompanyPhone.setText(phone.phone);
        tvCompanyPhoneZ.setText(phone.phone_Z);
        tvCompanyPhoneE.setText(phone.phone_E);

        if ("flag".equals(flag)) {
            // 一个状态  1表示无限制 默认是1  2 屏蔽 相当于 0
            if ("1".equals(phone.isPhone)) {
                // 无限制
                isSelect = "1";
                tvPhoneOpenClose.setSelected(true);
            } else {
                // 屏蔽
                isSelect = "2";
                tvPhoneOpenClose.setSelected(false);
            }

        } else {
            if ("1".equals(phone.isPhone)) {
                // 公开
                isSelect = "1";
                tvPhoneOpenClose.setSelected(true);
            } else {
                // 不公开
                isSelect = "0";
                tvPhoneOpenClose.setSelected(false);
            }
        }
    }

    /**
     * 提示
     */
    private void showDialog() {
        // The dialog is shown only while the activity is not finishing, but its listener is
        // attached in either case.
        final ResumeToastDialog dialog = new ResumeToastDialog(mContext, "您的信息未被保存,是否保存?", "保存",
                "不保存");
        if (dialog != null && !this.isFinishing()) {
            dialog.show();
        }
        dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
            // Save goes through savaInfo, so a failed check leaves the page open with a toast
            // after the dialog is dismissed.
            @Override
            public void doConfirm() {
                if (dialog != null && dialog.isShowing()) {
                    // 确定
                    dialog.dismiss();
                    savaInfo();
                }
            }

            @Override
            public void doCancel() {
                if (dialog != null && dialog.isShowing()) {
                    // 取消
                    dialog.dismiss();
                    KeyBoardTool.HideKeyboard(tvCompanyPhoneZ);
                    finish();

                }
            }
        });
    }


    /**
     * 保存信息 公共
     */
    private void savaInfo() {
        // 保存
        // Nothing is posted and the page stays open unless validation passes. The values are
        // trimmed before they are posted.
        if (isValid()) {
            String phoneZ = tvCompanyPhoneZ.getText().toString().trim();
            String phone = tvCompanyPhone.getText().toString().trim();
            String phoneE = tvCompanyPhoneE.getText().toString().trim();


            // The receiver gets the values in the order area code, number, extension, then the
            // visibility code.
            EventBus.getDefault().post(new PhoneEvent.Phone(phoneZ, phone, phoneE, isSelect));
            finish();

        }
    }

    //  验证数据
    private boolean isValid() {
        // Checks run in order: area code present and not its placeholder text, number present and
        // not its placeholder text, then area code of at least 3 characters. The first failure
        // shows a toast and returns false. The extension is never checked and may be empty. For
        // example, area code "01" fails the length step, while "010" with number "1234" passes.
        boolean valid = false;

        // 验证电话区号
        if (TextUtils.isEmpty(tvCompanyPhoneZ.getText().toString().trim()) || "区号".equals(tvCompanyPhoneZ.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "区号不能为空");
            return valid;
        }
        // 验证电话号码
        if (TextUtils.isEmpty(tvCompanyPhone.getText().toString().trim()) || "电话号码".equals(tvCompanyPhone.getText().toString().trim())) {

            ToastDialog.showToast(mContext, "电话号码不能为空");
            return valid;
        }


        // 判断区号合法性
        if (tvCompanyPhoneZ.getText().toString().trim().length() < 3) {
            ToastDialog.showToast(mContext, "联系电话区号长度不对（3-10位）");
            return valid;
        } else {
            valid = true;
        }

        return valid;

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Toolbar back hides the keyboard, then either opens the save dialog when something
        // changed or finishes at once.
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardTool.HideKeyboard(tvCompanyPhoneE);
                if (isChange) {
                    showDialog();
                } else {
                    finish();
                }

            }
        });

        setContentTitleViewText("联系电话");
        setmTvRight1ViewText("保存");

        // Any text change in any of the three fields, deletions included, sets isChange; none of
        // the watchers clears it.
        tvCompanyPhoneZ.addTextChangedListener(new TextWatcher() {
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
        tvCompanyPhone.addTextChangedListener(new TextWatcher() {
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
        tvCompanyPhoneE.addTextChangedListener(new TextWatcher() {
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
     * Time in milliseconds of the last toggle click that was acted on; clicks within
     * MIN_CLICK_DELAY_TIME (1000 ms) of it do not toggle.
     */
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    @OnClick({R.id.tv_phone_open_close, R.id.common_toolbarright_btn1})
    public void onClick(View view) {
        KeyBoardTool.HideKeyboard(tvCompanyPhoneE);
        switch (view.getId()) {
            case R.id.tv_phone_open_close:
                // isChange is set before the time check, so even a click that the delay rejects
                // counts as a change.
                isChange = true;
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Example: after an accepted click at t=5000 ms, a click at 5800 is ignored, while
                // one at 6001 toggles again.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    // With flag the toggle alternates between "1" and "2", without it between "1"
                    // and "0"; any value other than "1" switches to "1".
                    if ("flag".equals(flag)) {
                        // 默认是公开 点击过后是屏蔽   再点击过后是公开  如此循环
                        if ("1".equals(isSelect)) {
                            // 屏蔽
                            isSelect = "2";
                            tvPhoneOpenClose.setSelected(false);
                        } else {
                            // 无限制
                            isSelect = "1";
                            tvPhoneOpenClose.setSelected(true);
                        }

                    } else {
                        if ("1".equals(isSelect)) {
                            // 不公开
                            isSelect = "0";
                            tvPhoneOpenClose.setSelected(false);
                        } else {
                            // 公开
                            isSelect = "1";
                            tvPhoneOpenClose.setSelected(true);
                        }
                    }

                }
                break;
            // The toolbar's right button saves without consulting isChange, so saving works even
            // when nothing was edited.
            case R.id.common_toolbarright_btn1:
                // 保存电话信息
                savaInfo();

                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only when there are changes; returning true
        // consumes it so the dialog decides whether the page closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 隐藏键盘
            KeyBoardTool.HideKeyboard(tvCompanyPhoneE);
            if (isChange) {
                showDialog();
                // 由对话框决定是否关闭页面
                return true;
            }

        }

        return super.onKeyDown(keyCode, event);
    }
}
