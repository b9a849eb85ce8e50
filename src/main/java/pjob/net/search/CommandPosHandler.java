/*
 * Applies load results to SeeMoreCommandPosActivity's paging footer on the thread the handler was
 * created on, reading and writing the activity's package-private fields directly. Codes 0 to 3
 * come from CommandPosLoadThread: 0 for a literal "0" reply, 1 for an empty list, 2 for a parsed
 * page and 3 for an unparseable reply. The activity sends 4 when there is no network. Any other
 * code shows a server-busy notice.
 */
package pjob.net.search;

import pjob.net.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class CommandPosHandler extends Handler {

	final SeeMoreCommandPosActivity activity;

	CommandPosHandler(SeeMoreCommandPosActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		// These resets run for every message, so the spinner started by a load-more click always
		// stops; only case 2 makes the button clickable again.
		activity.loadMoreButton.setClickable(false);
		activity.progressBar.setVisibility(View.GONE);
		activity.loadMoreButton.setText(R.string.top_message_load_more);
		switch (message.what) {
		case 0:
			Toast.makeText(activity.context,
					activity.context.getResources().getString(R.string.exception_message_load_connection_lost), 1000)
					.show();
			activity.loadMoreButton.setText(R.string.exception_message_load_connection_lost);
			break;
		case 1:
			if (activity.page == 1 && activity.companyEntities.size() == 0) {
				Toast.makeText(activity.context,
						activity.context.getResources().getString(R.string.toast_message_search_no_result), Toast.LENGTH_SHORT)
						.show();
				activity.loadMoreButton.setText(R.string.button_message_no_result);
			} else if (activity.page > 1 && activity.companyEntities.size() == 0) {
				Toast.makeText(activity.context,
						activity.context.getResources().getString(R.string.toast_message_no_more_data), Toast.LENGTH_SHORT).show();
				activity.loadMoreButton.setText(R.string.no_more);
			}
			break;
		case 2:
			activity.footerView.setVisibility(View.VISIBLE);
			activity.loadMoreButton.setClickable(true);
			// This appends only the page just fetched, because the load thread clears
			// companyEntities before refilling it.
			activity.buildPositionMaps();
			
			activity.adapter.notifyDataSetChanged();
			
			// A full page holds 20 rows, and any other count ends paging: 13 rows disables the
			// button and shows the no-more label.
			if (activity.companyEntities.size() != 20) {
				activity.loadMoreButton.setClickable(false);
				activity.loadMoreButton.setText(R.string.no_more);
			}
			break;
		case 3:
			Toast.makeText(activity.context,
					activity.context.getResources().getString(R.string.multi_skills_format), 1000).show();
			activity.loadMoreButton.setText(R.string.multi_skills_format);
			break;
		case 4:
			activity.loadMoreButton.setText("当前网络不可用！");
			break;
		default:
			Toast.makeText(activity.context,
					activity.context.getResources().getString(R.string.toast_message_serve_buzy), 1000).show();
			activity.loadMoreButton.setText(R.string.toast_message_serve_buzy);
			break;
		}
		
	}// end method
}
