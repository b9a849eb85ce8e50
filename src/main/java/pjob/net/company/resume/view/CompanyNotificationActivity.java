/*
 * Shows the company user's message list with pull-to-refresh and paged load-more, and swaps in a
 * placeholder when the list is empty. initView binds the layout and builds the adapter chain, and
 * initData fetches the first page behind a loading dialog. Later pages come from the load-more
 * footer or a pull-down, all through loadData. isLoading allows one request at a time, and
 * mPageNum holds the last page requested. Tapping a message that has a jump address opens it in
 * the web view screen.
 */
package pjob.net.company.resume.view;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.resume.adapter.NotificationAdapter;
import pjob.net.company.resume.dao.ResumeListDao;
import pjob.net.company.resume.model.CompanyMsgModel;
import pjob.net.http.BaseCallBack;
import pjob.net.http.Response;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.ADWebActivity;

/**
 * 公司端 通告列表
 */

public class CompanyNotificationActivity extends ToolBarActivity implements LoadMoreWrapper.OnLoadMoreListener, MultiItemTypeAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {


    @InjectView(R.id.company_position_notification_rv)
    RecyclerView mRv;
    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;
    /**
     * updateView shows this placeholder instead of the list whenever mDatas is empty.
     */
    @InjectView(R.id.rl_no_content)
    View mEmptyView;
    private NotificationAdapter mAdapter;//消息列表适配器
    private LoadMoreWrapper mLoadMoreAdapter;//加载更多 适配器
    private int mPageNum = 1;//请求服务器的数据页数
    private TextView mLoadEndTextView;//加载更多底部文本显示
    private boolean isLoading;//是不是正在加载数据
    /**
     * Shared with NotificationAdapter; loadData changes it in place.
     */
    private List<CompanyMsgModel> mDatas = new ArrayList<>(); //消息集合
    private boolean mIsFirstLoadData = true;//是不是第一次加载数据

    @Override
    protected void initView() {
        setContentView(R.layout.company_position_notification_layout);
        ButterKnife.inject(this);
        setContentTitleViewText("我的消息");
        isEnterprise(true);
        initRv();
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NotificationAdapter(this, R.layout.company_notification_layout_item, mDatas);
        // The wrapper, not NotificationAdapter, is set on the RecyclerView, so a loading footer
        // follows the last message and calls onLoadMoreRequested.
        mLoadMoreAdapter = new LoadMoreWrapper(mAdapter, false);
        mRv.setAdapter(mLoadMoreAdapter);
        mLoadMoreAdapter.setOnLoadMoreListener(this);
        mLoadMoreAdapter.setLoadMoreView(generateLoadingView());
        View view = generateLoadEndView();
        // Kept so the success callback can switch its text between 'no data' and 'all loaded'.
        mLoadEndTextView = (TextView) view.findViewById(R.id.common_loading_end_view_msg);
        mLoadMoreAdapter.setLoadEndView(view);
    }

    @Override
    protected void initData() {
        if (Util.checkNet(this)) {
            // Type 3 resets to page 1 like a refresh but shows the loading dialog instead of the
            // pull-down spinner.
            loadData(3);
        }
    }

    // requestType: 1 下拉刷新, 2 加载更多, 3 首次加载
    private void loadData(final int requestType) {
        // Only a pull-to-refresh has a spinner running, so only type 1 needs it stopped when the
        // call is dropped.
        if (!Util.checkNet(mContext)) {
            if (requestType == 1) mLayoutSrl.setRefreshing(false);
            return;
        }
        if (isLoading) {
            if (requestType == 1) mLayoutSrl.setRefreshing(false);
            return;
        }
        // Example: the first load asks for page 1, two load-more calls ask for pages 2 and 3, and
        // a pull-down goes back to 1.
        switch (requestType) {
            case 1:
            case 3:
                mPageNum = 1;
                break;
            case 2:
            default:
                mPageNum++;
                break;
        }
        if (requestType == 3) {
            showAlertDialog();//显示加载页面
        }
        HashMap<String, String> params = new HashMap<>();
        // Set before the request and cleared in both callbacks.
        isLoading = true;
        params.put("pageNo", mPageNum + "");//请求数据的页数
        ResumeListDao.fetchNewsListData(1, "http://app.jobboard.example/mem/msg/list", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                dismissDialog();
                isLoading = false;
                // Refresh and first load replace the list; load-more responses are appended.
                if (requestType == 1 || requestType == 3) {
                    mLayoutSrl.setRefreshing(false);//设置结束刷新
                    mDatas.clear();
                }
                Response<List<CompanyMsgModel>> response = (Response<List<CompanyMsgModel>>) data;
                // A server code of "500" shows the server's message and adds no rows, then
                // updateView decides between list and placeholder.
                if (response.code.equals("500")){
                    ToastDialog.showToast(mContext,response.getMsg());
                    updateView();
                }else {
                    List<CompanyMsgModel> companyMsgModels = response.data;
                    if (companyMsgModels != null) {
                        mDatas.addAll(companyMsgModels);
                        // Pages are taken to hold 10 rows. A shorter page ends paging and shows
                        // 'no data' if the whole list is empty, otherwise 'all loaded'; a full
                        // page keeps the loading footer.
                        if (companyMsgModels.size() < 10) {
                            mLoadMoreAdapter.setLoadEnd(true);
                            mLoadEndTextView.setText(mDatas.isEmpty() ? "暂无数据" : "已全部加载完毕");
                        } else {
                            mLoadMoreAdapter.setLoadEnd(false);
                        }
                        mLoadMoreAdapter.notifyDataSetChanged();
                        // Only a non-null page enables load-more.
                        mIsFirstLoadData = false;
                        updateView();
                    }
                    updateView();
                }

            }

            @Override
            public void failed(Object data) {
                dismissDialog();
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                isLoading = false;
                mLayoutSrl.setRefreshing(false);//设置结束刷新
                mLoadMoreAdapter.setLoadEnd();
                updateView();
            }
        });
    }

    private void updateView() {
        // An empty list hides the RecyclerView and shows the placeholder; any row reverses that.
        if (mDatas != null && mDatas.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        } else {
            mRv.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Needs mAdapter, which exists only after initRv has run from initView.
        mAdapter.setOnItemClickListener(this);
        mLayoutSrl.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more waits for the first non-null page, so page 2 is never requested before page 1
        // has arrived.
        if (Util.checkNet(mContext) && !mIsFirstLoadData) {
            loadData(2);
        }
    }

    /**
     * Inflating with a null parent gives the view no layout params, so full width and wrap-content
     * height are set here to make the footer span the list.
     */
    protected View generateLoadingView() {
        View v = View.inflate(mContext, R.layout.common_loading_view, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(layoutParams);
        return v;
    }

    /**
     * Gets the same sizing as the loading footer; initRv keeps this view's text field for the end
     * message.
     */
    protected View generateLoadEndView() {
        View v = View.inflate(mContext, R.layout.common_loading_end_view, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(layoutParams);
        return v;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Rows without a jump address ignore the tap; others open that address in ADWebActivity
        // with the message title.
        if (!Util.StringisNull(mDatas.get(position).jumpAddress)){
            startActivity(new Intent(mContext,ADWebActivity.class).putExtra("WebUrl",mDatas.get(position).jumpAddress).putExtra("UrlTitle",mDatas.get(position).title).putExtra("WHICH_PATH",1111111).putExtra("isPersonal",true));
        }
    }
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onRefresh() {
        loadData(1);//刷新
    }
}
