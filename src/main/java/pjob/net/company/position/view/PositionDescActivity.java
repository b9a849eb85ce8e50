/*
 * Edits a job posting's description and sends it back over EventBus. The starting text arrives as
 * a sticky PositionDescEvent2.Desc2 event once initData registers, and saving posts a trimmed
 * PositionDescEvent.Desc and finishes. isChange, set by the text watcher, decides whether leaving
 * through the toolbar back arrow or the back key first asks to save.
 */
package pjob.net.company.position.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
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
import pjob.net.company.my.event.PositionDescEvent;
import pjob.net.company.my.event.PositionDescEvent2;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.view.ResumeToastDialog;

public class PositionDescActivity extends ToolBarActivity {

    @InjectView(R.id.company_position_desc_content)
    EditText companyPositionDescContent;
    @InjectView(R.id.company_position_desc_count)
    TextView companyPositionDescCount;
    /**
     * Becomes true on any text change once the watcher is attached and is never reset, so a save
     * that fails validation still leaves it set.
     */
    private boolean isChange = false;

    @Override
    protected void initView() {
        setContentView(R.layout.company_position_desc_layout);
        ButterKnife.inject(this);
        setContentTitleViewText("职位描述");
        isEnterprise(true);
        setmTvRight1ViewText(UIUtils.getString(R.string.save));

    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky, so a description posted before this screen registered is still delivered. It fills
     * the editor and the counter; for example, a 150-character description shows 150/2000.
     */
    @Subscribe(sticky = true)
    public void getDescEvent2(PositionDescEvent2.Desc2 descEvent) {
        if (descEvent != null) {
            companyPositionDescContent.setText(descEvent.desc);
            companyPositionDescCount.setText(descEvent.desc.length() + "/2000");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initListener() {
        super.initListener();
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardTool.HideKeyboard(companyPositionDescContent);
                if (isChange) {
                    showDialog();
                } else {
                    finish();
                }
            }
        });
        companyPositionDescContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                companyPositionDescCount.setText(companyPositionDescContent.getText().toString().length() + "/2000");
                isChange = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * The dialog is shown only while the activity is not finishing. Confirm dismisses it and tries
     * to save, staying on this screen with a toast if the text is invalid. Cancel dismisses it and
     * finishes, discarding the edits.
     */
    private void showDialog() {
        final ResumeToastDialog dialog = new ResumeToastDialog(mContext, "您的信息未被保存,是否保存?", "保存", "不保存");
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
        dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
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

    private void savaInfo() {
        if (isValid()) {
            String desc = companyPositionDescContent.getText().toString().trim();
            Log.e("desc", desc);
            EventBus.getDefault().post(new PositionDescEvent.Desc(desc));
            finish();
        }
    }

    /**
     * Rejects text that is empty or blank after trimming, or that equals the literal 请输入 after
     * trimming, and shows a toast in that case.
     */
    private boolean isValid() {
        boolean valid = false;
        if (!TextUtils.isEmpty(companyPositionDescContent.getText().toString().trim()) && !"请输入".equals(companyPositionDescContent.getText().toString().trim())) {
            valid = true;
        } else {
            ToastDialog.showToast(mContext, "职位简介不能为空");
        }
        return valid;
    }

    /**
     * Toolbar save button, bound by the injector; the keyboard is hidden before validating and
     * saving.
     */
    @OnClick(R.id.common_toolbarright_btn1)
    public void onClick() {
        KeyBoardTool.HideKeyboard(companyPositionDescContent);
        savaInfo();

    }

    /**
     * A back key press with unsaved changes is consumed and replaced by the save prompt.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyBoardTool.HideKeyboard(companyPositionDescContent);
            if (isChange) {
                showDialog();
                return true;
            }
        }
        // The superclass handler runs for every other key, and for back when nothing changed.
        return super.onKeyDown(keyCode, event);
    }
}
