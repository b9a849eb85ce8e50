/*
 * Four static methods each send a request through HttpNet.doHttpRequest and wrap the caller's
 * BaseCallBack in an anonymous BaseCallBack that parses the raw response text. Every outcome is
 * handed back by posting a Runnable to HttpNet.handler: a parsed result, a "500" code, a parsing
 * exception or a transport failure. The caller's callback therefore runs on the thread behind that
 * handler, not inside the request callback. Failures always pass an empty string, so the caller
 * never receives the original error object. fetchResumeListData picks the list out of a nested
 * path by hand, while the other three let Gson map the whole body onto Response.
 */
package pjob.net.company.resume.dao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pjob.net.company.resume.model.CompanyMsgModel;
import pjob.net.company.resume.model.ResumeModel;
import pjob.net.company.resume.model.SearchResumeModel;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.http.Response;

public class ResumeListDao {

    /**
     * Expects a body shaped like {code, msg, totalPage, data:{PageResult:{list:[...]}}} and builds
     * the Response field by field instead of mapping it in one step, because the list sits two
     * objects deep.
     */
    public static void fetchResumeListData(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object obj) {
                try {
                    Gson gson = new Gson();
                    JSONObject root = new JSONObject(obj.toString());
                    String codeStr = root.optString("code");
                    // optString turns any JSON value into text and returns "" when the key is
                    // absent. A numeric 500 and a string "500" both fail here, while a missing
                    // code falls through to parsing.
                    if ("500".equals(codeStr)) {
                        HttpNet.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.failed("");
                            }
                        });
                    } else {
                        JSONObject bodyObject = root.optJSONObject("data");
                        // optJSONObject returns null for a missing "data" or "PageResult", so the
                        // next dereference throws NullPointerException and the catch below reports
                        // failed("").
                        JSONObject pageObj = bodyObject.optJSONObject("PageResult");
                        JSONArray array = pageObj.optJSONArray("list");
                        // The anonymous TypeToken subclass keeps the generic List<ResumeModel>
                        // type at runtime. Without it, erasure would leave Gson producing generic
                        // maps rather than ResumeModel objects.
                        java.lang.reflect.Type jsonType = new TypeToken<List<ResumeModel>>() {
                        }.getType();
                        // A missing "list" gives a null array, so array.toString() throws and the
                        // request ends in failed("").
                        final List<ResumeModel> listData = gson.fromJson(array.toString(), jsonType);
                        final Response<List<ResumeModel>> res = new Response<List<ResumeModel>>();
                        res.data = listData;
                        res.code = root.optString("code");
                        res.msg = root.optString("msg");
                        // totalPage is read as text and then parsed, so a JSON 3 or "3" both give
                        // 3. An absent totalPage yields "", parseInt throws NumberFormatException,
                        // and the whole call fails even though the list already parsed.
                        res.totalPage = Integer.parseInt(root.optString("totalPage"));

                        // res and listData are final so this Runnable can capture them and deliver
                        // the result later on the handler's thread.
                        HttpNet.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.success(res);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Catches JSON syntax errors, null dereferences and number-format errors
                    // alike, prints the trace and converts each one into failed("").
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.failed("");
                        }
                    });
                }
            }

            // Transport-level failure from HttpNet; the original obj is dropped and the caller
            // gets failed("") through the handler.
            @Override
            public void failed(Object obj) {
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
     * Gson maps the whole body onto Response<List<SearchResumeModel>>. The code field is not
     * inspected, so a "500" body still reaches callBack.success with whatever fields Gson could
     * fill.
     */
    public static void searchResumeData(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object obj) {
                try {
                    Gson gson = new Gson();
                    Type jsonType = new TypeToken<Response<List<SearchResumeModel>>>() {
                    }.getType();
                    final Response<List<SearchResumeModel>> res = gson.fromJson(obj.toString(), jsonType);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(res);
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
            public void failed(Object obj) {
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
     * Same flow as searchResumeData, but the data field is mapped to a single CompanyMsgModel
     * rather than a list.
     */
    public static void fetchNewsData(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object obj) {
                try {
                    Gson gson = new Gson();
                    Type jsonType = new TypeToken<Response<CompanyMsgModel>>() {
                    }.getType();
                    final Response<CompanyMsgModel> res = gson.fromJson(obj.toString(), jsonType);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(res);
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
            public void failed(Object obj) {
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
     * List form of fetchNewsData: data is mapped to List<CompanyMsgModel> through the TypeToken
     * below.
     */
    public static void fetchNewsListData(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object obj) {
                try {
                    Gson gson = new Gson();
                    Type jsonType = new TypeToken<Response<List<CompanyMsgModel>>>() {
                    }.getType();
                    final Response<List<CompanyMsgModel>> res = gson.fromJson(obj.toString(), jsonType);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(res);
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
            public void failed(Object obj) {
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
