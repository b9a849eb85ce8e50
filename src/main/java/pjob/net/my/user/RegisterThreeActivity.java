/*
 * Third registration screen, where a new user enters a job intention: target cities, target
 * positions, current salary and expected salary. Tapping a row opens a city list, a position
 * selector or a salary picker. The list screens send their choices back over EventBus, and the two
 * @Subscribe handlers store them and show the names joined by 、. Save checks that all four fields
 * are filled, splits the shown texts back into up to three names, turns cities and current salary
 * into ids and posts the form. A successful reply opens HomeActivity and closes this screen; the
 * back key does not leave it.
 */
package pjob.net.my.user;

import adrian.util.pickerview.test.ADPickre;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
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
import pjob.net.base.BaseActivity;
import pjob.net.common.view.HomeActivity;
import pjob.net.db.greendao.City;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.resume.dao.MyResumeDao;
import pjob.net.my.resume.event.BasicInfoEvent3;
import pjob.net.my.resume.model.ResumeBean;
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

public class RegisterThreeActivity extends BaseActivity {

    @InjectView(R.id.tv_job_intention_place)
    TextView tvJobIntentionPlace;
    @InjectView(R.id.tv_job_intention_position)
    TextView tvJobIntentionPosition;
    @InjectView(R.id.tv_job_intention_now_salary)
    TextView tvJobIntentionNowSalary;
    @InjectView(R.id.et_job_intention_ex_salary)
    EditText etJobIntentionExSalary;
    /**
     * Position picks, kept as one ArrayList: new results are copied into it, and it is passed back
     * to SelectePostActivity as the already selected set.
     */
    private List<PostLevelBean> mPostLevelBeanList = new ArrayList<>();
    /**
     * City picks from PickCityListActivity, filled the same way by onGetCityListResult.
     */
    private ArrayList<City> mSelectedCities = new ArrayList<>();
    private ADPickre mADPickre = ADPickre.getInstance();
    /**
     * Salary labels offered by the current-salary picker, one per row of CommonArr.getSalary().
     */
    private ArrayList<String> wishSalary = new ArrayList<>();
    /**
     * Position names taken from the shown position text at save time, first to third.
     */
    private String jobSeeking1 = "";
    private String jobSeeking2 = "";
    private String jobSeeking3 = "";
    /**
     * Position sortIds set by setSelectPostInView, which writes an empty string into any unused
     * slot.
     */
    private String jobFunction1 = "";
    private String jobFunction2 = "";
    private String jobFunction3 = "";
    /**
     * City ids looked up by name through DbUtil at save time.
     */
    private String jobLocation1 = "";
    private String jobLocation2 = "";
    private String jobLocation3 = "";
    /**
     * Expected salary as typed, or "0" when the text is 面议 (negotiable); currentSalary holds the
     * id for the picked current-salary label.
     */
    private String salary = "";
    private String currentSalary = "";
    /**
     * Read from SpUtil under "resid" on each save, with "" as the default.
     */
    private String resId;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register_three);
        // Injection must follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.inject(this);
        // Registration lets the result events posted by the city and position screens reach the
        // @Subscribe methods below; onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so this step cannot be left that way; any other
        // key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void initData() {

        // Takes column 1 of each row of the salary table as a picker label, in table order.
        for (int i = 0; i < CommonArr.getSalary().length; i++) {
            wishSalary.add(CommonArr.getSalary()[i][1]);
        }
    }

    @Subscribe
    public void onGetSelectPostLevelResult(SelectPostLevelResultEvent event) {
        // Any exception, including one from a null list in the event, is printed, and the shown
        // position text stays unchanged.
        try {
            setSelectPostInView(event.PostLevelBeendDatas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectPostInView(List<PostLevelBean> postLevelBeanList) {
        // The field starts as an ArrayList, so the copy branch runs; copying keeps the same list
        // object that the position screen receives.
        if (mPostLevelBeanList != null) {
            mPostLevelBeanList.clear();
            mPostLevelBeanList.addAll(postLevelBeanList);
        } else {
            mPostLevelBeanList = postLevelBeanList;
        }

        if (mPostLevelBeanList != null && mPostLevelBeanList.size() > 0) { // 有选择职位
            // One to three picks fill jobFunction1..3 with their sortIds in order and blank the
            // unused slots; for example, two picks set jobFunction3 to "".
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
            // Names are joined with the ideographic comma 、 and no trailing separator, so picks A,
            // B, C show as "A、B、C"; updataInfo later splits the text on the same character.
            StringBuilder selectPostBuilder = new StringBuilder();
            for (int i = 0; i < mPostLevelBeanList.size(); i++) {
                if (i == mPostLevelBeanList.size() - 1) {
                    selectPostBuilder.append(mPostLevelBeanList.get(i).sortName);
                } else {
                    selectPostBuilder.append(mPostLevelBeanList.get(i).sortName + "、");
                }
            }
            tvJobIntentionPosition.setText(selectPostBuilder.toString());
        } else { // 没有选择职位
            tvJobIntentionPosition.setText("");
        }
    }

    @OnClick({R.id.tv_save, R.id.ll_job_intention_place, R.id.ll_job_intention_position, R.id.ll_job_intention_now_salary})
    public void onClick(View view) {
        // The keyboard is hidden on every tap, including save, before the view id is checked.
        KeyBoardTool.HideKeyboard(tvJobIntentionPosition);// 隐藏键盘
        switch (view.getId()) {
            case R.id.tv_save:
                //保存信息
                updataInfo();
                break;
            case R.id.ll_job_intention_place:
                etJobIntentionExSalary.clearFocus();
                // The chosen cities come back as a CityListSelectedResultEvent, not as an activity
                // result.
                startActivity(new Intent(RegisterThreeActivity.this, PickCityListActivity.class)
                        .putExtra("modle", "2"));
                break;
            case R.id.ll_job_intention_position:
                etJobIntentionExSalary.clearFocus();
                Intent intent = new Intent(RegisterThreeActivity.this, SelectePostActivity.class);
                // The cast holds because mPostLevelBeanList is created as an ArrayList and is only
                // ever filled by copying.
                intent.putParcelableArrayListExtra("selected_post_level_datas", (ArrayList<? extends Parcelable>) mPostLevelBeanList); // 传递已选择的职位数据
                intent.putExtra("post_select_activity_name", UIUtils.getString(R.string.activity_title_select_position_exep)); // 传递选择职位标题名称
                intent.putExtra("can_select_child_post", false); // 不能选择子职位
                startActivity(intent);

                break;
            case R.id.ll_job_intention_now_salary:
                // The picker shows the wishSalary labels and writes the chosen label straight into
                // the current-salary text; it is turned into an id only on save.
                mADPickre.ADPickreOne(tvJobIntentionNowSalary, mContext, wishSalary, null, new ADPickre.PickreInterface() {
                    @Override
                    public void getResult(String result) {
                        tvJobIntentionNowSalary.setText(result);
                    }
                });
                etJobIntentionExSalary.clearFocus();
                break;
            default:
                break;
        }
    }

    /**
     * 保存求职意向信息
     */
    private void updataInfo() {
        // Nothing is sent unless all four fields are non-blank; isInviled shows the toast for the
        // first empty one.
        if (isInviled()) {
            showAlertDialog();
            resId = (String) SpUtil.getInstance().get("resid", "");
            String jobSeeking = tvJobIntentionPosition.getText().toString().trim();
            String jobLocation = tvJobIntentionPlace.getText().toString().trim();
            // Splitting undoes the 、 join, so "A、B" gives [A, B]; only one, two or three pieces
            // fill the slots.
            String[] jobSeekingArray = jobSeeking.split("、");
            String[] jobLocationArray = jobLocation.split("、");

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
                // City names are mapped back to ids one by one through DbUtil.getsearchcityId.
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

            if ("面议".equals(salary)) {
                salary = "0";
            }

            // The current-salary label chosen in the picker is mapped back to its id through
            // DicManager.
            currentSalary = DicManager.getSalaryId(tvJobIntentionNowSalary.getText().toString().trim(), 0);

            // A new DataBean is created here and carried, as constructed, in the event posted
            // after a successful save.
            final ResumeBean.DataBean basicDataBean = new ResumeBean.DataBean();
            HashMap<String, String> params = new HashMap<>();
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
            MyResumeDao.saveJobIntent(HttpNet.POST, "http://app.careers.example/user/resume/career/save", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    dismissDialog();
                    // A null reply is reported as a connection failure, the same as failed().
                    if (data != null) {
                        try {

                            JSONObject obj = new JSONObject(data.toString());
                            // Only a code equal to the string "500" counts as an error and shows
                            // the server's msg; a JSONException is only printed, and the success
                            // path below still runs.
                            Object code = obj.get("code");
                            if ("500".equals(code)) {
                                ToastDialog.showToast(mContext, (String) obj.get("msg"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // On success the "001" key is stored, listeners receive BasicEvent3,
                        // HomeActivity starts and this step finishes.
                        SpUtil.getInstance().put("001", "001");
                        EventBus.getDefault().post(new BasicInfoEvent3.BasicEvent3(basicDataBean));
                        startActivity(new Intent(mContext, HomeActivity.class));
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
    }

    /**
     * Returns true only when all four fields hold non-blank text; the checks run in screen order
     * and stop at the first empty field, whose message is shown as a toast.
     */
    private boolean isInviled() {
        boolean flag = false;
        if (TextUtils.isEmpty(tvJobIntentionPlace.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "期望地点不能为空！");
        } else if (TextUtils.isEmpty(tvJobIntentionPosition.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "期望职位不能为空！");
        } else if (TextUtils.isEmpty(tvJobIntentionNowSalary.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "目前月薪不能为空！");
        } else if (TextUtils.isEmpty(etJobIntentionExSalary.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "期望月薪不能为空！");
        } else {
            flag = true;
        }
        return flag;
    }

    @Subscribe
    public void onGetCityListResult(CityListSelectedResultEvent event) {
        try {
            // Same copy-into-the-existing-list handling as setSelectPostInView; exceptions, such
            // as one from a null cityList, are printed and ignored.
            if (mSelectedCities != null) {
                mSelectedCities.clear();
                mSelectedCities.addAll(event.cityList);
            } else {
                mSelectedCities = event.cityList;
            }
            // City names are joined with 、 exactly like positions, which updataInfo relies on when
            // it splits them back.
            if (mSelectedCities != null && mSelectedCities.size() > 0) { // 有选择城市
                StringBuilder selectCityBuilder = new StringBuilder();
                for (int i = 0; i < mSelectedCities.size(); i++) {
                    if (i == mSelectedCities.size() - 1) {
                        selectCityBuilder.append(mSelectedCities.get(i).getCityName());
                    } else {
                        selectCityBuilder.append(mSelectedCities.get(i).getCityName() + "、");
                    }
                }
                tvJobIntentionPlace.setText(selectCityBuilder.toString());
            } else { // 没有选择城市
                tvJobIntentionPlace.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
