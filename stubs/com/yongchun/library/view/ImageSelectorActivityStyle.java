package com.yongchun.library.view;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Stand-in for ImageSelectorActivityStyle of the ImageSelector library (the app's own variant),
 * the selector of the resume's pictures. It is the stand-in ImageSelectorActivity under its own
 * name; see there for what it does and the result it hands back.
 */
public class ImageSelectorActivityStyle extends ImageSelectorActivity {

    public static void start(Activity activity, int maxSelectNum, int mode, boolean showCamera, boolean enablePreview,
                             boolean enableCrop, ArrayList<String> selected) {
        activity.startActivityForResult(intent(activity, ImageSelectorActivityStyle.class, maxSelectNum, mode, showCamera,
                enablePreview, enableCrop).putStringArrayListExtra(EXTRA_SELECTED, selected), REQUEST_IMAGE);
    }
}
