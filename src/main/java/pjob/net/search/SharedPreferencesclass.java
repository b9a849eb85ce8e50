/*
 * Stores and reads app settings in the private SharedPreferences file "search". A write happens by
 * constructing the class with an integer tag, which picks one key, and a string value, which is
 * converted to that key's stored type. The static getters each reopen the same file and read one
 * key with a fixed default. Writers and readers must agree on both the key name and the stored
 * type, because Android throws ClassCastException when a key is read with a different type than
 * the one written.
 */
package pjob.net.search;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesclass {
	/**
	 * The constructor only writes; the instance keeps no state. Tags run from -3 to 38, and any
	 * other tag matches no case, so nothing is written. Each case commits synchronously, so the
	 * value is on disk when the constructor returns.
	 */
	public SharedPreferencesclass(int tag, String value, Context context) {
		SharedPreferences preferences = context.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		switch (tag) {
		case -3:
			editor.putString("city", value).commit();
			break;
		case -2:
			editor.putString("flag", value).commit();
			break;
		case -1:
			editor.putString("keyword", value).commit();
			break;
		case 0:
			editor.putString("cityId", value).commit();
			break;
		case 1:
			editor.putString("website", value).commit();
			break;
		case 2:
			editor.putString("jobId", value).commit();
			break;
		case 3:
			editor.putString("checktime", value).commit();
			break;
		case 4:
			editor.putString("education", value).commit();
			break;
		case 5:
			editor.putString("area", value).commit();
			break;
		case 6:
			// Boolean.valueOf gives true only for "true", ignoring case, and false for anything
			// else, including null. Tags 15, 18, 19 and 31 follow the same rule.
			editor.putBoolean("remember_password", Boolean.valueOf(value))
					.commit();
			break;
		case 7:
			editor.putString("count", value).commit();
			break;
		case 8:
			editor.putString("password", value).commit();
			break;
		case 9:
			editor.putString("webstitekey", value).commit();
			break;
		case 10:
			editor.putString("webstite", value).commit();
			break;
		case 11:
			editor.putString("userID", value).commit();
			break;
		case 12:
			editor.putString("perName", value).commit();
			break;
		case 13:
			editor.putString("result", value).commit();
			break;
		case 14:
			editor.putString("resId", value).commit();
			break;
		case 15:
			editor.putBoolean("clearDB_23", Boolean.valueOf(value))
					.commit();
			break;
		case 16:
			// Integer.parseInt throws NumberFormatException on null or non-numeric text such as
			// "abc". In that case the constructor fails and nothing is stored. Integer.valueOf in
			// tags 17, 20, 21, 30 and 33 fails the same way.
			editor.putInt("exists_letter", Integer.parseInt(value))
					.commit();
			break;
		case 17:
			editor.putInt("beseen_count", Integer.parseInt(value)).commit();
			break;
		case 18:
			editor.putBoolean("receive_push_info", Boolean.valueOf(value))
					.commit();
			break;
		case 19:
			editor.putBoolean("auto_login", Boolean.valueOf(value))
					.commit();
			break;
		case 20:
			editor.putInt("apply_count", Integer.valueOf(value)).commit();
			break;
		case 21:
			editor.putInt("favouriate_count", Integer.valueOf(value))
					.commit();
			break;
		case 22:
			editor.putString("loginEntry", value).commit();
			break;
		case 23:
			editor.putString("website_tag", value).commit();
			break;
		case 24:
			editor.putString("jobId_tag", value).commit();
			break;
		case 25:
			editor.putString("searchHangye", value).commit();
			break;
		case 26:
			editor.putString("searchZhiwei", value).commit();
			break;
		case 27:
			editor.putString("mobilephone", value).commit();
			break;
		case 28:
			editor.putString("relationPhone", value).commit();
			break;
		case 29:
			editor.putString("imNum", value).commit();
			break;
		case 30:
			editor.putInt("expect_jobId", Integer.valueOf(value)).commit();
			break;
		case 31:
			editor.putBoolean("installedVer_21", Boolean.valueOf(value))
					.commit();
			break;
		case 32:
			editor.putString("photourl", value).commit();
			break;
		case 33:
			// getloginMode reads this int back, and it returns 2 until this tag has been written.
			editor.putInt("isWeiboOrqq", Integer.valueOf(value)).commit();
			break;
		case 34:
			editor.putString("photoFlag", value).commit();
			break;
		case 35:
			editor.putString("updateDate", value).commit();
			break;
		case 36:
			editor.putString("WeiboId", value).commit();
			break;
		case 37:
			editor.putString("first_login", value).commit();
			break;
		case 38:
			// This value is stored as a String but getisDownloadeImageFlag parses it as an int, so
			// only numeric text can be read back.
			editor.putString("isDownloadeImageFlag", value).commit();
			break;
		}

	}

	/**
	 * 获取自动登录标志
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getAutoLoginFlag(Context context) {
		SharedPreferences preference = context.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		// The default is true, so auto login counts as on until tag 19 writes "false" or some
		// other non-"true" string.
		return preference.getBoolean("auto_login", true);
	}

	/**
	 * 获取用户ID
	 * 
	 * @param context
	 * @return
	 */
	public static String getUserID(Context context) {
		SharedPreferences preference = context.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		return preference.getString("userID", "");
	}

	/**
	 * 获取用户邮箱
	 * 
	 * @param context
	 * @return
	 */
	public static String getEmail(Context context) {
		SharedPreferences preference = context.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		// Reads key "count", which only tag 7 writes.
		return preference.getString("count", "");
	}

	/**
	 * 获取用户密码
	 * 
	 * @param context
	 * @return
	 */
	public static String getPassword(Context context) {
		SharedPreferences preference = context.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		return preference.getString("password", "");
	}

	/**
	 * 获取登陆入口（默认为"0"）
	 * 
	 * @param context
	 * @return
	 */
	public static String getLoginEntry(Context context) {
		SharedPreferences preference = context.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		// Returns "0" until tag 22 has written a value.
		return preference.getString("loginEntry", "0");
	}

	/**
	 * 获取已选行业名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getHangyeString(Context context) {
		SharedPreferences preference = context.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		// Reads the name written by tag 25. When nothing has been chosen yet, it returns the
		// placeholder text instead of an empty string.
		return preference.getString("searchHangye", "-请选择行业-");
	}

	/**
	 * 获取已选行业标签
	 * 
	 * @param context
	 * @return
	 */
	public static String getHangyeTag(Context context) {
		SharedPreferences preference = context.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		// Reads key "website_tag", written by tag 23, which is the code that goes with the name
		// from getHangyeString.
		return preference.getString("website_tag", "");
	}

	/**
	 * 获取已选职位名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getZhiweiString(Context context) {
		SharedPreferences preference = context.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		return preference.getString("searchZhiwei", "-请选择职位-");
	}

	/**
	 * 获取已选职位标签
	 * 
	 * @param context
	 * @return
	 */
	public static String getZhiweiTag(Context context) {
		SharedPreferences preference = context.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		// Reads key "jobId_tag", written by tag 24, which goes with the name from getZhiweiString.
		return preference.getString("jobId_tag", "");
	}

	/**
	 * 微博或者QQ登陆标志（默认为2）
	 * 
	 * @param context
	 * @return
	 */
	public static int getloginMode(Context context) {
		SharedPreferences preference = context.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		// Written by tag 33 as an int; unlike most getters here, the default is 2 rather than an
		// empty or zero value.
		return preference.getInt("isWeiboOrqq", 2);
	}

	/**
	 * 获取头像标志位
	 * 
	 * @param context
	 * @return
	 */
	public static String getPhotoFlag(Context context) {
		SharedPreferences preference = context.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		return preference.getString("photoFlag", "0");
	}

	/**
	 * 获取第三方登陆ID
	 * 
	 * @param context
	 * @return
	 */
	public static String getWeiboId(Context context) {
		SharedPreferences preference = context.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		return preference.getString("WeiboId", "");
	}

	/**
	 * 获取保存的perName，未保存时返回空串
	 * 
	 * @param context
	 * @return
	 */
	public static String getPerName(Context context) {
		SharedPreferences preference = context.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		return preference.getString("perName", "");
	}

	/**
	 * 是否首次登陆
	 * 
	 * @param context
	 * @return
	 */
	public static String getFirst_login(Context context) {
		SharedPreferences preference = context.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		return preference.getString("first_login", "");
	}
	
	/**
	 * 是否下载图片标志
	 * @param context
	 * @return
	 */
	public static int getisDownloadeImageFlag(Context context){
		SharedPreferences preference = context.getSharedPreferences("search",
				Context.MODE_PRIVATE);
		// The string written by tag 38 is parsed here. The default "0" yields 0, and stored
		// non-numeric text makes this throw NumberFormatException.
		return Integer.valueOf(preference.getString("isDownloadeImageFlag", "0"));
	}
}
