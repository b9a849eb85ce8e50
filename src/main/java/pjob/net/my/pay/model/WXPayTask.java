/*
 * Starts WeChat payments and keeps the merchant order number between sending a request and
 * checking its result. Each start method validates its inputs, posts them through PayDao to an
 * order endpoint, and parses the JSON reply. It then builds a PayReq from the reply's data object,
 * saves out_trade_no in SpUtil, and sends the request through the API object from ApiConfig.
 * getTradeNo, checkTradeNoAvailable and clearTradeNo then read, verify with the server and reset
 * that single stored number. The start methods' error branches close the activity's progress
 * dialog and show a toast, so the activity passed in must be a BaseActivity.
 */
package pjob.net.my.pay.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.common.share.util.ApiConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONObject;

import pjob.net.R;
import pjob.net.base.BaseActivity;
import pjob.net.company.pay.model.OutTradeModel;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.http.Response;
import pjob.net.my.pay.dao.PayDao;
import pjob.net.utils.Constants;
import pjob.net.utils.Logger;
import pjob.net.utils.SpUtil;
import pjob.net.utils.ToastDialog;
import pjob.net.utils.UIUtils;
import pjob.net.utils.Util;

public class WXPayTask {
    /**
     * Set only by the three-argument constructor; the no-argument one leaves activity, packageId
     * and userId null, so startWXPay needs an instance built with all three.
     */
    private Activity activity;
    private String packageId;
    private String userId;
    public WXPayTask() {
    }

    public WXPayTask(Activity mActivity, String userId, String packageId) {
        this.activity = mActivity;
        this.packageId = packageId;
        this.userId = userId;
    }

