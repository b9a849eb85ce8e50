/*
 * Fetches the banner list with a plain HTTP GET. It stores the JSON's "flag" as currentIndex,
 * "imgs" in the static bannerUrls and "imgsurl" in bannerLinks, then sends 1000. Any failure, from
 * the request to a missing key, sends 1001 instead.
 */
package pjob.net.fragment;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 获取banner图片列表的Runnable
 *
 * 成功时发送 1000 消息，失败时发送 1001 消息。
 */
class ImageListFetcher implements Runnable {

	final HomePageFragment fragment;

	ImageListFetcher(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		HttpGet httpGet = new HttpGet("http://www.host.example/imgs.jsp");
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			String msg = EntityUtils.toString(httpResponse.getEntity());
			JSONObject object = new JSONObject(msg);
			// Fields are assigned one at a time, so a missing later key leaves the earlier ones
			// already updated even though 1001 is sent.
			fragment.currentIndex = object.getInt("flag");
			HomePageFragment.bannerUrls = object.getJSONArray("imgs");
			fragment.bannerLinks = object.getJSONArray("imgsurl");
			fragment.messageHandler.sendEmptyMessage(1000);
		} catch (Exception exception) {
			fragment.messageHandler.sendEmptyMessage(1001);
		}
	}
}
