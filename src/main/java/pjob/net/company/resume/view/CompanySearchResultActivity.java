/*
 * Shows a paged list of resume search results driven by one FilterModel read from the launching
 * intent. The user narrows the list through a keyword box, city and post pickers whose results
 * arrive as EventBus events, drop-down lists for work years and degree, and a larger popup with
 * age, degree, work-experience, English and sex tags. Every filter path writes into filterModel
 * and then posts searchResume on the SwipeRefreshLayout, which turns the non-empty fields into
 * request parameters. Results go into mDatas, which is shown through an adapter wrapped in a
 * LoadMoreWrapper; scrolling to the end of that wrapper asks for the next page.
 */
package pjob.net.company.resume.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.BaseActivity;
import pjob.net.company.my.model.FilterModel;
import pjob.net.company.resume.adapter.NewResumeListSearchResultAdapter;
import pjob.net.company.resume.adapter.ResumeFilterConditionTagAdapter;
import pjob.net.company.resume.dao.ResumeListDao;
import pjob.net.company.resume.model.CommonResumeFilterBean;
import pjob.net.company.resume.model.SearchFilterConditionBean;
import pjob.net.company.resume.model.SearchResumeModel;
import pjob.net.db.greendao.City;
import pjob.net.http.BaseCallBack;
import pjob.net.http.Response;
import pjob.net.my.resume.view.PreviewResumeActivity;
import pjob.net.search.event.CityListSelectedResultEvent;
import pjob.net.search.event.SelectPostLevelResultEvent;
import pjob.net.search.model.PostLevelBean;
import pjob.net.search.view.CityListActivity;
import pjob.net.search.view.SelectePostActivity;
import pjob.net.utils.CommonArr;
import pjob.net.utils.DbUtil;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.PopupWindowUtil;
import pjob.net.view.RangeBar;

/**
 * The activity is its own refresh, load-more, click and row-click listener, so onRefresh,
 * onLoadMoreRequested, onClick and onItemClick all lead either back into searchResume or to
 * another screen.
 */
