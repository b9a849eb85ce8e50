/*
 * Shows a paged, pull-to-refresh list of positions for the stored company user id, requested with
 * posState 0, and lets the user check rows and send them to the republish endpoint. initView
 * inflates the layout, binds the views, wraps CompanyPositionAdapter in a LoadMoreWrapper and
 * registers with EventBus; onDestroyView unregisters. Pull-to-refresh, the first show and a
 * PositionOperateFinishEvent for posState 0 all call loadData(1), which restarts at page 1, while
 * the wrapper's load-more callback calls loadData(2) for the next page. Sticky PositionManageEvent
 * and PositionOperateEvent with pos 3 switch edit mode and start the republish request.
 */
package pjob.net.company.position.view;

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
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.company.position.dao.PositionDao;
import pjob.net.company.position.event.PositionEvent;
import pjob.net.company.position.model.PositionModel;
import pjob.net.http.BaseCallBack;
import pjob.net.http.Response;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

public class RecylerPositionFragment extends BaseFragment
        implements MultiItemTypeAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, LoadMoreWrapper.OnLoadMoreListener {
    @InjectView(R.id.company_position_list_rv)
    RecyclerView mRv;
    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;
    /**
     * Rows shown by the list. They are passed to the adapter in initRv, and each change to them
     * here is followed by notifyDataSetChanged on the wrapper.
     */
    private List<PositionModel> mDatas = new ArrayList<>();
    private LoadMoreWrapper mLoadMoreAdapter;
    /**
     * Stays true until the first successful reply. While it is true, load-more requests are
     * ignored and showing the fragment starts a first load.
     */
    private boolean mIsFirstLoadData = true;
    private CompanyPositionAdapter companyPositionAdapter;
    // 当前页码
    private int mPageNo = 1;

    private TextView mLoadEndTextView;
    /**
     * Set from PositionManageEvent. When it is true, item clicks toggle isChecked instead of
     * opening the detail screen.
     */
    private boolean mIsEditing;
    /**
     * isPrepared becomes true at the end of initRv, and isVisible only in onHiddenChanged(false).
     * loadData sends nothing until both hold.
     */
    private boolean isPrepared;
    private boolean isVisible;

    public static RecylerPositionFragment newInstance() {
        Bundle args = new Bundle();
        RecylerPositionFragment fragment = new RecylerPositionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListener() {
        // 下拉刷新监听
        mLayoutSrl.setOnRefreshListener(this);
    }

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.company_position_publishing_layout, null);
        ButterKnife.inject(this, view);
        mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color), UIUtils.getColor(R.color.blue), UIUtils.getColor(R.color.gray_color), UIUtils.getColor(R.color.yellow));
        initRv();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initData() {
        // The spinner and the load are posted to the refresh layout's queue. loadData still sends
        // nothing unless onHiddenChanged has already set isVisible.
        if (Util.checkNet(mActivity)) {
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
        companyPositionAdapter = new CompanyPositionAdapter(mActivity, R.layout.company_position_tab_item4, mDatas, 3);
        companyPositionAdapter.setOnItemClickListener(this);
        // The wrapper is the adapter set on the RecyclerView, so every notification goes to it
        // rather than to companyPositionAdapter.
        mLoadMoreAdapter = new LoadMoreWrapper(companyPositionAdapter, false);
        mLoadMoreAdapter.setOnLoadMoreListener(this);
        mLoadMoreAdapter.setLoadMoreView(generateLoadingView());
        View loadEndView = generateLoadEndView();
        // Kept so the success callback can put the empty-list message on the load-end view.
        mLoadEndTextView = (TextView) loadEndView.findViewById(R.id.common_loading_end_view_msg);
        mLoadMoreAdapter.setLoadEndView(loadEndView);
        mRv.setAdapter(mLoadMoreAdapter);
        isPrepared = true;
    }

    /**
     * Set while a list request is in flight and cleared in both callbacks, so refreshes and
     * load-more calls made in the meantime are dropped.
     */
    private boolean isLoading;

    /**
     * requestType 1 restarts from page 1 and replaces the rows on success. Any other value asks
     * for mPageNo + 1 and appends.
     */
    private void loadData(final int requestType) {
        // When a refresh cannot be sent (not prepared, hidden, already loading or offline), the
        // spinner is stopped here because no callback will run to stop it.
        if (requestType == 1 && !(isPrepared && isVisible && !isLoading && Util.checkNet(mActivity))) {
            mLayoutSrl.setRefreshing(false);
        }
        if (isPrepared && isVisible) {
            if (Util.checkNet(mActivity)) {
                if (!isLoading) {
                    HashMap<String, String> params = new HashMap<>();
                    // The page number is updated before sending. For example, after page 2 a
                    // load-more asks for page 3 and a refresh asks for page 1.
                    mPageNo = (requestType == 1 ? 1 : (mPageNo + 1));
                    params.put("pageSize", "10");
                    params.put("pageNo", mPageNo + "");
                    // memberId is the stored company user id, or an empty string when none is
                    // stored.
                    params.put("memberId", (String) SpUtil.getInstance().get("companyuserid", ""));
                    params.put("posState", "0");
                    isLoading = true;
                    PositionDao.fetchPositionListData(1, "https://app.recruit.example/mem/position/list", params, new BaseCallBack() {
                        @Override
                        public void success(Object data) {
                            try {
                                isLoading = false;
                                // Old rows are cleared only when the refresh's reply arrives, so
                                // they stay visible until then.
                                if (requestType == 1) {
                                    mLayoutSrl.setRefreshing(false);
                                    mDatas.clear();
                                }
                                Response<List<PositionModel>> response = (Response<List<PositionModel>>) data;
                                List<PositionModel> datas = response.data;
                                // A null data list is treated the same as an empty one.
                                if (datas == null || datas.size() == 0) { // 没有数据
                                    mLoadEndTextView.setText("暂无职位数据");
                                    mLoadMoreAdapter.setLoadEnd();
                                } else {
                                    // A page shorter than pageSize (10) means there are no more
                                    // pages. For example, 7 items end the list after they are
                                    // appended; a full page opens it again.
                                    if (datas.size() < 10) {
                                        mLoadMoreAdapter.setLoadEnd();
                                    } else {
                                        mLoadMoreAdapter.setLoadEnd(false);
                                    }
                                    mDatas.addAll(datas);
                                }
                                mLoadMoreAdapter.notifyDataSetChanged();
                                // Any reply, even an empty one, ends the first-load phase and lets
                                // load-more run.
                                mIsFirstLoadData = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void failed(Object data) {
                            // A failure stops the spinner and puts the wrapper in the same end
                            // state as a short page. A later full page clears it with
                            // setLoadEnd(false).
                            mLayoutSrl.setRefreshing(false);
                            mLoadMoreAdapter.setLoadEnd();
                            isLoading = false;
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // In edit mode a click flips that row's isChecked. Otherwise the row's posId is sent to
        // PositionDetailActivity as the pos_id extra.
        if (!mIsEditing) {
            Intent intent = new Intent(mActivity, PositionDetailActivity.class);
            intent.putExtra("pos_id", mDatas.get(position).posId);
            startActivity(intent);
        } else {
            mDatas.get(position).isChecked = !mDatas.get(position).isChecked;
            mLoadMoreAdapter.notifyDataSetChanged();
        }
    }

    private String getSelectedPost() {
        // Joins the posIds of checked rows with underscores. Checked ids 12 and 34 give 12_34_,
        // then 12_34 once the trailing underscore is cut. With no checked rows it returns an empty
        // string, which operatePost rejects.
        StringBuffer sb = new StringBuffer();
        for (PositionModel data : mDatas) {
            if (data.isChecked) {
                sb.append(data.posId + "_");
            }
        }
        if (sb.toString().endsWith("_")) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Sticky, so a fragment that registers after edit mode was toggled still gets the latest
     * state. Only pos 3 is handled, and leaving edit mode unchecks every row.
     */
    @Subscribe(sticky = true)
    public void onPositionManageEvent(PositionEvent.PositionManageEvent event) {
        if (event.getPos() == 3) {
            mIsEditing = event.isEdit();
            companyPositionAdapter.updateStatus(mIsEditing);
            mLoadMoreAdapter.notifyDataSetChanged();

            if (!mIsEditing) {
                for (PositionModel data : mDatas) {
                    data.isChecked = false;
                }
            }
        }
    }

    /**
     * Sticky as well. The sticky copy is removed once handled, so it is not replayed on a new
     * registration.
     */
    @Subscribe(sticky = true)
    public void onPositionOperateEvent(PositionEvent.PositionOperateEvent event) {
        if (event.getPos() == 3) {
            EventBus.getDefault().removeStickyEvent(event);
            operatePost();
        }
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads from page 1.
        loadData(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initView. Without it, the bus would keep delivering events
        // to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // 无网，就不继续加载
        if (Util.checkNet(mActivity)) {
            // No next page is requested until page 1 has been answered.
            if (!mIsFirstLoadData) {
                loadData(2);
            }
        }
    }

    /**
     * 重新上架职位
     */
    private void operatePost() {
        if (Util.checkNet(mActivity)) {
            String postList = getSelectedPost();
            // With nothing selected, a toast asks for a selection and no request is made.
            if ("".equals(postList.trim())) {
                ToastDialog.showToast(mActivity, "请选择需要操作的职位");
                return;
            }
            // The selected ids go into the path in the underscore-joined form built by
            // getSelectedPost.
            String url = "https://app.recruit.example/mem/position/manage/republish/" + postList;
            // The dialog is dismissed in both callbacks.
            showAlertDialog();
            PositionDao.deletePositionData(0, url, new HashMap<String, String>(), new BaseCallBack() {
                @Override
                public void success(Object data) {
                    dismissDialog();
                    Response response = (Response) data;
                    // Code 500 shows the server message and leaves the rows and their checks
                    // unchanged. Any other code removes every checked row.
                    if ("500".equals(response.code)) {
                        ToastDialog.showToast(mActivity, response.msg);
                    } else {
                        // 从数据集中删除选择的职位
                        ListIterator<PositionModel> positionModelListIterator = mDatas.listIterator();
                        // Removing through the iterator keeps the walk valid while the list
                        // shrinks. Removing from mDatas inside a for-each loop would throw
                        // ConcurrentModificationException.
                        while (positionModelListIterator.hasNext()) {
                            PositionModel positionModel = positionModelListIterator.next();
                            if (positionModel.isChecked) {
                                positionModelListIterator.remove();
                            }
                        }
                        mLoadMoreAdapter.notifyDataSetChanged();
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the first show triggers a load, because mIsFirstLoadData is cleared by the first
        // reply. isVisible is set here and never cleared in this class.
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

    @Subscribe
    public void onPositionOperateFinishEvent(PositionEvent.PositionOperateFinishEvent event) {
        // Not sticky. Only a finish event for posState "0", the state this list requests, reloads
        // page 1.
        if ("0".equals(event.getPosState())) {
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
