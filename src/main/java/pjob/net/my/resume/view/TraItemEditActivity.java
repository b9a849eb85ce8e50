/*
 * Lets the user add a training entry to a resume, or edit or delete an existing one, through HTTP
 * posts. The launching intent's string extra "type" selects the mode: "0" means edit, which shows
 * the delete button and expects a sticky TraExpEvent.SelectTraEvent, delivered after EventBus
 * registration in initData, to fill the fields and the record id. Edits to the text fields or
 * picked months set isChange, which makes the toolbar back and the Back key offer the save dialog
 * instead of closing. savaInfo validates the four inputs and posts to the update or save URL, and
 * delTra posts the id to the delete URL.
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
import pjob.net.my.resume.event.TraExpEvent;
import pjob.net.my.resume.model.EduSaveBean;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.my.user.LoginActivity;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.ResumeToastDialog;

public class TraItemEditActivity extends ToolBarActivity {

    @InjectView(R.id.et_tra_name)
    EditText etTraName;
    @InjectView(R.id.et_company_pro_name)
    EditText etCompanyProName;
    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    private int temp;
    /**
     * Holds "0" in edit mode; any other value, including null when the extra is absent, means add
     * mode.
     */
    private String type = "1";
    private boolean isAdd = false;
    /**
     * Set by the text watchers and the month pickers and never cleared, so once anything changes,
     * every exit through back asks whether to save.
     */
    private boolean isChange = false;
    private ADTimePickre mADTimePickre;
    private String Url = "";
    @InjectView(R.id.tv_delete_item_tra_exp)
    TextView tvDeleteItemTraExp;
    /**
     * Server id of the entry being edited; only editInfo sets it, so it stays 0 until a selection
     * event arrives.
     */
    private int id;
    /**
     * Entries received with the selection event; delTra removes the deleted entry from this list.
     */
    private List<ResumeBean.DataBean.TrainingListBean> traningListBeanList = new ArrayList<>();
    /**
     * Entry delTra removes; starts as the selected entry and is replaced by the list entry whose
     * id matches.
     */
    private ResumeBean.DataBean.TrainingListBean traningListBeanTemp = new ResumeBean.DataBean.TrainingListBean();


    @Override
    protected void initView() {
        setContentView(R.layout.layout_activity_tra_experence_edit);
        ButterKnife.inject(this);
        setContentTitleViewText("培训经历");
        setmTvRight1ViewText("保存");
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        temp = intent.getIntExtra("type", 0);
        // The delete button is offered only when editing, since add mode has no server id to
        // delete.
        if ("0".equals(type)) {
            tvDeleteItemTraExp.setVisibility(View.VISIBLE);
        } else {
            tvDeleteItemTraExp.setVisibility(View.GONE);
        }


    }

    @Override
    protected void initListener() {
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardTool.HideKeyboard(etTraName);
                // Same rule as the Back key in onKeyDown: unsaved changes open the save dialog,
                // otherwise the screen closes at once.
                if (isChange) {
                    showDialog();
                } else {
                    finish();
                }
            }
        });
        etTraName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged fires for every change to the text, including programmatic
                // setText, so marking here records an edit before it is applied.
                isChange = true;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCompanyProName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                isChange = true;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // Because onTraEdit subscribes with sticky = true, registering delivers a pending
        // selection event immediately; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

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
                    // savaInfo can still stop on a validation toast, in which case the dialog is
                    // gone but the screen stays open.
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
        // schoolName holds the organization text and etProName the course text, matching the keys
        // they are sent under below.
        String schoolName = etCompanyProName.getText().toString().trim();
        String etProName = etTraName.getText().toString().trim();
        String beginDate = tvStartTime.getText().toString().trim();
        String endDate = tvEndTime.getText().toString().trim();
        try {
            // Each field is rejected when empty or when it still equals its prompt text, so the
            // prompt string is never sent as a value.
            if ((schoolName.equals("请输入培训机构名称") || schoolName.equals(""))) {
                ToastDialog.showToast(mContext, "请输入培训机构名称");
                return;
            } else if (etProName.equals("请输入培训课程名称") || etProName.equals("")) {
                ToastDialog.showToast(mContext, "请输入培训课程名称");
                return;
            } else if (Util.StringisNull(beginDate) || beginDate.equals("请选择开始时间")) {
                ToastDialog.showToast(mContext, "请选择开始时间");
                return;
            } else if (Util.StringisNull(endDate) || endDate.equals("请选择结束时间")) {
                ToastDialog.showToast(mContext, "请选择结束时间");
                return;
            } else if (strToDate(new SimpleDateFormat("yyyy-MM").format(System.currentTimeMillis())).before(strToDate(beginDate))) {
                ToastDialog.showToast(mContext, "开始时间不能大于当前时间");
                return;
            } else if (strToDate(new SimpleDateFormat("yyyy-MM").format(System.currentTimeMillis())).before(strToDate(endDate))) {
                ToastDialog.showToast(mContext, "结束时间不能大于当前时间");
                return;
            } else if (!(endDate.equals("至今"))) {
                if (strToDate(endDate).before(strToDate(beginDate))) {
                    ToastDialog.showToast(mContext, "开始时间不能大于结束时间");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        HashMap<String, String> params = new HashMap<>();
        // Edit mode sends the stored id to the update URL; add mode sends no id and uses the save
        // URL.
        if ("0".equals(type)) {
            params.put("id", id + "");
            Url = "http://api.sample-host.example/user/resume/training/update/";
        } else {
            isAdd = true;
            Url = "http://api.sample-host.example/user/resume/training/save/";
        }
        // The user id comes from shared preferences and defaults to an empty string when none is
        // stored.
        params.put("myUserId", (String) SpUtil.getInstance().get("myuserid", ""));
        params.put("organization", schoolName);
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        params.put("course", etProName);
        // The progress dialog is dismissed in both success and failed, so every response path
        // clears it.
        showAlertDialog();
        MyResumeDao.addEduItem(HttpNet.POST, Url, params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                dismissDialog();
                if (data != null) {
                    EduSaveBean eduSaveBean = (EduSaveBean) data;
                    // Code "500" is a server-side rejection whose message is shown; "520" shows it
                    // and opens login; any other code counts as success and closes the screen.
                    if ("500".equals(eduSaveBean.getCode())) {
                        ToastDialog.showToast(mContext, eduSaveBean.getMsg());
                    } else if ("520".equals(eduSaveBean.getCode())) {
                        ToastDialog.showToast(mContext, eduSaveBean.getMsg());
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        finish();
                    }
                } else {
                    // A null response is treated like a failed connection.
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
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Parses "yyyy-MM" text into the first day of that month, for example "2020-03" into 1 March
     * 2020. Parsing from a ParsePosition returns null instead of throwing when the text does not
     * start with a parsable month.
     */
    public static Date strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }

    private void showDelDialog() {
        // Deletion runs only after the user confirms in this dialog; cancel just closes the
        // dialog.
        final ResumeToastDialog dialog = new ResumeToastDialog(mContext, "确认删除此培训经历?", "确认", "取消");
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
        dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    delTra();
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

    @SuppressWarnings("unused")
    @Subscribe(sticky = true)
    public void onTraEdit(TraExpEvent.SelectTraEvent event) {
        // mTemp indexes the selected entry in the event's list; both the entry and the whole list
        // are kept for delTra.
        traningListBeanTemp = event.getSelectTraList().get(event.mTemp);
        traningListBeanList = event.getSelectTraList();
        editInfo(event.getSelectTraList().get(event.mTemp));
        // Removing the sticky event stops it from being delivered again to a later registration,
        // such as the next time this screen opens in add mode.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Copies the entry into the four inputs and takes its id for the update and delete requests.
     */
    private void editInfo(ResumeBean.DataBean.TrainingListBean trainingListBean) {
        etCompanyProName.setText(trainingListBean.getOrganization());
        etTraName.setText(trainingListBean.getCourse());
        tvStartTime.setText(trainingListBean.getBeginDate());
        tvEndTime.setText(trainingListBean.getEndDate());
        id = trainingListBean.getId();
    }

    /**
     * One handler for the save button, both month rows and the delete button; the keyboard is
     * hidden first so it does not cover the picker or dialog.
     */
    @OnClick({R.id.common_toolbarright_btn1,
            R.id.ll_tra_start_time, R.id.ll_tra_end_time,
            R.id.tv_delete_item_tra_exp
    })
    public void onClick(View view) {
        KeyBoardTool.HideKeyboard(etTraName);
        switch (view.getId()) {
            case R.id.common_toolbarright_btn1:
                savaInfo();
                break;
            case R.id.ll_tra_start_time:  //开始时间
                // The start picker only writes a picked month; its getNowResult is empty, so 至今
                // can only be set as the end.
                mADTimePickre = new ADTimePickre(tvStartTime, TimePopupWindow.Type.YEAR_MONTH, mContext, false, false, new ADTimePickre.TimePickreInterface() {
                    @Override
                    public void getResult(String result) {
                        tvStartTime.setText(result);
                        isChange = true;
                    }

                    @Override
                    public void getNowResult(String result) {

                    }
                });
                // Focus is cleared so neither text field keeps the cursor while the picker is
                // open.
                etCompanyProName.clearFocus();
                etTraName.clearFocus();
                break;
            case R.id.ll_tra_end_time:   //结束时间
                // The end picker is built with its first flag true and also handles getNowResult,
                // writing 至今 instead of a month.
                mADTimePickre = new ADTimePickre(tvEndTime, TimePopupWindow.Type.YEAR_MONTH, mContext, true, false, new ADTimePickre.TimePickreInterface() {
                    @Override
                    public void getResult(String result) {
                        tvEndTime.setText(result);
                        isChange = true;
                    }

                    @Override
                    public void getNowResult(String result) {
                        tvEndTime.setText("至今");
                        isChange = true;
                    }
                });
                etCompanyProName.clearFocus();
                etTraName.clearFocus();
                break;
            case R.id.tv_delete_item_tra_exp:   //删除
                showDelDialog();
                break;
            default:
                break;
        }
    }

    private void delTra() {
        // Finds the entry whose id matches the one being edited; if none matches, the entry taken
        // from the event is kept.
        for (int i = 0; i < traningListBeanList.size(); i++) {
            if (traningListBeanList.get(i).getId() == id) {
                traningListBeanTemp = traningListBeanList.get(i);
                break;
            }
        }
        showAlertDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id + "");
        MyResumeDao.delEduItem(HttpNet.POST, "http://api.sample-host.example/user/resume/training/del/", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                dismissDialog();
                if (data != null) {
                    try {
                        JSONObject obj = new JSONObject(data.toString());
                        // Codes are compared as strings, so a "500" or "520" code shows the server
                        // message and ends the callback without removing anything locally.
                        if ("500".equals(obj.get("code"))) {
                            ToastDialog.showToast(mContext, (String) obj.get("msg"));
                            return;
                        } else if ("520".equals(obj.get("code"))) {
                            ToastDialog.showToast(mContext, (String) obj.get("msg"));
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                            // Unlike a save, a "520" response here also closes this screen after
                            // opening login.
                            finish();
                            return;
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON is only printed and then handled like a
                        // success below.
                        e.printStackTrace();
                    }
                    // Any other code removes the entry from the local list before the success
                    // toast and closing.
                    traningListBeanList.remove(traningListBeanTemp);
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
        // Back hides the keyboard and any open picker; when there are changes the save dialog is
        // shown and the key is consumed, otherwise it is passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyBoardTool.HideKeyboard(etTraName);
            if (mADTimePickre != null) {
                mADTimePickre.hide();
            }
            if (isChange) {
                showDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
