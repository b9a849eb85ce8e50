/*
 * Shows a guide page whose single image leads out of the guide. Tapping it stores false under the
 * isFirst11 preference key and opens a login or home screen. The destination depends on two things
 * read at tap time: whether a personal or company session is active, and the stored loginway
 * value. The guide activity is finished in every branch, so back does not return to it.
 */
package pjob.net.common.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import pjob.net.R;
import pjob.net.base.BaseFragment;
import pjob.net.base.PrintApplication;
import pjob.net.company.CompanyHomeActivity;
import pjob.net.company.CompanyLoginActivity;
import pjob.net.my.user.LoginActivity;
import pjob.net.utils.SpUtil;

public class GuideThreeFragment extends BaseFragment {

    @InjectView(R.id.img_go)
    ImageView imgGo;

    @Override
    protected void initListener() {
        imgGo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Written before routing, so the flag is saved whichever screen opens next.
                SpUtil.getInstance().put("isFirst11", false);
                // When neither session is active, loginway only picks which login screen to show.
                if(!PrintApplication.getInstance().isLogined()&&!PrintApplication.getInstance().isCompanyLogined()) {
                // Only the exact value personal matches here; an unset key reads as the empty
                // default and falls through to the last branch.
                if (SpUtil.getInstance().get("loginway", "") != null &&!"".equals(SpUtil.getInstance().get("loginway", "")) &&  "personal".equals(SpUtil.getInstance().get("loginway", ""))) {
                        //进入个人登录页
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        startActivity(intent);
                        mActivity.finish();
                    } else if (SpUtil.getInstance().get("loginway", "") != null  &&!"".equals(SpUtil.getInstance().get("loginway", "")) &&"company".equals(SpUtil.getInstance().get("loginway", "")))  {
                        //进入企业登录页
                        Intent intent = new Intent(mActivity, CompanyLoginActivity.class);
                        startActivity(intent);
                        mActivity.finish();
                    } else {
                        //没有登录方式记录，跳转到ChangeVersionActivity
                        Intent intent = new Intent(mActivity, ChangeVersionActivity.class);
                        startActivity(intent);
                        mActivity.finish();
                    }
                }else{
                    // At least one session is active here, and loginway decides which session
                    // counts: a company session with loginway personal still goes to
                    // LoginActivity.
                    if (SpUtil.getInstance().get("loginway", "") != null &&!"".equals(SpUtil.getInstance().get("loginway", "")) &&  "personal".equals(SpUtil.getInstance().get("loginway", ""))) {
                        if(PrintApplication.getInstance().isLogined()){
                            Intent intent = new Intent(mActivity, HomeActivity.class);
                            startActivity(intent);
                            mActivity.finish();
                        }else{
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            startActivity(intent);
                            mActivity.finish();
                        }

                    } else if (SpUtil.getInstance().get("loginway", "") != null  &&!"".equals(SpUtil.getInstance().get("loginway", "")) &&"company".equals(SpUtil.getInstance().get("loginway", "")))  {
                        if(PrintApplication.getInstance().isCompanyLogined()){
                            Intent intent = new Intent(mActivity, CompanyHomeActivity.class);
                            startActivity(intent);
                            mActivity.finish();
                        }else{
                            Intent intent = new Intent(mActivity, CompanyLoginActivity.class);
                            startActivity(intent);
                            mActivity.finish();
                        }
                    }else {
                        //没有登录方式记录，跳转到ChangeVersionActivity
                        Intent intent = new Intent(mActivity, ChangeVersionActivity.class);
                        // Any other loginway value, including the empty default, goes to
                        // ChangeVersionActivity even when a session is active.
                        startActivity(intent);
                        mActivity.finish();
                    }
                }
            }
        });
    }

    /**
     * Binds imgGo before returning the view; initListener reads imgGo, so this must run first.
     */
    @Override
    protected View initView() {
        //打开布局
        View mView = mActivity.getLayoutInflater().inflate(R.layout.fragment_guide_four, null);
        //绑定
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    protected void initData() {
    }
}
