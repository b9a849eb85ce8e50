/*
 * Logs in with the email and password typed on the registration page and, if that succeeds, stores
 * the returned user and profile fields in SearchPrefs before telling the page's handler. It runs
 * off the UI thread, reads the two EditText fields and posts them with
 * HttpUtils.postFormWithCookie. It then parses a JSON reply holding "user", "perInfo" and
 * "forumUserId". Exactly one message is always sent: what stays 4 unless every field is read
 * without a JSONException, in which case it becomes 6.
 */
package pjob.net.newversion;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

/** 注册后登录并保存用户信息的线程 */
class ConfigThread implements Runnable
{
	final MyResumeCenterRegisterPage page;

	ConfigThread(MyResumeCenterRegisterPage page)
	{
		this.page = page;
	}

	@Override
	public void run()
    {
		String url = ApiUrls.userLoginUrl;
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		String account = page.emailEdit.getText().toString();
		String password = page.passwordEdit.getText().toString();
		nameValuePairs.add(new BasicNameValuePair("param.userName", account));
		nameValuePairs.add(new BasicNameValuePair("param.password", password));
		nameValuePairs.add(new BasicNameValuePair("param.text01", "8"));

		// A reply of exactly "0" is treated as a failed request, so parsing is skipped and the
		// message keeps code 4.
		String json = HttpUtils.postFormWithCookie(url, nameValuePairs, account, password, page.context);

		Message msg = new Message();
		msg.what = 4;

		if (!json.equals("0"))
		{
			try
			{
				JSONObject jobj = new JSONObject(json);
				String userStr = new JSONObject(json).getString("user");
				// Empty text, or the literal text "null", means no user came back, and msg keeps
				// code 4.
				if (userStr != null && !userStr.equals("") && !userStr.equals("null"))
				{
					JSONObject jsonUser = new JSONObject(userStr);
					// The result is read as an int and turned back into text, so a non-numeric
					// value throws and leaves msg at 4.
					String result = jsonUser.getInt("result") + "";

					if (result.equals("0"))
					{
						// Each call stores one value under a numeric SearchPrefs key. If a later
						// field is missing, getString throws partway through, so the earlier keys
						// stay written while msg stays 4.
						new SearchPrefs(11, jsonUser.getString("userID"), page.context);
						new SearchPrefs(12, jsonUser.getString("email"), page.context);
						new SearchPrefs(13, jsonUser.getString("result"), page.context);
						new SearchPrefs(14, jsonUser.getString("resID"), page.context);
						new SearchPrefs(27, new JSONObject(json).getJSONObject("perInfo").getString("mobileNum"), page.context);
						new SearchPrefs(28, new JSONObject(json).getJSONObject("perInfo").getString("relationPhone"), page.context);
						new SearchPrefs(29, new JSONObject(json).getJSONObject("perInfo").getString("imNum"), page.context);
						new SearchPrefs(30, new JSONObject(json).getJSONObject("perInfo").getInt("jobFunction1") + "", page.context);
						new SearchPrefs(33, "2", page.context);
						new SearchPrefs(37, "1", page.context);
						new SearchPrefs(44, jobj.getString("forumUserId"));

						// This is reached only after every write has succeeded, so code 6 means
						// the whole profile was saved.
						msg.what = 6;
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

		// This runs on every path, including after a JSONException, so the page always gets
		// exactly one answer.
		page.registerHandler.sendMessage(msg);
    }
}
