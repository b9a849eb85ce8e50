/*
 * Walks the app through its screens while keeping exactly one live activity in controller. open()
 * tears down the current activity and builds the next one from its intent. follow() polls the
 * application's queue of started intents. run() advances looper time in 50 ms steps, with short
 * real sleeps so network replies can arrive. Each branch checks which screen is current and acts
 * on it, so the walk follows wherever the saved state leads. show() numbers every capture, which
 * also orders the PNG files.
 */
package pjob.net;

import static org.robolectric.Shadows.shadowOf;
import static pjob.net.Screens.remember;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import pjob.net.common.view.ChangeVersionActivity;
import pjob.net.common.view.GuideActivity;
import pjob.net.common.view.HomeActivity;
import pjob.net.company.CompanyHomeActivity;
import pjob.net.company.CompanyLoginActivity;
import pjob.net.utils.SpUtil;
import server.StandInServer;

/**
 * The start command (a run, not a test; surefire runs it only when asked: -Dtest=StartApp): starts the
 * app from the manifest's launcher with the stand-in server up, from the saved state -Dstart.state
 * (first: a fresh phone; person: a job seeker logged in; company: a company logged in), runs the main
 * looper through the splash timing and goes where the app goes, printing each screen reached (its class
 * and visible texts) and saving a PNG of it under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * The single activity being driven; open() replaces it and current() reads it.
     */
    private ActivityController<? extends Activity> controller;
    /**
     * Counter behind the two-digit prefix of each capture name. Example: the third capture of a
     * HomeActivity is named 03-HomeActivity.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        StandInServer.start();
        // Any value other than person or company stores nothing, so it behaves like first.
        String state = System.getProperty("start.state", "first");
        System.out.println("start.state=" + state);
        // the saved state as a phone holds it, under the keys the app writes at login
        if ("person".equals(state)) {
            // Written before the launcher activity exists, so the app already finds these values
            // when it first starts.
            remember("isFirst11", false, "loginway", "personal", "myuserid", "1", "loginuserid", "1", "resid", "1",
                    "pername", "张三", "email", "zhangsan@jobsite.example", SpUtil.FORUMUSERID, "1",
                    "imageurl", "http://www.jobsite.example/files/head.png");
        } else if ("company".equals(state)) {
            remember("isFirst11", false, "loginway", "company", "companyuserid", "1", "companyaccount", "qiancheng",
                    "companyemail", "hr@qiancheng.example", "companypwd", "123456", "companyname", "深圳前程科技有限公司",
                    "companytype", "1", "companyimageurl", "http://www.jobsite.example/files/logo.png");
        }
        // Clears earlier captures so the folder holds only this run's screens. listFiles returns
        // null when the folder does not exist yet, and the loop then does nothing.
        File[] old = new File("target/start").listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so the first screen is whatever activity
        // the app declares as its launcher.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The splash screen's delayed posts only run once looper time has moved past them.
        run(2500);
        show();
        follow();
        if (current() instanceof GuideActivity) {
            ViewPager pages = current().findViewById(R.id.vp_guide);
            // Each guide page is set without animation and given 500 ms to settle before it is
            // captured.
            for (int i = 0; i < pages.getAdapter().getCount(); i++) {
                pages.setCurrentItem(i, false);
                run(500);
                show();
            }
            // img_go leaves the guide, and follow() opens whatever screen it starts.
            current().findViewById(R.id.img_go).performClick();
            follow();
        }
        // The personal side is chosen here; the company side is visited later, and only from the
        // first state.
        if (current() instanceof ChangeVersionActivity) {
            show();
            current().findViewById(R.id.rl_personal_version).performClick();
            follow();
        }
        if (current() instanceof HomeActivity) {
            tabs(R.id.rb_home_page, R.id.rb_home_msg, R.id.rb_home_bbs, R.id.rb_home_my);
            // Starting ChangeVersionActivity directly skips the home screen's own navigation.
            // open() destroys the home activity first.
            if ("first".equals(state)) {
                // the other side, as Settings -> 切换版本 opens the choice again
                open(new Intent(app, ChangeVersionActivity.class));
                show();
                current().findViewById(R.id.rl_company_version).performClick();
                follow();
            }
        }
        if (current() instanceof CompanyLoginActivity) {
            ((EditText) current().findViewById(R.id.et_login_account)).setText("qiancheng");
            ((EditText) current().findViewById(R.id.et_login_email)).setText("hr@qiancheng.example");
            ((EditText) current().findViewById(R.id.et_login_pw)).setText("123456");
            // Captured before the click so the PNG shows the filled-in form.
            show();
            current().findViewById(R.id.btn_login).performClick();
            follow();
        }
        if (current() instanceof CompanyHomeActivity) {
            // Company tabs are visited in the same way as the personal ones.
            tabs(R.id.rb_company_resume, R.id.rb_company_position, R.id.rb_company_mine);
        }
        StandInServer.stop();
    }

    private Activity current() {
        return controller.get();
    }

    /** Shows each tab of a home in turn. */
    private void tabs(int... ids) throws Exception {
        // Each tab gets 2000 ms of looper time so its content can load before it is captured.
        for (int id : ids) {
            current().findViewById(id).performClick();
            run(2000);
            show();
        }
    }

    private void open(Intent intent) throws Exception {
        if (controller != null) {
            // Only one activity is ever kept alive, so the previous one is fully taken down first.
            controller.pause().stop().destroy();
        }
        // Throws if the intent names no component or names a class that is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(type, intent).setup();
        // A short run lets the new screen's first posted tasks happen before anything reads it.
        run(200);
    }

    /** Runs the app until it starts its next screen, then opens that one. */
    private void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Polls up to 400 times, 50 ms apart, which is 20 s of looper time. If nothing starts, the
        // current screen is captured and stays current.
        for (int i = 0; i < 400; i++) {
            // Reads the application-wide queue, so starts from any activity are seen. Intents
            // without a component are skipped.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                return;
            }
            run(50);
        }
        show();
        System.out.println("(stays on " + current().getClass().getSimpleName() + ")");
    }

    /** Runs the main looper for the given app time, letting the network threads answer meanwhile. */
    private static void run(long millis) throws InterruptedException {
        // Looper time moves by millis, rounded up to a multiple of 50 ms, while real time moves
        // only 10 ms per step. Example: 2500 ms is 50 steps and about 500 ms of real sleep.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Prints the screen (class, shown tab, visible texts, a dialog on top) and saves its PNG. */
    private void show() throws Exception {
        Activity activity = current();
        // The counter increments before formatting, so numbering starts at 01.
        String name = String.format("%02d-%s", ++screens, activity.getClass().getSimpleName());
        StringBuilder line = new StringBuilder("== " + name);
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // Fragment names are left out on the guide screen.
                if (fragment.isVisible() && !(activity instanceof GuideActivity)) {
                    line.append(" [").append(fragment.getClass().getSimpleName()).append("]");
                }
            }
        }
        System.out.println(line);
        View root = activity.getWindow().getDecorView();
        // LinkedHashSet keeps texts in first-seen order and drops repeats.
        System.out.println("   " + String.join(" | ", texts(root, new LinkedHashSet<String>())));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog: " + String.join(" | ", texts(dialog.getWindow().getDecorView(), new LinkedHashSet<String>())));
        }
        // A window that was never laid out has zero size, and createBitmap rejects a zero width,
        // so it is laid out at 480 by 800 pixels.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white base keeps transparent areas from coming out see-through in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // Dims the screen under the dialog with translucent black, then draws the dialog on
            // top.
            canvas.drawColor(0x99000000);
            // Centres the dialog. Example: a root 480 wide and a dialog 384 wide give a shift of
            // (480 - 384) / 2 = 48 pixels.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   " + png.getPath());
    }

    /** Whether a later sibling (of the view or of an enclosing view) with a background lies over it. */
    private static boolean covered(View view, Rect rect) {
        // Walks up from the view. At each level only siblings after it in child order are checked,
        // because later children draw on top.
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                View over = parent.getChildAt(i);
                Rect overRect = new Rect();
                // Only a shown sibling with a background counts as covering, and it must contain
                // the whole visible rectangle; a partial overlap leaves the text listed.
                if (over.isShown() && over.getBackground() != null && over.getGlobalVisibleRect(overRect) && overRect.contains(rect)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Set<String> texts(View view, Set<String> texts) {
        Rect rect = new Rect();
        // A hidden, clipped-away or fully covered view is skipped together with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(rect) || covered(view, rect)) {
            return texts;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty EditText contributes its hint instead; the hint may be null.
            if (text.length() == 0 && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            // Whitespace-only texts are dropped, and line breaks become spaces so each text stays
            // on one printed line.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        } else if (view.getContentDescription() != null) {
            texts.add(view.getContentDescription().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
