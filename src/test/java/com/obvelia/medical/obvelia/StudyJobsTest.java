/*
 * Exercises the study screens under Robolectric at 360×640 dp, each test against a fresh test
 * backend and signed in with a different email. The screens covered are the prepare tabs, the
 * question-bank module, the test list, the exam WebView, analysis, solutions, bookmarks and the
 * prepare dashboard. submitExam posts an attempt straight to the backend, so analysis, solutions
 * and list states exist without driving the exam page. Results are read from views, started
 * intents, the latest dialog and the SQLite cache. ok turns runtime exceptions from views that are
 * not yet built into false inside await checks, and layout and papers force a measure and layout
 * so RecyclerView holders exist.
 */
package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.packages.Packages;
import com.obvelia.medical.obvelia.prepare.TakeTest;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_TestSeries_Fragment;
import com.obvelia.medical.obvelia.testSeries.Analysis;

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

/** Study jobs: prepare tabs, question-bank module, test list, exam, analysis, solutions,
 *  bookmarked questions, against the stand-in's StudyPaths. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StudyJobsTest {

    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Only the backend starts here; each test signs in itself with its own email.
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    static void idle() {
        // Runs the tasks queued on the main looper, such as fragment commits, dialog shows and
        // posted callbacks, before the next check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    void signIn(String email) {
        // No AES key is passed here; the tests that read SQLite fetch it from the "fmt"
        // preferences under "AESKey".
        TestBackend.signIn(null, 101, email, "Study User", "9876543210", 0, 1);
    }

    /** What the exam page's endExam() posts before it goes to exam:end. */
    static void submitExam(String email, String paperID, String answers, String guessed) throws Exception {
        // answers is a comma-separated list of questionId:choice pairs, such as 9001:2,9002:1;
        // guessed lists question ids, such as 9003.
        TestBackend.post("https://exam-portal.example/exam/submitExam.php", "paperID=" + paperID + "&email=" + email + "&answers=" + answers + "&guessed=" + guessed);
    }

    /**
     * Used inside await: it returns false when the check throws a RuntimeException, such as a
     * NullPointerException from an adapter or fragment that is not there yet, so the wait goes on.
     * A check that throws stays false until the views exist.
     */
    static boolean ok(java.util.function.BooleanSupplier check) {
        try {
            return check.getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    Prepare_Second_Page_Fragment openTabs() {
        // Both statics are reset, because an earlier test may have left another tab or outside
        // value in them.
        Prepare_Second_Page_Fragment.outside = 0;
        Prepare_Second_Page_Fragment.tabSelected = 0;
        Prepare_Second_Page_Fragment tabs = Robolectric.buildActivity(Prepare_Second_Page_Fragment.class,
                new Intent(context, Prepare_Second_Page_Fragment.class)).setup().get();
        // Filter is tapped before any data arrive.
        tabs.findViewById(R.id.filter).performClick(); // before the tabs have come: nothing to filter yet
        // The test waits until the MCQ page's recycler has its three rows; ok absorbs the
        // NullPointerException while mcqBank or its adapter is still null.
        TestBackend.await(() -> ok(() -> tabs.mcqBank.recyclerViewMain.getAdapter().getItemCount() == 3));
        return tabs;
    }

    /** prepareTabs.php builds the tabs, prepareTabData.php fills the MCQ page (cached in SQLite), the index
     *  dialog lists the page's rows and a tap scrolls to one. */
    @Test
    public void prepareTabsShowTheServerTabsAndTheirRows() throws Exception {
        signIn("tabs.user@example.com");
        Prepare_Second_Page_Fragment tabs = openTabs();

        // The server sends four tabs; the first and fourth tab keys are kept in the fields first
        // and fourth.
        assertEquals(4, tabs.tabs.getTabCount());
        assertEquals("mcq", tabs.first);
        assertEquals("download", tabs.fourth);
        // The cached MCQ values for id 5 are grouped by section name, and the "Grand Tests" group
        // holds two rows.
        assertEquals(2, new DatabaseHandlerPrepare().getAllMcqTabValues(tabs.databaseHandler, tabs.aes, 5, "mcq").get("Grand Tests").size());

        tabs.findViewById(R.id.filter).performClick();
        idle();
        // With data loaded, Filter now opens the index dialog, which is the latest dialog shown.
        Dialog index = ShadowDialog.getLatestDialog();
        assertTrue(index.isShowing());
        ListView rows = index.findViewById(R.id.recycler_view);
        // The index lists the same three rows as the MCQ page.
        assertEquals(3, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(2, null, rows);
        assertEquals("Pharmacology Test", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.performClick();
        // Tapping a row closes the index.
        assertFalse(index.isShowing());
        RecyclerView papers = tabs.mcqBank.recyclerViewMain;
        // A height of 1 px leaves room for one row only, so findFirstVisibleItemPosition gives the
        // scroll target: 2, the tapped row.
        layout(papers, 1080, 1);
        assertEquals(2, ((android.support.v7.widget.LinearLayoutManager) papers.getLayoutManager()).findFirstVisibleItemPosition());

        // Laying out again at 3000 px binds every row, so the holder at position 0 exists.
        layout(papers, 1080, 3000);
        papers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.share).performClick();
        TestBackend.await(() -> ok(() -> shadowOf(tabs).peekNextStartedActivity() != null));
        // The share click is answered by a chooser, and the real intent is inside it under
        // EXTRA_INTENT; its text holds the share path for paper 501.
        Intent share = shadowOf(tabs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/share/test/501"));
    }

    /** mcqStart2.php gives the module cards; ios:saveToDB counts the answer and stores the page,
     *  ios:saveBookmarkToDB stores it, ios:askDoubt opens the ask page, ios:showPackages Packages; after Back the
     *  server's module keeps what the page posted, and the bookmark is listed with the bookmarked questions. */
    @Test
    public void questionBankModuleSavesProgressBookmarksAndOpensPages() throws Exception {
        signIn("module.user@example.com");
        // Module 301 is opened with its two heading texts.
        Intent intent = new Intent(context, MCQBankTakeTest.class).putExtra("subjectId", 301)
                .putExtra("headInf", "Upper limb question bank").putExtra("subHeadInf", "Anatomy");
        MCQBankTakeTest module = Robolectric.buildActivity(MCQBankTakeTest.class, intent).setup().get();
        TextView bank = module.findViewById(R.id.question_bank_infor);
        // The counters read as attempted out of total: the question bank shows 0 of 3, and the
        // previous-MCQ card shows 0 of 1.
        TestBackend.await(() -> "0/3 Questions".equals(bank.getText().toString()));
        assertEquals("0/1 Questions", ((TextView) module.findViewById(R.id.prevoius_mcq_information)).getText().toString());
        TestBackend.assertShown(module.getWindow());

        module.findViewById(R.id.mcq_take_test_Ques_bank_card).performClick();
        idle();
        WebView page = module.findViewById(R.id.html_content);
        // The question page is loaded with loadDataWithBaseURL, so its HTML is read from the
        // shadow's last such call.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Which nerve supplies the deltoid muscle?"));
        // The saveToDB hook raises the attempted count to 1 at once, then evaluates JavaScript
        // whose callback delivers the page HTML.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "ios:saveToDB");
        assertEquals("1/3 Questions", bank.getText().toString());
        // The callback value is a JSON string with outer quotes and escaped inner quotes, as
        // evaluateJavascript returns it; the check below finds data-marked="2" unescaped, so the
        // stored HTML is the decoded form.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("\"<html><body><div id=\\\"q9001\\\" data-marked=\\\"2\\\">answered</div></body></html>\"");
        DatabaseHandler db = new DatabaseHandler(context);
        // The key comes from preferences, because signIn was given null.
        String aes = context.getSharedPreferences("fmt", Context.MODE_PRIVATE).getString("AESKey", "");
        assertTrue(new DatabaseHandlerPrepare().getMcqStart(301, db, aes).getHtmlContent().contains("data-marked=\"2\""));
        // The attempted count of 1 is saved along with the page.
        assertEquals("1", new DatabaseHandlerPrepare().getMcqStart(301, db, aes).getAttemptedMCQQuestions());

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "ios:saveBookmarkToDB");
        // The bookmark hook stores the page the same way, through its own JavaScript callback.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("\"<html><body><div id=\\\"q9001\\\" data-bookmarked=\\\"1\\\">marked</div></body></html>\"");
        assertTrue(new DatabaseHandlerPrepare().getMcqStart(301, db, aes).getHtmlContent().contains("data-bookmarked=\"1\""));

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "ios:askDoubt");
        // The question id comes back quoted, as "9001", yet the ask page gets it without quotes.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("\"9001\"");
        Intent ask = shadowOf(module).getNextStartedActivity();
        assertEquals(WebView1.class.getName(), ask.getComponent().getClassName());
        assertEquals("9001", ask.getStringExtra("quesId"));

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "ios:showPackages");
        // Packages is started through the application context, so the intent is taken from the
        // application's shadow and not the module's.
        assertEquals(Packages.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // what the page's answer(9001, 2) and bookmark(9001) post before their hooks above
        TestBackend.post("https://app.example/api/app/v2/mcqAnswer.php", "email=module.user@example.com&paperID=301&quesID=9001&answer=2");
        TestBackend.post("https://app.example/api/app/v2/bookmarkQuestion.php", "email=module.user@example.com&paperID=301&quesID=9001&bookmarkStatus=1");
        // Back leaves the question page, and the module reloads its counters from the server.
        module.onBackPressed();
        TestBackend.await(() -> "1 Questions".equals(((TextView) module.findViewById(R.id.question_bank_infor_bookmark)).getText().toString()));
        // The attempted count stays at 1 of 3, matching what was posted.
        assertEquals("1/3 Questions", bank.getText().toString());
        // Both attributes now sit together in the stored HTML, while each local save above held
        // only one of them, so this copy is the server's module stored after Back.
        assertTrue(new DatabaseHandlerPrepare().getMcqStart(301, db, aes).getHtmlContent().contains("data-marked=\"2\" data-bookmarked=\"1\""));
        BookMarkQuestions marks = Robolectric.buildActivity(BookMarkQuestions.class, new Intent(context, BookMarkQuestions.class)).setup().get();
        // The bookmark list shows the one posted bookmark.
        TestBackend.await(() -> ok(() -> ((RecyclerView) marks.findViewById(R.id.pack_list)).getAdapter().getItemCount() == 1));
    }

    /** prepareListOfTests.php fills the paper tabs; a completed paper opens its Analysis, a locked one the
     *  premium dialog, an unlocked one TakeTest (the list closes). */
    @Test
    public void testListOpensTestsAnalysisOrThePremiumDialog() throws Exception {
        signIn("list.user@example.com");
        // Paper 501 gets an attempt before the list opens, so it shows as completed.
        submitExam("list.user@example.com", "501", "9001:2", "");
        Intent intent = new Intent(context, Prepare_Second_TestSeries_Fragment.class).putExtra("headId", 7)
                .putExtra("headTitle", "Test Series").putExtra("outside", 0);
        Prepare_Second_TestSeries_Fragment list = Robolectric.buildActivity(Prepare_Second_TestSeries_Fragment.class, intent).setup().get();
        // The test waits for both pager tabs and for two papers on the current page.
        TestBackend.await(() -> ok(() -> list.pager.getAdapter().getCount() == 2 && papers(list).getAdapter().getItemCount() == 2));
        assertEquals("Grand Tests", list.tabs.getTabAt(0).getText().toString());

        papers(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent analysis = shadowOf(list).getNextStartedActivity();
        assertEquals(Analysis.class.getName(), analysis.getComponent().getClassName());
        // The completed paper opens Analysis with its paperId.
        assertEquals("501", analysis.getStringExtra("paperId"));

        papers(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        TextView head1 = ShadowDialog.getLatestDialog().findViewById(R.id.head1);
        TestBackend.assertShown(ShadowDialog.getLatestDialog().getWindow());
        // The second paper is locked, so the premium dialog shows its message.
        assertEquals("This test is available only for Premium subscribers.", head1.getText().toString());

        // The second tab is selected, and papers() then reads that tab's page.
        list.pager.setCurrentItem(1);
        TestBackend.await(() -> ok(() -> papers(list).getAdapter().getItemCount() == 2));
        papers(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent take = shadowOf(list).getNextStartedActivity();
        assertEquals(TakeTest.class.getName(), take.getComponent().getClassName());
        // The unlocked paper starts TakeTest on the exam start URL for paper 504 with the user's
        // email, and the list activity finishes.
        assertTrue(take.getStringExtra("takeTest").startsWith("https://exam-portal.example/exam/initializeExam.php?paperID=504&userEmail=list.user@example.com"));
        assertTrue(list.isFinishing());
    }

    static RecyclerView papers(Prepare_Second_TestSeries_Fragment list) {
        // The page is picked by its index in the fragment manager's list, which assumes that list
        // order matches the pager positions.
        View page = list.getSupportFragmentManager().getFragments().get(list.pager.getCurrentItem()).getView();
        RecyclerView recycler = page.findViewById(R.id.lesson_list);
        // An exact 1080×1920 measure and layout make the recycler create holders, so
        // findViewHolderForAdapterPosition finds rows.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    /** From the MCQ tab a paper opens TakeTest on initializeExam.php; back asks checkBackButton() and shows the
     *  end dialog; exam:pause returns to the tabs and the resumed page has the answers given before; exam:end marks the
     *  paper done and opens Analysis. */
    @Test
    public void takeTestPausesAndEndsIntoAnalysis() throws Exception {
        signIn("exam.user@example.com");
        Prepare_Second_Page_Fragment tabs = openTabs();
        RecyclerView rows = tabs.mcqBank.recyclerViewMain;
        // The rows are laid out so the holder at position 0 exists; that row is paper 501.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent start = shadowOf(tabs).getNextStartedActivity();
        assertEquals(TakeTest.class.getName(), start.getComponent().getClassName());

        // TakeTest is built from the intent the tabs started, so it gets the same paper URL.
        ActivityController<TakeTest> controller = Robolectric.buildActivity(TakeTest.class, start).setup();
        TakeTest exam = controller.get();
        // TakeTest.webView is static and is replaced by each new TakeTest, so later lines read it
        // again after the rebuild.
        String url = shadowOf(TakeTest.webView).getLastLoadedUrl();
        assertTrue(url.startsWith("https://testportal.example/exam/initializeExam.php?paperID=501"));
        // The test fetches the same URL itself to check the exam content.
        assertTrue(TestBackend.get(url).contains("Which nerve supplies the deltoid muscle?"));

        exam.onBackPressed();
        // Back does not leave the exam; it asks the page through checkBackButton() first.
        assertEquals("checkBackButton();", shadowOf(TakeTest.webView).getLastEvaluatedJavascript());
        // The page's answer "1" makes the app show the end dialog.
        shadowOf(TakeTest.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("1");
        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(end.isShowing());
        TestBackend.assertShown(end.getWindow());
        // Option 3 of the dialog is picked before the bridge path is tried.
        end.findViewById(R.id.alert_dialog_option3).performClick();
        // on Android 4.3 and older the page answers through the "app" bridge, on the bridge's own thread
        Thread bridge = new Thread(() -> exam.new WebViewJavaScriptInterface(context).receiveString("1"));
        bridge.start();
        bridge.join();
        // After join, idle runs the work the bridge posted to the main thread, and only then is
        // the new dialog shown.
        idle();
        Dialog bridged = ShadowDialog.getLatestDialog();
        assertTrue(bridged != end && bridged.isShowing());
        bridged.findViewById(R.id.alert_dialog_option3).performClick();

        WebView web = TakeTest.webView;
        TestBackend.post("https://testportal.example/exam/submitExam.php", "paperID=501&email=exam.user@example.com&answers=9001:2&guessed=&pause=1"); // pauseExam()
        // exam:pause sends the user back to the prepare tabs, started through the application
        // context.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "exam:pause");
        assertEquals(Prepare_Second_Page_Fragment.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Rebuilt from the same intent, this is the resumed exam.
        TakeTest again = Robolectric.buildActivity(TakeTest.class, start).setup().get();
        // The resumed page has question 9001 with option 2 checked, from the paused attempt.
        assertTrue(TestBackend.get(shadowOf(TakeTest.webView).getLastLoadedUrl()).contains("name=\"q9001\" checked onclick=\"mark(9001,2)\""));
        // The final answers are posted before exam:end, as the page does.
        submitExam("exam.user@example.com", "501", "9001:2,9002:1", "");
        shadowOf(TakeTest.webView).getWebViewClient().shouldOverrideUrlLoading(TakeTest.webView, "exam:end");
        Intent analysis = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Analysis.class.getName(), analysis.getComponent().getClassName());
        assertEquals("501", analysis.getStringExtra("paperId"));
        // An exam end opens Analysis with from "1", while openAnalysis uses "0".
        assertEquals("1", analysis.getStringExtra("from"));
        // The paper's row in mcqTabValues gets prevQuesOnline = 1, which marks it done locally.
        Cursor c = new DatabaseHandler(context).getReadableDatabase().rawQuery("select prevQuesOnline from mcqTabValues where id='501'", null);
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(0));
        c.close();
    }

    Analysis openAnalysis(String paperID) {
        // Opens Analysis as the test list would, with from "0" and a fixed paper name.
        Intent intent = new Intent(context, Analysis.class).putExtra("paperId", paperID).putExtra("paperName", "Grand Test 1").putExtra("from", "0");
        return Robolectric.buildActivity(Analysis.class, intent).setup().get();
    }

    /** analysis3.php answers from the stored attempt: marks, rank, accuracy and the section table, cached in
     *  SQLite for the next open; a paper not attempted shows the not-attempted dialog. */
    @Test
    public void analysisShowsTheAttemptAndIsCached() throws Exception {
        signIn("analysis.user@example.com");
        // Four answers are posted, with question 9003 marked as guessed.
        submitExam("analysis.user@example.com", "501", "9001:2,9002:2,9003:1,9005:2", "9003");
        Analysis analysis = openAnalysis("501");
        TextView marks = analysis.findViewById(R.id.activity_analysis_marks);
        // The test waits for the marks, 11 out of 24, then reads the other figures from the same
        // answer.
        TestBackend.await(() -> "11/24".equals(marks.getText().toString()));
        assertTrue(((TextView) analysis.findViewById(R.id.activity_analysis_recyclerView_header12)).getText().toString().startsWith("2/"));
        assertEquals("75%", ((TextView) analysis.findViewById(R.id.activity_analysis_recyclerView_header62)).getText().toString());
        assertEquals("-1 Marks", ((TextView) analysis.findViewById(R.id.activity_analysis_recyclerView_header22)).getText().toString());
        android.widget.LinearLayout table = analysis.findViewById(R.id.analysis_main_table);
        // The section table has three rows, and Anatomy comes first.
        assertEquals(3, table.getChildCount());
        assertEquals("Anatomy", ((TextView) table.getChildAt(0).findViewById(R.id.section_name)).getText().toString());
        TestBackend.assertShown(analysis.getWindow());

        // Holding the backend's LOCK keeps it from answering, so what the second Analysis shows
        // during setup can only come from the SQLite cache. Nothing inside this block waits on the
        // backend.
        synchronized (backend.BackendServer.LOCK) { // the stand-in answers only after the cached analysis is checked
            Analysis second = openAnalysis("501");
            assertEquals("11/24", ((TextView) second.findViewById(R.id.activity_analysis_marks)).getText().toString());
            // The content scroll view is already visible from the cached data alone.
            assertEquals(View.VISIBLE, second.findViewById(R.id.scrollView).getVisibility());
        }

        // Paper 502 has no attempt, so the not-attempted dialog opens once the backend answers.
        openAnalysis("502");
        TestBackend.await(() -> ok(() -> "You have not attempted this test".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.head1)).getText().toString())));
    }

    /** solutions3.php gives a page per question coloured by result; the status and subject filters narrow them. */
    @Test
    public void solutionsPageEachQuestionAndFilter() throws Exception {
        signIn("solutions.user@example.com");
        // Three answers are posted for the solutions view.
        submitExam("solutions.user@example.com", "501", "9001:2,9002:1,9004:1", "");
        Analysis analysis = openAnalysis("501");
        // Waiting for both the button and the 2/24 marks makes sure the analysis has fully loaded
        // before solutions are opened.
        TestBackend.await(() -> ok(() -> analysis.findViewById(R.id.activity_analysis_view_solutions).getVisibility() == View.VISIBLE
                && "2/24".equals(((TextView) analysis.findViewById(R.id.activity_analysis_marks)).getText().toString())));
        analysis.findViewById(R.id.activity_analysis_view_solutions).performClick();
        // One solution page per question: six pages.
        TestBackend.await(() -> ok(() -> ((android.support.v4.view.ViewPager) analysis.findViewById(R.id.pager)).getAdapter().getCount() == 6));
        android.support.design.widget.TabLayout tabs = analysis.findViewById(R.id.tabs);
        TextView first = tabs.getTabAt(0).getCustomView().findViewById(R.id.icon_custom_adpater_text);
        assertEquals("1", first.getText().toString());
        // Tab 1's number is white and tab 3's is black; the text colour follows each question's
        // result.
        assertEquals(context.getResources().getColor(R.color.white), first.getCurrentTextColor());
        TextView third = tabs.getTabAt(2).getCustomView().findViewById(R.id.icon_custom_adpater_text);
        assertEquals(context.getResources().getColor(R.color.black), third.getCurrentTextColor());
        TestBackend.assertShown(analysis.getWindow());

        analysis.findViewById(R.id.show_solutions_filter).performClick();
        idle();
        Dialog filter = ShadowDialog.getLatestDialog();
        RecyclerView status = filter.findViewById(R.id.bottom_sheet_recycler_view);
        RecyclerView.Adapter statusAdapter = status.getAdapter();
        // The dialog's recycler has no layout pass here, so a holder is created and bound by hand;
        // position 1 is the "Wrong" status.
        RecyclerView.ViewHolder wrong = statusAdapter.createViewHolder(status, 0);
        statusAdapter.bindViewHolder(wrong, 1);
        assertEquals("Wrong", ((TextView) wrong.itemView.findViewById(R.id.text)).getText().toString());
        wrong.itemView.performClick();
        // Binding again after the click refreshes the row with its new selected state.
        statusAdapter.bindViewHolder(wrong, 1);
        ListView subjects = filter.findViewById(R.id.bottom_sheet_recycler_view1);
        assertEquals(3, subjects.getAdapter().getCount());
        // Three subjects are listed, and the first is chosen.
        subjects.getAdapter().getView(0, null, subjects).performClick();
        // Apply narrows the pager to the questions that match both filters.
        filter.findViewById(R.id.bottom_sheet_apply_filter).performClick();
        // wrong answers in Anatomy: 9002 only
        assertEquals(1, ((android.support.v4.view.ViewPager) analysis.findViewById(R.id.pager)).getAdapter().getCount());
    }

    /** Solutions left before solutions3.php answers are stored all the same and show at the next open. */
    @Test
    public void solutionsLeftBeforeTheyArriveShowAtTheNextOpen() throws Exception {
        signIn("solutions.left@example.com");
        submitExam("solutions.left@example.com", "501", "9001:2,9002:1,9004:1", "");
        Intent intent = new Intent(context, Analysis.class).putExtra("paperId", "501").putExtra("paperName", "Grand Test 1").putExtra("from", "0");
        // The controller is kept so the activity can be torn down by hand below.
        ActivityController<Analysis> controller = Robolectric.buildActivity(Analysis.class, intent).setup();
        Analysis analysis = controller.get();
        TestBackend.await(() -> analysis.findViewById(R.id.activity_analysis_view_solutions).getVisibility() == View.VISIBLE);
        analysis.findViewById(R.id.activity_analysis_view_solutions).performClick();
        // executePendingTransactions commits the solutions fragment, so its request goes out
        // before teardown.
        analysis.getSupportFragmentManager().executePendingTransactions();
        // The activity is destroyed while the solutions answer is still pending.
        controller.pause().stop().destroy();
        // The test waits until the backend is quiet, so the late answer has been handled and
        // stored.
        TestBackend.await(backend.BackendServer::quiet);

        Analysis again = openAnalysis("501");
        TestBackend.await(() -> again.findViewById(R.id.activity_analysis_view_solutions).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.activity_analysis_view_solutions).performClick();
        // Here only idle follows the click, so the six pages come from what the late answer
        // stored.
        idle();
        assertEquals(6, ((android.support.v4.view.ViewPager) again.findViewById(R.id.pager)).getAdapter().getCount());
    }

    /** bookmarkedQuestions.php pages into the list; the section filter narrows it; a question opens its page;
     *  removing the bookmark updates SQLite and bookmarkQuestion.php; a user with none sees the empty card. */
    @Test
    public void bookmarkedQuestionsListFilterOpenAndRemove() throws Exception {
        signIn("asha.verma@example.com");
        BookMarkQuestions screen = Robolectric.buildActivity(BookMarkQuestions.class, new Intent(context, BookMarkQuestions.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.pack_list);
        // This user has three bookmarked questions on the backend.
        TestBackend.await(() -> ok(() -> list.getAdapter().getItemCount() == 3));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.show_solutions_filter).getVisibility());

        screen.findViewById(R.id.show_solutions_filter).performClick();
        idle();
        Dialog filter = ShadowDialog.getLatestDialog();
        ListView sections = filter.findViewById(R.id.bottom_sheet_recycler_view1);
        int physiology = -1;
        // Physiology's index is found by scanning the adapter items, not by a fixed position.
        for (int i = 0; i < sections.getAdapter().getCount(); i++) {
            if ("Physiology".equals(sections.getAdapter().getItem(i))) {
                physiology = i;
            }
        }
        sections.getAdapter().getView(physiology, null, sections).performClick();
        filter.findViewById(R.id.bottom_sheet_apply_filter).performClick();
        // The section filter leaves one question.
        assertEquals(1, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // The list is laid out so the holder at position 0 exists for the click.
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The opened question page has a bookmark icon, and tapping it removes the bookmark.
        TextView bookmark = screen.findViewById(R.id.bookmark_icon);
        assertNotNull(bookmark);
        bookmark.performClick();
        idle();
        // The test waits until the backend no longer has question 9003 of paper 501 bookmarked for
        // this user.
        TestBackend.await(() -> !backend.StudyPaths.isBookmarked("asha.verma@example.com", "501", 9003));
        Cursor c = new DatabaseHandler(context).getReadableDatabase().rawQuery("select * from bookMarkQuestions where quesID=9003", null);
        // The local bookMarkQuestions row for 9003 is deleted as well.
        assertEquals(0, c.getCount());
        c.close();

        // Signing in again switches the session to a user with no bookmarks.
        signIn("no.marks@example.com");
        BookMarkQuestions empty = Robolectric.buildActivity(BookMarkQuestions.class, new Intent(context, BookMarkQuestions.class)).setup().get();
        // With an empty list, the no-bookmark card becomes visible.
        TestBackend.await(() -> empty.findViewById(R.id.no_book_mark).getVisibility() == View.VISIBLE);
        TestBackend.assertShown(empty.getWindow());
    }

    static void layout(View view, int width, int height) {
        // Exact measure specs followed by a layout at the origin make a RecyclerView create
        // holders for the rows that fit the height.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** The footer's prepare tab opens the dashboard; its heads and cards come from the server (cached in
     *  SQLite); a test-series card opens the test list, a subject row the prepare tabs. */
    @Test
    public void prepareDashboardShowsHeadsAndOpensListsAndTabs() throws Exception {
        signIn("dashboard.user@example.com");
        com.obvelia.medical.obvelia.prepare.Prepare_Activity dashboard = Robolectric.buildActivity(
                com.obvelia.medical.obvelia.prepare.Prepare_Activity.class,
                new Intent(context, com.obvelia.medical.obvelia.prepare.Prepare_Activity.class)).setup().get();
        RecyclerView heads = dashboard.findViewById(R.id.lesson_list);
        // The dashboard is filled from the server, and the test waits for its two head rows.
        TestBackend.await(() -> ok(() -> heads.getAdapter().getItemCount() == 2));
        // A 3000 px height binds both head rows, so their holders exist.
        layout(heads, 1080, 3000);

        View cards = heads.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Test Series", ((TextView) cards.findViewById(R.id.mainText)).getText().toString());
        RecyclerView cardList = cards.findViewById(R.id.recycler_view_main);
        // The nested card list is laid out on its own, so its first child exists before it is
        // read.
        layout(cardList, 1080, 600);
        assertEquals("All India Grand Tests", ((TextView) cardList.getChildAt(0).findViewById(R.id.title1)).getText().toString());
        cardList.getChildAt(0).performClick();
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Prepare_Second_TestSeries_Fragment.class.getName(), list.getComponent().getClassName());
        // The test-series card opens the test list with headId 7, the head used in the list test.
        assertEquals(7, list.getIntExtra("headId", 0));

        RecyclerView rows = heads.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_view_main);
        // The second head's rows are laid out the same way before the first one is tapped.
        layout(rows, 1080, 600);
        assertEquals("Dr. Meera Iyer", ((TextView) rows.getChildAt(0).findViewById(R.id.package_list_textView3)).getText().toString());
        rows.getChildAt(0).performClick();
        assertEquals(Prepare_Second_Page_Fragment.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Both heads are cached in SQLite and read back with the key from preferences.
        assertEquals(2, new DatabaseHandlerPrepare().getAllPrepareHeads(new DatabaseHandler(context),
                context.getSharedPreferences("fmt", Context.MODE_PRIVATE).getString("AESKey", "")).size());
    }
}
