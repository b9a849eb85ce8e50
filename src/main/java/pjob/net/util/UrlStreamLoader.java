/*
 * Downloads a URL's response body into a file through FileUtils.saveStream and reports the outcome
 * as an int.
 */
package pjob.net.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UrlStreamLoader {
	private URL url = null;

	/**
	 * Returns 1 when a file was saved, -1 when saveStream returned null, and 0 when opening or
	 * saving threw IOException.
	 */
	public int downloadFile(String urlAddr,String fileDir,String fileName){
		int res = 0;
		try {
			InputStream inputStream = openStream(urlAddr);
			File file = FileUtils.saveStream(fileDir,fileName,inputStream);
			if(file == null)
				res = -1;
			else
				res = 1;
		} catch (IOException e) {			
			e.printStackTrace();
			return 0;
		}		
		return res;
	}
	
	/**
	 * Opens a connection with the default GET method and returns its response stream. A malformed
	 * address is only printed and yields null; other IOExceptions, including error statuses raised
	 * by getInputStream, reach the caller. The url field keeps the last address tried.
	 */
	public InputStream openStream(String urlAddr) throws IOException {
		InputStream inputStream =null;
		HttpURLConnection con;
		try {
			url = new URL(urlAddr);
			con = (HttpURLConnection) url.openConnection();
			inputStream = con.getInputStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
		return  inputStream;		

	}
}
