package pjob.net.message.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.base.PrintApplication;
import pjob.net.home.fragment.FragmentFactory;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.message.dao.MessageDao;
import pjob.net.message.event.AllNoUnreadNumberEvent;
import pjob.net.message.event.RefreshUnreadNumberEvent;
import pjob.net.message.event.UpdataAnAuditionNumberEvent;
import pjob.net.message.event.UpdataReadyMyNumberEvent;
import pjob.net.my.user.event.LoginEvent;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

/**
 * 消息标签：谁看过我、面试邀请、系统通知 三页（FragmentFactory.createMsgFragment），
 * 标签上显示各自的未读条数，未读总数交给主页的消息标签
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {

    private View mView;
    private ViewPager mViewPager;
    private TextView[] mTabs = new TextView[3];
    private TextView mTvReadMyUnread;
    private TextView mTvAnAuditionUnread;
    private int mReadMyUnread;
    private int mAnAuditionUnread;

    @Override
    protected View initView() {
        mView = View.inflate(mActivity, R.layout.layout_message_fragment, null);
        mViewPager = (ViewPager) mView.findViewById(R.id.vp_message);
        mTabs[FragmentFactory.FRAGMENT_READMY] = (TextView) mView.findViewById(R.id.tv_message_tab_readmy);
        mTabs[FragmentFactory.FRAGMENT_POSTREQUEST] = (TextView) mView.findViewById(R.id.tv_message_tab_anaudition);
        mTabs[FragmentFactory.FRAGMENT_PRIVATELETTER] = (TextView) mView.findViewById(R.id.tv_message_tab_system);
        mTvReadMyUnread = (TextView) mView.findViewById(R.id.tv_readmy_unread);
        mTvAnAuditionUnread = (TextView) mView.findViewById(R.id.tv_anaudition_unread);
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    protected void initData() {
        //三页都保留，切换时不重新创建
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new MessagePagerAdapter(getChildFragmentManager()));
        selectTab(FragmentFactory.FRAGMENT_READMY);
        requestUnreadNumber();
    }

    @Override
    protected void initListener() {
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == v) {
                mViewPager.setCurrentItem(i);
                selectTab(i);
            }
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == position);
            mTabs[i].setTextColor(UIUtils.getColor(i == position ? R.color.new_topic_color : R.color.text_black_33));
        }
    }

    /**
     * 请求 谁看过我 与 面试邀请 的未读条数
     */
    private void requestUnreadNumber() {
        if (!PrintApplication.getInstance().isLogined()) {
            mReadMyUnread = 0;
            mAnAuditionUnread = 0;
            showUnreadNumber();
            return;
        }
        if (!Util.checkNet(mActivity)) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("myUserId", String.valueOf(mSpUtil.get("resid", "")));
        MessageDao.getReadyMyNumberData(HttpNet.POST, "https://app.jobsite.example/resumeviewunreadcount", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                mReadMyUnread = unreadNumber(data, mReadMyUnread);
                showUnreadNumber();
            }

            @Override
            public void failed(Object data) {
            }
        });
        MessageDao.getResumeApplyUnReadyNumberData(HttpNet.POST, "https://app.jobsite.example/resumeapplyunreadcount", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                mAnAuditionUnread = unreadNumber(data, mAnAuditionUnread);
                showUnreadNumber();
            }

            @Override
            public void failed(Object data) {
            }
        });
    }

    /**
     * 回复为 {"code":"200","data":条数}，其他情况保留原来的条数
     */
    private int unreadNumber(Object data, int number) {
        try {
            JSONObject jsonObject = new JSONObject(String.valueOf(data));
            if ("200".equals(jsonObject.getString("code"))) {
                return jsonObject.getInt("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    private void showUnreadNumber() {
        mTvReadMyUnread.setText(String.valueOf(mReadMyUnread));
        mTvReadMyUnread.setVisibility(mReadMyUnread > 0 ? View.VISIBLE : View.GONE);
        mTvAnAuditionUnread.setText(String.valueOf(mAnAuditionUnread));
        mTvAnAuditionUnread.setVisibility(mAnAuditionUnread > 0 ? View.VISIBLE : View.GONE);
        AllNoUnreadNumberEvent event = new AllNoUnreadNumberEvent();
        event.setAllnounreadnumber(mReadMyUnread + mAnAuditionUnread);
        EventBus.getDefault().post(event);
    }

    @Subscribe
    public void onRefreshUnreadNumber(RefreshUnreadNumberEvent event) {
        requestUnreadNumber();
    }

    @Subscribe
    public void onUpdataAnAuditionNumber(UpdataAnAuditionNumberEvent event) {
        requestUnreadNumber();
    }

    @Subscribe
    public void onUpdataReadyMyNumber(UpdataReadyMyNumberEvent event) {
        requestUnreadNumber();
    }

    @Subscribe
    public void onLoginResult(LoginEvent.Login event) {
        requestUnreadNumber();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    class MessagePagerAdapter extends FragmentPagerAdapter {

        public MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return FragmentFactory.createMsgFragment(position);
        }

        @Override
        public int getCount() {
            return mTabs.length;
        }
    }
}
