/*
 * Shows a company's positions in one state as a paged list with pull-to-refresh and load-more, and
 * lets the user select several rows and shield, refresh or delete them in one request. initView
 * inflates and injects the views and builds the adapter stack through initRv. Every list request
 * then goes through loadData, which fetches 10 items per page and either replaces the rows or
 * appends to them. EventBus events switch edit mode, start a bulk operation or force a reload, so
 * the fragment registers in initListener and unregisters in onDestroyView. mDatas is handed to the
 * adapter, and each change to it is followed by notifyDataSetChanged on the wrapper; it also
 * drives selection and decides whether the list or the empty view shows.
 */
package pjob.net.company.position.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.company.position.dao.PositionDao;
import pjob.net.company.position.event.PositionEvent;
import pjob.net.company.position.event.UpdatePosEvent;
import pjob.net.company.position.model.PositionModel;
import pjob.net.http.BaseCallBack;
import pjob.net.http.Response;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

public class PublishingPositionFragment extends BaseFragment implements MultiItemTypeAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, LoadMoreWrapper.OnLoadMoreListener {


    /**
     * Filled by ButterKnife.inject in initView, so it is null before that call.
     */
    @InjectView(R.id.company_position_list_rv)
    RecyclerView mRv;

    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;

    @InjectView(R.id.ll_empty)
    LinearLayout viewEmpty;

    /**
     * companyPositionAdapter renders the rows, while mLoadMoreAdapter wraps it and is the adapter
     * set on the RecyclerView, so change notifications go through the wrapper.
     */
    private CompanyPositionAdapter companyPositionAdapter;
    private LoadMoreWrapper mLoadMoreAdapter;
    /**
     * A refresh clears this list, a load-more appends to it, and shield or delete remove the
     * checked rows in place.
     */
    private List<PositionModel> mDatas = new ArrayList<>();
    /**
     * Text view inside the load-end footer, kept so that an empty first result can put its message
     * there.
     */
    private TextView mLoadEndTextView;

    /**
     * While true, tapping a row toggles its isChecked instead of opening the detail screen.
     */
    private boolean mIsEditing;
    /**
     * Stays true until a response with a non-null data list arrives. Until then
     * onLoadMoreRequested ignores requests, and onHiddenChanged starts the first load.
     */
    private boolean mIsFirstLoadData = true;
    /**
     * Set at the end of initRv. loadData sends no request before this point.
     */
    private boolean isPrepared;
    /**
     * Set to true only in onHiddenChanged, and loadData requires it before sending a request.
     */
    private boolean isVisible;
    /**
     * 1-based page number of the last request. A refresh resets it to 1, and each load-more
     * increments it before the request is sent.
     */
    private int mPageNo = 1;
    /**
     * Guards against overlapping requests. Every exit path of the request's callbacks resets it
     * to false, otherwise the list could never load again.
     */
    private boolean isLoading;

    /**
     * The bundle is empty; it only gives the fragment an arguments object.
     */
    public static PublishingPositionFragment newInstance() {
        Bundle args = new Bundle();
        PublishingPositionFragment fragment = new PublishingPositionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListener() {
        // Registering here pairs with unregister in onDestroyView, because EventBus throws if the
        // same subscriber registers twice.
        mLayoutSrl.setOnRefreshListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.company_position_publishing_layout, null);
        // Must come before setColorSchemeColors and initRv, which both use the injected views.
        ButterKnife.inject(this, view);
        mLayoutSrl.setColorSchemeColors(
                UIUtils.getColor(R.color.new_topic_color),
                UIUtils.getColor(R.color.blue),
                UIUtils.getColor(R.color.gray_color),
                UIUtils.getColor(R.color.yellow)
        );

        initRv();
        return view;
    }


    @Override
    protected void initData() {
        if (Util.checkNet(mActivity)) {
            // Posted to the view's queue so that the spinner and the first load run after the
            // current layout pass.
            mLayoutSrl.post(new Runnable() {
                @Override
                public void run() {
                    mLayoutSrl.setRefreshing(true);
                    loadData(1);
                }
            });
        }
    }

    private void initRv() {

        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        companyPositionAdapter = new CompanyPositionAdapter(mActivity,
                R.layout.company_position_tab_item4, mDatas, 0);
        companyPositionAdapter.setOnItemClickListener(this);
        mLoadMoreAdapter = new LoadMoreWrapper<>(companyPositionAdapter, false);
        mLoadMoreAdapter.setOnLoadMoreListener(this);
        mLoadMoreAdapter.setLoadMoreView(generateLoadingView());
        View loadEndView = generateLoadEndView();
        mLoadEndTextView = (TextView) loadEndView.findViewById(R.id.common_loading_end_view_msg);
        mLoadMoreAdapter.setLoadEndView(loadEndView);
        mRv.setAdapter(mLoadMoreAdapter);
        // Marks the views as ready for loadData.
        isPrepared = true;
    }

