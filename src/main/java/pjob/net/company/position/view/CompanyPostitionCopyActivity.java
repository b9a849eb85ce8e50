/*
 * Shows a company's positions page by page in a pull-to-refresh list. A tap on a row opens
 * CompanyPositionEditActivity with way=clone for that position, and the screen closes itself when
 * a PositionCopyFinishEvent arrives. Every load goes through initNetworkData, whose callback
 * replaces or extends mDatas, the list behind the adapter. onRefresh and onLoadMore set
 * mFaltrefresh or mFaltloaddatas and move pageNo before calling it. The callback reads those flags
 * to decide whether to clear rows, end the load-more footer or roll pageNo back. mIsFirstLoadData
 * lets initData start an automatic load until one page has arrived.
 */
package pjob.net.company.position.view;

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
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.PrintApplication;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.dao.CompanyInfoDao;
import pjob.net.company.position.adapter.CompanyPostitionCopyAdapter;
import pjob.net.company.position.event.PositionEvent;
import pjob.net.company.position.model.PositionListModel;
import pjob.net.http.BaseCallBack;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.CustomListView;

public class CompanyPostitionCopyActivity extends ToolBarActivity implements CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.customlistview_position_list)  CustomListView mCustomListViewList;
    @InjectView(R.id.layout_srl)                    SwipeRefreshLayout mLayoutSrl;
    @InjectView(R.id.rl_no_content)                 RelativeLayout mLayoutNoContent;

    private PositionListModel mPositionListModel;
    /**
     * Rows handed to the adapter in initUI. The callback edits this list and then calls
     * notifyDataSetChanged so the list redraws.
     */
    private List<PositionListModel.DataBean.ListBean> mDatas = new ArrayList<>();
    private CompanyPostitionCopyAdapter mCompanyPostitionCopyAdapter;

    /**
     * Read again from shared preferences on every request.
     */
    private String companyMemId = "";

    /**
     * Page index starting at 1. onRefresh resets it to 1, onLoadMore raises it before the request,
     * and endFailedLoadMore lowers it again.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private boolean mFaltrefresh;
    private boolean mFaltloaddatas;
    /**
     * Total pages from the latest response that carried data; compared with pageNo to mark the
     * list's end.
     */
    private int maxPageCount;
    /**
     * Cleared only when a page with code "200" arrives. Each path that shows the empty view sets
     * it true again, so a later initData call loads automatically.
     */
    private boolean mIsFirstLoadData = true;

    @Override
    protected void initView() {
        setContentView(R.layout.company_position_copy_layout);
        // Must follow setContentView, because the injector looks the views up in the content that
        // was just set.
        ButterKnife.inject(this);
        setContentTitleViewText(UIUtils.getString(R.string.activity_title_copy));
        initUI();
        isEnterprise(true);
    }

    private void initUI() {
        mLayoutSrl.setColorSchemeColors(
                UIUtils.getColor(R.color.new_topic_color),
                UIUtils.getColor(R.color.blue),
                UIUtils.getColor(R.color.gray_color),
                UIUtils.getColor(R.color.yellow));

        // The adapter gets the row layout and mDatas, so it shows whatever the callback puts in
        // that list.
        mCompanyPostitionCopyAdapter = new CompanyPostitionCopyAdapter(mContext, R.layout.company_position_item_part, mDatas);
        mCustomListViewList.setAdapter(mCompanyPostitionCopyAdapter);
    }

    @Override
    protected void initData() {
        // Only a logged-in company account loads anything; otherwise the whole list area stays
        // hidden.
        if (PrintApplication.getInstance().isCompanyLogined()) {
            mLayoutSrl.setVisibility(View.VISIBLE);
            if(mIsFirstLoadData){
                // Posting defers the spinner and the first request until the refresh layout's
                // queued work runs, after it is attached.
                mLayoutSrl.post(new Runnable() {
                                          @Override
                                          public void run() {// call setRefreshing(true) when auto refreshing
                                              mLayoutSrl.setRefreshing(true);
                                              // Neither flag is set on this path, so a successful
                                              // response replaces any existing rows instead of
                                              // appending to them.
                                              initNetworkData();
                                          }
                                      });
            }
        }else {
            mLayoutSrl.setVisibility(View.GONE);
        }

    }

    private void initNetworkData() {
        companyMemId = String.valueOf(mSpUtil.get("companyuserid",""));

        HashMap<String, String> params = new HashMap<>();
        // An empty member id leaves memberId out of the request entirely.
        if (!Util.StringisNull(companyMemId)) {
            params.put("memberId", "" + companyMemId);
        }
        params.put("pageNo", "" + pageNo);
        params.put("posState","4");
        params.put("pageSize", "" + pageSize);

        // With no network no request is made; the refresh spinner is stopped and a pending
        // load-more is ended.
        if (Util.checkNet(mContext)) {
            CompanyInfoDao.positionList(1,
                                        "http://app.recruit.example/mem/position/list",
                                        params,
                                        new BaseCallBack() {

                                            @Override
                                            public void success(Object data) {
                                                // The spinner stops on every response, whatever it
                                                // contains.
                                                mLayoutSrl.setRefreshing(false);

                                                // isInstance is false for null, so a null or foreign
                                                // result falls to the empty view at the end.
                                                if(PositionListModel.class.isInstance(data)) {
                                                    mPositionListModel = (PositionListModel) data;

                                                    if (mPositionListModel != null && mPositionListModel.getData()!=null) {
                                                        maxPageCount = mPositionListModel.getData().getTotalPages();

                                                        // For a non-200 code, a pending load-more ends with
                                                        // its rows kept and the page rolled back; any other
                                                        // request shows the empty view.
                                                        if (!"200".equals(mPositionListModel.getCode())) {
                                                            if (endFailedLoadMore()) {
                                                                return;
                                                            }
                                                            mIsFirstLoadData = true;
                                                            mLayoutNoContent.setVisibility(View.VISIBLE);
                                                            mLayoutSrl.setVisibility(View.GONE);

                                                        }else {
                                                            mLayoutNoContent.setVisibility(View.GONE);
                                                            mLayoutSrl.setVisibility(View.VISIBLE);
                                                            mIsFirstLoadData = false;

                                                            // A plain load, with neither flag set, discards the
                                                            // old rows so the new page replaces them.
                                                            if(!mFaltrefresh && !mFaltloaddatas && mDatas.size() > 0){
                                                                mDatas.clear();
                                                            }

                                                            // The footer is marked finished only when the page
                                                            // just requested equals totalPages. With 3 pages,
                                                            // the second load-more asks for page 3 and ends the
                                                            // list.
                                                            if(pageNo == maxPageCount) {
                                                                mCustomListViewList.setIsLoadEnd(true);
                                                            }else {
                                                                mCustomListViewList.setIsLoadEnd(false);
                                                            }

                                                            // A refresh clears the old rows only here, once page
                                                            // 1 has actually arrived, and then appends that
                                                            // page.
                                                            if(mFaltrefresh) {
                                                                if (mDatas.size() > 0) {
                                                                    mDatas.clear();
                                                                }
                                                                mFaltrefresh = false;
                                                                mLayoutSrl.setRefreshing(false);
                                                            }

                                                            // Tells the list the pending load-more has finished
                                                            // so it can take another.
                                                            if(mFaltloaddatas) {
                                                                mFaltloaddatas = false;
                                                                mCustomListViewList.onLoadMoreComplete();
                                                            }

                                                            // A null list on any page switches to the empty view
                                                            // without touching the rows already held.
                                                            if(mPositionListModel.getData().getList() != null){
                                                                mDatas.addAll(mPositionListModel.getData().getList());
                                                                mCompanyPostitionCopyAdapter.notifyDataSetChanged();
                                                            }else {
                                                                mIsFirstLoadData = true;
                                                                mLayoutNoContent.setVisibility(View.VISIBLE);
                                                                mLayoutSrl.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    } else {
                                                        // A response with no data body is treated like an
                                                        // empty result.
                                                        mIsFirstLoadData = true;
                                                        mLayoutNoContent.setVisibility(View.VISIBLE);
                                                        mLayoutSrl.setVisibility(View.GONE);
                                                    }
                                                }else {
                                                    mIsFirstLoadData = true;
                                                    mLayoutNoContent.setVisibility(View.VISIBLE);
                                                    mLayoutSrl.setVisibility(View.GONE);
                                                }
                                            }

                                            @Override
                                            public void failed(Object data) {
                                                mLayoutSrl.setRefreshing(false);
                                                // A failed load-more keeps the rows on screen; only
                                                // refreshes and first loads fall through to the
                                                // empty view.
                                                if (endFailedLoadMore()) {
                                                    return;
                                                }
                                                mIsFirstLoadData = true;
                                                mLayoutNoContent.setVisibility(View.VISIBLE);
                                                mLayoutSrl.setVisibility(View.GONE);
                                            }
                                        });
        } else {
            // Without network, a refresh only stops its spinner, while a load-more is rolled back
            // so it can be retried.
            mLayoutSrl.setRefreshing(false);
            endFailedLoadMore();
        }
    }

    /**
     * Ends a pending load-more that did not succeed, keeping the rows already shown.
     */
    private boolean endFailedLoadMore() {
        // Returns true only when a load-more was pending, telling callers to skip the empty view.
        if (!mFaltloaddatas) {
            return false;
        }
        mFaltloaddatas = false;
        // Undoes the increment from onLoadMore so the next attempt asks for the same page. For
        // example, page 2 becomes 3 in onLoadMore and returns to 2 here.
        pageNo--;
        mCustomListViewList.onLoadMoreComplete();
        return true;
    }

    @Override
    protected void initListener() {
        super.initListener();
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Registration lets OnCopyFinish receive events; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        mLayoutSrl.setOnRefreshListener(this);
        mCustomListViewList.setOnLoadListener(this);
        mCustomListViewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext,CompanyPositionEditActivity.class);
                // The list's position is shifted down by one to index mDatas, so position 1 maps
                // to the first stored row.
                intent.putExtra("positionId",""+mDatas.get(position-1).getPosId());
                // Passing "clone" makes the edit screen copy the position rather than edit it in
                // place.
                intent.putExtra("way","clone");   //非编辑操作 是复制操作
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {  //refreshlayout
        // Starting again from page 1; the flag makes the callback clear old rows once the response
        // arrives.
        mFaltrefresh = true;
        pageNo = 1;
        initNetworkData();
    }

    @Override
    public void onLoadMore() {  //customlistview
        mFaltloaddatas = true;
        // Asks for the next page; a failure of any kind lowers it again through endFailedLoadMore.
        pageNo ++;
        initNetworkData();
    }

    @Subscribe
    public void OnCopyFinish(PositionEvent.PositionCopyFinishEvent event){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
