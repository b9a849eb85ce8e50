/*
 * Lets the user pick a nearby place and hands the choice back to the calling screen as a
 * LocationBean. Once location permission is held, the Baidu location client reports the current
 * city and street. The street becomes the keyword of a POI search in that city, and typing in the
 * search box reruns the search with the typed text. Each POI result rebuilds datas with a fixed
 * "不显示位置" row first, and tapping a row returns it with RESULT_LOCATION and closes the screen.
 */
package pjob.net.bbs.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import pjob.net.R;
import pjob.net.base.ToolBarActivity;
import pjob.net.bbs.model.LocationBean;
import pjob.net.utils.CommonAdapter;
import pjob.net.utils.KeyBoardTool;
import pjob.net.utils.ViewHolder;
import pjob.net.view.CustomListView;

public class MyLocationActivity extends ToolBarActivity implements View.OnClickListener, TextWatcher {
    /**
     * Created on the first loadLocation call and reused after that. onReceiveLocation stops it
     * once a usable address arrives.
     */
    private LocationClient locationClient = null;
    @InjectView(R.id.clv_location)
    CustomListView mClvLocation;
    /**
     * City from the first usable location fix. Until it is set, typing in the search box triggers
     * no search.
     */
    private String mCity;
    /**
     * Street of the first usable fix, used as the keyword of the automatic POI search.
     */
    private String mLocation;
    /**
     * Row list shared with mMyLocAdapter. Index 0 holds the "不显示位置" row whenever the list is not
     * empty.
     */
    private List<LocationBean> datas;
    private MyLocAdapter mMyLocAdapter;

    @InjectView(R.id.et_searchpositioncity)
    EditText mEtText;//输入地图搜索地址
    private PoiSearch mPoiSearch;
    /**
     * Result code sent back with the chosen LocationBean under the extra "location_bean".
     */
    public static final int RESULT_LOCATION = 1;

    @Override
    protected void initView() {
        setContentView(R.layout.layout_bbs_my_location);
        ButterKnife.inject(this);
        setContentTitleViewText("我的位置");
    }

    private void loadLocation() {
        //定位
        showAlertDialog();
        // The client and its listener are set up only once, so a second call just starts and
        // requests again.
        if (locationClient == null) {
            locationClient = new LocationClient(mContext);
            locationClient.registerLocationListener(new LocationListenner());//注册监听函数
            //设置百度定位客户端的属性
            LocationClientOption option = new LocationClientOption();
            option.setAddrType("all");//返回的定位结果包含地址信息
            option.setOpenGps(true);//设置是否打开gps进行定位
            option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
            // With this interval the client keeps reporting every 2000 ms until onReceiveLocation
            // gets a city and street and stops it.
            option.setScanSpan(2000);//设置发起定位请求的间隔时间为2000ms
            locationClient.setLocOption(option);//将option设置给locationClient
        }
        locationClient.start();//启动sdk
        locationClient.requestLocation();//发起定位请求
    }

