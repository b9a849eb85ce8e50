/*
 * Edits the job-intention part of a résumé: desired places, up to three desired positions, current
 * salary and expected salary. A sticky EventBus event fills the form from an existing résumé bean,
 * and the city and position pickers reply through further EventBus events that replace the
 * selection lists and the shown text. On save, the shown text is split on "、" back into up to
 * three position names and city ids and combined with the function ids kept from the last event.
 * The result is posted to the server, and a successful reply broadcasts a BasicEvent3 and closes
 * the screen. The isChange flag is raised by edits, picker taps and salary picks, and it makes
 * back or the navigation icon ask whether to save first.
 */
package pjob.net.my.resume;

import adrian.util.pickerview.test.ADPickre;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.db.greendao.City;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.resume.dao.MyResumeDao;
import pjob.net.my.resume.event.BasicInfoEvent3;
import pjob.net.my.resume.event.BasicInfoEvent4;
import pjob.net.my.resume.model.ResumeBean;
import pjob.net.my.user.PickCityListActivity;
import pjob.net.search.event.CityListSelectedResultEvent;
import pjob.net.search.event.SelectPostLevelResultEvent;
import pjob.net.search.model.PostLevelBean;
import pjob.net.search.view.SelectePostActivity;
import pjob.net.utils.CommonArr;
import pjob.net.utils.DbUtil;
import pjob.net.utils.DicManager;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.ResumeToastDialog;

/**
 * 工作意向
 */
public class JobIntensionActivity extends ToolBarActivity {