    public void startWXPay() {
        // A null or empty id stops here before any request is made; the cast requires activity to
        // be a BaseActivity.
        if (TextUtils.isEmpty(packageId) || TextUtils.isEmpty(userId)) {
            ToastDialog.showToast(activity, UIUtils.getString(R.string.link_server_fail));
            ((BaseActivity) activity).dismissDialog();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("packageId", packageId);
        map.put("userId", userId);
        PayDao.startWXPay(1, Constants.Pay.WX_ORDER_INFO, map, new BaseCallBack() {
            @Override
            public void success(Object data) {

                if (data != null) {
                    try {
                        // An Exception delivered through success is handled the same way as a
                        // transport failure.
                        if (data instanceof Exception) {
                            ((BaseActivity) activity).dismissDialog();
                            ToastDialog.showToast(activity, activity.getString(R.string.link_server_fail));
                        } else {
                            JSONObject dataJson = new JSONObject(data.toString());
                            // A code of 500 means the server refused the order, and its msg is
                            // shown as is; any other code, including a missing one, which
                            // optString turns into an empty string, goes on to the data check.
                            if ("500".equals(dataJson.optString("code"))) {
                                ((BaseActivity) activity).dismissDialog();
                                ToastDialog.showToast(activity, dataJson.optString("msg"));
                            } else {
                                JSONObject jsonData = dataJson.optJSONObject("data");
                                // A reply without a data object has nothing to pay with, so its
                                // msg is shown instead.
                                if(jsonData==null){
                                    ToastDialog.showToast(activity, dataJson.optString("msg"));
                                    ((BaseActivity) activity).dismissDialog();
                                }else {
                                    // Fields are copied by key from data; optString yields an
                                    // empty string for a missing key, but package uses getString,
                                    // which throws JSONException when absent and lands in the
                                    // catch below.
                                    PayReq req = new PayReq();
                                    req.appId = jsonData.optString("appid");
                                    req.partnerId = jsonData.optString("partnerid");
                                    req.prepayId = jsonData.optString("prepayid");
                                    req.nonceStr = jsonData.optString("noncestr");
                                    req.timeStamp = jsonData.optString("timestamp");
                                    req.packageValue = jsonData.getString("package");
                                    req.sign = jsonData.optString("sign");
                                    req.extData = "app data"; // optional
                                    //===========保存商家订单=============================
                                    String tradeNo = jsonData.optString("out_trade_no");
                                    // Saved before sendReq so the number is already stored when
                                    // the payment result returns and getTradeNo is read.
                                    saveTradeNo(tradeNo);
                                    ApiConfig.getInstance().getWXAPI(activity).registerApp("YOUR_WX_APP_ID");
                                    // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                                    ApiConfig.getInstance().getWXAPI(activity).sendReq(req);
                                }
                            }
                        }
                    } catch (Exception e) {
                        ((BaseActivity) activity).dismissDialog();
                        // Reached by malformed JSON or a missing package key; it ends with the
                        // same connection-failure toast.
                        e.printStackTrace();
                        ToastDialog.showToast(activity, activity.getString(R.string.link_server_fail));
                    }
                }
            }

            // Request failure: same dialog dismissal and toast as an Exception payload.
            @Override
            public void failed(Object data) {
                ((BaseActivity) activity).dismissDialog();
                ToastDialog.showToast(activity, activity.getString(R.string.link_server_fail));
            }
        });
    }


    /**
     * Static variant of startWXPay for a position purchase: ids arrive as arguments instead of
     * fields, the endpoint is fixed, and the reply is handled exactly as in startWXPay.
     */
    public static void startCompanyPosWXPay(Activity activity, int packageId, String  memId,int  posId) {
        // -1 marks an unset packageId or posId; either of those, or an empty memId, stops before
        // any request.
        if (packageId == -1||TextUtils.isEmpty(memId)||posId == -1) {
            ToastDialog.showToast(activity, UIUtils.getString(R.string.link_server_fail));
            ((BaseActivity) activity).dismissDialog();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The map holds only Strings, so the ints are sent as decimal text, e.g. packageId 7
        // becomes "7".
        map.put("packageId", packageId+"");
        map.put("memId", memId);
        map.put("posId", posId+"");
        PayDao.startWXPay(1, "https://www.service.example/mem/order/weixin/pay", map, new BaseCallBack() {
            @Override
            public void success(Object data) {

                if (data != null) {
                    try {
                        if (data instanceof Exception) {
                            ((BaseActivity) activity).dismissDialog();
                            ToastDialog.showToast(activity, activity.getString(R.string.link_server_fail));
                        } else {
                            // Parsing, the 500 check, PayReq building and saving out_trade_no
                            // match startWXPay step for step, so a change to the reply format must
                            // be made in all three start methods.
                            JSONObject dataJson = new JSONObject(data.toString());
                            if ("500".equals(dataJson.optString("code"))) {
                                ((BaseActivity) activity).dismissDialog();
                                ToastDialog.showToast(activity, dataJson.optString("msg"));
                            } else {
                                JSONObject jsonData = dataJson.optJSONObject("data");
                                if(jsonData==null){
                                    ToastDialog.showToast(activity, dataJson.optString("msg"));
                                    ((BaseActivity) activity).dismissDialog();
                                }else {
                                    PayReq req = new PayReq();
                                    req.appId = jsonData.optString("appid");
                                    req.partnerId = jsonData.optString("partnerid");
                                    req.prepayId = jsonData.optString("prepayid");
                                    req.nonceStr = jsonData.optString("noncestr");
                                    req.timeStamp = jsonData.optString("timestamp");
                                    req.packageValue = jsonData.getString("package");
                                    req.sign = jsonData.optString("sign");
                                    req.extData = "app data"; // optional
                                    //===========保存商家订单=============================
                                    String tradeNo = jsonData.optString("out_trade_no");
                                    // Overwrites any number saved by an earlier purchase, since
                                    // only one is kept.
                                    saveTradeNo(tradeNo);
                                    ApiConfig.getInstance().getWXAPI(activity).registerApp("YOUR_WX_APP_ID");
                                    // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                                    ApiConfig.getInstance().getWXAPI(activity).sendReq(req);
                                }
                            }
                        }
                    } catch (Exception e) {
                        ((BaseActivity) activity).dismissDialog();
                        e.printStackTrace();
                        ToastDialog.showToast(activity, activity.getString(R.string.link_server_fail));
                    }
                }
            }

            @Override
            public void failed(Object data) {
                ((BaseActivity) activity).dismissDialog();
                ToastDialog.showToast(activity, activity.getString(R.string.link_server_fail));
            }
        });
    }


    /**
     * @主要作用：人才特供、简历置顶 查看更多的微信支付
     */
    public static void  startResumeOrPositionWXPay(Activity activity, int packageId, String  memId,int  buyType){
        // Only memId is checked; packageId is sent whatever its value, with no -1 check as in
        // startCompanyPosWXPay.
        if (TextUtils.isEmpty(memId)) {
            ToastDialog.showToast(activity, UIUtils.getString(R.string.link_server_fail));
            ((BaseActivity) activity).dismissDialog();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("packageId", packageId+"");
        map.put("memId", memId);
        // buyType picks the endpoint: 11 selects the position order URL and 12 the resume order
        // URL; any other value leaves the buffer empty.
        StringBuffer  url = new StringBuffer();
        if(buyType == 11){
            url.append("https://www.service.example/mem/position/order/buy/weixin/pay");
        }else if(buyType == 12){
            url.append("https://www.service.example/mem/resume/order/buy/weixin/pay");
        }

        // TextUtils.isEmpty accepts the StringBuffer as a CharSequence; with any buyType other
        // than 11 or 12, no request is sent and nothing is shown.
        if(!TextUtils.isEmpty(url)){
            PayDao.startWXPay(1, url.toString(), map, new BaseCallBack() {
                @Override
                public void success(Object data) {

                    if (data != null) {
                        try {
                            if (data instanceof Exception) {
                                ((BaseActivity) activity).dismissDialog();
                                ToastDialog.showToast(activity, activity.getString(R.string.link_server_fail));
                            } else {
                                JSONObject dataJson = new JSONObject(data.toString());
                                if ("500".equals(dataJson.optString("code"))) {
                                    ((BaseActivity) activity).dismissDialog();
                                    ToastDialog.showToast(activity, dataJson.optString("msg"));
                                } else {
                                    JSONObject jsonData = dataJson.optJSONObject("data");
                                    if(jsonData==null){
                                        ToastDialog.showToast(activity, dataJson.optString("msg"));
                                        ((BaseActivity) activity).dismissDialog();
                                    }else {
                                        PayReq req = new PayReq();
                                        req.appId = jsonData.optString("appid");
                                        req.partnerId = jsonData.optString("partnerid");
                                        req.prepayId = jsonData.optString("prepayid");
                                        req.nonceStr = jsonData.optString("noncestr");
                                        req.timeStamp = jsonData.optString("timestamp");
                                        req.packageValue = jsonData.getString("package");
                                        req.sign = jsonData.optString("sign");
                                        req.extData = "app data"; // optional
                                        //===========保存商家订单=============================
                                        String tradeNo = jsonData.optString("out_trade_no");
                                        // Same save-then-send order as startWXPay, so the stored
                                        // number is in place before the payment result returns.
                                        saveTradeNo(tradeNo);
                                        ApiConfig.getInstance().getWXAPI(activity).registerApp("YOUR_WX_APP_ID");
                                        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                                        ApiConfig.getInstance().getWXAPI(activity).sendReq(req);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ((BaseActivity) activity).dismissDialog();
                            e.printStackTrace();
                            ToastDialog.showToast(activity, activity.getString(R.string.link_server_fail));
                        }
                    }
                }

                @Override
                public void failed(Object data) {
                    ((BaseActivity) activity).dismissDialog();
                    ToastDialog.showToast(activity, activity.getString(R.string.link_server_fail));
                }
            });
        }

    }

    /**
     * @param tradeNo
     * @s现在本地保存当前的购买订单号，  等待微信回调的时候，再校验平台中的此订单是否有效，
     */

    private static void saveTradeNo(String tradeNo) {
        // Uses the key out_trade_no, shared with getTradeNo and clearTradeNo; a reply lacking that
        // field yields an empty string from optString, which is stored as is.
        SpUtil.getInstance().put("out_trade_no", tradeNo);
        Logger.e("pay", "保存支付订单：" + tradeNo);
    }

    /**
     * @param tradeNo call返回接口
     * @s查询当前微信订单是否有效
     */
    public static void checkTradeNoAvailable(String tradeNo, final WXCallback callback) {
        // Either check failing ends here without a request; fail is posted to the main looper, so
        // this path reports on the UI thread just as the success path does.
        if (tradeNo == null || Util.StringisNull(tradeNo)) {
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.fail();
                }
            });
            return;
        }
        // The order number travels only in the query string; no parameter map is sent.
        String url = "https://www.service.example/pay/orderquery?out_trade_no=" + tradeNo;
        HttpNet.doHttpRequest(0, url, null, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the full generic type
                    // Response<OutTradeModel>, which a plain class literal would lose to erasure.
                    Type jsonType = new TypeToken<Response<OutTradeModel>>() {
                    }.getType();
                    Response<OutTradeModel> response = gson.fromJson(data.toString(), jsonType);
                    if (response != null) {
                        // Only code 200 counts as valid; success receives the raw reply rather
                        // than the parsed response, posted to the main looper.
                        if ("200".equals(response.code)) {
                            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.success(data);
                                }
                            });
                        }
                    } else {
                        // This fail call, and those in the catch and in failed, run directly on
                        // whatever thread HttpNet delivers its callback on; they are not posted.
                        callback.fail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.fail();
                }

            }

            @Override
            public void failed(Object data) {
                callback.fail();
            }
        });
    }

    /**
     * @s清除本地保存的微信订单号
     */
    public static void clearTradeNo() {
        // Stores an empty string instead of removing the key, so afterwards getTradeNo returns an
        // empty string, just as when nothing was ever saved.
        SpUtil.getInstance().put("out_trade_no", "");
        Logger.e("清除订单缓存");
    }

    /**
     * @s获取保存的订单号
     */
    public static String getTradeNo() {
        // Defaults to an empty string when the key is absent; the cast relies on the value being a
        // String, which saveTradeNo and clearTradeNo both store.
        String tradeNo = (String) SpUtil.getInstance().get("out_trade_no", "");
        Logger.e("取出订单号：" + tradeNo);
        return tradeNo;
    }


    /**
     * Result of checkTradeNoAvailable: success carries the raw server reply, while fail takes no
     * details.
     */
    public interface WXCallback {
        public void success(Object data);

        public void fail();
    }
}
