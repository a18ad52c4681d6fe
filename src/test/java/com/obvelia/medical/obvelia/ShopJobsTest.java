/*
 * Runs the book shop screens end to end under Robolectric against TestBackend. Each test signs in
 * one of TestBackend's users and opens Ecommerce through the static ecommerceDirect value. An
 * empty value opens the home page, "-1" opens the orders list, and a book id opens that book's
 * page. The tests then drive clicks, typing, ratings and scrolls and assert on view text, on the
 * cart badge kept in Book_First_Page.numberOfItems, on SQLite rows, and on toasts and dialogs.
 * Statics shared by these screens are reset before each test so that a cached user or category
 * list from an earlier test is not reused.
 */
package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerce;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerceSearches;
import com.obvelia.medical.obvelia.ecommerce.EcomHelper;
import com.obvelia.medical.obvelia.ecommerce.fragments.BookDiscriptionFragment;
import com.obvelia.medical.obvelia.ecommerce.fragments.Book_First_Page;
import com.obvelia.medical.obvelia.ecommerce.fragments.Book_Search;
import com.obvelia.medical.obvelia.ecommerce.fragments.EcommercePayment;
import com.obvelia.medical.obvelia.ecommerce.fragments.EmptyCartFragment;
import com.obvelia.medical.obvelia.ecommerce.fragments.EmptyOrderDetail;
import com.obvelia.medical.obvelia.ecommerce.fragments.OrderDetail;
import com.obvelia.medical.obvelia.ecommerce.fragments.Search;
import com.obvelia.medical.obvelia.ecommerce.fragments.ViewCart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The book shop: each job from the screen the app opens for it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShopJobsTest {
    /**
     * Session key for every signIn here and for the database reads that decrypt stored rows.
     */
    static final String AES = "ShopTestsAesKey1";
    Context context;

    @Before
    public void setUp() {
        TestBackend.start();
        context = RuntimeEnvironment.getApplication();
        TestBackend.wifiConnected();
        // These statics keep the cached user, the category list, the cart count and the last
        // searched book across activities. They are cleared so that each test loads them fresh.
        Ecommerce.user = null;
        Constant.isBackgroundEcommerce = false;
        Book_First_Page.bookCategories = null;
        Book_First_Page.numberOfItems = "";
        BookDiscriptionFragment.bookSearch = null;
    }

    @After
    public void tearDown() {
        TestBackend.finish();
    }

    /**
     * The name and phone are built from the id, so each user id gives its own distinct profile.
     */
    void signIn(int id, String email) {
        TestBackend.signIn(AES, id, email, "Reader " + id, "9800000" + id, 0, 1);
    }

    /**
     * ecommerceDirect is static and is set before the activity is built, so the value is in place
     * when Ecommerce picks its first screen.
     */
    Ecommerce open(String direct) {
        Ecommerce.ecommerceDirect = direct;
        return Robolectric.buildActivity(Ecommerce.class).setup().get();
    }

    /**
     * Same rule as in the packages tests, for the shop's own fragment container: null until the
     * fragment of that type has a view.
     */
    static <T extends Fragment> T shown(Ecommerce activity, Class<T> type) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainerEcommerce);
        return type.isInstance(fragment) && fragment.getView() != null ? type.cast(fragment) : null;
    }

    /** The book page after its refresh from book_description_2.php. */
    BookDiscriptionFragment bookPage(Ecommerce activity) {
        // The page is shown first and then refreshed, so the wait also requires updateFragment to
        // reach 1, so that the checks read the refreshed values.
        TestBackend.await(() -> shown(activity, BookDiscriptionFragment.class) != null && BookDiscriptionFragment.updateFragment == 1);
        return shown(activity, BookDiscriptionFragment.class);
    }

    @Test
    public void browseShowsCategoriesWithBadgeAndSecondOpenShowsCacheThenRefreshes() {
        // User 103 already has one book in the cart on TestBackend, so the badge should read "1"
        // on the first open.
        signIn(103, "kiran.rao@example.com"); // a seed user with a book in the cart
        Ecommerce first = open("");
        TestBackend.await(() -> shown(first, Book_First_Page.class) != null);

        RecyclerView categories = first.findViewById(R.id.book_layout_main_recycler);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals("1", ((TextView) first.findViewById(R.id.toolbar_ecommerce_search_number)).getText().toString());
        assertEquals(2, new DatabaseHandlerEcommerce().getAllBooksCategory(new DatabaseHandler(context), 1, AES).size());
        assertEquals("Pathology Essentials", new DatabaseHandlerEcommerce().getBook("3", new DatabaseHandler(context)).getBooks_title());
        // Book 1 has seven reviews stored. That is the total the review paging below reaches.
        assertEquals(7, new DatabaseHandlerEcommerce().getBook("1", new DatabaseHandler(context)).getReviewBooks().size());
        // Rows are created and bound by hand, because RecyclerView in Robolectric may not lay out
        // children to click.
        RecyclerView.ViewHolder category = categories.getAdapter().createViewHolder(categories, 0);
        categories.getAdapter().bindViewHolder(category, 0);
        assertEquals("Bestsellers", ((TextView) category.itemView.findViewById(R.id.book_layout_page_one_text)).getText().toString());
        RecyclerView books = category.itemView.findViewById(R.id.book_layout_page_one_recycler);
        assertEquals(3, books.getAdapter().getItemCount());
        RecyclerView.ViewHolder card = books.getAdapter().createViewHolder(books, 0);
        books.getAdapter().bindViewHolder(card, 0);
        card.itemView.performClick();
        assertEquals("Review of Pharmacology", ((TextView) bookPage(first).getView().findViewById(R.id.book_discription_title)).getText().toString());

        // A second open of the home page shows the cached categories after one idle. The test then
        // waits for the background refresh flag to clear.
        Ecommerce second = open("");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown(second, Book_First_Page.class));
        TestBackend.await(() -> !Constant.isBackgroundEcommerce);
    }

    @Test
    public void bookPageShowsDetailsRatingBarsAndReviewsPageByPageAndALike() {
        signIn(101, "asha.verma@example.com");
        Ecommerce activity = open("1");
        BookDiscriptionFragment page = bookPage(activity);
        View view = page.getView();
        TestBackend.assertShown(activity.getWindow());

        assertEquals("Review of Pharmacology", ((TextView) view.findViewById(R.id.book_discription_title)).getText().toString());
        assertEquals("In Stock", ((TextView) view.findViewById(R.id.book_discription_stock)).getText().toString());
        // 650 less the 10% discount, less 5% cashback on that
        assertEquals("556.00", ((TextView) view.findViewById(R.id.book_discription_final_price)).getText().toString());
        assertEquals(43, ((android.widget.ProgressBar) view.findViewById(R.id.determinateBar1)).getProgress());
        LinearLayout reviews = view.findViewById(R.id.linearComments);
        // The first page of reviews shows five of the seven stored reviews.
        TestBackend.await(() -> reviews.getChildCount() == 5);
        view.findViewById(R.id.show_more_reviews).performClick();
        // Show more adds the remaining two, for a total of seven.
        TestBackend.await(() -> reviews.getChildCount() == 7);

        View newest = reviews.getChildAt(0);
        newest.findViewById(R.id.thumbs_icon).performClick();
        // The like goes through TestBackend. When it succeeds the count reads 1 and the icon
        // changes to the coloured thumbs-up.
        TestBackend.await(() -> "1".equals(((TextView) newest.findViewById(R.id.count1)).getText().toString()));
        assertEquals(context.getString(R.string.icon_thumbs_up_colored), ((TextView) newest.findViewById(R.id.thumbs_icon)).getText().toString());

        // the book of the Psychiatry home row (showBookSingle 501)
        assertEquals("Synopsis of Psychiatry", ((TextView) bookPage(open("501")).getView().findViewById(R.id.book_discription_title)).getText().toString());
    }

    @Test
    public void buyerRatesAndReviewsAndARatingIsRequired() {
        signIn(101, "asha.verma@example.com");
        Ecommerce activity = open("3");
        View view = bookPage(activity).getView();

        view.findViewById(R.id.submit).performClick();
        // Submit without a rating only shows this toast and sends nothing.
        assertEquals("Please add Rating", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        ((RatingBar) view.findViewById(R.id.ratingBarMain)).setRating(4);
        view.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first post carries no review text and is answered with the error toast.
        view.findViewById(R.id.post).performClick();
        TestBackend.await(() -> "Something went wrong,please try again later".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.enableClicks();
        ((EditText) view.findViewById(R.id.editTextMain)).setText("Clear chapters on neoplasia");
        // With text added, the post succeeds.
        view.findViewById(R.id.post).performClick();
        TestBackend.await(() -> "Thankyou for your Feedback".equals(ShadowToast.getTextOfLatestToast()));
        LinearLayout reviews = view.findViewById(R.id.linearComments);
        // The new review is added at the top of the list, at index 0.
        assertEquals("Clear chapters on neoplasia",
                ((TextView) reviews.getChildAt(0).findViewById(R.id.review_adapter_message)).getText().toString());
    }

    @Test
    public void outOfStockBookTakesANotifyMeAndIsShared() {
        signIn(101, "asha.verma@example.com");
        Ecommerce activity = open("2");
        View view = bookPage(activity).getView();
        assertEquals("Out of Stock", ((TextView) view.findViewById(R.id.book_discription_stock)).getText().toString());

        // Book 2 is out of stock, so its page offers notify me, and a successful request confirms
        // it with a toast.
        view.findViewById(R.id.notify_me_img).performClick();
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("This book has been added to your notification list"));

        view.findViewById(R.id.share_img).performClick();
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is inside the chooser's EXTRA_INTENT and carries the link for book 2.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://app.example/share/book/2"));
    }

    @Test
    public void searchSuggestsThenShowsTheGridTenAtATimeAndKeepsRecentSearches() throws Exception {
        signIn(104, "reader104@example.com");
        Ecommerce activity = open("");
        TestBackend.await(() -> shown(activity, Book_First_Page.class) != null);
        shown(activity, Book_First_Page.class).onClickSearch();
        shadowOf(Looper.getMainLooper()).idle();
        View view = shown(activity, Search.class).getView();

        EditText box = view.findViewById(R.id.toolbar_search_editText);
        // The text is typed in two steps, so the text watcher runs once for each change, and the
        // suggestions are polled until the list for the full text arrives.
        box.setText("MCQ");
        box.setText("MCQ Bank");
        ListView suggestions = view.findViewById(R.id.toolbar_search_list_view);
        TestBackend.await(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 6);

        // The search action replaces the suggestions with the results grid, and its first page
        // holds 10 books.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> shown(activity, Book_Search.class) != null);
        GridView grid = activity.findViewById(R.id.ecommerce_book_search_gridView);
        assertEquals(10, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("MCQ Bank Volume 1", ((TextView) cell.findViewById(R.id.ecommerce_grid_view_search_adapter_title)).getText().toString());

        // AbsListView keeps its scroll listener in a private field. It is read by reflection so
        // that a scroll to the end can be sent without real layout.
        Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
        listener.setAccessible(true);
        ((AbsListView.OnScrollListener) listener.get(grid)).onScroll(grid, 0, 10, 10);
        TestBackend.await(() -> grid.getAdapter().getCount() == 12);

        DatabaseHandlerEcommerceSearches searches = new DatabaseHandlerEcommerceSearches();
        // The search text was saved to SQLite as a recent search.
        assertEquals("MCQ Bank", searches.getAllEcommSearchData(new DatabaseHandler(context)).get(0).getBooks_title());

        // a new search lists the recent searches; deleting one removes it from SQLite and from the list
        shown(activity, Book_Search.class).onClickSearch();
        shadowOf(Looper.getMainLooper()).idle();
        View again = shown(activity, Search.class).getView();
        // Touching the empty search box shows the recent searches instead of suggestions.
        again.findViewById(R.id.toolbar_search_editText).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ListView recent = again.findViewById(R.id.toolbar_search_list_view);
        assertEquals(View.VISIBLE, recent.getVisibility());
        assertEquals(2, recent.getAdapter().getCount());
        View row = recent.getAdapter().getView(0, null, recent);
        assertEquals("MCQ Bank", ((TextView) row.findViewById(R.id.book_search_adapter_text)).getText().toString());
        // Deleting the row removes the stored search. The test expects both the table and the list
        // to be empty afterwards.
        row.findViewById(R.id.book_search_adapter_delete).performClick();
        assertTrue(searches.getAllEcommSearchData(new DatabaseHandler(context)).isEmpty());
        assertEquals(0, recent.getAdapter().getCount());
    }

    @Test
    public void addToCartUpdatesBadgeAndCartThenRemovingEmptiesIt() {
        signIn(105, "reader105@example.com");
        Ecommerce activity = open("1");
        View view = bookPage(activity).getView();

        // Add to cart goes through TestBackend, and the badge count is polled until it reads 1.
        view.findViewById(R.id.textView10).performClick();
        TestBackend.await(() -> "1".equals(Book_First_Page.numberOfItems));
        assertEquals(1, new DatabaseHandlerEcommerce().getAllAddToCart(new DatabaseHandler(context)).size());

        new EcomHelper().onClickViewCart(activity, null, activity.getSupportFragmentManager(), 1);
        // The cart shows the discounted price of one copy, 650 less 10% = 585.
        TestBackend.await(() -> shown(activity, ViewCart.class) != null
                && "585".equals(((TextView) activity.findViewById(R.id.view_cart_items_price)).getText().toString()));
        RecyclerView items = activity.findViewById(R.id.view_cart_items_recycler);
        // The cart list has one book row plus the footer row, which continueButton reads from the
        // last position.
        assertEquals(2, items.getAdapter().getItemCount());
        TestBackend.assertShown(activity.getWindow());

        RecyclerView.ViewHolder row = items.getAdapter().createViewHolder(items, items.getAdapter().getItemViewType(0));
        items.getAdapter().bindViewHolder(row, 0);
        // Removing the only book empties the cart, so the empty-cart screen replaces it and the
        // badge drops to "0".
        row.itemView.findViewById(R.id.view_cart_cancel).performClick();
        TestBackend.await(() -> shown(activity, EmptyCartFragment.class) != null);
        TestBackend.assertShown(activity.getWindow());
        assertEquals("0", Book_First_Page.numberOfItems);

        // buy now puts the book in the cart and opens it
        Ecommerce again = open("3");
        // Buy now both adds book 3 and opens the cart, so the test waits for the badge and for
        // ViewCart together.
        bookPage(again).getView().findViewById(R.id.textView9).performClick();
        TestBackend.await(() -> "1".equals(Book_First_Page.numberOfItems) && shown(again, ViewCart.class) != null);
        assertEquals("3", new DatabaseHandlerEcommerce().getAllAddToCart(new DatabaseHandler(context)).get(0).getBook_id());
    }

    /** The footer's continue button of the cart shown in ViewCart. */
    View continueButton(Ecommerce activity) {
        // The home page must be showing before the cart is opened over it.
        TestBackend.await(() -> shown(activity, Book_First_Page.class) != null);
        new EcomHelper().onClickViewCart(activity, null, activity.getSupportFragmentManager(), 1);
        TestBackend.await(() -> shown(activity, ViewCart.class) != null
                && ((RecyclerView) activity.findViewById(R.id.view_cart_items_recycler)).getAdapter() != null);
        RecyclerView items = activity.findViewById(R.id.view_cart_items_recycler);
        // The footer is the last row, so its index is the item count minus one.
        int footer = items.getAdapter().getItemCount() - 1;
        RecyclerView.ViewHolder holder = items.getAdapter().createViewHolder(items, items.getAdapter().getItemViewType(footer));
        items.getAdapter().bindViewHolder(holder, footer);
        return holder.itemView.findViewById(R.id.view_cart_items_continue);
    }

    @Test
    public void checkoutStopsOnOutOfStockElsePlacesTheOrderWhichStaysUnpaid() {
        // This user's cart holds an out-of-stock book, so continue stops with an error dialog
        // instead of going to payment.
        signIn(104, "neha.iyer@example.com");
        Ecommerce withOutOfStock = open("");
        continueButton(withOutOfStock).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.error_msg));

        signIn(102, "rahul.mehta@example.com");
        // The cached user is cleared so that the next activity loads the user who was just signed
        // in.
        Ecommerce.user = null;
        Ecommerce activity = open("");
        continueButton(activity).performClick();
        // The message is filled in by a reply, so the wait needs text in the message as well as
        // the payment screen.
        TestBackend.await(() -> shown(activity, EcommercePayment.class) != null
                && ((TextView) activity.findViewById(R.id.ecommerce_payment_message)).getText().length() > 0);
        assertEquals("Payment not completed: your order is unpaid",
                ((TextView) activity.findViewById(R.id.ecommerce_payment_status)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.ecommerce_payment_message)).getText().toString().endsWith("is unpaid."));
    }

    @Test
    public void myOrdersListTrackAndCancelAndNoOrdersShowsEmpty() {
        signIn(101, "asha.verma@example.com");
        // "-1" opens the orders list straight away. The wait also covers the list's adapter, which
        // is set after the orders load.
        Ecommerce activity = open("-1");
        TestBackend.await(() -> shown(activity, OrderDetail.class) != null
                && ((RecyclerView) activity.findViewById(R.id.my_order_ecom_recycler)).getAdapter() != null);
        RecyclerView orders = activity.findViewById(R.id.my_order_ecom_recycler);
        // This user has two orders. Row 0 is order OBV1001 with a book still in processing.
        assertEquals(2, orders.getAdapter().getItemCount());
        TestBackend.assertShown(activity.getWindow());

        RecyclerView.ViewHolder row = orders.getAdapter().createViewHolder(orders, 0);
        orders.getAdapter().bindViewHolder(row, 0);
        assertEquals("Order No: OBV1001", ((TextView) row.itemView.findViewById(R.id.order)).getText().toString());
        RecyclerView items = row.itemView.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder item = items.getAdapter().createViewHolder(items, 0);
        items.getAdapter().bindViewHolder(item, 0);
        assertEquals("Pathology Essentials", ((TextView) item.itemView.findViewById(R.id.bookname)).getText().toString());
        assertEquals("Processing", ((TextView) item.itemView.findViewById(R.id.status)).getText().toString());
        row.itemView.findViewById(R.id.track_order_layout).performClick();
        // Tracking starts its own activity, which is built from the started intent to check the
        // order number and status it shows.
        Intent track = shadowOf(activity).getNextStartedActivity();
        assertEquals(Track_order_Activity.class.getName(), track.getComponent().getClassName());
        Track_order_Activity tracking = Robolectric.buildActivity(Track_order_Activity.class, track).setup().get();
        assertEquals("Order No. OBV1001", ((TextView) tracking.findViewById(R.id.track_order_number)).getText().toString());
        assertTrue(((TextView) tracking.findViewById(R.id.track_order_status)).getText().toString().startsWith("Not shipped yet"));

        row.itemView.findViewById(R.id.cancel_order_layout).performClick();
        TestBackend.assertShown(ShadowDialog.getLatestDialog().getWindow());
        // Confirming the cancel dialog removes the order from SQLite and from the list, which
        // leaves one of each.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TestBackend.await(() -> new DatabaseHandlerEcommerce().getMyOrder(new DatabaseHandler(context)).size() == 1);
        TestBackend.await(() -> ((RecyclerView) activity.findViewById(R.id.my_order_ecom_recycler)).getAdapter().getItemCount() == 1);

        signIn(102, "rahul.mehta@example.com");
        Ecommerce.user = null;
        // User 102 has no orders, so the orders page shows EmptyOrderDetail.
        Ecommerce none = open("-1");
        TestBackend.await(() -> shown(none, EmptyOrderDetail.class) != null);
        TestBackend.assertShown(none.getWindow());
    }
}
