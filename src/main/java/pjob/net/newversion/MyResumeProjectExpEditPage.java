/*
 * Lets the user fill in or edit three project-experience fields of a resume and post them to a
 * server. onCreate looks up the views, fills them from the launching intent's extras when its
 * "flag" is true, and then wires the buttons. A save first checks that no field is empty, then
 * shows a progress dialog and posts the form on a background thread. That thread reports back
 * through mHandler with what 1 for success or 0 for failure. The handler closes the progress
 * dialog, joins the thread, and either shows an error toast or finishes, while back presses ask
 * for confirmation through a custom dialog.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.dialog.MessageDialog;
import pjob.net.base.PrintApplication;
import pjob.net.search.SharedPreferencesclass;
import pjob.net.util.ToastUtil;
import pjob.net.util.HttpUtils;
import pjob.net.util.ApiUrls;

public class MyResumeProjectExpEditPage extends Activity {

	private Button leftBtn;
	private Button rightBtn;
	private Button saveBtn;
	private View.OnClickListener myOnClickListener;
	
	private EditText edit_project_name;		//项目名称
	private EditText edit_project_introduct;//项目介绍
	private EditText edit_work_introduct;	//工作描述
	private Activity activity = null;
	private MessageDialog pDialog;
	private String id;
	private String projectName;				//项目名称
	private String projectSummary;			//项目介绍
	private String workSummary;				//工作描述
	/**
	 * True only when the extras carry flag=true; it decides whether the fields are prefilled and
	 * whether project.id goes into the request.
	 */
	private boolean project_flag;
	/**
	 * Worker started by saveProject and joined by stop_thread once its result has arrived.
	 */
	private Thread project_thread;
	
	private PrintApplication myApplication;
	private Dialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_resume_project_experience_detail);
		
		activity = this;
		myApplication = (PrintApplication) getApplication();
		// initMainUI has to run before initData, because bindDataToUI writes into the EditTexts it
		// looks up.
		initMainUI();
		initData();
		initMainUIListener();
	}
	//保存失败提示
	private void set_error(){
		Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_LONG).show();
	}
	private void stop_thread(){
		if (project_thread != null) {
			// retry is cleared after the first join whether or not it was interrupted, so the loop
			// body runs once.
			boolean retry = true;
			while (retry) {
				try {
					project_thread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				retry = false;
			}
		}
	}
	private void initData() {
		Bundle bundle = this.getIntent().getExtras();
		// Without extras the page starts empty and id stays null.
		if (bundle == null) {
			project_flag = false;
		} else {
			project_flag = bundle.getBoolean("flag");
		}
		if (project_flag) {
			id=bundle.getString("id");	
			projectName=bundle.getString("projectName");	
			projectSummary=bundle.getString("projectSummary");
			workSummary=bundle.getString("workSummary");
			bindDataToUI();
		}
	}
	
	private void bindDataToUI(){
		edit_project_name.setText(projectName);
		edit_project_introduct.setText(projectSummary);
		edit_work_introduct.setText(workSummary);
	}
	private void initMainUI() {
		leftBtn = (Button)findViewById(R.id.top_bar_back_btn);
		rightBtn = (Button)findViewById(R.id.top_bar_right_btn);
		saveBtn = (Button) findViewById(R.id.qiuzhi_resume_project_save_btn_zn);
		edit_project_name = (EditText) findViewById(R.id.edit_project_name);
		edit_project_introduct = (EditText) findViewById(R.id.edit_project_introduct);
		edit_work_introduct = (EditText) findViewById(R.id.edit_work_introduct);
	}

	private void initMainUIListener() {
		myOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.top_bar_back_btn) {
					goBack();
				} else if(v.getId() == R.id.top_bar_right_btn || v.getId() == R.id.qiuzhi_resume_project_save_btn_zn){
					if(checkInfoIntege()){
						saveProject();
					}
				} 
			}
		};
		if (leftBtn != null) {
			leftBtn.setOnClickListener(myOnClickListener);
		}
		if (rightBtn != null) {
			rightBtn.setOnClickListener(myOnClickListener);
		}
		if (saveBtn != null) {
			saveBtn.setOnClickListener(myOnClickListener);
		}
	}

	//信息不完整返回false
	private boolean checkInfoIntege(){
		// Fields are checked in order and only the first empty one is reported; text made only of
		// spaces is not equal to "" and passes.
		if(edit_project_name.getText().toString().equals("")){
			ToastUtil.showToast(getApplicationContext(), "请输入项目名称");
			return false;
		}else if(edit_project_introduct.getText().toString().equals("")){
			ToastUtil.showToast(getApplicationContext(), "请输入项目介绍");
			return false;
		}else if(edit_work_introduct.getText().toString().equals("")){
			ToastUtil.showToast(getApplicationContext(), "请输入工作描述");
			return false;
		}else{
			return true;
		}
	}
	private void goBack() {
		
		//自定义AlertDialog
		View diaView = View.inflate(this, R.layout.back_dialog, null);
		dialog = new Dialog(this, R.style.my_dialog);
		dialog.setContentView(diaView);
		TextView dialog_title = (TextView)diaView.findViewById(R.id.dialog_title);
		if (dialog_title != null) {
			dialog_title.setText("确定放弃编辑？");
		}
		Window dialogWindow = dialog.getWindow();
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); 
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); 
		// The dialog takes 80% of the display width, e.g. 864 px on a screen 1080 px wide, at 0.9
		// alpha.
		p.width = (int) (d.getWidth() * 0.8); 
		p.alpha = 0.9f; 
		dialogWindow.setAttributes(p); 
		dialog.show();
		
		Button editCancel = (Button) diaView.findViewById(R.id.edit_cancel);
		Button editOK = (Button) diaView.findViewById(R.id.edit_ok);
		// Both buttons share the listener field below, which tells them apart by view id.
		editCancel.setOnClickListener(listener);
		editOK.setOnClickListener(listener);
		
	}
	View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// edit_cancel discards the edit by closing the dialog and finishing the activity,
			// while edit_ok only closes the dialog and stays on the page.
			case R.id.edit_cancel:
				new SharedPreferencesclass(37,"0",MyResumeProjectExpEditPage.this);
				dialog.dismiss();
				finish();
				break;
			case R.id.edit_ok:
				dialog.dismiss();
				break;
			default:
				break;
			}
		}
	};
	
	private void saveProject(){
		showProgress();
		// The field values are read here on the main thread before the worker starts, so the
		// thread only reads these copies in the activity fields.
		projectName = edit_project_name.getText().toString();
		projectSummary = edit_project_introduct.getText().toString();
		workSummary = edit_work_introduct.getText().toString();
		
		project_thread = new Thread(){
			private boolean running=true;                                    
            private int sleepSpan=200;               
            final String url=ApiUrls.mobileEditProjectExpInfoUrl;
            // These field initializers run when the thread object is built on the main thread, so
            // userID is read once per save; a missing value becomes "".
            SharedPreferences search=getSharedPreferences("search", Context.MODE_PRIVATE);
            String userID=search.getString("userID", "");
			@Override
			public void run() {
				// running is cleared after the first pass, so exactly one request and one message
				// are sent per save.
				while(running){
					List<NameValuePair> params=new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("project.myuserid",userID));
					// Only an existing entry (project_flag true) sends project.id; otherwise the
					// request carries no id.
					if(project_flag){
						params.add(new BasicNameValuePair("project.id",id));
					}
					params.add(new BasicNameValuePair("project.projectname",projectName));
					params.add(new BasicNameValuePair("project.description",projectSummary));
					params.add(new BasicNameValuePair("project.summary",workSummary));
					HttpUtils.getHttpClient();
					String response = HttpUtils.postForm(url,params, activity); 
					Message msg = new Message();
					msg.what = 0;
					// what starts at 0, so a "0" response, text that is not JSON, a missing
					// resultFlag (JSONObject.get throws) or any flag other than "1" all reach the
					// handler as failure.
					if(!response.equals("0")){	
						JSONObject person;
						try {
							person = new JSONObject(response);
							Object flag = person.get("resultFlag");
							// Only resultFlag "1" counts as success. It also clears the cached
							// project JSON in the application and MyResumeActivity.resumeJson, so the
							// resume is loaded again.
							if(!flag.equals(null) && flag.toString().equals("1")){
								msg.what = 1;
								myApplication.setProjectsJson(null);
								MyResumeActivity.resumeJson =null;
							}
							try {
		                        // The pause runs only after the response parses as JSON, delaying
		                        // the message by sleepSpan, 200 ms.
		                        Thread.sleep(sleepSpan);
		                } catch(InterruptedException e) {
		                	e.printStackTrace();
		                }
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					running = false;
					// handleMessage of mHandler runs on the main thread, where the dialogs and
					// activity can be touched.
					mHandler.sendMessage(msg);
				}
			}
		};
		project_thread.start();
	}
	
	/**
	 * Created in a field initializer while the activity is built on the main thread, so it handles
	 * messages on that thread's looper.
	 */
	private Handler mHandler = new Handler(){
	    public void handleMessage(Message msg) {
	    	hideProgress();
	    	// The worker has already sent its message, so the join only waits for its run method
	    	// to return.
	    	stop_thread();
	    	if(msg.what == 0)
	    		set_error();
	    	else{
	    		// Success makes the same SharedPreferencesclass call as the discard path before
	    		// closing the page.
	    		new SharedPreferencesclass(37,"0",MyResumeProjectExpEditPage.this);
	    		finish();
	    	}
	    }
	};

	@Override
	public void onBackPressed() {
		// The system back key goes through the same confirmation dialog instead of closing at
		// once.
		goBack();
	}
	
	private void showProgress(){

		pDialog = new MessageDialog(activity, "正在提交，请稍候");
		pDialog.show();
	}
	
	private void hideProgress(){
		if(pDialog != null && pDialog.isShowing()){
			pDialog.dismiss();
			// Clearing the reference makes a second hideProgress call a no-op.
			pDialog = null;
		}
	}
}
