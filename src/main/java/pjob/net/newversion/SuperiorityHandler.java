/*
 * Turns worker results into UI changes on the skill screen. Codes 1, 5 and 6 hide the skill list
 * and show the tip text, with 5 and 6 also setting a network message. Code 2 shows the list and
 * fills it. Code 4 clears the cached resume and closes the screen.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import pjob.net.search.SearchPrefs;

class SuperiorityHandler extends Handler {
	final MyResumeSuperiority owner;
	SuperiorityHandler(MyResumeSuperiority ownerIn){
		owner=ownerIn;
	}
	@Override
	public void handleMessage(Message msg) {
		// Any message ends the wait, so the shared static dialog is dismissed first; clearing it
		// keeps a later message from dismissing it again.
		if( MyResumeSuperiority.progressDialog != null && MyResumeSuperiority.progressDialog.isShowing() ){
			MyResumeSuperiority.progressDialog.dismiss();
			MyResumeSuperiority.progressDialog = null;
		}
		
		// Codes with no case, such as 3 from SubmitBrightSpotThread, do nothing beyond closing the
		// dialog.
		switch(msg.what){
		case 1:
			owner.skillContainer.setVisibility(View.GONE);
			owner.tipText.setVisibility(View.VISIBLE);
			break;
		case 2:
			owner.skillContainer.setVisibility(View.VISIBLE);
			owner.tipText.setVisibility(View.GONE);
			// Runs after LoadBrightSpotsThread has filled owner.allSkills, since 2 is sent only
			// after that loop finishes.
			owner.fillSkills();
			break;
		case 4:
			//保存成功
			//将从缓存取出的json改为空,以便重新缓存
			MyResumeActivity.resumeJson = null;					
			owner.finish();
			//重置首次登陆标志
			new SearchPrefs(37,
					"0",owner);
			break;
			
		case 5: 
			Log.e("MyResumeSuperiority==>>", "网络错误！");
			owner.skillContainer.setVisibility(View.GONE);
			owner.tipText.setVisibility(View.VISIBLE);
			owner.tipText.setText("网络错误,请稍候再试...");
			break;
		case 6:
			owner.skillContainer.setVisibility(View.GONE);
			owner.tipText.setVisibility(View.VISIBLE);
			owner.tipText.setText("网络不可用...");
			break;
		}	
	}
}
