package pjob.net;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.squareup.okhttp.ConnectionPool;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import pjob.net.common.view.HomeActivity;
import pjob.net.my.user.LoginActivity;
import pjob.net.utils.SpUtil;

/** What the job tests do on the screens: run the main looper, click, type, read, find shown texts, start the next screen. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until it has nothing left to do now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads); fails after about ten seconds. */
    public static void waitFor(String what, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400; i++) {
            idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out: " + what);
    }

    /**
     * Runs the main looper until no new work has reached it for half a second, so that the replies a
     * test's last step set off (banner images, a tab's list) are in before the test ends. A reply left
     * for later would lay out the old screen while the next test sets up, with no application yet.
     */
    public static void settle() throws Exception {
        for (int quiet = 0; quiet < 20; Thread.sleep(25)) {
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            idle();
        }
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Clicks the view, or the nearest enclosing view that takes clicks. */
    public static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The view and all views below it, parents first. */
    public static List<View> all(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views.addAll(all(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    /** The first shown TextView in the tree whose text is the text, or null. */
    public static View find(View view, String text) {
        for (View each : all(view)) {
            if (each instanceof TextView && each.isShown() && text.contentEquals(((TextView) each).getText())) {
                return each;
            }
        }
        return null;
    }

    /** A shown view with the text in the activity's own window, or null. */
    public static View shown(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Every text shown in the view and its children, one per line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        for (View view : all(root)) {
            if (view instanceof TextView && view.isShown()) {
                out.append(((TextView) view).getText()).append('\n');
            }
        }
        return out.toString();
    }

    /** A shown view of any window of the activity (its pop-ups too). */
    public static View windowView(Activity activity, int id) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View root : windows.getViews()) {
            View view = root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no view " + id);
    }

    /** The RecyclerView item holding the view. */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Sets the wheels of the picker shown last to the values (in column order) and presses the button. */
    public static void pick(String button, String... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        for (View view : all(root)) {
            if (view instanceof NumberPicker) {
                wheels.add((NumberPicker) view);
            }
        }
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(java.util.Arrays.asList(wheels.get(i).getDisplayedValues()).indexOf(values[i]));
        }
        find(root, button).performClick();
        idle();
    }

    /** Waits for the activity to start a screen of the type (screens of other types started before it are passed). */
    public static Intent started(Activity from, Class<? extends Activity> type) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(type.getSimpleName() + " started", () -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Waits for the screen the activity starts next and starts it with that intent. */
    public static Activity waitStarted(Activity from, Class<? extends Activity> type) throws Exception {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The screen the activity asked to start, created from that intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Assert.assertNotNull("no screen started", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }

    /** Hands the result to the screen that asked for it (with the request code it used). */
    public static void returnResult(Activity to, Intent data) {
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        idle();
    }

    /** The picked city's id and name, as PickCityListActivity hands them back in single mode. */
    public static Intent pickCity(Activity cities, String name) throws Exception {
        waitFor("cities listed", () -> find(cities.findViewById(R.id.wel), name) != null);
        find(cities.findViewById(R.id.wel), name).performClick();
        return shadowOf(cities).getResultIntent();
    }

    /** Logs the seed's job seeker 张三 in through the login screen; gives the intent of the home screen it opens. */
    public static Intent logIn() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_name, "13800000001");
        type(login, R.id.et_login_pw, "123456");
        click(login, R.id.btn_login);
        return started(login, HomeActivity.class);
    }

    /** A row of the server's store from its keys and values. */
    public static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /** Saves the keys and values as the app's settings (SpUtil). */
    public static void remember(Object... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            SpUtil.getInstance().put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
    }

    /**
     * From now on, the address (https://host/ or http://host/) of each connection the app's OkHttp calls
     * open: OkHttp asks the default ProxySelector for the route of each. The idle connections are closed
     * first, so the first call to each address opens one.
     */
    public static List<URI> routes() {
        ConnectionPool.getDefault().evictAll();
        ProxySelector before = ProxySelector.getDefault();
        List<URI> routes = new CopyOnWriteArrayList<>();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                routes.add(uri);
                return before.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                before.connectFailed(uri, address, e);
            }
        });
        return routes;
    }

    /** The scheme of the first of the routes to the host. */
    public static String firstScheme(List<URI> routes, String host) {
        for (URI route : routes) {
            if (host.equals(route.getHost())) {
                return route.getScheme();
            }
        }
        throw new AssertionError("no connection to " + host);
    }
}
