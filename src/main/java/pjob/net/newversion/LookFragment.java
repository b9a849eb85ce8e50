/*
 * Inflates a layout whose one button starts SeeMoreActivity for jobs near the user.
 */
package pjob.net.newversion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pjob.net.R;
import pjob.net.base.PrintApplication;
import pjob.net.search.SeeMoreActivity;

/**
 * Third tab of NewMainActivity (附近): opens the jobs around the current location, with the same
 * extras as the home page's nearby "see more".
 */
public class LookFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_look, container, false);
		view.findViewById(R.id.look_nearby_jobs).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getActivity(), SeeMoreActivity.class);
		Bundle bundle = new Bundle();
		// The position is read from the application at click time, so each click uses the latest
		// coordinates it holds.
		bundle.putDouble("latA", PrintApplication.getInstance().getLatitude());
		bundle.putDouble("lonA", PrintApplication.getInstance().getLongitude());
		// The radius is passed as a string. The keys latA, lonA and distance must match the ones
		// SeeMoreActivity reads.
		bundle.putString("distance", "20000");
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
