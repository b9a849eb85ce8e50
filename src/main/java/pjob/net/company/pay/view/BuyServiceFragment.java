/*
 * Menu fragment with two rows that both open BuyResumeActivity, passing which kind of quota to buy
 * as an intent extra.
 */
package pjob.net.company.pay.view;

import android.content.Intent;
import android.view.View;

import pjob.net.R;
import pjob.net.base.BaseFragment;

/**
 * 购买服务：购买简历数、购买职位数，各自进入套餐选择页
 */
public class BuyServiceFragment extends BaseFragment implements View.OnClickListener {

    public static BuyServiceFragment newInstance() {
        return new BuyServiceFragment();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.fragment_buy_service_layout, null);
        view.findViewById(R.id.rl_buy_resume_count).setOnClickListener(this);
        view.findViewById(R.id.rl_buy_position_count).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Any click other than the resume row counts as a position purchase; the listener is only
        // set on these two rows, so tapping rl_buy_position_count gives BUY_TYPE_POSITION.
        int buyType = v.getId() == R.id.rl_buy_resume_count ? BuyResumeActivity.BUY_TYPE_RESUME : BuyResumeActivity.BUY_TYPE_POSITION;
        startActivity(new Intent(mActivity, BuyResumeActivity.class).putExtra(BuyResumeActivity.BUY_TYPE, buyType));
    }
}
