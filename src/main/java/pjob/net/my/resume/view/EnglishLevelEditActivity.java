/*
 * Lets the user pick an English level from a list and save it to the résumé. The current level
 * arrives as the "english" intent extra and is shown in a text view, and a pick from the
 * single-column picker replaces that text and marks the screen as changed. Saving, from the
 * toolbar button or the unsaved-changes dialog, maps the shown label to an id and posts it with
 * the stored résumé id. The back arrow and back key ask whether to save only after a pick has been
 * made.
 */
package pjob.net.my.resume.view;

import adrian.util.pickerview.test.ADPickre;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.resume.dao.MyResumeDao;
import pjob.net.my.resume.model.EduSaveBean;
import pjob.net.utils.CommonArr;
import pjob.net.utils.DicManager;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.view.ResumeToastDialog;

/**
 * 选择英语水平
 */
public class EnglishLevelEditActivity extends ToolBarActivity {

    @InjectView(R.id.tv_english_level)
    TextView tvEnglishLevel;
    private ADPickre mADPickre = ADPickre.getInstance();
    private String english;
    private ArrayList<String> mEnglishLevelList = new ArrayList<>();
    /**
     * Set only by a picker result, and it gates the unsaved-changes dialog on back navigation.
     * Saving through the toolbar button does not depend on it.
     */
    private boolean isChange=false;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_english_level);
        ButterKnife.inject(this);
        setContentTitleViewText("语言能力");
        setmTvRight1ViewText("保存");
        english = getIntent().getStringExtra("english");
        tvEnglishLevel.setText(english);

    }

    @Override
    protected void initData() {
        // Each row of the status table contributes its second column, the display label, so the
        // picker lists labels in table order.
        for (int i = 0; i < CommonArr.getEnglishStatus().length; i++) {
            mEnglishLevelList.add(CommonArr.getEnglishStatus()[i][1]);

        }

    }

    @Override
    protected void initListener(){
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isChange){
                    showDialog();
                    return;
                }
                finish();
            }
        });
    }

    //自定义提示对话框
    private void showDialog() {
        // Confirm dismisses the dialog and saves, and the screen closes only if the save succeeds.
        // Cancel dismisses it and closes without saving.
        final ResumeToastDialog dialog = new ResumeToastDialog(mContext, "您的信息未被保存,是否保存?", "保存", "不保存");

        if (dialog != null && !isFinishing()){
            dialog.show();//显示对话框
        }
        //对话框按钮点击事件
        dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                    savaInfo();
                }
            }

            @Override
            public void doCancel() {
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                    finish();
                }
            }
        });
    }
    private void savaInfo(){
        String englishLevel= tvEnglishLevel.getText().toString().trim();
        // The id is looked up before validation, so it is computed even for the placeholder text,
        // but it is sent only when validation passes.
        String englishId=DicManager.getEnglishId(""+englishLevel,0);
        try {
            // An empty label or the placeholder prompt means nothing was chosen, so the same
            // prompt is shown as a toast and no request is sent.
            if (!(englishLevel.equals("")|| englishLevel.equals("请选择英语水平能力"))){
                HashMap<String, String> params = new HashMap<>();
                params.put("resId", (String) SpUtil.getInstance().get("resid",""));
                params.put("engLevel", englishId);
                MyResumeDao.addEduItem(HttpNet.POST, "http://app.jobsite.example/user/resume/language/save/", params, new BaseCallBack() {
                    @Override
                    public void success(Object data) {
                        if (data!=null){
                            EduSaveBean eduSaveBean= (EduSaveBean) data;
                            // Any code other than "500" counts as success and closes the screen.
                            // "500" shows the server's message and keeps the screen open for
                            // another try.
                            if ("500".equals(eduSaveBean.getCode())){
                                ToastDialog.showToast(mContext,eduSaveBean.getMsg());
                            }else {
                                finish();
                            }
                        }else{
                            ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                        }
                    }

                    @Override
                    public void failed(Object data) {
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                    }
                });
            }else {
                ToastDialog.showToast(mContext,"请选择英语水平能力");
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    @OnClick({R.id.ll_english_level, R.id.common_toolbarright_btn1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_english_level:
                // The picker is anchored on the level text view. Only an actual pick sets
                // isChange, so opening and dismissing the picker leaves the screen unchanged.
                mADPickre.ADPickreOne(tvEnglishLevel, mContext, mEnglishLevelList, null, new ADPickre.PickreInterface() {
                    @Override
                    public void getResult(String result) {
                        isChange=true;
                        tvEnglishLevel.setText(result);
                    }
                });
                break;
            case R.id.common_toolbarright_btn1:
                savaInfo();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first hides the picker. With a pending change it shows the save dialog and
        // consumes the key, and otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            if (mADPickre != null){
                mADPickre.hide();
            }
            if (isChange){
                showDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
