/*
 * Edits the résumé's self-description. The text arrives as the "self" extra, is edited in a text
 * field, and on submit is trimmed and posted with the stored résumé id. A "200" reply closes the
 * screen, while a "500" reply or a failure shows a toast and keeps it open. The back arrow closes
 * without asking.
 */
package pjob.net.my.resume.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
import pjob.net.my.resume.dao.MyResumeDao;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;

/**
 * 主要优势
 */
public class MySelfActivity extends ToolBarActivity {

    @InjectView(R.id.et_self)
    EditText etSelf;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_self);
        ButterKnife.inject(this);
        setContentTitleViewText("我的优势");
    }

    @Override
    protected void initData() {
        String desc = this.getIntent().getStringExtra("self");
        // A null or empty extra leaves the field as the layout supplies it.
        if(!TextUtils.isEmpty(desc)) {
            etSelf.setText(desc);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Unlike the other résumé editors here, back leaves at once without a save prompt.
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.suggestion_commit)
    public void Onclick() {
        // Whitespace-only input counts as empty and only produces a prompt toast, and nothing is
        // sent.
        if(TextUtils.isEmpty(etSelf.getText().toString().trim())) {
            ToastDialog.showToast(this.mContext, "请输入我的优势");
        } else {
            //进行网络请求
            savaDesc();

        }

    }

    private void savaDesc(){
        HashMap<String,String> params = new HashMap<>();
        params.put("resId", (String) SpUtil.getInstance().get("resid",""));
        // The same trimmed text that passed validation in Onclick is sent, so it is never blank
        // here.
        params.put("SelfDescription", this.etSelf.getText().toString().trim());
        MyResumeDao.saveTag(HttpNet.POST, "http://app.jobsite.example/user/resume/personality/save/", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                if (data != null) {
                    try {
                        // An exception object passed as data is reported as a server link failure.
                        if (data instanceof Exception) {
                            ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                            return;
                        }
                        final JSONObject obj = new JSONObject(data.toString());
                        // Codes are compared as strings. A code other than "500" or "200" leaves
                        // the screen open with no message.
                        if("500".equals(obj.get("code"))) {

                            dismissDialog();
                            ToastDialog.showToast(mContext, (String)obj.get("msg"));
                        } else if("200".equals(obj.get("code"))) {
                            finish();
                        }
                    } catch (JSONException je) {
                        je.printStackTrace();
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                    }
                } else {
                    dismissDialog();
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            }

            @Override
            public void failed(Object data) {
                dismissDialog();
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
            }
        });
    }
}
