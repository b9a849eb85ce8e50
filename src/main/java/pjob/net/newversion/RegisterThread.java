/*
 * Registers a new account with the given email and password and reports to page.emailCheckHandler
 * with an empty message. A server reply of "0" sends 2. The exact text {"user":null}, or a result
 * other than "0", sends 1. A result of "0" first stores the returned user id, email, password and
 * name in SearchPrefs and then sends 0.
 */
package pjob.net.newversion;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.search.SearchPrefs;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

class RegisterThread extends Thread
{
	final private String email;
	final private String password;
	final MyResumeCenterRegisterPage page;
	
	RegisterThread(MyResumeCenterRegisterPage page,String email,String password)
	{
		this.page = page;
		this.email = email;
		this.password = password;
	}

	@Override
	public void run()
	{
		String url = ApiUrls.userRegisterUrl;
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("param.email", email));
		nameValuePairs.add(new BasicNameValuePair("param.password", password));

		String json = HttpUtils.postForm(url, nameValuePairs, page.context);
		if (json.equals("0"))
		{
			page.emailCheckHandler.sendEmptyMessage(2);
		}
		else if (json.equals("{\"user\":null}"))
		{
			page.emailCheckHandler.sendEmptyMessage(1);
		}
		else
		{
			try
			{
				JSONObject jobj = new JSONObject(json);
				jobj = (JSONObject) jobj.get("user");
				String result = jobj.getString("result");
				// 用户信息含密码，只输出结果
				System.out.println(result);
				if (result.equals("0"))
				{

					// These values come from the server reply, not the typed fields. Key 8 is the
					// same key MyResumeCenterHandler2 clears when auto-login is off.
					new SearchPrefs(11, jobj.getString("userID"), page.context);
					new SearchPrefs(7, jobj.getString("email"), page.context);
					new SearchPrefs(8, jobj.getString("password"), page.context);
					new SearchPrefs(12, jobj.getString("perName"), page.context);

					System.out.println("+++++++++++++++++++++注册成功");

					if (page.fromApply == 0)
					{
						// 直接登录
						page.emailCheckHandler.sendEmptyMessage(0);
					}
					else
					{
						page.emailCheckHandler.sendEmptyMessage(0);
					}

				}
				else
				{
					page.emailCheckHandler.sendEmptyMessage(1);
				}

			}
			catch (JSONException e)
			{
				// A reply that is not JSON, or a user without "result", sends no message at all.
				e.printStackTrace();

			}

		}
	}
}