    /**
     * Shared picker instance used for the current-salary wheel; onKeyDown hides it when back is
     * pressed.
     */
    private ADPickre mADPickre = ADPickre.getInstance();
    @InjectView(R.id.tv_job_intention_place)
    TextView tvJobIntentionPlace;
    @InjectView(R.id.tv_job_intention_position)
    TextView tvJobIntentionPosition;
    @InjectView(R.id.tv_job_intention_now_salary)
    TextView tvJobIntentionNowSalary;
    @InjectView(R.id.et_job_intention_ex_salary)
    EditText etJobIntentionExSalary;
    /**
     * Display texts for the salary wheel, filled once in initData from CommonArr.getSalary().
     */
    private ArrayList<String> wishSalary = new ArrayList<String>();
    private ArrayList<String> salaryIdDatas = new ArrayList<>();
    private String resId = "";
    /**
     * The jobSeeking and jobLocation fields are rebuilt by updataInfo on every save from the shown
     * text; the jobLocation fields hold city ids, not names.
     */
    private String jobSeeking1 = "";
    private String jobSeeking2 = "";
    private String jobSeeking3 = "";
    /**
     * Position ids sent on save; they are set only from the résumé bean or the position picker,
     * never from the shown text, so they must stay in the same order as the names in
     * tvJobIntentionPosition.
     */
    private String jobFunction1 = "";
    private String jobFunction2 = "";
    private String jobFunction3 = "";
    private String jobLocation1 = "";
    private String jobLocation2 = "";
    private String jobLocation3 = "";
    private String salary = "";
    private String currentSalary = "";
    /**
     * Set to true by any change to the expected-salary text, a tap on the place or position row,
     * or a picked current salary, and never reset to false, so once set every back press asks to
     * save.
     */
    private boolean isChange = false;
    /**
     * Current position choices; handed to the position picker so it opens with them, and replaced
     * in place by setSelectPostInView.
     */
    private List<PostLevelBean> mPostLevelBeanList = new ArrayList<PostLevelBean>();
    /**
     * Current city choices; initInfo appends to it and onGetCityListResult replaces its contents.
     */
    private ArrayList<City> mSelectedCities = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_job_intention);
        ButterKnife.inject(this);
        setContentTitleViewText("求职意向");
        setmTvRight1ViewText("保存");
        // Registering delivers any BasicEvent4 that was already posted as sticky right away, so
        // the views must be bound by ButterKnife.inject first.
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky, so a résumé posted before this activity started still reaches it.
     */
    @Subscribe(sticky = true)
    public void onEduGet(BasicInfoEvent4.BasicEvent4 event) {
        initInfo(event.mbasicBean);
    }

    /**
     * Fills the form from the bean: places from the joined location name, and positions from up to
     * three non-blank names, each also stored as a PostLevelBean and in jobFunctionN. Salaries go
     * through DicManager, and each non-"0" location id becomes a City.
     */
    private void initInfo(ResumeBean.DataBean mbasicBean) {
        mPostLevelBeanList.clear();
        String place = mbasicBean.getJobLocationName();
        if (place != "" && place != null && !place.equals("null+null+null")) {
            // Example: a name of "A+B" is shown as "A、B", the same separator that updataInfo
            // splits on and that the picker handlers join with.
            place = place.replaceAll("\\+", "、");
        } else {
            place = "";
        }
        String position1 = mbasicBean.getJobSeeking1();
        String position2 = mbasicBean.getJobSeeking2();
        String position3 = mbasicBean.getJobSeeking3();
        StringBuffer stringBuffer = new StringBuffer();
        if (position1 != null && !Util.StringisNull(position1) && position1 != "") {
            stringBuffer.append(position1);
            PostLevelBean postLevelBean = new PostLevelBean();
            // The concatenation turns the function id into a String for sortId and jobFunction1.
            postLevelBean.sortId = "" + mbasicBean.getJobFunction1();
            postLevelBean.sortName = mbasicBean.getJobSeeking1();
            mPostLevelBeanList.add(postLevelBean);

            jobFunction1 = "" + mbasicBean.getJobFunction1();
        }
        if (position2 != null && !Util.StringisNull(position2) && position2 != "") {
            stringBuffer.append("、" + position2);
            PostLevelBean postLevelBean = new PostLevelBean();
            postLevelBean.sortId = "" + mbasicBean.getJobFunction2();
            postLevelBean.sortName = mbasicBean.getJobSeeking2();
            mPostLevelBeanList.add(postLevelBean);

            jobFunction2 = "" + mbasicBean.getJobFunction2();
        }
        if (position3 != null && !Util.StringisNull(position3) && position3 != "") {
            stringBuffer.append("、" + position3);
            PostLevelBean postLevelBean = new PostLevelBean();
            postLevelBean.sortId = "" + mbasicBean.getJobFunction3();
            postLevelBean.sortName = mbasicBean.getJobSeeking3();
            mPostLevelBeanList.add(postLevelBean);

            jobFunction3 = "" + mbasicBean.getJobFunction3();
        }
        tvJobIntentionPlace.setText(place);
        if (stringBuffer.length() > 0) {
            tvJobIntentionPosition.setText(stringBuffer.toString());
        } else {
            tvJobIntentionPosition.setText("");
        }


        // The current-salary id is shown as dictionary text; updataInfo maps that text back with
        // getSalaryId, so the shown value must be a dictionary name.
        tvJobIntentionNowSalary.setText(DicManager.getSalaryName(mbasicBean.getCurrentSalary() + "", 0));

        // The server's "0" is shown as "面议"; the focus listener and updataInfo turn it back into
        // "0".
        if("0".equals(mbasicBean.getSalary())){
            etJobIntentionExSalary.setText("面议");
        }else{
            etJobIntentionExSalary.setText(mbasicBean.getSalary());
        }

        if (!"0".equals(mbasicBean.getJobLocation1()) && mbasicBean.getJobLocation1() != ""
                && mbasicBean.getJobLocation1() != null && !Util.StringisNull(mbasicBean.getJobLocation1())) {
            // Each City carries its id, its parent id and a name looked up in the local database
            // by that id.
            City city = new City();
            city.setCityId(mbasicBean.getJobLocation1());
            city.setSupId(mbasicBean.getJobLocationParent1());
            city.setCityName(DbUtil.getsearchcityName(mbasicBean.getJobLocation1()));
            mSelectedCities.add(city);
        }
        if (!"0".equals(mbasicBean.getJobLocation2()) && mbasicBean.getJobLocation2() != ""
                && mbasicBean.getJobLocation1() != null && !Util.StringisNull(mbasicBean.getJobLocation2())) {
            City city = new City();
            city.setCityId(mbasicBean.getJobLocation2());
            city.setSupId(mbasicBean.getJobLocationParent2());
            city.setCityName(DbUtil.getsearchcityName(mbasicBean.getJobLocation2()));
            mSelectedCities.add(city);
        }
        if (!"0".equals(mbasicBean.getJobLocation3()) && mbasicBean.getJobLocation3() != ""
                && mbasicBean.getJobLocation1() != null && !Util.StringisNull(mbasicBean.getJobLocation3())) {
            City city = new City();
            city.setCityId(mbasicBean.getJobLocation3());
            city.setSupId(mbasicBean.getJobLocationParent3());
            city.setCityName(DbUtil.getsearchcityName(mbasicBean.getJobLocation3()));
            mSelectedCities.add(city);
        }
    }

    @Override
    protected void initData() {

        // Column 1 of each salary row supplies the wheel's text, and the picked text is later
        // mapped back to an id in updataInfo.
        for (int i = 0; i < CommonArr.getSalary().length; i++) {
            wishSalary.add(CommonArr.getSalary()[i][1]);
        }
    }

    @Override
    protected void initListener() {
        // Same rule as onKeyDown: ask before leaving only when isChange is set.
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChange) {
                    showDialog();
                } else {
                    finish();
                }

            }
        });
        etJobIntentionExSalary.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing a field that shows "面议" replaces it with "0" so a number can be typed;
                // that setText also raises isChange through the watcher below.
                if(hasFocus && "面议".equals(etJobIntentionExSalary.getText().toString().trim())){
                    etJobIntentionExSalary.setText("0");
                }
            }
        });
        etJobIntentionExSalary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Fires for every text change, including programmatic setText calls, so any such
                // change marks the form as changed.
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

    private void showDialog() {
        final ResumeToastDialog dialog = new ResumeToastDialog(mContext, "您的信息未被保存，是否保存?", "保存", "不保存");
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
        // Confirm runs updataInfo, which closes the screen only after a successful reply, so a
        // validation failure leaves the form open with a toast. Cancel discards the edits and
        // finishes.
        dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    updataInfo();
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
     * Sends the form to the server only when isInviled passes. The jobSeeking and jobLocation
     * fields are cleared and then filled up to the number of parts shown.
     */
    private void updataInfo() {
        if (isInviled()) {
            showAlertDialog();
            // Résumé id read from SpUtil under "resid", defaulting to "" when absent.
            resId = (String) SpUtil.getInstance().get("resid", "");
            String jobSeeking = tvJobIntentionPosition.getText().toString().trim();
            String jobLocation = tvJobIntentionPlace.getText().toString().trim();
            // isInviled has already rejected blank place and position text, so each array has at
            // least one element; split also drops trailing empty parts.
            final String[] jobSeekingArray = jobSeeking.split("、");
            final String[] jobLocationArray = jobLocation.split("、");
            jobSeeking1 = jobSeeking2 = jobSeeking3 = "";
            jobLocation1 = jobLocation2 = jobLocation3 = "";

            // Only counts of 1 to 3 are mapped; any other count leaves all three fields as the
            // empty strings set just above.
            if (jobSeekingArray.length == 3) {
                jobSeeking1 = jobSeekingArray[0];
                jobSeeking2 = jobSeekingArray[1];
                jobSeeking3 = jobSeekingArray[2];
            } else if (jobSeekingArray.length == 2) {
                jobSeeking1 = jobSeekingArray[0];
                jobSeeking2 = jobSeekingArray[1];
            } else if (jobSeekingArray.length == 1) {
                jobSeeking1 = jobSeekingArray[0];
            }

            if (jobLocationArray.length == 3) {
                // Each shown city name is turned back into an id through the local database, so
                // names must match its entries.
                jobLocation1 = DbUtil.getsearchcityId(jobLocationArray[0]);
                jobLocation2 = DbUtil.getsearchcityId(jobLocationArray[1]);
                jobLocation3 = DbUtil.getsearchcityId(jobLocationArray[2]);
            } else if (jobLocationArray.length == 2) {
                jobLocation1 = DbUtil.getsearchcityId(jobLocationArray[0]);
                jobLocation2 = DbUtil.getsearchcityId(jobLocationArray[1]);
            } else if (jobLocationArray.length == 1) {
                jobLocation1 = DbUtil.getsearchcityId(jobLocationArray[0]);
            }
            salary = etJobIntentionExSalary.getText().toString().trim();
            // "面议" is sent as "0", the same value initInfo reads as that text.
            if("面议".equals(salary)){
                salary = "0";
            }
            // The reverse of the DicManager.getSalaryName call in initInfo: the shown salary text
            // becomes its id.
            currentSalary = DicManager.getSalaryId(tvJobIntentionNowSalary.getText().toString().trim(), 0);
            // BasicEvent3 carries this newly constructed bean; none of the values in params are
            // copied into it.
            final ResumeBean.DataBean basicDataBean = new ResumeBean.DataBean();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("resId", resId);
            params.put("jobSeeking1", jobSeeking1);
            params.put("jobSeeking2", jobSeeking2);
            params.put("jobSeeking3", jobSeeking3);
            params.put("jobFunction1", jobFunction1);
            params.put("jobFunction2", jobFunction2);
            params.put("jobFunction3", jobFunction3);
            params.put("jobLocation1", jobLocation1);
            params.put("jobLocation2", jobLocation2);
            params.put("jobLocation3", jobLocation3);
            params.put("salary", salary);
            params.put("currentSalary", currentSalary);
            // Both callbacks dismiss the progress dialog opened by showAlertDialog above before
            // acting on the reply.
            MyResumeDao.saveJobIntent(HttpNet.POST, "http://app.jobportal.example/user/resume/career/save", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    dismissDialog();
                    if (data != null) {
                        try {
                            JSONObject obj = new JSONObject(data.toString());
                            // Only a "code" equal to the string "500" is treated as an error, and
                            // its "msg" is shown; any other parsed reply counts as saved.
                            if ("500".equals(obj.get("code"))) {
                                ToastDialog.showToast(mContext, (String) obj.get("msg"));
                            } else {
                                // On success the "001" marker is stored, BasicEvent3 is posted and
                                // the screen closes.
                                SpUtil.getInstance().put("001", "001");
                                EventBus.getDefault().post(new BasicInfoEvent3.BasicEvent3(basicDataBean));
                                finish();
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be parsed as JSON takes the same steps as a
                            // success.
                            e.printStackTrace();
                            SpUtil.getInstance().put("001", "001");
                            EventBus.getDefault().post(new BasicInfoEvent3.BasicEvent3(basicDataBean));
                            finish();
                        }
                    } else{
                        // A null reply is reported with the connection-failure string, and the
                        // screen stays open.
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

    /**
     * Checks place, position, current salary and expected salary in that order, each trimmed. It
     * toasts the first blank one and returns true only when all four have text.
     */
    private boolean isInviled() {
        boolean isInviled = false;

        if (TextUtils.isEmpty(tvJobIntentionPlace.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "期望地点不能为空！");

        } else if (TextUtils.isEmpty(tvJobIntentionPosition.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "期望职位不能为空！");
        } else if (TextUtils.isEmpty(tvJobIntentionNowSalary.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "目前月薪不能为空！");
        } else if (TextUtils.isEmpty(etJobIntentionExSalary.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "期望月薪不能为空！");
        } else {
            isInviled = true;
        }
        return isInviled;
    }

    /**
     * The pickers are opened with startActivity, and their choices arrive through the EventBus
     * subscribers below; the switch here has only a default case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data != null) {
            switch (resultCode) {
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so this activity stops receiving picker and
        // résumé events once destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onGetSelectPostLevelResult(SelectPostLevelResultEvent event) {
        // Exceptions are printed, so a malformed event does not crash the handler.
        try {
            setSelectPostInView(event.PostLevelBeendDatas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the picked list into the existing one and sets jobFunctionN by position. Example:
     * beans with ids "11" and "12" and names A and B give jobFunction1 "11", jobFunction2 "12",
     * jobFunction3 "" and the text "A、B". With more than three beans the ids stay unchanged while
     * every name is shown.
     */
    public void setSelectPostInView(List<PostLevelBean> postLevelBeanList) {
        if (mPostLevelBeanList != null) {
            mPostLevelBeanList.clear();
            mPostLevelBeanList.addAll(postLevelBeanList);
        } else {
            mPostLevelBeanList = postLevelBeanList;
        }
        if (mPostLevelBeanList != null && mPostLevelBeanList.size() > 0) {
            if (mPostLevelBeanList.size() == 3) {
                jobFunction1 = mPostLevelBeanList.get(0).sortId;
                jobFunction2 = mPostLevelBeanList.get(1).sortId;
                jobFunction3 = mPostLevelBeanList.get(2).sortId;
            } else if (mPostLevelBeanList.size() == 2) {
                jobFunction1 = mPostLevelBeanList.get(0).sortId;
                jobFunction2 = mPostLevelBeanList.get(1).sortId;
                jobFunction3 = "";
            } else if (mPostLevelBeanList.size() == 1) {
                jobFunction1 = mPostLevelBeanList.get(0).sortId;
                jobFunction2 = "";
                jobFunction3 = "";
            }
            StringBuilder selectPostBuilder = new StringBuilder();
            for (int i = 0; i < mPostLevelBeanList.size(); i++) {

                // No separator follows the last name, so splitting on "、" yields exactly one part
                // per bean.
                if (i == mPostLevelBeanList.size() - 1) {
                    selectPostBuilder.append(mPostLevelBeanList.get(i).sortName);
                } else {
                    selectPostBuilder.append(mPostLevelBeanList.get(i).sortName + "、");
                }

            }
            tvJobIntentionPosition.setText(selectPostBuilder.toString());
        } else {
            tvJobIntentionPosition.setText("");
        }
    }

    @Subscribe
    public void onGetCityListResult(CityListSelectedResultEvent event) {
        // Replaces the city choices with the picker's list and joins their names with "、"; an
        // empty list clears the place text.
        try {
            if (mSelectedCities != null) {
                mSelectedCities.clear();
                mSelectedCities.addAll(event.cityList);
            } else {
                mSelectedCities = event.cityList;
            }
            if (mSelectedCities != null && mSelectedCities.size() > 0) {
                StringBuilder selectCityBuilder = new StringBuilder();
                for (int i = 0; i < mSelectedCities.size(); i++) {
                    if (i == mSelectedCities.size() - 1) {
                        selectCityBuilder.append(mSelectedCities.get(i).getCityName());
                    } else {
                        selectCityBuilder.append(mSelectedCities.get(i).getCityName() + "、");
                    }
                }
                tvJobIntentionPlace.setText(selectCityBuilder.toString());
            } else {
                tvJobIntentionPlace.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_job_intention_place, R.id.ll_job_intention_position, R.id.ll_job_intention_now_salary, R.id.common_toolbarright_btn1})
    public void onClick(View view) {
        // Hides the keyboard before any picker or save runs.
        KeyBoardTool.HideKeyboard(tvJobIntentionPosition);
        switch (view.getId()) {
            case R.id.ll_job_intention_place:
                etJobIntentionExSalary.clearFocus();
                isChange = true;
                // The city picker replies through onGetCityListResult rather than an activity
                // result.
                startActivity(new Intent(this, PickCityListActivity.class).putExtra("modle", "2"));
                break;
            case R.id.ll_job_intention_position:
                etJobIntentionExSalary.clearFocus();
                isChange = true;
                Intent intent = new Intent(this, SelectePostActivity.class);
                // Passes the current choices so the picker opens with them, and turns off choosing
                // child posts.
                intent.putParcelableArrayListExtra("selected_post_level_datas", (ArrayList) mPostLevelBeanList);
                intent.putExtra("post_select_activity_name", UIUtils.getString(R.string.activity_title_select_position_exep));
                intent.putExtra("can_select_child_post", false);
                startActivity(intent);
                break;
            case R.id.ll_job_intention_now_salary:
                // The picked text goes straight into the current-salary view; updataInfo later
                // maps it back to an id.
                mADPickre.ADPickreOne(tvJobIntentionNowSalary, mContext, wishSalary, null, new ADPickre.PickreInterface() {
                    @Override
                    public void getResult(String result) {
                        isChange = true;
                        tvJobIntentionNowSalary.setText(result);
                    }
                });
                etJobIntentionExSalary.clearFocus();
                break;
            case R.id.common_toolbarright_btn1:
                // The same save path that the confirm button of the unsaved-changes dialog uses.
                updataInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the salary picker first; when nothing has changed, the key falls through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mADPickre != null)
                mADPickre.hide();
            // When the form has changed, the dialog opens and back is consumed so the activity
            // stays open underneath it.
            if (isChange) {
                showDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
