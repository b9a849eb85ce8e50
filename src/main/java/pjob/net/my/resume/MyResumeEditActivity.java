/*
 * Edit screen for the basic resume fields. initView binds the views and registers with EventBus
 * last. Registering delivers the sticky BasicEvent2 to onBasicGet, which fills the form, turning
 * stored ids into display names. Clicks open pickers or child activities. The child activities'
 * results come back in onActivityResult, keyed by request codes 100 to 102. Save runs savaInfo,
 * which checks the fields in a fixed order, turns the names back into ids, posts them through
 * MyResumeDao.saveBasic and reacts to the response code. onDestroy unregisters from EventBus.
 */
package pjob.net.my.resume;

import adrian.util.pickerview.TimePopupWindow;
import adrian.util.pickerview.test.ADPickre;
import adrian.util.pickerview.test.ADTimePickre;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.resume.dao.MyResumeDao;
import pjob.net.my.resume.event.BasicInfoEvent2;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.my.user.LoginActivity;
import pjob.net.my.user.PickCityListActivity;
import pjob.net.utils.CommonArr;
import pjob.net.utils.DbUtil;
import pjob.net.utils.DicManager;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

/**
 * 简历管理：编辑基本信息（由我的简历页带着 BasicInfoEvent2 粘性事件打开）
 */
public class MyResumeEditActivity extends ToolBarActivity implements View.OnClickListener {

    private EditText mName;
    private RadioButton mRadioButtonWomen;
    private RadioButton mRadioButtonMen;
    private TextView mBirthDay;
    private TextView mEdu;
    private EditText mWorkYear;
    private TextView mWorkLocation;
    private TextView mBirthLocation;
    private TextView mWorkStatus;
    private TextView mMobile;
    private EditText mEmail;
    private EditText mQQ;

