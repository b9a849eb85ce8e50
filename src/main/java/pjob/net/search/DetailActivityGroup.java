/*
 * Shows one job position as three swipeable tabs, each hosting a child activity inside this
 * group's container. onCreate reads posId and checks the network; a worker thread posts posId,
 * turns the "posInfo" JSON into a CompanyDetail and sends message 0. The UI-thread handler then
 * starts DetailActivity, ProfileActivity or Other_posts for message 0, 1 or 2, recolours the tab
 * titles and slides the underline. Tab clicks and left or right flings both feed that handler, and
 * the field i keeps their tab index in step. Static fields let the child activities share the
 * position list and the back flag with this group.
 */
package pjob.net.search;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.bean.CompanyDetail;
import pjob.net.bean.companybean;
import pjob.net.dialog.MessageDialog;
import pjob.net.util.UserPrefs;
import pjob.net.util.HttpUtils;
import pjob.net.util.ApiUrls;

public class DetailActivityGroup extends ActivityGroup implements
		View.OnTouchListener, GestureDetector.OnGestureListener {
	private LinearLayout container = null;
	private static final String TAG = "DetailActivityGroup====>>";
	/**
	 * Index (0 to 2) of the tab the underline now sits under; the handler compares it with the
	 * requested tab to pick the slide's start point.
	 */
	private int currIndex = 0;
	private int bottomLineWidth;
	private int offset = 0;
	/**
	 * Pixel x positions of the underline under tabs 1 and 2, filled by initWidth; tab 0 is at x =
	 * 0.
	 */
	private int position_one, position_two;
	private ImageView ivBottomLine;
	private TextView detail_tab1, detail_tab2, detail_tab3;

	/**
	 * Static so child activities can read them; onCreate resets both to "wu" for each new
	 * position.
	 */
	public static String memIntroduction = "wu";// 公司介绍
	public static String address = "wu";// 单位地址
	public static double latitude = 0, longitude = 0;// 纬度，经度
	// 列表需要的
	static List<companybean> companybeans = null;// 用来存储查询出来的jason转的数据
	private Context context;
	MessageDialog dialog;
	CompanyDetail company;

	private LocalActivityManager localActivityManager;

	/**
	 * Other_posts sets this to 1 just before opening a new position, so this group finishes at its
	 * next pause or resume and clears the flag.
	 */
	public static int back = 0;// 为1时本界面在恢复或暂停时结束

	// -----------------------------------------------------------------------------------------------//
	@Override
	protected void onResume() {
		
		System.out.println("onResume()  back=" + back);
		if (back == 1) {
			finish();
			back = 0;
		}
		super.onResume();
		context = this;
	}

	@Override
	protected void onPause() {
		
		System.out.println("onPause()  back=" + back);
		if (back == 1) {
			finish();
			System.out.println("当前界面结束");
			back = 0;
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		System.out.println("onDestroy()");

		// The stored company introduction is emptied so a later screen does not see this
		// position's text.
		UserPrefs sp = new UserPrefs(this,
				"companyintroduce");
		sp.saveCompanyIntroduce("");

		// The dialog is dismissed and released only while it is showing; otherwise the reference
		// is kept.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		}

		super.onDestroy();
	}

	@Override
	protected void onStop() {
		System.out.println("onStop()");
		super.onStop();
	}

	// ----------------------------------------------------------------------------------------------//

	private void initWidth() {
		// Underline width becomes one third of the screen. For example, a 1080 px wide screen
		// gives width 360, position_one 360 and position_two 720.
		ivBottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
		bottomLineWidth = ivBottomLine.getLayoutParams().width;
		Log.d(TAG, "cursor imageview width=" + bottomLineWidth);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) ivBottomLine
				.getLayoutParams();
		p.width = (int) (screenW / 3.0);
		ivBottomLine.setLayoutParams(p);
		offset = (int) ((screenW / 3.0 - bottomLineWidth) / 2);
		Log.i("MainActivity", "offset=" + offset);

		position_one = (int) (screenW / 3.0);
		position_two = position_one * 2;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("++++++++++++++++++++activity group onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_module);
		localActivityManager = getLocalActivityManager();
		// -----------------------------------------------------
		Button top_bar_back_btn=(Button) findViewById(R.id.top_bar_back_btn);
		TextView activity_title=(TextView) findViewById(R.id.activity_title);
		top_bar_back_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		activity_title.setText("职位详情");
		
		// 滑动方式
		this.mGestureDetector = new GestureDetector(this);// 滑动事件手势识别对象

		// 初始化变量
		context = this;
		// Resetting companybeans to null makes Other_posts fetch the list for this position's
		// company rather than show a list left from an earlier position.
		memIntroduction = "wu";
		address = "wu";
		companybeans = null;
		Bundle bundle = this.getIntent().getExtras();// 获取上一级传过来的Intent对象的存储数据
		// posId must be in the extras; if it is missing, bundle.get returns null and toString
		// throws.
		posId=bundle.get("posId").toString();
		Log.d("db", bundle.get("posId").toString());

		container = (LinearLayout) findViewById(R.id.detailBody);

		container.setOnTouchListener(this);
		container.setLongClickable(true);

		detail_tab1 = (TextView) findViewById(R.id.detail_tab1);
		detail_tab2 = (TextView) findViewById(R.id.detail_tab2);
		detail_tab3 = (TextView) findViewById(R.id.detail_tab3);

		container.removeAllViews();

		// Without a network, message 4 shows a toast and finishes; otherwise the load starts.
		// initWidth runs in both cases.
		if (!HttpUtils.checkActiveNetwork(context)) {
			Message m = new Message();
			m.what = 4;
			mHandler.sendMessage(m);
		}else {
			progressshow();
		}

		// 获取显示屏幕宽度,给标签下划线定一个大小，不然不同分辨率的手机显示不一致
		initWidth();
		// Each tab click also sets i so that a later fling steps from the clicked tab.
		detail_tab1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Message m = new Message();
				m.what = 0;
				i = 0;
				mHandler.sendMessage(m);

			}
		});
		detail_tab2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Message m = new Message();
				m.what = 1;
				i = 1;
				mHandler.sendMessage(m);
			}
		});
		detail_tab3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Message m = new Message();
				m.what = 2;
				i = 2;
				mHandler.sendMessage(m);
			}
		});

	}// oncreate

	private void progressshow() {

		// The 180 by 180 dialog is made non-cancelable, so it stays up until message 0 cancels it
		// or the activity ends.
		dialog = new MessageDialog(context, 180, 180, R.layout.layout_dialog,
				R.style.Theme_dialog);

		dialog.show();
		dialog.setCancelable(false);
		TextView tv = (TextView) dialog.findViewById(R.id.message);
		tv.setText(R.string.now_load_wait);
		new Thread() {

			public void run() {
				// The worker thread prepares a Looper so Toast can be created here when the load
				// fails. The looper is quit at the end, so Looper.loop() returns and the thread ends.
				Looper.prepare();
				String url = ApiUrls.getPosByIdUrl;
				List<NameValuePair> params = new ArrayList<NameValuePair>();

				params.add(new BasicNameValuePair("posId", posId));

				System.out.println(url + "  " + params.toString());

				HttpUtils.getHttpClient();
				// A response of "0" is the failure marker; anything else is parsed as JSON.
				String response = HttpUtils.postForm(url, params, context);

				System.out.println(" 职位ID=" + posId);
				System.out.println();
				if (!response.equals("0")) {

					try {
						JSONObject jo = new JSONObject(response);
						JSONObject rs = jo.getJSONObject("posInfo");
						Gson gson = new Gson();
						// If "posInfo" is missing, JSONException is thrown before this assignment
						// and company keeps its old value, null on a first load, so the failure
						// branch below runs.
						company = new CompanyDetail();
						company = gson.fromJson(rs.toString(),
								CompanyDetail.class);
						System.out.println("------->company   "
								+ company.toString());

					}

					catch (JSONException e) {

						e.printStackTrace();
					}
				}

				// company is written on this thread and read by the handler on the UI thread once
				// message 0 arrives.
				if (company != null) {
					Message m = new Message();
					m.what = 0;
					mHandler.sendMessage(m);
				}

				else {

					Toast.makeText(
							context,
							context.getResources().getString(R.string.failed)
									+ context.getResources().getString(
											R.string.back_top), 1000).show();
					finish();

				}

				Looper.myLooper().quit();
				Looper.loop();
			}// run
		}.start();
	}

	/**
	 * 主线程（UI线程） 对于显示控件的界面更新只是由UI线程负责，如果是在非UI线程更新控件的属性值，更新后的显示界面不会反映到屏幕上
	 */
	Handler mHandler = new Handler() {
		// what 0, 1 and 2 select the tab of that index; 4 reports a missing network and finishes.
		public void handleMessage(Message msg) {
			Animation animation = null;
			if (msg.what == 0) {

				
				try {
					if (dialog != null) {
						
						if (dialog.isShowing()) {
							dialog.cancel();
							
						}
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				container.removeAllViews();

				Intent it = new Intent();
				it.setClass(context, DetailActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("company", company);// 第一个参数为数据的名称，第二个参数是要传递的数据，要传递的数据须实现serializable接口
				// The group's own detail_bt_xsshow extra is passed through to DetailActivity.
				b.putInt("detail_bt_xsshow", DetailActivityGroup.this.getIntent().getExtras().getInt("detail_bt_xsshow"));
				it.putExtras(b);

				// The child activity's decor view fills the container, which was emptied just
				// above so only one tab's view is shown.
				container.addView(localActivityManager.startActivity(
						"DetailActivity",
						it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

				detail_tab1.setTextColor(context.getResources().getColor(
						R.color.common_underline_color));
				detail_tab2.setTextColor(context.getResources().getColor(
						R.color.gray));
				detail_tab3.setTextColor(context.getResources().getColor(
						R.color.gray));

				// Returning when the tab has not changed skips the underline slide. From tab 2 on
				// a 1080 px screen the slide runs from x 720 to 0.
				if (currIndex == 0)
					return;
				else if (currIndex == 1) {
					animation = new TranslateAnimation(position_one, 0, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(position_two, 0, 0, 0);
				}
				currIndex = 0;

				animation.setFillAfter(true);
				animation.setDuration(300);
				ivBottomLine.startAnimation(animation);

			}
			if (msg.what == 1) {

				container.removeAllViews();

				Intent it = new Intent();
				it.setClass(context, ProfileActivity.class);

				Bundle b = new Bundle();

				try {

					// Tabs 1 and 2 need the loaded company; if it is still null this call throws,
					// and the catch returns before any child is started, leaving colours and the
					// underline unchanged.
					b.putString("memId", Integer.toString(company.getMemId()));
					b.putString("memName", company.getMemName());
				} catch (Exception e) {

					e.printStackTrace();
					return;
				}

				it.putExtras(b);// 把Bundle对象添加到Intent对象中

				container.addView(
						localActivityManager.startActivity(
								"ProfileActivity",
								it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
								.getDecorView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

				detail_tab1.setTextColor(context.getResources().getColor(
						R.color.gray));
				detail_tab2.setTextColor(context.getResources().getColor(
						R.color.common_underline_color));
				detail_tab3.setTextColor(context.getResources().getColor(
						R.color.gray));

				// Coming from tab 0 the underline slides 0 to 360, from tab 2 720 to 360 (1080 px
				// screen).
				if (currIndex == 1)
					return;
				else if (currIndex == 0) {
					animation = new TranslateAnimation(0, position_one, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(position_two,
							position_one, 0, 0);
				}
				currIndex = 1;

				animation.setFillAfter(true);
				animation.setDuration(300);
				ivBottomLine.startAnimation(animation);

			}
			if (msg.what == 2) {

				container.removeAllViews();

				Intent it = new Intent();
				it.setClass(context, Other_posts.class);

				Bundle b = new Bundle();

				try {

					b.putString("memId", Integer.toString(company.getMemId()));
					b.putString("memName", company.getMemName());
				} catch (Exception e) {

					e.printStackTrace();
					return;
				}

				it.putExtras(b);

				container.addView(localActivityManager.startActivity(
						"Other_posts",
						it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

				detail_tab1.setTextColor(context.getResources().getColor(
						R.color.gray));
				detail_tab2.setTextColor(context.getResources().getColor(
						R.color.gray));
				detail_tab3.setTextColor(context.getResources().getColor(
						R.color.common_underline_color));
				if (currIndex == 2)
					return;
				else if (currIndex == 0) {
					animation = new TranslateAnimation(0, position_two, 0, 0);
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(position_one,
							position_two, 0, 0);
				}
				currIndex = 2;
				animation.setFillAfter(true);
				animation.setDuration(300);
				ivBottomLine.startAnimation(animation);

			}
			// No network: the error toast is shown and the group closes.
			if (msg.what == 4) {
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.networ_er_back), 1000).show();

				finish();

			}
		}

	};

	// ------------------------------------------------------------------------------------//
	GestureDetector mGestureDetector;
	/**
	 * A fling must cover more than 100 px horizontally; a minimum velocity of 0 accepts any
	 * non-zero horizontal speed.
	 */
	private static final int FLING_MIN_DISTANCE = 100;// 滑动最小距离
	private static final int FLING_MIN_VELOCITY = 0;// 滑动最小速度
	/**
	 * Tab index the next fling steps from, kept equal to the last tab asked for by a click or
	 * fling.
	 */
	private int i = 0;

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// 向左滑动
		System.out.println(e1.getX() + " " + e1.getY() + " " + e2.getX() + " "
				+ e2.getY() + " " + velocityX + " " + velocityY + " "
				+ (e1.getX() - e2.getX()));

		// Left swipe, for example from x 500 to x 350 with under 100 px vertical drift: 150 > 100,
		// so i moves 0 to 1, 1 to 2, or wraps 2 to 0.
		if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE
				&& Math.abs(velocityX) > FLING_MIN_VELOCITY
				&& (Math.abs(e1.getY() - e2.getY()) < 100)) {
			if (i == 2) {
				i = 0;
			} else {
				i++;
			}
			Message m = new Message();
			m.what = i;
			mHandler.sendMessage(m);

		}

		else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
				&& Math.abs(velocityX) > FLING_MIN_VELOCITY
				&& (Math.abs(e1.getY() - e2.getY()) < 100)) {
			// Right swipe steps back, wrapping 0 to 2.
			if (i == 0) {
				i = 2;
			} else {
				i--;
			}
			Message m = new Message();
			m.what = i;
			mHandler.sendMessage(m);

		}
		// Returning false leaves the event unconsumed in the detector.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	// 2.接管TouchEvent
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches on the container go straight to the gesture detector, which calls onFling above.
		return mGestureDetector.onTouchEvent(event);
	}

	// 1.作为页面，首先应该接管事件分发
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 让GestureDetector响应OnTouch事件
		this.mGestureDetector.onTouchEvent(ev);
		// Every event reaches the detector before normal dispatch, so flings over the child views
		// also switch tabs, and the detector's result is ignored so the children still get the
		// event.
		return super.dispatchTouchEvent(ev);
	}

	// ------------------------------------------------------------------------------------------------------------------------------------------//
    String posId;

}
