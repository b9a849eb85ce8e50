/*
 * Shows the home page: a paged, pull-to-refresh list of job posts with a looping advertisement
 * pager as its list header. initView inflates and injects the layout, builds the header and
 * adapters and starts auto-scrolling; initData then shows the spinner and requests the ads and
 * page 1 of posts. Each post response either replaces or extends searchlists, depending on the
 * mFaltrefresh and mFaltloaddatas flags set by onRefresh and onLoadMore, and pageNo is rolled back
 * when a load-more fails. A scroll listener rebuilds the list's offset to fade in the top bar, and
 * login events reload the posts.
 */
package pjob.net.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import pjob.net.base.BaseFragment;
import pjob.net.common.event.IsTimeEvent;
import pjob.net.home.adapter.HomePageListAdapter;
import pjob.net.home.dao.HomeDao;
import pjob.net.home.model.AdvBean;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.user.NewSearchJobActivity;
import pjob.net.my.user.event.LoginEvent;
import pjob.net.search.dao.SearchDao;
import pjob.net.search.model.SearchBean;
import pjob.net.utils.ImgLoader;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.ADWebActivity;
import pjob.net.view.CustomListView;
import pjob.net.view.DecoratorViewPager;
import pjob.net.view.MySwipeRefreshLayout;

public class HomePageFragment extends BaseFragment implements CustomListView.OnRefreshListener,
        CustomListView.OnLoadMoreListener, MySwipeRefreshLayout.OnRefreshListener {
    /**
     * Values of AdvertInfoBean.getLinkType checked in the ad click handler: LINK_WEB opens the ad
     * URL in ADWebActivity, LINK_APP opens CompanyDeatilActivity, and any other type does nothing.
     */
    private static final String LINK_WEB="1";
    private static final String LINK_APP="2";
    /**
     * Milliseconds between automatic ad pager steps, used by AutoScrollTask.start for each repost.
     */
    private static final int DELAY_TIME=3000;

    private AutoScrollTask mAutoScrollTask;
    /**
     * lastPointPosition is the pager position selected last; currentPointIndex and lastPointIndex
     * are the dot indices (0 to advList.size()-1) highlighted now and before.
     */
    private int lastPointPosition=0,currentPointIndex,lastPointIndex;
    private View mRootView;
    private View mHeadView;
    @InjectView(R.id.home_page_post_listview)
    CustomListView mPostListView;
    @InjectView(R.id.layout_srl)
    MySwipeRefreshLayout mLayoutSrl;
    @InjectView(R.id.top_background)
    View mTopBackground;
    @InjectView(R.id.rl_top_search)
    RelativeLayout mLayoutTopSearch;
    @InjectView(R.id.ll_top_search)
    LinearLayout mLinLayoutTopSearch;
    @InjectView(R.id.ll_search)
    LinearLayout mTopSearch;
    @InjectView(R.id.tv_post_search)
    TextView mTvTopPostSearch;
    @InjectView(R.id.home_page_post_search)
    TextView mTvTopSearch;
    private HomePageListAdapter mHomepageAdapter;
    private RelativeLayout mLayoutAdv;
    private LinearLayout mDotsContainer;
    private DecoratorViewPager mChildViewPager;
    private List<AdvBean.AdvertInfoBean> advList = new ArrayList<>();
    private List<SearchBean.SearchResultBean> searchlists = new ArrayList<>();
    private SearchBean mSearchBean;
    private String userId = "";
    /**
     * 1-based page sent by initNetworkData; reset to 1 for refresh, login and resume reloads,
     * raised by onLoadMore and lowered again by resetLoadState when that load fails.
     */
    private int pageNo = 1;
    private int index,maxPageCount;
    private int pageSize = 10;
    /**
     * mFaltrefresh marks a pending pull-to-refresh whose result replaces the list; mFaltloaddatas
     * marks a pending load-more whose result is appended. mIsFirstLoadData gates initData and
     * stays true until a page loads with code 200.
     */
    private boolean mIsFirstLoadData = true,
            mFaltrefresh, mFaltloaddatas ;

    @Override
    protected View initView() {
        mRootView = View.inflate(mActivity, R.layout.layout_home_fragment, null);
        ButterKnife.inject(this, mRootView);
        // The top background strip is hidden before KitKat (API 19) and shown from it onward.
        mTopBackground.setVisibility(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? View.GONE : View.VISIBLE);
        initUI();
        // initView runs each time the view is created, so this registration pairs with the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return mRootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again it posts an IsTimeOutEvent with 0 on the
        // default EventBus.
        if (!hidden) {
            EventBus.getDefault().post(new IsTimeEvent.IsTimeOutEvent(0));//计数内容------
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Stopping removes the task's pending callback; without it the handler would keep stepping
        // a pager whose view is gone. mIsFirstLoadData returns to true so initData reloads when
        // the view is recreated.
        mAutoScrollTask.stop();
        mIsFirstLoadData = true;
    }

    private void initUI() {
        mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color),
                UIUtils.getColor(R.color.blue), UIUtils.getColor(R.color.gray_color), UIUtils.getColor(R.color.yellow));
        mPostListView = (CustomListView) mRootView.findViewById(R.id.home_page_post_listview);
        mTvTopPostSearch.setHintTextColor(UIUtils.getColor(R.color.text_gray_99));
        mHeadView = View.inflate(mActivity, R.layout.layout_homepage_head, null);
        mLayoutAdv = (RelativeLayout) mHeadView.findViewById(R.id.rl_home_adv);
        mDotsContainer = (LinearLayout) mHeadView.findViewById(R.id.home_page_ll_dots);
        mChildViewPager = (DecoratorViewPager) mHeadView.findViewById(R.id.home_page_ad_viewpager);
        mChildViewPager.setNestedpParent((ViewGroup) mChildViewPager.getParent());
        // The ad area is 0.49 of the screen width tall, cast down to int; on a 1080 px wide screen
        // that is 529 px.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (UIUtils.getScreenWidth() * 0.49));
        mLayoutAdv.setLayoutParams(param);
        mChildViewPager.setAdapter(pagerAdapter);
        mHomepageAdapter = new HomePageListAdapter(mActivity, R.layout.home_page_item_post, searchlists);
        mPostListView.setAdapter(mHomepageAdapter);
        mAutoScrollTask = new AutoScrollTask();
        // Started once per initView; each run reposts itself, so it keeps going until
        // onDestroyView calls stop.
        mAutoScrollTask.start();
    }

    @Override
    @SuppressLint("NewApi")
    protected void initListener() {
        mPostListView.setOnLoadListener(this);
        mLayoutSrl.setOnRefreshListener(this);

        mChildViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the highlighted dot by direction of travel: a higher position than the
                // last moves the dot forward, a lower one moves it back, wrapping at both ends.
                // With 3 ads, a forward step from dot 2 gives dot 0, and a backward step from dot
                // 0 gives dot 2. The first selection, while lastPointPosition is still 0, puts
                // both indices at dot 0.
                if(lastPointPosition==0){
                    currentPointIndex=0;
                    lastPointIndex=0;
                }else if(lastPointPosition<position){
                    if (currentPointIndex == advList.size() - 1){
                        currentPointIndex = 0;
                    } else {
                        currentPointIndex++;
                    }
                }else if(lastPointPosition>position){
                    if (currentPointIndex == 0) {
                        currentPointIndex = advList.size() - 1;
                    } else {
                        currentPointIndex--;
                    }
                }
                // The null checks cover indices beyond the dots currently in the container, for
                // example before addDots has run.
                if(mDotsContainer.getChildAt(lastPointIndex)!=null) {
                    mDotsContainer.getChildAt(lastPointIndex).setBackgroundResource(R.drawable.shape_dot_normal);
                }
                if (mDotsContainer.getChildAt(currentPointIndex) != null) {
                    mDotsContainer.getChildAt(currentPointIndex).setBackgroundResource(R.drawable.shape_dot_selected);
                }
                // Stored so the next selection can tell its direction and un-highlight this dot.
                lastPointPosition=position;
                lastPointIndex=currentPointIndex;
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });


        mLayoutSrl.setOnShowLoadingCircleViewListener(new MySwipeRefreshLayout.OnShowHomeSearchViewListener() {
            @Override
            public void show(boolean isShow) {
                if (advList.size() > 0) {
                    mLinLayoutTopSearch.setVisibility(View.GONE);
                } else {
                    mLinLayoutTopSearch.setVisibility(View.GONE);
                }
            }
        });

        mPostListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position counts header views, so the ad header must be subtracted: with the
                // header added, tapping the first post gives position 1 and list index 0.
                int headerViewsCount = mPostListView.getHeaderViewsCount();
                Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                intent.putExtra("posId", String.valueOf(searchlists.get(position - headerViewsCount).getPosId()));
                startActivity(intent);
            }
        });
        mPostListView.setOnMyScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {}

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mCurrentfirstVisibleItem = firstVisibleItem;
                // For whichever row is first visible, its current height and top are stored in
                // recordSp so getScrollY can later add up the rows scrolled past.
                View firstView = view.getChildAt(0);
                if (null != firstView) {
                    ItemRecod itemRecord = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (null == itemRecord) {
                        itemRecord = new ItemRecod();
                    }
                    itemRecord.height = firstView.getHeight();
                    itemRecord.top = firstView.getTop();
                    recordSp.append(firstVisibleItem, itemRecord);
                }
                // Once the offset reaches the header's height the bars switch to the solid theme
                // color; below that they fade in with the offset.
                if (getScrollY() >= mHeadView.getHeight()) {
                    mTopBackground.setBackgroundResource(R.color.new_topic_color);
                    mLayoutTopSearch.setBackgroundResource(R.color.new_topic_color);
                    mTvTopSearch.setBackgroundResource(R.drawable.shape_search);
                } else {
                    // Alpha is the offset times 950 divided by the screen height, in integer math;
                    // on a 1920 px tall screen a 300 px offset gives 148. Colors are set only
                    // while that value is under 255, so on that screen they stop changing past
                    // about 516 px.
                    if (getScrollY() * 950 / Util.getScreenHeight(mActivity) < 255) {
                        mTopBackground.setBackgroundColor(Color.argb(getScrollY() * 950 / Util.getScreenHeight(mActivity), 0xEE, 0x7C, 0x35));
                        mLayoutTopSearch.setBackgroundColor(Color.argb(getScrollY() * 950 /
                                Util.getScreenHeight(mActivity), 0xEE, 0x7C, 0x35));
                    }
                    // The search box takes its white style with grey hint only at offset 0; any
                    // scroll switches it to the other style with white hint.
                    if (getScrollY() == 0){
                        mTvTopSearch.setHintTextColor(UIUtils.getColor(R.color.text_gray_99));
                        mTvTopSearch.setBackgroundResource(R.drawable.shape_search_white);
                    } else {
                        mTvTopSearch.setHintTextColor(UIUtils.getColor(R.color.white));
                        mTvTopSearch.setBackgroundResource(R.drawable.shape_search_tr);
                    }
                }
            }

            private int mCurrentfirstVisibleItem = 0;

            // Maps a row position to its last seen height and top; rows never seen as first
            // visible have no entry and count as 0 height.
            private SparseArray recordSp = new SparseArray(0);

            // Rebuilds the scroll offset from recorded rows: the heights of all rows above the
            // first visible one, minus that row's top, which is 0 or negative. A 400 px header
            // scrolled past with row 1 at top -50 gives 400 + 50 = 450.
            private int getScrollY() {
                int height = 0;
                for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
                    if (null != itemRecod) {
                        height += itemRecod.height;
                    }
                }
                ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
                if (null == itemRecod) {
                    itemRecod = new ItemRecod();
                }
                return height - itemRecod.top;
            }

            class ItemRecod {
                int height = 0;
                int top = 0;
            }
        });
    }

    @Override
    protected void initData() {
        // The stored user id defaults to empty, and only a non-empty id is sent as myUserId.
        userId = String.valueOf(mSpUtil.get("myuserid", ""));
        if (mIsFirstLoadData) {
            // Posting defers the spinner and both requests to the refresh layout's message queue,
            // so they start after initData returns. Nothing loads once mIsFirstLoadData has gone
            // false.
            mLayoutSrl.post(new Runnable() {
                @Override
                public void run() {
                    mLinLayoutTopSearch.setVisibility(View.GONE);
                    mLayoutSrl.setRefreshing(true);//设置加载动画
                    initAdvNetworkData();
                    initNetworkData();
                }
            });
        }
    }


    // 初始化首页帖子的信息
    private void initNetworkData() {
        HashMap<String, String> params = new HashMap<>();
        if (!Util.StringisNull(userId)) {
            params.put("myUserId", "" + userId);
        }
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        // With no network no request is made; resetLoadState only ends the spinner and undoes a
        // pending load-more.
        if (Util.checkNet(mActivity)) {
            SearchDao.searchResultlistData(HttpNet.POST, "http://app.jobsite.example/search/position", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    if (advList.size() > 0) {
                        mLinLayoutTopSearch.setVisibility(View.GONE);
                    }
                    mLayoutSrl.setRefreshing(false);//请求完成取消加载动画
                    // 1.判断请求到的数据是否符合规则
                    if (SearchBean.class.isInstance(data)) {
                        mSearchBean = (SearchBean) data;
                        maxPageCount = mSearchBean.getTotalPage();
                        if(mSearchBean!=null&&mSearchBean.getData()!=null){
                            // A code other than "200" shows the server message and keeps
                            // mIsFirstLoadData true so the next initData tries again; the list is
                            // left as it was.
                            if (!"200".equals(mSearchBean.getCode())){//判断是否请求成功
                                mIsFirstLoadData=true;
                                ToastDialog.showToast(mActivity,""+mSearchBean.getMsg());
                            }else{
                                mIsFirstLoadData=false;
                                // A load that is neither a refresh nor a load-more, such as the
                                // first load or a login reload, replaces the list.
                                if(!mFaltrefresh&&!mFaltloaddatas&&searchlists.size()>0){searchlists.clear();}
                                // Reaching the server's last page tells the list there is nothing
                                // more to load; with totalPage 3, the response for page 3 sets the
                                // end flag.
                                if(pageNo==maxPageCount){
                                    mPostListView.setIsLoadEnd(true);
                                }else{
                                    mPostListView.setIsLoadEnd(false);
                                }
                                // 2.数据是新的还是碎片化
                                if (mFaltrefresh) {
                                    // 如果是新的,需要清空之前所有数据
                                    if (searchlists.size() > 0) {
                                        searchlists.clear();
                                    }
                                    mFaltrefresh = false;
                                }
                                if (mFaltloaddatas) {
                                    // 如果是碎片化数据，需要直接加在总数的后面
                                    mFaltloaddatas = false;
                                    mPostListView.onLoadMoreComplete();
                                }
                                // After the clears above, this makes page 1 replace the list and
                                // later pages extend it.
                                searchlists.addAll(mSearchBean.getData());
                                // 3.集合如果添加了数据，要刷新适配器
                                mHomepageAdapter.notifyDataSetChanged();
                            }
                        }else{
                            mIsFirstLoadData=true;
                        }
                    }else{
                        mIsFirstLoadData=true;
                    }
                }

                @Override
                public void failed(Object data) {
                    if (advList.size() > 0) {
                        mLinLayoutTopSearch.setVisibility(View.GONE);
                    }
                    // A failed request leaves the list as it was, keeps the first load pending and
                    // cancels any load-more.
                    mIsFirstLoadData = true;
                    resetLoadState();
                    ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                }
            });
        } else {
            resetLoadState();
        }
    }

    /**
     * Ends the spinner and clears the refresh flag; a pending load-more is cancelled and pageNo
     * goes back one, so the next onLoadMore asks for the same page. Failing page 3 returns pageNo
     * to 2.
     */
    private void resetLoadState() {
        mLayoutSrl.setRefreshing(false);
        mFaltrefresh = false;
        if (mFaltloaddatas) {
            mFaltloaddatas = false;
            pageNo--;
            mPostListView.onLoadMoreComplete();
        }
    }

    // 初始化首页顶部广告
    private void initAdvNetworkData() {
        HashMap<String, String> params = new HashMap<>();
        if(Util.checkNet(mActivity)){
            HomeDao.advListData(HttpNet.GET,"http://www.jobsite.example/app_advice_info2.jsp", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    mLayoutSrl.setRefreshing(false);
                    if (AdvBean.class.isInstance(data)) {
                        // Only a non-empty ad list replaces advList; otherwise the previous ads
                        // are kept. The header is removed first so the add below never inserts it
                        // twice.
                        if (((AdvBean) data).getAdvertInfo() != null && ((AdvBean) data).getAdvertInfo().size() > 0) {
                            advList.clear();
                            mPostListView.removeHeaderView(mHeadView);
                            advList.addAll(((AdvBean) data).getAdvertInfo());

                        }
                        if (advList.size() > 0) {
                            mPostListView.addHeaderView(mHeadView);
                            mDotsContainer.removeAllViews();
                            addDots();
                            int curIndex;
                            // Starts the pager at a multiple of advList.size(), so position % size
                            // is 0 and matches the first dot. With 5 ads, Integer.MAX_VALUE / 2 =
                            // 1073741823 leaves remainder 3, giving 1073741820, far from both ends
                            // so swiping works either way. With one ad curIndex is 1 and the
                            // remainder is 0.
                            if (advList.size() > 1) {
                                curIndex = Integer.MAX_VALUE / 2;
                            } else {
                                curIndex = advList.size();
                            }
                            int diff = curIndex % advList.size();
                            curIndex = curIndex - diff;
                            mChildViewPager.setCurrentItem(curIndex);
                            pagerAdapter.notifyDataSetChanged();
                            mHomepageAdapter.notifyDataSetChanged();
                            mLinLayoutTopSearch.setVisibility(View.GONE);
                        } else {
                            mLinLayoutTopSearch.setVisibility(View.GONE);
                            mTopSearch.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mLinLayoutTopSearch.setVisibility(View.GONE);
                        mTopSearch.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void failed(Object data) {
                    mLayoutSrl.setRefreshing(false);
                    mLinLayoutTopSearch.setVisibility(View.GONE);
                    mTopSearch.setVisibility(View.VISIBLE);
                }
            });
        }

    }



    /**
     * With more than one ad the count is Integer.MAX_VALUE so swiping never reaches an end, and
     * each position shows ad position % size: position 1073741821 with 5 ads shows ad 1. One ad
     * gives a count of 1, none gives 0.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            if (advList != null && advList.size() > 0) {
                if (advList.size() == 1) {
                    return 1;
                }else {
                    return Integer.MAX_VALUE;
                }
            }
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = null;
            if (advList != null && advList.size() > 0) {
                // adIndex and advertInfoBean are fixed when the page is built, so a click acts on
                // the ad that page shows.
                final int adIndex=position % advList.size();
                final AdvBean.AdvertInfoBean advertInfoBean = advList.get(position % advList.size());
                view = new ImageView(mActivity);
                // 创建并设置图片的默认属性
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                ImgLoader.getInstance().displayImg(advList.get(position % advList.size()).getImageUrl(), view,R.drawable.home_bg,
                        false,true,5);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         // Clicks on ads with an empty advert URL are ignored, including LINK_APP
                         // ads that use objectId.
                         if(!Util.StringisNull(advertInfoBean.getAdvertUrl())){
                             if (LINK_WEB.equals(advertInfoBean.getLinkType())){
                                 startActivity(new Intent(mActivity, ADWebActivity.class)
                                         .putExtra("WebUrl",advList.get(adIndex).getAdvertUrl())
                                         .putExtra("UrlTitle", advList.get(adIndex).getAdvertTitle()));
                             }else if (LINK_APP.equals(advertInfoBean.getLinkType())){
                                 Intent intent = new Intent(mActivity,CompanyDeatilActivity.class);
                                 intent.putExtra("memId",advertInfoBean.getObjectId());
                                 startActivity(intent);
                             }
                         }
                    }
                });
            container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    index++;
                    mChildViewPager.setCurrentItem(index);
                    break;
            }
        }
    };


    /**
     * Advances the ad pager one position every DELAY_TIME ms by reposting itself on mHandler, and
     * stop removes the pending post. With several ads the count is Integer.MAX_VALUE, so stepping
     * forward keeps cycling through them.
     */
    class AutoScrollTask implements Runnable {

        public void start() {
            mHandler.postDelayed(this, DELAY_TIME);
        }

        public void stop() {
            mHandler.removeCallbacks(this);
        }

        @Override
        public void run() {
            int curIndex = mChildViewPager.getCurrentItem();
            curIndex++;
            mChildViewPager.setCurrentItem(curIndex);
            start();
        }
    }


    /**
     * 登录回调函数
     */
    @Subscribe
    public void onLoginResult(LoginEvent.Login logineEvent) {
        // Only a login carrying a non-null user id reloads; pageNo goes back to 1 and, with both
        // flags clear, the response replaces the list with that user's first page.
        if (logineEvent.user != null) {
            String id = logineEvent.user.getMyUserId();
            if (id != null) {
                userId =id;
                pageNo = 1;
                initNetworkData();
            }
        }
    }

    // 首页搜索框点击事件
    @OnClick({R.id.tv_post_search, R.id.home_page_post_search, R.id.iv_search})
    public void click(View view) {
        // Shared by both search text views and the search icon; each opens NewSearchJobActivity
        // whichever view was tapped.
        startActivity(new Intent(mActivity, NewSearchJobActivity.class));
    }

    // 动态生成点
    private void addDots() {
        // Builds one 10×10 px dot per ad, 10 px apart, with the first selected to match the pager
        // starting on ad 0. Callers must empty mDotsContainer first, as initAdvNetworkData does,
        // or dots pile up. A single ad hides the dots.
        if (advList != null && advList.size() > 0) {
            for (int i = 0; i < advList.size(); i++) {
                View view = new View(mActivity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10);
                if (i != 0) {
                    layoutParams.leftMargin = 10;
                    view.setBackgroundResource(R.drawable.shape_dot_normal);
                } else {
                    view.setBackgroundResource(R.drawable.shape_dot_selected);
                }
                view.setLayoutParams(layoutParams);
                mDotsContainer.addView(view);// 动态生成点
            }
            if(advList.size()==1){
                mDotsContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        // The flag is set before pageNo rises, so the response is appended and resetLoadState can
        // undo the increment on failure.
        mFaltloaddatas = true;
        pageNo++;
        initNetworkData();
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 with mFaltrefresh set, so the response clears the list before
        // adding.
        if (advList.size() == 0) {
            mLinLayoutTopSearch.setVisibility(View.GONE);
        }
        mFaltrefresh = true;
        pageNo = 1;
        initNetworkData();
    }
    @Override
    public void onResume() {
        super.onResume();
        // A non-empty preference value under "001" triggers a fresh page 1; the value is then
        // cleared, so each setting causes one reload.
        if (!TextUtils.isEmpty("" + SpUtil.getInstance().get("001", ""))) {
            mFaltrefresh = true;
            pageNo = 1;
            initNetworkData();
            SpUtil.getInstance().put("001", "");
        }
    }
}
