/*
 * Date picker dialog. The initial date comes from the "birthday" extra, given as year-month or
 * year-month-day. When the "requestTypeTime" extra is 2, an extra checkbox row is shown.
 * DatePickClickListener is attached to the confirm, cancel and checkbox label views. confirm()
 * returns either a checked flag or the chosen year, month and day as strings, always with result
 * code 1000.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import pjob.net.R;

public class MyDatePickDialogActivity extends Activity {

	private DatePicker datePicker;
	private Button confirmButton;
	private Button cancelButton;

	private View checkContainer;
	private CheckBox checkBox;
	private TextView checkLabel;

	/**
	 * Only the value 2 shows the checkbox row and causes checkBox and checkLabel to be looked up.
	 */
	private int requestType = 0;

	private int year;
	private int month;
	private int day;

	private View.OnClickListener clickListener;

	private String birthday;

	private void initView() {

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.my_date_piker_dialog);

		requestType = this.getIntent().getIntExtra("requestTypeTime", 0);

		datePicker = (DatePicker) this.findViewById(R.id.resume_new_birthday_dp);
		confirmButton = (Button) this
				.findViewById(R.id.resume_new_date_confirm_btn);
		cancelButton = (Button) this.findViewById(R.id.resume_new_date_cancle_btn);

		this.checkContainer = findViewById(R.id.resume_new_date_check_container_ll);
		if (requestType == 2 && checkContainer != null) {
			checkContainer.setVisibility(View.VISIBLE);
			this.checkBox = (CheckBox) this.findViewById(R.id.resume_new_date_check_cb);
			this.checkLabel = (TextView) this.findViewById(R.id.resume_new_date_check_tv);
		}

		// A two-part value gets day 1. The month is reduced by one before init because DatePicker
		// months start at 0, so a month part of 5 sets picker month 4. Any other number of parts
		// leaves the picker at its default date.
		birthday = this.getIntent().getStringExtra("birthday");
		if (birthday != null) {
			String[] items = birthday.split("-");
			if (items != null) {
				if (items.length == 2) {
					year = Integer.valueOf(items[0]);
					month = Integer.valueOf(items[1]);
					day = 1;
					// dateChangedListener is set when the field is declared, so it already exists
					// when initView runs from onCreate.
					datePicker.init(year, month - 1, day, dateChangedListener);
				} else if (items.length == 3) {
					year = Integer.valueOf(items[0]);
					month = Integer.valueOf(items[1]);
					day = Integer.valueOf(items[2]);
					datePicker.init(year, month - 1, day, dateChangedListener);
				}
			}
		}
	}

	/**
	 * Must run after initView, which looks up the views. checkLabel is non-null only for request
	 * type 2, so for other types only the two buttons get the listener.
	 */
	private void bindListeners() {
		clickListener = new DatePickClickListener(this);
		if (confirmButton != null) {
			confirmButton.setOnClickListener(clickListener);
		}
		if (cancelButton != null) {
			cancelButton.setOnClickListener(clickListener);
		}
		if (checkLabel != null) {
			checkLabel.setOnClickListener(clickListener);
		}
	}

	private DatePicker.OnDateChangedListener dateChangedListener = new DatePickDateChangedListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initView();
		this.bindListeners();
	}

	final void confirm() {
		// request type 2 shows a checkbox; when it is checked only the flag is returned
		if (this.requestType == 2) {
			if (checkBox != null && checkBox.isChecked()) {
				Intent intent = new Intent();
				intent.putExtra("checked", true);
				this.setResult(1000, intent);
			} else {
				this.returnDate();
			}
		} else {
			this.returnDate();
		}
		// Called in every case. If datePicker is null, the activity closes without any result
		// being set.
		this.finish();
	}

	private void returnDate() {
		if (datePicker != null) {
			// Clearing focus first commits any value still being typed into the picker, so the
			// getters below read it.
			datePicker.clearFocus();
			Intent intent = new Intent();
			intent.putExtra("year", datePicker.getYear() + "");
			// getMonth is zero-based, so the month sent back is one less than the month displayed.
			// For example, a picker showing month 5 sends "4".
			intent.putExtra("month", datePicker.getMonth() + "");
			intent.putExtra("day", datePicker.getDayOfMonth() + "");
			this.setResult(1000, intent);
		}
	}

	/**
	 * Inverts the checkbox state. It does nothing when the checkbox was never looked up, which
	 * happens for any request type other than 2.
	 */
	final void toggleCheckBox() {
		if (checkBox != null) {
			if (checkBox.isChecked()) {
				checkBox.setChecked(false);
			} else {
				checkBox.setChecked(true);
			}
		}
	}
}
