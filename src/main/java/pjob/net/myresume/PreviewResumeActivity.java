/*
 * Shows a read-only preview of the user's resume, held as the JSONObject in resume. onCreate sets
 * context and calls initViews, which wires the collapsible section headers, starts the resume
 * fetch on a thread and, when online, a photo task. Results reach the screen through showResume
 * and showPhotos. showResume fills the header and then each section. Each fill method rebuilds its
 * section from resume and turns its arrow. onClick toggles a section, refilling it on expand and
 * turning the arrow back on collapse. Label and key tables map JSON fields to rows.
 */
package pjob.net.myresume;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.base.PrintApplication;
import pjob.net.R;
import pjob.net.bean.ImageDetail;
import pjob.net.dialog.OptionPicker;
import pjob.net.search.SearchPrefs;
import pjob.net.base.BaseActivity2;
import pjob.net.util.ApiUrls;
import pjob.net.util.ImageLoaderHelper;
import pjob.net.util.NetLogger;
import pjob.net.util.UiUtils;
import pjob.net.view.CircleImageView;
import pjob.net.view.CustomHorizonScrollView;
import pjob.net.view.TabLayout;

public class PreviewResumeActivity extends BaseActivity2 {
	/**
	 * Set to this in onCreate before initViews; showPhotos and the industry lookup in
	 * fillWorkExperience build views and pickers from it.
	 */
	Context context;

	private TextView selfDescView;
	private ImageView basicArrow, selfDescArrow, jobIntentArrow,
			educationArrow, workArrow;
	private RelativeLayout basicInfoLayout, jobIntentLayout;
	private LinearLayout educationLayout, workLayout;
	private CustomHorizonScrollView photoScroll;
	/**
	 * Raw list whose elements showPhotos casts to ImageDetail; while it is null, showPhotos' outer
	 * catch absorbs the resulting exception and no thumbnails appear.
	 */
	List photos;
	/**
	 * One label per row that fillEducation makes for each entry; label 0 shows two keys, so label
	 * j of 1 or more reads eduKeys[j + 1].
	 */
	private static final String eduLabels[] = { "\u5728\u6821\u65f6\u95f4: ",
			"\u5b66\u6821\u540d\u79f0: ", "\u6240\u5728\u4e13\u4e1a: ", "\u83b7\u5f97\u5b66\u5386: ",
			"\u8bc1\u4ef6\u7f16\u53f7: " };
	/**
	 * Entries 0 and 1 are the two ends of the date range printed together in row 0, which is why
	 * this table is one longer than eduLabels.
	 */
	private static final String eduKeys[] = { "beginDate",
			"endDate", "schoolName", "speciality",
			"degreeID", "certificate" };
	/**
	 * Row labels for fillWorkExperience, seven rows per work entry, offset against workKeys as in
	 * the education tables.
	 */
	private static final String workLabels[] = { "\u8d77\u6b62\u65f6\u95f4: ",
			"\u516c\u53f8\u540d\u79f0: ", "\u516c\u53f8\u6027\u8d28: ",
			"\u6240\u5c5e\u884c\u4e1a: ", "\u62c5\u4efb\u804c\u4f4d: ",
			"\u5de5\u4f5c\u63cf\u8ff0: ", "\u79bb\u804c\u539f\u56e0: " };

	/**
	 * Rows 1 to 3 read keys 2 to 4 from this table; rows 4 to 6 read their fields by literal name,
	 * row 4 using jobFunctionID_Name rather than jobFunctionID.
	 */
	private static final String workKeys[] = { "beginDate",
			"endDate", "memName", "memType",
			"memCalling", "jobFunctionID",
			"description", "leftReason", };

	private boolean loading = false;
	/**
	 * Stays null until the resume is delivered; every fill method returns early on null, so
	 * expanding a section before then only turns its arrow.
	 */
	JSONObject resume;
	Handler handler = new PreviewResumeHandler(this);

