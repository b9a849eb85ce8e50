/*
 * Hosts the job search screen: a top bar with a search box, a search-mode label that opens a popup
 * picker, and two fragments stacked in layout_content, the search page and the result list,
 * switched by show and hide rather than replace. A search starts from the keyboard's search
 * action, the search button, or goToSearch called from other code. Each of these paths reads the
 * keyword, saves a SearchRecord through DbUtil and shows the result list, which receives this
 * activity through upDateDatas. mSelectType, mKeyword and the selected job functions and cities
 * are shared state that is read when a record is built. initData must run before the mode label is
 * tapped or setSearchCondition runs, because both depend on what it builds.
 */
package pjob.net.search.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.base.BaseActivity;
import pjob.net.base.BaseFragment;
import pjob.net.db.greendao.City;
import pjob.net.db.greendao.SearchRecord;
import pjob.net.search.adapter.SearchJobModeAdapter;
import pjob.net.search.model.PostLevelBean;
import pjob.net.utils.DbUtil;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.StringUtils;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

public class SearchJobActivity extends BaseActivity {
    @InjectView(R.id.top_background)
    View mTopBackground;
    @InjectView(R.id.top_bar_back)
    ImageView mTopBarBack;
    @InjectView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @InjectView(R.id.tv_search)
    TextView mTvSearch;
    @InjectView(R.id.tv_city)
    TextView mTvCity;
    @InjectView(R.id.et_top_search)
    EditText mEtTopSearch;
    @InjectView(R.id.iv_cancel_text)
    ImageView mCancelSearchtext;
    @InjectView(R.id.search_job_rl_container)
    RelativeLayout mRlSearchJobContainer;

    /**
     * Both fragments are created or recovered in initUI and are cast to their concrete classes
     * elsewhere, so they must keep those types.
     */
    BaseFragment mSearchPageFragment;
    BaseFragment mResultListFragment;
    FragmentManager mFragmentContent;

    public String mKeyword;
    FragmentTransaction transaction;
    private List<String> mSearchModeData;//搜索类型
    private ListView mSearchModeListView;

    private String cityId = "0";//搜索的城市id
    private String cityName = "全国";//全国
    /**
     * Internal type code, not the popup position: position 0 maps to 2, position 1 to 0 and
     * position 2 to 1. The default of 2 matches the first label, which initUI shows.
     */
    public int mSelectType = 2;//搜索类型
    /**
     * Stays -1 until goToSearch receives a non-empty keyword, then holds that call's selectType.
     */
    public int searchRecordType = -1; //搜索记录的类型
    private PopupWindow popupWindow;
    /**
     * Read by insertSearchRecode; only the first three entries of each list go into a record.
     */
    public List<City> selectedCities;
    public List<PostLevelBean> selectedPostLevelDatas;

