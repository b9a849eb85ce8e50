/*
 * Clears LoginView's password field as soon as the box is unticked. Ticking it again restores
 * nothing.
 */
package pjob.net.newversion;

import android.widget.CompoundButton;

/**
 * The "remember password" box: unticked, the password field is emptied.
 */
class SinaCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final LoginView view;

	SinaCheckChangeListener(LoginView view) {
		this.view = view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {
			LoginView.passwordField.setText("");
		}
	}
}
