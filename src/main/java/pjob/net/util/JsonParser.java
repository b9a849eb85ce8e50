/*
 * Turns JSON text into Gson-mapped objects of a given class without throwing: bad input yields
 * null for a single object, and an empty list or null entries for an array.
 */
package pjob.net.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonParser {

	private static Object fromJsonSafe(Gson gson, String json, Class cls){
		Object obj = null;
		try {
			obj = gson.fromJson(json, cls);
		} catch (Exception e) {
			// unparsable element yields null
		}
		return obj;
	}
	
   /**
    * Each array element is turned back into JSON text with getString and parsed on its own. One
    * bad element becomes a null entry, and the list keeps one entry per element; for example, two
    * elements where only the second fails give a list of size two with a null second entry.
    */
   public static List parseList(String json, Class cls){
	   List list = new ArrayList();
	   // Null or empty input returns an empty list before any parsing.
	   if(json==null || "".equals(json))
		   return list;
	   
       try {
		JSONArray jsonArray = new JSONArray(json);
		   
	       if(jsonArray!=null && jsonArray.length()>0){	    	   	    	  
	    	     Gson gson = new Gson();
		         for(int i=0;i<jsonArray.length();i++){
		        	 Object obj = fromJsonSafe(gson, jsonArray.getString(i),cls);
		        	 list.add(obj); 
		        }
	       }
	    }catch (JSONException e1) {			
			// malformed array: return what was parsed so far
	    }
	    return list;
   }
   
   public static Object parseObject(String json, Class cls){
	   Gson gson = new Gson();
	   return fromJsonSafe(gson, json, cls);
   }
   
 
}
