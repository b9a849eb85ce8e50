/*
 * Shows a paged list of the company's purchase records with pull-to-refresh and load-more.
 * Refresh, first display, a pay-success event and a filter change all call requestData(1), which
 * resets to page 1 and replaces the list. The load-more footer calls requestData(2) for the next
 * page. Both paths share isLoading so only one request runs at a time, and they also share
 * mPageNo, mRecordType and the bean list that the adapter wraps. Views must be bound in initView
 * before any request, which mIsViewPrepared guards.
 */
package pjob.net.company.pay.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.company.pay.adapter.BuyRecordAdapter;
import pjob.net.company.pay.dao.PayDao;
import pjob.net.company.pay.event.OnRecordTypeChangeEvent;
import pjob.net.company.pay.model.BuyRecordBean;
import pjob.net.http.BaseCallBack;
import pjob.net.http.Response;
import pjob.net.my.pay.event.PaySucceedEvent;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

public class BuyRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreWrapper.OnLoadMoreListener {

    @InjectView(R.id.rv_resume_position_record_list)
    RecyclerView mRvRecordView;
    private BuyRecordAdapter mBuyRecordAdapter;
    private List<BuyRecordBean> mBuyRecordBeanList = new ArrayList<>();
    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;
    /**
     * Set just before a request goes out and cleared in each callback path; requestData refuses to
     * start another request while it is true.
     */
    private boolean isLoading;
    private LoadMoreWrapper mLoadMoreAdapter;
    private boolean mIsViewPrepared;
    /**
     * Set by every page-1 request that starts; onHiddenChanged reloads only while it is true.
     */
    private boolean mIsFirstRequest = true;
    /**
     * Page last requested: 1 after a reload, then incremented by each load-more.
     */
    private int mPageNo = 1;
    /**
     * Record-type filters. CONDITION_ALL sends no type parameter, and any other value is sent as
     * the type, e.g. CONDITION_RESUME sends "2".
     */
    public static final int CONDITION_ALL = -1;
    public static final int CONDITION_POSITION = 1;
    public static final int CONDITION_RESUME = 2;
    public static final int CONDITION_HIGH_LIGHT = 11;
    public static final int CONDITION_TOP = 12;
    private int mRecordType = CONDITION_ALL;
    /**
     * Message view inside the load-end footer, reused to show the empty-list text.
     */
    private TextView mLoadEndTextView;
    /**
     * Blocks load-more until the first successful response has been shown, so the footer cannot
     * ask for page 2 before page 1 arrives.
     */
    private boolean mIsFirstLoadData = true;

    public static BuyRecordFragment newInstance() {
        BuyRecordFragment buyRecordFragment = new BuyRecordFragment();
        return buyRecordFragment;
    }

    @Override
    protected void initListener() {
        mLayoutSrl.setOnRefreshListener(this);
    }

