/*
 * Pages come from the given list, kept by reference, so edits the caller makes to it change what
 * later getItem calls return; a null list yields zero pages.
 */
package pjob.net.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
	private List fragments;
	public FragmentListAdapter(FragmentManager fm,List fgts) {
		super(fm);
		this.fragments = fgts;
	}

	@Override
	public int getCount() {
		return fragments != null ? fragments.size() : 0;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments != null ? (Fragment) fragments.get(position) : null;
	}

}
