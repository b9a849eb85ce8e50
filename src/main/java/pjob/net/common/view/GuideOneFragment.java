/*
 * Inflates the fragment_guide_one layout with no root and adds no listeners or data, so the page
 * only displays it.
 */
package pjob.net.common.view;

import android.view.View;

import pjob.net.R;
import pjob.net.base.BaseFragment;

public class GuideOneFragment extends BaseFragment{

    @Override
    protected void initListener() {

    }

    @Override
    protected View initView() {
        //打开布局
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_guide_one, null);
    }

    @Override
    protected void initData() {
    }
}
