/*
 * Uploads each pending photo's local file in list order on a background thread and stores the
 * returned picId on that item. It posts 2 to MyResumeShow's handler when every upload returns code
 * "0", and 3 at the first other code or exception.
 */
package pjob.net.newversion;

import android.util.Log;

import org.json.JSONObject;

import pjob.net.bean.ImageDetail;
import pjob.net.util.FileUploader;
import pjob.net.util.NetLogger;

class PhotoUploadTask implements Runnable {

	/**
	 * 图片提交地址
	 */
	private final String serverUrl;
	final MyResumeShow show;
	PhotoUploadTask(MyResumeShow mrs,String uploadUrl){
		show = mrs;
		serverUrl = uploadUrl;
	}
	@Override
	public void run() {
		// A nonzero server code or an exception clears this and ends the loop.
		boolean flag = true;//服务器是否返回了错误码
		// The size is read once before the loop, so the loop covers only the photos pending when
		// it starts.
		int size = show.pendingPhotos.size();
		for(int i=0;i<size;i++){
			try {
				String result = FileUploader.postFile(serverUrl, ((ImageDetail) show.pendingPhotos.get(i)).getPhotoDir());
				JSONObject obj = new JSONObject(result);
				String errorCode = obj.getString("code");
				((ImageDetail) show.pendingPhotos.get(i)).setId(obj.getString("picId"));//设置照片服务器id
				if(!"0".equals(errorCode)){
					flag = false;//发生错误
					Log.i("MyResumeShow",errorCode);
					break;//直接跳出循环
				}
			} catch (Exception e) {
				NetLogger.logError(e.toString());
				flag = false;//发生错误
				break;
			}
		}
		// On failure, photos before the failing one keep their new ids and the later ones are not
		// attempted.
		if(flag){
			show.handler.sendEmptyMessage(2);
		}else{
			show.handler.sendEmptyMessage(3);
		}
	}
	
}
