/*
 * Hosts the login and register pages in a two-page pager under a two-tab header. initView inflates
 * the layout, binds the views and registers with the default EventBus. Tapping a tab container and
 * swiping the pager both end in setSelectItem, which recolours the two labels and shows the
 * indicator under the chosen tab. A LoginFinishEvent posted on the bus closes the screen, and
 * onDestroy unregisters so the bus drops its reference.
 */
package pjob.net.my.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.base.ToolBarActivity;
import pjob.net.my.user.event.LoginEvent;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.UIUtils;
import pjob.net.view.CustomViewPager;

public class LoginActivity extends ToolBarActivity {


    /**
     * Only the length and entries of this array feed the adapter: two entries give two pages and
     * their titles.
     */
    private static final String[] CONTENT = new String[]{"登录", "注册"};
    @InjectView(R.id.tv_login)
    TextView mTvlogin;
    @InjectView(R.id.tv_register)
    TextView mTvRegister;
    @InjectView(R.id.v_login)
    View mVLogin;
    @InjectView(R.id.v_register)
    View mVRegister;
    @InjectView(R.id.pager)
    CustomViewPager mViewPager;


    @Override
    protected void initView() {
        setContentView(R.layout.layout_login_activity);
        // Binding must happen before any code here reads mTvlogin, mViewPager or the indicator
        // views; until then those fields are null.
        ButterKnife.inject(this);
        initUI();
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    private void initUI() {

    }

    @Override
    protected void initListener() {
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardTool.HideKeyboard(mTvlogin);
                finish();
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1,
                                       int arg2) {
            }


            @Override
            public void onPageSelected(int arg0) {
                // Pages are 0-based, but setSelectItem takes 1 for login and 2 for register, so
                // page 1 (register) becomes 2.
                setSelectItem(arg0 + 1);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }


    @Override
    protected void initData() {

        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either form.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setScrollable(true);
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
    }

    @OnClick({R.id.rl_login, R.id.rl_register})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_login:
                setSelectItem(1);
                // Passing false jumps without the swipe animation. When the page actually changes,
                // onPageSelected fires and repeats the same setSelectItem call.
                mViewPager.setCurrentItem(0, false);
                break;
            case R.id.rl_register:
                setSelectItem(2);
                mViewPager.setCurrentItem(1, false);
                break;
        }
    }

    /**
     * selectId 1 highlights login and 2 highlights register; any other value changes nothing. The
     * chosen indicator gets a white background and becomes visible, while the other indicator is
     * hidden rather than recoloured.
     */
    private void setSelectItem(int selectId) {
        switch (selectId) {
            case 1:
                mTvlogin.setTextColor(UIUtils.getColor(R.color.white));
                mTvRegister.setTextColor(UIUtils.getColor(R.color.text_gray_f2));
                mVLogin.setBackgroundResource(R.color.white);
                mVLogin.setVisibility(View.VISIBLE);
                mVRegister.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mTvlogin.setTextColor(UIUtils.getColor(R.color.text_gray_f2));
                mTvRegister.setTextColor(UIUtils.getColor(R.color.white));
                mVRegister.setBackgroundResource(R.color.white);
                mVLogin.setVisibility(View.INVISIBLE);
                mVRegister.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Any LoginFinishEvent posted while this activity is registered closes the screen.
     */
    @Subscribe
    public void OnLoginFinish(LoginEvent.LoginFinishEvent event) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This call pairs with the register call in initView. Without it, the bus would keep the
        // finished activity and go on delivering events to it.
        EventBus.getDefault().unregister(this);
    }


    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions other than 0 and 1 return null; getCount keeps the pager to those two.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new LoginFragment();
                    break;
                case 1:
                    fragment = new RegisterFragment();
                    break;
            }
            return fragment;
        }


        @Override
        public int getCount() {
            return CONTENT.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the array for any non-negative position.
            return CONTENT[position % CONTENT.length];
        }
    }

}