    @Override
    protected View initView() {
        View fragView = View.inflate(mActivity, R.layout.fragment_buy_resume_position_record_layout, null);
        ButterKnife.inject(this, fragView);
        // Registration happens once the views are bound, so the subscriber methods can use
        // mLayoutSrl; onDestroy undoes it.
        EventBus.getDefault().register(this);
        this.mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color), UIUtils.getColor(R.color
                .blue), UIUtils.getColor(R.color.gray_color), UIUtils.getColor(R.color.yellow));
        mBuyRecordAdapter = new BuyRecordAdapter(mActivity, mBuyRecordBeanList);
        // Wraps the record adapter to add loading and load-end footers; the rows themselves stay
        // in mBuyRecordBeanList, which the inner adapter shares.
        mLoadMoreAdapter = new LoadMoreWrapper(mBuyRecordAdapter, false);
        mLoadMoreAdapter.setOnLoadMoreListener(this);
        mLoadMoreAdapter.setLoadMoreView(generateLoadingView());
        View loadingEndView = generateLoadEndView();
        mLoadEndTextView = (TextView) loadingEndView.findViewById(R.id.common_loading_end_view_msg);
        mLoadMoreAdapter.setLoadEndView(loadingEndView);
        mRvRecordView.setAdapter(mLoadMoreAdapter);
        mRvRecordView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Lets requestData run; before this point the views it touches are null.
        mIsViewPrepared = true;
        return fragView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        if (Util.checkNet(mActivity)) {
            // Posting runs the call after the current layout pass, when the refresh spinner can be
            // shown.
            mLayoutSrl.post(new Runnable() {
                @Override
                public void run() {
                    mLayoutSrl.setRefreshing(true);
                    requestData(1);
                }
            });
        }
    }

    // requestType: 1 reloads from the first page, 2 loads the next page
    private void requestData(final int requestType) {
        // When skipped, the spinner and load-more footer are still stopped so the UI does not
        // hang; a request still in flight is left to end them itself.
        if (mIsViewPrepared && Util.checkNet(mActivity) && !isLoading) {
            if (requestType == 1) {
                mIsFirstRequest = true;
            }

            HashMap<String, String> paramsMap = new HashMap<>();
            // Example: after pages 1 and 2, a load-more sets mPageNo to 3, and any reload sets it
            // back to 1.
            mPageNo = (requestType == 1) ? 1 : (mPageNo + 1);

            // An empty string is used when no company user id is stored, and the request is still
            // sent.
            String memId = (String) SpUtil.getInstance().get("companyuserid", "");
            paramsMap.put("memId", memId);
            paramsMap.put("pageNo", "" + mPageNo);
            // The page size of 10 is matched below, where a page with fewer than 10 rows ends
            // loading.
            paramsMap.put("pageSize", "10");
            if (mRecordType != CONDITION_ALL) {
                paramsMap.put("type", mRecordType + "");
            }
            isLoading = true;
            PayDao.getBuyRecordList(1, "http://app.jobsite.example/mem/position/order/lists", paramsMap,
                    new BaseCallBack() {
                        @Override
                        public void success(Object data) {
                            mLayoutSrl.setRefreshing(false);
                            isLoading = false;
                            // A reload replaces the list: it re-enables load-more, then clears the
                            // old rows before the new page is appended.
                            if (requestType == 1) {
                                mLayoutSrl.setRefreshing(false);
                                mLoadMoreAdapter.setLoadEnd(false);
                                mBuyRecordBeanList.clear();
                            }
                            try {
                                Response<List<BuyRecordBean>> response = (Response<List<BuyRecordBean>>) data;
                                // Returns before notifyDataSetChanged and showSuccessView, so
                                // mIsFirstLoadData stays true and load-more remains blocked.
                                if (response == null || response.data == null) {
                                    mLoadEndTextView.setText("暂无购买记录");
                                    mLoadMoreAdapter.setLoadEnd();
                                    return;
                                }
                                if (response.data.size() == 0) {
                                    mLoadEndTextView.setText("暂无购买记录");
                                    mLoadMoreAdapter.setLoadEnd();
                                } else {
                                    // Example: 7 rows means no page follows, so the footer
                                    // switches to its end view; exactly 10 rows leaves load-more
                                    // on.
                                    if (response.data.size() < 10) {
                                        mLoadMoreAdapter.setLoadEnd();
                                    }
                                    mBuyRecordBeanList.addAll(response.data);
                                }
                                // Notifying the wrapper refreshes the footers as well as the rows.
                                mLoadMoreAdapter.notifyDataSetChanged();
                                showSuccessView();
                            } catch (Exception e) {
                                // A failed cast or a throwing view update lands here and is
                                // reported as a server failure.
                                e.printStackTrace();
                                mLayoutSrl.setRefreshing(false);
                                dismissDialog();
                                mLoadMoreAdapter.setLoadEnd();
                                isLoading = false;
                                ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                            }
                        }

                        @Override
                        public void failed(Object data) {
                            // Stops the spinner and the footer so neither keeps running after an
                            // error, and clears isLoading so the next refresh can start.
                            mLayoutSrl.setRefreshing(false);
                            mLoadMoreAdapter.setLoadEnd();
                            isLoading = false;
                            ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                        }
                    });
        } else if (isLoading) {
            // A refresh that arrives while a request is running only stops its own spinner; a
            // load-more is ignored, and the running request ends the footer.
            if (requestType != 2) mLayoutSrl.setRefreshing(false);
        } else {
            // Reached without bound views or without a network: both indicators are stopped.
            mLayoutSrl.setRefreshing(false);
            mLoadMoreAdapter.setLoadEnd();
            isLoading = false;
        }
    }

    /**
     * Marks the first load done, which unblocks onLoadMoreRequested.
     */
    private void showSuccessView() {
        mIsFirstLoadData = false;
        mBuyRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        requestData(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads on becoming visible while mIsFirstRequest is set, which it is from creation
            // and after each reload.
            if (mIsFirstRequest && mIsViewPrepared && Util.checkNet(mActivity)) {
                mLayoutSrl.post(new Runnable() {
                    @Override
                    public void run() {
                        requestData(1);
                    }
                });
            }
        }
    }

    @Subscribe
    public void onPaySucceedEventSucceed(PaySucceedEvent.Succeed event) {
        if (Util.checkNet(mActivity)) {
            // Reloads page 1 after a payment so a new purchase shows up; the network is checked
            // again inside the posted task because that task runs later.
            mLayoutSrl.post(new Runnable() {
                @Override
                public void run() {
                    mLayoutSrl.setRefreshing(true);
                    if (Util.checkNet(mActivity)) {
                        requestData(1);
                    }
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Ignored until the first page has been shown.
        if (Util.checkNet(mActivity) && !mIsFirstLoadData) {
            requestData(2);
        }
    }

    @Subscribe
    public void onRecordChangeEvent(OnRecordTypeChangeEvent event) {
        // The new filter is stored before the reload so requestData sends it; old rows are cleared
        // only when the response arrives.
        mRecordType = event.getRecordType();
        mLayoutSrl.post(new Runnable() {
            @Override
            public void run() {
                mLayoutSrl.setRefreshing(true);
                requestData(1);
            }
        });
    }
}
