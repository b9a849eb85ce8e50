/*
 * Shows the forum post list with pull-to-refresh and paged loading, and keeps it in step with
 * likes, favourites, replies, and new or deleted posts reported over EventBus. initView builds the
 * list with two headers and a footer, initData creates the shared mDatas list and its adapter and
 * registers for events, and initListener wires the refresh, scroll and double-tap triggers. All of
 * these triggers end in requestData, which fetches one page of ten by mIndex and either replaces
 * mDatas (type 1) or appends to it. Each event handler edits mDatas in place and then calls
 * notifyDataSetChanged. Header action taps go through onClick, which sends users who are not
 * logged in to the login screen.
 */
package pjob.net.bbs.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.base.PrintApplication;
import pjob.net.bbs.adapter.BBSMainAdapter;
import pjob.net.bbs.dao.BBSDao;
import pjob.net.bbs.event.AddDynamicEvent;
import pjob.net.bbs.event.CollectEvent;
import pjob.net.bbs.event.DeleteDynamicEvent;
import pjob.net.bbs.event.PraiseEvent;
import pjob.net.bbs.event.ReplyEventFinalXXX;
import pjob.net.bbs.model.BBSBean;
import pjob.net.bbs.model.ReplysBean;
import pjob.net.common.event.IsTimeEvent;
import pjob.net.common.view.HomeActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.my.user.LoginActivity;
import pjob.net.my.user.event.LoginEvent;
import pjob.net.util.DeviceInfo;
import pjob.net.utils.FastBlurUtil;
import pjob.net.utils.ImgLoader;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.CommonLoadingDialog;
import pjob.net.view.CustomListView;

/**
 * One onRefresh method serves both CustomListView.OnRefreshListener and
 * SwipeRefreshLayout.OnRefreshListener because their signatures match; initListener registers it
 * only with the swipe layout.
 */
