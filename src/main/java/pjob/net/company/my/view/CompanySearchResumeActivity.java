/*
 * Lets a company user build a resume search and open the results screen. The category and city
 * rows open other activities, whose choices return through EventBus to onGetSelectPostLevelResult
 * and onGetCityListResult. Work experience and degree are chosen with a picker. On Android 6 and
 * later, the device location pre-fills the city once the runtime permission is granted. Every
 * choice is both displayed and written into the shared FilterModel, which the search button passes
 * on together with the keyword and a comma-joined category list.
 */
package pjob.net.company.my.view;

import adrian.util.pickerview.test.ADPickre;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.my.model.FilterModel;
import pjob.net.company.resume.view.CompanySearchResultActivity;
import pjob.net.db.greendao.City;
import pjob.net.my.user.PickCityListActivity;
import pjob.net.search.event.CityListSelectedResultEvent;
import pjob.net.search.event.SelectPostLevelResultEvent;
import pjob.net.search.model.PostLevelBean;
import pjob.net.search.view.SelectePostActivity;
import pjob.net.utils.CommonArr;
import pjob.net.utils.DbUtil;
import pjob.net.utils.DicManager;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.LocationUtils;
import pjob.net.utils.MyLocationModel;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;

/**
 * 企业搜索简历
 */
