/*
 * Shows the user's bookmarked questions: it fills the list from the local database first and then
 * pages through the server's bookmarks, storing each page before it is displayed. firstFunction
 * starts the flow, and volleyInitial sends one request per page. insertResponse stores each reply,
 * and setCommonSetData either rebuilds or extends the adapter and then asks for the next page, so
 * loading repeats until an empty page arrives. A bottom dialog lets the user filter the cached
 * list by subject. A badge in the footer follows the notificationNumber preference.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerBookMarked;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.FooterHelper;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.LoginHelper;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.bookMarkedQuestions.BookMarkAdapter;
import com.obvelia.medical.obvelia.bookMarkedQuestions.BottomSheetRecyclerFilter;
import com.obvelia.medical.obvelia.model.BookMarkQuestions;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also listens to the "fmt" preferences so that the notification badge updates while the screen is
 * open.
 */
public class BookMarkedQuestionsFirstFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * These four fields belong to the filter dialog built in onCreateView, not to the fragment's
     * layout, so ButterKnife does not bind them.
     */
    TextView applyFilter;
    TextView icon_cross;
    ListView bottom;
    Dialog dialog;
    @BindView(R.id.show_solutions_filter)
    TextView filters;
    @BindView(R.id.pack_list)
    RecyclerView listView;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar;
    @BindView(R.id.no_book_mark)
    CardView noBookMark;
    @BindView(R.id.footer_layout_home)
    TextView homeTab;
    @BindView(R.id.footer_layout_prepare)
    TextView prepareTab;
    @BindView(R.id.footer_layout_liveClasses)
    TextView notificationTab;
    @BindView(R.id.footer_layout_profile)
    TextView footerTab;
    @BindView(R.id.footer_layout_home_image_view)
    TextView home_footer;
    @BindView(R.id.footer_layout_home_prepare_view_image_view)
    TextView prepare_footer;
    @BindView(R.id.footer_layout_live_classes_image_view)
    TextView notification_footer;
    @BindView(R.id.footer_layout_profile_image_view)
    TextView more_footer;
    @BindView(R.id.toolbar_back)
    ImageView backk;
    @BindView(R.id.head)
    TextView head;
    @BindView(R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;
    @BindView(R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;
    @BindView(R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerLiveClasses;
    @BindView(R.id.footer_layout_profile_image_view_linear)
    LinearLayout footerProfile;
    @BindColor(R.color.darkBlue)
    int colorPrimary;
    @BindColor(R.color.colorred)
    int defaultColor;
    @BindView(R.id.notification_number)
    TextView notificationNumber;
    @BindView(R.id.worning1)
    TextView worning1;
    @BindView(R.id.worning2)
    TextView worning2;
    @BindView(R.id.icon_no)
    TextView icon_no;
    /**
     * Static, so it is shared by every instance; onCreateView clears it, and both local queries
     * and applyFilters read it as the subject filter.
     */
    public static ArrayList<String> selectedSubject = new ArrayList<>();
    /**
     * Holds the list most recently shown through setCommonSetData with loadMore 0.
     */
    public ArrayList<BookMarkQuestions> bookMarkQuestionses;
    /**
     * Set true when a bookmark request starts and back to false when a reply or an error arrives.
     */
    public static boolean isMarked = false;
    /**
     * Set once the server returns an empty page after the first one; after that no more page
     * requests are sent.
     */
    boolean isLastPage = false;
    /**
     * True only between showing cached rows and the refresh request that follows; volleyInitial
     * resets it at once.
     */
    public boolean isBackground = false;
    Unbinder unbinder = null;
    BookMarkAdapter bookMarkAdapter;
    /**
     * Counts successful replies and is sent as the page index; the first request goes out with 0,
     * and its reply raises it to 1.
     */
    int counter = 0;
    /**
     * Size of the latest non-empty page, copied into the adapter's static count.
     */
    int totalCounter = 0;
    Typeface verdanaFont;
    Typeface fontAwesome;
    User user;
    DatabaseHandler databaseHandler;
    DataHandlerBookMarked dataHandlerBookMarked;
    SharedPreferences sharedPreferences;
    /**
     * Key read from preferences and passed to every database read, and to the user lookup.
     */
    String aes;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.book_mark_questions_first_fragment, container, false);
        // The bound views are valid only after this call; the unbinder is kept but nothing here
        // releases it.
        unbinder = ButterKnife.bind(this, view);

        // Any failure while loading the fonts is swallowed, so the views keep their default
        // typeface.
        try {
            fontAwesome = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
            home_footer.setTypeface(fontAwesome);
            prepare_footer.setTypeface(fontAwesome);
            notification_footer.setTypeface(fontAwesome);
            more_footer.setTypeface(fontAwesome);
            verdanaFont = Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf");
            worning1.setTypeface(verdanaFont);
            worning2.setTypeface(verdanaFont);
            homeTab.setTypeface(verdanaFont);
            prepareTab.setTypeface(verdanaFont);
            notificationTab.setTypeface(verdanaFont);
            footerTab.setTypeface(verdanaFont);
        } catch (Exception e) {
        }

        databaseHandler = new DatabaseHandler(getContext());
        dataHandlerBookMarked = new DataHandlerBookMarked();

        // The listener is registered on the same file that holds the key and the badge count.
        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        aes = sharedPreferences.getString("AESKey", "");
        // A stored count of 0 leaves the badge as the layout defines it; only non-zero values show
        // it.
        if (sharedPreferences.contains("notificationNumber")) {
            int noti = sharedPreferences.getInt("notificationNumber", 0);
            if (noti != 0) {
                notificationNumber.setText("" + noti);
                notificationNumber.setVisibility(View.VISIBLE);
            }
        }

        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        user = dataHandlerUser.getUser(databaseHandler, aes);

        // The filter button stays hidden until setCommonSetData has a non-null list to show.
        filters.setVisibility(View.GONE);
        selectedSubject.clear();

        // A local that shadows the field; the filter button and both dialog icons use this
        // instance.
        Typeface fontAwesome = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
        filters.setTypeface(fontAwesome);

        dialog = new Dialog(getContext());
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window's attributes are copied before they are changed, so the other default window
        // settings stay as they were.
        lp.copyFrom(dialog.getWindow().getAttributes());
        dialog.setContentView(R.layout.bottom_sheet_filter_bookmark);
        bottom = (ListView) dialog.findViewById(R.id.bottom_sheet_recycler_view1);
        icon_cross = (TextView) dialog.findViewById(R.id.icon_cross);
        applyFilter = (TextView) dialog.findViewById(R.id.bottom_sheet_apply_filter);
        // The dialog spans the full width, sizes to its content and sits at the bottom, sliding in
        // with the dialog animation style.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(lp);

        applyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilters();
            }
        });

        backk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        head.setText("Bookmark");

        icon_cross.setTypeface(fontAwesome);
        icon_no.setTypeface(fontAwesome);

        icon_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Items are laid out in a vertical, non-reversed list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(mLayoutManager);

        FooterHelper footerHelper = new FooterHelper();
        footerHelper.listenFooterControls(footerHomeLinear, footerPrepare, footerLiveClasses, footerProfile, getContext(), "bookMark", getActivity());

        // Called last, because it needs the user, the dialog list view and the layout manager
        // prepared above.
        firstFunction();

        return view;
    }

    /**
     * Queries the local database with the current subject selection; a non-empty result replaces
     * the shown list through the same path used for a first load.
     */
    public void applyFilters() {
        ArrayList<BookMarkQuestions> filterd = dataHandlerBookMarked.getFiltered(databaseHandler, selectedSubject, aes);
        // A null or empty result leaves the list unchanged and shows a message instead.
        if (filterd != null && filterd.size() > 0) {
            setCommonSetData(filterd, 0);
        } else {

            LoginHelper loginHelper = new LoginHelper();
            loginHelper.showMessageDialog("No Filter Selected", getActivity());
        }
        // Runs on both branches, so applying always closes the dialog.
        dialog.dismiss();
    }

    /**
     * Toggles the filter dialog: a second tap while it is showing closes it.
     */
    @OnClick(R.id.show_solutions_filter)
    public void showFilters() {

        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {

            //dim the content behind the dialog
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Adds dimming to the existing flags instead of replacing them; 0.6 darkens the
            // content behind the dialog to 60%.
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.6f;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setBackgroundDrawableResource(R.color.grey);
            dialog.show();
        }
    }

    /**
     * Entry point for loading: cached rows are shown first and a refresh follows, while an empty
     * cache goes straight to the network.
     */
    public void firstFunction() {
        // Page 0 of the local bookmarks, filtered by the current subject selection.
        bookMarkQuestionses = dataHandlerBookMarked.getBookMarkQuestions(databaseHandler, aes, 0, selectedSubject);
        if (bookMarkQuestionses != null && bookMarkQuestionses.size() != 0) {
            // With cached data, this flag makes setCommonSetData send the refresh request right
            // after showing it.
            isBackground = true;
            setData(bookMarkQuestionses);
        } else {
            // With no cache and no connection, nothing is requested and the progress bar stays as
            // it is.
            if (Connectivity.isConnected(getContext())) {
                progressBar.setVisibility(View.VISIBLE);
                isMarked = true;
                volleyInitial();
            }
        }
    }

    /**
     * Sends one page request, using the current counter as the page index; the reply is handled by
     * insertResponse.
     */
    public void volleyInitial() {
        // Cleared here so that only the first setCommonSetData after a cached load triggers a
        // refresh.
        isBackground = false;
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                // The counter is raised before handling, so insertResponse sees 1 for the reply to
                // the first request.
                counter++;
                insertResponse(response);
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                // On error, loading stops and the user is told to retry; the dialog is shown only
                // while the fragment is attached.
                progressBar.setVisibility(View.INVISIBLE);
                isMarked = false;
                if (getActivity() != null) {
                    new LoginHelper().showMessageDialog("Unable to load bookmarks, please try again", getActivity());
                }
            }
        };

        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getContext());
        JSONObject sendObj = null;
        try {
            // Sends the user's email, the page counter and the app name as parameters; an
            // exception thrown here is swallowed, and no callback will follow.
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + user.getEmail() + "&counter=" + counter + "&appName=" + Constant.appName, sendObj, getContext(), "https://app-backend.example/api/app/v2/apps/psychiatry/bookmarks/bookmarkedQuestions.php?");
        } catch (Exception e) {

        }

    }

    /**
     * Stores a page of bookmarks and decides whether to show the empty card, end the paging, or
     * display and continue.
     */
    public void insertResponse(JSONObject response) {
        try {

            progressBar.setVisibility(View.INVISIBLE);
            isMarked = false;

            VolleyOperations volleyOperations = new VolleyOperations();
            ArrayList<BookMarkQuestions> bookMarkQuestions = volleyOperations.getBookMarkedQuestions(response.getJSONArray("bookmarkedQuestions"));
            // The first reply is empty, so the user has no bookmarks: the list and filter are
            // hidden, and the card is shown.
            if (bookMarkQuestions != null && bookMarkQuestions.size() == 0 && counter == 1) {

                // The field list is passed here with the same 0, 0 arguments, not the empty reply.
                dataHandlerBookMarked.insertBookMarkedQuestions(bookMarkQuestionses, databaseHandler, 0, 0);
                noBookMark.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                filters.setVisibility(View.GONE);
            } else if (bookMarkQuestions != null && bookMarkQuestions.size() == 0) {
                // An empty page after the first one ends paging; the adapter's static count is
                // reset, and addAll(null) is called before a refresh.
                isLastPage = true;
                BookMarkAdapter.count = 0;

                if (bookMarkAdapter != null) {
                    bookMarkAdapter.addAll(null);
                    bookMarkAdapter.notifyDataSetChanged();
                }
            } else {

                // Example: a page of 20 questions sets totalCounter to 20, and that value goes
                // into the adapter's count only if an adapter already exists.
                totalCounter = bookMarkQuestions.size();
                if (bookMarkAdapter != null) {
                    BookMarkAdapter.count = totalCounter;
                }

                // The first page is stored with mode 0 and then read back from page 0, so the list
                // is rebuilt from the database instead of from the raw reply.
                if (counter == 1) {
                    dataHandlerBookMarked.insertBookMarkedQuestions(bookMarkQuestions, databaseHandler, 0, counter);
                    // Goes through setData, which rebuilds the adapter; since isBackground is now
                    // false, this also requests the page after it.
                    setData(dataHandlerBookMarked.getBookMarkQuestions(databaseHandler, aes, 0, selectedSubject));
                } else {
                    // Later pages are stored with mode 1 under their counter, then read back by
                    // that same counter and appended.
                    dataHandlerBookMarked.insertBookMarkedQuestions(bookMarkQuestions, databaseHandler, 1, counter);

                    setLoadMoreData(dataHandlerBookMarked.getBookMarkQuestions(databaseHandler, aes, counter, selectedSubject));

                }
            }
        } catch (JSONException e1) {
        } catch (NullPointerException e2) {
        } catch (Exception e) {
        }
    }

    /**
     * Refreshes the subject list in the filter dialog from the stored section names, then replaces
     * the shown list.
     */
    public void setData(ArrayList<BookMarkQuestions> bookMarkQuestionses) {
        // When no section names are returned, the dialog keeps its earlier adapter.
        HashMap<Integer, String> sectionName = dataHandlerBookMarked.getSectionName(databaseHandler);
        if (sectionName != null) {
            BottomSheetRecyclerFilter bottomSheetRecyclerFilter = new BottomSheetRecyclerFilter(getContext(), sectionName);
            bottom.setAdapter(bottomSheetRecyclerFilter);
        }

        setCommonSetData(bookMarkQuestionses, 0);
    }

    /**
     * Same as setData, but appends to the existing adapter instead of replacing it.
     */
    public void setLoadMoreData(ArrayList<BookMarkQuestions> bookMarkQuestionses) {

        HashMap<Integer, String> sectionName = dataHandlerBookMarked.getSectionName(databaseHandler);
        if (sectionName != null) {
            BottomSheetRecyclerFilter bottomSheetRecyclerFilter = new BottomSheetRecyclerFilter(getContext(), sectionName);
            bottom.setAdapter(bottomSheetRecyclerFilter);
        }
        setCommonSetData(bookMarkQuestionses, 1);

    }

    /**
     * With loadMore 0 it builds a new adapter; with 1 it appends to the current one, which must
     * already exist.
     */
    public void setCommonSetData(ArrayList<BookMarkQuestions> bookMarkQuestions, int loadMore) {
        if (loadMore == 0) {
            // A null list leaves the old adapter in place and the filter hidden, but paging still
            // continues below.
            bookMarkQuestionses = bookMarkQuestions;
            if (bookMarkQuestionses != null) {
                bookMarkAdapter = new BookMarkAdapter(bookMarkQuestions, user, getFragmentManager(), getContext());
                listView.setAdapter(bookMarkAdapter);
                filters.setVisibility(View.VISIBLE);
            }
            // After cached data, a refresh request is sent; otherwise the next page is asked for,
            // unless paging has already ended.
            if (isBackground) {
                progressBar.setVisibility(View.VISIBLE);
                isMarked = true;
                volleyInitial();
            } else {
                // Trace: when page 0 arrives, counter is 1, so this sends the request for page
                // index 1.
                if (!isLastPage) {
                    loadNextPage();
                } else {
                    if (bookMarkAdapter != null) {
                        bookMarkAdapter.addAll(null);
                        bookMarkAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            // Appends the new page and asks for the following one; paging ends when insertResponse
            // sees an empty page.
            bookMarkAdapter.addAll(bookMarkQuestions);
            bookMarkAdapter.notifyDataSetChanged();

            if (!isLastPage) {
                loadNextPage();
            }
        }
    }

    /**
     * Each next page is simply another request with the current counter.
     */
    private void loadNextPage() {
        volleyInitial();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {


        // Only the badge count key is handled; a value of 0 hides the badge, and any other value
        // shows it.
        if ("notificationNumber".equals(key)) {
            int value = sharedPreferences.getInt(key, 0);
            notificationNumber.setText(value + "");
            if (value == 0) {
                notificationNumber.setVisibility(View.GONE);
            } else {
                notificationNumber.setVisibility(View.VISIBLE);
            }

        }
    }
}
