/*
 * Shows one job posting and lets the user apply for it, save it as a favourite, open login, or
 * move to other sections. The posting arrives as a serialized CompanyDetail in the intent, and
 * onResume reads it together with login and site values from the "search" preferences before
 * populateViews fills the screen. Most state is held in static fields, so the static helpers can
 * run without an instance, but they depend on context and loadingDialog having been set by
 * onCreate and onResume first. Apply and favourite requests show loadingDialog and run on worker
 * threads, and the outcomes go through messageHandler.
 */
package pjob.net.search;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import pjob.net.R;
import pjob.net.bean.CompanyDetail;

public class DetailActivity extends Activity
{
  static Dialog dialog;
  static String resourceId;
  static String webSiteKey;
  static String website;
  static ProgressDialog loadingDialog;
  /**
   * Starts at -1. startFavourite sets it to 5 before it messages the handler about a missing
   * resume id.
   */
  static int actionCode = -1;
  static View contactLayout;
  static Handler messageHandler = new DetailHandler();
  static CompanyDetail companyDetail;
  static String loginStatus;
  static String userId;
  /**
   * This is set only in onResume, so showToast, incrementActionCount, startApply, startFavourite
   * and openLogin must not run before the activity has resumed once.
   */
  static Context context;
  static int showFlag;
  String countValue;
  String password;
  String webSiteAddress;
  private TextView telText;
  private TextView emailText;
  private TextView sexText;
  private TextView ageText;
  private ImageButton telButton;
  private LinearLayout firstSectionLayout;
  private LinearLayout secondSectionLayout;
  private LinearLayout thirdSectionLayout;
  private LinearLayout fourthSectionLayout;
  private TextView positionText;
  private TextView memberNameText;
  private TextView postDateText;
  private TextView locationText;
  private TextView candidatesText;
  private TextView degreeText;
  private TextView workYearText;
  private TextView salaryText;
  private TextView descriptionText;
  private Activity activity;
  private TextView examNoticeText;
  private View examNoticeLayout;
  private int showMode = 0;

