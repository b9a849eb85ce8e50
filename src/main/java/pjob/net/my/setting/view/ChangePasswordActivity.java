/*
 * Shows a change-password screen with old, new and confirm fields, each with an eye icon that
 * switches its text between masked and visible. initView sets the layout and injects the views,
 * and initListener then attaches watchers that restyle the submit button whenever any field
 * changes. Pressing submit runs local checks in click: all three fields filled, new and confirm
 * equal, and at least six characters. Only if every check passes does changePsw post the trimmed
 * passwords with the stored user id. The screen closes on a successful reply or when the toolbar
 * back button is pressed.
 */
package pjob.net.my.setting.view;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.user.dao.LoginDao;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

/**
 * 修改密码页面
 */
public class ChangePasswordActivity extends ToolBarActivity {

    @InjectView(R.id.et_old_psw) EditText mEtOldPsw;
    @InjectView(R.id.iv_old) ImageView mIvOld;

    @InjectView(R.id.et_new_psw) EditText mEtNewPsw;
    @InjectView(R.id.iv_new) ImageView mIvNew;

    @InjectView(R.id.et_sure_new_psw) EditText mEtSureNewPsw;
    @InjectView(R.id.iv_sure_new) ImageView mIvSureNew;
    @InjectView(R.id.btn_sure_psw) Button mSubmitPsw;

    /**
     * One flag per field records whether its text is currently masked; click flips the flag and
     * the eye icon together so they stay in step.
     */
    private boolean oldPswHidden = true;
    private boolean newPswHidden = true;
    private boolean sureNewPswHidden = true;

    /**
     * setContentView must come before ButterKnife.inject, because injection looks up the ids in
     * the content view just set; initListener's use of the fields depends on this having run.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.layout_changepasswork_activity);
        ButterKnife.inject(this);
        setContentTitleViewText(UIUtils.getString(R.string.string_change_psw));
        KeyBoardTool.ShowKeyboard(mEtOldPsw);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The keyboard is hidden before finishing so it does not stay on screen after the page
        // closes.
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardTool.HideKeyboard(mEtSureNewPsw);
                finish();
            }
        });

        // All three watchers call selectStatus after each edit, so the button's look always
        // reflects the current contents of all fields, not only the one edited.
        mEtOldPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                selectStatus();
            }
        });
        mEtNewPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                selectStatus();
            }
        });
        mEtSureNewPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                selectStatus();
            }
        });
    }

    /**
     * 控制按钮的状态
     */
    private void selectStatus(){
        // Text is trimmed first, so a field holding only spaces counts as empty. This only changes
        // background and text colour; the button stays clickable, and click repeats the emptiness
        // checks itself.
        if (Util.StringisNull(mEtOldPsw.getText().toString().trim())||
                Util.StringisNull(mEtNewPsw.getText().toString().trim())||
                Util.StringisNull(mEtSureNewPsw.getText().toString().trim())){
            mSubmitPsw.setBackgroundResource(R.drawable.shape_nochoose_rect);
            mSubmitPsw.setTextColor(UIUtils.getColor(R.color.text_gray_99));
        }else {
            mSubmitPsw.setBackgroundResource(R.drawable.shape_yuanjiao_rect);
            mSubmitPsw.setTextColor(UIUtils.getColor(R.color.new_topic_color));
        }
    }

