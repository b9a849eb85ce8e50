/*
 * Collects device and app details (OS release, app version, local IPv4 address, Android ID, IMEI,
 * channel ID, Wi-Fi MAC and the last saved coordinates) and packs them under fixed
 * "mobileClient.*" and "param.ip" keys for requests. Each getter reads from the platform on every
 * call and caches nothing. Only the coordinates are stored: saveLatitude/saveLongitude write to
 * the private "search" preferences file, and getLatitude/getLongitude read from it.
 * addDeviceParams fills a pair list and putDeviceParams fills a map with the same nine entries.
 */
package pjob.net.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.conn.util.InetAddressUtils;
import org.apache.http.message.BasicNameValuePair;

import pjob.net.base.PrintApplication;

public class DeviceInfo {
	public static String getOsVersion() {
		// Joined with no space, so release "4.4" gives "Android4.4".
		return "Android"+Build.VERSION.RELEASE;
	}

	public static String getAppVersion(Context ctx) {
		StringBuffer appVersion = new StringBuffer("V");
		// Used when the package lookup throws, giving "V2.0.0"; otherwise a versionName of "3.1"
		// gives "V3.1".
		String ver = "2.0.0";
		try {
			ver = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),
					0).versionName;
		} catch (Exception e) {

		}
		appVersion.append(ver);
		return appVersion.toString();
	}

	public static String getAppVerName(Context ctx) {
		// Returns an empty string when the package lookup fails, where getAppVerCode returns 0 in
		// the same case.
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getAppVer(Context ctx) {
		return getAppVerName(ctx);
	}

	public static int getAppVerCode(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	public static int getScreenWidth(Context ctx) {
		return ctx.getResources().getDisplayMetrics().widthPixels;
	}

	public static String getChannelId() {
		// 渠道ID
		String channelId = "pjob1234567890";
		return channelId;
	}

	public static String getImei(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/**
	 * 返回设备本地的IPv4地址
	 */
	public static String getLocalIp() {
		try {
			// Returns the first non-loopback IPv4 address in interface enumeration order, or ""
			// when there is none or listing the interfaces throws SocketException.
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& InetAddressUtils.isIPv4Address(inetAddress
									.getHostAddress())) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
		}
		return "";
	}

	public static String getAndroidId(Context ctx) {
		String androidId = Settings.Secure.getString(ctx.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// Null is replaced by "" so the request parameter is always a string.
		if (androidId == null)
			androidId = "";
		return androidId;
	}

	public static String getMacAddress2(Context ctx) {
		WifiManager wifi = (WifiManager) ctx
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}
	
	public static void saveLatitude(String latitude, Context context){
		// commit() writes synchronously. Latitude and longitude are kept as strings under "lat"
		// and "lon", and the getters return fixed default strings until a value has been saved.
		context.getSharedPreferences("search", Context.MODE_PRIVATE).edit().putString("lat", latitude).commit();
	}
	
	public static void saveLongitude(String longitude, Context context){
		context.getSharedPreferences("search", Context.MODE_PRIVATE).edit().putString("lon", longitude).commit();
	}
	
	public static String getLatitude(Context context){
		return context.getSharedPreferences("search", Context.MODE_PRIVATE).getString("lat", "22.532588958740234");
	}
	
	public static String getLongitude(Context context){
		return context.getSharedPreferences("search", Context.MODE_PRIVATE).getString("lon", "114.04673767089844");
	}
	
	public static void addDeviceParams(List<NameValuePair> ps, Context ctx){
		// Every context-bound value here comes from the application instance, not from ctx. Pairs
		// are appended, so calling this twice on one list repeats all nine keys.
		PrintApplication application = PrintApplication.getInstance();
		ps.add(new BasicNameValuePair("param.ip", getLocalIp()));
		ps.add(new BasicNameValuePair("mobileClient.os", getOsVersion()));
		ps.add(new BasicNameValuePair("mobileClient.appVer", getAppVersion(application)));
		ps.add(new BasicNameValuePair("mobileClient.androidId", getAndroidId(application)));
		ps.add(new BasicNameValuePair("mobileClient.imei", getImei(application)));
		ps.add(new BasicNameValuePair("mobileClient.channelId", getChannelId()));
		ps.add(new BasicNameValuePair("mobileClient.MAC",getMacAddress2(application)));
		ps.add(new BasicNameValuePair("mobileClient.lat", getLatitude(application)));
		ps.add(new BasicNameValuePair("mobileClient.lon", getLongitude(application)));
	}
	
	public static void putDeviceParams(Map<String,String> ps, Context ctx){
		// Same nine keys as addDeviceParams but taken from ctx; being a map, existing entries with
		// these keys are overwritten.
		ps.put("param.ip", getLocalIp());
		ps.put("mobileClient.os", getOsVersion());
		ps.put("mobileClient.appVer", getAppVersion(ctx));
		ps.put("mobileClient.androidId", getAndroidId(ctx));
		ps.put("mobileClient.imei", getImei(ctx));
		ps.put("mobileClient.channelId", getChannelId());
		ps.put("mobileClient.MAC",getMacAddress2(ctx));
		ps.put("mobileClient.lat", getLatitude(ctx));
		ps.put("mobileClient.lon", getLongitude(ctx));
	}

}