	/**
	 * Must run after setContentView because every lookup here reads the inflated layout; each
	 * header routes its clicks to onClick.
	 */
	private void initViews() {
		findViewById(R.id.backImg).setOnClickListener(this);
		TextView topText = (TextView) findViewById(R.id.topText);
		topText.setText(getString(R.string.preview_resume));

		basicInfoLayout = (RelativeLayout) findViewById(R.id.basicInfoLayout);
		selfDescView = (TextView) findViewById(R.id.selfDescView);
		jobIntentLayout = (RelativeLayout) findViewById(R.id.jobIntentLayout);
		educationLayout = (LinearLayout) findViewById(R.id.edu_layout);
		workLayout = (LinearLayout) findViewById(R.id.work_layout);

		basicArrow = (ImageView) findViewById(R.id.basicArrow);
		selfDescArrow = (ImageView) findViewById(R.id.selfDescArrow);
		jobIntentArrow = (ImageView) findViewById(R.id.jobIntentArrow);
		educationArrow = (ImageView) findViewById(R.id.educationArrow);
		workArrow = (ImageView) findViewById(R.id.workArrow);

		findViewById(R.id.basicExpandLayout).setOnClickListener(this);
		findViewById(R.id.selfDescLayout).setOnClickListener(this);
		findViewById(R.id.jobIntentExpandLayout).setOnClickListener(this);
		findViewById(R.id.educationExpandLayout).setOnClickListener(this);
		findViewById(R.id.workExpandLayout).setOnClickListener(this);

		photoScroll = (CustomHorizonScrollView) findViewById(R.id.customHScrollView);

		// The resume info and the photo list are fetched off the UI thread; showResume and
		// showPhotos run later on the UI thread.
		loadResumeInfo();

		// The resume thread starts regardless of connectivity, but the photo task runs only when a
		// network is available, leaving the thumbnail strip empty offline.
		if (UiUtils.isNetworkAvailable(this)) {
			new PreviewResumeImageLoadTask(this).execute();
		}
	}

	/**
	 * Direction 0 turns the arrow from 0 to 180 degrees and direction 1 turns it back, pivoting on
	 * the view's centre over 200 ms; any other direction or a null target does nothing.
	 */
	private void rotateArrow(int dir, View target) {
		RotateAnimation animation = null;
		switch (dir) {
		case 0:
			animation = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
			RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			break;
		case 1:
			animation = new RotateAnimation(180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			break;
		default:
			break;
		}
		if (animation != null && target != null) {
			animation.setDuration(200);
			// Keeps the arrow at its end angle; without it the arrow would snap back to its layout
			// orientation when the animation ends.
			animation.setFillAfter(true);
			target.startAnimation(animation);
		}
	}

	/**
	 * Turns the space-separated otherSkills value into one tab per entry; for example "Java  SQL"
	 * with two spaces yields "Java", an empty tab, then "SQL".
	 */
	private void fillSkills() {
		if (resume == null) {
			return;
		}

		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);

		try {
			String skillsString = resume.getString("otherSkills");
			// An empty value leaves the tab layout untouched.
			if (skillsString == null || "".equals(skillsString)) {
				return;
			}

			String[] skills = skillsString.split(" ");
			List<TextView> views = new ArrayList<TextView>();

			int len = skills.length;
			// A value made only of spaces passes the empty check, but split drops trailing empty
			// strings and returns a zero-length array, so this return catches it.
			if (len < 1) {
				return;
			}

			int margin = UiUtils.dpToPx(this, 7);
			// One params object is shared by every tab: 7 dp right and top margins and a fixed 30
			// dp height that overrides the WRAP_CONTENT height.
			ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.rightMargin = margin;
			params.topMargin = margin;
			params.height = UiUtils.dpToPx(this, 30);

			for (int i = 0; i < len; i++) {
				TextView tv = new TextView(this);
				tv.setTextColor(getResources().getColor(R.color.green_dark));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

				tv.setText(skills[i]);
				tv.setLayoutParams(params);
				tv.setBackgroundResource(R.drawable.btn_round_gray);
				// Together with single-line mode, a long skill is cut off with an ellipsis instead
				// of wrapping inside the 30 dp tab.
				tv.setEllipsize(TextUtils.TruncateAt.END);
				tv.setGravity(Gravity.CENTER);
				tv.setSingleLine(true);
				views.add(tv);
			}
			tabLayout.setTabViews(views);
		} catch (JSONException e) {
			NetLogger.logError(e.toString());
		}
	}

