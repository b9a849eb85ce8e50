/*
 * Lets a company pick one package to buy more position slots or resume views. initData reads the
 * buy type from the intent, sets the title and fetches the package list. updateView then shows the
 * usage counts, the remark and one selectable row per package. Tapping a row records its index in
 * mCurrentIndex, and the confirm button opens the payment screen with that package and the buy
 * type. A pay-success event with its flag set closes the screen.
 */
package pjob.net.company.pay.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.pay.dao.PayDao;
import pjob.net.company.pay.model.PackageBean;
import pjob.net.http.BaseCallBack;
import pjob.net.http.Response;
import pjob.net.my.pay.event.PaySucceedEvent;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

public class BuyResumeActivity extends ToolBarActivity implements View.OnClickListener {

    @InjectView(R.id.ll_buy_resume_container)
    LinearLayout mBuyResumeContainer;

    /**
     * Intent extra key for the buy type. BUY_TYPE_POSITION and BUY_TYPE_RESUME choose which counts
     * and title are shown, and the value is also sent as the request's type parameter.
     */
    public final static String BUY_TYPE = "buy_type";
    public final static int BUY_TYPE_POSITION = 11;
    public final static int BUY_TYPE_RESUME = 12;
    @InjectView(R.id.tv_title_view)
    TextView mTvTitleView;
    @InjectView(R.id.tv_position_detail_view)
    TextView mTvPosDetailView;
    @InjectView(R.id.tv_remark_view)
    TextView mTvRemarkView;

