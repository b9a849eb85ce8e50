/*
 * Requests a list of PostLevelBean items through HttpNet and parses the JSON reply with Gson into
 * a Response wrapping that list. It then posts the parsed response, a parse exception or the
 * failure data to the caller's callback via HttpNet.handler.
 */
package pjob.net.search.dao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.http.Response;
import pjob.net.search.model.PostLevelBean;

public class SelectePostDao {

    /**
     * 拿到职位列表
     */
    public static void getPost(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                try {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the full generic type
                    // Response<List<PostLevelBean>>. With only the raw Response class, Gson could
                    // not know the element type and would build generic maps instead of
                    // PostLevelBean objects.
                    Type jsonType = new TypeToken<Response<List<PostLevelBean>>>() {
                    }.getType();
                    final Response<List<PostLevelBean>> response = gson.fromJson(data.toString(), jsonType);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(response);
                        }
                    });
                } catch (Exception e) {
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // As in SearchDao, a parse exception is delivered through success
                            // rather than failed.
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
