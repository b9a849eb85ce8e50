/*
 * Buys a resume or position count package whose details arrive in the intent; buy_type 11 or 12
 * picks the title and the Alipay order endpoint. Tapping the WeChat or Alipay row sets
 * mCurrentIndex and swaps the selection images. Confirm then either requests an Alipay order
 * string from the server and runs AliPayTask, or starts a WeChat payment and waits for
 * WxPayResultEvent on EventBus. Either success posts PaySucceedEvent.Succeed(true) and finishes
 * the activity, but the WeChat path first shows a success dialog the user must confirm.
 */
package pjob.net.company.pay.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.share.util.ApiConfig;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.company.pay.model.PackageBean;
import pjob.net.http.BaseCallBack;
import pjob.net.my.pay.dao.PayDao;
import pjob.net.my.pay.event.PaySucceedEvent;
import pjob.net.my.pay.event.WxPayResultEvent;
import pjob.net.my.pay.model.AliPayTask;
import pjob.net.my.pay.model.WXPayTask;
import pjob.net.my.pay.view.PaySuccessDialog;
import pjob.net.utils.Logger;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;

/**
 * 套餐支付
 */
public class PayResumeOrPositionCountActivity extends ToolBarActivity {
    /**
     * This is the intent extra key for a Serializable PackageBean.PackageDetail. The buy type
     * travels under the literal key buy_type.
     */
    public static final String PACKAGE_BEAN = "package_bean";
    /**
     * 套餐名称
     */
    @InjectView(R.id.tv_diplay_name)
    TextView mTvDisplayName;

    /**
     * 套餐折扣
     */
    @InjectView(R.id.tv_discount)
    TextView mTvDiscount;

    /**
     * 套餐折扣后的价格
     */
    @InjectView(R.id.tv_discont_price)
    TextView mTvDiscoutPrice;

    /**
     * 微信选中
     */
    @InjectView(R.id.iv_pay_by_wx_select)
    ImageView mIvWxPay;

    /**
     * 支付宝选中
     */
    @InjectView(R.id.iv_payby_alipay_select)
    ImageView mIvAlipPay;




    /**
     * 套餐对象
     */
    private PackageBean.PackageDetail mPackageBena;

    /**
     * 当前Index
     */
    private int mCurrentIndex;

    /**
     * 购买套餐的类型  11 代表职位加量  12 代表简历加量
     */
    private int mBuyType;


    @Override
    protected void initView() {
        // ButterKnife.inject has to follow setContentView so the annotated fields can be found in
        // this layout.
        setContentView(R.layout.activity_resume_and_position_pay_layout);
        ButterKnife.inject(this);

    }

    @Override
    protected void initData() {
        mPackageBena = (PackageBean.PackageDetail)getIntent().getSerializableExtra(PACKAGE_BEAN);
        // buy_type defaults to 0, which matches neither branch. That leaves an empty title and,
        // later, no Alipay request.
        mBuyType = getIntent().getIntExtra("buy_type",0);
        String title = "";
        if (mBuyType == 12){
            title = UIUtils.getString(R.string.string_buy_resume_count);
        }else if (mBuyType == 11){
            title = UIUtils.getString(R.string.string_buy_position_count);
        }
        setContentTitleViewText(title);
        updateView();
    }

    private void updateView() {
        // A missing package leaves the layout's default texts, and an empty displayName keeps
        // whatever the name view already shows.
        if (mPackageBena != null){
            if (!TextUtils.isEmpty(mPackageBena.displayName)){
                mTvDisplayName.setText(mPackageBena.displayName);
            }
            // A discount of 0 hides the badge. Otherwise the badge is shown with 折 appended, e.g.
            // 8 becomes 8折.
            if (mPackageBena.discount == 0){
                mTvDiscount.setVisibility(View.GONE);
            }else {
                mTvDiscount.setVisibility(View.VISIBLE);
                mTvDiscount.setText(mPackageBena.discount+"折");
            }

            // The price shown is discountPrice with 元 appended, e.g. 99 becomes 99元.
            mTvDiscoutPrice.setText(mPackageBena.discountPrice+"元");
        }
    }

