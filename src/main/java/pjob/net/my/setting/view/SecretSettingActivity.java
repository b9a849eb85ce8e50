/*
 * Screen where the user picks who may see their resume (everyone, nobody, or only a named company)
 * and whether phone contact is allowed, then posts that choice to the server. initData fills the
 * controls from shared preferences, or from a server fetch when the cache is incomplete. Taps and
 * focus changes update resumeStatus, relationFlag and the dirty flag. The back key and the toolbar
 * back button check that flag to offer a save prompt. submitData posts the values and closes the
 * screen only after the server answers with code 200.
 */
package pjob.net.my.setting.view;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;

import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.setting.dao.SecretSettingDao;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;
import pjob.net.view.ResumeToastDialog;

public class SecretSettingActivity extends ToolBarActivity {
	@InjectView(R.id.iv_open_resume) ImageView mIvOpenResume; // 投递简历可看
	@InjectView(R.id.iv_no_open_resume) ImageView mIvNoOpenResume; // 投递简历不可看
	@InjectView(R.id.iv_open_resume_to_company) ImageView mIvOpenResumeToCompany; // 投递简历指定公司可看
	@InjectView(R.id.iv_open_tel) ImageView mIvOpenTel; // 电话联系我可看
	@InjectView(R.id.et_company_name) EditText mEtCompanyName; // 指定公司名字
	@InjectView(R.id.common_toolbarright_btn1) TextView mTvTopRight;
	/**
	 * Always kept in step with relationFlag: true pairs with "0" and false with "1", both when
	 * toggled and when loaded.
	 */
	private boolean selectOpenTel = false; // 选中时relationFlag为0
	private String relationFlag = "1"; // 是否允许用户公开联系电话：0：是； 1：否
	private String resumeStatus="0"; // 0:允许大B公开 1:不允许大B公开 2:只允许指定公司公开
	private boolean flag = false; // 判断是否选择修改了数据 如选择即为TRUE，则显示的时候，显示保存或不保存的提示。
	@Override
	protected void initView() {
		setContentView(R.layout.layout_secretsetting_activity);
		// Must come after setContentView, or the injected ids cannot be found.
		ButterKnife.inject(this);
		mTvTopRight.setBackgroundColor(Color.TRANSPARENT);
		setContentTitleViewText(UIUtils.getString(R.string.secretsetting));
		setmTvRight1ViewText(UIUtils.getString(R.string.save));
	}

