/*
 * Plays short sideways slide animations on a view. showUI slides the view in from one width to its
 * right, and hideUI slides it one width to the left, each over 300 ms.
 */
package pjob.net.company.my;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;



    /**
     * 显示动画
     */
    public void showUI(View view){
        // The X offset runs from 1.0 to 0 of the view's own width, so a 100 px wide view starts
        // 100 px to the right. Y stays fixed. Each call builds a new animation and replaces the
        // field.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(300);
        view.startAnimation(mShowAction);

    }


    /**
     * 隐藏动画
     */
    public void hideUI(View view) {
        // The X offset runs from 0 to -1.0 widths. Fill-after is not set, so once the animation
        // ends the view is drawn back at its own place.
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(300);
        view.startAnimation(mHiddenAction);
    }
}
