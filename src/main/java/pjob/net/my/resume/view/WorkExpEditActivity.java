/*
 * Edits or adds one work-experience entry of a résumé. Four text fields and two month pickers feed
 * a server save, and in edit mode a delete is also offered. The mode comes from the "type" intent
 * extra, with "0" meaning edit; in that mode the entry and its whole list arrive through a sticky
 * EventBus event that fills the form. Text watchers and picker callbacks set isChange, which back
 * navigation checks before offering a save prompt. Save and delete call MyResumeDao with a
 * parameter map, and on success they post the updated list on EventBus and finish.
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
import pjob.net.my.resume.event.AddWorkExpEvent;
import pjob.net.my.resume.event.AddWorkExpEvent2;
import pjob.net.my.resume.event.AddWorkExpEvent3;
import pjob.net.my.resume.event.WorkExpEvent7;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.my.resume.model.WorkSavaBean;
import pjob.net.my.user.LoginActivity;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.ResumeToastDialog;

public class WorkExpEditActivity extends ToolBarActivity {


    @InjectView(R.id.common_toolbarright_btn1)
    TextView mRightText;
    @InjectView(R.id.et_company_name)
    EditText mCompanyName;
    @InjectView(R.id.et_start_time)
    TextView mStartTime;
    @InjectView(R.id.et_end_time)
    TextView mEndTime;

    @InjectView(R.id.et_company_pro_name)
    EditText etCompanyProName;
    @InjectView(R.id.et_company_co_name)
    EditText etCompanyCoName;
    @InjectView(R.id.tv_delete_item_work_exp)
    TextView tvDeleteItemWorkExp;
    @InjectView(R.id.text_num)
    TextView text_num;

    /**
     * Kept in a field only so onKeyDown can hide an open picker when back is pressed.
     */
    private ADTimePickre mADTimePickre;

    /**
     * "0" selects edit mode: it shows the delete row, uses the update address and sends id. Any
     * other value, including null when the extra is absent, selects add mode. initView overwrites
     * the default "1".
     */
    private String type = "1";
    private boolean isAdd = false;
    /**
     * Set by the watchers and by both picker callbacks. It is never cleared, so once set, every
     * back press shows the save prompt.
     */
    private boolean isChange = false;
    private int temp;
    /**
     * Server id of the entry being edited. It is filled only by editInfo and sent as "id" on
     * update and on delete.
     */
    private int id;
    private String Url = "";

    /**
     * The list taken from the sticky event. It is changed in place on save or delete and then
     * posted back whole to whoever listens.
     */
    private List<ResumeBean.DataBean.WorkExpListBean> workListBeanList = new ArrayList<>();
    /**
     * The entry being edited. On save or delete it is removed from the list by equals, so it must
     * be the same object the list holds.
     */
    private ResumeBean.DataBean.WorkExpListBean workListBeanTemp = new ResumeBean.DataBean.WorkExpListBean();

    @Override
    protected void initListener() {
        // The toolbar back arrow follows the same rule as the hardware back key in onKeyDown:
        // prompt if anything changed, else finish.
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardTool.HideKeyboard(mCompanyName);
                if (isChange) {
                    showDialog();
                } else {
                    finish();
                }
            }
        });
    }


    /**
     * Sticky, so an event posted before this screen opened is delivered as soon as initView
     * registers. The event carries the full list and the index mTemp of the entry to edit.
     */
    @Subscribe(sticky = true)
    public void onEduEdit(WorkExpEvent7.SelectWorkEvent7 event) {
        workListBeanTemp = event.getSelectWorkList().get(event.mTemp);
        workListBeanList = event.getSelectWorkList();
        editInfo(event.getSelectWorkList().get(event.mTemp));
        // Removed after use so the next opening of this screen does not pick up the same stale
        // entry.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Copies the bean into the form and keeps its id. The description must not be null, since its
     * length is read for the counter. For example, a 12-character description shows "12".
     */
    private void editInfo(ResumeBean.DataBean.WorkExpListBean workListBean) {

        mCompanyName.setText(workListBean.getMemName());
        etCompanyProName.setText(workListBean.getOtherPosition());
        mStartTime.setText(workListBean.getBeginDate());
        mEndTime.setText(workListBean.getEndDate());
        etCompanyCoName.setText(workListBean.getDescription());
        id = workListBean.getId();
        text_num.setText("" + workListBean.getDescription().toString().length());

    }

    /**
     * Unsaved-changes prompt. Confirm runs savaInfo, which may stop on a validation toast and
     * leave the page open. Cancel leaves without saving.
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

    /**
     * Delete confirmation. Only confirm calls delWork, and cancel just closes the dialog.
     */
    private void showDelDialog() {
        final ResumeToastDialog dialog = new ResumeToastDialog(mContext, "确认删除此工作经历?", "确认", "取消");
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
        dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    delWork();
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
     * Validates the form in a fixed order, shows the first failure as a toast and stops there.
     * Otherwise it posts either an update or a save, depending on type. A field that still equals
     * its prompt text is treated as empty.
     */
    private void savaInfo() {
        final ResumeBean.DataBean.WorkExpListBean workListBean = new ResumeBean.DataBean.WorkExpListBean();
        HashMap<String, String> params = new HashMap<>();

        String companyName = mCompanyName.getText().toString().trim();
        String companyCoName = etCompanyCoName.getText().toString().trim();
        String companyProName = etCompanyProName.getText().toString().trim();
        String startTime = mStartTime.getText().toString().trim();
        String endTime = mEndTime.getText().toString().trim();
        try {


            if (Util.StringisNull(companyName) || companyName.equals("请输入公司名称")) {
                ToastDialog.showToast(mContext, "请输入公司名称");
                return;
            }
            if (Util.StringisNull(companyProName) || companyProName.equals("请输入职位名称")) {
                ToastDialog.showToast(mContext, "请输入职位名称");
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
            if (Util.StringisNull(companyCoName) || companyCoName.equals("请输入工作内容")) {
                ToastDialog.showToast(mContext, "请输入工作内容");
                return;
            }
            // The current month is formatted to yyyy-MM and parsed back, giving the first day of
            // this month. A start in the same month parses to the same instant, so before() is
            // false and it passes. Only a later month is rejected.
            if (strToDate(new SimpleDateFormat("yyyy-MM").format(System.currentTimeMillis())).
                    before(strToDate(startTime))) {
                ToastDialog.showToast(mContext, "开始时间不能大于当前时间");
                return;
            }
            if (strToDate(new SimpleDateFormat("yyyy-MM").format(System.currentTimeMillis())).
                    before(strToDate(endTime))) {
                ToastDialog.showToast(mContext, "结束时间不能大于当前时间");
                return;
            }
            // "至今" is the end value the picker writes for "up to now". It cannot be parsed as
            // yyyy-MM, so the start-versus-end comparison is skipped for it.
            if (!endTime.equals("至今") && strToDate(endTime).before(strToDate(startTime))) {
                ToastDialog.showToast(mContext, "开始时间不能大于结束时间");
                return;
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
        // The loading dialog opened here is closed in both the success and failed callbacks.
        showAlertDialog();

        workListBean.setBeginDate(startTime);
        workListBean.setEndDate(endTime);
        workListBean.setDescription(companyCoName);
        workListBean.setMemName(companyName);
        workListBean.setOtherPosition(companyProName);

        // Edit mode sends the existing id and keeps it on the new bean. Add mode leaves the id
        // unset until the server returns one.
        if ("0".equals(type)) {
            params.put("id", id + "");
            workListBean.setId(id);
            Url = "http://app.resume-host.example/user/resume/workexp/update";
        } else {
            isAdd = true;
            Url = "http://app.resume-host.example/user/resume/workexp/save";
        }
        // The user id is read from SpUtil with "" as the fallback, so an unstored id is sent as an
        // empty string.
        params.put("myUserId", (String) SpUtil.getInstance().get("myuserid", ""));
        params.put("memName", companyName);
        params.put("beginDate", startTime);
        params.put("endDate", endTime);
        params.put("otherPosition", companyProName);
        params.put("description", companyCoName);
        MyResumeDao.saveWorkItem(HttpNet.POST, Url, params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                dismissDialog();
                if (data != null) {
                    WorkSavaBean workSavaBean = (WorkSavaBean) data;
                    // Code "500" is a server-side rejection, and its msg is shown as it stands.
                    // Code "520" sends the user to login. Any other code counts as success.
                    if ("500".equals(workSavaBean.getCode())) {

                        ToastDialog.showToast(mContext, workSavaBean.getMsg());
                    } else if ("520".equals(workSavaBean.getCode())) {
                        ToastDialog.showToast(mContext, workSavaBean.getMsg());
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // An edit removes the old object and appends the new one, so the edited
                        // entry moves to the end of the list.
                        if ("0".equals(type)) {
                            workListBeanList.remove(workListBeanTemp);
                            workListBeanList.add(workListBean);
                            EventBus.getDefault().post(new AddWorkExpEvent.WorkEventAdd(workListBeanList));
                        } else {
                            // The id the server assigned is stored, so a later edit or delete of
                            // this entry can send it.
                            workListBean.setId(workSavaBean.getData().getId());
                            workListBeanList.add(workListBean);
                            EventBus.getDefault().post(new AddWorkExpEvent2.WorkEventAdd2(workListBeanList));
                        }
                        finish();
                    }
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

    /**
     * 字符串转日期
     *
     * @param strDate 格式 yyyy-MM
     * @return
     */
    public static Date strToDate(String strDate) {
        // The ParsePosition form of parse returns null instead of throwing when the text does not
        // match yyyy-MM; "至今" gives null, for example.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.layout_activity_work_experence_edit);
        ButterKnife.inject(this);
        setContentTitleViewText("工作经历");
        setmTvRight1ViewText("保存");

        KeyBoardTool.ShowKeyboard(mCompanyName);

        Intent intent = getIntent();
        // The same "type" key is read twice: once as a string, which drives the mode, and once as
        // an int, which goes into temp.
        type = intent.getStringExtra("type");
        temp = intent.getIntExtra("type", 0);
        // Registering here delivers any pending sticky edit event. The text watchers are added
        // only below, so filling the form from that event does not set isChange.
        EventBus.getDefault().register(this);
        if ("0".equals(type)) {
            tvDeleteItemWorkExp.setVisibility(View.VISIBLE);
        } else {
            tvDeleteItemWorkExp.setVisibility(View.GONE);
        }

        etCompanyCoName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recounts the full text on each change, so the counter matches the field after a
                // paste or a delete. For example, typing into "abc" gives "4".
                text_num.setText("" + etCompanyCoName.getText().toString().length());
                isChange = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Fires before any edit to the company name, so even a change that is undone
                // afterwards marks the form changed.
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

    }

    @OnClick({R.id.ll_work_start_time, R.id.ll_work_end_time, R.id.common_toolbarright_btn1,
            R.id.tv_delete_item_work_exp})
    public void click(View view) {
        // The keyboard is hidden first, so it does not cover a picker or dialog that this click
        // opens.
        KeyBoardTool.HideKeyboard(mCompanyName);

        switch (view.getId()) {
            case R.id.common_toolbarright_btn1:
                savaInfo();
                break;
            case R.id.ll_work_start_time://开始时间
                // Only the end picker passes true as its fourth argument and implements
                // getNowResult, which writes "至今". The start picker leaves that callback empty.
                mADTimePickre = new ADTimePickre(mStartTime, TimePopupWindow.Type.YEAR_MONTH,
                        mContext, false, false, new ADTimePickre.TimePickreInterface() {
                    @Override
                    public void getResult(String result) {
                        isChange = true;
                        mStartTime.setText(result);
                    }

                    @Override
                    public void getNowResult(String result) {

                    }
                });
                // Focus is cleared from the three edit fields so none of them takes back the
                // keyboard while a picker is showing.
                mCompanyName.clearFocus();
                etCompanyCoName.clearFocus();
                etCompanyProName.clearFocus();
                break;
            case R.id.ll_work_end_time://结束时间
                mADTimePickre = new ADTimePickre(mEndTime, TimePopupWindow.Type.YEAR_MONTH,
                        mContext, true, false, new ADTimePickre.TimePickreInterface() {

                    @Override
                    public void getResult(String result) {
                        isChange = true;
                        mEndTime.setText(result);
                    }

                    @Override
                    public void getNowResult(String result) {
                        isChange = true;
                        mEndTime.setText("至今");
                    }
                });
                mCompanyName.clearFocus();
                etCompanyCoName.clearFocus();
                etCompanyProName.clearFocus();
                break;
            case R.id.tv_delete_item_work_exp:
                showDelDialog();
                break;

        }

    }


    /**
     * 删除
     */
    private void delWork() {
        showAlertDialog();
        // Looks for the entry with the edited id. If none matches, workListBeanTemp stays the
        // entry from the sticky event.
        for (int i = 0; i < workListBeanList.size(); i++) {
            if (workListBeanList.get(i).getId() == id) {
                workListBeanTemp = workListBeanList.get(i);
                break;
            }
        }
        final HashMap<String, String> params = new HashMap<>();
        params.put("id", id + "");
        MyResumeDao.delWorkItem(HttpNet.POST, "http://app.resume-host.example/user/resume/workexp/del", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                dismissDialog();
                if (data != null) {
                    try {
                        JSONObject obj = new JSONObject(data.toString());
                        // The code is compared as the string "500". A numeric code in the JSON
                        // would not match, and the reply would count as success.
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
                    // The local list changes only after the server call; it is then posted so the
                    // list screen can refresh.
                    workListBeanList.remove(workListBeanTemp);
                    EventBus.getDefault().post(new AddWorkExpEvent3.WorkEventAdd3(workListBeanList));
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
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView, so a finished screen no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyBoardTool.HideKeyboard(etCompanyProName);

            // An open month picker is closed before the prompt, so the two do not overlap.
            if (mADTimePickre != null) {
                mADTimePickre.hide();
            }
            // With no changes, the key falls through to the default back behaviour and the screen
            // closes.
            if (isChange) {
                showDialog();
                // let the dialog decide whether to leave the page
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
