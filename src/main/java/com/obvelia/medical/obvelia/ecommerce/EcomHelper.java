/*
 * Drives the in-app book store: it fetches the book listing for the signed-in user's course from a
 * remote service with Volley, saves the categories through DatabaseHandlerEcommerce, reads them
 * back and shows a first-page or book-description fragment in mainFragmentContainerEcommerce. The
 * same helper runs suggestion and paged searches, loads single book details, records recent
 * searches, and opens the cart, order-detail and payment screens. State is shared through static
 * fields on Ecommerce (user, progressBarWait, ecommerceDirect, fragmentNumber), on
 * Book_First_Page, Book_Search and BookDiscriptionFragment, and through this class's own static
 * fields. Callbacks read context, fragmentManager and dhb from fields, so an entry method such as
 * volleyInitialEcomm must set them before a response arrives.
 */
package com.obvelia.medical.obvelia.ecommerce;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerce;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerceSearches;
import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.Helper.BackgroundOperation;
import com.obvelia.medical.obvelia.Helper.BackgroundSearchEcommerce;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ecommerce.adapters.BookSearchListAdapter;
import com.obvelia.medical.obvelia.ecommerce.fragments.BookDiscriptionFragment;
import com.obvelia.medical.obvelia.ecommerce.fragments.Book_First_Page;
import com.obvelia.medical.obvelia.ecommerce.fragments.Book_Search;
import com.obvelia.medical.obvelia.ecommerce.fragments.EcommercePayment;
import com.obvelia.medical.obvelia.ecommerce.fragments.OrderDetail;
import com.obvelia.medical.obvelia.ecommerce.fragments.ViewCart;
import com.obvelia.medical.obvelia.model.BookCategory;
import com.obvelia.medical.obvelia.model.BookSearch;
import com.obvelia.medical.obvelia.model.ReviewBook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the screen context and fragment plumbing that asynchronous Volley callbacks need. Several
 * fields are static, so an assignment through this in one instance is seen by every other instance
 * and by later calls.
 */
public class EcomHelper {
    /**
     * Set by volleyInitialEcomm, readVolleyInitialEcomm and volleyInitialString; insertResponse
     * passes it back into readVolleyInitialEcomm when the listing response arrives.
     */
    Context context;
    /**
     * Assigned by getMyOrderCartDetail and by the checkout success callback, each of which begins
     * a transaction from the manager passed in.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * Cleared to the empty string by volleyInitialString and filled by its response listener once
     * the server answers.
     */
    public static String returnString;
    /**
     * Static, so replacing it (as volleyInitialString and search do) changes it for every caller
     * of this class.
     */
    public static DatabaseHandler db;
    /**
     * Static handler used by insertResponse and insertResponseBackground to store the parsed
     * categories; only volleyInitialEcomm and readVolleyInitialEcomm assign it.
     */
    public static DatabaseHandlerEcommerce dhb;
    /**
     * Cart item count text taken from the "cartItems" key of the listing response and copied into
     * Book_First_Page.numberOfItems; it stays null until a response has been handled by this
     * instance.
     */
    public String cartItems;
    /**
     * Key value passed to DataHandlerUser.getUser and getAllBooksCategory; static, so
     * getBookCategories relies on a value stored by an earlier entry call.
     */
    public static String aes;
    /**
     * Static manager used when callbacks swap fragments; the entry methods and
     * getBookDiscriptionThroughApi overwrite it.
     */
    public static FragmentManager fragmentManager;
    public static String returnStringSearch;