    // requestType: 1 刷新, 2 加载更多
    private void loadData(final int requestType) {

        // All four conditions must hold before a request is sent. Otherwise one of the two
        // branches below only resets the UI state.
        if (isPrepared && isVisible && Util.checkNet(mActivity) && !isLoading) {
            HashMap<String, String> params = new HashMap<>();
            // Example: after pages 1 and 2 have loaded, a load-more sends pageNo 3, while a
            // refresh always sends 1.
            mPageNo = (requestType == 1) ? 1 : mPageNo + 1;
            params.put("pageSize", "10");
            params.put("pageNo", mPageNo + "");
            // memberId is read from stored preferences under companyuserid, with an empty default.
            params.put("memberId", (String) SpUtil.getInstance().get("companyuserid", ""));
            // posState is fixed at 2, so this list only ever requests that one state.
            params.put("posState", "2");
            // Set before the call, so any loadData that arrives while this request runs is dropped
            // by the check above.
            isLoading = true;
            PositionDao.fetchPositionListData(1, "http://app.jobsite.example/mem/position/list", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    try {
                        isLoading = false;
                        // On a refresh the old rows are dropped only when the response arrives, so
                        // the previous list stays visible while the request runs.
                        if (requestType == 1) {
                            mLayoutSrl.setRefreshing(false);
                            mDatas.clear();
                            mLoadMoreAdapter.notifyDataSetChanged();
                        }
                        Response<List<PositionModel>> response = (Response) data;
                        // A 500 code only shows the server's message; paging state,
                        // mIsFirstLoadData and the empty view stay as they were. A null code
                        // throws here and ends in the catch block.
                        if (response.code.equals("500")) {
                            ToastDialog.showToast(mActivity, response.getMsg());
                        } else {
                            List<PositionModel> datas = response.data;
                            // A null data list skips every list and visibility update, and
                            // mIsFirstLoadData stays true.
                            if (datas != null) {
                                // An empty page ends load-more and puts the no-data text on the
                                // end footer. After a refresh this leaves mDatas empty, so the
                                // empty view is shown below.
                                if (datas.size() == 0) {
                                    mLoadEndTextView.setText("暂无职位数据");
                                    mLoadMoreAdapter.setLoadEnd();
                                } else {
                                    // A page shorter than the requested pageSize of 10 is taken as
                                    // the last page. For example, 7 items close load-more, while
                                    // exactly 10 items open it again and allow one more request
                                    // that may come back empty.
                                    if (datas.size() < 10)
                                        mLoadMoreAdapter.setLoadEnd();
                                    else
                                        mLoadMoreAdapter.setLoadEnd(false);
                                    mDatas.addAll(datas);
                                }
                                mLoadMoreAdapter.notifyDataSetChanged();
                                // From here on onLoadMoreRequested may request further pages.
                                mIsFirstLoadData = false;
                                // The whole list decides visibility, not just this page: an empty
                                // load-more page after earlier pages keeps the list shown.
                                if (mDatas.size() > 0) {
                                    mLayoutSrl.setVisibility(View.VISIBLE);
                                    viewEmpty.setVisibility(View.GONE);
                                } else {
                                    mLayoutSrl.setVisibility(View.GONE);
                                    viewEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response, such as a failed cast or a
                        // null field, stops paging and clears the spinner and the progress dialog.
                        e.printStackTrace();
                        mLayoutSrl.setRefreshing(false);
                        dismissDialog();
                        mLoadMoreAdapter.setLoadEnd();
                        isLoading = false;
                    }
                }

                @Override
                public void failed(Object data) {
                    // A failed request also ends load-more. Only a later refresh that returns a
                    // full page of 10 opens paging again.
                    mLayoutSrl.setRefreshing(false);
                    mLoadMoreAdapter.setLoadEnd();
                    isLoading = false;
                }
            });
        } else if (isLoading) {
            // A call that arrives while a request is in flight is dropped. A refresh stops only
            // its own spinner, and a load-more leaves the footer as it is.
            if (requestType != 2) mLayoutSrl.setRefreshing(false);
        } else {
            // Not prepared, not visible or offline: stop the spinner and show the end footer
            // instead of loading.
            mLayoutSrl.setRefreshing(false);
            mLoadMoreAdapter.setLoadEnd();
            isLoading = false;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        // position indexes mDatas directly; the detail screen receives the row's posId under
        // pos_id.
        if (!mIsEditing) {
            Intent intent = new Intent(mActivity, PositionDetailActivity.class);
            intent.putExtra("pos_id", mDatas.get(position).posId);
            startActivity(intent);
        } else {
            mDatas.get(position).isChecked = !mDatas.get(position).isChecked;
            mLoadMoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }


    /**
     * 获得已选职位id
     */
    private String getSelectedPost() {

        // Joins the posId of each checked row with underscores; checked ids 12 and 34 give 12_34.
        // With nothing checked it returns an empty string, which operatePost treats as no
        // selection.
        StringBuffer sb = new StringBuffer();

        for (PositionModel data : mDatas) {
            if (data.isChecked) {
                sb.append(data.posId + "_");
            }
        }

        // Removes the trailing separator that the loop leaves after the last id.
        if (sb.toString().endsWith("_")) {
            sb.delete(sb.length() - 1, sb.length());
        }

        return sb.toString();
    }

    /**
     * Because the subscription is sticky, the latest edit-mode event is delivered on registration
     * even if it was posted earlier. Only events for page 0 apply to this list.
     */
    @Subscribe(sticky = true)
    public void onPositionManageEvent(PositionEvent.PositionManageEvent event) {
        if (event.getPos() == 0) {
            mIsEditing = event.isEdit();
            companyPositionAdapter.updateStatus(mIsEditing);
            mLoadMoreAdapter.notifyDataSetChanged();

            // Leaving edit mode clears every row's isChecked, so the next edit session starts with
            // nothing selected.
            if (!mIsEditing) {
                Iterator<PositionModel> iterator = mDatas.iterator();
                while (iterator.hasNext()) {
                    PositionModel model = iterator.next();
                    model.isChecked = false;
                }
            }
        }
    }

    @Subscribe
    public void onPositionOperateEvent(PositionEvent.PositionOperateEvent event) {
        // Each of the three known types goes to operatePost, and any other type is ignored.
        if (event.getPos() == 0) {
            if (event.getType() == CompanyPositionFragment.SHRIDING) {
                operatePost(event.getType());
            } else if (event.getType() == CompanyPositionFragment.REFRESH) {
                operatePost(event.getType());
            } else if (event.getType() == CompanyPositionFragment.DELETE) {
                operatePost(event.getType());
            }
        }
    }

    @Subscribe
    public void updatePostEvent(UpdatePosEvent event) {
        // Reloads page 1 through the same guards as a pull-to-refresh.
        if (event.isUpdate()) {
            loadData(1);
        }
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onLoadMoreRequested() {
        // Ignored until a first page has arrived, so the footer cannot request page 2 before page
        // 1 exists.
        if (Util.checkNet(mActivity) && !mIsFirstLoadData) {
            loadData(2);
        }
    }

    @OnClick(R.id.btn_update_pos)
    public void click() {
        Intent intent = new Intent(mActivity, CompanyPositionEditActivity.class);
        // The way extra set to new opens the editor in create mode.
        intent.putExtra("way", "new");
        startActivity(intent);
    }

    // 对选中职位执行操作: 0 屏蔽, 1 刷新, 2 删除
    private void operatePost(final int operateType) {

        // When offline, nothing happens and no message is shown.
        if (Util.checkNet(mActivity)) {
            String url = "";
            String postList = getSelectedPost();
            // An empty selection shows a prompt and sends no request.
            if ("".equals(postList.trim())) {
                ToastDialog.showToast(mActivity, "请选择需要操作的职位");
            } else {
                // The joined ids become the last path segment of the chosen operation's endpoint.
                if (operateType == CompanyPositionFragment.SHRIDING) {
                    url = "http://app.jobsite.example/mem/position/manage/shield/" + postList;
                } else if (operateType == CompanyPositionFragment.REFRESH) {
                    url = "http://app.jobsite.example/mem/position/manage/refresh/" + postList;
                } else if (operateType == CompanyPositionFragment.DELETE) {
                    url = "http://app.jobsite.example/mem/position/manage/delete/" + postList;
                }

                // Both callbacks dismiss the dialog.
                showAlertDialog();
                // The body parameters are empty because the ids travel in the path.
                PositionDao.deletePositionData(0, url, new HashMap<String, String>(), new BaseCallBack() {
                    @Override
                    public void success(Object data) {
                        dismissDialog();
                        Response response = (Response) data;
                        if ("500".equals(response.code)) {
                            ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                        } else {
                            // Shield and delete remove the checked rows locally; removing through
                            // the iterator avoids a ConcurrentModificationException. A refresh
                            // reloads page 1 instead.
                            if (operateType == CompanyPositionFragment.SHRIDING || operateType == CompanyPositionFragment.DELETE) {
                                ListIterator<PositionModel> positionModelListIterator = mDatas.listIterator();
                                PositionModel positionModel = null;
                                while (positionModelListIterator.hasNext()) {
                                    positionModel = positionModelListIterator.next();
                                    if (positionModel.isChecked) {
                                        positionModelListIterator.remove();
                                    }
                                }
                                mLoadMoreAdapter.notifyDataSetChanged();
                            } else {
                                loadData(1);
                            }

                            if (mDatas.size() > 0) {
                                mLayoutSrl.setVisibility(View.VISIBLE);
                                viewEmpty.setVisibility(View.GONE);
                            } else {
                                mLayoutSrl.setVisibility(View.GONE);
                                viewEmpty.setVisibility(View.VISIBLE);
                            }

                            ToastDialog.showToast(mActivity, "操作成功");
                        }
                    }

                    @Override
                    public void failed(Object data) {
                        dismissDialog();
                        ToastDialog.showToast(mActivity, UIUtils.getString(R.string.link_server_fail));
                    }
                });
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing the fragment marks it visible and, if no data has loaded yet and the views are
        // ready, starts the first refresh.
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
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks for page 1, and loadData drops the call unless the fragment is
        // prepared, visible, online and idle.
        loadData(1);
    }
}
