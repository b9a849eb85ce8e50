/*
 * Lists the work experiences held in the shared resume JSON, MyResumeActivity.resumeJson, together
 * with a summary of years, months and companies worked. onResume reuses that cached JSON by
 * posting message 51 to ResumeMessageHandler, or shows a loading dialog and starts
 * LoadResumeThread when the cache is null. renderList rebuilds the entity list and the row views
 * side by side, so row i and entries.get(i) describe the same record; bindEntryListeners relies on
 * this when it tags rows with ids. Tapping a row's data opens MyResumeWorkExEditPage under request
 * 2, and deletions run on DeleteResumeThread.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import pjob.net.bean.WorkExperienceEntity;
import pjob.net.dialog.MessageDialog;

/**
 * 管理工作经历的activity
 *
 * <p>在onResume()中读取MyResumeActivity.resumeJson中的简历数据。</p>
 */
public class MyResumeWorkExMain extends Activity {
	//================== 从个人简历页面传来的工作经历数据 ==================
	JSONObject resumeData;
	//================== 工作经历列表与添加按钮 ==================
	LinearLayout entryList;
	//================== 界面状态与通用依赖 ==================
	int editMode = 0;
	boolean manageActive = false;
	Context context;
	PrintApplication app;
	/**
	 * Static, so every instance of this activity shares it; refreshData replaces it and onDestroy
	 * dismisses and clears it.
	 */
	static MessageDialog loadingDialog;
	//================== 工作年限摘要 ==================
	private String workedYear = "";
	private String workedMonth = "";
	private String companyCount = "";
	//================== 根据获取到的工作经历数据画面 ==================
	private Button backButton;
	Button manageButton;
	private TextView titleView;
	private View summaryPanel;
	private TextView summaryView;
	Button addButton;
	Button confirmButton;
	/**
	 * Raw list of WorkExperienceEntity, in the same order as the row views in entryList.
	 */
	private ArrayList entries;
	private View.OnClickListener mainClickListener;
	private View.OnLongClickListener longClickListener;

