/*
 * One click listener shared by the home page's views. It switches on the clicked view's id and
 * either starts another activity with extras, delegates to a fragment method (open resume, switch
 * tab, voice dialog), or stores search values. Several ids share one case, so adding an id to an
 * existing case gives that view the same behaviour. Every branch reads the fragment's fields, so
 * the fragment's views and data must be set before any click arrives.
 */
package pjob.net.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import pjob.net.R;
import pjob.net.myresume.Application_record;
import pjob.net.myresume.Interview;
import pjob.net.myresume.WhoSeeMe;
import pjob.net.search.SearchPrefs;
import pjob.net.search.SearchResultsActivity;
import pjob.net.search.SeeMoreActivity;
import pjob.net.search.SeeMoreCommandPosActivity;

/**
 * 主页面按钮/区域点击事件监听器
 */
class HomeClickListener implements View.OnClickListener {

	final HomePageFragment fragment;

	HomeClickListener(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.home_search_bar: // 搜索按钮
			// Blank or whitespace-only input shows a toast and starts no search; it is the trimmed
			// text that gets passed on.
			if (fragment.searchInput.getText().toString().trim().equals("")) {
				Toast.makeText(fragment.activity, "关键字不能为空！", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Four SearchPrefs objects are built before SearchResultsActivity starts: the
				// trimmed keyword with first argument -1, and fixed values with -2, 0 and 2.
				new SearchPrefs(-1, fragment.searchInput.getText().toString().trim(),
						fragment.activity);
				new SearchPrefs(-2, "2", fragment.activity);
				new SearchPrefs(0, "-1", fragment.activity);
				new SearchPrefs(2, "-1", fragment.activity);
				Intent searchIntent = new Intent(fragment.activity,
						SearchResultsActivity.class);
				Bundle searchBundle = new Bundle();
				searchBundle.putString("diqu", "nothing");
				searchBundle.putString("zhiwei", "nothing");
				searchBundle.putString("from", "homepage");
				searchIntent.putExtras(searchBundle);
				fragment.activity.startActivity(searchIntent);
			}
			break;

		case R.id.homepage_id_banner_cancle_img: // 关闭Banner
			if (fragment.rootView != null) {
				fragment.rootView.findViewById(R.id.banner_wrapper)
						.setVisibility(View.GONE);
				// The banner_hide value is stored only when rootView exists, in the same step that
				// hides the banner wrapper.
				SearchPrefs.saveSearchValue("banner_hide", "1");
			}
			break;

		case R.id.homepage_id_voice_button: // 语音
			fragment.createVoiceDialog().show();
			break;

		case R.id.index_advance_search_btn:
		case R.id.home_session_one_left_btn: // 求职反馈
			// The tab switch happens only when the host activity is a NewMainActivity; in any
			// other host the click is ignored.
			if (fragment.activity instanceof NewMainActivity) {
				((NewMainActivity) fragment.activity).onTabSelected(1);
			}
			break;

		case R.id.tv_more_center:
		case R.id.img_more_center:
		case R.id.middle_entry: // 推广服务
			fragment.openMyResume();
			break;

		case R.id.rl_unlogin_state:
		case R.id.home_session_one_right_btn: // 简历推广
			fragment.openMyResume();
			break;

		case R.id.guanZhuGongShiLayout: // 面试
			Intent interviewIntent = new Intent(fragment.activity, Interview.class);
			fragment.activity.startActivity(interviewIntent);
			break;

		case R.id.homepage_id_one_button_two: // 投递
		case R.id.left_entry:
			Intent applyRecordIntent = new Intent(fragment.activity, Application_record.class);
			fragment.activity.startActivity(applyRecordIntent);
			break;

		case R.id.siLiaoHrLayout: // 谁看了我
			Intent whoSeesIntent = new Intent(fragment.activity, WhoSeeMe.class);
			fragment.activity.startActivity(whoSeesIntent);
			break;

		case R.id.rl_bbs_dynamic:
		case R.id.bbs_total_layout: // 社区帖子
		case R.id.bbs_new_recom:
		case R.id.bbs_layout: // 社区新帖
			fragment.switchToFourthTab();
			break;

		case R.id.resume_highlight:
		case R.id.right_entry: // 最新职位
			fragment.openFreshrawPage();
			break;

		case R.id.home_index_job_recommend_title_view_more: // 查看更多
		case R.id.home_index_job_recommend_more:
			// Nothing opens while companyEntities is null or empty, and a jobSource other than -1
			// or 0 also does nothing.
			if (fragment.companyEntities != null && fragment.companyEntities.size() > 0) {
				if (fragment.jobSource == -1) { // 附近推荐
					Intent nearbyMoreIntent = new Intent(fragment.activity,
							SeeMoreActivity.class);
					Bundle nearbyBundle = new Bundle();
					nearbyBundle.putDouble("latA", fragment.app.getLatitude());
					nearbyBundle.putDouble("lonA", fragment.app.getLongitude());
					// The fixed distance of 20000 matches the value NearbyJobsLoader sends for the
					// home list.
					nearbyBundle.putString("distance", "20000");
					nearbyMoreIntent.putExtras(nearbyBundle);
					fragment.activity.startActivity(nearbyMoreIntent);
				} else if (fragment.jobSource == 0) { // 推荐职位
					Intent otherMoreIntent = new Intent(fragment.activity,
							SeeMoreCommandPosActivity.class);
					Bundle otherBundle = new Bundle();
					otherBundle.putString("jobId", String.valueOf(fragment.expectJobId));
					otherMoreIntent.putExtras(otherBundle);
					fragment.activity.startActivity(otherMoreIntent);
				}
			}
			break;

		case R.id.tv_more_bbs:
		case R.id.home_secondary_menu: // 附近职位
			fragment.switchToSecondTab();
			break;
		}
	}
}
