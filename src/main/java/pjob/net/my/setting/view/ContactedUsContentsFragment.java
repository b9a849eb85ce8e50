/*
 * Shows a centred text that starts as the contact-us string. It is replaced by the office name
 * each time a ContactEvent arrives on the default EventBus.
 */
package pjob.net.my.setting.view;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.my.setting.SettingEvent;
import pjob.net.utils.UIUtils;

/**
 * 联系我们的内容：显示菜单（ContactedUsMenuFragment）里选中的办事处
 */
public class ContactedUsContentsFragment extends BaseFragment {

    private TextView mTvContents;

    @Override
    protected View initView() {
        mTvContents = new TextView(mActivity);
        mTvContents.setGravity(Gravity.CENTER_HORIZONTAL);
        mTvContents.setPadding(0, UIUtils.dip2Px(20), 0, 0);
        mTvContents.setTextColor(UIUtils.getColor(R.color.text_black_33));
        mTvContents.setText(UIUtils.getString(R.string.contact_us));
        // Registered when the view is built and unregistered in onDestroyView, so each view
        // lifetime has exactly one registration. EventBus rejects registering the same object
        // twice.
        EventBus.getDefault().register(this);
        return mTvContents;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Subscribe
    public void onContactEvent(SettingEvent.ContactEvent event) {
        // No thread mode is given, so this runs on the posting thread; the event must be posted on
        // the main thread for this TextView update.
        mTvContents.setText(event.getAddName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
