/*
 * Dialog that lists a company's telephone number and email and starts the dialer or a mail app for
 * the chosen one. Every tap, including cancel, dismisses it.
 */
package pjob.net.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import pjob.net.R;
import pjob.net.bean.CompanyDetail;

/**
 * Contact choices of a position (type 1: telephone and e-mail): a tap on the number opens the
 * dialer, a tap on the address the mail app.
 */
public class ContactDialog extends Dialog implements View.OnClickListener {
	private final Activity activity;
	private CompanyDetail company;

	public ContactDialog(Activity activity, int type) {
		super(activity, R.style.Theme_Dialog);
		this.activity = activity;
		// The layout is set in the constructor, so setCompany can fill the views before the dialog
		// is shown.
		setContentView(R.layout.contact_dialog);
		findViewById(R.id.contact_dialog_tel).setOnClickListener(this);
		findViewById(R.id.contact_dialog_email).setOnClickListener(this);
		findViewById(R.id.contact_dialog_cancel).setOnClickListener(this);
	}

	/**
	 * Must be called before any tap, because onClick reads company to build the dial or mail
	 * address.
	 */
	public void setCompany(CompanyDetail company) {
		this.company = company;
		((TextView) findViewById(R.id.contact_dialog_tel)).setText(company.getContactTel());
		((TextView) findViewById(R.id.contact_dialog_email)).setText(company.getEmail());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact_dialog_tel:
			// ACTION_DIAL only opens the dialer with the number filled in; it does not place the
			// call.
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + company.getContactTel())));
			break;
		case R.id.contact_dialog_email:
			activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + company.getEmail())));
			break;
		}
		// Cancel has no case of its own and reaches only this dismiss.
		dismiss();
	}
}
