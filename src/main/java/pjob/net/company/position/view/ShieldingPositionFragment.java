/*
 * Shows a paged, pull-to-refresh list of positions for the stored company user id, requested with
 * posState 1, and lets the user check rows and send them to an activate or delete endpoint.
 * initView builds the RecyclerView with a LoadMoreWrapper around CompanyPositionAdapter and
 * registers with EventBus, and onDestroyView unregisters. Refresh, the first show and a
 * PositionOperateFinishEvent for posState 1 call loadData(1), which restarts at page 1, while
 * load-more calls loadData(2) for the next page. Sticky PositionManageEvent and
 * PositionOperateEvent with pos 1 switch edit mode and pick the operation. A successful operation
 * drops the checked rows and posts UpdatePosEvent(true).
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
import pjob.net.company.position.event.UpdatePosEvent;
import pjob.net.company.position.model.PositionModel;
import pjob.net.http.BaseCallBack;
import pjob.net.http.Response;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

public class ShieldingPositionFragment extends BaseFragment
        implements MultiItemTypeAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, LoadMoreWrapper.OnLoadMoreListener {
    @InjectView(R.id.company_position_list_rv)
    RecyclerView mRv;
    @InjectView(R.id.layout_srl)
    SwipeRefreshLayout mLayoutSrl;
    /**
     * Rows shown by the list. They are handed to the adapter in initRv, and each change here is
     * followed by notifyDataSetChanged on the wrapper.
     */
    private List<PositionModel> mDatas = new ArrayList<>();
    private LoadMoreWrapper mLoadMoreAdapter;
    /**
     * True until the first successful reply. Until then, load-more is ignored and
     * onHiddenChanged(false) starts a load.
     */
    private boolean mIsFirstLoadData = true;
    private CompanyPositionAdapter companyPositionAdapter;// 屏蔽职位适配器
    // 屏蔽页码
    private int mShrieldPageNo = 1;

    private TextView mLoadEndTextView;
    /**
     * Set from PositionManageEvent. When it is true, clicks toggle isChecked instead of opening
     * details.
     */
    private boolean mIsEditing;
    /**
     * Both flags must be true before loadData sends anything. isPrepared is set at the end of
     * initRv, and isVisible only in onHiddenChanged(false).
     */
    private boolean isPrepared;
    private boolean isVisible;

    public static ShieldingPositionFragment newInstance() {
        Bundle args = new Bundle();
        ShieldingPositionFragment fragment = new ShieldingPositionFragment();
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
        // The refresh is queued on the layout, but loadData still sends nothing unless isVisible
        // was already set by onHiddenChanged.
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
        companyPositionAdapter = new CompanyPositionAdapter(mActivity, R.layout.company_position_tab_item4, mDatas, 1);
        companyPositionAdapter.setOnItemClickListener(this);
        // Notifications go to this wrapper, since it is the adapter the RecyclerView holds.
        mLoadMoreAdapter = new LoadMoreWrapper(companyPositionAdapter, false);
        mLoadMoreAdapter.setOnLoadMoreListener(this);
        mLoadMoreAdapter.setLoadMoreView(generateLoadingView());
        View loadEndView = generateLoadEndView();
        // Kept so an empty reply can set the message shown on the load-end view.
        mLoadEndTextView = (TextView) loadEndView.findViewById(R.id.common_loading_end_view_msg);
        mLoadMoreAdapter.setLoadEndView(loadEndView);
        mRv.setAdapter(mLoadMoreAdapter);
        isPrepared = true;
    }

    /**
     * Guards against overlapping list requests. It is set just before sending and cleared in both
     * callbacks.
     */
    private boolean isLoading;

    /**
     * requestType 1 asks for page 1 and replaces the rows; any other value asks for the next page
     * and appends. When nothing is sent, the code after the nested checks stops a refresh spinner.
     */
    private void loadData(final int requestType) {
        if (isPrepared && isVisible) {
            if (Util.checkNet(mActivity)) {
                if (!isLoading) {
                    HashMap<String, String> params = new HashMap<>();
                    // For example, after page 3 a load-more sends pageNo 4 and a refresh sends
                    // pageNo 1. The number is updated before the reply arrives.
                    mShrieldPageNo = (requestType == 1 ? 1 : (mShrieldPageNo + 1));
                    params.put("pageSize", "10");
                    params.put("pageNo", mShrieldPageNo + "");
                    // The stored company user id, or an empty string when none is stored.
                    params.put("memberId", (String) SpUtil.getInstance().get("companyuserid", ""));
                    params.put("posState", "1");

                    isLoading = true;

                    PositionDao.fetchPositionListData(1, "https://app.recruit.example/mem/position/list", params, new BaseCallBack() {
                        @Override
                        public void success(Object data) {
                            try {
                                isLoading = false;
                                // Only a refresh clears the rows, and only once its reply is in,
                                // so old rows stay on screen until then.
                                if (requestType == 1) {
                                    mLayoutSrl.setRefreshing(false);
                                    mDatas.clear();
                                }
                                Response<List<PositionModel>> response = (Response<List<PositionModel>>) data;
                                List<PositionModel> datas = response.data;
                                if (datas == null || datas.size() == 0) { // 没有数据
                                    mLoadEndTextView.setText("暂无职位数据");
                                    mLoadMoreAdapter.setLoadEnd();
                                } else {
                                    // Fewer than 10 items means this was the last page. For
                                    // example, 3 items end paging after they are appended; a
                                    // full page opens it again.
                                    if (datas.size() < 10) {
                                        mLoadMoreAdapter.setLoadEnd();
                                    } else {
                                        mLoadMoreAdapter.setLoadEnd(false);
                                    }
                                    // Rows are appended after the end state is chosen. On a
                                    // refresh the list was cleared above, so this replaces it.
                                    mDatas.addAll(datas);
                                }
                                mLoadMoreAdapter.notifyDataSetChanged();
                                // Any reply, even an empty one, lets load-more run from now on.
                                mIsFirstLoadData = false;
                            } catch (Exception e) {
                                // Casting or view errors are printed and dropped. isLoading has
                                // already been cleared.
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void failed(Object data) {
                            // A failure stops the spinner and sets the same end state as a short
                            // page. A later full page clears it with setLoadEnd(false).
                            mLayoutSrl.setRefreshing(false);
                            mLoadMoreAdapter.setLoadEnd();
                            isLoading = false;
                        }
                    });
                    // Returning here keeps the spinner handling below for calls that sent nothing.
                    return;
                }
            }
        }
        // Reached only when no request was sent. A refresh spinner is stopped because no callback
        // will stop it; load-more calls leave it alone.
        if (requestType == 1) {
            mLayoutSrl.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Outside edit mode the clicked row's posId opens PositionDetailActivity as pos_id. In
        // edit mode the row's check is flipped and the list redrawn.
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
        // Builds the underscore-joined ids of checked rows. Ids 5, 8 and 9 give 5_8_9 after the
        // trailing underscore is removed. No checked rows give an empty string.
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
     * Sticky, so a fragment that registers late still sees the last edit state. Only pos 1
     * applies, and leaving edit mode clears every check.
     */
    @Subscribe(sticky = true)
    public void onPositionManageEvent(PositionEvent.PositionManageEvent event) {
        if (event.getPos() == 1) {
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
     * Sticky, and the copy is removed once handled for pos 1, so it is not delivered again on a
     * new registration.
     */
    @Subscribe(sticky = true)
    public void onPositionOperateEvent(PositionEvent.PositionOperateEvent event) {
        if (event.getPos() == 1) {
            EventBus.getDefault().removeStickyEvent(event);
            // Only ACTIVATE and DELETE reach operatePost. Any other type is ignored, though its
            // sticky copy has already been removed.
            if (event.getType() == CompanyPositionFragment.ACTIVATE) { // 激活
                operatePost(event.getType());
            } else if (event.getType() == CompanyPositionFragment.DELETE) { // 删除
                operatePost(event.getType());
            }
        }
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh always starts again from page 1.
        loadData(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initView, so the bus stops delivering to this fragment once its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // 无网，就不继续加载
        if (Util.checkNet(mActivity)) {
            // The next page is requested only after page 1 has been answered.
            if (!mIsFirstLoadData) {
                loadData(2);
            }
        }
    }

    /**
     * 激活/删除职位
     */
    private void operatePost(int operateType) {
        if (Util.checkNet(mActivity)) {
            // One of the two branches below sets url. onPositionOperateEvent only passes ACTIVATE
            // or DELETE.
            String url = "";
            String postList = getSelectedPost();
            // With no checked rows, a toast asks for a selection and no request is sent.
            if ("".equals(postList.trim())) {
                ToastDialog.showToast(mActivity, "请选择需要操作的职位");
                return;
            }

            // 激活
            if (operateType == CompanyPositionFragment.ACTIVATE) {
                url = "https://app.recruit.example/mem/position/manage/activate/" + postList;
            } else if (operateType == CompanyPositionFragment.DELETE) { // 删除
                url = "https://app.recruit.example/mem/position/manage/delete/" + postList;
            }
            showAlertDialog();
            // Both operations use the same call and differ only in the path segment before the
            // ids. The dialog is dismissed in either callback.
            PositionDao.deletePositionData(0, url, new HashMap<String, String>(), new BaseCallBack() {
                @Override
                public void success(Object data) {
                    dismissDialog();
                    Response response = (Response) data;
                    // Code 500 shows the server message and changes nothing. Any other code
                    // removes the checked rows.
                    if ("500".equals(response.code)) {
                        ToastDialog.showToast(mActivity, response.getMsg());
                    } else {
                        // 从数据集中删除选择的职位
                        ListIterator<PositionModel> positionModelListIterator = mDatas.listIterator();
                        // The iterator's remove keeps the loop valid as rows are dropped. List
                        // removal inside a for-each loop would throw
                        // ConcurrentModificationException.
                        while (positionModelListIterator.hasNext()) {
                            PositionModel positionModel = positionModelListIterator.next();
                            if (positionModel.isChecked) {
                                positionModelListIterator.remove();
                            }
                        }
                        mLoadMoreAdapter.notifyDataSetChanged();
                        ToastDialog.showToast(mActivity, "操作成功");
                        // 发送通知
                        EventBus.getDefault().post(new UpdatePosEvent(true));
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
        // Loads only on the first show, while mIsFirstLoadData is still true. isVisible is set
        // here and never cleared in this class.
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
        // Not sticky. Only a finish event for posState "1", the state this list requests, reloads
        // page 1.
        if ("1".equals(event.getPosState())) {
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
