/*
 * Submits the resume refresh request on a worker thread and maps the result to RefreshHandler
 * messages. A JSON flag of "0" sends 0; a "0" body or any other flag sends 1.
 */
package pjob.net.newversion;

import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.util.ApiUrls;

class RefreshThread extends Thread {
	
	private final MyResumeRefreshActivity activity;
	RefreshThread(MyResumeRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		String result = activity.submitRequest(ApiUrls.refreshResumeUrl);
		System.out.println("+++++++++++++++++++++++简历刷新返回结果=" + result);
		if (!result.equals("0")) {
			try {
				JSONObject object = new JSONObject(result);
				String flag = object.getString("flag");
				if (flag.equals("0")) {
					activity.handler.sendEmptyMessage(0);
				} else {
					activity.handler.sendEmptyMessage(1);
				}
			} catch (JSONException e) {
				// A body that is not JSON or has no flag sends no message at all.
				e.printStackTrace();
			}
		} else {
			activity.handler.sendEmptyMessage(1);
		}
	}

}
