package pjob.net.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.sqlite.SQLiteDatabase;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import pjob.net.R;
import pjob.net.bbs.view.BBSDynamicStateDetailActivity;
import pjob.net.common.view.HomeActivity;
import pjob.net.common.view.SplashActivity;
import pjob.net.company.CompanyHomeActivity;
import pjob.net.company.CompanyLoginActivity;
import pjob.net.db.greendao.DaoMaster;
import pjob.net.db.greendao.DaoSession;
import pjob.net.utils.Logger;
import pjob.net.utils.SpUtil;

/**
 * Application entry point holding process-wide state: the greenDAO session, the push agent and a
 * static self reference for code that has no Context.
 */
public class PrintApplication extends MultiDexApplication {
    /**
     * Public and static so any code can reach the database session; it stays null until
     * setupDatabase has run without throwing.
     */
    public static DaoSession daoSession;
    private static PrintApplication appInstance;
    private PushAgent mPushAgent;
    private SQLiteDatabase db;
    private DaoMaster daoMaster;
    private Map<String, Integer> mFaceMap = new LinkedHashMap<String, Integer>();

    @Override
    public void onCreate() {
        // MultiDex.install runs after super.onCreate here, so nothing that depends on a secondary
        // dex may run before this point.
        super.onCreate();
        MultiDex.install(this);
        // Set before any initializer so getInstance returns this object while the following steps
        // run.
        appInstance = this;
        initEmojiMap();
        // 微信
        registerWeChat();
        //百度地图初始化
        SDKInitializer.initialize(this);

        // The three initializers share one try block, so a failure in an earlier step skips the
        // later ones: if the image loader throws, daoSession stays null and push is never enabled.
        try {
            initImageLoader(this);
            setupDatabase();
            initPushData();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Enables push delivery and registers how notification taps are routed into activities.
     */
    private void initPushData() {
        mPushAgent = PushAgent.getInstance(this);
        //开启推送
        mPushAgent.enable();
        mPushAgent.onAppStart();
        // The registration id can still be empty on first launch, before the push service has
        // registered the device.
        String id = mPushAgent.getRegistrationId();
        // The stored token is written only while it is empty, so the first non-empty value is
        // kept; an empty id stored here is replaced by a later launch.
        if (TextUtils.isEmpty("" + SpUtil.getInstance().get("device_token", ""))) {
            SpUtil.getInstance().put("device_token", id);
        }
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                super.launchApp(context, uMessage);
            }

            @Override
            public void openUrl(Context context, UMessage uMessage) {
                super.openUrl(context, uMessage);
            }

            @Override
            public void openActivity(Context context, UMessage uMessage) {
                // The branches below start their own activity based on the activity name carried
                // in the message; any other name falls back to the default handling.
                try {
                    if ("pjob.net.bbs.view.BBSDynamicStateDetailActivity".equals(uMessage.activity)) {
                        Intent it = new Intent(context, BBSDynamicStateDetailActivity.class);
                        // The extra key read is "postsId" but the key written is "postid"; the
                        // detail screen reads the second one.
                        it.putExtra("postid", uMessage.extra.get("postsId"));

                        // NEW_TASK is required because the activity is started from the
                        // application context rather than from an activity.
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(it);
                    } else if ("pjob.net.common.view.HomeActivity".equals(uMessage.activity)) {
                        Logger.e("", "=====uMessage=====" + uMessage.toString());
                        //处理个人的信息提醒
                        Intent it = new Intent(context, HomeActivity.class);
                        it.putExtra("system", "true");
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(it);
                    } else if ("pjob.net.company.CompanyHomeActivity".equals(uMessage.activity)) {
                        Logger.e("", "=====uMessage=====" + uMessage.toString());

                        // A company notification opens the company home only when a company user
                        // id is stored; otherwise it opens the company login screen.
                        if (isCompanyLogined()) {
                            Intent it = new Intent(context, CompanyHomeActivity.class);
                            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            it.putExtra("system", "system");
                            startActivity(it);
                        } else {
                            Intent it = new Intent(context, CompanyLoginActivity.class);
                            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(it);
                        }
                    } else {
                        super.openActivity(context, uMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

    }

    public static void initImageLoader(Context context) {

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // With NORM_PRIORITY at 5, image loading threads run at priority 3 so they yield to UI
        // work.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        // LIFO loads the most recently requested images first, which suits fast-scrolling lists.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);

        // Remove for release app
        config.writeDebugLogs();
        // Initialize ImageLoader with configuration
        ImageLoader.getInstance().init(config.build());
    }

    public static PrintApplication getInstance() {
        return appInstance;
    }

    /**
     * This returns the process id, not a thread id.
     */
    public static int getMainThreadId() {
        return Process.myPid();
    }

    /**
     * Returns null instead of an empty map, so callers must check for null.
     */
    public Map<String, Integer> getFaceMap() {
        return (!mFaceMap.isEmpty()) ? mFaceMap : null;

    }

    public int getDefaultDrawableId() {
        return R.drawable.icon_user_default;
    }

    /**
     * "2" selects the female default avatar; "1", null and any other value give the general
     * default.
     */
    public int getDefaultDrawableId(String sex) {
        int drawableId = R.drawable.icon_user_default;
        if ("1".equals(sex)) {
            drawableId = R.drawable.icon_user_default;
        } else if ("2".equals(sex)) {
            drawableId = R.drawable.icon_user_default_women;
        }
        return drawableId;
    }

    public int getCompanyDefaultDrawableId() {
        return R.drawable.icon_company_logo;
    }

    public boolean isLogined() {

        // A user counts as logged in only when a non-empty "myuserid" is stored.
        String myuserid = (String) SpUtil.getInstance()
                .get("myuserid", "");
        if (TextUtils.isEmpty(myuserid)) {
            return false;
        }
        return true;
    }

    public boolean isCompanyLogined() {
        String myuserid = (String) SpUtil.getInstance()
                .get("companyuserid", "");
        if (TextUtils.isEmpty(myuserid)) {
            return false;
        }
        return true;
    }

    private void setupDatabase() {
        // 通过 DaoMaster.DevOpenHelper 创建到 SQLite 的数据库对象。
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "notes-db", null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * When installed, this reopens the splash screen and then kills the process, so the new
     * activity starts in a fresh process.
     */
    class MyUnCaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            // 此处处理异常信息
            ex.printStackTrace();
            // 重新打开启动页并结束当前进程
            Intent intent = new Intent(PrintApplication.this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PrintApplication.this.startActivity(intent);

            // Both calls end the process; the exit call is reached only if killProcess returns.
            Process.killProcess(Process.myPid());
            System.exit(1);

        }
    }

    /**
     * When no "loginway" is stored, the user is treated as personal.
     */
    public boolean isPersonal() {
        String loginWay = (String) SpUtil.getInstance().get("loginway", "personal");
        if ("personal".equals(loginWay)) {
            return true;
        } else {
            return false;
        }
    }

    // The older screens' state, kept here since this is the manifest's application.
    // 图片缓存
    private Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
    private JSONObject userInfo;
    private JSONObject companyInfo;
    private JSONObject resumeInfo;
    private JSONObject settingInfo;
    private JSONObject extraInfo;
    private JSONObject projectsJson;
    // 当前位置
    private double latitude = 22.532588958740234;
    private double longitude = 114.04673767089844;
    // 模式
    private int mode;
    // IWXAPI 是第三方app和微信通信的openapi接口
    public static IWXAPI wxApi;

    // 缓存bitmap
    public void putBitmap(String key, Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled())
            bitmapCache.put(key, bitmap);
    }

    // 获取缓存bitmap
    public Bitmap getBitmap(String key) {
        return bitmapCache.get(key);
    }

    // 删除缓存bitmap
    public void removeBitmap(String key) {
        if (key == null || "".equals(key))
            return;
        Bitmap bitmap = bitmapCache.get(key);
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();
        bitmapCache.remove(key);
    }

    public void clearBitmapCache() {
        for (Bitmap bitmap : bitmapCache.values()) {
            if (bitmap != null && !bitmap.isRecycled())
                bitmap.recycle();
        }
        bitmapCache.clear();
    }

    public void setUserInfo(JSONObject userInfo) {
        this.userInfo = userInfo;
    }

    public JSONObject getUserInfo() {
        return userInfo;
    }

    public void setCompanyInfo(JSONObject companyInfo) {
        this.companyInfo = companyInfo;
    }

    public JSONObject getCompanyInfo() {
        return companyInfo;
    }

    public void setResumeInfo(JSONObject resumeInfo) {
        this.resumeInfo = resumeInfo;
    }

    public JSONObject getResumeInfo() {
        return resumeInfo;
    }

    public void setSettingInfo(JSONObject settingInfo) {
        this.settingInfo = settingInfo;
    }

    public JSONObject getSettingInfo() {
        return settingInfo;
    }

    public void setExtraInfo(JSONObject extraInfo) {
        this.extraInfo = extraInfo;
    }

    public JSONObject getExtraInfo() {
        return extraInfo;
    }

    public void setProjectsJson(JSONObject projectsJson) {
        this.projectsJson = projectsJson;
    }

    public JSONObject getProjectsJson() {
        return projectsJson;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    // 注册到微信
    private void registerWeChat() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    // 添加emoji表情
    private void initEmojiMap() {
        // The LinkedHashMap keeps insertion order, so emoji appear in the order listed here.
        mFaceMap.put(":angry:", 2130837525);
        mFaceMap.put(":anguished:", 2130837526);
        mFaceMap.put(":astonished:", 2130837555);
        mFaceMap.put(":blush:", 2130837582);
        mFaceMap.put(":cold_sweat:", 2130837667);
        mFaceMap.put(":confounded:", 2130837691);
        mFaceMap.put(":confused:", 2130837692);
        mFaceMap.put(":disappointed:", 2130837721);
        mFaceMap.put(":disappointed_relieved:", 2130837722);
        mFaceMap.put(":fearful:", 2130837737);
        mFaceMap.put(":flushed:", 2130837745);
        mFaceMap.put(":grin:", 2130837752);
        mFaceMap.put(":grinning:", 2130837753);
        mFaceMap.put(":heart_eyes:", 2130837756);
        mFaceMap.put(":hushed:", 2130837777);
        mFaceMap.put(":imp:", 2130837843);
        mFaceMap.put(":innocent:", 2130837854);
        mFaceMap.put(":joy:", 2130837862);
        mFaceMap.put(":kissing_heart:", 2130837863);
        mFaceMap.put(":kissing_smiling_eyes:", 2130837864);
        mFaceMap.put(":laughing:", 2130837865);
        mFaceMap.put(":mask:", 2130837916);
        mFaceMap.put(":pensive:", 2130837978);
        mFaceMap.put(":persevere:", 2130837979);
        mFaceMap.put(":rage:", 2130838052);
        mFaceMap.put(":scream:", 2130838103);
        mFaceMap.put(":sleeping:", 2130838164);
        mFaceMap.put(":sleepy:", 2130838165);
        mFaceMap.put(":smile:", 2130838169);
        mFaceMap.put(":smiley:", 2130838170);
        mFaceMap.put(":smiling_imp:", 2130838171);
        mFaceMap.put(":smirk:", 2130838172);
        mFaceMap.put(":sob:", 2130838174);
        mFaceMap.put(":stuck_out_tongue:", 2130838179);
        mFaceMap.put(":stuck_out_tongue_closed_eyes:", 2130838180);
        mFaceMap.put(":stuck_out_tongue_winking_eye:", 2130838181);
        mFaceMap.put(":sunglasses:", 2130838182);
        mFaceMap.put(":sweat:", 2130838184);
        mFaceMap.put(":sweat_smile:", 2130838185);
        mFaceMap.put(":triumph:", 2130838226);
        mFaceMap.put(":unamused:", 2130838303);
        mFaceMap.put(":weary:", 2130838325);
        mFaceMap.put(":wink:", 2130838334);
        mFaceMap.put(":worried:", 2130838335);
        mFaceMap.put(":yum:", 2130838343);
        mFaceMap.put(":100:", 2130837736);
        mFaceMap.put(":airplane:", 2130837519);
        mFaceMap.put(":ambulance:", 2130837524);
        mFaceMap.put(":baby_chick:", 2130837556);
        mFaceMap.put(":beer:", 2130837575);
        mFaceMap.put(":beers:", 2130837576);
        mFaceMap.put(":bus:", 2130837625);
        mFaceMap.put(":christmas_tree:", 2130837658);
        mFaceMap.put(":clap:", 2130837659);
        mFaceMap.put(":congratulations:", 2130837693);
        mFaceMap.put(":crown:", 2130837706);
        mFaceMap.put(":dolphin:", 2130837724);
        mFaceMap.put(":gift_heart:", 2130837749);
        mFaceMap.put(":guitar:", 2130837754);
        mFaceMap.put(":icecream:", 2130837782);
        mFaceMap.put(":lollipop:", 2130837903);
        mFaceMap.put(":mahjong:", 2130837904);
        mFaceMap.put(":moneybag:", 2130837935);
        mFaceMap.put(":muscle:", 2130837944);
        mFaceMap.put(":ok_hand:", 2130837963);
        mFaceMap.put(":pig:", 2130837986);
        mFaceMap.put(":point_up:", 2130837996);
        mFaceMap.put(":police_car:", 2130837997);
        mFaceMap.put(":pray:", 2130838016);
        mFaceMap.put(":punch:", 2130838034);
        mFaceMap.put(":racehorse:", 2130838048);
        mFaceMap.put(":ramen:", 2130838053);
        mFaceMap.put(":ring:", 2130838096);
        mFaceMap.put(":rose:", 2130838097);
        mFaceMap.put(":snake:", 2130838173);
        mFaceMap.put(":strawberry:", 2130838178);
        mFaceMap.put(":sunny:", 2130838183);
        mFaceMap.put(":thumbsdown:", 2130838214);
        mFaceMap.put(":thumbsup:", 2130838215);
        mFaceMap.put(":trophy:", 2130838227);
        mFaceMap.put(":umbrella:", 2130838230);
        mFaceMap.put(":v:", 2130838313);
        mFaceMap.put(":violin:", 2130838320);
        mFaceMap.put(":watermelon:", 2130838324);
    }
}
