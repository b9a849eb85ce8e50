/*
 * Screen for adding or editing one project-experience entry. onCreate finds the views first, then
 * reads the intent extras, which fill the fields in edit mode, then binds one
 * ProjectEditClickListener to the back, save and submit buttons. Save and submit validate the
 * three fields, copy them into projectName, projectSummary and workSummary, and start a
 * ProjectSaveThread that reads those fields together with editMode and projectId.
 * ProjectSaveHandler later closes the progress dialog and either shows a toast or finishes the
 * screen. Back, by button or key, only opens a confirmation dialog.
 */
package pjob.net.newversion;

import pjob.net.R;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import pjob.net.base.PrintApplication;
import pjob.net.dialog.MessageDialog;
import pjob.net.util.ToastUtil;

/**
 * 编辑项目经验页面
 *
 */
public class ProjectEditActivity extends Activity {

	private Button backButton;
	private Button saveButton;
	private Button submitButton;
	private EditText projectNameEdit;
	private EditText projectSummaryEdit;
	private EditText workSummaryEdit;

	private Thread saveThread;
	/**
	 * The handler is created along with the activity on the main thread, so messages from the save
	 * thread are handled on the UI thread.
	 */
	Handler handler = new ProjectSaveHandler(this);

	Dialog discardDialog;
	View.OnClickListener dialogClickListener = new DiscardDialogListener(this);

	PrintApplication app;

	private View.OnClickListener clickListener;
	private MessageDialog progressDialog;

	/**
	 * When true, an existing project is updated and projectId is sent with the save.
	 */
	boolean editMode;
	String projectId;
	String projectName;
	String projectSummary;
	String workSummary;
	/**
	 * Set to this in onCreate and used as the Context for the toast, the progress dialog and the
	 * save's HTTP call.
	 */
	Activity activity;

	final void showToast() {
		// The message is given by its string resource id, which Toast looks up itself.
		Toast.makeText(activity, R.string.project_save_failed, Toast.LENGTH_LONG).show();
	}

	/**
	 * Blocks the caller until the save thread ends. The handler calls this after the thread's
	 * final message, so by then the thread only has to leave its loop. The for loop body runs
	 * exactly once, and an interrupt is printed rather than retried.
	 */
	final void waitForSave() {
		if (saveThread != null) {
			for (boolean retry = true; retry; retry = false) {
				try {
					saveThread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		// Without extras, or without a "flag" key, the page opens in create mode with empty
		// fields.
		if (bundle == null) {
			editMode = false;
		} else {
			editMode = bundle.getBoolean("flag");
		}

		if (editMode) {
			projectId = bundle.getString("id");
			projectName = bundle.getString("projectName");
			projectSummary = bundle.getString("projectSummary");
			workSummary = bundle.getString("workSummary");
			// fillFields writes into the EditTexts, so findViews must already have run.
			fillFields();
		}
	}

	/**
	 * 填充项目信息到相关编辑框
	 */
	private void fillFields() {
		projectNameEdit.setText(projectName);
		projectSummaryEdit.setText(projectSummary);
		workSummaryEdit.setText(workSummary);
	}

	private void findViews() {
		backButton = (Button) findViewById(R.id.header_back);
		saveButton = (Button) findViewById(R.id.project_btn_save);
		submitButton = (Button) findViewById(R.id.project_btn_submit);
		projectNameEdit = (EditText) findViewById(R.id.project_et_project_name);
		projectSummaryEdit = (EditText) findViewById(R.id.project_et_project_summary);
		workSummaryEdit = (EditText) findViewById(R.id.project_et_work_summary);
	}

	private void bindListeners() {
		clickListener = new ProjectEditClickListener(this);
		if (backButton != null) {
			backButton.setOnClickListener(clickListener);
		}
		if (saveButton != null) {
			saveButton.setOnClickListener(clickListener);
		}
		if (submitButton != null) {
			submitButton.setOnClickListener(clickListener);
		}
	}

	/**
	 * 是否允许保存（数据验证）
	 *
	 * @return 返回验证结果
	 */
	final boolean validateInput() {
		boolean isOk = false;
		// The checks run in field order and stop at the first empty field, so only one toast
		// appears. Text made only of spaces counts as filled.
		if (projectNameEdit.getText().toString().equals("")) {
			ToastUtil.showToast(getApplicationContext(), "请输入项目名称");
		} else if (projectSummaryEdit.getText().toString().equals("")) {
			ToastUtil.showToast(getApplicationContext(), "请输入项目介绍");
		} else if (workSummaryEdit.getText().toString().equals("")) {
			ToastUtil.showToast(getApplicationContext(), "请输入工作描述");
		} else {
			isOk = true;
		}

		return isOk;
	}

	final void showDiscardDialog() {
		View contentView = View.inflate(this, R.layout.yes_no_dialog, null);
		// A new Dialog is built on every call and kept in discardDialog, where
		// DiscardDialogListener dismisses it.
		discardDialog = new Dialog(this, R.style.flowdialog);
		discardDialog.setContentView(contentView);
		// 初始化弹出框布局控件
		TextView mediaDialogTips = (TextView) contentView.findViewById(R.id.yes_no_message_text);
		if (mediaDialogTips != null) {
			mediaDialogTips.setText("确定放弃编辑？");
		}
		// 调整弹出框布局大小
		Window dialogWindow = discardDialog.getWindow();
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// For example, a display 720 pixels wide gives a dialog width of (int) 576.0 = 576.
		p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.80
		p.alpha = 0.9f; // 设置本身透明度
		dialogWindow.setAttributes(p);
		discardDialog.show();

		Button confirmButton = (Button) contentView.findViewById(R.id.yes_no_confirm);
		Button cancelButton = (Button) contentView.findViewById(R.id.yes_no_cancel);

		// Both buttons share one listener, which tells them apart by view id.
		confirmButton.setOnClickListener(dialogClickListener);
		cancelButton.setOnClickListener(dialogClickListener);
	}

	final void startSave() {
		showProgressDialog();
		// The texts are copied into fields before the thread starts, because ProjectSaveThread
		// reads these fields and not the EditTexts.
		projectName = projectNameEdit.getText().toString();
		projectSummary = projectSummaryEdit.getText().toString();
		workSummary = workSummaryEdit.getText().toString();
		// 启动保存线程
		saveThread = new ProjectSaveThread(this);
		saveThread.start();
	}

	private void showProgressDialog() {
		progressDialog = new MessageDialog(activity, "正在提交，请稍候");
		progressDialog.show();
	}

	final void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			// Setting the field to null makes any later call do nothing until a new dialog is
			// shown.
			progressDialog = null;
		}
	}

	@Override
	public void onBackPressed() {
		// The back key never finishes the activity directly; it only opens the discard dialog.
		showDiscardDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_edit);
		activity = this;
		app = (PrintApplication) getApplication();
		findViews();
		readIntentExtras();
		bindListeners();
	}
}
