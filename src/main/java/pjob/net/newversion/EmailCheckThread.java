/*
 * Asks the server whether an email can still be registered and reports the answer to
 * page.registerHandler as an empty message. A reply of "0" sets page.state to 0 and sends 4.
 * Otherwise the JSON "flag" decides: "0" sends 3 and any other flag sends 5. A reply that is not
 * valid JSON is only printed, and no message is sent.
 */
package pjob.net.newversion;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

/** 邮箱验证线程 */
class EmailCheckThread implements Runnable
{
	final MyResumeCenterRegisterPage page;
	private final String email;
	
	EmailCheckThread(MyResumeCenterRegisterPage page, String email)
	{
		this.page = page;
		this.email = email;
	}

	@Override
	public void run()
	{
		System.out.println("++++++++++++++++++++++++2");
		String url = ApiUrls.userEmailValidateUrl;
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("param.email", email));// 邮箱
		String json = HttpUtils.postForm(url, nameValuePairs, page.context);
		System.out.println(json);
		if (json.equals("0"))
		{
			page.state = 0;
			page.registerHandler.sendEmptyMessage(4);
		}
		else
		{
			JSONObject jsonObject;
			try
			{
				jsonObject = new JSONObject(json);
				System.out.println("++++++++++++++++++===" + jsonObject.getString("flag"));
				if (jsonObject.getString("flag").equals("0"))
				{
					// 邮箱验证通过
					System.out.println("++++++++++++++++++++++++3");
					page.registerHandler.sendEmptyMessage(3);
				}
				else
				{
					System.out.println("++++++++++++++++++++++++4");
					// 此邮箱已被注册
					page.registerHandler.sendEmptyMessage(5);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

	}
}
