/*
 * Parses a reply whose "userConfig" field holds a JSON string and keeps the inner object in a
 * static field that the static count getters read. Constructing an instance replaces that shared
 * object, so the getters report the last successful parse. A failed parse leaves the previous
 * object in place.
 */
package pjob.net.util;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCountInfo {

	private static JSONObject userConfig;
 
	public UserCountInfo(String content) {
		try {
			JSONObject jsonObject = new JSONObject(content);
			String jsonConfig= jsonObject.getString("userConfig");
			userConfig = new JSONObject(jsonConfig);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static String getInviteMeCount() {
		try {
			// Returns "0" before any successful parse or when the key is missing.
			return userConfig != null?userConfig.getString("invite_me_count"):"0";
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		}
	}

	public static String getBeseenCount() {
		try {
			return userConfig != null?userConfig.getString("beseen_count"):"0";
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		}
	}

	public static String getApplyCount() {
		try {
			return userConfig != null?userConfig.getString("apply_count"):"0";
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		}
	}

	public static String getFavouriteCount() {
		try {
			return userConfig != null?userConfig.getString("favouriate_count"):"0";
		} catch (JSONException e) {
			e.printStackTrace();
			return "0";
		}
	}
}
