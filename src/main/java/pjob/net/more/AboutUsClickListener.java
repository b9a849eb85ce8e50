/*
 * Handles the about-us top bar by view id: refresh reloads the page, back closes the screen, and
 * other ids do nothing.
 */
package pjob.net.more;

import android.view.View;

import pjob.net.R;
import pjob.net.util.UiUtils;

class AboutUsClickListener implements View.OnClickListener {
    AboutUsClickListener(AboutUsActivity aboutUsActivity){ this.activity = aboutUsActivity; }

    private final AboutUsActivity activity;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_refresh_button:
                if (activity.webView != null) {
                    // Blanks the view first so the old page does not stay visible while the reload
                    // runs.
                    activity.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                    activity.webView.loadUrl(UiUtils.aboutUsUrl);
                }
                break;
            case R.id.back_top_button:
                activity.finish();
                break;
        }
    }
}
