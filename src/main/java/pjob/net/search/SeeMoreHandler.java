/*
 * Updates the SeeMoreActivity position list and its load-more button for each load result. It
 * follows the same pattern as the search results screen, using page and positionMaps.
 */
package pjob.net.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import pjob.net.R;

/**
 * 为 See More 界面提供服务的处理器
 */
class SeeMoreHandler extends Handler {
    final SeeMoreActivity activity;
    SeeMoreHandler(SeeMoreActivity activity) {
        super();
        this.activity = activity;
    }
    
    /**
     * Each message first disables the button, hides the progress bar and restores its label. Only
     * message 2 turns the button back on.
     */
    public void handleMessage(Message msg) {
        activity.loadMoreButton.setClickable(false);
        activity.progressBar.setVisibility(View.GONE);
        activity.loadMoreButton.setText(R.string.button_load_more);

        switch (msg.what) {
            case 0:
                Toast.makeText(activity.context,
                        activity.context.getResources().getString(R.string.alert_network_error),
                        1000).show();
                activity.loadMoreButton.setText(R.string.alert_network_error);
                break;

            case 1:
                // Page 1 with no positions means nothing matched, and a later empty page means all
                // are loaded. A non-empty list leaves only the reset above.
                if ((activity.page == 1) && (activity.positionMaps.size() == 0)) {
                    Toast.makeText(activity.context,
                            activity.context.getResources().getString(R.string.alert_page_is_empty),
                            Toast.LENGTH_SHORT).show();
                    activity.loadMoreButton.setText(R.string.button_all_success);
                } else if ((activity.page > 1) && (activity.positionMaps.size() == 0)) {
                    Toast.makeText(activity.context,
                            activity.context.getResources().getString(R.string.alert_all_loaded),
                            Toast.LENGTH_SHORT).show();
                    activity.loadMoreButton.setText(R.string.button_all_loaded);
                }

                break;

            case 2:
                activity.footerView.setVisibility(View.VISIBLE);
                activity.loadMoreButton.setClickable(true);
                // positionMaps is rebuilt before the adapter is notified, and its size drives the
                // end test below.
                activity.buildPositionMaps();
                activity.adapter.notifyDataSetChanged();
                // Exactly 20 entries keeps loading open. For example, 7 entries mark the list
                // complete and leave the button off.
                if (activity.positionMaps.size() != 20) {
                    activity.loadMoreButton.setClickable(false);
                    activity.loadMoreButton.setText(R.string.button_all_loaded);
                }
                break;

            case 3:
                Toast.makeText(activity.context,
                        activity.context.getResources().getString(R.string.alert_no_data),
                        1000).show();
                activity.loadMoreButton.setText(R.string.alert_no_data);
                break;
                
            // Message 4 sets a fixed no-network label without a toast.
            case 4:
                activity.loadMoreButton.setText("当前网络不可用！");
                break;

            // Any other code shows the generic network toast and label.
            default:
                Toast.makeText(activity.context,
                        activity.context.getResources().getString(R.string.alert_network), 1000)
                        .show();
                activity.loadMoreButton.setText(R.string.alert_network);
                break;
        }
    }
    
}
