/*
 * Worker thread that submits the résumé's occupation section. It gathers the user id from the
 * private "search" preferences, the space-separated ids held as tags on the page's position and
 * location views, the page's salaryParts, its start date, the housing radio and the career text.
 * It posts them to createJobUrl with credentials from SearchPrefs, then dismisses the page's wait
 * dialog and sends page.handler one message. The message's what is 36 only when the JSON reply has
 * flag "0", in which case a toast is also shown; every other outcome sends 33. The page's view
 * tags and salaryParts must be set before start, since run reads them directly.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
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
import pjob.net.util.ToastUtil;

/**
 * 简历中的行业提交线程
 *
 */
class OccupationSubmitThread extends Thread {
	/**
	 * 作为该行业提交线程的父窗体  意向职业信息编辑页面
	 */
	final MyResumeOccupationEditPage page;

	OccupationSubmitThread(MyResumeOccupationEditPage page) {
		super();
		this.page = page;
	}

	@Override
	public void run() {
		// Looper.prepare lets this worker thread show the toast below. The looper is quit once the
		// message is sent, so Looper.loop at the end returns and the thread ends.
		Looper.prepare();
		// A missing userID entry yields an empty string, which is still sent as perParam.myUserID.
		SharedPreferences preferences = page.activity.getSharedPreferences("search", Context.MODE_PRIVATE);
		String userID = preferences.getString("userID", "");
		String registerUrl = ApiUrls.createJobUrl;
		// The number of pieces page.splitString returns for each tag selects one of the branches
		// below.
		String[] jobFunctionIds = page.splitString(page.positionView.getTag().toString(), " ");// 行业
		String[] workPlaceIDList = page.splitString(page.locationView.getTag().toString(), " ");
		// houseNeeded is sent as 1 when the housing radio is checked and as 0 otherwise.
		int houseNeed = 0;
		if (!page.houseRadio.isChecked()) {
			houseNeed = 0;
		} else {
			houseNeed = 1;
		}
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("perParam.myUserID", userID));
		// All three jobFunction slots are always sent. The ids fill them in order and unused slots
		// go out empty, so two ids "a b" give "a", "b", "". Any other count sends all three empty.
		// Only with one to three ids is the first one also passed to SearchPrefs together with 30.
		if (jobFunctionIds.length == 1) {
			new SearchPrefs(30, jobFunctionIds[0], page.activity);
			nvps.add(new BasicNameValuePair("perParam.jobFunction1",
					jobFunctionIds[0]));
			nvps.add(new BasicNameValuePair("perParam.jobFunction2", ""));
			nvps.add(new BasicNameValuePair("perParam.jobFunction3", ""));
		} else if (jobFunctionIds.length == 2) {
			new SearchPrefs(30, jobFunctionIds[0], page.activity);
			nvps.add(new BasicNameValuePair("perParam.jobFunction1",
					jobFunctionIds[0]));
			nvps.add(new BasicNameValuePair("perParam.jobFunction2",
					jobFunctionIds[1]));
			nvps.add(new BasicNameValuePair("perParam.jobFunction3", ""));
		} else if (jobFunctionIds.length == 3) {
			new SearchPrefs(30, jobFunctionIds[0], page.activity);
			nvps.add(new BasicNameValuePair("perParam.jobFunction1",
					jobFunctionIds[0]));
			nvps.add(new BasicNameValuePair("perParam.jobFunction2",
					jobFunctionIds[1]));
			nvps.add(new BasicNameValuePair("perParam.jobFunction3",
					jobFunctionIds[2]));
		} else {
			nvps.add(new BasicNameValuePair("perParam.jobFunction1",
					""));
			nvps.add(new BasicNameValuePair("perParam.jobFunction2", ""));
			nvps.add(new BasicNameValuePair("perParam.jobFunction3", ""));
		}
		// Locations follow the same three-slot rule as job functions, without the SearchPrefs
		// call.
		if (workPlaceIDList.length == 1) {
			nvps.add(new BasicNameValuePair("perParam.jobLocation1",
					workPlaceIDList[0]));
			nvps.add(new BasicNameValuePair("perParam.jobLocation2", ""));
			nvps.add(new BasicNameValuePair("perParam.jobLocation3", ""));
		} else if (workPlaceIDList.length == 2) {
			nvps.add(new BasicNameValuePair("perParam.jobLocation1",
					workPlaceIDList[0]));
			nvps.add(new BasicNameValuePair("perParam.jobLocation2",
					workPlaceIDList[1]));
			nvps.add(new BasicNameValuePair("perParam.jobLocation3", ""));
		} else if (workPlaceIDList.length == 3) {
			nvps.add(new BasicNameValuePair("perParam.jobLocation1",
					workPlaceIDList[0]));
			nvps.add(new BasicNameValuePair("perParam.jobLocation2",
					workPlaceIDList[1]));
			nvps.add(new BasicNameValuePair("perParam.jobLocation3",
					workPlaceIDList[2]));
		} else {
			nvps.add(new BasicNameValuePair("perParam.jobLocation1",
					""));
			nvps.add(new BasicNameValuePair("perParam.jobLocation2", ""));
			nvps.add(new BasicNameValuePair("perParam.jobLocation3", ""));
		}
		// With one part, no salary is sent and negotiable is 1. With two parts, the first is sent
		// as the salary, and negotiable is 0 when the second part is empty and 1 otherwise. Any
		// other length sends salary "0" with negotiable 1.
		if (page.salaryParts.length == 1) {
			nvps.add(new BasicNameValuePair("perParam.salary", ""));
			nvps.add(new BasicNameValuePair("perParam.salaryNegotiable", "1"));
		} else if (page.salaryParts.length == 2) {
			nvps.add(new BasicNameValuePair("perParam.salary", page.salaryParts[0]));
			if (page.salaryParts[1].equals("")) {
				nvps.add(new BasicNameValuePair("perParam.salaryNegotiable", "0"));
			} else {
				nvps.add(new BasicNameValuePair("perParam.salaryNegotiable", "1"));
			}
		} else {
			nvps.add(new BasicNameValuePair("perParam.salary", "0"));
			nvps.add(new BasicNameValuePair("perParam.salaryNegotiable", "1"));
		}
		nvps.add(new BasicNameValuePair("perParam.checkinDate",
				page.startDate));
		nvps.add(new BasicNameValuePair("perParam.houseNeeded", Integer
				.toString(houseNeed)));
		nvps.add(new BasicNameValuePair("perParam.careerDirection", page.careerEdit.getText()
				.toString()));
		// The post is synchronous and blocks this thread. It carries the values of
		// SearchPrefs.getCount and getPassword for the cookie.
		String reply = HttpUtils.postFormWithCookie(registerUrl,
				nvps, SearchPrefs.getCount(page.activity), SearchPrefs.getPassword(page.activity), page.activity);
		System.out.println(reply);
		System.out.println("行业为+" + "   会员ID=");
		System.out.println();
		// dismissWaitDialog runs before the reply is examined, so it happens on every outcome.
		page.dismissWaitDialog();
		Message msg = new Message();
		// A raw reply of "0" is not parsed and yields 33. That is the same code produced by any
		// flag other than "0" and by unparsable JSON.
		if (reply.equals("0")) {
			msg.what = 33;
		} else {
			JSONObject jo;
			try {
				jo = new JSONObject(reply);
				// A reply without a flag key makes getString throw JSONException, which the catch
				// turns into 33.
				String flag = jo.getString("flag");
				if (flag.equals("0")) {
					msg.what = 36;
					Context context = page.getApplicationContext();
					String text = page.getString(R.string.tishi_yongjinbuzu);
					ToastUtil.showToast(context, text);
				} else {
					msg.what = 33;
				}
			} catch (JSONException e) {
				msg.what = 33;
				e.printStackTrace();
			}
		}
		page.handler.sendMessage(msg);
		Looper.myLooper().quit();
		Looper.loop();
	}
}
