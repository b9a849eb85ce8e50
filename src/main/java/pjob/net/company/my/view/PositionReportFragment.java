/*
 * Shows a paged list of per-position statistics for the logged-in company member, with three
 * drop-down filters for update time, department and position state. initView inflates and binds
 * the layout and wraps the list adapter in a load-more wrapper. Loading waits until the views are
 * ready and the fragment has been unhidden; loadData then fetches page 1, and further pages as the
 * user scrolls. Each filter popup writes one of mPublishDate, mDept or mPosState and reloads from
 * page 1 with that value sent as a request parameter. The department choices come from a separate
 * request started in initData, and the network callbacks update shared fields such as mDatas,
 * mPageNo and isLoading.
 */
package pjob.net.company.my.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.company.my.adapter.PostStatisticsAdater;
import pjob.net.company.my.dao.MineDao;
import pjob.net.company.my.model.DeptModel;
import pjob.net.company.my.model.MemPosCountModel;
import pjob.net.company.position.dao.PositionDao;
import pjob.net.http.BaseCallBack;
import pjob.net.http.Response;
import pjob.net.utils.CommonArr;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.PopupWindowUtil;

/**
 * Acts as its own listener for pull-to-refresh, row clicks, load-more requests and tab clicks, so
 * every path into loadData starts inside this class.
 */
