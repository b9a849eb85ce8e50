/*
 * Callback that WelcomeView invokes when its finish button is clicked.
 */
package pjob.net.userhelp;

public interface OnButtonClickListener {

	public void onButtonClick();
}