    // reading the books from the api of ecommerce
    public void volleyInitialEcomm(Context context, DatabaseHandler db, DatabaseHandlerEcommerce dhb,
                                   FragmentManager fragmentManager, String aesKey) {
        // The arguments are stored in fields first because the success path, insertResponse, runs
        // later and reads them from this instance instead of from parameters.
        this.context = context;
        this.db = db;
        this.dhb = dhb;
        aes = aesKey;
        // The wait indicator stays visible until insertResponse or notifyError hides it; if the
        // request is never sent because an exception is caught below, nothing hides it.
        Ecommerce.progressBarWait.setVisibility(View.VISIBLE);
        this.fragmentManager = fragmentManager;
        // Success hands the parsed JSON to insertResponse, which stores and then displays the
        // categories; failure only hides the indicator and shows a toast.
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                insertResponse(response);
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                Toast.makeText(context, "No Internet Connection Found!", Toast.LENGTH_SHORT).show();
            }
        };

        // sending the request to the server parameter to the server
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, context);
        // No JSON body is sent; the request carries its data in the string map passed as the last
        // argument.
        JSONObject sendObj = null;
        try {
            // The cached user is loaded lazily from local storage because the request needs both
            // the user id and the course id.
            if (Ecommerce.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                Ecommerce.user = dataHandlerUser.getUser(db, aes);
            }
            HashMap<String, String> jsoOBJ = new HashMap<String, String>();
            jsoOBJ.put("user_id", "" + Ecommerce.user.getId());
            jsoOBJ.put("course_id", "" + Ecommerce.user.getCourseId());
            // teacher identifies the app to the service using Constant.appName.
            jsoOBJ.put("teacher", Constant.appName);
            // Volley delivers the answer to mResultCallback, so this method returns before any
            // data has arrived.
            mVolleyService.postDataVolleyParams("POSTCALL", "https://books.service.example/api/website/books/ecommApi/book_listing_app.php?", sendObj, jsoOBJ);

        } catch (NegativeArraySizeException negativeArraySizeException) {
        } catch (Exception exp) {

        }
    }

    // reading the book category from the database parameter
    public ArrayList<BookCategory> readVolleyInitialEcomm(Context context, DatabaseHandler db, DatabaseHandlerEcommerce dhb,
                                                          FragmentManager fragmentManager, String aesKey) {
        // Reads the cached categories for the user's course, records their count, and, unless a
        // background refresh is in progress, picks the screen to show. The list is returned in
        // every case, so background callers get data without any fragment change.
        this.context = context;
        this.db = db;
        this.dhb = dhb;
        this.fragmentTransaction = fragmentTransaction;
        aes = aesKey;
        if (Ecommerce.user == null) {
            DataHandlerUser dataHandlerUser = new DataHandlerUser();
            Ecommerce.user = dataHandlerUser.getUser(db, aes);
        }
        // Reads from the local store only; the network path writes here first (insertResponse) and
        // then calls this method.
        ArrayList<BookCategory> bookCategories = dhb.getAllBooksCategory(db, Ecommerce.user.getCourseId(), aes);
        // Ecommerce.currentNumber receives the number of categories just read, e.g. 4 stored
        // categories give 4.
        Ecommerce.currentNumber = bookCategories.size();
        // The background flag is consumed by a single call: that call resets it and skips all UI
        // work, so the next call shows fragments again.
        if (Constant.isBackgroundEcommerce) {
            Constant.isBackgroundEcommerce = false;
        } else {
            // The first page reads its categories from this static field when it builds its views.
            Book_First_Page.bookCategories = bookCategories;
            // A non-empty ecommerceDirect holds a book id to open directly. If the book is stored
            // locally, its description opens straight away; otherwise it is fetched from the
            // server.
            if (Ecommerce.ecommerceDirect != "") {
                BookSearch book_search = dhb.getBook(Ecommerce.ecommerceDirect, db);
                if (book_search != null) {
                    BookDiscriptionFragment bookDiscriptionFragment = new BookDiscriptionFragment();
                    BookDiscriptionFragment.bookSearch = book_search;
                    BookDiscriptionFragment.updateFragment = 0;
                    // The replace only runs when no description fragment is attached under this
                    // tag, which keeps a second copy from replacing a live one.
                    Fragment fragmentMain = fragmentManager.findFragmentByTag(BookDiscriptionFragment.class.getName());
                    if (fragmentMain == null || !fragmentMain.isAdded()) {
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        if (fragmentTransaction != null) {
                            try {
                                fragmentTransaction.replace(R.id.mainFragmentContainerEcommerce, bookDiscriptionFragment,
                                        bookDiscriptionFragment.getClass().getName());
                                // Committed without a back stack entry, so this description is the
                                // base screen of the container.
                                fragmentTransaction.commit();
                            } catch (IllegalArgumentException illegalArgumentException) {
                            } catch (IllegalStateException illegalArgumentException) {
                            } catch (NullPointerException illegalArgumentException) {
                            } catch (Exception exp) {

                            }
                        }
                    }
                } else {
                    // background 0 routes the reply to searchBookIdOperations, and boolOutSide 1
                    // makes that method skip hiding the keyboard and skip adding a back stack
                    // entry.
                    getBookDiscriptionThroughApi(Ecommerce.ecommerceDirect, context, 0,
                            fragmentManager, db, aes, 1);
                }
            } else {
                // With no direct book requested, the category landing page is shown.
                Book_First_Page book_first_page = new Book_First_Page();
                // cartItems is null when this instance has not handled a listing response, so the
                // first page may receive null here.
                Book_First_Page.numberOfItems = cartItems;
                Fragment fragmentMain = fragmentManager.findFragmentByTag(Book_First_Page.class.getName());
                if (fragmentMain == null || !fragmentMain.isAdded()) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    if (fragmentTransaction != null) {
                        try {
                            fragmentTransaction.replace(R.id.mainFragmentContainerEcommerce, book_first_page,
                                    book_first_page.getClass().getName());
                            fragmentTransaction.commit();
                        } catch (IllegalArgumentException illegalArgumentException) {
                        } catch (IllegalStateException illegalArgumentException) {
                        } catch (NullPointerException illegalArgumentException) {
                        } catch (Exception exp) {

                        }

                    }
                }
            }
        }

        // The same list was also published to Book_First_Page above unless the background flag was
        // set.
        return bookCategories;
    }

    // function for update the books in the database parameter
    public void insertResponse(JSONObject response) {
        // The indicator is hidden first, so it disappears even when parsing fails below.
        Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
        try {
            VolleyOperations volleyOperations = new VolleyOperations();
            if (Ecommerce.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                Ecommerce.user = dataHandlerUser.getUser(db, aes);
            }
            // VolleyOperations.getBookArray turns the response into categories for the user's
            // course id.
            ArrayList<BookCategory> booksArrayList = volleyOperations.getBookArray(response, Ecommerce.user.getCourseId());
            // getString throws JSONException when "cartItems" is absent; the catch then prints the
            // error and nothing is stored or shown.
            String cartItems = response.getString("cartItems");
            this.cartItems = cartItems;
            Book_First_Page.numberOfItems = cartItems;
            // Storing happens before the read below so that readVolleyInitialEcomm sees the new
            // rows.
            this.dhb.insertBookCategory(booksArrayList, db, Ecommerce.user.getCourseId());
            // Reuses the context, handlers and manager stored by volleyInitialEcomm; the UI choice
            // is made there.
            readVolleyInitialEcomm(this.context, this.db, this.dhb, this.fragmentManager, aes);
        } catch (Exception exp) {
            System.out.println(exp.toString());
        }
    }

    // operations related to the background functions
    public String volleyInitialString(int courseId, final Context context, final String aesKey, final FragmentManager fragmentManagerEcommerce) {
        // Background refresh variant of volleyInitialEcomm: it sends the same three form fields
        // with a raw StringRequest and passes the reply to BackgroundOperation instead of parsing
        // it here.
        this.context = context;
        this.aes = aesKey;
        // Replaces the shared static handler with a fresh one built from the given context.
        db = new DatabaseHandler(context);
        this.fragmentManager = fragmentManagerEcommerce;
        Ecommerce.progressBarWait.setVisibility(View.VISIBLE);
        RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
        // Cleared before queuing so a value from an earlier call is not returned.
        returnString = "";
        try {
            StringRequest jsonObj = new StringRequest(Request.Method.POST,
                    "https://books.service.example/api/website/books/ecommApi/book_listing_app.php?", new com.android.volley.Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    try {
                        returnString = response;
                        // Parsing here only checks that the body is valid JSON; a JSONException
                        // skips backgroundInsertion and leaves returnString set to the raw text.
                        JSONObject parsed = new JSONObject(response);
                        // The raw string, not the parsed object, is handed on.
                        backgroundInsertion(response);
                    } catch (JSONException e) {
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Same failure handling as volleyInitialEcomm: hide the indicator and toast.
                    Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                    Toast.makeText(context, "No Internet Connection Found!", Toast.LENGTH_SHORT).show();
                }
            }) {

                // Volley calls getParams when it builds the request body, so the user lookup
                // happens then rather than at queue time.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    if (Ecommerce.user == null) {
                        DataHandlerUser dataHandlerUser = new DataHandlerUser();
                        Ecommerce.user = dataHandlerUser.getUser(db, aesKey);
                    }
                    params.put("user_id", "" + Ecommerce.user.getId());
                    params.put("course_id", "" + Ecommerce.user.getCourseId());
                    params.put("teacher", Constant.appName);
                    return params;
                }
            };
            // queue.add only enqueues, so the network call completes after this method has
            // returned.
            queue.add(jsonObj);
        } catch (Exception e) {
        }
        // Volley delivers the response later, so the value returned here is normally the empty
        // string set above; the server text reaches returnString afterwards.
        return returnString;

    }

    // calling background library
    public void backgroundInsertion(String response) {
        // Hands the raw response text to BackgroundOperation created with the tag "ecom" and
        // starts it with execute.
        BackgroundOperation backgroundOperation = new BackgroundOperation("ecom");
        backgroundOperation.execute(response);
    }

    // returning the book arraylist
    public ArrayList<BookCategory> insertResponseBackground(JSONObject response) {
        // Same steps as insertResponse, but the indicator is not touched, errors are swallowed
        // silently, and the categories read back are returned. Returns null when any step throws,
        // for example when "cartItems" is missing.
        ArrayList<BookCategory> bookCategories = null;
        try {
            VolleyOperations volleyOperations = new VolleyOperations();
            if (Ecommerce.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                Ecommerce.user = dataHandlerUser.getUser(db, aes);
            }
            ArrayList<BookCategory> booksArrayList = volleyOperations.getBookArray(response, Ecommerce.user.getCourseId());
            String cartItems = response.getString("cartItems");
            this.cartItems = cartItems;
            Book_First_Page.numberOfItems = cartItems;
            this.dhb.insertBookCategory(booksArrayList, db, Ecommerce.user.getCourseId());
            // If Constant.isBackgroundEcommerce is set, readVolleyInitialEcomm skips all fragment
            // changes and only returns the list.
            bookCategories = readVolleyInitialEcomm(this.context, this.db, this.dhb, this.fragmentManager, aes);
        } catch (Exception exp) {

        }

        return bookCategories;
    }

    // update the fragment connect to the background library
    public void updateFragment(ArrayList<BookCategory> booksArrayList) {
        // Publishes fresh categories and the cart count, then refreshes whichever screen is
        // showing: the first page when no direct book is set, the description when one is.
        // Exceptions from fragment work are swallowed.
        try {
            // Hidden before anything else so a failure later in this method still clears it.
            Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
            Book_First_Page.bookCategories = booksArrayList;
            Book_First_Page.numberOfItems = cartItems;
            // ecommerceDirect empty means normal browsing.
            if (Ecommerce.ecommerceDirect == "") {
                // fragmentNumber 1 is the value that triggers the first-page refresh here.
                if (Ecommerce.fragmentNumber == 1) {
                    // Detach followed by attach makes the fragment rebuild its view, so it reads
                    // the new static categories and cart count.
                    Fragment frg11 = fragmentManager.findFragmentByTag(Book_First_Page.class.getName());
                    if (frg11 != null) {
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.detach(frg11);
                        ft.attach(frg11);
                        ft.commit();
                    }
                }
            } else {

                // Searches every category for the directly requested id. break leaves only the
                // inner loop, so if the id appears in several categories, the last category that
                // holds it sets bookSearch; e.g. id "12" in categories 0 and 3 ends with the copy
                // from category 3.
                for (int i = 0; i < booksArrayList.size(); i++) {
                    ArrayList<BookSearch> bookSearches = booksArrayList.get(i).getBookArrayList();
                    for (int j = 0; j < bookSearches.size(); j++) {
                        if (bookSearches.get(j).getBooks_id().equals(Ecommerce.ecommerceDirect)) {
                            BookDiscriptionFragment.bookSearch = bookSearches.get(j);
                            break;
                        }
                    }
                }

                // updateFragment 0 is the value used when a description is first shown;
                // updateBookDiscriptionFragment uses 1.
                BookDiscriptionFragment.updateFragment = 0;

                // fragmentNumber 2 is checked before reattaching the description fragment so it
                // redraws with the new bookSearch.
                if (Ecommerce.fragmentNumber == 2) {
                    Fragment frg11 = fragmentManager.findFragmentByTag(BookDiscriptionFragment.class.getName());
                    if (frg11 != null) {
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.detach(frg11);
                        ft.attach(frg11);
                        ft.commit();
                    }
                }
            }
        } catch (IllegalStateException illegalStateException) {
        } catch (NullPointerException nullPointer) {
        } catch (IllegalArgumentException illegalArgument) {
        } catch (Exception exp) {
        }


    }

    // calling the search related
    public void getRelatedSearch(Context context, final String search, final DatabaseHandler db, final DatabaseHandlerEcommerce db2,
                                 FragmentManager fragmentManager1, ListView listView, String aesKey) {
        // Fetches suggestions for the typed text and shows them in listView; each call sends the
        // first page (counter 0) with up to 10 books, and refineText keeps at most six of them.
        RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
        StringRequest jsonObj = new StringRequest(Request.Method.POST,
                "https://books.service.example/api/website/books/ecommApi/book_filter.php?", new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // Any parse failure is swallowed and the list view is left unchanged.
                    JSONObject responseOBJ = new JSONObject(response);
                    // Keys in the map are positions 0 to 5, which the adapter receives together
                    // with the search term and manager.
                    HashMap<Integer, BookSearch> searchHashMap = refineText(responseOBJ);
                    BookSearchListAdapter bookSearchListAdapter = new BookSearchListAdapter(searchHashMap,
                            search, fragmentManager1);
                    // The new adapter replaces any earlier suggestion list and the view is made
                    // visible.
                    listView.setAdapter(bookSearchListAdapter);
                    listView.setVisibility(View.VISIBLE);
                } catch (NegativeArraySizeException negativeArraySize) {

                } catch (Exception exp) {

                }

            }
        }, new com.android.volley.Response.ErrorListener() {

            // Failures are ignored; the previous suggestions, if any, stay on screen.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                // The user is loaded on demand because course_id and user_id come from it.
                if (Ecommerce.user == null) {
                    DataHandlerUser dataHandlerUser = new DataHandlerUser();
                    Ecommerce.user = dataHandlerUser.getUser(db, aesKey);
                }
                Map<String, String> params = new HashMap<String, String>();
                // books_limit 10 with counter 0 asks for the first page of matches.
                params.put("books_limit", "10");
                params.put("counter", "0");
                params.put("term", search);
                params.put("course_id", "" + Ecommerce.user.getCourseId());
                params.put("user_id", "" + Ecommerce.user.getId());
                params.put("teacher", Constant.appName);

                return params;
            }
        };
        queue.add(jsonObj);

    }

    /**
     * Converts the "data" array into a map keyed by position, capped at six entries. Without
     * "data" the map is empty; on a JSONException the entries parsed so far are returned.
     */
    public HashMap<Integer, BookSearch> refineText(JSONObject response) {
        HashMap<Integer, BookSearch> hash_Map = new HashMap<>();
        try {
            if (response.has("data")) {
                JSONArray jsonArray = response.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsoObject = jsonArray.getJSONObject(i);
                    BookSearch book_search = refineSingleSearch(jsoObject);
                    hash_Map.put(i, book_search);
                    // The check runs after the put, so index 5 is stored before stopping: an array
                    // of 10 items yields keys 0 through 5.
                    if (i == 5) {
                        break;
                    }
                }
            }
        } catch (JSONException exp) {

        } catch (NegativeArraySizeException e) {
        }


        return hash_Map;
    }

    // search the products
    public void search(final String search, final Context context,
                       final FragmentManager fragmentManager1, final String aesKey) {
        // Runs a product search in two modes. With a manager, a new search starts: the page
        // counter resets, the global indicator shows, and Book_Search replaces the screen. With a
        // null manager, the next page is fetched and appended to the list already shown.
        RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
        // The typed term is saved to the recent-search store as a placeholder book with id "0" and
        // empty fields, so only its title carries data.
        BookSearch book_searchDummy = new BookSearch();
        book_searchDummy.setBooks_title(search);
        book_searchDummy.setBooks_id("0");
        book_searchDummy.setBookUniqueId("");
        ArrayList<String> imageDummy = new ArrayList<>();
        imageDummy.add("");
        book_searchDummy.setImages(imageDummy);
        book_searchDummy.setAuthor_name("");
        book_searchDummy.setPrice("");
        book_searchDummy.setBook_cashback("");
        insertEcomSearch(book_searchDummy, db);
        // A non-null manager marks a fresh search; a null one marks a follow-up page load from
        // Book_Search.
        if (fragmentManager1 != null) {
            // Resetting to 0 makes getParams send counter 0, because Volley builds the body after
            // this line has run.
            Book_Search.searchCounter = 0;
            Book_Search.scrollMoreItems = false;
            Ecommerce.progressBarWait.setVisibility(View.VISIBLE);
        } else {
            // Page loads use the progress bar inside Book_Search instead of the global one.
            Book_Search.progressBar.setVisibility(View.VISIBLE);
        }
        StringRequest jsonObj = new StringRequest(Request.Method.POST,
                "https://books.service.example/api/website/books/ecommApi/book_filter.php?", new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject responseOBJ = new JSONObject(response);
                    // refineSearch keeps every returned item, with no cap.
                    ArrayList<BookSearch> bookSearchArrayList = refineSearch(responseOBJ);

                    if (fragmentManager1 != null) {
                        Ecommerce.progressBarWait.setVisibility(View.GONE);
                        Book_Search bookSearch = new Book_Search();
                        // Book_Search reads its results and term from these statics when its view
                        // is built.
                        Book_Search.bookSearchArrayList = bookSearchArrayList;
                        Book_Search.search = search;
                        // Advancing the counter makes the next page request send 1, then 2, and so
                        // on.
                        Book_Search.searchCounter += 1;
                        Ecommerce.hideKeyboard(context);
                        FragmentTransaction fragmentTransaction = fragmentManager1.beginTransaction();
                        Fragment fragmentMain = fragmentManager1.findFragmentByTag(Book_Search.class.getName());
                        // The new Book_Search is only placed when none is attached under its tag;
                        // otherwise the statics are updated but no replace is committed.
                        if (fragmentMain == null || !fragmentMain.isAdded()) {
                            if (fragmentTransaction != null) {
                                try {
                                    fragmentTransaction.replace(R.id.mainFragmentContainerEcommerce, bookSearch,
                                            bookSearch.getClass().getName());
                                    // The back stack entry lets Back return to the screen the
                                    // search started from.
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.commit();
                                } catch (IllegalArgumentException illegalArgumentException) {
                                } catch (IllegalStateException illegalArgumentException) {
                                } catch (NullPointerException illegalArgumentException) {
                                } catch (Exception exp) {

                                }

                            }
                        }

                    } else {
                        ArrayList<BookSearch> bookSearchArrayListLocal = Book_Search.bookSearchArrayList;
                        // New results are appended to the shared list and the adapter is told to
                        // redraw it.
                        Book_Search.bookSearchArrayList.addAll(bookSearchArrayList);
                        Book_Search.bookAdapter.notifyDataSetChanged();
                        Book_Search.searchCounter += 1;
                        Book_Search.progressBar.setVisibility(View.GONE);
                        // A page shorter than books_limit (10) sets scrollMoreItems true and a
                        // full page sets it false; e.g. 7 results give true, 10 give false.
                        if (bookSearchArrayList.size() < 10) {
                            Book_Search.scrollMoreItems = true;
                        } else {
                            Book_Search.scrollMoreItems = false;
                        }
                    }

                } catch (NegativeArraySizeException negativeArraySize) {

                } catch (Exception exp) {

                }

            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The same mode split picks which indicator to hide.
                if (fragmentManager1 != null) {
                    Ecommerce.progressBarWait.setVisibility(View.GONE);
                } else {
                    Book_Search.progressBar.setVisibility(View.GONE);
                }
                Toast.makeText(context, "No Internet Connection Found!", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                // search can run without a prior entry call, so a store is created here when the
                // user must be loaded.
                if (Ecommerce.user == null) {
                    db = new DatabaseHandler(context);
                    DataHandlerUser dataHandlerUser = new DataHandlerUser();
                    Ecommerce.user = dataHandlerUser.getUser(db, aesKey);
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("books_limit", "10");
                // counter is the page index, taken from searchCounter when the body is built.
                params.put("counter", Book_Search.searchCounter + "");
                params.put("term", search);
                params.put("course_id", "" + Ecommerce.user.getCourseId());
                params.put("user_id", "" + Ecommerce.user.getId());
                params.put("teacher", Constant.appName);

                return params;
            }
        };
        queue.add(jsonObj);

    }

    /**
     * Parses every element of "data" into a BookSearch, in order. Without "data" the list is
     * empty; a JSONException returns the items parsed before it.
     */
    public ArrayList<BookSearch> refineSearch(JSONObject response) {
        ArrayList<BookSearch> bookSearchArrayList = new ArrayList<>();
        try {
            if (response.has("data")) {
                JSONArray jsonArray = response.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsoObject = jsonArray.getJSONObject(i);
                    BookSearch book_search = refineSingleSearch(jsoObject);
                    bookSearchArrayList.add(book_search);

                }
            }
        } catch (JSONException exp) {

        }


        return bookSearchArrayList;
    }

    /**
     * Stores a ready list of results and, when the search screen is current (fragmentNumber 4),
     * reattaches it so it redraws; otherwise the list waits in the static field for the next time
     * Book_Search builds its view.
     */
    public void updateSearchFragment(ArrayList<BookSearch> bookSearches) {
        Ecommerce.progressBarWait.setVisibility(View.GONE);
        if (Ecommerce.fragmentNumber == 4) {
            try {
                // Setting the counter to 1 treats this list as the first page, so the next page
                // load sends counter 1.
                Book_Search.searchCounter = 1;
                Book_Search.bookSearchArrayList = bookSearches;
                Fragment frg11 = fragmentManager.findFragmentByTag(Book_Search.class.getName());
                if (frg11 != null) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.detach(frg11);
                    ft.attach(frg11);
                    ft.commit();
                }
            } catch (IllegalArgumentException illegalArgumentException) {
            } catch (IllegalStateException illegalArgumentException) {
            } catch (NullPointerException illegalArgumentException) {
            } catch (Exception exp) {

            }
        } else {
            Book_Search.bookSearchArrayList = bookSearches;
        }
    }

    /**
     * Fetches one book's full details by id. background 1 sends the raw reply to
     * BackgroundSearchEcommerce; any other value parses it here and calls searchBookIdOperations
     * with boolOutSide. Offline, only a toast is shown and no request is queued.
     */
    public void getBookDiscriptionThroughApi(final String bookId, final Context context, final int background,
                                             FragmentManager fragmentManager, final DatabaseHandler db,
                                             final String aesKey, final int boolOutSide) {

        // Null arguments keep the previously stored handler and manager rather than clearing them.
        if (db != null) {
            this.db = db;
        }
        // Connectivity.isConnected gates the request; the manager is only stored when a request
        // will be made.
        if (Connectivity.isConnected(context)) {
            if (fragmentManager != null) {
                this.fragmentManager = fragmentManager;
            }
            RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
            StringRequest jsonObj = new StringRequest(Request.Method.POST,
                    "https://books.service.example/api/website/books/ecommApi/book_description_2.php?", new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    // background is compared with exactly 1; 0 and any other value take the
                    // foreground branch.
                    if (background == 1) {
                        searchBackgroundBookId(response, db);
                    } else {
                        try {

                            JSONObject responseOBJ = new JSONObject(response);
                            searchBookIdOperations(responseOBJ, context, boolOutSide);
                        } catch (JSONException e) {
                        }
                    }
                }
            }, new Response.ErrorListener() {

                // Errors are ignored, so the caller's screen stays as it was.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {

                @Override
                protected Map<String, String> getParams() {

                    if (Ecommerce.user == null) {
                        DataHandlerUser dataHandlerUser = new DataHandlerUser();
                        Ecommerce.user = dataHandlerUser.getUser(db, aesKey);
                    }
                    Map<String, String> params = new HashMap<String, String>();
                    // Only the book id and user id are sent for a detail lookup.
                    params.put("book_id", bookId);
                    params.put("user_id", "" + Ecommerce.user.getId());
                    return params;
                }
            };
            queue.add(jsonObj);
        } else {
            Toast.makeText(context, "No Internet Connection Found!", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Takes the first element of "data", records a compact copy in the recent-search store, and
     * shows its description. outSide 0 also hides the keyboard and adds a "book" back stack entry.
     * An empty "data" array makes getJSONObject(0) throw, and nothing is stored or shown.
     */
    public void searchBookIdOperations(JSONObject jsonObject, Context context, int outSide) {

        if (jsonObject.has("data")) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                JSONObject jsoObject = jsonArray.getJSONObject(0);
                BookSearch book_search = refineSingleSearch(jsoObject);
                // The copy carries only the fields the recent-search list uses: title, id, author,
                // images, unique id, cashback and price.
                BookSearch book_searchDummy = new BookSearch();
                book_searchDummy.setBooks_title(book_search.getBooks_title());
                book_searchDummy.setBooks_id(book_search.getBooks_id());
                book_searchDummy.setAuthor_name(book_search.getAuthor_name());
                book_searchDummy.setImages(book_search.getImages());
                book_searchDummy.setBookUniqueId(book_search.getBookUniqueId());
                book_searchDummy.setBook_cashback(book_search.getBook_cashback());
                book_searchDummy.setPrice(book_search.getPrice());
                // The store is created lazily because this path can run without an entry method
                // having set db.
                if (db == null) {
                    db = new DatabaseHandler(context);
                }
                insertEcomSearch(book_searchDummy, db);

                // The transaction is begun before the tag check; when a description fragment is
                // already attached, the statics below are still updated but no replace is
                // committed.
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                BookDiscriptionFragment bookDiscriptionFragment = new BookDiscriptionFragment();
                // 0 marks a fresh description, as opposed to the refresh value 1 used by
                // updateBookDiscriptionFragment.
                BookDiscriptionFragment.updateFragment = 0;

                BookDiscriptionFragment.bookSearch = book_search;
                if (outSide == 0) {
                    Ecommerce.hideKeyboard(context);
                }

                Fragment fragmentMain = fragmentManager.findFragmentByTag(BookDiscriptionFragment.class.getName());
                if (fragmentMain == null || !fragmentMain.isAdded()) {
                    if (fragmentTransaction != null) {
                        try {
                            fragmentTransaction.replace(R.id.mainFragmentContainerEcommerce, bookDiscriptionFragment,
                                    bookDiscriptionFragment.getClass().getName());
                            // With outSide 1, from the direct-open path, Back does not return to a
                            // previous page inside this container.
                            if (outSide == 0) {
                                fragmentTransaction.addToBackStack("book");
                            }
                            fragmentTransaction.commit();
                        } catch (IllegalArgumentException illegalArgumentException) {
                        } catch (IllegalStateException illegalArgumentException) {
                        } catch (NullPointerException illegalArgumentException) {
                        } catch (Exception exp) {

                        }

                    }
                }
            } catch (JSONException exp) {

            }
        }
    }

    /**
     * Hands this helper, the tag "one" and the given store to BackgroundSearchEcommerce and starts
     * it with the raw response text.
     */
    public void searchBackgroundBookId(String response, DatabaseHandler db) {
        BackgroundSearchEcommerce backgroundSearchEcommerce = new BackgroundSearchEcommerce(this, "one", db);
        backgroundSearchEcommerce.execute(response);
    }

    /**
     * Saves refreshed book details through updateBook and publishes them. Only when the
     * description screen is current (fragmentNumber 2) is the fragment rebuilt; on other screens
     * the new data waits in the static field. Every exception is swallowed.
     */
    public void updateBookDiscriptionFragment(BookSearch bookSearch, DatabaseHandler db2) {

        try {
            Ecommerce.progressBarWait.setVisibility(View.GONE);
            DatabaseHandlerEcommerce databaseHandlerEcommerce = new DatabaseHandlerEcommerce();
            databaseHandlerEcommerce.updateBook(db2, bookSearch);
            BookDiscriptionFragment.bookSearch = bookSearch;
            if (Ecommerce.fragmentNumber == 2) {
                // 1 tells the description fragment this is a refresh of an already shown book.
                BookDiscriptionFragment.updateFragment = 1;
                BookDiscriptionFragment bookDiscriptionFragment = new BookDiscriptionFragment();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                Fragment fr = null;
                // If the container currently holds a description, one back stack entry is popped
                // before the new replace, so Back does not lead to the stale copy. The check
                // compares the class simple name as a string.
                if ((fr = fragmentManager.findFragmentById(R.id.mainFragmentContainerEcommerce)) != null && fr.getClass().getSimpleName().equals("BookDiscriptionFragment")) {
                    fragmentManager.popBackStack();
                }
                // A directly opened book is replaced without a back stack entry; a book reached
                // while browsing gets one, so Back returns to the list.
                if (Ecommerce.ecommerceDirect != "") {
                    ft.replace(R.id.mainFragmentContainerEcommerce, bookDiscriptionFragment,
                            bookDiscriptionFragment.getClass().getName());
                } else {
                    ft.replace(R.id.mainFragmentContainerEcommerce, bookDiscriptionFragment,
                            bookDiscriptionFragment.getClass().getName()).addToBackStack(null);
                }
                try {
                    ft.commit();
                } catch (IllegalArgumentException illegalArgumentException) {
                } catch (IllegalStateException illegalArgumentException) {
                } catch (NullPointerException illegalArgumentException) {
                } catch (Exception exp) {

                }

            }
        } catch (NullPointerException excp) {

        } catch (IllegalArgumentException illegalArgumentException) {
        } catch (IllegalStateException illegalArgumentException) {
        } catch (Exception exp) {

        }
    }

    // refine the single search product
    public BookSearch refineSingleSearch(JSONObject jsoObject) {
        // Builds a BookSearch from one JSON item. Setters run in order inside one try, so a
        // missing key or a bad number stops at that field: the fields before it are kept and the
        // rest stay at their defaults. For example, a missing "edition" keeps id through bookStock
        // and leaves edition onward unset. The object is returned even when parsing stopped early.
        BookSearch book_search = new BookSearch();
        try {

            // Prefixing "" turns any JSON value, number or string, into its text form, e.g. 42
            // becomes "42".
            book_search.setBooks_id("" + jsoObject.get("books_id"));
            book_search.setBooks_title("" + jsoObject.get("books_title"));
            book_search.setBookUniqueId("" + jsoObject.get("bookUniqueId"));
            // A non-numeric course_id throws NumberFormatException, which the general Exception
            // catch absorbs, and parsing stops here.
            book_search.setCourse_id(Integer.parseInt("" + jsoObject.get("course_id")));
            book_search.setPrice("" + jsoObject.get("price"));
            book_search.setCourse("" + jsoObject.get("course"));
            book_search.setDescription("" + jsoObject.get("description"));
            book_search.setDiscount("" + jsoObject.get("discount"));
            book_search.setBook_cashback("" + jsoObject.get("book_cashback"));
            book_search.setBookStock("" + jsoObject.get("bookStock"));
            book_search.setEdition("" + jsoObject.get("edition"));
            book_search.setIsbn10("" + jsoObject.get("isbn10"));
            book_search.setIsbn13("" + jsoObject.get("isbn13"));
            book_search.setPublishingDate("" + jsoObject.get("publishingDate"));
            book_search.setBookDimensions("" + jsoObject.get("bookDimensions"));
            book_search.setNumberOfPages("" + jsoObject.get("numberOfPages"));
            book_search.setPublisherName("" + jsoObject.get("publisherName"));
            book_search.setLanguage("" + jsoObject.get("language"));
            book_search.setBookInCart("" + jsoObject.get("bookInCart"));
            // Only bookPurchased is checked, yet bookReview is read too, so an item with the first
            // key but not the second stops parsing at bookReview.
            if (jsoObject.has("bookPurchased")) {
                book_search.setBookPurchased(Integer.parseInt("" + jsoObject.get("bookPurchased")));
                book_search.setBookReview(Integer.parseInt("" + jsoObject.get("bookReview")));
            }
            if (jsoObject.has("userReivew")) {
                // Only the first element of the review array is used to fill the user's own
                // review.
                JSONArray jsonArray = jsoObject.getJSONArray("userReivew");
                ReviewBook reviewBook = new ReviewBook();
                reviewBook.setMessage("" + jsonArray.getJSONObject(0).getString("reviewComment"));
                reviewBook.setRating(Integer.parseInt("" + jsonArray.getJSONObject(0).getString("reviewRating")));
                reviewBook.setId(Integer.parseInt("" + jsonArray.getJSONObject(0).getString("review_id")));
                book_search.setMyReview(reviewBook);
            }
            if (jsoObject.has("author_name")) {
                if (jsoObject.get("author_name") != null || jsoObject.get("author_name") != "") {
                    book_search.setAuthor_name("" + jsoObject.get("author_name"));
                }
            }
            ArrayList<String> images = new ArrayList<>();
            // The cast needs "images" to be a JSON array; any other type throws
            // ClassCastException, and the rating fields below are then skipped.
            JSONArray jsonArray1 = (JSONArray) jsoObject.get("images");
            for (int j = 0; j < jsonArray1.length(); j++) {
                images.add("" + jsonArray1.get(j));
            }
            book_search.setImages(images);
            ArrayList<String> recentBooks = new ArrayList<>();
            // The presence of star1 gates all rating fields. The percentage is parsed as a float
            // and then truncated, e.g. "66.7" becomes 66.
            if (jsoObject.has("star1")) {
                book_search.setStar1(Integer.parseInt("" + jsoObject.get("star1")));
                book_search.setStar2(Integer.parseInt("" + jsoObject.get("star2")));
                book_search.setStar3(Integer.parseInt("" + jsoObject.get("star3")));
                book_search.setStar4(Integer.parseInt("" + jsoObject.get("star4")));
                book_search.setStar5(Integer.parseInt("" + jsoObject.get("star5")));
                book_search.setTotal_reviews(Integer.parseInt("" + jsoObject.get("total_reviews")));
                book_search.setAverage(Float.parseFloat("" + jsoObject.get("average")));
                book_search.setPercentage((int) Float.parseFloat("" + jsoObject.get("percentage")));
            }

        } catch (JSONException exp) {

        } catch (Exception exp) {

        }
        return book_search;
    }

    // onclick on the view cart then calling the corresponding fragment
    public void onClickViewCart(Context context, NetworkConnection nw,
                                FragmentManager fragmentManager, final int fragmentBack) {
        // Opens the cart screen under the back stack name "book" unless a ViewCart is already
        // attached under its tag; in that case the commit still runs on an empty transaction.
        try {
            ViewCart viewCart = new ViewCart();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragmentMain = fragmentManager.findFragmentByTag(ViewCart.class.getName());
            if (fragmentMain == null || !fragmentMain.isAdded()) {
                fragmentTransaction.replace(R.id.mainFragmentContainerEcommerce, viewCart,
                        viewCart.getClass().getName());
                fragmentTransaction.addToBackStack("book");
            }
            fragmentTransaction.commit();
        } catch (IllegalArgumentException illegalArgumentException) {
        } catch (IllegalStateException illegalArgumentException) {
        } catch (NullPointerException illegalArgumentException) {
        } catch (Exception exp) {

        }

    }

    /**
     * Delegates to DatabaseHandlerEcommerceSearches; search and searchBookIdOperations use this to
     * record recent searches.
     */
    public void insertEcomSearch(BookSearch ecomSearchPojo, DatabaseHandler db) {
        DatabaseHandlerEcommerceSearches databaseHandlerEcommerceSearches = new DatabaseHandlerEcommerceSearches();
        databaseHandlerEcommerceSearches.insertEcomSearch(ecomSearchPojo, db);
    }

    /**
     * Returns the stored recent searches as the map built by getAllEcommSearchData.
     */
    public HashMap<Integer, BookSearch> getEcomSearches(DatabaseHandler db) {
        DatabaseHandlerEcommerceSearches databaseHandlerEcommerceSearches = new DatabaseHandlerEcommerceSearches();
        return databaseHandlerEcommerceSearches.getAllEcommSearchData(db);
    }

    /**
     * Reads cached categories with freshly built handlers and no UI side effects; it uses the
     * static aes stored by an earlier call.
     */
    public ArrayList<BookCategory> getBookCategories(Context context) {
        DatabaseHandler db = new DatabaseHandler(context);
        DatabaseHandlerEcommerce dhb = new DatabaseHandlerEcommerce();
        if (Ecommerce.user == null) {
            DataHandlerUser dataHandlerUser = new DataHandlerUser();
            Ecommerce.user = dataHandlerUser.getUser(db, aes);
        }
        return dhb.getAllBooksCategory(db, Ecommerce.user.getCourseId(), aes);
    }

    // my order cart details
    public void getMyOrderCartDetail(NetworkConnection nw, Context context, FragmentManager fragmentManager,
                                     final int fragmentBack) {
        try {

            // The transaction is kept in the field; it is only committed when no OrderDetail is
            // already attached under its tag.
            fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragmentMain = fragmentManager.findFragmentByTag(OrderDetail.class.getName());
            OrderDetail orderDetail = new OrderDetail();
            if (fragmentMain == null || !fragmentMain.isAdded()) {

                fragmentTransaction.replace(R.id.mainFragmentContainerEcommerce, orderDetail,
                        orderDetail.getClass().getName());
                // A null back stack name lets Back return to the previous store screen.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        } catch (IllegalArgumentException illegalArgumentException) {
        } catch (IllegalStateException illegalArgumentException) {
        } catch (NullPointerException illegalArgumentException) {
        } catch (Exception exp) {

        }

    }

    // checkout check of the fragment
    public void checkOut(final Context context, NetworkConnection networkConnection, String userId, String orderId, int payAmount,
                         int userCashbackApplied, int amountOfCashbackApplied, final FragmentManager fragmentManager, final ProgressBar progressBar) {
        // Places an order and, when VolleyOperations.getEcomCheckOut accepts the response, opens
        // the payment screen with the returned checksum; otherwise the given progress bar is
        // hidden. Nothing is sent when isConnectingToInternet reports no connection.
        if (networkConnection.isConnectingToInternet()) {

            JSONObject sendObj = null;
            IResult mResultCallback = new IResult() {
                @Override
                public void notifySuccess(String requestType, JSONObject response) {
                    VolleyOperations volleyOperations = new VolleyOperations();
                    // getEcomCheckOut decides whether the order was accepted; a false result only
                    // hides the bar.
                    if (volleyOperations.getEcomCheckOut(response)) {
                        try {
                            // A missing "checksum" throws JSONException; nothing is shown and the
                            // progress bar stays visible.
                            String checkSum = response.getString("checksum");
                            fragmentTransaction = fragmentManager.beginTransaction();
                            Fragment fragmentMain = fragmentManager.findFragmentByTag(EcommercePayment.class.getName());
                            if (fragmentMain == null || !fragmentMain.isAdded()) {
                                try {
                                    EcommercePayment ecommercePayment = new EcommercePayment();
                                    // The checksum is set on the new instance before it is
                                    // attached, so EcommercePayment has it when it starts.
                                    ecommercePayment.checkSum = checkSum;
                                    fragmentTransaction.replace(R.id.mainFragmentContainerEcommerce, ecommercePayment,
                                            ecommercePayment.getClass().getName());
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.commit();
                                } catch (IllegalStateException illegalArgumentException) {
                                } catch (IllegalArgumentException illegalArgumentException) {
                                } catch (NullPointerException illegalArgumentException) {
                                } catch (Exception exp) {

                                }

                            }
                        } catch (JSONException exp) {

                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "No Internet Connection Found!", Toast.LENGTH_SHORT).show();
                }
            };
            HelperVolley mVolleyService = new HelperVolley(mResultCallback, context);
            // The user must be loaded because the request includes the user's email.
            if (Ecommerce.user == null) {
                db = new DatabaseHandler(context);
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                Ecommerce.user = dataHandlerUser.getUser(db, aes);
            }
            HashMap<String, String> jsoOBJ = new HashMap<String, String>();
            jsoOBJ.put("userID", userId);
            jsoOBJ.put("orderId", orderId);
            // Amounts are sent as decimal text, e.g. 450 becomes "450".
            jsoOBJ.put("pay_amount", "" + payAmount);
            // The int flag userCashbackApplied is sent as "useBookCashback", and the cashback
            // amount as "bookCashback".
            jsoOBJ.put("useBookCashback", "" + userCashbackApplied);
            jsoOBJ.put("bookCashback", "" + amountOfCashbackApplied);
            jsoOBJ.put("userEmail", Ecommerce.user.getEmail());
            // Marks the order as placed from the Android app.
            jsoOBJ.put("platform", "android");

            mVolleyService.postDataVolleyParams("POSTCALL", "https://books.service.example/api/website/books/ecommApi/place_order.php?",
                    sendObj, jsoOBJ);

        } else {
            // Shown instead of sending when there is no connection; the progress bar is left as
            // the caller set it.
            Toast.makeText(context, "Network Connection is not available,check your internet connection,", Toast.LENGTH_SHORT).show();
        }
    }


}
