/*
 * Pays for a package whose details, together with a position id, are read from the launching
 * intent, and shows its price. The user toggles between WeChat and Alipay. The pay button then
 * either asks the server for an Alipay order string and hands it to AliPayTask, or starts a WeChat
 * payment through WXPayTask and waits for the result to arrive as a WxPayResultEvent on EventBus.
 * A WeChat success is confirmed by querying the stored trade number before a success dialog
 * appears. Both paths post PaySucceedEvent.Succeed(true) and finish the activity once payment
 * completes.
 */
package pjob.net.company.pay.view;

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
import pjob.net.my.pay.model.PayPackageBean;
import pjob.net.my.pay.model.WXPayTask;
import pjob.net.my.pay.view.PaySuccessDialog;
import pjob.net.utils.Logger;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.Util;

public class CompanyPayActivity extends ToolBarActivity {
    /**
     * These are intent extra keys. Callers put a Serializable PayPackageBean under PACKAGE_INFO
     * and an int position id under POSID.
     */
    public static final String PACKAGE_INFO = "package_info";
    public static final String POSID = "pos_id";
    private static final int PAY_TYPE_WX = 0;
    private static final int PAY_TYPE_ALIPAY = 1;

    @InjectView(R.id.ct_wx_pay)
    CheckedTextView ctWxPay;
    @InjectView(R.id.ct_zfb_pay)
    CheckedTextView ctZfbPay;
    @InjectView(R.id.tv_total_price)
    TextView mTvTotalPrice;

    private PayPackageBean payPackageBean;

    /**
     * WeChat stays selected until the user taps Alipay. onClick changes this value and the two
     * check marks together.
     */
    private int selectType = PAY_TYPE_WX;
    /**
     * Read from the intent with -1 when the extra is absent, and sent unchanged as posId in both
     * payment requests.
     */
    private int posId;

    @Override
    protected void initView() {
        setContentView(R.layout.company_position_pay);
        setContentTitleViewText("在线支付");
        isEnterprise(true);
        // The injection must follow setContentView so the bound views can be found. initData
        // writes to mTvTotalPrice, so injection has to have happened by then.
        ButterKnife.inject(this);


    }

