/*
 * Adds a doComplete hook to the Tencent login callback interface, alongside the usual success,
 * error and cancel callbacks.
 */
package pjob.net.qq;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public interface BaseUIListener extends IUiListener {

	@Override
	public void onComplete(JSONObject values);

	public void doComplete(JSONObject values);

	@Override
	public void onError(UiError e);

	@Override
	public void onCancel();

}
