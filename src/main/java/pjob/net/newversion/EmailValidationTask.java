/*
 * Runs the same email availability request as EmailCheckThread, but on an AsyncTask, and sets the
 * registration page's icons and canRegister flag from the result. doInBackground passes the string
 * arguments to checkEmail on a worker thread. onPostExecute then passes the Boolean to
 * showEmailCheckResult on the UI thread. page.state 0 marks a failed request, and in that case the
 * display step changes nothing.
 */
package pjob.net.newversion;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;
import pjob.net.util.ToastUtil;

/**
 * The raw AsyncTask types params and result as Object. The casts in doInBackground and
 * onPostExecute therefore rely on execute receiving a String[] and on checkEmail returning a
 * Boolean.
 */
class EmailValidationTask extends AsyncTask
{
	final MyResumeCenterRegisterPage page;

	EmailValidationTask(MyResumeCenterRegisterPage page)
	{
		this.page = page;
	}
	/**
	 * 邮箱验证
	 * */
	protected Boolean checkEmail(String... params)
	{
		// Starting at false means a failed request or unreadable JSON reports the email as not
		// available.
		Boolean isValid = false;	
		String url = ApiUrls.userEmailValidateUrl;
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("param.email", params[0]));// 邮箱

		String json = HttpUtils.postForm(url, nameValuePairs, page.context);
		System.out.println(json);
		if (json.equals("0"))
		{
			page.state = 0;
		}
		else
		{
			JSONObject jsonObject;

			try
			{
				jsonObject = new JSONObject(json);

				if (jsonObject.getString("flag").equals("0"))
				{
					// 邮箱验证通过
					isValid = true;
				}
				else
				{
					// 此邮箱已被注册
					isValid = false;					
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		// This is set after every request, whatever the outcome.
		page.validated = true;
		
		return isValid;
	}
	
	protected void showEmailCheckResult(Boolean isValid)
	{
		if (page.state == 0)
		{
			// 网络问题
		}
		else
		{
			if (!isValid)
			{
				ToastUtil.showToast(page.context, "此邮箱已被注册");
				System.out.println("+++++++++++++++++++3");
				page.canRegister=false;
				page.emailIconRight.setVisibility(View.VISIBLE);
				page.emailIconLeft.setVisibility(View.GONE);
			}
			else
			{
				System.out.println("+++++++++++++++++++4");
				page.canRegister=true;
				page.emailIconRight.setVisibility(View.GONE);
				page.emailIconLeft.setVisibility(View.VISIBLE);
			}		
		}
	}
	
	@Override
	protected void onPreExecute() 
	{  
		   
    }
	
	@Override
	protected Object doInBackground(Object... params)
	{

		// EmailFocusListener passes a String[] to execute, and that array arrives here as the
		// varargs array, so the cast holds.
		return checkEmail((String[]) params);

	}
	
	@Override
	protected void onPostExecute(Object result)
	{
		showEmailCheckResult((Boolean)result);
	}

}
