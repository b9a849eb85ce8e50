/*
 * Shows the posts of the forum user stored in SpUtil as a paged list, with pull-to-refresh and
 * load-more. Views are bound in initView and callbacks wired in initListener. initData builds the
 * adapter over mDatas, starts the first-page request when the network is up, and registers for
 * EventBus. Refresh and load-more both go through requestData, which fetches a page of ten,
 * replaces or appends rows and sets the end-of-list flag. Reply, praise and collect events edit
 * the row at the event's position in place.
 */
package pjob.net.bbs.view;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.bbs.adapter.BBSMainAdapter;
import pjob.net.bbs.dao.BBSDao;
import pjob.net.bbs.event.CollectEvent;
import pjob.net.bbs.event.PraiseEvent;
import pjob.net.bbs.event.ReplyEventFinalXXX;
import pjob.net.bbs.model.BBSBean;
import pjob.net.bbs.model.ReplysBean;
import pjob.net.http.BaseCallBack;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.CustomListView;

/**
 * 描述：bbs--我的动态详情页面
 */
public class DynamicState extends ToolBarActivity implements View.OnClickListener, CustomListView.OnRefreshListener,
        CustomListView.OnLoadMoreListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * List backed by mDatas through mAdapter; its load-more callback and item clicks come back to
     * this activity.
     */
    @InjectView(R.id.customlistview_mycollect)
    CustomListView mListViewMyCollect;
    /**
     * Rows shown by the list, changed in place: requestData clears or appends pages, and the event
     * handlers index it by the event's position.
     */
    private List<BBSBean.DataBean> mDatas;
    private BBSMainAdapter mAdapter;
    private Handler handler = new Handler();
    /**
     * One-based page number sent as pageNo; set to 1 for type-1 requests and raised by one for
     * each load-more.
     */
    private int mIndex = 1;
    private boolean mFaltrefresh;
    private boolean mFaltloaddatas;
    /**
     * Total page count from the last non-empty response, compared with mIndex to decide whether
     * more pages remain.
     */
    private int maxPageCount;
    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;

    /**
     * 初始化事件监听.
     */
    @Override
    protected void initListener() {
        setNavigavationBackClickListener(this);
        mListViewMyCollect.setOnLoadListener(this);
        mListViewMyCollect.setOnItemClickListener(this);
        mLayoutSrl.setOnRefreshListener(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.layout_bbs_my_dynamic_state);
        // Injection reads views from the content view, so it must follow setContentView; the color
        // scheme call below needs mLayoutSrl already bound.
        ButterKnife.inject(this);

        mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color), UIUtils.getColor(R.color.blue),
                UIUtils.getColor(R.color.gray_color), UIUtils.getColor(R.color.yellow));
    }

    @Override
    protected void initData() {
        setContentTitleViewText("我的动态");
        mDatas = new ArrayList<>();
        // mDatas is handed to the adapter and later changed in place, with notifyDataSetChanged
        // called after each change.
        mAdapter = new BBSMainAdapter(3, mContext, R.layout.layout_bbs_main_item, mDatas);
        mListViewMyCollect.setAdapter(mAdapter);

        // Without a network the first page is never requested, and the list stays empty until the
        // user refreshes.
        if (Util.checkNet(mContext)) {
            // Posting runs the block after the current setup returns, so the spinner is switched
            // on just before the first-page request.
            mLayoutSrl.post(new Runnable() {
                @Override
                public void run() {
                    mLayoutSrl.setRefreshing(true);
                    requestData(1);
                }
            });
        }
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * 取消注册EventBus
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the event handlers stop editing mDatas once
        // the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        mIndex = 1;
        mFaltrefresh = true;
        // The swipe gesture has already shown the spinner, so the offline branch must turn it off
        // itself.
        if (Util.checkNet(this)) {
            requestData(1);
        } else {
            mLayoutSrl.setRefreshing(false);
        }
    }

    /**
     * 上拉加载更多数据
     */
    @Override
    public void onLoadMore() {
        // Offline, mIndex is left unchanged and no request is sent.
        if (Util.checkNet(this)) {
            // mIndex is bumped before the request; a failed or rejected request moves it back.
            mFaltloaddatas = true;
            mIndex++;
            requestData(2);
        }
    }

    /**
     * 每个item的点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is shifted down by one to index mDatas, e.g. position 1 maps to
        // mDatas.get(0).
        BBSBean.DataBean dataBean = mDatas.get(position - 1);
        Intent intent = new Intent(this, BBSDynamicStateDetailActivity.class);
        // The post id is sent as a String by concatenating an empty string, and type 3 matches the
        // value given to the adapter in initData.
        intent.putExtra("postid", dataBean.getPostsId() + "");
        intent.putExtra("position", position - mListViewMyCollect.getHeaderViewsCount());
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    public void click(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * 点击事件的回调
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // This activity is registered as a click listener only for navigation back in
        // initListener, so any click here closes the screen.
        finish();
    }

    /**
     * 网络请求方法
     *
     * @param requestType 1：初始化、下拉刷新；2：上拉加载更多
     */
    private void requestData(int requestType) {
        // Type 1 always restarts from page 1, so the first load and a refresh both fetch the first
        // page even after mIndex has advanced.
        if (requestType == 1) {
            mIndex = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(mIndex));
        // Pages hold up to 10 rows; the user id comes from SpUtil and falls back to the given
        // default when none is stored.
        params.put("pageSize", "10");
        params.put("userId", (String) SpUtil.getInstance().get(SpUtil.FORUMUSERID, ""));
        BBSDao.doMyDynamic(1, "http://forum.example/posts/manage/list", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    BBSBean bbsBean = (BBSBean) data;
                    if (bbsBean != null) {
                        // A code of "500" means the request was rejected: the message is shown,
                        // and for a load-more the page number is stepped back and load-more
                        // completed, while a type-1 request keeps the current rows.
                        if ("500".equals(bbsBean.getCode())) {
                            ToastDialog.showToast(mContext, bbsBean.getMsg());
                            if (requestType == 2) {
                                mIndex--;
                                mListViewMyCollect.onLoadMoreComplete();
                            }
                        } else {
                            if (null != bbsBean.getData() && bbsBean.getData().size() > 0) {
                                maxPageCount = bbsBean.getTotalPage();
                                // Clearing only for type 1 makes a refresh replace the rows while
                                // a load-more appends to them.
                                if (requestType == 1 && mDatas.size() > 0) {
                                    mDatas.clear();
                                }
                                mDatas.addAll(bbsBean.getData());
                                mListViewMyCollect.onLoadMoreComplete();
                                mAdapter.notifyDataSetChanged();
                                // Example: with totalPage 3, the first load sets mIndex to 1 and
                                // two load-mores raise it to 3, equal to maxPageCount, so the list
                                // is marked as ended.
                                if (mIndex == maxPageCount) {
                                    mListViewMyCollect.setIsLoadEnd(true);
                                } else {
                                    mListViewMyCollect.setIsLoadEnd(false);
                                }
                            } else {
                                // An empty or missing page, such as for a user with no posts,
                                // marks the list as ended and leaves mDatas unchanged.
                                mListViewMyCollect.setIsLoadEnd(true);
                            }
                        }
                    } else {
                        mListViewMyCollect.setIsLoadEnd(true);
                    }
                    dismissDialog();
                } catch (Exception e) {
                    // A parse or cast error shows the generic failure toast; the shared steps
                    // below still run.
                    e.printStackTrace();
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                }
                // Runs on every success path, so the refresh spinner is always stopped and the
                // adapter refreshed.
                dismissDialog();
                mLayoutSrl.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(Object data) {
                // Only a load-more moved mIndex forward, so only that case steps it back; e.g. a
                // failed request for page 3 leaves mIndex at 2.
                if (requestType == 2) {
                    mIndex--;
                }
                mLayoutSrl.setRefreshing(false);
                mListViewMyCollect.onLoadMoreComplete();
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                dismissDialog();
            }
        });
    }

    /*************************************************************EventBus***************************************************/
    @Subscribe
    public void onUpdateEvent(ReplyEventFinalXXX event) {
        if (null != event) {
            ReplysBean replysBean = event.getReplysBean();
            int position = event.getPosition();
            if (null != replysBean) {
                // event.getPosition() must be a valid index into mDatas; the new reply goes to the
                // front of that row's replies, and the list is created when it is null.
                if (mDatas.get(position).getReplys() != null) {
                    mDatas.get(position).getReplys().add(0, replysBean);
                } else {
                    List<ReplysBean> replys = new ArrayList<>();
                    replys.add(0, replysBean);
                    mDatas.get(position).setReplys(replys);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onPraiseEvent(PraiseEvent event) {
        if (null != event) {
            // Praise sets the row's flag to 1 or 0 and moves its count by one, e.g. a count of 5
            // becomes 6 on praise and 4 on unpraise.
            if (event.isPraise()) {
                mDatas.get(event.getPosition()).setIsPraise(1);
                mDatas.get(event.getPosition()).setPraiseCount(mDatas.get(event.getPosition()).getPraiseCount() + 1);
            } else {
                mDatas.get(event.getPosition()).setIsPraise(0);
                mDatas.get(event.getPosition()).setPraiseCount(mDatas.get(event.getPosition()).getPraiseCount() - 1);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onCollectEvent(CollectEvent event) {
        if (null != event) {
            // Same pattern for favorites: the flag becomes 1 or 0, and the favorite count goes up
            // or down by one.
            if (event.isCollect()) {
                mDatas.get(event.getPosition()).setIsFavorite(1);
                mDatas.get(event.getPosition()).setFavoriteCount(mDatas.get(event.getPosition()).getFavoriteCount() + 1);
            } else {
                // Un-collecting keeps the row and lowers its favorite count.
                mDatas.get(event.getPosition()).setIsFavorite(0);
                mDatas.get(event.getPosition()).setFavoriteCount(mDatas.get(event.getPosition()).getFavoriteCount() - 1);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

}
