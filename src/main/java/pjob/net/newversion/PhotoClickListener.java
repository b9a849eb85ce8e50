/*
 * Sends the photo dialog's four buttons to the activity: take a photo, pick one, refresh the
 * stored one, or close. Clicks on any other view id are ignored.
 */
package pjob.net.newversion;

import android.view.View;

import pjob.net.R;

class PhotoClickListener implements View.OnClickListener
{
	final MyResumeCenterPhotoDialogActivity activity;
	
	PhotoClickListener(MyResumeCenterPhotoDialogActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
    {
		switch(v.getId())
		{
			case R.id.button_take_photo:
				activity.takePhoto();
				break;
			case R.id.button_pick_photo:
				activity.pickPhoto();
				break;
			case R.id.refresh_item:
				activity.refreshPhoto();
				break;
			case R.id.button_cancel:
				activity.finish();
				break;
		}
    }
}