public class CompanySearchResultActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        , LoadMoreWrapper.OnLoadMoreListener, View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener {
    @InjectView(R.id.company_search_resume_rv)
    RecyclerView mRv;
    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;
    /**
     * Backing list for mAdapter. It is cleared only inside a successful page-1 callback, so the
     * old rows stay on screen while a refresh is in flight.
     */
    private List<SearchResumeModel> mDatas = new ArrayList<>();
    private NewResumeListSearchResultAdapter mAdapter;
    private TextView mLoadEndTextView;
    /**
     * Page number sent as currentPage. Types 1 and 3 reset it to 1 before sending, and type 2
     * increments it first, so after a page-1 load the next load-more asks for page 2.
     */
    private int mPageNo = 1;
    /**
     * Stays true until a successful response carries a non-null list. While it is true,
     * onLoadMoreRequested does nothing and a type 1 search shows the dialog.
     */
    private boolean mIsFirstLoadData = true;
    /**
     * 顶部view
     */
    @InjectView(R.id.common_divider)
    View mDivider;
    @InjectView(R.id.more_text)
    TextView mTvMore;
    @InjectView(R.id.company_position_tab_iv_more)
    ImageView ivMore;
    @InjectView(R.id.xueli_text)
    TextView mTvXueli;
    @InjectView(R.id.company_position_tab_iv_xueli)
    ImageView ivXueli;
    @InjectView(R.id.place_text)
    TextView mTvZhiwei;
    @InjectView(R.id.company_position)
    ImageView mIvZhiwei;
    @InjectView(R.id.workyear_text)
    TextView tvWork;
    @InjectView(R.id.company_position_tab_iv_workyear)
    ImageView ivWork;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.tv_city)
    TextView tvCity;
    @InjectView(R.id.top_background)
    View mTopBackground;
    /**
     * Popup helpers are created lazily on first use and then reused, so the adapters and listeners
     * inside them are wired only once per activity.
     */
    private PopupWindowUtil popupWindowUtilRequest, workPopupWindowUtil, degreePopupWindowUtil;
    /**
     * Filter state shared by every control on this screen. initData reads it from the intent extra
     * named filterModel, and it must be set before setTitle or any search runs.
     */
    private FilterModel filterModel;
    public static final String BUNGLE = "bundle";
    public static final String KEYWORD = "keyword";
    public static final String CATEGORY = "category";
    private String category;
    /**
     * Guards against overlapping requests. A load-more returns early while it is true, and both
     * success and failed set it back to false.
     */
    private boolean isSearching;
    /**
     * Sequence number of the latest request. Callbacks of older requests are ignored.
     */
    private int mSearchSeq;
    private TextView mTvEnglishTitle;
    private RangeBar mRbPwAge;
    private TextView mTvPwAgeMin, mTvPwAgeMax;
    private TagFlowLayout mPwDegreeGrildview, mPwEnglishGrildview, mPwSexGrildview, mPwPositionPGrildview, mPwPositionZGrildview, mPwWorkExpGrildview;
    private ResumeFilterConditionTagAdapter mEnglishAdapter, mWorkExpAdapter, mDegreeAdapter, mSexAdapter;
    /**
     * Condition lists filled once by initRequestPopData. The same list objects back both the
     * drop-down PopAdapter lists and the tag grids, so their isSelected flags are shared between
     * the two.
     */
    private List<CommonResumeFilterBean> englishDatas, workExpDatas, degreeDatas, sexDatas, ageDatas;
    /**
     * Maps each province to its cities and is filled by loadCityListFromDB. mProvinceDatas holds
     * the keys as a list, and mCityDatas holds the cities of the province currently shown.
     */
    private Map<City, List<City>> mProvinceAndCityDatas;
    private List<City> mProvinceDatas, mCityDatas;
    private LinearLayout mPlaceProvinceContainer, mPlaceCityContainer;
    private PopupWindowUtil popupWindowUtilPlace;
    private PopupWindowUtil updateTimePopupWindowUtil;
    private LinearLayout mUpdateTimeContainer;
    private View mPlaceLoadingView, mPlaceContentView;
    /**
     * Set to true only after the database read returns non-null data. While it is false,
     * loadCityListFromDB starts another read and initPlacePopData returns early.
     */
    private boolean cityLoadFinish;
    /**
     * Cities last received from the city picker. They are sent back to the picker as its
     * preselected list when tvCity is tapped.
     */
    private ArrayList<City> mSelectedCities;
    /**
     * Posts last received from the post picker. They are passed back to the picker as its
     * preselected list.
     */
    private List<PostLevelBean> mPostLevelBeanList;

    @Override
    protected void initView() {
        // The layout and the injection must come first, because every later step reads the
        // injected views.
        setContentView(R.layout.layout_company_search_resume_activity);
        ButterKnife.inject(this);
        // The top background view is shown from KitKat on and removed from the layout on older
        // versions.
        mTopBackground.setVisibility(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT ? View.GONE : View.VISIBLE);
        // Registers for the post-level and city selection events that the pickers post back.
        // onDestroy below unregisters it.
        EventBus.getDefault().register(this);
        initRv();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard search action is handled. Any other action returns false, so
                // the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The typed text becomes the keyword before the search is queued, so the
                    // request built later sees it.
                    filterModel.keyword = etSearch.getText().toString();
                    // Posting to the refresh layout runs the spinner and the search on the main
                    // thread after the current editor event has finished.
                    mLayoutSrl.post(new Runnable() {
                        @Override
                        public void run() {
                            mLayoutSrl.setRefreshing(true);
                            searchResume(1);
                        }
                    });
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            CompanySearchResultActivity.this.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden right away, while the search itself still waits in
                    // the posted runnable.
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Fills the header from the intent values. A non-empty category goes to the post tab. The
     * keyword, or an empty string, goes into the box with the cursor moved to its end. The city
     * label is looked up from filterModel.jobLocation only when one is set.
     */
    private void setTitle(String keyword, String category) {
        if (!TextUtils.isEmpty(category)) {
            mTvZhiwei.setText(category);
        }
        if (!TextUtils.isEmpty(keyword)) {
            etSearch.setText(keyword);
        } else if (TextUtils.isEmpty(keyword)) {
            etSearch.setText("");
        }
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            etSearch.setSelection(etSearch.getText().toString().length());
        }
        if (!TextUtils.isEmpty(filterModel.jobLocation)) {
            tvCity.setText(DbUtil.getsearchcityName(filterModel.jobLocation));
        }
    }

    /**
     * The RecyclerView gets the wrapper, not mAdapter, so data-change notifications go through
     * mLoadMoreAdapter. The text view inside the load-end view is kept so that updateBottomView
     * can change its message.
     */
    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewResumeListSearchResultAdapter(this, R.layout.user_comm_item, mDatas);
        mLoadMoreAdapter = new LoadMoreWrapper(mAdapter, false);
        mLoadMoreAdapter.setOnLoadMoreListener(this);
        mLoadMoreAdapter.setLoadMoreView(generateLoadingView());
        View loadEndView = generateLoadEndView();
        mLoadEndTextView = (TextView) loadEndView.findViewById(R.id.common_loading_end_view_msg);
        mLoadMoreAdapter.setLoadEndView(loadEndView);
        mRv.setAdapter(mLoadMoreAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * EventBus handler for the post picker's result. Any exception while applying it is printed,
     * and the search is then skipped.
     */
    @Subscribe
    public void onGetSelectPostLevelResult(SelectPostLevelResultEvent event) {
        try {
            List<PostLevelBean> receivePostLevelDatas = event.PostLevelBeendDatas;
            setSelectPostInView(receivePostLevelDatas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the picked posts into mPostLevelBeanList, shows their sortName values on the post
     * tab, maps up to three sortIds into filterModel, and then runs a page-1 search. On the first
     * call the event's own list object is kept; later calls clear that list and copy into it.
     */
    public void setSelectPostInView(List<PostLevelBean> receivePostLevelDatas) {
        if (mPostLevelBeanList != null) {
            mPostLevelBeanList.clear();
            mPostLevelBeanList.addAll(receivePostLevelDatas);
        } else {
            mPostLevelBeanList = receivePostLevelDatas;
        }
        if (mPostLevelBeanList != null && mPostLevelBeanList.size() > 0) {
            StringBuilder selectPostBuilder = new StringBuilder();
            // The separator is appended after every name but the last, so the names x, y and z are
            // shown as x、y、z.
            for (int i = 0; i < mPostLevelBeanList.size(); i++) {
                if (i == mPostLevelBeanList.size() - 1) {
                    selectPostBuilder.append(mPostLevelBeanList.get(i).sortName);
                } else {
                    selectPostBuilder.append(mPostLevelBeanList.get(i).sortName + "、");
                }
            }
            mTvZhiwei.setText(selectPostBuilder.toString());
            // Only sizes 1 to 3 are mapped. Slot 0 goes to jobFunction, slot 1 to jobFunction1 and
            // slot 2 to jobFunction2, and the unused slots are nulled. For example, two posts with
            // ids a and b give jobFunction a, jobFunction1 b and jobFunction2 null. A longer list
            // leaves all three fields as they were.
            if (mPostLevelBeanList.size() == 3) {
                filterModel.jobFunction = mPostLevelBeanList.get(0).sortId;
                filterModel.jobFunction1 = mPostLevelBeanList.get(1).sortId;
                filterModel.jobFunction2 = mPostLevelBeanList.get(2).sortId;
            }
            if (mPostLevelBeanList.size() == 2) {
                filterModel.jobFunction = mPostLevelBeanList.get(0).sortId;
                filterModel.jobFunction1 = mPostLevelBeanList.get(1).sortId;
                filterModel.jobFunction2 = null;
            }
            if (mPostLevelBeanList.size() == 1) {
                filterModel.jobFunction = mPostLevelBeanList.get(0).sortId;
                filterModel.jobFunction1 = null;
                filterModel.jobFunction2 = null;
            }

        } else {
            // An empty or null pick clears the text in the search box and all three function ids.
            etSearch.setText("");
            filterModel.jobFunction = null;
            filterModel.jobFunction1 = null;
            filterModel.jobFunction2 = null;
        }
        // The search is queued whatever was picked, so each post result that gets this far reloads
        // from page 1.
        mLayoutSrl.post(new Runnable() {
            @Override
            public void run() {
                mLayoutSrl.setRefreshing(true);
                searchResume(1);
            }
        });
    }

    /**
     * EventBus handler for the city picker's result, which hands the list to
     * setSelectCityMsgInView.
     */
    @Subscribe
    public void onGetCityListResult(CityListSelectedResultEvent event) {
        try {
            ArrayList<City> selectedCities = event.cityList;
            setSelectCityMsgInView(selectedCities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the chosen cities for the next picker launch, shows the first city's name on tvCity,
     * maps up to three city ids into jobLocation, jobLocation2 and jobLocation3, and runs a page-1
     * search.
     */
    public void setSelectCityMsgInView(ArrayList<City> selectedCities) {
        // This branch passes a null selectedCities to addAll. That call throws, and
        // onGetCityListResult catches the exception, which stops the label update and the search.
        if (mSelectedCities != null) {
            mSelectedCities.clear();
            mSelectedCities.addAll(selectedCities);
        } else {
            mSelectedCities = selectedCities;
        }
        if (selectedCities != null && selectedCities.size() > 0) {
            StringBuilder selectCityBuilder = new StringBuilder();
            for (int i = 0; i < selectedCities.size(); i++) {
                if (i == selectedCities.size() - 1) {
                    selectCityBuilder.append(selectedCities.get(i).getCityName());
                } else {
                    selectCityBuilder.append(selectedCities.get(i).getCityName() + "、");
                }
            }
            // The label shows only the first city. With cities A, B and C it reads A, while all
            // three ids go into the filter.
            tvCity.setText(selectedCities.get(0).getCityName());
            // A list longer than three leaves the three location fields unchanged.
            if (selectedCities.size() == 3) {
                filterModel.jobLocation = selectedCities.get(0).getCityId();
                filterModel.jobLocation2 = selectedCities.get(1).getCityId();
                filterModel.jobLocation3 = selectedCities.get(2).getCityId();
            } else if (selectedCities.size() == 2) {
                filterModel.jobLocation = selectedCities.get(0).getCityId();
                filterModel.jobLocation2 = selectedCities.get(1).getCityId();
                filterModel.jobLocation3 = null;
            } else if (selectedCities.size() == 1) {
                filterModel.jobLocation = selectedCities.get(0).getCityId();
                filterModel.jobLocation2 = null;
                filterModel.jobLocation3 = null;
            }
        } else {
            // An empty pick means a search across all locations. The fixed label is shown and all
            // three ids are cleared, so no location parameter is sent.
            tvCity.setText("全国");
            filterModel.jobLocation = null;
            filterModel.jobLocation2 = null;
            filterModel.jobLocation3 = null;
        }
        mLayoutSrl.post(new Runnable() {
            @Override
            public void run() {
                mLayoutSrl.setRefreshing(true);
                searchResume(1);
            }
        });
    }

    @Override
    protected void initData() {
        // filterModel must arrive as a Serializable extra; setTitle and every later search read it
        // without a null check.
        filterModel = (FilterModel) getIntent().getSerializableExtra("filterModel");
        category = getIntent().getStringExtra("category");
        setTitle(filterModel.keyword, category);
        englishDatas = new ArrayList<>();
        workExpDatas = new ArrayList<>();
        degreeDatas = new ArrayList<>();
        sexDatas = new ArrayList<>();
        ageDatas = new ArrayList<>();
        mProvinceAndCityDatas = new HashMap<>();
        mProvinceDatas = new ArrayList<>();
        mCityDatas = new ArrayList<>();
        // The condition lists are filled before any popup is built, because the popups bind to
        // these same list objects.
        initRequestPopData();
        // The first search uses type 3, which starts at page 1 without the dialog that type 1
        // would show on the first load.
        mLayoutSrl.post(new Runnable() {
            @Override
            public void run() {
                mLayoutSrl.setRefreshing(true);
                searchResume(3);
            }
        });
    }

    @Override
    protected void initListener() {
        mLayoutSrl.setOnRefreshListener(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads from page 1.
        searchResume(1);
    }

    /**
     * Builds the request from filterModel and sends it. Type 1 is a refresh from page 1 and may
     * show the dialog on the first load. Type 2 loads the next page. Type 3 is page 1 with no
     * dialog. Users whose stored companytype is "0" get a toast and no request. With no network,
     * only the refresh indicator is cleared.
     */
    private void searchResume(final int requestType) {
        // The stored company type defaults to 0 when absent, so an account with no stored type is
        // also stopped here.
        String companyType = (String) SpUtil.getInstance().get("companytype", "0");
        if ("0".equals(companyType)) {
            ToastDialog.showToast(this, "您是新注册用户，还不能搜索简历");
            mLayoutSrl.setRefreshing(false);
            return;
        }
        if (Util.checkNet(this)) {
            // Only a load-more gives way to a running request. A refresh or filter change is still
            // sent, and the sequence number below makes the older response be ignored.
            if (isSearching && requestType == 2) {
                return;
            }
            if (requestType == 1 || requestType == 3) {
                mPageNo = 1;
            } else {
                mPageNo++;
            }
            String url = "https://app.jobsearch.example/search/resume";
            isSearching = true;
            // Each request captures its own number, and its callbacks compare it with mSearchSeq.
            // After requests 4 and 5 have both been sent, only the callbacks of request 5 are
            // applied.
            final int searchSeq = ++mSearchSeq;
            HashMap<String, String> params = new HashMap<>();
            // Optional fields are added only when they are non-empty, so clearing a filter simply
            // drops its parameter.
            params.put("currentPage", mPageNo + "");
            if (!TextUtils.isEmpty(filterModel.jobLocation)) {
                params.put("jobLocation", filterModel.jobLocation);
            }
            if (!TextUtils.isEmpty(filterModel.jobLocation2)) {
                params.put("jobLocation2", filterModel.jobLocation2);
            }
            if (!TextUtils.isEmpty(filterModel.jobLocation3)) {
                params.put("jobLocation3", filterModel.jobLocation3);
            }
            // The function parameter names are shifted by one from the field names: jobFunction is
            // sent as jobFunction1, jobFunction1 as jobFunction2, and jobFunction2 as
            // jobFunction3.
            if (!TextUtils.isEmpty(filterModel.jobFunction)) {
                params.put("jobFunction1", filterModel.jobFunction);
            }
            if (!TextUtils.isEmpty(filterModel.jobFunction1)) {
                params.put("jobFunction2", filterModel.jobFunction1);
            }
            if (!TextUtils.isEmpty(filterModel.jobFunction2)) {
                params.put("jobFunction3", filterModel.jobFunction2);
            }
            if (!TextUtils.isEmpty(filterModel.workAge)) {
                params.put("reqWorkYear1", filterModel.workAge);
            }
            if (!TextUtils.isEmpty(filterModel.degree)) {
                params.put("reqDegreeID1", filterModel.degree);
            }
            if (!TextUtils.isEmpty(filterModel.updateTime)) {
                params.put("resumeUpdatedate", filterModel.updateTime);
            }
            if (!TextUtils.isEmpty(filterModel.keyword)) {
                params.put("keyWord", filterModel.keyword);
            }
            // memId is always sent, and it falls back to an empty string when no company user id
            // is stored.
            params.put("memId", (String) SpUtil.getInstance().get("companyuserid", ""));
            if (!TextUtils.isEmpty(filterModel.sex)) {
                params.put("reqSex", filterModel.sex);
            }
            if (!TextUtils.isEmpty(filterModel.EnglishLevel)) {
                params.put("engLevel", filterModel.EnglishLevel);
            }
            if (!TextUtils.isEmpty(filterModel.age1)) {
                params.put("reqAge1", filterModel.age1);
            }
            if (!TextUtils.isEmpty(filterModel.age2)) {
                params.put("reqAge2", filterModel.age2);
            }
            // The dialog appears only for a type 1 search made before the first successful load.
            // Both success and failed dismiss it.
            if (1 == requestType && mIsFirstLoadData) {
                showAlertDialog();
            }
            BaseCallBack baseCallBack = new BaseCallBack() {
                @Override
                public void success(Object data) {
                    // A stale response returns before touching isSearching or the dialog, leaving
                    // both to the newest request.
                    if (searchSeq != mSearchSeq) {
                        return;
                    }
                    isSearching = false;
                    dismissDialog();
                    try {
                        // Page-1 results replace the list. The list is cleared here, after a
                        // response arrives, so a failed refresh keeps the old rows on screen.
                        if (requestType == 1 || requestType == 3) {
                            mLayoutSrl.setRefreshing(false);
                            mDatas.clear();
                            mLoadMoreAdapter.notifyDataSetChanged();
                        }
                        Response<List<SearchResumeModel>> response = (Response<List<SearchResumeModel>>) data;
                        // Codes 500 and 701 only show the server message. The list stays as it was
                        // cleared above, and the bottom text is not updated.
                        if (response.code.equals("500")) {
                            ToastDialog.showToast(mContext, response.getMsg());
                        } else if (response.code.equals("701")) {
                            ToastDialog.showToast(mContext, response.getMsg());
                        } else {
                            List<SearchResumeModel> searchResumeModels = response.getData();
                            if (searchResumeModels != null) {
                                mDatas.addAll(searchResumeModels);
                                // A page with fewer than 10 rows marks the end, so the wrapper
                                // shows the end view instead of asking for more. For example, 7
                                // rows ends loading, while exactly 10 rows leaves it open and the
                                // next scroll to the bottom requests page 2.
                                if (searchResumeModels.size() < 10) {
                                    mLoadMoreAdapter.setLoadEnd(true);
                                } else {
                                    mLoadMoreAdapter.setLoadEnd(false);
                                }
                                mLoadMoreAdapter.notifyDataSetChanged();
                                // This is cleared only when a list arrives, and clearing it also
                                // unlocks load-more.
                                mIsFirstLoadData = false;
                            }
                            // This runs even when the data list is null, so the bottom text
                            // matches whatever rows mDatas now holds.
                            updateBottomView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissDialog();
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                    }
                }

                @Override
                public void failed(Object data) {
                    if (searchSeq != mSearchSeq) {
                        return;
                    }
                    // A failure stops the spinner and marks the load end, so no more pages are
                    // requested until a later response with 10 rows sets the end flag back to
                    // false.
                    mLayoutSrl.setRefreshing(false);
                    mLoadMoreAdapter.setLoadEnd();
                    dismissDialog();
                    isSearching = false;
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            };
            ResumeListDao.searchResumeData(1, url, params, baseCallBack);
        } else {
            // With no network nothing is sent and only the spinner is stopped; isSearching and
            // mPageNo keep their values.
            mLayoutSrl.setRefreshing(false);
        }
    }

    /**
     * Sets the message in the load-end view: one text when mDatas is empty and another once it
     * holds rows.
     */
    private void updateBottomView() {
        if (mDatas.isEmpty()) {
            mLoadEndTextView.setText("暂无搜索数据");
        } else {
            mLoadEndTextView.setText("已全部加载完毕");
        }
    }

    private LoadMoreWrapper mLoadMoreAdapter;

    /**
     * The wrapper calls this when the last row is reached. It does nothing when offline or before
     * the first successful load, and otherwise asks searchResume for the next page.
     */
    @Override
    public void onLoadMoreRequested() {
        if (!Util.checkNet(this) || mIsFirstLoadData) {
            return;
        }
        searchResume(2);
    }

    private View generateLoadingView() {
        View view = View.inflate(this, R.layout.common_loading_view, null);
        // A view inflated with a null parent has no layout params, so match-parent width and
        // wrap-content height are set here explicitly.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    private View generateLoadEndView() {
        View view = View.inflate(this, R.layout.common_loading_end_view, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Handles the injected header clicks. It also handles the update-time rows, which register
     * this activity as their click listener in initAndShowTopTabPopupWindow.
     */
    @OnClick({R.id.company_position_filter_work_place, R.id.company_position_filter_update_more, R.id.company_position_filter_workyear
            , R.id.company_position_filter_xueli, R.id.tv_city, R.id.tv_cancel})
    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_city:
                // The intent is built inside the try block, so any exception there is only
                // printed. The selected cities are attached only when there are some.
                try {
                    intent = new Intent(this, CityListActivity.class);
                    if (mSelectedCities != null && mSelectedCities.size() > 0) {
                        intent.putParcelableArrayListExtra("city_tag_select_list", mSelectedCities);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(intent);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.company_position_item:
                // An update-time row: its tag holds a value from CommonArr.resumeUpdatedate_value.
                // All rows are first reset to a white background with black text, and the tapped
                // row is highlighted only if its value differs from the current filter. Tapping
                // the selected value again clears filterModel.updateTime, so the row acts as a
                // toggle.
                final String updateTimeId = (String) ((TextView) view).getTag();
                for (int i = 0; i < mUpdateTimeContainer.getChildCount(); i++) {
                    if (mUpdateTimeContainer.getChildAt(i) instanceof TextView) {
                        TextView textView = (TextView) mUpdateTimeContainer.getChildAt(i);
                        textView.setBackgroundColor(Color.WHITE);
                        textView.setTextColor(UIUtils.getColor(R.color.new_common_font_black_color));
                    }
                }
                if (!updateTimeId.equals(filterModel.updateTime)) {
                    view.setBackgroundColor(UIUtils.getColor(R.color.bg_white_f3));
                    filterModel.updateTime = updateTimeId;
                } else {
                    filterModel.updateTime = null;
                }
                // The singleton receives the tapped value even when the filter was just cleared.
                SearchFilterConditionBean.getInstance().setResumeUpdateTime(updateTimeId);
                // The popup is showing at this point, so this call dismisses it and restores the
                // tab colors and the list alpha.
                initAndShowTopTabPopupWindow();
                mLayoutSrl.post(new Runnable() {
                    @Override
                    public void run() {
                        mLayoutSrl.setRefreshing(true);
                        searchResume(3);
                    }
                });
                break;
            case R.id.company_position_filter_work_place:
                // The post tab opens the post picker with the current picks. The result comes back
                // through onGetSelectPostLevelResult.
                intent = new Intent(this, SelectePostActivity.class);
                intent.putParcelableArrayListExtra("selected_post_level_datas", (ArrayList<? extends Parcelable>) mPostLevelBeanList);
                intent.putExtra("can_select_child_post", true);
                startActivity(intent);
                break;
            case R.id.company_position_filter_workyear:
                initAndShowWorkYearPop(workExpDatas);
                break;
            case R.id.company_position_filter_xueli:
                initAndShowDegreePop(degreeDatas);
                break;
            case R.id.company_position_filter_update_more:
                // The more tab opens the combined popup with the age, degree, work-experience,
                // English and sex conditions.
                initRequestPopup();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the work-year list popup once, bound to the list passed on that first call, and after
     * that toggles it. A tap while it is shown dismisses it. Otherwise it is shown under mDivider
     * with the window dimmed to 0.8 and the work-year tab highlighted.
     */
    private void initAndShowWorkYearPop(final List<CommonResumeFilterBean> list) {
        if (workPopupWindowUtil == null) {
            workPopupWindowUtil = new PopupWindowUtil(mContext, R.layout.layout_fragmen_find_title);
            ListView listview = workPopupWindowUtil.getView().findViewById(R.id.list_view);
            listview.setAdapter(new PopAdapter(list));
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    workPopupWindowUtil.dismiss();
                    filterModel.workAge = list.get(position).id;
                    list.get(position).setSelected(true);
                    tvWork.setText(list.get(position).value);
                    setPopListColor(workExpDatas, position);
                    mLayoutSrl.post(new Runnable() {
                        @Override
                        public void run() {
                            mLayoutSrl.setRefreshing(true);
                            searchResume(1);
                        }
                    });
                }
            });
            workPopupWindowUtil.setAnimation(R.style.popupAnimation);
        }
        if (workPopupWindowUtil.isShowing()) {
            workPopupWindowUtil.dismiss();
        } else {
            workPopupWindowUtil.showAsDropDown(mDivider, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            setWindowAlphaBackGround(0.8f);
            // The dismiss listener sets the window alpha back to 1, however the popup is closed.
            workPopupWindowUtil.setOnPopupWindowListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlphaBackGround(1.0f);
                }
            });
            initPopupColor(1);
        }
    }

    /**
     * Follows the same build-once and toggle pattern as the work-year popup, but writes
     * filterModel.degree and the degree tab and highlights it with color index 2.
     */
    private void initAndShowDegreePop(final List<CommonResumeFilterBean> list) {
        if (degreePopupWindowUtil == null) {
            degreePopupWindowUtil = new PopupWindowUtil(mContext, R.layout.layout_fragmen_find_title);
            ListView listview = degreePopupWindowUtil.getView().findViewById(R.id.list_view);
            listview.setAdapter(new PopAdapter(list));
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    degreePopupWindowUtil.dismiss();
                    filterModel.degree = list.get(position).id;
                    list.get(position).setSelected(true);
                    mTvXueli.setText(list.get(position).value);
                    setPopListColor(degreeDatas, position);
                    mLayoutSrl.post(new Runnable() {
                        @Override
                        public void run() {
                            mLayoutSrl.setRefreshing(true);
                            searchResume(1);
                        }
                    });
                }
            });
            degreePopupWindowUtil.setAnimation(R.style.popupAnimation);
        }
        if (degreePopupWindowUtil.isShowing()) {
            degreePopupWindowUtil.dismiss();
        } else {
            degreePopupWindowUtil.showAsDropDown(mDivider, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            setWindowAlphaBackGround(0.8f);
            degreePopupWindowUtil.setOnPopupWindowListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlphaBackGround(1.0f);
                }
            });
            initPopupColor(2);
        }
    }

    /**
     * 设置窗口透明度
     *
     * @param alpha 透明度
     */
    private void setWindowAlphaBackGround(float alpha) {
        // Changes the alpha of the whole activity window through its attributes, unlike
        // setWindowAlpha, which only fades the refresh layout.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }

    /**
     * Clears isSelected on every entry except the given position. The entry at that position keeps
     * whatever flag the caller set on it.
     */
    private void setPopListColor(List<CommonResumeFilterBean> list, int selectPoision) {
        for (int i = 0; i < list.size(); i++) {
            if (i != selectPoision) {
                list.get(i).isSelected = false;
            }
        }
    }

    /**
     * Colors the four header tabs. 0 highlights the post tab, 1 the work-year tab, 2 the degree
     * tab and 3 the more tab, with the others in black. -1 calls updateTextColor and sets the list
     * alpha back to 1. Any other value changes nothing.
     */
    private void initPopupColor(int num) {
        if (num == 0) {
            mTvMore.setTextColor(getResources().getColor(R.color.text_black));
            tvWork.setTextColor(getResources().getColor(R.color.text_black));
            mTvXueli.setTextColor(getResources().getColor(R.color.text_black));
            mTvZhiwei.setTextColor(getResources().getColor(R.color.new_topic_color));
        }
        if (num == 1) {
            mTvMore.setTextColor(getResources().getColor(R.color.text_black));
            tvWork.setTextColor(getResources().getColor(R.color.new_topic_color));
            mTvXueli.setTextColor(getResources().getColor(R.color.text_black));
            mTvZhiwei.setTextColor(getResources().getColor(R.color.text_black));
        }
        if (num == 2) {
            mTvZhiwei.setTextColor(getResources().getColor(R.color.text_black));
            mTvMore.setTextColor(getResources().getColor(R.color.text_black));
            tvWork.setTextColor(getResources().getColor(R.color.text_black));
            mTvXueli.setTextColor(getResources().getColor(R.color.new_topic_color));
        }
        if (num == 3) {
            mTvZhiwei.setTextColor(getResources().getColor(R.color.text_black));
            mTvMore.setTextColor(getResources().getColor(R.color.new_topic_color));
            tvWork.setTextColor(getResources().getColor(R.color.text_black));
            mTvXueli.setTextColor(getResources().getColor(R.color.text_black));
        }
        if (num == -1) {
            updateTextColor();
            setWindowAlpha(1);
        }
    }

    private void updateTextColor() {
        if (filterModel != null) {
            if (filterModel.updateTime != null) {
            }
            if (filterModel.jobLocation != null) {
            }
            if (filterModel.sex != null || filterModel.degree != null || filterModel.workAge != null ||
                    filterModel.age1 != null || filterModel.age2 != null || filterModel.EnglishLevel != null) {
                if (filterModel.age1 != null || filterModel.age2 != null) {
                    if (18 != Integer.parseInt(filterModel.age1) || 60 == Integer.parseInt(filterModel.age2)) {
                    } else {
                    }
                }
            }
        }
    }

    /**
     * Builds the condition popup once, with the age range bar, four single-choice tag grids bound
     * to the shared lists, and the confirm button. Each call then shows it below mDivider and
     * highlights the more tab. If it is already showing, it is dismissed and shown again.
     */
    private void initRequestPopup() {
        if (popupWindowUtilRequest == null) {
            popupWindowUtilRequest = new PopupWindowUtil(this, R.layout.activity_pop_request);
            popupWindowUtilRequest.setAnimation(R.style.popupAnimation);
            mTvEnglishTitle = popupWindowUtilRequest.getView().findViewById(R.id.tv_english_level);
            mTvEnglishTitle.setVisibility(View.VISIBLE);
            mRbPwAge = popupWindowUtilRequest.getView().findViewById(R.id.rb_pop_age);
            mTvPwAgeMin = popupWindowUtilRequest.getView().findViewById(R.id.tv_pop_age_min);
            mTvPwAgeMax = popupWindowUtilRequest.getView().findViewById(R.id.tv_pop_age_max);
            final TextView tvAgeDesc = popupWindowUtilRequest.getView().findViewById(R.id.tv_age_desc);
            // 43 ticks give thumb indexes 0 to 42, and adding 18 maps them to ages 18 to 60.
            // Thumbs at indexes 2 and 12 store age1 as 20 and age2 as 30.
            mRbPwAge.setTickCount(43);
            mRbPwAge.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                @Override
                public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                    tvAgeDesc.setText("(" + (18 + leftThumbIndex) + "岁-" + (18 + rightThumbIndex) + "岁)");
                    filterModel.age1 = "" + (18 + leftThumbIndex);
                    filterModel.age2 = "" + (18 + rightThumbIndex);
                }
            });
            mPwDegreeGrildview = popupWindowUtilRequest.getView().findViewById(R.id.gv_pop_degree);
            mDegreeAdapter = new ResumeFilterConditionTagAdapter(degreeDatas);
            mPwDegreeGrildview.setAdapter(mDegreeAdapter);
            mPwDegreeGrildview.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    for (CommonResumeFilterBean degreeData : degreeDatas) {
                        degreeData.isSelected = false;
                    }
                    if (degreeDatas.get(position).id.equals(filterModel.degree)) {
                        degreeDatas.get(position).isSelected = false;
                        filterModel.degree = null;
                    } else {
                        degreeDatas.get(position).isSelected = true;
                        filterModel.degree = degreeDatas.get(position).id;
                    }
                    mDegreeAdapter.notifyDataChanged();
                    return true;
                }
            });
            mPwWorkExpGrildview = popupWindowUtilRequest.getView().findViewById(R.id.gv_pop_work_exp);
            mWorkExpAdapter = new ResumeFilterConditionTagAdapter(workExpDatas);
            mPwWorkExpGrildview.setAdapter(mWorkExpAdapter);
            mPwWorkExpGrildview.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    for (CommonResumeFilterBean workExpData : workExpDatas) {
                        workExpData.isSelected = false;
                    }
                    if (workExpDatas.get(position).id.equals(filterModel.workAge)) {
                        workExpDatas.get(position).isSelected = false;
                        filterModel.workAge = null;
                    } else {
                        workExpDatas.get(position).isSelected = true;
                        filterModel.workAge = workExpDatas.get(position).id;
                    }
                    mWorkExpAdapter.notifyDataChanged();
                    return true;
                }
            });
            mPwEnglishGrildview = popupWindowUtilRequest.getView().findViewById(R.id.gv_pop_english);
            mPwEnglishGrildview.setVisibility(View.VISIBLE);
            mEnglishAdapter = new ResumeFilterConditionTagAdapter(englishDatas);
            mPwEnglishGrildview.setAdapter(mEnglishAdapter);
            mPwEnglishGrildview.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    for (CommonResumeFilterBean englishData : englishDatas) {
                        englishData.isSelected = false;
                    }
                    if (englishDatas.get(position).id.equals(filterModel.EnglishLevel)) {
                        englishDatas.get(position).isSelected = false;
                        filterModel.EnglishLevel = null;
                    } else {
                        englishDatas.get(position).isSelected = true;
                        filterModel.EnglishLevel = englishDatas.get(position).id;
                    }
                    mEnglishAdapter.notifyDataChanged();
                    return true;
                }
            });
            mPwSexGrildview = popupWindowUtilRequest.getView().findViewById(R.id.gv_pop_sex);
            mSexAdapter = new ResumeFilterConditionTagAdapter(sexDatas);
            mPwSexGrildview.setAdapter(mSexAdapter);
            mPwSexGrildview.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    for (CommonResumeFilterBean sexData : sexDatas) {
                        sexData.isSelected = false;
                    }
                    if (sexDatas.get(position).id.equals(filterModel.sex)) {
                        sexDatas.get(position).isSelected = false;
                        filterModel.sex = null;
                    } else {
                        sexDatas.get(position).isSelected = true;
                        filterModel.sex = sexDatas.get(position).id;
                    }
                    mSexAdapter.notifyDataChanged();
                    return true;
                }
            });
            popupWindowUtilRequest.getView().findViewById(R.id.tv_sub_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowUtilRequest.dismiss();
                    mLayoutSrl.post(new Runnable() {
                        @Override
                        public void run() {
                            mLayoutSrl.setRefreshing(true);
                            searchResume(3);
                        }
                    });
                }
            });
        }
        if (popupWindowUtilRequest.isShowing()) {
            popupWindowUtilRequest.dismiss();
        }
        // Below Android 7.0 the popup drops down from mDivider at full height. From 7.0 on, its
        // top is placed at the divider's bottom edge in screen coordinates; a divider at y 200
        // with height 1 puts the popup at 201.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindowUtilRequest.showAsDropDown(mDivider, 0
                    , 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            int[] positions = new int[2];
            mDivider.getLocationOnScreen(positions);
            int y = positions[1];
            popupWindowUtilRequest.showAtLocation2(mDivider, Gravity.NO_GRAVITY, 0, y + mDivider.getHeight());
        }
        // Closing the popup restores the tab colors through initPopupColor(-1).
        popupWindowUtilRequest.setOnPopupWindowListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initPopupColor(-1);
            }
        });
        initPopupColor(3);
    }

    /**
     * Reads provinces and cities off the main thread until one read succeeds. An empty or missing
     * table triggers Util.syncSaveCityAndHotCity, followed by a second read if that call reports
     * success. A null result leaves cityLoadFinish false, so the next call tries again.
     */
    private void loadCityListFromDB() {
        if (!cityLoadFinish) {
            new AsyncTask<Void, Void, Map<City, List<City>>>() {
                @Override
                protected Map<City, List<City>> doInBackground(Void... params) {
                    Map<City, List<City>> dataMap = DbUtil.getAllProvincesAndCities();
                    if (dataMap == null || (dataMap != null && dataMap.size() == 0)) {
                        boolean isFinish = Util.syncSaveCityAndHotCity();
                        if (isFinish) {
                            dataMap = DbUtil.getAllProvincesAndCities();
                        }
                    }
                    return dataMap;
                }

                @Override
                protected void onPostExecute(Map<City, List<City>> data) {
                    super.onPostExecute(data);
                    // onPostExecute runs on the main thread, so the shared map and lists are
                    // refilled here before the place lists are built.
                    if (data != null) {
                        // The flag is set before the lists are built, because initPlacePopData
                        // returns early while it is still false.
                        cityLoadFinish = true;
                        mProvinceAndCityDatas.clear();
                        mProvinceAndCityDatas.putAll(data);
                        mProvinceDatas.clear();
                        mProvinceDatas.addAll(CompanyResumeFragment.mapKey2List(mProvinceAndCityDatas));
                        if (mProvinceDatas.size() > 0) {
                            // The city column starts out with the first province's cities.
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
     * Builds the province and city columns once the data has loaded. It returns early if either
     * list is null or the load has not finished. When both state views exist, the loading view is
     * hidden and the content is shown.
     */
    private void initPlacePopData() {
        if (mProvinceDatas == null || mCityDatas == null || !cityLoadFinish) {
            return;
        }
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

    /**
     * Rebuilds the right-hand city column from mCityDatas. A city is marked checked and colored
     * only when its id equals filterModel.jobLocation, so the highlight follows the filter rather
     * than the taps.
     */
    private void inflateCityData() {
        mPlaceCityContainer.removeAllViews();
        for (City cityData : mCityDatas) {
            final TextView view = (TextView) View.inflate(mContext, R.layout.city_item_layout, null);
            view.setText(cityData.getCityName());
            view.setTag(cityData);
            mPlaceCityContainer.addView(view);
            if (SearchFilterConditionBean.getInstance().getSelectedCities() == null) {
                SearchFilterConditionBean.getInstance().setSelectedCities(new ArrayList<City>());
            }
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
                    // Tapping the current city clears jobLocation, and tapping any other city
                    // replaces it. In both cases the popup closes and a type 3 search is queued.
                    City city = (City) v.getTag();
                    resetViewStyle(false);
                    if (filterModel.jobLocation != null && filterModel.jobLocation.equals(city.getCityId())) {
                        filterModel.jobLocation = null;
                        ((TextView) v).setTextColor(UIUtils.getColor(R.color.new_common_font_black_color));
                    } else {
                        filterModel.jobLocation = city.getCityId();
                        ((TextView) v).setTextColor(UIUtils.getColor(R.color.new_topic_color));
                    }
                    popupWindowUtilPlace.dismiss();
                    mLayoutSrl.post(new Runnable() {
                        @Override
                        public void run() {
                            mLayoutSrl.setRefreshing(true);
                            searchResume(3);
                        }
                    });
                }
            });
        }
    }

    /**
     * Appends one row per province to the left column. Row 0 starts highlighted, matching the
     * first province's cities that loadCityListFromDB puts in mCityDatas.
     */
    private void inflateProvinceData() {
        for (int i = 0; i < mProvinceDatas.size(); i++) {
            City provinceData = mProvinceDatas.get(i);
            final TextView view = (TextView) View.inflate(mContext, R.layout.city_item_layout, null);
            view.setText(provinceData.getCityName());
            if (i == 0) {
                view.setBackgroundColor(UIUtils.getColor(R.color.bg_white_f3));
                view.setTextColor(UIUtils.getColor(R.color.new_topic_color));
            }
            mPlaceProvinceContainer.addView(view);
            view.setTag(provinceData);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a province resets every province row, replaces mCityDatas with that
                    // province's cities, highlights the tapped row, and rebuilds the city column.
                    resetViewStyle(true);
                    City city = (City) v.getTag();
                    mCityDatas.clear();
                    mCityDatas.addAll(mProvinceAndCityDatas.get(city));
                    v.setBackgroundColor(UIUtils.getColor(R.color.bg_white_f3));
                    ((TextView) v).setTextColor(UIUtils.getColor(R.color.new_topic_color));
                    inflateCityData();

                }
            });
        }
    }

    /**
     * Resets the styling of one column. true sets every province row to a white background with
     * black text; false only sets black text on the city rows. Every child is cast to TextView.
     */
    private void resetViewStyle(boolean province) {
        if (province) {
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

    /**
     * Copies the condition lists from the SearchFilterConditionBean singleton, and a null source
     * list leaves the local list empty. It is called from initData on the lists that initData has
     * just created, so each list starts empty.
     */
    private void initRequestPopData() {
        SearchFilterConditionBean instance = SearchFilterConditionBean.getInstance();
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

    /**
     * Builds the update-time popup once. Going from the last index down to 0, each label is
     * inserted at position 0, so the rows end up in array order. Each row carries its value as a
     * tag and uses this activity as its click listener. Every call then toggles the popup, dimming
     * the list to 0.5 while it is shown.
     */
    private void initAndShowTopTabPopupWindow() {
        if (updateTimePopupWindowUtil == null) {
            updateTimePopupWindowUtil = new PopupWindowUtil(mContext, R.layout.pop_update_time);
            updateTimePopupWindowUtil.setAnimation(R.style.popupAnimation);
            mUpdateTimeContainer = updateTimePopupWindowUtil.getView().findViewById(R.id.company_pop_update_time);
            for (int i = CommonArr.resumeUpdatedate.length - 1; i >= 0; i--) {
                TextView view = (TextView) View.inflate(mContext, R.layout.city_item_layout, null);
                view.setText(CommonArr.resumeUpdatedate[i]);
                view.setTag(CommonArr.resumeUpdatedate_value[i]);
                mUpdateTimeContainer.addView(view, 0);
                view.setOnClickListener(this);
            }
        }
        if (updateTimePopupWindowUtil.isShowing()) {
            initPopupColor(-1);
            updateTimePopupWindowUtil.dismiss();
            setWindowAlpha(1.0f);
        } else {
            initPopupColor(3);
            updateTimePopupWindowUtil.showAsDropDown(mDivider, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            setWindowAlpha(0.5f);
            updateTimePopupWindowUtil.setOnPopupWindowListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                    initPopupColor(-1);
                }
            });
        }
    }

    /**
     * Fades only the refresh layout, leaving the header and the window itself unchanged.
     */
    private void setWindowAlpha(float alpha) {
        mLayoutSrl.setAlpha(alpha);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Opens the preview for the tapped row and sends its resID as a string, together with way
        // set to search.
        Intent intent = new Intent(mContext, PreviewResumeActivity.class);
        intent.putExtra("way", "search");
        intent.putExtra("resId", "" + mDatas.get(position).resID);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    /**
     * Builds the place popup once, shows it with the same version split as the condition popup,
     * and then starts the city load. The province and city columns are filled when that load
     * finishes.
     */
    private void initAndShowPlacePop() {
        if (popupWindowUtilPlace == null) {
            popupWindowUtilPlace = new PopupWindowUtil(mContext, R.layout.activity_pop_place);
            popupWindowUtilPlace.setAnimation(R.style.popupAnimation);
            mPlaceProvinceContainer = popupWindowUtilPlace.getView().findViewById(R.id.company_pop_place_left);
            mPlaceCityContainer = popupWindowUtilPlace.getView().findViewById(R.id.company_pop_place_right);
            mPlaceLoadingView = popupWindowUtilPlace.getView().findViewById(R.id.layout_loading_id);
            mPlaceContentView = popupWindowUtilPlace.getView().findViewById(R.id.ll_city_content);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindowUtilPlace.showAsDropDown(mDivider, 0
                    , 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            int[] positions = new int[2];
            mDivider.getLocationOnScreen(positions);
            int y = positions[1];
            popupWindowUtilPlace.showAtLocation2(mDivider, Gravity.NO_GRAVITY, 0, y + mDivider.getHeight());
        }
        popupWindowUtilPlace.setOnPopupWindowListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initPopupColor(-1);
            }
        });
        loadCityListFromDB();
    }

    /**
     * Row adapter for the drop-down filter lists. Each row shows the entry's value on a light gray
     * background when isSelected is set and on white otherwise, and getItemId returns the
     * position.
     */
    private class PopAdapter extends BaseAdapter {

        private List<CommonResumeFilterBean> list;

        public PopAdapter(List<CommonResumeFilterBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, and the view passed in is not reused.
            View layout = View.inflate(mContext, R.layout.item_find_fragmen_title, null);
            TextView textView = layout.findViewById(R.id.item_text);
            textView.setText(list.get(position).value);
            if (list.get(position).isSelected) {
                layout.setBackgroundColor(getResources().getColor(R.color.lightgray));
            } else {
                layout.setBackgroundColor(getResources().getColor(R.color.white));
            }
            return layout;
        }
    }
}
