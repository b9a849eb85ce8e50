/*
 * Hosts two tabs, one for buying services and one for the purchase record, and switches between
 * them by showing and hiding fragments in a single container. A screen-positioned popup of
 * record-type labels lets the user filter the record list; each choice is mapped to a numeric type
 * and posted on EventBus as an OnRecordTypeChangeEvent. The activity also subscribes to
 * PaySucceedEvent.Succeed: a successful payment sets a flag, and the next onResumeFragments
 * switches to the record tab. EventBus registration happens in initListener and unregistration in
 * onDestroy, so events are only received between those two calls.
 */
package pjob.net.company.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.pay.event.OnRecordTypeChangeEvent;
import pjob.net.my.pay.event.PaySucceedEvent;
import pjob.net.utils.Logger;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

// 购买简历
public class BuyResumeAndPositionActivity extends ToolBarActivity {
    /**
     * Fragment shown on tab 0; created or recovered by tag in initView.
     */
    private BaseFragment mBuyServiceFragment;
    /**
     * Fragment shown on tab 1; created lazily on the first switch to that tab or on a post-payment
     * resume.
     */
    private BaseFragment mBuyRecordFragment;
    private FragmentManager mFragmentManager;
    /**
     * Set to 1 after a successful payment. Nothing in this class sets it back to 0, so every later
     * onResumeFragments also selects tab 1.
     */
    private int mWhichTabToShow = 0;
    private PopupWindow popupWindow;
    private LinearLayout mRecordTypeLayout;
    /**
     * Record type last posted; starts at -1 so the first tap on any label, including type 0,
     * counts as a change and posts an event.
     */
    private int mSelectType = -1;
    private List<String> mSearchModeData;
    private List<String> mSelectModeData;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_buy_resume_position_layout);
        ButterKnife.inject(this);
        setTabContentTextCompany(mContext.getString(R.string.buy_service), mContext.getString(R.string.value_added_service_tab_right));
        mFragmentManager = getSupportFragmentManager();
        // Looks the fragment up by tag first, so a fragment the FragmentManager restored after
        // recreation is reused rather than added a second time.
        mBuyServiceFragment = (BuyServiceFragment) mFragmentManager.findFragmentByTag(BuyServiceFragment.class.getSimpleName());
        if (mBuyServiceFragment == null) {
            mBuyServiceFragment = BuyServiceFragment.newInstance();
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            // Tagged with its simple class name, the same key the lookup above uses.
            fragmentTransaction.replace(R.id.id_activity_buy_resume_position_content, mBuyServiceFragment, mBuyServiceFragment.getClass().getSimpleName());
            fragmentTransaction.commit();
        }
        // The right-hand toolbar text opens the record-type popup; tab 0 hides it and tab 1 shows
        // it.
        setTvRight4ViewText("筛选");
    }

    private void showSearchMode(View view) {
        // The popup is built once around mRecordTypeLayout and reused on later taps, keeping the
        // highlight state of its labels.
        if (popupWindow == null) {
            WindowManager wm = (WindowManager) this
                    .getSystemService(Context.WINDOW_SERVICE);

            popupWindow = new PopupWindow(mRecordTypeLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Focusable, outside-touchable and given a background, the popup closes on an outside tap
        // or the back key.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Places the popup to the left of and below the anchor: for an anchor at x=900, y=100,
        // width 100, height 50, it shows at x=800-dip2Px(10), y=150+dip2Px(15).
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - view.getWidth() - UIUtils.dip2Px(10), view.getHeight() + location[1] + UIUtils.dip2Px(15));
    }

    /**
     * Builds the label list and one TextView per label in mRecordTypeLayout before showSearchMode
     * can wrap that layout in the popup.
     */
    @Override
    protected void initData() {
        mSearchModeData = new ArrayList<>();
        mSearchModeData.add("全部记录");
        mSearchModeData.add("购买简历");
        mSearchModeData.add("购买职位");
        mSearchModeData.add("职位置顶");
        mSearchModeData.add("购买高亮");
        mRecordTypeLayout = new LinearLayout(this);
        mRecordTypeLayout.setOrientation(LinearLayout.VERTICAL);
        mRecordTypeLayout.setBackgroundResource(R.drawable.record_type_bg);
        mRecordTypeLayout.setGravity(Gravity.CENTER);
        mRecordTypeLayout.removeAllViews();
        for (int i = 0; i < mSearchModeData.size(); i++) {
            TextView tv = new TextView(this);
            // The first label ("全部记录") starts highlighted, while mSelectType stays -1 until a tap.
            if (i == 0) {
                tv.setTextColor(UIUtils.getColor(R.color.new_topic_color));
            } else {
                tv.setTextColor(Color.WHITE);
            }
            tv.setPadding(UIUtils.dip2Px(10), UIUtils.dip2Px(8), UIUtils.dip2Px(10), UIUtils.dip2Px(8));
            tv.setGravity(Gravity.CENTER);
            // The tag holds the label's position, which the click handler reads back to choose a
            // type.
            tv.setTag(i);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    // Maps label position to record type: 0→0, 1→2, 2→1, 3→12, 4→11, so the list
                    // order does not follow the type numbers.
                    int type = 0;
                    if (index == 0) {
                        type = 0;
                    } else if (index == 1) {
                        //购买简历
                        type = 2;
                    } else if (index == 2) {
                        type = 1;
                    } else if (index == 3) {
                        type = 12;
                    } else if (index == 4) {

                        type = 11;
                    }
                    // Tapping the label that is already selected only closes the popup and posts
                    // nothing.
                    if (type == mSelectType) {
                        popupWindow.dismiss();
                    } else {
                        mSelectType = type;
                        // Resets every label to white before highlighting the tapped one, so
                        // exactly one label is highlighted.
                        for (int i = 0; i < mRecordTypeLayout.getChildCount(); i++) {
                            TextView textView = (TextView) mRecordTypeLayout.getChildAt(i);
                            textView.setTextColor(Color.WHITE);

                        }
                        TextView tv = (TextView) v;
                        tv.setTextColor(UIUtils.getColor(R.color.new_topic_color));
                        popupWindow.dismiss();
                        // The new type reaches subscribers through the default EventBus; the popup
                        // does not filter anything itself.
                        EventBus.getDefault().post(new OnRecordTypeChangeEvent(mSelectType));
                    }
                }
            });
            tv.setText(mSearchModeData.get(i));
            mRecordTypeLayout.addView(tv);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Registering here lets onPaySucceedEventSucceed receive payment events until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Switching tabs is done by mOnTabSelectedListener.
        setOnTabSelectListenerCompany(mOnTabSelectedListener);
        getTvRight4().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchMode(getTvRight4());
            }
        });
    }

    @Subscribe
    public void onPaySucceedEventSucceed(PaySucceedEvent.Succeed event) {
        // Only a true flag changes the tab choice; false leaves mWhichTabToShow as it was.
        boolean flag = event.flag;
        if (flag) {
            mWhichTabToShow = 1;
        }
    }

    /**
     * Each branch runs only when Util.checkNet passes; otherwise the transaction is begun but
     * never committed and the visible fragment stays unchanged.
     */
    private OnTabSelectedListenerCompany mOnTabSelectedListener = new OnTabSelectedListenerCompany() {
        @Override
        public void selectCompany(int position) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            switch (position) {
                case 0:
                    // The filter entry applies only to the record tab, so it is hidden here.
                    getTvRight4().setVisibility(View.GONE);
                    if (Util.checkNet(mContext)) {
                        if (mBuyServiceFragment == null) {
                            mBuyRecordFragment = BuyRecordFragment.newInstance();
                            fragmentTransaction.add(R.id.id_activity_buy_resume_position_content, mBuyServiceFragment);
                        }
                        hideFragment(mBuyRecordFragment, fragmentTransaction);
                        fragmentTransaction.show(mBuyServiceFragment);
                        fragmentTransaction.commit();
                    }
                    break;
                case 1:
                    getTvRight4().setVisibility(View.VISIBLE);
                    if (Util.checkNet(mContext)) {
                        // Checks the FragmentManager by tag before creating a new instance, so a
                        // record fragment added earlier is shown again rather than duplicated.
                        if (mBuyRecordFragment == null) {
                            mBuyRecordFragment = (BaseFragment) mFragmentManager.findFragmentByTag(BuyRecordFragment.class.getSimpleName());
                        }
                        if (mBuyRecordFragment == null) {
                            mBuyRecordFragment = BuyRecordFragment.newInstance();
                            fragmentTransaction.add(R.id.id_activity_buy_resume_position_content, mBuyRecordFragment, BuyRecordFragment.class.getSimpleName());
                        }
                        // Hides the service fragment in the same transaction that shows the record
                        // fragment, so the container switches in one commit.
                        hideFragment(mBuyServiceFragment, fragmentTransaction);
                        fragmentTransaction.show(mBuyRecordFragment);
                        fragmentTransaction.commit();
                    }
                    break;
            }
        }
    };

    /**
     * Null-safe hide, since the fragment not being shown may not have been created yet.
     */
    private void hideFragment(BaseFragment fragment, FragmentTransaction fragmentTransaction) {
        if (fragment != null) {
            fragmentTransaction.hide(fragment);
        }
    }


    /**
     * Runs each time fragments resume; if a payment succeeded, it brings up the record fragment
     * and marks tab 1 as selected.
     */
    @Override
    protected void onResumeFragments() {
        Logger.e("trace", "onResumeFragments1");
        super.onResumeFragments();
        Logger.e("trace", "onResumeFragments2");
        if (mWhichTabToShow == 1) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            if (mBuyRecordFragment == null) {
                mBuyRecordFragment = BuyRecordFragment.newInstance();
                // Added with a tag, as in the tab-1 path, so findFragmentByTag can find this
                // instance.
                fragmentTransaction.add(R.id.id_activity_buy_resume_position_content, mBuyRecordFragment, BuyRecordFragment.class.getSimpleName());
            }
            hideFragment(mBuyServiceFragment, fragmentTransaction);
            fragmentTransaction.show(mBuyRecordFragment);
            fragmentTransaction.commit();
            // Updates the tab bar to match the fragment just shown.
            setSelectedTab(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
