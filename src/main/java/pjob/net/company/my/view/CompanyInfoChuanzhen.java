/*
 * An editing screen for a company's fax number, kept in three text boxes plus a toggle flag. After
 * initData registers the activity, a sticky EventBus event fills the boxes and the toggle. Text
 * watchers and toggle taps set isChange, and leaving with changes opens a save-or-discard dialog.
 * Saving checks that the area code and the number are filled, posts the trimmed values and the
 * flag as a different event, and closes the screen.
 */
package pjob.net.company.my.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.my.event.FaxEvent;
import pjob.net.company.my.event.FaxEvent2;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.ToastDialog;
import pjob.net.view.ResumeToastDialog;

public class CompanyInfoChuanzhen extends ToolBarActivity {
    @InjectView(R.id.tv_company_chuanzhen_Z)
    EditText tvCompanyChuanzhenZ;
    @InjectView(R.id.tv_company_chuanzhen)
    EditText tvCompanyChuanzhen;
    @InjectView(R.id.tv_company_chuanzhen_E)
    EditText tvCompanyChuanzhenE;
    @InjectView(R.id.tv_chuanzhen_open_close)
    TextView tvChuanzhenOpenClose;
    /**
     * Toggle state held as the string "1" when selected and "0" otherwise; it is posted unchanged
     * with the saved values.
     */
    private String isSelect = "0";
    /**
     * Set by any text edit or toggle tap; decides whether leaving asks to save. Programmatic
     * setText in getFaxEvent also sets it, since the watchers fire then too.
     */
    private boolean isChange = false;
    /**
     * Time in milliseconds of the last toggle tap that flipped the flag; later taps within
     * MIN_CLICK_DELAY_TIME of it do not flip it.
     */
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_company_info_chuanzhen);
        // Must follow setContentView, so the views it looks up exist in the layout.
        ButterKnife.inject(this);
        isEnterprise(true);
    }

    @Override
    protected void initData() {
        //注册
        EventBus.getDefault().register(this);
    }

    //获取传真号，并附着到编辑栏
    @Subscribe(sticky = true)
    public void getFaxEvent(FaxEvent2.Fax2 faxEvent) {
        // Each setText fires that box's watcher if the watchers are already attached, so filling
        // the boxes can set isChange.
        tvCompanyChuanzhen.setText(faxEvent.fax);
        tvCompanyChuanzhenZ.setText(faxEvent.fax_Z);
        tvCompanyChuanzhenE.setText(faxEvent.fax_E);
        // Any isFax other than "1", null included, leaves the toggle off.
        if ("1".equals(faxEvent.isFax)) {
            isSelect = "1";
            tvChuanzhenOpenClose.setSelected(true);
        } else {
            isSelect = "0";
            tvChuanzhenOpenClose.setSelected(false);
        }
    }


    /**
     * 信息未保存时的提示Dialog
     */
    private void showDialog() {
        final ResumeToastDialog dialog = new ResumeToastDialog(mContext, "您的信息未被保存,是否保存?", "保存", "不保存");
        if (dialog != null) {
            // No dialog is shown while the activity is finishing.
            if (!isFinishing()) {
                dialog.show();
            }
        }
        // Both callbacks act only while the dialog is still showing, so a repeated tap after
        // dismiss does nothing.
        dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    // If validation fails, a toast appears and the screen stays open with the
                    // dialog gone.
                    savaInfo();
                }
            }

            @Override
            public void doCancel() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    KeyBoardTool.HideKeyboard(tvCompanyChuanzhenZ);
                    finish();
                }
            }
        });

    }

    /**
     * 保存所有信息
     */
    private void savaInfo() {
        // Values are trimmed; nothing is posted until isValid passes (it shows the toast).
        if (!isValid()) return;
        String faxZ = tvCompanyChuanzhenZ.getText().toString().trim();
        String fax = tvCompanyChuanzhen.getText().toString().trim();
        String faxE = tvCompanyChuanzhenE.getText().toString().trim();
        // The values go in the order Z box, main box, E box, then the flag; the FaxEvent.Fax
        // subscriber receives them in that order.
        EventBus.getDefault().post(new FaxEvent.Fax(faxZ,fax,faxE,isSelect));
        finish();
    }

    /**
     * 判断该用户输入的数据是否合法
     */
    private boolean isValid() {
        // Checks the area code first and the number second, and only the first failure shows a
        // toast. Blank text, or text equal to "区号" or "传真" for its own box, counts as empty.
        // Example: area code "010" with number "  " shows "传真号码不能为空" and returns false. The E box
        // is never checked.
        boolean valid = false;
        if (!TextUtils.isEmpty(tvCompanyChuanzhenZ.getText().toString().trim())&&
                !"区号".equals(tvCompanyChuanzhenZ.getText().toString().trim())){
            if (TextUtils.isEmpty(tvCompanyChuanzhen.getText().toString().trim())||
                    "传真".equals(tvCompanyChuanzhen.getText().toString().trim())) {
                ToastDialog.showToast(mContext, "传真号码不能为空");
            }else {
                valid=true;
            }
        }else {
            ToastDialog.showToast(mContext, "区号不能为空");
        }
        return valid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no change the screen closes at once; otherwise the dialog decides between
                // saving and leaving.
                if (isChange) {
                    showDialog();
                } else {
                    finish();
                }
            }
        });
        setContentTitleViewText("传真");
        setmTvRight1ViewText("保存");

        tvCompanyChuanzhenZ.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including one that restores the old text, counts as a change.
                isChange = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvCompanyChuanzhen.addTextChangedListener(new TextWatcher() {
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
        tvCompanyChuanzhenE.addTextChangedListener(new TextWatcher() {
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

    @OnClick({R.id.tv_chuanzhen_open_close, R.id.common_toolbarright_btn1})
    public void onClick(View view) {
        KeyBoardTool.HideKeyboard(tvCompanyChuanzhenZ);
        switch (view.getId()) {
            case R.id.tv_chuanzhen_open_close:
                // Set on every tap, even one the time check below ignores.
                isChange = true;
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Example: with the last flip at 4500 ms, a tap at 5000 ms gives a gap of 500,
                // which is not over 1000, so nothing flips; a tap at 5600 ms gives 1100 and flips
                // the flag.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    if ("1".equals(isSelect)) {
                        isSelect = "0";
                        tvChuanzhenOpenClose.setSelected(false);
                    } else {
                        isSelect = "1";
                        tvChuanzhenOpenClose.setSelected(true);
                    }
                }
                break;
            case R.id.common_toolbarright_btn1:
                // Closes the screen only if isValid passes.
                savaInfo();
                break;
        }
    }

    /**
     * 物理返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the dialog is shown, the key is consumed so the screen stays open until the user
        // chooses; otherwise the call below passes back to the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyBoardTool.HideKeyboard(tvCompanyChuanzhenZ);
            if (isChange) {
                showDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
