/*
 * Shows paged job search results and lets the user narrow them by keyword, city, job category,
 * work years, degree and salary. Each filter change stores its id in a field, resets pageNo and
 * calls refreshData, which goes through loadData to post one request built from all current filter
 * fields. The success callback uses the refresh and load-more flags to decide whether to replace
 * or append searchlists before notifying the adapter. City choice returns through onActivityResult
 * with request code 100, and category choice returns through an EventBus event, so the activity is
 * registered in initView and unregistered in onDestroy. The filter popups keep their chip
 * selection in index fields so reopening them re-highlights the last choice.
 */
package pjob.net.my.user;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.BaseActivity;
import pjob.net.home.fragment.PostDetailActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.http.Response;
import pjob.net.search.adapter.SearchResultListAdapter;
import pjob.net.search.dao.SearchDao;
import pjob.net.search.dao.SelectePostDao;
import pjob.net.search.event.SelectPostLevelResultEvent;
import pjob.net.search.model.PostLevelBean;
import pjob.net.search.model.SearchBean;
import pjob.net.search.view.SelectePostActivity;
import pjob.net.utils.CommonArr;
import pjob.net.utils.LocationUtils;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.view.AutomaticWrapLayout;
import pjob.net.view.CustomListView;
import pjob.net.view.PopupWindowUtil;

/**
 * 职位搜索结果
 */
