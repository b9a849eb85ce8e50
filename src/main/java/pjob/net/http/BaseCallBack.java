package pjob.net.http;

/**
 * Subclasses must implement the single-argument success and failed; the varargs, no-argument and
 * progress hooks are optional and do nothing by default.
 */
public abstract class BaseCallBack {

	/**
	 * 操作成功的回调
	 * 
	 * @param obj
	 */
	public abstract void success(Object obj);

	/**
	 * 操作成功的回调
	 * 
	 * @param obj
	 */
	public void success(Object... obj) {

	}

	/**
	 * 操作成功的回调
	 * 
	 */
	public void success() {
	}

	/**
	 * 操作失败的回调
	 * 
	 * @param obj
	 */
	public abstract void failed(Object obj);

	/**
	 * 操作进度更新
	 *
	 * @param cur
	 * @param total
	 */

	public void progress(long cur, long total, Object obj) {

	}
}
