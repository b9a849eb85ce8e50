/*
 * Reads and writes user, login, search and account settings in one private preferences file named
 * "search". Writes go through two constructors that map an integer index to a fixed key, or
 * through saveSearchValue for a free key. Static getters read keys back with fixed defaults. Every
 * read, and the one-argument writes, open the file through the application instance from
 * PrintApplication, so a Context argument on a getter is never used.
 */
package pjob.net.search;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

import pjob.net.base.PrintApplication;
import pjob.net.util.NetLogger;

public class SearchPrefs {
		
	/**
	 * Each instance exists only for its side effect: it stores value under the key chosen by index
	 * and keeps no state of its own.
	 */
	public SearchPrefs(int index, String value){
		SharedPreferences settings = getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE);
		
		// Indices 0 to 39, 42 to 44, 46 to 53 and -1 to -3 map to keys. Any other index, such as
		// 40, 45 or 54, matches no case, so nothing is written and no error is raised.
		switch(index){
			case 0: 
				// Each case opens its own editor and uses commit, which writes synchronously, so
				// the value is stored by the time the constructor returns.
				settings.edit().putString("cityId", value).commit();
				break;
			case 1: 
				settings.edit().putString("website", value).commit();
				break;
			case 2: 
				settings.edit().putString("jobId", value).commit();
				break;
			case 3: 
				settings.edit().putString("checktime", value).commit();
				break;	
			case 4: 
				settings.edit().putString("education", value).commit();
				break;
			case 5: 
				settings.edit().putString("area", value).commit();
				break;
			case 6:
				// Boolean.valueOf gives true only for "true" in any letter case; "1", "yes" or
				// null all store false.
				settings.edit().putBoolean("remember_password", Boolean.valueOf(value)).commit();
				break;
			case 7: 
				settings.edit().putString("count", value).commit();
				break;
			case 8: 
				settings.edit().putString("password", value).commit();
				break;
			case 9: 
				settings.edit().putString("webstitekey", value).commit();
				break;
			case 10: 
				settings.edit().putString("webstite", value).commit();
				break;
			case 11: 
				settings.edit().putString("userID", value).commit();
				break;
			case 12: 
				settings.edit().putString("perName", value).commit();
				break;
			case 13: 
				settings.edit().putString("login_status_40", value).commit();
				break;
			case 14: 
				settings.edit().putString("resId", value).commit();
				break;
			case 15: 
				settings.edit().putBoolean("clear_db_34", Boolean.valueOf(value)).commit();
				break;
			case 16: 
				// parseInt throws NumberFormatException for text such as "" or "3a". The exception
				// leaves the constructor before commit, so the old value stays.
				settings.edit().putInt("exists_letter", Integer.parseInt(value)).commit();
				break;
			case 17: 
				settings.edit().putInt("beseen_count", Integer.parseInt(value)).commit();
				break;
			case 18: 
				settings.edit().putBoolean("receive_push_info", Boolean.valueOf(value)).commit();
				break;
			case 19: 
				settings.edit().putBoolean("auto_login", Boolean.valueOf(value)).commit();
				break;
			case 20: 
				// Integer.valueOf behaves like parseInt here: "5" stores the int 5, and null or
				// non-numeric text throws before anything is written.
				settings.edit().putInt("apply_count", Integer.valueOf(value)).commit();
				break;
			case 21: 
				settings.edit().putInt("favouriate_count", Integer.valueOf(value)).commit();
				break;
			case 22: 
				settings.edit().putString("loginEntry", value).commit();
				break;
			case 23: 
				settings.edit().putString("website_tag", value).commit();
				break;
			case 24: 
				settings.edit().putString("jobId_tag", value).commit();
				break;
			case 25://搜索行业
				settings.edit().putString("searchHangye", value).commit();
				break;
			case 26://搜索职位
				settings.edit().putString("searchZhiwei", value).commit();
				break;
			case 27://手机号码
				settings.edit().putString("mobilephone", value).commit();
				break;
			case 28://联系电话
				settings.edit().putString("relationPhone", value).commit();
				break;
			case 29://IM号码
				settings.edit().putString("imNum", value).commit();
				break;
			//期望职位
			case 30: 
				// Stored as an int, so this key must be read with getInt, not getString.
				settings.edit().putInt("expect_jobId", Integer.valueOf(value)).commit();
				break;
			case 31: 
				settings.edit().putBoolean("installedVer_21", Boolean.valueOf(value)).commit();
				break;
			case 32: 
				settings.edit().putString("photourl", value).commit();
				break;	
			case 33: 
				// Stored as an int; getWeiboOrQqFlag reads it back, with 2 as the default before
				// the first write.
				settings.edit().putInt("isWeiboOrqq", Integer.valueOf(value)).commit();
				break;	
			case 34: 
				settings.edit().putString("photoFlag", value).commit();
				break;	
			case 35: 
				settings.edit().putString("updateDate", value).commit();
				break;	
			case 36: 
				settings.edit().putString("WeiboId", value).commit();
				break;	
			case 37: 
				settings.edit().putString("first_login", value).commit();
				break;	
			case 38: 
				// Kept as a string, and getDownloadImageFlag parses it back to an int.
				settings.edit().putString("isDownloadeImageFlag", value).commit();
				break;	
			case 39: 
				settings.edit().putString("userName", value).commit();
				break;	
			case 42: 
				settings.edit().putString("needUpdate", value).commit();
				break;
			case 43: 
				settings.edit().putString("savedPictureUri", value).commit();
				break;
			case 44:
				settings.edit().putString("forumUserId", value).commit();
				break;
			case 46:
				settings.edit().putString("resumeImgUrl", value).commit();
				break;
			case 47:
				settings.edit().putString("blockDetailUpdate", value).commit();
				break;
			case 48:
				settings.edit().putString("device_token", value).commit();
				break;
			case 49:
				settings.edit().putString("code", value).commit();
				break;
			case 50:
				settings.edit().putString("wx_access_token", value).commit();
				break;
			case 51:
				settings.edit().putString("wx_openid", value).commit();
				break;
			case 52:
				settings.edit().putString("wx_expires_in", value).commit();
				break;
			case 53:
				settings.edit().putString("wx_refresh_token", value).commit();
				break;
			// The negative indices hold keyword, flag and city; getCity reads back the value
			// written by -3.
			case -1: 
				settings.edit().putString("keyword", value).commit();
				break;
			case -2: 
				settings.edit().putString("flag", value).commit();
				break;
			case -3: 
				settings.edit().putString("city", value).commit();
				break;
		}
	}
	
	/**
	 * Uses the same index-to-key mapping and value conversions as the constructor above, but opens
	 * the file through the given context. Because both open the file by the name "search", they
	 * reach the same preferences.
	 */
	public SearchPrefs(int index, String value, Context context){
		SharedPreferences settings = context.getSharedPreferences(SEARCH_PREF, MODE_PRIVATE);
		
		switch(index){
			case 0: 
				settings.edit().putString("cityId", value).commit();
				break;
			case 1: 
				settings.edit().putString("website", value).commit();
				break;
			case 2: 
				settings.edit().putString("jobId", value).commit();
				break;
			case 3: 
				settings.edit().putString("checktime", value).commit();
				break;	
			case 4: 
				settings.edit().putString("education", value).commit();
				break;
			case 5: 
				settings.edit().putString("area", value).commit();
				break;
			case 6:
				settings.edit().putBoolean("remember_password", Boolean.valueOf(value)).commit();
				break;
			case 7: 
				settings.edit().putString("count", value).commit();
				break;
			case 8: 
				settings.edit().putString("password", value).commit();
				break;
			case 9: 
				settings.edit().putString("webstitekey", value).commit();
				break;
			case 10: 
				settings.edit().putString("webstite", value).commit();
				break;
			case 11: 
				settings.edit().putString("userID", value).commit();
				break;
			case 12: 
				settings.edit().putString("perName", value).commit();
				break;
			case 13: 
				settings.edit().putString("login_status_40", value).commit();
				break;
			case 14: 
				settings.edit().putString("resId", value).commit();
				break;
			case 15: 
				settings.edit().putBoolean("clear_db_34", Boolean.valueOf(value)).commit();
				break;
			case 16: 
				settings.edit().putInt("exists_letter", Integer.parseInt(value)).commit();
				break;
			case 17: 
				settings.edit().putInt("beseen_count", Integer.parseInt(value)).commit();
				break;
			case 18: 
				settings.edit().putBoolean("receive_push_info", Boolean.valueOf(value)).commit();
				break;
			case 19: 
				settings.edit().putBoolean("auto_login", Boolean.valueOf(value)).commit();
				break;
			case 20: 
				settings.edit().putInt("apply_count", Integer.valueOf(value)).commit();
				break;
			case 21: 
				settings.edit().putInt("favouriate_count", Integer.valueOf(value)).commit();
				break;
			case 22: 
				settings.edit().putString("loginEntry", value).commit();
				break;
			case 23: 
				settings.edit().putString("website_tag", value).commit();
				break;
			case 24: 
				settings.edit().putString("jobId_tag", value).commit();
				break;
			case 25://搜索行业
				settings.edit().putString("searchHangye", value).commit();
				break;
			case 26://搜索职位
				settings.edit().putString("searchZhiwei", value).commit();
				break;
			case 27://手机号码
				settings.edit().putString("mobilephone", value).commit();
				break;
			case 28://联系电话
				settings.edit().putString("relationPhone", value).commit();
				break;
			case 29://IM号码
				settings.edit().putString("imNum", value).commit();
				break;
			//期望职位
			case 30: 
				settings.edit().putInt("expect_jobId", Integer.valueOf(value)).commit();
				break;
			case 31: 
				settings.edit().putBoolean("installedVer_21", Boolean.valueOf(value)).commit();
				break;
			case 32: 
				settings.edit().putString("photourl", value).commit();
				break;	
			case 33: 
				settings.edit().putInt("isWeiboOrqq", Integer.valueOf(value)).commit();
				break;	
			case 34: 
				settings.edit().putString("photoFlag", value).commit();
				break;	
			case 35: 
				settings.edit().putString("updateDate", value).commit();
				break;	
			case 36: 
				settings.edit().putString("WeiboId", value).commit();
				break;	
			case 37: 
				settings.edit().putString("first_login", value).commit();
				break;	
			case 38: 
				settings.edit().putString("isDownloadeImageFlag", value).commit();
				break;	
			case 39: 
				settings.edit().putString("userName", value).commit();
				break;	
			case 42: 
				settings.edit().putString("needUpdate", value).commit();
				break;
			case 43: 
				settings.edit().putString("savedPictureUri", value).commit();
				break;
			case 44:
				settings.edit().putString("forumUserId", value).commit();
				break;
			case 46:
				settings.edit().putString("resumeImgUrl", value).commit();
				break;
			case 47:
				settings.edit().putString("blockDetailUpdate", value).commit();
				break;
			case 48:
				settings.edit().putString("device_token", value).commit();
				break;
			case 49:
				settings.edit().putString("code", value).commit();
				break;
			case 50:
				settings.edit().putString("wx_access_token", value).commit();
				break;
			case 51:
				settings.edit().putString("wx_openid", value).commit();
				break;
			case 52:
				settings.edit().putString("wx_expires_in", value).commit();
				break;
			case 53:
				settings.edit().putString("wx_refresh_token", value).commit();
				break;
			case -1: 
				settings.edit().putString("keyword", value).commit();
				break;
			case -2: 
				settings.edit().putString("flag", value).commit();
				break;
			case -3: 
				settings.edit().putString("city", value).commit();
				break;
		}
	}
	
	/**
	 * The only file name used in this class, shared by every reader and writer below.
	 */
	private static final String SEARCH_PREF = "search";

	public static String getUserName() {
		// Reads the key written by index 39, and gives "" until that write happens.
		return getAppContext().getSharedPreferences(SEARCH_PREF,MODE_PRIVATE).getString("userName", "");
	}


	/**
	 * The context parameter is not used. Gives "-1" until index 13 has stored a status.
	 */
	public static String getLoginStatus(Context context) {
		return getAppContext().getSharedPreferences(SEARCH_PREF,MODE_PRIVATE).getString("login_status_40", "-1");
	}
	
	/**
	 * Writes any key directly. A null or empty key, or a null value, returns without writing. Only
	 * String and Boolean values are stored: an Integer, for example, matches neither branch and is
	 * dropped without a log.
	 */
	public  static void saveSearchValue(String key,Object value) {
		if(key==null||"".equals(key)||value==null){
			return;
		}
			try {
				SharedPreferences settings = getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE);
				if(value instanceof String){//string
					 settings.edit().putString(key, (String)value).commit();
				}else if(value instanceof Boolean){//Bool
					 settings.edit().putBoolean(key, (Boolean)value).commit();
				}
			} catch (Exception e) {
				NetLogger.logError(e.toString());
			}
	   }



	/**
	 * Writes first_guide_32, which no getter in this class reads back. An exception is printed and
	 * swallowed.
	 */
	public static void setFirstGuide(boolean isFirst) {
		try {
			SharedPreferences settings =getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE);
			settings.edit().putBoolean("first_guide_32", isFirst).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static String getPhotoUrl() {
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("photourl", "");
	}

	public static boolean isReceivePushInfo(Context context) {
		// Defaults to true, so push info counts as enabled until index 18 stores false.
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getBoolean("receive_push_info", true);
	}

	public static String getPosToBlockId() {
		// No constructor index writes posToBlockId, so it keeps the "5" default unless
		// saveSearchValue sets it.
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("posToBlockId", "5");
	}
	
	public static boolean isAutoLogin(Context context) {
		// Defaults to true until index 19 stores a value.
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getBoolean("auto_login", true);
	}

	public static String getWxOpenId() {
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("wx_openid", "");
	}
	
	public static String getUserId(Context context) {
		// Reads the value written by index 11.
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("userID", "");
	}

	public static String getWxAccessToken() {
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("wx_access_token", "");
	}

	public static String getCount(Context context) {
		// Reads the value written by index 7.
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("count", "");
	}
	
	public static String getCode() {
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("code", "");
		
	}
	
	public static String getPassword(Context context) {
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("password", "");
	}
	
	public static String getCity() {
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("city", "");
	}

	public static String getLoginEntry(Context context) {
		// Defaults to "0" until index 22 stores a value.
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("loginEntry", "0");
	}

	public static String getBannerHide() {
		// banner_hide has no constructor index; only saveSearchValue can set it, and it reads "0"
		// otherwise.
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("banner_hide", "0");
	}

	public static String getSearchZhiwei(Context context) {
		// Until index 26 stores a choice, this returns a fixed prompt string rather than an empty
		// string, so callers comparing with "" will not see an empty result.
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("searchZhiwei", "-请选择职位-");
	}

	/**
	 * Every static getter and the one-argument constructor go through this instance, which keeps
	 * all reads on the same file no matter which Context a caller passes.
	 */
	private static Context getAppContext() {
		return PrintApplication.getInstance();
	}

	public static String getJobIdTag(Context context) {
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("jobId_tag", "");
	}

	/**
	 * SharedPreferences.getInt throws ClassCastException if the key holds a non-int value. Index
	 * 33 stores an int, but a string written under this key through saveSearchValue would make
	 * this call fail.
	 */
	public static int getWeiboOrQqFlag(Context context) {
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getInt("isWeiboOrqq", 2);
	}

	
	public static String getPhotoFlag(Context context) {
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("photoFlag", "0");
	}

	public static String getWeiboId(Context context) {
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("WeiboId", "");
	}

	public static String getPerName(Context context) {
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("perName", "");
	}

	public static String getFirstLogin(Context context) {
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("first_login", "");
	}

	public static int getDownloadImageFlag(Context context) {
		// Parses the string stored by index 38. "1" gives 1, the default "0" gives 0, and
		// non-numeric text throws NumberFormatException to the caller.
		return Integer.valueOf(getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("isDownloadeImageFlag", "0"));
	}

	public static String getForumUserId(Context context) {
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("forumUserId", "");
	}

	public static String getSavedPictureUri(Context context) {
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("savedPictureUri", "");
	}
		
	public static String getBlockDetailUpdate(Context context) {
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("blockDetailUpdate", "");
	}

	public static String getDoctorPicUri(Context context) {
		// doctor_pic_uri has no constructor index, so only saveSearchValue can give it a value
		// other than "".
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("doctor_pic_uri", "");
	}
	
	public static String getDeviceToken(Context context) {
		return getAppContext().getSharedPreferences(SEARCH_PREF, MODE_PRIVATE).getString("device_token", "");
	}
}
