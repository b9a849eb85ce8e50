/*
 * Hosts the WelcomeView guide full screen with no title bar and registers a listener that finishes
 * the activity from the finish button. The boolean intent extra "flag" decides what the back key
 * does. When the flag is set and the guide was not finished by the button, back stores a
 * preference and returns a result before finishing.
 */
package pjob.net.userhelp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import pjob.net.R;

public class UserGuideActivity extends Activity{
	
	WelcomeView guideView;
	/**
	 * Set by GuideFinishListener just before finish, so the back-key handler can tell the two
	 * exits apart.
	 */
	boolean finishedByButton;
	private boolean launchedWithFlag;
	private SharedPreferences preferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_guide);
		
		guideView = (WelcomeView) findViewById(R.id.welcome_view);
		guideView.setOnButtonClickListener(new GuideFinishListener(this));
		Intent intent  = getIntent();
		// A missing extra counts as false, so back then just finishes.
		launchedWithFlag = intent.getBooleanExtra("flag", false);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back after a flagged launch without the finish button writes first_guide_32=true to
			// the private "search" preferences and returns result code 10086 with pressback=true.
			if(finishedByButton == false && launchedWithFlag){
				preferences = getSharedPreferences("search", MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("first_guide_32", true);
				editor.commit();
				Intent result = new Intent();
				result.putExtra("pressback", true);
				setResult(10086, result);
				finish();
			}
			else{
				finish();
			}
		}
		// The key still reaches the default handler, even after finish() was called above.
		return super.onKeyDown(keyCode, event);
	}
	
}
