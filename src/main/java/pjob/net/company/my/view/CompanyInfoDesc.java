/*
 * An editing screen for the company description, with a live counter shown as length over 10000.
 * After initData registers the activity, a sticky event fills the text box. Typing updates the
 * counter and sets isChange, and leaving with changes opens a save-or-discard dialog. Saving
 * rejects an empty description, posts the trimmed text as a different event, and closes the
 * screen.
 */
package pjob.net.company.my.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.my.event.CompanyDescEvent;
import pjob.net.company.my.event.CompanyDescEvent2;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.ToastDialog;
import pjob.net.view.ResumeToastDialog;

public class CompanyInfoDesc extends ToolBarActivity implements View.OnTouchListener {
    @InjectView(R.id.et_company_co_desc)
    EditText etCompanyCoDesc;
    @InjectView(R.id.text_num)
    TextView textNum;
    private boolean isChange = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_company_info_desc);
        setContentTitleViewText("公司简介");
        setmTvRight1ViewText("保存");
        ButterKnife.inject(this);
        isEnterprise(true);
        requestData();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_company_co_desc:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking removes the pointer-index bits, so only the kind of action is compared.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
        }
        return false;
    }

    private void requestData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        //注册
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true)
    public void getDescEvent2(CompanyDescEvent2.Desc2 descEvent) {
        if (descEvent != null) {
            // setText fires the watcher below if it is attached, which rewrites the counter and
            // sets isChange.
            etCompanyCoDesc.setText(descEvent.desc);
            // The counter uses the posted text untrimmed; for example "abc" shows "3/10000".
            textNum.setText(descEvent.desc.length() + "/10000");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The keyboard is hidden before either closing or showing the dialog.
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardTool.HideKeyboard(etCompanyCoDesc);
                if (isChange) {
                    showDialog();
                } else {
                    finish();
                }
            }
        });
        etCompanyCoDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole untrimmed text, so " ab " shows "4/10000" though it would be
                // saved as "ab".
                textNum.setText(etCompanyCoDesc.getText().toString().length() + "/10000");
                isChange = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 信息未保存时的提示Dialog
     */
    private void showDialog() {
        final ResumeToastDialog dialog = new ResumeToastDialog(mContext, "您的信息未被保存,是否保存?", "保存", "不保存");
        if (dialog != null) {
            if (!isFinishing()) {
                // No dialog is shown while the activity is finishing.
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
                    // If the description is empty, a toast appears and the screen stays open with
                    // the dialog gone.
                    savaInfo();
                }
            }

            @Override
            public void doCancel() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    finish();
                }
            }
        });
    }

    /**
     * 保存所有信息
     */
    private void savaInfo() {
        KeyBoardTool.HideKeyboard(etCompanyCoDesc);
        // Nothing is posted and the screen stays open unless isValid passes; it shows its own
        // toast on failure.
        if (isValid()) {
            String desc = etCompanyCoDesc.getText().toString().trim();
            EventBus.getDefault().post(new CompanyDescEvent.Desc(desc));
            finish();
        }
    }

    /**
     * 判断该用户输入的数据是否合法
     */
    private boolean isValid() {
        boolean valid = false;
        // Text that is blank, or exactly "请输入" after trimming, fails with a toast.
        if (TextUtils.isEmpty(etCompanyCoDesc.getText().toString().trim()) ||
                "请输入".equals(etCompanyCoDesc.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "公司简介不能为空");
        } else {
            valid = true;
        }
        return valid;
    }

    @OnClick(R.id.common_toolbarright_btn1)
    public void onClick() {
        KeyBoardTool.HideKeyboard(etCompanyCoDesc);
        savaInfo();
    }

    /**
     * 物理返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the dialog is shown, the key is consumed so the screen stays open; otherwise the
        // call below passes back to the activity, which may close the screen at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyBoardTool.HideKeyboard(etCompanyCoDesc);
            // Back with no change falls through to the activity's own handling.
            if (isChange) {
                showDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
