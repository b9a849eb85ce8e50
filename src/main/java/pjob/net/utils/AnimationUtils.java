/*
 * Two static helpers, each of which builds one view animation and starts it on the given view at
 * once.
 */
package pjob.net.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 常用的补间动画
 */
public class AnimationUtils {

    /**
     * 透明度动画，hideOnEnd 为 true 时动画结束后隐藏控件
     */
    public static void doAlphaAnimation(final View view, int duration, final boolean hideOnEnd, float fromAlpha, float toAlpha) {
        // Only the drawing changes. Without setFillAfter, the view returns to its own alpha when
        // the animation ends, unless hideOnEnd hides it.
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (hideOnEnd) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * 以控件中心缩放，放大后再还原
     */
    public static void startScaleAnimation(View view, int duration, float fromX, float toX, float fromY, float toY) {
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Half the duration each way, because one repeat in REVERSE mode plays the scale back. For
        // example, a duration of 400 grows for 200 ms and shrinks for 200 ms, ending at the
        // starting scale.
        animation.setDuration(duration / 2);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}
