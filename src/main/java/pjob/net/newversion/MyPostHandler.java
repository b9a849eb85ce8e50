/*
 * Applies load and delete outcomes to the user's post list, dismissing the loading indicator
 * before every case. Codes 0 and 2 hide the footer and stop paging, with a no-content toast only
 * for 0, and 1 hands the message bundle to applyResult.
 */
package pjob.net.newversion;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import pjob.net.R;
import pjob.net.util.ToastUtil;

class MyPostHandler extends Handler {

	final ZhiyouMyPostActivity activity;
	
	MyPostHandler(ZhiyouMyPostActivity _activity){
		activity = _activity;
	}
	@Override
	public void handleMessage(Message msg) {
		
		activity.dismissLoading();

        switch (msg.what) {

        case 0:
        	ToastUtil.showToast(activity.context, activity.getString(R.string.nocontent));
        	activity.footerView.setVisibility(View.GONE);
        	activity.listView.setHasMore(false);
			break;

        case 1:
        	//请求正确返回
        	activity.applyResult(msg.getData());
			break;

        case 2:
        	activity.footerView.setVisibility(View.GONE);
			activity.listView.setHasMore(false);
			break;

        // Here 3 reports a failed delete and 4 a successful one, after which the row at msg.obj is
        // removed and the list redrawn.
        case 3:
        	ToastUtil.showToast(activity.context, activity.getString(R.string.delete_collect_failed));
			break;
			
        case 4:
        	ToastUtil.showToast(activity.context, activity.getString(R.string.delete_collect_ok));
        	try {
        		// Unboxed so that remove(int index) is called, which removes
        		// the item at that position.
        		activity.items.remove(((Integer)msg.obj).intValue());
				activity.adapter.notifyDataSetChanged();
			} catch (Exception e) {
				
			}
			break;
       
        default:
			break;
        }

	}
}
