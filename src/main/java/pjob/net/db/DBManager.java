/*
 * Makes sure the app's databases directory holds basic.db, copying it from the raw resource
 * R.raw.basic when the file is missing. The public openDatabase() first deletes the whole
 * directory while the "installedVer_21" preference in "search" reads true, which is also its
 * default. It then builds SharedPreferencesclass(31, "false", context), recreates the directory,
 * and copies or opens the file. The opened handle stays in database until closeDatabase.
 */
package pjob.net.db;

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
import pjob.net.search.SharedPreferencesclass;

public class DBManager {  
	    private static final String TAG = "DBManager";  
	    /**
	     * Size in bytes of each copy chunk; a single read may return fewer bytes.
	     */
	    private final int BUFFER_SIZE = 400000;  
	    public static final String DB_NAME = "basic.db"; //保存的数据库文件名  
	    public static final String PACKAGE_NAME = "pjob.net";  
	    /**
	     * With the usual data directory /data, this gives /data/data/pjob.net/databases.
	     */
	    public static final String DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath()   
	                                           + "/" + PACKAGE_NAME + "/databases";  //在手机里存放数据库的位置     
	    
	    private SQLiteDatabase database;  
	    private Context context;
	    /**
	     * Replaced from preferences in openDatabase before it is ever read, so the initial value
	     * plays no part.
	     */
	    private boolean isFirstInstall=true;
	      
	    public DBManager(Context context) { 	
	        this.context = context;  
	    }  
	       
	    //删除该目录及其下的所有文件
	    private boolean deleteDir(File dir) {
	        // Depth-first: children are removed before their parent, and the first failure aborts,
	        // leaving already-deleted entries gone.
	        if (dir.isDirectory()) {
	            String[] children = dir.list();
	            //递归删除目录中的子目录下
	            for (int i=0; i<children.length; i++) {
	                boolean success = deleteDir(new File(dir, children[i]));
	                if (!success) {
	                    return false;
	                }
	            }
	        }
	        // 目录此时为空，可以删除
	        return dir.delete();
	    }
	    
	      
	    public void openDatabase() {
	    	File dir=new File(DB_PATH);
	    	SharedPreferences preferences = context.getSharedPreferences("search", Context.MODE_PRIVATE);
			isFirstInstall = preferences.getBoolean("installedVer_21", true);
			
	    	// Deleting the directory forces the copy below to run again, replacing any earlier
	    	// basic.db.
	    	if(dir.exists()&&isFirstInstall){
	    		deleteDir(dir);
	    		new SharedPreferencesclass(31, "false", context);
	    	}
	    	// The directory has to exist before the copy, because FileOutputStream does not create
	    	// parent directories.
	    	if(!dir.exists()){
	    		dir.mkdirs();
	    		
	    	}
	        this.database = this.openDatabase(DB_PATH + "/" + DB_NAME); 
	    }  
	      
	    private SQLiteDatabase openDatabase(String dbfile) {  
	        try {  
	            if (!(new File(dbfile).exists())) {//判断数据库文件是否存在，若不存在则执行导入，否则直接打开数据库  
	                InputStream is = this.context.getResources().openRawResource(R.raw.basic); //欲导入的数据库  
	                FileOutputStream fos = new FileOutputStream(dbfile);  
	                byte[] buffer = new byte[BUFFER_SIZE];  
	                int count = 0;  
	                // read returns -1 at end of stream; writing only count bytes keeps stale
	                // buffer bytes from a short read out of the file.
	                while ((count = is.read(buffer)) != -1) {  
	                    fos.write(buffer, 0, count);  
	                }  
	                fos.flush();  
	                fos.close();  
	                is.close();  
	            }  	             
	            // Because the file has already been copied, this opens it rather than creating an
	            // empty database.
	            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(dbfile, null);  
	            Log.i("db", "------>数据库创建成功！");
	            return database;  
	        } catch (FileNotFoundException e) {  
	            Log.e("Database", "File not found");  
	            e.printStackTrace();  
	        } catch (IOException e) {  
	            Log.e("Database", "IO exception");  
	            e.printStackTrace();  
	        }  
	        // Reached only after an I/O failure, which leaves the caller's database field null.
	        return null;  
	    }  
	      
	    public void closeDatabase() {  
	        if(this.database != null)  
	            this.database.close();  
	    }  
	  
}
