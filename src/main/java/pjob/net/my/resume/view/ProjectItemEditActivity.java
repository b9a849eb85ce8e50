/*
 * Adds or edits one project-experience entry of a resume, then saves or deletes it on the server.
 * When editing, the entry arrives as a sticky EventBus event that is delivered during register()
 * in initView and fills the form before the text watchers are attached. Typing or picking a time
 * sets isChange, so leaving by the toolbar arrow or the back key asks whether to save. savaInfo
 * validates the form and posts to a save or update endpoint chosen by the "type" extra. delPro
 * posts the entry's id and, on success, posts the updated project list back over EventBus.
 */
package pjob.net.my.resume.view;

import adrian.util.pickerview.TimePopupWindow;
import adrian.util.pickerview.test.ADTimePickre;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.resume.dao.MyResumeDao;
import pjob.net.my.resume.event.ProExpEvent;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.my.resume.model.WorkSavaBean;
import pjob.net.my.user.LoginActivity;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.ResumeToastDialog;

public class ProjectItemEditActivity extends ToolBarActivity {

    @InjectView(R.id.et_pro_name)
    EditText etProName;
    @InjectView(R.id.et_start_time)
    TextView etStartTime;
    @InjectView(R.id.et_end_time)
    TextView etEndTime;
    @InjectView(R.id.et_pro_dec)
    EditText etProDec;
    @InjectView(R.id.text_num)
    TextView textNum;
    @InjectView(R.id.tv_delete_item_pro_exp)
    TextView tvDeleteItemProExp;
    @InjectView(R.id.max)
    TextView max;

    private int temp;
    private ADTimePickre mADTimePickre;
    private String type = "1";//1新增，0编辑
    private boolean isAdd = false;//是否新增  true新增，false编辑

    /**
     * Set only by user edits after setup (the name's beforeTextChanged, the description's
     * onTextChanged, or either time picker); it decides whether leaving shows the save prompt.
     */
    private boolean isChange = false;
    /**
     * Endpoint chosen in savaInfo: update when editing, save when adding.
     */
    private String Url = "";
    /**
     * The whole project list from the event; delPro removes the deleted entry from it and posts it
     * back.
     */
    private List<ResumeBean.DataBean.ProjectListBean> proListBeanList = new ArrayList<>();
    /**
     * The entry being edited; delPro replaces it with the list element whose id matches before
     * removing it.
     */
    private ResumeBean.DataBean.ProjectListBean proListBeanTemp = new ResumeBean.DataBean.ProjectListBean();
    /**
     * Server id of the edited entry, set in editInfo; when adding it stays 0 and is not sent.
     */
    private int id;

