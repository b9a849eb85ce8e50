/*
 * Shows a paged list of new resumes (resumeType 1) for the logged-in company, with
 * pull-to-refresh, load-more and search. Every fetch goes through loadData, which runs only when
 * the views are bound (isPrepared), the page has been made visible (isVisible), the network is up
 * and no request is in flight (isLoading). isVisible is set by the sticky first-load event or by
 * onHiddenChanged. Filters are read from CompanyResumeFragment's static filterModel on each
 * request. Results land in mDatas, and a page shorter than 10 tells the load-more wrapper the list
 * has ended.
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

//newFragment
public class NewResumeFragment2 extends BaseFragment implements MultiItemTypeAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, LoadMoreWrapper.OnLoadMoreListener {
    @InjectView(R.id.company_search_resume_rv)
    RecyclerView mRv;
    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;
    private ResumeListNewAdapter mResumeListNewAdapter;
    /**
     * Rows for the adapter: a refresh or search replaces the contents, load-more appends, and
     * emptiness decides the footer text.
     */
    private List<ResumeModel> mDatas = new ArrayList<>();
    /**
     * Stays true until a response carries a non-null list; while true, load-more is refused and
     * becoming visible triggers a first load.
     */
    private boolean mIsFirstLoadData = true;
    /**
     * Adds the loading and load-end footers around the item adapter; each change to mDatas is
     * followed by notifyDataSetChanged on this wrapper.
     */
    private LoadMoreWrapper mLoadMoreAdapter;
    private int mPageNo = 1;
    private boolean mIsEditing;//初始化为非编辑状态
    private TextView mLoadEndTextView;
    private boolean isVisible;//对用户是否可见 默认是false
    private boolean isPrepared;//此时view 是否可以使用
    /**
     * Set just before a request and cleared in every callback path, so a swipe, onResume or event
     * arriving meanwhile cannot start a second request.
     */
    private boolean isLoading;//是否正在获取数据

    public static NewResumeFragment2 newInstance() {
        Bundle args = new Bundle();
        NewResumeFragment2 fragment = new NewResumeFragment2();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected void initListener() {
        // mLayoutSrl is non-null only after initView has injected the views, so this must run
        // after initView.
        mLayoutSrl.setOnRefreshListener(this);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.company_position_new_resume_layout, null);
        ButterKnife.inject(this, view);
        mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color), UIUtils.getColor(R.color.blue), UIUtils.getColor(R.color.gray_color), UIUtils.getColor(R.color.yellow));
        // Needs mRv from the injection above, and sets isPrepared, which loadData requires.
        initRv();
        return view;
    }


    @Override
    protected void initData() {
        // Registering delivers any pending sticky ResumeFirstLoadFinishEvent at once, which can
        // set isVisible before the posted load runs. EventBus throws if the same object registers
        // twice, so this relies on the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        if (Util.checkNet(mActivity)) {//如果网络可以
            // Deferred to the view's message queue, after the current setup. If isVisible is still
            // false by then, loadData takes its else branch and turns the spinner off again.
            mLayoutSrl.post(new Runnable() {
                @Override
                public void run() {
                    mLayoutSrl.setRefreshing(true);
                    loadData(1);//刷新数据
                }
            });
        }
    }


    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));//设置布局管理器
        mResumeListNewAdapter = new ResumeListNewAdapter(mActivity, R.layout.item_company_resume_list, mDatas,0);
        mResumeListNewAdapter.setOnItemClickListener(this);
        mLoadMoreAdapter = new LoadMoreWrapper(mResumeListNewAdapter, false);
        mLoadMoreAdapter.setOnLoadMoreListener(this);
        mLoadMoreAdapter.setLoadMoreView(generateLoadingView());
        View loadEndView = generateLoadEndView();
        mLoadEndTextView = (TextView) loadEndView.findViewById(R.id.common_loading_end_view_msg);
        mLoadMoreAdapter.setLoadEndView(loadEndView);//没有更多数据的view
        mRv.setAdapter(mLoadMoreAdapter);
        isPrepared = true;
    }

    /**
     * 简历页首次加载完毕后，本页变为可见并加载数据
     * @param event
     */
    @Subscribe(sticky = true)
    public void onResumeFragmentFirstLoadFinishEvent(ResumeEvent.ResumeFirstLoadFinishEvent event){
        // Because the subscription is sticky, this also fires for an event posted before this
        // fragment registered.
        isVisible = true;
        // Later deliveries only set isVisible; a load starts only if nothing has loaded yet and
        // the list is bound.
        if (mIsFirstLoadData && isPrepared){//尚未加载过数据时，执行刷新控件刷新数据
            mLayoutSrl.post(new Runnable() {
                @Override
                public void run() {
                    mLayoutSrl.setRefreshing(true);
                    loadData(1);//刷新数据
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
        // Only type 0 refers to this list; other types are ignored.
        if (event.getType() == 0){
            mLayoutSrl.post(new Runnable() {
                @Override
                public void run() {
                    mLayoutSrl.setRefreshing(true);//搜索开始
                    loadData(3);//进行搜索
                }
            });
        }
    }

    /**
     * 获取网络数据
     * @param requestType 1 刷新，2 加载更多，3 搜索或筛选
     */
    private void loadData(final int requestType) {
        // A swipe that arrives while a request runs is dropped here, and the running request's
        // callback stops its spinner.
        if (isPrepared && isVisible && Util.checkNet(mActivity) && !isLoading) {
            // Refresh and search restart at page 1, while load-more advances one page, e.g. from 1
            // to 2 after the first page.
            if (requestType == 3 || requestType == 1) {
                mPageNo = 1;
            } else {
                mPageNo++;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("memId", (String) SpUtil.getInstance().get("companyuserid", ""));
            // Must match the 10 in the size check in success, which is how the end of the list is
            // detected.
            params.put("pageSize", "10");
            params.put("pageNum", mPageNo + "");
            params.put("resumeType", "1");//新简历

            // Only non-empty filter fields are sent, so a cleared field drops out of the request
            // instead of being sent empty.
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
                        mLayoutSrl.setRefreshing(false);
                        // A refresh or search replaces the list, so old rows are cleared before
                        // the new page is added; load-more keeps them.
                        if (requestType == 1 || requestType == 3) {//如果下拉刷新的话
                            mDatas.clear();
                            mLoadMoreAdapter.notifyDataSetChanged();
                        }
                        List<ResumeModel> resumeModels = (List<ResumeModel>)((Response)data).data;
                        if (resumeModels != null) {
                            mDatas.addAll(resumeModels);
                            // A short page means there is nothing more: with 23 results, pages
                            // return 10, 10 and 3, and only the third sets load end. With exactly
                            // 20, page 2 is full, so one more request is needed before the end is
                            // seen.
                            if (resumeModels.size() < 10) {
                                mLoadMoreAdapter.setLoadEnd(true);//没有更多数据了
                            } else {
                                mLoadMoreAdapter.setLoadEnd(false);
                            }
                            mLoadMoreAdapter.notifyDataSetChanged();
                            // Skipped for a null list, which keeps load-more blocked and leaves
                            // the list as it was.
                            mIsFirstLoadData = false;
                        }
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
        } else if (isPrepared && !isLoading) {
            mLayoutSrl.setRefreshing(false);
        }
    }

    private void updateBottomView() {
        if (mDatas.isEmpty()){
            mLoadEndTextView.setText("暂无最新简历数据");
        } else {
            mLoadEndTextView.setText("已全部加载完毕");
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(mActivity, PreviewResumeActivity.class);
        try {
            intent.putExtra("way", "resume");
            intent.putExtra("posId", "" + mDatas.get(position).memFunction);//个人评向
            intent.putExtra("posName", "" + mDatas.get(position).memFunctionName);//个人评向名字
            intent.putExtra("resId", "" + mDatas.get(position).resId);//简历id
            intent.putExtra("pubId", "" + mDatas.get(position).id);//发布人id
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
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, replacing rows fetched by load-more, as long as
        // loadData's guard allows it.
        loadData(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initData, so the next initData can register again
        // without EventBus rejecting a duplicate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onLoadMoreRequested() {
        // Refused until a first page has arrived, so page 2 is never requested before page 1.
        if (Util.checkNet(mActivity) && mIsFirstLoadData == false) {
            loadData(2);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // isVisible is only ever set to true in this class, so hiding does not block later loads.
        if (!hidden) {
            isVisible = true;
            if (mIsFirstLoadData && isPrepared){
                mLayoutSrl.post(new Runnable() {
                    @Override
                    public void run() {
                        mLayoutSrl.setRefreshing(true);
                        loadData(1);//刷新数据
                    }
                });
            }
        } else {
            if (isPrepared){
                // A request already in flight still completes and fills the list.
                mLayoutSrl.setRefreshing(false);//结束刷新动画
            }
        }
    }
}
