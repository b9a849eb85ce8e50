/*
 * Fetches one page of positions for the activity's jobId on a background thread. It posts the job
 * id and page number along with the saved account credentials. It turns the reply's "ps" array
 * into CompanyEntity objects in the activity's shared list, then sends a result code to the
 * activity's handler for CommandPosHandler to interpret.
 */
package pjob.net.search;

import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import pjob.net.bean.CompanyEntity;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

class CommandPosLoadThread extends Thread {

	final SeeMoreCommandPosActivity activity;

	CommandPosLoadThread(SeeMoreCommandPosActivity activity) {
		this.activity = activity;
	}

	public void run() {
		int i = 0;
		try {
			
			String commPosUrl = ApiUrls.getJobsUrl;

			List params = new ArrayList();
			params.add(new BasicNameValuePair("param.jobid", activity.jobId));
			params.add(new BasicNameValuePair("param.pageCode", String.valueOf(activity.page)));
			
			String response = HttpUtils.postFormWithCookie(commPosUrl,  params,  
					SearchPrefs.getCount(activity.context), 
					SearchPrefs.getPassword(activity.context), activity.context);
			
			
			Log.i("SeeMoreCommandPosActivity===>>", "The response :" + response);
			
			Message message = new Message();
			// A literal "0" maps to code 0 and an explicit null list to code 1; neither touches
			// companyEntities.
			if (response.equals("0"))
				message.what = 0;
			else if (response.equals("{\"ps\":null}"))
				message.what = 1;
			else{
				try {
					JSONArray rows = new JSONObject(response).getJSONArray("ps");
					// Old entities are removed so buildPositionMaps appends only new rows. If a
					// row lacks a field, the rows parsed before it stay in the list and code 3 is
					// sent.
					if (activity.companyEntities != null && activity.companyEntities.size() > 0)
						activity.companyEntities.clear();
					for (; i < rows.length(); i++) {
						JSONObject row = rows.getJSONObject(i);
						CompanyEntity companyEntity = new CompanyEntity();
						companyEntity.setPosName(row.getString("posName"));
						companyEntity.setMemName(row.getString("cusName"));
						companyEntity.setPostDate(row.getString("updatetime"));
						companyEntity.setPosId(row.getString("posId"));
						companyEntity.setUpPos(row.getString("upPos"));
						companyEntity.setRedPos(row.getString("redPos"));
						activity.companyEntities.add(companyEntity);
					}
					message.what = 2;
				} catch (Exception e) {
					message.what = 3;
				}
			}
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			// Failures outside the parse block, such as a null reply, send no message, so the
			// footer keeps its loading state.
			e.printStackTrace();
		}
	}
}
