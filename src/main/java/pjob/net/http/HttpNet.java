package pjob.net.http;

import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class HttpNet {

    public static final int GET = 0;
    public static final int POST = 1;

    /**
     * Created when the class loads, so it binds to the looper of whichever thread first touches
     * HttpNet; the DAOs post to it to move callbacks off the network thread.
     */
    public static Handler handler = new Handler();

    /**
     * 快速执行http表单请求 异步
     *
     * @param method   请求类型get/post
     * @param url      请求的地址
     * @param params   请求的参数
     * @param callBack 回调信息
     */
    public static void doHttpRequest(int method, String url, HashMap<String, String> params,
                                     BaseCallBack callBack) {
        // Any method value other than GET, including unknown values, is sent as a POST.
        if (method == HttpNet.GET) {
            // GET requests ignore params entirely, so query values must already be encoded in the
            // URL.
            OkHttpManager.getInstance()._getAsyn(url, callBack);
        } else {
            OkHttpManager.getInstance()._postAsyn(url, callBack, params);
        }
    }

    /**
     * 快速执行http表单请求 同步
     *
     * @param method 请求类型get/post
     * @param url    请求的地址
     * @param params 请求的参数
     */
    public static Object doSyncHttpRequest(int method, String url,
                                           HashMap<String, String> params) {
        // As with the async call, anything not equal to GET falls through to POST, and GET drops
        // params.
        if (method == HttpNet.GET) {
            return OkHttpManager.getInstance().getSync(url);
        } else {
            return OkHttpManager.getInstance().postSync(url, params);
        }
    }

    /**
     * 执行http表单请求
     *
     * @param url      请求的地址
     * @param params   请求的参数
     * @param callBack 回调信息
     */
    public static void doHttpRequestWithFile(String url,
                                             HashMap<String, Object> params,
                                             Map<String, File> files,
                                             BaseCallBack callBack) {
        // An IOException raised while building the multipart request (a file that cannot be
        // read) goes to the callback's failed.
        try {
            OkHttpManager.getInstance()._postAsyn(url, callBack, files, params);
        } catch (IOException e) {
            e.printStackTrace();
            callBack.failed(e);
        }
    }

    /**
     * 执行http表单请求
     *
     * @param url      请求的地址
     * @param params   请求的参数
     * @param callBack 回调信息
     */
    public static void doHttpRequestWithFileWithTag(String url,
                                                    HashMap<String, Object> params,
                                                    Map<String, File> files,
                                                    String tag,
                                                    BaseCallBack callBack) {
        // Same handling as the untagged upload: a build-time IOException goes to failed.
        try {
            OkHttpManager.getInstance()._postAsynWithTag(url, callBack, files, params, tag);
        } catch (IOException e) {
            e.printStackTrace();
            callBack.failed(e);
        }
    }


    /**
     * Same contract as doHttpRequestWithFile but routed through _postAsyn2; failures while
     * building the request likewise go to failed.
     */
    public static void doHttpRequestWithFile2(String url,
                                              HashMap<String, Object> params,
                                              Map<String, File> files,
                                              BaseCallBack callBack) {
        try {
            OkHttpManager.getInstance()._postAsyn2(url, callBack, files, params);
        } catch (IOException e) {
            e.printStackTrace();
            callBack.failed(e);
        }
    }

}
