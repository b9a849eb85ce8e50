/*
 * Base for the app's activities. onCreate registers the activity with AppManager, gives it a
 * translucent status bar unless its simple class name is in the exclusion list, then calls init,
 * initView, initData and initListener in that order, so subclasses set their content and data
 * inside these hooks. It also keeps one reusable loading dialog that closes on pause and on state
 * save, plays a slide-out animation on finish, and offers a keyboard-hiding helper. On the two
 * home activities, a second back press within 2000 ms closes every activity through AppManager.
 */
package pjob.net.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.zhy.autolayout.AutoLayoutActivity;

import pjob.net.R;
import pjob.net.common.view.HomeActivity;
import pjob.net.company.CompanyHomeActivity;
import pjob.net.utils.AppManager;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.view.CommonLoadingDialog;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AutoLayoutActivity {

    protected Context mContext;
    /**
     * Fetched in the constructor, so it is already set before onCreate and any subclass hook runs.
     */
    protected SpUtil mSpUtil;
    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press on a home screen always shows the toast.
     */
    private long mPreClickTime;
    private CommonLoadingDialog mDialog;
    /**
     * Stays true for pages given the translucent status bar and becomes false for the excluded
     * pages; subclasses can read it.
     */
    protected boolean mIsSetStatusBarPaddingTop = true;

    public BaseActivity() {
        mSpUtil = SpUtil.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before the init hooks run, because a window feature must be requested before
        // any content view is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        AppManager.getAppManager().addActivity(this);//Activity加入容器统一管理
        mContext = this;

        // 以下页面不使用透明状态栏
        if (!this.getClass().getSimpleName().equals("CompanyInfoActivity")
                && !this.getClass().getSimpleName().equals("MyResumeEditActivity")
                && !this.getClass().getSimpleName().equals("CompanyDeatilActivity")
                && !this.getClass().getSimpleName().equals("BBSDynamicStateDetailActivity")
                && !this.getClass().getSimpleName().equals("BBSDynamicStateDetailActivity")
                && !this.getClass().getSimpleName().equals("BBSCommActivity")
                && !this.getClass().getSimpleName().equals("PublishDynamicActivity")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            mIsSetStatusBarPaddingTop = false;
        }
        // The hooks run after the window flags are set, so a subclass's setContentView already
        // sees the final window setup.
        init(savedInstanceState);
        initView();
        initData();
        initListener();
    }


    protected void initStatusColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            UIUtils.setStatusBarColor(this);
    }

    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the slide-to-the-right animation replaces the default
        // exit transition.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }


    /**
     * 初始化组件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 添加监听器
     */
    protected abstract void initListener();

    /**
     * 点击两次，退出应用
     */
    @Override
    public void onBackPressed() {
        // 处理仿双击退出程序
        if (this instanceof HomeActivity || this instanceof CompanyHomeActivity) {
            // Example: a press at 11000 ms after one at 10000 ms is a gap of 1000, not above 2000,
            // so all activities close. A gap of 2500 shows the toast again and restarts the
            // window.
            long currentTime = System.currentTimeMillis();
            if ((currentTime - mPreClickTime) > 2000) {
                ToastDialog.showToast(mContext, "再按一次,退出应用程序");
                mPreClickTime = System.currentTimeMillis();
            } else {
                //退出程序
                AppManager.getAppManager().finishAllActivity();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 请稍后
     */
    public void showAlertDialog() {
        if (mDialog == null) {
            mDialog = new CommonLoadingDialog(this);
        }
        // A dialog already on screen is dismissed first, so show() always starts from a hidden
        // state.
        if (mDialog.isShowing())
            mDialog.dismiss();

        mDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog closes whenever the activity leaves the foreground; another showAlertDialog
        // call is needed to bring it back.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 关闭输键盘
     */
    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus returns null when no view has focus, and the token is checked too, so
        // the hide call only runs with a window to act on.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