public class CompanySearchResumeActivity extends ToolBarActivity
										implements LocationUtils.OnLocationListener{

    @InjectView(R.id.search_select_position_result) TextView mPostSelectResultView;// 选择的职位类别
    @InjectView(R.id.city_list_result) TextView mCityListSelectResultView;// 选择的城市
    @InjectView(R.id.search_select_et_keyword) EditText mEtKeyword;// 关键字
    @InjectView(R.id.company_position_work_exp_result) TextView mWorkExpResult;
    @InjectView(R.id.company_position_degree_result) TextView mDegreeResult;

    private ADPickre mADPickre;

    /**
     * Null until the first category result arrives; after that it is handed back to the category
     * screen as the current selection.
     */
    private List<PostLevelBean> mPostLevelBeanList;// 选择的职位
    /**
     * Display texts for the two pickers, filled in initData from the CommonArr tables.
     */
    private ArrayList<String> workStatusList = new ArrayList<String>();// 工作经历
    private ArrayList<String> degreeList = new ArrayList<String>();// 学历
    private ArrayList<City> mSelectedCities;

    private boolean isSearching;
    private String mWorkExpId, mDegreeId;

    /**
     * Request code that ties the permission callback back to the location request made in
     * initData.
     */
    private static final int CODE_FOR_LOCATION_PERMISSION = 2;
    private LocationUtils mLocationUtils;
    /**
     * Collects every filter choice made on this screen and travels to the results screen as an
     * extra; fields never chosen keep whatever a new FilterModel holds.
     */
    private FilterModel mFilterModel = new FilterModel();

    public CompanySearchResumeActivity() {
        mADPickre = ADPickre.getInstance();
    }

    @Override protected void initView() {
        setContentView(R.layout.activity_company_search);
        setContentTitleViewText("搜索简历");

        isEnterprise(true);

        ButterKnife.inject(this);
    }

    @Override protected void initListener() {
        super.initListener();

        // Registered here so the category and city results posted by the screens opened from
        // onClick reach this activity. These subscribers are not sticky, so only results posted
        // while registered arrive.
        EventBus.getDefault().register(this);

        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                KeyBoardTool.HideKeyboard(mEtKeyword);
                finish();
            }
        });
    }

    @Override protected void initData() {
        // The location helper reports back through onReceiveLocation or onLocationFail.
        mLocationUtils = new LocationUtils(mContext);

        // Only column 1 of each row is kept; that text is what the picker lists and what
        // DicManager later maps back to an id.
        for (int i = 0; i < CommonArr.getWorkYear().length; i++)
            workStatusList.add(CommonArr.getWorkYear()[i][1]);
        for (int i = 0; i < CommonArr.getDegree().length; i++)
            degreeList.add(CommonArr.getDegree()[i][1]);

        // Below Android 6 the permission is granted at install, so location starts at once. From
        // Android 6 on, it starts here only if the permission is already granted, and otherwise
        // from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int locationPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (locationPermission != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        CODE_FOR_LOCATION_PERMISSION
                );
            else mLocationUtils.doLocation(this);
        } else mLocationUtils.doLocation(this);
    }

    /**
     * Only a granted fine-location result for CODE_FOR_LOCATION_PERMISSION starts doLocation. The
     * length checks guard index 0, and a denial or an interrupted request both show the failure
     * toast.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 请求被中断时结果数组为空
        if (requestCode == CODE_FOR_LOCATION_PERMISSION)
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                mLocationUtils.doLocation(this);
            else Toast.makeText(this, "定位失败，请开启手机定位权限", Toast.LENGTH_SHORT).show();
    }

    /**
     * Single handler for the five rows bound in the ViewInjector; it dispatches on the view id.
     */
    @OnClick({R.id.search_job_mode_job_category, R.id.search_job_mode_workplace, R.id.search_job,
            R.id.company_position_work_exp, R.id.company_position_work_degree})
    public void onClick(View view){
    	switch (view.getId()) {
		case R.id.search_job_mode_job_category:// 职位
			// 跳转到职位类别选择页面
            Intent intent = new Intent(this, SelectePostActivity.class);
            // The current selection is sent along to the category screen; before any choice it is
            // null.
            intent.putParcelableArrayListExtra("selected_post_level_datas", (ArrayList<PostLevelBean>) mPostLevelBeanList);
            intent.putExtra("can_select_child_post", true);
            startActivity(intent);
			break;
		case R.id.search_job_mode_workplace:
            // The chosen cities come back as a CityListSelectedResultEvent, handled by
            // onGetCityListResult.
            startActivity(new Intent(this, PickCityListActivity.class).putExtra("modle", "2"));
			break;
		// 选择工作经验
		case R.id.company_position_work_exp:
            KeyBoardTool.HideKeyboard(mEtKeyword);
			mADPickre.ADPickreOne(mWorkExpResult, mContext, workStatusList, null, new ADPickre.PickreInterface() {

				@Override
				public void getResult(String s) {
					try {
						// The text is set before the id lookup. If getWorkId throws, the row shows
						// the new choice while mFilterModel.workAge keeps its previous value, and
						// the exception is only printed.
						mWorkExpResult.setText(s);
                        mFilterModel.workAge = DicManager.getWorkId(s, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			break;
		case R.id.company_position_work_degree:// 学历
            KeyBoardTool.HideKeyboard(mEtKeyword);
			mADPickre.ADPickreOne(mDegreeResult, mContext, degreeList, null, new ADPickre.PickreInterface() {

				@Override
				public void getResult(String s) {
					try {
						mDegreeResult.setText(s);
						// As with work experience, the degree text updates even when getDegreeId
						// throws, and mFilterModel.degree is then left unchanged.
						mFilterModel.degree = DicManager.getDegreeId(s, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			break;
		case R.id.search_job:// 搜索简历
			// The checks run in order. A keyword or a chosen category is required first. Then a
			// companytype of "0", which is also the value returned when nothing is stored, blocks
			// the search with the new-user message.
			if (TextUtils.isEmpty(mEtKeyword.getText().toString())
					&& TextUtils.isEmpty(mPostSelectResultView.getText().toString()))
				ToastDialog.showToast(this, "关键字或者职位类别不能为空");
            else if ("0".equals(((String) SpUtil.getInstance().get("companytype", "0"))))
                ToastDialog.showToast(this, "您是新注册用户，还不能搜索简历");
			else {
				mFilterModel.keyword = mEtKeyword.getText().toString();
				// Category names are joined with commas for the extra, unlike the "、" used on
				// screen; for sortNames A and B the result is "A,B".
				StringBuffer sb = new StringBuffer();
				if (mPostLevelBeanList != null) {
					for (int i = 0; i < mPostLevelBeanList.size(); i++) {
						PostLevelBean postLevelBean = mPostLevelBeanList.get(i);
						if (i == mPostLevelBeanList.size() - 1)
							sb.append(postLevelBean.sortName);
						else sb.append(postLevelBean.sortName+",");
					}
				}

				// With no categories the builder is empty, so an empty string is sent.
				startActivity(new Intent(this, CompanySearchResultActivity.class)
					.putExtra("category", TextUtils.isEmpty(sb) ? "" : sb.toString())
					.putExtra("filterModel", mFilterModel));
			}
			break;
		}
    }

    /**
     * 接受处理选中的职位总结果
     */
    @Subscribe
    public void onGetSelectPostLevelResult(SelectPostLevelResultEvent event) {
    	try {
			setSelectPostInView(event.PostLevelBeendDatas);
		} catch (Exception e) {
			e.printStackTrace();
		}

    }

    /**
     * 接受处理选中的城市总结果
     */
    @Subscribe
    public void onGetCityListResult(CityListSelectedResultEvent event) {
    	try {
			setSelectCityMsgInView(event.cityList);
		} catch (Exception e) {
			e.printStackTrace();
		}

    }

    /**
     * 将选中的城市显示在城市选择view里
     */
    public void setSelectCityMsgInView(ArrayList<City> selectedCities){
    	// An existing list is cleared and refilled rather than replaced, so the same list object
    	// is kept; the first result is stored by reference.
    	if (mSelectedCities != null) {
			mSelectedCities.clear();
			mSelectedCities.addAll(selectedCities);
		} else mSelectedCities = selectedCities;

    	if (selectedCities != null && selectedCities.size() > 0) {
    		StringBuilder selectCityBuilder = new StringBuilder();
    		// Names are joined with "、": cities X, Y and Z display as "X、Y、Z".
    		for (int i = 0; i < selectedCities.size(); i++) {
    			if (i == selectedCities.size() - 1)
    				selectCityBuilder.append(selectedCities.get(i).getCityName());
    			else selectCityBuilder.append(selectedCities.get(i).getCityName() + "、");
			}

    		mCityListSelectResultView.setText(selectCityBuilder.toString());

            // One to three city ids fill jobLocation, jobLocation2 and jobLocation3 in order, and
            // slots beyond the list size are cleared; with two cities, jobLocation3 becomes null.
            if (selectedCities.size() == 3) {
                mFilterModel.jobLocation = selectedCities.get(0).getCityId();
                mFilterModel.jobLocation2 = selectedCities.get(1).getCityId();
                mFilterModel.jobLocation3 = selectedCities.get(2).getCityId();
            } else if (selectedCities.size() == 2) {
                mFilterModel.jobLocation = selectedCities.get(0).getCityId();
                mFilterModel.jobLocation2 = selectedCities.get(1).getCityId();
                mFilterModel.jobLocation3 = null;
            } else if (selectedCities.size() == 1) {
                mFilterModel.jobLocation = selectedCities.get(0).getCityId();
                mFilterModel.jobLocation2 = null;
                mFilterModel.jobLocation3 = null;
            }
		} else {
            // A null or empty list clears the text and all three location ids.
            mCityListSelectResultView.setText("");
            mFilterModel.jobLocation = null;
            mFilterModel.jobLocation2 = null;
            mFilterModel.jobLocation3 = null;
        }

    }

    /**
     * 将选中的职位显示在职位选择view里
     */
    public void setSelectPostInView(List<PostLevelBean> postLevelBeanList){
    	// Same keep-and-refill rule as for cities. This list is also what the search button joins
    	// and what the category screen receives back.
    	if (mPostLevelBeanList != null) {
			mPostLevelBeanList.clear();
			mPostLevelBeanList.addAll(postLevelBeanList);
		} else mPostLevelBeanList = postLevelBeanList;

    	if (mPostLevelBeanList != null && mPostLevelBeanList.size() > 0) {
			StringBuilder selectPostBuilder = new StringBuilder();
			for (int i = 0; i < mPostLevelBeanList.size(); i++) {
				if (i == mPostLevelBeanList.size() - 1)
					selectPostBuilder.append(mPostLevelBeanList.get(i).sortName);
				else selectPostBuilder.append(mPostLevelBeanList.get(i).sortName + "、");
			}

			mPostSelectResultView.setText(selectPostBuilder.toString());

            // The three size checks exclude each other, so at most one applies. sortIds fill
            // jobFunction, jobFunction1 and jobFunction2 in order, and unused slots are cleared.
            if (mPostLevelBeanList.size() == 3) {
                mFilterModel.jobFunction = mPostLevelBeanList.get(0).sortId;
                mFilterModel.jobFunction1 = mPostLevelBeanList.get(1).sortId;
                mFilterModel.jobFunction2 = mPostLevelBeanList.get(2).sortId;
            }

            if (mPostLevelBeanList.size() == 2) {
                mFilterModel.jobFunction = mPostLevelBeanList.get(0).sortId;
                mFilterModel.jobFunction1 = mPostLevelBeanList.get(1).sortId;
                mFilterModel.jobFunction2 = null;
            }

            if (mPostLevelBeanList.size() == 1) {
                mFilterModel.jobFunction = mPostLevelBeanList.get(0).sortId;
                mFilterModel.jobFunction1 = null;
                mFilterModel.jobFunction2 = null;
            }
		} else {
			mPostSelectResultView.setText("");
            mFilterModel.jobFunction = null;
            mFilterModel.jobFunction1 = null;
            mFilterModel.jobFunction2 = null;
        }

    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Unregistering ends delivery of selection events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back first hides the picker and then still passes the key to the default handling.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听返回键是隐藏正在显示的控件
        if (keyCode == KeyEvent.KEYCODE_BACK && mADPickre != null) mADPickre.hide();

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onReceiveLocation(MyLocationModel myLocationModel) {
        // A located city replaces the city row's text and sets only jobLocation, looked up by city
        // name through DbUtil; jobLocation2 and jobLocation3 keep their values. A null result
        // changes nothing.
        if (myLocationModel != null){
            mCityListSelectResultView.setText(myLocationModel.getCityName());
            mFilterModel.jobLocation = DbUtil.getsearchcityId(myLocationModel.getCityName());
        }
    }

    @Override
    public void onLocationFail() {
        // Shows the same message as a denied permission.
        Toast.makeText(this, "定位失败，请开启手机定位权限", Toast.LENGTH_SHORT).show();
    }
}
