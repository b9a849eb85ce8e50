/*
 * Shows a paged list of job search results and lets the user narrow it by experience and degree
 * through drop-down popup lists. The popups, and a third for company property that no click here
 * opens, each store the chosen id and then call refreshData. refreshData restarts at page 1 and
 * shows the refresh spinner before initNetworkData sends the query. The query merges those filter
 * ids with the keyword, job functions, cities and type read from the host SearchJobActivity.
 * Pull-to-refresh and load-more reuse initNetworkData and set mFaltrefresh or mFaltloaddatas,
 * which decide whether the response replaces searchlists or is appended to it. pageNo, the three
 * flags and searchlists are shared by every path and are updated in the response callbacks.
 */
package pjob.net.search.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.db.greendao.City;
import pjob.net.home.fragment.PostDetailActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.search.adapter.SearchResultListAdapter;
import pjob.net.search.dao.SearchDao;
import pjob.net.search.model.PostLevelBean;
import pjob.net.search.model.SearchBean;
import pjob.net.utils.CommonArr;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.CustomListView;
import pjob.net.view.PopupWindowUtil;

public class SearchResultListFragment extends BaseFragment implements CustomListView.OnRefreshListener,CustomListView.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener{

    @InjectView(R.id.experience_text)
    TextView mTvExperience;
    @InjectView(R.id.degree_text)
    TextView mTvDegree;
    @InjectView(R.id.pos_name_view)
    View pos_name_view;

    /**
     * Remembered popup positions, used to re-highlight the current choice each time a popup
     * reopens.
     */
    private int company_property_current_item = 0;
    private int exp_current_item = 0;
    private int degree_current_item = 0;

    private ArrayList<ItemBean> companyClassifyArray = new ArrayList<>();

    private ArrayList<ItemBean> expArray = new ArrayList<>();
    private ArrayList<ItemBean> degreeArray = new ArrayList<>();

    private PopupWindowUtil popupWindowUtilCompanyProperty;

    private PopupWindowUtil popupWindowUtilDegree;
    private PopupWindowUtil popupWindowUtilExperience;
    private DegreeAdapter degreeAdapter, companyPropertyAdapter, expAdapter;


    /**
     * Filter ids sent with every request until the user picks a popup entry. They are sent as-is,
     * and no label text is set for them.
     */
    private String companyProperty = "-1";
    private String userWorkYearId = "11";
    private String userDegreeId = "-1";
    private View mView;

    @Override
    protected View initView(){
        mView = View.inflate(mActivity, R.layout.layout_searchresultlist_fragment, null);
        // Injection must come before initUI, which uses the injected fields.
        ButterKnife.inject(SearchResultListFragment.this, mView);
        initUI();
        return mView;
    }

