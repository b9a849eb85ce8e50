/*
 * Activity that only shows the similar_job_activity layout, with no fields, listeners or loading
 * of its own.
 */
package pjob.net.search;

import pjob.net.R;
import android.app.Activity;
import android.os.Bundle;

public class SimilarJobActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.similar_job_activity);
	}

}
