/*
 * Downloads city and hot-city lists over HTTP, decodes each JSON reply with Gson into a Response
 * wrapping a list, and stores every item through DbUtil.addCity. Each list has two variants: one
 * hands the request to HttpNet.doHttpRequest and does its work inside the reply callback, the
 * other runs HttpNet.doSyncHttpRequest on the calling thread and reports the outcome as a boolean.
 * All four methods share the SpUtil flag DB_UPDATE_FLAG. It is set false after a list with code
 * "200" has been stored, and true when the JSON cannot be parsed or the asynchronous request
 * fails.
 */
package pjob.net.home.dao;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import pjob.net.db.greendao.City;
import pjob.net.db.greendao.Hotcity;
import pjob.net.http.BaseCallBack;
import pjob.net.http.HttpNet;
import pjob.net.http.Response;
import pjob.net.utils.DbUtil;
import pjob.net.utils.SpUtil;

public class CityDao {
    /**
     * Returns at once. Parsing and storage happen later inside the inner callback given to
     * HttpNet.doHttpRequest, so the database and the flag change only when the reply arrives.
     */
    public static void fetchCitylistData(final int method, final String actionUrl, final HashMap<String, String> params,
                                         final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, actionUrl, params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass captures the full generic type
                    // Response<List<City>>, so Gson builds City objects for the list elements
                    // rather than generic maps.
                    Type jsonType = new TypeToken<Response<List<City>>>() {
                    }.getType();

                    Response<List<City>> response  = gson.fromJson(data.toString(), jsonType);
                    // Only a reply whose code string equals "200" is stored. Any other code leaves
                    // the database and the flag untouched, so an earlier true value stays set.
                    if(null != response && "200".equals(response.getCode())) {
                        List<City> citylist = response.getData();
                        // Items are added one by one in list order. The flag is cleared only after
                        // the loop, so an exception thrown by addCity leaves it as it was.
                        for (int i = 0; i < citylist.size(); i++) {
                            DbUtil.addCity(citylist.get(i));
                        }
                        SpUtil.getInstance().put(SpUtil.DB_UPDATE_FLAG, false);
                    }
                } catch (JsonSyntaxException e) {
                    // Only malformed JSON is caught here; the flag is then set true so it records
                    // that the list was not stored.
                    e.printStackTrace();
                    SpUtil.getInstance().put(SpUtil.DB_UPDATE_FLAG, true);
                }
            }

            @Override
            public void failed(Object data) {
                // A failed request marks the flag true, the same as the parse-error path.
                SpUtil.getInstance().put(SpUtil.DB_UPDATE_FLAG, true);
            }
        });
    }

    /**
     * Returns true only when a "200" list was fully stored; every other outcome returns false.
     * Only JsonSyntaxException is caught, so other runtime exceptions from the request or the
     * database reach the caller.
     */
    public static boolean syncFetchCitylistData(final int method, final String actionUrl, final HashMap<String, String> params) {
        boolean flag = false;
        try {
            Object data = HttpNet.doSyncHttpRequest(method, actionUrl, params);
            // A null reply, or an Exception object returned in place of a body, counts as failure.
            // Unlike the asynchronous path, the flag is not touched here.
            if (data == null || data instanceof Exception) {
                return flag;
            }
            // Only a String body is parsed. Any other non-null type falls through to return false,
            // again without changing the flag.
            if (data != null && (data instanceof String)) {
                Gson gson = new Gson();
                Type jsonType = new TypeToken<Response<List<City>>>() {
                }.getType();

                Response<List<City>> response  = gson.fromJson(data.toString(), jsonType);
                // Example: a reply with code "404" stores nothing, leaves DB_UPDATE_FLAG unchanged
                // and the method returns false.
                if("200".equals(response.getCode())) {
                    List<City> citylist = response.getData();
                    for (int i = 0; i < citylist.size(); i++) {
                        DbUtil.addCity(citylist.get(i));
                    }
                    // The result and the flag are set only after every city has been added.
                    flag = true;
                    SpUtil.getInstance().put(SpUtil.DB_UPDATE_FLAG, false);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            SpUtil.getInstance().put(SpUtil.DB_UPDATE_FLAG, true);
        }
        return flag;
    }


    /**
     * Same flow as fetchCitylistData, but the items are decoded as Hotcity. They are still stored
     * through DbUtil.addCity and update the same DB_UPDATE_FLAG.
     */
    public static void hotcitylistData(final int method, final String actionUrl, final HashMap<String, String> params,
                                         final BaseCallBack callBack) {
        HttpNet.doHttpRequest(method, actionUrl, params, new BaseCallBack() {
            @Override
            public void success(Object data) {
                try {
                    Gson gson = new Gson();
                    Type jsonType = new TypeToken<Response<List<Hotcity>>>() {
                    }.getType();

                    Response<List<Hotcity>> response  = gson.fromJson(data.toString(), jsonType);
                    if("200".equals(response.getCode())) {
                        List<Hotcity> citylist = response.getData();
                        for (int i = 0; i < citylist.size(); i++) {
                            DbUtil.addCity(citylist.get(i));
                        }
                        SpUtil.getInstance().put(SpUtil.DB_UPDATE_FLAG, false);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    SpUtil.getInstance().put(SpUtil.DB_UPDATE_FLAG, true);
                }
            }

            @Override
            public void failed(Object data) {
                SpUtil.getInstance().put(SpUtil.DB_UPDATE_FLAG, true);
            }
        });
    }

    /**
     * Synchronous Hotcity counterpart of syncFetchCitylistData, with the same return value and
     * flag rules.
     */
    public static boolean syncHotcitylistData(final int method, final String actionUrl, final HashMap<String, String> params) {
        boolean flag = false;
        try {
            Object data = HttpNet.doSyncHttpRequest(method, actionUrl, params);
            if (data == null || data instanceof Exception) {
                return flag;
            }
            if (data != null && (data instanceof String)) {
                Gson gson = new Gson();
                Type jsonType = new TypeToken<Response<List<Hotcity>>>() {
                }.getType();

                Response<List<Hotcity>> response  = gson.fromJson(data.toString(), jsonType);
                if("200".equals(response.getCode())) {
                    List<Hotcity> citylist = response.getData();
                    for (int i = 0; i < citylist.size(); i++) {
                        DbUtil.addCity(citylist.get(i));
                    }
                    flag = true;
                    SpUtil.getInstance().put(SpUtil.DB_UPDATE_FLAG, false);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            SpUtil.getInstance().put(SpUtil.DB_UPDATE_FLAG, true);
        }
        return flag;
    }
}