	@Override
	protected void initListener() {
		// Hides the keyboard first so it is not left over the save prompt or over the previous
		// screen.
		setNavigavationBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeyBoardTool.HideKeyboard(mEtCompanyName);
				if (flag) {
					showDialog();
				} else {
					finish();
				}
			}
		});
		// Giving focus to the company field selects the "company only" option, the same as tapping
		// its row, so typing a name always goes with resumeStatus "2".
		mEtCompanyName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					flag = true;
					resumeStatus = "2";
					selectopenresume(2);
				}
			}
		});
	}
	/**
	 * Save prompt. Confirm calls submitData, which closes the screen only after a successful
	 * reply. Cancel throws away the edits and closes right away. Showing the dialog is skipped
	 * while the activity is finishing.
	 */
	private void showDialog(){
		final ResumeToastDialog dialog = new ResumeToastDialog(mContext, "您的信息还没保存，是否保存?", "保存","不保存");
		if (dialog != null && !isFinishing()) {
			dialog.show();
		}
		dialog.setClickListenerInterface(new ResumeToastDialog.ClickListenerInterface() {
			@Override
			public void doConfirm() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					submitData();
				}
			}

			@Override
			public void doCancel() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					finish();
					KeyBoardTool.HideKeyboard(mEtCompanyName);
				}
			}
		});
	}

	/**
	 * Single handler for every bound tap. Each option sets flag so that leaving the screen
	 * triggers the save prompt.
	 */
	@OnClick({R.id.common_toolbarright_btn1, R.id.et_company_name, R.id.ll_open_resume, R.id.rl_no_open_resume, R.id.ll_open_resume_to_company, R.id.ll_open_tel })
	public void click(final View v) {
		switch (v.getId()) {
			case R.id.common_toolbarright_btn1:
				submitData();
				break;
			case R.id.et_company_name:
				flag = true;
				resumeStatus = "2";
				selectopenresume(2);
				break;
			case R.id.ll_open_resume:
				flag = true;
				resumeStatus = "0";
				selectopenresume(0);
				break;
			case R.id.rl_no_open_resume:
				flag = true;
				resumeStatus = "1";
				selectopenresume(1);
				break;
			case R.id.ll_open_resume_to_company:
				flag = true;
				resumeStatus = "2";
				selectopenresume(2);
				break;
			case R.id.ll_open_tel:
				flag = true;
				KeyBoardTool.HideKeyboard(mEtCompanyName);
				// Toggle. For example, starting from "1" (selectOpenTel false), one tap sets
				// relationFlag "0" with selectOpenTel true, and a second tap restores "1" and
				// false.
				if (selectOpenTel) {
					selectOpenTel = false;
					relationFlag = "1";
					mIvOpenTel.setImageResource(R.drawable.icon_selected_square);
				} else {
					relationFlag = "0";
					selectOpenTel = true;
					mIvOpenTel.setImageResource(R.drawable.icon_selected_not_square);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 切换简历公开方式的选中状态
	 */
	public void selectopenresume(int selectId){
		if(selectId == 0){
			KeyBoardTool.HideKeyboard(mEtCompanyName);
			mEtCompanyName.setCursorVisible(false);
			mIvOpenResume.setImageResource(R.drawable.icon_select_round);
			mIvNoOpenResume.setImageResource(R.drawable.icon_not_select_round);
			mIvOpenResumeToCompany.setImageResource(R.drawable.icon_not_select_round);
		} else if(selectId == 1){
			KeyBoardTool.HideKeyboard(mEtCompanyName);
			mEtCompanyName.setCursorVisible(false);
			mIvOpenResume.setImageResource(R.drawable.icon_not_select_round);
			mIvNoOpenResume.setImageResource(R.drawable.icon_select_round);
			mIvOpenResumeToCompany.setImageResource(R.drawable.icon_not_select_round);
		} else if(selectId == 2){
			KeyBoardTool.ShowKeyboard(mEtCompanyName);
			mEtCompanyName.setCursorVisible(true);
			mIvOpenResume.setImageResource(R.drawable.icon_not_select_round);
			mIvNoOpenResume.setImageResource(R.drawable.icon_not_select_round);
			mIvOpenResumeToCompany.setImageResource(R.drawable.icon_select_round);
		}
	}
	/**
	 * 调用API保存数据
	 */
	private void submitData() {
        // Without a network connection nothing is sent and no message is shown.
        if (Util.checkNet(mContext)) {
			// The loading dialog opens before validation, so every early exit below has to dismiss
			// it again.
			showAlertDialog();
			HashMap<String, String> params = new HashMap<>();
			params.put("relationFlag", relationFlag);
			params.put("resumeStatus", resumeStatus);
			// The "company only" option needs a company name. Text made only of blanks passes this
			// check, and the name is sent trimmed.
			if(resumeStatus.equals("2")){
				if (Util.StringisNull(mEtCompanyName.getText().toString())) {
					ToastDialog.showToast(mContext, UIUtils.getString(R.string.enter_company_keyname));
					dismissDialog();
					return;
				}else{
					params.put("partComName", mEtCompanyName.getText().toString().trim());
				}
			}
			// The user id comes from preferences; if it is missing, the empty default is sent as
			// "".
			params.put("myUserId", String.valueOf(mSpUtil.get("myuserid", "")));
			SecretSettingDao.saveSecretData(HttpNet.POST, "http://app.jobsite.example/editsecurityformobile", params, new BaseCallBack() {
				@Override
				public void success(Object o) {
					if (o != null) {
						flag = false;
						try {
							JSONObject jsonObject = new JSONObject(o.toString());
							String code = String.valueOf(jsonObject.get("code"));
							// The code is compared as text, so both a numeric 200 and the string
							// "200" count as success.
							if (!"200".equals(code)) {
								dismissDialog();
								ToastDialog.showToast(mContext, UIUtils.getString(R.string.save_failed));
							} else {
								// Blanking the cached resumeStatus makes the next initData fail
								// its cache check and fetch fresh values from the server.
								mSpUtil.put("resumeStatus","");
								dismissDialog();
								ToastDialog.showToast(mContext, UIUtils.getString(R.string.save_succese));
								finish();
							}
						} catch (Exception e) {
							dismissDialog();
						}
					}
				}
				@Override
				public void failed(Object o) {
					// A failed request also clears flag, so a later back press leaves the screen
					// without asking to save.
					flag = false;
					dismissDialog();
					ToastDialog.showToast(mContext, UIUtils.getString(R.string.save_failed));
				}
			});
		}
	}

	/**
	 * The cache is used only when both resumeStatus and relationFlag are stored and not empty;
	 * otherwise the values come from the server.
	 */
	@Override
	protected void initData() {
		// 不为空，则先取SHAREPREFERENCE里的数据
		if (!Util.StringisNull(String.valueOf(mSpUtil.get("resumeStatus",""))) && !Util.StringisNull(String.valueOf(mSpUtil.get("relationFlag","")))) {
			resumeStatus = String.valueOf(mSpUtil.get("resumeStatus",""));
			relationFlag = String.valueOf(mSpUtil.get("relationFlag",""));
			// Integer.valueOf throws if the cached value is not a number.
			selectopenresume(Integer.valueOf(String.valueOf(mSpUtil.get("resumeStatus",""))));
			if("2".equals(resumeStatus)){
				mEtCompanyName.setText(String.valueOf(mSpUtil.get("partComName","")));
			}
			// Values other than 0 and 1 leave the phone icon and selectOpenTel at their defaults.
			switch (Integer.valueOf(relationFlag)) {
				case 0:
					selectOpenTel = true;
					mIvOpenTel.setImageResource(R.drawable.icon_selected_not_square);
					break;
				case 1:// 不允许
					selectOpenTel = false;
					mIvOpenTel.setImageResource(R.drawable.icon_selected_square);
					break;
				default:
					break;
			}
		}else{// 首先取数据，返回失败后，则显示默认的值
			if (Util.checkNet(mContext)) {
				HashMap<String, String> params = new HashMap<>();
				params.put("myUserId", String.valueOf(mSpUtil.get("myuserid","")));
				// On code 200 the reply fills the controls and caches both values. partComName is
				// cached only when the status is 2.
				SecretSettingDao.getSecretData(HttpNet.POST, "http://app.jobsite.example/getsecurityformobile", params, new BaseCallBack() {
					@Override
					public void success(Object o) {
						JSONObject dataobj;
						try {
							JSONObject obj = new JSONObject(o.toString());
							String code = String.valueOf(obj.get("code"));
							// The data object is parsed before the code is checked; if it is
							// missing or malformed, the exception is caught and the screen keeps
							// its defaults.
							dataobj = new JSONObject(obj.get("data").toString());
							if ("200".equals(code)) {
								resumeStatus = String.valueOf(dataobj.getInt("resumeStatus"));
								relationFlag = String.valueOf(dataobj.getInt("relationFlag"));
								String partComName=dataobj.getString("partComName");
								selectopenresume(dataobj.getInt("resumeStatus"));
								mSpUtil.put("resumeStatus",resumeStatus);
								mSpUtil.put("relationFlag",relationFlag);
								if("2".equals(resumeStatus)){
									mEtCompanyName.setText(partComName);
									mSpUtil.put("partComName",partComName);
								}
								switch (dataobj.getInt("relationFlag")) {
									case 0:
										selectOpenTel = true;
										mIvOpenTel.setImageResource(R.drawable.icon_selected_not_square);
										break;
									case 1:
										selectOpenTel = false;
										mIvOpenTel.setImageResource(R.drawable.icon_selected_square);
										break;
									default:
										break;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void failed(Object o) {
					}
				});
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here and follows the same save-prompt logic as the toolbar back
		// button, except that the keyboard is not hidden first.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (flag) {
				showDialog();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
