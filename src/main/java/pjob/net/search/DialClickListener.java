/*
 * Click listener that opens the phone dialer for a number given at construction. It shows a
 * no-phone toast instead when the number is null or empty.
 */
package pjob.net.search;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import pjob.net.R;

/**
 * 点击拨打电话控件的动作
 */
class DialClickListener implements View.OnClickListener {
	final DetailActivity activity;
	private final String phone;
    
    DialClickListener(DetailActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }
    
    public void onClick(View v) {
        if (phone == null || phone.equals("")) {
            Toast.makeText(DetailActivity.context, DetailActivity.context.getResources().getString(R.string.alert_has_no_phone), Toast.LENGTH_SHORT).show();
        } else {
            // ACTION_DIAL with a tel: URI only fills in the dialer; the user still has to place
            // the call.
            Uri uri = Uri.parse("tel:" + phone);
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            activity.startActivity(it);
        }
    }
};
