package pjob.net.home.adapter;

import android.support.v4.app.FragmentManager;

import pjob.net.bbs.adapter.BBSDeatailViewPagerAdapter;

/**
 * 公司详情下方公司简介、招聘职位两页 (与帖子详情的分页适配器相同)
 */
public class CompanyDeatailViewPagerAdapter extends BBSDeatailViewPagerAdapter {

    public CompanyDeatailViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
