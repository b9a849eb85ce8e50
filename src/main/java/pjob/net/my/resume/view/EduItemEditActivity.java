/*
 * A screen for adding or editing one education entry of a resume. In edit mode a sticky event
 * supplies the full entry list and the selected index, and the form is filled from that entry.
 * Degree and dates come from picker popups, and school and major are typed in. Saving validates
 * the form, posts to an update or a save endpoint, and on success changes the list and posts it
 * back in a mode-specific event. Deleting removes the entry the same way. The isChange flag is set
 * by every edit path and is read by both back paths to offer a save prompt.
 */
package pjob.net.my.resume.view;

import adrian.util.pickerview.TimePopupWindow;
import adrian.util.pickerview.test.ADPickre;
import adrian.util.pickerview.test.ADTimePickre;

import android.content.Intent;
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

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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
import pjob.net.my.resume.event.AddEduExpEvent;
import pjob.net.my.resume.event.AddEduExpEvent2;
import pjob.net.my.resume.event.AddEduExpEvent3;
import pjob.net.my.resume.event.EduExpEvent7;
import pjob.net.my.resume.model.EduSaveBean;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.my.user.LoginActivity;
import pjob.net.utils.DicManager;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.ResumeToastDialog;

/**
 * 教育经历的编辑 1 为新增 0 为编辑原有的
 */
public class EduItemEditActivity extends ToolBarActivity {
    @InjectView(R.id.common_toolbarright_btn1)
    TextView mRightText;

    @InjectView(R.id.et_scholl_name)
    EditText etSchollName;
    @InjectView(R.id.et_scholl_pro_name)
    EditText etSchollProName;
    @InjectView(R.id.et_degree)
    TextView etDegree;
    @InjectView(R.id.et_begin_time)
    TextView etBeginTime;
    @InjectView(R.id.et_end_time)
    TextView etEndTime;
    @InjectView(R.id.tv_delete_item_edu_exp)
    TextView tvDeleteItemEduExp;
    private int temp;
    /**
     * Mode read from the launching intent. "0" shows the delete row, uses the update endpoint and
     * replaces the entry in the list. Any other value, including null when the extra is absent,
     * takes the add path.
     */
    private String type = "1";
    private boolean isAdd = false;
    /**
     * Set to true by the text watchers and by every picker callback, and never set back to false.
     * Once true, both back paths show the save prompt instead of finishing.
     */
    private boolean isChange = false;
    /**
     * Endpoint chosen per mode inside savaInfo, just before the request is sent.
     */
    private String Url = "";
    private int id;//记录被修改项的id
    /**
     * Degree picker obtained through a singleton accessor and reused for every tap on the degree
     * row.
     */
    private ADPickre mADPickre = ADPickre.getInstance();
    /**
     * Degree names loaded in initData, offered as the degree picker's choices.
     */
    private ArrayList<String> eduDatas = new ArrayList<>();
    /**
     * Replaced by the list carried in the sticky event. It starts empty, so in add mode without
     * that event the posted list holds only the new entry.
     */
    private List<ResumeBean.DataBean.EducationListBean> educationListBeanList = new ArrayList<>();
    /**
     * Entry being edited or deleted. Success handlers remove it with List.remove(Object), which
     * matches by equals.
     */
    private ResumeBean.DataBean.EducationListBean educationListBeanTemp = new ResumeBean.DataBean.EducationListBean();
    private ADTimePickre mADTimePickre;//时间选择器

