/*
 * Click listener for one indicator dot that holds that dot's index; its onClick body is empty.
 */
package pjob.net.userhelp;

import android.view.View;

class PageIndicatorListener implements View.OnClickListener{

	final WelcomeView welcomeView;
	int index;
	
	PageIndicatorListener(WelcomeView welcomeView){
		this.welcomeView = welcomeView;
	}
	
	public void setIndex(int index){
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
	}

}
