/*
 * Shows one blog article's HTML in a WebView inside a fragment that can also be shown as a dialog.
 * The article comes from the static field blog, which the list adapter sets before the
 * transaction. When the view is created, the fragment reads the AES key from preferences, updates
 * the host Blog activity's static state and renders the article. If update is 1, it also fetches a
 * fresh copy from the server and renders that over the first. The shown flag keeps the dialog from
 * being shown twice and is cleared on every dismiss path.
 */
package com.obvelia.medical.obvelia.blog.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Blog;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogDetailFragment extends DialogFragment {
    @BindView(R.id.blog_detail_content)
    WebView webView;
    /**
     * Must be assigned before onCreateView runs, which reads it both for rendering and for the
     * article id.
     */
    public static Blog blog;
    /**
     * When this is 1, onCreateView calls getFromApi, which resets it to 0, so the refetch happens
     * once per setting.
     */
    public int update=0;
    Unbinder unbinder;
    DatabaseHandler databaseHandler;
    String aes;


    public BlogDetailFragment() {


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.blog_detail_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        databaseHandler=new DatabaseHandler(getContext());
        SharedPreferences pref = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        // Defaults to an empty string when no key is stored.
        aes=pref.getString("AESKey","");
        // Records 2 in the host activity's static fragmentNumber (BlogListFragment writes 1); the
        // host's static progress bar must already exist for the next line.
        com.obvelia.medical.obvelia.blog.Blog.fragmentNumber = 2;
        com.obvelia.medical.obvelia.blog.Blog.progressBar.setVisibility(View.GONE);
        // The cached article is shown at once; a fetched copy replaces it only if the request
        // succeeds.
        setView(blog);
        if(update==1){
            getFromApi(blog.getId());
        }
        return view;
    }


    public void setView(Blog blog) {
        try {
            webView.setWebViewClient(new MyBrower());
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            String s = blog.getFullText().toString();
            webView.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><LINK href=\"bootstrap.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body>"
                    + s
                    + "</body></HTML>", "text/html", "utf-8", null);
            webView.setWebChromeClient(new MyWebChromeClient());

            // Web links from the article open in the app's own WebView activity
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String urll) {

                    // Only URLs starting with http are handed to the activity.
                    if (urll != null && urll.startsWith("http")) {

                        Intent intent4 = new Intent(getContext(),
                                com.obvelia.medical.obvelia.WebView.class);

                        intent4.putExtra("url", urll);

                        getContext().startActivity(intent4);

                    }

                    // Returning true for every URL stops the WebView from navigating by itself, so
                    // links with other schemes go nowhere.
                    return true;
                }

            });
        } catch (NullPointerException | IllegalArgumentException | IllegalStateException e) {

        } catch (Exception e) {

        }


    }

    public class MyBrower extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }


    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirms the alert's result at once so the page script is not blocked, then falls
            // back to the default handling.
            result.confirm();
            return super.onJsAlert(view, url, message, result);
        }
    }


    /**
     * Set before the superclass call in both show methods, so a second show while the dialog is
     * shown is ignored.
     */
    private boolean shown;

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
        // Returns -1 when the call is skipped; otherwise it returns the value from the superclass
        // show.
        int show = -1;
        if (!shown) {
            shown = true;
            show = super.show(transaction, tag);
        }
        return show;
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
        // Also covers dismissals that the user causes, such as Back or a touch outside the dialog.
        shown = false;
    }
    public void getFromApi(int articleId){
        update =0;
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                VolleyOperations volleyOperations=new VolleyOperations();
                Blog blog=null;
                try {
                    // Parses the articlesList array with the AES key; on a JSONException the local
                    // blog stays null and nothing is redrawn.
                    blog=  volleyOperations.getSingleBlog(response.getJSONArray("articlesList"),aes);

                } catch (JSONException e) {
                    Log.d("exp",String.valueOf(e.getMessage()));
                }
                if(blog!=null){
                    // The local variable shadows the static field, so only the view is updated,
                    // not the static blog.
                    setView(blog);
                }

            }

            // Errors are ignored, and the article already shown stays in place.
            @Override
            public void notifyError(String requestType, VolleyError error) {
            }
        };

        HelperVolley mVolleyService = new HelperVolley(mResultCallback,getContext());
        JSONObject sendObj = null;
        try {
            // Loads the user from the database into the host's static field only when it is not
            // yet set.
            if (com.obvelia.medical.obvelia.blog.Blog.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                com.obvelia.medical.obvelia.blog.Blog.user = dataHandlerUser.getUser(databaseHandler, aes);
            }
            final String url = "https://app-backend.example/api/app/v2/singleArticle.php?";
            // The request carries courseID from the user and the article id as form parameters.
            // Any exception thrown while preparing it, including one from a still-null user, is
            // caught and ends the method.
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL",
                    "courseID=" + com.obvelia.medical.obvelia.blog.Blog.user.getCourseId() + "" +
                            "&articleID=" + articleId, sendObj, getContext(), url);


        } catch (Exception e) {

        }
    }
}
