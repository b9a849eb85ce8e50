package pjob.net.company.resume.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.company.my.model.FilterModel;
import pjob.net.company.my.view.CompanySearchResumeActivity;
import pjob.net.company.position.dao.PositionDao;
import pjob.net.company.position.model.PositionModel;
import pjob.net.company.resume.adapter.ResumeFilterConditionTagAdapter;
import pjob.net.company.resume.dao.ResumeListDao;
import pjob.net.company.resume.event.ChangeResumeEvent;
import pjob.net.company.resume.event.ResumeEvent;
import pjob.net.company.resume.model.CommonResumeFilterBean;
import pjob.net.company.resume.model.CompanyMsgModel;
import pjob.net.company.resume.model.FilterConditionBean;
import pjob.net.db.greendao.City;
import pjob.net.http.BaseCallBack;
import pjob.net.http.Response;
import pjob.net.utils.DbUtil;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.PopupWindowUtil;
import pjob.net.view.RangeBar;

public class CompanyResumeFragment extends BaseFragment implements View.OnClickListener, TagFlowLayout.OnTagClickListener {
    @InjectView(R.id.company_position_tab_iv_place)
    ImageView mIvPlace;
    @InjectView(R.id.company_position_tab_iv_request)
    ImageView mIvRequset;
    @InjectView(R.id.company_position_tab_iv_position)
    ImageView mIvPosition;
    @InjectView(R.id.tv_resume_pop)
    TextView mTextViewTopPop;
    @InjectView(R.id.common_divider)
    View common_divider;
    @InjectView(R.id.top_background)
    View mTopBackground;
    @InjectView(R.id.rl_top)
    RelativeLayout mTabLayout;
    @InjectView(R.id.iv_company_resume_msg_tag)
    View mMsgTag;

    public static FilterModel filterModel = new FilterModel();
    @InjectView(R.id.place_text)
    TextView mTvPlace;

    @InjectView(R.id.request_text)
    TextView mTvRequset;
    @InjectView(R.id.position_text)
    TextView mTvPosition;
    
    private PopupWindowUtil popupWindowUtilPlace;
    private PopupWindowUtil popupWindowUtilRequest;
    private PopupWindowUtil popupWindowUtilPosition;
    private PopupWindowUtil tabPopupWindowUtil;
    @InjectView(R.id.resume_container)
    View mContentView;
    TextView mTextViewNewResume;
    TextView mTextViewOldResume;
    private int topPopSelectItem = 0;
    @InjectView(R.id.tv_newresume)
    TextView tvNewResume;
    @InjectView(R.id.tv_oldresume)
    TextView tvOldResume;
    @InjectView(R.id.tv_self_down)
    TextView tvSelfDown;
    @InjectView(R.id.tv_interview)
    TextView tvInterView;
    @InjectView(R.id.view_newresume)
    View viewNew;
    @InjectView(R.id.view_oldresume)
    View viewOld;
    @InjectView(R.id.view_self_down)
    View viewSelfDown;
    @InjectView(R.id.view_interview)
    View viewInterView;

