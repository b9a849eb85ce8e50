/*
 * Lets the user view, edit and submit the basic details of their resume. onCreate uses resume JSON
 * already held in MyResumeActivity.resumeJson and posts message 0 to the handler; if there is
 * none, it starts PersonalInfoLoader. showPersonInfo fills the form and keeps the region,
 * location, degree and marital IDs as view tags. Every tappable view shares one listener object
 * that calls back into the package-visible methods here. validateAndSubmit stops at the first
 * failed check with a toast, and checkUnchanged decides whether Back asks before leaving.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.dialog.MessageDialog;
import pjob.net.search.SearchPrefs;
import pjob.net.util.DateUtils;
import pjob.net.util.DropdownPicker;
import pjob.net.utils.Util;
import pjob.net.util.JobCategoryPicker;
import pjob.net.util.ToastUtil;

public class MyResumeBasicInfoPage extends Activity {
	// 个人详细展示参数
		private Button backButton;
		private Button rightButton;
		private Button submitButton;
		private TextView titleView;
		private TextView locationView;
		private EditText nameEdit;
		private RadioGroup sexGroup;
		private RadioButton maleButton;
		private RadioButton femaleButton;
		private EditText nationalityEdit;
		private EditText heightEdit;
		private EditText mobileEdit;
		private EditText relationPhoneEdit;
		private EditText emailEdit;
		private EditText selfDescEdit;
		private TextView degreeView;
		private TextView domicileView;
		private TextView birthdayView;
		private TextView maritalStatusView;
		private EditText workYearsEdit;
		private View.OnClickListener clickListener;
		private RadioGroup.OnCheckedChangeListener sexCheckedListener;
		private MessageDialog savingDialog;
		JSONObject personInfo;
		/**
		 * Sex code: showPersonInfo checks the male button for 1 and the female button for 2, and
		 * validateAndSubmit submits this value as a string.
		 */
		int selectedSex = 1;
		/**
		 * Marital code, also used as an index into maritalNames; the default "3" selects
		 * maritalNames[3].
		 */
		String maritalStatus = "3";
		String cardType = "1";
		String cardNum = "";
		/**
		 * The default "50" pairs with degreeNames[5] through the parallel degreeIds array.
		 */
		private String degreeId = "50";
		private String degreeName = "";
		private String workYears = "";
		Context context;
		Dialog optionsDialog;

		/**
		 * degreeNames and degreeIds are parallel: entry i of one labels entry i of the other, so
		 * both must keep the same length and order.
		 */
		protected String[] degreeNames = { "初中", "高中", "中技", "中专", "大专", "本科", "硕士",
				"博士", "其他" };

		protected String[] degreeIds = { "10", "20", "25", "30", "40", "50", "60", "70",
				"80" };

		/**
		 * Each marital ID equals its array index, so maritalNames[Integer.valueOf(id)] finds the
		 * label; for example, "2" gives maritalNames[2].
		 */
		protected String[] maritalNames = { "未婚", "已婚", "离异", "保密" };

		protected String[] maritalIds = { "0", "1", "2", "3" };
		
		/**
		 * Must run before initListeners and showPersonInfo, which use these fields. A view missing
		 * from the layout stays null, and the setup methods check for that.
		 */
		private void initViews() {
			setContentView(R.layout.newversion_resume_basicinfo_page);
			backButton = (Button) findViewById(R.id.backButton);
			rightButton = (Button) findViewById(R.id.rightButton);
			if (rightButton != null) {
				rightButton.setText(R.string.save);
				rightButton.setVisibility(View.VISIBLE);
			}
			titleView = (TextView) findViewById(R.id.titleTextView);
			if (titleView != null)
				titleView.setText(R.string.basicinfo);
			birthdayView = (TextView) findViewById(R.id.resume_basicinfo_birthday);
			domicileView = (TextView) findViewById(R.id.resume_basicinfo_domicile);
			locationView = (TextView) findViewById(R.id.resume_basicinfo_location);
			nameEdit = (EditText) findViewById(R.id.resume_basicinfo_name);
			sexGroup = (RadioGroup) findViewById(R.id.resume_basicinfo_sex);
			maleButton = (RadioButton) findViewById(R.id.resume_basicinfo_male);
			femaleButton = (RadioButton) findViewById(R.id.resume_basicinfo_female);
			nationalityEdit = (EditText) findViewById(R.id.resume_basicinfo_nationality);
			heightEdit = (EditText) findViewById(R.id.resume_basicinfo_height);
			mobileEdit = (EditText) findViewById(R.id.resume_basicinfo_mobile);
			relationPhoneEdit = (EditText) findViewById(R.id.resume_basicinfo_phone);
			emailEdit = (EditText) findViewById(R.id.resume_basicinfo_email);
			selfDescEdit = (EditText) findViewById(R.id.resume_basicinfo_selfdesc);
			degreeView = (TextView) findViewById(R.id.resume_basicinfo_degree);
			workYearsEdit = (EditText) findViewById(R.id.resume_basicinfo_workyears);
			submitButton = (Button) findViewById(R.id.resume_basicinfo_submit);
			maritalStatusView = (TextView) findViewById(R.id.resume_basicinfo_marital);
		}

		/**
		 * Reads the keys one by one. A missing key throws at that point, so the views filled
		 * before it keep their new text, and the catch resets only the state fields. A sex value
		 * other than 1 or 2 is still stored in selectedSex but leaves both radio buttons as they
		 * were.
		 */
		final void showPersonInfo(JSONObject jobjectPersonInfo) {
			try {
				if (nameEdit != null)
					nameEdit.setText(jobjectPersonInfo.getString("userName"));

				if (maleButton != null && femaleButton != null) {
					selectedSex = Integer.parseInt(jobjectPersonInfo.getString("sex"));
					if (selectedSex == 1) {
						maleButton.setChecked(true);
						femaleButton.setChecked(false);
					} else if (selectedSex == 2) {
						maleButton.setChecked(false);
						femaleButton.setChecked(true);
					}
				}
				if (nationalityEdit != null)
					nationalityEdit.setText(jobjectPersonInfo
							.getString("nationality"));
				if (heightEdit != null)
					heightEdit.setText(jobjectPersonInfo.getString("height"));
				// Only the first 10 characters of the stored birthday are shown; checkUnchanged
				// and pickBirthday cut the same prefix, so they compare and pass the same text.
				if (birthdayView != null)
					birthdayView.setText(jobjectPersonInfo.getString("birthday")
							.substring(0, 10));

				if (domicileView != null) {
					// The name is displayed and the ID is kept in the tag. validateAndSubmit
					// submits the tag, not the text.
					domicileView.setText(jobjectPersonInfo
							.getString("domicile_Name"));
					domicileView.setTag(jobjectPersonInfo
							.getString("domicile"));
				}

				if (locationView != null) {
					locationView.setText(jobjectPersonInfo
							.getString("location_Name"));
					locationView.setTag(jobjectPersonInfo.getString("location"));
				}

				if (mobileEdit != null)
					mobileEdit.setText(jobjectPersonInfo.getString("mobileNum"));
				if (relationPhoneEdit != null)
					relationPhoneEdit.setText(jobjectPersonInfo
							.getString("relationPhone"));
				if (emailEdit != null)
					emailEdit.setText(jobjectPersonInfo.getString("email"));
				if (selfDescEdit != null)
					selfDescEdit.setText(jobjectPersonInfo
							.getString("selfDescription"));

				maritalStatus = jobjectPersonInfo.getString("maritalStatus");
				if (maritalStatusView != null) {
					// The stored code picks the label by index, so "1" shows maritalNames[1]. The
					// tag keeps the code for validateAndSubmit.
					maritalStatusView.setText(maritalNames[Integer.valueOf(maritalStatus)]);
					maritalStatusView.setTag(maritalStatus);
				}

				cardType = jobjectPersonInfo.getString("cardType");
				cardNum = jobjectPersonInfo.getString("cardNum");
				degreeId = jobjectPersonInfo.getString("degreeID");
				degreeName = jobjectPersonInfo.getString("degreeScript");
				workYears = jobjectPersonInfo.getString("workedYear");

				if (degreeView != null) {
					degreeView.setText(degreeName);
					degreeView.setTag(degreeId);
				}

				if (workYearsEdit != null) {
					workYearsEdit.setText(workYears);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// 默认值
				maritalStatus = "3";
				cardType = "1";
				cardNum = "";
				degreeId = "50";
				degreeName = "";
				workYears = "";
			}
		}

		private void initListeners() {
			// One listener instance serves every clickable view, so it must tell them apart by the
			// view it receives.
			clickListener = new BasicInfoClickListener(this);
			if (backButton != null)
				backButton.setOnClickListener(clickListener);
			if (rightButton != null)
				rightButton.setOnClickListener(clickListener);
			if (birthdayView != null)
				birthdayView.setOnClickListener(clickListener);
			if (domicileView != null)
				domicileView.setOnClickListener(clickListener);
			if (locationView != null)
				locationView.setOnClickListener(clickListener);
			if (degreeView != null)
				degreeView.setOnClickListener(clickListener);
			if (workYearsEdit != null)
				workYearsEdit.setOnClickListener(clickListener);
			if (submitButton != null)
				submitButton.setOnClickListener(clickListener);
			if (maritalStatusView != null)
				maritalStatusView.setOnClickListener(clickListener);
			sexCheckedListener = new BasicInfoSexCheckedListener(this);
			if (sexGroup != null)
				sexGroup.setOnCheckedChangeListener(sexCheckedListener);
		}

		final void submit() {
			validateAndSubmit();
		}

		/**
		 * Request code 1000 is the one onActivityResult handles. The birthday passed comes from
		 * the loaded JSON, not from the on-screen text. With no personInfo, no extra is added.
		 */
		final void pickBirthday() {
			Intent intent = new Intent(getApplicationContext(),	MyDatePickDialogActivity.class);
			String birthday = "";
			if (personInfo != null) {
				try {
					birthday = personInfo.getString("birthday").substring(0, 10);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				intent.putExtra("birthday", birthday);
			}
			startActivityForResult(intent, 1000);
		}
		
		//地区
		final void pickDomicile() {
			// pickDomicile and pickLocation differ only in their target view. Later, the submitted
			// ID is read from that view's tag.
			JobCategoryPicker jobPicker = new JobCategoryPicker(
					getApplicationContext(), 2, false);
			jobPicker.setTargetView(domicileView);
			jobPicker.showPopup(domicileView, R.layout.job_category_picker);

		}

		//地区
		final void pickLocation() {
			JobCategoryPicker jobPicker = new JobCategoryPicker(
					getApplicationContext(), 2, false);
			jobPicker.setTargetView(locationView);
			jobPicker.showPopup(locationView, R.layout.job_category_picker);

		}

		//学历
		final void pickDegree() {
			// Uses the context field, which onCreate sets, so this works only after onCreate has
			// run.
			DropdownPicker picker = new DropdownPicker(context, degreeView,degreeNames, degreeIds);
			picker.show(degreeView, R.layout.dropdown_picker, "学历");
		}

		//婚姻状况
		final void pickMaritalStatus() {
			DropdownPicker picker = new DropdownPicker(context,maritalStatusView, maritalNames, maritalIds);
			picker.show(maritalStatusView,R.layout.dropdown_picker, "婚姻状况");
		}

		private void loadPersonInfo() {

			new PersonalInfoLoader(this).start();

		}

		private void showSavingDialog() {
			// Replaces the field each time, so dismissSavingDialog closes the most recent dialog.
			savingDialog = new MessageDialog(this, "正在保存，请稍候");
			savingDialog.show();
		}

		final void dismissSavingDialog() {
			// The isShowing check makes a second call, or a call before any save, harmless.
			if (savingDialog != null && savingDialog.isShowing())
				savingDialog.dismiss();
		}

		/**
		 * Reads every field first, then checks them in a fixed order. It reports only the first
		 * failure, and it starts the save thread only when every check passes. Relation phone and
		 * self description are never checked.
		 */
		private void validateAndSubmit() {
			// 获取信息
			String userName = nameEdit.getText().toString().trim();
			String sex = Integer.toString(selectedSex);
			String nationality = nationalityEdit.getText().toString().trim();
			String height = heightEdit.getText().toString().trim();
			String birthday = birthdayView.getText().toString().trim();
			String domicile = domicileView.getText().toString().trim();
			String location = locationView.getText().toString().trim();
			String mobile = mobileEdit.getText().toString().trim();// 手机
			String relationPhone = relationPhoneEdit.getText().toString().trim();// 固话
			String email = emailEdit.getText().toString().trim();
			String selfDescription = selfDescEdit.getText().toString().trim();
			String degreeScript = degreeView.getText().toString().trim();
			String workedYear = workYearsEdit.getText().toString().trim();
			// 排除一次空指针
			if (domicileView.getTag() != null
					&& locationView.getTag() != null
					&& degreeView.getTag() != null) {
				if (userName.equals("")) {
					ToastUtil.showToast(getApplicationContext(), getString(R.string.please_enter_username));
				} else if (nationality.equals("")) {
					ToastUtil.showToast(getApplicationContext(), "请输入民族");
				} else if (height.equals("")) {
					ToastUtil.showToast(getApplicationContext(), getString(R.string.please_enter_height));
				} else {

					// This first parse catches non-numeric input, so the parses in the range check
					// below cannot throw.
					try {
						Integer.parseInt(height);
					} catch (NumberFormatException ex) {
						ToastUtil.showToast(getApplicationContext(), getString(R.string.please_enter_correct_height));
						return;
					}
					// Heights from 70 to 255 inclusive pass; for example, "69" and "256" are
					// rejected and "70" is accepted.
					if (Integer.parseInt(height) < 70
							|| Integer.parseInt(height) > 255) {
						ToastUtil.showToast(getApplicationContext(), getString(R.string.please_enter_correct_height));
					} else if (birthday.equals("")) {
							ToastUtil.showToast(getApplicationContext(), getString(R.string.please_enter_birthday));
						}else if (!DateUtils.isValidDate(birthday)) {
							ToastUtil.showToast(getApplicationContext(), getString(R.string.please_enter_correct_birthday));
						}else if (degreeScript == null) {
						
						ToastUtil.showToast(getApplicationContext(), "发生错误，请退出重试");
					} else if (degreeScript.equals("")) {
						
						ToastUtil.showToast(getApplicationContext(), "请选择最高学历");
					} else if (workedYear.equals("")) {
						
						ToastUtil.showToast(getApplicationContext(), "请输入工作年限");
					} else {

						// Worked years from 0 to 50 inclusive pass; "51" or "-1" is rejected.
						// Non-numeric text is caught below with its own toast.
						try {
							int year = Integer.parseInt(workedYear);
							if (year > 50 || year < 0) {
								
								ToastUtil.showToast(getApplicationContext(), "工作年限不合理");
								return;
							}
						} catch (Exception ex) {
							
							ToastUtil.showToast(getApplicationContext(), "工作年限转换错误！");
							return;
						}

						if (location.equals("")) {
							
							ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_location));
						} else if (mobile.equals("")) {
							
							ToastUtil.showToast(getApplicationContext(), getString(R.string.please_enter_cellphone));
						} else if (!Util.isPhoneNumberValid(mobile)) {
							ToastUtil.showToast(getApplicationContext(), "请输入正确的手机号");
						} else if (email.equals("")) {
							
							ToastUtil.showToast(getApplicationContext(), getString(R.string.please_enter_email));
						} else if (!Util.isEmail(email)) {
							
							ToastUtil.showToast(getApplicationContext(), getString(R.string.please_enter_correct_email));
						} else {

							// 获取域ID
							String domicileID = domicileView.getTag().toString();
							// 获取所居住城市ID
							String locationID = locationView.getTag().toString();
							// 获取最高学历
							String highestDegreeId = degreeView.getTag().toString();

							// Refreshes maritalStatus from the view's tag just before saving.
							maritalStatus = maritalStatusView.getTag().toString();

							// The dialog is shown before the thread starts, so it is up for the
							// whole save.
							showSavingDialog();
							new BasicInfoSaveThread(this, userName, sex, birthday, nationality, height, domicileID, locationID, mobile, relationPhone, email, selfDescription, highestDegreeId,degreeScript, workedYear).start();
						}
					}
				}
			} else {
				
				ToastUtil.showToast(getApplicationContext(), "异常错误，请返回重试");
			}

		}

		/**
		 * Sizes the dialog to 80% of the display width; for example, 1080 px becomes 864. Alpha is
		 * 0.9.
		 */
		final void showBackDialog() {
			View view = View.inflate(this, R.layout.resume_basicinfo_back_dialog,null);
			optionsDialog = new Dialog(this, R.style.dialog);
			optionsDialog.setContentView(view);

			Window window = optionsDialog.getWindow();
			Display display = this.getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = (int) (display.getWidth() * 0.8);
			lp.alpha = 0.9f;
			window.setAttributes(lp);
			optionsDialog.show();

			// 确定取消保存并提示
			Button ok = (Button) view.findViewById(R.id.canceldialog_ok);

			// 取消对话框
			Button cancel = (Button) view.findViewById(R.id.canceldialog_cancel);
			// Both buttons share dialogClickListener, so it must distinguish them by view.
			ok.setOnClickListener(dialogClickListener);
			cancel.setOnClickListener(dialogClickListener);
		}

		/**
		 * A field initialiser, so it exists before showBackDialog can run.
		 */
		View.OnClickListener dialogClickListener = new BasicInfoDialogClickListener(this);

		/**
		 * Returns 0 when any field differs from the loaded JSON, and 1 when all match. It also
		 * returns 1 when nothing was loaded or a key is missing, so leaving then asks no question.
		 * The marital view is compared by label, through maritalNames[maritalStatus].
		 */
		final int checkUnchanged() {

			if (personInfo != null) {
				try {
					if (nameEdit.getText().toString()
							.equals(personInfo.getString("userName"))
							&& selectedSex == Integer.parseInt(personInfo.getString("sex"))
							&& nationalityEdit.getText().toString()
									.equals(personInfo.getString("nationality"))
							&& heightEdit.getText().toString()
									.equals(personInfo.getString("height"))
							&& birthdayView
									.getText()
									.toString()
									.equals(personInfo.getString("birthday").substring(0,
											10))
							&& degreeView.getText().toString()
									.equals(personInfo.getString("degreeScript"))
							&& workYearsEdit.getText().toString()
									.equals(personInfo.getString("workedYear"))
							&& domicileView.getText().toString()
									.equals(personInfo.getString("domicile_Name"))
							&& locationView.getText().toString()
									.equals(personInfo.getString("location_Name"))
							&& mobileEdit.getText().toString()
									.equals(personInfo.getString("mobileNum"))
							&& relationPhoneEdit.getText().toString()
									.equals(personInfo.getString("relationPhone"))
							&& emailEdit.getText().toString()
									.equals(personInfo.getString("email"))
							&& selfDescEdit.getText().toString()
									.equals(personInfo.getString("selfDescription"))
							&& maritalStatusView.getText().toString()
									.equals(maritalNames[Integer.valueOf(maritalStatus)])

					)
						return 1;
					else
						return 0;
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			return 1;
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {

			try {
			switch (requestCode) {

			case 1000:

				int year = Integer.parseInt(data.getStringExtra("year"));
				int month = Integer.parseInt(data.getStringExtra("month"));
				int dayofMonth = Integer.parseInt(data.getStringExtra("day"));

				if (birthdayView != null) {
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");  
					Date curDate = Calendar.getInstance().getTime() ;  
					String currentMonth= formatter.format(curDate);	
					
					// Formats the current month as yyyy-MM and passes it to DateUtils.isSameMonth
					// with the picked year and month. The birthday text is set only when that
					// returns true; otherwise a toast is shown.
					if(DateUtils.isSameMonth(currentMonth,year+"-"+(month+1))){
						
						birthdayView.setText(year+ "-" + (month + 1) + "-" + dayofMonth);
					}else{
						
						ToastUtil.showToast(MyResumeBasicInfoPage.this, "请输入正确的出生日期");
						
					}
					
				}
				

				break;
			default:
				break;
			}
			
			}catch(Exception e) {
				
			}

		}

		@Override
		public void onBackPressed() {

			// A 0 result means some field was edited, so the confirm dialog opens instead of
			// closing the page.
			if (checkUnchanged() == 0) {
				showBackDialog();
			} else {
				// Creates SearchPrefs with arguments 37 and "0" just before finishing.
				new SearchPrefs(37, "0", context);	
				finish();
			}

		}

		Handler handler = new BasicInfoHandler(this);

		@Override

		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			context = this;
			initViews();
			initListeners();

			// Static data shared from MyResumeActivity; when it is null, the page loads its own
			// copy.
			personInfo = MyResumeActivity.resumeJson;
			System.out.println("");
			if (personInfo != null) {
				Message msg = new Message();
				// Posts message 0 to BasicInfoHandler instead of filling the form inline.
				msg.what = 0;
				handler.sendMessage(msg);

			} else
				loadPersonInfo();

		}

		@Override
		protected void onResume() {
			super.onResume();
		}
		
		
}