    @Override
    protected void initData() {
        // Registers for the WeChat result event. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        payPackageBean = (PayPackageBean) getIntent().getSerializableExtra(PACKAGE_INFO);
        posId = getIntent().getIntExtra(POSID,-1);
        // payPackageBean must be present in the intent, because it is dereferenced here and on
        // every pay click. The price is shown with 元 appended, e.g. 30 becomes 30元.
        mTvTotalPrice.setText(payPackageBean.price + "元");
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initData, so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //调用有请求支付包订单号的接口来进行支付宝支付的操作
    private void loadData() {
        // The request body holds posId from the intent, the package id, and the member id saved
        // under companyuserid, which is an empty string when none is stored.
        HashMap<String, String> map = new HashMap<>();
        map.put("posId", posId + "");
        map.put("packageId", payPackageBean.packageId + "");
        map.put("memId", (String) SpUtil.getInstance().get("companyuserid",""));
        PayDao.getPackageOrderInfo(1, "https://app.jobsite.example/mem/order/ali/pay", map, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    JSONObject dataJson = new JSONObject(data.toString());
                    // The server signals failure with code "500" and a msg to show. Any other code
                    // is taken as success, with the order string in data.
                    if (dataJson.optString("code").equals("500")) {
                        ToastDialog.showToast(mContext, dataJson.optString("msg"));
                    } else {
                        String orderInfo = dataJson.optString("data");
                        // The order string is dispatched by the current selection, which is Alipay
                        // whenever onClick sent this request.
                        checkSelectPayType(orderInfo);
                    }

                } catch (Exception e) {
                    // A malformed body or a null data (its toString throws) ends up here and is
                    // reported as a server connection failure.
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

    private void checkSelectPayType(String orderInfo) {
        switch (selectType) {
            case PAY_TYPE_WX:
                break;
            case PAY_TYPE_ALIPAY:
                //使用支付宝支付
                aliPay(orderInfo);
                break;
        }
    }

    /**
     * AliPayTask runs the payment with the order string from the server. On its success callback
     * the activity finishes and PaySucceedEvent.Succeed(true) is posted for any subscriber.
     */
    private void aliPay(String orderInfo) {
        AliPayTask task = new AliPayTask(this, orderInfo, "");
        task.setOnPaySuccess(new AliPayTask.OnPaySuccessListener() {
            @Override
            public void success() {
                finish();
                EventBus.getDefault().post(new PaySucceedEvent.Succeed(true));
            }
        });
        task.startAliPay();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The toolbar back arrow only closes the screen and clears no payment state.
        setNavigavationBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @OnClick({R.id.ct_wx_pay, R.id.ct_zfb_pay, R.id.btn_pay})
    public void onClick(View view) {
        // Tapping an option only changes selectType and swaps the two check-mark drawables.
        // Nothing is sent until btn_pay is clicked.
        switch (view.getId()) {
            case R.id.ct_wx_pay:
                selectType = PAY_TYPE_WX;
                ctWxPay.setCheckMarkDrawable(R.drawable.circle_check);
                ctZfbPay.setCheckMarkDrawable(R.drawable.circle_uncheck_gray_);
                break;
            case R.id.ct_zfb_pay:
                selectType = PAY_TYPE_ALIPAY;
                ctZfbPay.setCheckMarkDrawable(R.drawable.circle_check);
                ctWxPay.setCheckMarkDrawable(R.drawable.circle_uncheck_gray_);
                break;
            case R.id.btn_pay:
                //支付的逻辑
                if(!Util.checkNet(this)) return;
                if(payPackageBean.packageId == -1) return;

                if (selectType == PAY_TYPE_ALIPAY) {
                    //支付宝支付
                    loadData();
                }else if (selectType == PAY_TYPE_WX){
                    // The WeChat API level reported by the installed app must reach this fixed
                    // threshold; otherwise payment is refused with a toast.
                    boolean isPaySupported = ApiConfig.getInstance().getWXAPI(this).getWXAppSupportAPI()	>= 570425345;

                    if(isPaySupported){

                        // The progress dialog stays up until onWxPayResultEvent dismisses it on
                        // one of its paths.
                        showAlertDialog();
                        // Starts the WeChat payment for the package, member and position. The
                        // outcome returns asynchronously as a WxPayResultEvent, and the trade
                        // number is read back there through WXPayTask.getTradeNo.
                        WXPayTask.startCompanyPosWXPay(this,payPackageBean.packageId, (String) SpUtil.getInstance().get("companyuserid",""),posId);
                    } else{
                        ToastDialog.showToast(mContext,"微信支付失败");
                    }

                }
                break;
        }
    }

    @Subscribe
    public void onWxPayResultEvent(WxPayResultEvent event){
        Logger.e("回调结果："+event.isPaySuccess());

        if(event.isPaySuccess()){
            final String tradeNo = WXPayTask.getTradeNo();
            // No stored trade number means there is nothing to verify, so success is treated as
            // failure. The progress dialog is dismissed on this path.
            if(tradeNo == null||Util.StringisNull(tradeNo)) {
                dismissDialog();
                ToastDialog.showToast(this,"微信支付失败");
                return;
            }
            // A fresh progress dialog covers the order query, and each callback below dismisses it
            // first.
            showAlertDialog();
            WXPayTask.checkTradeNoAvailable(tradeNo, new WXPayTask.WXCallback() {
                @Override
                public void success(Object object) {
                    dismissDialog();
                    try {
                        if(object == null){
                            throw new RuntimeException();
                        }
                        // The result is cast to Response<OutTradeModel>. A null result, a wrong
                        // type or code "500" all fall into the catch below, which shows the
                        // query-failure toast.
                        Response<OutTradeModel> response = (Response<OutTradeModel>) object;

                        if("500".equals(response.getCode())){
                            throw new RuntimeException();
                        }
                        // The trade number is cleared on each outcome of the query (success,
                        // failure or exception), so it is not reused for a later event.
                        WXPayTask.clearTradeNo();
                        Logger.e("查询订单接口返回的数据:"+object);
                        // attach from the order goes into the message, e.g. attach "VIP" gives
                        // 您购买的VIP套餐已生效！.
                        final PaySuccessDialog paySuccessDialog = new PaySuccessDialog(mContext,"    您购买的"+response.getData().attach+"套餐已生效！");
                        paySuccessDialog.setClickListenerInterface(new PaySuccessDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                paySuccessDialog.dismiss();
                                EventBus.getDefault().post(new PaySucceedEvent.Succeed(true));
                                CompanyPayActivity.this.finish();
                            }
                        });
                        paySuccessDialog.show();
                    }catch (Exception e){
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
        }else{
            // A reported failure dismisses the dialog and drops the saved trade number as well.
            dismissDialog();
            ToastDialog.showToast(this,"微信支付失败");
            Logger.e("微信支付失败");
            WXPayTask.clearTradeNo();

        }

    }

}
