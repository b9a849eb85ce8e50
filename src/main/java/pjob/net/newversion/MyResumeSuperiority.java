/*
 * Edits the résumé highlight tags. The full tag list, pubBrightSpot, comes from the application's
 * cached résume info or from LoadBrightSpotsThread. The résumé's otherSkills that match a tag are
 * marked checked, and the rest go into a free-text field. applyData fills allSkills and sends
 * message 2 to the SuperiorityHandler. fillSkills needs allSkills to be set, so it can only run
 * after applyData. hasChanges compares the current state with the snapshot fillSkills took, which
 * decides whether Back asks before leaving, and saveData starts SubmitBrightSpotThread.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.base.PrintApplication;
import pjob.net.R;
import pjob.net.dialog.MessageDialog;
import pjob.net.search.SearchPrefs;
import pjob.net.util.HttpUtils;

public class MyResumeSuperiority extends Activity {
	/**
	 * Taken from MyResumeActivity.resumeJson in onCreate, and may be null; fillSkills reads
	 * "otherSkills" from it.
	 */
	private JSONObject resume;
	/**
	 * The résumé info cached in the application; when it is non-null, onCreate skips the network
	 * load.
	 */
	private JSONObject profile;
	/**
	 * The free-text skills as loaded, which hasChanges compares against the input box.
	 */
	private String savedSkills;
	/**
	 * The checked state as loaded. It shares indices with allSkills and checked, so hasChanges can
	 * compare them one entry at a time.
	 */
	private boolean[] initialChecked;
	/**
	 * Static, so it is shared by every instance. onDestroy dismisses it and sets it to null.
	 */
	static MessageDialog progressDialog;
	boolean[] checked;
	String[] allSkills;
	TextView tipText;
	LinearLayout skillContainer;
	/** 上下文对象 */
	Context context;
	Dialog discardDialog;
	private String[] otherSkillsArray;
	Handler handler = new SuperiorityHandler(this);
	private Button backButton;
	private Button saveButton;
	private GridView skillGrid;
	private EditText skillInput;
	private View.OnClickListener buttonListener = new SuperiorityClickListener(this);
	private ArrayList otherSkills = new ArrayList();
	/** 放弃更改对话框点击事件 */
	View.OnClickListener dialogListener = new SuperiorityDialogListener(this);

	PrintApplication app;

	/** 传入技能，判断在所有技能数组中的位置 */
	private int indexOfSkill(String tag) {
		// An exact, case-sensitive match that returns the first index, or -1 when the tag is not
		// in the list.
		for (int i = 0; i < allSkills.length; i++) {
			if (allSkills[i].equals(tag)) {
				return i;
			}
		}
		return -1;
	}

	/** 提示用户是否放弃更改 */
	final void showDiscardDialog() {
		View dialogView = View.inflate(this, R.layout.myresume_dialog, null);
		discardDialog = new Dialog(this, R.style.DialogBasic);
		discardDialog.setContentView(dialogView);
		TextView titleText = (TextView) dialogView.findViewById(R.id.tv_title);
		if (titleText != null) {
			titleText.setText("确定放弃编辑？");
		}
		Window window = discardDialog.getWindow();// 得到对话框
		Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		// For example, on a screen 1080 px wide the dialog is 864 px wide.
		p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕宽度的0.8
		p.alpha = 0.9f; // 设置本身透明度
		window.setAttributes(p); // 设置生效
		discardDialog.show();
		// 设置事件监听
		Button okButton = (Button) dialogView.findViewById(R.id.ok);
		Button cancelButton = (Button) dialogView.findViewById(R.id.cancel);
		// Both buttons share dialogListener, which tells them apart.
		okButton.setOnClickListener(dialogListener);
		cancelButton.setOnClickListener(dialogListener);
	}

	/** 获取亮点统计 */
	public void loadData() {
		progressDialog = new MessageDialog(context, 180, 180, R.layout.wait_progress, R.style.NeedLoginDialog);
		progressDialog.show();
		TextView msg = (TextView) progressDialog.findViewById(R.id.tv_msg);
		msg.setText(R.string.common_loading);
		new LoadBrightSpotsThread(this).start();
	}

	public void applyData(JSONObject obj) {
		try {
			// Caching obj in the application means the next opening takes the profile branch in
			// onCreate and skips loadData.
			app.setResumeInfo(obj);
			JSONArray skills = obj.getJSONArray("pubBrightSpot");
			allSkills = new String[skills.length()];
			for (int i = 0; i < skills.length(); i++) {
				allSkills[i] = skills.getString(i);
			}
			// The UI update goes through the handler on the main looper, so this works whether it
			// is called from onCreate or from a background thread.
			Message msg = handler.obtainMessage(2);
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 绑定控件 */
	public void bindViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		saveButton = (Button) findViewById(R.id.btn_next);
		skillGrid = (GridView) findViewById(R.id.gv_key_ability);
		skillInput = (EditText) findViewById(R.id.et_skill);
		tipText = (TextView) findViewById(R.id.tv_tip);
		skillContainer = (LinearLayout) findViewById(R.id.ll_skill);
		backButton.setOnClickListener(buttonListener);
		saveButton.setOnClickListener(buttonListener);
	}

	/** 获取选中的技能标签信息 */
	public void fillSkills() {
		// Both arrays are sized to allSkills, so all three share the same indices.
		checked = new boolean[allSkills.length];
		initialChecked = new boolean[allSkills.length];
		try {
			if (resume != null) {

				otherSkillsArray = resume.getString("otherSkills").trim().split(" ");
				if (otherSkills != null && otherSkills.size() > 0) {
					otherSkills.clear();
				}
				for (String skill : otherSkillsArray) {
					if (!skill.equals("")) {
						otherSkills.add(skill);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringBuilder inputSkills = new StringBuilder();
		// 填充列表中的技能标签
		for (int i = 0; i < otherSkills.size(); i++) {
			// For example, with allSkills ["Java","SQL"] and otherSkills ["Java","Go"], index 0 is
			// marked in both arrays and "Go" goes to the text box.
			int index = indexOfSkill((String) otherSkills.get(i));
			if (index != -1) {
				checked[index] = true;
				initialChecked[index] = true;
			} else {
				inputSkills.append((String) otherSkills.get(i)).append(" ");
			}
		}
		savedSkills = inputSkills.toString().trim();
		// 填充用户手工输入的技能标签
		skillInput.setText(inputSkills.toString().trim());
		// 填充技能标签列表
		skillGrid.setAdapter(new BrightSpotAdapter(this, this, otherSkills));
	}

	/** 从grid中的技能标签+输入框中拼成这个string */
	public String joinSelectedSkills() {
		StringBuilder checkedSkillsStr = new StringBuilder();
		// Checked tags are listed in allSkills order, each followed by a space, and then the
		// trimmed text is appended. Java checked with "Go" typed gives "Java Go", and Java checked
		// with empty text gives "Java ".
		for (int i = 0; i < checked.length; i++) {
			if (checked[i]) {
				checkedSkillsStr.append(allSkills[i]).append(" ");
			}
		}
		checkedSkillsStr.append(skillInput.getText().toString().trim());
		return checkedSkillsStr.toString();
	}

	protected void saveData() {
		progressDialog = new MessageDialog(context, 180, 180, R.layout.wait_progress, R.style.NeedLoginDialog);
		progressDialog.show();
		TextView msg = (TextView) progressDialog.findViewById(R.id.tv_msg);
		msg.setText("正在保存...");
		new SubmitBrightSpotThread(this).start();
	}

	/** 判断技能标签有没有更改 */
	public boolean hasChanges() {
		// This returns false until fillSkills has built the arrays, so Back during loading exits
		// without asking.
		if (checked == null || initialChecked == null) {
			return false;
		}
		for (int i = 0; i < checked.length; i++) {
			if (checked[i] != initialChecked[i]) {
				return true;
			}
		}
		// Only the trimmed text is compared, so adding spaces around the input does not count as a
		// change.
		if (!savedSkills.equals(skillInput.getText().toString().trim())) {
			return true;
		}
		return false;
	}

	/** 重写返回键缺省行为 */
	@Override
	public void onBackPressed() {
		if (hasChanges()) {
			showDiscardDialog();
		} else {
			new SearchPrefs(37, "0", this);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.myresume_superiority);
		context = this;
		
		app = (PrintApplication)this.getApplication();
		
		// Set before any load, so hasChanges never compares against null.
		savedSkills = "";
		bindViews();
		// With no active network, nothing is loaded and message 6 is sent.
		if (HttpUtils.checkActiveNetwork(this)) {
			resume = MyResumeActivity.resumeJson;
			profile = app.getResumeInfo();
			String isFirst = SearchPrefs.getFirstLogin(context);
			// When the value is "1", the résumé check is skipped. Otherwise a null résumé sends
			// message 1 and loads nothing. In both branches a cached profile goes straight to
			// applyData, and without one loadData fetches it.
			if (isFirst.equals("1")) {
				// 如果已经缓存了我的亮点统计信息则不用再从服务器下载。否则从服务器下载
				if (profile != null) {
					/** 先获取所有标签 */
					applyData(app.getResumeInfo());
				} else {
					loadData();
				}
			} else {
				if (resume == null) {
					handler.sendEmptyMessage(1);
				} else {
					if (profile != null) {
						/** 先获取所有标签 */
						applyData(app.getResumeInfo());
					} else {
						loadData();
					}
				}
			}
		} else {
			handler.sendEmptyMessage(6);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("MyResumeSuperiority==>>", "onDestroy");
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i("MyResumeSuperiority==>>", "onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("MyResumeSuperiority==>>", "onResume");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i("MyResumeSuperiority==>>", "onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i("MyResumeSuperiority==>>", "onStop");
	}
}
