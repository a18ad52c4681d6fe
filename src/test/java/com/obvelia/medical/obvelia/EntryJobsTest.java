/*
 * Robolectric tests that drive the app's sign-in and sign-up screens, disclaimer, home dashboard,
 * course switch, navigation router, menus, footers and web-page hooks against a local test backend
 * that is started before each test and finished after it. The tests share the app's preferences
 * file: signIn and post write the AES key and user fields there as the login flow would, and the
 * assertions read the results back from it and from the encrypted user database. Started
 * activities are seen through the shadow application's queue of started intents; nextStarted,
 * awaitStarted and drain each take intents off that queue, so a test drains it before any step
 * whose new intent it checks. Asynchronous work is awaited by polling conditions with
 * TestBackend.await, and click idles the main looper after each tap.
 */
package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Util.Config;
import com.obvelia.medical.obvelia.adapters.Helper;
import com.obvelia.medical.obvelia.blog.Blog;
import com.obvelia.medical.obvelia.discussion.activity.DiscussionActivity;
import com.obvelia.medical.obvelia.doubts.DoubtActivity;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.packages.Packages;
import com.obvelia.medical.obvelia.prepare.Prepare_Activity;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_TestSeries_Fragment;
import com.obvelia.medical.obvelia.testSeries.Analysis;
import com.obvelia.medical.obvelia.srp.fragment.srpSecondFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Entry, account, home and navigation jobs, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class EntryJobsTest {
    /**
     * Set again in setUp for every test, so no test sees another test's context.
     */
    Application app;
    /**
     * The app's own preferences file: tests seed the AES key, user fields and flags here and
     * assert on what the screens store in it.
     */
    SharedPreferences pref;

    /**
     * Runs before each test, so every activity built later already has a backend to reach.
     */
    @Before
    public void setUp() {
        // Started before anything reads the preferences or builds an activity; tearDown finishes
        // it after each test.
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        pref = app.getSharedPreferences("fmt", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    /** A tap, then the main looper runs (ButterKnife's listeners take one tap per looper turn). */
    static void click(View view) {
        // assertTrue fails the test when the view has no click listener, so a tap on an unwired
        // view is reported instead of passing silently.
        assertTrue(view.performClick());
        // Runs every task queued on the main looper, so whatever the tap posted has finished
        // before the test's next line.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    // ---- helpers: what the login flow leaves behind, and fresh accounts made with the app's own request ----

    /** A signed-in user (keeping the AESKey already set), the disclaimer already accepted. */
    void signIn(int id, String email, String name, String phone, int courseId) {
        // A true "booleann" marks the disclaimer as accepted, so a MainActivity built afterwards
        // does not open its dialog; the disclaimer test sets it back to false to see the dialog.
        pref.edit().putBoolean("booleann", true).commit();
        // Passes the stored key, which is empty if no key was set yet, so the user is recorded
        // under the same key the app later uses to read it.
        TestBackend.signIn(pref.getString("AESKey", ""), id, email, name, phone, 0, courseId);
    }

    /** Posts an encrypted request the way the app does and returns the reply. */
    JSONObject post(String url, String params) {
        // A key is generated only when none is stored, so a key already in use stays and data
        // encrypted with it stays readable.
        if (pref.getString("AESKey", "").equals("")) {
            pref.edit().putString("AESKey", CommonForVolley.GenerateRendomKey()).commit();
        }
        // One-element array, because the anonymous callback can only capture an effectively final
        // local; the callback fills slot 0.
        final JSONObject[] reply = new JSONObject[1];
        new HelperVolley(new IResult() {
            public void notifySuccess(String requestType, JSONObject response) {
                reply[0] = response;
            }

            // An error yields an empty JSONObject rather than null, so the wait below still ends;
            // the caller's getString("status") then throws and optString returns "".
            public void notifyError(String requestType, VolleyError error) {
                reply[0] = new JSONObject();
            }
        }, app).postDataVolleyParamsEncrypted("POSTCALL", params, null, app, url);
        // Blocks until either callback has run, turning the asynchronous request into a plain
        // return value.
        TestBackend.await(() -> reply[0] != null);
        return reply[0];
    }

    /** A new account (register.php), returned with its email. */
    String newAccount(String prefix, String password) throws Exception {
        // The nanoTime suffix makes the address new on every call, so register.php does not refuse
        // it as already registered; prefix "home" gives "home" followed by the nanosecond count.
        String email = prefix + System.nanoTime() + "@example.com";
        JSONObject reply = post("https://medical.obvelia.com/api/app/v2/register.php?",
                "email=" + email + "&password=" + password + "&socialLogin=0&name=" + prefix + "&appName=" + Constant.appName);
        // "1" is the success status; any other reply fails the test here, before the caller relies
        // on the account.
        assertEquals("1", reply.getString("status"));
        return email;
    }

    /**
     * Takes one intent off the shadow application's started-activity queue, or returns null when
     * the queue is empty.
     */
    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Waits for an activity of the given class to be started and returns the intent that started
     * it.
     */
    Intent awaitStarted(Class<?> type) {
        final Intent[] found = new Intent[1];
        TestBackend.await(() -> {
            // Each poll empties the whole queue: intents of other classes are discarded, and when
            // two intents of the class are found the later one is kept.
            for (Intent intent; (intent = nextStarted()) != null; ) {
                // Chooser and ACTION_VIEW intents carry no component, so the null check skips them
                // instead of throwing.
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Empties the started-intent queue, so later nextStarted calls or assertNull checks only see
     * intents started after this point.
     */
    void drain() {
        while (nextStarted() != null) {
        }
    }

    /** The message of the loginerror dialog on screen, or null. */
    String dialogMessage() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog to the oldest, so the latest error dialog wins; dismissed
        // dialogs and dialogs without an error_msg view are skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.findViewById(R.id.error_msg) != null) {
                return ((TextView) dialog.findViewById(R.id.error_msg)).getText().toString();
            }
        }
        return null;
    }

    /**
     * Polls until the error dialog shows exactly this text.
     */
    void awaitDialogMessage(String message) {
        // message.equals is called on the expected text, so a null from dialogMessage simply means
        // "not yet" instead of throwing.
        TestBackend.await(() -> message.equals(dialogMessage()));
    }

    /**
     * Splash decides the first screen: login with no user, home with one, and for a view intent
     * the screen named by the link's Base64 payload.
     */
    @Test
    public void splashRoutesByUserAndDeepLink() {
        // no user yet: login
        Robolectric.buildActivity(SplashActivity.class).setup();
        // No user is stored yet, so splash opens the login screen.
        awaitStarted(login.class);

        // With a user and the disclaimer flag set, splash opens home instead.
        signIn(101, "asha.verma@example.com", "Asha Verma", "9876543210", 1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitStarted(MainActivity.class);

        // The payload has three parts separated by ".::.": the middle part names the target and
        // the last part holds the url and the title separated by a comma, as the two asserts below
        // show. NO_WRAP keeps the encoding on one line so it fits in the URI.
        String link = Base64.encodeToString("x.::.WebViewController.::.https://app.example/results/page,Results".getBytes(), Base64.NO_WRAP);
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("fmt://" + link))).setup();
        Intent web = awaitStarted(com.obvelia.medical.obvelia.WebView.class);
        assertEquals("https://app.example/results/page", web.getStringExtra("url"));
        assertEquals("Results", web.getStringExtra("title"));

        // Text that is not valid Base64 does not stop splash; it falls back to home as if there
        // were no link.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("fmt://%%%not-base64"))).setup();
        awaitStarted(MainActivity.class);
    }

    /**
     * Login checks the email locally, shows the server's error in the loginerror dialog, and on
     * success stores the user in preferences and in the encrypted database before opening home.
     */
    @Test
    public void loginStoresTheUserOrShowsWhyNot() {
        login screen = Robolectric.buildActivity(login.class).setup().get();
        EditText email = screen.findViewById(R.id.login_editText);
        EditText password = screen.findViewById(R.id.login_editText2);

        // An empty email and a malformed one give the same message, and the progress bar stays
        // hidden, so the form is not submitted.
        for (String bad : new String[]{"", "not-an-email"}) {
            email.setText(bad);
            password.setText("x");
            click(screen.findViewById(R.id.login_btn));
            assertEquals("Please Enter Your Email ID", ((TextView) screen.findViewById(R.id.email_error_txt)).getText().toString());
            assertEquals(View.GONE, screen.findViewById(R.id.progressBar2).getVisibility());
        }

        email.setText("asha.verma@example.com");
        password.setText("wrong");
        click(screen.findViewById(R.id.login_btn));
        // A wrong password produces the server's message in the error dialog rather than an inline
        // field error.
        awaitDialogMessage("Incorrect password");
        TestBackend.assertShown(ShadowDialog.getLatestDialog().getWindow());

        password.setText("asha123");
        click(screen.findViewById(R.id.login_btn));
        awaitStarted(MainActivity.class);
        String aes = pref.getString("AESKey", "");
        // Login stores a 16-character AES key, which is then used to read the user row below.
        assertEquals(16, aes.length());
        assertEquals(101, pref.getInt("userId", 0));
        assertEquals("asha.verma@example.com", pref.getString("userEmail", ""));
        assertEquals("9876543210", pref.getString("userPhone", ""));
        // The prep cash value comes from the backend's record for this account, so it shows the
        // login reply is stored field by field.
        assertEquals(150, pref.getInt("userPrepCash", 0));
        // The user row can only be read back with the same key, so this also checks that the row
        // was stored under the stored key.
        User stored = new DataHandlerUser().getUser(new DatabaseHandler(app), aes);
        assertEquals("asha.verma@example.com", stored.getEmail());
        assertEquals("Asha Verma", stored.getFullName());
    }

    /**
     * Sign-up shows the details page for a new address, refuses the same address a second time,
     * and leaves an account that login.php accepts.
     */
    @Test
    public void signUpCreatesAUserThatCanLogIn() {
        // A fresh address on every run, so the first sign-up always counts as new.
        String email = "new" + System.nanoTime() + "@example.com";
        SignUp screen = Robolectric.buildActivity(SignUp.class).setup().get();
        ((EditText) screen.findViewById(R.id.signup_name)).setText("Nina Das");
        ((EditText) screen.findViewById(R.id.signup_email)).setText(email);
        ((EditText) screen.findViewById(R.id.signup_pass)).setText("nina123");
        click(screen.findViewById(R.id.signup_button));
        // Success does not open home: it sets the static userForWebView and shows the details
        // WebView, so the wait checks both.
        TestBackend.await(() -> SignUp.userForWebView != null && screen.findViewById(R.id.webView).getVisibility() == View.VISIBLE);

        SignUp again = Robolectric.buildActivity(SignUp.class).setup().get();
        ((EditText) again.findViewById(R.id.signup_name)).setText("Nina Das");
        ((EditText) again.findViewById(R.id.signup_email)).setText(email);
        ((EditText) again.findViewById(R.id.signup_pass)).setText("nina123");
        click(again.findViewById(R.id.signup_button));
        // The second form with the same address gets the server's refusal in the error dialog.
        awaitDialogMessage("This email is already registered, please login");

        // A direct login request with the form's password proves the password was stored with the
        // account.
        JSONObject reply = post("https://medical.obvelia.com/api/app/v2/login.php?",
                "name=&email=" + email + "&password=nina123&socialLogin=0&appName=" + Constant.appName);
        assertEquals("1", reply.optString("status"));
    }

    /**
     * Social sign-in: with no account it is cancelled and nothing changes; with an existing email
     * it signs in, and with a new one it registers with the provider's id.
     */
    @Test
    public void socialSignInSignsInOrUpWithTheProvidersAccount() {
        // no account chosen in the provider's sign-in: cancelled, the login screen stays as it was
        login screen = Robolectric.buildActivity(login.class).setup().get();
        // Cleared first, so the assertNull below only sees intents caused by the tap.
        drain();
        // No sign-in system property is set, so the provider returns no account and the sign-in
        // counts as cancelled.
        click(screen.findViewById(R.id.google_login));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.main_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.second_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar2).getVisibility());
        // Neither an error dialog nor a new screen appears for a cancelled sign-in.
        assertNull(dialogMessage());
        assertNull(nextStarted());

        // Google answers with an account: signed in, stored, home opens
        System.setProperty("signin.google.account", "Asha Verma,asha.verma@example.com,g-101");
        // The property holds "name,email,id" for the provider's account; it is cleared in finally,
        // so other tests still see a cancelled sign-in even if this block fails.
        try {
            click(screen.findViewById(R.id.google_login));
            awaitStarted(MainActivity.class);
        } finally {
            System.clearProperty("signin.google.account");
        }
        // The provider's email matches an existing account, so that account's id 101 is stored
        // rather than a new user being created.
        assertEquals(101, pref.getInt("userId", 0));
        assertEquals("asha.verma@example.com", pref.getString("userEmail", ""));

        // Facebook on the sign-up screen with a new account: registered with its id, the details page closes into home
        String email = "fb" + System.nanoTime() + "@example.com";
        // A new email sends the Facebook path to registration instead of login.
        System.setProperty("signin.facebook.account", "Ravi Kumar," + email + ",fb-7781");
        try {
            SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
            click(signUp.findViewById(R.id.facebook_login));
            WebView webView = signUp.findViewById(R.id.webView);
            TestBackend.await(() -> webView.getVisibility() == View.VISIBLE && shadowOf(webView).getWebViewClient() != null);
            // The backend's record for the new email holds the provider's id, so the id was sent
            // with the registration.
            assertEquals("fb-7781", backend.AccountPaths.user(email).optString("fbID"));
            // true means the app handles ios:closeView itself; handling it closes the details page
            // and opens home.
            assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "ios:closeView"));
            awaitStarted(MainActivity.class);
        } finally {
            System.clearProperty("signin.facebook.account");
        }
        assertEquals(email, pref.getString("userEmail", ""));
        // The full name stored in the database comes from the provider's account.
        assertEquals("Ravi Kumar", new DataHandlerUser().getUser(new DatabaseHandler(app), pref.getString("AESKey", "")).getFullName());
    }

    /**
     * A new account that has not filled in its details is shown the userDetails page, whose app:
     * hooks make the app pull the course and phone from the page's JavaScript and save them.
     */
    @Test
    public void profileFormSavesCourseAndPhoneThroughThePageHooks() throws Exception {
        // Registered through the API only, so the details form has not been filled yet.
        String email = newAccount("form", "form123");
        // The email and password extras fill the login fields, so only the button needs tapping.
        login screen = Robolectric.buildActivity(login.class, new Intent().putExtra("email", email).putExtra("password", "form123")).setup().get();
        click(screen.findViewById(R.id.login_btn));
        WebView webView = screen.findViewById(R.id.webView);
        TestBackend.await(() -> webView.getVisibility() == View.VISIBLE && shadowOf(webView).getWebViewClient() != null);
        // The details page is requested for this user's email instead of going home.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://medical.obvelia.com/api/app/v2/userDetails.php?email="));
        // The second layout stays hidden while the form is on screen.
        assertEquals(View.GONE, screen.findViewById(R.id.second_layout).getVisibility());

        // the page asks for app:saveCourse, then app:savePhone; its saveCourse()/savePhone() answer
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "app:saveCourse"));
        // app:saveCourse makes the app evaluate saveCourse(); in the page and wait for its answer.
        assertEquals("saveCourse();", shadowOf(webView).getLastEvaluatedJavascript());
        // evaluateJavascript hands back JSON text, so a string reply keeps its quotes; "\"2\""
        // becomes course id 2 in the stored user.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"2\"");
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "app:savePhone"));
        // The phone answer is the last step: after it the user is saved and home opens, as the
        // waits below confirm.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"9123456780\"");

        awaitStarted(MainActivity.class);
        User stored = new DataHandlerUser().getUser(new DatabaseHandler(app), pref.getString("AESKey", ""));
        assertEquals(2, stored.getCourseId());
        assertEquals("9123456780", stored.getPhone());
        assertEquals(email, pref.getString("userEmail", ""));
        assertEquals("9123456780", pref.getString("userPhone", ""));
    }

    /**
     * Closing the details page without answering saves the user as login left it and finishes the
     * login screen into home.
     */
    @Test
    public void profileFormCloseViewFinishesIntoHome() throws Exception {
        String email = newAccount("close", "close123");
        login screen = Robolectric.buildActivity(login.class, new Intent().putExtra("email", email).putExtra("password", "close123")).setup().get();
        click(screen.findViewById(R.id.login_btn));
        WebView webView = screen.findViewById(R.id.webView);
        TestBackend.await(() -> webView.getVisibility() == View.VISIBLE && shadowOf(webView).getWebViewClient() != null);
        // Cleared so awaitStarted below can only match the home started by closeView.
        drain();

        // the page closes itself: the user is saved as the login left it and home opens
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "ios:closeView"));
        // The WebView is hidden at once, inside the handler, before home has been started.
        assertEquals(View.GONE, webView.getVisibility());
        awaitStarted(MainActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals(email, pref.getString("userEmail", ""));
        assertEquals(email, new DataHandlerUser().getUser(new DatabaseHandler(app), pref.getString("AESKey", "")).getEmail());
    }

    /**
     * The forgot-password link carries the typed email to the reset screen, mismatched passwords
     * are refused locally, and a matching pair sets a password that login then accepts.
     */
    @Test
    public void forgotPasswordSetsANewPassword() throws Exception {
        String email = newAccount("forgot", "old123");
        login screen = Robolectric.buildActivity(login.class, new Intent().putExtra("fromSignUp", 1)).setup().get();
        ((EditText) screen.findViewById(R.id.login_editText)).setText(email);
        TestBackend.assertShown(screen.getWindow());
        // The email typed on the login screen goes with the intent to the reset screen.
        click(screen.findViewById(R.id.login_forgot_password));
        Intent forgot = awaitStarted(ForgotPassword.class);

        ForgotPassword reset = Robolectric.buildActivity(ForgotPassword.class, forgot).setup().get();
        TestBackend.assertShown(reset.getWindow());
        ((EditText) reset.findViewById(R.id.forgot_password_fragment3_pass1)).setText("new123");
        ((EditText) reset.findViewById(R.id.forgot_password_fragment3_pass2)).setText("new124");
        click(reset.findViewById(R.id.forgot_password_fragment3_reset));
        // Checked without waiting: the mismatch is caught on the device and shown at once, before
        // any request.
        assertEquals("Password and Confirm Password do not match", dialogMessage());

        ((EditText) reset.findViewById(R.id.forgot_password_fragment3_pass2)).setText("new123");
        click(reset.findViewById(R.id.forgot_password_fragment3_reset));
        // A successful reset returns to login with the email as an extra, which fills the email
        // field again.
        Intent back = awaitStarted(login.class);
        assertEquals(email, back.getStringExtra("email"));

        login again = Robolectric.buildActivity(login.class, back).setup().get();
        assertEquals(email, ((EditText) again.findViewById(R.id.login_editText)).getText().toString());
        // The static is cleared, so the wait below passes only once this login sets it again.
        login.userForWebView = null;
        click(again.findViewById(R.id.login_btn));
        // signed in with the new password (this account still has its details form to fill)
        TestBackend.await(() -> login.userForWebView != null && again.findViewById(R.id.webView).getVisibility() == View.VISIBLE);
    }

    /**
     * The disclaimer dialog closes only when both boxes are ticked, and once accepted it is not
     * shown on the next start.
     */
    @Test
    public void disclaimerNeedsBothBoxesAndIsRemembered() {
        signIn(101, "asha.verma@example.com", "Asha Verma", "9876543210", 1);
        // Reset to false after signIn so MainActivity shows the disclaimer.
        pref.edit().putBoolean("booleann", false).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestBackend.assertShown(dialog.getWindow());
        CheckBox first = dialog.findViewById(R.id.checkBox);
        first.setChecked(true);
        // With one box ticked OK does nothing: the dialog stays and the flag stays false.
        click(dialog.findViewById(R.id.ok));
        assertTrue(dialog.isShowing());
        assertFalse(pref.getBoolean("booleann", false));

        ((CheckBox) dialog.findViewById(R.id.checkBox1)).setChecked(true);
        // With both boxes ticked OK closes the dialog and stores the flag.
        click(dialog.findViewById(R.id.ok));
        assertFalse(dialog.isShowing());
        assertTrue(pref.getBoolean("booleann", false));

        // Clears the shadow's record of dialogs, so getLatestDialog only returns a dialog from the
        // next activity.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog next = ShadowDialog.getLatestDialog();
        // Another dialog may still open on the next start, so the check only rules out the
        // disclaimer's layout.
        assertTrue(next == null || next.findViewById(R.id.checkBox) == null);
    }

    /**
     * Home loads the dashboard from the server and caches it per course; a later start shows the
     * cached rows before the refresh replaces them, and offline with nothing cached it shows the
     * retry dialog.
     */
    @Test
    public void homeShowsTheDashboardThenTheCacheAndOfflineTheRetryDialog() throws Exception {
        String email = newAccount("home", "home123");
        // A new account signed in with course 1, so its rows come from that course's dashboard.
        signIn(903, email, "Home Tester", "9000000003", 1);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view_first);
        RecyclerView bar = home.findViewById(R.id.bar);
        // The backend serves four dashboard rows and two sticky-bar items for this course.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4
                && bar.getAdapter() != null && bar.getAdapter().getItemCount() == 2);
        TestBackend.assertShown(home.getWindow());
        // After the load, newDesign is 1 and an API key is stored.
        assertEquals(1, pref.getInt("newDesign", 0));
        assertFalse(pref.getString(Constant.apiKey, "").isEmpty());
        // The four rows are cached in the database for course 1, encrypted under the stored key.
        assertEquals(4, new DatabaseHandler(app).getCourseTitle(1, pref.getString("AESKey", "")).size());
        assertEquals("Medical PG", ((TextView) home.findViewById(R.id.coursename)).getText().toString());
        // A RecyclerView only binds rows once it is laid out; the tall layout binds all four rows
        // so the searches below can find their views.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        assertNotNull(findText(list, "Prepare for the exam"));
        // The first row holds its own list with three items.
        assertEquals(3, ((RecyclerView) list.getChildAt(0).findViewById(R.id.recycler_view_main)).getAdapter().getItemCount());
        assertNotNull(findText(list, "Unlock every test and video"));
        ViewPager carousel = findPager(list);
        assertEquals(3, carousel.getAdapter().getCount());
        // The indicator in the fourth row has one dot per carousel page, three here, matching the
        // adapter's count.
        assertEquals(3, ((ViewGroup) list.getChildAt(3).findViewById(R.id.indicator)).getChildCount());
        View testSeries = ((RecyclerView) list.getChildAt(0).findViewById(R.id.recycler_view_main)).getChildAt(0); // its icon, by Picasso
        TestBackend.await(() -> ((android.widget.ImageView) testSeries.findViewById(R.id.event_image)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // The clickable page is the parent of the text view, so the click goes to the parent.
        click((View) findText(carousel, "Dr. Meera Iyer").getParent()); // the carousel's page opens in the WebView
        // The backend page at the started url contains the tapped page's text, so the right page
        // was opened.
        assertTrue(TestBackend.get(awaitStarted(com.obvelia.medical.obvelia.WebView.class).getStringExtra("url")).contains("Dr. Meera Iyer"));

        // second start: the cached rows at once, then the background refresh swaps in what the server now gives
        backend.AccountPaths.user(email).put("courseID", 2);
        // create() alone runs onCreate, so what the list shows next can only come from the cache.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity again = second.get();
        RecyclerView cached = again.findViewById(R.id.recycler_view_first);
        // Four rows at once: the cached course-1 dashboard, before any refresh.
        assertEquals(4, cached.getAdapter().getItemCount());
        // The rest of the lifecycle starts the refresh; the server now gives course 2, so the list
        // changes to its three rows and the course name changes.
        second.start().postCreate(null).resume().visible();
        TestBackend.await(() -> cached.getAdapter().getItemCount() == 3
                && "Psychiatry".equals(((TextView) again.findViewById(R.id.coursename)).getText().toString()));
        // The refresh also caches course 2's rows under the same key.
        assertEquals(3, new DatabaseHandler(app).getCourseTitle(2, pref.getString("AESKey", "")).size());

        // offline with no cache: the connection dialog with Retry
        new DatabaseHandler(app).deleteAllContent();
        // With the cache emptied and newDesign reset to 0, nothing can be shown without the
        // network.
        pref.edit().putInt("newDesign", 0).commit();
        signIn(101, "asha.verma@example.com", "Asha Verma", "9876543210", 1);
        // A null active network is what makes the app treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestBackend.assertShown(dialog.getWindow());
        // The connection dialog has a dismiss button and an OK (retry) button.
        assertNotNull(dialog.findViewById(R.id.connection_error_dismiss));
        assertNotNull(dialog.findViewById(R.id.ok));
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text; returns
     * null when none matches.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first ViewPager that has an adapter; pagers without one are
     * passed over.
     */
    static ViewPager findPager(View view) {
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sticky-bar items show the server's notifications; tapping one opens its screen and records a
     * hit, and closing one removes it for good.
     */
    @Test
    public void stickyBarShowsUserNotificationsTapsAndHides() {
        signIn(101, "asha.verma@example.com", "Asha Verma", "9876543210", 1);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView bar = home.findViewById(R.id.bar);
        TestBackend.await(() -> bar.getAdapter() != null && bar.getAdapter().getItemCount() == 2);
        // Laid out so the bar binds its items and getChildAt returns them.
        bar.measure(0, 0);
        bar.layout(0, 0, 1080, 400);
        View first = bar.getChildAt(0);
        assertEquals("Grand test this Sunday", ((TextView) first.findViewById(R.id.text1)).getText().toString());

        // The hit count for item 201 is read before the tap, so the check below is relative and
        // does not depend on hits left by other tests.
        int hitsBefore = backend.HomePaths.HITS.getOrDefault(201, 0);
        drain();
        click(first);
        // Tapping the item opens the test-series screen.
        awaitStarted(com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment.class);
        // The same tap reports one hit to the backend.
        TestBackend.await(() -> backend.HomePaths.HITS.getOrDefault(201, 0) == hitsBefore + 1);

        // The close icon removes the item from the bar at once.
        click(first.findViewById(R.id.image1));
        assertEquals(1, bar.getAdapter().getItemCount());
        // the closed one does not come back
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView bar2 = again.findViewById(R.id.bar);
        // A new home shows only one item, so the closed item stays closed across starts.
        TestBackend.await(() -> bar2.getAdapter() != null && bar2.getAdapter().getItemCount() == 1);
    }

    /**
     * The change icon lists the courses; choosing one restarts home, which then shows that
     * course's name and rows.
     */
    @Test
    public void changeCourseRestartsHomeWithThatCourse() throws Exception {
        String email = newAccount("course", "course123");
        // User 900 is a fresh account on course 1, so the switch is visible.
        signIn(900, email, "Course Tester", "9000000000", 1);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The change icon is shown only after the static course list has been filled, three
        // courses here.
        TestBackend.await(() -> MainActivity.courses != null && MainActivity.courses.size() == 3
                && home.findViewById(R.id.change_icon).getVisibility() == View.VISIBLE);
        click(home.findViewById(R.id.change_icon));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestBackend.assertShown(dialog.getWindow());
        ListView courses = dialog.findViewById(R.id.listView);
        assertEquals(3, courses.getAdapter().getCount());
        // getView builds the row for position 1 directly, without laying out the dialog's list.
        View psychiatry = courses.getAdapter().getView(1, null, courses);
        assertEquals("Psychiatry", ((TextView) psychiatry.findViewById(R.id.option)).getText().toString());
        drain();
        // Tapping the row restarts home with an intent for the chosen course.
        click(psychiatry.findViewById(R.id.layout));
        Intent restart = awaitStarted(MainActivity.class);

        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        TestBackend.await(() -> "Psychiatry".equals(((TextView) again.findViewById(R.id.coursename)).getText().toString()));
        RecyclerView list = again.findViewById(R.id.recycler_view_first);
        // The restarted home shows the chosen course's three rows.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    }

    /**
     * Each Helper function opens its screen with exactly the expected extras, sets only its own
     * static fields, and the special functions share, browse, call an API or log out.
     */
    @Test
    public void helperRoutesEveryFunction() {
        signIn(101, "asha.verma@example.com", "Asha Verma", "9876543210", 1);
        // nextIntent takes the function name, a context, the function's value and an int flag.
        Helper helper = new Helper();
        drain();
        // function, url, screen, its extras (key, value, ...), the static state it sets (key, value, ...)
        Object[][] routes = {
                {"testSeries", "", Prepare_Second_Page_Fragment.class, new Object[]{}, new Object[]{"refresh", 1}},
                {"dailyQuiz", "", DailyQuiz.class, new Object[]{}, new Object[]{}},
                {"showSRP", "", Srp.class, new Object[]{"dashBoardType", "srpDirect", "srpId", "27"}, new Object[]{"directCity", 0}},
                {"srpDetails", "", Srp.class, new Object[]{"dashBoardType", "srpDirect", "srpId", "27"}, new Object[]{}},
                {"showBooks", "3", Ecommerce.class, new Object[]{}, new Object[]{"ecommerceDirect", "3"}},
                {"showBookSingle", "12", Ecommerce.class, new Object[]{}, new Object[]{"ecommerceDirect", "12"}},
                {"myOrders", "", Ecommerce.class, new Object[]{}, new Object[]{"ecommerceDirect", "-1"}},
                {"openRefer", "", ReferAndEarn.class, new Object[]{"refer", 1}, new Object[]{}},
                {"openEarnPrepcash", "", ReferAndEarn.class, new Object[]{"refer", 0}, new Object[]{}},
                {"openBookmarks", "", BookMarkQuestions.class, new Object[]{}, new Object[]{}},
                {"downloadVideos", "", Download_Video_Activity.class, new Object[]{}, new Object[]{}},
                {"openNotifications", "", Notifications.class, new Object[]{}, new Object[]{}},
                {"showArticleList", "", Blog.class, new Object[]{}, new Object[]{"blogDirect", 0}},
                {"SingleArticle", "42", Blog.class, new Object[]{}, new Object[]{"blogDirect", 42}},
                {"openWebView", "https://app.example/a", com.obvelia.medical.obvelia.WebView.class, new Object[]{"url", "https://app.example/a"}, new Object[]{}},
                {"openDailyUpdates", "https://app.example/d", com.obvelia.medical.obvelia.WebView.class, new Object[]{"url", "https://app.example/d"}, new Object[]{}},
                {"openWebViewHtml", "https://app.example/api/app/v2/dailyUpdate.php", Daily_Update_Web_View_Activity.class,
                        new Object[]{"function", "https://app.example/api/app/v2/dailyUpdate.php"}, new Object[]{}},
                {"SinglePackage", "7", Packages.class, new Object[]{"dashBoardType", "packagesDirect", "packageId", "7"}, new Object[]{}},
                {"PackagesListStoryboard", "", Packages.class, new Object[]{"dashBoardType", "packages"}, new Object[]{}},
                {"openYoutubeVideo", "dQw4w9WgXcQ", YouTubeActivity.class, new Object[]{}, new Object[]{"youtube", "dQw4w9WgXcQ"}},
                {"showMentor", "", WebView1.class, new Object[]{"quesId", "0", "paperId", "1"}, new Object[]{}},
                {"showMentorPaid", "", WebView1.class, new Object[]{"quesId", "0", "paperId", "1"}, new Object[]{}},
                {"showMentorUnPaid", "", WebView1.class, new Object[]{"quesId", 0, "paperId", 1}, new Object[]{}},
                {"doubts", "", DoubtActivity.class, new Object[]{}, new Object[]{}},
                {"discussion", "", DiscussionActivity.class, new Object[]{}, new Object[]{}},
                {"openContactUs", "", Contact_Us_Activity.class, new Object[]{"where", "helper"}, new Object[]{}},
        };
        // For each route, exactly one intent must start, from the app context, with the expected
        // class, extras and statics.
        for (Object[] route : routes) {
            String function = (String) route[0];
            // Each static is set to a value no route sets, so a static a route should set but does
            // not fails the state comparison.
            Prepare_Second_Page_Fragment.refresh = -9;
            srpSecondFragment.directCity = -9;
            Ecommerce.ecommerceDirect = "unset";
            Blog.direct = -9;
            Config.YOUTUBE_VIDEO_CODE = "unset";
            // Expected state: the unset values, with only this route's changes applied.
            Map<String, Object> state = routeState();
            Object[] changes = (Object[]) route[4];
            for (int i = 0; i < changes.length; i += 2) {
                state.put((String) changes[i], changes[i + 1]);
            }
            helper.nextIntent(function, app, (String) route[1], 1);
            Intent intent = nextStarted();
            // The function name is the failure message, so a failing assert names the route.
            assertNotNull(function, intent);
            assertEquals(function, ((Class<?>) route[2]).getName(), intent.getComponent().getClassName());
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
            assertTrue(function, (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            Object[] extras = (Object[]) route[3];
            // The extras count must match exactly, so an extra the table does not list fails too.
            assertEquals(function, extras.length / 2, intent.getExtras() == null ? 0 : intent.getExtras().size());
            for (int i = 0; i < extras.length; i += 2) {
                // equals compares types too: showMentorUnPaid must pass ints where the other
                // mentor routes pass strings.
                assertEquals(function + " " + extras[i], extras[i + 1], intent.getExtras().get((String) extras[i]));
            }
            // Statics this route should not touch must still hold their unset values.
            assertEquals(function, state, routeState());
            // A second intent from the same call would fail here.
            assertNull(function, nextStarted());
        }

        // openAsNotification hands identifier and value to NotificationHelper
        helper.nextIntent("openAsNotification", app, "x.::.SinglePackage.::.9", 1);
        Intent notified = nextStarted();
        assertEquals(Packages.class.getName(), notified.getComponent().getClassName());
        assertEquals("9", notified.getStringExtra("packageId"));
        helper.nextIntent("openBrowser", app, "https://app.example/x", 1);
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://app.example/x", browser.getDataString());
        // shareBox appends the store link to the given text inside a chooser.
        helper.nextIntent("shareBox", app, "Prepare with fmt: ", 1);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("Prepare with fmt: https://play.google.com/store/apps/details?id=com.obvelia.fmt",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // playstore builds a market URI from the package name.
        helper.nextIntent("playstore", app, "com.obvelia.fmt", 1);
        assertEquals("market://details?id=com.obvelia.fmt", nextStarted().getDataString());

        // callApi needs an activity to show its result dialog, so a home screen is built and
        // passed in place of the app context, with flag 0.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The call count is read first, so the check is relative.
        int calls = backend.HomePaths.OFFER_CALLS.getOrDefault("claimOffer.php", 0);
        helper.nextIntent("callApi", home, "https://app.example/api/app/v2/claimOffer.php", 0);
        awaitDialogMessage("Your free mock test has been added to your account");
        assertEquals(calls + 1, (int) backend.HomePaths.OFFER_CALLS.get("claimOffer.php"));

        // Both function names lead to the same logout.
        for (String logout : new String[]{"logout", "ic_launcherut"}) {
            signIn(101, "asha.verma@example.com", "Asha Verma", "9876543210", 1);
            // Set to 3 so a reset to 0 can be seen.
            pref.edit().putInt("notificationNumber", 3).commit();
            drain();
            helper.nextIntent(logout, app, "", 1);
            Intent login = awaitStarted(login.class);
            // FLAG_ACTIVITY_CLEAR_TASK clears the existing task when login starts.
            assertTrue(logout, (login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            // The default of -1 tells a stored 0 apart from a removed key: logout writes 0.
            assertEquals(logout, 0, pref.getInt("userId", -1));
            assertEquals(logout, 0, pref.getInt("notificationNumber", -1));
            // The "x" default shows the email is set to an empty string rather than removed; the
            // same holds for the phone.
            assertEquals(logout, "", pref.getString("userEmail", "x"));
            assertEquals(logout, "", pref.getString("userPhone", "x"));
            // The user row is deleted, so reading it with the stored key returns null.
            assertNull(logout, new DataHandlerUser().getUser(new DatabaseHandler(app), pref.getString("AESKey", "")));
        }
    }

    /** The static fields the routes set for the screens they open. */
    static Map<String, Object> routeState() {
        // Snapshots the five static fields, keyed by the names the routes table uses.
        Map<String, Object> state = new HashMap<>();
        state.put("refresh", Prepare_Second_Page_Fragment.refresh);
        state.put("directCity", srpSecondFragment.directCity);
        state.put("ecommerceDirect", Ecommerce.ecommerceDirect);
        state.put("blogDirect", Blog.direct);
        state.put("youtube", Config.YOUTUBE_VIDEO_CODE);
        return state;
    }

    /**
     * The menu icon opens the more screen, whose list shows the user, tabs, fixed rows and the
     * server's rows, each routing to its screen.
     */
    @Test
    public void moreMenuShowsTheServerRowsAndRoutesThem() {
        signIn(101, "asha.verma@example.com", "Asha Verma", "9876543210", 1);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        drain();
        // The menu icon starts the more screen, which is then built from that intent.
        click(home.findViewById(R.id.menu_drawer_icon));
        Intent more = awaitStarted(Activity_more.class);
        Activity_more screen = Robolectric.buildActivity(Activity_more.class, more).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        // The test expects seven rows: positions 0, 1, 3 and 6 are checked below.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4 + 3);
        TestBackend.assertShown(screen.getWindow());

        // getView builds a row by position without laying out the list, so no measuring is needed.
        View user = list.getAdapter().getView(0, null, list);
        assertEquals("Asha Verma", ((TextView) user.findViewById(R.id.name)).getText().toString());
        drain();
        // Tapping the user row opens the profile.
        click(user.findViewById(R.id.user_linear));
        awaitStarted(UserProfile.class);

        View tabs = list.getAdapter().getView(1, null, list);
        assertEquals("Bookmarks", ((TextView) tabs.findViewById(R.id.text11)).getText().toString());
        View contact = list.getAdapter().getView(3, null, list);
        assertEquals("Contact Us", ((TextView) contact.findViewById(R.id.drawer_item_txt)).getText().toString());
        click(contact.findViewById(R.id.list));
        awaitStarted(Contact_Us_Activity.class);
        View version = list.getAdapter().getView(6, null, list);
        // The last row shows the app's version code.
        assertEquals("Version : " + Constant.versionCode, ((TextView) version.findViewById(R.id.version)).getText().toString());
    }

    /**
     * On every screen with the footer, each tab except the screen's own opens its activity, and
     * the own tab starts nothing.
     */
    @Test
    public void footerTabsOpenTheirScreens() {
        signIn(101, "asha.verma@example.com", "Asha Verma", "9876543210", 1);
        Helper helper = new Helper();
        // every screen with the footer, opened as the app opens it, and the tab that is its own (that one stays)
        Object[][] screens = {
                {new Intent(app, MainActivity.class), "home"},
                {route(helper, "openNotifications"), ""},
                {new Intent(app, UserProfile.class), "profile"},
                {route(helper, "showArticleList"), ""},
                {route(helper, "showSRP"), "live"},
                {route(helper, "PackagesListStoryboard"), ""},
                {new Intent(app, Prepare_Activity.class), "prepare"},
                {route(helper, "testSeries"), "prepare"},
                {new Intent(app, Prepare_Second_TestSeries_Fragment.class).putExtra("headId", 7).putExtra("headTitle", "Test Series")
                        .putExtra("outside", 0), "prepare"},
                {new Intent(app, Analysis.class).putExtra("paperId", "501").putExtra("paperName", "Grand Test 1").putExtra("from", "0"), ""},
                {route(helper, "openBookmarks"), ""},
                {route(helper, "dailyQuiz"), ""},
                {route(helper, "doubts"), ""},
        };
        // Each entry: the tab key, the footer view id and the activity the tab opens.
        Object[][] tabs = {
                {"home", R.id.footer_layout_home_image_view_linear, MainActivity.class},
                {"prepare", R.id.footer_layout_home_prepare_view_linear, Prepare_Activity.class},
                {"live", R.id.footer_layout_live_classes_view_linear, Srp.class},
                {"profile", R.id.footer_layout_profile_image_view_linear, UserProfile.class},
        };
        for (Object[] screen : screens) {
            Intent start = (Intent) screen[0];
            // The activity class is taken from the intent's component, so each screen is built the
            // way its intent names it.
            android.app.Activity activity = Robolectric.buildActivity(activityClass(start), start).setup().get();
            String name = activity.getClass().getSimpleName();
            // footers inside fragments are wired when the fragment's view is made
            TestBackend.await(() -> activity.findViewById(R.id.footer_layout_profile_image_view_linear) != null
                    && activity.findViewById(R.id.footer_layout_profile_image_view_linear).hasOnClickListeners());
            // Cleared so each tab's intent is read alone.
            drain();
            TestBackend.assertShown(activity.getWindow());
            for (Object[] tab : tabs) {
                View view = activity.findViewById((Integer) tab[1]);
                // The own tab may have no listener; if it has one, the tap must still start
                // nothing.
                if (tab[0].equals(screen[1])) {
                    if (view != null && view.hasOnClickListeners()) {
                        click(view);
                    }
                    assertNull(name + " " + tab[0], nextStarted());
                    continue;
                }
                // click asserts the view has a listener, so an unwired tab fails here.
                click(view);
                Intent next = nextStarted();
                assertNotNull(name + " " + tab[0], next);
                assertEquals(name + " " + tab[0], ((Class<?>) tab[2]).getName(), next.getComponent().getClassName());
                // The live-classes tab must open Srp in its "srp" mode.
                if (tab[2] == Srp.class) {
                    assertEquals(name, "srp", next.getStringExtra("dashBoardType"));
                }
                // Cleared so the next tab's check sees only its own intent.
                drain();
            }
        }
    }

    /**
     * Returns the intent Helper starts for the function, with an empty value and flag 1; the queue
     * is drained first so the returned intent is this one.
     */
    Intent route(Helper helper, String function) {
        drain();
        helper.nextIntent(function, app, "", 1);
        return nextStarted();
    }

    /**
     * Turns an intent's component name into the activity class that Robolectric needs to build the
     * screen.
     */
    @SuppressWarnings("unchecked")
    static Class<? extends android.app.Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an AssertionError instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Web screens load their pages with the user's details and act on the pages' hooks: open a
     * window, share, close, show packages, and answer through the JavaScript bridge.
     */
    @Test
    public void webPagesLoadWithTheUserAndActOnTheirHooks() throws Exception {
        signIn(101, "asha.verma@example.com", "Asha Verma", "9876543210", 1);
        com.obvelia.medical.obvelia.WebView page = Robolectric.buildActivity(com.obvelia.medical.obvelia.WebView.class,
                new Intent().putExtra("url", "https://app.example/results/page")).setup().get();
        WebView web = page.findViewById(R.id.blog_detail_content);
        // The page url gets abc=1, the user's email, phone and course id appended as query
        // parameters.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://app.example/results/page?abc=1&email=asha.verma@example.com&phone=9876543210&courseID=1"));
        drain();
        // app:openWindow makes the app ask the page for getLocation() and open what it returns.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app:openWindow");
        assertEquals("getLocation()", shadowOf(web).getLastEvaluatedJavascript());
        // The reply uses the deep-link form, so it opens a new WebView screen for the url before
        // the comma.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"x.::.WebViewController.::.https://app.example/next,Next\"");
        assertEquals("https://app.example/next", awaitStarted(com.obvelia.medical.obvelia.WebView.class).getStringExtra("url"));

        // share:share sends the page's getShareString()
        drain();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "share:share");
        // share:share evaluates getShareString() with a javascript: prefix, unlike the other
        // hooks.
        assertEquals("javascript:getShareString()", shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"My result: https://app.example/results/page\"");
        // No wait is needed: the chooser is started inside the callback.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("My result: https://app.example/results/page"));

        // ios:closeView on the last page of the task takes a signed-in user home
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // One activity in the task with WebView on top tells closeView this is the task's last
        // page, so it opens home instead of only finishing.
        task.numActivities = 1;
        task.topActivity = new ComponentName(app, com.obvelia.medical.obvelia.WebView.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ios:closeView");
        awaitStarted(MainActivity.class);
        assertTrue(page.isFinishing());

        com.obvelia.medical.obvelia.WebView pdf = Robolectric.buildActivity(com.obvelia.medical.obvelia.WebView.class,
                new Intent().putExtra("url", "https://app.example/notes/lithium.pdf")).setup().get();
        // A pdf url is opened through the Google Docs viewer instead of loading it directly.
        assertEquals("https://docs.google.com/viewer?url=https://app.example/notes/lithium.pdf",
                shadowOf((WebView) pdf.findViewById(R.id.blog_detail_content)).getLastLoadedUrl());
        // before Android 4.4 the page answers back through the AndroidApp bridge, on the bridge's own thread
        Thread bridge = new Thread(() -> pdf.fragment1.new WebViewJavaScriptInterface(app).receiveCommentsWindowStatus("0"));
        bridge.start();
        bridge.join();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(pdf.isFinishing());

        WebView1 mentor = Robolectric.buildActivity(WebView1.class, new Intent().putExtra("quesId", "0").putExtra("paperId", "1")).setup().get();
        WebView mentorWeb = mentor.findViewById(R.id.blog_detail_content);
        // WebView1 puts the quesId and paperId extras into the url as quesID and paperID.
        assertTrue(shadowOf(mentorWeb).getLastLoadedUrl().contains("quesID=0&paperID=1"));
        drain();
        // ios:showPackages opens the packages screen.
        shadowOf(mentorWeb).getWebViewClient().shouldOverrideUrlLoading(mentorWeb, "ios:showPackages");
        awaitStarted(Packages.class);

        // the premium pop-up's button opens the plans
        new HelperUtil().showDialog(mentor, "This module is available only for Premium subscribers.", "Want to check premium plans?", "View Plans", 0, 1, 1);
        Dialog premium = ShadowDialog.getLatestDialog();
        assertEquals("View Plans", ((TextView) premium.findViewById(R.id.head3)).getText().toString());
        // performClick without idling: the dialog closes synchronously, and the packages screen is
        // awaited below.
        premium.findViewById(R.id.head3).performClick();
        assertFalse(premium.isShowing());
        assertEquals("packages", awaitStarted(Packages.class).getStringExtra("dashBoardType"));

        // Contact us (opened by the helper): its page; back only closes it
        Contact_Us_Activity contact = Robolectric.buildActivity(Contact_Us_Activity.class, new Intent().putExtra("where", "helper")).setup().get();
        assertEquals("Contact Us", ((TextView) contact.findViewById(R.id.headertextid2)).getText().toString());
        // The contact page url carries the app name.
        assertEquals("https://app.example/api/app/v2/contactUs.php?appName=" + Constant.appName,
                shadowOf((WebView) contact.findViewById(R.id.blog_detail_content)).getLastLoadedUrl());
        drain();
        click(contact.findViewById(R.id.toolbar_back));
        // Back only finishes the screen; no other screen is started.
        assertTrue(contact.isFinishing());
        assertNull(nextStarted());

        Faq_activity faq = Robolectric.buildActivity(Faq_activity.class).setup().get();
        // The FAQ page loads from the constant FAQ url.
        assertTrue(shadowOf((WebView) faq.findViewById(R.id.blog_detail_content)).getLastLoadedUrl().startsWith(Constant.faqUrl));
        Daily_Update_Web_View_Activity daily = Robolectric.buildActivity(Daily_Update_Web_View_Activity.class,
                new Intent().putExtra("function", "https://app.example/api/app/v2/dailyUpdate.php")).setup().get();
        // The daily-update screen loads the "function" extra unchanged as its url.
        assertEquals("https://app.example/api/app/v2/dailyUpdate.php", shadowOf((WebView) daily.findViewById(R.id.blog_detail_content)).getLastLoadedUrl());
    }
}