	/**
	 * Fields are filled in order; a missing key throws, the catch logs it, and the fields after it
	 * keep whatever text they had.
	 */
	private void fillBasicInfo() {
		rotateArrow(0, basicArrow);
		if (resume == null) {
			return;
		}

		try {
			TextView degree = (TextView) findViewById(R.id.degreeView);
			degree.setText(resume.getString("degreeScript"));

			TextView location = (TextView) findViewById(R.id.locationView);
			location.setText(resume.getString("domicile_Name"));

			TextView maritalStatus = (TextView) findViewById(R.id.maritalView);
			maritalStatus.setText(resume.getString("maritalStatus_Name"));

			TextView mobileNumView = (TextView) findViewById(R.id.mobileNumView);
			mobileNumView.setText(resume.getString("mobileNum"));

			TextView emailView = (TextView) findViewById(R.id.emailView);
			emailView.setText(resume.getString("email"));
			
			TextView nationality = (TextView) findViewById(R.id.nationalityView);
			nationality.setText(resume.getString("nationality"));
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}

	/**
	 * Reads selfDescription into the same view that the selfDescView field holds.
	 */
	private void fillSelfDesc() {
		rotateArrow(0, selfDescArrow);
		if (resume == null) {
			return;
		}

		try {
			TextView selfDescView = (TextView) findViewById(R.id.selfDescView);
			selfDescView.setText(resume.getString("selfDescription"));
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}

	/**
	 * Each three-part field joins its parts with single spaces. Any missing key throws into the
	 * outer catch, which skips every field after it, including salary, house and career direction.
	 */
	private void fillJobIntention() {
		rotateArrow(0, jobIntentArrow);
		
		if (resume == null) {
			return;
		}
		
		try {
			TextView checkinView = (TextView) findViewById(R.id.checkinView);
			checkinView.setText(resume.getString("checkinDate"));

			String jobType = resume.getString("jobFunction1_Name")
					+ " " + resume.getString("jobFunction2_Name")
					+ " " + resume.getString("jobFunction3_Name");
			TextView jobTypeView = (TextView) findViewById(R.id.jobTypeView);
			jobTypeView.setText(jobType);

			String jobState = resume.getString("jobSeeking1") + " "
					+ resume.getString("jobSeeking2") + " "
					+ resume.getString("jobSeeking3");
			TextView jobStateView = (TextView) findViewById(R.id.jobStateView);
			jobStateView.setText(jobState);

			String jobLocation = resume.getString("jobLocation1_Name")
					+ " " + resume.getString("jobLocation2_Name")
					+ " " + resume.getString("jobLocation3_Name");
			TextView jobLocationView = (TextView) findViewById(R.id.jobLocationView);
			jobLocationView.setText(jobLocation);

			// Salary is read in its own try, so a missing or non-numeric salary leaves 0 and the
			// house and career fields still fill.
			int salary = 0;
			try {
				salary = resume.getInt("salary");
			} catch (Exception e) {
				NetLogger.logError(e.toString());
			}
			
			// Any value below 1, such as a default 0, shows the fixed placeholder text; 4500 shows
			// "4500".
			if (salary < 1) {
				TextView salaryView = (TextView) findViewById(R.id.salaryView);
				salaryView.setText("面议");
			} else {
				TextView salaryView = (TextView) findViewById(R.id.salaryView);
				salaryView.setText(String.valueOf(salary));
			}

			String hasHouse = resume.getString("houseNeeded");
			TextView houseView = (TextView) findViewById(R.id.houseView);
			// Only the exact string "1" selects the first of the two fixed strings; any other
			// value, such as "0" or "01", selects the second.
			houseView.setText(("1".equals(hasHouse)) ? "是" : "否");
			
			TextView careerDir = (TextView) findViewById(R.id.careerDirectionView);
			careerDir.setText(resume.getString("careerDirection"));
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}
	}

	/**
	 * Rebuilds the education rows, five inflated rows per entry, so two entries give ten rows.
	 */
	private void fillEducation() {
		rotateArrow(0, educationArrow);

		if (resume == null) {
			return;
		}

		try {
			// Expanding the section calls this again, so clearing first keeps rows from piling up
			// on each toggle.
			educationLayout.removeAllViews();
			JSONArray edus = resume
					.getJSONArray("educationList");
			int len = edus.length();
			int valueLen = eduLabels.length;

			LayoutInflater inflater = LayoutInflater.from(this);
			for (int i = 0; i < len; i++) {
				JSONObject edu = edus.getJSONObject(i);
				// Row j maps to a key: 0 to the beginDate and endDate range, 1 to schoolName, 2 to
				// speciality, 3 to degreeID and 4 to certificate.
				for (int j = 0; j < valueLen; j++) {
					View v = inflater.inflate(R.layout.layout_work_experience,
							null);
					educationLayout.addView(v);
					TextView tv = (TextView)v.findViewById(R.id.labelView);
					tv.setText(eduLabels[j]);
					// Row 0 also shows the school name in its organisation header, which the
					// layout keeps hidden on the other rows.
					if (j == 0) {
						TextView tv1 = (TextView) v.findViewById(R.id.orgnization);
						tv1.setText(edu.getString("schoolName"));
						tv1.setVisibility(View.VISIBLE);
						((TextView) v.findViewById(R.id.valueView)).setText(
								edu.getString(eduKeys[j]) + " ~ "
										+ edu.getString(eduKeys[j + 1]));
					} else if (j == 1) {
						
						((TextView) v.findViewById(R.id.valueView)).setText(
								edu.getString(eduKeys[j + 1]));
					} else if(j == 3){
						// degreeID should be an integer string; an empty or non-numeric code shows
						// nothing.
						TextView degreeView = (TextView)v.findViewById(R.id.valueView);
						// For example "25" parses to 25, which setDegreeText maps to
						// educationLevels[2]; a missing degreeID throws JSONException here
						// instead, which the outer catch handles.
						try {
							setDegreeText(Integer.parseInt(edu.getString(eduKeys[j + 1])), degreeView);
						} catch (NumberFormatException e) {
							setDegreeText(0, degreeView);
						}
					} else if(j == 2){
						((TextView) v.findViewById(R.id.valueView)).setText(
								edu.getString(eduKeys[j + 1]));
					} else if(j == 4){
						//证书编号
						((TextView) v.findViewById(R.id.valueView)).setText(
								edu.getString(eduKeys[j + 1]));
					}
				}
			}
		} catch (JSONException e) {
			// A missing list or key stops the build here; rows added before the failure stay on
			// screen.
			NetLogger.logError(e.toString());
		}
	}

	/**
	 * Rebuilds the work rows, seven per entry, clearing the layout first for the same reason as
	 * fillEducation.
	 */
	private void fillWorkExperience() {
		rotateArrow(0, workArrow);

		if (resume == null) {
			return;
		}
		
		try {
			workLayout.removeAllViews();
			JSONArray works = resume
					.getJSONArray("workExpList");
			int len = works.length();
			int valueLen = workLabels.length;

			LayoutInflater inflater = LayoutInflater.from(this);
			for (int i = 0; i < len; i++) {
				JSONObject work = works.getJSONObject(i);
				for (int j = 0; j < valueLen; j++) {
					View v = inflater.inflate(R.layout.layout_work_experience,
							null);
					workLayout.addView(v);
					TextView tv = (TextView)v.findViewById(R.id.labelView);
					tv.setText(workLabels[j]);
					// Row 0 shows the company name as its header and the beginDate and endDate
					// range as its value.
					if (j == 0) {
						TextView tv1 = (TextView) v.findViewById(R.id.orgnization);
						tv1.setText(work.getString("memName"));
						tv1.setVisibility(View.VISIBLE);
						((TextView) v.findViewById(R.id.valueView)).setText(
								work.getString(workKeys[j]) + " ~ "
										+ work.getString(workKeys[j + 1]));
					} else if (j == 1) {
						((TextView) v.findViewById(R.id.valueView)).setText(
								work.getString(workKeys[j+1]));
					} else if(j == 2){
						// memType is parsed as an integer code; for example "3" maps to
						// companyTypes[2].
						setCompanyTypeText(Integer.parseInt(work.getString(workKeys[j+1])), (TextView)v.findViewById(R.id.valueView));
					} else if (j == 3) {
						// A new picker is built for each entry's industry row; when the memCalling
						// id finds no category, the value view keeps its inflated text.
						OptionPicker picker = new OptionPicker(context);
						String industryName = picker.findIndustryCategory(work.getString(workKeys[j+1]));
						if(industryName != null){
							((TextView) v.findViewById(R.id.valueView)).setText(industryName);
						}
					} else if (j == 4) {
						((TextView) v.findViewById(R.id.valueView)).setText(
								work.getString("jobFunctionID_Name"));
					} else if (j == 5) {
						((TextView) v.findViewById(R.id.valueView)).setText(
								work.getString("description"));
					} else if (j == 6) {
						((TextView) v.findViewById(R.id.valueView)).setText(
								work.getString("leftReason"));
					}
				}
			}
		} catch (Exception e) {
			// Catches Exception rather than JSONException, so a non-numeric memType also lands
			// here and the remaining rows and entries are not built.
			NetLogger.logError(e.toString());
		}
	}

	/**
	 * Does nothing until resume is set. It fills the header, then each section; each fill method
	 * has its own try, so a failure in one section does not block the others.
	 */
	final void showResume() {
		if (resume == null) {
			return;
		}
		CircleImageView headPhoto = (CircleImageView) findViewById(R.id.userPhoto);
		Bitmap bitmap = PrintApplication.getInstance().getBitmap(
				"user_head_photo");
		// The cached bitmap is used only if present and not recycled, since drawing a recycled
		// bitmap throws; otherwise the photo loads from the site URL with the default avatar shown
		// meanwhile.
		if (bitmap != null && !bitmap.isRecycled()) {
			headPhoto.setImageBitmap(bitmap);
		} else {
			ImageLoaderHelper.getInstance()
					.display(ApiUrls.siteBase + SearchPrefs.getPhotoUrl(), headPhoto,
							R.drawable.avatar_default);
		}

		try {
			TextView userName = (TextView) findViewById(R.id.userName);
			// getSexText throws on a non-numeric sex value; the catch below then leaves both name
			// and location unset, while the sections still fill.
			userName.setText(resume.getString("userName") + " "
					+ getSexText(resume.getString("sex")));

			TextView location = (TextView) findViewById(R.id.userLocationView);
			// The location name, a separator, then the workedYear value wrapped in fixed text.
			location.setText(resume
					.getString("location_Name")
					+ " | " + "工作" + resume.getString("workedYear") + "年");
		} catch (Exception e) {
			NetLogger.logError(e.toString());
		}

		// Apart from fillSkills, each call also turns its section arrow to 180 degrees, matching
		// the expanded state.
		fillSkills();

		fillBasicInfo();

		fillSelfDesc();

		fillJobIntention();

		fillEducation();

		fillWorkExperience();
	}

	/**
	 * Each call starts a new plain Thread, so calling it again runs a second fetch.
	 */
	private void loadResumeInfo() {
		new Thread(new PreviewResumePersonInfoRunnable(this)).start();
	}

	/**
	 * Hides the loading view that is part of this activity's layout, not a separate dialog.
	 */
	final void hideLoading() {
		View loading = findViewById(R.id.dialog_main);
		loading.setVisibility(View.GONE);
	}

	/**
	 * Appends one 80 dp square thumbnail per photo to the strip without removing earlier children,
	 * so a second call would add the thumbnails again.
	 */
	final void showPhotos() {
		try {
			if (photos.size() > 0) {
				int widthpx = UiUtils.dpToPx(this, 80);
				int rightMargin = 10;
				android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
						widthpx, widthpx);
				// The 10 is used as raw pixels, unlike the width, which is converted from dp.
				params.rightMargin = rightMargin;
				for (int i = 0; i < photos.size(); i++) {
					ImageView thumbnail = new ImageView(context);
					thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
					// The per-photo try keeps one failing photo from stopping the rest; the click
					// listener below is still attached.
					try {
						photoScroll.addView(thumbnail, params);
						String min = ((ImageDetail) photos.get(i)).getPhotoMin();
						// A null or empty small-image URL shows the default drawable directly
						// instead of starting a load.
						if (min != null && !"".equals(min)) {
							ImageLoaderHelper.getInstance().display(min, thumbnail,
									R.drawable.large_image_default);
						} else {
							thumbnail.setImageResource(R.drawable.large_image_default);
						}
					} catch (Exception e) {
						NetLogger.logError(e.toString());
					}
					// The index passed here is the photo's position in photos.
					thumbnail.setOnClickListener(new PreviewResumePhotoClickListener(this, i));
				}
			}
		} catch(Exception e) {
			NetLogger.logError(e.toString());
		}
	}

	/**
	 * "1" gives the male string and any other integer the female string; null or non-numeric input
	 * throws NumberFormatException to the caller.
	 */
	public String getSexText(String val) {
		String sex = null;
		switch (Integer.parseInt(val)) {
		case 1:
			sex = getResources().getString(R.string.male);
			break;
		default:
			sex = getResources().getString(R.string.female);
			break;
		}
		return sex;
	}
	

	/**
	 * Codes 10, 20, 25, 30, 40, 50, 60, 70 and 80 map in order to educationLevels[0] through [8],
	 * so 40 gives index 4; 0 and any other code give empty text.
	 */
	public void setDegreeText(int val, TextView degree) {
		switch (val) {
		case 0:
			degree.setText("");
			break;
		case 10:
			degree.setText(OptionPicker.educationLevels[0]);
			break;
		case 20:
			degree.setText(OptionPicker.educationLevels[1]);
			break;
		case 25:
			degree.setText(OptionPicker.educationLevels[2]);
			break;
		case 30:
			degree.setText(OptionPicker.educationLevels[3]);
			break;
		case 40:
			degree.setText(OptionPicker.educationLevels[4]);
			break;
		case 50:
			degree.setText(OptionPicker.educationLevels[5]);
			break;
		case 60:
			degree.setText(OptionPicker.educationLevels[6]);
			break;
		case 70:
			degree.setText(OptionPicker.educationLevels[7]);
			break;
		case 80:
			degree.setText(OptionPicker.educationLevels[8]);
			break;
		default:
			degree.setText("");
			break;
		}
	}
	
	
	/**
	 * Codes 1 to 14 map to companyTypes[val - 1], so 1 gives index 0 and 14 gives index 13; any
	 * other code gives empty text.
	 */
	public void setCompanyTypeText(int val, TextView textView) {
		switch (val) {
		case 1:
			textView.setText(OptionPicker.companyTypes[0]);
			break;
		case 2:
			textView.setText(OptionPicker.companyTypes[1]);
			break;
		case 3:
			textView.setText(OptionPicker.companyTypes[2]);
			break;
		case 4:
			textView.setText(OptionPicker.companyTypes[3]);
			break;
		case 5:
			textView.setText(OptionPicker.companyTypes[4]);
			break;
		case 6:
			textView.setText(OptionPicker.companyTypes[5]);
			break;
		case 7:
			textView.setText(OptionPicker.companyTypes[6]);
			break;
		case 8:
			textView.setText(OptionPicker.companyTypes[7]);
			break;
		case 9:
			textView.setText(OptionPicker.companyTypes[8]);
			break;
		case 10:
			textView.setText(OptionPicker.companyTypes[9]);
			break;
		case 11:
			textView.setText(OptionPicker.companyTypes[10]);
			break;
		case 12:
			textView.setText(OptionPicker.companyTypes[11]);
			break;
		case 13:
			textView.setText(OptionPicker.companyTypes[12]);
			break;
		case 14:
			textView.setText(OptionPicker.companyTypes[13]);
			break;
		default:
			textView.setText("");
			break;
		}
	}


	/**
	 * Each header toggles its content. Expanding refills the section from resume, and the fill
	 * method turns the arrow to 180 degrees; collapsing only turns the arrow back.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.backImg:
			finish();
			break;

		case R.id.basicExpandLayout:
			if (basicInfoLayout != null) {
				if (basicInfoLayout.getVisibility() == View.GONE) {
					basicInfoLayout.setVisibility(View.VISIBLE);
					// fillBasicInfo turns the arrow itself, so there is no rotateArrow call in
					// this branch.
					fillBasicInfo();
				} else {
					basicInfoLayout.setVisibility(View.GONE);
					rotateArrow(1, basicArrow);
				}
			}
			break;

		case R.id.selfDescLayout:
			if (selfDescView != null) {
				if (selfDescView.getVisibility() == View.GONE) {
					selfDescView.setVisibility(View.VISIBLE);
					fillSelfDesc();
				} else {
					selfDescView.setVisibility(View.GONE);
					rotateArrow(1, selfDescArrow);
				}
			}
			break;

		case R.id.jobIntentExpandLayout:
			if (jobIntentLayout != null) {
				if (jobIntentLayout.getVisibility() == View.GONE) {
					jobIntentLayout.setVisibility(View.VISIBLE);
					fillJobIntention();
				} else {
					jobIntentLayout.setVisibility(View.GONE);
					rotateArrow(1, jobIntentArrow);
				}
			}
			break;

		case R.id.educationExpandLayout:
			if (educationLayout != null) {
				if (educationLayout.getVisibility() == View.GONE) {
					educationLayout.setVisibility(View.VISIBLE);
					fillEducation();
				} else {
					educationLayout.setVisibility(View.GONE);
					rotateArrow(1, educationArrow);
				}
			}
			break;

		case R.id.workExpandLayout:
			if (workLayout != null) {
				if (workLayout.getVisibility() == View.GONE) {
					workLayout.setVisibility(View.VISIBLE);
					fillWorkExperience();
				} else {
					workLayout.setVisibility(View.GONE);
					rotateArrow(1, workArrow);
				}
			}
			break;
		}
	}

	/**
	 * The layout must be set and context assigned before initViews, which looks up views and
	 * starts the loads whose callbacks use context.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resume_preview);
		context = this;

		initViews();
	}
}
