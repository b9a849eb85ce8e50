/*
 * Collects a new user's basic resume data in the second registration step and posts it to the
 * server before opening the third step. initView sets the layout and runs injection; initData
 * prefills a contact box from the saved login name, fills the picker option lists and starts a
 * location lookup whose city fills empty location fields; initListener manages the work-years hint
 * and unit. click dispatches each row tap by view id to a picker, a city list or a phone editor,
 * whose results land in the views through picker callbacks or onActivityResult. savaInfo validates
 * the views with isInviled, builds the request map from their text and, on success, stores the
 * name and opens RegisterThreeActivity.
 */
package pjob.net.my.user;

import adrian.util.pickerview.TimePopupWindow;
import adrian.util.pickerview.test.ADPickre;
import adrian.util.pickerview.test.ADTimePickre;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.BaseActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.resume.EditInputActivity;
import pjob.net.my.resume.dao.MyResumeDao;
import pjob.net.utils.CommonArr;
import pjob.net.utils.DbUtil;
import pjob.net.utils.DicManager;
import pjob.net.utils.LocationUtils;
import pjob.net.utils.MyLocationModel;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

/**
 * Implements the location listener so that LocationUtils can report the current city, or a
 * failure, back into this screen.
 */
public class RegisterTwoActivity extends BaseActivity implements LocationUtils.OnLocationListener {
    /**
     * All annotated fields are filled by the generated injector, so they are null until initView
     * has run inject.
     */
    @InjectView(R.id.et_resume_name)
    EditText mCicvName;
    @InjectView(R.id.tv_resume_high_education)
    TextView mCicvEdu;
    @InjectView(R.id.tv_resume_birth_location)
    TextView mBirthLocation;
    @InjectView(R.id.tv_resume_work_location)
    TextView mWorkLocation;
    @InjectView(R.id.tv_resume_work_status)
    TextView mWorkStatus;
    @InjectView(R.id.tv_resume_birthday)
    TextView mBirthDay;
    @InjectView(R.id.cicv_resume_work_exp)
    RelativeLayout mWorkExp;
    @InjectView(R.id.et_work_year)
    EditText mWorkYear;
    @InjectView(R.id.tv_work_year_union)
    TextView mWorkYearUnion;
    @InjectView(R.id.rb_gender_women)
    RadioButton mRadioButtonWomen;
    @InjectView(R.id.rb_gender_men)
    RadioButton mRadioButtonMen;
    @InjectView(R.id.rg_gender)
    RadioGroup mRadioGroupSex;
    @InjectView(R.id.et_resume_phone_num)
    TextView mWorkMobile;
    @InjectView(R.id.et_resume_email)
    EditText mWorkEmail;
    @InjectView(R.id.et_resume_qq)
    EditText mWorkQQ;

    /**
     * Replaced on each birthday-row tap; holds only the most recent date picker.
     */
    private ADTimePickre mADTimePickre;
    /**
     * Options shown by the education picker, taken from the edu_level string array.
     */
    private ArrayList<String> eduDatas = new ArrayList<>();
    /**
     * Options shown by the work-status picker, copied from CommonArr.statue.
     */
    private ArrayList<String> workStatusList = new ArrayList<>();
    private ArrayList<String> headStatus = new ArrayList<>();
    /**
     * degreeDatas and degreeIdDatas are filled from the same index, so position i in one matches
     * position i in the other.
     */
    private ArrayList<String> degreeDatas = new ArrayList<>();
    private ArrayList<String> degreeIdDatas = new ArrayList<>();
    /**
     * One shared picker helper serves both the education and the work-status rows.
     */
    private ADPickre mADPickre = ADPickre.getInstance();
    /**
     * Set to true whenever a picker or city list writes a new value into a view.
     */
    private boolean isChange = false;
    private LocationUtils mLocationUtils;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the location
     * permission request made in initData.
     */
    private final static int CODE_FOR_WRITE_PERMISSION = 2;


    /**
     * These values are overwritten from the views in savaInfo just before the request map is
     * built.
     */
    private String perName = "";
    private String sex = "";
    private String workPlace = "";
    private String hometown = "";
    private String degreeID = "";
    private String birthday = "";
    private String workedYear = "";
    private String mobileNum = "";
    private String email = "";
    private String qq = "";
    private String workStatus = "";
    private String workHead = "";


