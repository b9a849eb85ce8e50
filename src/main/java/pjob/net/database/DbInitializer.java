/*
 * Prepares the app's database folder at startup. If the installedVer_21 flag in the search
 * preferences is true or missing, initialize deletes the whole folder. It then recreates the
 * folder and opens basic.db, first copying the raw resource record there if the file does not
 * exist. close releases only the database that initialize opened.
 */
package pjob.net.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import pjob.net.R;
import pjob.net.search.SearchPrefs;

public class DbInitializer {
	private SQLiteDatabase database;
	private Context context;
	/**
	 * The app's database folder (the context's database path), where BasicDbHelper opens basic.db.
	 */
	public final String databaseDir;
	/**
	 * Copy chunk of 400,000 bytes.
	 */
	private final int bufferSize=(int)4e5;
	/**
	 * Holds the preference value read by initialize; starts as true.
	 */
	private boolean needsReset=true;

	public DbInitializer(Context cx){
		this.context=cx;
		this.databaseDir=cx.getDatabasePath("basic.db").getParent();
	}
	
	private SQLiteDatabase openOrCopy(String path){
		SQLiteDatabase db=null;
		try {
			File file = new File(path);
			
			if(!file.exists()){/*如果数据库没有了*/
				// The bundled raw resource is streamed into the missing file one chunk at a time
				// until read returns -1.
				InputStream isBack = this.context.getResources().openRawResource(R.raw.record);
				//创建空db，获得输出流
				FileOutputStream fos = new FileOutputStream(path);
				//从源头复制过来到目标地点
				byte[] buffer = new byte[bufferSize];
				int count = 0;
				while((count = isBack.read(buffer)) != -1){
					fos.write(buffer, 0, count);
				}
				fos.flush();
				fos.close();
				isBack.close();
			}
			db = SQLiteDatabase.openOrCreateDatabase(path, null);
			Log.i("db", "------>数据库创建成功！");

		} catch (FileNotFoundException e) {
			Log.e("Database", "File not found");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("Database", "IO exception");
			e.printStackTrace();
		}
		// Stays null when copying or opening failed with an I/O error; close then does nothing.
		return db;
	}
	/*删除所有文件*/
	private boolean deleteRecursive(File file) {
		if(file.isDirectory()){
			String[] children = file.list();
			// Deletes depth-first and returns false at the first entry that cannot be deleted,
			// leaving the rest in place.
			for(int i = 0; i < children.length; i++){
				boolean success = deleteRecursive(new File(file, children[i]));
				if(!success){
					return false;
				}
			}
		}
		return file.delete();
	}
	public void initialize(){
		File file = new File(databaseDir);
		
		SharedPreferences sp = this.context.getSharedPreferences("search", Context.MODE_PRIVATE);
		/*如果不是最初安装，而再此安装，则数据库大文件得重新拷贝*/
		
		this.needsReset=sp.getBoolean("installedVer_21", true);
		
		if(file.exists() && needsReset){
			// Removing the folder also removes basic.db, so openOrCopy below copies a fresh one.
			deleteRecursive(file);//删除所有文件
			new SearchPrefs(31, "false", this.context);
		}
		
		if(!file.exists()){/*第一次启动检测之*/
			// Recreates the folder so the copy has somewhere to write.
			file.mkdirs();
		}
		
		String dbPath=databaseDir+"/"+"basic.db";
		database=openOrCopy(dbPath);
	}
	
	public void close(){
		if(database!=null)
			database.close();
	}
}
