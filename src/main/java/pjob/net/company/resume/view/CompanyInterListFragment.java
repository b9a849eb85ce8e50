/*
 * Shows a paged list of resumes for the company user, ten per request, with pull-to-refresh and a
 * load-more footer. initView inflates and binds the layout and builds the adapter chain over the
 * shared mDatas list. loadData fetches pages and fills that list, and the refresh listener, the
 * load-more footer and onHiddenChanged decide when to call it. isPrepared and isVisible must both
 * be true before any request goes out, and isLoading keeps only one request in flight. Tapping a
 * row opens the resume preview screen.
 */
package pjob.net.company.resume.view;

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

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.company.resume.adapter.ResumeListNewAdapter;
import pjob.net.company.resume.dao.ResumeListDao;
import pjob.net.company.resume.model.ResumeModel;
import pjob.net.http.BaseCallBack;
import pjob.net.http.Response;
import pjob.net.my.resume.view.PreviewResumeActivity;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

/**
 * 公司投递列表
 */
public class CompanyInterListFragment extends BaseFragment implements MultiItemTypeAdapter.OnItemClickListener, LoadMoreWrapper.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @InjectView(R.id.company_search_resume_rv)
    RecyclerView mRv;
    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;

    /**
     * Backing list shared with the resume adapter; loadData clears and fills it in place, so each
     * change is followed by a notify on the wrapper.
     */
    private List<ResumeModel> mDatas = new ArrayList<>();
    private ResumeListNewAdapter mResumeListNewAdapter;
    private LoadMoreWrapper mLoadMoreAdapter;//加载更多 适配器
    /**
     * Stays true until a response brings a non-null list; until then load-more requests are
     * ignored, and showing the fragment starts a first load.
     */
    private boolean mIsFirstLoadData = true;//是不是第一次加载数据
    private int mPageNo = 1;//请求服务器数据的页数
    private TextView mLoadEndTextView;//加载更多底部文本显示
    /**
     * Set at the end of initRv, so loadData never runs before the views and adapters exist.
     */
    private boolean isPrepared;
    /**
     * Set to true only in onHiddenChanged when the fragment is shown; loadData does nothing until
     * then.
     */
    private boolean isVisible;
    private boolean isLoading;//是不是正在加载数据

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static CompanyInterListFragment newInstance() {
        Bundle args = new Bundle();
        CompanyInterListFragment fragment = new CompanyInterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.company_position_new_resume_layout, null);
        ButterKnife.inject(this, view);
        initRv();//初始化布局
        mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color), UIUtils.getColor(R.color.blue), UIUtils.getColor(R.color.gray_color), UIUtils.getColor(R.color.yellow));
        return view;
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mResumeListNewAdapter = new ResumeListNewAdapter(mActivity, R.layout.item_company_resume_list, mDatas, 1);
        mResumeListNewAdapter.setOnItemClickListener(this);
        // The RecyclerView gets this wrapper, not the inner adapter, so a loading footer follows
        // the last item and calls onLoadMoreRequested when reached.
        mLoadMoreAdapter = new LoadMoreWrapper(mResumeListNewAdapter, false);
        mLoadMoreAdapter.setOnLoadMoreListener(this);
        mLoadMoreAdapter.setLoadMoreView(generateLoadingView());
        View view = generateLoadEndView();
        // The end footer's text view is kept so updateBottomView can change its message after each
        // load.
        mLoadEndTextView = (TextView) view.findViewById(R.id.common_loading_end_view_msg);
        mLoadMoreAdapter.setLoadEndView(view);
        mRv.setAdapter(mLoadMoreAdapter);
        isPrepared = true;
    }

    @Override
    protected void initData() {
        if (Util.checkNet(mActivity)) {
            // Posted to the view's queue so the spinner is switched on after the view is laid out,
            // then the first page is requested as a refresh.
            mLayoutSrl.post(new Runnable() {
                @Override
                public void run() {
                    mLayoutSrl.setRefreshing(true);
                    loadData(1);
                }
            });
        }
    }

    // requestType: 1 下拉刷新, 2 加载更多, 3 重新加载
    private void loadData(final int requestType) {
        // Both flags must be set; otherwise the call is dropped without touching the spinner or
        // the page number.
        if (isPrepared && isVisible) {
            if (!Util.checkNet(mActivity)) {
                mLayoutSrl.setRefreshing(false);//设置结束刷新
                return;
            }
            // A request already in flight wins; the new one is dropped before the page number
            // changes, so mPageNo stays in step with the rows shown.
            if (isLoading) {
                return;
            }
            // Refresh and reload restart at page 1; anything else advances one page. Example:
            // after pages 1 and 2 are shown, a load-more sends pageNum 3, while a pull-to-refresh
            // sends 1 again.
            switch (requestType) {
                case 1:
                case 3:
                    mPageNo = 1;
                    break;
                case 2:
                default:
                    mPageNo++;
                    break;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("memId", (String) SpUtil.getInstance().get("companyuserid", ""));//用户id
            params.put("pageSize", "10");//一次请求服务器数据的条数
            params.put("pageNum", mPageNo + "");//请求数据的页数
            params.put("resumeType", "3");
            // Set before the request starts and cleared in every callback path, including the
            // exception handler.
            isLoading = true;
            ResumeListDao.fetchResumeListData(1, "http://app.jobboard.example/mem/resume/list", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    try {
                        isLoading = false;
                        dismissDialog();
                        mLayoutSrl.setRefreshing(false);//设置结束刷新
                        // Only a fresh first page replaces the list; a load-more response is
                        // appended to what is already shown.
                        if (requestType == 1 || requestType == 3) {
                            mDatas.clear();
                            mLoadMoreAdapter.notifyDataSetChanged();
                        }
                        List<ResumeModel> resumeModels = ((Response<List<ResumeModel>>)data).data;
                        if (resumeModels != null) {
                            mDatas.addAll(resumeModels);
                            // Fewer rows than the page size of 10 means there is nothing more. For
                            // example, 7 rows shows the end footer, while exactly 10 keeps the
                            // loading footer so the next scroll asks for another page.
                            if (resumeModels.size() < 10) {
                                mLoadMoreAdapter.setLoadEnd(true);
                            } else {
                                mLoadMoreAdapter.setLoadEnd(false);
                            }
                            mLoadMoreAdapter.notifyDataSetChanged();
                            // Only a non-null list unlocks load-more; a null payload leaves the
                            // list as it was and the flag unchanged.
                            mIsFirstLoadData = false;
                        }
                        updateBottomView();
                    } catch (Exception e) {
                        e.printStackTrace();
                        isLoading = false;
                        mLayoutSrl.setRefreshing(false);//设置结束刷新
                        dismissDialog();
                        mLoadMoreAdapter.setLoadEnd();
                        ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                    }
                }

                @Override
                public void failed(Object data) {
                    ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                    isLoading = false;
                    mLayoutSrl.setRefreshing(false);//设置结束刷新
                    dismissDialog();
                    mLoadMoreAdapter.setLoadEnd();
                }
            });
        }

    }

    private void updateBottomView() {
        // The end footer reads 'no latest resume data' when nothing was loaded and 'all loaded'
        // otherwise.
        if (mDatas.isEmpty()) {
            mLoadEndTextView.setText("暂无最新简历数据");
        } else {
            mLoadEndTextView.setText("已全部加载完毕");
        }
    }

    @Override
    protected void initListener() {
        mLayoutSrl.setOnRefreshListener(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Each extra is turned into a string by concatenation, so a null field arrives as the text
        // "null". If reading the row throws, the error is logged and the preview still starts with
        // the extras set so far.
        Intent intent = new Intent(mActivity, PreviewResumeActivity.class);
        try {
            intent.putExtra("way", "resume");
            intent.putExtra("posId", mDatas.get(position).memFunction + "");
            intent.putExtra("posName", mDatas.get(position).memFunctionName + "");
            intent.putExtra("resId", mDatas.get(position).resId + "");
            intent.putExtra("pubId", mDatas.get(position).id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits for the first successful load, so page 2 is never requested before page 1 has
        // arrived.
        if (Util.checkNet(mActivity) && !mIsFirstLoadData) {
            loadData(2);
        }
    }

    @Override
    public void onRefresh() {
        loadData(1);//刷新
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only showing sets isVisible, and hiding leaves it true. The first time the fragment is
        // shown after its views exist, and before any data has arrived, a refresh starts.
        if (!hidden) {
            isVisible = true;
            if (mIsFirstLoadData && isPrepared) {
                mLayoutSrl.post(new Runnable() {
                    @Override
                    public void run() {
                        mLayoutSrl.setRefreshing(true);
                        loadData(1);
                    }
                });
            }
        } else {
            if (isPrepared) {
                // Hiding only stops the spinner; a request already in flight still completes and
                // updates the list.
                mLayoutSrl.setRefreshing(false);//设置结束刷新
            }
        }
    }
}
