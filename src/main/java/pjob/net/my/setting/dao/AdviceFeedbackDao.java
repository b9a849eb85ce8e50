/*
 * Sends a feedback request through HttpNet.doHttpRequest. The unparsed response, on success or on
 * failure, goes to the caller's callback, each call posted as a Runnable to the shared
 * HttpNet.handler.
 */
package pjob.net.my.setting.dao;

import java.util.HashMap;

import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;

public class AdviceFeedbackDao {

    public static void feedback(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                // Posting instead of calling directly moves the caller's callback onto whatever
                // thread drains HttpNet.handler's queue.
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

}
