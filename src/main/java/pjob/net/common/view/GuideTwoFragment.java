/*
 * Inflates the fragment_guide_two layout with no root and adds no listeners or data, so the page
 * only displays it.
 */
package pjob.net.common.view;

import android.view.View;

import pjob.net.R;
import pjob.net.base.BaseFragment;

public class GuideTwoFragment extends BaseFragment{

    @Override
    protected void initListener() {

    }

    @Override
    protected View initView() {
        //打开布局
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_guide_two, null);
    }

    @Override
    protected void initData() {
    }
}
