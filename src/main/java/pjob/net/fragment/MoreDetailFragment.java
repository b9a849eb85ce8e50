/*
 * Builds the "more" settings screen. When the view is created it looks up its widgets, wires one
 * shared click listener and a push-toggle listener, and shows or hides the account-unbinding row
 * according to the login mode. Each menu row starts a fixed activity. The unbind button runs an
 * HTTP post on a worker thread, and the outcome comes back as a message code to the fragment's
 * Handler, which dismisses the progress dialog and updates the UI and stored login state. The
 * preferences field is filled in onCreateView, so onResume relies on the view having been created
 * first.
 */
package pjob.net.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.dialog.MessageDialog;
import pjob.net.more.AboutUsActivity;
import pjob.net.more.AdviceActivity;
import pjob.net.more.ContactUsActivity;
import pjob.net.more.CorporateCultureActivity;
import pjob.net.more.OurAppStoreActivity;
import pjob.net.more.VersionNumberActivty;
import pjob.net.newversion.MyResumeCenterView;
import pjob.net.search.SharedPreferencesclass;
import pjob.net.userhelp.UserGuideActivity;
import pjob.net.util.SettingsStore;
import pjob.net.util.SharedPreferenceUtil;
import pjob.net.util.ToastUtil;
import pjob.net.util.HttpUtils;
import pjob.net.util.ApiUrls;

public class MoreDetailFragment extends Fragment {

	/**
	 * Set to the attaching activity in onAttach; used for the login-mode lookup, the dialog, the
	 * worker thread's request and the toasts.
	 */
	private Context context;
	/**
	 * Progress dialog shown while unbinding; the handler dismisses it on whichever result message
	 * arrives.
	 */
	private MessageDialog dialog;
	/**
	 * Preferences file named "search", opened in setListener; onResume reads its push flag from
	 * it, treating a missing key as enabled.
	 */
	private SharedPreferences search;
	private Button titleButton;
	private TextView titleText;
	CheckBox pushMessage;
	RelativeLayout versionNumber, userHelp, aboutUs, corporateCulture,
			contactUs, feedBack, commandDetail;