    @Override
    protected void initView() {
        setContentView(R.layout.layout_activity_edu_experence_edit);
        // Injection must come before the visibility switch below and before any sticky-event
        // delivery, because both use the injected fields.
        ButterKnife.inject(this);
        setContentTitleViewText("教育经历");
        setmTvRight1ViewText("保存");
        KeyBoardTool.ShowKeyboard(etSchollName);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        temp = intent.getIntExtra("type", 0);
        // Only edit mode shows the delete row. A missing extra makes type null, which hides it.
        if ("0".equals(type)) {
            tvDeleteItemEduExp.setVisibility(View.VISIBLE);
        } else {
            tvDeleteItemEduExp.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // The toolbar back arrow uses the same rule as the hardware back key in onKeyDown: prompt
        // when something changed, otherwise close.
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardTool.HideKeyboard(etSchollName);
                if (isChange) {
                    showDialog();
                } else {
                    finish();
                }
            }
        });
        // onTextChanged also fires for programmatic setText calls. So if these watchers are
        // attached before onEduEdit fills the form, filling it marks isChange as well.
        etSchollName.addTextChangedListener(new TextWatcher() {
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
        etSchollProName.addTextChangedListener(new TextWatcher() {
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
     * Confirm runs the same save as the toolbar button. If validation fails there, only a toast
     * appears and the activity stays open. Cancel finishes without saving.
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
     * Only confirm sends the delete request; cancel just closes the dialog.
     */
    private void showDelDialog() {
        final ResumeToastDialog dialog = new ResumeToastDialog(mContext, "确认删除此教育经历?", "确认", "取消");
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
        dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    delEduItem();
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

    @Override
    protected void initData() {
        // Registering delivers any pending sticky SelectEduEvent7 at once, so the edit form can be
        // filled during this call.
        EventBus.getDefault().register(this);//初始化数据
        List<String> eduExp = Arrays.asList(getResources().getStringArray(R.array.edu_level));
        eduDatas.addAll(eduExp);
    }

    @OnClick({R.id.ll_edu_start_time, R.id.ll_edu_end_time, R.id.ll_edu_degree, R.id.tv_delete_item_edu_exp, R.id.common_toolbarright_btn1})
    public void click(View view) {
        KeyBoardTool.HideKeyboard(etSchollName);
        // Every branch first hides the keyboard, and the picker branches also clear focus from
        // both text fields so typing stops before a popup opens.
        switch (view.getId()) {
            case R.id.common_toolbarright_btn1:
                savaInfo();
                break;
            case R.id.ll_edu_degree:
                etSchollProName.clearFocus();// 清除焦点
                etSchollName.clearFocus();// 清除焦点
                // The chosen name is written as display text; savaInfo later converts it back to a
                // numeric id.
                mADPickre.ADPickreOne(view, mContext, eduDatas, null, new ADPickre.PickreInterface() {
                    @Override
                    public void getResult(String result) {
                        isChange = true;
                        etDegree.setText(result);
                    }
                });
                break;
            case R.id.ll_edu_start_time:
                etSchollProName.clearFocus();// 清除焦点
                etSchollName.clearFocus();// 清除焦点
                // The start picker is built with its first flag false and ignores getNowResult. A
                // new picker replaces mADTimePickre on each tap, so onKeyDown hides only the
                // latest one.
                mADTimePickre = new ADTimePickre(etBeginTime, TimePopupWindow.Type.YEAR_MONTH, mContext, false, false, new ADTimePickre.TimePickreInterface() {
                    @Override
                    public void getResult(String result) {
                        isChange = true;
                        etBeginTime.setText(result);
                    }

                    @Override
                    public void getNowResult(String result) {

                    }
                });
                break;
            case R.id.ll_edu_end_time:
                etSchollProName.clearFocus();// 清除焦点
                etSchollName.clearFocus();// 清除焦点
                // The end picker passes true for the first flag, and only its getNowResult
                // callback writes "至今" as the end date.
                mADTimePickre = new ADTimePickre(etEndTime, TimePopupWindow.Type.YEAR_MONTH, mContext, true, false, new ADTimePickre.TimePickreInterface() {
                    @Override
                    public void getResult(String result) {
                        etEndTime.setText(result);
                        isChange = true;
                    }

                    @Override
                    public void getNowResult(String result) {
                        isChange = true;
                        etEndTime.setText("至今");
                    }
                });
                break;
            case R.id.tv_delete_item_edu_exp:
                showDelDialog();
                break;
        }
    }

    private void delEduItem() {
        // Looks up the entry whose id matches the form's id. If none matches,
        // educationListBeanTemp keeps the value set in onEduEdit.
        for (int i = 0; i < educationListBeanList.size(); i++) {
            if (educationListBeanList.get(i).getId() == id) {
                educationListBeanTemp = educationListBeanList.get(i);
                break;
            }
        }
        showAlertDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id + "");
        // A progress dialog is shown before the request, and each callback dismisses it first.
        MyResumeDao.delEduItem(HttpNet.POST, "http://app.jobboard.example/user/resume/edu/del", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                dismissDialog();
                if (data != null) {
                    try {
                        JSONObject obj = new JSONObject(data.toString());
                        // org.json get returns the raw value, so a code only matches when the
                        // server sends it as the string "500" or "520". The 520 branch opens the
                        // login screen and closes this one.
                        if ("500".equals(obj.get("code"))) {
                            ToastDialog.showToast(mContext, (String) obj.get("msg"));
                            return;
                        } else if ("520".equals(obj.get("code"))) {
                            ToastDialog.showToast(mContext, (String) obj.get("msg"));
                            // 启动登录页面
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                            finish();
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The remaining list is posted as AddEduExpEvent3 so subscribers can tell a
                    // delete apart from an update or an add.
                    educationListBeanList.remove(educationListBeanTemp);
                    EventBus.getDefault().post(new AddEduExpEvent3.EduEventAdd3(educationListBeanList));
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

    @Subscribe(sticky = true)
    public void onEduEdit(EduExpEvent7.SelectEduEvent7 event) {
        // mTemp indexes into the posted list.
        educationListBeanTemp = event.getSelectEduList().get(event.mTemp);
        educationListBeanList = event.getSelectEduList();
        editInfo(event.getSelectEduList().get(event.mTemp));
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * The stored degree id goes through DicManager to get its display name, the reverse of the
     * lookup in savaInfo. id is remembered for the update and delete requests.
     */
    private void editInfo(ResumeBean.DataBean.EducationListBean educationListBean) {
        etSchollName.setText(educationListBean.getSchoolName());
        etDegree.setText(DicManager.getDegreeName(educationListBean.getDegreeId() + "", 0));
        etBeginTime.setText(educationListBean.getBeginDate());
        etEndTime.setText(educationListBean.getEndDate());
        etSchollProName.setText(educationListBean.getSpeciality());
        id = educationListBean.getId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus no longer holds this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private void savaInfo() {
        final ResumeBean.DataBean.EducationListBean educationListBean = new ResumeBean.DataBean.EducationListBean();
        String schoolName = etSchollName.getText().toString().trim();
        String beginDate = etBeginTime.getText().toString().trim();
        final String endDate = etEndTime.getText().toString().trim();
        String etProName = etSchollProName.getText().toString().trim();
        // Checks run in order and stop at the first failure with a toast: school, major, degree,
        // start, end, then month comparisons. Placeholder prompt texts count as empty. Dates are
        // cut to year-month and Date.before is strict, so a month equal to the current month, or
        // an end equal to the start, passes.
        try {
            // 判断学校名称
            if (schoolName.equals("请输入学校名称") || schoolName.equals("")) {
                ToastDialog.showToast(
                        mContext,
                        "请输入学校名称");
                return;
            }
            //判断专业
            if (etProName.equals("请输入专业名称") || etProName.equals("")) {
                ToastDialog.showToast(mContext,
                        "请输入专业名称");
                return;
            }
            if (TextUtils.isEmpty(etDegree.getText().toString()) || "请选择学历".equals(etDegree.getText().toString())) {
                ToastDialog.showToast(
                        mContext,
                        "请选择学历");
                return;
            }
            // 判断开始时间
            if (Util.StringisNull(beginDate) || beginDate.equals("请选择开始时间")) {
                ToastDialog.showToast(
                        mContext,
                        "请选择开始时间");
                return;
            }
            // 判断结束时间
            if (Util.StringisNull(endDate) || endDate.equals("请选择结束时间")) {
                ToastDialog.showToast(
                        mContext,
                        "请选择结束时间");
                return;
            }
            // 1、判断当前时间 > 开始时间 并且 当前时间 > 结束时间
            if (strToDate(
                    new SimpleDateFormat("yyyy-MM").format(System
                            .currentTimeMillis())).before(
                    strToDate(beginDate))) {
                ToastDialog.showToast(
                        mContext,
                        "开始时间不能大于当前时间");
                return;
            } else if (strToDate(
                    new SimpleDateFormat("yyyy-MM").format(System
                            .currentTimeMillis())).before(
                    strToDate(endDate))) {
                ToastDialog.showToast(
                        mContext,
                        "结束时间不能大于当前时间");
                return;
            }
            // 结束时间大于开始时间
            else if (!endDate.equals("至今")
                    && strToDate(endDate).before(
                    strToDate(beginDate))) {
                ToastDialog.showToast(
                        mContext,
                        "开始时间不能大于结束时间");
                return;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Maps the chosen degree name back to the numeric id that the server and the list bean
        // store.
        final int degreeId = new Integer(DicManager.getDegreeId(etDegree.getText()
                .toString().trim(), 0));
        final String speciality = etSchollProName.getText().toString().trim();
        educationListBean.setSchoolName(schoolName);
        educationListBean.setBeginDate(beginDate);
        educationListBean.setEndDate(endDate);
        educationListBean.setDegreeId(degreeId);
        educationListBean.setSpeciality(speciality);
        HashMap<String, String> params = new HashMap<>();
        // Edit mode sends the remembered id and puts it on the new bean. Add mode leaves the id
        // for the server to assign.
        if ("0".equals(type)) {
            params.put("id", id + "");
            educationListBean.setId(id);
            Url = "http://app.jobboard.example/user/resume/edu/update";
        } else {
            isAdd = true;
            Url = "http://app.jobboard.example/user/resume/edu/save";
        }
        // The user id comes from shared preferences and defaults to an empty string when none is
        // stored.
        params.put("myUserId", (String) SpUtil.getInstance().get("myuserid", ""));
        params.put("schoolName", etSchollName.getText().toString().trim());
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        params.put("degreeId", degreeId + "");
        params.put("speciality", etSchollProName.getText().toString());
        MyResumeDao.addEduItem(HttpNet.POST, Url, params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                if (data != null) {
                    EduSaveBean eduSaveBean = ((EduSaveBean) data);
                    if ("500".equals(eduSaveBean.getCode())) {
                        ToastDialog.showToast(mContext, eduSaveBean.getMsg());
                    } else if ("520".equals(eduSaveBean.getCode())) {
                        ToastDialog.showToast(mContext, eduSaveBean.getMsg());
                        // 启动登录页面
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Edit mode removes the old entry and appends the new bean, so an edited
                        // entry moves to the end of the list. Add mode takes the new id from the
                        // response data. Each mode posts its own event class.
                        if ("0".equals(type)) {
                            educationListBeanList.remove(educationListBeanTemp);
                            educationListBeanList.add(educationListBean);
                            EventBus.getDefault().post(new
                                    AddEduExpEvent.EduEventAdd(educationListBeanList));
                        } else {
                            educationListBean.setId(eduSaveBean.getData().getId());
                            educationListBeanList.add(educationListBean);
                            EventBus.getDefault().post(new
                                    AddEduExpEvent2.EduEventAdd2(educationListBeanList));
                        }
                        finish();
                    }
                } else {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            }

            @Override
            public void failed(Object data) {
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
            }
        });
    }

    // 将 yyyy-MM 格式的字符串解析为日期，无法解析时返回 null
    public static Date strToDate(String strDate) {
        // Parsing with a ParsePosition stops after the month, so trailing text after a valid
        // year-month is ignored. A default SimpleDateFormat is lenient, so a month of 13 rolls
        // into January of the next year.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Open pickers are hidden first so no popup stays on screen. Without changes the key goes
        // to the default handling, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyBoardTool.HideKeyboard(etSchollName);
            if (mADTimePickre != null) {
                mADTimePickre.hide();
            }
            if (mADPickre != null) {
                mADPickre.hide();
            }
            // Shows the save prompt and consumes the key, so the activity stays open for the choice.
            if (isChange) {
                showDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
