package pjob.net.message.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.base.PrintApplication;
import pjob.net.home.fragment.CompanyDeatilActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.message.adapter.ReafMyAdapter;
import pjob.net.message.dao.MessageDao;
import pjob.net.message.event.RefreshUnreadNumberEvent;
import pjob.net.message.event.UpdataReadyMyNumberEvent;
import pjob.net.message.model.ReadMyListBean;
import pjob.net.my.user.LoginActivity;
import pjob.net.my.user.event.LoginEvent;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.CustomListView;

/**
 * 谁看过我：看过我简历的企业列表，调用 MessageDao.readmyData() 接口
 */
public class ReadMyFragment extends BaseFragment implements CustomListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private View mView;
    private CustomListView mListViewReadMy;
    private SwipeRefreshLayout mLayoutSrl;
    private RelativeLayout mLayoutNoContent;     // 无内容界面
    private ReadMyListBean mReadMyListBean;
    private List<ReadMyListBean.ReadMyBean> datas = new ArrayList<>();
    private ReafMyAdapter madapter;

    private int pageNo = 1;
    private int pageSize = 10;
    private int maxPageCount; // 接口回调中的最大页面数

    //加载更多的状态
    private boolean mFaltloaddatas;

    @Override
    protected View initView() {
        mView = View.inflate(mActivity, R.layout.layout_readmy_fragment, null);
        mListViewReadMy = (CustomListView) mView.findViewById(R.id.customlistview_readmy);
        mLayoutSrl = (SwipeRefreshLayout) mView.findViewById(R.id.layout_srl);
        mLayoutNoContent = (RelativeLayout) mView.findViewById(R.id.rl_no_content);
        initUI();
        EventBus.getDefault().register(this);
        return mView;
    }

    private void initUI() {
        if (PrintApplication.getInstance().isLogined()) {
            mLayoutSrl.setVisibility(View.VISIBLE);
            /** 进入该界面 立即开始刷新 */
            mLayoutSrl.post(new Runnable() {
                @Override
                public void run() {
                    mLayoutSrl.setRefreshing(true);
                    initNetworkData();
                }
            });
        } else {
            mLayoutSrl.setVisibility(View.GONE);
        }
        //下拉刷新的颜色
        mLayoutSrl.setColorSchemeColors(
                UIUtils.getColor(R.color.new_topic_color),
                UIUtils.getColor(R.color.blue),
                UIUtils.getColor(R.color.gray_color),
                UIUtils.getColor(R.color.yellow));
    }

    @Override
    protected void initData() {
        madapter = new ReafMyAdapter(datas, mActivity, R.layout.layout_readmy_list_item);
        mListViewReadMy.setAdapter(madapter);
    }

    /**
     * 请求网络数据
     */
    private void initNetworkData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("myUserId", String.valueOf(mSpUtil.get("resid", "")));
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        if (!Util.checkNet(mActivity)) {
            mLayoutSrl.setRefreshing(false);
            resetLoadMore();
            return;
        }
        MessageDao.readmyData(HttpNet.POST, "https://app.jobsite.example/resumeviewlist", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                mLayoutSrl.setRefreshing(false);
                if (ReadMyListBean.class.isInstance(data) && ((ReadMyListBean) data).getData() != null
                        && "200".equals(((ReadMyListBean) data).getCode())) {
                    mReadMyListBean = (ReadMyListBean) data;
                    maxPageCount = mReadMyListBean.getTotalPage();
                    /** 刷新或首次加载 先清空原来的数据 */
                    if (!mFaltloaddatas) {
                        datas.clear();
                    }
                    if (mFaltloaddatas) {
                        mFaltloaddatas = false;
                        mListViewReadMy.onLoadMoreComplete();
                    }
                    /** 判断是否是最后一页 */
                    mListViewReadMy.setIsLoadEnd(pageNo >= maxPageCount);
                    datas.addAll(mReadMyListBean.getData());
                    madapter.notifyDataSetChanged();
                    mLayoutNoContent.setVisibility(datas.size() > 0 ? View.GONE : View.VISIBLE);
                    mLayoutSrl.setVisibility(datas.size() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    resetLoadMore();
                    mLayoutNoContent.setVisibility(View.VISIBLE);
                    mLayoutSrl.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(Object data) {
                resetLoadMore();
                mLayoutNoContent.setVisibility(View.VISIBLE);
                mLayoutSrl.setVisibility(View.GONE);
                mLayoutSrl.setRefreshing(false);
            }
        });
    }

    private void resetLoadMore() {
        if (mFaltloaddatas) {
            mFaltloaddatas = false;
            pageNo--;
            mListViewReadMy.onLoadMoreComplete();
        }
    }

    /**
     * 点击条目  更新已读状态
     */
    private void updataReadyMyUnReadyNumberData(String id) {
        if (Util.checkNet(mActivity)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("myUserId", String.valueOf(mSpUtil.get("resid", "")));
            params.put("viewId", id);
            MessageDao.updataReadyMyUnReadyNumberData(HttpNet.POST, "https://app.jobsite.example/updateResumeViewUnreadStatusById", params, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    try {
                        JSONObject jsonObject = new JSONObject(String.valueOf(data));
                        if ("200".equals(jsonObject.getString("code"))) {
                            EventBus.getDefault().post(new UpdataReadyMyNumberEvent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(Object data) {
                }
            });
        }
    }

    @Override
    protected void initListener() {
        mListViewReadMy.setOnLoadListener(this);
        mLayoutSrl.setOnRefreshListener(this);
        mView.findViewById(R.id.tv_no_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, LoginActivity.class));
            }
        });
        mListViewReadMy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - mListViewReadMy.getHeaderViewsCount();
                if (index < 0 || index >= datas.size()) {
                    return;
                }
                ReadMyListBean.ReadMyBean bean = datas.get(index);
                //0是未读  1是已读
                if (bean.getUnread() == 0) {
                    updataReadyMyUnReadyNumberData(String.valueOf(bean.getId()));
                    bean.setUnread(1);
                    madapter.notifyDataSetChanged();
                }
                //查看该企业
                Intent intent = new Intent(mActivity, CompanyDeatilActivity.class);
                intent.putExtra("memId", bean.getMemId());
                startActivity(intent);
            }
        });
    }

    @Subscribe
    public void onLoginResult(LoginEvent.Login login) {
        if (login.user != null) {
            mLayoutSrl.setVisibility(View.VISIBLE);
            pageNo = 1;
            initNetworkData();
        } else {
            mLayoutSrl.setVisibility(View.GONE);
            mLayoutNoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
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
        //同时刷新主页面的未读条数
        EventBus.getDefault().post(new RefreshUnreadNumberEvent());
    }
}
