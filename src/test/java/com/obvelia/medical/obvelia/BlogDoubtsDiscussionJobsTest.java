/*
 * Robolectric tests that drive the articles, doubts and forum screens along the routes the app
 * itself uses. Each test signs a user in through TestBackend and starts the screen with
 * Helper.nextIntent or a tap. It then waits with TestBackend.await for the asynchronous replies
 * and checks adapters, web view content, dialogs and the local SQLite tables. The key that signIn
 * keeps in aes ties the steps together: cached rows are written with enc and read back with that
 * same key. The open, follow and row helpers turn started intents into live activities and force a
 * RecyclerView layout so that rows can be read.
 */
package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerBlog;
import com.obvelia.medical.obvelia.adapters.Helper;
import com.obvelia.medical.obvelia.blog.Blog;
import com.obvelia.medical.obvelia.blog.adapter.BlogAdapter;
import com.obvelia.medical.obvelia.blog.fragment.BlogDetailFragment;
import com.obvelia.medical.obvelia.blog.fragment.BlogListFragment;
import com.obvelia.medical.obvelia.blog.fragment.BlogSearchFragment;
import com.obvelia.medical.obvelia.discussion.activity.Comment_Activity;
import com.obvelia.medical.obvelia.discussion.activity.Comment_Reply_Activity;
import com.obvelia.medical.obvelia.discussion.activity.DiscussionActivity;
import com.obvelia.medical.obvelia.discussion.activity.Discussions_Detail_Activity;
import com.obvelia.medical.obvelia.discussion.activity.Like_Activity;
import com.obvelia.medical.obvelia.discussion.get_set.Urlconstant;
import com.obvelia.medical.obvelia.doubts.DoubtActivity;
import com.obvelia.medical.obvelia.doubts.fragments.DoubtsFirstFragment;
import com.obvelia.medical.obvelia.doubts.fragments.DoubtsSecondFragment;
import com.obvelia.medical.obvelia.notification.NotificationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

