/*
 * Voice recognition callback that joins the text of each batch of results and appends it to the
 * search box, then moves the cursor to the end. Because it appends, successive batches add up
 * instead of replacing each other; onEnd does nothing.
 */
package pjob.net.fragment;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialogListener;

import java.util.ArrayList;

class SpeechListener implements RecognizerDialogListener {

	final HomePageFragment fragment;

	SpeechListener(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResults(ArrayList<RecognizerResult> results, boolean isLast) {
		StringBuilder builder = new StringBuilder();
		for (RecognizerResult result : results) {
			builder.append(result.text);
		}
		fragment.searchInput.append(builder.toString());
		fragment.searchInput.setSelection(fragment.searchInput.length());
	}

	@Override
	public void onEnd(SpeechError arg0) {
	}
}
