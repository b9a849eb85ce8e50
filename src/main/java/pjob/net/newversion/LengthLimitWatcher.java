/*
 * TextWatcher for the occupation edit page. Only afterTextChanged does any work, and only when
 * limitEnabled is true. The three-argument constructor leaves the limit off, so a watcher built
 * that way does nothing.
 */
package pjob.net.newversion;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

/**
 * When limitEnabled is set, caps the text at 500 by page.countChars, trimming characters just
 * before the cursor. It also refreshes the "n/500" counter.
 */
class LengthLimitWatcher implements TextWatcher {
	final MyResumeOccupationEditPage page;
	private int selectionStart;
	private int selectionEnd;
	private EditText editText;
	private Button button;
	/**
	 * False unless the four-argument constructor sets it. While false, afterTextChanged returns
	 * without touching the text.
	 */
	private boolean limitEnabled;

	public LengthLimitWatcher(MyResumeOccupationEditPage page,EditText editText, Button button) {
		this.page = page;
		limitEnabled = false;
		this.editText = editText;
		this.button = button;
	}

	public LengthLimitWatcher(MyResumeOccupationEditPage page,EditText editText, Button button, boolean limitEnabled) {
		this(page, editText, button);
		this.limitEnabled = limitEnabled;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (limitEnabled) {
			editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			selectionStart = editText.getSelectionStart();
			selectionEnd = editText.getSelectionEnd();
			// The watcher detaches itself before it edits s and calls setText, which would
			// otherwise re-enter afterTextChanged from inside itself. It is attached again only
			// after the caret has been restored.
			editText.removeTextChangedListener(LengthLimitWatcher.this);
			this.page.countChars(s.toString());
			// Each pass deletes the character just before the caret and moves both selection ends
			// back by one. For example, with the caret at 10 and a count of 502, the loop deletes
			// 9..10 and then 8..9, leaving the count at 500 and the caret at 8.
			while (this.page.countChars(s.toString()) > 500) {
				s.delete(selectionStart - 1, selectionEnd);
				selectionStart--;
				selectionEnd--;
			}
			editText.setText(s);
			editText.setSelection(selectionStart);
			editText.addTextChangedListener(LengthLimitWatcher.this);
			// A text that starts with a space is cleared completely. This happens after the
			// watcher is attached again, so the clearing setText runs through this watcher once
			// more.
			if (editText.getText().toString().startsWith(" ")) {
				editText.setText("");
			}
			// The page may have no tipView, in which case the counter is simply not refreshed.
			if (this.page.tipView != null) {
				this.page.tipView.setText(this.page.countChars(s.toString()) + "/500");
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
