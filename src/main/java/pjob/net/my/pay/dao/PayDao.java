/*
 * Four request wrappers around HttpNet.doHttpRequest for package list, order creation, purchase
 * history and WeChat order. The package list and history responses are parsed with Gson into
 * PackageBean and PayHistoryListBean. The two order calls hand the raw response through unchanged.
 * Every outcome is delivered by posting to HttpNet.handler, so the caller's callback runs on that
 * handler's thread and never on the request's thread.
 */
package pjob.net.my.pay.dao;

import com.google.gson.Gson;

import java.util.HashMap;

import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.pay.model.PackageBean;
import pjob.net.my.pay.model.PayHistoryListBean;

/**
 * 增值服务：套餐列表、下单、购买记录、微信下单
 */
public class PayDao {

    /**
     * 套餐列表，解析为 PackageBean
     */
    public static void getPackageList(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                try {
                    // The whole body is converted with toString and parsed. A null body or
                    // malformed JSON throws here and is caught below.
                    final PackageBean bean = new Gson().fromJson(data.toString(), PackageBean.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(bean);
                        }
                    });
                } catch (final Exception e) {
                    // A parse failure is reported through success with the Exception object, not
                    // through failed. A caller must therefore check whether the object it gets is
                    // a PackageBean.
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object data) {
                // A network failure passes the raw failure object to failed, posted to the handler
                // like every other result.
                post(callBack, data, false);
            }
        });
    }

    /**
     * 购买记录，解析为 PayHistoryListBean
     */
    public static void getOrderList(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                try {
                    // Same pattern as the package list: parsed into PayHistoryListBean, with any
                    // parse exception also passed to success.
                    final PayHistoryListBean bean = new Gson().fromJson(data.toString(), PayHistoryListBean.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(bean);
                        }
                    });
                } catch (final Exception e) {
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object data) {
                post(callBack, data, false);
            }
        });
    }

    /**
     * 下单（支付宝订单串），原样返回
     */
    public static void getPackageOrderInfo(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                // The order response is passed on without parsing, so the caller gets the raw data
                // object.
                post(callBack, data, true);
            }

            @Override
            public void failed(Object data) {
                post(callBack, data, false);
            }
        });
    }

    /**
     * 微信下单，原样返回
     */
    public static void startWXPay(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                post(callBack, data, true);
            }

            @Override
            public void failed(Object data) {
                post(callBack, data, false);
            }
        });
    }

    /**
     * One posted Runnable serves both outcomes, and the flag picks the callback. For example,
     * post(cb, x, false) ends in cb.failed(x) on the handler's thread.
     */
    private static void post(final BaseCallBack callBack, final Object data, final boolean success) {
        HttpNet.handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callBack.success(data);
                } else {
                    callBack.failed(data);
                }
            }
        });
    }
}
