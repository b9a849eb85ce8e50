/*
 * Shows counters for letters, resume views, applications and favourites read from the "search"
 * preferences, and opens the matching list screen when a row is tapped. onCreate sets the layout
 * and finds the rows in initViews, then attaches one ApplyManagerClickListener to the back button
 * and each row. loadCounts then hides each progress bar and fills the count texts. The counts are
 * read once, in onCreate, from stored preferences only.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import pjob.net.R;
import pjob.net.myresume.Application_record;
import pjob.net.myresume.Interview;
import pjob.net.myresume.Jobs_Favorites;
import pjob.net.myresume.WhoSeeMe;

/**
 * 申请管理页面的类
 */
public class MyResumeApplyManager extends Activity  {

	private Button backButton;
	private TextView titleText;
	
	
	/**
	 * 各种行
	 */
	
	private View letterRow;
	
	private View interviewRow;
	
	private View whoSeeRow;
	
	private View applyRecordRow;
	
	private View favouriteRow;	
	
	
	
	/*
	 * 信件行的进度条
	 */
	private static ProgressBar letterBar;
	/*
	 * 被查看简历的进度条
	 */
	private static ProgressBar beseenBar;
	/*
	 * 申请记录进度条
	 */
	private static ProgressBar applyBar;
	/*
	 * 收藏 进度条
	 */
	private static ProgressBar favouriteBar;
	/*
	 * 面试行进度条
	 */
	private static ProgressBar interviewBar;
	
	/*
	 * 放着信件数量的文本
	 */
	private TextView letterCountText;
	/*
	 * 放着被查看数量的文本
	 */
	private TextView beseenCountText;
	/*
	 * 放着申请数量的文本
	 */
	private TextView applyCountText;
	/*
	 * 放着收藏数量的文本
	 */
	private TextView favouriteCountText;
	/*
	 * 放着申请记录数量的文本
	 */
	private TextView recordCountText;
	
	/**
	 * Static field set to this activity in loadCounts, which reads the preferences through it.
	 */
	private static Context appContext;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The order matters: initViews calls setContentView, and every later findViewById depends
		// on that layout.
		initViews();
		bindClickListeners();
		loadCounts();
    }	
	
	/*
	 * 把当前各状态的记录数显示出来
	 */
	private void loadCounts(){
		appContext = this;
		SharedPreferences sharedPref = appContext.getSharedPreferences("search", MODE_PRIVATE);		
		// Each counter defaults to 0 when its key is absent; for example, with no stored values
		// every row shows 0.
		int letterCount =  sharedPref.getInt("exists_letter", 0);
		int beseenCount = sharedPref.getInt("beseen_count", 0);
		int applyCount = sharedPref.getInt("apply_count", 0);
		int favouriteCount = sharedPref.getInt("favouriate_count", 0);			
		
		/*
		 * 通过id 找到各progress bar, 让它们消失
		 */
		letterBar = (ProgressBar)findViewById(R.id.progress_inbox);
		beseenBar = (ProgressBar)findViewById(R.id.progress_who_see);
		applyBar = (ProgressBar)findViewById(R.id.progress_app_record);
		favouriteBar = (ProgressBar)findViewById(R.id.progress_fav);
		interviewBar = (ProgressBar)findViewById(R.id.progress_interview);
		
		// The values are already in hand from preferences, so each loading bar is hidden right
		// away and each count text is shown.
		letterBar.setVisibility(View.GONE);		
		beseenBar.setVisibility(View.GONE);
		applyBar.setVisibility(View.GONE);
		favouriteBar.setVisibility(View.GONE);
		interviewBar.setVisibility(View.GONE);
		
		/*
		 * 找到数量文本区，让它们显示出来
		 */
		letterCountText = (TextView)findViewById(R.id.txt_inbox_count);
        
        beseenCountText = (TextView)findViewById(R.id.txt_who_count);
        
        applyCountText = (TextView)findViewById(R.id.txt_app_record_count);
        
        favouriteCountText = (TextView)findViewById(R.id.txt_fav_count);
        
        recordCountText = (TextView)findViewById(R.id.txt_acc_count);
        
        letterCountText.setVisibility(View.VISIBLE);
        beseenCountText.setVisibility(View.VISIBLE);
        applyCountText.setVisibility(View.VISIBLE);
        favouriteCountText.setVisibility(View.VISIBLE);
        recordCountText.setVisibility(View.VISIBLE);
        
        /*
         * 并把相应的状态数量值显示在其中
         */
        letterCountText.setText(Integer.toString(letterCount));
        beseenCountText.setText(Integer.toString(beseenCount));
        applyCountText.setText(Integer.toString(applyCount));
        favouriteCountText.setText(Integer.toString(favouriteCount));
        recordCountText.setText(Integer.toString(applyCount));        
        
	}
	
	/**
	 * 初始化各控件
	 */
	private void initViews(){
		// 设置模板页数据  
		setContentView(R.layout.activity_myresume_al);  
        backButton = (Button)findViewById(R.id.left_action);
        titleText = (TextView)findViewById(R.id.title_text);
        /*
         * 设置标题
         */
        if(titleText != null){
			titleText.setText(R.string.title_apply_manager);		
		}
        letterRow = findViewById(R.id.lay_inbox);
        interviewRow = findViewById(R.id.lay_interview);
        whoSeeRow = findViewById(R.id.lay_who_see);
        applyRecordRow = findViewById(R.id.lay_app_record);
        favouriteRow = findViewById(R.id.lay_fav);
        
	}
	
	private View.OnClickListener rowClickListener;
	
	
	/**
	 * 为各输入行绑定点击事件监听器
	 */
	private void bindClickListeners(){
		// One listener instance handles the back button and all five rows; rows missing from the
		// layout are skipped.
		rowClickListener = new ApplyManagerClickListener(this);
		
		if (backButton != null) {
			backButton.setOnClickListener(rowClickListener);
		}
		
		if (letterRow != null) {
			letterRow.setOnClickListener(rowClickListener);
		}
		if (interviewRow != null) {
			interviewRow.setOnClickListener(rowClickListener);
		}
		if (whoSeeRow != null) {
			whoSeeRow.setOnClickListener(rowClickListener);
		}
		if (applyRecordRow != null) {
			applyRecordRow.setOnClickListener(rowClickListener);
		}
		if (favouriteRow != null) {
			favouriteRow.setOnClickListener(rowClickListener);
		}		
	}
	
	/**
	 * Each of these package-private openers starts one list screen with an explicit intent and no
	 * extras.
	 */
	final void openInterview() {
		startActivity(new Intent(this, Interview.class));
	}
	
	
	final void openWhoSeeMe(){
		startActivity(new Intent(this, WhoSeeMe.class));
	}	
	
	final void openApplicationRecord(){
		startActivity(new Intent(this, Application_record.class));
	}	
	
	final void openFavorites(){
		startActivity(new Intent(this, Jobs_Favorites.class));
	}
	
	final void openSendRecords(){
		startActivity(new Intent(this, MyResumeCenterApplySendRecords.class));
	}	
	
}
