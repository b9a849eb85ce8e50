/*
 * Sends one request through HttpNet.doHttpRequest and passes its outcome to the caller's
 * BaseCallBack. Both success and failed are called from a Runnable posted to HttpNet.handler, not
 * directly from HttpNet's own callback. The response object reaches the caller unchanged, with no
 * parsing.
 */
package pjob.net.my.user.dao;

import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;

public class GetCodeDao {
    public static void getCode(int method, String url, final HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(final Object data) {
                try {
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(data);
                        }
                    });
                } catch (JsonSyntaxException e) {
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }

            @Override
            public void failed(final Object msg) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The failure message is forwarded exactly as HttpNet delivered it.
                        callBack.failed(msg);
                    }
                });

            }
        });
    }

}
