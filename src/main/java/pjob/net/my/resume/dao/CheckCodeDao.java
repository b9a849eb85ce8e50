/*
 * Sends one request through HttpNet.doHttpRequest and hands the raw, unparsed reply to the
 * caller's callback. It posts the reply onto HttpNet.handler for both success and failure.
 */
package pjob.net.my.resume.dao;

import java.util.HashMap;

import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;

public class CheckCodeDao {

    public static void getCode(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                // Nothing here parses the reply, so the catch covers only the post call.
                try {
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(data);
                        }
                    });
                } catch (Exception e) {
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // If posting the success result throws, the exception object itself
                            // goes to callBack.success, so callers may receive either reply data
                            // or an Exception there.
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