    /**
     * The picker helper is a shared instance. The date picker, by contrast, is created fresh on
     * every birthday click.
     */
    private ADPickre mADPickre = ADPickre.getInstance();
    private ADTimePickre mADTimePickre;
    /**
     * Filled once in initData and handed to the single-choice picker. The picked label is later
     * sent through DicManager.getDegreeId when saving.
     */
    private ArrayList<String> eduDatas = new ArrayList<>();
    /**
     * Work status options from CommonArr.statue. The chosen text itself is sent as jobStatus, with
     * no id lookup.
     */
    private ArrayList<String> workStatusList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_resume_edit);
        setContentTitleViewText("基本信息");
        setmTvRight1ViewText("保存");
        mName = (EditText) findViewById(R.id.et_resume_name);
        mRadioButtonWomen = (RadioButton) findViewById(R.id.rb_gender_women);
        mRadioButtonMen = (RadioButton) findViewById(R.id.rb_gender_men);
        mBirthDay = (TextView) findViewById(R.id.tv_resume_birthday);
        mEdu = (TextView) findViewById(R.id.tv_resume_high_education);
        mWorkYear = (EditText) findViewById(R.id.et_work_year);
        mWorkLocation = (TextView) findViewById(R.id.tv_resume_work_location);
        mBirthLocation = (TextView) findViewById(R.id.tv_resume_birth_location);
        mWorkStatus = (TextView) findViewById(R.id.tv_resume_work_status);
        mMobile = (TextView) findViewById(R.id.et_resume_phone_num);
        mEmail = (EditText) findViewById(R.id.et_resume_email);
        mQQ = (EditText) findViewById(R.id.et_resume_qq);
        // Registration comes after every findViewById, because a pending sticky event is delivered
        // at once and onBasicGet writes into these views.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        //学历list
        eduDatas.addAll(Arrays.asList(getResources().getStringArray(R.array.edu_level)));
        //工作状态list
        workStatusList.addAll(Arrays.asList(CommonArr.statue));
    }

    @Override
    protected void initListener() {
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // onClick handles this view through the R.id.common_toolbarright_btn1 case, so that has to
        // be this view's id for save to run.
        mTvRight1.setOnClickListener(this);
        findViewById(R.id.ll_resume_birthday).setOnClickListener(this);
        findViewById(R.id.ll_resume_high_education).setOnClickListener(this);
        findViewById(R.id.ll_resume_work_location).setOnClickListener(this);
        findViewById(R.id.ll_resume_birth_location).setOnClickListener(this);
        findViewById(R.id.ll_resume_work_status).setOnClickListener(this);
        findViewById(R.id.ll_resume_phone_num).setOnClickListener(this);
    }

    /**
     * 我的简历页传来的基本信息
     */
    @Subscribe(sticky = true)
    public void onBasicGet(BasicInfoEvent2.BasicEvent2 event) {
        ResumeBean.DataBean bean = event.mbasicBean;
        // With no bean the form stays empty, and the user has to fill every required field before
        // save will pass.
        if (bean == null) {
            return;
        }
        mName.setText(bean.getPerName());
        // Only 2 selects the women button. Any other value, such as 1 or 0, selects men, and
        // saving then sends "1".
        if (bean.getSex() == 2) {
            mRadioButtonWomen.setChecked(true);
        } else {
            mRadioButtonMen.setChecked(true);
        }
        mBirthDay.setText(bean.getBirthday());
        // The numeric degree id is made into a string and looked up to a display name. savaInfo
        // reverses this with getDegreeId.
        mEdu.setText(DicManager.getDegreeName(bean.getDegreeId() + "", 0));
        mWorkYear.setText(bean.getWorkedYear());
        // Stored city ids are shown as names. Saving converts the names back with getsearchcityId.
        mWorkLocation.setText(DbUtil.getsearchcityName(bean.getLocation()));
        mBirthLocation.setText(DbUtil.getsearchcityName(bean.getHometown()));
        mWorkStatus.setText(bean.getJobStatus());
        mMobile.setText(bean.getMobileNum());
        mEmail.setText(bean.getEmail());
        mQQ.setText(bean.getImNum());
    }

    @Override
    public void onClick(View v) {
        // Called before the switch, so it runs for every handled click, including save.
        hintKeyBoard();
        switch (v.getId()) {
            case R.id.common_toolbarright_btn1:
                savaInfo();
                break;
            case R.id.ll_resume_birthday:
                mADTimePickre = new ADTimePickre(mBirthDay, TimePopupWindow.Type.YEAR_MONTH_DAY, mContext, false, true, new ADTimePickre.TimePickreInterface() {
                    @Override
                    public void getResult(String name) {
                        mBirthDay.setText(name);
                    }

                    @Override
                    public void getNowResult(String name) {

                    }
                });
                break;
            case R.id.ll_resume_high_education:
                mADPickre.ADPickreOne(mEdu, mContext, eduDatas, null, new ADPickre.PickreInterface() {
                    @Override
                    public void getResult(String name) {
                        mEdu.setText(name);
                    }
                });
                break;
            case R.id.ll_resume_work_status:
                mADPickre.ADPickreOne(mWorkStatus, mContext, workStatusList, null, new ADPickre.PickreInterface() {
                    @Override
                    public void getResult(String name) {
                        mWorkStatus.setText(name);
                    }
                });
                break;
            case R.id.ll_resume_work_location:
                // Both location rows open the same city list. Request codes 101 and 102 tell
                // onActivityResult which field gets the returned "name" extra.
                startActivityForResult(new Intent(this, PickCityListActivity.class).putExtra("modle", "1"), 101);
                break;
            case R.id.ll_resume_birth_location:
                startActivityForResult(new Intent(this, PickCityListActivity.class).putExtra("modle", "1"), 102);
                break;
            case R.id.ll_resume_phone_num:
                Intent intent = new Intent(this, EditInputActivity.class);
                String phone = mMobile.getText().toString().trim();
                // The current number is passed only when it is non-empty, so the edit screen gets
                // no "phone" extra for a blank field.
                if (!TextUtils.isEmpty(phone))
                    intent.putExtra("phone", phone);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as a back press in the child screen, leave the
        // fields unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    mMobile.setText(data.getStringExtra("phone"));
                    break;
                case 101:
                    mWorkLocation.setText(data.getStringExtra("name"));
                    break;
                case 102:
                    mBirthLocation.setText(data.getStringExtra("name"));
                    break;
            }
        }
    }

    /**
     * 保存基本信息
     */
    private void savaInfo() {
        // Checks run in order, and only the first failure shows a toast. The required-field checks
        // come before the format checks. For example, an empty name together with a malformed
        // e-mail shows only 姓名不能为空. QQ is never checked, so it may be blank.
        if (TextUtils.isEmpty(mName.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "姓名不能为空！");
        } else if (TextUtils.isEmpty(mBirthDay.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "出生日期不能为空！");
        } else if (TextUtils.isEmpty(mEdu.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "最高学历不能为空！");
        } else if (TextUtils.isEmpty(mWorkYear.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "工作年限不能为空！");
        } else if (TextUtils.isEmpty(mWorkLocation.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "现工作地不能为空！");
        } else if (TextUtils.isEmpty(mBirthLocation.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "户籍不能为空！");
        } else if (TextUtils.isEmpty(mMobile.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "手机不能为空！");
        } else if (TextUtils.isEmpty(mEmail.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "邮箱不能为空！");
        } else if (TextUtils.isEmpty(mWorkStatus.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "工作状态不能为空！");
        } else if (!Util.isMobileValid(mMobile.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "手机号码格式不正确！");
        } else if (!Util.isEmail(mEmail.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "邮箱格式不正确！");
        } else {
            // The progress dialog is shown before the request, and both callbacks dismiss it.
            showAlertDialog();
            // The trimmed name is captured once, so the value stored locally after success is
            // exactly the one sent.
            final String perName = mName.getText().toString().trim();
            HashMap<String, String> params = new HashMap<>();
            // The resume id comes from SpUtil under "resid" and defaults to an empty string when
            // absent.
            params.put("resId", SpUtil.getInstance().get("resid", "").toString());
            params.put("perName", perName);
            // Mirrors onBasicGet: the women button sends "2", and anything else sends "1".
            params.put("sex", mRadioButtonWomen.isChecked() ? "2" : "1");
            params.put("birthday", mBirthDay.getText().toString().trim());
            params.put("degreeId", DicManager.getDegreeId(mEdu.getText().toString().trim(), 0));
            params.put("workedYear", mWorkYear.getText().toString().trim());
            // Location and hometown are sent as ids looked up from the displayed city names.
            params.put("location", DbUtil.getsearchcityId(mWorkLocation.getText().toString().trim()));
            params.put("hometown", DbUtil.getsearchcityId(mBirthLocation.getText().toString().trim()));
            params.put("jobStatus", mWorkStatus.getText().toString().trim());
            params.put("mobileNum", mMobile.getText().toString().trim());
            params.put("email", mEmail.getText().toString().trim());
            params.put("imNum", mQQ.getText().toString().trim());
            MyResumeDao.saveBasic(HttpNet.POST, "http://app.jobsite.example/user/resume/base/save", params, new BaseCallBack() {
                @Override
                public void success(Object o) {
                    dismissDialog();
                    // A null response is treated like a connection failure, and the screen stays
                    // open.
                    if (o == null) {
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(o.toString());
                        // Code "500" shows the server message and keeps the user on the form to
                        // retry.
                        if ("500".equals(jsonObject.get("code"))) {
                            ToastDialog.showToast(mContext, (String) jsonObject.get("msg"));
                            return;
                        }
                        // Code "520" shows the message, opens the login screen and closes this
                        // one.
                        if ("520".equals(jsonObject.get("code"))) {
                            ToastDialog.showToast(mContext, (String) jsonObject.get("msg"));
                            startActivity(new Intent(mContext, LoginActivity.class));
                            finish();
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Any other response stores the name under "pername" and closes the screen.
                    SpUtil.getInstance().put("pername", perName);
                    finish();
                }

                @Override
                public void failed(Object o) {
                    dismissDialog();
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initView, so that a destroyed activity is not sent events.
        EventBus.getDefault().unregister(this);
    }
}
