/*
 * Shows an address and its coordinates in two text views. Whichever of the two the intent supplies
 * is shown at once, and GeoCoder fills in the other later through one of the two result callbacks.
 * A broadcast receiver listens for two error actions while the page is alive, and both it and the
 * GeoCoder are released in onDestroy.
 */
package pjob.net.search;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import pjob.net.R;

/**
 * 地图位置页：type 为 1 时显示 city + location 这个地址（由地理编码得到坐标），
 * 否则显示 latitude / longitude 这一点（由反向地理编码得到地址）。
 */
public class LocationActivity extends Activity implements OnGetGeoCoderResultListener {

	private LocationReceiver receiver;
	private GeoCoder geoCoder;
	private TextView addressText;
	private TextView pointText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_activity);
		addressText = (TextView) findViewById(R.id.location_address);
		pointText = (TextView) findViewById(R.id.location_point);
		// LocationReceiver gets the error broadcasts through these two action strings. The
		// receiver must be unregistered in onDestroy, as it is below, or the activity leaks.
		IntentFilter filter = new IntentFilter();
		filter.addAction("permission check error");
		filter.addAction("network error");
		receiver = new LocationReceiver(this);
		registerReceiver(receiver, filter);
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		Bundle extras = getIntent().getExtras();
		// Any type other than 1 takes the coordinate branch, including a missing extra, which
		// reads as 0.
		if (extras.getInt("type") == 1) {
			String city = extras.getString("city");
			String location = extras.getString("location");
			addressText.setText(city + " " + location);
			geoCoder.geocode(new GeoCodeOption().city(city).address(location));
		} else {
			LatLng point = new LatLng(extras.getDouble("latitude"), extras.getDouble("longitude"));
			showPoint(point);
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
		}
	}

	private void showPoint(LatLng point) {
		pointText.setText("纬度：" + point.latitude + "  经度：" + point.longitude);
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// If the geocode fails, the coordinate line is never set and keeps whatever the layout
		// gave it.
		if (result != null && result.getLocation() != null) {
			showPoint(result.getLocation());
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Only the first point of interest is used. With no POI list, the address line keeps its
		// earlier text.
		if (result != null && result.getPoiList() != null && !result.getPoiList().isEmpty()) {
			addressText.setText(result.getAddressDetail().city + " " + result.getPoiList().get(0).address);
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		geoCoder.destroy();
		super.onDestroy();
	}
}
