/*
 * Runs the purchase of one service package with either WeChat Pay or Alipay. init reads the
 * package name, price text and package id from the intent, initView shows them, and initData
 * registers with EventBus. Tapping a payment row or check mark changes selectType and the check
 * marks. The pay button then either requests order info from the server and hands it to
 * AliPayTask, or starts WXPayTask. The WeChat result comes back as a WxPayResultEvent, whose trade
 * number is checked with the server before a success dialog is shown; on success both paths finish
 * the screen and post success events.
 */
package pjob.net.my.pay.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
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
import pjob.net.company.pay.model.OutTradeModel;
import pjob.net.http.BaseCallBack;
import pjob.net.http.Response;
import pjob.net.my.pay.dao.PayDao;
import pjob.net.my.pay.event.PaySucceedEvent;
import pjob.net.my.pay.event.WxPayResultEvent;
import pjob.net.my.pay.model.AliPayTask;
import pjob.net.my.pay.model.WXPayTask;
import pjob.net.utils.Constants;
import pjob.net.utils.Logger;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.Util;

public class PayActivity extends ToolBarActivity {
    @InjectView(R.id.tv_pay_type)
    TextView tvPayType;
    @InjectView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @InjectView(R.id.ct_wx_pay)
    CheckedTextView ctWxPay;
    @InjectView(R.id.ct_zfb_pay)
    CheckedTextView ctZfbPay;
    /**
     * Package name shown as the service and reused in the success dialog text and in AliPayTask.
     */
    private String type;
    private String money;
    /**
     * Package id from the intent; -1 when the extra is missing, which makes the pay button do
     * nothing.
     */
    private int packageId;
    public static final String PAY_TYPE = "pay_type";
    public static final String PAY_MONEY = "pay_money";
    public static final String PAY_PACKAGE_ID = "pay_package_id";
    private static final int PAY_TYPE_WX = 0;
    private static final int PAY_TYPE_ALIPAY = 1;
    /**
     * Starts as WeChat Pay and changes only in onClick.
     */
    private int selectType = PAY_TYPE_WX;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay);
        ButterKnife.inject(this);
        setContentTitleViewText(getString(R.string.pay_buy_service));
        // Relies on init having read the extras before initView runs.
        tvPayType.setText(type);
        tvPayMoney.setText(money);
    }

    @Override
    protected void initData() {
        // Needed for onWxPayResultEvent to be called; undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        type = intent.getStringExtra(PAY_TYPE);
        money = intent.getStringExtra(PAY_MONEY);
        packageId = intent.getIntExtra(PAY_PACKAGE_ID, -1);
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


    @OnClick({R.id.ll_wx_pay, R.id.ll_zfb_pay, R.id.ct_wx_pay, R.id.ct_zfb_pay, R.id.btn_pay})
    public void onClick(View view) {
        // A method's row and its check mark share a case, so tapping either selects that method
        // and swaps the two check mark drawables.
        switch (view.getId()) {
            case R.id.ll_wx_pay:
            case R.id.ct_wx_pay:
                selectType = PAY_TYPE_WX;
                ctWxPay.setCheckMarkDrawable(R.drawable.circle_check);
                ctZfbPay.setCheckMarkDrawable(R.drawable.circle_uncheck_gray_);
                break;
            case R.id.ll_zfb_pay:
            case R.id.ct_zfb_pay:
                selectType = PAY_TYPE_ALIPAY;
                ctZfbPay.setCheckMarkDrawable(R.drawable.circle_check);
                ctWxPay.setCheckMarkDrawable(R.drawable.circle_uncheck_gray_);
                break;
            case R.id.btn_pay:
                // No payment starts without a network connection or a valid package id.
                if (!Util.checkNet(this)) {
                    return;
                }
                if (packageId == -1) return;
                // Alipay needs order info from the server first, while WeChat Pay is started
                // directly by WXPayTask.
                if (selectType == PAY_TYPE_ALIPAY) {
                    requestData();
                } else if (selectType == PAY_TYPE_WX) {
                    //微信客户端需达到支持支付的最低 API 版本
                    boolean isPaySupported = ApiConfig.getInstance().getWXAPI(this).getWXAppSupportAPI() >= 570425345;
                    if (!isPaySupported) {
                        ToastDialog.showToast(mContext, "微信支付失败");
                        return;
                    }
                    // Dismissed in onWxPayResultEvent on the failure branch or inside the trade
                    // check callbacks.
                    showAlertDialog();
                    // Passes the stored user id, or an empty string when none is saved, and the
                    // package id as text.
                    WXPayTask wxPayTask = new WXPayTask(this, (String) SpUtil.getInstance().get("myuserid", ""), packageId + "");
                    wxPayTask.startWXPay();
                }
                break;
        }
    }

    @Subscribe
    public void onWxPayResultEvent(final WxPayResultEvent event) {
        Logger.e("回调结果：" + event.isPaySuccess());
        // On success the trade number held by WXPayTask is verified with the server before the
        // purchase is confirmed to the user.
        if (event.isPaySuccess()) {
            String tradeNo = WXPayTask.getTradeNo();
            // A missing or empty trade number leaves nothing to verify, so it is reported as a
            // failed payment.
            if (tradeNo != null && !Util.StringisNull(tradeNo)) {
                showAlertDialog();
                WXPayTask.checkTradeNoAvailable(tradeNo, new WXPayTask.WXCallback() {
                    @Override
                    public void success(Object object) {
                        dismissDialog();
                        try {
                            // A null result or a code of "500" is thrown into the catch below, so
                            // both end as a failed query.
                            if (object == null) throw new RuntimeException();
                            Response<OutTradeModel> result = (Response<OutTradeModel>) object;
                            if ("500".equals(result.getCode())) {
                                throw new RuntimeException();
                            }
                            // The trade number is cleared on every outcome of the query: success,
                            // exception and fail().
                            WXPayTask.clearTradeNo();
                            Logger.e("查询订单接口返回的数据:" + object);
                            final PaySuccessDialog paySuccessDialog = new PaySuccessDialog(mContext, "    您购买的服务" + type + "已生效！请记得将隐私设置为公开简历哦！");
                            paySuccessDialog.setClickListenerInterface(new PaySuccessDialog.ClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    paySuccessDialog.dismiss();
                                    // Only the Succeed event is posted here; PackageListActivity
                                    // closes through its own onWxPayResultEvent.
                                    EventBus.getDefault().post(new PaySucceedEvent.Succeed(true));
                                    finish();
                                }
                            });
                            paySuccessDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            WXPayTask.clearTradeNo();
                            ToastDialog.showToast(mContext, "微信查询失败");
                        }
                    }

                    @Override
                    public void fail() {
                        dismissDialog();
                        WXPayTask.clearTradeNo();
                        ToastDialog.showToast(mContext, "微信查询失败");
                    }
                });
            } else {
                ToastDialog.showToast(this, "微信支付失败");
            }
        } else {
            // A failed result closes the progress dialog and clears the stored trade number.
            dismissDialog();
            ToastDialog.showToast(this, "微信支付失败");
            Logger.e("微信支付失败");
            WXPayTask.clearTradeNo();
        }
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        // Sends the stored user id, or an empty string when none is saved, with the package id as
        // typeId.
        params.put("myUserId", (String) SpUtil.getInstance().get("myuserid", ""));
        params.put("typeId", packageId + "");
        PayDao.getPackageOrderInfo(1, Constants.Pay.ORDER_INFO, params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                JSONObject object;
                try {
                    // The response is parsed as JSON and only its data field is passed on as the
                    // order string; a null response throws in toString and ends in the catch.
                    object = new JSONObject(data.toString());
                    String stringData = object.optString("data");
                    checkSelectPayType(stringData);
                } catch (Exception e) {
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

    /**
     * 根据选择的支付方式调用对应的支付平台
     *
     * @param orderInfo
     */
    private void checkSelectPayType(String orderInfo) {
        // Only PAY_TYPE_ALIPAY has a case; any other selection does nothing here.
        switch (selectType) {

            case PAY_TYPE_ALIPAY:
                aliPay(orderInfo);
                break;
        }
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo
     */
    private void aliPay(String orderInfo) {
        AliPayTask payTask = new AliPayTask(this, orderInfo, type);
        payTask.setOnPaySuccess(new AliPayTask.OnPaySuccessListener() {
            @Override
            public void success() {
                // Finishes this screen, then posts PayFinishEvent, which closes
                // PackageListActivity, and Succeed.
                finish();
                EventBus.getDefault().post(new PaySucceedEvent.PayFinishEvent());
                EventBus.getDefault().post(new PaySucceedEvent.Succeed(true));
            }
        });
        payTask.startAliPay();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
