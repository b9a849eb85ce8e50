/*
 * Gets a one-off city and province from the Baidu location client and reports it through
 * OnLocationListener. doLocation stores the listener and replaces any running client with a fresh
 * one set up for address results, GPS and bd09ll coordinates. It then starts that client and asks
 * for a fix. The inner listener stops the client on its first callback and turns the result into a
 * MyLocationModel or a failure. stopLocation stops the client and drops the listener.
 */
package pjob.net.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationUtils {

    private LocationClient locationClient;
    private OnLocationListener mOnLocationListener;
    // 定位操作通过回调接口将结果返回调用者
    public interface OnLocationListener {
        public void onReceiveLocation(MyLocationModel location);

        public void onLocationFail();
    }

    private Context mContext;

    private static LocationUtils mInstance;

    public LocationUtils(Context context) {
        mContext = context;
    }

    public void doLocation(OnLocationListener locationListener) {
        setOnLocationListener(locationListener);
        // Stops any client left from an earlier call before it is replaced.
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = new LocationClient(mContext);
        locationClient.registerLocationListener(new LocationListenner());
        LocationClientOption option = new LocationClientOption();
        option.setAddrType("all");// 返回的定位结果包含地址信息
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll");// 设置坐标类型
        // A 2000 ms scan interval is set, but the listener stops the client on its first result,
        // so each doLocation call yields one report.
        option.setScanSpan(2000);// 设置发起定位请求的间隔时间为2000ms
        locationClient.setLocOption(option);
        locationClient.start();
        locationClient.requestLocation();
    }

    public void setOnLocationListener(OnLocationListener locationListener) {
        this.mOnLocationListener = locationListener;
    }

    private class LocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopping before the result is examined makes the request one-shot for both success
            // and failure.
            if (locationClient != null) {
                locationClient.stop();
            }
            if (location != null) {
                if (mOnLocationListener != null) {
                    // A fix with no city counts as a failure, so callers only receive models with
                    // a city name; the province may still be null.
                    if (location.getCity() == null) {
                        mOnLocationListener.onLocationFail();
                    } else {
                        MyLocationModel myLocationModel = new MyLocationModel();
                        myLocationModel.setCityName(location.getCity());
                        myLocationModel.setProvinceName(location.getProvince());
                        mOnLocationListener.onReceiveLocation(myLocationModel);
                    }
                }
            } else if (mOnLocationListener != null) {
                mOnLocationListener.onLocationFail();
            }
        }
    }

    // 停止百度地图定位
    public void stopLocation() {
        // Without a client this does nothing and the listener stays registered.
        if (locationClient != null) {
            locationClient.stop();
            mOnLocationListener = null;
        }
    }
}
