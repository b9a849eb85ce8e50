/*
 * Wraps HttpNet.doHttpRequest for the post detail, apply, collect, collect-status, company detail,
 * company post list and advert requests, and relays each result to the caller's BaseCallBack.
 * Every result is handed back by posting a Runnable to HttpNet.handler, so the caller's success
 * and failed methods run on that handler's thread. Four of the methods first decode the reply body
 * with Gson into a bean; the other three pass the raw reply through. When decoding throws, the
 * exception object is delivered through success, not failed, so callers must check the type of
 * what they receive.
 */
package pjob.net.home.dao;

import com.google.gson.Gson;

import java.util.HashMap;

import pjob.net.home.model.AdvBean;
import pjob.net.home.model.CompanyDetailBean;
import pjob.net.home.model.CompanyPostListBean;
import pjob.net.home.model.PostDetailBean;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;

public class HomeDao {
    /**
     * Decodes the reply with gson.fromJson(data.toString(), PostDetailBean.class). A null reply
     * makes toString throw, which the catch below also turns into a success call.
     */
    public static void postdetailData(final int method, final String actionUrl, final HashMap<String, String> params,
                                      final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, actionUrl, params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    Gson gson = new Gson();
                    // Declared final so the Runnable below can capture it.
                    final PostDetailBean postdetaildata = gson.fromJson(data.toString(), PostDetailBean.class);
                    // Posting rather than calling directly makes the caller's callback run on
                    // HttpNet.handler's thread. The decoding has already happened on the thread
                    // that delivered the reply.
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(postdetaildata);
                        }
                    });
                } catch (final Exception e) {
                    // The caught exception is passed as the success payload, so a caller that
                    // expects a PostDetailBean must test the object's type first.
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
                // The failure payload is forwarded unchanged, also through the handler.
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
     * Passes the raw reply of the apply request straight through. No parsing happens here, so the
     * caller receives whatever object HttpNet delivered.
     */
    public static void applypostData(final int method, final String actionUrl, final HashMap<String, String> params,
                                      final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, actionUrl, params, new BaseCallBack() {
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
     * Same pass-through shape as applypostData, used for the collect request.
     */
    public static void collectpostData(final int method, final String actionUrl, final HashMap<String, String> params,
                                     final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, actionUrl, params, new BaseCallBack() {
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
     * 获取该工作是否已收藏状态
     */
    public static void collectpostStatusData(final int method, final String actionUrl, final HashMap<String, String> params,
                                       final BaseCallBack callBack) {
        // The raw reply is forwarded as is; any decoding of the status is left to the caller.
        HttpNet.doHttpRequest(method, actionUrl, params, new BaseCallBack() {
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
     * Decodes into CompanyDetailBean. CompanyDeatilActivity.initData calls this and filters the
     * result with CompanyDetailBean.class.isInstance, because a decode exception also arrives
     * through success.
     */
    public static void companydetailData(final int method, final String actionUrl, final HashMap<String, String> params,
                                      final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, actionUrl, params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    Gson gson = new Gson();
                    // gson.fromJson can return null for an empty body without throwing, so callers
                    // also null-check the bean.
                    final CompanyDetailBean companydetaildata = gson.fromJson(data.toString(), CompanyDetailBean.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(companydetaildata);
                        }
                    });
                } catch (final Exception e) {
                    // Any exception, including a NullPointerException from a null reply, reaches
                    // the caller through success.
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

    /**
     * Same decode-then-post flow, producing a CompanyPostListBean.
     */
    public static void companypostListData(final int method, final String actionUrl, final HashMap<String, String> params,
                                         final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, actionUrl, params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    Gson gson = new Gson();
                    final CompanyPostListBean companypostlistdata = gson.fromJson(data.toString(), CompanyPostListBean.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(companypostlistdata);
                        }
                    });
                } catch (final Exception e) {
                    // As in the other decoding methods, a decode failure is delivered through
                    // success.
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

    /**
     * Same decode-then-post flow, producing an AdvBean.
     */
    public static void advListData(final int method, final String actionUrl, final HashMap<String, String> params,
                                       final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, actionUrl, params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    Gson gson = new Gson();
                    final AdvBean advdata = gson.fromJson(data.toString(), AdvBean.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(advdata);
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
                // Request failures reach the caller's failed method unchanged.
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
