/*
 * Lists the device's image folders. loadImages queries the media store for each image file path
 * and groups the paths by the name of their parent folder in folderMap. buildFolderList then turns
 * each non-empty group into a row map in folderItems, which backs the ListView adapter. loadImages
 * must run before buildFolderList, and both need the collections created in initViews. When a
 * child activity returns request code 1 with OK, the chosen paths are passed back to this
 * activity's caller.
 */
package pjob.net.newversion;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pjob.net.R;
import pjob.net.util.NetLogger;

public class SelectGalleryActivity extends Activity implements View.OnClickListener{
	
	private Button doneButton=null;
	/**
	 * Maps folder name to a list of full paths in cursor order; keyed by name alone, so same-named
	 * folders in different places merge into one entry.
	 */
	Map folderMap=null;
	private SelectGalleryAdapter folderAdapter=null;
	private ListView folderList=null;
	private List folderItems=null;
	int maxCount=3;
	
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	
	/**
	 * Empty names, which include those from null paths, and names starting with "db." are skipped.
	 */
	private boolean isIgnoredFolder(String name){
		if(name==null || "".equals(name)){
			return true;
		}
		if(name.startsWith("db.")){
			return true;
		}
		return false;
	}
	
	private void initImageLoader(){
		try{
			imageLoader=ImageLoader.getInstance();
			// Failures are only logged, which can leave imageLoader and displayOptions null.
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));
			// The same placeholder shows while loading, for empty URIs and on failure; RGB_565
			// uses 2 bytes per pixel instead of 4.
			displayOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.placeholder_rect)
			.showImageOnFail(R.drawable.placeholder_rect)
			.showImageOnLoading(R.drawable.placeholder_rect)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		}catch(Exception e){
			NetLogger.logErrorWithTag("--select--gallery--", e.toString());
		}
	}
	
	public void initViews(){
		
		try{
			maxCount=this.getIntent().getIntExtra("maxCount", 3);
		}catch(Exception e){
			
		}
		
		doneButton=(Button)findViewById(R.id.btn_imagegalleryactivity_done);
		folderList=(ListView)findViewById(R.id.folderListView);
		
		folderItems=new ArrayList();
		// The adapter holds folderItems itself, so buildFolderList fills this same list and then
		// notifies.
		folderAdapter=new SelectGalleryAdapter(this, this, folderItems);
		folderList.setAdapter(folderAdapter);
		
		doneButton.setOnClickListener(this);
		doneButton.setVisibility(View.VISIBLE);
		// The done button is relabeled as cancel and just finishes, leaving the result unset.
		doneButton.setText(getString(R.string.portrait_cancel));
		findViewById(R.id.btn_back).setVisibility(View.GONE);
		((TextView)findViewById(R.id.tv_base_header_titleview)).setText(getString(R.string.gallery_title));
		
		folderMap=new HashMap();
		
		loadImages();
		buildFolderList();
	}
	
	public void loadImages(){
		ContentResolver resolver = getContentResolver(); 
		// Only the DATA column is projected, so getString(0) is the file path; there is no filter
		// or sort order.
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,new String[]{MediaStore.Images.Media.DATA},null, null, null);
		
		while (cursor != null && cursor.moveToNext()){ 
			String path = cursor.getString(0);  // 图片在的路径 
			String folderName="";
			if(path != null && !path.equals("")){
				try{
				// Example: "/sdcard/DCIM/Camera/a.jpg" gives parentPath "/sdcard/DCIM/Camera" and
				// folderName "Camera".
				int lastSlash=path.lastIndexOf("/");
				String parentPath=path.substring(0, lastSlash);
				int parentSlash=parentPath.lastIndexOf("/");
				int nameStart=parentSlash+1;
				// A path without a slash makes lastIndexOf return -1 and substring throw; the
				// catch leaves folderName empty.
				folderName=path.substring(nameStart, lastSlash);
				}catch(Exception e){
					e.printStackTrace();
				}
				// A path whose folder part is empty, e.g. "/a.jpg" (parentSlash -1,
				// substring(0,0)), gets a fixed placeholder name so it is not dropped.
				if(folderName.equals("")){
					folderName="aaaaaa";
				}
			}
			
			if(isIgnoredFolder(folderName)){
				continue;
			}
			
			/*创建文件夹列表*/
			List list=null;
			// The first path seen for a folder starts its list.
			if(!folderMap.containsKey(folderName)){
				list=new ArrayList();
				list.add(path);
				folderMap.put(folderName, list);
				continue;
			}
			list=(List)folderMap.get(folderName);
			if(list == null) 
				list=new ArrayList();
			list.add(path);
			folderMap.put(folderName, list);
		}
		if(cursor != null)
			cursor.close();
	}
	
	public void buildFolderList(){
		// folderMap is a HashMap, so the row order is not defined.
		Iterator iterator=folderMap.keySet().iterator();
		while(iterator.hasNext()){
			String key=(String)iterator.next();
			Map map=new HashMap();
			if(folderMap.get(key) != null && ((List)folderMap.get(key)).size() > 0){
				map.put("path", ((List)folderMap.get(key)).get(0));
				map.put("name", key);
				// The count is shown in brackets, e.g. "(12)".
				map.put("count", "("+((List)folderMap.get(key)).size()+")");
				folderItems.add(map);
			}
		}
		folderAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The "path" list is forwarded when present; otherwise the caller still gets RESULT_OK
		// with an empty intent.
		if(requestCode==1 && resultCode==Activity.RESULT_OK){
			Log.v("---select--gallery--activity---", "--onActivityResult---");
			ArrayList list=null;
			
			Intent intent=new Intent();
			try{
				list=data.getStringArrayListExtra("path");
			}catch(Exception e){
				NetLogger.logError(e.toString());
			}
			if(list != null){
				intent.putStringArrayListExtra("path", list);
			}
			
			this.setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_imagegalleryactivity_done:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_selectgallery);
		
		initImageLoader();
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		// The loader is stopped only if it was obtained in initImageLoader.
		if(imageLoader != null)
			imageLoader.stop();
		super.onDestroy();
	}
}
