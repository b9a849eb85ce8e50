/*
 * Wraps SharedPreferences in two ways. Static helpers read and write strings in named files
 * ("companyintroduce", "employ_occupation", "block_search_record") through getPref and putPref.
 * They return "" or do nothing for a null context or an empty name or key. Each instance binds one
 * file and one editor at construction and stores the first-run flag, a company introduction and
 * work-experience fields, committing each write at once.
 */
package pjob.net.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class UserPrefs {

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	public static boolean enabled=true;

	public UserPrefs(Context context, String prefName) {
		prefs = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	

	public static String getCompanyIntroduce(Context context, String key){
		return getPref(context,"companyintroduce",key);
	}
	public static void setCompanyIntroduce(Context context, String key,String value){
		putPref(context, "companyintroduce", key, value);
	}
	private static void putPref(Context context, String name, String key, String value) {
		if(context == null || "".equals(key) || "".equals(name))
			return;
		SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		if (prefs != null) {
			Map<String,?> all = prefs.getAll();
			// A file with more than 20 entries is wiped before the write, so storing a key into a
			// 21-entry file leaves only that key.
			if(all.size() > 20) 
				prefs.edit().clear().commit();
			prefs.edit().putString(key, value).commit();
			all.clear();
		}
	}

	public static String getEmployOccupation(Context context, String key){
		return getPref(context,"employ_occupation" ,key);
	}
	public static void setEmployOccupation(Context context, String key,String value){
		putPref(context,"employ_occupation", key, value);
	}

	public static String getBlockSearchRecord(Context context, String key){
		return getPref(context,"block_search_record", key);
	}
	public static void addBlockSearchRecord(Context context, String key, String value){
		String record = getPref(context,"block_search_record", key);
		// The check is a substring test on the comma-joined record: with "java,android" stored,
		// adding "java" does nothing and adding "kotlin" gives "java,android,kotlin".
		if("".equals(record) || !record.contains(value))
		 putPref(context, "block_search_record", key, 
		 ("".equals(record) ? (record + value) : (record + "," + value)));
	}
	private static String getPref(Context context, String preName, String key){
		if(context == null || "".equals(key) || "".equals(preName))
			return "";
		SharedPreferences prefs = context.getSharedPreferences(preName, Context.MODE_PRIVATE);
		return prefs.getString(key, "");
	}

	public static void removeBlockSearchRecord(Context context, String key){
		SharedPreferences sp = context.getSharedPreferences("block_search_record", Context.MODE_PRIVATE);
		sp.edit().remove(key).commit();
	}
	
	public void saveCompanyIntroduce(String companyIntroduce) {
		editor.putString("companyIntroduce", companyIntroduce).commit();
	}

	public void saveWorkExperience(String year,String month,String companyCount){
		// Each commit writes separately, so one call makes three writes.
		editor.putString("workYear", year).commit();
		editor.putString("workMonth", month).commit();
		editor.putString("workCompanyCount", companyCount).commit();
	}

	public void setFirstRun(boolean isFirst){
		editor.putBoolean("isFirst", isFirst);
		editor.commit();
	}
	
	public boolean isFirstRun(){
		// Stays true until setFirstRun(false) has been stored.
		return prefs.getBoolean("isFirst", true);
	}
	
	public String getSavedCompanyIntroduce(){
		return prefs.getString("companyIntroduce", "");
	}
	

}
