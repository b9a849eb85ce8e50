/*
 * Click handler that empties one EditText, gives it focus and asks the input method service,
 * obtained through the page, to show the soft keyboard for that field.
 */
package pjob.net.newversion;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ClearTextListener implements View.OnClickListener {
	final MyResumeOccupationEditPage page;
	private EditText editText;

	public ClearTextListener(MyResumeOccupationEditPage page,EditText editText) {
		this.page = page;
		this.editText=editText;
	}

	@Override
	public void onClick(View v) {
		editText.setText("");
		editText.requestFocus();//请求获取焦点
		
		InputMethodManager imm =  
		        (InputMethodManager)page.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags 0 asks for the keyboard with neither the implicit nor the forced hint.
		imm.showSoftInput(editText, 0);

	}

}