    @Override
    protected void initView() {
        setContentView(R.layout.layout_search_activity);
        ButterKnife.inject(this);
        // The top background is shown only on API 19 (KitKat) and later.
        mTopBackground.setVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? View.GONE
                : View.VISIBLE);
        initUI();
    }

    /***
     * 初始化界面元素
     */
    private void initUI() {
        mTopBarBack.setVisibility(View.VISIBLE);
        mTvCity.setVisibility(View.VISIBLE);
        mEtTopSearch.setVisibility(View.VISIBLE);
        KeyBoardTool.ShowKeyboard(mEtTopSearch);
        //初始化fragment
        mFragmentContent = getSupportFragmentManager();
        transaction = mFragmentContent.beginTransaction();
        // Looking fragments up by their class-name tag reuses instances the FragmentManager
        // restored after the activity was recreated, so a second copy is not added on top of them.
        mSearchPageFragment = (BaseFragment) mFragmentContent.findFragmentByTag(SearchPageFragment.class.getSimpleName());
        if (mSearchPageFragment == null) {
            mSearchPageFragment = new SearchPageFragment();
            transaction.add(R.id.layout_content, mSearchPageFragment, SearchPageFragment.class.getSimpleName());
        }
        mResultListFragment = (BaseFragment) mFragmentContent.findFragmentByTag(SearchResultListFragment.class.getSimpleName());
        if (mResultListFragment == null) {
            mResultListFragment = new SearchResultListFragment();
            transaction.add(R.id.layout_content, mResultListFragment, SearchResultListFragment.class.getSimpleName());
        }
        // Both fragments share one container: the search page starts visible and the result list
        // hidden.
        transaction.show(mSearchPageFragment).hide(mResultListFragment).commit();
        mTvCity.setText(UIUtils.getString(R.string.search_job_type1));
    }

    @Override
    protected void initListener() {
        mEtTopSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 键盘上的搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardTool.HideKeyboard(mEtTopSearch);
                    mKeyword = mEtTopSearch.getText().toString().trim();
                    if (!Util.StringisNull(mKeyword)) {
                        showResultListFragment();
                        insertSearchRecode(-1);
                    } else {
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.key_word));
                    }
                    // Returning true consumes the search action; other actions fall through to
                    // default handling.
                    return true;
                }
                return false;
            }
        });
        mEtTopSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while Util.StringisNull does not treat the text as
                // empty.
                if (!Util.StringisNull(s.toString())) {
                    mCancelSearchtext.setVisibility(View.VISIBLE);
                } else {
                    mCancelSearchtext.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.top_bar_back, R.id.tv_search, R.id.tv_city, R.id.iv_cancel_text, R.id.et_top_search})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.top_bar_back:
                sethideKeyboard();
                finish();
                break;
            case R.id.tv_city://切换搜索类型
                showSearchMode(mRlSearchJobContainer);
                break;
            case R.id.tv_search://发起搜索
                KeyBoardTool.HideKeyboard(mEtTopSearch);
                mKeyword = mEtTopSearch.getText().toString().trim();
                if (!Util.StringisNull(mKeyword)) {
                    showResultListFragment();
                    insertSearchRecode(-1);
                } else {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.key_word));
                }
                break;
            case R.id.iv_cancel_text: //清空搜索文本
                mEtTopSearch.setText("");
                break;
            case R.id.et_top_search: //点击重新显示搜索记录列表
                // commitAllowingStateLoss lets this run even after the state has been saved,
                // though the change is lost if the activity is then restored.
                getSupportFragmentManager().beginTransaction().show(mSearchPageFragment).hide(mResultListFragment).commitAllowingStateLoss();
                break;
        }
    }

    @Override
    protected void initData() {
        mSearchModeData = new ArrayList<String>();
        mSearchModeData.add(UIUtils.getString(R.string.search_job_type1));
        mSearchModeData.add(UIUtils.getString(R.string.search_job_type2));
        mSearchModeData.add(UIUtils.getString(R.string.search_job_type3));
        // The popup's list is inflated once here and reused by showSearchMode.
        mSearchModeListView = (ListView) View.inflate(mContext, R.layout.search_ll_search_job_mode, null);
        SearchJobModeAdapter searchModeAdapter = new SearchJobModeAdapter(mContext, R.layout.search_job_mode_text_view, mSearchModeData, new SearchJobModeAdapter.OnSearchModeClickListener() {

            @Override
            public void click(int position) {
                // Acts only when the popup exists. It closes the popup, shows the chosen label and
                // converts the position to the type code; for example, tapping the second entry
                // (position 1) sets mSelectType to 0.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    mTvCity.setText(mSearchModeData.get(position));
                    if (position == 0) {
                        mSelectType = 2;
                    } else if (position == 1) {
                        mSelectType = 0;
                    } else {
                        mSelectType = 1;
                    }
                }
            }
        });
        mSearchModeListView.setAdapter(searchModeAdapter);
    }

    /***
     * 隐藏输入法键盘
     */
    public void sethideKeyboard() {
        KeyBoardTool.HideKeyboard(mEtTopSearch);
    }

    /***
     * 添加搜索记录
     */
    private void insertSearchRecode(int type) {
        SearchRecord mSearchRecord = new SearchRecord();
        // A type of -1 means the current mSelectType is used; goToSearch passes an explicit type
        // instead.
        if (type != -1) {
            mSearchRecord.setType(type);
        } else {
            mSearchRecord.setType(mSelectType);
        }
        mSearchRecord.setKeyword(mKeyword);
        // The first three job functions and cities each fill their numbered slot. Null entries are
        // skipped and leave that slot unset, and entries after the third are dropped; for two
        // cities [A, B], only locations 1 and 2 are set.
        if (selectedPostLevelDatas != null) {
            if (selectedPostLevelDatas.size() > 0 && selectedPostLevelDatas.get(0) != null) {
                mSearchRecord.setJobFunction1(selectedPostLevelDatas.get(0).sortId);
                mSearchRecord.setJobFunctionName1(selectedPostLevelDatas.get(0).sortName);
            }
            if (selectedPostLevelDatas.size() > 1 && selectedPostLevelDatas.get(1) != null) {
                mSearchRecord.setJobFunction2(selectedPostLevelDatas.get(1).sortId);
                mSearchRecord.setJobFunctionName2(selectedPostLevelDatas.get(1).sortName);
            }
            if (selectedPostLevelDatas.size() > 2 && selectedPostLevelDatas.get(2) != null) {
                mSearchRecord.setJobFunction3(selectedPostLevelDatas.get(2).sortId);
                mSearchRecord.setJobFunctionName3(selectedPostLevelDatas.get(2).sortName);
            }
        }
        if (selectedCities != null) {
            if (selectedCities.size() > 0 && selectedCities.get(0) != null) {
                mSearchRecord.setJobLocation1(selectedCities.get(0).getCityId());
                mSearchRecord.setJobLocationName1(selectedCities.get(0).getCityName());
            }
            if (selectedCities.size() > 1 && selectedCities.get(1) != null) {
                mSearchRecord.setJobLocation2(selectedCities.get(1).getCityId());
                mSearchRecord.setJobLocationName2(selectedCities.get(1).getCityName());
            }
            if (selectedCities.size() > 2 && selectedCities.get(2) != null) {
                mSearchRecord.setJobLocation3(selectedCities.get(2).getCityId());
                mSearchRecord.setJobLocationName3(selectedCities.get(2).getCityName());
            }
        }
        DbUtil.addSearchRecode(mSearchRecord);
    }

    /****
     * 显示列表fragment
     */
    public void showResultListFragment() {
        // The transaction is only queued, so upDateDatas runs before the result fragment is
        // actually shown.
        getSupportFragmentManager()
                .beginTransaction().show(mResultListFragment).hide(mSearchPageFragment).commitAllowingStateLoss();
        ((SearchResultListFragment) mResultListFragment).upDateDatas(SearchJobActivity.this);
    }

    /**
     * 显示搜索类型
     */
    private void showSearchMode(View v) {
        // The popup is built once and reused. Its width is a quarter of the display width (for
        // example, 270 px on a 1080 px screen), and its height wraps the list.
        if (popupWindow == null) {
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            popupWindow = new PopupWindow(mSearchModeListView, width / 4, height);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // dismiss it. The popup is anchored below the container and shifted 7 dp to the left.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v, -UIUtils.dip2Px(7), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void goToSearch(int selectType, String keyword, List<PostLevelBean> postLevelBeanList, ArrayList<City> selectedCities) {
        try {
            //判断参数都无值时，不发起搜索
            if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(mEtTopSearch.getText().toString().trim()) && (postLevelBeanList == null || (postLevelBeanList != null && postLevelBeanList.size() == 0))) {
                ToastDialog.showToast(mContext, "请输入搜索关键字或者选择职位类别");
                return;
            }
            // The lists must be stored before insertSearchRecode runs, because it reads them.
            setSearchConditions(postLevelBeanList, selectedCities);
            KeyBoardTool.HideKeyboard(mEtTopSearch);
            // With no keyword argument, the typed text and the current mSelectType are recorded.
            // Otherwise the argument's keyword and type are recorded and then pushed to the search
            // box, the mode label and the search page through setSearchCondition.
            if (TextUtils.isEmpty(keyword)) {
                mKeyword = mEtTopSearch.getText().toString().trim();
                insertSearchRecode(-1);
            } else {
                mKeyword = keyword;
                searchRecordType = selectType;
                insertSearchRecode(selectType);
                //设置搜索条件
                setSearchCondition(postLevelBeanList, selectedCities, selectType, keyword);
            }
            showResultListFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置搜索条件
     */
    public void setSearchConditions(List<PostLevelBean> postLevelBeanList, List<City> selectedCities) {
        this.selectedPostLevelDatas = postLevelBeanList;
        this.selectedCities = selectedCities;
    }

    /**
     * 设置搜索框相关view是否显示
     */
    public void setSearchModeViewVisibility(boolean visibility) {
        mTvCity.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置搜索框图标
     */
    public void setSearchEditTextDrawable(boolean visibility) {
        Drawable drawable;
        // setBounds is required because setCompoundDrawables draws with the bounds the drawable
        // already has. Passing true removes the left icon; passing false shows it.
        drawable = getResources().getDrawable(R.drawable.icon_search);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mEtTopSearch.setCompoundDrawables(visibility ? null : drawable, null, null, null);
    }

    /**
     * 修改搜索关键字和搜索类别，同时修改搜索页面和搜索内页面的搜索条件
     */
    public void setSearchCondition(List<PostLevelBean> postLevelBeanList, ArrayList<City> selectedCities, int selectType, String keyword) {
        // An empty keyword clears the box but leaves mKeyword unchanged.
        if (!TextUtils.isEmpty(keyword)) {
            mKeyword = keyword;
            mEtTopSearch.setText(keyword);
            StringUtils.setEditTextSelectPosition(mEtTopSearch, 0);
        } else {
            mEtTopSearch.setText("");
        }
        mSelectType = selectType;
        // Reverses the popup mapping: type 0 shows the second label, 1 the third and 2 the first.
        // Any other value leaves the label unchanged, while mSelectType still takes that value.
        if (mSelectType == 0) {
            mTvCity.setText(mSearchModeData.get(1));
        } else if (mSelectType == 1) {
            mTvCity.setText(mSearchModeData.get(2));
        } else if (mSelectType == 2) {
            mTvCity.setText(mSearchModeData.get(0));
        }
        // Stores the same lists that setSearchConditions stores, then mirrors them into the search
        // page's views.
        selectedPostLevelDatas = postLevelBeanList;
        this.selectedCities = selectedCities;
        ((SearchPageFragment) mSearchPageFragment).setSelectPostInView(postLevelBeanList);
        ((SearchPageFragment) mSearchPageFragment).setSelectCityMsgInView(selectedCities);
    }
}
