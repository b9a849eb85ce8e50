/*
 * Wraps three requests around HttpNet.doHttpRequest, and each relays its outcome to the caller's
 * callback through HttpNet.handler. collectPostlistData and applylistData parse the response body
 * with Gson before relaying it, into CollectPostListBean and ad respectively. cancelcollectData
 * relays the raw response. In all three methods the failure object is passed through unchanged.
 */
package pjob.net.my.setting.dao;

import com.google.gson.Gson;

import java.util.HashMap;

import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.my.setting.model.CollectPostListBean;
import pjob.net.my.setting.model.ad;

public class CollectPostListDao {


    /**
     * Fetches the collected-post list; when parsing succeeds, the callback's success receives a
     * CollectPostListBean built from the response text.
     */
    public static void collectPostlistData(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                try {
                    Gson gson = new Gson();
                    // The JSON parse runs on the thread that delivered the response, and only the
                    // finished bean crosses to HttpNet.handler.
                    final CollectPostListBean collectpostdata = gson.fromJson(data.toString(),
                            CollectPostListBean.class);
                    // The bean is final so the Runnable can capture it, and the caller's callback
                    // fires only when the handler runs the posted task.
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(collectpostdata);
                        }
                    });
                } catch (Exception e) {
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
                // Failure data is not parsed; it reaches the caller exactly as HttpNet produced
                // it.
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(data);
                    }
                });
            }
        });
    }

    /**
     * Cancels a collection; the server's reply is passed on without parsing, so the caller must
     * read the response itself.
     */
    public static void cancelcollectData(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.success(data);
                    }
                });

            }

            @Override
            public void failed(final Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(data);
                    }
                });
            }
        });
    }

    /**
     * Same flow as collectPostlistData; only the Gson target class differs, here ad.
     */
    public static void applylistData(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                try {
                    Gson gson = new Gson();
                    final ad collectpostdata = gson.fromJson(data.toString(),
                            ad.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(collectpostdata);
                        }
                    });
                } catch (Exception e) {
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
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(data);
                    }
                });
            }
        });
    }


}
