/*
 * Sets up process-wide services once when the application starts, then serves as a shared holder
 * that screens reach through the static getInstance(). onCreate first stores the instance and
 * fills the emoji table, then registers the WeChat API and initialises the Baidu map SDK. It then
 * runs the image loader, the greenDAO database and the Umeng push setup inside one try block. If
 * one of those steps throws, the later ones in that block are skipped and only the stack trace is
 * printed. The class also keeps login checks, default avatar ids, a bitmap cache, cached JSON
 * objects, a location and a mode for other screens.
 */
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

public class PrintApplication extends MultiDexApplication {
    /**
     * Static and public so any class can run queries. It stays null until setupDatabase finishes,
     * and it stays null for good if initImageLoader or setupDatabase throws during onCreate.
     */
    public static DaoSession daoSession;
    /**
     * Assigned at the start of onCreate, so getInstance returns null for any caller that runs
     * before the Application has been created.
     */
    private static PrintApplication appInstance;
    private PushAgent mPushAgent;
    private SQLiteDatabase db;
    private DaoMaster daoMaster;
    /**
     * A LinkedHashMap, so iterating it returns the emoji codes in the order initEmojiMap inserts
     * them, not in hash order.
     */
    private Map<String, Integer> mFaceMap = new LinkedHashMap<String, Integer>();

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // Stored before the later setup calls run, so anything they trigger can already reach
        // getInstance().
        appInstance = this;
        initEmojiMap();
        // 微信
        registerWeChat();
        //百度地图初始化
        SDKInitializer.initialize(this);

