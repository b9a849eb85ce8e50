/*
 * A process-wide key-value store backed by one private SharedPreferences file. getInstance creates
 * it once from the first Context it receives, and later contexts are ignored.
 */
package pjob.net.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {
	
	private static SettingsStore INSTANCE;
	
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	private SettingsStore(Context context) {
		initPrefs(context);
	}
	
	public static SettingsStore getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new SettingsStore(context);
		}
		return INSTANCE;
	}
	
    public void initPrefs(Context context) {
		try {
			// Preferences are loaded only once; exceptions are swallowed, which leaves prefs or
			// editor null.
			if(prefs == null || editor == null){
				prefs = context.getSharedPreferences(
						"WEIBO_SDK",
						Context.MODE_PRIVATE);
				editor = prefs.edit();
			}
		} catch (Exception e) {
		}
	}

	public void putString(String key, String value) {
		editor.putString(key, value);
		// commit writes synchronously, so each put blocks until the value is stored.
		editor.commit();
	}
	
	public String getString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public void putLong(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}

	public long getLong(String key, long defaultValue) {
		return prefs.getLong(key, defaultValue);
	}
}
