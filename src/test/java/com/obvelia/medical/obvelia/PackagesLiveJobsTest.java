/*
 * Drives the package and live-class screens under Robolectric on a 360×640 dp screen. Each test
 * gets a fresh test backend, a connected Wi-Fi state, a signed-in user and cleared static activity
 * state. Tests tap through the package list, detail, payment and promo screens, or through the
 * live-class teacher and class pages. They check view text, the started intents, the SQLite copy
 * read with the class key, and what the backend recorded per email. shown is the shared probe for
 * the current screen, and packagesPage is the shared entry to the package list.
 */
package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPackages;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerSrp;
import com.obvelia.medical.obvelia.packages.Packages;
import com.obvelia.medical.obvelia.packages.fragment.Package_Detail_Fragment;
import com.obvelia.medical.obvelia.packages.fragment.Package_List_Fragment;
import com.obvelia.medical.obvelia.packages.fragment.Package_Promocode_Fragment;
import com.obvelia.medical.obvelia.packages.fragment.package_payment;
import com.obvelia.medical.obvelia.srp.fragment.srpFirstPageFragment;
import com.obvelia.medical.obvelia.srp.fragment.srpSecondFragment;
import com.obvelia.medical.obvelia.srp.fragment.srpThirdPageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** Packages and live classes: each job from the screen the app opens for it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PackagesLiveJobsTest {
    /**
     * Key given to signIn and to every DatabaseHandler read below; the cached rows are read back
     * with the same value they were signed in with.
     */
    static final String AES = "PackTestsAesKey1";
    /**
     * Signed-in email: the payment screen shows it, and the backend's BILLS map is looked up by it
     * after each pay tap.
     */
    static final String EMAIL = "asha.verma@example.com";
    Context context;

    /**
     * Runs before every test, so each test starts signed in with no screen open.
     */
    @Before
    public void setUp() {
        // The backend is started first, because the Wi-Fi state and the sign-in that follow go
        // through it.
        TestBackend.start();
        context = RuntimeEnvironment.getApplication();
        TestBackend.wifiConnected();
        // The arguments are the key, the numeric id, the email, the display name and the phone;
        // the phone is checked again on the payment screen.
        TestBackend.signIn(AES, 101, EMAIL, "Asha Verma", "9876543210", 0, 1);
        // Static fields outlive a test in the same JVM, so the user cached on Packages and Srp and
        // both background flags are cleared here; otherwise one test's state would reach the next.
        Packages.user = null;
        Srp.user = null;
        Constant.isBackgoundPackages = false;
        Constant.isBackgroundSrp = false;
    }

    /**
     * Runs after every test, including failed ones, so the backend is always finished.
     */
    @After
    public void tearDown() {
        TestBackend.finish();
    }

    /**
     * Returns the fragment in the main container only when it has the wanted type and its view is
     * built, and null otherwise; this lets await use it as a readiness check. Callers that call
     * getView() on the result after idle assume it is not null.
     */
    static <T extends Fragment> T shown(AppCompatActivity activity, Class<T> type) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
        return type.isInstance(fragment) && fragment.getView() != null ? type.cast(fragment) : null;
    }

    Packages packagesPage() {
        // The intent carries dashBoardType set to packages.
        Intent intent = new Intent(context, Packages.class).putExtra("dashBoardType", "packages");
        // setup() runs the activity through create, start and resume before the list fragment is
        // waited for.
        Packages activity = Robolectric.buildActivity(Packages.class, intent).setup().get();
        // The list is filled after the backend answers, so the test waits until the list fragment
        // is in the container with its view.
        TestBackend.await(() -> shown(activity, Package_List_Fragment.class) != null);
        return activity;
    }

    @Test
    public void packagesAreListedAndOneOpensItsDetailAndTheQueryLink() {
        Packages activity = packagesPage();
        ListView list = activity.findViewById(R.id.pack_list);
        // The backend lists two packages, and the first is also cached in SQLite under id "1",
        // read back with the class key.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("PG Complete Pack", new DatabaseHandlerPackages().getPackage(new DatabaseHandler(context), AES, "1").getName());

        shadowOf(list).performItemClick(0);
        // The item click commits a fragment transaction through the main looper; idling runs it,
        // so the detail fragment is in place before shown is called.
        shadowOf(Looper.getMainLooper()).idle();
        View detail = shown(activity, Package_Detail_Fragment.class).getView();
        TestBackend.assertShown(activity.getWindow());
        ListView bullets = detail.findViewById(R.id.detail_list);
        // Four rows: the header row at position 0, followed by three bullet rows.
        assertEquals(4, bullets.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so its text can be read without a
        // layout pass.
        View header = bullets.getAdapter().getView(0, null, bullets);
        assertEquals("PG Complete Pack", ((TextView) header.findViewById(R.id.packagename_txt)).getText().toString());
        assertEquals("All test series, question bank and video lessons.", ((TextView) header.findViewById(R.id.package_description_txt)).getText().toString());
        // The amount field holds two values joined by a single space.
        assertEquals("365 4999", ((TextView) header.findViewById(R.id.package_amount_txt)).getText().toString());
        assertEquals("20% OFF", ((TextView) header.findViewById(R.id.package_discount_text)).getText().toString());
        assertEquals("PG20", ((TextView) header.findViewById(R.id.discountcode)).getText().toString());
        View bullet = bullets.getAdapter().getView(1, null, bullets);
        assertEquals("● 1200 video lessons", ((TextView) bullet.findViewById(R.id.package_detal_adapter_detail)).getText().toString());

        detail.findViewById(R.id.querylink_txt).performClick();
        // getNextStartedActivity pops the intent the query link started and shows it targets
        // Faq_activity.
        assertEquals(Faq_activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enrolShowsPackAndBuyerPaymentStaysUnpaidAndPromoCodeIsChecked() {
        Packages activity = packagesPage();
        shadowOf((ListView) activity.findViewById(R.id.pack_list)).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Enrol replaces the detail fragment with the payment fragment, and the idle below commits
        // that change.
        shown(activity, Package_Detail_Fragment.class).getView().findViewById(R.id.enroll_txt).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View payment = shown(activity, package_payment.class).getView();
        assertEquals("PG Complete Pack", ((TextView) payment.findViewById(R.id.package_payment_packname)).getText().toString());
        // Email and phone come from the signed-in user set in setUp, not from the package.
        assertEquals(EMAIL, ((TextView) payment.findViewById(R.id.package_payment_email)).getText().toString());
        assertEquals("9876543210", ((TextView) payment.findViewById(R.id.package_payment_phone)).getText().toString());
        payment.findViewById(R.id.package_payment_pay).performClick();
        TextView status = payment.findViewById(R.id.package_payment_status);
        // Pay is answered asynchronously, so the test waits for the status prefix before it checks
        // the full text.
        TestBackend.await(() -> status.getText().toString().startsWith("Payment not completed"));
        assertEquals("Payment not completed: PG Complete Pack is not purchased", status.getText().toString());
        // With no promo code, the bill holds the full price of 4999.
        assertEquals("Rs 4999", backend.PackagesPaths.BILLS.get(EMAIL));

        payment.findViewById(R.id.package_payment_promo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View promo = shown(activity, Package_Promocode_Fragment.class).getView();
        TestBackend.assertShown(activity.getWindow());
        EditText code = promo.findViewById(R.id.package_promo_code_edit_text);
        code.setText("NOPE");
        // An unknown code is rejected, and the message is set once the backend answers.
        promo.findViewById(R.id.package_promo_code_apply).performClick();
        TextView message = promo.findViewById(R.id.package_promo_code_after_message);
        TestBackend.await(() -> "Invalid coupon code".equals(message.getText().toString()));
        code.setText("PG20");
        promo.findViewById(R.id.package_promo_code_apply).performClick();
        // A valid code gives 4999 − 999 = 4000, and the test waits on that final amount.
        TestBackend.await(() -> "Rs 4000".equals(((TextView) promo.findViewById(R.id.package_promo_final_payment)).getText().toString()));
        // The discount field shows the 999 taken off.
        assertEquals("999", ((TextView) promo.findViewById(R.id.package_promo_code_promo_code_content)).getText().toString());

        // the accepted code and amount go on to the payment screen and the bill, which stays unpaid
        activity.onBackPressed();
        // Back pops the promo fragment, and idle commits the pop so the payment screen is shown
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        View discounted = shown(activity, package_payment.class).getView();
        // The payment screen now shows 4000, so the result from the promo screen was carried back.
        assertEquals("Rs 4000", ((TextView) discounted.findViewById(R.id.package_payment_amount)).getText().toString());
        discounted.findViewById(R.id.package_payment_pay).performClick();
        TextView unpaid = discounted.findViewById(R.id.package_payment_status);
        TestBackend.await(() -> unpaid.getText().toString().startsWith("Payment not completed"));
        // The bill now holds the discounted amount together with the code.
        assertEquals("Rs 4000 with PG20", backend.PackagesPaths.BILLS.get(EMAIL));
        // The package still reads "0" for purchased in SQLite, because no payment went through.
        assertEquals("0", new DatabaseHandlerPackages().getPackage(new DatabaseHandler(context), AES, "1").getIsPurchased());

        // back before the code's answer comes leaves the promo screen, and its answer, behind
        discounted.findViewById(R.id.package_payment_promo).performClick();
        // The promo screen is opened a second time, for the late-answer case.
        shadowOf(Looper.getMainLooper()).idle();
        View left = shown(activity, Package_Promocode_Fragment.class).getView();
        ((EditText) left.findViewById(R.id.package_promo_code_edit_text)).setText("PG20");
        // Apply is tapped and Back follows at once, so the backend's answer arrives after the
        // promo fragment has left.
        left.findViewById(R.id.package_promo_code_apply).performClick();
        activity.onBackPressed();
        // The test waits for BackendServer.quiet, so the late answer has been handled before the
        // screen is checked.
        TestBackend.await(backend.BackendServer::quiet);
        // The payment screen stays in place despite the late answer.
        assertNotNull(shown(activity, package_payment.class));
    }

    @Test
    public void liveClassesTabListsTheTeachersAndOneOpensItsPage() {
        Packages packages = packagesPage();
        // The live-classes footer starts Srp through the application context, so the intent is
        // taken from the application's shadow.
        packages.findViewById(R.id.footer_layout_live_classes_view_linear).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Srp is built from that same intent, so it gets the extras the footer set.
        Srp activity = Robolectric.buildActivity(Srp.class, intent).setup().get();
        TestBackend.await(() -> shown(activity, srpFirstPageFragment.class) != null);
        GridView teachers = shown(activity, srpFirstPageFragment.class).getView().findViewById(R.id.srp_first_page_grid_view);
        // The backend lists two teachers, and getView(1) builds the second row.
        assertEquals(2, teachers.getAdapter().getCount());
        View vikram = teachers.getAdapter().getView(1, null, teachers);
        assertEquals("Dr. Vikram Shah", ((TextView) vikram.findViewById(R.id.srp_first_page_grid_view_title1)).getText().toString());
        assertEquals("Chennai", ((TextView) vikram.findViewById(R.id.srp_first_page_grid_view_title4_first_city)).getText().toString());

        // Tapping the row opens the teacher's page through a fragment transaction, and the idle
        // below commits it.
        vikram.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = shown(activity, srpSecondFragment.class).getView();
        assertEquals("Dr. Vikram Shah", ((TextView) page.findViewById(R.id.srp_second_page_text1)).getText().toString());
        // The city spinner for this teacher has two entries.
        assertEquals(2, ((Spinner) page.findViewById(R.id.srp_second_page_spinner1)).getAdapter().getCount());
    }

    @Test
    public void liveClassPageShowsTeacherChoicesAmountPromoBookingAndShare() {
        // srpDirect with srpId 27 opens the class page straight away, without going through the
        // teacher list.
        Intent intent = new Intent(context, Srp.class).putExtra("dashBoardType", "srpDirect").putExtra("srpId", "27");
        Srp activity = Robolectric.buildActivity(Srp.class, intent).setup().get();
        TestBackend.await(() -> shown(activity, srpSecondFragment.class) != null);
        View page = shown(activity, srpSecondFragment.class).getView();
        TestBackend.assertShown(activity.getWindow());
        assertEquals("Dr. Ananya Rao", ((TextView) page.findViewById(R.id.srp_second_page_text1)).getText().toString());
        // The class description is loaded into the WebView with loadDataWithBaseURL, so it is read
        // from the shadow's last such call.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("Two-day live revision"));
        // Two cities are cached for class 27, and two dates for id 5; these tables feed the
        // spinners below.
        assertEquals(2, new DatabaseHandlerSrp().getCityArray(27, new DatabaseHandler(context), AES).size());
        assertEquals(2, new DatabaseHandlerSrp().getSrpDates(5, new DatabaseHandler(context), AES).size());

        Spinner cities = page.findViewById(R.id.srp_second_page_spinner1);
        // The spinner shows three entries, against the two cached cities.
        assertEquals(3, cities.getAdapter().getCount());
        cities.setSelection(1);
        // The selection listener runs through the main looper, so idle is needed before the
        // background is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // the chosen city's white text sits on the selected background
        assertEquals(R.drawable.srp_selected, shadowOf(((View) cities.getParent()).getBackground()).getCreatedFromResId());
        Spinner dates = page.findViewById(R.id.srp_second_page_spinner2);
        assertEquals(3, dates.getAdapter().getCount());
        // Choosing a date sets the class amount to 3500.
        dates.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rs 3500", ((TextView) page.findViewById(R.id.srp_second_page_text8)).getText().toString());

        ((EditText) page.findViewById(R.id.srp_second_page_promo)).setText("LIVE10");
        // Apply sends the code, and the discount shows once the backend answers: 10% of 3500 is
        // 350, which leaves 3150.
        page.findViewById(R.id.text_view_second_page_srp).performClick();
        TestBackend.await(() -> "Rs 350".equals(((TextView) page.findViewById(R.id.srp_second_page_text12)).getText().toString()));
        assertEquals("Rs 3150", ((TextView) page.findViewById(R.id.srp_second_page_text8)).getText().toString());
        ((TextView) page.findViewById(R.id.srp_second_page_text12)).setText("");
        page.findViewById(R.id.text_view_second_page_srp).performClick(); // Apply again starts from the date's price
        TestBackend.await(() -> "Rs 350".equals(((TextView) page.findViewById(R.id.srp_second_page_text12)).getText().toString()));
        // The second apply still gives 3150 and not 3150 − 315 = 2835, which shows that the
        // discount is worked out from the date's price and not from the total on screen.
        assertEquals("Rs 3150", ((TextView) page.findViewById(R.id.srp_second_page_text8)).getText().toString());

        // A single running task with Srp on top and two activities is given to the ActivityManager
        // shadow, for code that looks at running tasks while booking and closing.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 2;
        task.topActivity = new ComponentName(context, Srp.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // Book opens the third page, and idle commits its fragment.
        page.findViewById(R.id.bookSlot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = shown(activity, srpThirdPageFragment.class).getView().findViewById(R.id.take_test_content);
        // The page's WebView loads the buy-now page for date id 51, followed by further query
        // parameters.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://portal.example/srp/buyNowPopUp.php?datesID=51&"));
        // The page's close link is fed straight to the WebViewClient, as if the page had navigated
        // to it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ios:closeView");
        shadowOf(Looper.getMainLooper()).idle();
        // Either outcome passes: the activity finishes, or the class page is shown again.
        assertTrue(activity.isFinishing() || shown(activity, srpSecondFragment.class) != null);

        activity.findViewById(R.id.share_txt).performClick();
        // The share text is ready only after a background step, so the test waits for a started
        // activity.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent is a chooser, and the real share intent is inside it under
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://app.example/share/srp/1"));
    }
}