public class PositionReportFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MultiItemTypeAdapter.OnItemClickListener,
        LoadMoreWrapper.OnLoadMoreListener, View.OnClickListener {
    /**
     * Creates the fragment with an empty arguments bundle; this class reads nothing back from it.
     */
    public static PositionReportFragment newInstance() {
        Bundle args = new Bundle();

        PositionReportFragment fragment = new PositionReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @InjectView(R.id.company_position_statistics_rv)
    RecyclerView mRv;
    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;
    @InjectView(R.id.position_text)
    TextView mTvPosition;//职位状态
    @InjectView(R.id.request_text)
    TextView mTvRequset;//部门
    @InjectView(R.id.place_text)
    TextView mTvPlace;//更新时间
    @InjectView(R.id.company_position_tab_iv_place)
    ImageView mIvPlace;
    @InjectView(R.id.company_position_tab_iv_request)
    ImageView mIvRequset;
    @InjectView(R.id.company_position_tab_iv_position)
    ImageView mIvPosition;
    @InjectView(R.id.common_divider)
    View mDivider;


    /**
     * This list is handed to the adapter in initRv and is only cleared and appended in place,
     * never reassigned, so the adapter keeps showing the same list object.
     */
    private List<MemPosCountModel> mDatas = new ArrayList<>();//显示的职位信息
    private LoadMoreWrapper mLoadMoreAdapter;
    private PostStatisticsAdater mAdapter;
    private PopupWindowUtil updateTimePopupWindowUtil;
    private boolean mIsEditing;
    /**
     * Message view inside the load-end footer; its text changes when a request returns no rows.
     */
    private TextView mLoadEndTextView;

    /**
     * Becomes false only after a response carries a non-null list; until then load-more requests
     * are ignored and unhiding the fragment triggers a fresh load.
     */
    private boolean mIsFirstLoadData = true;// 是否首次进入界面，用于懒加载
    /**
     * Page index sent as pageNo, starting at 1; it is reset to 1 for a first load or refresh and
     * incremented before each load-more request.
     */
    private int mPageNo = 1;

    private LinearLayout mUpdateTimeContainer, mDeptContainer, mPosContainer;
    /**
     * Active filter values, null or empty when a filter is off; loadData sends only the non-empty
     * ones, and initPopupColor(-1) highlights the tab of each one that is set.
     */
    private String mPublishDate, mDept, mPosState;
    /**
     * Filled by loadDept and null until that request succeeds; the department popup adds its rows
     * only once this is non-null.
     */
    private List<DeptModel> mDeptModels;
    private PopupWindowUtil deptPopupWindowUtil;
    private PopupWindowUtil popupWindowUtilPosition;
    private PopupWindowUtil posStatePopupWindowUtil;

    @Override
    protected void initListener() {
        mLayoutSrl.setOnRefreshListener(this);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.company_position_statistics, null);
        // Binding must come first, because the next lines and initRv use mLayoutSrl and mRv.
        ButterKnife.inject(this, view);
        mLayoutSrl.setColorSchemeColors
                (UIUtils.getColor(R.color.new_topic_color), UIUtils.getColor(R.color.blue), UIUtils.getColor(R.color.gray_color), UIUtils.getColor(R.color.yellow));
        initRv();
        return view;
    }
    /**
     * Together with isVisible this gates loadData; isLoading blocks a second request while one is
     * still in flight.
     */
    private boolean isPrepared;// 标志位，标志已经初始化完成
    private boolean isVisible;// 是否显示给用户
    private boolean isLoading;
    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new PostStatisticsAdater(mActivity, R.layout.item_company_position_statistics, mDatas,0);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.setOnItemClickListener(this);

        // The wrapper, not mAdapter, is what the RecyclerView shows, so data changes are announced
        // through mLoadMoreAdapter.
        mLoadMoreAdapter = new LoadMoreWrapper<>(mAdapter, false);
        mLoadMoreAdapter.setOnLoadMoreListener(this);
        mLoadMoreAdapter.setLoadMoreView(generateLoadingView());
        View loadEndView = generateLoadEndView();
        mLoadEndTextView = (TextView) loadEndView.findViewById(R.id.common_loading_end_view_msg);
        mLoadMoreAdapter.setLoadEndView(loadEndView);

        mRv.setAdapter(mLoadMoreAdapter);
        // Set last, after the wrapper is attached, so loadData can rely on mLoadMoreAdapter and
        // mLoadEndTextView already existing.
        isPrepared = true;
    }

    @Override
    protected void initData() {
        // The department list loads independently of the positions. loadData(1) returns at once
        // unless isVisible is already true; otherwise the first list load waits for
        // onHiddenChanged(false).
        loadDept();
        loadData(1);
    }

    /**
     * @param requestType 1 首次加载  2 加载更多  3 刷新
     */
    private void loadData(final int requestType) {
        if (!(isPrepared && isVisible)) {
            // 控件未初始化完成，或者界面不可见，不能加载数据
            return;
        }
        // With no network, or with a request already running, only the refresh spinner is stopped,
        // so a pull-to-refresh during a load is dropped rather than queued.
        if (!Util.checkNet(mActivity) || isLoading) {
            mLayoutSrl.setRefreshing(false);
            return;
        }

        // Example: after page 1 a load-more call moves mPageNo to 2, and a later refresh or first
        // load sets it back to 1 before the request is built.
        if (requestType == 1 || requestType == 3) {
            mPageNo = 1;
        } else {
            mPageNo++;
        }

        HashMap<String, String> params = new HashMap<>();
        // Member id from shared preferences, empty when absent; loadDept uses 0 as its default
        // instead.
        String memId = (String) SpUtil.getInstance().get("companyuserid", "");
        params.put("memId", memId);
        // The page size "10" must match the short-page check in success. Change both
        // together.
        params.put("pageSize", "10");
        params.put("pageNo", mPageNo+"");
        // Each filter is optional, and an empty or null value leaves its parameter out of the
        // request.
        if(!TextUtils.isEmpty(mPublishDate)){
            params.put("pushDate", mPublishDate);
        }
        if(!TextUtils.isEmpty(mDept)){
            params.put("deptId", mDept);
        }
        if(!TextUtils.isEmpty(mPosState)){
            params.put("posState", mPosState);
        }
        // Set only after every early return, so a skipped call never leaves the flag set; each
        // callback path clears it again.
        isLoading=true;

        PositionDao.fetchPositionCountInfo(1, "http://app.recruit.example/mem/report/position", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    isLoading=false;
                    // For a first load or refresh the old rows are cleared before the response is
                    // checked, so an error response leaves an empty list rather than stale rows.
                    if (requestType == 1 || requestType == 3) {
                        mLayoutSrl.setRefreshing(false);
                        mDatas.clear();
                        mLoadMoreAdapter.notifyDataSetChanged();
                    }
                    Response<List<MemPosCountModel>> response = (Response) data;
                    // Code 500 is treated as an error whose message is shown; any other code is
                    // read as data.
                    if (response.code.equals("500")) {
                        ToastDialog.showToast(mActivity, response.getMsg());
                    } else {
                        List<MemPosCountModel> memPosCountModels = response.data;
                        if(memPosCountModels!=null){
                            // Example with a page size of 10: 0 rows shows the empty-state text
                            // and marks load end; 7 rows is a short page and ends loading; 10 rows
                            // keeps load-more enabled for the next page.
                            if (memPosCountModels.size() == 0) {
                                mLoadEndTextView.setText("\u6682\u65e0\u6570\u636e");
                                mLoadMoreAdapter.setLoadEnd(true);
                            } else {
                                mLoadMoreAdapter.setLoadEnd(false);
                            }

                            if (memPosCountModels.size() < 10) {
                                mLoadMoreAdapter.setLoadEnd();
                            } else {
                                mLoadMoreAdapter.setLoadEnd(false);
                            }

                            // Rows are appended, so each load-more page follows the rows already
                            // shown.
                            mDatas.addAll(memPosCountModels);
                            mLoadMoreAdapter.notifyDataSetChanged();
                            mIsFirstLoadData = false;
                        }else{
                            mLoadEndTextView.setText("\u6682\u65e0\u6570\u636e");
                            mLoadMoreAdapter.setLoadEnd(true);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                    isLoading=false;
                    mLayoutSrl.setRefreshing(false);
                    mLoadMoreAdapter.setLoadEnd();
                }
            }

            @Override
            public void failed(Object data) {
                ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                   isLoading=false;
                mLayoutSrl.setRefreshing(false);
                mLoadMoreAdapter.setLoadEnd();

            }
        });
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisible = true;
            if (mIsFirstLoadData && isPrepared) {
                // Posting runs the spinner change and the load later on the view's message queue
                // rather than inside this callback.
                mLayoutSrl.post(new Runnable() {
                    @Override
                    public void run() {
                        mLayoutSrl.setRefreshing(true);
                        loadData(1);
                    }
                });
            }
        }
    }

    /**
     * Row taps do nothing, and the long-press handler returns false, so long presses are not
     * consumed.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        if (Util.checkNet(mActivity) && !mIsFirstLoadData) {
            loadData(2);
        }
    }

    /**
     * Builds the update-time popup on first use; after that each call toggles it, either opening
     * it under mDivider with the list dimmed and the tab highlighted, or closing it and restoring
     * both.
     */
    private void initAndShowTopTabPopupWindow() {
        if (updateTimePopupWindowUtil == null) {
            updateTimePopupWindowUtil = new PopupWindowUtil(mActivity, R.layout.pop_update_time);
            updateTimePopupWindowUtil.setAnimation(R.style.popupAnimation);
            mUpdateTimeContainer = (LinearLayout) updateTimePopupWindowUtil.getView().findViewById(R.id.company_pop_update_time);
            // Walking the array backwards while inserting at index 0 leaves the rows in array
            // order ahead of anything already in the container: entries a, b, c end up as a, b, c.
            for (int i = CommonArr.publishdate.length - 1; i >= 0; i--) {
                TextView view = (TextView) View.inflate(mActivity, R.layout.city_item_layout, null);
                view.setText(CommonArr.publishdate[i]);
                // The tag carries the value sent to the server; the text is only the label.
                view.setTag(CommonArr.publish_value[i]);
                mUpdateTimeContainer.addView(view, 0);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: tapping the entry that is already selected clears mPublishDate
                        // and leaves every row white; tapping another entry stores its tag and
                        // highlights only that row.
                        for (int i = 0; i < mUpdateTimeContainer.getChildCount(); i++) {
                            mUpdateTimeContainer.getChildAt(i).setBackgroundColor(Color.WHITE);
                        }
                        if(mPublishDate!=null&&mPublishDate.equals((String) v.getTag())){
                            mPublishDate=null;
                        }else{
                            mPublishDate = (String) v.getTag();
                            v.setBackgroundColor(UIUtils.getColor(R.color.bg_white_f3));
                        }
                        // The reload is posted and uses loadData(3), so it starts again from page
                        // 1 with the new filter value.
                        updateTimePopupWindowUtil.dismiss();
                        mLayoutSrl.post(new Runnable() {
                            @Override
                            public void run() {
                                mLayoutSrl.setRefreshing(true);
                                loadData(3);
                            }
                        });
                    }
                });
            }
        }

        if (updateTimePopupWindowUtil.isShowing()) {
            initPopupColor(-1);
            updateTimePopupWindowUtil.dismiss();
            setWindowAlpha(1.0f);
        } else {
            initPopupColor(0);
            updateTimePopupWindowUtil.showAsDropDown(mDivider, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setWindowAlpha(0.5f);
            // The listener is registered on every open and undoes the dimming and the tab
            // highlighting when the popup closes.
            updateTimePopupWindowUtil.setOnPopupWindowListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                    initPopupColor(-1);
                }
            });
        }
    }


    /**
     * Toggles like the update-time popup, but its rows come from mDeptModels, which may arrive
     * after the popup is first opened.
     */
    private void initAndShowDeptInfoPopupWindow() {
        if (deptPopupWindowUtil == null) {
            deptPopupWindowUtil = new PopupWindowUtil(mActivity, R.layout.pop_update_time);
            deptPopupWindowUtil.setAnimation(R.style.popupAnimation);
            mDeptContainer = (LinearLayout) deptPopupWindowUtil.getView().findViewById(R.id.company_pop_update_time);
        }
        // 部门列表只在首次有数据时填充
        if(mDeptContainer.getChildCount()==1&&mDeptModels!=null){
            for (int i = 0; i < mDeptModels.size(); i++) {
                DeptModel deptModel = mDeptModels.get(i);
                TextView view = (TextView) View.inflate(mActivity, R.layout.city_item_layout, null);
                view.setText(deptModel.deptName);
                view.setTag(deptModel.id);
                // Walking forwards while inserting at index 0 reverses the order: departments d0,
                // d1 are shown as d1, d0.
                mDeptContainer.addView(view, 0);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < mDeptContainer.getChildCount(); i++) {
                            mDeptContainer.getChildAt(i).setBackgroundColor(Color.WHITE);
                        }
                        // Tapping the selected department again clears the department filter
                        // instead of keeping it.
                        if(mDept!=null&&mDept.equals((String) v.getTag())){
                            mDept=null;
                        }else{
                            mDept = (String) v.getTag();
                            v.setBackgroundColor(UIUtils.getColor(R.color.bg_white_f3));
                        }
                        deptPopupWindowUtil.dismiss();
                        mLayoutSrl.post(new Runnable() {
                            @Override
                            public void run() {
                                mLayoutSrl.setRefreshing(true);
                                loadData(3);
                            }
                        });
                    }
                });
            }
        }
        if (deptPopupWindowUtil.isShowing()) {
            initPopupColor(-1);
            deptPopupWindowUtil.dismiss();
            setWindowAlpha(1.0f);
        } else {
            initPopupColor(1);
            deptPopupWindowUtil.showAsDropDown(mDivider, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setWindowAlpha(0.5f);
            deptPopupWindowUtil.setOnPopupWindowListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                    initPopupColor(-1);
                }
            });
        }
    }


    /**
     * Position-state popup, built once from CommonArr.posState and posState_value in array order,
     * with the same toggling and reselect-to-clear behaviour.
     */
    private void initAndShowPosStatePopupWindow() {
        if (posStatePopupWindowUtil == null) {
            posStatePopupWindowUtil = new PopupWindowUtil(mActivity, R.layout.pop_update_time);
            posStatePopupWindowUtil.setAnimation(R.style.popupAnimation);
            mPosContainer = (LinearLayout) posStatePopupWindowUtil.getView().findViewById(R.id.company_pop_update_time);
            for (int i = CommonArr.posState.length - 1; i >= 0; i--) {
                TextView view = (TextView) View.inflate(mActivity, R.layout.city_item_layout, null);
                view.setText(CommonArr.posState[i]);
                view.setTag(CommonArr.posState_value[i]);
                mPosContainer.addView(view, 0);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < mPosContainer.getChildCount(); i++) {
                            mPosContainer.getChildAt(i).setBackgroundColor(Color.WHITE);
                        }
                        if(mPosState!=null&&mPosState.equals((String) v.getTag())){
                            mPosState=null;
                        }else{
                            mPosState = (String) v.getTag();
                            v.setBackgroundColor(UIUtils.getColor(R.color.bg_white_f3));
                        }
                        posStatePopupWindowUtil.dismiss();
                        mLayoutSrl.post(new Runnable() {
                            @Override
                            public void run() {
                                mLayoutSrl.setRefreshing(true);
                                loadData(3);
                            }
                        });
                    }
                });
            }
        }

        if (posStatePopupWindowUtil.isShowing()) {
            initPopupColor(-1);
            posStatePopupWindowUtil.dismiss();
            setWindowAlpha(1.0f);
        } else {
            initPopupColor(2);
            posStatePopupWindowUtil.showAsDropDown(mDivider, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setWindowAlpha(0.5f);
            posStatePopupWindowUtil.setOnPopupWindowListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                    initPopupColor(-1);
                }
            });
        }
    }

    /**
     * Handles taps on the three tab containers; the view injector attaches this method to each of
     * them.
     */
    @OnClick({R.id.company_position_tab_place_container, R.id.company_position_tab_request_container,
            R.id.company_position_tab_pos_container})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company_position_tab_place_container://更新时间
                initAndShowTopTabPopupWindow();
                break;
            case R.id.company_position_tab_request_container://部门
                initAndShowDeptInfoPopupWindow();
                break;
            case R.id.company_position_tab_pos_container://职位状态
                initAndShowPosStatePopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * @param num 更改字体颜色    －1 还原颜色 0 更新时间  1 部门  2 职位状态
     */
    private void initPopupColor(int num) {
        // Opening a popup passes its tab index: that tab turns to the highlight colour with an up
        // arrow, and the other two go back to black with down arrows. Values other than -1, 0, 1
        // and 2 change nothing.
        if (num == 0) {
            mTvPlace.setTextColor(getResources().getColor(R.color.new_topic_color));
            mTvRequset.setTextColor(getResources().getColor(R.color.text_black));
            mTvPosition.setTextColor(getResources().getColor(R.color.text_black));
            mIvPlace.setImageResource(R.drawable.icon_arrow_up_black);
            mIvRequset.setImageResource(R.drawable.icon_arrow_down_black);
            mIvPosition.setImageResource(R.drawable.icon_arrow_down_black);
        }
        if (num == 1) {
            mTvPlace.setTextColor(getResources().getColor(R.color.text_black));
            mTvRequset.setTextColor(getResources().getColor(R.color.new_topic_color));
            mTvPosition.setTextColor(getResources().getColor(R.color.text_black));
            mIvPlace.setImageResource(R.drawable.icon_arrow_down_black);
            mIvRequset.setImageResource(R.drawable.icon_arrow_up_black);
            mIvPosition.setImageResource(R.drawable.icon_arrow_down_black);
        }
        if (num == 2) {
            mTvPlace.setTextColor(getResources().getColor(R.color.text_black));
            mTvRequset.setTextColor(getResources().getColor(R.color.text_black));
            mTvPosition.setTextColor(getResources().getColor(R.color.new_topic_color));
            mIvPlace.setImageResource(R.drawable.icon_arrow_down_black);
            mIvRequset.setImageResource(R.drawable.icon_arrow_down_black);
            mIvPosition.setImageResource(R.drawable.icon_arrow_up_black);
        }
        // -1 is used on close: every arrow points down, and each tab stays highlighted only while
        // its filter has a value, so the tabs show which filters are active.
        if (num == -1) {
            mTvPlace.setTextColor(getResources().getColor(R.color.text_black));
            mTvRequset.setTextColor(getResources().getColor(R.color.text_black));
            mTvPosition.setTextColor(getResources().getColor(R.color.text_black));
            mIvPlace.setImageResource(R.drawable.icon_arrow_down_black);
            mIvRequset.setImageResource(R.drawable.icon_arrow_down_black);
            mIvPosition.setImageResource(R.drawable.icon_arrow_down_black);
            if(!TextUtils.isEmpty(mPublishDate)){
                mTvPlace.setTextColor(getResources().getColor(R.color.new_topic_color));
            }
            if(!TextUtils.isEmpty(mDept)){
                mTvRequset.setTextColor(getResources().getColor(R.color.new_topic_color));
            }
            if(!TextUtils.isEmpty(mPosState)){
                mTvPosition.setTextColor(getResources().getColor(R.color.new_topic_color));
            }
        }
    }

    /**
     * 设置列表区域的透明度
     *
     * @param bgAlpha 0.0-1.0
     */
    private void setWindowAlpha(float bgAlpha) {
        // Only the refresh layout's alpha changes, which dims the list under the popup; the
        // activity window itself is untouched.
        mLayoutSrl.setAlpha(bgAlpha);
    }


    //加载部门信息
    private void loadDept() {
        // The member id goes into the query string and the params map stays empty; a missing id
        // becomes 0 here.
        String url = "http://app.recruit.example/mem/department/list?memId=" + SpUtil.getInstance().get("companyuserid", "0");
        HashMap<String, String> params = new HashMap<>();
        MineDao.fetchDeptInfo(0, url, params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    Response<List<DeptModel>> response = (Response) data;
                    if ("500".equals(response.code)) {
                        ToastDialog.showToast(mActivity, response.msg);
                    } else {
                        // Only stored here; the department popup reads it the next time it opens,
                        // and it may be null.
                        mDeptModels = response.data;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                }
            }

            @Override
            public void failed(Object data) {
                // The failure path also calls dismissDialog before showing the connection error;
                // the position list is not affected.
                dismissDialog();
                ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
            }
        });
    }

}
