/*
 * Stores and reads QQ login values in the private SharedPreferences file "AuthoSharePreference".
 * Each method opens that file itself, so the class keeps no state between calls. Each save method
 * writes one key and returns the result of commit. The open id reader returns an empty string when
 * nothing has been saved.
 */
package pjob.net.auth;

import android.content.Context;
import android.content.SharedPreferences;

public class QqPrefs {
	
	public static String getQqOpenId(Context context){
		SharedPreferences prefs = context.getSharedPreferences("AuthoSharePreference", Context.MODE_PRIVATE);
		return prefs.getString("qq_openid", "");
	}
	public static boolean saveQqToken(Context context, String token){
		SharedPreferences prefs = context.getSharedPreferences("AuthoSharePreference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("qq_token", token);
		// commit writes on the calling thread and reports whether the write reached storage, which
		// is what the caller gets back.
		return editor.commit();
	}
	public static boolean saveQqExpires(Context context, String expires){
		SharedPreferences prefs = context.getSharedPreferences("AuthoSharePreference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("qq_expires", expires);
		return editor.commit();
	}
	public static boolean saveQqOpenId(Context context, String openId){	
		SharedPreferences prefs = context.getSharedPreferences("AuthoSharePreference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("qq_openid", openId);
		return editor.commit();
	}
}