public class SearchJobResultActivity extends BaseActivity implements CustomListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @InjectView(R.id.top_view)
    View topView;
    @InjectView(R.id.experience_text)
    TextView tvWorkYear;
    @InjectView(R.id.degree_text)
    TextView tvDegree;
    @InjectView(R.id.salary_text)
    TextView tvSalary;
    @InjectView(R.id.rl_no_content)
    RelativeLayout mLayoutNoContent;
    @InjectView(R.id.refreshlist)
    CustomListView mSearchListView;

    @InjectView(R.id.top_background)
    View mTopBackground;

    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;
    /**
     * Only this first category id is sent as jobFunction1; the two further ids are filled from the
     * selected category list but not put into the request.
     */
    private String jobfuncationId;//职位编号
    private String jobfuncationId1;//职位编号1
    private String jobfuncationId2;//职位编号2

    /**
     * Total page count from the last successful response, compared with pageNo to tell the list
     * view no more pages exist.
     */
    private int maxPageCount;
    private String jobLocation = "";
    @InjectView(R.id.tv_city)
    TextView tvCity;
    private String keyWord = "";

    /**
     * One-based page index sent as pageNo; reset to 1 by refresh, a new city, keyword or category
     * and by every filter confirm or reset.
     */
    private int pageNo = 1;
    /**
     * Default work-year id, restored by the work-year reset; degree and salary default to "-1" and
     * are restored to it the same way.
     */
    private String userWorkYearId = "11";
    private String userDegreeId = "-1";
    private String userSalaryId = "-1";
    private SearchBean mSearchBean;
    /**
     * Gate read by refreshData: a reload only starts while this is true, and a successful response
     * sets it false.
     */
    private boolean mIsFirstLoadData = true;
    /**
     * Set by pull-to-refresh and the category confirm/reset; tells the success callback to clear
     * the old rows and is cleared there.
     */
    private boolean mFaltrefresh;
    /**
     * Set by onLoadMore so the success callback appends the next page and ends the list's
     * load-more state.
     */
    private boolean mFaltloaddatas;
    private SearchResultListAdapter adapter;
    /**
     * Backing list shared with the adapter; it is mutated in place so notifyDataSetChanged sees
     * the change.
     */
    private List<SearchBean.SearchResultBean> searchlists = new ArrayList<>();
    /**
     * Category tree fetched by requestData and shown by PosCateAdapter and initWel.
     */
    private List<PostLevelBean> mData = new ArrayList<>();
    private PopupWindowUtil mPopuWindow;
    private ArrayList<ItemBean> salaryAyyay = new ArrayList<>();
    private ArrayList<ItemBean> expArray = new ArrayList<>();
    private ArrayList<ItemBean> degreeArray = new ArrayList<>();
    /**
     * Row of the category list currently highlighted and used by initWel to pick its
     * subcategories.
     */
    private int index = 0;
    /**
     * Highlighted subcategory chip position; -1 highlights none.
     */
    private int cateFlag = -1;
    /**
     * Remembered chip positions for the salary, degree and work-year popups, with -1 meaning
     * nothing is highlighted.
     */
    private int salary_tag = -1;
    private int degree_tag = -1;
    private int work_tag = -1;
    /**
     * Chip layout of the popup opened last by showDropMenu; chip clicks redraw into this layout.
     */
    private AutomaticWrapLayout welLayout;

    @InjectView(R.id.et_search)
    EditText etSearch;
    private LocationUtils mLocationUtils;
    @InjectView(R.id.search_result_position_cate)
    TextView mTvZhiwei;
    /**
     * Categories last chosen on the category screen, sent back there as the preselection when it
     * is opened again.
     */
    private List<PostLevelBean> mPostLevelBeanList;
    /**
     * Display names of the chips last tapped, written to the filter labels only when the popup is
     * confirmed.
     */
    private String salaryName;
    private String degreeName;
    private String workName;
    private AutomaticWrapLayout welCate;

    @Override
    protected void initListener() {
        // Bottom-of-list loading calls onLoadMore and pull-to-refresh calls onRefresh.
        mSearchListView.setOnLoadListener(this);

        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position counts header rows, so they are subtracted to index
                // searchlists; with one header, position 3 opens searchlists.get(2).
                int headViewCount = mSearchListView.getHeaderViewsCount();
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                intent.putExtra("posId", String.valueOf(searchlists.get(i - headViewCount).getPosId()));
                startActivity(intent);
            }
        });
        mLayoutSrl.setOnRefreshListener(this);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String value = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(value)) {
                        ToastDialog.showToast(mContext, "请输入关键字");
                    } else {
                        // The first-load flag must be set before refreshData, or refreshData would
                        // skip the reload after an earlier successful load.
                        mIsFirstLoadData = true;
                        keyWord = value;
                        pageNo = 1;
                        refreshData();
                    }
                    // The search action is consumed even for an empty keyword, which only shows a
                    // toast.
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_search_result);
        ButterKnife.inject(this);
        // The top background is shown only on API 19 and above.
        mTopBackground.setVisibility(Build.VERSION.SDK_INT < 19 ? View.GONE : View.VISIBLE);
        // Registration lets onGetSelectPostLevelResult receive category choices; it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The last drop menu popup is dismissed with the activity so it does not outlive its
        // window.
        if (mPopuWindow != null) {
            mPopuWindow.dismiss();
        }
    }

    /**
     * Receives the categories picked on the category screen; any exception while applying them is
     * printed and does not reach EventBus.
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
     * Copies the chosen categories into mPostLevelBeanList, shows their names and ids, then starts
     * a first-page reload with the refresh spinner.
     */
    private void setSelectPostInView(List<PostLevelBean> postLevelBeen) {

        // An existing list is refilled in place rather than replaced, so the object handed to the
        // category screen stays the same.
        if (mPostLevelBeanList != null) {
            mPostLevelBeanList.clear();
            mPostLevelBeanList.addAll(postLevelBeen);
        } else {
            mPostLevelBeanList = postLevelBeen;
        }

        if (mPostLevelBeanList != null && mPostLevelBeanList.size() > 0) {
            StringBuilder selectPostBuilder = new StringBuilder();
            // Names are joined with "、" and no trailing separator, for example "A", "B", "C"
            // becomes "A、B、C".
            for (int i = 0; i < mPostLevelBeanList.size(); i++) {
                if (i == mPostLevelBeanList.size() - 1) {
                    selectPostBuilder.append(mPostLevelBeanList.get(i).sortName);
                } else {
                    selectPostBuilder.append(mPostLevelBeanList.get(i).sortName + "、");
                }
            }
            mTvZhiwei.setText(selectPostBuilder.toString());
            // Ids are taken by position for up to three categories; a list of one sets only
            // jobfuncationId.
            if (mPostLevelBeanList.size() == 3) {
                jobfuncationId = mPostLevelBeanList.get(0).sortId;
                jobfuncationId1 = mPostLevelBeanList.get(1).sortId;
                jobfuncationId2 = mPostLevelBeanList.get(2).sortId;
            }
            if (mPostLevelBeanList.size() == 2) {
                jobfuncationId = mPostLevelBeanList.get(0).sortId;
                jobfuncationId1 = mPostLevelBeanList.get(1).sortId;
            }
            if (mPostLevelBeanList.size() == 1) {
                jobfuncationId = mPostLevelBeanList.get(0).sortId;
            }
        } else {
            // With no categories chosen, all three ids are cleared, so loadData leaves out
            // jobFunction1.
            jobfuncationId = null;
            jobfuncationId1 = null;
            jobfuncationId2 = null;
        }


        // The reload does not pass through refreshData, so it runs whatever mIsFirstLoadData
        // holds, and it neither clears nor appends by flag beyond the normal success rules.
        pageNo = 1;
        // Posting to the layout delays setRefreshing until the view is attached, so the spinner
        // shows when this runs early.
        mLayoutSrl.post(new Runnable() {
            @Override
            public void run() {
                mLayoutSrl.setRefreshing(true);
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color), UIUtils.getColor(R.color.blue), UIUtils.getColor(R.color.gray_color), UIUtils.getColor(R.color.yellow));
        // Keyword, city id and city name come from the launching intent; the text fields are
        // filled only when a value is present.
        keyWord = getIntent().getStringExtra("keyword");
        jobLocation = getIntent().getStringExtra("jobLocation");
        String cityName = getIntent().getStringExtra("jobLocationName");
        if (!TextUtils.isEmpty(keyWord)) {
            etSearch.setText(keyWord);
        }
        if (!TextUtils.isEmpty(cityName)) {
            tvCity.setText(cityName);
        }
        adapter = new SearchResultListAdapter(mContext, R.layout.home_page_item_post, searchlists);
        mSearchListView.setAdapter(adapter);
        // Each filter list pairs display names with ids by the same index, so every value array
        // must be at least as long as its name array.
        for (int i = 0; i < CommonArr.workYear.length; i++) {
            ItemBean bean = new ItemBean();
            bean.id = CommonArr.workYear_value[i];
            bean.name = CommonArr.workYear[i];
            expArray.add(bean);
        }

        for (int i = 0; i < CommonArr.degree.length; i++) {
            ItemBean bean = new ItemBean();
            bean.id = CommonArr.degree_value[i];
            bean.name = CommonArr.degree[i];
            degreeArray.add(bean);
        }

        for (int i = 0; i < CommonArr.wish_salary.length; i++) {
            ItemBean bean = new ItemBean();
            bean.id = CommonArr.wish_salary_value[i];
            bean.name = CommonArr.wish_salary[i];
            salaryAyyay.add(bean);
        }
        //刷新
        loadData();
    }

    /**
     * Starts a reload only while mIsFirstLoadData is true; callers set it true and reset pageNo
     * first.
     */
    private void refreshData() {
        if (mIsFirstLoadData) {
            mLayoutSrl.post(new Runnable() {
                @Override
                public void run() {
                    mLayoutSrl.setRefreshing(true);
                    loadData();
                }
            });
        }
    }

    /**
     * Builds the request from the current filter fields and pageNo, posts it with a page size of
     * 10, and merges the response into searchlists.
     */
    private void loadData() {


        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyWord);
        // City and category are optional and sent only when non-empty; an empty id after a reset
        // leaves the key out.
        if (!TextUtils.isEmpty(jobLocation)) {
            map.put("jobLocation1", jobLocation);
        }
        if (!TextUtils.isEmpty(jobfuncationId)) {
            map.put("jobFunction1", jobfuncationId);
        }
        map.put("workyear", userWorkYearId);
        map.put("degreeId", userDegreeId);
        map.put("salary", userSalaryId);
        // Sends pageNo as text, for example page 2 as "2".
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "10");


        SearchDao.searchResultlistData(HttpNet.POST, "http://app.jobsite.example/search/position", map, new BaseCallBack() {
            @Override
            public void success(Object data) {
                // The spinner stops on every success outcome, including error codes and empty
                // data.
                mLayoutSrl.setRefreshing(false);
                // Any result that is not a SearchBean shows the empty view without touching the
                // list.
                if (SearchBean.class.isInstance(data)) {
                    mSearchBean = (SearchBean) data;
                    if (mSearchBean != null && mSearchBean.getData() != null) {
                        maxPageCount = mSearchBean.getTotalPage();
                        // A non-200 code ends load-more and shows the empty view while keeping the
                        // old rows in searchlists.
                        if (!mSearchBean.getCode().equals("200")) {
                            endLoadMore();
                            mIsFirstLoadData = true;
                            setContentView(false);
                        } else {
                            mIsFirstLoadData = false;
                            // A load that is neither refresh nor load-more is a new search, so its
                            // rows replace the old ones.
                            if (!mFaltrefresh && !mFaltloaddatas && searchlists.size() > 0) {
                                searchlists.clear();
                            }
                            //加载到了最大页
                            if (pageNo == maxPageCount) {
                                // Loading stops at the last page; for example pageNo 3 with
                                // totalPage 3 marks the list as ended, and any other page
                                // re-enables it.
                                mSearchListView.setIsLoadEnd(true);
                            } else {
                                mSearchListView.setIsLoadEnd((false));
                            }
                            //刷新
                            if (mFaltrefresh) {
                                // A refresh also replaces the list and clears its flag so the next
                                // response is not treated as a refresh.
                                if (searchlists.size() > 0) {
                                    searchlists.clear();
                                }
                                mFaltrefresh = false;
                            }
                            //加载
                            if (mFaltloaddatas) {
                                mFaltloaddatas = false;
                                mSearchListView.onLoadMoreComplete();
                            }

                            // New rows are appended after any clearing above; the empty view shows
                            // only if the list is still empty.
                            searchlists.addAll(mSearchBean.getData());
                            adapter.notifyDataSetChanged();
                            if (searchlists.size() > 0) {
                                setContentView(true);
                            } else {
                                setContentView(false);
                            }
                        }
                    } else {
                        endLoadMore();
                        mIsFirstLoadData = true;
                        setContentView(false);
                    }
                } else {
                    // Setting the flag back to true lets the next filter change or search trigger
                    // refreshData again.
                    mIsFirstLoadData = true;
                    setContentView(false);
                }
            }

            @Override
            public void failed(Object data) {
                // On failure the load-more state ends, while pageNo is left as it was, so a failed
                // load-more keeps its incremented page.
                endLoadMore();
                mIsFirstLoadData = true;
                setContentView(false);
                mLayoutSrl.setRefreshing(false);
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
            }
        });

    }

    /** Ends a load-more that was running, leaving pageNo as it is. */
    private void endLoadMore() {
        if (mFaltloaddatas) {
            mFaltloaddatas = false;
            mSearchListView.onLoadMoreComplete();
        }
    }

    /**
     * Switches between the result list and the no-content layout; true shows the list.
     */
    private void setContentView(boolean isTrue) {

        if (isTrue) {
            mLayoutNoContent.setVisibility(View.GONE);
            mLayoutSrl.setVisibility(View.VISIBLE);
        } else {
            mLayoutNoContent.setVisibility(View.VISIBLE);
            mLayoutSrl.setVisibility(View.GONE);
        }
    }

    /**
     * Advances to the next page and sets the flag so the response is appended; for example page 1
     * becomes page 2.
     */
    @Override
    public void onLoadMore() {
        mFaltloaddatas = true;
        pageNo += 1;
        loadData();
    }

    /**
     * Refresh always returns to page 1 and sets the flag that replaces the list on success.
     */
    @Override
    public void onRefresh() {
        mFaltrefresh = true;
        pageNo = 1;
        loadData();
    }

    /**
     * Single handler for the city, category, filter and cancel views bound by the injector.
     */
    @OnClick({R.id.tv_city, R.id.layout_cate, R.id.layout_workyear, R.id.layout_edu, R.id.layout_salary, R.id.tv_cancel})
    public void click(View view) {
        // The keyboard is hidden before any action so popups and new screens are not covered.
        hintKeyBoard();
        switch (view.getId()) {
            case R.id.tv_city:
                Intent intent = new Intent(this, PickCityListActivity.class);
                intent.putExtra("modle", "1");
                // Request code 100 is matched in onActivityResult to apply the chosen city.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_cancel:

                finish();
                break;
            case R.id.layout_cate:
                etSearch.clearFocus();
                Intent intent1 = new Intent(this, SelectePostActivity.class);
                // The current category list is passed as the preselection; the screen's result
                // comes back through the EventBus subscriber, not an activity result.
                intent1.putParcelableArrayListExtra("selected_post_level_datas", (ArrayList<? extends Parcelable>) mPostLevelBeanList);
                intent1.putExtra("can_select_child_post", true);
                startActivity(intent1);
                break;
            case R.id.layout_workyear:
                // The type argument picks which filter a chip click updates: 1 salary, 2 degree, 3
                // work years.
                showDropMenu(expArray, 3);
                break;
            case R.id.layout_edu:
                showDropMenu(degreeArray, 2);
                break;

            case R.id.layout_salary:
                showDropMenu(salaryAyyay, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // A chosen city replaces the location id and label, then reloads from page 1.
                    jobLocation = data.getStringExtra("id");
                    tvCity.setText(data.getStringExtra("name"));
                    mIsFirstLoadData = true;
                    pageNo = 1;
                    refreshData();
                }

                break;
        }
    }

    /**
     * Fetches the category tree with a GET and, on a 200 code, stores it in mData and opens the
     * category popup.
     */
    private void requestData() {
        SelectePostDao.getPost(HttpNet.GET, "http://app.jobsite.example/get/level/dicjob", new HashMap<String, String>(), new BaseCallBack() {
            @Override
            public void success(Object data) {
                dismissDialog();
                // The callback may deliver an exception in its data, which is treated like a
                // failed request.
                if (data instanceof Exception) {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                } else {
                    Response<List<PostLevelBean>> response = (Response<List<PostLevelBean>>) data;
                    if (!"200".equals(response.getCode())) {
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                    } else {
                        // mData is replaced before showCate because the popup's adapter and chips
                        // read it directly.
                        mData = response.getData();
                        showCate();
                    }

                }
            }

            @Override
            public void failed(Object data) {
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                dismissDialog();
            }
        });
    }

    /**
     * 展示分类
     */
    private void showCate() {
        // A new popup is built on each call, with the category list on one side and the
        // subcategory chips of the highlighted row on the other.
        final PopupWindowUtil popupWindowUtil = new PopupWindowUtil(mContext, R.layout.pop_positon_cate);
        ListView listView = (ListView) popupWindowUtil.getView().findViewById(R.id.listview);
        welCate = (AutomaticWrapLayout) popupWindowUtil.getView().findViewById(R.id.wel);
        initWel(welCate, cateFlag);
        final PosCateAdapter posCateAdapter = new PosCateAdapter();
        listView.setAdapter(posCateAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a row moves the highlight and rebuilds the chips for that row, keeping
                // cateFlag as the chip position.
                index = position;
                posCateAdapter.notifyDataSetChanged();
                initWel(welCate, cateFlag);
            }
        });

        popupWindowUtil.getView().findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm clears the list at once and reloads page 1 with the refresh flag, using
                // the jobfuncationId set by the last chip click.
                mIsFirstLoadData = true;
                mFaltrefresh = true;
                pageNo = 1;
                searchlists.clear();
                refreshData();
                popupWindowUtil.dismiss();
            }
        });
        popupWindowUtil.getView().findViewById(R.id.tv_reseting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cateFlag = -1;
                mIsFirstLoadData = true;
                mFaltrefresh = true;
                pageNo = 1;
                // An empty id, rather than null, is also skipped by loadData, so the request drops
                // the category filter.
                jobfuncationId = "";
                refreshData();
                popupWindowUtil.dismiss();
            }
        });
        popupWindowUtil.setAnimation(R.style.popupAnimation);
        popupWindowUtil.showAsDropDown(topView, R.id.ll_cate);
    }

    /**
     * Holds the name view of one recycled category row.
     */
    class PosViewHodler {
        private TextView tvName;
    }

    /**
     * Lists the top-level categories in mData and marks the row at index with different colours.
     */
    private class PosCateAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PosViewHodler holder;
            // A new row is inflated only when none is recycled; otherwise its holder is read back
            // from the tag.
            if (convertView == null) {
                holder = new PosViewHodler();
                convertView = View.inflate(mContext, R.layout.item_pos, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_pos_name);
                convertView.setTag(holder);
            } else {
                holder = (PosViewHodler) convertView.getTag();
            }
            // Colours are set for both cases because recycled rows keep the colours of their
            // previous position.
            if (index == position) {
                holder.tvName.setBackgroundColor(getResources().getColor(R.color.f2));
                holder.tvName.setTextColor(getResources().getColor(R.color.new_topic_color));
            } else {
                holder.tvName.setBackgroundColor(getResources().getColor(R.color.e8));
                holder.tvName.setTextColor(getResources().getColor(R.color.text_gray_6d));
            }
            holder.tvName.setText(mData.get(position).sortName);
            return convertView;
        }
    }

    /**
     * 初始化适配子器类别
     */
    private void initWel(AutomaticWrapLayout view, final int position) {
        // Fills the chip layout with the subcategories of the highlighted category, highlighting
        // the chip at position.
        view.removeAllViews();
        // Requires mData to have an entry at index whose first child exists; chips come from that
        // child's grandson list.
        final List<PostLevelBean> grandson = mData.get(index).child.get(0).grandson;
        for (int i = 0; i < grandson.size(); i++) {
            final View wel_item = View.inflate(mContext, R.layout.item_wels, null);
            final TextView textView = (TextView) wel_item.findViewById(R.id.text_left_title);
            textView.setText(grandson.get(i).sortName);
            textView.setTag(grandson.get(i).sortId);
            // Only the matching chip is highlighted; a position of -1 leaves all chips plain.
            if (i == position) {
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.item_tag_bg);
            } else {
                textView.setTextColor(getResources().getColor(R.color.text_gray_6d));
                textView.setBackgroundResource(R.drawable.item_tag_white);
            }
            view.addView(wel_item);
            final int num = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A chip click records its position, redraws all chips and stores the chip's
                    // tag as the category id, without reloading until confirm.
                    cateFlag = num;
                    initWel(welCate, cateFlag);
                    jobfuncationId = textView.getTag().toString();
                }
            });
        }
    }

    /**
     * 初始化适配子器类别
     */
    private void initSelectWel(final List<ItemBean> list, AutomaticWrapLayout view, final int type, final int position) {
        // Draws one chip per item, storing the item's id in the tag so a click can read it back.
        view.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final View wel_item = View.inflate(mContext, R.layout.item_wels, null);
            final TextView textView1 = (TextView) wel_item.findViewById(R.id.text_left_title);
            textView1.setText(list.get(i).name);
            textView1.setTag(list.get(i).id);
            // The chip at position is highlighted; passing -1 highlights none.
            if (i == position) {
                textView1.setTextColor(getResources().getColor(R.color.white));
                textView1.setBackgroundResource(R.drawable.item_tag_bg);
            } else {
                textView1.setTextColor(getResources().getColor(R.color.text_gray_6d));
                textView1.setBackgroundResource(R.drawable.item_tag_white);

            }
            view.addView(wel_item);
            final int num = i;
            textView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The type fixes which id, name and remembered position a click updates; the
                    // change takes effect on the next reload.
                    if (type == 1) {
                        userSalaryId = textView1.getTag().toString();
                        salaryName = textView1.getText().toString();
                        // Redrawing goes into welLayout, the layout of the popup opened last.
                        initSelectWel(list, welLayout, 1, num);
                        salary_tag = num;
                    } else if (type == 2) {
                        userDegreeId = textView1.getTag().toString();
                        degreeName = textView1.getText().toString();
                        initSelectWel(list, welLayout, 2, num);
                        degree_tag = num;
                    } else if (type == 3) {
                        userWorkYearId = textView1.getTag().toString();
                        workName = textView1.getText().toString();
                        initSelectWel(list, welLayout, 3, num);
                        work_tag = num;
                    }
                }
            });

        }
    }

    /**
     * 菜单栏
     */
    private void showDropMenu(List<ItemBean> entities, final int type) {
        // A new popup replaces mPopuWindow on each call, so onDestroy dismisses only the latest
        // one.
        mPopuWindow = new PopupWindowUtil(mContext, R.layout.pop_work_edu_salary);
        welLayout = (AutomaticWrapLayout) mPopuWindow.getView().findViewById(R.id.wel);
        // Starts at the remembered chip position for this filter type, for example salary_tag for
        // type 1.
        int tag = 0;
        if (type == 1) {
            tag = salary_tag;
        } else if (type == 2) {
            tag = degree_tag;
        } else if (type == 3) {
            tag = work_tag;
        }
        initSelectWel(entities, welLayout, type, tag);
        mPopuWindow.setAnimation(R.style.popupAnimation);
        mPopuWindow.showAsDropDown(topView, 0);
        // Confirm reloads page 1 and copies any chosen names onto the filter labels; a label stays
        // as it is while its name is empty.
        mPopuWindow.getView().findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo = 1;
                mIsFirstLoadData = true;
                refreshData();
                mPopuWindow.dismiss();
                if (!TextUtils.isEmpty(salaryName)) {
                    tvSalary.setText(salaryName);
                }
                if (!TextUtils.isEmpty(degreeName)) {
                    tvDegree.setText(degreeName);
                }
                if (!TextUtils.isEmpty(workName)) {
                    tvWorkYear.setText(workName);
                }
            }
        });
        mPopuWindow.getView().findViewById(R.id.tv_reseting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset restores only the filter of this popup's type to its default label, id and
                // unselected chip, then reloads page 1.
                if (type == 1) {
                    tvSalary.setText("薪资");
                    userSalaryId = "-1";
                    salary_tag = -1;
                } else if (type == 2) {
                    tvDegree.setText("学历");
                    userDegreeId = "-1";
                    degree_tag = -1;
                } else if (type == 3) {
                    tvWorkYear.setText("经验");
                    // The work-year default matches the initial value of userWorkYearId.
                    userWorkYearId = "11";
                    work_tag = -1;
                }
                pageNo = 1;
                mIsFirstLoadData = true;
                refreshData();
                mPopuWindow.dismiss();
            }
        });
    }

    /**
     * Pairs a filter option's request id with its display name.
     */
    class ItemBean {
        String id, name;
    }
}
