/*
 * Uploads the cropped profile photo off the UI thread. When photoPath is set and cropFile exists,
 * it reloads photoBitmap scaled for 200 by 200 and then calls activity.uploadFile. A state code of
 * 1 sends the bitmap to MyResumeCenterView.handler as code 2 and sends 2 to the activity's
 * handler. Any other code sends 0. If there is no bitmap, nothing is sent.
 */
package pjob.net.newversion;

import android.os.Message;

import pjob.net.image.BitmapUtils;

class UploadThread extends Thread
{
	final MyResumeCenterPhotoDialogActivity activity;
	
	UploadThread(MyResumeCenterPhotoDialogActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
    {
    	if (!activity.isBlank(activity.photoPath) && activity.cropFile.exists())
		{
			// 通过路径获得bitmap
			activity.photoBitmap = BitmapUtils.loadScaledBitmap(activity.photoPath, 200, 200);
		}

		if (activity.photoBitmap == null)
		{
			// bitmap加载不成功，滚！
		}
		else
		{
			int stateCode = activity.uploadFile();

			// 头像上传成功，把bitmap传给主界面，让标题栏的头像立刻更新
			if (1== stateCode)
			{
				try
				{
					Message msg = new Message();
					msg.what = 2;
					msg.obj = activity.photoBitmap;
					MyResumeCenterView.handler.sendMessage(msg);

					// ok，上传成功
					activity.handler.sendEmptyMessage(2);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
			else
			{
				// 上传不成功，啥都不用做，直接报错
				activity.handler.sendEmptyMessage(0);
			}
		}
    }
}
