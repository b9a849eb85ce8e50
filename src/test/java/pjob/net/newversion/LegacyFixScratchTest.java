package pjob.net.newversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pjob.net.R;

/** Scratch (not kept): message 5 of the center view's handler reaches the fragment's handler once. */
@RunWith(RobolectricTestRunner.class)
public class LegacyFixScratchTest {

    @Test
    public void dataErrorIsForwardedOnceToTheFragment() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyResumeCenterFragment())
                .commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        MyResumeCenterFragment.flipper.setDisplayedChild(1);
        MyResumeCenterView.handler.sendEmptyMessage(5);
        for (int i = 0; i < 20 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(0, MyResumeCenterFragment.flipper.getDisplayedChild());
        assertEquals(host.getString(R.string.data_error), ShadowToast.getTextOfLatestToast());
    }
}
