/*
 * Stores settings and login data in one private SharedPreferences file named share_data. Access
 * goes through a lazily created singleton whose constructor opens the file and keeps one shared
 * editor. put and get pick the typed SharedPreferences call from the exact runtime class of the
 * value or default. remove and clear commit at once, and the string constants are the keys callers
 * pass in. The class also holds social-login app id constants and share-source codes.
 */
package pjob.net.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SpUtil {
	private static SpUtil spUtills = null;
	/**
	 * One editor is shared by put, remove and clear; each of them commits straight away, so no
	 * call leaves edits pending for the next.
	 */
	private static SharedPreferences.Editor editor;
	/**
	 * Both statics are set by the constructor and stay null until getInstance first runs.
	 */
	private static SharedPreferences msp;

	public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
	public static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";
	public static final String SINA_APP_SECRET = "YOUR_SINA_APP_SECRET";

	public static final String OUT_TRADE_NO = "out_trade_no";
	public static final String QQ_OPEN_ID = "qq_open_id";
	public static final String QQ_ACCESS_TOKEN = "qq_access_token";
	public static String WX_OPENID = "wx_openid";
	public static final String WX_ACCESS_TOKEN = "wx_access_token";
	public static final String SINA_ACCESS_TOKEN = "sina_access_token";
	public static String WEIBOID = "WeiboId";
	public static final String DEVICE_TOKEN = "device_token";
	/** 设置资源简历的状态:0:不公开 1:公开 2:搜索时屏蔽 */
	public static final String RESUMESTATUS = "resumeStatus";

	/** 人的关系类型：游客、自己、他人 */
	public static final String RELATIONFLAG = "relationFlag";
	public static String DB_UPDATE_FLAG = "db_update_flag";// 更新数据库
	
	

	public static final String MSG_INFO_SETTING = "0";//帖子的是否提示设置，默认提示

	public static final String BBS_MSG_INFO_SETTING = "0";//帖子的是否提示设置，默认提示

	public static final String COMPANY_MSG_INFO_SETTING = "0";

	/*企业 个人身份*/	
	public static final String COMPANYUSERID = "companyuserid";  //个人的ID
	public static final String MYUSERID = "myuserid";  //企业 人才推荐人的ID
	public static final String LOGINUSERID = "loginuserid";  //登陆userid  个人或者是企业的
	public static String FORUMUSERID = "forumuserid";  //论坛的userid

	public static final String COMPANYEMAIL = "companyemail"; //企业登录邮箱
	public static final String COMPANYACCOUNT = "companyaccount"; //企业登录帐号
	public static final String NEW_DATA = "new_data";//第一次使用 还是登录 在发起请求的同时要带上这个参数
	public static final String COMPANYNAME = "companyname"; //企业名称
	public static final String PARTCOMNAME = "partComName";//企业简写
	public static final String COMPANYTYPE = "companytype"; //企业行业
	public static final String COMPANYIMAGEURL = "companyimageurl"; //企业头像
	//登录相关
	public static final String LOGINWAY = "loginway";  //登陆方式 邮箱 新浪 qq 微信
	public static final String COMPANYPWD = "companypwd"; //企业登录密码
	public static final String IMAGEURL = "imageurl";  //头像
	public static final String PERNAME = "pername";	//网站用户昵称
	public static final String LOGINNAME = "loginname";	//客户端用户名
	public static final String CONTENT = "content";	//个人简介
	public static final String EMAIL = "email";	//Email地址
	public static final String SEX = "sex";			//性别
	public static final String LOCATION = "location";	//所在地
	//简历刷新相关
	public static final String RESID = "resid";			//简历id
	//头像上传相关
	public static final String IMAGES = "images";			//上传图片路径

	//分享来源:0:新浪微薄 2:微信 3:QQ
	public final static int FROM_TYPE_WEIBO = 0;
	public final static int FROM_TYPE_WEIXIN = 2;
	public final static int FROM_TYPE_QQ = 3;
	
	/**
	 * Name of the preferences file; data stored under any other name is not reachable through this
	 * class.
	 */
	public final static String FILE_NAME = "share_data";


	/**
	 * @Description: 构造函数初始化
	 */
	private SpUtil() {
		// UIUtils.getContext() must return a usable context before the first getInstance call.
		msp = UIUtils.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		editor = msp.edit();
	}

	/**
	 * @Description: 获取Sharepreferences实例
	 */
	public static SpUtil getInstance() {
		// Double-checked creation: the outer check skips the lock once the instance exists, and
		// the inner check stops two threads from each building one.
		if (spUtills == null) {
			synchronized (SpUtil.class) {
				if (spUtills == null)
					spUtills = new SpUtil();
			}
		}
		return spUtills;
	}

	/**
	 * @Description: 保存数据
	 */
	public String put(String key, Object object) {
		// Dispatch compares exact classes, so a subclass such as LinkedHashSet is not stored as a
		// set and falls through to toString. object must not be null. Example: put(RESID, 42)
		// takes the Integer branch and stores an int.
		if (object.getClass() == String.class) {
			editor.putString(key, (String) object);
		} else if (object.getClass() == Integer.class) {
			editor.putInt(key, (Integer) object);
		} else if (object.getClass() == Boolean.class) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object.getClass() == Float.class) {
			editor.putFloat(key, (Float) object);
		} else if (object.getClass() == Long.class) {
			editor.putLong(key, (Long) object);
		} else if (object.getClass() == HashSet.class) {
			editor.putStringSet(key, (Set<String>) object);
		} else {
			editor.putString(key, object.toString());
		}
		// commit writes synchronously on the calling thread; its result is ignored and the key is
		// returned unchanged.
		editor.commit();
		return key;
	}

	/**
	 * @Description: key找value
	 */
	public Object get(String key, Object defaultObject) {
		// The default's class chooses the getter, so it must be non-null; e.g. get(RESID, 0) reads
		// an int and returns 0 when the key is absent. A stored value of another type makes
		// SharedPreferences throw ClassCastException, and any unlisted default type returns null
		// without reading.
		if (defaultObject.getClass() == String.class) {
			return msp.getString(key, (String) defaultObject);
		} else if (defaultObject.getClass() == Integer.class) {
			return msp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject.getClass() == Boolean.class) {
			return msp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject.getClass() == Float.class) {
			return msp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject.getClass() == Long.class) {
			return msp.getLong(key, (Long) defaultObject);
		} else if (defaultObject.getClass() == HashSet.class) {
			return msp.getStringSet(key, (Set<String>)defaultObject);
		} else {
			return null;
		}
	}

	/**
	 * @Description: 删除指定key值
	 */
	public void remove(String key) {
		editor.remove(key);
		editor.commit();
	}
	
	/**
	 * @Description: 清空数据
	 */
	public void clear() {
		// Removes every key in share_data, login data included, not only the keys named here.
		editor.clear();
		editor.commit();
	}

	/**
	 * @Description:判断sharepreferences中是否含有指定key值
	 */
	public boolean contains(String key) {
		return msp.contains(key);
	}

	/**
	 * @Description:返回所有key值的map集合<key,value>
	 */
	public Map<String, ?> getAll() {
		// Values come back with the types they were stored as.
		return msp.getAll();
	}
	
}
