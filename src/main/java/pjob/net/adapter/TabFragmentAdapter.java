/*
 * Pages through a caller-supplied fragment list and manages the fragment transaction itself.
 * instantiateItem and destroyItem queue add, attach and detach steps on one lazily opened
 * transaction, and finishUpdate commits it and runs it at once. Fragments are tagged by container
 * and position so ones the manager already holds are found and reattached. setPrimaryItem turns
 * menu visibility and the user-visible hint on only for the current page.
 */
package pjob.net.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import pjob.net.fragment.NewMainActivity;

public class TabFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList fragments;
    private FragmentActivity activity;
    /**
     * Open between the first queued step and finishUpdate; null when nothing is queued.
     */
    private FragmentTransaction transaction;
    private Fragment currentFragment;
    private FragmentManager fragmentManager;

    public TabFragmentAdapter(FragmentActivity activity,FragmentManager fm,ArrayList fts) {
        super(fm);
        this.fragments = fts;
        this.activity = activity;
        this.fragmentManager = fm;
    }

    /**
     * A container id of 100 and an item id of 2 give "android:switcher:100:2"; the item id is the
     * position, so each slot keeps one tag.
     */
    private String makeFragmentTag(int viewId,long id) {
    	return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void destroyItem(View container, int position,
    		Object object) {
    	super.destroyItem(container, position, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object
            object) {
        if (transaction == null) {
        	transaction = fragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager, so instantiateItem can find it by tag and
        // attach it again.
        transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
        	// Committing with state loss allowed avoids an exception if state was already saved,
        	// and executing pending transactions applies the queued fragment changes before the
        	// pager continues.
        	transaction.commitAllowingStateLoss();
            transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : (Fragment)fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
        	transaction = fragmentManager.beginTransaction();
        }
        Fragment f = null;
        long itemId = getItemId(position);
        // Do we already have this fragment?
        String name = makeFragmentTag(container.getId(),itemId);
        f = fragmentManager.findFragmentByTag(name);
        if (f != null) {
        	// A fragment found by tag but absent from the list, such as one the manager restored,
        	// replaces the list entry at this position, and NewMainActivity is told the page was
        	// requested.
        	if(!fragments.contains(f)){
        		fragments.remove(position);
        		fragments.add(position,f);
        		if(activity != null && activity instanceof NewMainActivity){
        			((NewMainActivity) activity).onPageRequested(position);
        		}
        	}
            transaction.attach(f);
        } else {
            f = getItem(position);
            transaction.add(container.getId(), f, makeFragmentTag(container.getId(),itemId));
        }
        // Pages other than the current one start with their menu and user-visible hint off;
        // setPrimaryItem turns them on for the page in front.
        if (f != currentFragment) {
        	f.setMenuVisibility(false);
            f.setUserVisibleHint(false);
        }

        return f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentFragment = fragment;
        }
    }


}
