/*
 * Lists resumes for the enterprise download screen, loaded ten at a time into a RecyclerView
 * wrapped by LoadMoreWrapper and refreshed by pulling down. Every request goes through loadData.
 * It only runs once initRv has set isPrepared and onHiddenChanged has marked the fragment visible,
 * and it drops a request while another is in flight. The callback replaces or extends mDatas,
 * which both the inner adapter and the wrapper read, and sets the wrapper's load-end state from
 * the page size. Tapping a row opens PreviewResumeActivity with that row's ids.
 */
package pjob.net.company.resume.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import pjob.net.company.my.model.FilterModel;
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
 * @function: 企业版我的下载 -- 自动下载（投递）
 */
public class SelfDownFragment extends BaseFragment implements MultiItemTypeAdapter.OnItemClickListener, LoadMoreWrapper.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.company_search_resume_rv)
    RecyclerView mRv;
    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;
    private LoadMoreWrapper mLoadMoreAdapter;
    private List<ResumeModel> mDatas = new ArrayList<>();

    /**
     * isPrepared is set at the end of initRv and isVisible when the fragment is shown; loadData
     * needs both.
     */
    private boolean isPrepared, isVisible;

    /**
     * Stays true until a reply carries a non-null list. Until then, load-more requests are ignored
     * and showing the fragment triggers a first load.
     */
    private boolean mIsFirstLoadData = true;
    private ResumeListNewAdapter mResumeListNewAdapter;
    private int mPageNo = 1;
    /**
     * True from just before a request until its callback runs, so a second refresh or load-more in
     * that window is dropped.
     */
    private boolean isLoading;
    private TextView mLoadEndTextView;

    public static SelfDownFragment newInstance() {
        Bundle args = new Bundle();
        SelfDownFragment fragment = new SelfDownFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.company_position_new_resume_layout, null);
        ButterKnife.inject(this, view);
        initRv();

        mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color),
                UIUtils.getColor(R.color.blue),
                UIUtils.getColor(R.color.gray_color),
                UIUtils.getColor(R.color.yellow));

        return view;
    }

    @Override
    protected void initData() {
        if (!Util.checkNet(mActivity)) return;//网络未打开

        mLayoutSrl.post(new Runnable() {
            @Override
            public void run() {
                mLayoutSrl.setRefreshing(true);
                loadData(1);
            }
        });
    }

    // requestType: 1 refresh, 2 load more, 3 reload from the first page
    private void loadData(final int requestType) {
        if (!isPrepared || !isVisible)
            return;

        if (!Util.checkNet(mActivity)) {//网络未打开
            mLayoutSrl.setRefreshing(false);
            return;
        }
        // A dropped refresh still hides the spinner its pull started; a dropped load-more leaves
        // the spinner alone.
        if (isLoading) {
            if (requestType != 2) mLayoutSrl.setRefreshing(false);
            return;
        }

        // Types 1 and 3 restart at page 1, while 2 moves one page on, so from page 2 a load-more
        // asks for pageNum 3. The step is taken before the request is sent.
        if (requestType == 1 || requestType == 3) {
            mPageNo = 1;
        } else {
            mPageNo++;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("memId", (String) SpUtil.getInstance().get("companyuserid", ""));
        params.put("pageSize", "10");
        params.put("pageNum", mPageNo + "");
        params.put("resumeType", "2");
        params.put("direction", "1");
        // Filter choices come from a static field on CompanyResumeFragment; only non-empty ones
        // are added to the query.
        FilterModel filterModel = CompanyResumeFragment.filterModel;
        if(filterModel!=null){

            //工作地点
            if (!TextUtils.isEmpty(filterModel.jobLocation)) {
                params.put("location", filterModel.jobLocation);
            }
            //性别
            if (!TextUtils.isEmpty(filterModel.sex)) {
                params.put("reqSex", filterModel.sex);
            }
            //学历要求
            if (!TextUtils.isEmpty(filterModel.degree)) {
                params.put("reqDegreeID1", filterModel.degree);
            }
            //英语水平
            if (!TextUtils.isEmpty(filterModel.EnglishLevel)) {
                params.put("engLevel", filterModel.EnglishLevel);
            }
            //工作经验
            if (!TextUtils.isEmpty(filterModel.workAge)) {
                params.put("reqWorkYear1", filterModel.workAge);
            }
            //年龄最小
            if (!TextUtils.isEmpty(filterModel.age1)) {
                params.put("reqAge1", filterModel.age1);
            }
            //年龄最大
            if (!TextUtils.isEmpty(filterModel.age2)) {
                params.put("reqAge2", filterModel.age2);
            }
            //目标职能
            if (!TextUtils.isEmpty(filterModel.posId)) {
                params.put("posId", filterModel.posId);
            }
            //隐藏职位
            if (!TextUtils.isEmpty(filterModel.hidePos)) {
                params.put("hidePos", filterModel.hidePos);
            }

        }

        isLoading = true;
        ResumeListDao.fetchResumeListData(1, "http://app.recruit.example/mem/resume/list", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    isLoading = false;
                    dismissDialog();

                    // For a restart, the old rows are cleared and the wrapper notified before the
                    // new page is added.
                    if (requestType == 1 || requestType == 3) {
                        mLayoutSrl.setRefreshing(false);
                        mDatas.clear();
                        mLoadMoreAdapter.notifyDataSetChanged();
                    }

                    // Assumes the callback hands over a Response whose data is a list of
                    // ResumeModel; any cast failure lands in the catch below.
                    List<ResumeModel> resumeModels = (List<ResumeModel>) ((Response) data).data;
                    if (resumeModels != null) {
                        mDatas.addAll(resumeModels);
                        // Fewer than the 10 requested means this was the last page, e.g. 7 rows
                        // ends paging. Exactly 10 keeps load-more on, and if the next page is
                        // empty, its size of 0 ends it then.
                        if (resumeModels.size() < 10) {
                            mLoadMoreAdapter.setLoadEnd(true);
                        } else {
                            mLoadMoreAdapter.setLoadEnd(false);
                        }
                        mLoadMoreAdapter.notifyDataSetChanged();
                        mIsFirstLoadData = false;
                    }

                    // Runs even when the list is null, so the footer text matches whether any rows
                    // are held.
                    updateBottomView();
                } catch (Exception e) {
                    e.printStackTrace();
                    isLoading = false;
                    mLayoutSrl.setRefreshing(false);
                    dismissDialog();
                    mLoadMoreAdapter.setLoadEnd();
                    ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                }
            }

            @Override
            public void failed(Object data) {
                ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                isLoading = false;
                mLayoutSrl.setRefreshing(false);
                dismissDialog();
                mLoadMoreAdapter.setLoadEnd();
            }
        });
    }

    /**
     * Sets the end footer's text: one message when no rows are held at all, another when rows
     * exist and paging has ended.
     */
    private void updateBottomView() {
        if (mDatas.isEmpty()) {
            mLoadEndTextView.setText("暂无最新简历数据");
        } else {
            mLoadEndTextView.setText("已全部加载完毕");
        }
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));

        mResumeListNewAdapter = new ResumeListNewAdapter(mActivity, R.layout.item_company_resume_list, mDatas, 1);
        mResumeListNewAdapter.setOnItemClickListener(this);
        mLoadMoreAdapter = new LoadMoreWrapper<>(mResumeListNewAdapter, false);
        mLoadMoreAdapter.setOnLoadMoreListener(this);

        mLoadMoreAdapter.setLoadMoreView(generateLoadingView());

        //获取加载更多end布局，从里面找出需要更改文字的View
        View loadEndView = generateLoadEndView();
        // The load-end view's text view is kept in mLoadEndTextView so updateBottomView can change
        // its message later.
        mLoadEndTextView = (TextView) loadEndView.findViewById(R.id.common_loading_end_view_msg);
        mLoadMoreAdapter.setLoadEndView(loadEndView);

        mRv.setAdapter(mLoadMoreAdapter);

        // Only now may loadData run; before this, the adapters and views it touches are not set
        // up.
        isPrepared = true;
    }

    @Override
    protected void initListener() {
        mLayoutSrl.setOnRefreshListener(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(mActivity, PreviewResumeActivity.class);
        // If reading the row throws, the stack trace is printed and the activity still starts with
        // the extras put before the failure.
        try {
            intent.putExtra("way", "resume");
            intent.putExtra("posId", "" + mDatas.get(position).memFunction);
            intent.putExtra("posName", "" + mDatas.get(position).memFunctionName);
            intent.putExtra("resId", "" + mDatas.get(position).resId);
            intent.putExtra("pubId", "" + mDatas.get(position).id);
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
        // Load-more is ignored offline and before the first page has arrived, so it cannot run
        // ahead of the first refresh.
        if (!Util.checkNet(mActivity)) return;//网络未打开

        if (mIsFirstLoadData) return;

        loadData(2);
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing the fragment marks it visible and, if nothing has loaded yet, starts a first
        // load after layout; hiding it only stops the spinner.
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
                mLayoutSrl.setRefreshing(false);
            }
        }
    }
}
