package com.yongchun.library.view;

import android.app.Activity;

/**
 * Stand-in for ImageSelectorHeadActivity of the ImageSelector library (the app's own variant),
 * the picker of a job seeker's head picture. It is the stand-in ImageSelectorActivity under its
 * own name (the app asks for single mode); see there for what it does and the result it hands
 * back. The app also starts it with its own Intent and the same extras.
 */
public class ImageSelectorHeadActivity extends ImageSelectorActivity {

    public static void start(Activity activity, int maxSelectNum, int mode, boolean showCamera, boolean enablePreview,
                             boolean enableCrop) {
        activity.startActivityForResult(intent(activity, ImageSelectorHeadActivity.class, maxSelectNum, mode, showCamera,
                enablePreview, enableCrop), REQUEST_IMAGE);
    }
}
