/*
 * Wraps HttpNet requests for package lists and purchase records. Each method turns the raw reply
 * into a typed Response with Gson. It then posts the outcome through HttpNet.handler, so the
 * caller's callback always runs on that handler's thread and never on the request thread. The two
 * methods differ only in the target type and in how a parse error is reported.
 */
package pjob.net.company.pay.dao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import pjob.net.company.pay.model.BuyRecordBean;
import pjob.net.company.pay.model.PackageBean;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.http.Response;

/**
 * 企业购买：简历数/职位数套餐列表、购买记录
 */
public class PayDao {

    /**
     * 简历数或职位数的套餐列表，解析为 Response<PackageBean>；解析失败时异常经 success 交回
     */
    public static void getResumePackgeList(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        // The inner callback receives the raw reply; the caller's callBack is reached only through
        // the posts below.
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {
                try {
                    // The anonymous TypeToken subclass keeps the generic argument PackageBean,
                    // which a plain class literal would lose.
                    Type jsonType = new TypeToken<Response<PackageBean>>() {
                    }.getType();
                    // A null param throws here and is caught below like any parse error.
                    final Response<PackageBean> response = new Gson().fromJson(param.toString(), jsonType);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(response);
                        }
                    });
                } catch (final Exception e) {
                    // Here the exception itself goes to success, so a caller must check whether
                    // the object it receives is a Response or an Exception.
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A transport failure passes its raw object on unchanged.
                        callBack.failed(param);
                    }
                });
            }
        });
    }

    /**
     * 购买记录，解析为 Response<List<BuyRecordBean>>；解析失败走 failed
     */
    public static void getBuyRecordList(int method, String url, HashMap<String, String> params, final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, url, params, new BaseCallBack() {
            @Override
            public void success(Object param) {
                try {
                    // The nested generic type lets Gson build a list of BuyRecordBean rather than
                    // untyped maps.
                    Type jsonType = new TypeToken<Response<List<BuyRecordBean>>>() {
                    }.getType();
                    final Response<List<BuyRecordBean>> response = new Gson().fromJson(param.toString(), jsonType);
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(response);
                        }
                    });
                } catch (final Exception e) {
                    // In this method a parse error goes to failed, so success only ever receives a
                    // Response.
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.failed(e);
                        }
                    });
                }
            }

            @Override
            public void failed(final Object param) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed(param);
                    }
                });
            }
        });
    }
}
