/*
 * Shows one family of paid resume services, picked by an integer extra, and lets the user open a
 * payment screen for one of its packages. init reads the type. initView builds the layout, binds
 * views, registers with EventBus and adds the example panel for that type. initData then fetches
 * the package lists when a network is available, and the response flows into initUI, which fills
 * icon, description and title and adds one clickable row per package of the matching list. Payment
 * events close the screen, and onDestroy unregisters from EventBus.
 */
package pjob.net.my.pay.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.http.BaseCallBack;
import pjob.net.my.pay.dao.PayDao;
import pjob.net.my.pay.event.PaySucceedEvent;
import pjob.net.my.pay.event.WxPayResultEvent;
import pjob.net.my.pay.model.PackageBean;
import pjob.net.utils.Constants;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.Util;

/**
 * 套餐项列表
 */

public class PackageListActivity extends ToolBarActivity {
    /**
     * Filled by ButterKnife.inject from the activity_pay_detail layout and null before that.
     */
    @InjectView(R.id.iv_pay_detail_icon)
    ImageView ivPayDetailIcon;
    @InjectView(R.id.tv_pay_detail_info)
    TextView tvPayDetailInfo;
    @InjectView(R.id.iv_pay_detail_example)
    ImageView ivPayDetailExample;
    @InjectView(R.id.ll_pay_detail)
    LinearLayout llPayDetail;
    @InjectView(R.id.pay_example_container)
    LinearLayout llPayExampleContainer;
    /**
     * Intent extra key for the service type; callers put one of the three constants below, and a
     * missing extra reads as HIGHT_LIGHT.
     */
    public static final String PACKAGE_TYPE = "package_type";
    public static final int HIGHT_LIGHT = 1;//高亮
    public static final int RESUME_TOP = 2;//简历置顶
    public static final int HIGHT_LIGHT_TOP = 3;//简历高亮置顶
    /**
     * Read once in init and used by initView and initUI to pick layouts, resources and the package
     * list; any value other than 1, 2 or 3 leaves both the example panel and the package rows
     * empty.
     */
    private int type;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        type = getIntent().getIntExtra(PACKAGE_TYPE, HIGHT_LIGHT);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay_detail);
        ButterKnife.inject(this);
        // Registration lets OnPayFinish and onWxPayResultEvent receive events; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Relies on init having set type already; the switch has no default, so an unknown type
        // adds no example view.
        switch (type) {
            case HIGHT_LIGHT:
                llPayExampleContainer.addView(View.inflate(mContext, R.layout.pay_package_example_resume_higjt_light, null));//高亮
                break;
            case RESUME_TOP:
                llPayExampleContainer.addView(View.inflate(mContext, R.layout.pay_package_example_resume_top, null));//简历置顶
                break;
            case HIGHT_LIGHT_TOP:
                llPayExampleContainer.addView(View.inflate(mContext, R.layout.pay_package_example_resume_top_hight_light, null));//简历高亮置顶
                break;
        }
    }

    @Override
    protected void initData() {
        // Without a network connection nothing is requested and the package rows stay empty.
        if (Util.checkNet(this)) {
            requetData();
        }//进来就请求数据
    }

    /**
     * PayActivity posts PayFinishEvent after a successful Alipay payment, so this list closes
     * together with the payment screen.
     */
    @Subscribe
    public void OnPayFinish(PaySucceedEvent.PayFinishEvent event) {
        finish();
    }

    @Override
    protected void initListener() {
        super.initListener();
        //点击导航返回按钮的监听
        setNavigavationBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void requetData() {
        showAlertDialog();
        // Loads all package lists in one call with an empty parameter map; the progress dialog
        // shown above is dismissed first on both callbacks.
        PayDao.getPackageList(0, Constants.Pay.PACKAGE_LIST, new HashMap<String, String>(), new BaseCallBack() {
            @Override
            public void success(Object data) {
                dismissDialog();
                // A null result only dismisses the dialog, with no toast.
                if (data != null) {
                    try {
                        // The success path can carry an Exception instead of a bean; it is
                        // reported as a server connection failure.
                        if (data instanceof Exception) {
                            ToastDialog.showToast(mContext, mContext.getString(R.string.link_server_fail));
                        } else {
                            PackageBean bean = (PackageBean) data;
                            // A code of "500" shows the server's message instead of building rows.
                            if ("500".equals(bean.getCode())) {
                                ToastDialog.showToast(mContext, bean.getMsg());
                                return;
                            }
                            initUI(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastDialog.showToast(mContext, mContext.getString(R.string.link_server_fail));
                    }
                }
            }

            @Override
            public void failed(Object data) {
                dismissDialog();
                ToastDialog.showToast(mContext, mContext.getString(R.string.link_server_fail));
            }
        });
    }

    /**
     * 根据不同的数据刷新界面
     *
     * @param bean bean
     */
    private void initUI(final PackageBean bean) {
        // Each branch takes its icon, text and title from the type and its rows from one list:
        // payPackageList11 for HIGHT_LIGHT, payPackageList12 for RESUME_TOP and payPackageList13
        // for HIGHT_LIGHT_TOP.
        if (type == HIGHT_LIGHT) {//高亮
            ivPayDetailIcon.setBackgroundResource(R.drawable.pay_icon_hight_light);
            tvPayDetailInfo.setText(getString(R.string.pay_package_hight_light_desc));
            setContentTitleViewText(getString(R.string.value_added_service_hight_light));
            // Clearing first keeps rows from piling up if the data is loaded again.
            llPayDetail.removeAllViews();
            // Walks the list backwards and inserts every row at index 0, which leaves the rows in
            // list order: for [A, B, C], C is added, then B in front of it, then A, giving A, B,
            // C.
            for (int i=bean.data.payPackageList11.size()-1;i>=0;i--) {
                // Final copy of the index so the click listener can read the same package later.
                final int temp=i;
                View view = View.inflate(mContext, R.layout.layout_pay_detail_item, null);
                TextView tvType = (TextView) view.findViewById(R.id.tv_pay_detail_type);
                TextView tvMoney = (TextView) view.findViewById(R.id.tv_pay_detail_money);
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_pay_detail);
                tvType.setText(bean.data.payPackageList11.get(i).packageName);
                // The price is shown with the yuan sign appended, and the same text is passed on
                // as PAY_MONEY.
                tvMoney.setText(bean.data.payPackageList11.get(i).price + "元");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                llPayDetail.addView(view, 0, params);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the payment screen with the package name, the formatted price and
                        // the package's type value, which PayActivity reads as its package id.
                        Intent intent = new Intent(mContext, PayActivity.class);
                        intent.putExtra(PayActivity.PAY_TYPE, bean.data.payPackageList11.get(temp).packageName);
                        intent.putExtra(PayActivity.PAY_MONEY, bean.data.payPackageList11.get(temp).price + "元");
                        intent.putExtra(PayActivity.PAY_PACKAGE_ID, bean.data.payPackageList11.get(temp).type);
                        startActivity(intent);
                    }
                });
            }
        } else if (type == RESUME_TOP) {//简历置顶
            // Same row building as the HIGHT_LIGHT branch, using payPackageList12.
            ivPayDetailIcon.setBackgroundResource(R.drawable.pay_icon_top);
            tvPayDetailInfo.setText(getString(R.string.pay_package_top_desc));
            setContentTitleViewText(getString(R.string.value_added_service_top));
            llPayDetail.removeAllViews();
            for (int i=bean.data.payPackageList12.size()-1;i>=0;i--) {
                final int temp=i;
                View view = View.inflate(mContext, R.layout.layout_pay_detail_item, null);
                TextView tvType = (TextView) view.findViewById(R.id.tv_pay_detail_type);
                TextView tvMoney = (TextView) view.findViewById(R.id.tv_pay_detail_money);
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_pay_detail);
                tvType.setText(bean.data.payPackageList12.get(i).packageName);
                tvMoney.setText(bean.data.payPackageList12.get(i).price + "元");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                llPayDetail.addView(view, 0, params);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PayActivity.class);
                        intent.putExtra(PayActivity.PAY_TYPE, bean.data.payPackageList12.get(temp).packageName);
                        intent.putExtra(PayActivity.PAY_MONEY, bean.data.payPackageList12.get(temp).price + "元");
                        intent.putExtra(PayActivity.PAY_PACKAGE_ID, bean.data.payPackageList12.get(temp).type);
                        startActivity(intent);
                    }
                });
            }
        } else if (type == HIGHT_LIGHT_TOP) {//简历高亮置顶
            // Same row building as the HIGHT_LIGHT branch, using payPackageList13.
            ivPayDetailIcon.setBackgroundResource(R.drawable.pay_icon_hight_light_top);
            tvPayDetailInfo.setText(getString(R.string.pay_package_hight_light_top_desc));
            setContentTitleViewText(getString(R.string.value_added_service_hight_lignt_top));
            llPayDetail.removeAllViews();
            for (int i=bean.data.payPackageList13.size()-1;i>=0;i--) {
                final int temp=i;
                View view = View.inflate(mContext, R.layout.layout_pay_detail_item, null);
                TextView tvType = (TextView) view.findViewById(R.id.tv_pay_detail_type);
                TextView tvMoney = (TextView) view.findViewById(R.id.tv_pay_detail_money);
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_pay_detail);
                tvType.setText(bean.data.payPackageList13.get(i).packageName);
                tvMoney.setText(bean.data.payPackageList13.get(i).price + "元");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                llPayDetail.addView(view, 0, params);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PayActivity.class);
                        intent.putExtra(PayActivity.PAY_TYPE, bean.data.payPackageList13.get(temp).packageName);
                        intent.putExtra(PayActivity.PAY_MONEY, bean.data.payPackageList13.get(temp).price + "元");
                        intent.putExtra(PayActivity.PAY_PACKAGE_ID, bean.data.payPackageList13.get(temp).type);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * A WxPayResultEvent reporting success closes this list as well; a failed result leaves it
     * open.
     */
    @Subscribe
    public void onWxPayResultEvent(WxPayResultEvent event) {
        if (event.isPaySuccess()) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the destroyed activity no longer gets
        // payment events.
        EventBus.getDefault().unregister(this);
    }
}
