/*
 * Ends the guide activity from the finish button, first setting finishedByButton so the back-key
 * handler sees how it closed.
 */
package pjob.net.userhelp;

class GuideFinishListener implements OnButtonClickListener{

	final UserGuideActivity activity;
	
	GuideFinishListener(UserGuideActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onButtonClick() {
		activity.finishedByButton = true;
		activity.finish();
	}
}