    /**
     * Shared handler for the eye icons and submit, reached through the injector's listeners.
     */
    @OnClick({R.id.iv_old, R.id.iv_new, R.id.iv_sure_new, R.id.btn_sure_psw})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_old:
                if (oldPswHidden) {
                    oldPswHidden = false;
                    mIvOld.setImageResource(R.drawable.icon_openeyse);
                    // The cursor position is saved before the input type changes and put back
                    // afterwards through UIUtils.setEditTextSelectPosition. Math.max turns the -1
                    // that getSelectionStart returns with no selection into 0, e.g. an unfocused
                    // field puts the cursor at 0.
                    int index = Math.max(mEtOldPsw.getSelectionStart(), 0);
                    mEtOldPsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    UIUtils.setEditTextSelectPosition(mEtOldPsw, index);
                } else {
                    // Switching back to TYPE_CLASS_TEXT with the password variation masks the text
                    // again and shows the closed-eye icon.
                    oldPswHidden = true;
                    mIvOld.setImageResource(R.drawable.icon_closeeyse);
                    int index = Math.max(mEtOldPsw.getSelectionStart(), 0);
                    mEtOldPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    UIUtils.setEditTextSelectPosition(mEtOldPsw, index);
                }
                break;
            case R.id.iv_new:
                if (newPswHidden) {
                    newPswHidden = false;
                    mIvNew.setImageResource(R.drawable.icon_openeyse);
                    int index = Math.max(mEtNewPsw.getSelectionStart(), 0);
                    mEtNewPsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    UIUtils.setEditTextSelectPosition(mEtNewPsw, index);
                } else {
                    newPswHidden = true;
                    mIvNew.setImageResource(R.drawable.icon_closeeyse);
                    int index = Math.max(mEtNewPsw.getSelectionStart(), 0);
                    mEtNewPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    UIUtils.setEditTextSelectPosition(mEtNewPsw, index);
                }
                break;
            case R.id.iv_sure_new:
                if (sureNewPswHidden) {
                    sureNewPswHidden = false;
                    mIvSureNew.setImageResource(R.drawable.icon_openeyse);
                    int index = Math.max(mEtSureNewPsw.getSelectionStart(), 0);
                    mEtSureNewPsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    UIUtils.setEditTextSelectPosition(mEtSureNewPsw, index);
                } else {
                    sureNewPswHidden = true;
                    mIvSureNew.setImageResource(R.drawable.icon_closeeyse);
                    int index = Math.max(mEtSureNewPsw.getSelectionStart(), 0);
                    mEtSureNewPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    UIUtils.setEditTextSelectPosition(mEtSureNewPsw, index);
                }
                break;
            case R.id.btn_sure_psw:
                // Checks run in order, and the first failure shows a toast and returns without any
                // request. All three empty cases use the same input_password message.
                if (Util.StringisNull(mEtOldPsw.getText().toString().trim())){
                    ToastDialog.showToast(mContext,UIUtils.getString(R.string.input_password));
                    return;
                }
                if (Util.StringisNull(mEtNewPsw.getText().toString().trim())){
                    ToastDialog.showToast(mContext,UIUtils.getString(R.string.input_password));
                   return;
                }
                if (Util.StringisNull(mEtSureNewPsw.getText().toString().trim())){
                    ToastDialog.showToast(mContext,UIUtils.getString(R.string.input_password));
                    return;
                }

                // Both sides are trimmed, so "abc123 " and "abc123" count as a match, and the
                // trimmed value is what changePsw sends.
                if (!mEtNewPsw.getText().toString().trim().equals(mEtSureNewPsw.getText().toString().trim())){
                    ToastDialog.showToast(mContext,UIUtils.getString(R.string.passwords_not_match));
                    return;
                }
                // Runs only after the match check, so both lengths are equal here; e.g. "abc12" (5
                // characters) is rejected and "abc123" (6) passes.
                if (mEtSureNewPsw.getText().toString().trim().length()<6||mEtNewPsw.getText().toString().trim().length()<6){
                    ToastDialog.showToast(mContext,"密码长度不能低于六位");
                    return;
                }

                changePsw();
                break;
        }
    }

    /**
     * 修改密码
     */
    public void changePsw() {
        // Sends the trimmed new password as "password", the trimmed old one as "oldPassword", and
        // the stored user id; the server checks whether the old password is correct.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("password", mEtNewPsw.getText().toString().trim());
        params.put("oldPassword", mEtOldPsw.getText().toString().trim());
        // Concatenating with "" turns whatever SpUtil returns into a String, and a missing key
        // gives an empty userId.
        String myuserid = "" + SpUtil.getInstance().get("myuserid", "");
        params.put("userId", myuserid);
        LoginDao.changePsw(HttpNet.POST, "https://app.recruit.example/user/update/password", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                if (data != null) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(data.toString());
                        // The reply is parsed as JSON; a "code" equal to the string "500" shows
                        // the server's "msg", and any other code counts as success, shows a toast
                        // and closes the screen. A JSONException is only printed, so the user sees
                        // nothing in that case.
                        if ("500".equals(obj.get("code"))) {
                            ToastDialog.showToast(mContext,obj.get("msg").toString());
                        } else {
                            ToastDialog.showToast(mContext,"修改成功！");
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null reply is shown as a failure to reach the server, and the screen stays
                    // open so the user can retry.
                    ToastDialog.showToast(mContext,UIUtils.getString(R.string.link_server_fail));
                }
            }
            @Override
            public void failed(Object data) {
            }
        });
    }
}
