/*
 * Exercises the notification list, push handling in MyService, the user profile screen, the
 * refer-and-earn screens and the daily quiz screens under Robolectric on a 360x640 dp screen.
 * TestBackend is started before and finished after every test. Each test signs a user in through
 * TestBackend and builds the activity under test. It then waits with TestBackend.await until
 * replies reach views or the local SQLite tables, and asserts on views, started intents, posted
 * notifications, shared preferences and table rows. Helpers deliver a push and capture the
 * notification it posts, read one value from the database, and pick dialog options by label. A
 * stub contacts provider gives the refer screen two fixed contacts.
 */
package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.dailyQuiz.DailyQuizFirstFragment;
import com.obvelia.medical.obvelia.dailyQuiz.DailyQuizSecondFragment;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.notification.EmptyNotification;
import com.obvelia.medical.obvelia.notification.NotificationHelper;
import com.obvelia.medical.obvelia.packages.Packages;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;
import com.obvelia.medical.obvelia.referAndEarn.adapters.Earn_Free_Prepcash_Adapter;
import com.obvelia.medical.obvelia.referAndEarn.fragments.Earn_Free_Prepcash_Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Notifications, push, profile, photo, refer and earn, and the daily quiz list and taking a quiz. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NotifJobsTest {
    /**
     * The Robolectric application, used for system services, the database and starting intents.
     */
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        TestBackend.start();
        context = RuntimeEnvironment.getApplication();
        // The "fmt" preferences hold the badge counter under notificationNumber and, under AESKey,
        // the key passed to DataHandlerUser and NotificationHelper.
        prefs = context.getSharedPreferences("fmt", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    /**
     * Passes a null first argument and a fixed 150 to TestBackend.signIn; the profile test later
     * expects 150 as the shown prepcash.
     */
    private void signIn(int id, String email, String name, String phone, int courseId) {
        TestBackend.signIn(null, id, email, name, phone, 150, courseId);
    }

    private void signInAsha() throws Exception {
        // User id 101 with course 1; the uploaded photo URL is later expected to start with this
        // id, as "userImages/101-".
        signIn(101, "asha.verma@example.com", "Asha Verma", "9876543210", 1);
    }

    /**
     * Looks the fragment up by its class's full name used as the tag, so a fragment added under
     * any other tag gives null; type.cast passes null through rather than throwing.
     */
    private static <T extends Fragment> T fragment(android.support.v7.app.AppCompatActivity activity, Class<T> type) {
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    /** A tap on a ButterKnife-bound view (its debouncing re-enables clicks on the next main-looper turn). */
    private static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Opens a fresh DatabaseHandler on each call and returns column 0 of the first row as a
     * string, so counts come back as text like "3". It returns null when there is no row or when
     * that column is SQL NULL; the cursor is closed by try-with-resources.
     */
    private static String query(String sql) {
        SQLiteDatabase db = new DatabaseHandler(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor c = db.rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void notificationsAreFetchedListedByDateAndATapOpensItsScreen() throws Exception {
        signInAsha();
        // Seeds the badge at 4 so that the reset to 0 on opening the list can be seen.
        prefs.edit().putInt("notificationNumber", 4).commit();
        ActivityController<Notifications> controller = Robolectric.buildActivity(Notifications.class).setup();
        Notifications activity = controller.get();
        assertEquals(0, prefs.getInt("notificationNumber", -1));

        // The list is filled by an asynchronous fetch; three items is what the backend returns for
        // this user.
        TestBackend.await(() -> {
            RecyclerView shown = activity.findViewById(R.id.recycler_view);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() == 3;
        });
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestBackend.assertShown(activity.getWindow());
        // Creating and binding holders directly checks the adapter's output for positions 0 and 1
        // without depending on which rows the RecyclerView has laid out.
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(first, 0);
        RecyclerView.ViewHolder second = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(second, 1);
        TextView date = first.itemView.findViewById(R.id.notification_date);
        assertEquals("12 Mar 2019", date.getText().toString());
        assertEquals("New grand test is live", ((TextView) first.itemView.findViewById(R.id.notification_title)).getText().toString());
        // The date appears on the first row and is GONE on the second, as the list is grouped by
        // date.
        assertEquals(View.GONE, second.itemView.findViewById(R.id.notification_date).getVisibility());

        // A tap both starts the linked screen and sets read to 1 for that row in
        // notificationsTable.
        first.itemView.findViewById(R.id.notification_item).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Prepare_Second_Page_Fragment.class.getName(), next.getComponent().getClassName());
        assertEquals("1", query("select read from notificationsTable where title='New grand test is live'"));

        // back on the list, then opened again: the refresh keeps it read
        controller.pause().resume();
        // Deleting one row leaves 2 of the 3, so waiting for the count to reach 3 again tells the
        // test that the new activity's refetch has been stored before the read flag is checked.
        new DatabaseHandler(context).getWritableDatabase().execSQL("delete from notificationsTable where title='Refer your friends'");
        Robolectric.buildActivity(Notifications.class).setup();
        TestBackend.await(() -> "3".equals(query("select count(*) from notificationsTable")));
        assertEquals("1", query("select read from notificationsTable where title='New grand test is live'"));
    }

    @Test
    public void noNotificationsShowsTheEmptyScreen() throws Exception {
        // An empty phone and course 3; the backend has no notifications for this user.
        signIn(102, "rahul.mehta@example.com", "Rahul Mehta", "", 3);
        Notifications activity = Robolectric.buildActivity(Notifications.class).setup().get();
        TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentByTag(EmptyNotification.class.getName()) != null);
        TestBackend.assertShown(activity.getWindow());
        // The empty screen comes with no rows stored at all.
        assertEquals("0", query("select count(*) from notificationsTable"));
    }

    /**
     * Builds a push payload: key chooses the screen to open and value is passed along. The title
     * and body are fixed, and an empty mediaUrl means no picture.
     */
    private Map<String, String> push(String key, String value) {
        Map<String, String> data = new HashMap<>();
        data.put("key", key);
        data.put("value", value);
        data.put("title", "Refer and earn");
        data.put("body", "Invite your friends");
        data.put("mediaUrl", "");
        return data;
    }

    /**
     * Copies the payload into the start intent's extras, runs MyService through create and
     * startCommand (flags 0, start id 1), and returns the first notification that was not in the
     * tray before the call. The snapshot keeps notifications still shown from earlier deliveries
     * out of the result. If the service posts nothing, findFirst().get() throws
     * NoSuchElementException and the test fails.
     */
    private android.app.Notification deliver(Map<String, String> data) {
        Intent message = new Intent(context, MyService.class);
        for (Map.Entry<String, String> e : data.entrySet()) {
            message.putExtra(e.getKey(), e.getValue());
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        java.util.List<android.app.Notification> before = new java.util.ArrayList<>(shadowOf(nm).getAllNotifications());
        Robolectric.buildService(MyService.class, message).create().startCommand(0, 1);
        return shadowOf(nm).getAllNotifications().stream().filter(n -> !before.contains(n)).findFirst().get();
    }

    @Test
    public void pushRaisesTheBadgeAndItsNotificationOpensTheKeyedScreen() throws Exception {
        signInAsha();
        prefs.edit().putInt("notificationNumber", 2).commit();
        android.app.Notification notification = deliver(push("ReferAndEarnViewController", ""));
        // Each push raises the badge by one, here from 2 to 3.
        assertEquals(3, prefs.getInt("notificationNumber", 0));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ReferAndEarn.class.getName(), opens.getComponent().getClassName());
        // ReferAndEarnViewController opens ReferAndEarn with refer 1, the value that the refer
        // test uses to show the refer fragment.
        assertEquals(1, opens.getIntExtra("refer", -1));

        // An unknown key still counts toward the badge, now 4, and still targets some component;
        // the test does not check which one.
        android.app.Notification unknown = deliver(push("NoSuchScreen", "1"));
        assertEquals(4, prefs.getInt("notificationNumber", 0));
        assertNotNull(shadowOf(unknown.contentIntent).getSavedIntent().getComponent());

        // a second push for the same screen opens with its own extras while the first is still in the tray
        android.app.Notification earn = deliver(push("EarnPrepcashViewController", ""));
        // Getting 0 here against 1 for the first push shows that the saved intent carries this
        // push's own refer value, with 0 being what the earn test uses to show the app list.
        assertEquals(0, shadowOf(earn.contentIntent).getSavedIntent().getIntExtra("refer", -1));

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll(); // the push with a picture is the one left
        // A non-empty mediaUrl switches the notification to BigPictureStyle, which the test reads
        // from the EXTRA_TEMPLATE extra.
        Map<String, String> withPicture = push("ReferAndEarnViewController", "");
        withPicture.put("mediaUrl", "https://app.example/images/push-refer.png");
        assertEquals(android.app.Notification.BigPictureStyle.class.getName(), deliver(withPicture).extras.getString(android.app.Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void pushWithoutASignedInUserOpensLogin() {
        // No signIn has run, so there is no stored user and the notification routes to login
        // instead of the keyed screen.
        android.app.Notification notification = deliver(push("ReferAndEarnViewController", ""));
        assertEquals(login.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void profileIsFetchedThenShownFromTheCacheAndEditUpdatesTheUser() throws Exception {
        signInAsha();
        UserProfile first = Robolectric.buildActivity(UserProfile.class).setup().get();
        TextView name = first.findViewById(R.id.name);
        TestBackend.await(() -> "Asha Verma".equals(name.getText().toString()));
        // Premium is visible and prepcash shows the 150 set at sign-in; the profile list has three
        // rows.
        assertEquals(View.VISIBLE, first.findViewById(R.id.premium).getVisibility());
        assertEquals("150", ((TextView) first.findViewById(R.id.prepcash)).getText().toString());
        assertEquals(3, ((android.view.ViewGroup) first.findViewById(R.id.list)).getChildCount());
        TestBackend.assertShown(first.getWindow());

        // Overwrites the stored name and stops the request queue, so the second screen can only
        // show the cached row; it is checked right after setup with no waiting.
        new DatabaseHandler(context).getWritableDatabase().execSQL("update userProfile set name='Asha (cached)'");
        ApplicationController.getInstance().getmRequestQueue().stop();
        UserProfile second = Robolectric.buildActivity(UserProfile.class).setup().get();
        assertEquals("Asha (cached)", ((TextView) second.findViewById(R.id.name)).getText().toString());
        // Restarting the queue lets the fetch arrive and replace the cached name with the
        // server's.
        ApplicationController.getInstance().getmRequestQueue().start();
        TestBackend.await(() -> "Asha Verma".equals(((TextView) second.findViewById(R.id.name)).getText().toString()));

        click(second.findViewById(R.id.edit));
        android.webkit.WebView web = second.findViewById(R.id.webView);
        ShadowWebView shadowWeb = shadowOf(web);
        // Edit loads the userDetails page in the WebView, with the user's email in the query
        // string.
        assertTrue(shadowWeb.getLastLoadedUrl().startsWith("https://portal.example/api/app/v2/userDetails.php?email=asha.verma@example.com"));
        // The WebViewClient intercepts the app:saveCourse URL and evaluates JavaScript; the
        // callback is handed a JSON-quoted string, "\"2\"", which ends up stored as course id 2.
        shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "app:saveCourse");
        shadowWeb.getLastEvaluatedJavascriptCallback().onReceiveValue("\"2\"");
        shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "app:savePhone");
        shadowWeb.getLastEvaluatedJavascriptCallback().onReceiveValue("\"9123456780\"");
        // Reads the user back with the AESKey from preferences, checking that both values reached
        // the stored user and not only the screen.
        User user = new DataHandlerUser().getUser(new DatabaseHandler(context), prefs.getString("AESKey", ""));
        assertEquals(2, user.getCourseId());
        assertEquals("9123456780", user.getPhone());
        assertEquals(View.VISIBLE, second.findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void pickedPhotoIsCroppedUploadedAndBecomesTheUsersImage() throws Exception {
        signInAsha();
        // activities must be declared, as on a device; the phone has a gallery that picks images
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), new android.content.pm.ResolveInfo());
        UserProfile activity = Robolectric.buildActivity(UserProfile.class).setup().get();
        // Waits for the profile fetch to store an image, so the "before" value read next is not
        // still null.
        TestBackend.await(() -> query("select image from userProfile") != null);
        ShadowActivity shadow = shadowOf(activity);

        String before = query("select image from userProfile");

        // a cancelled pick changes nothing
        Intent pick = pickFromGallery(activity);
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled pick starts no crop and leaves the stored image as it was.
        assertEquals(null, shadow.getNextStartedActivityForResult());
        assertEquals(before, query("select image from userProfile"));

        pick = pickFromGallery(activity);
        File picked = new File(context.getCacheDir(), "picked.jpg");
        // A 300x200 picture, not square, so the 1:1 crop request is needed.
        writeJpeg(picked, 300, 200);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(com.soundcloud.android.crop.CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(1, crop.getIntExtra("aspect_x", 0));
        assertEquals(1, crop.getIntExtra("aspect_y", 0));
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a square 200x200 file at the crop's output path and returns that uri as the
        // crop's result.
        writeJpeg(new File(output.getPath()), 200, 200);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));

        // String.valueOf turns a null result into "null", so the condition stays false instead of
        // throwing while the upload is still running.
        TestBackend.await(() -> String.valueOf(query("select image from userProfile")).startsWith("https://portal.example/userImages/101-"));
    }

    /**
     * Taps the profile image and clicks item 0 of the newest dialog, taken as an AlertDialog. It
     * returns the intent started for a result, which is the gallery pick since a GET_CONTENT
     * resolver for images was registered. If nothing was started it throws NullPointerException.
     */
    private static Intent pickFromGallery(UserProfile activity) {
        click(activity.findViewById(R.id.image));
        android.app.AlertDialog chooser = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, 0, 0);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static void writeJpeg(File file, int width, int height) throws Exception {
        // A solid blue bitmap compressed as JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The phone's contacts, as the contacts provider answers a phone-number query. */
    public static class ContactsProvider extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, selection and sort and always returns the same two rows of two values,
         * built with the caller's projection. A projection with any other column count makes
         * addRow throw IllegalArgumentException. The numbers are formatted differently, one with a
         * space and one with a dash.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Karan Shah", "98100 00001"});
            cursor.addRow(new Object[]{"Meena Roy", "98100-00002"});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not supported: insert returns null, and delete and update report 0 rows.
         */
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void referShowsReferredFriendsAndRefersPickedContacts() throws Exception {
        signInAsha();
        // Registers the stub under the contacts authority and grants READ_CONTACTS, so the screen
        // can read contacts without a permission prompt.
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // refer 1 opens the refer fragment rather than the earn list.
        Intent intent = new Intent(context, ReferAndEarn.class).putExtra("refer", 1);
        ReferAndEarn activity = Robolectric.buildActivity(ReferAndEarn.class, intent).setup().get();
        com.obvelia.medical.obvelia.referAndEarn.fragments.ReferAndEarn refer =
                fragment(activity, com.obvelia.medical.obvelia.referAndEarn.fragments.ReferAndEarn.class);
        android.view.ViewGroup friends = activity.findViewById(R.id.referred_list);
        // The backend returns one already referred friend.
        TestBackend.await(() -> friends.getChildCount() == 1);
        assertEquals("Neha Singh", ((TextView) friends.getChildAt(0).findViewById(R.id.referred_name)).getText().toString());
        assertEquals(View.VISIBLE, refer.linearLayoutBottom.getVisibility());

        activity.findViewById(R.id.refer_invite).performClick();
        assertEquals(View.VISIBLE, refer.linearLayout.getVisibility());
        ListView contacts = activity.findViewById(R.id.contacts_list);
        // The contact panel lists the provider's two rows; tapping position 1, the second contact,
        // reveals the send button.
        assertEquals(2, contacts.getAdapter().getCount());
        contacts.getAdapter().getView(1, null, contacts).performClick();
        assertEquals(View.VISIBLE, refer.send.getVisibility());

        // Sending adds the picked contact as the second referred friend and hides the contact
        // panel again.
        refer.send.performClick();
        TestBackend.await(() -> friends.getChildCount() == 2);
        assertEquals("Meena Roy", ((TextView) friends.getChildAt(1).findViewById(R.id.referred_name)).getText().toString());
        assertEquals(View.GONE, refer.linearLayout.getVisibility());
    }

    @Test
    public void earnFreePrepcashListsTheAppsWithSubscribeAndDownloadLinks() throws Exception {
        signInAsha();
        // refer 0 opens the earn fragment.
        Intent intent = new Intent(context, ReferAndEarn.class).putExtra("refer", 0);
        ReferAndEarn activity = Robolectric.buildActivity(ReferAndEarn.class, intent).setup().get();
        RecyclerView apps = activity.findViewById(R.id.earn_recycler_view);
        TestBackend.await(() -> apps.getAdapter() != null);
        assertNotNull(fragment(activity, Earn_Free_Prepcash_Fragment.class));
        Earn_Free_Prepcash_Adapter adapter = (Earn_Free_Prepcash_Adapter) apps.getAdapter();
        assertEquals(2, adapter.getItemCount());

        // subscribed apps come first: pharma (subscribed), then anatomy (not yet)
        RecyclerView.ViewHolder anatomy = adapter.createViewHolder(apps, 0);
        adapter.bindViewHolder(anatomy, 1);
        assertEquals("Anatomy with Dr. Kiran", ((TextView) anatomy.itemView.findViewById(R.id.name_txt)).getText().toString());
        // Subscribe opens a URL that carries the user's email and phone; download opens the market
        // details page for the app's package.
        anatomy.itemView.findViewById(R.id.subscribe_txt_btn).performClick();
        assertEquals("https://app.example/api/app/v2/apps/psychiatry/referAndEarn/subscribe-anatomy.php?email=asha.verma@example.com&phone=9876543210",
                shadowOf(activity).getNextStartedActivity().getData().toString());
        anatomy.itemView.findViewById(R.id.download_txt_btn).performClick();
        assertEquals("market://details?id=com.example.anatomy", shadowOf(activity).getNextStartedActivity().getData().toString());

        RecyclerView.ViewHolder pharma = adapter.createViewHolder(apps, 0);
        adapter.bindViewHolder(pharma, 0);
        // The subscribed app at position 0 hides its subscribe button.
        assertEquals(View.GONE, pharma.itemView.findViewById(R.id.subscribe_txt_btn).getVisibility());
    }

    private DailyQuiz openQuizList() {
        // Helper.nextIntent starts the quiz list through the application context; the test takes
        // that started intent and builds DailyQuiz from it, so the list opens with whatever extras
        // Helper sets.
        new com.obvelia.medical.obvelia.adapters.Helper().nextIntent("dailyQuiz", context, "", 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(DailyQuiz.class, intent).setup().get();
    }

    /**
     * Builds each row of the dialog's listView, compares its R.id.text label and clicks the row's
     * R.id.relative child, not the row itself. It throws an AssertionError naming the label when
     * nothing matches.
     */
    private void pick(Dialog dialog, String label) {
        ListView options = dialog.findViewById(R.id.listView);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View row = options.getAdapter().getView(i, null, options);
            if (label.equals(((TextView) row.findViewById(R.id.text)).getText().toString())) {
                row.findViewById(R.id.relative).performClick();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    @Test
    public void quizListIsFetchedFilteredAndShared() throws Exception {
        signInAsha();
        DailyQuiz activity = openQuizList();
        GridView grid = activity.findViewById(R.id.pack_list);
        TestBackend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        // All four fetched quizzes are also stored in quizTable.
        assertEquals("4", query("select count(*) from quizTable"));
        View tile = grid.getAdapter().getView(0, null, grid);
        assertEquals("Pharmacology Daily Quiz 1", ((TextView) tile.findViewById(R.id.head)).getText().toString());

        click(activity.findViewById(R.id.linear_subject));
        pick(ShadowDialog.getLatestDialog(), "Pharmacology");
        // The subject filter leaves 2 of 4, then the date filter, applied on top, leaves 1.
        assertEquals(2, grid.getAdapter().getCount());
        click(activity.findViewById(R.id.linear_date));
        pick(ShadowDialog.getLatestDialog(), "February 2019");
        assertEquals(1, grid.getAdapter().getCount());

        grid.getAdapter().getView(0, null, grid).findViewById(R.id.share_linear).performClick();
        // The share chooser starts asynchronously, so the test waits for it before taking it.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text comes from the chooser's wrapped EXTRA_INTENT and links to quiz 303.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/share/quiz/303"));
    }

    @Test
    public void noQuizShowsTheEmptyState() throws Exception {
        signIn(102, "rahul.mehta@example.com", "Rahul Mehta", "", 3);
        // opened as the QuizViewController notification routes it
        Intent intent = new NotificationHelper().nextIntent("QuizViewController", "", "", context, prefs.getString("AESKey", ""), 1);
        assertEquals(DailyQuiz.class.getName(), intent.getComponent().getClassName());
        DailyQuiz activity = Robolectric.buildActivity(DailyQuiz.class, intent).setup().get();
        View empty = activity.findViewById(R.id.no_quiz);
        TestBackend.await(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void offlineWithNoStoredQuizShowsTheEmptyStateAndItsFilters() throws Exception {
        signInAsha();
        // A null active network makes the app see itself as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DailyQuiz activity = openQuizList();
        // With no network and nothing stored, the empty state shows straight after setup, and the
        // subject filter dialog still opens.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_quiz).getVisibility());
        click(activity.findViewById(R.id.linear_subject));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void takingAQuizLoadsItsPageAndKeepsItForTheNextOpen() throws Exception {
        signInAsha();
        DailyQuiz list = openQuizList();
        GridView grid = list.findViewById(R.id.pack_list);
        TestBackend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        // Tapping a tile's cardview and then draining the main looper adds DailyQuizSecondFragment
        // to the list activity.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.cardview).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DailyQuizSecondFragment quiz = fragment(list, DailyQuizSecondFragment.class);
        assertNotNull(quiz);
        android.webkit.WebView web = quiz.getView().findViewById(R.id.myWebView);
        // The quiz page is loaded with loadDataWithBaseURL once its content arrives, and it
        // includes the question text.
        TestBackend.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Drug of choice for absence seizures?"));

        // second open, as the StartQuiz push routes it, with no network reply: the stored page shows at once
        Intent again = new NotificationHelper().nextIntent("StartQuiz", "StartQuiz", "301", context, prefs.getString("AESKey", ""), 1);
        // With the queue stopped, only the page stored by the first open can appear; it is checked
        // right after setup with no waiting.
        ApplicationController.getInstance().getmRequestQueue().stop();
        DailyQuiz second = Robolectric.buildActivity(DailyQuiz.class, again).setup().get();
        android.webkit.WebView web2 = fragment(second, DailyQuizSecondFragment.class).getView().findViewById(R.id.myWebView);
        assertTrue(shadowOf(web2).getLastLoadDataWithBaseURL().data.contains("Drug of choice for absence seizures?"));
        ApplicationController.getInstance().getmRequestQueue().start();
    }

    @Test
    public void lockedQuizShowsThePlansPanelThatOpensPackages() throws Exception {
        signInAsha();
        // Opens quiz 304 the way a StartQuiz push routes it; for this quiz the plans panel shows
        // and the quiz WebView stays GONE.
        Intent intent = new NotificationHelper().nextIntent("StartQuiz", "StartQuiz", "304", context, prefs.getString("AESKey", ""), 1);
        DailyQuiz activity = Robolectric.buildActivity(DailyQuiz.class, intent).setup().get();
        View plansPanel = activity.findViewById(R.id.relativeLayout);
        TestBackend.await(() -> plansPanel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.webView).getVisibility());
        // Plans opens Packages with dashBoardType set to "packages".
        click(activity.findViewById(R.id.plans));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Packages.class.getName(), next.getComponent().getClassName());
        assertEquals("packages", next.getStringExtra("dashBoardType"));
    }
}
