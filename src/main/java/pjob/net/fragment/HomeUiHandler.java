/*
 * Turns what codes into screen state for HomePageFragment. Codes 1 and 2 draw the recommended or
 * nearby list, 3 draws companyBeans, and 4 and 5 show the error or empty layout. Code 6 refreshes
 * the counters and the page, and 1000/1001 show the banner. The three counter labels and the
 * badges are filled from the fragment's prefs.
 */
package pjob.net.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.File;

import pjob.net.search.SearchPrefs;
import pjob.net.util.FileUtils;

/**
 * 处理数据加载完成后的UI更新Handler
 */
class HomeUiHandler extends Handler {

	final HomePageFragment fragment;

	HomeUiHandler(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.loadingBar.setVisibility(View.GONE);
			fragment.renderRecommendList();
			// The counters are read with 0 as the default, so a missing key shows 0; the whole
			// block is skipped when prefs is null.
			if (fragment.prefs != null) {
				fragment.labelOne.setText(String.valueOf(fragment.prefs.getInt(
						"exists_letter", 0)));
				fragment.labelTwo.setText(String.valueOf(fragment.prefs.getInt(
						"beseen_count", 0)));
				fragment.labelThree.setText(String.valueOf(fragment.prefs.getInt(
						"apply_count", 0)));
				// ===== Badge 更新到小标签 =====
				fragment.updateBadges();
				// ===== Badge 更新结束 =====
			}
			// An empty list after a successful load shows the error layout instead of the list.
			if (fragment.companyEntities.size() == 0) {
				fragment.errorStateLayout.setVisibility(View.VISIBLE);
			} else {
				fragment.errorStateLayout.setVisibility(View.GONE);
			}
			fragment.emptyStateLayout.setVisibility(View.GONE);
			fragment.jobSearchLayout.setVisibility(View.GONE);
			fragment.shortcutLayoutOne.setVisibility(View.VISIBLE);
			fragment.shortcutLayoutTwo.setVisibility(View.VISIBLE);
			fragment.jobListLayout.setVisibility(View.VISIBLE);
			break;

		case 2:
			fragment.renderNearbyList();
			if (fragment.companyEntities.size() == 0) {
				fragment.errorStateLayout.setVisibility(View.VISIBLE);
			} else {
				fragment.errorStateLayout.setVisibility(View.GONE);
			}
			fragment.emptyStateLayout.setVisibility(View.GONE);
			fragment.loadingBar.setVisibility(View.GONE);
			// Nearby mode shows the job search layout and hides both shortcut rows, the reverse of
			// case 1.
			fragment.jobSearchLayout.setVisibility(View.VISIBLE);
			fragment.shortcutLayoutOne.setVisibility(View.GONE);
			fragment.shortcutLayoutTwo.setVisibility(View.GONE);
			fragment.jobListLayout.setVisibility(View.VISIBLE);
			break;

		case 3:
			fragment.renderCompanyBeans();
			if (fragment.companyBeans.size() == 0) {
				fragment.errorStateLayout.setVisibility(View.VISIBLE);
			} else {
				fragment.errorStateLayout.setVisibility(View.GONE);
			}
			fragment.emptyStateLayout.setVisibility(View.GONE);
			fragment.spinnerBar.setVisibility(View.GONE);
			break;

		case 4: // 未获取到数据
			// With jobSource 0 the shortcut rows stay visible with their counters; any other
			// source falls back to the search layout, as in case 5.
			if (fragment.jobSource == 0) {
				fragment.jobSearchLayout.setVisibility(View.GONE);
				fragment.shortcutLayoutOne.setVisibility(View.VISIBLE);
				fragment.shortcutLayoutTwo.setVisibility(View.VISIBLE);
				if (fragment.prefs != null) {
					fragment.labelOne.setText(String.valueOf(fragment.prefs.getInt(
							"exists_letter", 0)));
					fragment.labelTwo.setText(String.valueOf(fragment.prefs.getInt(
							"beseen_count", 0)));
					fragment.labelThree.setText(String.valueOf(fragment.prefs.getInt(
							"apply_count", 0)));
					// ===== Badge 更新到小标签 =====
					fragment.updateBadges();
					// ===== Badge 更新结束 =====
				}
			} else {
				fragment.jobSearchLayout.setVisibility(View.VISIBLE);
				fragment.shortcutLayoutOne.setVisibility(View.GONE);
				fragment.shortcutLayoutTwo.setVisibility(View.GONE);
			}
			fragment.loadingBar.setVisibility(View.GONE);
			fragment.emptyStateLayout.setVisibility(View.GONE);
			fragment.errorStateLayout.setVisibility(View.VISIBLE);
			break;

		case 5:
			fragment.jobSearchLayout.setVisibility(View.VISIBLE);
			fragment.shortcutLayoutOne.setVisibility(View.GONE);
			fragment.shortcutLayoutTwo.setVisibility(View.GONE);
			fragment.loadingBar.setVisibility(View.GONE);
			// Differs from case 4 by showing the empty-state layout instead of the error layout.
			fragment.emptyStateLayout.setVisibility(View.VISIBLE);
			fragment.errorStateLayout.setVisibility(View.GONE);
			break;

		case 6:
			if (fragment.prefs != null) {
				// prefs is re-fetched from the "search" preferences file only when it is already
				// non-null; refreshAll and hideRefreshing run in either case.
				fragment.prefs = fragment.activity.getSharedPreferences("search",
						Context.MODE_PRIVATE);
				fragment.labelOne.setText(String.valueOf(fragment.prefs.getInt(
						"exists_letter", 0)));
				fragment.labelTwo.setText(String.valueOf(fragment.prefs.getInt(
						"beseen_count", 0)));
				fragment.labelThree.setText(String.valueOf(fragment.prefs.getInt(
						"apply_count", 0)));
				// ===== Badge 更新到小标签 =====
				fragment.updateBadges();
				// ===== Badge 更新结束 =====
			}
			fragment.refreshAll();
			fragment.hideRefreshing();
			break;

		case 1000: // 获取banner图片完成
			// When the fetched flag is higher than the stored one, the image directory is deleted
			// and the new flag is passed with 38. For example, stored 2 and fetched 3 clears it,
			// while equal values keep it.
			if (SearchPrefs.getDownloadImageFlag(fragment.activity) < fragment.currentIndex) {
				FileUtils.deleteRecursively(new File(FileUtils.rootDir));
				new SearchPrefs(38, String.valueOf(fragment.currentIndex),
						fragment.activity);
			}
			fragment.showBanner();
			break;

		case 1001:
			// A failed banner fetch still calls showBanner, which then uses whatever banner data
			// the fragment already holds.
			fragment.showBanner();
			break;
		}
	}
}
