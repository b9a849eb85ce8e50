/*
 * Builds a two-page resume screen: a ViewPager shows a page of resume section rows with an inline
 * privacy panel, and a page of menu rows. Each group of controls gets a listener object
 * constructed with this activity. onCreate inflates both pages, reads the resume id from the
 * "search" preferences and binds the tab listeners. onResume then either starts a background load,
 * when the static resumeJson is null, or starts a refresh thread. Privacy state is spread over
 * privacyLevel, privacyCode, privacyText, searchAllowed and blockKeyword, which the panel methods
 * and saveResume keep in step before a SaveResumeThread starts.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONObject;

import pjob.net.base.PrintApplication;
import pjob.net.R;
import pjob.net.adapter.ViewArrayPagerAdapter;
import pjob.net.dialog.MessageDialog;
import pjob.net.util.ToastUtil;

/**
 * 用户简历管理界面类
 */
public class MyResumeActivity extends Activity {
	/**
	 * Resume data kept in a static field, so it outlives a single instance; null sends onResume
	 * down the load path, and onDestroy resets it to null.
	 */
	public static JSONObject resumeJson;
	
	
	public static int loadState = 0;
	public static int saveState = 0;	
	
	/**
	 * Read in initPager from the "resId" key of the "search" preferences; it is an empty string
	 * when nothing is stored.
	 */
	String resumeId;	
	String statusText = "";
	
	SharedPreferences sharedPref;
	String saveResult;
	
	ViewPager pager = null;
	private ViewArrayPagerAdapter pagerAdapter;
	
	/**
	 * 每个页面的view数据
	 */
	private ArrayList<View> pageViews;
	
	
	private View firstPageView;
	  
	private View secondPageView;
	
	View headerRow;
	
	private View basicInfoRow;
	
	
	
	private TextView titleText;
	
	TextView privacyLabel;
	
	
	/**
	 * Privacy choice as a number: 0 is fully public, 1 is hidden and 2 is partially public.
	 * refreshPrivacyLabel shows any other value as fully public, but togglePrivacyPanel opens the
	 * panel on the partial option for it.
	 */
	int privacyLevel;

	/**
	 * String form of the privacy choice, set only in saveResume from the checked radio button; the
	 * value "2" makes a non-empty block keyword mandatory before saving.
	 */
	String privacyCode = "0";
	
	
	String privacyText = "完全公开";
	
	
	
	/*
	 * 用户可搜到设置值
	 * 0: 允许 1: 不允许
	 */
	int searchAllowed;
	/**
	 * Text form of the search flag, kept opposite in sense to searchAllowed: "true" goes with 0
	 * and "false" with 1, and saveResume always sets the two together.
	 */
	String allowSearchText = "true";
	/**
	 * Keyword for partial visibility; it is copied from keywordInput only when saving with code
	 * "2", and written back into that field when the panel reopens on the partial option.
	 */
	String blockKeyword;
	
	
	PrintApplication app;
	
	Context activityContext;
	
	/**
	 * Built at field initialisation with a reference to this activity, so it exists before
	 * onCreate runs.
	 */
	Handler uiHandler = new ResumeHandler(this);
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activityContext = this;		
		app = (PrintApplication)getApplication();		
		// initPager must run before bindTabListeners, because it looks up the tab labels and
		// action buttons that the binding step then null-checks.
		initPager();
		
		bindTabListeners();
		
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		
		// Closes a load or save dialog that is still showing before the activity goes away.
		dismissProgress();
		
