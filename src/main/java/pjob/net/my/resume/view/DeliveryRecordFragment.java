/*
 * A paged list of the user's job applications, filtered by the type code the fragment was created
 * with. initView binds the views and marks them ready. initData builds the list adapter inside a
 * load-more wrapper and posts a first refresh. requestData sends a POST with type, resume id and
 * page, then either replaces or appends rows. Swipe-to-refresh reloads page 1, and the wrapper's
 * load-more callback asks for the next page once a first page has arrived. The flags isLoading,
 * mIsFirstRequest and mIsViewPrepared control which requests may start.
 */
package pjob.net.my.resume.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.http.Response;
import pjob.net.my.resume.adapter.DeliveryRecordAdapter;
import pjob.net.my.resume.dao.MyResumeDao;
import pjob.net.my.resume.model.ApplyHistory;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

/**
 * Acts as its own load-more, item-click and refresh listener. The listeners are attached in
 * initListenerAfterLoadData.
 */
public class DeliveryRecordFragment extends BaseFragment implements LoadMoreWrapper.OnLoadMoreListener, MultiItemTypeAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.recyclerview)
    RecyclerView mRvList;
    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;
    private static final String CURRENT_SELECTED = "current_selected";
    private List<ApplyHistory> mApplyHistoryDatas;
    private DeliveryRecordAdapter mDeliveryRecordAdapter;
    private LoadMoreWrapper mLoadMoreAdapter;
    private TextView mLoadEndTextView;
    //是否正在加载
    private boolean isLoading;
    /**
     * Filter code sent as "type". It is read from the arguments in initView and defaults to 1.
     */
    private int mSelectItem = 1;
    /**
     * The page last requested. It resets to 1 on refresh and goes up by one for each load-more.
     */
    private int mPageNo = 1;
    /**
     * Stays true until a response is parsed. While it is true, onLoadMoreRequested sends nothing.
     */
    private boolean mIsFirstRequest = true;//注意判断上拉加载最好用一个标记
    /**
     * Set once initView has bound the views. requestData and setUserVisibleHint do nothing before
     * that.
     */
    private boolean mIsViewPrepared;


    /**
     * Passes the filter code through the arguments Bundle rather than a constructor.
     */
    public static DeliveryRecordFragment newInstance(int currentItemSelect) {
        Bundle bundle = new Bundle();
        bundle.putInt(CURRENT_SELECTED, currentItemSelect);
        DeliveryRecordFragment fragment = new DeliveryRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initListenerAfterLoadData() {
        // These adapters are created in initData, so the listeners can only be attached after it
        // has run.
        mLoadMoreAdapter.setOnLoadMoreListener(this);
        mDeliveryRecordAdapter.setOnItemClickListener(this);
        mLayoutSrl.setOnRefreshListener(this);
    }

    @Override
    protected View initView() {
        // The filter has to be read before any request, because requestData sends it as "type".
        mSelectItem = getArguments().getInt(CURRENT_SELECTED, 1);
        View view= View.inflate(mActivity, R.layout.delivery_record_fragment_layout, null);
        ButterKnife.inject(this,view);
        mIsViewPrepared=true;
        return view;

    }

    @Override
    protected void initData() {
        mApplyHistoryDatas = new ArrayList<>();
        mDeliveryRecordAdapter = new DeliveryRecordAdapter(mActivity, R.layout.item_delivery_record_layout, mApplyHistoryDatas);
        // The wrapper adds the loading footer and the end footer, and the RecyclerView is given
        // the wrapper rather than the inner adapter. It is built with false as its second
        // argument.
        mLoadMoreAdapter = new LoadMoreWrapper<>(mDeliveryRecordAdapter,false);
        mLoadMoreAdapter.setLoadMoreView(generateLoadingView());
        View loadEndFooterView = generateLoadEndView();
        // The end footer's text view is kept so an empty result can change its message.
        mLoadEndTextView = (TextView) loadEndFooterView.findViewById(R.id.common_loading_end_view_msg);
        mLoadMoreAdapter.setLoadEndView(loadEndFooterView);
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvList.setAdapter(mLoadMoreAdapter);
        //保证首次刷新
        final int requestType=1;
        // Posting waits until the layout has attached, so the spinner shows while page 1 loads.
        mLayoutSrl.post(new Runnable() {
            @Override
            public void run() {
                mLayoutSrl.setRefreshing(true);
                requestData(requestType);
            }
        });
    }

    // requestType 1 = first page / refresh, anything else = next page
    private void requestData(final int requestType) {
        // A request only starts with views ready, network present and no request in flight;
        // otherwise, unless a request is in flight, the spinner stops and the footer shows end.
        if (mIsViewPrepared&&Util.checkNet(mActivity) && !isLoading) {
            if (requestType==1) {
                //初始化,刷新状态值
                mIsFirstRequest = true;
            }
            // For example: a refresh always asks for page 1. A load-more after page 2 asks for
            // page 3.
            mPageNo =requestType==1?1:mPageNo+1;
            HashMap <String,String>  params=new HashMap <>();
            params.put("type",""+mSelectItem);
            params.put("resId",""+ mSpUtil.get("resid",""));
            // Page size 10. A response with fewer rows than this is treated as the last page
            // below.
            params.put("pageSize","10");
            params.put("pageNo",""+mPageNo);
            isLoading=true;
            MyResumeDao.getDeliveryRecord(HttpNet.POST, "http://app.recruit.example/user/apply/list", params,
                    new BaseCallBack() {
                        @Override
                        public void success(Object dataResult) {
                            mLayoutSrl.setRefreshing(false);
                            isLoading = false;//加载状态更新
                            // A refresh clears the end state and the old rows before the new page
                            // is added, so rows are replaced rather than appended.
                            if (requestType==1) {
                                mLayoutSrl.setRefreshing(false);
                                mLoadMoreAdapter.setLoadEnd(false);
                                mApplyHistoryDatas.clear();
                            }
                            // A null result stops the spinner and clears isLoading, but changes
                            // neither the rows nor the footer.
                            if (dataResult != null) {
                                try {
                                    // An Exception delivered as the result, or a "500" code, is
                                    // thrown into the catch below, which shows the failure toast
                                    // and ends loading.
                                    if (dataResult instanceof Exception) {
                                        throw new RuntimeException();
                                    }
                                    Response<List <ApplyHistory>> response = (Response<List <ApplyHistory>>) dataResult;
                                    if ("500".equals(response.getCode())) {
                                        throw new RuntimeException();
                                    }
                                    final List <ApplyHistory> same = response.getData();
                                    if ( same!=null&&same.size()>0) {
                                        // With 7 rows, for example, the footer switches to its end
                                        // state and no further page is requested. With exactly 10
                                        // rows, load-more stays open.
                                        if (response.data.size() < 10) {
                                            mLoadMoreAdapter.setLoadEnd();
                                        }
                                        mApplyHistoryDatas.addAll(response.data);
                                    }else{
                                        mLoadEndTextView.setText("暂无投递记录");
                                        mLoadMoreAdapter.setLoadEnd();
                                    }
                                    mLoadMoreAdapter.notifyDataSetChanged();
                                    // After the first parsed response, load-more requests are
                                    // allowed.
                                    mIsFirstRequest = false;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mLayoutSrl.setRefreshing(false);
                                    mLoadMoreAdapter.setLoadEnd();
                                    isLoading = false;
                                    ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                                }
                            }
                        }

                        @Override
                        public void failed(Object dataResult) {
                            mLayoutSrl.setRefreshing(false);
                            mLoadMoreAdapter.setLoadEnd();
                            isLoading = false;
                            ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                        }
                    });

        }else if (!isLoading) {
            mLayoutSrl.setRefreshing(false);
            mLoadMoreAdapter.setLoadEnd();
            isLoading = false;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // No next page is asked for until the first page has been handled.
        if (Util.checkNet(mActivity)&&!mIsFirstRequest) {
            final int requestType=2;
            requestData(requestType);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            return;
        }//fg invisibleToUser
        //not first request
        if (!mIsFirstRequest) {
            return;
        }
        //first request but not view prepared
        if (!mIsViewPrepared) {
            return;
        }
        //no data but no internet
        if (!Util.checkNet(mActivity)) {
            return;
        }

        mLayoutSrl.post(new Runnable() {
            @Override
            public void run() {
                mLayoutSrl.setRefreshing(true);
                requestData(1);
            }
        });

    }
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position indexes mApplyHistoryDatas directly. Only records whose posStatus is 2 open
        // the feedback screen, with the record as its extra.
        ApplyHistory applyHistory=mApplyHistoryDatas.get(position);
        if (applyHistory.getPosStatus()==2){
            startActivity(new Intent(mActivity,DeliveryFeedBackActivity.class).putExtra(DeliveryFeedBackActivity.VALUE,applyHistory));
        }

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @Override
    public void onRefresh() {
        // Without network the swipe only stops the spinner started by the gesture.
        if (Util.checkNet(mActivity)) {
            // The spinner is set again inside a posted Runnable, the same way the initial load
            // does it, before page 1 is requested.
            mLayoutSrl.post(new Runnable() {
                @Override
                public void run() {
                    mLayoutSrl.setRefreshing(true);
                    requestData(1);
                }
            });

        }else{
            mLayoutSrl.setRefreshing(false);
        }
    }
}