public class BBSFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Position 0 is mPlaceholderView and position 1 is mHeaderView, so post i sits at list
     * position i + 2; the scroll and item-click offsets rely on this.
     */
    @InjectView(R.id.mtlv_bbs)
    ListView meiTuanListView;
    /**
     * Fixed copy of the operate bar, hidden until the list scrolls past its first row so the
     * actions stay reachable.
     */
    @InjectView(R.id.common_layout_msg_operate)
    LinearLayout mLayoutMsgOperate;

    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;
    private BBSMainAdapter mAdapter;
    /**
     * The same list instance the adapter reads, so changes here show only after
     * notifyDataSetChanged; it is created in initData.
     */
    private List<BBSBean.DataBean> mDatas;
    private Handler handler = new Handler();
    private CommonLoadingDialog mDialog;
    private PushAgent mPushAgent;
    /**
     * Stays true until the first page with data arrives, and while true, showing the fragment
     * starts a refresh. onDestroyView resets it so a rebuilt view loads again.
     */
    private boolean mIsFirstLoadData = true;
    private SpUtil mSpUtil;
    private View mFooterView;
    private TextView mTvFooter;
    private ProgressBar mPB;
    /**
     * 1-based page number sent as pageNo. A refresh resets it to 1, and each load-more raises it
     * before the request.
     */
    private int mIndex = 1;
    /**
     * Set when a load-more returns an empty page, and it blocks the scroll-end trigger until the
     * next successful refresh clears it.
     */
    private boolean mIsAllLoaded = false;
    /**
     * The footer's original text, kept so a refresh can restore it after the all-loaded text
     * replaced it.
     */
    private CharSequence mFooterText;
    private BitmapDrawable bd;
    private View mOperateView;
    private int mHeadHeight;
    private View mPlaceholderView;
    private View mHeaderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initView() {
        mSpUtil = SpUtil.getInstance();

        // ButterKnife.inject must run before any injected field is used below; it also attaches
        // the fixed bar's click listeners through the view injector.
        View view = View.inflate(mActivity, R.layout.fragment_bbs, null);
        ButterKnife.inject(this, view);

        mLayoutMsgOperate.setVisibility(View.GONE);
        mLayoutMsgOperate.setBackgroundColor(UIUtils.getColor(R.color.new_topic_color));
        //获取头布局
        mHeaderView = View.inflate(mActivity, R.layout.common_layout_msg_operate, null);
        //头部占位view
        mPlaceholderView = new View(mActivity);
        mHeaderView.setBackgroundColor(UIUtils.getColor(R.color.new_topic_color));
        mLayoutMsgOperate.setBackgroundColor(UIUtils.getColor(R.color.new_topic_color));
        mPlaceholderView.setBackgroundColor(UIUtils.getColor(R.color.new_topic_color));
        // The footer is only inflated here; requestData adds it to the list after the first page
        // with data.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.customlistview_listfooter_more, null);
        mTvFooter = (TextView) mFooterView.findViewById(R.id.load_more);
        mFooterText = mTvFooter.getText();
        mPB = (ProgressBar) mFooterView.findViewById(R.id.pull_to_refresh_progress);
        initHeaderView(mHeaderView);

        // The placeholder is added before the header so it takes position 0, and onScroll reads
        // firstVisibleItem > 0 as the placeholder having left the top.
        meiTuanListView.addHeaderView(mPlaceholderView);
        meiTuanListView.addHeaderView(mHeaderView);
        // The refresh spinner cycles through these four colours.
        mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color), UIUtils.getColor(R.color.blue), UIUtils.getColor(R.color.gray_color), UIUtils.getColor(R.color.yellow));
        return view;
    }

    /**
     * @param requestType 1：下拉刷新 其余数字加载更多
     */
    public void requestData(final int requestType) {
        // A refresh restarts from page 1; a load-more uses mIndex, which its caller has already
        // raised.
        if (requestType == 1) {
            mIndex = 1;
        }
        // Example: a load-more after pages 1 and 2 have loaded sends pageNo 3 with pageSize 10.
        // userId and device_tokens fall back to empty strings when nothing is stored.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(mIndex));
        params.put("pageSize", "10");
        params.put("userId", (String) mSpUtil.get(SpUtil.FORUMUSERID, ""));
        params.put("device_tokens", (String) mSpUtil.get("device_token", ""));
        params.put("platForm", "1");
        params.put("appVer:", DeviceInfo.getAppVer(mActivity));
        BBSDao.getIndex(1, "http://community.example/index", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    // A failed cast or any other exception in this block is caught below and shown
                    // as a request-failure toast.
                    BBSBean bbsBean = (BBSBean) data;
                    if (bbsBean != null) {
                        // A "500" code shows the server message and steps a load-more's mIndex
                        // back. The list is left unchanged.
                        if ("500".equals(bbsBean.getCode())) {  //请求失败返回数据
                            ToastDialog.showToast(mActivity, bbsBean.getMsg());
                            if (requestType != 1) {
                                mIndex--;
                            }
                        } else {
                            // A non-500 reply whose data is null leaves the list and footer
                            // unchanged.
                            if (bbsBean.getData() != null) {
                                // A refresh clears the list only once the new page has arrived, so
                                // the old posts stay visible if the request fails. It also re-arms
                                // load-more and restores the footer.
                                if (requestType == 1) {
                                    mDatas.clear();
                                    mIsAllLoaded = false;
                                    mPB.setVisibility(View.VISIBLE);
                                    mTvFooter.setText(mFooterText);
                                } else if (bbsBean.getData().isEmpty()) {
                                    mIsAllLoaded = true;
                                    mPB.setVisibility(View.GONE);
                                    mTvFooter.setText("已全部加载");
                                }
                                mDatas.addAll(bbsBean.getData());
                                mAdapter.notifyDataSetChanged();
                                mIsFirstLoadData = false;
                                updateUserState();

                                // The footer is added once, so it appears only after a page has
                                // been received.
                                if (meiTuanListView.getFooterViewsCount() == 0) {
                                    meiTuanListView.addFooterView(mFooterView);
                                }
                            }
                        }
                    } else {
                        // A null bean only switches the footer to the all-loaded text;
                        // mIsAllLoaded is left as it was.
                        mPB.setVisibility(View.GONE);
                        mTvFooter.setText("已全部加载");
                    }
                    dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastDialog.showToast(mActivity, UIUtils.getString(R.string.request_data_fail));
                }

                // These lines run on every success path, including after a caught exception, so
                // the swipe spinner stops and dismissDialog is called even when parsing failed.
                dismissDialog();
                mLayoutSrl.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(Object data) {
                // On a failed load-more the page index is stepped back, so the next load-more
                // requests the same page again.
                if (requestType != 1) {
                    mIndex--;
                }
                // The swipe spinner stops, but the footer keeps whatever state it had.
                mLayoutSrl.setRefreshing(false);
                ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
            }
        });
    }

    /**
     * Routes the four action taps inside the list header to onClick. The fixed bar's copies of
     * these views reach the same handler through click.
     */
    private void initHeaderView(View headerView) {
        TextView tvPublish = (TextView) headerView.findViewById(R.id.tv_publish);
        TextView tvMyPublish = (TextView) headerView.findViewById(R.id.tv_my_publish);
        TextView tvAbout = (TextView) headerView.findViewById(R.id.tv_baout_me);
        TextView tvMyCollect = (TextView) headerView.findViewById(R.id.tv_my_collect);
        tvPublish.setOnClickListener(this);
        tvMyPublish.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        tvMyCollect.setOnClickListener(this);
        mOperateView = headerView.findViewById(R.id.common_layout_msg_operate);
        updateUserState();
    }

    /**
     * When no user is logged in, this resets the fixed bar's background colour. It is called when
     * the fragment is shown, after each loaded page, and after like or favourite changes.
     */
    private void updateUserState() {
        final String imageUrl = (String) SpUtil.getInstance().get("imageurl", "");
        final String perName = (String) SpUtil.getInstance().get("pername", "");
        String imageUrlWithDefault = (String) SpUtil.getInstance().get("imageurl", "1");
        if (!PrintApplication.getInstance().isLogined()) {
            mLayoutMsgOperate.setBackgroundColor(UIUtils.getColor(R.color.new_topic_color));
        }
    }

    /**
     * Registers three refresh sources: a double tap reported by the home activity, the swipe
     * gesture, and the footer coming into full view while scrolling. The cast requires the host
     * activity to be HomeActivity.
     */
    @Override
    protected void initListener() {
        ((HomeActivity) mActivity).setOnDoubleClickListener(new HomeActivity.DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                // Scrolls to the top, then refreshes only when Util.checkNet reports a network;
                // without one, the list just scrolls.
                meiTuanListView.smoothScrollToPosition(0);
                if (Util.checkNet(mActivity)) {
                    // setRefreshing and the request are posted to the swipe layout's queue instead
                    // of running inline, so they run after the current event has been handled.
                    mLayoutSrl.post(new Runnable() {
                        @Override
                        public void run() {
                            mLayoutSrl.setRefreshing(true);
                            requestData(1);
                        }
                    });
                }
            }
        });
        //设置刷新和加载更多监听器
        meiTuanListView.setOnItemClickListener(this);
        mLayoutSrl.setOnRefreshListener(this);
        meiTuanListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 判断滚动到底部
                        if (!mIsAllLoaded && meiTuanListView.getLastVisiblePosition() - meiTuanListView.getHeaderViewsCount() == mDatas.size() && meiTuanListView.getChildCount() > 0) {
                            int lastIndex = meiTuanListView.getLastVisiblePosition()
                                    - meiTuanListView.getFirstVisiblePosition();
                            // getChildAt counts only visible children, so the adapter position is
                            // turned into a child index first.
                            View lastChild = meiTuanListView.getChildAt(lastIndex);
                            // Loads more only when the footer's bottom is flush with the list's
                            // inner bottom, meaning the footer is fully shown.
                            if (lastChild.getBottom() == meiTuanListView.getBottom()
                                    - meiTuanListView.getPaddingBottom()) {
                                mIndex++;
                                requestData(2);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Row 0 is the placeholder: once it leaves the top the fixed bar appears, and it
                // hides again when the list is scrolled back.
                if (firstVisibleItem > 0) {
                    mLayoutMsgOperate.setVisibility(View.VISIBLE);
                } else {
                    mLayoutMsgOperate.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each time the fragment is shown, this posts IsTimeOutEvent(2) and updates user state; while
     * no page has loaded yet, it also starts a refresh.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            EventBus.getDefault().post(new IsTimeEvent.IsTimeOutEvent(2));
            updateUserState();
            if (mIsFirstLoadData) {  //首次显示时自动刷新
                mLayoutSrl.post(new Runnable() {
                    @Override
                    public void run() {
                        mLayoutSrl.setRefreshing(true);
                        requestData(1);
                    }
                });
            }
        }
    }

    /**
     * Needs mSpUtil and meiTuanListView from initView, so initView must run first. It registers
     * for EventBus here, and onDestroyView unregisters.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        mDatas = new ArrayList<>();
        // The adapter is given mDatas itself, so every later edit of that list is what it
        // displays.
        mAdapter = new BBSMainAdapter(1, mActivity, R.layout.layout_bbs_main_item, mDatas);
        meiTuanListView.setAdapter(mAdapter);
        // Only when no device token is stored yet does this start the push agent and store its
        // registration id, which requestData then sends as device_tokens.
        if ("".equals(mSpUtil.get("device_token", ""))) {
            mPushAgent = PushAgent.getInstance(mActivity); //初始化PushAgent实例
            mPushAgent.onAppStart();
            mPushAgent.enable();
            String deviceToken = mPushAgent.getRegistrationId();
            mSpUtil.put("device_token", deviceToken);
        }
    }

    /**
     * Target of the view injector's debounced listeners on the fixed bar. It defers to onClick, so
     * both copies of the bar share one login gate and one switch.
     */
    @OnClick({R.id.tv_baout_me, R.id.tv_my_collect, R.id.tv_my_publish, R.id.tv_publish})
    public void click(View v) {
        onClick(v);
    }

    /**
     * After login the list reloads from page 1 so the request carries the new userId. The
     * subscribers use EventBus's default posting thread mode, so they run on the poster's thread;
     * since they edit the adapter's list, their events must be posted on the main thread.
     */
    @Subscribe
    public void onLoginResult(LoginEvent.Login event) {
        requestData(1);
    }

    /**
     * 帖子新增回复时更新列表中对应帖子的回复和评论数
     *
     * @param event
     */
    @Subscribe
    public void onUpdateEvent(ReplyEventFinalXXX event) {
        // Type 1 events come from a list row and carry its index in mDatas. Other types are
        // matched by postId, and only the first matching post is updated.
        if (event != null) {
            if (event.getType() != 1) {
                int postId = event.getPostId();
                for (int position = 0; position < mDatas.size(); position++) {
                    if (mDatas.get(position).getPostsId() == postId) {
                        ReplysBean replysBean = event.getReplysBean();
                        if (replysBean != null) {
                            if (mDatas.get(position).getReplys() != null) {
                                // The newest reply goes to the front so it is listed first.
                                mDatas.get(position).getReplys().add(0, replysBean);
                            } else {
                                List<ReplysBean> replys = new ArrayList<>();
                                replys.add(0, replysBean);
                                mDatas.get(position).setReplys(replys);
                            }
                        }
                        // In this branch the comment count rises even when no reply object came
                        // with the event; in the type 1 branch below, it rises only together with
                        // a reply.
                        mDatas.get(position).setCommentCount(mDatas.get(position).getCommentCount() + 1);
                        break;
                    }
                }
            } else {    //列表点击回复评论事件
                ReplysBean replysBean = event.getReplysBean();
                int position = event.getPosition();
                if (replysBean != null) {
                    // The position is used as given, so it must be a valid index into mDatas or
                    // get throws.
                    if (mDatas.get(position).getReplys() != null) {
                        mDatas.get(position).getReplys().add(0, replysBean);
                    } else {
                        List<ReplysBean> replys = new ArrayList<>();
                        replys.add(0, replysBean);
                        mDatas.get(position).setReplys(replys);
                    }
                    mDatas.get(position).setCommentCount(mDatas.get(position).getCommentCount() + 1);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onPraiseEvent(PraiseEvent event) {
        if (event != null) {
            // A like sets isPraise to 1 and adds one, and an unlike sets 0 and subtracts one. For
            // example, a post at 5 likes shows 6 after a like and 5 again after the matching
            // unlike.
            if (1 != event.getType()) {
                int postId = event.getPostId();
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).getPostsId() == postId) {
                        if (event.isPraise()) {
                            mDatas.get(i).setIsPraise(1);
                            mDatas.get(i).setPraiseCount(mDatas.get(i).getPraiseCount() + 1);
                            break;
                        } else {
                            mDatas.get(i).setIsPraise(0);
                            mDatas.get(i).setPraiseCount(mDatas.get(i).getPraiseCount() - 1);
                            break;
                        }
                    }
                }
            } else {
                // Type 1 indexes mDatas directly with the event's position.
                if (event.isPraise()) {
                    mDatas.get(event.getPosition()).setIsPraise(1);
                    mDatas.get(event.getPosition()).setPraiseCount(mDatas.get(event.getPosition()).getPraiseCount() + 1);
                } else {
                    mDatas.get(event.getPosition()).setIsPraise(0);
                    mDatas.get(event.getPosition()).setPraiseCount(mDatas.get(event.getPosition()).getPraiseCount() - 1);

                }
            }
            mAdapter.notifyDataSetChanged();
            updateUserState();
        }
    }

    @Subscribe
    public void onCollectEvent(CollectEvent event) {
        if (event != null) {
            // Favourites follow the same scheme as likes: type 1 events go by position, others by
            // the first post with a matching postId, and the count moves by one either way.
            if (1 != event.getType()) {
                int postId = event.getPostId();
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).getPostsId() == postId) {
                        if (event.isCollect()) {
                            mDatas.get(i).setIsFavorite(1);
                            mDatas.get(i).setFavoriteCount(mDatas.get(i).getFavoriteCount() + 1);
                            break;
                        } else {
                            mDatas.get(i).setIsFavorite(0);
                            mDatas.get(i).setFavoriteCount(mDatas.get(i).getFavoriteCount() - 1);
                            break;
                        }
                    }
                }
            } else {
                if (event.isCollect()) {
                    mDatas.get(event.getPosition()).setIsFavorite(1);
                    mDatas.get(event.getPosition()).setFavoriteCount(mDatas.get(event.getPosition()).getFavoriteCount() + 1);
                } else {    //列表点击取消收藏事件
                    mDatas.get(event.getPosition()).setIsFavorite(0);
                    mDatas.get(event.getPosition()).setFavoriteCount(mDatas.get(event.getPosition()).getFavoriteCount() - 1);
                }
            }
            mAdapter.notifyDataSetChanged();
            updateUserState();
        }
    }

    @Subscribe
    public void onDeleteDynamic(DeleteDynamicEvent event) {
        if (event != null) {
            // Removes only the first post with this postId; when none matches, the list is
            // unchanged but still redrawn.
            int postId = event.getPostId();
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getPostsId() == postId) {
                    mDatas.remove(i);
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onAddDynamic(AddDynamicEvent event) {
        if (event != null) {
            BBSBean.DataBean bean = event.getDataBean();
            if (bean != null) {
                if (mDatas == null) {
                    mDatas = new ArrayList<>();
                }
                // A new post is inserted at index 0 so it appears first, right below the headers.
                // A null bean only causes a redraw.
                mDatas.add(0, bean);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the first-load flag so the next view created loads data again. It unregisters
        // because initData registers again for each new view.
        mIsFirstLoadData = true;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Every action needs a login, so a logged-out tap on any of them opens the login screen
        // instead.
        if (!PrintApplication.getInstance().isLogined()) {
            startActivity(new Intent(mActivity, LoginActivity.class));
        } else {
            switch (v.getId()) {
                case R.id.tv_publish:
                    startActivity(new Intent(mActivity, PublishDynamicActivity.class));
                    break;
                case R.id.tv_my_publish:
                    startActivity(new Intent(mActivity, DynamicState.class));
                    break;
                case R.id.tv_my_collect:
                    startActivity(new Intent(mActivity, MyCollectActivity.class));
                    break;
                case R.id.rl_head:
                    if (!PrintApplication.getInstance().isLogined()) {
                        startActivity(new Intent(mActivity, LoginActivity.class));
                    }
                    break;
                case R.id.tv_baout_me:
                    startActivity(new Intent(mActivity, AboutMeDynamicState.class));
                    break;
            }
        }
    }

    /**
     * Receives the blurred bitmap; getBlurBitmap calls it on its worker thread, not on the main
     * thread.
     */
    private interface OnBitmapGetListener {
        void onBitmapGet(Bitmap blurBitmap);
    }

    /**
     * Fetches the image at url on a new thread and blurs it with radius 9; if loading or blurring
     * throws, it blurs the app's default drawable instead. An empty url starts nothing, and the
     * listener is never called.
     */
    private void getBlurBitmap(final String url, final String sex, final OnBitmapGetListener listener) {
        if (!TextUtils.isEmpty(url)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap scaledBitmap = ImgLoader.getInstance().getUrlBitmap(url);
                        listener.onBitmapGet(FastBlurUtil.toBlur(scaledBitmap, 9));
                    } catch (Exception e) {
                        Bitmap scaledBitmap = BitmapFactory.decodeResource(UIUtils.getResources(), PrintApplication.getInstance().getDefaultDrawableId());
                        listener.onBitmapGet(FastBlurUtil.toBlur(scaledBitmap, 9));
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Swipe gesture: reloads page 1, which replaces the list on success.
     */
    @Override
    public void onRefresh() {
        requestData(1);
    }

    @Override
    public void onLoadMore() {
        // Raises mIndex before requesting so requestData asks for the next page; requestData steps
        // it back when the request fails or returns 500.
        mIndex++;
        requestData(2);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Skips the footer and the placeholder at position 0. The header count is subtracted
            // to get the index in mDatas, so list position 5 with 2 headers opens post 3.
            if (view != mFooterView && position > 0) {
                BBSBean.DataBean dataBean = mDatas.get(position - meiTuanListView.getHeaderViewsCount());
                Intent intent = new Intent(mActivity, BBSDynamicStateDetailActivity.class);
                intent.putExtra("postid", "" + dataBean.getPostsId());
                // The position sent is the index in mDatas, the same kind of index the type 1
                // event handlers use.
                intent.putExtra("position", position - meiTuanListView.getHeaderViewsCount());
                intent.putExtra("type", 1);
                mActivity.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure while opening the detail screen is only logged.
            e.printStackTrace();
        }
    }
}
