/*
 * Called once per task, from onPostExecute.
 */
package pjob.net.task.callback;

/**
 * Gets the raw reply of a ZhiyouDataTask on the UI thread ("0" when the request failed).
 */
public interface StatusResultCallback {
	void onStatusResult(String result);
}