    /**
     * Holds the work-years hint that was showing when the box last gained focus.
     */
    private String hint = "";


    /**
     * Makes the work-years box show a year unit beside the typed number while it is edited, and
     * restores the fill-in prompt when the box is left empty.
     */
    @Override
    protected void initListener() {
        mWorkYear.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // The hint showing at that moment is kept as the view's tag before it is
                    // cleared, so no placeholder sits under the typed digits.
                    hint =mWorkYear.getHint().toString();
                    mWorkYear.setTag(hint);
                    mWorkYear.setHint("");
                    mWorkYearUnion.setText("年");
                    mWorkYearUnion.setVisibility(View.VISIBLE);
                }else{

                    // On leaving focus the result depends on the typed length: empty puts back the
                    // prompt and hides the unit; one character, say 5, sets hint 0; two or more,
                    // say 12, sets hint 00; any typed value keeps the unit visible.
                    if(mWorkYear.getText().length()<=0){
                        mWorkYear.setHint("请补充");
                        mWorkYearUnion.setText("");
                        // INVISIBLE rather than GONE keeps the unit's space in the layout, so the
                        // row does not shift when the unit hides.
                        mWorkYearUnion.setVisibility(View.INVISIBLE);
                    }else if(mWorkYear.getText().length()==1){

                        mWorkYear.setHint("0");
                        mWorkYearUnion.setText("年");
                        mWorkYearUnion.setVisibility(View.VISIBLE);
                    }else{
                        mWorkYear.setHint("00");
                        mWorkYearUnion.setText("年");
                        mWorkYearUnion.setVisibility(View.VISIBLE);
                    }


                }
            }
        });
    }

    @Override
    protected void initView() {
        // The layout has to be set before inject, because inject looks every view up in it.
        setContentView(R.layout.activity_register_two);
        ButterKnife.inject(this);
    }


    /**
     * The back key is consumed, so this step cannot be left by pressing back; every other key
     * returns false and is reported as not handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return false;
    }
    /**
     * Prefills contact data, loads the picker options and starts locating; the three focus
     * listeners at its end only change hints.
     */
    @Override
    protected void initData() {

        //获取登录信息
        String name = SpUtil.getInstance().get("loginname", "") + "";
        // A login name containing @ goes into the email box; anything else, including an empty
        // name, goes into the mobile box.
        if (!name.contains("@")) {
            mWorkMobile.setText(name);
        } else {
            mWorkEmail.setText(name);
        }

        // Created before the permission check so that both the direct path below and the later
        // permission callback can use it.
        mLocationUtils = new LocationUtils(mContext);
        //工作状态list
        for (int i = 0; i < CommonArr.statue.length; i++) {
            workStatusList.add(CommonArr.statue[i]);
        }

        // getHead() is called again on every pass, and only column 1 of each row is collected.
        for (int i = 0; i < CommonArr.getHead().length; i++) {
            headStatus.add(CommonArr.getHead()[i][1]);
        }

        // Both arrays are read at index i, so resumedegree_value must be at least as long as
        // resumedegree.
        for (int i = 0; i < CommonArr.resumedegree.length; i++) {
            degreeDatas.add(CommonArr.resumedegree[i]);
            degreeIdDatas.add(CommonArr.resumedegree_value[i]);
        }

        //学历list
        List<String> eduExp = Arrays.asList(getResources().getStringArray(R.array.edu_level));
        eduDatas.addAll(eduExp);

        //当前定位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否有权限
            int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            // Only on Android 6.0 and later is a runtime grant checked; when it is missing,
            // locating waits for onRequestPermissionsResult, otherwise and on older versions it
            // starts at once.
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                //没有权限，申请权限。
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, CODE_FOR_WRITE_PERMISSION);
            } else {
                mLocationUtils.doLocation(this);
            }
        } else {
            mLocationUtils.doLocation(this);
        }

        //获取焦点时清除提示
        mCicvName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The placeholder is removed on focus and is not put back when the box loses
                // focus.
                if (hasFocus)
                    mCicvName.setHint("");

            }
        });

        // Same handling for the email box: the hint is cleared on focus only.
        mWorkEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    mWorkEmail.setHint("");

            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Locating starts only when the first entry of the answer is the fine-location permission
        // and was granted; an empty result counts as a refusal and shows the failure toast.
        if (requestCode == CODE_FOR_WRITE_PERMISSION) {
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mLocationUtils.doLocation(this);
            } else {
                Toast.makeText(this, "定位失败，请开启手机定位权限", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onReceiveLocation(MyLocationModel myLocationModel) {
        // Only empty fields are filled, so a city the user already picked from the list is not
        // overwritten by a later fix; both fields receive the same city name.
        if (myLocationModel != null && TextUtils.isEmpty(mWorkLocation.getText().toString())) {
            mWorkLocation.setText(myLocationModel.getCityName());
        }
        if (myLocationModel != null && TextUtils.isEmpty(mBirthLocation.getText().toString())) {
            mBirthLocation.setText(myLocationModel.getCityName());
        }
    }

    @Override
    public void onLocationFail() {
        // The same toast covers a refused permission and a failed lookup.
        Toast.makeText(this, "定位失败，请开启手机定位权限", Toast.LENGTH_SHORT).show();
    }

    /**
     * One handler for every bound view, chosen by id. Most rows hide the keyboard and clear focus
     * from the text boxes, which also runs the work-years blur logic from initListener before a
     * picker or list opens.
     */
    @OnClick({R.id.tv_save, R.id.rg_gender, R.id.ll_resume_birthday,
            R.id.ll_resume_high_education, R.id.et_work_year, R.id.ll_resume_work_status,
            R.id.rb_gender_women, R.id.rb_gender_men, R.id.ll_resume_work_location, R.id.ll_resume_birth_location,
            R.id.ll_resume_phone_num, R.id.cicv_resume_work_exp})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                hintKeyBoard();
                savaInfo();
                break;
            // Gender taps only end editing; savaInfo reads the checked button when saving.
            case R.id.rg_gender:
            case R.id.rb_gender_women:
            case R.id.rb_gender_men:
                hintKeyBoard();
                mCicvName.clearFocus();
                mWorkYear.clearFocus();
                mWorkEmail.clearFocus();
                mWorkMobile.clearFocus();
                mWorkQQ.clearFocus();
                break;
            case R.id.ll_resume_birthday:
                hintKeyBoard();
                // A new picker is built on every tap, anchored to the birthday view; getResult
                // writes the picked text into that view, and isInviled later parses it as
                // yyyy-MM-dd.
                mADTimePickre = new ADTimePickre(mBirthDay, TimePopupWindow.Type.YEAR_MONTH_DAY, mContext, false, true, new ADTimePickre.TimePickreInterface() {
                    @Override
                    public void getResult(String name) {
                        mBirthDay.setText(name);
                        isChange = true;
                    }

                    @Override
                    public void getNowResult(String name) {

                    }
                });
                mCicvName.clearFocus();
                mWorkYear.clearFocus();
                mWorkEmail.clearFocus();
                mWorkMobile.clearFocus();
                mWorkQQ.clearFocus();
                break;
            case R.id.ll_resume_high_education:
                // The picker opens before the keyboard is hidden; its choice is written by
                // showPopupView's callback.
                showPopupView(mCicvEdu, R.id.ll_resume_high_education, eduDatas);
                hintKeyBoard();
                mCicvName.clearFocus();
                mWorkYear.clearFocus();
                mWorkEmail.clearFocus();
                mWorkMobile.clearFocus();
                mWorkQQ.clearFocus();
                break;

            // The experience row hands input to the work-years box: the cursor moves to the end of
            // its text, the box takes focus, and after hintKeyBoard the toggle brings the soft
            // keyboard back up for it.
            case R.id.cicv_resume_work_exp:
                hintKeyBoard();
                mWorkYear.setSelection( mWorkYear.getText().length() );
                mWorkYear.setFocusable(true);
                mWorkYear.setFocusableInTouchMode(true);
                mWorkYear.requestFocus();
                InputMethodManager imm = (InputMethodManager) mWorkYear.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;

            // A direct tap on the box only shows the unit; the focus listener from initListener
            // handles the rest.
            case R.id.et_work_year:
                mWorkYearUnion.setText("年");
                mWorkYearUnion.setVisibility(View.VISIBLE);

                break;


            case R.id.ll_resume_work_status:
                hintKeyBoard();
                // The choice replaces the status text and marks the form as changed.
                mADPickre.ADPickreOne(mWorkStatus, mContext, workStatusList, null, new ADPickre.PickreInterface() {
                    @Override
                    public void getResult(String name) {
                        isChange = true;
                        mWorkStatus.setText(name);
                    }
                });
                mCicvName.clearFocus();
                mWorkYear.clearFocus();
                mWorkEmail.clearFocus();
                mWorkMobile.clearFocus();
                mWorkQQ.clearFocus();
                break;

            case R.id.ll_resume_work_location:
                hintKeyBoard();
                // Request code 101 marks the work-location pick and 102 below the birthplace pick;
                // onActivityResult uses the code to decide which view gets the returned name.
                startActivityForResult(new Intent(this, PickCityListActivity.class).putExtra("modle", "1"), 101);
                mCicvName.clearFocus();
                mWorkYear.clearFocus();
                mWorkEmail.clearFocus();
                mWorkMobile.clearFocus();
                mWorkQQ.clearFocus();
                break;
            case R.id.ll_resume_birth_location:
                hintKeyBoard();
                startActivityForResult(new Intent(this, PickCityListActivity.class).putExtra("modle", "1"), 102);
                mCicvName.clearFocus();
                mWorkYear.clearFocus();
                mWorkEmail.clearFocus();
                mWorkMobile.clearFocus();
                mWorkQQ.clearFocus();
                break;
            // The current phone is passed only when it is non-empty, so the editor opens blank
            // otherwise; its answer returns under request code 100.
            case R.id.ll_resume_phone_num:
                Intent intent = new Intent(this, EditInputActivity.class);
                String phone = mWorkMobile.getText().toString().trim();
                if (!TextUtils.isEmpty(phone))
                    intent.putExtra("phone", phone);
                startActivityForResult(intent, 100);
                break;
        }
    }


    /**
     * Opens the single-column picker anchored at v with datas and routes the choice by viewId;
     * only the education row has a case, and degreeID receives the picked display text, not an id.
     */
    private void showPopupView(View v, final int viewId, ArrayList<String> datas) {

        mADPickre.ADPickreOne(v, mContext, datas, null, new ADPickre.PickreInterface() {
            @Override
            public void getResult(String name) {
                switch (viewId) {
                    case R.id.ll_resume_high_education:
                        isChange = true;
                        mCicvEdu.setText(name);
                        degreeID = name;
                        break;

                }
            }
        });
    }

    /**
     * Results other than RESULT_OK are ignored and leave the views as they were; for code 100 the
     * phone extra is copied as returned, so a reply without it clears the mobile box.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    String phone;
                    phone = data.getStringExtra("phone");
                    mWorkMobile.setText(phone);
                    break;
                case 101:
                    String resultName = data.getStringExtra("name");
                    isChange = true;
                    mWorkLocation.setText(resultName);
                    break;
                case 102:
                    String brithCity = data.getStringExtra("name");
                    isChange = true;
                    mBirthLocation.setText(brithCity);
                break;
            }
        }
    }


    /**
     * 判断保存个人信息
     */
    private void savaInfo() {
        // Nothing is sent when validation fails; isInviled has already shown the reason as a
        // toast.
        if (isInviled()) {

            // The dialog opens before the request, and both callbacks call dismissDialog first, so
            // it closes on every reply.
            showAlertDialog();
            perName = mCicvName.getText().toString().trim();
            if (mRadioButtonWomen.isChecked()) {
                // Sex is coded 2 when the women button is checked and 1 otherwise, so a form where
                // neither button was touched is sent as 1.
                sex = "2";
            } else {
                sex = "1";
            }

            workedYear = mWorkYear.getText().toString().trim();
            mobileNum = mWorkMobile.getText().toString().trim();
            email = mWorkEmail.getText().toString().trim();
            hometown = mBirthLocation.getText().toString().trim();
            // City names are turned into ids through DbUtil before sending, for the work place
            // here and for hometown in the map, while jobStatus and birthday go out as the
            // displayed text.
            workPlace = DbUtil.getsearchcityId(mWorkLocation.getText().toString().trim());
            qq = mWorkQQ.getText().toString().trim();

            HashMap<String,String> hashMap = new HashMap<String, String>();
            // resId comes from saved preferences; when none is saved the empty default is sent.
            hashMap.put("resId",SpUtil.getInstance().get("resid", "").toString());
            hashMap.put("perName",mCicvName.getText().toString().trim());
            hashMap.put("jobStatus",mWorkStatus.getText().toString().trim());
            hashMap.put("sex",sex);
            hashMap.put("hometown",DbUtil.getsearchcityId(hometown));
            hashMap.put("location",workPlace);
            // The education name is mapped to an id through DicManager at send time, independent
            // of degreeID.
            hashMap.put("degreeId", DicManager.getDegreeId("" + mCicvEdu.getText().toString().trim(),0));
            hashMap.put("birthday",mBirthDay.getText().toString().trim());
            hashMap.put("workedYear",mWorkYear.getText().toString().trim());
            hashMap.put("mobileNum",mWorkMobile.getText().toString().trim());
            hashMap.put("email",mWorkEmail.getText().toString().trim());
            hashMap.put("imNum",qq);


             MyResumeDao.saveBasic(HttpNet.POST, "http://app.jobsite.example/user/resume/base/save", hashMap, new BaseCallBack() {
                 @Override
                 public void success(Object o) {
                     dismissDialog();
                     // A null reply counts as a connection failure. Code 500 shows the server
                     // message and stays here; code 520 shows it, opens LoginActivity and closes
                     // this screen. Any other code, a missing code key or a body that is not JSON
                     // falls through to the success path below.
                     if (o != null) {

                         try {
                             JSONObject jsonObject = new JSONObject(o.toString());
                             // Codes are compared as strings, so a code field holding the number
                             // 500 does not match and is handled as success.
                             if ("500".equals(jsonObject.get("code"))) {
                                 ToastDialog.showToast(mContext, (String) jsonObject.get("msg"));
                                 return;
                             }

                             if("520".equals(jsonObject.get("code"))){
                                 ToastDialog.showToast(mContext, (String) jsonObject.get("msg"));
                                 Intent intent=new Intent(mContext, LoginActivity.class);
                                 startActivity(intent);
                                 finish();
                                 return;
                             }



                         } catch (JSONException e) {
                             e.printStackTrace();
                         }
                         // The name is stored before moving on, and finish removes this step from
                         // the back stack so back does not return to it.
                         SpUtil.getInstance().put("pername", mCicvName.getText().toString().trim());
                         startActivity(new Intent(mContext, RegisterThreeActivity.class));
                         finish();
                     } else {
                         ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                     }
                 }

                 @Override
                 public void failed(Object o) {
                     // Transport failures show the generic connection message and leave the form
                     // as it is.
                     dismissDialog();
                     ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                 }
             });

        }
    }

    /**
     * @return true:验证通过 false:验证没通过
     */
    private boolean isInviled() {
        //是否有空的信息
        if (TextUtils.isEmpty(mCicvName.getText().toString().trim())) {
            // Checks run in a fixed order and stop at the first failure with a single toast: empty
            // fields first, then a birthday after today, then mobile and email format.
            ToastDialog.showToast(mContext, "姓名不能为空！");
        } else if (TextUtils.isEmpty(mBirthDay.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "出生日期不能为空！");
        } else if (TextUtils.isEmpty(mCicvEdu.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "最高学历不能为空！");
        } else if (TextUtils.isEmpty(mWorkYear.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "工作年限不能为空！");
        } else if (TextUtils.isEmpty(mWorkLocation.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "现工作地不能为空！");
        } else if (TextUtils.isEmpty(mBirthLocation.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "户籍不能为空！");
        } else if (TextUtils.isEmpty(mWorkMobile.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "手机不能为空！");
        }else if (TextUtils.isEmpty(mWorkEmail.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "邮箱不能为空！");
        } else if (TextUtils.isEmpty(mWorkStatus.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "工作状态不能为空！");
        } else if ((strToDate(new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()))).before(strToDate(mBirthDay.getText().toString().trim()))) {
            ToastDialog.showToast(mContext, "出生日期不能大于当前日期");
        } else if (!Util.isMobileValid(mWorkMobile.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "手机号码格式不正确！");
        } else if (!Util.isEmail(mWorkEmail.getText().toString().trim())) {
            ToastDialog.showToast(mContext, "邮箱格式不正确！");
        } else {
            // Reached only when every check above has passed.
            return true;
        }
        return false;
    }

    /***
     * string to date
     */
    public static Date strToDate(String strDate) {
        // Parsing with a ParsePosition returns null instead of throwing when the text does not
        // start with a date, and ignores text after it; the default lenient mode rolls parts over,
        // so 2000-13-01 becomes 2001-01-01.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }
}