    private static final String CURRENT_POSITION = "current_position";
    private View mView;
    private LinearLayout mPlaceProvinceContainer;
    private LinearLayout mPlaceCityContainer;
    private Map<City, List<City>> mProvinceAndCityDatas;
    private boolean cityLoadFinish;
    private List<City> mProvinceDatas;
    private List<City> mCityDatas;
    private View topPopView;
    private View mPositionLoadingView;
    private View mPositionContentView;
    private View mPlaceContentView;
    private View mPlaceLoadingView;
    private NewResumeFragment2 mNewResumeFragment2;
    private OldResumeFragment2 mOldResumeFragment2;
    private boolean positionLoading;
    private TagFlowLayout mPwPositionZGrildview;
    private TextView mPublishPosEmptyView;
    private TagFlowLayout mPwPositionPGrildview;
    private TextView mShriedPosEmptyView;
    private TagFlowLayout mPwDegreeGrildview;
    private List<CommonResumeFilterBean>  degreeDatas;
    private TagFlowLayout mPwWorkExpGrildview;
    private List<CommonResumeFilterBean> workExpDatas;
    private TagFlowLayout mPwEnglishGrildview;
    private List<CommonResumeFilterBean> englishDatas;
    private TagFlowLayout mPwSexGrildview;
    private List<CommonResumeFilterBean>   sexDatas;
    private ResumeFilterConditionTagAdapter mPublishingJobAdapter;
    private ResumeFilterConditionTagAdapter mShildingJobAdapter;
    private ResumeFilterConditionTagAdapter mDegreeAdapter;
  private ResumeFilterConditionTagAdapter mWorkExpAdapter;
    private ResumeFilterConditionTagAdapter mEnglishAdapter;
    private ResumeFilterConditionTagAdapter mSexAdapter;
    private List<CommonResumeFilterBean>    publishingDatas = new ArrayList<>();
    private List<CommonResumeFilterBean>    shildingDatas = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private boolean isPrepared;
    private boolean isLoading;
    private CompanyMsgModel mCompanyMsgModel;
    private SelfDownFragment mSelfDownFragment;
    private CompanyInterListFragment mCompanyInterListFragment;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            EventBus.getDefault().postSticky(new ResumeEvent.ResumeFirstLoadFinishEvent());
            if (isPrepared && !isLoading && mMsgTag.getVisibility() == View.GONE) {
                isLoading = true;
                ResumeListDao.fetchNewsData(0, "http://app.recruit.example/mem/msg/newmsg", new HashMap<String, String>(), new BaseCallBack() {
                    @Override
                    public void success(Object data) {
                        isLoading = false;
                        if (data != null && data instanceof Response) {
                            Response<CompanyMsgModel> response = (Response<CompanyMsgModel>) data;
                            if (!response.code.equals("500")) {
                                mCompanyMsgModel = response.data;
                                if (mCompanyMsgModel != null && !TextUtils.isEmpty(mCompanyMsgModel.version)) {

                                    String savedVersion = (String) SpUtil.getInstance().get("new_data", "0");
                                    long latestVersion = Long.parseLong(savedVersion);
                                    if (Long.parseLong(mCompanyMsgModel.version) > latestVersion) {
                                        mMsgTag.setVisibility(View.VISIBLE);
                                    } else {
                                        mMsgTag.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void failed(Object data) {
                        isLoading = false;
                    }
                });
            }
        }
    }

    public static CompanyResumeFragment newInstance() {
        Bundle args = new Bundle();
        CompanyResumeFragment fragment = new CompanyResumeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mProvinceAndCityDatas = new HashMap<>();
        mProvinceDatas = new ArrayList<>();
        mCityDatas = new ArrayList<>();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (savedInstanceState != null) {
            topPopSelectItem = savedInstanceState.getInt(CURRENT_POSITION);
            mOldResumeFragment2 = (OldResumeFragment2) fm.findFragmentByTag(OldResumeFragment2.class.getSimpleName());
            mNewResumeFragment2 = (NewResumeFragment2) fm.findFragmentByTag(NewResumeFragment2.class.getSimpleName());
            mSelfDownFragment = (SelfDownFragment) fm.findFragmentByTag(SelfDownFragment.class.getSimpleName());
            mCompanyInterListFragment = (CompanyInterListFragment) fm.findFragmentByTag(CompanyInterListFragment.class.getSimpleName());
            if (topPopSelectItem == 0) {
                transaction.hide(mOldResumeFragment2).show(mNewResumeFragment2).commit();
            } else {
                transaction.hide(mNewResumeFragment2).show(mOldResumeFragment2).commit();
            }
        } else {
            mOldResumeFragment2 = OldResumeFragment2.newInstance();
            mNewResumeFragment2 = NewResumeFragment2.newInstance();
            mSelfDownFragment   = SelfDownFragment.newInstance();
            mCompanyInterListFragment = CompanyInterListFragment.newInstance();
            transaction.add(R.id.resume_container, mNewResumeFragment2, NewResumeFragment2.class.getSimpleName());
            transaction.add(R.id.resume_container, mOldResumeFragment2, OldResumeFragment2.class.getSimpleName());
            transaction.add(R.id.resume_container, mSelfDownFragment, SelfDownFragment.class.getSimpleName());
            transaction.add(R.id.resume_container,mCompanyInterListFragment,CompanyInterListFragment.class.getSimpleName());
            if (topPopSelectItem == 0) {
                transaction.hide(mOldResumeFragment2).hide(mSelfDownFragment).hide(mCompanyInterListFragment).show(mNewResumeFragment2).commit();
            } else {
                transaction.hide(mNewResumeFragment2).show(mOldResumeFragment2).commit();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_POSITION, topPopSelectItem);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected View initView() {
        mView = View.inflate(mActivity, R.layout.layout_company_search_resume_fragment, null);
        ButterKnife.inject(this, mView);

        mTopBackground.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.hide(mOldResumeFragment2).show(mNewResumeFragment2).commit();
        isPrepared = true;

        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    protected void initData() {
        englishDatas = new ArrayList<>();
        workExpDatas = new ArrayList<>();
        degreeDatas = new ArrayList<>();
        sexDatas = new ArrayList<>();
        initRequestPopData();
    }

    @Override
    @OnClick({R.id.company_position_tab_place_container, R.id.company_position_tab_request_container, R.id.company_position_tab_pos_container,
            R.id.tv_company_resume_search,R.id.rl_self_down,
            R.id.iv_company_resume_msg,R.id.ll_company_resume,R.id.rl_newresume,R.id.rl_oldresume,R.id.rl_interview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sub_ok:
                popupWindowUtilRequest.dismiss();
                startFilterResume();
                break;

            case R.id.company_position_tab_place_container:
                initPopupColor(0);
                initAndShowPlacePop();
                break;
            case R.id.company_position_tab_request_container:
                initRequestPopup();
                break;
            case R.id.company_position_tab_pos_container:
                initPopupColor(2);
                initPositionPopup();
                break;
            case R.id.company_resume_new_resume:
                if (topPopSelectItem == 0) {
                    tabPopupWindowUtil.dismiss();
                } else {
                    topPopSelectItem = 0;
                    initPopupColor(-1);
                    tabPopupWindowUtil.dismiss();
                }
                break;
            case R.id.company_resume_old_resume:
                if (topPopSelectItem == 1) {
                    tabPopupWindowUtil.dismiss();
                } else {
                    topPopSelectItem = 1;
                    initPopupColor(-1);
                    tabPopupWindowUtil.dismiss();
                }
                break;
            case R.id.iv_company_resume_msg:
                if (mMsgTag.getVisibility() == View.VISIBLE && (mCompanyMsgModel != null && !TextUtils.isEmpty(mCompanyMsgModel.version))) {
                    String savedVersion = (String) SpUtil.getInstance().get("new_data", "0");
                    long latestVersion = Long.parseLong(savedVersion);
                    if (Long.parseLong(mCompanyMsgModel.version) > latestVersion) {
                        SpUtil.getInstance().put("new_data", mCompanyMsgModel.version);
                        mMsgTag.setVisibility(View.GONE);
                    }
                }
                Intent intent = new Intent(mActivity, CompanyNotificationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_company_resume_search:
                Intent searchIntent = new Intent(mActivity, CompanySearchResumeActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.ll_company_resume:
                initAndShowTopTabPopupWindow();
                break;
            case R.id.rl_newresume:
                changeFragment(0);
                break;
            case R.id.rl_oldresume:
                changeFragment(1);
                break;
            case R.id.rl_self_down:
                changeFragment(2);
                break;
            case R.id.rl_interview:
                changeFragment(3);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void clickEvent(ChangeResumeEvent event){
        if (event!=null){
            changeFragment(event.getNum());
        }
    }

    private void changeFragment(int num) {
        if (num < 2) topPopSelectItem = num;
        FragmentManager fm = getChildFragmentManager();
        if(num==0){
            fm.beginTransaction().show(mNewResumeFragment2).hide(mOldResumeFragment2).hide(mSelfDownFragment).hide(mCompanyInterListFragment).commit();
            tvNewResume.setTextColor(UIUtils.getColor(R.color.white));
            tvOldResume.setTextColor(UIUtils.getColor(R.color.white_70));
            tvSelfDown.setTextColor(UIUtils.getColor(R.color.white_70));
            tvInterView.setTextColor(UIUtils.getColor(R.color.white_70));

            viewNew.setVisibility(View.VISIBLE);
            viewOld.setVisibility(View.GONE);
            viewSelfDown.setVisibility(View.GONE);
            viewInterView.setVisibility(View.GONE);

            tvNewResume.setTextSize(16);
            tvOldResume.setTextSize(14);
            tvSelfDown.setTextSize(14);
            tvInterView.setTextSize(14);
        }else if(num==1){
            fm.beginTransaction().show(mOldResumeFragment2).hide(mCompanyInterListFragment).hide(mNewResumeFragment2).hide(mSelfDownFragment).commit();
            tvNewResume.setTextColor(UIUtils.getColor(R.color.white_70));
            tvOldResume.setTextColor(UIUtils.getColor(R.color.white));
            tvSelfDown.setTextColor(UIUtils.getColor(R.color.white_70));
            tvInterView.setTextColor(UIUtils.getColor(R.color.white_70));

            viewNew.setVisibility(View.GONE);
            viewOld.setVisibility(View.VISIBLE);
            viewSelfDown.setVisibility(View.GONE);
            viewInterView.setVisibility(View.GONE);
            tvNewResume.setTextSize(14);
            tvOldResume.setTextSize(16);
            tvSelfDown.setTextSize(14);
            tvInterView.setTextSize(14);
        }else if(num==2){
            fm.beginTransaction().show(mSelfDownFragment).hide(mCompanyInterListFragment).hide(mOldResumeFragment2).hide(mNewResumeFragment2).commit();
            tvNewResume.setTextColor(UIUtils.getColor(R.color.white_70));
            tvOldResume.setTextColor(UIUtils.getColor(R.color.white_70));
            tvSelfDown.setTextColor(UIUtils.getColor(R.color.white));
            tvInterView.setTextColor(UIUtils.getColor(R.color.white_70));

            viewNew.setVisibility(View.GONE);
            viewOld.setVisibility(View.GONE);
            viewSelfDown.setVisibility(View.VISIBLE);
            viewInterView.setVisibility(View.GONE);
            tvNewResume.setTextSize(14);
            tvOldResume.setTextSize(14);
            tvSelfDown.setTextSize(16);
            tvInterView.setTextSize(14);
        }else{
            fm.beginTransaction().show(mCompanyInterListFragment).hide(mSelfDownFragment).hide(mOldResumeFragment2).hide(mNewResumeFragment2).commit();
            tvNewResume.setTextColor(UIUtils.getColor(R.color.white_70));
            tvOldResume.setTextColor(UIUtils.getColor(R.color.white_70));
            tvSelfDown.setTextColor(UIUtils.getColor(R.color.white_70));
            tvInterView.setTextColor(UIUtils.getColor(R.color.white));

            viewNew.setVisibility(View.GONE);
            viewOld.setVisibility(View.GONE);
            viewSelfDown.setVisibility(View.GONE);
            viewInterView.setVisibility(View.VISIBLE);
            tvNewResume.setTextSize(14);
            tvOldResume.setTextSize(14);
            tvSelfDown.setTextSize(14);
            tvInterView.setTextSize(16);
        }
    }

    private void initAndShowTopTabPopupWindow() {
        if (tabPopupWindowUtil == null) {
            tabPopupWindowUtil = new PopupWindowUtil(mActivity, R.layout.company_resume_select);
            topPopView = tabPopupWindowUtil.getView().findViewById(R.id.company_position_tab_layout);
            tabPopupWindowUtil.setAnimation(R.style.popupAnimation);
            mTextViewNewResume = (TextView) tabPopupWindowUtil.getView().findViewById(R.id.company_resume_new_resume);
            mTextViewOldResume = (TextView) tabPopupWindowUtil.getView().findViewById(R.id.company_resume_old_resume);
            mTextViewNewResume.setOnClickListener(this);
            mTextViewOldResume.setOnClickListener(this);
        }
        if (tabPopupWindowUtil.isShowing()) {
            initPopupColor(-1);
            tabPopupWindowUtil.dismiss();
        } else {
            initPopupColor(3);
            tabPopupWindowUtil.showAsDropDown(mTabLayout, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setWindowAlpha(0.8f);
            tabPopupWindowUtil.setOnPopupWindowListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    initPopupColor(-1);
                    setWindowAlpha(1f);
                    changeFragment(topPopSelectItem);
                }
            });
        }
    }

    private void initRequestPopup() {
        if (popupWindowUtilRequest == null) {
            popupWindowUtilRequest = new PopupWindowUtil(mActivity, R.layout.activity_pop_request);
            popupWindowUtilRequest.setAnimation(R.style.popupAnimation);
            final RangeBar rbPwAge = (RangeBar) popupWindowUtilRequest.getView().findViewById(R.id.rb_pop_age);
            final TextView tvAgeDesc = (TextView) popupWindowUtilRequest.getView().findViewById(R.id.tv_age_desc);
            rbPwAge.setTickCount(43);
            rbPwAge.setOnRangeBarChangeListener(
                    new RangeBar.OnRangeBarChangeListener() {
                        @Override
                        public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                            tvAgeDesc.setText("(" + (leftThumbIndex + 18) + "岁-" + (rightThumbIndex + 18) + "岁)");
                            filterModel.age1 = leftThumbIndex + 18 + "";
                            filterModel.age2 = rightThumbIndex + 18 + "";
                        }
                    });

            mPwDegreeGrildview = (TagFlowLayout) popupWindowUtilRequest.getView().findViewById(R.id.gv_pop_degree);
            mDegreeAdapter = new ResumeFilterConditionTagAdapter(degreeDatas);
            mPwDegreeGrildview.setAdapter(mDegreeAdapter);
            mPwDegreeGrildview.setOnTagClickListener(this);

            mPwWorkExpGrildview = (TagFlowLayout) popupWindowUtilRequest.getView().findViewById(R.id.gv_pop_work_exp);
            mWorkExpAdapter = new ResumeFilterConditionTagAdapter(workExpDatas);
            mPwWorkExpGrildview.setAdapter(mWorkExpAdapter);
            mPwWorkExpGrildview.setOnTagClickListener(this);

            mPwEnglishGrildview = (TagFlowLayout) popupWindowUtilRequest.getView().findViewById(R.id.gv_pop_english);
            mEnglishAdapter = new ResumeFilterConditionTagAdapter(englishDatas);
            mPwEnglishGrildview.setAdapter(mEnglishAdapter);
            mPwEnglishGrildview.setOnTagClickListener(this);

            mPwSexGrildview = (TagFlowLayout) popupWindowUtilRequest.getView().findViewById(R.id.gv_pop_sex);
            mSexAdapter = new ResumeFilterConditionTagAdapter(sexDatas);
            mPwSexGrildview.setAdapter(mSexAdapter);
            mPwSexGrildview.setOnTagClickListener(this);
            popupWindowUtilRequest.getView().findViewById(R.id.tv_sub_ok).setOnClickListener(this);
        }
        if (popupWindowUtilRequest.isShowing()) {
            popupWindowUtilRequest.dismiss();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindowUtilRequest.showAsDropDown(common_divider, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            int[] location = new int[2];
            common_divider.getLocationOnScreen(location);
            int y = location[1];
            popupWindowUtilRequest.showAtLocation2(common_divider, Gravity.NO_GRAVITY, 0, (common_divider.getHeight()) + y);
        }
        setContentViewAlpha(0.45f);

        popupWindowUtilRequest.setOnPopupWindowListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initPopupColor(-1);
                setContentViewAlpha(1);
            }
        });

        initPopupColor(1);
    }

    private void resetViewStyle(boolean isProvice) {
        if (isProvice) {
            for (int i = 0; i < mPlaceProvinceContainer.getChildCount(); i++) {
                TextView textView = (TextView) mPlaceProvinceContainer.getChildAt(i);
                textView.setBackgroundColor(Color.WHITE);
                textView.setTextColor(UIUtils.getColor(R.color.new_common_font_black_color));
            }
        } else {
            for (int i = 0; i < mPlaceCityContainer.getChildCount(); i++) {
                TextView textView = (TextView) mPlaceCityContainer.getChildAt(i);
                textView.setTextColor(UIUtils.getColor(R.color.new_common_font_black_color));
            }
        }

    }

    private void resetPosState() {
        for (CommonResumeFilterBean data : publishingDatas) {
            data.isSelected = false;
        }

        for (CommonResumeFilterBean data : shildingDatas) {
            data.isSelected = false;
        }

        mPublishingJobAdapter.notifyDataChanged();
        mShildingJobAdapter.notifyDataChanged();
    }

    private void initRequestPopData() {
        FilterConditionBean instance = FilterConditionBean.getInstance();
        List<CommonResumeFilterBean> sexList = instance.getSexList();
        if (sexList != null) {
            sexDatas.clear();
            sexDatas.addAll(sexList);
        }
        List<CommonResumeFilterBean> degreeList = instance.getDegreeList();
        if (degreeList != null) {
            degreeDatas.clear();
            degreeDatas.addAll(degreeList);
        }
        List<CommonResumeFilterBean> englishLevelList = instance.getEnglishLevelList();
        if (englishLevelList != null) {
            englishDatas.addAll(englishLevelList);
        }
        List<CommonResumeFilterBean> workExpList = instance.getWorkExpList();
        if (workExpList != null) {
            workExpDatas.addAll(workExpList);
        }
    }

    private void initPlacePopData() {
        if (mProvinceDatas != null && mCityDatas != null && cityLoadFinish) {
            if (mPlaceLoadingView != null && mPlaceContentView != null) {
                mPlaceLoadingView.setVisibility(View.GONE);
                mPlaceContentView.setVisibility(View.VISIBLE);
            } else {
                mPlaceContentView.setVisibility(View.GONE);
                mPlaceLoadingView.setVisibility(View.VISIBLE);
            }
            inflateProvinceData();
            inflateCityData();
        }
    }
    private void inflateCityData() {
        mPlaceCityContainer.removeAllViews();
        for (City cityData : mCityDatas) {
            TextView view = (TextView) View.inflate(mActivity, R.layout.city_item_layout, null);
            view.setText(cityData.getCityName());
            view.setTag(cityData);
            mPlaceCityContainer.addView(view);
            if (cityData.getCityId().equals(filterModel.jobLocation)) {
                cityData.setIsChecked(true);
            } else {
                cityData.setIsChecked(false);
            }
            if (cityData.isChecked()) {
                view.setTextColor(UIUtils.getColor(R.color.new_topic_color));

            } else {
                view.setTextColor(UIUtils.getColor(R.color.new_common_font_black_color));
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    City city = (City) v.getTag();
                    resetViewStyle(false);
                    if (CompanyResumeFragment.filterModel.jobLocation != null && CompanyResumeFragment.filterModel.jobLocation.equals(city.getCityId())) {
                        CompanyResumeFragment.filterModel.jobLocation = null;
                        ((TextView) v).setTextColor((UIUtils.getColor(R.color.new_common_font_black_color)));
                    } else {
                        CompanyResumeFragment.filterModel.jobLocation = city.getCityId();
                        ((TextView) v).setTextColor((UIUtils.getColor(R.color.new_topic_color)));
                    }

                    popupWindowUtilPlace.dismiss();
                    startFilterResume();
                }
            });
        }

    }

    private void inflateProvinceData() {
        for (int i = 0; i < mProvinceDatas.size(); i++) {
            City provinceData = mProvinceDatas.get(i);
            TextView view = (TextView) View.inflate(mActivity, R.layout.city_item_layout, null);
            view.setText(provinceData.getCityName());
            if (i == 0) {
                view.setBackgroundColor(UIUtils.getColor(R.color.new_common_bg_color));
                view.setTextColor(UIUtils.getColor(R.color.new_topic_color));
            }
            mPlaceProvinceContainer.addView(view);
            view.setTag(provinceData);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetViewStyle(true);
                    City city = (City) v.getTag();
                    mCityDatas.clear();
                    mCityDatas.addAll(mProvinceAndCityDatas.get(city));
                    for (City cityData : mCityDatas) {
                        if (FilterConditionBean.getInstance().getCitys().contains(cityData)) {
                            cityData.setIsChecked(true);
                        } else {
                            cityData.setIsChecked(false);
                        }
                    }

                    v.setBackgroundColor(UIUtils.getColor(R.color.new_common_bg_color));
                    ((TextView) v).setTextColor(UIUtils.getColor(R.color.new_topic_color));
                    inflateCityData();

                }
            });
        }
    }

