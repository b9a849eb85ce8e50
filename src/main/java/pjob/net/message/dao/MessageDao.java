/*
 * Wraps HttpNet.doHttpRequest for the message screens. Each static method passes method, url and
 * params straight through and hands HttpNet an anonymous BaseCallBack. That callback re-posts
 * every result onto HttpNet.handler before calling the caller's callBack. Three methods
 * (readmyData, AnAuditionData, systemnotifyData) first parse the response text with Gson into a
 * list bean; the other seven forward the raw response object unchanged. No state is kept between
 * calls; the only shared object is the static handler.
 */
package pjob.net.message.dao;

import com.google.gson.Gson;

import java.util.HashMap;

import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.message.model.AnAuditionRequestListBean;
import pjob.net.message.model.ReadMyListBean;
import pjob.net.message.model.SystemNotifyListBean;

/**
 *   消息
 */

public class MessageDao {

    /**
     * 获取我的约面数据
     */
    public static void readmyData(final int method, final String url, final HashMap<String, String> params, final BaseCallBack callBack){
        // With HttpNet.GET the params map is never sent, because only the POST branch passes it to
        // OkHttpManager; a GET url must therefore carry its own query.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack(){

            @Override
            public void success(Object data) {
                // Parsing runs on whichever thread OkHttpManager invokes this success on, before
                // anything is posted, so only the finished bean crosses to the handler's thread. A
                // null data makes data.toString() throw inside this try.
                try {
                    Gson gson = new Gson();
                    final ReadMyListBean readmydata = gson.fromJson(data.toString(), ReadMyListBean.class);
                    // callBack.success(readmydata) resolves to the single-Object success rather
                    // than the varargs overload, because Java picks a non-varargs match first. A
                    // subclass that overrides only success(Object...) will not receive this bean.
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // readmydata is final so this Runnable can capture it; the caller gets
                            // the same instance that Gson built.
                            callBack.success(readmydata);
                        }
                    });
                } catch (Exception e){
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(Object data) {
                // Failures are posted too, so for any request made through this wrapper the
                // caller's success and failed both run on the handler's thread, in posting order.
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
     * 求简历试听 数据请求
     */
    public static void AnAuditionData(final int method, final String url, final HashMap<String, String> params, final BaseCallBack callBack){
        // Same flow as readmyData, but the parse target is AnAuditionRequestListBean.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack(){

            @Override
            public void success(Object data) {
                try {
                    Gson gson = new Gson();
                   // If the JSON shape does not match the bean, Gson either throws into the catch
                   // below or leaves the unmatched fields at their default values.
                   final AnAuditionRequestListBean   anauditiondata = gson.fromJson(data.toString(), AnAuditionRequestListBean.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(anauditiondata);
                        }
                    });
                } catch (Exception e){
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(Object data) {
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
     * 系统通知 数据请求
     */
    public static void systemnotifyData(final int method, final String url, final HashMap<String, String> params, final BaseCallBack callBack){
        // Same flow as readmyData, but the parse target is SystemNotifyListBean.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack(){

            @Override
            public void success(Object data) {
                try {
                    Gson gson = new Gson();
                    final  SystemNotifyListBean  systemdata = gson.fromJson(data.toString(),SystemNotifyListBean.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(systemdata);
                        }
                    });
                } catch (Exception e){
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(Object data) {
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
     * 求试听 简历接收处未读条目数
     */
    public static void getReadyMyNumberData(final int method, final String url, final HashMap<String, String> params, final BaseCallBack callBack){
        // Unread counts come back unparsed: the caller receives the same object OkHttpManager
        // passed to success and must read the count from it.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack(){

            @Override
            public void success(Object data) {
                try {

                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(data);
                        }
                    });
                } catch (Exception e){
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(Object data) {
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
     *  一键已读
     */

    public static void updataReadyMyNumberData(final int method, final String url, final HashMap<String, String> params, final BaseCallBack callBack){
        // Marks all items read in one request; the raw response is relayed through success for the
        // caller to interpret.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack(){

            @Override
            public void success(Object data) {
                try {

                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(data);
                        }
                    });
                } catch (Exception e){
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(Object data) {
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
     * 投了简历的 未读条目数
     */
    public static void getResumeApplyUnReadyNumberData(final int method, final String url, final HashMap<String, String> params, final BaseCallBack callBack){
        // Relays the raw response with no try block; otherwise it is the same two-way relay, with
        // success and failed both posted to the handler.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack(){

            @Override
            public void success(Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.success(data);
                    }
                });
            }

            @Override
            public void failed(Object data) {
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
     * 投了简历的   已读 请求
     */
    public static void updataResumeApplyUnReadyNumberData(final int method, final String url, final HashMap<String, String> params, final BaseCallBack callBack){
        // Identical relay to getResumeApplyUnReadyNumberData; only the url and params given by the
        // caller tell these requests apart.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack(){

            @Override
            public void success(Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.success(data);
                    }
                });
            }

            @Override
            public void failed(Object data) {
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
     * 试听简历索要处未读条目数
     */
    public static void getUnreadCountData(final int method, final String url, final HashMap<String, String> params, final BaseCallBack callBack){
        // Another unparsed count request, with the same relay as getReadyMyNumberData.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack(){

            @Override
            public void success(Object data) {
                try {

                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(data);
                        }
                    });
                } catch (Exception e){
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(Object data) {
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
     * 试听简历条目从未读到已读
     */
    public static void updataReadyMyUnReadyNumberData(final int method, final String url, final HashMap<String, String> params, final BaseCallBack callBack){
        // Raw response relay for marking single entries read; it has no parsing and no try block.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack(){

            @Override
            public void success(Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.success(data);
                    }
                });
            }

            @Override
            public void failed(Object data) {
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
     * 试听简历一键已读
     */
    public static void updataAnAuditionApplyUnReadyNumberData(final int method, final String url, final HashMap<String, String> params, final BaseCallBack callBack){
        // Raw response relay for the one-step read request; both outcomes are posted to the
        // handler before reaching the caller.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack(){

            @Override
            public void success(Object data) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.success(data);
                    }
                });
            }

            @Override
            public void failed(Object data) {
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
