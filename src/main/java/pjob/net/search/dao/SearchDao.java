/*
 * Fetches search results and hot-search data through HttpNet, parses the reply text with Gson into
 * SearchBean or HotSearchListBean, and hands the outcome to the caller's BaseCallBack. Each method
 * wraps the caller's callback in an inner one. Parsing therefore runs wherever HttpNet invokes
 * that inner callback. Every delivery, whether parsed data, a parse exception or a network
 * failure, is then posted to HttpNet.handler, so the caller's callback runs on that handler's
 * thread.
 */
package pjob.net.search.dao;

import com.google.gson.Gson;

import java.util.HashMap;

import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.search.model.HotSearchListBean;
import pjob.net.search.model.SearchBean;

public class SearchDao {

    /**
     * 结果集
     */
    public static void searchResultlistData(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        // The caller's callback is never given to HttpNet directly; the inner callback adds the
        // parsing step and the hop onto the handler.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {

            @Override
            public void success(final Object data) {
                try {
                    Gson gson = new Gson();
                    // data.toString() is taken as the JSON text; a malformed reply or null data
                    // ends up in the catch below.
                    final SearchBean searchdata = gson.fromJson(data.toString(),
                            SearchBean.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(searchdata);
                        }
                    });
                } catch (Exception e) {
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A parse failure is still reported through success, with the
                            // exception object as the data, so the receiver has to check the type
                            // of what it gets instead of relying on failed.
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
                        // Network failures pass the original data through unchanged.
                        callBack.failed(data);
                    }
                });
            }
        });
    }

    /**
     * 热门搜索
     */
    public static void hotSearchData(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {

            @Override
            public void success(final Object data) {
                try {
                    Gson gson = new Gson();
                    // Same flow as searchResultlistData; only the target class differs.
                    final HotSearchListBean hotsearchdata = gson.fromJson(data.toString(),
                            HotSearchListBean.class);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(hotsearchdata);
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
