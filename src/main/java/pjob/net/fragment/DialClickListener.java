/*
 * Opens the phone dialer with the given number when its view is clicked, or shows a no-contact
 * toast when the number is null or empty; ACTION_DIAL only prefills the dialer and does not place
 * the call.
 */
package pjob.net.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import pjob.net.R;
import pjob.net.util.ToastUtil;

class DialClickListener implements View.OnClickListener {
	private final String phone;

	DialClickListener(final PostInfoFragment fragment, String phone) {
		this.fragment = fragment;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		if (phone == null || phone.equals("")) {
			ToastUtil.showToast(PostInfoFragment.activity,
					fragment.getString(R.string.no_contact));
		} else {
			Uri uri = Uri.parse("tel:" + phone);
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			fragment.startActivity(intent);
		}
	};

	final PostInfoFragment fragment;
}
