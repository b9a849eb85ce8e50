/*
 * Shows a paged list of system notices on a pull-to-refresh screen. initData, onRefresh,
 * onLoadMore and notifyJump each set pageNo and the mode flags, then call initNetworkData. Its
 * callback either replaces or extends the shared datas list that the adapter draws from, and tells
 * the list whether the last page has been reached. resetLoadState undoes a load-more's page step
 * when a request cannot finish. mIsFirstLoadData stays true until a response with code "200"
 * arrives, so initData only starts a load while nothing has loaded yet.
 */
package pjob.net.company.resume.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.message.adapter.SystemNotifyAdapter;
import pjob.net.message.dao.MessageDao;
import pjob.net.message.model.SystemNotifyListBean;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.CustomListView;

/**
 * @function: 简历消息
 */
public class ResumeMsgActivity extends ToolBarActivity implements CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.customlistview_systemnotify)
    CustomListView mListViewSystemNotify;
    @InjectView(R.id.srl_system_notify)
    SwipeRefreshLayout mSrlSystemNotify;
    private List<SystemNotifyListBean.SystemNotifyBean> datas = new ArrayList<SystemNotifyListBean.SystemNotifyBean>();
    private SystemNotifyAdapter mAdapter;
    private SystemNotifyListBean mSystemNotifyListBean;
    /**
     * Set by onRefresh and onLoadMore respectively. The callback reads them to choose between
     * replacing and appending rows, then clears them.
     */
    private boolean mFaltrefresh;
    private boolean mFaltloaddatas;
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Taken from getTotalPage of each response and compared with pageNo to decide whether more
     * pages exist.
     */
    private int maxPageCount;

    private boolean mIsFirstLoadData = true;

    /**
     * Reloads from page 1 without setting either flag, so a successful reply replaces the current
     * rows through the clear in the callback.
     */
    public void notifyJump() {
        pageNo = 1;
        initNetworkData();
    }

    /**
     * Stops the spinner. If a load-more was pending, it steps pageNo back and ends the footer's
     * loading state so the same page can be asked for again; e.g. a failed load of page 3 leaves
     * pageNo at 2.
     */
    private void resetLoadState() {
        mSrlSystemNotify.setRefreshing(false);
        if (mFaltloaddatas) {
            mFaltloaddatas = false;
            pageNo--;
            mListViewSystemNotify.onLoadMoreComplete();
        }
        mFaltrefresh = false;
    }

    private void initUI() {
        mSrlSystemNotify.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color),
                UIUtils.getColor(R.color.blue),
                UIUtils.getColor(R.color.gray_color),
                UIUtils.getColor(R.color.yellow));
        mAdapter = new SystemNotifyAdapter(mContext, R.layout.layout_systemnotify_list_item, datas);
        mListViewSystemNotify.setAdapter(mAdapter);
    }

    /**
     * Sends the current pageNo and pageSize. With no network it returns before any request, after
     * stopping the spinner and ending any load-more in progress.
     */
    private void initNetworkData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);

        if (!Util.checkNet(mContext)) {//网络未打开
            resetLoadState();
            return;
        }

        MessageDao.systemnotifyData(1, "http://app.recruit.example/getappnotice", params, new BaseCallBack() {
            @Override
            public void success(Object data) {

                mSrlSystemNotify.setRefreshing(false);
                if (SystemNotifyListBean.class.isInstance(data)) {
                    mSystemNotifyListBean = (SystemNotifyListBean) data;

                    maxPageCount = mSystemNotifyListBean.getTotalPage();
                    // The code is only checked when a data list is present; a reply without one
                    // just marks the first load as still pending.
                    if (mSystemNotifyListBean != null && mSystemNotifyListBean.getData() != null) {
                        if (!"200".equals(mSystemNotifyListBean.getCode())) {//状态码错误
                            mIsFirstLoadData = true;
                            resetLoadState();
                            ToastDialog.showToast(mContext, mSystemNotifyListBean.getMsg() + "");
                            return;
                        }
                        mIsFirstLoadData = false;
                        // Neither flag set means a first load or notifyJump, so any old rows are
                        // dropped before the new page is added.
                        if (!mFaltrefresh && !mFaltloaddatas && datas.size() > 0) {
                            datas.clear();
                        }
                        // E.g. totalPage 3 and pageNo 3 ends paging; any other pageNo, including
                        // one past the total, leaves load-more on.
                        if (pageNo == maxPageCount) {
                            mListViewSystemNotify.setIsLoadEnd(true);
                        } else {
                            mListViewSystemNotify.setIsLoadEnd(false);
                        }

                        // A pull refresh asked for page 1, so the list starts over.
                        if (mFaltrefresh) {
                            if (datas.size() > 0) {
                                datas.clear();
                            }
                            mFaltrefresh = false;
                        }

                        // A load-more appends: the footer is told loading has finished and the new
                        // rows go after the existing ones.
                        if (mFaltloaddatas) {
                            mFaltloaddatas = false;
                            mListViewSystemNotify.onLoadMoreComplete();
                        }
                        datas.addAll(mSystemNotifyListBean.getData());

                        mAdapter.notifyDataSetChanged();
                    } else {

                        mIsFirstLoadData = true;
                    }

                } else {
                    mIsFirstLoadData = true;
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.request_data_fail));
                }

            }

            @Override
            public void failed(Object data) {
                // The spinner is stopped and a pending load-more is rolled back, so the next
                // attempt asks for the same page.
                mIsFirstLoadData = true;
                resetLoadState();
            }
        });
    }

    /**
     * 监听
     */
    @Override
    protected void initListener() {
        mListViewSystemNotify.setOnLoadListener(this);
        mSrlSystemNotify.setOnRefreshListener(this);
        mListViewSystemNotify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int headerViewsCount = mListViewSystemNotify.getHeaderViewsCount();// 获得头部局数
                int dataPosition = position - headerViewsCount;

            }
        });

        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initView() {
        setContentView(R.layout.layout_systemnotify_fragment);
        ButterKnife.inject(this);
        setContentTitleViewText("消息");
        isEnterprise(true);
        initUI();
    }


    @Override
    protected void initData() {
        if (mIsFirstLoadData) {
            // Posted so the spinner is switched on once the layout has been attached; the request
            // starts from the same runnable.
            mSrlSystemNotify.post(new Runnable() {
                @Override
                public void run() {
                    mSrlSystemNotify.setRefreshing(true);
                    initNetworkData();
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {// 设置加载更多监听，并且得到下一页数据
        mFaltloaddatas = true;
        // The page is incremented before the request and rolled back if it fails.
        pageNo++;
        initNetworkData();
    }

    @Override
    public void onRefresh() {// 下拉刷新监听
        mFaltrefresh = true;
        pageNo = 1;
        initNetworkData();
    }


}
