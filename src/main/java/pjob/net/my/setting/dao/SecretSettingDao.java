/*
 * Sends requests that save and fetch secret settings through HttpNet.doHttpRequest, and relays
 * each raw response to the caller's callback by posting to HttpNet.handler. The two methods have
 * identical bodies, so which operation happens depends only on the method, URL and params the
 * caller passes.
 */
package pjob.net.my.setting.dao;

import java.util.HashMap;

import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;

public class SecretSettingDao {
    /**
     * Saves settings; nothing is parsed here, so the caller interprets the returned data, and
     * failures arrive unchanged through failed.
     */
    public static void saveSecretData(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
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
     * Fetches settings the same way; the caller must parse the response itself, as no bean is
     * built here.
     */
    public static void getSecretData(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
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
}
