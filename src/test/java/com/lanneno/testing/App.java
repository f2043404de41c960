package com.lanneno.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.lanneno.Login;
import com.lanneno.MainActivity;
import com.lanneno.customer.HomeActivity;
import com.lanneno.dto.MenuDTO;
import com.lanneno.util.AppSession;
import com.lanneno.util.DBVolleyApiTask;
import com.lanneno.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Drives the app in tests as a user would: starts its activities, types into its fields, clicks
 * its views and lets the main looper run while the backend's replies come in.
 */
public final class App {
    /** The password of the customers {@link #newCustomer()} makes. */
    public static final String PASSWORD = "secret1";
    private static final Random RANDOM = new Random();

    private App() {
    }

    /**
     * Lets the main looper run what is due, with the clock 100 ms further on, until no call of the
     * app to the backend is on its way (for at most about 20 s), so that what is tapped next has
     * the replies it waits on, however slow the machine.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int round = 0; round < 2000 && !callsOnTheirWay().isEmpty(); round++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The calls in the queue of DBVolleyApiTask that are neither answered nor cancelled. */
    private static List<Request<?>> callsOnTheirWay() {
        List<Request<?>> waiting = new ArrayList<>();
        RequestQueue queue = requestQueue();
        if (queue == null) {
            return waiting;
        }
        try {
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            Set<?> requests = (Set<?>) current.get(queue);
            synchronized (requests) {
                for (Object request : requests) {
                    if (!((Request<?>) request).isCanceled()) {
                        waiting.add((Request<?>) request);
                    }
                }
            }
            return waiting;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits, without letting the main looper run, until the backend has answered every call on
     * its way (for at most 20 s); the app reads the answers when the looper runs next.
     */
    public static void waitForAnswers() {
        waitFor("the backend's answers",
                () -> callsOnTheirWay().stream().allMatch(Request::hasHadResponseDelivered), false);
    }

    /** The queue DBVolleyApiTask keeps for the whole JVM, or null before its first call. */
    private static RequestQueue requestQueue() {
        try {
            Field queue = DBVolleyApiTask.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            return (RequestQueue) queue.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds; fails once 20 s of real time have passed. */
    public static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, condition, true);
    }

    private static void waitFor(String what, BooleanSupplier condition, boolean idling) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            if (idling) {
                idle();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts the backend replacement and the app from its MainActivity. Android always gives an
     * installed app its signing certificate, which Splash reads; Robolectric has none, so one is
     * set first. Android creates the content providers of the manifest when the app's process
     * starts (Firebase and Facebook start up through theirs); Robolectric only when one is asked
     * for, so they are created here, after the permissions the app declares are granted: the normal
     * ones as Android grants them at install, the runtime ones as a user would.
     */
    public static MainActivity launch() {
        return launch(null);
    }

    /** Starts the app as {@link #launch()} does, from the given intent (as a tapped link starts it). */
    public static MainActivity launch(Intent start) {
        Backend.start();
        // A new start has no calls on their way: those an earlier test left are dropped, as they
        // would be with the process that made them, so that their replies reach no later test.
        RequestQueue queue = requestQueue();
        if (queue != null) {
            queue.cancelAll(request -> true);
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        try {
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0123456789abcdef")};
        return Robolectric.buildActivity(MainActivity.class, start).setup().get();
    }

    /** Registers a new customer with the backend replacement and returns its 10-digit mobile
     * number; its e-mail is that number + "@shop.example" and its password {@link #PASSWORD}. */
    public static String newCustomer() {
        Backend.start();
        String mobile = "7" + (100000000 + RANDOM.nextInt(900000000));
        String body = Backend.call("POST", "customer/registration", "", "login_type", "1",
                "first_name", "Test", "last_name", "Customer", "mobile_number", mobile,
                "email", mobile + "@shop.example", "password", PASSWORD, "user_type", "Customer");
        assertTrue(body, body.contains("\"success\":true"));
        return mobile;
    }

    /** Logs in on the app's Login screen, accepts the Indore notice and returns the HomeActivity. */
    public static HomeActivity logIn(String user, String password) {
        MainActivity main = launch();
        waitFor("Login", () -> screen(main) instanceof Login);
        type(main, "Email or mobile number", user);
        type(main, "Password", password);
        click(main.findViewById(R.id.card_login));
        String notice = "Currently our service is only for Indore location!";
        waitFor("the Indore notice", () -> dialog(notice) != null);
        dialog(notice).findViewById(android.R.id.button1).performClick();
        idle();
        HomeActivity home = follow(main, HomeActivity.class);
        idle();
        return home;
    }

    /** Taps the drawer entry with the given title, as a tap on its row does. */
    public static void drawer(HomeActivity home, String title) {
        ExpandableListView menu = home.findViewById(R.id.exlv_menu_list);
        ExpandableListAdapter adapter = menu.getExpandableListAdapter();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (title.equals(((MenuDTO) adapter.getGroup(i)).getName())) {
                menu.performItemClick(null, i, adapter.getGroupId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no drawer entry " + title);
    }

    /** The token of the user the app keeps in its session. */
    public static String token(Activity activity) {
        return new AppSession(activity).getUser().getToken();
    }

    /** The fragment shown in the activity's R.id.container. */
    public static Fragment screen(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Starts the activity that the given one asked for last, and returns it. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from, next);
        if (!type.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Every view under root, root first. */
    public static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) all.get(i);
                for (int c = 0; c < group.getChildCount(); c++) {
                    all.add(group.getChildAt(c));
                }
            }
        }
        return all;
    }

    /** The roots a user sees: the activity's window and the dialog on top, if one shows. */
    static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    private static boolean shown(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** The texts on screen, one per line, dialog last. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        for (View root : roots(activity)) {
            for (View view : views(root)) {
                if (view instanceof TextView && shown(view)) {
                    TextView text = (TextView) view;
                    CharSequence shownText = text.getText().length() > 0 || !(view instanceof EditText)
                            ? text.getText() : "[" + text.getHint() + "]";
                    if (shownText != null && shownText.length() > 0) {
                        out.append(shownText).append('\n');
                    }
                }
            }
        }
        return out.toString();
    }

    /** The shown view whose text (or, for a field, hint) is the given one, searched dialog first. */
    public static TextView find(Activity activity, String text) {
        List<View> roots = roots(activity);
        for (int r = roots.size() - 1; r >= 0; r--) {
            for (View view : views(roots.get(r))) {
                if (view instanceof TextView && shown(view)) {
                    TextView textView = (TextView) view;
                    if (text.contentEquals(textView.getText())
                            || (view instanceof EditText && textView.getHint() != null
                            && text.contentEquals(textView.getHint()))) {
                        return textView;
                    }
                }
            }
        }
        throw new AssertionError("\"" + text + "\" is not on screen:\n" + texts(activity));
    }

    /** Types into the field with the given hint. */
    public static void type(Activity activity, String hint, String text) {
        find(activity, hint).setText(text);
    }

    /** Clicks the view and lets the main looper run. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Clicks the view with the given text, or the nearest clickable view around it. */
    public static void click(Activity activity, String text) {
        View view = find(activity, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The message of the dialog on top, or null when none shows. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The showing dialog with the given message, or null; others may have opened over it. */
    public static Dialog dialog(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && text != null && message.contentEquals(text.getText())) {
                return dialog;
            }
        }
        return null;
    }

    /** Presses the dialog's button (android.R.id.button1 is OK / yes, button2 cancel / no). */
    public static void pressDialog(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(buttonId).performClick();
        idle();
    }
}
