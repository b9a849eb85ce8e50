/*
 * Shows the user's project experiences as a list of inflated rows and lets the user open, add or
 * delete them. The data is a JSON object cached on the application; when that cache is empty,
 * progressshow fetches it on a worker thread, which posts a result code to mHandler, and the
 * handler rebuilds the rows through set(), which runs bindJsonData, initItemsView and
 * initMainUIListener in that order. The rows, the projects list and the JSON array share index
 * order, so row i has view id i, and its tag is that project's server id. The fields editing and
 * current_state switch between normal mode, where a tap opens a project and a long press shows one
 * delete button, and edit mode, where a tap toggles a checkbox for batch deletion.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.bean.ProjectExperienceEntity;
import pjob.net.dialog.MessageDialog;
import pjob.net.base.PrintApplication;
import pjob.net.util.HttpUtils;
import pjob.net.util.ApiUrls;

public class MyResumeProjectExpMain extends Activity {
	private Context context;
	private Handler mHandler;
	private Button leftBtn; // 头部栏左侧按钮（返回）
	private Button rightBtn; // 头部栏右侧按钮（编辑）
	private TextView title; // 活动标题
	
	private Button btn_add_project_ex; // 添加项目经验
	private Button btn_delete_project_ex; // 删除项目经验
	
	private LinearLayout project_main_info;
	
	/**
	 * Flipped only by the manage button, and cleared to false together with current_state whenever
	 * the list turns out empty.
	 */
	private boolean editing = false;
	private static final int STATE_NORMAL = 0x00;
	private static final int STATE_EDIT = 0x01;
	/**
	 * Read by the row listeners and by bindJsonData; in STATE_EDIT new rows show their checkbox,
	 * and a row tap toggles it instead of opening the edit page.
	 */
	private int current_state = STATE_NORMAL;
	
	/**
	 * Result codes posted by the worker threads to mHandler; each one first dismisses any showing
	 * loading dialog, then DELETE_DATA_SUCCESS reloads, NO_DATA and LOAD_DATA_SUCCESS rebuild the
	 * rows, and the failure codes only show a toast.
	 */
	private static final int LOAD_DATA_SUCCESS = 0x23;
	private static final int LOAD_DATA_FAILED = 0x22;
	private static final int NET_ERROR = 0x21;
	private static final int DELETE_DATA_SUCCESS = 0x24;
	private static final int DELETE_DATA_FAILED = 0x25;
	private static final int NO_DATA = 0x26;
	
	/**
	 * Parsed projects in row order; index i matches the row whose view id is i, which
	 * toProjectExEditPage relies on.
	 */
	private ArrayList<ProjectExperienceEntity> projects;
	private OnClickListener myOnClickListener;
	private OnLongClickListener myOnLongClickListener;
	private PrintApplication app;
	private static final String TAG = "MyResumeProjectExpMain====>>";
	/**
	 * Static, so the handler and onDestroy dismiss whichever loading dialog was shown last; it is
	 * set to null after dismissal.
	 */
	private static MessageDialog mCustomDialog;
	/**
	 * Last JSON reply, set either from the application cache in onResume or by the fetch thread
	 * before it posts its result.
	 */
	private JSONObject projectsJson;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		app = (PrintApplication) getApplication();
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if(mCustomDialog != null && mCustomDialog.isShowing()){
					mCustomDialog.dismiss();
					mCustomDialog = null;
				}
				switch(msg.what) {
				case DELETE_DATA_SUCCESS:
					Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
					progressshow();
					break;
				case DELETE_DATA_FAILED:
					Toast.makeText(context, "删除失败！", Toast.LENGTH_SHORT).show();
					break;
				case NET_ERROR:
					Toast.makeText(context, "网络错误！", Toast.LENGTH_SHORT).show();
					break;
				// An unparsable reply leaves the rows from the previous load as they are.
				case LOAD_DATA_FAILED:
					Toast.makeText(context, "没有数据！", Toast.LENGTH_SHORT).show();
					break;
				// Rebuilding with no data clears every row and forces normal mode through the
				// empty-list branch of bindJsonData.
				case NO_DATA:
					set();
					Toast.makeText(context, "没有数据！", Toast.LENGTH_SHORT).show();
					break;
				case LOAD_DATA_SUCCESS:
					set();
					break;
				default:
					break;
				}
			}
		};
		initMainUI();
		initMainUIListener();
		if(app != null){
			// Clearing the cache here makes the first onResume always fetch from the server.
			app.setProjectsJson(null);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		projectsJson = app.getProjectsJson();
		// projects is replaced on both paths; on a cache hit the message is handled later on the
		// main thread, where bindJsonData refills the list from projectsJson without a network
		// call.
		projects = new ArrayList<ProjectExperienceEntity>();
		if(projectsJson != null){
			Message m = mHandler.obtainMessage(LOAD_DATA_SUCCESS);
			mHandler.sendMessage(m);
		}else{
			progressshow();
		}
	}
	
	private void initMainUI(){
		setContentView(R.layout.my_resume_project_experience);
		
		leftBtn = (Button) findViewById(R.id.top_bar_back_btn);
		
		rightBtn = (Button) findViewById(R.id.top_bar_right_btn);
		if(rightBtn != null){
			rightBtn.setText(R.string.resume_btn_manager); // 设置右侧按钮文本
			rightBtn.setVisibility(View.VISIBLE); // 设置右侧按钮可见
		}
		
		title = (TextView) findViewById(R.id.activity_title);
		if(title != null){
			title.setText("我的简历-项目经验");
		}
		
		btn_add_project_ex = (Button) findViewById(R.id.btn_add_project_ex); // 添加项目经验按钮
		btn_delete_project_ex = (Button) findViewById(R.id.btn_delete_project_ex); // 删除项目经验按钮
		
		project_main_info = (LinearLayout) findViewById(R.id.project_main_info);
	}
	
	/**
	 * Returns true at the first row whose delete button is visible; every child is expected to
	 * contain del_project_btn, and an empty container gives false.
	 */
	private boolean haveDelBtnVisible(LinearLayout container){
		for(int i = 0; i < container.getChildCount(); i ++){
			View row = container.getChildAt(i);
			Button deleteButton = (Button) row.findViewById(R.id.del_project_btn);
			if(deleteButton.getVisibility() == View.VISIBLE){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Hides the delete button of every row and leaves checkbox state untouched.
	 */
	private void resetBtnState(LinearLayout container){
		for(int i = 0; i < container.getChildCount(); i ++){
			View row = container.getChildAt(i);
			Button deleteButton = (Button) row.findViewById(R.id.del_project_btn);
			deleteButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Must run after bindJsonData, since it walks the current rows and pairs row i with
	 * projects.get(i) for its tag.
	 */
	private void initItemsView(){
		myOnLongClickListener = new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				Button btn = (Button) v.findViewById(R.id.del_project_btn);
				// A long press while any delete button shows only hides them all; otherwise this
				// row's button appears, and only in normal mode, so at most one shows at a time.
				if(haveDelBtnVisible(project_main_info)){ // 有按钮显示
					resetBtnState(project_main_info);
				}else{ // 按钮都为隐藏
					if(current_state == STATE_NORMAL){
						btn.setVisibility(View.VISIBLE);
					}
				}
				return true;
			}
		};
		
		for(int i = 0; i < project_main_info.getChildCount(); i ++){
			final RelativeLayout child = (RelativeLayout) project_main_info.getChildAt(i);
			// The tag holds the project's server id, which both single and batch deletion send.
			child.setTag(projects.get(i).getId());
			Button btn = (Button) child.findViewById(R.id.del_project_btn);
			btn.setTag(child);
			btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Passing 0 (STATE_NORMAL) marks a single delete, so current_state is not
					// forced to edit mode afterwards.
					deleteProjectExperience(child.getTag().toString(), 0);
				}
			});
			
			CheckBox check = (CheckBox) child.findViewById(R.id.experience_item_checkbox);
			check.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// The background follows the checkbox only in edit mode; changes made in
					// normal mode, such as the reset when leaving edit mode, are ignored here.
					if(current_state == STATE_EDIT){
						if(isChecked){
							child.setBackgroundResource(R.drawable.textview_focus);
						}else{
							child.setBackgroundResource(R.drawable.list_item_layout);
						}
					}
				}
			});
			child.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A visible delete button takes priority, and the tap only hides it. Otherwise
					// v.getId() is the row index set in bindJsonData, so a tap on the third row
					// opens projects.get(2).
					if(haveDelBtnVisible(project_main_info)){ // 有按钮显示
						resetBtnState(project_main_info);
					}else{
						if(current_state == STATE_NORMAL){
							toProjectExEditPage(v.getId());
						}else if(current_state == STATE_EDIT){
							CheckBox checkbox = (CheckBox) v.findViewById(R.id.experience_item_checkbox);
							// toggle fires the checkbox listener above, which swaps the row
							// background.
							checkbox.toggle();
						}
					}
				}
			});
			child.setOnLongClickListener(myOnLongClickListener); // 长按事件
		}
	}
	
	private void initMainUIListener(){
		// One listener serves the back, add, manage and batch delete buttons and dispatches by
		// view id; set() calls this again after each rebuild, which reattaches it to the same
		// buttons.
		myOnClickListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(v.getId() == R.id.top_bar_back_btn){
					finish();
				}else if(v.getId() == R.id.btn_add_project_ex){ // 添加项目经验
					Intent intent = new Intent(MyResumeProjectExpMain.this, MyResumeProjectExpEditPage.class);
					Bundle bundle = new Bundle();
					// false marks a new entry, while toProjectExEditPage passes true along with
					// the record's fields.
					bundle.putBoolean("flag", false);
					intent.putExtras(bundle);
					startActivity(intent);
				}else if(v.getId() == R.id.top_bar_right_btn){
					// With nothing loaded, the manage button cannot enter edit mode; it forces
					// normal mode and shows a toast.
					if(projects.size() == 0){
						editing = false;
						current_state = STATE_NORMAL;
						rightBtn.setText("管理");
						btn_add_project_ex.setVisibility(View.VISIBLE); // 可见
						btn_delete_project_ex.setVisibility(View.GONE); // 不可见
						Toast.makeText(getApplicationContext(), "没有项目经验！", Toast.LENGTH_SHORT).show();
					}else{
						if(!editing){
							rightBtn.setText("取消");
							current_state = STATE_EDIT;
							btn_add_project_ex.setVisibility(View.GONE); // 添加项目经验不可见
							btn_delete_project_ex.setVisibility(View.VISIBLE); // 删除项目经验可见
							// Entering edit mode hides any single-row delete button, so only
							// checkbox deletion is offered.
							if(haveDelBtnVisible(project_main_info)){ // 有按钮显示
								resetBtnState(project_main_info);
							}
							for(int i = 0; i < project_main_info.getChildCount(); i ++){
								View view = project_main_info.getChildAt(i);
								RelativeLayout child = (RelativeLayout) view;
								CheckBox checkBox = (CheckBox) child.findViewById(R.id.experience_item_checkbox);
								checkBox.setVisibility(View.VISIBLE);
							}
						}else{
							rightBtn.setText("管理");
							// current_state changes before the loop, so the checkbox listener
							// ignores the setChecked(false) calls below; hence the explicit
							// background reset.
							current_state = STATE_NORMAL;
							btn_add_project_ex.setVisibility(View.VISIBLE); // 可见
							btn_delete_project_ex.setVisibility(View.GONE); // 不可见
							for(int i = 0; i < project_main_info.getChildCount(); i ++){
								View view = project_main_info.getChildAt(i);
								RelativeLayout child = (RelativeLayout) view;
								child.setBackgroundResource(R.drawable.list_item_layout);
								CheckBox checkBox = (CheckBox) child.findViewById(R.id.experience_item_checkbox);
								checkBox.setChecked(false);
								checkBox.setVisibility(View.GONE);
							}
						}
						// editing tracks edit mode for the manage button, where true means edit mode
						// is showing.
						editing = !editing;
					}
				}else if(v.getId() == R.id.btn_delete_project_ex){ // 删除项目经验
					// Collects the tags of the checked rows; for example, ids 12 and 15 become
					// "12,15," and the trailing comma is then cut to give "12,15".
					String projectParams = "";
					StringBuilder project = new StringBuilder();
					for(int i = 0; i < project_main_info.getChildCount(); i ++){
						View view = project_main_info.getChildAt(i);
						RelativeLayout child = (RelativeLayout) view;
						CheckBox checkBox = (CheckBox) child.findViewById(R.id.experience_item_checkbox);
						if(checkBox.isChecked()){
							project.append(child.getTag().toString()).append(",");
						}
					}
					projectParams = project.toString();
					System.out.println("**********************************************************");
					Log.i(TAG, "eduParams-------------->>" + projectParams);
					if(projectParams.endsWith(",")){
						projectParams = projectParams.substring(0, projectParams.length() - 1);
					}
					// 1 equals STATE_EDIT, so on success deleteProjectExperience keeps edit mode
					// for the reloaded rows.
					deleteProjectExperience(projectParams, 1);
					System.out.println("**********************************************************");
				}
			}
		};
		
		if(leftBtn != null){
			leftBtn.setOnClickListener(myOnClickListener);
		}
		
		if(btn_add_project_ex != null){
			btn_add_project_ex.setOnClickListener(myOnClickListener);
		}
		
		if(rightBtn != null){
			rightBtn.setOnClickListener(myOnClickListener);
		}
		
		if(btn_delete_project_ex != null){
			btn_delete_project_ex.setOnClickListener(myOnClickListener);
		}
	}
	
	/**
	 * index is a row's view id, which is its position in projects.
	 */
	private void toProjectExEditPage(int index){
		Intent intent = new Intent(this, MyResumeProjectExpEditPage.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", projects.get(index).getId());
		bundle.putString("projectName", projects.get(index).getProjectName());
		bundle.putString("projectSummary", projects.get(index).getProjectSummary());
		bundle.putString("workSummary", projects.get(index).getWorkSummary());
		bundle.putBoolean("flag", true);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * Clears both the list and the rows, then inflates one row per projectList entry; a
	 * JSONException stops the loop and keeps the rows built before the failing entry.
	 */
	public void bindJsonData(){
		try {
			if(projects != null){
				projects.clear();
			}
			if(project_main_info != null){
				project_main_info.removeAllViews();
			}
			LayoutInflater inflater = LayoutInflater.from(this); // Load layout
			if(projectsJson != null){
				JSONArray projectArray = projectsJson.getJSONArray("projectList");
				for(int i = 0; i < projectArray.length(); i ++){
					JSONObject projectJson = projectArray.getJSONObject(i);
					ProjectExperienceEntity entity = new ProjectExperienceEntity();
					RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.my_resume_project_exp_item, null);
					// The view id doubles as the index into projects for the row click.
					itemLayout.setId(i);
					TextView projectName = (TextView) itemLayout.findViewById(R.id.tv_project_item);
					// Rows built in edit mode, for example during the reload after a batch delete,
					// show their checkbox at once.
					if(current_state == STATE_EDIT){
						CheckBox checkBox = (CheckBox) itemLayout.findViewById(R.id.experience_item_checkbox);
						checkBox.setVisibility(View.VISIBLE);
					}
					projectName.setText(projectJson.getString("projectname"));
					
					// Stored as a string; it becomes the row tag and part of the comma-separated
					// ids parameter.
					entity.setId(String.valueOf(projectJson.getInt("id")));
					entity.setProjectName(projectJson.getString("projectname"));
					entity.setProjectSummary(projectJson.getString("summary"));
					entity.setWorkSummary(projectJson.getString("description"));
					projects.add(entity);
					project_main_info.addView(itemLayout);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// An empty result leaves edit mode, so the manage button starts from its normal state.
		if(projects.size() == 0){
			editing = false;
			current_state = STATE_NORMAL;
			rightBtn.setText("管理");
			btn_add_project_ex.setVisibility(View.VISIBLE); // 可见
			btn_delete_project_ex.setVisibility(View.GONE); // 不可见
		}
	}
	
	private void progressshow(){
		// Shown on the main thread before the request; mHandler dismisses it when any result code
		// arrives.
		mCustomDialog = new MessageDialog(context,       
	        		180, 180,R.layout.layout_dialog,R.style.Theme_dialog);
		mCustomDialog.show();
		TextView message = (TextView)mCustomDialog.findViewById(R.id.message);
		message.setText(R.string.now_load_wait);

		new Thread(){
			public void run(){
				// A Looper is prepared so that the Toast below can be created on this worker
				// thread.
				Looper.prepare();
				//通过SharedPreferences读取用户的ID
            	SharedPreferences prefs = context.getSharedPreferences("search", Context.MODE_PRIVATE);           
            	String userID = prefs.getString("userID", "");       	
            	//把userID存到list中
				String url = ApiUrls.showProjectExpInfoUrl;
				List<NameValuePair> nvpList = new ArrayList<NameValuePair>();	
				nvpList.add(new BasicNameValuePair("userID", userID));				
				HttpUtils.getHttpClient();
				String reply = HttpUtils.postForm(url, nvpList, context);				
				// A return value of "0" from HttpUtils.postForm is treated as a network failure.
				if(reply.equals("0")){
					Toast.makeText(context, context.getResources().getString(R.string.resume_network_err), 1000).show();
					mHandler.sendEmptyMessage(NET_ERROR);
				}else{
					// An exact empty-list reply skips parsing and sets projectsJson to null; a
					// parsed but empty array also reports NO_DATA but is not cached on the
					// application.
					if(reply.equals("{\"projectList\":[]}")){
						projectsJson = null;
						Message msg = mHandler.obtainMessage(NO_DATA);
						mHandler.sendMessage(msg);
					}else{
						try {
							projectsJson = new JSONObject(reply);
							JSONArray projectArray = projectsJson.getJSONArray("projectList");
							if(projectArray.length() > 0){
								// Only a non-empty list is cached, so the next onResume can
								// rebuild the rows without fetching.
								app.setProjectsJson(projectsJson);
								mHandler.sendEmptyMessage(LOAD_DATA_SUCCESS);
							}else{
								mHandler.sendEmptyMessage(NO_DATA);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							mHandler.sendEmptyMessage(LOAD_DATA_FAILED);
						}
					}
					// The Looper prepared above is quit first, so this loop returns at once and
					// the worker thread ends.
					Looper.myLooper().quit();
					Looper.loop();
				}
			};
		}.start();
	}		
	
	/**
	 * Order matters here: the rows must exist before initItemsView attaches their listeners.
	 */
	public void set(){
		bindJsonData();
		initItemsView();
		initMainUIListener();
	}
	
	/**
	 * currentState is 1 for a batch delete of the checked rows and 0 for a single row's button;
	 * projectId may hold several ids joined by commas.
	 */
	protected void deleteProjectExperience(final String projectId, final int currentState) {
		new Thread(){
			public void run(){
				Looper.prepare();
				String url = ApiUrls.mobileDelProjectExpInfoUrl;
				//通过SharedPreferences读取用户的ID
            	SharedPreferences prefs = context.getSharedPreferences("search", Context.MODE_PRIVATE);           
            	String userID = prefs.getString("userID", "");       	
            	//把要删除的ID和userID存到list中
				List<NameValuePair> nvpList = new ArrayList<NameValuePair>();	
				nvpList.add(new BasicNameValuePair("ids", projectId));
				nvpList.add(new BasicNameValuePair("userID", userID));	
				System.out.println(url+"  "+nvpList.toString());
				HttpUtils.getHttpClient();
				String responseJson = HttpUtils.postForm(url, nvpList, context);				
				System.out.println(responseJson);
				
				Message message = new Message();
				// The string "0" from HttpUtils.postForm is treated as a failed request.
				if(responseJson.equals("0")){
					message.what = DELETE_DATA_FAILED;
				}else{
					try {
						JSONObject deleteResult = new JSONObject(responseJson);
						Log.e(TAG, "####*************查看删除结果**************####");
						Log.e(TAG, "####-----####" + deleteResult.toString());
						Log.e(TAG, "####-----####****查看删除结果**************####");
						// A missing resultFlag throws, and the message is then sent with what
						// still 0, which matches no case in the handler.
						int resultFlag = deleteResult.getInt("resultFlag");
						
						//判断删除结果，然后刷新删除后的界面
						if(resultFlag != 0){
							//如果是批量删除，还原删除前的状态
							if(currentState == STATE_EDIT){
								// Written from this worker thread; the reload that
								// DELETE_DATA_SUCCESS triggers then builds rows with their
								// checkboxes showing.
								current_state = STATE_EDIT;
							}
							message.what = DELETE_DATA_SUCCESS;
							// With the cache cleared, the progressshow call made by the handler
							// fetches fresh data.
							app.setProjectsJson(null); // 重新获取数据 刷新列表
							mHandler.sendMessage(message);
							// Returning here skips the second send and the Looper.loop below.
							return;
						}else{
							message.what = DELETE_DATA_FAILED;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				mHandler.sendMessage(message);
				Looper.loop();
			}
		}.start();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//关闭仍在显示的加载对话框
		if(mCustomDialog != null && mCustomDialog.isShowing()){
			// Dismisses the dialog so it does not outlive the activity.
			mCustomDialog.dismiss();
			mCustomDialog = null;
		}
	}
}
