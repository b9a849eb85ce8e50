package pjob.net.http;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * OkHttp 的封装：异步请求的结果通过主线程 Handler 回调给 BaseCallBack，
 * 同步请求返回响应内容，出错时返回异常对象。
 */
public class OkHttpManager {

    private static OkHttpManager mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;

    private OkHttpManager() {
        mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setConnectTimeout(20, TimeUnit.SECONDS);
        mOkHttpClient.setReadTimeout(20, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(60, TimeUnit.SECONDS);
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public static OkHttpManager getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 异步 GET
     */
    public void _getAsyn(String url, BaseCallBack callBack) {
        Request request = new Request.Builder().url(url).build();
        deliveryResult(request, callBack);
    }

    /**
     * 异步表单 POST
     */
    public void _postAsyn(String url, BaseCallBack callBack, HashMap<String, String> params) {
        Request request = new Request.Builder().url(url).post(buildFormBody(params)).build();
        deliveryResult(request, callBack);
    }

    /**
     * 异步上传文件，params 为文本字段，files 的 key 为文件字段名
     */
    public void _postAsyn(String url, BaseCallBack callBack, Map<String, File> files,
                          HashMap<String, Object> params) throws IOException {
        deliveryResult(buildMultipartRequest(url, files, params, null), callBack);
    }

    /**
     * 带标记的异步上传，可以用 cancle(tag) 取消
     */
    public void _postAsynWithTag(String url, BaseCallBack callBack, Map<String, File> files,
                                 HashMap<String, Object> params, String tag) throws IOException {
        deliveryResult(buildMultipartRequest(url, files, params, tag), callBack);
    }

    public void _postAsyn2(String url, BaseCallBack callBack, Map<String, File> files,
                           HashMap<String, Object> params) throws IOException {
        deliveryResult(buildMultipartRequest(url, files, params, null), callBack);
    }

    /**
     * 同步 GET，返回响应内容；出错时返回异常
     */
    public Object getSync(String url) {
        return execute(new Request.Builder().url(url).build());
    }

    /**
     * 同步表单 POST，返回响应内容；出错时返回异常
     */
    public Object postSync(String url, HashMap<String, String> params) {
        return execute(new Request.Builder().url(url).post(buildFormBody(params)).build());
    }

    /**
     * 取消带该标记的请求
     */
    public void cancle(Object tag) {
        mOkHttpClient.cancel(tag);
    }

    private Object execute(Request request) {
        try {
            com.squareup.okhttp.Response response = mOkHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                return new IOException("HTTP " + response.code());
            }
            return response.body().string();
        } catch (Exception e) {
            return e;
        }
    }

    private RequestBody buildFormBody(HashMap<String, String> params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return builder.build();
    }

    private Request buildMultipartRequest(String url, Map<String, File> files,
                                          HashMap<String, Object> params, String tag) throws IOException {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue().toString());
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                if (!file.exists()) {
                    throw new IOException("file not found: " + file);
                }
                String type = URLConnection.guessContentTypeFromName(file.getName());
                RequestBody fileBody = RequestBody.create(
                        MediaType.parse(type == null ? "application/octet-stream" : type), file);
                builder.addFormDataPart(entry.getKey(), file.getName(), fileBody);
            }
        }
        Request.Builder requestBuilder = new Request.Builder().url(url).post(builder.build());
        if (tag != null) {
            requestBuilder.tag(tag);
        }
        return requestBuilder.build();
    }

    private void deliveryResult(Request request, final BaseCallBack callBack) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, final IOException e) {
                sendFailed(e, callBack);
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) {
                try {
                    final String body = response.body().string();
                    if (!response.isSuccessful()) {
                        sendFailed(body, callBack);
                        return;
                    }
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.success(body);
                            }
                        }
                    });
                } catch (IOException e) {
                    sendFailed(e, callBack);
                }
            }
        });
    }

    private void sendFailed(final Object reason, final BaseCallBack callBack) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.failed(reason);
                }
            }
        });
    }
}