    private void initUI(){
        //设置刷新后的样式
        mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color), UIUtils.getColor(R.color.blue),UIUtils.getColor(R.color.gray_color),UIUtils.getColor(R.color.yellow));

        // The names and values arrays are paired by index. The loop runs over the names array, so
        // each values array must be at least as long as its names array.
        for (int loop = 0; loop < CommonArr.company_properity.length; loop++) {
            ItemBean item = new ItemBean();
            item.id = CommonArr.company_properity_value[loop];
            item.name = CommonArr.company_properity[loop];
            companyClassifyArray.add(item);
        }

        for (int i = 0; i < CommonArr.workYear.length; i++) {
            ItemBean item = new ItemBean();
            item.id = CommonArr.workYear_value[i];
            item.name = CommonArr.workYear[i];
            expArray.add(item);
        }

        for (int i = 0; i < CommonArr.degree.length; i++) {
            ItemBean item = new ItemBean();
            item.id = CommonArr.degree_value[i];
            item.name = CommonArr.degree[i];
            degreeArray.add(item);
        }

        // All three popups use the same layout and look up the same list id inside their own
        // inflated view.
        popupWindowUtilCompanyProperty = new PopupWindowUtil(mActivity, R.layout.bottom_view_post_kind);
        popupWindowUtilCompanyProperty.setAnimation(R.style.popupAnimation);
        ListView companyClassifyListview = (ListView) popupWindowUtilCompanyProperty.getView().findViewById(R.id.lv_list);
        companyClassifyListview.setAlpha(0.9f);

        companyPropertyAdapter = new DegreeAdapter(companyClassifyArray);
        companyClassifyListview.setAdapter(companyPropertyAdapter);

        companyClassifyListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                company_property_current_item = position;
                companyPropertyAdapter.setSelectItem(position);
                // Invalidating makes the list redraw, so getView moves the highlight to the new
                // position.
                companyPropertyAdapter.notifyDataSetInvalidated();
                // A company property choice changes only the query value, because this fragment
                // has no label for it.
                companyProperty = companyClassifyArray.get(position).id;
                popupWindowUtilCompanyProperty.dismiss();
                // refreshData only acts while mIsFirstLoadData is true, so every filter change
                // sets it first.
                mIsFirstLoadData = true;
                refreshData();
            }
        });


        popupWindowUtilExperience = new PopupWindowUtil(mActivity, R.layout.bottom_view_post_kind);
        popupWindowUtilExperience.setAnimation(R.style.popupAnimation);
        ListView expListview = (ListView) popupWindowUtilExperience.getView().findViewById(R.id.lv_list);
        expListview.setAlpha(0.9f);

        expAdapter = new DegreeAdapter(expArray);
        expListview.setAdapter(expAdapter);
        expListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                exp_current_item = position;
                mTvExperience.setText(expArray.get(position).name);
                expAdapter.setSelectItem(position);
                expAdapter.notifyDataSetInvalidated();
                userWorkYearId = expArray.get(position).id;
                popupWindowUtilExperience.dismiss();
                mIsFirstLoadData = true;
                refreshData();
            }
        });

        popupWindowUtilDegree = new PopupWindowUtil(mActivity, R.layout.bottom_view_post_kind);
        popupWindowUtilDegree.setAnimation(R.style.popupAnimation);
        ListView degreeListview = (ListView) popupWindowUtilDegree.getView().findViewById(R.id.lv_list);
        degreeListview.setAlpha(0.9f);

        degreeAdapter = new DegreeAdapter(degreeArray);
        degreeListview.setAdapter(degreeAdapter);

        degreeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                degree_current_item = position;
                mTvDegree.setText(degreeArray.get(position).name);
                degreeAdapter.setSelectItem(position);
                degreeAdapter.notifyDataSetInvalidated();
                userDegreeId = degreeArray.get(position).id;
                popupWindowUtilDegree.dismiss();
                mIsFirstLoadData = true;
                refreshData();
            }
        });

        // The adapter holds searchlists itself, so the callbacks change that list in place and
        // then notify.
        adapter = new SearchResultListAdapter(mActivity,R.layout.layout_searchresultlist_item,searchlists);
        mSearchListView.setAdapter(adapter);
    }

    @Override
    protected void initData(){ }

    /**
     * Hides the host's keyboard, then forces a fresh first-page search with the host's current
     * criteria.
     */
    public void upDateDatas(SearchJobActivity searchActivity){
        searchActivity.sethideKeyboard();
        mIsFirstLoadData = true;
        refreshData();
    }

    private void refreshData(){
        if(mIsFirstLoadData) {
            //新的搜索条件从第一页开始
            pageNo = 1;
            // Posting queues the spinner and the request on the view's message queue instead of
            // running them during the current call.
            mLayoutSrl.post(new Runnable() {
                @Override
                public void run() {
                //显示刷新动画
                mLayoutSrl.setRefreshing(true);
                initNetworkData();
                }
            });
        }
    }

    /**
     * Assumes the host is SearchJobActivity; any other host fails the cast. With no network
     * nothing is sent, and the spinner and load-more state are reset.
     */
    private void initNetworkData(){
        if(Util.checkNet(mActivity)){
            String url = "http://app.jobboard.example/search/position";
            HashMap<String, String> params = new HashMap<>();
            // The keyword is always sent, even when it is null or empty.
            params.put("keyword",((SearchJobActivity)mActivity).mKeyword);

            List<PostLevelBean> superPostBeans = ((SearchJobActivity)mActivity).selectedPostLevelDatas;
            if (superPostBeans != null){
                for (int i = 0; i < superPostBeans.size(); i++){
                    PostLevelBean superPostBean = superPostBeans.get(i);
                    // Keys are numbered from 1. With two selected job functions the request
                    // carries jobFunction1 and jobFunction2.
                    params.put("jobFunction"+(i+1),superPostBean.sortId);
                }
            }

            List<City> selectedCities = ((SearchJobActivity)mActivity).selectedCities;
            if (selectedCities != null){
                for (int i = 0; i < selectedCities.size(); i++){
                    City city = selectedCities.get(i);
                    params.put("jobLocation"+(i+1),city.getCityId());
                }
            }

            //searchRecordType只使用一次，用后重置为-1
            if (((SearchJobActivity)mActivity).searchRecordType != -1){
                // A pending searchRecordType takes priority over mSelectType for exactly one
                // request and is then cleared, so later pages and refreshes fall back to
                // mSelectType.
                params.put("type",""+((SearchJobActivity)mActivity).searchRecordType);
                ((SearchJobActivity)mActivity).searchRecordType = -1;
            }else{
                params.put("type",""+((SearchJobActivity)mActivity).mSelectType);
            }

            params.put("properity",companyProperty);
            params.put("workyear",userWorkYearId);
            params.put("degreeId",userDegreeId);
            // pageNo has already been moved by the caller: set to 1 for new searches and
            // refreshes, or raised by one for load-more.
            params.put("pageNo",""+pageNo);//当前页数
            params.put("pageSize",""+pageSize);
            SearchDao.searchResultlistData(1,url,params,new BaseCallBack(){

                @Override
                public void success(Object data){
                    // The spinner stops whatever the outcome of the response.
                    mLayoutSrl.setRefreshing(false);
                    if (!SearchBean.class.isInstance(data)){
                        // Unlike the other failure branches, this one does not call
                        // resetLoadState.
                        mIsFirstLoadData = true;
                        setContentView(false);
                        return;
                    }

                    mSearchBean = (SearchBean) data;
                    if (mSearchBean == null || mSearchBean.getData() == null){
                        resetLoadState();
                        mIsFirstLoadData = true;
                        setContentView(false);
                        return;
                    }

                    // The total page count is stored before the code check, so it is updated even
                    // when a non-200 reply is then rejected.
                    maxPageCount = mSearchBean.getTotalPage();
                    if (!mSearchBean.getCode().equals("200")){
                        resetLoadState();
                        mIsFirstLoadData = true;
                        setContentView(false);
                        return;
                    }

                    mIsFirstLoadData = false;
                    // With neither flag set, this is a filter or new-search load, so the old
                    // results are replaced rather than extended.
                    if (!mFaltrefresh && !mFaltloaddatas && searchlists.size() > 0){
                        searchlists.clear();
                    }
                    // With totalPage 3, loading page 3 marks the list as ended. Pages 1 and 2
                    // leave load-more enabled.
                    if (pageNo == maxPageCount){
                        mSearchListView.setIsLoadEnd(true);
                    }else{
                        mSearchListView.setIsLoadEnd(false);
                    }

                    if(mFaltrefresh){
                        if(searchlists.size() > 0){
                                searchlists.clear();
                        }
                        mFaltrefresh = false;
                    }

                    // Clearing the flag here lets the next scroll start another page.
                    if(mFaltloaddatas){
                        mFaltloaddatas = false;
                        mSearchListView.onLoadMoreComplete();
                    }

                    searchlists.addAll(mSearchBean.getData());
                    adapter.notifyDataSetChanged();
                    // A page that arrives empty on a new search shows the no-content layout
                    // instead of a blank list.
                    if (searchlists.size() > 0) {
                        setContentView(true);
                    }else{
                        setContentView(false);
                    }
                }

                @Override
                public void failed(Object data){
                    // A failed load-more gets its page number rolled back inside resetLoadState,
                    // so the next attempt asks for the same page.
                    resetLoadState();
                    mIsFirstLoadData = true;
                    setContentView(false);
                    mLayoutSrl.setRefreshing(false);
                    ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));

                }
            });
        }else{
            // With no network, the content view is left as it was. Only the spinner and the paging
            // flags are reset.
            resetLoadState();
        }
    }

    /**
     * Rolls back a pending load-more. If onLoadMore raised pageNo from 2 to 3 and the request
     * fails, pageNo returns to 2.
     */
    private void resetLoadState(){
        mLayoutSrl.setRefreshing(false);
        mFaltrefresh = false;
        if (mFaltloaddatas){
            mFaltloaddatas = false;
            pageNo--;
            mSearchListView.onLoadMoreComplete();
        }
    }

    /**
     * The empty-state layout and the refresh container are never visible together.
     */
    private void setContentView(boolean iscontent){
        if (iscontent){
            mLayoutNoContent.setVisibility(View.GONE);
            mLayoutSrl.setVisibility(View.VISIBLE);
        }else{
            mLayoutNoContent.setVisibility(View.VISIBLE);
            mLayoutSrl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener(){
        mSearchListView.setOnLoadListener(this);

        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l){
                // Positions from the list count its header views. With one header, a tap at
                // position 1 opens searchlists item 0.
                int headerCount = mSearchListView.getHeaderViewsCount();
                Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                intent.putExtra("posId",String.valueOf(searchlists.get(position - headerCount).getPosId()));
                startActivity(intent);
            }
        });

        mLayoutSrl.setOnRefreshListener(this);
    }

    @OnClick({R.id.experience_text, R.id.degree_text})
    public void click(View v){
        switch (v.getId()){
            case R.id.experience_text:
                // 经验要求
                setDrowableRight(mTvExperience, R.drawable.tab_top_img_up);
                mTvExperience.setTextColor(UIUtils.getColor(R.color.new_topic_color));

                    // The popup drops below pos_name_view. Both the touch-back callback and the
                    // dismiss listener restore the label styles.
                    popupWindowUtilExperience.showAsDropDown(pos_name_view, R.id.lv_list, new PopupWindowUtil.TouchViewBackInterface() {
                        @Override
                        public void TouchViewBack() {
                            setSelectTextColor();
                        }
                    });

                // Re-marks the last chosen entry each time the popup opens, because the adapter's
                // highlight is set only here and in the item click.
                expAdapter.setSelectItem(exp_current_item);
                expAdapter.notifyDataSetInvalidated();
                popupWindowUtilExperience.setOnPopupWindowListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setSelectTextColor();
                    }
                });
                break;
            case R.id.degree_text: {
                // 学历
                setDrowableRight(mTvDegree,R.drawable.tab_top_img_up);
                mTvDegree.setTextColor(UIUtils.getColor(R.color.new_topic_color));
                popupWindowUtilDegree.showAsDropDown(pos_name_view,R.id.lv_list,new PopupWindowUtil.TouchViewBackInterface(){
                    @Override
                    public void TouchViewBack(){
                        setSelectTextColor();
                    }
                });

                degreeAdapter.setSelectItem(degree_current_item);
                degreeAdapter.notifyDataSetInvalidated();
                popupWindowUtilDegree.setOnPopupWindowListener(new PopupWindow.OnDismissListener(){
                    public void onDismiss(){
                        setSelectTextColor();
                    }
                });
            }
            break;
        }
    }

    /**
     * Resets both labels after either popup closes. A label still reading its default resource
     * text turns black, and a label showing a chosen value keeps the highlight colour. Both arrows
     * point down again.
     */
    public void setSelectTextColor(){
        // 经验要求
        if (mTvExperience.getText().toString().trim().equals(UIUtils.getString(R.string.experience))) {
            mTvExperience.setTextColor(UIUtils.getColor(R.color.text_black));
        } else {
            mTvExperience.setTextColor(UIUtils.getColor(R.color.new_topic_color));
        }
        setDrowableRight(mTvExperience, R.drawable.tab_top_img_down_select);

        // 学历
        if (mTvDegree.getText().toString().trim().equals(UIUtils.getString(R.string.edu_background))) {
            mTvDegree.setTextColor(UIUtils.getColor(R.color.text_black));

        } else {
            mTvDegree.setTextColor(UIUtils.getColor(R.color.new_topic_color));
        }
        setDrowableRight(mTvDegree, R.drawable.tab_top_img_down_select);

    }

    private void setDrowableRight(TextView textView, int resid) {
        Drawable topDrawable = getResources().getDrawable(resid);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the icon is drawn with the bounds it already holds.
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, topDrawable, null);
    }

    class ItemBean {
        String id;
        String name;

    }

    /**
     * Shared by all three popup lists, each with its own item list. selectItem -1 means no row is
     * highlighted.
     */
    class DegreeAdapter extends BaseAdapter {
        private ArrayList<ItemBean> list;
        private int selectItem = -1;

        public DegreeAdapter(ArrayList<ItemBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            if (convertView == null) {
                // Only a new row inflates a layout. Recycled rows reuse the Holder stored in their
                // tag.
                convertView = View.inflate(mActivity, R.layout.pop_list_item, null);
                holder = new Holder();
                holder.kind = (TextView) convertView.findViewById(R.id.left_kind_text);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.kind.setText(list.get(position).name);
            // The background is reset on every bind, because a recycled row may still carry the
            // highlight from another position.
            if (position == selectItem) {
                convertView.setBackgroundColor(getResources().getColor(R.color.item_bg_press));
            } else {
                convertView.setBackgroundColor(Color.TRANSPARENT);
            }
            return convertView;
        }

        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }

        class Holder {
            TextView num;
            TextView kind;
        }
    }

    private SearchBean mSearchBean;
    private SearchResultListAdapter adapter;

    private int maxPageCount;
    /**
     * 无内容时显示的布局
     **/
    @InjectView(R.id.rl_no_content)
    RelativeLayout mLayoutNoContent;

    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;//全局刷新

    //SearchResultlist列表数据
    @InjectView(R.id.refreshlist)
    CustomListView mSearchListView;

    /**
     * Starts true so that the first filter change or search is allowed through refreshData. It
     * becomes false after a successful response.
     */
    private boolean mIsFirstLoadData = true;//是否第一次加载数据
    /**
     * Set by onRefresh, then cleared when the response has been applied or the load fails.
     */
    private boolean mFaltrefresh;//是否下拉刷新
    /**
     * Set by onLoadMore, and cleared after a response or a failure. On a failed load it also
     * triggers the pageNo rollback in resetLoadState.
     */
    private boolean mFaltloaddatas;//上拉加载

    private List<SearchBean.SearchResultBean> searchlists = new ArrayList<>();

    /**
     * The first page is 1, and it is sent as the pageNo request value.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Resetting the flag lets refreshData run again for a fragment object that is used again.
        mIsFirstLoadData = true;
    }

    @Override
    public void onLoadMore(){
        mFaltloaddatas = true;
        // The page is raised before the request, so a failed request must undo it, which
        // resetLoadState does.
        pageNo ++;
        initNetworkData();
    }

    @Override
    public void onRefresh(){
        mFaltrefresh = true;
        // A pull-to-refresh goes straight to initNetworkData, so it also runs when
        // mIsFirstLoadData is false.
        pageNo = 1;
        initNetworkData();
    }
}
