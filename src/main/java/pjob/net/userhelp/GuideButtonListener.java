/*
 * Passes a click on the welcome view's finish button to the listener set on that view, which must
 * already be registered.
 */
package pjob.net.userhelp;

import android.view.View;

class GuideButtonListener implements View.OnClickListener{

	final WelcomeView welcomeView;
	
	GuideButtonListener(WelcomeView welcomeView){
		this.welcomeView = welcomeView;
	}
	
	@Override
	public void onClick(View v) {
		welcomeView.buttonListener.onButtonClick();
	}

}
