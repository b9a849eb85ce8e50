/*
 * Holds a skill row's checkbox and label, stored as the row's tag so a recycled row can be rebound
 * without looking its views up again.
 */
package pjob.net.newversion;

import android.widget.CheckBox;
import android.widget.TextView;

final class CheckHolder {
	final MyResumeSuperiority owner;
	public CheckBox checkBox;
	public TextView textView;
	public CheckHolder(MyResumeSuperiority ownerIn,CheckBox checkBoxIn, TextView textViewIn) {
		owner = ownerIn;
		checkBox = checkBoxIn;
		textView = textViewIn;
	}
}