    private void initPositionPopup() {
        if (popupWindowUtilPosition == null) {
            popupWindowUtilPosition = new PopupWindowUtil(mActivity, R.layout.activity_pop_position);
            popupWindowUtilPosition.setAnimation(R.style.popupAnimation);

            mPwPositionZGrildview = (TagFlowLayout) popupWindowUtilPosition.getView().findViewById(R.id.gv_pop_position_z);
            mPublishPosEmptyView = (TextView) popupWindowUtilPosition.getView().findViewById(R.id.publishing_pos_empty);
            mPositionLoadingView = popupWindowUtilPosition.getView().findViewById(R.id.layout_loading_id);
            mPositionContentView = popupWindowUtilPosition.getView().findViewById(R.id.ll_position_content);
            mPublishingJobAdapter = new ResumeFilterConditionTagAdapter(publishingDatas);
            mPwPositionZGrildview.setAdapter(mPublishingJobAdapter);
            mPwPositionZGrildview.setOnTagClickListener(this);

            mPwPositionPGrildview = (TagFlowLayout) popupWindowUtilPosition.getView().findViewById(R.id.gv_pop_position_p);
            mShriedPosEmptyView = (TextView) popupWindowUtilPosition.getView().findViewById(R.id.shried_pos_empty);
            mShildingJobAdapter = new ResumeFilterConditionTagAdapter(shildingDatas);
            mPwPositionPGrildview.setAdapter(mShildingJobAdapter);
            mPwPositionPGrildview.setOnTagClickListener(this);

        }
        //适配7.0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindowUtilPosition.showAsDropDown(common_divider, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            int[] location = new int[2];
            common_divider.getLocationOnScreen(location);
            int y = location[1];
            popupWindowUtilPosition.showAtLocation2(common_divider, Gravity.NO_GRAVITY, 0, (common_divider.getHeight()) + y);

        }
        popupWindowUtilPosition.setOnPopupWindowListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initPopupColor(-1);
            }
        });

        loadPos();
    }

    private void initAndShowPlacePop() {
        if (popupWindowUtilPlace == null) {
            popupWindowUtilPlace = new PopupWindowUtil(mActivity, R.layout.activity_pop_place);
            popupWindowUtilPlace.setAnimation(R.style.popupAnimation);
            mPlaceProvinceContainer = (LinearLayout) popupWindowUtilPlace.getView().findViewById(R.id.company_pop_place_left);
            mPlaceCityContainer = (LinearLayout) popupWindowUtilPlace.getView().findViewById(R.id.company_pop_place_right);
            mPlaceLoadingView = popupWindowUtilPlace.getView().findViewById(R.id.layout_loading_id);
            mPlaceContentView = popupWindowUtilPlace.getView().findViewById(R.id.ll_city_content);

        }
        //适配7.0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindowUtilPlace.showAsDropDown(common_divider, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            int[] location = new int[2];
            common_divider.getLocationOnScreen(location);
            int y = location[1];
            popupWindowUtilPlace.showAtLocation2(common_divider, Gravity.NO_GRAVITY, 0, (common_divider.getHeight()) + y);

        }

        popupWindowUtilPlace.setOnPopupWindowListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initPopupColor(-1);
            }
        });

        //使用城市列表
        loadCityListFromDB();
    }

    private void initPopupColor(int type) {
        if (type == 0) {
            mTvPlace.setTextColor(getResources().getColor(R.color.new_topic_color));
            mTvRequset.setTextColor(getResources().getColor(R.color.text_black));
            mTvPosition.setTextColor(getResources().getColor(R.color.text_black));
            mIvPlace.setImageResource(R.drawable.icon_arrow_up_black);
            mIvRequset.setImageResource(R.drawable.icon_arrow_down_black);
            mIvPosition.setImageResource(R.drawable.icon_arrow_down_black);
            setContentViewAlpha(0.45f);
            updateTextColor();
        }
        if (type == 1) {
            mTvPlace.setTextColor(getResources().getColor(R.color.text_black));
            mTvRequset.setTextColor(getResources().getColor(R.color.new_topic_color));
            mTvPosition.setTextColor(getResources().getColor(R.color.text_black));
            mIvPlace.setImageResource(R.drawable.icon_arrow_down_black);
            mIvRequset.setImageResource(R.drawable.icon_arrow_up_black);
            mIvPosition.setImageResource(R.drawable.icon_arrow_down_black);
            setContentViewAlpha(0.45f);
            updateTextColor();
        }
        if (type == 2) {
            mTvPlace.setTextColor(getResources().getColor(R.color.text_black));
            mTvRequset.setTextColor(getResources().getColor(R.color.text_black));
            mTvPosition.setTextColor(getResources().getColor(R.color.new_topic_color));
            mIvPlace.setImageResource(R.drawable.icon_arrow_down_black);
            mIvRequset.setImageResource(R.drawable.icon_arrow_down_black);
            mIvPosition.setImageResource(R.drawable.icon_arrow_up_black);
            setContentViewAlpha(0.45f);
            updateTextColor();
        }
        if (type == 3) {
            if (topPopSelectItem == 0) {
                mTextViewNewResume.setBackgroundColor(getResources().getColor(R.color.above_bg));
                mTextViewOldResume.setBackgroundColor(getResources().getColor(R.color.white));
                mTextViewTopPop.setText("最新简历");

            } else if (topPopSelectItem == 1) {
                mTextViewNewResume.setBackgroundColor(getResources().getColor(R.color.white));
                mTextViewOldResume.setBackgroundColor(getResources().getColor(R.color.above_bg));
                mTextViewTopPop.setText("已阅简历");
            }
            Drawable drawableUp = getResources().getDrawable(R.drawable.icon_arrow_up);
            drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
            mTextViewTopPop.setCompoundDrawables(null, null, drawableUp, null);
        }
        if (type == -1) {
            setContentViewAlpha(1f);
            mTvPlace.setTextColor(getResources().getColor(R.color.text_black));
            mTvRequset.setTextColor(getResources().getColor(R.color.text_black));
            mTvPosition.setTextColor(getResources().getColor(R.color.text_black));

            mIvPlace.setImageResource(R.drawable.icon_arrow_down_black);
            mIvRequset.setImageResource(R.drawable.icon_arrow_down_black);
            mIvPosition.setImageResource(R.drawable.icon_arrow_down_black);

            Drawable drawableDown = getResources().getDrawable(R.drawable.icon_arrow_down_white);
            drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
            mTextViewTopPop.setCompoundDrawables(null, null, drawableDown, null);

            if (mTextViewNewResume != null && mTextViewOldResume != null && mTextViewTopPop != null) {
                if (topPopSelectItem == 0) {
                    mTextViewNewResume.setBackgroundColor(getResources().getColor(R.color.above_bg));
                    mTextViewOldResume.setBackgroundColor(getResources().getColor(R.color.white));
                    mTextViewTopPop.setText("最新简历");

                } else if (topPopSelectItem == 1) {
                    mTextViewNewResume.setBackgroundColor(getResources().getColor(R.color.white));
                    mTextViewOldResume.setBackgroundColor(getResources().getColor(R.color.above_bg));
                    mTextViewTopPop.setText("已阅简历");
                }
            }
            updateTextColor();
        }
    }

    private void updateTextColor() {
        if (filterModel != null) {
            if (filterModel.posId == null && filterModel.hidePos == null) {
                mTvPosition.setTextColor(UIUtils.getColor(R.color.text_black));
            } else {
                mTvPosition.setTextColor(UIUtils.getColor(R.color.new_topic_color));
            }

            if (filterModel.jobLocation != null) {
                mTvPlace.setTextColor(UIUtils.getColor(R.color.new_topic_color));
            } else {
                mTvPlace.setTextColor(UIUtils.getColor(R.color.text_black));
            }

            if (filterModel.sex == null && filterModel.degree == null && filterModel.workAge == null && filterModel.age1 == null && filterModel.age2 == null && filterModel.EnglishLevel == null) {
                mTvRequset.setTextColor(UIUtils.getColor(R.color.text_black));
            } else {
                mTvRequset.setTextColor(UIUtils.getColor(R.color.new_topic_color));
                if ((filterModel.age1!=null||filterModel.age2!=null) && 18==Integer.parseInt(filterModel.age1) && 60==Integer.parseInt(filterModel.age2)){
                    mTvRequset.setTextColor(UIUtils.getColor(R.color.text_black));
                }
            }
        }
    }

    private void loadCityListFromDB() {

        if (!cityLoadFinish) {
            new AsyncTask<Void, Void, Map<City, List<City>>>() {


                @Override
                protected Map<City, List<City>> doInBackground(Void... params) {
                    Map<City, List<City>> map = DbUtil.getAllProvincesAndCities();
                    if (map == null || (map != null && map.size() == 0)) {
                        boolean saved = Util.syncSaveCityAndHotCity();
                        if (saved) {
                            map = DbUtil.getAllProvincesAndCities();
                        }
                    }
                    return map;
                }

                @Override
                protected void onPostExecute(Map<City, List<City>> data) {
                    super.onPostExecute(data);
                    if (data != null) {
                        cityLoadFinish = true;
                        mProvinceAndCityDatas.clear();
                        mProvinceAndCityDatas.putAll(data);
                        mProvinceDatas.clear();
                        mProvinceDatas.addAll(mapKey2List(mProvinceAndCityDatas));
                        if (mProvinceDatas.size() > 0) {
                            mCityDatas.addAll(mProvinceAndCityDatas.get(mProvinceDatas.get(0)));
                            initPlacePopData();
                        }
                    } else {
                        cityLoadFinish = false;
                    }
                }
            }.execute();
        }

    }

    /**
     * 将一个map中的key进行获取,放入到一个list中输出
     *
     * @param map
     * @return
     */
    public static List<City> mapKey2List(Map<City, List<City>> map) {
        List<City> datas = new ArrayList<>();
        datas.addAll(map.keySet());
        return datas;
    }


    public void startFilterResume() {
        EventBus.getDefault().post(new ResumeEvent.SearchResumeEvent(topPopSelectItem, filterModel));
    }

    private void setWindowAlpha(float alphaValue) {
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = alphaValue;
        window.setAttributes(attributes);
    }
    private void setContentViewAlpha(float alphaValue) {
        mContentView.setAlpha(alphaValue);
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        boolean handled = false;
        if (parent.getId() == R.id.gv_pop_position_z) {
            resetPosState();
            if (publishingDatas.get(position).id != null && publishingDatas.get(position).id.equals(filterModel.posId)) {
                publishingDatas.get(position).isSelected = false;
                filterModel.posId = null;
            } else {
                publishingDatas.get(position).isSelected = true;
                filterModel.posId = publishingDatas.get(position).id;
                filterModel.hidePos = null;
            }
            mPublishingJobAdapter.notifyDataChanged();
            popupWindowUtilPosition.dismiss();
            handled = true;
            startFilterResume();
        } else if (parent.getId() == R.id.gv_pop_position_p) {
            resetPosState();
            if (shildingDatas.get(position).id != null && shildingDatas.get(position).id.equals(filterModel.hidePos)) {
                shildingDatas.get(position).isSelected = false;
                filterModel.hidePos = null;
            } else {
                shildingDatas.get(position).isSelected = true;
                filterModel.hidePos = shildingDatas.get(position).id;
                filterModel.posId = null;
            }

            mShildingJobAdapter.notifyDataChanged();
            popupWindowUtilPosition.dismiss();
            handled = true;
            startFilterResume();
        } else if (parent.getId() == R.id.gv_pop_degree) {
            for (CommonResumeFilterBean bean : degreeDatas) {
                bean.isSelected = false;
            }

            if (degreeDatas.get(position).id.equals(filterModel.degree)) {
                degreeDatas.get(position).isSelected = false;
                filterModel.degree = null;
            } else {
                degreeDatas.get(position).isSelected = true;
                filterModel.degree = degreeDatas.get(position).id;

            }

            mDegreeAdapter.notifyDataChanged();
            handled = true;
        } else if (parent.getId() == R.id.gv_pop_work_exp) {

            for (CommonResumeFilterBean bean : workExpDatas) {
                bean.isSelected = false;
            }

            if (workExpDatas.get(position).id.equals(filterModel.workAge)) {
                workExpDatas.get(position).isSelected = false;
                filterModel.workAge = null;
            } else {
                workExpDatas.get(position).isSelected = true;
                filterModel.workAge = workExpDatas.get(position).id;

            }

            mWorkExpAdapter.notifyDataChanged();
            handled = true;
        } else if (R.id.gv_pop_english == parent.getId()) {
            for (CommonResumeFilterBean bean : englishDatas) {
                bean.isSelected = false;
            }
            if (englishDatas.get(position).id.equals(filterModel.EnglishLevel)) {
                englishDatas.get(position).isSelected = false;
                filterModel.EnglishLevel = null;
            } else {
                englishDatas.get(position).isSelected = true;
                filterModel.EnglishLevel = englishDatas.get(position).id;
            }

            mEnglishAdapter.notifyDataChanged();
            handled = true;
        } else if (parent.getId() == R.id.gv_pop_sex) {
            for (CommonResumeFilterBean bean : sexDatas) {
                bean.isSelected = false;
            }
            if (sexDatas.get(position).id.equals(filterModel.sex)) {
                sexDatas.get(position).isSelected = false;
                filterModel.sex = null;
            } else {
                sexDatas.get(position).isSelected = true;
                filterModel.sex = sexDatas.get(position).id;
            }

            mSexAdapter.notifyDataChanged();
            handled = true;
        }

        return handled;
    }

    private void loadPos() {
        if (!positionLoading) {

            new AsyncTask<Void, Void, Object>() {


                @Override
                protected Object doInBackground(Void... params) {
                    Object value = null;
                    positionLoading = true;
                    try {
                        String userId = (String) SpUtil.getInstance().get("companyuserid", "");
                        String url = "http://app.recruit.example/mem/position/useable/list/" + userId;
                        value = PositionDao.fetchPositionInfo(0, url, new HashMap<String, String>());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return value;
                }

                @Override
                protected void onPostExecute(Object value) {
                    super.onPostExecute(value);
                    try {
                        positionLoading = false;
                        if (value != null && (value instanceof String)) {
                            JSONObject obj = new JSONObject(value.toString());
                            String code = obj.optString("code");
                            if ("500".equals(code)) {
                                ToastDialog.showToast(mActivity, obj.optString("msg"));
                            } else {
                                Gson gson = new Gson();
                                Type jsonType = new TypeToken<List<PositionModel>>() {
                                }.getType();
                                List<PositionModel> publishData = gson.fromJson(obj.optJSONObject("data").optJSONArray("publish").toString(), jsonType);

                                if (publishData != null && publishingDatas != null) {
                                    publishingDatas.clear();
                                    for (PositionModel model : publishData) {
                                        CommonResumeFilterBean data = new CommonResumeFilterBean(model.posId + "", model.posName);
                                        publishingDatas.add(data);
                                        if (filterModel != null && filterModel.posId != null && filterModel.posId.equals(data.id)) {
                                            data.isSelected = true;
                                        }
                                    }
                                }

                                List<PositionModel> shieldData = gson.fromJson(obj.optJSONObject("data").optJSONArray("shield").toString(), jsonType);
                                if (shieldData != null && shildingDatas != null) {
                                    shildingDatas.clear();
                                    for (PositionModel model : shieldData) {
                                        CommonResumeFilterBean data = new CommonResumeFilterBean(model.posId + "", model.posName);
                                        if (filterModel != null && filterModel.hidePos != null && filterModel.hidePos.equals(data.id)) {
                                            data.isSelected = true;
                                        }
                                        shildingDatas.add(data);
                                    }
                                }

                                updatePosView();
                            }
                        } else {
                            updatePosView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        updatePosView();
                    }

                }
            }.execute();
        }
    }

    private void updatePosView() {
        try {

            mPositionContentView.setVisibility(View.VISIBLE);
            mPositionLoadingView.setVisibility(View.GONE);

            mShildingJobAdapter.notifyDataChanged();
            mPublishingJobAdapter.notifyDataChanged();
            mPublishPosEmptyView.setVisibility(publishingDatas != null && publishingDatas.isEmpty() ? View.VISIBLE : View.GONE);
            mPwPositionZGrildview.setVisibility(publishingDatas != null && publishingDatas.isEmpty() ? View.GONE : View.VISIBLE);
            mShriedPosEmptyView.setVisibility(shildingDatas != null && shildingDatas.isEmpty() ? View.VISIBLE : View.GONE);
            mPwPositionPGrildview.setVisibility(shildingDatas != null && shildingDatas.isEmpty() ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
