/*
 * Opens a BasicInfoPopup from activity.activity, anchored on the tapped row and keyed by
 * industryValues[position], so that array needs an entry for every list row.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.AdapterView;

import pjob.net.R;
import pjob.net.util.BasicInfoPopup;

class TradeChoseItemClickListener implements AdapterView.OnItemClickListener {
        final TradeChoseActivity activity;

        TradeChoseItemClickListener(TradeChoseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BasicInfoPopup popup = new BasicInfoPopup(activity.activity, true);
            popup.setKeyword(activity.industryValues[position]);
            popup.show(view, R.layout.enterprise_info_popupwindow);
        }
    }