    @OnClick({R.id.id_pay_by_wx, R.id.id_pay_by_alipay, R.id.comfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_pay_by_wx:
                // package_selected marks the chosen method and package_select marks the other.
                // mCurrentIndex 0 means WeChat and 1 means Alipay, and it is 0 before any tap.
                mIvAlipPay.setImageResource(R.drawable.package_select);
                mIvWxPay.setImageResource(R.drawable.package_selected);
                mCurrentIndex = 0;
                break;
            case R.id.id_pay_by_alipay:
                mIvAlipPay.setImageResource(R.drawable.package_selected);
                mIvWxPay.setImageResource(R.drawable.package_select);
                mCurrentIndex = 1;
                break;
            case R.id.comfirm: {
                // Both payment paths need the member id saved under companyuserid, so a missing
                // package or an empty id stops the purchase with a failure toast.
                String memId = (String) SpUtil.getInstance().get("companyuserid","");
                if (mPackageBena == null || TextUtils.isEmpty(memId)){
                    ToastDialog.showToast(mContext, "支付失败");
                    return;
                }
                if (mCurrentIndex == 1){
                   alipay();
                }else if(mCurrentIndex == 0) {
                    // The WeChat API level reported by the installed app must reach this fixed
                    // threshold before a payment is started.
                    boolean isPaySupported = ApiConfig.getInstance().getWXAPI(this).getWXAppSupportAPI() >= 570425345;

                    if (isPaySupported) {
                        // The progress dialog stays up until onWxPayResultEvent dismisses it.
                        showAlertDialog();
                        new WXPayTask();
                        // Sends the package id, member id and mBuyType. The result returns
                        // asynchronously as a WxPayResultEvent.
                        WXPayTask.startResumeOrPositionWXPay(this, mPackageBena.packageId,  (String) SpUtil.getInstance().get("companyuserid",""), mBuyType);
                    } else {
                        ToastDialog.showToast(mContext, "微信支付失败");
                    }
                }
                break;
            }
        }
    }

    private void alipay() {
        HashMap<String, String> map = new HashMap<>();
        map.put("packageId", mPackageBena.packageId + "");
        map.put("memId", (String) SpUtil.getInstance().get("companyuserid",""));
        // The endpoint is chosen by mBuyType: 11 for positions, 12 for resumes.
        StringBuffer url = new StringBuffer();
        if (mBuyType == 11){
            url.append("https://app.jobsite.example/mem/position/order/buy/ali/pay");
        }else if (mBuyType == 12){
            url.append("https://app.jobsite.example/mem/resume/order/buy/ali/pay");
        }

        // For any other buy type the buffer stays empty and no request is made, so the click has
        // no visible effect.
        if (!TextUtils.isEmpty(url)){
            PayDao.getPackageOrderInfo(1, url.toString(), map, new BaseCallBack() {
                @Override
                public void success(Object data) {
                    try {
                        JSONObject dataJson = new JSONObject(data.toString());
                        // Code "500" carries a msg to show. Any other code is taken as success,
                        // with the order string in data.
                        if (dataJson.optString("code").equals("500")) {
                            ToastDialog.showToast(mContext, dataJson.optString("msg"));
                        } else {
                            String orderInfo = dataJson.optString("data");
                            //调取支付宝支付接口
                            AliPayTask task = new AliPayTask(PayResumeOrPositionCountActivity.this, orderInfo, "");
                            task.setOnPaySuccess(new AliPayTask.OnPaySuccessListener() {
                                @Override
                                public void success() {
                                    // The activity finishes, then PaySucceedEvent.Succeed(true) is
                                    // posted for other subscribers.
                                    finish();
                                    EventBus.getDefault().post(new PaySucceedEvent.Succeed(true));
                                }
                            });
                            task.startAliPay();
                        }

                    } catch (Exception e) {
                        // A malformed body or a null data (its toString throws) ends up here and
                        // is reported as a server connection failure.
                        e.printStackTrace();
                        ToastDialog.showToast(mContext, getString(R.string.link_server_fail));
                    }
                }

                @Override
                public void failed(Object data) {
                    ToastDialog.showToast(mContext, getString(R.string.pay_order_request_fail));
                }
            });
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Registration happens here rather than in initData, and onDestroy undoes it after
        // super.onDestroy.
        EventBus.getDefault().register(this);
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Subscribe
    public void onWxPayResultEvent(WxPayResultEvent event){
        Logger.e("zeal","回调结果："+event.isPaySuccess());
        // Unlike CompanyPayActivity, this screen accepts success as reported and makes no
        // trade-number query.
        if(event.isPaySuccess()){
            // The progress dialog from the pay click is dismissed before the success dialog.
            dismissDialog();
            final PaySuccessDialog paySuccessDialog = new PaySuccessDialog(this,"    您购买的套餐已生效！");

            paySuccessDialog.setClickListenerInterface(new PaySuccessDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    paySuccessDialog.dismiss();
                    // Confirming posts PaySucceedEvent.Succeed(true) before closing, the same
                    // signal the Alipay path sends.
                    EventBus.getDefault().post(new PaySucceedEvent.Succeed(true));
                    finish();
                }
            });
            paySuccessDialog.show();
        }else{
            // On failure the progress dialog closes and a toast is shown, after which the user can
            // pick a method and confirm again.
            dismissDialog();
            ToastDialog.showToast(this,"微信支付失败");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
