/*
 * Click listener holding a latitude and longitude passed in by ProfileActivity. On click it reads
 * the longitude only when the latitude is above zero.
 */
package pjob.net.search;

import android.view.View;

class LocationClickListener implements View.OnClickListener {
	
	final ProfileActivity activity;
    private final Double latitude, longitude;
    
    LocationClickListener(ProfileActivity activity, Double latitude, Double longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }
    
    public void onClick(View v) {
    	if (latitude > 0.0) {
    		longitude.doubleValue();
    	}
    }
};
