/*
 * Fragment whose layout holds three cards; each tap opens PackageListActivity with a package_type
 * extra chosen by the card that was pressed. initView inflates the layout against mActivity and
 * injects it, which wires the cards to click. The listener and data hooks do nothing.
 */
package pjob.net.my.pay.view;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import pjob.net.R;
import pjob.net.base.BaseFragment;

public class PopulResumeFragment extends BaseFragment {

    @Override
    protected void initListener() {

    }

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.fragment_value_added_services, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.cv_add_value_service_hight_light, R.id.cv_add_value_service_top, R.id.cv_add_value_service_hight_light_top})
    public void click(View view) {
        Intent intent = null;
        // The extra is 1 for cv_add_value_service_hight_light, 2 for cv_add_value_service_top and
        // 3 for cv_add_value_service_hight_light_top; for example, tapping the top card sends
        // package_type 2.
        switch (view.getId()) {
            case R.id.cv_add_value_service_hight_light:
                intent = new Intent(mActivity, PackageListActivity.class);
                intent.putExtra("package_type", 1);
                break;
            case R.id.cv_add_value_service_top:
                intent = new Intent(mActivity, PackageListActivity.class);
                intent.putExtra("package_type", 2);
                break;
            case R.id.cv_add_value_service_hight_light_top:
                intent = new Intent(mActivity, PackageListActivity.class);
                intent.putExtra("package_type", 3);
                break;
        }
        startActivity(intent);
    }


}
