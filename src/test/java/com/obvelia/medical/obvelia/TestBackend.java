package com.obvelia.medical.obvelia;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.model.User;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in (stubs/server), waits for the app's network work to finish, and sets up what every
 *  job test needs: a signed-in user, a Wi-Fi connection, ButterKnife clicks; get() and post() do what a web page does. */
public final class TestBackend {
    private TestBackend() {
    }

    /** Starts the stand-in once per JVM and turns ButterKnife's clicks back on for this test. */
    public static void start() {
        // The server starts only once per JVM, but clicks are turned back on in every test,
        // because an earlier test in the same JVM can leave them off.
        backend.BackendServer.start();
        enableClicks();
    }

    /** Ends a job test: lets the app's requests come back and be handled (an answer handled later would run in the
     *  next test's start), then stops the home screen's carousel timer, which would go on moving this test's pager. */
    public static void finish() {
        // Waiting before the timer is cancelled lets answers that arrive now still reach this
        // test's views and not the next test's.
        await(backend.BackendServer::quiet);
        // timerr is static, so it outlives this test's activity; it is set to null so later checks
        // see no timer until one is made again.
        if (MainActivity.timerr != null) {
            MainActivity.timerr.cancel();
            MainActivity.timerr = null;
        }
    }

    /** Runs the main looper until done is true; fails after about 15 s. */
    public static void await(BooleanSupplier done) {
        // The deadline is 15000 ms from now; at 20 ms a round, that is roughly 750 rounds of
        // idling.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // The looper is idled before done is read, so callbacks already posted are delivered
            // before the check.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The deadline is tested after done, so a condition that turns true in the last round
            // still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend stand-in");
            }
            try {
                // The pause gives worker threads, such as the server and the network replies, time
                // to post more work.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs a user in as the login flow leaves it (LoginHelper.commonFunction): prefs "fmt" AESKey (aes, or a new key
     *  when aes is null or empty), the user row with email and name encrypted, and prefs userId/userEmail/userPhone/
     *  userPrepCash. Returns the AES key. */
    public static String signIn(String aes, int id, String email, String name, String phone, int prepCash, int courseId) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("fmt", Context.MODE_PRIVATE);
        // With no key given, each call makes a new one; callers keep the returned key to read the
        // encrypted columns.
        if (aes == null || aes.isEmpty()) {
            aes = CommonForVolley.GenerateRendomKey();
        }
        // commit writes the key before returning, so it is stored before the user row that depends
        // on it.
        prefs.edit().putString("AESKey", aes).commit();
        User user = new User();
        user.setId(id);
        // Email and name are encrypted with this key; phone and the numbers go in as plain values.
        user.setEmail(backend.Crypto.blob(aes, email));
        user.setFullName(backend.Crypto.blob(aes, name));
        user.setPhone(phone);
        user.setPrepCash(prepCash);
        user.setCourseId(courseId);
        new DataHandlerUser().insertUser(user, new DatabaseHandler(context), prefs, 1);
        return aes;
    }

    /** The body at url, as a page (or a WebView) gets it. */
    public static String get(String url) throws Exception {
        // An error status makes getInputStream throw, so the call fails instead of returning an
        // error page.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // "\A" matches only at the start of input, so next() returns the whole body as one
            // token. An empty body throws NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    /** A form post to url, as a page's form or script sends it; the reply's body. */
    public static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        // Output must be enabled before getOutputStream, or the connection refuses to send a body.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The form must already be URL-encoded; it is sent as-is in UTF-8. The stream is closed
        // before the reply is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** The device is on a connected Wi-Fi network. */
    public static void wifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are the detailed state, type Wi-Fi, subtype 0, available, and state
        // CONNECTED.
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** ButterKnife ignores clicks until its static re-enable post has run on the main looper; a test that ended before
     *  that post ran leaves clicks off for the next test. */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so no instance is passed.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // If the field cannot be found or set, every test fails here rather than with taps
            // that silently do nothing.
            throw new AssertionError(e);
        }
    }

    /** Lays the window (an activity's or a dialog's) out at the screen size of the test's qualifiers and fails on what a
     *  user could not see or tap. Each shown footer view (id footer_layout_*), Button and view with a click listener
     *  must be at least 12dp on a side, lie inside the window unless a parent scrolls it there and, if it is a text view
     *  or a container, show text (or a field's hint): its own or that of a shown, sized text view inside it; a picture
     *  (ImageView) needs only the size. */
    public static void assertShown(Window window) {
        View root = window.getDecorView();
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        // A full-screen window is measured at exactly the screen size. Any other window, such as a
        // wrap-content dialog, is measured at most the screen size, so it takes its content's
        // size.
        int wide = window.getAttributes().width == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
        int tall = window.getAttributes().height == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, wide), View.MeasureSpec.makeMeasureSpec(screen.heightPixels, tall));
        // Laying the root out at 0,0 makes window locations comparable with the root's width and
        // height.
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        List<View> views = new ArrayList<>();
        views.add(root);
        // The list grows while it is read, giving a breadth-first walk in which every parent comes
        // before its children. An index loop is used because a for-each would fail on the added
        // elements.
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) views.get(i)).getChildCount(); c++) {
                    views.add(((ViewGroup) views.get(i)).getChildAt(c));
                }
            }
        }
        for (View view : views) {
            // no id, or one made in code (below 0x01000000), has no resource name
            String name = view.getId() > 0xFFFFFF ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
            if (!view.isShown() || !(view.hasOnClickListeners() || view instanceof Button || name.startsWith("footer_layout_"))) {
                continue;
            }
            // At density 2.0 the minimum is 24 px on each side.
            if (view.getWidth() < 12 * screen.density || view.getHeight() < 12 * screen.density) {
                throw new AssertionError(name + " is " + view.getWidth() + "x" + view.getHeight() + " px");
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            boolean scrolls = false;
            // The walk stops at the first scrolling ancestor, or where the parent is no longer a
            // View.
            for (ViewParent up = view.getParent(); up instanceof View && !scrolls; up = up.getParent()) {
                scrolls = up instanceof ScrollView || up instanceof NestedScrollView || up instanceof RecyclerView || up instanceof AbsListView
                        || up instanceof ViewPager;
            }
            // Bounds are checked against the root's laid-out size, and only for views that no
            // ancestor can scroll into sight.
            if (!scrolls && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth() || at[1] + view.getHeight() > root.getHeight())) {
                throw new AssertionError(name + " lies outside the window, at " + at[0] + "," + at[1]);
            }
            // Views that are neither text views nor containers, such as pictures, start as passing
            // and need only the size check.
            boolean text = !(view instanceof TextView || view instanceof ViewGroup);
            for (View inner : views) {
                // A text view's own text counts first; its hint counts only when the text is
                // empty.
                CharSequence shown = inner instanceof TextView ? ((TextView) inner).getText().length() > 0 ? ((TextView) inner).getText()
                        : ((TextView) inner).getHint() : null;
                if (shown != null && shown.toString().trim().length() > 0 && inner.isShown() && inner.getWidth() > 0 && inner.getHeight() > 0) {
                    // The walk starts at inner itself, so a text view that is the checked view
                    // counts for itself. It stops as soon as it reaches the checked view.
                    for (View up = inner; up != null && !text; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
                        text = up == view;
                    }
                }
            }
            if (!text) {
                throw new AssertionError(name + " shows no text");
            }
        }
    }
}
