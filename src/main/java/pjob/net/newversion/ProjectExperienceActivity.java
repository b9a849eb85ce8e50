/*
 * Shows the user's project experience entries as rows built by hand inside listLayout, and lets
 * the user edit, add or delete them. onResume reuses the JSON cached in PrintApplication or starts
 * LoadProjectsThread. The handler then calls refresh, which rebuilds the rows from projectJson and
 * rebinds the listeners. Package-level fields such as mode, editMode, projects and listLayout are
 * shared with the listener classes and worker threads, which read and change them directly.
 * Deletes go through DeleteProjectsThread, and a successful delete clears the cache and reloads
 * from the server.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.base.PrintApplication;
import pjob.net.R;
import pjob.net.bean.ProjectExperienceEntity;
import pjob.net.dialog.MessageDialog;

public class ProjectExperienceActivity extends Activity {
	Context context;
	/**
	 * Holds the cached project JSON through getSettingInfo and setSettingInfo; a null cache makes
	 * onResume load from the server.
	 */
	PrintApplication app;
	/**
	 * 项目数组对象
	 */
	ArrayList projects;
	/**
	 * 用于保存获取到的项目经验数据
	 */
	JSONObject projectJson;
	/**
	 *  布局中包含所有项目信息表项的容器
	 */
	LinearLayout listLayout;
	/**
	 * 管理按钮
	 */
	Button manageButton;
	/**
	 * 用于区别管理按钮不同显示方式,true表示取消，false表示管理
	 */
	boolean editMode = false;
	/**
	 * 添加项目经验按钮
	 */
	Button addButton;
	/**
	 * 删除按钮
	 */
	Button deleteButton;
	/**
	 * 数据加载进度条
	 */
	static MessageDialog progressDialog;

	/**
	 * 0表示未进入编辑状态，1表示进入了编辑状态
	 */
	int mode = 0;
	/**
	 * 返回按钮
	 */
	private Button backButton;
	/**
	 * 页面标题
	 */
	private TextView titleView;
	/**
	 * 通用点击监听器
	 */
	private View.OnClickListener clickListener;
	/**
	 * 条目长按监听器
	 */
	private View.OnLongClickListener longClickListener;

	/**
	 * 用于处理网络请求返回结果的消息处理机制
	 */
	Handler handler=new ProjectExperienceHandler(ProjectExperienceActivity.this);

	/**
	 * Views are looked up before listeners are bound, because bindClickListeners skips any button
	 * that is still null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		app=(PrintApplication)getApplication();
		initViews();
		bindClickListeners();
		//每次启动Activity时先清除缓存中的项目经验数据
		if(null!=app){
			// As a result, the first onResume after creation finds no cached data and loads from
			// the server.
			app.setSettingInfo(null);
		}
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		// 设置标题栏
		setContentView(R.layout.title);

		backButton = (Button) findViewById(R.id.back);
		manageButton = (Button) findViewById(R.id.right);
		if (null != manageButton) {
			manageButton.setText(R.string.manage);
			manageButton.setVisibility(View.VISIBLE);
		}
		titleView = (TextView) findViewById(R.id.title);
		if (null != titleView) {
			titleView.setText("我的简历-项目经验");
		}
		addButton = (Button) findViewById(R.id.add);
		deleteButton = (Button) findViewById(R.id.rightTwo);
		listLayout = (LinearLayout) findViewById(R.id.listlayout);
		

	}

	/**
	 * 页面恢复时加载项目经验数据
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// This runs each time the page returns to the foreground. It reuses the cached JSON when
		// present and fetches again when the cache is null, for example after onCreate or a
		// successful delete.
		projectJson = app.getSettingInfo();

		// populateList refills projects in the same order as the rows, which bindItems and
		// openProjectEditor rely on.
		projects=new ArrayList();

		if(null==projectJson){
			//不存在项目经验数据则需要重新加载
			showLoadingAndReload();
		}else{
			// Cached data is routed through message 35, so refresh runs by the same path as after
			// a network load.
			Message msg=handler.obtainMessage(35);
			handler.sendMessage(msg);
		}
	}

	private void bindClickListeners() {
		clickListener = new ToolbarClickListener(ProjectExperienceActivity.this);
		if(null!=backButton)backButton.setOnClickListener(clickListener);
		if(null!=addButton)addButton.setOnClickListener(clickListener);
		if(null!=manageButton)manageButton.setOnClickListener(clickListener);
		if(null!=deleteButton)deleteButton.setOnClickListener(clickListener);
	}

	/**
	 * 绑定经验条目的监听器
	 */
	private void bindItems() {
		// Child i of listLayout must match projects.get(i); this holds because populateList adds
		// both in one loop.
		longClickListener=new ItemLongClickListener(ProjectExperienceActivity.this);
		int count = listLayout.getChildCount();
		Button delButton;
		CheckBox box;
		
		for (int i = 0; i < count; i++) {
			RelativeLayout itemLayout = (RelativeLayout) listLayout.getChildAt(i);
			// Delete buttons and the toolbar delete read the project id back from this row tag.
			itemLayout.setTag(((ProjectExperienceEntity)projects.get(i)).getId());
			delButton = (Button) itemLayout.findViewById(R.id.delbutton);
			delButton.setTag(itemLayout);
			//点击事件
			delButton.setOnClickListener(new DeleteClickListener(ProjectExperienceActivity.this, itemLayout));
			
			box = (CheckBox) itemLayout.findViewById(R.id.checkbox);
			box.setOnCheckedChangeListener(new ItemCheckListener(ProjectExperienceActivity.this, itemLayout));
			//项目条目点击
			itemLayout.setOnClickListener(new ItemClickListener(ProjectExperienceActivity.this));
			//项目条目长按
			itemLayout.setOnLongClickListener(longClickListener);

		}
	}

	/**
	 * 打开项目经验编辑页面
	 * @param position 需编辑的项目经验在列表中的位置
	 */
	void openProjectEditor(int position) {

		// flag true tells the editor it is changing an existing entry; the id and three text
		// fields are passed so it can prefill them.
		Intent intent = new Intent(ProjectExperienceActivity.this,ProjectEditActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("id",((ProjectExperienceEntity)projects.get(position)).getId());
		bundle.putString("projectName",((ProjectExperienceEntity)projects.get(position)).getProjectName());
		bundle.putString("projectSummary",((ProjectExperienceEntity)projects.get(position)).getProjectSummary());
		bundle.putString("workSummary",((ProjectExperienceEntity)projects.get(position)).getWorkSummary());
		bundle.putBoolean("flag", true);

		intent.putExtras(bundle);

		startActivity(intent);

	}


	/**
	 * 显示加载进度条并重新加载项目经验数据
	 */
	final void showLoadingAndReload() {
		// The dialog is stored in the static field so ProjectExperienceHandler can dismiss it when
		// any message arrives.
		progressDialog = new MessageDialog(context, 180, 180, R.layout.loadingviews, R.style.MessageDialog);
		progressDialog.show();
		//设置加载提示信息
		TextView msg = (TextView) progressDialog.findViewById(R.id.loading_msg);
		msg.setText(R.string.loadresumingdata);
		// The thread reports back through handler messages 33, 34, 35 or 38.
		new LoadProjectsThread(ProjectExperienceActivity.this).start();

	}

	/**
	 * 向页面中插入从后台获取到的项目经验数据
	 */
	public void populateList() {

		try {
			int i;
			JSONArray array;
			JSONObject object;

			// Entities and rows are cleared first, so a refresh does not duplicate entries.
			if (null != projects)
				projects.clear();
			if (null != listLayout)
				listLayout.removeAllViews();
			LayoutInflater inflator = LayoutInflater.from(this);
			ProjectExperienceEntity experience;

			if(null!=projectJson){
				array=projectJson.getJSONArray("projectList");

				for (i=0; i < array.length(); i++) {

					object=array.getJSONObject(i);
					experience=new ProjectExperienceEntity();

					RelativeLayout layout = 
						(RelativeLayout) inflator.inflate(R.layout.listprojectexperience, null);
					// Each row's id is its index; for example, the third project gets id 2, which
					// ItemClickListener passes to openProjectEditor.
					layout.setId(i);
					TextView view = (TextView) layout.findViewById(R.id.projectname);
					// Rows built while already in mode 1 show their checkbox at once, matching
					// what the toolbar does for existing rows.
					if (mode == 1) {
						CheckBox box = (CheckBox) layout.findViewById(R.id.checkbox);
						box.setVisibility(View.VISIBLE);
					}
					view.setText(object.getString("projectname"));

					// The numeric server id is kept as a string because it becomes a view tag and
					// part of comma-separated delete lists.
					experience.setId(String.valueOf(object.getInt("id")));
					experience.setProjectName(object.getString("projectname"));
					experience.setProjectSummary(object.getString("summary"));
					experience.setWorkSummary(object.getString("description"));

					projects.add(experience);
					listLayout.addView(layout);

				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		//编辑按钮的初始状态
		if (projects.size() == 0) {
			// With no projects, the toolbar is forced back to the non-edit state, so an empty list
			// cannot stay in edit mode.
			editMode = false;
			mode = 0;
			manageButton.setText("管理");
			addButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.GONE);
		}
	}


	/**
	 * 删除ids中id对应的项目经验内容
	 * @param ids 需删除项目ID号
	 * @param mode 不为1表示从条目上的delbutton删除，为1表示从顶部的delbutton删除
	 */
	protected void deleteProjects(String ids, int mode) {

		new DeleteProjectsThread(ProjectExperienceActivity.this, ids, mode).start();
	}


	/**
	 * 隐藏所有删除按钮
	 * @param layout 所要操作的布局
	 */
	final void hideDeleteButtons(LinearLayout layout) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			Button delBtn =
				(Button) layout.getChildAt(i).findViewById(R.id.delbutton);
			delBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * 布局中是否有可见的删除按钮
	 * @param layout 所要操作的布局
	 * @return true表示有可见删除按钮，否则为false
	 */
	boolean anyButtonVisible(LinearLayout layout) {
		// Stops at the first visible delete button; an empty layout returns false.
		boolean state = false;
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (((Button) layout.getChildAt(i).findViewById(R.id.delbutton)).getVisibility() == View.VISIBLE) {
				state = true;
				break;
			}
		}
		return state;
	}

	/**
	 * 刷新整个项目经验页面
	 */
	public void refresh(){
		// Rows are rebuilt before binding because bindItems walks the new children; the toolbar
		// listeners are bound again each time as well.
		populateList();
		bindItems();
		bindClickListeners();
	}

	/**
	 * 当Activity销毁时执行的代码
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//数据加载对话框
		if (progressDialog != null && progressDialog.isShowing()) {
			// The static dialog is dismissed and cleared if it is still showing when the activity
			// is destroyed.
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

}