    @Override
    protected void initListener() {
        //返回建控制
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardTool.HideKeyboard(etProName);
                if (isChange) {
                    showDialog();
                } else {
                    finish();
                }

            }
        });
    }

    /**
     * The event carries the full list plus the index of the chosen entry. Removing the sticky
     * event after use stops it from being delivered again to a later registration.
     */
    @Subscribe(sticky = true)
    public void onProEdit(ProExpEvent.SelectProEvent event) {
        proListBeanTemp = event.getSelectProList().get(event.mTemp);
        proListBeanList = event.getSelectProList();
        editInfo(event.getSelectProList().get(event.mTemp));
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void editInfo(ResumeBean.DataBean.ProjectListBean proListBean) {
        etProName.setText(proListBean.getProjectName());
        etStartTime.setText(proListBean.getBeginDate());
        etEndTime.setText(proListBean.getEndDate());
        etProDec.setText(proListBean.getDescription());
        id = proListBean.getId();
        // The counter shows the description length as text, e.g. "abc" shows "3"; it is kept in
        // step later by the description watcher.
        textNum.setText(proListBean.getDescription().toString().length() + "");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.layout_activity_pro_experence_edit);
        // Views must be bound before register, because register delivers the sticky event at once
        // and editInfo writes into these views.
        butterknife.ButterKnife.inject(this);
        setContentTitleViewText("项目经历");
        setmTvRight1ViewText("保存");
        // Registering after inject but before the watchers below means editInfo's setText calls
        // don't mark the form as changed.
        EventBus.getDefault().register(this);
        //对键盘的操作
        KeyBoardTool.ShowKeyboard(etProName);
        Intent intent = getIntent();
        // Read as a string: "0" means edit and shows the delete label; anything else, including a
        // missing extra, is treated as add.
        type = intent.getStringExtra("type");
        temp = intent.getIntExtra("type", 0);
        //type为0为编辑状态，需要获得数据
        if ("0".equals(type)) {
            tvDeleteItemProExp.setVisibility(View.VISIBLE);
        } else {
            tvDeleteItemProExp.setVisibility(View.GONE);
        }
        etProName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                isChange = true;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etProDec.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Counts the whole current text, including leading and trailing spaces that
                // savaInfo later trims.
                textNum.setText(etProDec.getText().toString().length() + "");
                isChange = true;
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Confirm runs savaInfo, which may stop on a validation toast and leave the screen open;
     * cancel closes without saving.
     */
    private void showDialog() {

        final ResumeToastDialog dialog = new ResumeToastDialog(
                mContext,
                "您的信息未被保存,是否保存?", "保存",
                "不保存");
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

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns before any
     * network call. Only after all pass is the progress dialog shown and the request sent; both
     * callbacks dismiss it.
     */
    private void savaInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        String proName = etProName.getText().toString().trim();
        String proDesc = etProDec.getText().toString().trim();
        String startTime = etStartTime.getText().toString().trim();
        String endTime = etEndTime.getText().toString().trim();
        //非空验证
        try {
            // A field still holding its own prompt text counts as empty, just like a blank one.
            if (Util.StringisNull(proName) || proName.equals("请输入项目名称")) {
                ToastDialog.showToast(mContext, "请输入项目名称");
                return;
            }
            if (Util.StringisNull(startTime) || startTime.equals("请选择开始时间")) {
                ToastDialog.showToast(mContext, "请选择开始时间");
                return;
            }
            if (Util.StringisNull(endTime) || endTime.equals("请选择结束时间")) {
                ToastDialog.showToast(mContext, "请选择结束时间");
                return;
            }
            if (Util.StringisNull(proDesc) || proDesc.equals("请输入项目描述")) {
                ToastDialog.showToast(mContext, "请输入项目描述");
                return;
            }

            // Both sides are reduced to year and month by strToDate, and before is strict, so a
            // start in the current month passes while a start in any later month is rejected.
            if (strToDate(new SimpleDateFormat("yyyy-MM").format(new Long(System.currentTimeMillis()))).before(strToDate(startTime))) {
                ToastDialog.showToast(mContext, "开始时间不能大于当前时间");
                return;
            }
             if (strToDate(new SimpleDateFormat("yyyy-MM").format(new Long(System.currentTimeMillis()))).before(strToDate(endTime))) {
                 ToastDialog.showToast(mContext, "结束时间不能大于当前时间");

                return;
            }
             // The date order check is skipped when the end text is the value written by the end
             // picker's getNowResult.
             if (!endTime.equals("至今")) {
                 if (strToDate(endTime).before(strToDate(startTime))) {
                     ToastDialog.showToast(mContext, "开始时间不能大于结束时间");

                     return;
                 }
            }

        }catch (Exception e){
            e.printStackTrace();
        }




        showAlertDialog();
        // In edit mode the entry id is added so the server updates that row; otherwise the add
        // endpoint is used.
        if ("0".equals(type)) {
            params.put("id", id + "");
            Url = "http://api.resumeapp.example/user/resume/project/update/";
        } else {
            isAdd = true;
            Url = "http://api.resumeapp.example/user/resume/project/save/";
        }
        // User and resume ids come from shared preferences and default to empty strings if they
        // were never stored.
        params.put("myUserId", (String) SpUtil.getInstance().get("myuserid", ""));
        params.put("resId", (String) SpUtil.getInstance().get("resid", ""));
        params.put("projectName", proName);
        params.put("beginDate", startTime);
        params.put("endDate", endTime);
        params.put("description", proDesc);

        MyResumeDao.saveProItem(HttpNet.POST, Url, params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                dismissDialog();
                if (data != null) {
                  WorkSavaBean workSavaBean = (WorkSavaBean) data;
                    // The backend reports failure as code "500" inside a successful response; "520"
                    // opens login and keeps the entry. Only other codes close the screen.
                    if("500".equals(workSavaBean.getCode())){
                        ToastDialog.showToast(mContext,workSavaBean.getMsg());
                    }else if("520".equals(workSavaBean.getCode())){
                        ToastDialog.showToast(mContext,workSavaBean.getMsg());
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }else{
                        finish();
                    }

                } else {
                    // A success callback with no data is reported to the user as a connection
                    // failure.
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

    /**
     * Parses the leading yyyy-MM part of the text; if nothing parses, the position-based parse
     * returns null instead of throwing.
     */
    public static Date strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }


    /**
     * The keyboard is hidden first, so that neither the picker nor a dialog opens over it.
     */
    @OnClick({R.id.ll_pro_start_time, R.id.ll_pro_end_time, R.id.tv_delete_item_pro_exp, R.id.common_toolbarright_btn1})
    public void onClick(View view) {
        KeyBoardTool.HideKeyboard(etProName);
        switch (view.getId()) {
            case R.id.common_toolbarright_btn1:
                savaInfo();
                break;
            case R.id.ll_pro_start_time:
                // The picker writes its result into the start field and marks the form changed;
                // its getNowResult is a no-op, so the start time has no "now" choice.
                mADTimePickre = new ADTimePickre(etStartTime, TimePopupWindow.Type.YEAR_MONTH, mContext, false, false, new ADTimePickre.TimePickreInterface() {
                    @Override
                    public void getResult(String result) {
                        etStartTime.setText(result);
                        isChange = true;
                    }

                    @Override
                    public void getNowResult(String now) {

                    }
                });
                // Clearing focus from both edit fields keeps them from holding focus, and raising
                // the keyboard again, behind the picker.
                etProName.clearFocus();
                etProDec.clearFocus();

                break;
            case R.id.ll_pro_end_time:
                // Unlike the start picker, the end picker's getNowResult writes a fixed text for
                // an ongoing project instead of a month.
                mADTimePickre = new ADTimePickre(etEndTime, TimePopupWindow.Type.YEAR_MONTH, mContext, true, false, new ADTimePickre.TimePickreInterface() {
                    @Override
                    public void getResult(String result) {
                        etEndTime.setText(result);
                        isChange = true;
                    }

                    @Override
                    public void getNowResult(String now) {
                        etEndTime.setText("至今");
                        isChange = true;
                    }
                });
                etProName.clearFocus();
                etProDec.clearFocus();

                break;
            case R.id.tv_delete_item_pro_exp:
                showDelDialog();
                break;

        }
    }

    /**
     * The delete request is sent only after confirmation; cancel just closes the dialog and keeps
     * the screen.
     */
    private void showDelDialog() {

        final ResumeToastDialog dialog = new ResumeToastDialog(
                mContext,
                "确认删除此项目经历?", "确认",
                "取消");
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
        dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    delPro();
                }

            }

            @Override
            public void doCancel() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Re-finds the list element by id so that the object later removed from the list is the one
     * stored there; if none matches, the entry from the event is kept.
     */
    private void delPro() {
        showAlertDialog();
        for (int i = 0; i < proListBeanList.size(); i++) {
            if (proListBeanList.get(i).getId() == id) {
                proListBeanTemp = proListBeanList.get(i);
                break;
            }
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id + "");

        MyResumeDao.delWorkItem(HttpNet.POST, "http://api.resumeapp.example/user/resume/project/del/", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                dismissDialog();

                if (data != null) {
                    JSONObject obj = null;
                    try {
                        // The response is read as JSON text: code "500" shows the message and
                        // keeps the screen, and "520" opens login and closes this screen.
                        obj = new JSONObject(data.toString());
                        if ("500".equals(obj.get("code"))) {
                            ToastDialog.showToast(mContext, (String) obj.get("msg"));
                            return;
                        }
                        if ("520".equals(obj.get("code"))) {
                            ToastDialog.showToast(mContext, (String) obj.get("msg"));
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                            finish();
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    proListBeanList.remove(proListBeanTemp);
                    // Subscribers that take the list receive it without the deleted entry, so they
                    // can refresh before this screen finishes.
                    EventBus.getDefault().post(proListBeanList);
                    ToastDialog.showToast(mContext, "删除成功！");
                    finish();
                } else {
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyBoardTool.HideKeyboard(etProName);
            // An open time picker is hidden before the save prompt appears, or before the screen
            // closes.
            if (mADTimePickre != null) {
                mADTimePickre.hide();
            }
            if (isChange) {
                showDialog();
                // keep the activity open so the user can answer the save prompt
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in initView, so no further events reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