    @Override
    protected void initListener() {
        setNavigavationBackClickListener(this);

        mEtText.addTextChangedListener(this);
        mEtText.setSingleLine();
        mClvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Data index is one less than the row position, so row 1 maps to datas.get(0), the
                // "不显示位置" row.
                LocationBean bean = datas.get(position - 1);
                Intent intent = new Intent();

                //点击的是"不显示位置"选项
                if ("不显示位置".equals(bean.tv_loc_name)) {
                    // The placeholder is returned with an empty name, and its address and city are
                    // already empty, so the caller gets no place at all.
                    bean.tv_loc_name = "";
                }
                intent.putExtra("location_bean", bean);
                setResult(RESULT_LOCATION, intent);
                finish();
            }
        });
        mPoiSearch = PoiSearch.newInstance();

        OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                List<PoiInfo> allPoi = result.getAllPoi();
                if (allPoi != null) {
                    // The list is rebuilt from scratch on each result, so older results never mix
                    // with newer ones.
                    datas.clear();
                    LocationBean bean = new LocationBean("不显示位置", "", "");
                    datas.add(bean);// 设置选项
                    // Walking backwards while inserting at index 1 keeps the search order after
                    // the placeholder. For POIs A, B and C the list grows as [P, C], then [P, B,
                    // C], then [P, A, B, C].
                    for (int i = allPoi.size() - 1; i >= 0; i--) {
                        LocationBean poiBean = new LocationBean(allPoi.get(i).name,//地址名字
                                allPoi.get(i).address,//具体位置
                                allPoi.get(i).city);//所在城市
                        datas.add(1, poiBean);
                    }
                    mMyLocAdapter.notifyDataSetChanged();
                } else {
                    // A result without POIs empties the list completely, placeholder included.
                    if (datas != null) {
                        datas.clear();
                        mMyLocAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
    }

    @Override
    protected void initData() {
        datas = new ArrayList<LocationBean>();

        // The placeholder row is shown before any location or search result, so the user can pick
        // it at once.
        LocationBean bean = new LocationBean("不显示位置", "", "");
        datas.add(bean);
        mMyLocAdapter = new MyLocAdapter(mContext, R.layout.layout_bbs_mylocation_item_view, datas);
        mClvLocation.setAdapter(mMyLocAdapter);
        mMyLocAdapter.notifyDataSetChanged();
        // From API 23 on, the permission is requested at run time, and onRequestPermissionsResult
        // then starts location when it is granted. Below 23, location starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int locationPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (locationPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, CODE_FOR_LOCATION_PERMISSION);
            } else {
                //已有定位权限，开启定位
                loadLocation();
            }
        } else {
            //sdk 低于23，直接开启定位
            loadLocation();
        }
    }

    /**
     * Request code for the location permission, checked in onRequestPermissionsResult.
     */
    private static final int CODE_FOR_LOCATION_PERMISSION = 2;

    /**
     * 开启定位后，把获取的数据进行监听
     */
    private class LocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            dismissDialog();
            // Each fix closes the progress dialog. A fix without a city is ignored, and the client
            // keeps running.
            if (location == null || location.getCity() == null || location.getCity().equals("")) {
                return;
            } else {
                mCity = location.getCity();//所在城市
                mLocation = location.getAddress().street;//获取详细地址信息
                if (!TextUtils.isEmpty(mLocation) && !TextUtils.isEmpty(mCity)) {
                    // The client is stopped only when both city and street are present. The search
                    // then asks for up to 10 POIs.
                    locationClient.stop();//关闭定位服务
                    //开始搜索
                    mPoiSearch.searchInCity((new PoiCitySearchOption())
                            .city(mCity)
                            .keyword(mLocation)
                            .pageCapacity(10));
                }
            }
        }
    }

    /**
     * 请求权限的回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CODE_FOR_LOCATION_PERMISSION) {
            // Only a granted fine-location permission starts location. Any other outcome,
            // including an empty result, closes the screen with a fade and a toast.
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadLocation();
            } else {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                Toast.makeText(this, "请开启手机读取定位权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Searches run on every text change, but only after a fix has set mCity. Clearing the box
        // does not start a search.
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mCity)) {
            //开始搜索
            mPoiSearch.searchInCity((new PoiCitySearchOption())
                    .city(mCity)
                    .keyword(s.toString()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    class MyLocAdapter extends CommonAdapter<LocationBean> {

        public MyLocAdapter(Context context, int layoutId, List<LocationBean> datas) {
            super(context, layoutId, datas);

        }

        @Override
        public void convert(ViewHolder viewHolder, LocationBean data) {

            //传递过来 的是不显示位置
            if ("不显示位置".equals(data.tv_loc_name)) {
                //不显示地址
                viewHolder.getView(R.id.tv_loc_detail).setVisibility(View.GONE);
                // The check mark shows only on the "不显示位置" row. Every other row shows its detail
                // text instead.
                viewHolder.getView(R.id.iv_check).setVisibility(View.VISIBLE);
            } else {
                viewHolder.getView(R.id.tv_loc_detail).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.iv_check).setVisibility(View.GONE);
            }

            TextView tvLocName = (TextView) viewHolder.getView(R.id.tv_loc_name);
            tvLocName.setText(data.tv_loc_name);

            TextView tvLocDetail = (TextView) viewHolder.getView(R.id.tv_loc_detail);
            // This overrides the visibility set above, so the detail line shows only when the bean
            // has non-empty detail text, whatever the row.
            if (TextUtils.isEmpty(data.tv_loc_detail)) {
                tvLocDetail.setVisibility(View.GONE);
            } else {
                tvLocDetail.setVisibility(View.VISIBLE);
            }
            tvLocDetail.setText(data.tv_loc_detail);

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPoiSearch != null) {
            // The POI search is released here. The location client is also stopped here if it is
            // still running.
            mPoiSearch.destroy();
        }
        if (locationClient != null) {
            locationClient.stop();
        }
        // Hides the soft keyboard that the search box may have opened.
        KeyBoardTool.HideKeyboard(mEtText);
    }
}
