/*
 * Sends one local file to a URL as a multipart/form-data POST and returns the server's reply as a
 * single string. The body is written by hand: a part header naming the field "file", then the file
 * bytes, then the closing boundary. When compression is requested, the bytes come from
 * ImageUtils.compressFileToStream instead of the raw file. The reply is read line by line and
 * joined without line breaks, so a reply of "a\nb" comes back as "ab". postFile is the entry point
 * that always compresses and hides failures.
 */
package pjob.net.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUploader {
	
	/**
	 * Returns null if compression throws. OutOfMemoryError is caught separately because it is an
	 * Error and not an Exception.
	 */
	private static DataInputStream openFileStream(String filePath) {
		DataInputStream dataInputStream = null;
		try {						   
			ByteArrayInputStream  fileInputStream = ImageUtils.compressFileToStream(filePath);
			dataInputStream = new DataInputStream(new BufferedInputStream(fileInputStream));			
		} catch (Exception e) {
			e.printStackTrace();
		}
		catch (OutOfMemoryError e) {
	        e.printStackTrace();
	    }
		return dataInputStream; 
	}

	/**
	 * Returns an empty string when postFileInternal throws any Exception; otherwise it returns
	 * whatever that call produced.
	 */
	public static String postFile(String url,String filePath){
	       String xml = "";
	       try
	       {
	           xml = postFileInternal(url, filePath,true);
	       }
	       catch(Exception ex){
	    	   ex.printStackTrace();
	       }
	       return xml;       
	}
	
	public static String postFileInternal(String url, String filePath,boolean compress) throws IOException 
	{
	 	String xml = null;
		File file = new File(filePath);
		// The check runs before the connection is opened, so a missing path or a directory fails
		// without any network traffic.
		if(!file.exists() || !file.isFile()){
			throw new IOException("文件不存在");
		}
		
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
	    conn.setRequestMethod("POST");
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);

	    // Both timeouts are in milliseconds, so connecting and each read may take up to 20 seconds
	    // before an IOException ends the upload.
	    conn.setConnectTimeout(20000);
	    conn.setReadTimeout(20000);
	    
		conn.setRequestProperty("Connection", "Keep-Alive");   
		// The boundary is the dash prefix plus the current time in milliseconds; for example, time
		// 12345 gives "----------12345". The same string must appear in the header and in both
		// body delimiters below.
		String boundary = "----------" + System.currentTimeMillis();
		// All request properties must be set before getOutputStream, because that call connects
		// and later changes are refused.
		conn.setRequestProperty("Content-Type","multipart/form-data;Charset=utf-8;boundary=" + boundary);
		
	
		String fieldName = "file";
	    // The server sees a name made of the File hash code plus ".jpg", whatever the real file
	    // name or type.
	    String filename = String.valueOf(file.hashCode())+".jpg";
	    
	    // multipart part header for the single file field
	    StringBuilder sb = new StringBuilder();
      sb.append("--"); 
      sb.append(boundary);
      sb.append("\r\n"); 
      sb.append("Content-Disposition: form-data;");
      sb.append("name=\"");  
      sb.append(fieldName); 
      sb.append("\";");  
      sb.append("filename=\"");  
      sb.append(filename);  
      sb.append("\"");  
      sb.append("\r\n");  
      sb.append("Content-Type:application/octet-stream");  
      sb.append("\r\n\r\n");
	   // The part header is encoded as UTF-8 to match the charset declared in Content-Type.
	   byte[] bodyBegin = sb.toString().getBytes("utf-8");  
	   DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
       dos.write(bodyBegin);
       
       DataInputStream dis = null;
       
       if(compress)
       	dis = openFileStream(filePath);
       else
       	dis = new DataInputStream(new BufferedInputStream(new FileInputStream(filePath)));
		   
       int bytes = 0;  
       byte[] bufferOut = new byte[1024];
       // Copies in 1024-byte chunks, so the whole file never has to sit in memory at once; read
       // returns -1 at end of stream.
       while((bytes = dis.read(bufferOut))!=-1){
           dos.write(bufferOut,0,bytes);
       }       
       dis.close();
       
      // The closing delimiter starts with the CRLF that ends the file bytes and adds two trailing
      // dashes after the boundary.
      byte[] bodyEnd = ("\r\n--" + boundary + "--\r\n").getBytes("utf-8");  
      dos.write(bodyEnd);  
      
      dos.flush(); 
      dos.close();
     
      StringBuffer buffer = new StringBuffer();
      BufferedReader br = null;
      try{
    	  // getInputStream is where the response status is read. An error status throws
    	  // IOException here, which is printed and then replaced with a generic IOException.
    	  br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
    	  while(true){
    		  String line = br.readLine();
    		  if(line == null)
    			  break;
    		  buffer.append(line);
    	  }    	  
    	  xml = buffer.toString();
      }catch(IOException e){
    	  System.out.println("发送POST请求出现异常！"+e);  
          e.printStackTrace();  
          throw new IOException("数据读取异常");  
      }finally{
    	  if(br!=null)
    		  br.close();
      }
	
		return xml;
	}
	
}
