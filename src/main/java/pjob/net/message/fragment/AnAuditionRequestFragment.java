/*
 * Lists the interview invitations received by the user, fetched page by page through
 * MessageDao.AnAuditionData and shown in a custom list view inside a swipe-refresh layout.
 * Pull-to-refresh, load-more, resume and login each set pageNo and then call initNetworkData. The
 * mFaltrefresh and mFaltloaddatas flags tell the shared success callback whether to replace or
 * append the page it received. Tapping an unread invitation opens its full text, marks it read
 * locally and reports it to the server, which on success posts UpdataAnAuditionNumberEvent. The
 * fragment registers with EventBus when its view is built and unregisters in onDestroy.
 */
package pjob.net.message.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.base.PrintApplication;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.message.adapter.AnAuditionrequestAdapter;
import pjob.net.message.dao.MessageDao;
import pjob.net.message.event.RefreshUnreadNumberEvent;
import pjob.net.message.event.UpdataAnAuditionNumberEvent;
import pjob.net.message.model.AnAuditionRequestListBean;
import pjob.net.my.user.LoginActivity;
import pjob.net.my.user.event.LoginEvent;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.CustomListView;

/**
 * 收到的面试邀请列表，调用 MessageDao.AnAuditionData() 接口
 */
public class AnAuditionRequestFragment extends BaseFragment implements CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private View mView;

    @InjectView(R.id.customlistview_postrequest)
    CustomListView mListViewPostrequest;
    /**
     * Last page response received; its total page count is copied into maxPageCount.
     */
    private AnAuditionRequestListBean mAnAuditionRequestListBean;
    /**
     * Backing list shared with the adapter; callbacks mutate it in place and then notify the
     * adapter, so it must not be swapped for a new list.
     */
    private List<AnAuditionRequestListBean.AnAuditionRequestBean> datas = new ArrayList<>();
    private AnAuditionrequestAdapter madapter;
    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;

    /**
     * Refreshed from the resid preference before every request; when empty, the list request sends
     * no myUserId.
     */
    private String resId = "";

    /**
     * One-based page to request. onLoadMore increments it before requesting, and resetLoadState
     * steps it back when a load-more fails or is skipped offline, so the next attempt asks for the
     * same page.
     */
    private int pageNo = 1;
    private int pageSize = 10;


    /**
     * Compared with pageNo to mark the end. For example, a totalPage of 3 stops load-more once
     * page 3 has arrived.
     */
    private int maxPageCount; // 接口回调中的最大页面数

    //用于状态控制 刷新控制
    private boolean mFaltrefresh;
    /**
     * mFaltrefresh, set by onRefresh, makes the next success clear datas before adding.
     * mFaltloaddatas, set by onLoadMore, makes it append and end the footer's loading state. The
     * success callback clears each flag once it has handled that response.
     */
    private boolean mFaltloaddatas;

    @InjectView(R.id.rl_no_content)
    RelativeLayout mLayoutNoContent;     // 无内容界面

    /**
     * Set false by a successful 200 response and back to true by any failure path; initUI reads it
     * only to decide whether to start an immediate refresh.
     */
    private boolean mIsFirstLoadData = true;

    /**
     * Inflates and injects the layout before initUI, which needs the injected mLayoutSrl, then
     * registers for EventBus events.
     */
    @Override
    protected View initView() {
        mView = View.inflate(mActivity, R.layout.layout_anauditionrequest_fragment, null);
        ButterKnife.inject(this, mView);
        initUI();
        EventBus.getDefault().register(this);

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page, so returning after load-more starts the list over.
        pageNo = 1;
        initNetworkData();
    }

    /**
     * Shows the swipe-refresh layout only when logged in. On first entry, it posts the spinner
     * start and the first request to the view's queue, so they run once the view is attached.
     */
    private void initUI() {
        if (PrintApplication.getInstance().isLogined()) {
            mLayoutSrl.setVisibility(View.VISIBLE);
            if (mIsFirstLoadData) /** 首次进入该界面 立即开始刷新 */
                mLayoutSrl.post(new Runnable() {
                    @Override
                    public void run() {
                        mLayoutSrl.setRefreshing(true);
                        initNetworkData();
                    }
                });

        } else {
            mLayoutSrl.setVisibility(View.GONE);
        }
        //下拉刷新的颜色
        mLayoutSrl.setColorSchemeColors(
                UIUtils.getColor(R.color.new_topic_color),
                UIUtils.getColor(R.color.blue),
                UIUtils.getColor(R.color.gray_color),
                UIUtils.getColor(R.color.yellow));
    }

    /**
     * Binds the adapter to datas, and the list keeps that same instance, so later
     * notifyDataSetChanged calls reflect in-place changes.
     */
    @Override
    protected void initData() {
        madapter = new AnAuditionrequestAdapter(mActivity, R.layout.layout_anauditionrequest_list_item, datas);
        mListViewPostrequest.setAdapter(madapter);
    }


    /**
     * 请求网络数据 这个界面用的 mAnAuditionRequestListBean
     */
    private void initNetworkData() {
        // Parameters are myUserId, only when a resid is stored, plus the page and a size of 10.
        // For example, load-more from page 2 sends pageNo=3 and pageSize=10.
        resId = String.valueOf(mSpUtil.get("resid", ""));
        HashMap<String, String> params = new HashMap<String, String>();
        if (!Util.StringisNull(resId)) {
            params.put("myUserId", "" + resId);
        }
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        // Offline, no request is made, and resetLoadState undoes the pending refresh or load-more
        // state.
        if (Util.checkNet(mActivity)) {
            MessageDao.AnAuditionData(HttpNet.POST, "https://app.jobsite.example/resumeapplylist", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    // The spinner stops for every success response before the data is inspected.
                    mLayoutSrl.setRefreshing(false);
                    if (AnAuditionRequestListBean.class.isInstance(data)) {
                        mAnAuditionRequestListBean = (AnAuditionRequestListBean) data;
                        maxPageCount = mAnAuditionRequestListBean.getTotalPage();
                        if (mAnAuditionRequestListBean != null && mAnAuditionRequestListBean.getData() != null) {
                            // A non-200 code, a null data list or a response of another type each
                            // switches to the no-content view and re-arms mIsFirstLoadData.
                            if (!"200".equals(mAnAuditionRequestListBean.getCode())) {
                                mIsFirstLoadData = true;
                                mLayoutNoContent.setVisibility(View.VISIBLE);
                                mLayoutSrl.setVisibility(View.GONE);
                            } else {
                                mLayoutNoContent.setVisibility(View.GONE);
                                mLayoutSrl.setVisibility(View.VISIBLE);
                                mIsFirstLoadData = false;

                                /**没加载更多数据 也没下拉刷新 只是页面初始加载数据 先清空个数据集*/
                                if (!mFaltrefresh && !mFaltloaddatas && datas.size() > 0) {
                                    // For a plain load from resume or login, page 1 replaces what
                                    // was shown instead of being appended to it.
                                    datas.clear();
                                }
                                /** 判断是否是最后一页 */
                                if (pageNo == maxPageCount) {
                                    // For example, with totalPage 3, pages 1 and 2 keep load-more
                                    // enabled and page 3 marks the end.
                                    mListViewPostrequest.setIsLoadEnd(true);
                                } else {
                                    mListViewPostrequest.setIsLoadEnd(false);
                                }
                                /** 如果是刷新状态 先清空原来的    添加完成这些数据 还原状态 */
                                if (mFaltrefresh) {
                                    if (datas.size() > 0) {
                                        datas.clear();
                                    }
                                    // The flag is cleared only after the list is emptied, so the
                                    // addAll below puts the fresh page into an empty list.
                                    mFaltrefresh = false;
                                }

                                /** 如果是加载更多状态 还原  再去 添加那些东西  */
                                if (mFaltloaddatas) {
                                    // Ends the footer's loading state; the new page is appended
                                    // after the existing items rather than replacing them.
                                    mFaltloaddatas = false;
                                    mListViewPostrequest.onLoadMoreComplete();
                                }
                                // Every success path meets here, so datas now holds either the
                                // earlier pages plus this one or, after a clear, just this page.
                                datas.addAll(mAnAuditionRequestListBean.getData());
                                madapter.notifyDataSetChanged();
                            }
                        } else {
                            mIsFirstLoadData = true;
                            mLayoutNoContent.setVisibility(View.VISIBLE);
                            mLayoutSrl.setVisibility(View.GONE);
                        }
                    } else {
                        mIsFirstLoadData = true;
                        mLayoutNoContent.setVisibility(View.VISIBLE);
                        mLayoutSrl.setVisibility(View.GONE);
                    }
                }

                @Override
                public void failed(Object data) {
                    // A failed request hides the list, shows the no-content view, then rolls back
                    // the pending refresh or load-more.
                    mIsFirstLoadData = true;
                    mLayoutNoContent.setVisibility(View.VISIBLE);
                    mLayoutSrl.setVisibility(View.GONE);
                    resetLoadState();
                }
            });
        } else {
            resetLoadState();
        }
    }

    /**
     * Undoes the state set before a request that did not complete: it stops the spinner and clears
     * the refresh flag. For a load-more it also decrements pageNo, so a failed request for page 3
     * leaves pageNo at 2 and the next load-more asks for page 3 again.
     */
    private void resetLoadState() {
        mLayoutSrl.setRefreshing(false);
        mFaltrefresh = false;
        if (mFaltloaddatas) {
            mFaltloaddatas = false;
            pageNo--;
            mListViewPostrequest.onLoadMoreComplete();
        }
    }

    /**
     * 用于点击 邀请面试  更新已读状态
     */
    private void updataAnAuditionApplyUnReadyNumberData(String id) {
        // The server is told only when online; the item click still marks the item read locally
        // either way.
        if (Util.checkNet(mActivity)) {
            resId = String.valueOf(mSpUtil.get("resid", ""));
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("myUserId", resId);
            params.put("pubId", id);
            MessageDao.updataAnAuditionApplyUnReadyNumberData(HttpNet.POST, "https://app.jobsite.example/updateResumeApplyUnreadStatusById", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    try {
                        // The callback data is parsed as JSON text. Only code 200 posts
                        // UpdataAnAuditionNumberEvent, and other codes or parse errors are
                        // ignored.
                        JSONObject jsonObject = new JSONObject(String.valueOf(data));
                        String code = jsonObject.getString("code");
                        if ("200".equals(code)) {
                            EventBus.getDefault().post(new UpdataAnAuditionNumberEvent());
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void failed(Object data) {
                }
            });
        }

    }

    @Override
    protected void initListener() {
        // The fragment itself handles load-more from the list and pull-to-refresh from the layout.
        mListViewPostrequest.setOnLoadListener(this);
        mLayoutSrl.setOnRefreshListener(this);
        mListViewPostrequest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < 1 || position > datas.size()) {
                    return;
                }
                Intent intent = new Intent(mActivity, AnAuditionRequestContentAcivity.class);
                // Positions are shifted by one because the list has a header row at index 0;
                // header and footer clicks are ignored above.
                intent.putExtra("memMemo", datas.get(position - 1).getMemMemo());
                startActivity(intent);

                // Unread 0 means not yet read. The item is reported to the server by its id, then
                // set to 1 locally and the adapter notified, so a second tap sends nothing.
                if (datas.get(position - 1).getUnread() == 0) {
                    updataAnAuditionApplyUnReadyNumberData(String.valueOf(datas.get(position - 1).getId()));
                    datas.get(position - 1).setUnread(1);
                    madapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * After a login with a user, the list reloads from page 1; a login event without a user hides
     * the list.
     */
    @Subscribe
    public void onLoginResult(LoginEvent.Login login) {
        if (login.user != null) {
            mLayoutSrl.setVisibility(View.VISIBLE);
            pageNo = 1;
            initNetworkData();
        } else {
            mLayoutSrl.setVisibility(View.GONE);
        }
    }

    /**
     * Unregisters to match the registration made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the login screen from the not-logged-in prompt, reached through the view injector's
     * debouncing listener.
     */
    @OnClick(R.id.tv_no_login)
    public void click(View v) {

        switch (v.getId()) {
            case R.id.tv_no_login:
                startActivity(new Intent(mActivity, LoginActivity.class));
                break;
        }
    }

    /**
     * Requests the next page with the load-more flag set, so the success callback appends it; on
     * failure, resetLoadState steps pageNo back.
     */
    @Override
    public void onLoadMore() {
        mFaltloaddatas = true;
        pageNo++;
        initNetworkData();
    }

    /**
     * Reloads page 1 with the refresh flag set, so the old items are cleared on success. It also
     * posts RefreshUnreadNumberEvent so other subscribers can update their unread counts.
     */
    @Override
    public void onRefresh() {
        mFaltrefresh = true;
        pageNo = 1;
        initNetworkData();
        EventBus.getDefault().post(new RefreshUnreadNumberEvent());

    }


}
