/*
 * Hosts the resume center screen: a ViewFlipper whose child 0 is a LoginView and child 1 a
 * MyResumeCenterView, switched by messages to the static MyResumeCenterHandler2. Every field
 * except rootView is static so that the handler and LoginView code can reach them. onAttach sets
 * activity and context, onCreateView builds the views, onDestroyView releases them and onDetach
 * clears the rest. onResume picks which message to send from the saved login status and from
 * whether NewMainActivity holds cached JSON.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import pjob.net.R;
import pjob.net.fragment.NewMainActivity;
import pjob.net.search.SearchPrefs;

public class MyResumeCenterFragment extends Fragment
{
	public static Activity activity;
	public static Handler handler = new MyResumeCenterHandler2();
	private static LoginView loginView;
	static MyResumeCenterView centerView;
	static Context context;
	private View rootView; 
	static ViewFlipper flipper;
	

	
	private void setupViews()
	{
		loginView = new LoginView(activity,NewMainActivity.tencent);
		centerView = new MyResumeCenterView(activity);
		
		// If the layout has no view with this id, the two views are built but never added.
		flipper = (ViewFlipper)rootView.findViewById(R.id.flipper);
		if (flipper != null)
		{
			// The order matters, because the handler selects child 0 for login and child 1 for the
			// center view.
			flipper.addView(loginView, 0);
			flipper.addView(centerView, 1);
			if (SearchPrefs.isAutoLogin(activity))
			{
				LoginView.fillSavedAccount();
				flipper.setDisplayedChild(0);
			}
		}
		
	}
	
	private void initData()
	{
	}

	@Override
	public void onAttach(Activity activity)
	{
		Log.i("MyResumeCenterPage====>", "onAttach()");
		super.onAttach(activity);
		MyResumeCenterFragment.activity = activity;
		context   = activity;
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Log.i("MyResumeCenterPage====>", "onCreateView()");
		rootView = inflater.inflate(R.layout.page_resume_center,null);
		
		setupViews();
		initData();
		return rootView;
    }

	@Override
	public void onDestroy()
	{
		Log.i("MyResumeCenterPage====>", "onDestroy");
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView()
	{
		// The views are released here rather than in onDestroy because onCreateView builds new
		// ones each time the view is recreated.
		if (centerView != null)
		{
			centerView.recycle();
			centerView = null;
		}
		
		if (loginView != null)
		{
			loginView.release();
			loginView = null;
			
		}
		super.onDestroyView();
	}

	@Override
	public void onDetach()
	{
		activity = null;
		context  = null;
		flipper = null;
		super.onDetach();
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		Log.i("MyResumeCenterPage====>", "onResume");
		
		if (SearchPrefs.isAutoLogin(activity))
		{
			LoginView.fillSavedAccount();
		}
		
		// "-1" leads to message 2 and any other status to message 1 or 3. The handler itself
		// writes "-1" or "0" under SearchPrefs key 13 as it switches views.
		if (SearchPrefs.getLoginStatus(context).equals("-1"))
		{
			// not logged in
			handler.sendMessage(handler.obtainMessage(2));
			
		}
		else
		{
			if (NewMainActivity.cachedJson != null)
			{
				// cached json data
				handler.sendMessage(handler.obtainMessage(1));
			}
			else
			{
				// Any loading dialog is closed before message 3 has the center view load the user
				// info again.
				MyResumeCenterView.dismissLoadingDialog();
				handler.sendMessage(handler.obtainMessage(3));
			}
		}
	}
}
