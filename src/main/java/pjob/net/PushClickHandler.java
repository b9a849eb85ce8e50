/*
 * Handles taps on Umeng push notifications. A custom action shows the message text as a toast. For
 * opening, the message's activity name is compared with four fixed class names, and the matching
 * screen is started with extras copied from the message plus um=true.
 */
package pjob.net;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import pjob.net.base.PrintApplication;
import pjob.net.bbs.ZhiyouPersonalInfoActivity;
import pjob.net.myresume.Interview;
import pjob.net.myresume.WhoSeeMe;
import pjob.net.newversion.ZhiyouBlockQuestionDetail;
import pjob.net.util.ToastUtil;

	public class PushClickHandler extends UmengNotificationClickHandler{
		final PrintApplication app;
		public PushClickHandler(PrintApplication app){
			this.app=app;
		}
		@Override
		public void dealWithCustomAction(Context context, UMessage msg) {
			ToastUtil.showToast(context, msg.text);
		}
		@Override
		public void openActivity(Context context, UMessage uMessage) {
			// A name that matches no branch opens nothing; any exception, such as one from a null
			// extra map, is printed and swallowed.
			try{
				if("pjob.net.bbs.ZhiyouBlockQuestionDetail".equals(uMessage.activity)){
					Intent intent = new Intent(context, ZhiyouBlockQuestionDetail.class);
					// The post id arrives under postsId but is passed on under id.
					String postId = uMessage.extra.get("postsId"); 
					intent.putExtra("id", postId); 
					intent.putExtra("um", true); 
					// NEW_TASK is required because the activity is started from the application
					// context rather than from an activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					app.startActivity(intent);
				}else if("pjob.net.bbs.ZhiyouPersonalInfoActivity".equals(uMessage.activity)){
					Intent intent = new Intent(context, ZhiyouPersonalInfoActivity.class);
					String personId = uMessage.extra.get("personId"); 
					intent.putExtra("personId", personId); 
					intent.putExtra("name", uMessage.extra.get("personName")); 
					intent.putExtra("head", uMessage.extra.get("personHead")); 
					intent.putExtra("um", true); 
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					app.startActivity(intent);
				}else if("pjob.net.myresume.Interview".equals(uMessage.activity)){
					Intent intent = new Intent(context, Interview.class);
					intent.putExtra("um", true); 
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					app.startActivity(intent);
				}else if("pjob.net.myresume.WhoSeeme".equals(uMessage.activity)){
					Intent intent = new Intent(context, WhoSeeMe.class);
					intent.putExtra("um", true); 
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					app.startActivity(intent);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
