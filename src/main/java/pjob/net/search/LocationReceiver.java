/*
 * Broadcast receiver held for LocationActivity. It writes an error log entry when a location
 * broadcast reports a key permission failure or a network failure.
 */
package pjob.net.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 定位服务的广播接收器<br>
 * 处理网络异常以及密钥验证出错
 */
public class LocationReceiver extends BroadcastReceiver {

	final LocationActivity activity;
	
	public LocationReceiver(LocationActivity activity) {
        super();
        this.activity = activity;
    }
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String intentAction = intent.getAction();
		// Actions are matched as exact strings; any other action is ignored silently.
		if (intentAction.equals("permission check error")) {
			Log.e("---LocationActivity---", "key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
		}
		else if (intentAction.equals("network error")) {
			Log.e("---LocationActivity---", "网络出错");
		}
	}

}
