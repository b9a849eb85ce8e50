/*
 * Shows the logged-in company's contract history as a paged list with pull-to-refresh and
 * load-more. initData starts the first load only when a company is logged in and no load has yet
 * returned code "200". onRefresh and onLoadMore each set a mode flag and a page number, then call
 * initNetworkData. The request callback reads those flags to decide whether to replace or append
 * rows in the shared datas list, whether the last page has been reached, and when to swap the list
 * for the no-content view. Tapping a row posts that row as a sticky event before opening the
 * detail screen.
 */
package pjob.net.company.my.view;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.base.PrintApplication;
import pjob.net.company.dao.CompanyInfoDao;
import pjob.net.company.my.adapter.ContractHistoryAdapter;
import pjob.net.company.my.event.ContractEvent;
import pjob.net.company.my.model.ContractHistoryModel;
import pjob.net.http.BaseCallBack;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.CustomListView;

/**
 * 历史合同fragment
 */
public class ContractHistoryFragment extends BaseFragment implements CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.customlistview_hetong_history)
    CustomListView mCustomListViewHistory;
    @InjectView(R.id.rl_no_content)
    RelativeLayout mLayoutNoContent;
    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;
    private View mView;
    /**
     * Backing list given to the adapter; the callbacks clear it and append to it, and item clicks
     * read from it.
     */
    private List<ContractHistoryModel.DataBean.ListBean> datas = new ArrayList<ContractHistoryModel.DataBean.ListBean>();
    private ContractHistoryAdapter mContractHistoryAdapter;
    private String companyMemId = "";
    /**
     * One-based page sent with the next request; it is compared with the server's total pages to
     * mark the end of the list.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Set by onRefresh and cleared by the success callback, which then drops the old rows before
     * adding page one.
     */
    private boolean mFaltrefresh;
    /**
     * Set by onLoadMore and cleared by either callback, so a response can be recognised as
     * belonging to a load-more.
     */
    private boolean mFaltloaddatas;
    private ContractHistoryModel mContractHistoryModel;
    private int maxPageCount;
    /**
     * initData starts a load only while this is true; it turns false after a code "200" response
     * and true again whenever the no-content view is shown.
     */
    private boolean mIsFirstLoadData = true;

    @Override
    protected View initView() {
        mView = View.inflate(mActivity, R.layout.layout_hetong_history_fragment, null);
        ButterKnife.inject(this, mView);
        initUI();
        return mView;
    }

    /**
     * datas is handed to the adapter once here; later updates only change its contents and notify
     * the adapter, so the list object must not be replaced.
     */
    private void initUI() {
        mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color), UIUtils.getColor(R.color.blue), UIUtils.getColor(R.color.gray_color), UIUtils.getColor(R.color.yellow));
        mContractHistoryAdapter = new ContractHistoryAdapter(mActivity, R.layout.layout_contract_history_list_item, datas);
        mCustomListViewHistory.setAdapter(mContractHistoryAdapter);
    }

    @Override
    protected void initData() {
        if (PrintApplication.getInstance().isCompanyLogined()) {
            mLayoutSrl.setVisibility(View.VISIBLE);
            if (mIsFirstLoadData) {
                // The first refresh is posted to the layout's queue, so the spinner and the
                // request start after the current setup pass instead of inline.
                mLayoutSrl.post(new Runnable() {
                    @Override
                    public void run() {
                        mLayoutSrl.setRefreshing(true);
                        initNetworkData();
                    }
                });
            }
        } else {
            mLayoutSrl.setVisibility(View.GONE);
        }
    }

    private void initNetworkData() {
        // The member id comes from stored preferences with an empty default, and memId is sent
        // only when Util.StringisNull returns false for it.
        companyMemId = String.valueOf(mSpUtil.get("companyuserid", ""));
        HashMap<String, String> params = new HashMap<>();
        if (!Util.StringisNull(companyMemId))
            params.put("memId", "" + companyMemId);
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        CompanyInfoDao.contractHistory(1, "http://app.recruit.example/mem/pact/history", params,
                new BaseCallBack() {
                    @Override
                    public void success(Object data) {
                        mLayoutSrl.setRefreshing(false);
                        if (ContractHistoryModel.class.isInstance(data)) {
                            mContractHistoryModel = (ContractHistoryModel) data;
                            if (mContractHistoryModel != null && mContractHistoryModel.getData() != null) {
                                // maxPageCount is taken before the code check, so a reply that is
                                // not code 200 but carries data still replaces it.
                                maxPageCount = mContractHistoryModel.getData().getTotalPages();
                                if (!"200".equals(mContractHistoryModel.getCode())) {
                                    mIsFirstLoadData = true;
                                    mLayoutNoContent.setVisibility(View.VISIBLE);
                                    mLayoutSrl.setVisibility(View.GONE);
                                } else {
                                    mLayoutNoContent.setVisibility(View.GONE);
                                    mLayoutSrl.setVisibility(View.VISIBLE);
                                    mIsFirstLoadData = false;

                                    // With neither flag set the response is an initial load, so
                                    // earlier rows are dropped instead of duplicated.
                                    if (!mFaltrefresh && !mFaltloaddatas) {
                                        if (datas.size() > 0) {
                                            datas.clear();
                                        }
                                    }
                                    // Example: with 3 total pages, page 3 marks the end; with 0
                                    // total pages, page 1 never equals it, so the list stays open
                                    // to load more.
                                    if (pageNo == maxPageCount) {
                                        mCustomListViewHistory.setIsLoadEnd(true);
                                    } else {
                                        mCustomListViewHistory.setIsLoadEnd(false);
                                    }

                                    // After a pull refresh pageNo is 1, so clearing here leaves
                                    // only the first page's rows once they are appended below.
                                    if (mFaltrefresh) {
                                        if (datas.size() > 0) {
                                            datas.clear();
                                        }
                                        mFaltrefresh = false;
                                        mLayoutSrl.setRefreshing(false);
                                    }

                                    if (mFaltloaddatas) {
                                        mFaltloaddatas = false;
                                        mCustomListViewHistory.onLoadMoreComplete();
                                    }
                                    // A null list with code 200 is treated like an empty result,
                                    // while a non-null but empty list keeps the list layout
                                    // showing.
                                    if (mContractHistoryModel.getData().getList() != null) {
                                        datas.addAll(mContractHistoryModel.getData().getList());
                                        mContractHistoryAdapter.notifyDataSetChanged();
                                    } else {
                                        mIsFirstLoadData = true;
                                        mLayoutNoContent.setVisibility(View.VISIBLE);
                                        mLayoutSrl.setVisibility(View.GONE);
                                    }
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
                        // A failed load-more keeps the current rows, ends the loading-more state
                        // and steps pageNo back; any other failure shows the no-content view and
                        // keeps the refresh layout, so a pull can load again.
                        mLayoutSrl.setRefreshing(false);
                        if (mFaltloaddatas) {
                            mFaltloaddatas = false;
                            pageNo--;
                            mCustomListViewHistory.onLoadMoreComplete();
                            return;
                        }
                        mIsFirstLoadData = true;
                        mLayoutNoContent.setVisibility(View.VISIBLE);
                        mLayoutSrl.setVisibility(View.VISIBLE);
                    }
                });

    }

    @Override
    protected void initListener() {
        mLayoutSrl.setOnRefreshListener(this);
        mCustomListViewHistory.setOnLoadListener(this);
        mCustomListViewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The list's first position is not a data row, so position minus one indexes
                // datas. A sticky post keeps the event for subscribers that register later, which
                // is why it is posted before the activity starts.
                EventBus.getDefault().postSticky(
                        new ContractEvent.Contract(datas.get(position - 1)));
                Intent intent = new Intent(mActivity, ContractDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // pageNo is raised before the request and is stepped back if the request fails.
        mFaltloaddatas = true;
        pageNo++;
        initNetworkData();
    }

    @Override
    public void onRefresh() {
        mFaltrefresh = true;
        // A refresh always restarts at page one, whatever page load-more had reached.
        pageNo = 1;
        initNetworkData();
    }
}
