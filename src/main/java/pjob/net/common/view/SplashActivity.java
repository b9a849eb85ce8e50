/*
 * Runs the launch screen: it asks a server for an ad config, may load and show an ad image, then
 * sends the user to the guide, a home screen or a company re-login. Every timer goes through one
 * main-thread Handler. Navigation is measured from when the ad request starts: the ad appears
 * about two seconds after that, stays for the config's duration, and then intoHome() runs. The
 * skip button, an ad tap and onDestroy clear that Handler, so no timer fires after leaving.
 * intoHome() picks the next screen from stored flags and the login state.
 */
package pjob.net.common.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.BaseActivity;
import pjob.net.base.PrintApplication;
import pjob.net.common.model.AdBean;
import pjob.net.company.CompanyHomeActivity;
import pjob.net.company.CompanyLoginActivity;
import pjob.net.company.dao.CompanyInfoDao;
import pjob.net.company.my.model.CompanyLoginModel;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.utils.ImgLoader;
import pjob.net.utils.Logger;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.ADWebActivity;
import pjob.net.view.CallPhoneToastDialog;

public class SplashActivity extends BaseActivity {

    @InjectView(R.id.splash_iv_ad)
    ImageView mSplashAd;
    @InjectView(R.id.splash_rl_rootview1)
    RelativeLayout mAdRootView1;
    @InjectView(R.id.splash_rl_rootview2)
    RelativeLayout mAdRootView2;
    private static final String DEFAULT_DURATION = "3000";//默认的停留时间为3秒
    private static final int SHOW_VIEW = 1;//显示广告页
    private static final int INTO_HOME = 2;//进入首页
    private AdBean mAdBean;
    /**
     * Created during construction on the main thread, so it is bound to the main looper and its
     * messages run on the UI thread. SHOW_VIEW carries the loaded bitmap in obj and the layout
     * choice in arg1. Both pending navigation paths use this Handler, which is why one
     * removeCallbacksAndMessages(null) cancels them all.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_VIEW://显示广告页
                    int ws = msg.arg1;
                    Bitmap bm = (Bitmap) msg.obj;
                    // A null bitmap leaves the ImageView as it was, but the layout switch and the
                    // home timer still run.
                    if (bm != null) {
                        mSplashAd.setImageBitmap(bm);
                    }
                    whichShow(ws);
                    Message msg2 = new Message();
                    msg2.what = INTO_HOME;
                    // duration was already turned into milliseconds in requestAd. A config value
                    // of "3" becomes "3000", so home opens three seconds after the ad appears.
                    mHandler.sendMessageDelayed(msg2, Integer.parseInt(mAdBean.duration));
                    break;

                case INTO_HOME://进入首页
                    intoHome();
                    break;
            }

        }
    };
    @InjectView(R.id.splash_tv_skip)
    TextView mTvSkip;

    @Override
    protected void initView() {
        setContentView(R.layout.layout_splash);
        ButterKnife.inject(this);
        initMobclickAgent();
        // The skip button sits 10dp below the top edge, plus the status bar height on KitKat and
        // later. For example, a 24px status bar and 10dp = 30px gives a top margin of 54px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvSkip.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // android4.4版本以上
            layoutParams.topMargin = UIUtils.getStatusHeight() + UIUtils.dip2Px(10);
        } else {
            layoutParams.topMargin = UIUtils.dip2Px(10);
        }
        mTvSkip.setLayoutParams(layoutParams);
    }

    private void initMobclickAgent() {
        // Automatic activity tracking is turned off here, so onResume and onPause must report this
        // page by hand with onPageStart and onPageEnd.
        MobclickAgent.openActivityDurationTrack(false); //控制Activity统计功能,false为禁止自动统计；true 为启动自动统计
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);//设置应用场景
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // An exception while saving the city data is only printed, so the ad request below still
        // runs and the splash never gets stuck here.
        try {
            ((Boolean) SpUtil.getInstance().get(SpUtil.DB_UPDATE_FLAG, false)).booleanValue();
            Util.saveCityAndHotCity();//保存城市和热门城市
        } catch (Exception e) {
            e.printStackTrace();
        }

        //加载广告
        requestAd();

    }

    /**
     * Every non-ad exit goes through here. Handler clamps a negative delay to zero, so if the
     * request already took longer than two seconds, intoHome runs on the next message loop.
     */
    private void deladelayTimeIntoHome(long delayTime) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                intoHome();
            }
        }, delayTime);
    }

    /**
     * 请求广告
     */
    private void requestAd() {

        // Every branch below measures its remaining wait from this moment. That keeps the splash
        // at about two seconds in total, whether the response is fast, slow or missing.
        final long mRequestAdStartTime = System.currentTimeMillis();

        // With no connection, no request is made and home opens after a fixed 2000 ms.
        if (!Util.checkNet(mContext)) {
            //没有网络，两秒后进入首页
            Logger.e("zeal", "-----------------------\n" + "没有网络" + "\n" + "距离显示广告页时间还差:" + 2000 + "ms\n" + "-----------------------");
            deladelayTimeIntoHome(2000L);
        } else {
            HttpNet.doHttpRequest(HttpNet.GET, "http://www.recruit.example/app_ad.jsp", new HashMap<String, String>(), new BaseCallBack() {

                @Override
                public void success(Object data) {

                    //请求网络耗费时间
                    long mRequestAdEndTime = System.currentTimeMillis();
                    long diffTime = 2000 - (mRequestAdEndTime - mRequestAdStartTime);

                    try {
                        if (data != null) {
                            // The response text must be valid JSON; otherwise JSONObject throws
                            // and the catch block sends the user home after the remaining time.
                            JSONObject jsonObject = new JSONObject(data.toString());
                            Gson gson = new Gson();
                            mAdBean = gson.fromJson(jsonObject.toString(), AdBean.class);
                            // The ad is used only if it parsed and has an image URL. A null or
                            // non-numeric duration makes parseInt throw, which also lands in the
                            // catch block.
                            if (mAdBean != null && !TextUtils.isEmpty(mAdBean.imgUrl)) {
                                mAdBean.duration = "" + Integer.parseInt(mAdBean.duration) * 1000;

                                //是否显示广告图片
                                if ("1".equals(mAdBean.toggle)) {
                                    ImgLoader.getInstance().loadImage(mAdBean.imgUrl, mSplashAd, -1, new SimpleImageLoadingListener() {
                                        @Override
                                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                            long onLoadingCompleteTime = System.currentTimeMillis();
                                            // Measured again after the image download. For
                                            // example, if the image arrives 700 ms after the
                                            // request started, diffTime is 1300, so the ad shows
                                            // at the two-second mark. If loading took 2500 ms,
                                            // diffTime is -500 and the ad shows at once.
                                            long diffTime = 2000 - (onLoadingCompleteTime - mRequestAdStartTime);
                                            Logger.e("zeal", "-----------------------\n" + "图片加载成功" + "\n" + "请求网络消费的时间：" + (onLoadingCompleteTime - mRequestAdStartTime) + "ms\n" + "距离显示广告页时间还差:" + diffTime + "ms\n" + "-----------------------");
                                            Message msg = new Message();
                                            msg.what = SHOW_VIEW;
                                            // arg1 = 1 makes whichShow show the second root layout
                                            // and hide the first.
                                            msg.arg1 = 1;
                                            msg.obj = loadedImage;
                                            mHandler.sendMessageDelayed(msg, diffTime);
                                        }

                                        @Override
                                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                            long onLodingFailedTime = System.currentTimeMillis();
                                            long diffTime = 2000 - (onLodingFailedTime - mRequestAdStartTime);
                                            Logger.e("zeal", "-----------------------\n" + "图片加载失败" + "\n" + "请求网络消费的时间：" + (onLodingFailedTime - mRequestAdStartTime) + "ms\n" + "距离关闭还差:" + diffTime + "ms\n" + "-----------------------");
                                            // A failed image load skips the ad and opens home once
                                            // the two-second window ends.
                                            deladelayTimeIntoHome(diffTime);
                                        }

                                        @Override
                                        public void onLoadingCancelled(String imageUri, View view) {
                                            long onLoadingCancelled = System.currentTimeMillis();
                                            long diffTime = 2000 - (onLoadingCancelled - mRequestAdStartTime);
                                            Logger.e("zeal", "-----------------------\n" + "图片加载失败2" + "\n" + "请求网络消费的时间：" + (onLoadingCancelled - mRequestAdStartTime) + "ms\n" + "距离关闭还差:" + diffTime + "ms\n" + "-----------------------");
                                            deladelayTimeIntoHome(diffTime);
                                        }
                                    });
                                } else {
                                    long toggleTime = System.currentTimeMillis();
                                    diffTime = 2000 - (toggleTime - mRequestAdStartTime);
                                    Logger.e("zeal", "开关被关闭" + "\n" + "请求网络消费的时间：" + (toggleTime - mRequestAdStartTime) + "ms\n" + "距离关闭还差多少" + diffTime + "ms");
                                    deladelayTimeIntoHome(diffTime);
                                }
                            } else {
                                // A null bean or empty image URL means there is no ad to show.
                                deladelayTimeIntoHome(diffTime);
                            }
                        } else {
                            long toggleTime = System.currentTimeMillis();
                            diffTime = 2000 - (toggleTime - mRequestAdStartTime);
                            Logger.e("zeal", "请求数据data为空" + "\n" + "请求网络消费的时间：" + (toggleTime - mRequestAdStartTime) + "ms\n" + "距离关闭还差多少" + diffTime + "ms");
                            deladelayTimeIntoHome(diffTime);
                        }
                    } catch (Exception e) {
                        long toggleTime = System.currentTimeMillis();
                        diffTime = 2000 - (toggleTime - mRequestAdStartTime);
                        Logger.e("zeal", "请求数据出现异常" + "\n" + "请求网络消费的时间：" + (toggleTime - mRequestAdStartTime) + "ms\n" + "距离关闭还差多少" + diffTime + "ms");
                        deladelayTimeIntoHome(diffTime);
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(Object data) {

                    long failedTime = System.currentTimeMillis();
                    // A failed request still honours the same two-second minimum before opening
                    // home.
                    long diffTime = 2000 - (failedTime - mRequestAdStartTime);
                    Logger.e("zeal", "请求数据出现失败" + "\n" + "请求网络消费的时间：" + (failedTime - mRequestAdStartTime) + "ms\n" + "距离关闭还差多少" + diffTime + "ms");
                    deladelayTimeIntoHome(diffTime);
                }
            });
        }
    }

    /**
     * 广告放在第一个还是第二个
     */
    private void whichShow(int index) {
        // Any index other than 0 or 1 leaves both layouts as they are.
        if (index == 0) {
            mAdRootView1.setVisibility(View.VISIBLE);
            mAdRootView2.setVisibility(View.GONE);
        } else if (index == 1) {
            mAdRootView1.setVisibility(View.GONE);
            mAdRootView2.setVisibility(View.VISIBLE);
        }
    }

    private void intoHome() {
        // This guard matters because an image-loader callback can schedule intoHome after skip or
        // an ad tap has already called finish(). Without it, a second screen would be started on
        // top.
        if (isFinishing()) return;
        // The flag defaults to true, so a fresh install, with nothing stored yet, goes to
        // GuideActivity.
        if ((Boolean) SpUtil.getInstance().get("isFirst11", true)) {
            //第一次进入
            Intent intent = new Intent(mContext, GuideActivity.class);
            startActivity(intent);
            finish();
        } else {
            if (PrintApplication.getInstance().isLogined() || PrintApplication.getInstance().isCompanyLogined()) {
                //已经登录
                if (SpUtil.getInstance().get("loginway", "") != null && !"".equals(SpUtil.getInstance().get("loginway", "")) && "personal".equals(SpUtil.getInstance().get("loginway", ""))) {
                    if (PrintApplication.getInstance().isLogined()) {
                        Intent intent = new Intent(mContext, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(mContext, ChangeVersionActivity.class);
                        startActivity(intent);
                        finish();
                    }

                } else if (SpUtil.getInstance().get("loginway", "") != null && !"".equals(SpUtil.getInstance().get("loginway", "")) && "company".equals(SpUtil.getInstance().get("loginway", ""))) {
                    if (PrintApplication.getInstance().isCompanyLogined()) {
                        // A company session is re-checked with the server before
                        // CompanyHomeActivity opens. The splash stays open until the response
                        // comes back.
                        login();
                    } else {
                        Intent intent = new Intent(mContext, ChangeVersionActivity.class);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    Intent intent = new Intent(mContext, ChangeVersionActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                //还没登录
                Intent intent = new Intent(mContext, ChangeVersionActivity.class);
                startActivity(intent);
                finish();
            }

        }
    }

    private void login() {
        // The credentials come from stored preferences. Missing entries are sent as empty strings
        // because each default is "" and each value is built by string concatenation.
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", "" + SpUtil.getInstance().get("companyaccount", ""));
        params.put("email", "" + SpUtil.getInstance().get("companyemail", ""));
        params.put("password", "" + SpUtil.getInstance().get("companypwd", ""));
        CompanyInfoDao.companyLogin(HttpNet.POST, "https://app.recruit.example/mem/account/login", params, new BaseCallBack() {

            @Override
            public void success(Object data) {
                // A response of any other type only shows a connection-failure toast. No
                // navigation happens, so the user stays on the splash.
                if (CompanyLoginModel.class.isInstance(data)) {
                    CompanyLoginModel mCompanyLoginModel = (CompanyLoginModel) data;
                    if (mCompanyLoginModel != null && mCompanyLoginModel.getData() != null) {
                        if ("200".equals(mCompanyLoginModel.getCode())) {
                            // The member type is compared in its string form. "-1" keeps the
                            // splash open and shows the expired-membership dialog instead of
                            // opening the company home.
                            if ("-1".equals("" + mCompanyLoginModel.getData().getMemberType())) {
                                //会员已过期
                                showOutTimeDialog("4000000000");
                            } else {
                                Intent intent = new Intent(SplashActivity.this, CompanyHomeActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            ToastDialog.showToast(mContext, "账户密码已过期，请重新登录");
                            Intent intent = new Intent(SplashActivity.this, CompanyLoginActivity.class);
                            startActivity(intent);
                            SpUtil.getInstance().put("companyuserid", "");
                            finish();
                        }
                    } else {
                        ToastDialog.showToast(mContext, "账户密码已过期，请重新登录");
                        Intent intent = new Intent(SplashActivity.this, CompanyLoginActivity.class);
                        startActivity(intent);
                        SpUtil.getInstance().put("companyuserid", "");
                        finish();
                    }
                } else {
                    ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                }
            }

            @Override
            public void failed(Object data) {
                // On failure the splash stays open after closing any progress dialog and showing
                // the toast.
                dismissDialog();
                ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
            }
        });
    }

    private void showOutTimeDialog(final String phone) {
        final CallPhoneToastDialog dialog = new CallPhoneToastDialog(mContext, "联系客服", phone);
        if (dialog != null)
            dialog.show();
        // The dialog is shown first, and then its text is replaced with the expiry notice.
        dialog.getPhoneTextView().setText("您的会员已过期，请联系客服续费!");
        dialog.setClickListenerInterface(new CallPhoneToastDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // Confirm opens the dialer and closes the dialog. The splash itself is not
                // finished, so the user comes back to it.
                callPhone(phone);
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
                // Cancel only closes the dialog if it is still showing, which avoids dismissing
                // twice.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });
    }

    /**
     * 拨打客服电话
     */
    private void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call. The
        // NEW_TASK flag starts the dialer as its own task.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause. This manual tracking is needed because automatic
        // tracking was turned off in initMobclickAgent.
        MobclickAgent.onPageStart("SplashActivity");  //统计页面
        MobclickAgent.onResume(mContext);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashActivity"); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onDestroy() {
        // The null token removes every pending SHOW_VIEW, INTO_HOME and posted Runnable, so none
        // of them runs against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.splash_iv_ad, R.id.splash_tv_skip})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.splash_iv_ad:
                // A tap on the ad does nothing when there is no target URL; the scheduled timers
                // keep running.
                if (mAdBean != null && !TextUtils.isEmpty(mAdBean.imgToUrl)) {
                    Intent intent = new Intent(SplashActivity.this, ADWebActivity.class);
                    intent.putExtra("WebUrl", mAdBean.imgToUrl);
                    intent.putExtra("WHICH_PATH", ADWebActivity.SPLASH_AD);
                    startActivity(intent);
                    finish();
                    // Pending timers are cleared as well, so the home timer cannot fire after the
                    // ad page opens.
                    mHandler.removeCallbacksAndMessages(null);
                }

                break;
            case R.id.splash_tv_skip:
                // Pending timers are cleared before navigating now, so the delayed intoHome cannot
                // run a second time.
                mHandler.removeCallbacksAndMessages(null);
                intoHome();
                break;
        }
    }
}
