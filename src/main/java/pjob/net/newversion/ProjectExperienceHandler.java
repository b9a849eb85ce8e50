/*
 * Handles results from the project load and delete threads on the main thread. Every message first
 * closes the shared progress dialog. Messages 35 and 38 rebuild the page, 36 starts a fresh load,
 * and 33, 34 and 37 only show a toast.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ProjectExperienceHandler extends Handler {
	private final ProjectExperienceActivity activity;
	ProjectExperienceHandler(ProjectExperienceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (ProjectExperienceActivity.progressDialog != null && ProjectExperienceActivity.progressDialog.isShowing()) {
			ProjectExperienceActivity.progressDialog.dismiss();
			ProjectExperienceActivity.progressDialog = null;
		}
		switch (msg.what) {
		case 33:
			Toast.makeText(activity.context, "网络错误！", Toast.LENGTH_SHORT).show();
			break;
		case 34:
			Toast.makeText(activity.context, "没有数据！", Toast.LENGTH_SHORT).show();
			break;
		case 35:
			
			activity.refresh();
			
			break;
		case 36:
			// The reload shows a new progress dialog, which the next message from
			// LoadProjectsThread closes.
			Toast.makeText(activity.context, "删除成功", Toast.LENGTH_SHORT).show();
			//删除项目经历后重新加载网络数据
			activity.showLoadingAndReload();
			
			break;
		case 37:
			Toast.makeText(activity.context, "删除失败！", Toast.LENGTH_SHORT).show();
			break;
		case 38:
			// An empty list still refreshes, so old rows are cleared and the toolbar is reset.
			activity.refresh();
			Toast.makeText(activity.context, "没有数据！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;

		}

	};


}
