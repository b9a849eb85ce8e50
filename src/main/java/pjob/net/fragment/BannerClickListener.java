/*
 * Click listener bound to one link at construction; each tap starts an ACTION_VIEW intent through
 * the fragment, so the app that handles the link opens it.
 */
package pjob.net.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the link of a home banner in the browser.
 */
class BannerClickListener implements View.OnClickListener {
	private final HomePageFragment fragment;
	private final String url;

	BannerClickListener(HomePageFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