	/**
	 * 修改工作经历
	 *
	 * @param position 工作经历在列表中的位置
	 */
	void showEditPage(final int position) {
		try {
			Intent intent = new Intent(this, MyResumeWorkExEditPage.class);
			Bundle bundle = new Bundle();
			bundle.putString("beginDate",
					((WorkExperienceEntity) entries.get(position))
							.getBeginDate());
			bundle.putString("id",
					((WorkExperienceEntity) entries.get(position)).getId());
			bundle.putString("endDate",
					((WorkExperienceEntity) entries.get(position)).getEndDate());
			bundle.putString("memName",
					((WorkExperienceEntity) entries.get(position)).getMemName());
			bundle.putString("memType_Name",
					((WorkExperienceEntity) entries.get(position)).getMemTypeName());
			bundle.putString("memCalling_Name", ((WorkExperienceEntity) entries
					.get(position)).getMemCallingName());
			bundle.putString("jobFunctionID_Name",
					((WorkExperienceEntity) entries.get(position))
							.getJobFunctionIDName());
			bundle.putString("memType",
					((WorkExperienceEntity) entries.get(position)).getMemType());
			bundle.putString("memCalling",
					((WorkExperienceEntity) entries.get(position)).getMemCalling());
			bundle.putString("jobFunctionID",
					((WorkExperienceEntity) entries.get(position))
							.getJobFunctionID());
			bundle.putString("description", ((WorkExperienceEntity) entries
					.get(position)).getDescription());
			bundle.putString("leftReason",
					((WorkExperienceEntity) entries.get(position)).getLeftReason());
			bundle.putString("otherPosition", ((WorkExperienceEntity) entries
					.get(position)).getOtherPosition());
			bundle.putBoolean("flag", true);
			intent.putExtras(bundle);
			startActivityForResult(intent, 2);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
			Log.e("MyResumeWorkExMain====>>", "数组索引越界异常.....");
			MyResumeActivity.resumeJson = null;
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	Handler handler = new ResumeMessageHandler(this);

	/**
	 * 获得工作经历摘要信息
	 *
	 * @param resume 简历数据
	 */
	private void readWorkSummary(JSONObject resume) {
		try {
			System.out.println("获得的工作年数为" + resume.getString("workedYear"));
			workedYear = resume.getString("workedYear").equals("") ? "0"
					: resume.getString("workedYear");
			workedMonth = resume.getString("workedMonth").equals("") ? "0"
					: resume.getString("workedMonth");
			companyCount = resume.getString("workedComNumber")
					.equals("") ? "0" : resume.getString("workedComNumber");
		} catch (JSONException e) {
			e.printStackTrace();
			workedYear = "0";
			workedMonth = "0";
			companyCount = "0";
		}
	}

	/**
	 * Returns whether any row in the given list has a visible "delete" button.
	 *
	 * @param rows rows to iterate
	 */
	boolean hasVisibleRowButton(LinearLayout rows) {
		for (int i = 0; i < rows.getChildCount(); i++) {
			View listItem = rows.getChildAt(i);
			Button deleteButton = (Button) listItem
					.findViewById(R.id.resume_listitem_btn_delete);
			if (deleteButton.getVisibility() == View.VISIBLE) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Hides all row delete buttons under the given container.
	 *
	 * @param rows rows to process
	 */
	final void hideRowButtons(LinearLayout rows) {
		for (int i = 0; i < rows.getChildCount(); i++) {
			View listItem = rows.getChildAt(i);
			Button deleteButton = (Button) listItem
					.findViewById(R.id.resume_listitem_btn_delete);
			deleteButton.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		setContentView(R.layout.myself_resume_work_experience_list);

		backButton = (Button) findViewById(R.id.header_left_btn);
		manageButton = (Button) findViewById(R.id.header_right_btn);
		if (manageButton != null) {
			manageButton.setText(R.string.peoplestar_resume_workex_manage);
			manageButton.setVisibility(View.VISIBLE);
		}
		titleView = (TextView) findViewById(R.id.header_text_center);
		if (titleView != null) {
			titleView.setText(R.string.peoplestar_resume_workex_title);
		}
		summaryPanel = findViewById(R.id.peoplestar_workex_year_desc);
		summaryView = (TextView) findViewById(R.id.txt_workex_year_desc);
		addButton = (Button) findViewById(R.id.btn_workex_manage);
		confirmButton = (Button) findViewById(R.id.btn_workex_manage_confirm);
		entryList = (LinearLayout) findViewById(R.id.man_work_experience_list);
	}

	/**
	 * Binds nested row listeners (delete button, checkbox, toggle, long-click) after the list is rebuilt.
	 */
	private void bindEntryListeners() {
		longClickListener = new ResumeLongClickListener(this);
		for (int i = 0; i < entryList.getChildCount(); i++) {
			RelativeLayout listItem = (RelativeLayout) entryList.getChildAt(i);
			// Pairs row i with entries.get(i), so this must run after renderList, while both lists
			// still have the same length. The delete button's tag holds its row.
			listItem.setTag(((WorkExperienceEntity) entries.get(i)).getId());
			Button deleteBtn = (Button) listItem
					.findViewById(R.id.resume_listitem_btn_delete);
			deleteBtn.setTag(listItem);
			deleteBtn.setOnClickListener(new ResumeItemClickListener(this, listItem));
			CheckBox check = (CheckBox) listItem
					.findViewById(R.id.resume_listitem_check);
			check.setOnCheckedChangeListener(new ResumeItemCheckListener(this, listItem));
			listItem.setOnClickListener(new ResumeItemToggleListener(this));
			listItem.setOnLongClickListener(longClickListener);
		}
	}

	private void bindClickListeners() {
		mainClickListener = new ResumeMainClickListener(this);
		if (backButton != null) {
			backButton.setOnClickListener(mainClickListener);
		}
		if (summaryPanel != null) {
			summaryPanel.setOnClickListener(mainClickListener);
		}
		if (addButton != null) {
			addButton.setOnClickListener(mainClickListener);
		}
		if (confirmButton != null) {
			confirmButton.setOnClickListener(mainClickListener);
		}
		if (manageButton != null) {
			manageButton.setOnClickListener(mainClickListener);
		}
	}

	final void openDescPage() {
		Intent intent = new Intent(this, MyResumeWorkExDesc.class);
		intent.putExtra("wYear", workedYear);
		intent.putExtra("wMonth", workedMonth);
		// Passes the values from the last readWorkSummary call; before any render they are still
		// "".
		intent.putExtra("wCount", companyCount);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		app = (PrintApplication) getApplication();
		initViews();
		bindClickListeners();
	}

	/**
	 * Shows the loading dialog and starts the resume loading thread.
	 */
	final void refreshData() {
		// Shown at 180 by 180 with the loading layout; it stays up until something else dismisses
		// it, such as onDestroy.
		loadingDialog = new MessageDialog(context, 180, 180,
				R.layout.peoplestar_loading_dialog,
				R.style.taidaz_common_style_loadingdialog);
		loadingDialog.show();
		TextView message = (TextView) loadingDialog.findViewById(R.id.txt_loadingdialog_message);
		message.setText(R.string.peoplestar_taidaz_loading_dialog_message_text);
		new LoadResumeThread(this).start();
	}

	/**
	 * Rebuilds the experience list rows, header summary, and re-binds all row listeners.
	 */
	public void refresh() {
		// Rows are replaced by new views, so their listeners must be bound again.
		// setOnClickListener replaces the previous listener, so calling this again does not stack
		// handlers.
		renderList();
		bindEntryListeners();
		bindClickListeners();
	}

	/**
	 * Starts the delete thread for the selected work experience rows.
	 *
	 * @param expId   experience id, or comma-separated ids for a batch delete
	 * @param mode    1 for a batch delete, 0 for a single row
	 */
	protected void deleteWorkExperience(String expId, int mode) {
		new DeleteResumeThread(this, expId, mode).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeData = MyResumeActivity.resumeJson;
		// The entity list is replaced on every resume, so it is empty until renderList fills it
		// again.
		entries = new ArrayList();
		if (resumeData != null) {
			// A cached resume is rendered without a new load; a null cache causes a reload.
			Message message = handler.obtainMessage(51);
			handler.sendMessage(message);
		} else {
			// 获取简历数据
			refreshData();
		}
	}

	/**
	 * 简历数据获取后， 画面显示
	 */
	public void renderList() {
		try {
			if (entries != null) {
				entries.clear();
			}
			if (entryList != null) {
				entryList.removeAllViews();
			}
			final LayoutInflater inflater = LayoutInflater.from(this);
			if (resumeData != null) {
				readWorkSummary(resumeData);
				/*
				 * 更新摘要
				 */
				String summaryText = "至今"
						+ workedYear + "年"
						+ workedMonth + "月"
						+ "工作经验，曾在"
						+ companyCount + "家公司工作";
				System.out.println("工作经历显示的工作年数为+++=" + summaryText);
				if (summaryView != null) {
					summaryView.setText(summaryText);
				}
				// 加入工作经历数据集
				JSONArray jsonArray = resumeData.getJSONArray("workExpList");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					WorkExperienceEntity item = new WorkExperienceEntity();
					RelativeLayout listItem = (RelativeLayout) inflater
							.inflate(R.layout.peoplestar_resume_workex_listitem,
									null);
					// Each row's view id is its index, from 0 to the entry count minus 1.
					listItem.setId(i);
					TextView cName = (TextView) listItem
							.findViewById(R.id.peoplestar_resume_workex_companyName);
					TextView position = (TextView) listItem
							.findViewById(R.id.peoplestar_resume_workex_position);
					TextView duration = (TextView) listItem
							.findViewById(R.id.peoplestar_resume_workex_duration);

					if (editMode == 1) {
						CheckBox check = (CheckBox) listItem
								.findViewById(R.id.resume_listitem_check);
						check.setVisibility(View.VISIBLE);
					}

					cName.setText(obj.getString("memName"));
					position.setText(obj.getString("jobFunctionID_Name"));
					StringBuilder sb = new StringBuilder();
					sb.append(obj.getString("beginDate")).append("~")
							.append(obj.getString("endDate"));
					duration.setText(sb.toString());
					System.out.println("++++++++工作经历后台获取数值="
							+ obj.getString("memName") + "   +"
							+ obj.getString("memType_Name") + "  +"
							+ obj.getString("memCalling_Name") + "  +"
							+ obj.getString("jobFunctionID_Name") + "      "
							+ obj.getString("otherPosition") + "   json="
							+ obj.toString());
					// "id" is read as an int and stored as a string; it also becomes the row tag
					// in bindEntryListeners.
					item.setId(String.valueOf(obj.getInt("id")));
					item.setBeginDate(obj.getString("beginDate"));
					item.setEndDate(obj.getString("endDate"));
					item.setMemName(obj.getString("memName"));
					item.setMemType(obj.getString("memType"));
					item.setMemCalling(obj.getString("memCalling"));
					item.setJobFunctionID(obj.getString("jobFunctionID"));
					item.setMemTypeName(obj.getString("memType_Name"));
					item.setMemCallingName(obj.getString("memCalling_Name"));
					item.setJobFunctionIDName(obj.getString("jobFunctionID_Name"));
					item.setDescription(obj.getString("description"));
					item.setLeftReason(obj.getString("leftReason"));
					item.setOtherPosition(obj.getString("otherPosition"));
					entries.add(item);
					entryList.addView(listItem);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 列表为空时退出管理状态, 隐藏确定按钮
		if (entries.size() == 0) {
			manageActive = false;
			editMode = 0;
			manageButton.setText("管理");
			addButton.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds the list when request 1 returns with result code 100, and deletes the record whose
	 * edit page (request 2) returns its id with RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 100 && requestCode == 1) {
			refresh();
		} else if (resultCode == RESULT_OK && requestCode == 2) {
			// The edit page's returned "id" extra is deleted as a single record (mode 0).
			deleteWorkExperience(data.getStringExtra("id"), 0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the shared static dialog from outliving the activity that showed
		// it.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

}
