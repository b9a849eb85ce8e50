package pjob.net.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pjob.net.R;
import pjob.net.myresume.Application_record;
import pjob.net.myresume.Interview;
import pjob.net.myresume.WhoSeeMe;

/**
 * Second tab of NewMainActivity: the replies to the user's job hunt, each row opening its list
 * (interview invitations, sent applications, who viewed the resume).
 */
public class ReturnPageFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_return_page, container, false);
		view.findViewById(R.id.return_page_interview).setOnClickListener(this);
		view.findViewById(R.id.return_page_apply).setOnClickListener(this);
		view.findViewById(R.id.return_page_whosee).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_page_interview:
			startActivity(new Intent(getActivity(), Interview.class));
			break;
		case R.id.return_page_apply:
			startActivity(new Intent(getActivity(), Application_record.class));
			break;
		case R.id.return_page_whosee:
			startActivity(new Intent(getActivity(), WhoSeeMe.class));
			break;
		}
	}
}