		// Clearing the static cache makes the next instance of this screen load fresh data in
		// onResume instead of only refreshing.
		resumeJson = null;
	}

	@Override
	protected void onResume() {
		
		super.onResume();

		
		/*
		 * 如果还没有简历数据，则加载数据
		 */
		if(resumeJson == null){
			// Taken on first entry, or after onDestroy has cleared the cache: this shows the
			// loading dialog and fetches on a background thread.
			loadResumeData();
		}else{
			/*
			 * 否则，只要更新数据即可
			 */
			refreshResumeData();
		}
		
	
	}

		
	/*
	 * 显示正在保存的对话框
	 */
	private void showSavingDialog(){
		
		progressDialog = new MessageDialog(this, "正在保存，请稍候");
		// Not cancelable, so the back key cannot close it while the save thread runs; only
		// dismissProgress removes it.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	
	private void initPager(){
		// The frame layout holds the pager, the tab labels and the title bar; the two page layouts
		// are inflated separately with no parent and handed to the adapter.
		setContentView(R.layout.activity_myresume_page);
		
		LayoutInflater inflater = LayoutInflater.from(this);  
		
		pageViews = new ArrayList<View>();
		
		firstPageView= inflater.inflate(R.layout.activity_myresume, null);
		  
		secondPageView = inflater.inflate(R.layout.activity_myresume_second, null);
		
		// List order sets pager position: index 0 is the resume sections page and index 1 the menu
		// page, matching setCurrentItem(0) below.
		pageViews.add(firstPageView);
		pageViews.add(secondPageView);
		
		pager = (ViewPager)this.findViewById(R.id.pager);
		
		tabLeft = (TextView)this.findViewById(R.id.tv_tabLeft);
		tabRight = (TextView)this.findViewById(R.id.tv_tabRight);

		tabLeftContent = findViewById(R.id.v_tabLeftContent);
		tabRightContent = findViewById(R.id.v_tabRightContent);

		leftActionButton = (Button)findViewById(R.id.left_action);
		rightActionButton = (Button)findViewById(R.id.right_action);
		
		titleText = (TextView)findViewById(R.id.title_text);
		
		if(titleText != null){
			titleText.setText(R.string.page_name_myres);		
		}
		
		
		pagerAdapter = new ViewArrayPagerAdapter(pageViews);
		pager.setAdapter(pagerAdapter);	
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new ResumeTabPageChangeListener(this));
		
		// This is the same "search" preferences file from which MyResumeApplyManager reads its
		// counters.
		sharedPref = this.getSharedPreferences("search", MODE_PRIVATE);
		
		/*
		 * 读取简历id
		 */
		resumeId = sharedPref.getString("resId", "");
		
		// Both page initialisers search inside the inflated page views, so they must run after the
		// inflation above.
		initBasicPage();
		initSecondPage();
		
	}
	
	private View.OnClickListener tabClickListener = null;	
	TextView tabLeft = null;
	TextView tabRight = null;
	private Button leftActionButton = null;
	private Button rightActionButton = null;
	View tabLeftContent = null;
	View tabRightContent = null;

	
	private void bindTabListeners(){
		// One TabClickListener instance serves both title bar buttons and both tab labels; any of
		// them missing from the layout is skipped.
		tabClickListener = new TabClickListener(this);
		
		if(leftActionButton != null){
			leftActionButton.setOnClickListener(tabClickListener);
		}
		if(rightActionButton != null){
			rightActionButton.setOnClickListener(tabClickListener);
		}
		
		
		if(tabLeft != null){
			tabLeft.setOnClickListener(tabClickListener);
		}
		if(tabRight != null){
			tabRight.setOnClickListener(tabClickListener);			
		}
	}
	
	
	
	private View menuRow1;
	
	private View menuRow2;
	
	private View menuRow3;
	
	private View menuRow4;	
	
	private View menuRow5;
	
	private View menuRow6;
	
	private View menuRow7;
	
	private View menuRow8;
	
	
	private View occupationRow;
	private View eduRow;
	private View workExRow;
	private View extraSectionRow;
	private View superiorityRow;
	
	
	View privacyPanel;
	private View.OnClickListener menuClickListener = null;
	private View.OnClickListener sectionClickListener = null;
	ProgressBar loadingBar;
	
	private MessageDialog progressDialog = null;
	
	private void initBasicPage(){
		basicInfoRow = firstPageView.findViewById(R.id.basicinfo_header);
		
		occupationRow = firstPageView.findViewById(R.id.basic_info_occ);
		eduRow = firstPageView.findViewById(R.id.edu_info_header);
		workExRow = firstPageView.findViewById(R.id.workex_info_header);
		extraSectionRow = firstPageView.findViewById(R.id.extra_section_edit);
		superiorityRow = firstPageView.findViewById(R.id.superiority_section_edit);
				
		
		headerRow = firstPageView.findViewById(R.id.my_resume_header);
		
		privacyLabel = (TextView)firstPageView.findViewById(R.id.my_resume_setup);
		
		// At creation privacyLevel still holds its default of 0, so the label starts as fully
		// public.
		if (privacyLabel != null) {
			refreshPrivacyLabel();
		}

		// Unlike the rows above, privacyPanel is not null-checked, so the layout must contain it
		// or the lookups that follow throw.
		privacyPanel = firstPageView.findViewById(R.id.my_resume_privacy_panel);
		
		publicRow = privacyPanel.findViewById(R.id.my_resume_privacy_public);
		
		hiddenRow = privacyPanel.findViewById(R.id.my_resume_privacy_hidden);
		
		partialRow = privacyPanel.findViewById(R.id.my_resume_privacy_partial);
		
	
		publicRadio = (RadioButton)privacyPanel.findViewById(R.id.my_resume_privacy_public_radio);
		
		publicLabel = (TextView)privacyPanel.findViewById(R.id.my_resume_privacy_public_label);
		
	
		hiddenRadio = (RadioButton)privacyPanel.findViewById(R.id.my_resume_privacy_hidden_radio);
		
		hiddenLabel = (TextView)privacyPanel.findViewById(R.id.my_resume_privacy_hidden_label);
		
		hiddenHint = (TextView)privacyPanel.findViewById(R.id.my_resume_privacy_hidden_hint);
		
		
		
	    partialRadio = (RadioButton)privacyPanel.findViewById(R.id.my_resume_privacy_partial_radio);
	  
	    partialLabel = (TextView)privacyPanel.findViewById(R.id.my_resume_privacy_partial_label);
		
		keywordInput = (EditText)privacyPanel.findViewById(R.id.my_resume_privacy_keyword);
	
	
		allowSearchCheck = (CheckBox)privacyPanel.findViewById(R.id.my_resume_privacy_allow_search);
	
		confirmButton = (Button)privacyPanel.findViewById(R.id.my_resume_privacy_ok);
		
		loadingBar = (ProgressBar)firstPageView.findViewById(R.id.my_resume_progress_bar);
		
		// Runs last, because it binds the rows found above.
		bindSectionListeners();
	
	}
	private void initSecondPage(){
		menuRow1 = secondPageView.findViewById(R.id.menu_application_record);
		
		menuRow2 = secondPageView.findViewById(R.id.menu_interview);
		
		menuRow3 = secondPageView.findViewById(R.id.menu_who_see_me);	
		
		menuRow4 = secondPageView.findViewById(R.id.menu_fav_jobs);
		
		menuRow5 = secondPageView.findViewById(R.id.menu_reg_jobs);
		
		menuRow6 = secondPageView.findViewById(R.id.menu_search_accounts);
		
		menuRow7 = secondPageView.findViewById(R.id.menu_view_resume);		
		
		menuRow8 = secondPageView.findViewById(R.id.menu_preview_resume);		
		
		bindMenuListeners();
	}
	
	private void bindSectionListeners(){
		sectionClickListener = new SectionClickListener(this);
		
		
		if(headerRow != null){
			headerRow.setOnClickListener(sectionClickListener);
		}
		
		if(basicInfoRow != null){
			basicInfoRow.setOnClickListener(sectionClickListener);
		}
		
		if(occupationRow != null){
			occupationRow.setOnClickListener(sectionClickListener);
		}
		
		if(eduRow != null){
			eduRow.setOnClickListener(sectionClickListener);
		}
		
		if(workExRow != null){
			workExRow.setOnClickListener(sectionClickListener);
		}
		
		if(extraSectionRow != null){
			extraSectionRow.setOnClickListener(sectionClickListener);
		}
		
		if(superiorityRow != null){
			superiorityRow.setOnClickListener(sectionClickListener);
		}
		
		// The language row is looked up and bound directly, with no null check, so the first page
		// layout must provide it.
		firstPageView.findViewById(R.id.my_resume_lang_section_row).setOnClickListener(sectionClickListener);
		
		// The header row receives the listener above but is then made non-clickable, so its clicks
		// are not delivered unless something sets it clickable again.
		headerRow.setClickable(false);
	}
	
	private void bindMenuListeners(){
		// The menu rows on the second page share one MenuClickListener; rows absent from the
		// layout are skipped.
		menuClickListener = new MenuClickListener(this);
		
		if(menuRow8 != null){
			menuRow8.setOnClickListener(sectionClickListener);
		}
		if(menuRow7 != null){
			menuRow7.setOnClickListener(menuClickListener);
		}
		if(menuRow1 != null){
			menuRow1.setOnClickListener(menuClickListener);
		}
		if(menuRow2 != null){
			menuRow2.setOnClickListener(menuClickListener);
		}
		if(menuRow3 != null){
			menuRow3.setOnClickListener(menuClickListener);
		}
		if(menuRow4 != null){
			menuRow4.setOnClickListener(menuClickListener);
		}
		if(menuRow5 != null){
			menuRow5.setOnClickListener(menuClickListener);
		}
		if(menuRow6 != null){
			menuRow6.setOnClickListener(menuClickListener);
		}
		
		
	}
	
	
	/*
	 * 刷新简历 隐私设置标签对应的文本
	 */
	private void refreshPrivacyLabel() {
		
		if(privacyLabel != null){
			// Maps the numeric level to its display text; for example, 2 gives the partial text,
			// and unknown values fall back to fully public.
			switch (privacyLevel) {

			case 0:
				privacyText = "完全公开";
				break;
			case 1:
				privacyText = "隐藏";
				break;
			case 2:
				privacyText = "部分公开";
				break;
			default:
				privacyText = "完全公开";
				break;
			}
			
			privacyLabel.setText(privacyText);
		}
	}

	
	/**
	 * This and the other ...NoData methods all show the same coming-soon toast through ToastUtil.
	 */
	final void onLoadNoData(){
		showComingSoonToast();
	}
	
	final void onSaveNoData(){
		showComingSoonToast();
	}
	
	/*
	 * 取消进度对话框显示
	 */
	final void dismissProgress(){
		
		/*
		 * 如果有对话框，则取消
		 */
		if (progressDialog != null) {
			/*
			 * 如果对话框显示着，则取消
			 */
			if (progressDialog.isShowing()) {
				// A dialog that exists but is no longer showing keeps its field value; only a
				// dialog that is dismissed here is released.
				progressDialog.dismiss();
				/*
				 * 取消必须设置为null
				 */
				progressDialog = null;
			}
		}
	}
	
	
	private void showComingSoonToast() {
		ToastUtil.showToast(getApplicationContext(), "敬请期待");
	}
	
	final void openResumePreview(){
		startActivity(new Intent(this, MyResumeShow.class));
	}
	
	final void onCertNoData(){
		showComingSoonToast();
	}
	
	final void onSkillNoData(){
		showComingSoonToast();
	}
	
	final void onLanguageNoData(){
		showComingSoonToast();
	}
	
	final void onPhotoNoData(){
		showComingSoonToast();
	}
	
	final void onShareNoData(){
		showComingSoonToast();
	}
	
	
	
	private TextView publicLabel;
	private RadioButton publicRadio;
	private RadioButton hiddenRadio;
	private TextView hiddenLabel;
	private RadioButton partialRadio;
	private TextView partialLabel;
	private View partialRow;
	private View hiddenRow;
	private View publicRow;
	private TextView hiddenHint;
	
	
	private Button confirmButton;
	CheckBox allowSearchCheck;
	EditText keywordInput;
	
	
	
	
	/*
	 * 把隐私设置面板设为隐藏或可见
	 */
	final void togglePrivacyPanel() {
		
		/*
		 * 如果隐私面板当前是可见的，则设为隐藏
		 */
		if (privacyPanel.getVisibility() == View.VISIBLE) {
			privacyPanel.setVisibility(View.GONE);
		} else {
			/*
			 * 否则，先调整显示的状态，再让其显示出来
			 */
			if (privacyLevel == 0) {
				// Before the panel is shown, the radio buttons are reset from the stored
				// privacyLevel, so the panel reflects that value.
				selectPublic();
			} else if (privacyLevel == 1) {
				selectHidden();
			} else {
				selectPartial();
				// Only the partial option restores the saved keyword; a null blockKeyword leaves
				// the field empty.
				keywordInput.setText(blockKeyword);
			}

			// searchAllowed uses 0 for allowed, so 0 checks the box and any other value clears it.
			if (searchAllowed == 0) {
				allowSearchCheck.setChecked(true);
			} else {
				allowSearchCheck.setChecked(false);
			}

			privacyPanel.setVisibility(View.VISIBLE);
			// Each time the panel is shown, a new PrivacyClickListener replaces the previous one
			// on every panel control.
			bindPrivacyListeners();
		}
	}
	
	
	final void openBasicInfo(){
		startActivity(new Intent(this, MyResumeBasicInfoPage.class));
	}
	
	final void openOccupationEdit(){
		startActivity(new Intent(this, MyResumeOccupationEditPage.class));
	}
	
	final void openEduMain(){
		startActivity(new Intent(this, MyResumeEduMain.class));
	}
	
	final void openWorkExMain(){
		startActivity(new Intent(this, MyResumeWorkExMain.class));
	}
	
	final void openExtraSectionPage(){
		startActivity(new Intent(this, MyResumeProjectExpMain.class));
	}
	
	/**
	 * 勾选完全公开时，调用此函数
	 */
	final void selectPublic() {
		privacyLabel.setText("完全公开");
		// Only the level and text change here; privacyCode keeps its old value until saveResume
		// reads the radio buttons.
		privacyLevel = 0;

		if (publicRadio != null) {
			publicRadio.setChecked(true);
			// The drawable is swapped along with the checked state, so the custom checked image
			// follows the selection in all three select methods.
			publicRadio.setButtonDrawable(R.drawable.checked);
		}
		if (hiddenRadio != null) {
			hiddenRadio.setChecked(false);
			hiddenRadio.setButtonDrawable(R.drawable.unchecked);
		}
		if (partialRadio != null) {
			partialRadio.setChecked(false);
			partialRadio.setButtonDrawable(R.drawable.unchecked);
		}

		privacyText = "完全公开";
		if (privacyLabel != null) {
			privacyLabel.setText("完全公开");
		}

	}
	
	/**
	 * 勾选隐藏 时， 调用此函数
	 */
	final void selectHidden() {
		// As with selectPublic, privacyCode is left for saveResume to derive.
		privacyLevel = 1;
		if (publicRadio != null) {
			publicRadio.setChecked(false);
			publicRadio.setButtonDrawable(R.drawable.unchecked);
		}

		if (hiddenRadio != null) {
			hiddenRadio.setChecked(true);
			hiddenRadio.setButtonDrawable(R.drawable.checked);
		}

		if (partialRadio != null) {
			partialRadio.setChecked(false);
			partialRadio.setButtonDrawable(R.drawable.unchecked);
		}
		privacyText = "隐藏";
		if (privacyLabel != null) {
			privacyLabel.setText("隐藏");
		}
	}
	
	
	/**
	 * 勾选部分公开 时， 调用此函数
	 */
	final void selectPartial() {
		privacyLevel = 2;
		if (publicRadio != null) {
			publicRadio.setChecked(false);
			publicRadio.setButtonDrawable(R.drawable.unchecked);
		}

		if (hiddenRadio != null) {
			hiddenRadio.setChecked(false);
			hiddenRadio.setButtonDrawable(R.drawable.unchecked);
		}

		if (partialRadio != null) {
			partialRadio.setChecked(true);
			partialRadio.setButtonDrawable(R.drawable.checked);
		}

		privacyText = "部分公开";
		if (privacyLabel != null) {
			privacyLabel.setText("部分公开");
		}
	}
	
	
	
	private void bindPrivacyListeners() {
		privacyClickListener = new PrivacyClickListener(this);
		
		if (publicRow != null) {
			publicRow.setOnClickListener(privacyClickListener);
		}
		if (hiddenRow != null) {
			hiddenRow.setOnClickListener(privacyClickListener);
		}
		if (partialRow != null) {
			partialRow.setOnClickListener(privacyClickListener);
		}

		if (keywordInput != null) {
			keywordInput.setOnClickListener(privacyClickListener);
		}

		if (confirmButton != null) {
			confirmButton.setOnClickListener(privacyClickListener);
		}

		if (publicRadio != null) {
			publicRadio.setOnClickListener(privacyClickListener);
		}
		if (hiddenRadio != null) {
			hiddenRadio.setOnClickListener(privacyClickListener);
		}
		if (partialRadio != null) {
			partialRadio.setOnClickListener(privacyClickListener);
		}
	}
	
	/**
	 * 保存简历，把界面上的属性同步到类的属性中去
	 * 再启动保存线程
	 */
	final void saveResume(){
		// The radio buttons are read in a fixed order; if none is checked, the level, code and
		// text keep their previous values.
		if (publicRadio.isChecked()) {
			privacyLevel = 0;
			privacyCode = "0";
			privacyText = "完全公开";
		} else if (hiddenRadio.isChecked()) {
			privacyLevel = 1;
			privacyCode = "1";
			privacyText = "隐藏";
		} else if (partialRadio.isChecked()) {
			privacyLevel = 2;
			privacyCode = "2";
			privacyText = "部分公开";
		}

		/*
		 * 是否允许被搜索
		 */
		if (allowSearchCheck != null) {

			// For example, a ticked box gives "true" with 0, and an unticked box gives "false"
			// with 1.
			if (allowSearchCheck.isChecked()) {
				allowSearchText = "true";
				searchAllowed = 0;
			} else {
				allowSearchText = "false";
				searchAllowed = 1;
			}
		}

		// With partial visibility, an empty keyword stops the save with a toast and no dialog;
		// otherwise the keyword is stored before any thread starts.
		if (privacyCode.equals("2")) {
			if (keywordInput.getText().toString().equals("")) {
				Toast.makeText(MyResumeActivity.this, "请输入屏蔽关键字",
						Toast.LENGTH_SHORT).show();
				return;
			}
			blockKeyword = keywordInput.getText().toString();
		}

		/*
		 * 如果隐私设置选择了部分可见，且屏蔽关键字没有填，则提示，否则保存
		 */
		if (privacyCode.equals("2")) {
			if (keywordInput.getText().toString().equals("")) {
				Toast.makeText(MyResumeActivity.this, "请输入屏蔽关键字",
						Toast.LENGTH_SHORT).show();
			}else{
				/*
				 * 显示出保存的进度对话框，然后保存
				 */
				showSavingDialog();
				// The dialog is shown before the thread starts, so it covers the screen for the
				// whole time the thread runs.
				new SaveResumeThread(this).start();				
			}
		} else {
			/*
			 * 显示出保存的进度对话框，然后保存
			 */
			showSavingDialog();
			new SaveResumeThread(this).start();
		}		
	}
	
	
	private View.OnClickListener privacyClickListener = null;
	
	/*
	 * 加载简历信息，同时显示出进度对话框
	 */
	public void loadResumeData() {

		/*
		 * 显示出程序正在载入数据的对话框
		 */
		showProgressDialog("正在加载数据...");

		
		// The loading dialog is shown before the thread starts, and onDestroy dismisses it if it
		// is still showing.
		Thread getThread = new LoadResumeThread2(this);
		getThread.start();
	}
	
	
	protected void openSuperiority(){
		startActivity(new Intent(this, MyResumeSuperiority.class));
	}
	
	/*
	 * 显示出进度对话框，在等待时不让用户进行其它操作
	 */
	private void showProgressDialog(String message){
		
		progressDialog = new MessageDialog(this, message);
		
		progressDialog.show();
	}
	
	
	public void refreshResumeData(){
		/*
		 * 启动线程，刷新简历数据
		 */
		Thread refreshThread = new ResumeStatusLoader(this);		
		// Unlike loadResumeData, a refresh shows no progress dialog.
		refreshThread.start();
	}
}
