/*
 * Reads a raw resource into a String 4096 bytes at a time, decoding each chunk with the platform
 * default charset.
 */
package pjob.net.more;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;

public class ResourceReader {
    static String readRawResource(int resourceId, Activity activity) {
        InputStream is = activity.getResources().openRawResource(resourceId);
        StringBuilder builder = new StringBuilder();
        byte[] buffer = new byte[4096];
        int length;
        try {
            while ((length = is.read(buffer)) != -1) {
                builder.append(new String(buffer, 0, length));
            }
        } catch (IOException e) {
            // On a read error the text read so far is returned, possibly empty.
            e.printStackTrace();
        }
        return builder.toString();
    }
    
 }
