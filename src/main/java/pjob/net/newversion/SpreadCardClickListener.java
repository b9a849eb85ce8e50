/*
 * Keeps a single selection among the card rows, with the activity holding the currently selected
 * check icon. A click moves the selection to this row and copies its card's type, package name and
 * price into the activity. cardType is what CreateOrderTask sends as typeId.
 */
package pjob.net.newversion;

import android.view.View;
import android.widget.ImageView;

import pjob.net.R;
import pjob.net.bean.SpreadCard;

class SpreadCardClickListener implements View.OnClickListener{
	private final MyresumeSpreadBuyActivity activity;
	private final SpreadCard card;
	
	SpreadCardClickListener(MyresumeSpreadBuyActivity activity,SpreadCard card) {
		this.activity = activity;
		this.card = card;
	}

	public void onClick(View v) {
			ImageView checkIcon = (ImageView) v.findViewById(R.id.iv_check_icon);
			// Clicking the already selected row returns early, leaving the selection and the card
			// fields unchanged.
			if(checkIcon.isSelected()){
				return;
			}
			
			if(activity.selectedIcon != null){
				activity.selectedIcon.setSelected(false);
			}
			checkIcon.setSelected(true);
			activity.selectedIcon = checkIcon;
			activity.cardType = card.getType();
			activity.packageName = card.getPackageName();
			activity.price = card.getPrice();
	}
}
