/*
 * Shows a paged list of already-read resumes (resumeType 2) with pull-to-refresh, load-more and
 * search. It uses the same loadData guard as NewResumeFragment2: views bound, page visible,
 * network up and no request running. It has no sticky first-load subscriber and no onResume
 * reload, so isVisible becomes true only through onHiddenChanged(false). Filters come from
 * CompanyResumeFragment's static filterModel, and the load-more wrapper marks the end when a page
 * is shorter than 10.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.company.my.model.FilterModel;
import pjob.net.company.resume.adapter.ResumeListNewAdapter;
import pjob.net.company.resume.dao.ResumeListDao;
import pjob.net.company.resume.event.ResumeEvent;
import pjob.net.company.resume.model.ResumeModel;
import pjob.net.http.BaseCallBack;
import pjob.net.http.Response;
import pjob.net.my.resume.view.PreviewResumeActivity;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

//oldFragment
public class OldResumeFragment2 extends BaseFragment implements MultiItemTypeAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, LoadMoreWrapper.OnLoadMoreListener {
    @InjectView(R.id.company_search_resume_rv)
    RecyclerView mRv;
    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mRefrshLayout;
    private ResumeListNewAdapter mResumeListNewAdapter;
    private List<ResumeModel> mDatas = new ArrayList<>();
    /**
     * Stays true until a non-null list arrives; it blocks load-more and lets onHiddenChanged start
     * the first load.
     */
    private boolean mIsFirstLoadData = true;
    private LoadMoreWrapper mLoadMoreAdapter;
    private int mPageNo = 1;
    private boolean mIsEditing;//初始化为非编辑状态
    private TextView mLoadEndTextView;
    private List<ResumeModel> mResumeModels;
    private boolean isPrepared;
    private boolean isVisible;//对用户是否可见
    /**
     * Set before each request and cleared in every callback path, so a second request cannot
     * overlap.
     */
    private boolean isLoading;

    public static OldResumeFragment2 newInstance() {
        Bundle args = new Bundle();
        OldResumeFragment2 fragment = new OldResumeFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListener() {
        // Needs the views from initView. EventBus throws if the same object registers twice, so
        // this relies on the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mRefrshLayout.setOnRefreshListener(this);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.company_position_new_resume_layout, null);
        ButterKnife.inject(this, view);
        mRefrshLayout.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color), UIUtils.getColor(R.color.blue), UIUtils.getColor(R.color.gray_color), UIUtils.getColor(R.color.yellow));
        initRv();
        return view;
    }


    @Override
    protected void initData() {
        if (Util.checkNet(mActivity)) {//如果网络可以
            // While isVisible is still false, loadData only turns the spinner back off, so the
            // first real load waits for onHiddenChanged.
            mRefrshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mRefrshLayout.setRefreshing(true);
                    loadData(1);
                }
            });
        }
    }

    /**
     * 判断是否进行搜索
     * @param event
     */
    @Subscribe
    public void onSearchResumeEvent(ResumeEvent.SearchResumeEvent event){
        // Type 1 targets this list, while NewResumeFragment2 reacts to type 0.
        if (event.getType() == 1){
            mRefrshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mRefrshLayout.setRefreshing(true);//搜索开始
                    loadData(3);//进行搜索
                }
            });
        }
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));//设置布局管理器
        // Same adapter and row layout as NewResumeFragment2, built with 1 instead of 0 as the last
        // argument.
        mResumeListNewAdapter = new ResumeListNewAdapter(mActivity, R.layout.item_company_resume_list, mDatas,1);
        mResumeListNewAdapter.setOnItemClickListener(this);
        mLoadMoreAdapter = new LoadMoreWrapper(mResumeListNewAdapter,false);
        mLoadMoreAdapter.setOnLoadMoreListener(this);
        mLoadMoreAdapter.setLoadMoreView(generateLoadingView());
        View loadEndView = generateLoadEndView();
        mLoadEndTextView = (TextView) loadEndView.findViewById(R.id.common_loading_end_view_msg);
        mLoadMoreAdapter.setLoadEndView(loadEndView);//没有更多数据的view
        mRv.setAdapter(mLoadMoreAdapter);
        // loadData and onHiddenChanged touch the views only after this flag is set.
        isPrepared = true;
    }

    /**
     * 获取网络数据
     * @param requestType 1 刷新，2 加载更多，3 搜索或筛选
     */
    private void loadData(final int requestType) {
        // All four conditions must hold, and isVisible stays false until onHiddenChanged(false)
        // has run.
        if (isPrepared && isVisible && Util.checkNet(mActivity) && !isLoading) {
            // Refresh and search restart at page 1; load-more advances, e.g. from 1 to 2.
            if (requestType == 3 || requestType == 1) {
                mPageNo = 1;
            } else {
                mPageNo++;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("memId", (String) SpUtil.getInstance().get("companyuserid", ""));
            // Must equal the 10 in the size check in success, which detects the last page.
            params.put("pageSize", "10");
            params.put("pageNum", mPageNo + "");
            params.put("resumeType", "2");//老简历

            // Only non-empty fields are sent, so clearing a filter removes it from the request.
            FilterModel filterModel = CompanyResumeFragment.filterModel;
            if (filterModel != null){
                if (!TextUtils.isEmpty(filterModel.jobLocation)){
                    params.put("location", filterModel.jobLocation);//工作地点
                }
                if (!TextUtils.isEmpty(filterModel.sex)){
                    params.put("reqSex", filterModel.sex);//性别
                }
                if (!TextUtils.isEmpty(filterModel.degree)){
                    params.put("reqDegreeID1", filterModel.degree);//学历
                }
                if (!TextUtils.isEmpty(filterModel.EnglishLevel)){
                    params.put("engLevel", filterModel.EnglishLevel);//英语
                }
                if (!TextUtils.isEmpty(filterModel.workAge)){
                    params.put("reqWorkYear1", filterModel.workAge);//工作经验
                }
                if (!TextUtils.isEmpty(filterModel.age1)){
                    params.put("reqAge1", filterModel.age1);//年龄下限
                }
                if (!TextUtils.isEmpty(filterModel.age2)){
                    params.put("reqAge2", filterModel.age2);//年龄上限
                }
                if (!TextUtils.isEmpty(filterModel.posId)){
                    params.put("posId", filterModel.posId);//职能
                }
                if (!TextUtils.isEmpty(filterModel.hidePos)){
                    params.put("hidePos", filterModel.hidePos);//是否隐藏
                }
            }

            isLoading = true;
            ResumeListDao.fetchResumeListData(1, "https://app.jobsite.example/mem/resume/list", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    try {
                        isLoading = false;
                        dismissDialog();
                        mRefrshLayout.setRefreshing(false);
                        // Page 1 and searches replace the list, while load-more appends to it.
                        if (requestType == 1 || requestType == 3) {//如果下拉刷新的话
                            mDatas.clear();
                            mLoadMoreAdapter.notifyDataSetChanged();
                        }
                        List<ResumeModel> resumeModels = (List<ResumeModel>)((Response)data).data;
                        if (resumeModels != null) {
                            mDatas.addAll(resumeModels);
                            // With 23 results, pages return 10, 10 and 3, and only the short third
                            // page sets load end.
                            if (resumeModels.size() < 10) {
                                mLoadMoreAdapter.setLoadEnd(true);//没有更多数据了
                            } else {
                                mLoadMoreAdapter.setLoadEnd(false);
                            }
                            mLoadMoreAdapter.notifyDataSetChanged();
                            // Skipped on a null list, leaving load-more blocked.
                            mIsFirstLoadData = false;
                        }
                        updateBottomView();
                    } catch (Exception e) {
                        // A cast failure or any other exception ends loading, stops the spinner,
                        // closes load-more and shows the failure toast, without touching the
                        // footer text.
                        e.printStackTrace();
                        isLoading = false;
                        mRefrshLayout.setRefreshing(false);
                        dismissDialog();
                        mLoadMoreAdapter.setLoadEnd();
                        ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                    }
                }

                @Override
                public void failed(Object data) {
                    ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                    isLoading = false;
                    mRefrshLayout.setRefreshing(false);
                    dismissDialog();
                    mLoadMoreAdapter.setLoadEnd();
                    // Unlike the catch above, a failure also updates the footer, so a list that is
                    // still empty shows the no-data message.
                    updateBottomView();
                }
            });
        } else if (isPrepared && !isLoading) {
            // Stops a spinner left on when the guard rejected the call and no request is running.
            mRefrshLayout.setRefreshing(false);
        }
    }

    private void updateBottomView() {
        if (null != mDatas){
            if (mDatas.isEmpty()){
                mLoadEndTextView.setText("暂无已阅简历数据");
            } else {
                mLoadEndTextView.setText("已全部加载完毕");
            }
        }
    }


    @Override
    protected View generateLoadingView() {
        // Only delegates to the base class.
        return super.generateLoadingView();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // startActivity is inside the try, so if reading the row throws, no preview opens.
        try {
            Intent intent = new Intent(mActivity, PreviewResumeActivity.class);
            intent.putExtra("way", "resume");
            // Concatenating with an empty string turns a null field into the text "null".
            intent.putExtra("posId", "" + mDatas.get(position).memFunction);//个人评向
            intent.putExtra("posName", "" + mDatas.get(position).memFunctionName);//个人评向名字
            intent.putExtra("resId", "" + mDatas.get(position).resId);//简历id
            intent.putExtra("pubId", "" + mDatas.get(position).id);//发布人id
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }


    @Override
    public void onRefresh() {
        // Swipe-to-refresh reloads page 1 and replaces the list.
        loadData(1);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initListener.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Refused until the first page has arrived, so paging never starts at page 2.
        if (Util.checkNet(mActivity) && mIsFirstLoadData == false) {
            loadData(2);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // This is the only place isVisible is set, and only ever to true.
            isVisible = true;
            if (mIsFirstLoadData && isPrepared){
                mRefrshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefrshLayout.setRefreshing(true);
                        loadData(1);//刷新数据
                    }
                });
            }
        } else {
            if (isPrepared){
                // A request in flight still completes and fills the list.
                mRefrshLayout.setRefreshing(false);//结束刷新动画
            }
        }
    }
}
