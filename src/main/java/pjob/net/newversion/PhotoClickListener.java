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
			case R.id.camera_item:
				activity.takePhoto();
				break;
			case R.id.gallery_item:
				activity.pickPhoto();
				break;
			case R.id.refresh_item:
				activity.refreshPhoto();
				break;
			case R.id.cancel_item:
				activity.finish();
				break;
		}
    }
}
