/*
 * Writes to the Android log at info, debug, warning or error level, and prefixes every message
 * with the package name. Each call is skipped while the static enabled flag is false.
 */
package pjob.net.util;

import android.util.Log;

public class NetLogger {

    /**
     * Public and mutable, so any caller can switch all logging off at once.
     */
    public static boolean enabled = true;


    public static void logInfo(String info){

        if(enabled){
            Log.i("pjob.net", "pjob.net:"+info);
        }

    }
    /**
     * Same as logInfo, but under the caller's tag.
     */
    public static void logInfoWithTag(String TAG,String info){

        if(enabled){
            Log.i(TAG, "pjob.net:"+info);
        }

    }

    public static void logDebug(String debug){

        if(enabled){
            Log.d("pjob.net", "pjob.net:"+debug);
        }

    }


    public static void logErrorWithTag(String TAG,String error){

        if(enabled){
            Log.e(TAG, "pjob.net:"+error);
        }

    }


    public static void logError(String error){

        if(enabled){
            Log.e("pjob.net", "pjob.net:"+error);
        }

    }


    public static void logWarning(String warning){

        if(enabled){
            Log.w("pjob.net", "pjob.net:"+warning);
        }

    }
}
