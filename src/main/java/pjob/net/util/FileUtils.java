/*
 * Static helpers for files on external storage: building paths under the storage root, creating
 * directories, saving a stream to a file, recursive deletion, and a portrait folder with a
 * .nomedia marker. saveStream chains ensureDir, createFile and getFullPath. All three append
 * subDir directly to the storage root, and createFile appends fileName directly to that, so subDir
 * must start and end with a separator.
 */
package pjob.net.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	
	public static String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pjop/home";
	
	public static File createFile(String subDir, String fileName) throws IOException {
		File file = null;
			
		file = new File(getFullPath(subDir) + fileName);
		if (file.exists()) {
			file.delete();
		} else {
			file.createNewFile();
		}

		return file;
	}
	
	/**
	 * 保存文件
	 */
	public static File saveStream(String subDir, String fileName, InputStream in){
		OutputStream out = null;
		File file = null;
		
		try {
			ensureDir(subDir);
			
			file = createFile(subDir, fileName);
			
			out = new FileOutputStream(file);
			
			// Copies one byte per read call until the stream reports end of input with -1.
			byte[] byt = new byte[1];
			while (in.read(byt) != -1) {
				out.write(byt);
			}
			
			out.flush();
			
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the partial file is removed and null is returned.
			if (file != null) {
				file.delete();
				file = null;
			}
		} finally {
			try {
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return file;
	}
	
	/**
	 * Returns an empty string if reading the storage path throws.
	 */
	public static String getFullPath(String subDir) {
		String path = "";
		try {
			path = Environment.getExternalStorageDirectory().getAbsolutePath() + subDir;
		} catch (Exception e) {
		}
		return path;
	}
	
	public static void deleteRecursively(File dir) {
		// A plain file is deleted directly. A directory has its children deleted depth-first
		// before itself, since a non-empty directory can't be deleted.
		if(dir.isFile()){
			dir.delete();
			return ;
		}
		
	    if (dir.isDirectory()) {
	        File[] children = dir.listFiles();
	        
	        if( children == null || children.length == 0 ) {
	        	dir.delete();
	        	return ;
	        }
	        
			for (File child : children) {
		        deleteRecursively(child);
		    }
			
			 dir.delete();
	    }
	}
	   
	/**
	 * Any exception from the storage state check counts as not mounted.
	 */
	public static boolean isSdCardMounted() {
    	boolean res = false;
    	
    	try {
			if(Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)){
				res = true;
			}
		} catch (Exception e) {
		}
    	
    	return res;
	}
	
	public static String getPortraitDir(){
		String dir = "";
		
		try {
			dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pjob/Portrait/";
		
			File file = new File(dir);
			if (!file.exists()) {
				file.mkdirs();
			}

			// The .nomedia file tells the media scanner to skip images in this folder.
			File nomedia = new File(dir, ".nomedia");
			if (!nomedia.exists()) {
				nomedia.createNewFile();
			}
		} catch (Exception e2) {
			// An empty string signals that creating the folder or the marker failed.
			dir = "";
		}
		
		return dir;
	}
	
	public static void ensureDir(String subDir){
		
		// Nothing is created when storage isn't mounted.
		if( !isSdCardMounted() ) {
			
		} else {
			try {
				String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + subDir;
			
				File file = new File(dir);
				if (!file.exists()) {
					file.mkdirs();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void ensurePortraitDir(){
		
		if( !isSdCardMounted() ) {
			
		} else {
			try {
				String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pjob/Portrait/";
			
				File file = new File(dir);
				if (!file.exists()) {
					file.mkdirs();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