    @InjectView(R.id.id_activity_buy_resume_comfirm)
    Button mBtncomfirmView;
    private PackageBean mPackageBean;
    private int mBuyType;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_buy_resume_layout);
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is absent, which matches neither type and leaves the title
        // unset.
        mBuyType = getIntent().getIntExtra(BUY_TYPE, 0);
        if (mBuyType == BUY_TYPE_POSITION) {
            setContentTitleViewText(UIUtils.getString(R.string.string_buy_position_count));
        } else if (mBuyType == BUY_TYPE_RESUME) {
            setContentTitleViewText(UIUtils.getString(R.string.string_buy_resume_count));
        }

        if (Util.checkNet(this)) {
            requestData();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Registered here and unregistered in onDestroy so the pay-success event can close this
        // screen.
        EventBus.getDefault().register(this);
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Index of the chosen package row; it defaults to 0, matching the first row that
     * createItemView draws as selected.
     */
    private int mCurrentIndex;

    @OnClick({R.id.id_activity_buy_resume_comfirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_activity_buy_resume_comfirm:
                if (Util.checkNet(this)) {
                    PackageBean.PackageDetail packageDetail = mPackageBean.packageList.get(mCurrentIndex);
                    if (packageDetail != null) {
                        // The chosen option travels as a Serializable extra together with the buy
                        // type, so the payment screen receives both.
                        startActivity(new Intent(this, PayResumeOrPositionCountActivity.class)
                                .putExtra("package_bean", packageDetail)
                                .putExtra(BUY_TYPE, mBuyType));
                    } else {
                        ToastDialog.showToast(mContext, "数据异常");
                    }
                }
                break;
        }
    }

    private void requestData() {
        // The dialog is dismissed in both callbacks.
        showAlertDialog();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "" + mBuyType);
        paramsMap.put("memId", (String) SpUtil.getInstance().get("companyuserid", ""));
        PayDao.getResumePackgeList(1, "http://app.jobsite.example/mem/position/resume/buy/package/list", paramsMap, new BaseCallBack() {
            @Override
            public void success(Object data) {
                dismissDialog();
                if (data != null) {
                    try {
                        // An Exception delivered as data and a response code of "500" are both
                        // reported by toast; anything else is taken as the package data.
                        if (data instanceof Exception) {
                            ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                        } else {
                            Response<PackageBean> response = (Response<PackageBean>) data;
                            if ("500".equals(response.code)) {
                                ToastDialog.showToast(mContext, response.getMsg());
                            } else {
                                mPackageBean = response.data;
                                updateView();
                            }
                        }
                    } catch (Exception e) {
                        // Data that is not a Response fails the cast and is reported as a server
                        // failure.
                        ToastDialog.showToast(mContext, UIUtils.getString(R.string.link_server_fail));
                    }
                }
            }

            @Override
            public void failed(Object data) {
                dismissDialog();
            }
        });


    }

    private void updateView() {
        // Old rows are removed first so a repeated call does not stack duplicates; a missing or
        // empty package list returns before any view is made visible.
        mBuyResumeContainer.removeAllViews();
        if (null == mPackageBean || mPackageBean.packageList.isEmpty()) {
            return;
        }
        mBuyResumeContainer.setVisibility(View.VISIBLE);
        mTvPosDetailView.setVisibility(View.VISIBLE);
        // Example: maxResumeNum 50, viewedResumeNum 20 and canViewResumeNum 30 produce a line
        // stating a total of 50, 20 used and 30 remaining; the counts are shown as received and
        // are not computed here.
        if (mBuyType == BUY_TYPE_RESUME) {
            String maxResumeText = "您的总简历数为" + mPackageBean.maxResumeNum + "个，";
            String useNumText = "当前已用" + mPackageBean.viewedResumeNum + "个，";
            String displayText = "剩余" + mPackageBean.canViewResumeNum + "个。";
            mTvPosDetailView.setText(maxResumeText + useNumText + displayText);
            mTvTitleView.setText("选择简历数");
        } else if (mBuyType == BUY_TYPE_POSITION) {
            String maxPosText = "您的总职位数为" + mPackageBean.maxPosNum + "个，";
            String useNumText = "当前已用" + mPackageBean.usedNum + "个，";
            String displayText = "剩余" + mPackageBean.canUseNum + "个。";
            mTvPosDetailView.setText(maxPosText + useNumText + displayText);
            mTvTitleView.setText("选择职位数");
        }


        // Each row receives its index, which is used later both as the view tag and as the row's
        // child position in the container.
        for (int i = 0; i < mPackageBean.packageList.size(); i++) {
            PackageBean.PackageDetail packageDetail = mPackageBean.packageList.get(i);
            mBuyResumeContainer.addView(createItemView(packageDetail, i));
        }
        mTvRemarkView.setVisibility(View.VISIBLE);
        mTvRemarkView.setText(mPackageBean.remark);
        mBtncomfirmView.setVisibility(View.VISIBLE);
    }

    private View createItemView(PackageBean.PackageDetail packageDetail, int index) {
        LinearLayout itemPackageView = (LinearLayout) View.inflate(mContext, R.layout.activity_item_buy_resume_layout, null);
        TextView packageNameView = (TextView) itemPackageView.findViewById(R.id.tv_diplay_name);
        TextView discountView = (TextView) itemPackageView.findViewById(R.id.tv_discount);
        ImageView selectedView = (ImageView) itemPackageView.findViewById(R.id.iv_resume_select);
        TextView disPriceView = (TextView) itemPackageView.findViewById(R.id.tv_discont_price);
        View divider = itemPackageView.findViewById(R.id.common_divider);

        packageNameView.setText(packageDetail.displayName);
        // A discount of 0 hides the discount label; any other value is shown followed by a suffix
        // character.
        if (packageDetail.discount == 0) {
            discountView.setVisibility(View.GONE);
        } else {
            discountView.setVisibility(View.VISIBLE);
            discountView.setText(packageDetail.discount + "折");
        }

        // The first row starts selected, matching the default mCurrentIndex of 0.
        if (index == 0) {
            selectedView.setImageResource(R.drawable.package_selected);
        } else {
            selectedView.setImageResource(R.drawable.package_select);
        }


        // The last row hides its divider.
        if (index == mPackageBean.packageList.size() - 1) {
            divider.setVisibility(View.GONE);
        }

        disPriceView.setText(packageDetail.discountPrice + "元");
        // The tag lets the click handler find which row was tapped; it equals the row's child
        // index because rows are added in order right after removeAllViews.
        itemPackageView.setTag(index);
        itemPackageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every row's icon, then marks the tapped one. Example: tapping the third
                // row sets its icon to selected and mCurrentIndex to 2.
                for (int i = 0; i < mBuyResumeContainer.getChildCount(); i++) {
                    ((ImageView) mBuyResumeContainer.getChildAt(i).findViewById(R.id.iv_resume_select))
                            .setImageResource(R.drawable.package_select);
                }
                int currentItemIndex = (int) v.getTag();
                ((ImageView) mBuyResumeContainer.getChildAt(currentItemIndex).findViewById(R.id.iv_resume_select))
                        .setImageResource(R.drawable.package_selected);
                mCurrentIndex = currentItemIndex;
            }
        });

        return itemPackageView;
    }


    @Subscribe
    public void onPaySucceedEventSucceed(PaySucceedEvent.Succeed event) {
        boolean flag = event.flag;
        // An event with the flag unset leaves the screen open.
        if (flag) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
