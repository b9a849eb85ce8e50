/*
 * Downloads the portrait from the given URL as "pjob.jpg" in the portrait folder, decodes it
 * scaled for 200 by 200 and sends the bitmap to MyResumeCenterView.handler as code 2. The
 * activity's handler then gets 3. A download result other than 1, or any exception, sends 4. If
 * the download succeeds but the file is missing or the bitmap is null, no message is sent.
 */
package pjob.net.newversion;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.File;

import pjob.net.image.BitmapUtils;
import pjob.net.util.FileUtils;
import pjob.net.util.UrlStreamLoader;

class LoadPhotoThread implements Runnable
{
	final MyResumeCenterPhotoDialogActivity activity;
	private final String url;
	
	LoadPhotoThread(MyResumeCenterPhotoDialogActivity activity, String url)
	{
		this.activity = activity;
		this.url = url;
	}
	
	@Override
	public void run()
	{
		try
		{
			UrlStreamLoader loader = new UrlStreamLoader();
			int result = loader.downloadFile(url, "/pjob/Portrait/", "pjob.jpg");
			
			if (1 == result)
			{
				String localPath = FileUtils.getPortraitDir() + "pjob.jpg";
				File file = new File(localPath);
				
				if (file.exists())
				{
					Bitmap bitmap = BitmapUtils.loadScaledBitmap(localPath, 200, 200);
					
					if (bitmap != null)
					{
						Message msg = new Message();
						msg.what = 2;
						msg.obj = bitmap;
						MyResumeCenterView.handler.sendMessage(msg);
						
						// ok，刷新成功
						activity.handler.sendEmptyMessage(3);
					}
				}
			}
			else
			{
				activity.handler.sendEmptyMessage(4);
			}
		}
		catch (Exception ex)
		{
			activity.handler.sendEmptyMessage(4);		
		}
	}
}
