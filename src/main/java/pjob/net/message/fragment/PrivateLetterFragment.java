package pjob.net.message.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.message.adapter.SystemNotifyAdapter;
import pjob.net.message.dao.MessageDao;
import pjob.net.message.model.SystemNotifyListBean;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.CustomListView;

/**
 * 系统通知列表，调用 MessageDao.systemnotifyData() 接口
 */
public class PrivateLetterFragment extends BaseFragment implements CustomListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private View mView;
    private CustomListView mListViewSystemNotify;
    private SwipeRefreshLayout mLayoutSrl;
    private RelativeLayout mLayoutNoContent;     // 无内容界面
    private List<SystemNotifyListBean.SystemNotifyBean> datas = new ArrayList<SystemNotifyListBean.SystemNotifyBean>();
    private SystemNotifyAdapter mAdapter;

    private int pageNo = 1;
    private int pageSize = 10;
    private int maxPageCount;
    private boolean mFaltloaddatas;

    @Override
    protected View initView() {
        mView = View.inflate(mActivity, R.layout.layout_privateletter_fragment, null);
        mListViewSystemNotify = (CustomListView) mView.findViewById(R.id.customlistview_system);
        mLayoutSrl = (SwipeRefreshLayout) mView.findViewById(R.id.layout_srl);
        mLayoutNoContent = (RelativeLayout) mView.findViewById(R.id.rl_no_content);
        mLayoutSrl.setColorSchemeColors(UIUtils.getColor(R.color.new_topic_color),
                UIUtils.getColor(R.color.blue),
                UIUtils.getColor(R.color.gray_color),
                UIUtils.getColor(R.color.yellow));
        return mView;
    }

    @Override
    protected void initData() {
        mAdapter = new SystemNotifyAdapter(mActivity, R.layout.layout_systemnotify_list_item, datas);
        mListViewSystemNotify.setAdapter(mAdapter);
        mLayoutSrl.post(new Runnable() {
            @Override
            public void run() {
                mLayoutSrl.setRefreshing(true);
                initNetworkData();
            }
        });
    }

    private void initNetworkData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        if (!Util.checkNet(mActivity)) {
            mLayoutSrl.setRefreshing(false);
            resetLoadMore();
            return;
        }
        MessageDao.systemnotifyData(HttpNet.POST, "http://app.recruit.example/getappnotice", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                mLayoutSrl.setRefreshing(false);
                if (SystemNotifyListBean.class.isInstance(data) && ((SystemNotifyListBean) data).getData() != null
                        && "200".equals(((SystemNotifyListBean) data).getCode())) {
                    SystemNotifyListBean bean = (SystemNotifyListBean) data;
                    maxPageCount = bean.getTotalPage();
                    if (mFaltloaddatas) {
                        mFaltloaddatas = false;
                        mListViewSystemNotify.onLoadMoreComplete();
                    } else {
                        datas.clear();
                    }
                    mListViewSystemNotify.setIsLoadEnd(pageNo >= maxPageCount);
                    datas.addAll(bean.getData());
                    mAdapter.notifyDataSetChanged();
                    mLayoutNoContent.setVisibility(datas.size() > 0 ? View.GONE : View.VISIBLE);
                } else {
                    resetLoadMore();
                    mLayoutNoContent.setVisibility(datas.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void failed(Object data) {
                mLayoutSrl.setRefreshing(false);
                resetLoadMore();
                mLayoutNoContent.setVisibility(datas.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void resetLoadMore() {
        if (mFaltloaddatas) {
            mFaltloaddatas = false;
            pageNo--;
            mListViewSystemNotify.onLoadMoreComplete();
        }
    }

    @Override
    protected void initListener() {
        mListViewSystemNotify.setOnLoadListener(this);
        mLayoutSrl.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMore() {
        mFaltloaddatas = true;
        pageNo++;
        initNetworkData();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        initNetworkData();
    }
}
