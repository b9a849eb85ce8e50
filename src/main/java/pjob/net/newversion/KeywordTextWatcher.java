/*
 * Only afterTextChanged acts; the two other callbacks are empty.
 */
package pjob.net.newversion;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Asks for address suggestions whenever the typed keyword changes.
 */
class KeywordTextWatcher implements TextWatcher {

	final CurrentPositionActivity activity;

	KeywordTextWatcher(CurrentPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Fires on every edit, including deletions. Because of the trim, a field holding only
		// spaces sends an empty keyword.
		activity.searchAddress(s.toString().trim());
	}
}
