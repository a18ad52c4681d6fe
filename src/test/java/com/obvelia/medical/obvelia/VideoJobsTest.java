package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaRouter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.Util.Config;
import com.obvelia.medical.obvelia.prepare.PrepareHelper;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;
import com.obvelia.medical.obvelia.prepare.fragment.VideoBank;
import com.obvelia.medical.obvelia.video.adapter.InfoFragment;
import com.obvelia.medical.obvelia.video.adapter.RelatedVideoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

/** Video jobs: the video bank tabs, the video page, offline download, the faculty page,
 *  YouTube and the casting screen, against the stand-in's VideoPaths (and StudyPaths for the tab rows). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class VideoJobsTest {

    /**
     * The Robolectric application; its "fmt" prefs are the same file TestBackend.signIn writes the
     * key and user ids to.
     */
    Context context = RuntimeEnvironment.getApplication();
    /**
     * The AES key from TestBackend.signIn; signIn passes null, so each test gets a newly generated
     * key, which getAllMcqTabValues needs to read the stored rows.
     */
    String aes;
    /**
     * Opened after the user row is inserted; the tests query videoTable and videoDownloadTable
     * through it and hand it to PrepareHelper.
     */
    DatabaseHandler db;

    /** A signed-in user who has seen the video help. */
    void signIn(String email) {
        TestBackend.start();
        // Written to the same prefs file as the sign-in data, before any activity of the test is
        // built.
        context.getSharedPreferences("fmt", Context.MODE_PRIVATE).edit().putInt("videoHelpShown", 1).commit();
        // User id 101, phone, zero prep cash and course 1; the email passed in is also the key
        // VideoPaths.progress is read by.
        aes = TestBackend.signIn(null, 101, email, "Video User", "9876543210", 0, 1);
        db = new DatabaseHandler(context);
    }

    @Before
    public void reset() {
        // These are statics, so a value left by an earlier test would carry over; for example, a
        // filter left in VideoBank.filteredStatus would hide rows the next test counts.
        Constant.videoOpenedFrom = 0;
        Constant.videoDownloadHashMapInProgres.clear();
        VideoBank.filteredStatus = 0;
        Prepare_Second_Page_Fragment.outside = 0;
        Prepare_Second_Page_Fragment.tabSelected = 0;
        Prepare_Second_Page_Fragment.positionScroll = 0;
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    /**
     * Turns a RuntimeException into false so a poll keeps waiting instead of failing. This covers
     * a NullPointerException from an adapter or player that does not exist yet, or a missing child
     * row.
     */
    static boolean ok(java.util.function.BooleanSupplier check) {
        try {
            return check.getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** A tap; ButterKnife ignores a second tap until the main looper has run, as on a device. */
    static void tap(View view) {
        view.performClick();
        // Running the main looper lets ButterKnife's re-enable post run, so the next tap is not
        // ignored.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void layOut(View view) {
        // Exact 1000x5000 px specs force a RecyclerView to create and place child views for its
        // rows; before this, getChildAt returns null for rows the test then reads.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 5000);
    }

    static String text(View view) {
        // Throws ClassCastException if the view is not a TextView, which fails the test.
        return ((TextView) view).getText().toString();
    }

    /** Selects a live-video route, as a Wi-Fi display or cast device does while the screen is cast. */
    void castScreen() throws Exception {
        MediaRouter router = (MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
        // The route is created under a new "Cast" category that is not groupable.
        MediaRouter.UserRouteInfo tv = router.createUserRoute(router.createRouteCategory("Cast", false));
        tv.setName("Living room TV");
        // The supported types are set through reflection to live video plus live audio, so
        // selecting the route for ROUTE_TYPE_LIVE_VIDEO makes it the selected live-video route
        // instead of the default one.
        Field types = MediaRouter.RouteInfo.class.getDeclaredField("mSupportedTypes");
        types.setAccessible(true);
        types.setInt(tv, MediaRouter.ROUTE_TYPE_LIVE_VIDEO | MediaRouter.ROUTE_TYPE_LIVE_AUDIO);
        router.addUserRoute(tv);
        router.selectRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO, tv);
    }

    VideoActivity openVideo(String subjectId) {
        // The subject id goes in as a String here, while a module row passes an int subjectId.
        Intent intent = new Intent(context, VideoActivity.class).putExtra("subjectId", subjectId).putExtra("paper", "0");
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        TestBackend.await(() -> ok(() -> video.player.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_READY));
        return video;
    }

    /** The video tab (and the casting screen) groups the lessons by topic with their progress; the filters
     *  narrow them; a video opens VideoActivity (Blank_Activity while the screen is cast), a module MCQBankTakeTest, a
     *  locked video the premium dialog; the free-video tab lists its own. */
    @Test
    public void videoBankGroupsFiltersAndOpensLessons() throws Exception {
        signIn("bank.user@example.com");
        Prepare_Second_Page_Fragment tabs = Robolectric.buildActivity(Prepare_Second_Page_Fragment.class,
                new Intent(context, Prepare_Second_Page_Fragment.class)).setup().get();
        // The tabs open on the MCQ tab; its three rows are awaited before the test switches to the
        // video tab.
        TestBackend.await(() -> ok(() -> tabs.mcqBank.recyclerViewMain.getAdapter().getItemCount() == 3));
        // Page 1 is the video bank, page 2 the free-video bank (videoBank1) and page 3 the saved
        // downloads.
        tabs.pager.setCurrentItem(1);
        TestBackend.await(() -> ok(() -> tabs.videoBank.recyclerViewMain.getAdapter().getItemCount() == 3));
        VideoBank bank = tabs.videoBank;
        RecyclerView list = bank.recyclerViewMain;
        layOut(list);
        assertEquals("Anatomy", text(list.getChildAt(0).findViewById(R.id.mainText)));
        // The first topic row's progress bar shows 40.
        assertEquals(40, ((android.widget.ProgressBar) list.getChildAt(0).findViewById(R.id.progress_video)).getProgress());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.topElement).getVisibility());

        tabs.pager.setCurrentItem(2);
        TestBackend.await(() -> ok(() -> tabs.videoBank1.recyclerViewMain.getAdapter().getItemCount() == 1));

        // Each filter tap replaces the list's contents. Unattempted and paused each leave one row,
        // completed leaves none and shows an error dialog instead, and all gives two rows.
        tap(bank.getView().findViewById(R.id.unattempted_video_option_txt));
        assertEquals(1, list.getAdapter().getItemCount());
        tap(bank.getView().findViewById(R.id.paused_video_option_txt));
        assertEquals(1, list.getAdapter().getItemCount());
        layOut(list);
        assertEquals("Brachial plexus", text(list.getChildAt(0).findViewById(R.id.package_list_textView2)));
        tap(bank.getView().findViewById(R.id.completed_video_option_txt));
        assertEquals("No Videos in this section", text(ShadowDialog.getLatestDialog().findViewById(R.id.error_msg)));
        tap(bank.getView().findViewById(R.id.all_video_option_txt));
        assertEquals(2, list.getAdapter().getItemCount());

        // Rows are refilled from bank.hashMaps after the filters, so the three rows clicked below
        // are the lesson, module and locked video.
        bank.setCommon(bank.hashMaps);
        layOut(list);
        list.getChildAt(0).performClick();
        Intent play = shadowOf(tabs).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("vid-101", play.getStringExtra("subjectId"));
        // Leaving the video starts a fresh Prepare_Second_Page_Fragment; building it from that
        // intent checks that it comes back with its four tabs.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
        video.onBackPressed(); // leaving the video returns to the Prepare tabs
        Prepare_Second_Page_Fragment back = Robolectric.buildActivity(Prepare_Second_Page_Fragment.class,
                shadowOf(video).getNextStartedActivity()).setup().get();
        assertEquals(4, back.tabs.getTabCount());
        // Laid out again because building the other activities may have detached or recycled the
        // list's children.
        layOut(list);
        list.getChildAt(1).performClick();
        Intent module = shadowOf(tabs).getNextStartedActivity();
        assertEquals(MCQBankTakeTest.class.getName(), module.getComponent().getClassName());
        // A module row opens the MCQ test with an int subject id of 301, not a String.
        assertEquals(301, module.getIntExtra("subjectId", 0));
        // A locked row starts no activity; it shows the premium dialog instead.
        list.getChildAt(2).performClick();
        assertEquals("This video is available only for Premium Subscribers.",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.head1)));

        castScreen();
        // The rows are rebuilt after the cast route is selected; the same first row now starts
        // Blank_Activity with flag "casting" instead of VideoActivity.
        bank.setCommon(bank.hashMaps);
        layOut(list);
        list.getChildAt(0).performClick();
        Intent cast = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Blank_Activity.class.getName(), cast.getComponent().getClassName());
        assertEquals("casting", cast.getStringExtra("flag"));
        Blank_Activity blank = Robolectric.buildActivity(Blank_Activity.class, cast).setup().get();
        assertTrue(blank.text.getText().toString().contains("being cast"));
        MediaRouter router = (MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
        // The default route is selected again, so the screen no longer counts as cast.
        router.selectRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO, router.getDefaultRoute());
    }

    /** videoInfo.php fills the title, info, micro-topics and related videos; rating, bookmarking, sharing
     *  and mark-complete reach the stand-in and show their new state; speed and resolution apply; leaving saves
     *  the progress in videoTable and on the server. */
    @Test
    public void videoPageShowsTheLessonAndSavesWhatTheUserDoes() throws Exception {
        signIn("watch.user@example.com");
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class,
                new Intent(context, VideoActivity.class).putExtra("subjectId", "vid-101").putExtra("paper", "0")).setup();
        VideoActivity video = controller.get();
        TestBackend.await(() -> ok(() -> video.player.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_READY));
        assertEquals("Brachial plexus", video.title.getText().toString());
        assertEquals(1100000, video.player.getDuration());
        assertEquals(3, video.tabs.getTabCount());
        assertTrue(InfoFragment.infomation.contains("Roots, trunks"));
        assertEquals(2, RelatedVideoFragment.relatedVideosTreeMap.size());
        // The micro-topic views live in a fragment inside the pager, so they are found from the
        // root view.
        assertEquals(3, ((LinearLayout) video.pager.getRootView().findViewById(R.id.microTopicViews)).getChildCount());
        assertEquals("(10)", video.users.getText().toString());
        TestBackend.assertShown(video.getWindow());

        tap(video.star_rating_layout);
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingbar)).setRating(2);
        rate.findViewById(R.id.ok).performClick();
        TestBackend.await(() -> "(11)".equals(video.users.getText().toString()));
        assertEquals("4.3", video.rating_video_txt.getText().toString());

        tap(video.bookmark_icon);
        TestBackend.await(() -> shadowOf(video.bookmark_icon.getDrawable()).getCreatedFromResId() == R.drawable.bookmark_video_on);

        tap(video.share_layout);
        // The share link arrives asynchronously, so the test waits for the chooser. The text to
        // share sits in the chooser's EXTRA_INTENT.
        TestBackend.await(() -> shadowOf(video).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(video).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("/share/video/vid-101"));

        video.spinner_speed_dialog.setSelection(VideoActivity.speedArray.indexOf("1.5x"));
        // Running the looper lets the spinner's selection listener apply the speed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1.5f, video.player.getPlaybackParameters().speed, 0.001f);
        video.spinner_reso_dialog.setSelection(VideoActivity.resolutions.indexOf("240p"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Choosing 240p caps the track selector at 300,000 bits per second.
        assertEquals(300000, video.trackSelector.getParameters().maxVideoBitrate);

        video.seekTo(330000);
        controller.pause();
        TestBackend.await(() -> backend.VideoPaths.progress("watch.user@example.com", "vid-101") == 330000);
        // watched and total are read as strings, as the columns return them.
        Cursor row = db.getReadableDatabase().rawQuery("select watched,total from videoTable where cdn='vid-101'", null);
        assertTrue(row.moveToFirst());
        assertEquals("330000", row.getString(0));
        assertEquals("1100000", row.getString(1));
        row.close();
        // Clearing the static user makes the tab reload take fresh values.
        Prepare_Second_Page_Fragment.user = null;
        DatabaseHandlerPrepare prepare = new DatabaseHandlerPrepare();
        new PrepareHelper().volleyInitialMcqTabsValues(context, 2, null, null, null, db, prepare);
        // The Anatomy row's isActive works out as 330,000 / 1,100,000 = 0.3, so 30 percent.
        TestBackend.await(() -> ok(() -> prepare.getAllMcqTabValues(db, aes, 5, "video").get("Anatomy").get(0).getIsActive() == 30));

        tap(video.mark_complete_layout);
        assertEquals("Completed", video.mark_complete_txt1.getText().toString());
        // Marking complete sends the full duration, 1,100,000 ms, as the progress.
        TestBackend.await(() -> backend.VideoPaths.progress("watch.user@example.com", "vid-101") == 1100000);
    }

    /** A chosen resolution downloads through the DashDownloader into the cache, the progress shows and the
     *  finished video is stored, listed in Download_Video_Activity and the downloads tab; deleting it removes it. */
    @Test
    public void downloadedVideoIsListedAndDeleted() throws Exception {
        signIn("download.user@example.com");
        DatabaseHandlerPrepare prepare = new DatabaseHandlerPrepare();
        // Type 3 loads the free-video rows first; the wait ends as soon as that tab's values are
        // readable.
        new PrepareHelper().volleyInitialMcqTabsValues(context, 3, null, null, null, db, prepare);
        TestBackend.await(() -> prepare.getAllMcqTabValues(db, aes, 5, "freevideo") != null);

        VideoActivity video = openVideo("vid-201");
        tap(video.download_layout);
        Dialog choose = ShadowDialog.getLatestDialog();
        ListView options = choose.findViewById(R.id.recycler_view);
        // The option view is built straight from the adapter, because a ListView in a dialog that
        // was never laid out has no child views.
        View option = options.getAdapter().getView(VideoActivity.resolutions.indexOf("360p"), null, options);
        option.findViewById(R.id.option).performClick();
        // The progress layout appears at once, before any bytes arrive.
        assertEquals(View.VISIBLE, video.download_progress_relative_layout.getVisibility());
        TestBackend.await(() -> "Downloaded".equals(video.download_video_txt1.getText().toString()));
        assertEquals(100, video.progressBarVideoDownloadCircle.getProgress());
        // A finished download has status 1, percentage "100" and the chosen resolution 360.
        Cursor row = db.getReadableDatabase().rawQuery("select downloadStatus,downloadPercentage,resolution from videoDownloadTable where cdn='vid-201'", null);
        assertTrue(row.moveToFirst());
        assertEquals(1, row.getInt(0));
        assertEquals("100", row.getString(1));
        assertEquals(360, row.getInt(2));
        row.close();
        // Counts the files the download wrote under files/videos/vid-201; after delete_offline the
        // same folder is empty.
        assertEquals(9, new File(context.getFilesDir(), "videos/vid-201").listFiles().length);

        Download_Video_Activity downloads = Robolectric.buildActivity(Download_Video_Activity.class).setup().get();
        assertEquals(1, downloads.recyclerView.getAdapter().getItemCount());
        Prepare_Second_Page_Fragment tabs = Robolectric.buildActivity(Prepare_Second_Page_Fragment.class,
                new Intent(context, Prepare_Second_Page_Fragment.class)).setup().get();
        tabs.pager.setCurrentItem(3);
        // The downloads tab (page 3) lists the one stored video.
        TestBackend.await(() -> ok(() -> tabs.savedVideos.recyclerViewMain.getAdapter().getItemCount() == 1));

        VideoActivity again = openVideo("vid-201");
        // Opening a downloaded video shows the delete button.
        assertEquals(View.VISIBLE, again.delete_offline.getVisibility());
        tap(again.delete_offline);
        assertEquals("Download", again.download_video_txt1.getText().toString());
        assertEquals(0, new File(context.getFilesDir(), "videos/vid-201").listFiles().length);
        // A new Download_Video_Activity reads the table again; with no rows it shows noDownloads.
        ActivityController<Download_Video_Activity> after = Robolectric.buildActivity(Download_Video_Activity.class).setup();
        assertEquals(0, after.get().recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, after.get().noDownloads.getVisibility());
    }

    /** The home screen's faculty row opens the faculty page, which shows videoInfo.php's faculty, and Start
     *  opens the video; YouTubeActivity loads the embed page of Config.YOUTUBE_VIDEO_CODE. (The casting screen is
     *  reached from the video bank: the video tab's test.) */
    @Test
    public void facultyPageAndYouTube() throws Exception {
        signIn("kavya.nair@example.com");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = home.findViewById(R.id.recycler_view_first);
        TestBackend.await(() -> ok(() -> "Dr. Meera Iyer".equals(text(rows.getChildAt(0).findViewById(R.id.headText)))));
        // The row's clickable container is the parent of headText, so that view is tapped rather
        // than the text.
        tap((View) rows.getChildAt(0).findViewById(R.id.headText).getParent());
        PreActivityVideo pre = Robolectric.buildActivity(PreActivityVideo.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> "Dr. Meera Iyer".equals(text(pre.findViewById(R.id.name))));
        assertEquals("Anatomy", text(pre.findViewById(R.id.subject)));
        TestBackend.assertShown(pre.getWindow());
        pre.findViewById(R.id.start).performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, start).setup().get();
        TestBackend.await(() -> "Carpal tunnel".equals(video.title.getText().toString()));

        // The activity reads this static code when it is built, so it is set first.
        Config.YOUTUBE_VIDEO_CODE = "dQw4w9WgXcQ";
        YouTubeActivity youTube = Robolectric.buildActivity(YouTubeActivity.class).setup().get();
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ?autoplay=1", shadowOf(youTube.webView).getLastLoadedUrl());

    }
}
