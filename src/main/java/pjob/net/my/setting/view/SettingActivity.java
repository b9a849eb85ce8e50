/*
 * Shows the settings screen and routes taps on its rows to other screens. initView inflates the
 * layout, binds views through ButterKnife and sets the login button text from whether a stored
 * user id is non-empty; onResume repeats that check so the text follows logins or logouts made
 * elsewhere. click dispatches on the tapped view's id, and the password and message rows send the
 * user to LoginActivity first when PrintApplication reports no login. logout calls the server and,
 * only on success, clears stored user data, posts EventBus events and moves on to
 * ChangeVersionActivity.
 */
package pjob.net.my.setting.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import pjob.net.R;
import pjob.net.base.PrintApplication;
import pjob.net.base.ToolBarActivity;
import pjob.net.common.view.ChangeVersionActivity;
import pjob.net.company.my.event.CompanyHomeEvent;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.user.LoginActivity;
import pjob.net.my.user.dao.LoginDao;
import pjob.net.my.user.event.LoginEvent;
import pjob.net.my.user.event.PercentResumeEvent;
import pjob.net.utils.Constants;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.view.ADWebActivity;

public class SettingActivity extends ToolBarActivity {

    @InjectView(R.id.loyout_button)
    TextView loyoutButton;
    @InjectView(R.id.content_change_version)
    TextView mTextViewChangeVersion;

    @Override
    protected void initView() {
        setContentView(R.layout.layout_setting);
        // Injection has to follow setContentView, because the injector looks the views up in the
        // layout just inflated.
        ButterKnife.inject(this);
        setContentTitleViewText(UIUtils.getString(R.string.resume_btn_setting));
        // An empty stored "myuserid", which is also the default when the key is absent, means
        // nobody is logged in, so the button offers login instead of logout.
        if (!"".equals(SpUtil.getInstance().get("myuserid", ""))) {
            loyoutButton.setText("退出登录");
        } else {
            loyoutButton.setText("登录");
        }
        // The version label is set here on every start; only the logout success path blanks it.
        mTextViewChangeVersion.setText("求职者版");
    }

    @Override
    protected void initListener() {
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation only finishes this screen; it starts nothing else.
                SettingActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rl_change_version, R.id.loyout_button, R.id.cicv_psw_change_setting, R.id.cicv_msg_info_setting, R.id
            .cicv_version_number_layout, R.id.cicv_more_pingjia_app, R.id.cicv_feedback_layout, R.id.cicv_about_us, R.id
            .cicv_contact_us})
    public void click(View view) {
        // Each id in the annotation has its own case, so any other view id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.rl_change_version:
                Intent versionActivity = new Intent(mContext, ChangeVersionActivity.class);
                startActivity(versionActivity);
                break;
            case R.id.loyout_button:
                // This branch decides by the stored user id, whereas the password and message rows
                // below ask PrintApplication.isLogined instead.
                if (!"".equals(SpUtil.getInstance().get("myuserid", ""))) {
                    logout();
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    // Finishing removes settings from the back stack, so after logging in the user
                    // does not return to this screen.
                    finish();
                }
                break;
            case R.id.cicv_psw_change_setting:            //修改密码
                if (PrintApplication.getInstance().isLogined()) {
                    Intent intent = new Intent(mContext, ChangePasswordActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.cicv_msg_info_setting:            //消息设置
                //检查是否登录
                if (PrintApplication.getInstance().isLogined()) {
                    Intent intent = new Intent(mContext, MsgInfoSettingActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.cicv_version_number_layout:        //版本号
                Intent intent = new Intent(mContext, VersionNumberActivty.class);
                startActivity(intent);
                break;
            case R.id.cicv_more_pingjia_app:            //更多评价app
                try {
                    Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
                    Intent go_to_market = new Intent(Intent.ACTION_VIEW, uri);
                    go_to_market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(go_to_market);
                } catch (ActivityNotFoundException e) {
                    ToastDialog.showToast(mContext, "亲，您还没安装应用市场app呢");
                }
                break;
            case R.id.cicv_feedback_layout:        //意见反馈
                Intent adviceIntent = new Intent(mContext, AdviceActivity.class);
                startActivity(adviceIntent);
                break;
            case R.id.cicv_about_us:            //关于我们
                // Both web rows open ADWebActivity, passing the page address under "WebUrl" and
                // the screen title under "UrlTitle".
                Intent intent2 = new Intent(mContext, ADWebActivity.class);
                intent2.putExtra("WebUrl", "http://www.jobsite.example/mobile/aboutus.html");
                intent2.putExtra("UrlTitle", "关于我们");
                startActivity(intent2);
                break;
            case R.id.cicv_contact_us:            //联系我们
                Intent intent3 = new Intent(mContext, ADWebActivity.class);
                intent3.putExtra("WebUrl", Constants.Common.CONTACT_US_URL);
                intent3.putExtra("UrlTitle", "联系我们");
                startActivity(intent3);
                break;
        }
    }


    /**
     * Sends a GET with an empty parameter map to the logout endpoint through LoginDao. All local
     * changes happen in success, so a failed request leaves the stored login untouched and shows
     * nothing.
     */
    public void logout() {
        HashMap<String, String> params = new HashMap<>();
        LoginDao.logout(HttpNet.GET, "http://app.jobsite.example/user/loginout", params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                // Stored identity fields are blanked, which makes later "myuserid" checks read as
                // logged out; "loginway" is reset to "personal" rather than emptied.
                SpUtil.getInstance().put("pername", "");
                SpUtil.getInstance().put("myuserid", "");
                SpUtil.getInstance().put("imageurl", "");
                SpUtil.getInstance().put(SpUtil.FORUMUSERID, "");
                SpUtil.getInstance().put("loginway", "personal");
                // Events with null payloads tell login and resume subscribers that there is no
                // current user.
                EventBus.getDefault().post(new LoginEvent.Login(null));
                EventBus.getDefault().post(new PercentResumeEvent.PercentResume(null));
                // These text updates matter only until the finish call below closes the screen.
                loyoutButton.setText("登录");
                mTextViewChangeVersion.setText("");
                EventBus.getDefault().post(new CompanyHomeEvent.OnLogoutEvent(true));
                // The screen closes and the version chooser opens, so after logout the user lands
                // there rather than back on settings.
                SettingActivity.this.finish();
                startActivity(new Intent(mContext, pjob.net.common.view.ChangeVersionActivity.class));
            }

            @Override
            public void failed(Object data) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the initView check so the button text reflects a login or logout made while
        // another screen was in front.
        if (!"".equals(SpUtil.getInstance().get("myuserid", ""))) {
            loyoutButton.setText("退出登录");
        } else {
            loyoutButton.setText("登录");
        }
    }
}
