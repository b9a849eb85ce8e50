/*
 * Click listener that opens the owner fragment's location view, only when both latitude and
 * longitude are greater than zero.
 */
package pjob.net.fragment;

import android.view.View;

class LocationClickListener implements View.OnClickListener {
	final MemberInfoFragment owner;
    private final Double lat;
    private final Double lng;
	LocationClickListener(MemberInfoFragment owner, Double lat,Double lng) {
		this.owner = owner;
		this.lat = lat;
		this.lng = lng;		
	}

	@Override
	public void onClick(View arg0) {
		if(lat>0 && lng > 0) {
			owner.openLocation(lat,lng);
		}
	}
}
