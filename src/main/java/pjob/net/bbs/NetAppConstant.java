package pjob.net.bbs;

/**
 * Broadcast actions of the forum tab.
 */
public class NetAppConstant {
	/**
	 * A post's status changed (extras "pos_id" and "status"); the forum tab updates that row.
	 */
	public static final String FORBIDEN = "android.cn.UPDATEBBSRECEIVER";
}