	/**
	 * Login mode from loginMode(), read by setBingdingContent to choose how the unbinding row
	 * looks.
	 */
	private int flag = 0;
	/**
	 * Message codes sent from the unbind worker thread to handler; they only need to be distinct
	 * for the switch in handleMessage.
	 */
	private final int REMOVE_BINDING_FAIL = 0, REMOVE_BINDING_SUCESS = 1,
			NETWORK_ERROR = 2;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.more_detail, null);
		// Order matters: findViews must fill the widget fields before setListener and
		// setBingdingContent dereference them.
		findViews(view);
		setListener();
		setBingdingContent();
		return view;
	}

	@Override
	public void onResume() {
		// Syncs the checkbox with the stored flag each time the screen returns; setChecked fires
		// the change listener when the state actually flips, so a flip here also re-saves the
		// value.
		if (search.getBoolean("receive_push_info", true)) {
			pushMessage.setChecked(true);
		} else {
			pushMessage.setChecked(false);
		}
		super.onResume();
	}

	private void findViews(View view) {
		titleButton = (Button) view.findViewById(R.id.title_back_btn);
		titleText = (TextView) view.findViewById(R.id.fragment_title);
		titleText.setText("更多");
		pushMessage = (CheckBox) view.findViewById(R.id.push_message_checkbox);
		versionNumber = (RelativeLayout) view
				.findViewById(R.id.version_number_layout);
		userHelp = (RelativeLayout) view.findViewById(R.id.user_help_layout);
		aboutUs = (RelativeLayout) view.findViewById(R.id.about_us_layout);
		corporateCulture = (RelativeLayout) view
				.findViewById(R.id.corporate_culture_layout);
		contactUs = (RelativeLayout) view.findViewById(R.id.contact_us_layout);
		feedBack = (RelativeLayout) view.findViewById(R.id.feedback_layout);
		commandDetail = (RelativeLayout) view.findViewById(R.id.command_detail);
		bindingRomveImage = (ImageView) view
				.findViewById(R.id.binding_romve_image);
		bindingRomveText = (TextView) view.findViewById(R.id.binding_romve_name);
		bindingRomveButton = (Button) view
				.findViewById(R.id.binding_romve_button);
		bindingLayout = (RelativeLayout) view.findViewById(R.id.binding_layout);
	}

	private void setListener() {
		versionNumber.setOnClickListener(listener);
		userHelp.setOnClickListener(listener);
		aboutUs.setOnClickListener(listener);
		corporateCulture.setOnClickListener(listener);
		contactUs.setOnClickListener(listener);
		feedBack.setOnClickListener(listener);
		titleButton.setOnClickListener(listener);
		commandDetail.setOnClickListener(listener);
		bindingRomveButton.setOnClickListener(listener);
		// Opened here rather than in findViews, but still inside onCreateView, so it is ready
		// before onResume reads it.
		search = getActivity().getSharedPreferences("search",
				Context.MODE_PRIVATE);
		pushMessage
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(
							CompoundButton buttonView, boolean isChecked) {
						// Each toggle saves the new state twice: through SharedPreferencesclass
						// with code 18 as the string "true" or "false", and through
						// SharedPreferenceUtil.changePushState.
						new SharedPreferencesclass(18, String
								.valueOf(isChecked), getActivity()
								.getApplicationContext());
						SharedPreferenceUtil.changePushState(
								getActivity().getApplicationContext(),
								isChecked);
					}
				});
	}

	/**
	 * One listener serves every clickable row and dispatches on the clicked view's id. Each
	 * navigation row gets a fresh Intent, while the unbind button starts the network call instead.
	 */
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.command_detail:
				intent.setClass(getActivity(), OurAppStoreActivity.class);
				startActivity(intent);
				break;
			case R.id.version_number_layout:
				intent.setClass(getActivity(), VersionNumberActivty.class);
				startActivity(intent);
				break;
			case R.id.user_help_layout:
				intent.setClass(getActivity(), UserGuideActivity.class);
				intent.putExtra("flag", false);
				startActivity(intent);
				break;
			case R.id.about_us_layout:
				intent.setClass(getActivity(), AboutUsActivity.class);
				startActivity(intent);
				break;
			case R.id.corporate_culture_layout:
				intent.setClass(getActivity(), CorporateCultureActivity.class);
				startActivity(intent);
				break;
			case R.id.contact_us_layout:
				intent.setClass(getActivity(), ContactUsActivity.class);
				startActivity(intent);
				break;
			case R.id.feedback_layout:
				intent.setClass(getActivity(), AdviceActivity.class);
				startActivity(intent);
				break;
			case R.id.binding_romve_button:
				removeBinding();
				break;
			case R.id.title_back_btn:
				// NewMainActivity has no side menu any more (its tabs stay on screen): nothing to open.
				break;
			}
		}
	};

	// 解除綁定設置
	private ImageView bindingRomveImage;
	private TextView bindingRomveText;
	private Button bindingRomveButton;
	private RelativeLayout bindingLayout;

	/**
	 * Mode 0 shows the Sina Weibo icon and name, 1 shows the QQ icon and name, and 2 hides the
	 * whole row; any other value leaves the row as inflated.
	 */
	private void setBingdingContent() {
		flag = loginMode();
		if (flag == 0) {
			bindingRomveImage.setBackgroundResource(R.drawable.sina);
			bindingRomveText.setText("新浪微博");
		} else if (flag == 1) {
			bindingRomveImage.setBackgroundResource(R.drawable.qq);
			bindingRomveText.setText("腾讯QQ");
		} else if (flag == 2) {
			bindingLayout.setVisibility(View.GONE);
		}
	}

	private int loginMode() {
		return SharedPreferencesclass.getloginMode(context);
	}

	/**
	 * Shows the progress dialog first, then posts the stored WeiboId to the unbind URL off the
	 * main thread so the UI is not blocked. Every path through run sends exactly one handler
	 * message, which is what dismisses the dialog.
	 */
	private void removeBinding() {
		dialog = new MessageDialog(context, "正在解绑，请稍候...");
		dialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				String url = ApiUrls.unboundWeiboUrl;
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("WeiboId",
						SharedPreferencesclass.getWeiboId(context)));
				System.out.println("解除绑定url=" + url + " " + params);
				HttpUtils.getHttpClient();
				String result = HttpUtils.postForm(url, params, context);
				// A raw result of "0" is treated as a network error; otherwise the body is parsed
				// as JSON, and only a "message" field equal to "1" counts as success. Example:
				// {"message":"1"} leads to REMOVE_BINDING_SUCESS, and {"message":"0"} leads to
				// REMOVE_BINDING_FAIL.
				if (result.equals("0")) {
					handler.sendEmptyMessage(NETWORK_ERROR);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						if (jsonObject.getString("message").equals("1")) {
							handler.sendEmptyMessage(REMOVE_BINDING_SUCESS);
						} else {
							handler.sendEmptyMessage(REMOVE_BINDING_FAIL);
						}
					} catch (JSONException e) {
						// A body that is not JSON or lacks "message" is reported as a failed
						// unbind, so the dialog is still dismissed.
						e.printStackTrace();
						handler.sendEmptyMessage(REMOVE_BINDING_FAIL);
					}
				}
			}
		}).start();
	}

	/**
	 * Built with the no-argument constructor, so messages run on the looper of the thread that
	 * created the fragment, where the views may be touched.
	 */
	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			switch (msg.what) {
			case REMOVE_BINDING_FAIL:
				ToastUtil.showToast(context, "解除失败");
				break;
			case REMOVE_BINDING_SUCESS:
				// On success the row is hidden, the Sina access token is blanked,
				// SharedPreferencesclass code 13 is set to "-1", and two static caches are set to
				// null.
				bindingLayout.setVisibility(View.GONE);
				SettingsStore.getInstance(context).putString(
						"SINA_ACCESS_TOKEN", "");
				new SharedPreferencesclass(13, "-1", context);
				MyResumeCenterView.userConfig = null;
				NewMainActivity.cachedJson = null;
				break;
			case NETWORK_ERROR:
				ToastUtil.showToast(context, "网络错误，请检查网络");
				break;
			}
		};
	};

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