  public static void showToast(String message)
  {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  // 1 counts a favourite, 2 counts an application
  static void incrementActionCount(int actionType)
  {
    SharedPreferences preferences = context.getSharedPreferences("search", Context.MODE_PRIVATE);
    int favouriteCount = preferences.getInt("favouriate_count", 0);
    int applyCount = preferences.getInt("apply_count", 0);
    SharedPreferences.Editor editor = preferences.edit();
    if (actionType == 1)
    {
      favouriteCount++;
      editor.putInt("favouriate_count", favouriteCount);
    }
    if (actionType == 2)
      editor.putInt("apply_count", 1 + applyCount);
    editor.commit();
  }

  static void showView(View view)
  {
    view.setVisibility(View.VISIBLE);
  }

  private void populateViews()
  {
    this.positionText = ((TextView)findViewById(R.id.posNameText));
    this.memberNameText = ((TextView)findViewById(R.id.memNameText));
    this.postDateText = ((TextView)findViewById(R.id.posDatetext));
    this.locationText = ((TextView)findViewById(R.id.posLoctext));
    this.candidatesText = ((TextView)findViewById(R.id.candidatesText));
    this.degreeText = ((TextView)findViewById(R.id.degreeText));
    this.workYearText = ((TextView)findViewById(R.id.workYearText));
    this.salaryText = ((TextView)findViewById(R.id.salaryText));
    this.descriptionText = ((TextView)findViewById(R.id.descriptionText));
    this.ageText = ((TextView)findViewById(R.id.age_text));
    this.sexText = ((TextView)findViewById(R.id.sex_text));
    this.examNoticeLayout = findViewById(R.id.examnotice_layout);
    this.examNoticeText = ((TextView)findViewById(R.id.examnotice_text));
    this.telText = ((TextView)findViewById(R.id.contact_tel));
    this.emailText = ((TextView)findViewById(R.id.contact_email));
    this.telButton = ((ImageButton)findViewById(R.id.btn_tel));
    try
    {
      // If the posting has no usable name, the exception is caught and the title is left blank
      // instead of failing the screen.
      this.positionText.setText(companyDetail.getPosName());
    }
    catch (Exception e)
    {
      this.positionText.setText("");
    }
    String reqAge1 = companyDetail.getReqAge1();
    String reqAge2 = companyDetail.getReqAge2();
    String ageRange = "不限";
    // A range is shown only when both bounds are non-empty. For example, "18" and "35" give
    // "18~35岁", and any missing bound gives the unrestricted label.
    if ((reqAge1 != null) && (reqAge2 != null) && (!reqAge1.equals("")) && (!reqAge2.equals("")))
      ageRange = reqAge1 + "~" + reqAge2;
    if (this.ageText != null)
      this.ageText.setText(ageRange + "岁");
    int sex = companyDetail.getSex();
    String sexLabel = "不限";
    // The codes map as 0 to unrestricted, 1 to male and 2 to female. Any other value keeps the
    // unrestricted default.
    if (sex == 0)
      sexLabel = "不限";
    else if (sex == 1)
      sexLabel = "男";
    else if (sex == 2)
      sexLabel = "女";
    if (this.sexText != null)
      this.sexText.setText(sexLabel);
    this.memberNameText.setText(companyDetail.getMemName());
    // Only the text before the first "T" of each timestamp is kept, so the time part is dropped
    // and the two dates are joined with "~".
    String postDate = companyDetail.getPostDate().split("T")[0];
    this.postDateText.setText(postDate + "~" + companyDetail.getEndValidDate().split("T")[0]);
    this.locationText.setText(companyDetail.getJobLocation());
    // A limit of 0 shows the "not apply limit" string in brackets. A limit of 5 shows "(5人)".
    this.candidatesText.setText(companyDetail.getCandidatesNum() == 0
        ? "(" + context.getResources().getString(R.string.not_apply_limit) + ")"
        : "(" + Integer.toString(companyDetail.getCandidatesNum()) + "人)");
    String degreeName = companyDetail.getReqDegreeIDName();
    // A null degree leaves the view untouched. The values "0" and "" both show the unrestricted
    // label.
    if (degreeName != null)
    {
      if ((!degreeName.equals("0")) && (!degreeName.equals("")))
        this.degreeText.setText(degreeName);
      else
        this.degreeText.setText(R.string.not_apply_limit);
    }
    String workYear = Integer.toString(companyDetail.getReqWorkYear());
    // Both 0 and -1 mean there is no requirement. A value of 3 shows "3年及以上".
    if ((!workYear.equals("0")) && (!workYear.equals("-1")))
      this.workYearText.setText(workYear + "年及以上");
    else
      this.workYearText.setText(R.string.not_apply_limit);
    if (this.salaryText != null)
    {
      String salaryOffer = companyDetail.getSalaryOffer();
      if ((salaryOffer != null) && (!salaryOffer.equals("")))
        this.salaryText.setText(salaryOffer);
      else
        this.salaryText.setText("面议");
    }
    this.descriptionText.setText(companyDetail.getPosDescription());
    this.firstSectionLayout = ((LinearLayout)findViewById(R.id.jobTextLayout));
    this.secondSectionLayout = ((LinearLayout)findViewById(R.id.applyTextLayout));
    this.thirdSectionLayout = ((LinearLayout)findViewById(R.id.reapplyTextLayout));
    this.fourthSectionLayout = ((LinearLayout)findViewById(R.id.moreTextLayout));
    // Mode 0 shows the fourth section and mode 1 hides it. Any other mode leaves the layout's own
    // visibility in place.
    if (this.showMode == 0)
      this.fourthSectionLayout.setVisibility(View.VISIBLE);
    else if (this.showMode == 1)
      this.fourthSectionLayout.setVisibility(View.GONE);
    contactLayout = findViewById(R.id.contact_layout);
    ((TextView)findViewById(R.id.contact_name)).setText(companyDetail.getContactPerson());
    String email = companyDetail.getEmail();
    String telAreaCode = companyDetail.getContactTelZ();
    // The dial number is the area code followed by the number. The same string feeds both the
    // visibility check below and the dial listener.
    String telNumber = telAreaCode + companyDetail.getContactTel();
    String examNotice = companyDetail.getExamNotice();
    if ((examNotice != null) && (!examNotice.equals("")))
    {
      this.examNoticeText.setText(examNotice);
      this.examNoticeLayout.setVisibility(View.VISIBLE);
    }
    else
    {
      this.examNoticeLayout.setVisibility(View.GONE);
    }
    // The contact block is made visible only when the stored login status is exactly "0".
    // Otherwise it keeps its layout visibility.
    if (loginStatus.equals("0"))
      showView(contactLayout);
    int telShowFlag = companyDetail.getTelShowFlag();
    String telLabel = "合则约见";
    // The number and the dial button are shown only when the posting allows it and the combined
    // number is non-empty. Otherwise the fallback label is shown and the button is hidden.
    if ((telShowFlag != 0) && (!telNumber.equals("")))
    {
      this.telButton.setVisibility(View.VISIBLE);
      telLabel = telNumber;
    }
    else
    {
      this.telButton.setVisibility(View.GONE);
    }
    if (this.telText != null)
      this.telText.setText(telLabel);
    int emailShowFlag = companyDetail.getEmailShowFlag();
    String emailLabel = "请点击下面“申请职位”按钮申请";
    // With a zero email flag, the address is replaced by a prompt to use the apply button.
    if (emailShowFlag != 0)
      emailLabel = email;
    if (this.emailText != null)
      this.emailText.setText(emailLabel);
    if (this.telButton != null)
      this.telButton.setOnClickListener(new DialClickListener(this, telNumber));
  }

  static void startApply()
  {
    SharedPreferences preferences = context.getSharedPreferences("search", Context.MODE_PRIVATE);
    userId = preferences.getString("userID", "");
    webSiteKey = preferences.getString("webstitekey", "null");
    website = preferences.getString("website", "null");
    System.out.println(website + "  " + webSiteKey);
    // When the stored site equals this literal marker, the site key is used as the site value
    // instead.
    if ("shenqing".equals(website))
      website = webSiteKey;
    // The dialog is built in onCreate, so a failure to show it is only logged, and the apply
    // thread still starts.
    try
    {
      loadingDialog.setTitle(context.getResources().getString(R.string.applying_job_title));
      loadingDialog.setMessage(context.getResources().getString(R.string.progress_dialog_message_text));
      loadingDialog.show();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    new ApplyJobThread().start();
  }

  static void startFavourite()
  {
    SharedPreferences preferences = context.getSharedPreferences("search", Context.MODE_PRIVATE);
    userId = preferences.getString("userID", "");
    webSiteKey = preferences.getString("webstitekey", "null");
    website = preferences.getString("website", "null");
    resourceId = preferences.getString("resId", "null");
    System.out.println("resId=" + resourceId);
    System.out.println(website + "  " + webSiteKey);
    if ("shoucang".equals(website))
      website = webSiteKey;
    // without a resume id the handler reports the problem instead
    if (!resourceId.equals("null"))
    {
      try
      {
        loadingDialog.setTitle(context.getResources().getString(R.string.favorite_job_title));
        loadingDialog.setMessage(context.getResources().getString(R.string.progress_dialog_message_text));
        loadingDialog.show();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      new CheckApplyThread().start();
    }
    else
    {
      actionCode = 5;
      Message message = new Message();
      message.what = 2;
      messageHandler.sendMessage(message);
    }
  }

  static void openLogin()
  {
    Intent intent = new Intent(context, ApplyToLoginActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.detail);
    // The shared loading dialog is created here. It is reused by every apply and favourite
    // request, and those requests fail to show it if it is not set.
    loadingDialog = new ProgressDialog(this);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // These values are refreshed on every resume, so the statics always reflect the most recently
    // resumed detail screen.
    context = this;
    this.activity = this;
    companyDetail = (CompanyDetail)getIntent().getSerializableExtra("company");
    // The "detail_bt_xsshow" extra picks showMode, which populateViews uses to show or hide the
    // fourth section.
    this.showMode = getIntent().getExtras().getInt("detail_bt_xsshow");
    SharedPreferences preferences = context.getSharedPreferences("search", Context.MODE_PRIVATE);
    userId = preferences.getString("userID", "");
    loginStatus = SearchPrefs.getLoginStatus(context);
    webSiteKey = preferences.getString("webstitekey", "null");
    website = preferences.getString("website", "null");
    this.password = preferences.getString("password", "null");
    this.countValue = preferences.getString("count", "null");
    resourceId = preferences.getString("resId", "null");
    this.webSiteAddress = preferences.getString("webstite", "");
    System.out.println(website + "  " + webSiteKey);
    // populateViews must run before the listeners below, because it is what finds the four section
    // layouts.
    populateViews();
    System.out.println("FreshRaw:log-result=" + loginStatus);
    this.secondSectionLayout.setOnClickListener(new ApplyClickListener(this));
    this.firstSectionLayout.setOnClickListener(new ShowPositionDialogListener(this));
    this.thirdSectionLayout.setOnClickListener(new ReapplyClickListener(this));
    this.fourthSectionLayout.setOnClickListener(new SimilarJobClickListener(this));
  }
}
