/*
 * Application subclass that acts as a process-wide store. onCreate runs its setup in this order:
 * it saves the instance for getInstance, fills the emoji table, configures the Umeng push agent
 * with a PushClickHandler, registers the WeChat client, and initializes the Baidu map SDK. After
 * that, screens share state through it: JSON objects for user, company, resume, setting and extra
 * data, the current latitude and longitude, a mode value, and a keyed bitmap cache. The cache's
 * removal and clear methods recycle the bitmaps they drop.
 */
package pjob.net;

import android.app.Application;
import android.graphics.Bitmap;

import com.baidu.mapapi.SDKInitializer;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class PrintApplication extends Application {

	// 单例实现
	private static PrintApplication instance;

	/**
	 * Returns the object stored by onCreate, or null if called before the framework has created
	 * the application.
	 */
	public static PrintApplication getInstance() {
		return instance;
	}

	// 表情
	private Map emojiMap = new LinkedHashMap();
	// 图片缓存
	private Map bitmapCache = new HashMap();

	/**
	 * Each of these JSON objects is null until its setter runs; setters replace the reference and
	 * getters return it as-is.
	 */
	private JSONObject userInfo;
	private JSONObject companyInfo;
	private JSONObject resumeInfo;
	private JSONObject settingInfo;

	// 当前位置
	private double latitude = 22.532588958740234;
	/**
	 * Default coordinates used until setLatitude or setLongitude is called, so a read before any
	 * location update still gets a non-zero position.
	 */
	private double longitude = 114.04673767089844;

	// 模式
	private int mode;

	// 缓存bitmap
	public void putBitmap(String key, Bitmap bitmap) {
		// Recreates the map if it is null, so the put below has a target.
		if (bitmapCache == null)
			bitmapCache = new HashMap();

		// Null or already recycled bitmaps are skipped. An existing entry under the same key is
		// replaced without being recycled.
		if (bitmap != null && !bitmap.isRecycled())
			bitmapCache.put(key, bitmap);
	}

	// 获取缓存bitmap
	public Bitmap getBitmap(String key) {
		// Returns null both when the map is absent and when the key is not cached.
		if (bitmapCache != null)
			return (Bitmap) bitmapCache.get(key);

		return null;
	}

	// 删除缓存bitmap
	public void removeBitmap(String key) {
		// Null or empty keys are ignored.
		if (key == null || "".equals(key))
			return;

		// The bitmap is recycled before removal, so any view still drawing it must stop using it;
		// a missing key makes remove a no-op.
		Bitmap bitmap = (Bitmap) bitmapCache.get(key);
		if (bitmap != null && !bitmap.isRecycled())
			bitmap.recycle();

		bitmapCache.remove(key);
	}

	public void setUserInfo(JSONObject userInfo) {
		this.userInfo = userInfo;
	}

	public void setCompanyInfo(JSONObject companyInfo) {
		this.companyInfo = companyInfo;
	}

	public void setResumeInfo(JSONObject resumeResult) {
		this.resumeInfo = resumeResult;
	}

	public JSONObject getUserInfo() {
		return this.userInfo;
	}

	public JSONObject getCompanyInfo() {
		return this.companyInfo;
	}

	public JSONObject getResumeInfo() {
		return this.resumeInfo;
	}

	public JSONObject getSettingInfo() {
		return settingInfo;
	}

	public void setSettingInfo(JSONObject settingInfo) {
		this.settingInfo = settingInfo;
	}
	
	
	/**
	 * Stores into extraInfo, which is declared at the end of the class; despite the parameter's
	 * name, settingInfo is not touched.
	 */
	public void setExtraInfo(JSONObject settingInfo) {
		this.extraInfo = settingInfo;
	}
	
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Recycles each cached bitmap that is not already recycled, then empties the map. The loop
	 * only reads, and clear runs after it, so the iterator is never invalidated.
	 */
	public void clearBitmapCache() {
		Iterator it = bitmapCache.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			Bitmap bitmap = (Bitmap) bitmapCache.get(key);
			if (bitmap != null && !bitmap.isRecycled())
				bitmap.recycle();
		}
		bitmapCache.clear();
	}

	public Map getEmojiMap() {
		// Returns null instead of an empty map, so callers must null-check if initEmojiMap has not
		// run.
		if (!emojiMap.isEmpty())
			return emojiMap;
		else
			return null;
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	public JSONObject getExtraInfo() {
		return extraInfo;
	}
	
	// 添加emoji表情
	private void initEmojiMap() {
		// Maps shortcode keys such as :smile: to integer values; the LinkedHashMap keeps this
		// insertion order for anyone iterating it.
		emojiMap.put(":angry:", 2130837525);
		emojiMap.put(":anguished:", 2130837526);
		emojiMap.put(":astonished:", 2130837555);
		emojiMap.put(":blush:", 2130837582);
		emojiMap.put(":cold_sweat:", 2130837667);
		emojiMap.put(":confounded:", 2130837691);
		emojiMap.put(":confused:", 2130837692);
		emojiMap.put(":disappointed:", 2130837721);
		emojiMap.put(":disappointed_relieved:", 2130837722);
		emojiMap.put(":fearful:", 2130837737);
		emojiMap.put(":flushed:", 2130837745);
		emojiMap.put(":grin:", 2130837752);
		emojiMap.put(":grinning:", 2130837753);
		emojiMap.put(":heart_eyes:", 2130837756);
		emojiMap.put(":hushed:", 2130837777);
		emojiMap.put(":imp:", 2130837843);
		emojiMap.put(":innocent:", 2130837854);
		emojiMap.put(":joy:", 2130837862);
		emojiMap.put(":kissing_heart:", 2130837863);
		emojiMap.put(":kissing_smiling_eyes:", 2130837864);
		emojiMap.put(":laughing:", 2130837865);
		emojiMap.put(":mask:", 2130837916);
		emojiMap.put(":pensive:", 2130837978);
		emojiMap.put(":persevere:", 2130837979);
		emojiMap.put(":rage:", 2130838052);
		emojiMap.put(":scream:", 2130838103);
		emojiMap.put(":sleeping:", 2130838164);
		emojiMap.put(":sleepy:", 2130838165);
		emojiMap.put(":smile:", 2130838169);
		emojiMap.put(":smiley:", 2130838170);
		emojiMap.put(":smiling_imp:", 2130838171);
		emojiMap.put(":smirk:", 2130838172);
		emojiMap.put(":sob:", 2130838174);
		emojiMap.put(":stuck_out_tongue:", 2130838179);
		emojiMap.put(":stuck_out_tongue_closed_eyes:", 2130838180);
		emojiMap.put(":stuck_out_tongue_winking_eye:", 2130838181);
		emojiMap.put(":sunglasses:", 2130838182);
		emojiMap.put(":sweat:", 2130838184);
		emojiMap.put(":sweat_smile:", 2130838185);
		emojiMap.put(":triumph:", 2130838226);
		emojiMap.put(":unamused:", 2130838303);
		emojiMap.put(":weary:", 2130838325);
		emojiMap.put(":wink:", 2130838334);
		emojiMap.put(":worried:", 2130838335);
		emojiMap.put(":yum:", 2130838343);
		emojiMap.put(":100:", 2130837736);
		emojiMap.put(":airplane:", 2130837519);
		emojiMap.put(":ambulance:", 2130837524);
		emojiMap.put(":baby_chick:", 2130837556);
		emojiMap.put(":beer:", 2130837575);
		emojiMap.put(":beers:", 2130837576);
		emojiMap.put(":bus:", 2130837625);
		emojiMap.put(":christmas_tree:", 2130837658);
		emojiMap.put(":clap:", 2130837659);
		emojiMap.put(":congratulations:", 2130837693);
		emojiMap.put(":crown:", 2130837706);
		emojiMap.put(":dolphin:", 2130837724);
		emojiMap.put(":gift_heart:", 2130837749);
		emojiMap.put(":guitar:", 2130837754);
		emojiMap.put(":icecream:", 2130837782);
		emojiMap.put(":lollipop:", 2130837903);
		emojiMap.put(":mahjong:", 2130837904);
		emojiMap.put(":moneybag:", 2130837935);
		emojiMap.put(":muscle:", 2130837944);
		emojiMap.put(":ok_hand:", 2130837963);
		emojiMap.put(":pig:", 2130837986);
		emojiMap.put(":point_up:", 2130837996);
		emojiMap.put(":police_car:", 2130837997);
		emojiMap.put(":pray:", 2130838016);
		emojiMap.put(":punch:", 2130838034);
		emojiMap.put(":racehorse:", 2130838048);
		emojiMap.put(":ramen:", 2130838053);
		emojiMap.put(":ring:", 2130838096);
		emojiMap.put(":rose:", 2130838097);
		emojiMap.put(":snake:", 2130838173);
		emojiMap.put(":strawberry:", 2130838178);
		emojiMap.put(":sunny:", 2130838183);
		emojiMap.put(":thumbsdown:", 2130838214);
		emojiMap.put(":thumbsup:", 2130838215);
		emojiMap.put(":trophy:", 2130838227);
		emojiMap.put(":umbrella:", 2130838230);
		emojiMap.put(":v:", 2130838313);
		emojiMap.put(":violin:", 2130838320);
		emojiMap.put(":watermelon:", 2130838324);
	}

	// IWXAPI 是第三方app和微信通信的openapi接口
	public static  IWXAPI wxApi;

	// 注册到微信
	private void registerWeChat() {
		// Creates the static client and registers the same id string with it; wxApi stays null
		// until onCreate reaches this call.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so anything later in onCreate that calls getInstance sees this object.
		instance = this;
		// Fills the emoji map once per process; getEmojiMap returns null until this has run.
		initEmojiMap();
		
		// The click handler receives this application so it can start activities when a
		// notification is tapped.
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.setDebugMode(true);
		PushClickHandler notificationClickHandler = new PushClickHandler(this);
		mPushAgent.setNotificationClickHandler(notificationClickHandler);
		
		
		// 微信
		registerWeChat();
		// Initializes the Baidu map SDK with the application context, as the last startup step.
		SDKInitializer.initialize(this);	
	}
	
	private PushAgent mPushAgent;
	private JSONObject extraInfo;
}
