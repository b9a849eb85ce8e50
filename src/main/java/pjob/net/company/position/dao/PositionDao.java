/*
 * Static wrappers around HttpNet for position data. Each asynchronous method sends the request
 * with HttpNet.doHttpRequest and, where it parses at all, turns the raw reply into a Response with
 * Gson or org.json inside the HttpNet callback. It then posts the outcome to HttpNet.handler, so
 * callers receive success or failed from that handler. A parse exception or an HTTP failure is
 * reported as failed("") with no detail. fetchPositionInfo instead returns the synchronous result
 * directly.
 */
package pjob.net.company.position.dao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pjob.net.company.my.model.MemPosCountModel;
import pjob.net.company.position.model.PositionModel;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.http.Response;
import pjob.net.my.pay.model.PayPackageBean;

public class PositionDao {

    public static void fetchPositionListData(int type, String url, HashMap<String, String> params,
                                             final BaseCallBack callBack) {
        HttpNet.doHttpRequest(type, url, params, new BaseCallBack() {

            // Parsing runs in this callback. Only delivery of the finished Response is posted to
            // the handler.
            @Override
            public void success(Object json) {

                try {
                    Gson gson = new Gson();
                    JSONObject root = new JSONObject(json.toString());
                    // If "data" is absent, data is null and the next line throws. The catch below
                    // then reports failed("").
                    JSONObject data = root.optJSONObject("data");
                    JSONArray list = data.optJSONArray("list");
                    final Response<List<PositionModel>> response = new Response<>();
                    // optString returns "" when totalPages is missing, so parseInt throws
                    // NumberFormatException and the request is reported as failed.
                    response.totalPage = Integer.parseInt(data.optString("totalPages"));
                    // A TypeToken is needed because List<PositionModel>.class cannot express the
                    // element type under erasure.
                    Type listType = new TypeToken<List<PositionModel>>() {
                    }.getType();
                    List<PositionModel> positions = gson.fromJson(list.toString(), listType);
                    response.data = positions;
                    // code and msg are read from the root object, while totalPage and the list
                    // come from the nested "data" object.
                    response.code = root.optString("code");
                    response.msg = root.optString("msg");
                    HttpNet.handler.post(new Runnable() { // 请求结果抛回主线程处理
                        @Override
                        public void run() {
                            callBack.success(response);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The callback gets an empty string, not the exception, so callers
                            // cannot tell parse errors from network failures.
                            callBack.failed("");
                        }
                    });
                }


            }

            @Override
            public void failed(Object json) {
                // The original failure payload is dropped and replaced by "".
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed("");
                    }
                });
            }
        });

    }

    public static void deletePositionData(int type, String url, HashMap<String, String> params,
                                          final BaseCallBack callBack) {
        HttpNet.doHttpRequest(type, url, params, new BaseCallBack() {

            @Override
            public void success(Object json) {

                try {
                    Gson gson = new Gson();


                    // Response is parsed as a raw class. Its generic data therefore gets no
                    // specific element type, and Gson fills it with its default maps, lists and
                    // numbers.
                    final Response response = gson.fromJson(json.toString(), Response.class);

                    HttpNet.handler.post(new Runnable() { // 请求结果抛回主线程处理
                        @Override
                        public void run() {
                            callBack.success(response);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.failed("");
                        }
                    });
                }


            }

            @Override
            public void failed(Object json) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed("");
                    }
                });
            }
        });

    }


    /**
     * Forwards the raw reply unchanged to callBack.success. Parsing is left entirely to the
     * caller.
     */
    public static void fetchPositionDetailData(int type, String url, HashMap<String, String> params,
                                               final BaseCallBack callBack) {
        HttpNet.doHttpRequest(type, url, params, new BaseCallBack() {

            @Override
            public void success(final Object json) {

                try {
                    HttpNet.handler.post(new Runnable() { // 请求结果抛回主线程处理
                        @Override
                        public void run() {
                            callBack.success(json);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.failed("");
                        }
                    });
                }


            }

            @Override
            public void failed(Object json) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed("");
                    }
                });
            }
        });

    }

    /**
     * Returns whatever HttpNet.doSyncHttpRequest yields on the calling thread, with no handler
     * post and no parsing.
     */
    public static Object fetchPositionInfo(int type, String url, HashMap<String, String> params) {
        return HttpNet.doSyncHttpRequest(type, url, params);
    }

    public static void fetchPositionCountInfo(int type, String url, HashMap<String, String> params,
                                              final BaseCallBack callBack) {
        HttpNet.doHttpRequest(type, url, params, new BaseCallBack() {

            @Override
            public void success(Object object) {
                try {
                    Gson gson = new Gson();
                    // The TypeToken covers the whole Response envelope, so code, msg and a typed
                    // List<MemPosCountModel> are filled in one Gson call.
                    Type jsonType=new TypeToken<Response<List<MemPosCountModel>>>(){}.getType();
                    final Response<List<MemPosCountModel>> response = gson.fromJson(object.toString(), jsonType);
                    HttpNet.handler.post(new Runnable() { // 请求结果抛回主线程处理
                        @Override
                        public void run() {
                            callBack.success(response);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.failed("");
                        }
                    });
                }
            }

            @Override
            public void failed(Object o) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed("");
                    }
                });
            }
        });

    }

    /**
     * Follows the same pattern as fetchPositionCountInfo, but deserializes the data list as
     * PayPackageBean entries.
     */
    public static void fetchPosPackageInfo(int type, String url, HashMap<String, String> params,
                                           final BaseCallBack callBack) {
        HttpNet.doHttpRequest(type, url, params, new BaseCallBack() {

            @Override
            public void success(Object object) {
                try {
                    Gson gson = new Gson();
                    Type jsonType = new TypeToken<Response<List<PayPackageBean>>>() {
                    }.getType();
                    final Response<List<PayPackageBean>> response = gson.fromJson(object.toString(), jsonType);
                    HttpNet.handler.post(new Runnable() { // 请求结果抛回主线程处理
                        @Override
                        public void run() {
                            callBack.success(response);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.failed("");
                        }
                    });
                }
            }

            @Override
            public void failed(Object o) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed("");
                    }
                });
            }
        });
    }
}
