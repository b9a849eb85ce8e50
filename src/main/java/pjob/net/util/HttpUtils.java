/*
 * Sends form POSTs and query GETs over one shared HttpClient and returns the reply body as a
 * string. Every request goes through getClient, which builds the client lazily with a thread-safe
 * pooled connection manager. shutdownClient closes that pool and clears the field, so the next
 * request builds a new client. Most methods first merge the DeviceInfo parameters into the
 * caller's list or map, then encode everything as UTF-8. A non-200 status or any exception becomes
 * "0", except in getWithParams, which returns error text; non-200 replies are drained by release
 * so their pooled connection can be reused.
 */
package pjob.net.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpUtils {
	/**
	 * Shared by all methods and created on first use; it is null again after shutdownClient.
	 */
	private static HttpClient client;
	public static String postForm(String url, List<NameValuePair> params, Context context){
		String strResult="";
        HttpPost request = new HttpPost(url);
        // Appends the device pairs to the caller's own list, so a list reused across calls gains
        // them once per call.
        DeviceInfo.addDeviceParams(params, context);
        System.out.println(url);
        try {
			request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse response = getClient().execute(request);
			// Only 200 counts as success; any other status, including other 2xx codes, yields "0".
			if (response.getStatusLine().getStatusCode() == 200) {
					strResult = EntityUtils.toString(response.getEntity());
			} else {
				release(response);
				strResult = "0";
			}
		} catch (UnsupportedEncodingException e) {
			strResult = "0";
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			strResult = "0";
			e.printStackTrace();
		} catch (IOException e) {
			strResult = "0";
			e.printStackTrace();
		} catch (Exception e) {
			strResult = "0";
			e.printStackTrace();
		}
		Log.v("strResult",strResult);
        return strResult;
    }
	
	private static HttpUtils instance;

	/**
	 * Lazily created under the class lock; only fget needs an instance, and the other methods are
	 * static.
	 */
	public static synchronized HttpUtils getInstance(){
		if(instance==null){
			instance=new HttpUtils();
		}
		return instance;
	}

	/**
	 * GET with the key/value pairs (key1, value1, key2, value2 ...) as its query; the device
	 * parameters are added when addDevice is set. "0" on any failure, like postForm.
	 */
	public String fget(String url, boolean addDevice, Context context, String... keyValues){
		List<NameValuePair> params = toPairs(keyValues);
		if(addDevice){
			DeviceInfo.addDeviceParams(params, context);
		}
		String strResult;
		try {
			// A url that already has a query gets "&", otherwise "?", so a url ending "?a=1" with
			// pair k=v ends "?a=1&k=v".
			HttpGet request = new HttpGet(url + (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(params, HTTP.UTF_8));
			HttpResponse response = getClient().execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				// Decodes the body as UTF-8 explicitly, while the postForm variants use the
				// entity's declared charset and fall back to ISO-8859-1 when none is declared.
				strResult = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			} else {
				release(response);
				strResult = "0";
			}
		} catch (Exception e) {
			strResult = "0";
			e.printStackTrace();
		}
		Log.v("strResult",strResult);
		return strResult;
	}

	/**
	 * postForm with the key/value pairs given inline and a read timeout in milliseconds. This
	 * client keeps no response cache, so the two refresh flags change nothing.
	 */
	public static String postForm(String url, boolean addDevice, boolean refresh, boolean refreshCache, int timeout, Context context, String... keyValues){
		List<NameValuePair> params = toPairs(keyValues);
		if(addDevice){
			DeviceInfo.addDeviceParams(params, context);
		}
		String strResult;
		try {
			HttpPost request = new HttpPost(url);
			// Set on the request's own params, so it overrides the client's 20000 ms read timeout
			// for this request only.
			HttpConnectionParams.setSoTimeout(request.getParams(), timeout);
			request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse response = getClient().execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				strResult = EntityUtils.toString(response.getEntity());
			} else {
				release(response);
				strResult = "0";
			}
		} catch (Exception e) {
			strResult = "0";
			e.printStackTrace();
		}
		Log.v("strResult",strResult);
		return strResult;
	}

	/** Reads what is left of a reply that is not used, so its pooled connection is free again. */
	private static void release(HttpResponse response) throws IOException {
		if (response.getEntity() != null) {
			response.getEntity().consumeContent();
		}
	}

	private static List<NameValuePair> toPairs(String... keyValues){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Reads the arguments as key/value pairs, and an odd trailing key has no value and is
		// dropped: ("a","1","b") gives only a=1, and no arguments give an empty list.
		for(int i = 0; i + 1 < keyValues.length; i += 2){
			params.add(new BasicNameValuePair(keyValues[i], keyValues[i + 1]));
		}
		return params;
	}

	public static String postFormWithCookie(String url, List<NameValuePair> params, String userName, String passWord, Context context){
		String strResult="";
        HttpPost request = new HttpPost(url);
        // setHeader followed by addHeader sends two separate Cookie headers, one per value.
        request.setHeader("Cookie", "userName"+"="+userName);
        request.addHeader("Cookie", "passWord"+"="+passWord);
        DeviceInfo.addDeviceParams(params, context);
        System.out.println(url);
        try {
			request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse response = getClient().execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
					strResult = EntityUtils.toString(response.getEntity());
			} else {
				release(response);
				strResult = "0";
			}
		} catch (UnsupportedEncodingException e) {
			strResult = "0";
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			strResult = "0";
			e.printStackTrace();
		} catch (IOException e) {
			strResult = "0";
			e.printStackTrace();
		} catch (Exception e) {
			strResult = "0";
			e.printStackTrace();
		}
		Log.v("strResult",strResult);
        return strResult;
    }
	public static String getWithParams(String url, Map<String,String> params, Context context) {
		// Device entries are put into the caller's map before encoding, so the map comes back
		// holding them.
		DeviceInfo.putDeviceParams(params, context);
		//要传递的参数  
		String tempParams = "";  
		for (Map.Entry<String, String> entry: params.entrySet()) {    
			String key = entry.getKey();    
			String value = entry.getValue(); 
			tempParams += "&"+URLEncodedUtils.format(toPairs(key, value), HTTP.UTF_8);  
		}

		if(!tempParams.equals("")){  
			// The first "&" is the leading one, so entries a=1 and b=2 give "&a=1&b=2" and then
			// "?a=1&b=2"; pair order follows the map's iteration order.
			tempParams = tempParams.replaceFirst("&", "?");  
			url += tempParams; 
		}  
		HttpGet request = new HttpGet(url);  
		String strResult="";
		try {  
			//使用HttpClient发送请求,返回结果
			HttpResponse response = getClient().execute(request);
			if(response.getStatusLine().getStatusCode() == 200){   

				strResult = EntityUtils.toString(response.getEntity()); 
			}else{   
				release(response);
				// Unlike the other methods, failures here return text: the status line on a
				// non-200 reply, or the exception message on an exception (the string "null" when
				// it has none).
				strResult = "Error Response: "+ response.getStatusLine().toString();   
			}   
		} catch (ClientProtocolException e) {
			strResult = String.valueOf(e.getMessage());  
			e.printStackTrace(); 
		} catch (IOException e) {
			strResult = String.valueOf(e.getMessage()); 
			e.printStackTrace();
		} catch (Exception e) {
			strResult = String.valueOf(e.getMessage()); 
			e.printStackTrace();
		}
		Log.v("strResult",strResult);
		return strResult;  
	}

	public static void shutdownClient(){
		if(client!=null && client.getConnectionManager()!=null){
			// Shutting down closes every pooled connection, and clearing the field makes the next
			// getClient build a fresh client.
			client.getConnectionManager().shutdown();
			client=null;
		}
	}

	
	
	public static boolean checkActiveNetwork(Context mContext) {
		boolean isUseful = false;
		ConnectivityManager manager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		manager.getActiveNetworkInfo();
		// True only when an active network exists and reports itself available; no active network
		// gives false.
		if(manager.getActiveNetworkInfo() != null){
		isUseful = manager.getActiveNetworkInfo().isAvailable();
		Log.d("netcheck", "TestList14------>"+isUseful);
		}
		Log.d("netcheck", "TestList16------>"+isUseful);
		return isUseful;
	}
	
	public static HttpClient getHttpClient(){
		return getClient();
	}

	private static HttpClient getClient(){
		// The unsynchronized null check is a fast path, and createClient repeats it under the
		// class lock so concurrent first callers share one client.
		if(client==null){
			client=createClient();
		}
		return client;
	}
	private static synchronized HttpClient createClient() {
		if(client==null){
			HttpParams params = new BasicHttpParams(); 
			// 设置一些基本参数 

			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1); 
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8); 
			// Bodies are sent with "Expect: 100-continue", so a POST waits for the server's
			// go-ahead before sending its form.
			HttpProtocolParams.setUseExpectContinue(params, true); 
			HttpProtocolParams.setUserAgent(params, "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6"); 

			// Waits at most 2000 ms for a free pooled connection, 20000 ms to connect and 20000 ms
			// between reads.
			ConnManagerParams.setTimeout(params, 2000);
			HttpConnectionParams.setConnectionTimeout(params, 20000); 
			HttpConnectionParams.setSoTimeout(params, 20000); 

			// 设置我们的HttpClient支持HTTP和HTTPS两种模式 

			SchemeRegistry schReg = new SchemeRegistry(); 

			schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80)); 

			// URLs without a port use 80 for http and 443 for https, and https uses the library's
			// default SSL socket factory.
			schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443)); 

			// 使用线程安全的连接管理来创建HttpClient 
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg); 

			client= new DefaultHttpClient(conMgr, params);
		}	
		return client;

	}
}
