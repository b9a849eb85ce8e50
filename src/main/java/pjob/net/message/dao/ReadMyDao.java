/*
 * Issues a single request through HttpNet.doHttpRequest and relays failures through
 * HttpNet.handler to the caller's callBack.failed.
 */
package pjob.net.message.dao;

import com.google.gson.Gson;

import java.util.HashMap;

import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;

/**
 *    我的约面详情数据
 */

public class ReadMyDao {
    /**
     * 获取我的约面中的简历信息
     */
    public static void readmyData(final int method, final String url, final HashMap<String, String> params, final BaseCallBack callBack){
        // As in MessageDao, params reach the server only when method is not HttpNet.GET.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack(){

            @Override
            public void success(Object data) {
                try {
                    Gson gson = new Gson();

                } catch (Exception e){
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
                // The failure object is forwarded unchanged, on the handler's thread.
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