        // The three calls share one try block and run in order. For example, if initImageLoader
        // throws, neither the database nor push is set up, and daoSession stays null.
        try {
            initImageLoader(this);
            setupDatabase();
            initPushData();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void initPushData() {
        // Enabling the agent and reporting the app start come before reading the registration id,
        // and the click handler is installed last.
        mPushAgent = PushAgent.getInstance(this);
        //开启推送
        mPushAgent.enable();
        mPushAgent.onAppStart();
        String id = mPushAgent.getRegistrationId();
        // The stored value is turned into a string by concatenation, and the device token is saved
        // only when that string is empty. A token that is already stored is never overwritten
        // here.
        if (TextUtils.isEmpty("" + SpUtil.getInstance().get("device_token", ""))) {
            SpUtil.getInstance().put("device_token", id);
        }
        // Only openActivity and dealWithCustomAction add behaviour. launchApp and openUrl just
        // defer to the Umeng defaults.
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
                        Intent intent = new Intent(context, BBSDynamicStateDetailActivity.class);
                        // The message extra key "postsId" is copied into the intent extra "postid"
                        // that the detail screen receives.
                        intent.putExtra("postid", uMessage.extra.get("postsId"));

                        // The start comes from the Application context, not from an Activity, so
                        // the intent needs FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if ("pjob.net.common.view.HomeActivity".equals(uMessage.activity)) {
                        Logger.e("", "=====uMessage=====" + uMessage.toString());
                        //处理个人的信息提醒
                        Intent intent = new Intent(context, HomeActivity.class);
                        // The personal home screen gets "system" set to "true", while the company
                        // branch below passes the value "system". A receiver that compares values
                        // must handle both strings.
                        intent.putExtra("system", "true");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if ("pjob.net.company.CompanyHomeActivity".equals(uMessage.activity)) {
                        Logger.e("", "=====uMessage=====" + uMessage.toString());

                        // A company notification opens the company home only when a company user
                        // id is stored. Otherwise it opens the company login screen instead.
                        if (isCompanyLogined()) {
                            Intent intent = new Intent(context, CompanyHomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("system", "system");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, CompanyLoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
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
                // A custom-action message is not routed anywhere. Its custom text is shown as a
                // long toast.
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

    }

    /**
     * Static, so it can be called with any Context. It has to run before screens use
     * ImageLoader.getInstance() to display images.
     */
    public static void initImageLoader(Context context) {

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Thread.NORM_PRIORITY is 5, so loader threads run at priority 3, below normal work.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        // Keeps only one decoded size per image URI in the memory cache, instead of one bitmap per
        // requested size.
        config.denyCacheImageMultipleSizesInMemory();
        // Disk cache files are named by the MD5 of the image URI, so any URI maps to a fixed,
        // filesystem-safe name.
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 × 1024 × 1024 = 52,428,800 bytes of disk cache before old files are evicted.
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        // LIFO means the most recently requested images load first, for example the rows that have
        // just scrolled into view.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);

        // Remove for release app
        config.writeDebugLogs();
        // Initialize ImageLoader with configuration
        ImageLoader.getInstance().init(config.build());
    }

    public static PrintApplication getInstance() {
        return appInstance;
    }

    public static int getMainThreadId() {
        return Process.myPid();
    }

    public Map<String, Integer> getFaceMap() {
        // After onCreate has run initEmojiMap the map is never empty, so this returns null only if
        // it is read before then.
        return (!mFaceMap.isEmpty()) ? mFaceMap : null;

    }

    public int getDefaultDrawableId() {
        return R.drawable.icon_user_default;
    }

    /**
     * The sex code picks the default avatar. "2" gives the women's icon, while "1", null or any
     * other value give the standard icon. For example, "2" returns icon_user_default_women and "0"
     * returns icon_user_default.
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

    /**
     * Logged in as a person means a non-empty "myuserid" is stored. A missing key falls back to ""
     * and gives false.
     */
    public boolean isLogined() {

        String myuserid = (String) SpUtil.getInstance()
                .get("myuserid", "");
        if (TextUtils.isEmpty(myuserid)) {
            return false;
        }
        return true;
    }

    /**
     * Same test as isLogined, but on the "companyuserid" key. The push handler uses it to choose
     * between company home and company login.
     */
    public boolean isCompanyLogined() {
        String companyUserId = (String) SpUtil.getInstance()
                .get("companyuserid", "");
        if (TextUtils.isEmpty(companyUserId)) {
            return false;
        }
        return true;
    }

    /**
     * The database file is "notes-db" in the app's private database directory, and the helper is
     * created with no cursor factory.
     */
    private void setupDatabase() {
        // 通过 DaoMaster.OpenHelper 创建到 SQLite 的数据库对象；升级时只建出缺少的表，已存的数据不删。
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(this, "notes-db", null) {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                DaoMaster.createAllTables(db, true);
            }
        };
        // Opens or creates the file. On a schema version bump this runs the onUpgrade above before
        // returning.
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        // The session is built from the writable database, so DAOs taken from daoSession can both
        // read and write.
        daoSession = daoMaster.newSession();
    }

    /**
     * An inner class, so it uses the enclosing Application to start the splash screen. The process
     * is killed right after, so no later code in the crashed process runs.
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

            Process.killProcess(Process.myPid());
            System.exit(1);

        }
    }

    public boolean isPersonal() {
        // The "loginway" key defaults to "personal", so a fresh install with nothing stored counts
        // as a personal login.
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
        // Null and already-recycled bitmaps are ignored. An existing entry under the same key is
        // replaced by a plain map put.
        if (bitmap != null && !bitmap.isRecycled())
            bitmapCache.put(key, bitmap);
    }

    // 获取缓存bitmap
    public Bitmap getBitmap(String key) {
        // Returns null for an unknown key. Entries are not checked here, so a caller may get back
        // a bitmap that was recycled elsewhere.
        return bitmapCache.get(key);
    }

    // 删除缓存bitmap
    public void removeBitmap(String key) {
        // A null or empty key is ignored. Otherwise the bitmap is recycled before it is removed,
        // so any view still showing it must no longer draw it.
        if (key == null || "".equals(key))
            return;
        Bitmap bitmap = bitmapCache.get(key);
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();
        bitmapCache.remove(key);
    }

    public void clearBitmapCache() {
        // Recycles every live cached bitmap and then empties the map. Callers must drop their own
        // references to these bitmaps first.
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
        // The third argument asks the WeChat SDK to check the app signature. The same app id
        // string is then passed to registerApp.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    // 添加emoji表情
    private void initEmojiMap() {
        // Each ":code:" key maps to a drawable resource id. Insertion order is kept, and lookups
        // need the colons, for example ":smile:" gives R.drawable.smile.
        mFaceMap.put(":angry:", R.drawable.angry);
        mFaceMap.put(":anguished:", R.drawable.anguished);
        mFaceMap.put(":astonished:", R.drawable.astonished);
        mFaceMap.put(":blush:", R.drawable.blush);
        mFaceMap.put(":cold_sweat:", R.drawable.cold_sweat);
        mFaceMap.put(":confounded:", R.drawable.confounded);
        mFaceMap.put(":confused:", R.drawable.confused);
        mFaceMap.put(":disappointed:", R.drawable.disappointed);
        mFaceMap.put(":disappointed_relieved:", R.drawable.disappointed_relieved);
        mFaceMap.put(":fearful:", R.drawable.fearful);
        mFaceMap.put(":flushed:", R.drawable.flushed);
        mFaceMap.put(":grin:", R.drawable.grin);
        mFaceMap.put(":grinning:", R.drawable.grinning);
        mFaceMap.put(":heart_eyes:", R.drawable.heart_eyes);
        mFaceMap.put(":hushed:", R.drawable.hushed);
        mFaceMap.put(":imp:", R.drawable.imp);
        mFaceMap.put(":innocent:", R.drawable.innocent);
        mFaceMap.put(":joy:", R.drawable.joy);
        mFaceMap.put(":kissing_heart:", R.drawable.kissing_heart);
        mFaceMap.put(":kissing_smiling_eyes:", R.drawable.kissing_smiling_eyes);
        mFaceMap.put(":laughing:", R.drawable.laughing);
        mFaceMap.put(":mask:", R.drawable.mask);
        mFaceMap.put(":pensive:", R.drawable.pensive);
        mFaceMap.put(":persevere:", R.drawable.persevere);
        mFaceMap.put(":rage:", R.drawable.rage);
        mFaceMap.put(":scream:", R.drawable.scream);
        mFaceMap.put(":sleeping:", R.drawable.sleeping);
        mFaceMap.put(":sleepy:", R.drawable.sleepy);
        mFaceMap.put(":smile:", R.drawable.smile);
        mFaceMap.put(":smiley:", R.drawable.smiley);
        mFaceMap.put(":smiling_imp:", R.drawable.smiling_imp);
        mFaceMap.put(":smirk:", R.drawable.smirk);
        mFaceMap.put(":sob:", R.drawable.sob);
        mFaceMap.put(":stuck_out_tongue:", R.drawable.stuck_out_tongue);
        mFaceMap.put(":stuck_out_tongue_closed_eyes:", R.drawable.stuck_out_tongue_closed_eyes);
        mFaceMap.put(":stuck_out_tongue_winking_eye:", R.drawable.stuck_out_tongue_winking_eye);
        mFaceMap.put(":sunglasses:", R.drawable.sunglasses);
        mFaceMap.put(":sweat:", R.drawable.sweat);
        mFaceMap.put(":sweat_smile:", R.drawable.sweat_smile);
        mFaceMap.put(":triumph:", R.drawable.triumph);
        mFaceMap.put(":unamused:", R.drawable.unamused);
        mFaceMap.put(":weary:", R.drawable.weary);
        mFaceMap.put(":wink:", R.drawable.wink);
        mFaceMap.put(":worried:", R.drawable.worried);
        mFaceMap.put(":yum:", R.drawable.yum);
        // The only key whose drawable name differs from the code: ":100:" maps to R.drawable.f100.
        mFaceMap.put(":100:", R.drawable.f100);
        mFaceMap.put(":airplane:", R.drawable.airplane);
        mFaceMap.put(":ambulance:", R.drawable.ambulance);
        mFaceMap.put(":baby_chick:", R.drawable.baby_chick);
        mFaceMap.put(":beer:", R.drawable.beer);
        mFaceMap.put(":beers:", R.drawable.beers);
        mFaceMap.put(":bus:", R.drawable.bus);
        mFaceMap.put(":christmas_tree:", R.drawable.christmas_tree);
        mFaceMap.put(":clap:", R.drawable.clap);
        mFaceMap.put(":congratulations:", R.drawable.congratulations);
        mFaceMap.put(":crown:", R.drawable.crown);
        mFaceMap.put(":dolphin:", R.drawable.dolphin);
        mFaceMap.put(":gift_heart:", R.drawable.gift_heart);
        mFaceMap.put(":guitar:", R.drawable.guitar);
        mFaceMap.put(":icecream:", R.drawable.icecream);
        mFaceMap.put(":lollipop:", R.drawable.lollipop);
        mFaceMap.put(":mahjong:", R.drawable.mahjong);
        mFaceMap.put(":moneybag:", R.drawable.moneybag);
        mFaceMap.put(":muscle:", R.drawable.muscle);
        mFaceMap.put(":ok_hand:", R.drawable.ok_hand);
        mFaceMap.put(":pig:", R.drawable.pig);
        mFaceMap.put(":point_up:", R.drawable.point_up);
        mFaceMap.put(":police_car:", R.drawable.police_car);
        mFaceMap.put(":pray:", R.drawable.pray);
        mFaceMap.put(":punch:", R.drawable.punch);
        mFaceMap.put(":racehorse:", R.drawable.racehorse);
        mFaceMap.put(":ramen:", R.drawable.ramen);
        mFaceMap.put(":ring:", R.drawable.ring);
        mFaceMap.put(":rose:", R.drawable.rose);
        mFaceMap.put(":snake:", R.drawable.snake);
        mFaceMap.put(":strawberry:", R.drawable.strawberry);
        mFaceMap.put(":sunny:", R.drawable.sunny);
        mFaceMap.put(":thumbsdown:", R.drawable.thumbsdown);
        mFaceMap.put(":thumbsup:", R.drawable.thumbsup);
        mFaceMap.put(":trophy:", R.drawable.trophy);
        mFaceMap.put(":umbrella:", R.drawable.umbrella);
        mFaceMap.put(":v:", R.drawable.v);
        mFaceMap.put(":violin:", R.drawable.violin);
        mFaceMap.put(":watermelon:", R.drawable.watermelon);
    }
}
