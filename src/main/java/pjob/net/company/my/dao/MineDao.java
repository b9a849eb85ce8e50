/*
 * Wraps HttpNet requests that decode the JSON reply with Gson into a typed Response.
 * fetchQuotaData expects a MineResumeModel, and fetchDeptInfo expects a list of DeptModel. Both
 * methods post the outcome through HttpNet.handler, so the caller's callBack runs on that
 * handler's thread instead of the network callback's thread.
 */
package pjob.net.company.my.dao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import pjob.net.company.my.model.DeptModel;
import pjob.net.company.my.model.MineResumeModel;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.http.Response;

public class MineDao {

    /**
     * The raw reply object's toString is parsed as Response of MineResumeModel, and the parsed
     * Response object itself is passed to success.
     */
    public static void fetchQuotaData(int method, String requestUrl, HashMap<String, String> requestArgs, final BaseCallBack callBack){
        HttpNet.doHttpRequest(method, requestUrl, requestArgs, new BaseCallBack() {
            @Override
            public void success(Object obj) {

                // Any exception counts as a failure, including a null reply, which fails at
                // obj.toString(), and JSON that does not match the type.
                try {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic type argument, so Gson
                    // can build the nested Response type.
                    Type jsonType = new TypeToken<Response<MineResumeModel>>() {
                    }.getType();
                    // Declared final so the posted Runnable can capture it.
                    final Response<MineResumeModel> response = gson.fromJson(obj.toString(),jsonType);

                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(response);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error is reported as failed with an empty string, so the caller
                    // cannot tell it apart from a network failure.
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.failed("");
                        }
                    });
                }
            }

            @Override
            public void failed(Object obj) {
                // The failure payload from HttpNet is dropped and replaced by an empty string.
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed("");
                    }
                });
            }
        });
    }
    /**
     * 获取部门信息
     */

    public static void fetchDeptInfo(int method, String requestUrl, HashMap<String, String> requestArgs, final BaseCallBack callBack) {
        // Follows the same flow as fetchQuotaData, but decodes the data into a List of DeptModel.
        HttpNet.doHttpRequest(method, requestUrl, requestArgs, new BaseCallBack() {
            @Override
            public void success(Object obj) {

                try {
                    Gson gson = new Gson();
                    Type jsonType = new TypeToken<Response<List<DeptModel>>>() {
                    }.getType();
                    // Gson fills the list with DeptModel objects, because the full generic type
                    // comes from the TypeToken.
                    final Response<List<DeptModel>> response = gson.fromJson(obj.toString(), jsonType);

                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(response);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpNet.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.failed("");
                        }
                    });
                }
            }

            @Override
            public void failed(Object obj) {
                HttpNet.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.failed("");
                    }
                });
            }
        });
    }



}
