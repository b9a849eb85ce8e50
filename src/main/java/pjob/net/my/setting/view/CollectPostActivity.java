/*
 * Shows the user's saved job posts in a paged list, with pull-to-refresh, load-more, opening a
 * post's detail screen, removing a saved entry and applying to a post. Every list load goes
 * through initNetworkData, which sends pageNo and pageSize. Its callback then replaces or appends
 * rows according to the mFaltrefresh and mFaltloaddatas flags that onRefresh and onLoadMore set
 * before calling it. The adapter reports per-row cancel and apply taps through MyOnclick, which
 * calls the matching request method. Apply first sends users who are not logged in to the login
 * screen.
 */
package pjob.net.my.setting.view;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.PrintApplication;
import pjob.net.base.ToolBarActivity;
import pjob.net.home.dao.HomeDao;
import pjob.net.home.fragment.PostDetailActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.setting.adapter.CollectPostAdapter;
import pjob.net.my.setting.dao.CollectPostListDao;
import pjob.net.my.setting.model.CollectPostListBean;
import pjob.net.my.user.LoginActivity;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.CustomListView;

/**
 * 收藏的职位
 */
public class CollectPostActivity extends ToolBarActivity implements CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.lv_collectpost)
    CustomListView              mListview;
    /**
     * This is the list handed to the adapter in initUI; rows are cleared and appended in place, so
     * the adapter keeps reading the same list object.
     */
    private List<CollectPostListBean.CollectPostBean> collectpostdatas = new ArrayList<>();
    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;
    /**
     * Read from saved preferences in initData, and read again before each apply request.
     */
    private String userId      = "";
    /**
     * The 1-based page to request; onRefresh resets it to 1, and onLoadMore raises it before
     * sending.
     */
    private int    pageNo      = 1;
    private int    pageSize    = 10;
    private CollectPostAdapter   mCollectPostAdapter;
    private CollectPostListBean  mCollectPostListBean;
    /**
     * Total page count from the latest response; when pageNo equals it, the list is told that no
     * more pages remain.
     */
    private int                  maxPageCount;
    /**
     * Set by onRefresh so the next successful response replaces the rows; cleared once that
     * response or a failure is handled.
     */
    private boolean              mFaltrefresh;
    /**
     * Set by onLoadMore so the next successful response appends rows; on a rejected or failed
     * response, endPendingLoad clears it and undoes the page increment.
     */
    private boolean              mFaltloaddatas;
    /**
     * Stays true until a response with code 200 arrives, and is set back to true on any non-200,
     * empty, mistyped or failed response, so initData starts a load only while no page has loaded
     * successfully.
     */
    private boolean              mIsFirstLoadData = true;

    @Override
    protected void initView() {
        setContentView(R.layout.layout_collectpost_activity);
        // Must come after setContentView, because injection looks up the list and refresh views by
        // id in the inflated layout.
        ButterKnife.inject(this);
        initUI();
    }

    private void initUI() {
        setContentTitleViewText(UIUtils.getString(R.string.collect_post));
        mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color), UIUtils
                .getColor(R.color.blue), UIUtils.getColor(R.color.gray_color), UIUtils.getColor(R.color.yellow));
        // The adapter gets the shared collectpostdatas list, so later changes to it show up after
        // notifyDataSetChanged.
        mCollectPostAdapter = new CollectPostAdapter(collectpostdatas, mContext, R.layout.collectpost_list_item);
        mCollectPostAdapter.setOclickInterface(new MyOnclick());
        mListview.setAdapter(mCollectPostAdapter);
    }

    @Override
    protected void initData() {
        userId = String.valueOf(mSpUtil.get("myuserid", ""));
        if(mIsFirstLoadData){
            // Deferred through View.post onto the UI thread's queue, so the spinner is turned on
            // and the first load starts after initData returns.
            mLayoutSrl.post(new Runnable() {
                @Override
                public void run() {
                   mLayoutSrl.setRefreshing(true);
                    initNetworkData();
                }
            });
        }
    }

    private void initNetworkData() {
        HashMap<String, String> params = new HashMap<>();
        if (!Util.StringisNull(userId)) {
            params.put("myUserId", "" + userId);
        }
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        // With no network, nothing is sent and no callback runs, so the flags and pageNo keep
        // their current values.
        if (Util.checkNet(mContext)) {
            CollectPostListDao.collectPostlistData(HttpNet.POST, "http://app.jobs.example/favouriatePostList", params, new
                    BaseCallBack() {
                        @Override
                        public void success(Object data) {
                            // The spinner is stopped first so it ends on every branch below,
                            // including the non-200 return.
                            mLayoutSrl.setRefreshing(false);
                            // isInstance also returns false for null, so a null result falls
                            // through to the request-failed toast.
                            if (CollectPostListBean.class.isInstance(data)) {
                                mCollectPostListBean = (CollectPostListBean) data;
                                maxPageCount = mCollectPostListBean.getTotalPage();
                                if (mCollectPostListBean != null && mCollectPostListBean.getData() != null) {
                                    // The code is compared as a string; any value other than "200"
                                    // ends a pending load-more, which rolls pageNo back, and then
                                    // shows the server's message.
                                    if (!"200".equals(mCollectPostListBean.getCode())) {
                                        mIsFirstLoadData = true;
                                        endPendingLoad();
                                        ToastDialog.showToast(mContext, "" + mCollectPostListBean.getMsg());
                                        return;
                                    } else {
                                        mIsFirstLoadData = false;
                                        // Neither flag being set means a plain first load, so any
                                        // old rows are dropped before this page is added.
                                        if (!mFaltrefresh && !mFaltloaddatas && collectpostdatas.size() > 0) {
                                            collectpostdatas.clear();
                                        }
                                        // Example: with totalPage 3, pageNo 3 marks the list as
                                        // fully loaded, while pageNo 2 keeps load-more enabled.
                                        if (pageNo == maxPageCount) {
                                            mListview.setIsLoadEnd(true);
                                        } else {
                                            mListview.setIsLoadEnd(false);
                                        }
                                        //刷新
                                        if (mFaltrefresh) {
                                            // A refresh keeps only page 1, so the old rows are
                                            // cleared here before the addAll below.
                                            if (collectpostdatas.size() > 0) {
                                                collectpostdatas.clear();
                                            }
                                            mFaltrefresh = false;
                                        }
                                        //加载更多
                                        if (mFaltloaddatas) {
                                            mFaltloaddatas = false;
                                            // Ends the list's load-more state for the request that
                                            // just succeeded.
                                            mListview.onLoadMoreComplete();
                                        }
                                        // Rows are appended after any clearing above, so a
                                        // load-more grows the list, while a refresh or first load
                                        // leaves only this page.
                                        collectpostdatas.addAll(mCollectPostListBean.getData());
                                        //刷新适配器
                                        mCollectPostAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // A response with no data list clears the shown rows and
                                    // reports that there is no data.
                                    mIsFirstLoadData = true;
                                    collectpostdatas.clear();
                                    mCollectPostAdapter.notifyDataSetChanged();
                                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.no_data));
                                }
                            } else {
                                mIsFirstLoadData = true;
                                ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                            }
                        }

                        @Override
                        public void failed(Object data) {
                            // A failed load-more or refresh resets mFaltloaddatas and
                            // mFaltrefresh.
                            mIsFirstLoadData = true;
                            endPendingLoad();
                            mLayoutSrl.setRefreshing(false);
                            ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                        }
                    });
        }
    }

    /**
     * Shared cleanup for a rejected or failed response. It clears the refresh flag and, only if a
     * load-more was pending, undoes that page increment (for example, pageNo 3 goes back to 2) and
     * ends the list's load-more state.
     */
    private void endPendingLoad() {
        mFaltrefresh = false;
        if (mFaltloaddatas) {
            mFaltloaddatas = false;
            pageNo--;
            mListview.onLoadMoreComplete();
        }
    }

    @Override
    protected void initListener() {
        // The activity itself receives load-more and swipe-refresh callbacks; the swipe gesture
        // ends up in onRefresh.
        mListview.setOnLoadListener(this);
        mLayoutSrl.setOnRefreshListener(this);
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectPostActivity.this.finish();
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //点击事件
                int headerViewsCount = mListview.getHeaderViewsCount();
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                intent.putExtra("posId", String.valueOf(collectpostdatas.get(position - headerViewsCount).getPosId
                        ()));
                startActivity(intent);
            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelCollectData(final CollectPostListBean.CollectPostBean mCollectPostBean) {
        // Sends the saved entry's id as favIdStr, and adds myUserId only when a user id is stored.
        HashMap<String, String> params = new HashMap<>();
        if (!Util.StringisNull(userId)) {
            params.put("myUserId", userId);
        }
        params.put("favIdStr", String.valueOf(mCollectPostBean.getId()));
        if (Util.checkNet(mContext)) {
            CollectPostListDao.cancelcollectData(HttpNet.POST, "http://app.jobs.example/deletemyfavourite", params, new BaseCallBack
                    () {
                @Override
                public void success(Object data) {
                    // The callback data is cast to String and parsed as JSON; a JSONException is
                    // only printed, and the user sees nothing.
                    try {
                        JSONObject job = new JSONObject((String) data);
                        String msg = (String) job.opt("msg");
                        String code = (String) job.opt("code");
                        // Only code "500" counts as failure; any other code, including a missing
                        // one (which opt returns as null), counts as success and removes the row.
                        if ("500".equals(code)) {
                            ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                        } else {
                            //在这里执行成功
                            ToastDialog.showToast(mContext, msg);
                            //1.把删除的对象从集合中移除
                            if (collectpostdatas.size() > 0) {
                                // List.remove matches by equals, so it removes the bean the
                                // adapter passed in; nothing changes if that bean is no longer in
                                // the list.
                                collectpostdatas.remove(mCollectPostBean);
                            }
                            //刷新
                            mCollectPostAdapter.notifyDataSetChanged();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(Object data) {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            });
        }
    }

    /**
     * 投简历
     *
     * @param mCollectPostBean
     */
    private void submitapplyPostData(final CollectPostListBean.CollectPostBean mCollectPostBean) {
        // The dialog is shown only when there is a network and is dismissed in every callback
        // path.
        String resid = String.valueOf(mSpUtil.get("resid", ""));
        // Re-read from preferences on every apply instead of reusing the value loaded in initData;
        // this also updates the field that other requests use.
        userId = String.valueOf(mSpUtil.get("myuserid", ""));
        HashMap<String, String> params = new HashMap<>();
        params.put("myUserId", userId);
        params.put("resId", resid);
        params.put("posId", String.valueOf(mCollectPostBean.getPosId()));
        if (Util.checkNet(mContext)) {
            showAlertDialog();
            HomeDao.applypostData(HttpNet.POST, "http://app.jobs.example/applyPost", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    if (data != null) {
                        try {
                            JSONObject json = new JSONObject(data.toString());
                            // String.valueOf also turns a numeric code such as 200 into "200"; get
                            // throws if code or msg is absent, which lands in the catch below.
                            String code = String.valueOf(json.get("code"));
                            String msg = String.valueOf(json.get("msg"));
                            // Both outcomes dismiss the dialog and show the server's msg, so
                            // success and rejection differ only in the text shown.
                            if (!"200".equals(code)) {
                                dismissDialog();
                                ToastDialog.showToast(mContext, msg);
                            } else {
                                dismissDialog();
                                ToastDialog.showToast(mContext, msg);
                            }
                        } catch (Exception e) {
                            ToastDialog.showToast(mContext, UIUtils.getString(R.string.applypost_fail));
                            dismissDialog();
                        }
                    } else {
                        // A null response only dismisses the dialog and shows no toast.
                        dismissDialog();
                    }
                }

                @Override
                public void failed(Object data) {
                    dismissDialog();
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.applypost_fail));
                }
            });
        }
    }

    @Override
    public void onLoadMore() {
        // pageNo grows before the request and is rolled back if it fails.
        mFaltloaddatas = true;
        pageNo++;
        initNetworkData();
    }

    @Override
    public void onRefresh() {
        // Page 1 is fetched again, and the flag makes the success handler replace all rows instead
        // of appending.
        mFaltrefresh = true;
        pageNo = 1;
        initNetworkData();
    }

    /**
     * Receives the adapter's per-row cancel and apply taps, each with the tapped bean.
     */
    class MyOnclick implements CollectPostAdapter.OclickInterface {
        @Override
        public void cancelCollectOclick(CollectPostListBean.CollectPostBean mCollectPostBean) {
            cancelCollectData(mCollectPostBean);
        }

        @Override
        public void deliverResumeOclick(CollectPostListBean.CollectPostBean mCollectPostBean) {
            //判断用户是否登陆
            if (PrintApplication.getInstance().isLogined()) {
                submitapplyPostData(mCollectPostBean);
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            }
        }
    }
}