/** Articles (blog), my doubts, and the discussion forum, each job from where the app starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BlogDoubtsDiscussionJobsTest {
    /**
     * The application under test. Helper starts screens from it, so its started-activity queue is
     * where open finds the intent.
     */
    Application app;
    /**
     * The app's "fmt" preferences, read directly to check which int user id the forum keeps.
     */
    SharedPreferences prefs;
    /**
     * The signed-in user's AES key. signIn sets it; enc and every decrypting database read in
     * these tests need it.
     */
    String aes;

    @Before
    public void setUp() {
        // Paired with TestBackend.finish in tearDown, so every test runs between the two.
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("fmt", Context.MODE_PRIVATE);
        // the blog's paging state as at process start (statics outlive one test in Robolectric)
        Blog.direct = 0;
        Constant.blogCounter = 0;
        Constant.lastBlogId = 0;
        Constant.blogAddFlag = 0;
        Constant.isBackgroundBlog = false;
        // Cleared so that a list from an earlier test cannot satisfy checks on
        // BlogListFragment.blogArrayList.
        BlogListFragment.blogArrayList = null;
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    /**
     * Every user here gets the same phone number. The returned key replaces aes, so signing in a
     * second user switches enc and later decrypting reads to that user's key.
     */
    void signIn(int id, String email, String name, int courseId) {
        aes = TestBackend.signIn(null, id, email, name, "9876543210", 0, courseId);
    }

    /** A value encrypted with the user's AESKey, as the app stores it. */
    String enc(String plain) {
        return backend.Crypto.blob(aes, plain);
    }

    /** The activity that Helper.nextIntent(function, url) starts, launched. */
    <T extends AppCompatActivity> T open(String function, String url, Class<T> type) {
        // The final 0 is passed to Helper as given. Helper starts the screen from the application
        // context, so the intent sits in the application's queue.
        new Helper().nextIntent(function, app, url, 0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The class is checked first, so a wrong route fails with a clear message instead of
        // launching the wrong screen. setup() then runs the whole lifecycle through resume and
        // visible.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    <T extends AppCompatActivity> T follow(AppCompatActivity from, Class<T> type) {
        // Unlike open, this reads the queue of the activity that started the screen, so the
        // preceding tap must have called startActivity on that activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Counts rows straight from SQLite, so a check sees what was stored rather than what an
     * adapter shows. The table name is pasted into the query as given.
     */
    static int count(Context context, String table) {
        Cursor cursor = new DatabaseHandler(context).getReadableDatabase().rawQuery("select count(*) from " + table, null);
        cursor.moveToFirst();
        return cursor.getInt(0);
    }

    static BlogAdapter shownArticles(AppCompatActivity activity, Class<? extends Fragment> fragmentType) {
        // Fragments are looked up by their class name as the tag. Returns null while the fragment
        // is not added or has no view, and also when its list has no adapter. That is why await
        // can poll it, and why a search with no match reads as null.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(fragmentType.getName());
        if (fragment == null || !fragment.isAdded() || fragment.getView() == null) {
            return null;
        }
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.blog_container_recyclerView);
        return (BlogAdapter) list.getAdapter();
    }

    static String webText(View webView) {
        // Only content passed through loadDataWithBaseURL is seen here, not pages loaded by URL.
        // Before anything is loaded it returns "", so contains checks fail and an await keeps
        // polling.
        ShadowWebView.LoadDataWithBaseURL data = shadowOf((android.webkit.WebView) webView).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    /**
     * The list is scrolled to the position, then measured and laid out at a fixed 480 by 800
     * pixels so a holder for that position gets bound. If the position still has no bound holder,
     * findViewHolderForAdapterPosition gives null and the call throws a NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // 42: articleList.php fills the blog table and the list shows image, title and intro
    @Test
    public void articleListIsStoredAndShown() throws Exception {
        signIn(101, "asha.verma@example.com", "Asha Verma", 1);
        Blog blog = open("showArticleList", "", Blog.class);
        // Waits until BlogListFragment is added with a view and an adapter before reading any
        // rows.
        TestBackend.await(() -> shownArticles(blog, BlogListFragment.class) != null);

        BlogAdapter adapter = shownArticles(blog, BlogListFragment.class);
        assertEquals(29, adapter.getItemCount()); // the first page's 30 less one withdrawn article
        // The table holds the same 29 rows the list shows, so the withdrawn article was neither
        // stored nor listed.
        assertEquals(29, count(app, "blog"));
        assertEquals("https://app.example/images/article-35.jpg", adapter.blogArrayList.get(0).getImage()); // what the row's Picasso loads
        // The row is laid out so the text bound into its own views can be read, not just the model
        // behind it.
        View first = row((RecyclerView) blog.findViewById(R.id.blog_container_recyclerView), 0);
        assertEquals("Signs on abdominal X-ray", ((TextView) first.findViewById(R.id.blog_recycler_view_adapter_textView)).getText().toString());
        assertEquals("Free air, obstruction and calcifications.", ((TextView) first.findViewById(R.id.blog_recycler_view_adapter_introText)).getText().toString());
    }

    /** Article 35 in the blog table as an older copy ("Abdominal X-ray (draft)", text "Draft"). */
    void cacheDraftArticle() {
        // The fully qualified name keeps the stored model class apart from the Blog activity
        // imported above.
        com.obvelia.medical.obvelia.model.Blog cached = new com.obvelia.medical.obvelia.model.Blog();
        cached.setId(35);
        // Every text column goes in encrypted with the user's key. The cached row must be written
        // through enc, or it would not read back as an article.
        cached.setName(enc("Abdominal X-ray (draft)"));
        cached.setImage(enc("https://app.example/images/article-35.jpg"));
        cached.setIntro(enc("Draft"));
        cached.setFullText(enc("<p>Draft</p>"));
        cached.setDate(enc("2018-02-07"));
        // Course 1 matches the signed-in user's course, and id 35 matches the first article the
        // list later fetches, so the refresh meets this same row.
        cached.setCourseId(1);
        cached.setOrderShow(35);
        ArrayList<com.obvelia.medical.obvelia.model.Blog> rows = new ArrayList<>();
        rows.add(cached);
        new DatabaseHandlerBlog().insertBlog(rows, new DatabaseHandler(app), 0);
    }

    // 42: a second open shows the cache at once, then the refreshed list
    @Test
    public void secondOpenShowsCacheThenRefreshes() throws Exception {
        signIn(101, "asha.verma@example.com", "Asha Verma", 1);
        cacheDraftArticle();

        new Helper().nextIntent("showArticleList", app, "", 0);
        // Only create() runs here, so the check below sees what was read from the table before
        // start, resume or any server reply.
        ActivityController<Blog> controller = Robolectric.buildActivity(Blog.class, shadowOf(app).getNextStartedActivity()).create();
        assertEquals("Abdominal X-ray (draft)", BlogListFragment.blogArrayList.get(0).getName()); // the cache, before any reply
        // The remaining lifecycle steps run now, and the awaited list then replaces the cached
        // draft.
        Blog blog = controller.start().resume().visible().get();

        TestBackend.await(() -> shownArticles(blog, BlogListFragment.class) != null
                && shownArticles(blog, BlogListFragment.class).getItemCount() == 29);
        assertEquals("Signs on abdominal X-ray", shownArticles(blog, BlogListFragment.class).blogArrayList.get(0).getName());
        // One cached row plus 29 fetched rows would make 30 if the draft had been kept alongside.
        // A count of 29 shows article 35 was overwritten in place.
        assertEquals(29, count(app, "blog"));
    }

    // 42: scrolling to the end loads the next page
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        signIn(101, "asha.verma@example.com", "Asha Verma", 1);
        Blog blog = open("showArticleList", "", Blog.class);
        TestBackend.await(() -> shownArticles(blog, BlogListFragment.class) != null);

        RecyclerView list = (RecyclerView) blog.findViewById(R.id.blog_container_recyclerView);
        // Laying out row 20 first gives the list children to scroll from. Scrolling by 100000
        // pixels overshoots, so the list stops at its last row, which is what loads the next page.
        row(list, 20);
        list.scrollBy(0, 100000); // to the end
        // Thirty-five rows means the second page added 6 to the first page's 29, and all 35
        // reached the table; index 34 is the new last row.
        TestBackend.await(() -> shownArticles(blog, BlogListFragment.class).getItemCount() == 35);
        assertEquals("Brachial plexus made simple", shownArticles(blog, BlogListFragment.class).blogArrayList.get(34).getName());
        assertEquals(35, count(app, "blog"));
    }

    // 43: "read more" opens the full text; a link in it opens the app's WebView
    @Test
    public void readMoreShowsTheArticleAndLinksOpenTheWebView() throws Exception {
        signIn(101, "asha.verma@example.com", "Asha Verma", 1);
        Blog blog = open("showArticleList", "", Blog.class);
        TestBackend.await(() -> shownArticles(blog, BlogListFragment.class) != null);
        TestBackend.assertShown(blog.getWindow());

        // Tapping read more on the first row opens the detail view. Idling the main looper lets
        // that change and the content load run before the web view is read.
        row((RecyclerView) blog.findViewById(R.id.blog_container_recyclerView), 0)
                .findViewById(R.id.blog_recycler_view_adapter_read_more).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View webView = blog.findViewById(R.id.blog_detail_content);
        assertTrue(webText(webView).contains("Free air, obstruction and calcifications."));

        // Calling the client's shouldOverrideUrlLoading directly plays a tap on a link inside the
        // article. The app answers by starting its own WebView activity, with the link in the
        // "url" extra.
        shadowOf((android.webkit.WebView) webView).getWebViewClient()
                .shouldOverrideUrlLoading((android.webkit.WebView) webView, "https://medical.obvelia.com/articles/35");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(com.obvelia.medical.obvelia.WebView.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://medical.obvelia.com/articles/35", intent.getStringExtra("url"));
    }

    // 43: SingleArticle opens one article by id (not cached: singleArticle.php)
    @Test
    public void singleArticleOpensOneArticleById() throws Exception {
        signIn(101, "asha.verma@example.com", "Asha Verma", 1);
        // For SingleArticle, the url argument carries the article id, here 7.
        Blog blog = open("SingleArticle", "7", Blog.class);
        TestBackend.await(() -> blog.findViewById(R.id.blog_detail_content) != null
                && webText(blog.findViewById(R.id.blog_detail_content)).contains("Postmortem changes timeline"));
        // Zero rows shows the single-article reply is only displayed, never stored.
        assertEquals(0, count(app, "blog"));

        // the notification's SingleArticle: a cached article at once, then re-read from singleArticle.php (not saved)
        cacheDraftArticle();
        // The value packs the id and the title as "35,title". With the draft already cached, the
        // screen can show the article before any request returns.
        new NotificationHelper().nextIntent("SingleArticle", "", "35,Signs on abdominal X-ray", app, aes, 0);
        // create().start() without resume lets the check read the cached draft before the awaited
        // server copy takes its place.
        ActivityController<Blog> opened = Robolectric.buildActivity(Blog.class, shadowOf(app).getNextStartedActivity()).create().start();
        Blog cached = opened.get();
        assertTrue(webText(cached.findViewById(R.id.blog_detail_content)).contains("Draft"));
        opened.resume().visible();
        TestBackend.await(() -> webText(cached.findViewById(R.id.blog_detail_content)).contains("Free air, obstruction and calcifications."));
        // After the fresh text is shown, the table still holds the draft's name, so this path
        // reads singleArticle.php without writing back.
        assertEquals("Abdominal X-ray (draft)", new DatabaseHandlerBlog().getBlog(aes, 35, new DatabaseHandler(app)).getName());
    }

    // 44: the search action posts articleSearch.php and lists the matches; no match, an empty list
    @Test
    public void searchListsMatchingArticles() throws Exception {
        signIn(101, "asha.verma@example.com", "Asha Verma", 1);
        Blog blog = open("showArticleList", "", Blog.class);
        TestBackend.await(() -> shownArticles(blog, BlogListFragment.class) != null);

        // The toolbar's search icon shows the search field. Idling lets the field be added before
        // it is looked up.
        blog.findViewById(R.id.toolbar_search).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TestBackend.assertShown(blog.getWindow());
        EditText search = (EditText) blog.findViewById(R.id.toolbar_blog_search_edit);
        search.setText("necrosis");
        // IME_ACTION_SEARCH plays the keyboard's search key, which sends the query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> shownArticles(blog, BlogSearchFragment.class) != null);
        assertEquals(1, shownArticles(blog, BlogSearchFragment.class).getItemCount());
        assertEquals("Types of necrosis", shownArticles(blog, BlogSearchFragment.class).blogArrayList.get(0).getName());

        // Back closes the results. The edit text is then looked up again, because the earlier
        // reference may belong to a view that was removed.
        blog.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        search = (EditText) blog.findViewById(R.id.toolbar_blog_search_edit);
        search.setText("zebra crossing");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no match, the search fragment is still added with a view, so the wait checks for
        // that. shownArticles stays null because its list never gets an adapter.
        TestBackend.await(() -> {
            Fragment f = blog.getSupportFragmentManager().findFragmentByTag(BlogSearchFragment.class.getName());
            return f != null && f.isAdded() && f.getView() != null;
        });
        assertNull(shownArticles(blog, BlogSearchFragment.class));
    }

    // 45: doubts-list2.php pages into the doubts tables and the list; the count dialog; none shows the empty card; a
    // doubt posted from the ask-the-mentor form (WebView1) is listed
    @Test
    public void myDoubtsArePagedInAndCounted() throws Exception {
        signIn(102, "rahul.mehta@example.com", "Rahul Mehta", 1);
        // A user with no doubts gets the empty card once the paging reply has come back.
        DoubtActivity none = open("doubts", "", DoubtActivity.class);
        TestBackend.await(() -> none.findViewById(R.id.no_book_mark).getVisibility() == View.VISIBLE);
        TestBackend.assertShown(none.getWindow());

        WebView1 ask = open("showMentor", "", WebView1.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The mentor form is loaded from a URL with a query string. TestBackend.get confirms that
        // its page posts to doubt-from-apps.php.
        String url = shadowOf((android.webkit.WebView) ask.findViewById(R.id.blog_detail_content)).getLastLoadedUrl();
        assertTrue(TestBackend.get(url).contains("<form method=\"post\" action=\"doubt-from-apps.php\">"));
        // The form fields are posted to the page's path with the query removed. The doubt is
        // URL-encoded, so %3F becomes the question mark that is listed later.
        TestBackend.post(url.substring(0, url.indexOf('?')), "email=rahul.mehta@example.com&quesID=0&paperID=1&doubt=How+is+lithium+monitored%3F");
        DoubtActivity asked = open("doubts", "", DoubtActivity.class);
        RecyclerView one = (RecyclerView) asked.findViewById(R.id.pack_list);
        // isLastPage must also be true, so the wait ends only after paging has stopped, not after
        // the first page arrives.
        TestBackend.await(() -> one.getAdapter() != null && one.getAdapter().getItemCount() == 1 && DoubtActivity.isLastPage);
        assertEquals("How is lithium monitored?", text(row(one, 0), R.id.doubt_list_adapter_doubt));
        // Clearing local content keeps the first user's cached doubt out of the next user's list
        // and table.
        new DatabaseHandler(app).deleteAllContent(); // Rahul logs out

        signIn(101, "asha.verma@example.com", "Asha Verma", 1);
        DoubtActivity doubts = open("doubts", "", DoubtActivity.class);
        RecyclerView list = (RecyclerView) doubts.findViewById(R.id.pack_list);
        // Twelve rows in the list and, below, 12 in the doubts table, with paging finished.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12 && DoubtActivity.isLastPage);
        assertEquals(12, count(app, "doubts"));
        assertEquals("What is the anion gap?", ((TextView) row(list, 0).findViewById(R.id.doubt_list_adapter_doubt)).getText().toString());

        // The count button opens a dialog whose heading shows the doubts this user has left, 8
        // here.
        doubts.findViewById(R.id.show_doubts_count).performClick();
        assertEquals("Doubts Left: 8", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.head1)).getText().toString());
    }

    // 46: a doubt's answer, previous doubts (previous-doubts.php), app:openVideo, next and finish
    @Test
    public void readingADoubtShowsAnswerPreviousDoubtsAndVideo() throws Exception {
        signIn(101, "asha.verma@example.com", "Asha Verma", 1);
        DoubtActivity doubts = open("doubts", "", DoubtActivity.class);
        RecyclerView list = (RecyclerView) doubts.findViewById(R.id.pack_list);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12 && DoubtActivity.isLastPage);

        row(list, 8).performClick(); // "Why is amiodarone class III ...", asked twice on its question
        // Idling after the tap lets the answer view replace the list before its web view is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.webkit.WebView answer = (android.webkit.WebView) doubts.findViewById(R.id.webView);
        assertTrue(webText(answer).contains("potassium channel blockade"));
        TestBackend.assertShown(doubts.getWindow());

        doubts.findViewById(R.id.show_previous_doubts).performClick();
        // The previous-doubts view is awaited because it loads from previous-doubts.php after the
        // tap.
        TestBackend.await(() -> doubts.findViewById(R.id.blog_detail_content) != null);
        assertTrue(webText(doubts.findViewById(R.id.blog_detail_content)).contains("Procainamide"));
        doubts.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Back returns to the answer. The web view is fetched again because the earlier reference
        // may no longer be the one on screen.
        answer = (android.webkit.WebView) doubts.findViewById(R.id.webView);
        // For app:openVideo, the client asks the page for its video id by evaluating getVideoID(),
        // and the test then feeds the callback what the page would return.
        shadowOf(answer).getWebViewClient().shouldOverrideUrlLoading(answer, "app:openVideo");
        assertEquals("getVideoID()", shadowOf(answer).getLastEvaluatedJavascript());
        @SuppressWarnings("unchecked")
        ValueCallback<String> page = (ValueCallback<String>) shadowOf(answer).getLastEvaluatedJavascriptCallback();
        // The value arrives as a JSON string with its quotes. The started intent shows the quotes
        // are removed before subjectId is set to vid-102.
        page.onReceiveValue("\"vid-102\"");
        Intent video = shadowOf(doubts).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("vid-102", video.getStringExtra("subjectId"));

        // Next moves from position 8 to 9. The two taps in the loop reach 11, the last of the 12
        // doubts (positions 0 to 11), where the button reads Finish.
        doubts.findViewById(R.id.next).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DoubtsSecondFragment next = (DoubtsSecondFragment) doubts.getSupportFragmentManager().findFragmentByTag(DoubtsSecondFragment.class.getName());
        assertEquals(9, next.position);
        for (int i = 9; i < 11; i++) {
            doubts.findViewById(R.id.next).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals("Finish", ((TextView) doubts.findViewById(R.id.next)).getText().toString());
        // Finish returns to the list fragment, which still holds all 12 doubts.
        doubts.findViewById(R.id.next).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(doubts.getSupportFragmentManager().findFragmentByTag(DoubtsFirstFragment.class.getName()));
        assertEquals(12, ((RecyclerView) doubts.findViewById(R.id.pack_list)).getAdapter().getItemCount());
    }

    /**
     * Every forum screen here lists into a ListView with id listView. Its adapter is null until
     * the first reply is bound, which await relies on.
     */
    static ListAdapter posts(AppCompatActivity activity) {
        return ((ListView) activity.findViewById(R.id.listView)).getAdapter();
    }

    /**
     * Reads a TextView's text out of a row built by getView or by row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // 47: post_data.php lists the posts; two letters search (post_search.php); the category dialog filters
    @Test
    public void forumPostsAreListedSearchedAndFiltered() {
        // No user is signed in before this forum is opened.
        DiscussionActivity forum = open("discussion", "", DiscussionActivity.class);
        TestBackend.await(() -> posts(forum) != null && posts(forum).getCount() == 5);
        ListView list = (ListView) forum.findViewById(R.id.listView);
        assertEquals("Best way to revise pharmacology", text(posts(forum).getView(0, null, list), R.id.post_title));

        ((EditText) forum.findViewById(R.id.editText)).setText("digoxin");
        // Setting the text alone, with no search key, sends the post search, and the list narrows
        // to its single match.
        TestBackend.await(() -> posts(forum).getCount() == 1);
        assertEquals("Digoxin toxicity signs", text(posts(forum).getView(0, null, list), R.id.post_title));

        forum.findViewById(R.id.filter_layout).performClick();
        // The category dialog's list fills asynchronously. Choosing position 0 then filters the
        // forum down to that category's 2 posts.
        ListView categories = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        TestBackend.await(() -> categories.getAdapter() != null);
        categories.getOnItemClickListener().onItemClick(categories, null, 0, 0); // Clinical cases
        TestBackend.await(() -> posts(forum).getCount() == 2);
        assertEquals("Child with fever and rash on palms", text(posts(forum).getView(0, null, list), R.id.post_title));
    }

    // 47: like toggles through post_like.php under the signed-in user's id, and the count changes
    @Test
    public void likeTogglesAndTheCountChanges() {
        signIn(105, "meera.nair@example.com", "Meera Nair", 1);
        DiscussionActivity forum = open("discussion", "", DiscussionActivity.class);
        TestBackend.await(() -> posts(forum) != null && posts(forum).getCount() == 5);
        // getView builds the row straight from the adapter, so its label and click listener can be
        // used without laying out the ListView.
        View row = posts(forum).getView(1, null, (ListView) forum.findViewById(R.id.listView)); // post 14, liked by one
        assertEquals("1 Likes", text(row, R.id.post_like));

        // The tap posts to post_like.php, and the same row's label moves from 1 to 2 likes.
        row.findViewById(R.id.post_like).performClick();
        TestBackend.await(() -> text(row, R.id.post_like).equals("2 Likes"));
        // another user's like is their own: it adds to the first user's, and takes back only theirs
        signIn(106, "dev.patel@example.com", "Dev Patel", 1);
        // After the second user signs in, their likes are counted under their own id.
        DiscussionActivity other = open("discussion", "", DiscussionActivity.class);
        TestBackend.await(() -> posts(other) != null && posts(other).getCount() == 5);
        View same = posts(other).getView(1, null, (ListView) other.findViewById(R.id.listView));
        // Before acting, the second user's row shows the ic_thumb_up_sm drawable on its like
        // label.
        assertEquals(R.drawable.ic_thumb_up_sm, shadowOf(((TextView) same.findViewById(R.id.post_like)).getCompoundDrawables()[0]).getCreatedFromResId());
        // The second user's like and then unlike take the count from 2 to 3 and back to 2, so only
        // their own like is removed.
        same.findViewById(R.id.post_like).performClick();
        TestBackend.await(() -> text(same, R.id.post_like).equals("3 Likes"));
        same.findViewById(R.id.post_like).performClick();
        TestBackend.await(() -> text(same, R.id.post_like).equals("2 Likes"));
        // The first user's row, still attached to the first activity, then unlikes back to 1.
        row.findViewById(R.id.post_like).performClick();
        TestBackend.await(() -> text(row, R.id.post_like).equals("1 Likes"));
    }

    // 48: a post opens its detail; "comments" lists the comments; "reply" lists the replies
    @Test
    public void postOpensDetailCommentsAndReplies() {
        DiscussionActivity forum = open("discussion", "", DiscussionActivity.class);
        TestBackend.await(() -> posts(forum) != null && posts(forum).getCount() == 5);
        ListView list = (ListView) forum.findViewById(R.id.listView);
        // Tapping position 4 through the item listener opens the detail screen for that post.
        list.getOnItemClickListener().onItemClick(list, null, 4, 0); // post 11

        Discussions_Detail_Activity detail = follow(forum, Discussions_Detail_Activity.class);
        // The comment count is awaited because the detail screen fills in from the server after it
        // starts.
        TestBackend.await(() -> text(detail.findViewById(android.R.id.content), R.id.post_comment).equals("2 Comments"));
        assertEquals("Chest pain with ST elevation in aVR", text(detail.findViewById(android.R.id.content), R.id.post_title));

        detail.findViewById(R.id.post_comment).performClick();
        Comment_Activity comments = follow(detail, Comment_Activity.class);
        TestBackend.await(() -> posts(comments) != null && posts(comments).getCount() == 2);
        View first = posts(comments).getView(0, null, (ListView) comments.findViewById(R.id.listView));
        assertEquals("Dr. Kiran Rao", text(first, R.id.textView1));
        TestBackend.assertShown(comments.getWindow());

        // reply_btn on the first comment opens the replies for that comment.
        first.findViewById(R.id.reply_btn).performClick();
        Comment_Reply_Activity replies = follow(comments, Comment_Reply_Activity.class);
        TestBackend.await(() -> posts(replies) != null && posts(replies).getCount() == 2);
        assertEquals("Thanks, so urgent angiography is the next step?",
                text(posts(replies).getView(0, null, (ListView) replies.findViewById(R.id.listView)), R.id.textView2));
    }

    // 48: "likes" lists who liked the post, named from their accounts, and the signed-in user's int userId stays readable
    @Test
    public void likesListWhoLikedAndKeepsTheUserId() throws Exception {
        signIn(101, "asha.verma@example.com", "Asha Verma", 1);
        DiscussionActivity forum = open("discussion", "", DiscussionActivity.class);
        TestBackend.await(() -> posts(forum) != null && posts(forum).getCount() == 5);
        View row = posts(forum).getView(4, null, (ListView) forum.findViewById(R.id.listView)); // post 11
        // The like is posted straight to post_like.php, under the same user id that signIn used,
        // so the likes list includes the signed-in user.
        TestBackend.post(Urlconstant.BaseUrl + "post_like.php", "user_id=101&post_id=11"); // Asha's like, as the forum posts it

        // Opening the likes list must leave the int userId in prefs readable. It is checked right
        // after the tap.
        row.findViewById(R.id.like_count).performClick();
        assertEquals(101, prefs.getInt("userId", 0));
        Like_Activity likes = follow(forum, Like_Activity.class);
        // Four entries, with the posted like last. Each entry's name and title come from the
        // liker's account.
        TestBackend.await(() -> posts(likes) != null && posts(likes).getCount() == 4);
        View first = posts(likes).getView(0, null, (ListView) likes.findViewById(R.id.listView));
        assertEquals("Dr. Kiran Rao", text(first, R.id.textView1));
        assertEquals("Faculty, Medicine", text(first, R.id.textView2));
        assertEquals("Asha Verma", text(posts(likes).getView(3, null, (ListView) likes.findViewById(R.id.listView)), R.id.textView1));
    }
}
