/*
 * Shared string constants for Weibo OAuth2 sign-in: app settings, scope, request and response
 * field names, a date format and preference keys.
 */
package pjob.net.weibo;

public interface Constants {

	String SINA_APP_KEY = "YOUR_APP_KEY";
	String SINA_APP_SECRET = "YOUR_APP_SECRET";
	String SINA_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
	String SINA_GRANT_TYPE_VALUE = "authorization_code";
	/**
	 * The scope is one comma-separated list with no spaces, so each piece but the last ends with a
	 * comma.
	 */
	String SINA_SCOPE = "email,direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
			+ "follow_app_official_microblog";

	/**
	 * These are the standard OAuth2 token request parameter names.
	 */
	String SINA_CLIENT_ID = "client_id";
	String SINA_CLIENT_SECRET = "client_secret";
	String SINA_GRANT_TYPE = "grant_type";
	String SINA_CODE = "code";
	String SINA_REDIRECT_URI = "redirect_uri";

	String SINA_UID = "uid";
	String SINA_NAME = "name";
	String SINA_ACCESS_TOKEN = "access_token";
	String SINA_REMIND_IN = "remind_in";
	String SINA_EXPIRES_IN = "expires_in";
	String SINA_USER_NAME = "userName";
	String SINA_DATE_PATTERN = "yyyy/MM/dd HH:mm:ss";

	/**
	 * Preference keys differ from the response field names above.
	 */
	String PREF_SINA_UID = "SINA_UID";
	String PREF_SINA_USER_NAME = "SINA_USER_NAME";
	String PREF_SINA_ACCESS_TOKEN = "SINA_ACCESS_TOKEN";
	String PREF_SINA_EXPIRES_TIME = "SINA_EXPIRES_TIME";
	String PREF_SINA_REMIND_IN = "SINA_REMIND_IN";
}
