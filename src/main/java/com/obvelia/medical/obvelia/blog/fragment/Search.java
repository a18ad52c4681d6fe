/*
 * Runs a blog article search: the text in editText is posted with the user's course id through
 * HelperVolley, and the reply's articlesList becomes Blog models, goes through
 * DatabaseHandlerBlog.updateSearchBlog and is handed to a new BlogSearchFragment through its
 * static list before that fragment replaces this one in mainFragmentContainer. Blog.user is loaded
 * from the local database whenever it is still null, before its course id is read. When there is
 * no connection at submit time, or when Volley reports an error, a connection dialog opens whose
 * OK button repeats the search once the network is back. The shown flag keeps show from running
 * twice, as in BlogSearchFragment.
 */
package com.obvelia.medical.obvelia.blog.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerBlog;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerceSearches;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.blog.Blog;
import com.obvelia.medical.obvelia.blog.BlogHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Search extends DialogFragment {

    /**
     * True between a show call that went through and the next dismiss or onDismiss.
     */
    private boolean shown;
    @BindView(R.id.toolbar_blog_search_edit)
    EditText editText;
    SharedPreferences sharedPreferences;
    NetworkConnection nw;
    String aes;
    FragmentManager fragmentManager;

    @BindView(R.id.toolbar_blog_search_back)
    ImageView back;

    @BindView(R.id.toolbar_blog_search_back_Cancel)
    LinearLayout cancel;

    Unbinder unbinder = null;

    Typeface font1;

    int searchType = 1;

    public String searchString = "a";

    BlogHelper blogHelper;
    DatabaseHandler db;
    DatabaseHandlerBlog databaseHandlerBlog;
    DatabaseHandlerEcommerceSearches databaseHandlerEcommerceSearches;
    int flag = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the shared progress bar at once, in case it is still visible from an earlier
        // screen.
        Blog.progressBar.setVisibility(View.INVISIBLE);
        View view = inflater.inflate(R.layout.blog_search_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // If the font asset cannot be loaded, the exception is caught and the field keeps its
        // default typeface.
        try {
            font1 = Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf");
            editText.setTypeface(font1);
        } catch (Exception e) {

        }

        // nw, db, aes and databaseHandlerBlog are set here, and editorAction and the retry dialog
        // depend on all four, so no search can run before this view has been created.
        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        fragmentManager = getFragmentManager();
        blogHelper = new BlogHelper();
        db = new DatabaseHandler(getContext());
        databaseHandlerBlog = new DatabaseHandlerBlog();
        nw = new NetworkConnection(getContext());


        Blog.progressBar.setVisibility(View.INVISIBLE);
        return view;
    }

    @OnClick(R.id.toolbar_blog_search_back)
    void onBack() {
        Blog.progressBar.setVisibility(View.GONE);
        getActivity().onBackPressed();
    }

    @OnClick(R.id.toolbar_blog_search_back_Cancel)
    public void clickCancel() {
        // hideKeyboard takes the window token from the currently focused view, so it has to run
        // before the focus is cleared or it would find nothing focused and leave the keyboard
        // open.
        editText.setText("");
        hideKeyboard(getContext());
        editText.clearFocus();
        getView().clearFocus();


    }

    /**
     * Returns true for every editor action, so the event is consumed even when the text is empty
     * and nothing is sent.
     */
    @OnEditorAction(R.id.toolbar_blog_search_edit)
    public boolean editorAction() {
        String search = editText.getText().toString();
        if (search.length() != 0) {
            if (nw.isConnectingToInternet()) {
                // On a connection that is up but not fast, the request is still sent, just without
                // the progress bar.
                if (Connectivity.isConnectedFast(getContext()))
                    Blog.progressBar.setVisibility(View.VISIBLE);
                if (Blog.user == null) {
                    DataHandlerUser dataHandlerUser = new DataHandlerUser();
                    Blog.user = dataHandlerUser.getUser(db, aes);

                }
                searchBlog(search, db, databaseHandlerBlog, aes, Blog.user.getCourseId());
            } else {
                Connection_Dialog();
            }

        }

        return true;
    }

    /**
     * ctx must be an Activity because of the cast; when no view has focus there is no window token
     * to pass, so the method returns early.
     */
    public static void hideKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if no view has focus:
        View v = ((Activity) ctx).getCurrentFocus();
        if (v == null)
            return;

        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * The request is asynchronous: this method only sends it, and the results are handled later in
     * mResultCallback.
     */
    public void searchBlog(final String searchText, final DatabaseHandler db, final DatabaseHandlerBlog dhb, final String aes, int courseId) {
        IResult mResultCallback;
        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                try {
                    JSONArray jso;
                    VolleyOperations volleyOperations = new VolleyOperations();
                    // A reply without articlesList throws here, and the outer catch then skips
                    // everything below, including hiding the progress bar and the navigation.
                    jso = response.getJSONArray("articlesList");

                    if (Blog.user == null) {
                        DataHandlerUser dataHandlerUser = new DataHandlerUser();
                        Blog.user = dataHandlerUser.getUser(db, aes);

                    }
                    ArrayList<com.obvelia.medical.obvelia.model.Blog> blogArrayList = volleyOperations.getBlogsArrayList(jso, Blog.user.getCourseId());
                    // The list shown on screen is the one updateSearchBlog returns, not the
                    // freshly parsed one.
                    ArrayList<com.obvelia.medical.obvelia.model.Blog> blogArrayListReturned = dhb.updateSearchBlog(blogArrayList, db, aes);
                    Blog.progressBar.setVisibility(View.INVISIBLE);
                    BlogSearchFragment blogSearchFragment;
                    blogSearchFragment = new BlogSearchFragment();
                    // Must be assigned before the transaction commits, because BlogSearchFragment
                    // reads this list in its onCreateView.
                    BlogSearchFragment.blogArrayList = blogArrayListReturned;
                    try {
                        Fragment fragmentPrevious = getFragmentManager().findFragmentByTag(BlogSearchFragment.class.getName());
                        // When a BlogSearchFragment is already added, the static list is still
                        // replaced but no transaction runs.
                        if (!(fragmentPrevious != null && fragmentPrevious.isAdded())) {
                            try {
                                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                fragmentTransaction.replace(R.id.mainFragmentContainer, blogSearchFragment, blogSearchFragment.getClass().getName()).addToBackStack("blog").commit();

                            } catch (NullPointerException e) {

                            } catch (IllegalStateException ex) {
                            } catch (Exception ex) {
                            }
                        }
                    } catch (Exception e) {
                    }


                } catch (Exception e) {
                }
            }


            @Override
            public void notifyError(String requestType, VolleyError error) {
                Blog.progressBar.setVisibility(View.INVISIBLE);
                // The dialog is built from getContext, so it is opened only while this fragment is
                // still attached.
                if (isAdded()) {
                    Connection_Dialog();
                }
            }
        };

        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getContext());
        // Stays null because the search data travels in the encrypted parameter string instead of
        // a JSON body.
        JSONObject sendObj = null;
        try {
            if (Blog.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                Blog.user = dataHandlerUser.getUser(db, aes);

            }
            // The body's course id comes from Blog.user; for course 7 and text diet the parameter
            // string is courseID=7&search=diet.
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "courseID=" + Blog.user.getCourseId() + "&search=" + searchText, sendObj, getContext(), "https://learning.example/api/app/v2/articleSearch.php");
        } catch (Exception e) {
        }


    }

    public boolean isShown() {
        return shown;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!shown) {
            shown = true;
            super.show(manager, tag);
        }

    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        if (!shown) {
            shown = true;
            return super.show(transaction, tag);
        }
        // Reports that no transaction was committed, where the superclass returns the back stack
        // id.
        return -1;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        shown = false;

    }

    @Override
    public void dismissAllowingStateLoss() {

        super.dismissAllowingStateLoss();
        shown = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap, so it closes only through dismiss,
     * or through OK once the network check passes; pressing OK while still offline leaves it open.
     */
    private void Connection_Dialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connection_error);

        TextView Ok;
        Ok = (TextView) dialog.findViewById(R.id.ok);
        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nw.isConnectingToInternet()) {
                    dialog.dismiss();
                    if (Blog.user == null) {
                        DataHandlerUser dataHandlerUser = new DataHandlerUser();
                        Blog.user = dataHandlerUser.getUser(db, aes);

                    }
                    // The retry reads the current contents of editText, which may differ from the
                    // text that failed.
                    searchBlog(editText.getText().toString(), db, databaseHandlerBlog, aes, Blog.user.getCourseId());

                }
            }
        });
        TextView dismissTextView = (TextView) dialog.findViewById(R.id.connection_error_dismiss);
        dismissTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
