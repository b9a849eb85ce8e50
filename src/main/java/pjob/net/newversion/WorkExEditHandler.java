/*
 * Receives SaveWorkThread's codes on the edit page. Codes 1 and 3 show hint toasts and leave the
 * page open. Code 2 shows success, clears the cached resume and closes the page. When the
 * first-login value reads "1", it then opens the skill screen as the next step.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import pjob.net.search.SearchPrefs;

class WorkExEditHandler extends Handler {
	final MyResumeWorkExEditPage owner;
	WorkExEditHandler(MyResumeWorkExEditPage ownerIn){
		owner=ownerIn;
	}
	@Override
	public void handleMessage(Message msg) {
		// Unlike SuperiorityHandler, the dialog is only dismissed here, and the field keeps its
		// reference.
		if( owner.progressDialog != null && owner.progressDialog.isShowing() ) owner.progressDialog.dismiss();
		switch(msg.what){
			case 1: pjob.net.util.ToastUtil.showToast(owner.getApplicationContext(),owner.getString(R.string.PerWorkExpEditHint2)); break;
			case 2:
				pjob.net.util.ToastUtil.showToast(owner.getApplicationContext(),owner.getString(R.string.SaveDataSuccess));
				//重置缓存
				MyResumeActivity.resumeJson = null;
				owner.finish();	
				//首次登陆时
				if(SearchPrefs.getFirstLogin(owner.context).equals("1")){
					Intent intent = new Intent(owner,MyResumeSuperiority.class);
					owner.startActivity(intent);
				}
				break;
			case 3: pjob.net.util.ToastUtil.showToast(owner.getApplicationContext(),owner.getString(R.string.WorkSelJobFunction)); break;
			default: break;
		}
	}
}
