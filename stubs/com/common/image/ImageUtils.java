package com.common.image;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Stand-in for ImageUtils of the in-house image library the app was built with. Only
 * updateImageLibary (sic): it has the media scanner add a saved picture to the device's gallery.
 */
public class ImageUtils {

    public static void updateImageLibary(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
