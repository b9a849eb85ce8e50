/*
 * Switches the resume center between its login and center views, reaching every view and the
 * context through MyResumeCenterFragment's statics. It should therefore only get messages while
 * the fragment is attached and its views exist. Code 1 shows and refreshes the center view, and 3
 * shows it and loads user info. Code 2 shows login and refills the account fields, 4 shows login,
 * and 5 also toasts a data error. Key 13 is set to "-1" on the login paths and to "0" on path 3.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;

import pjob.net.R;
import pjob.net.search.SearchPrefs;
import pjob.net.util.ToastUtil;

class MyResumeCenterHandler2 extends Handler
{
	@Override
	public void handleMessage(Message msg)
	{
		
		if (msg.what == 1)
		{
			MyResumeCenterFragment.flipper.setDisplayedChild(1);
			MyResumeCenterFragment.centerView.refreshView();
			
		}
		else if (msg.what == 2)
		{
			// not logged in
			MyResumeCenterFragment.flipper.setDisplayedChild(0);
			
			new SearchPrefs(13,"-1",MyResumeCenterFragment.activity);
			
			//set the account 
			LoginView.accountField.setText(SearchPrefs.getCount(MyResumeCenterFragment.context));
			
			// Without auto-login, the saved password under key 8 is cleared along with the field.
			if (!SearchPrefs.isAutoLogin(MyResumeCenterFragment.context))
			{
				LoginView.rememberBox.setChecked(false);
				LoginView.passwordField.setText("");
				new SearchPrefs(8, "", MyResumeCenterFragment.context);
			}
			else
			{
				LoginView.rememberBox.setChecked(true);
				LoginView.passwordField.setText(SearchPrefs.getPassword(MyResumeCenterFragment.context));
			}
		}
		else if (msg.what == 3)
		{
			MyResumeCenterFragment.flipper.setDisplayedChild(1);
			new SearchPrefs(13,"0",MyResumeCenterFragment.activity);
			MyResumeCenterFragment.centerView.loadUserInfo();
		}
		else if (msg.what == 4)
		{
			MyResumeCenterFragment.flipper.setDisplayedChild(0);
			new SearchPrefs(13,"-1",MyResumeCenterFragment.activity);	
		}
		else if (msg.what == 5)
		{
			MyResumeCenterFragment.flipper.setDisplayedChild(0);
			new SearchPrefs(13,"-1",MyResumeCenterFragment.activity);
			ToastUtil.showToast(MyResumeCenterFragment.context, MyResumeCenterFragment.context.getString(R.string.data_error));
		}
	}

}
