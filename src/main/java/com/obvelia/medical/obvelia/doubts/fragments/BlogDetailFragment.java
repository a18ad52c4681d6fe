/*
 * Shows a single article's HTML body in a WebView inside a dialog fragment. A caller sets data1
 * before the view is created. onCreateView binds the views, and setView wraps that HTML in a page
 * linking a stylesheet, shows a progress dialog, and dismisses it when the page finishes. Outbound
 * http links go to a separate WebView activity rather than loading in place. The shown flag stops
 * show from adding the dialog twice, and getFromApi posts an encrypted article request for the
 * current user's course.
 */
package com.obvelia.medical.obvelia.doubts.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
    Unbinder unbinder;
    /**
     * Raw HTML body for the article. It must be assigned before onCreateView, since setView reads
     * it once, and a null would be concatenated as the text "null".
     */
    public String data1;
    /**
     * Set by a show call and cleared by every dismissal path; it blocks a second show while the
     * dialog is up.
     */
    private boolean shown;
    ProgressDialog pd;
    String aes;
    DatabaseHandler databaseHandler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.blog_detail_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        setView();
        return view;
    }

    public void setView() {
        try {
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            String summary2 = data1;

            // The asset base URL lets the relative bootstrap.css link resolve to the app's bundled
            // assets folder.
            webView.loadDataWithBaseURL("file:///android_asset/",
                    "<HTML><HEAD><LINK href=\"bootstrap.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body>"
                            + summary2 + "</body></HTML>", "text/html", "utf-8", null);
            MyWebChromeClient client = new MyWebChromeClient();
            webView.setWebChromeClient(client);
            // The only dismissal of pd here is in onPageFinished, and any exception raised there
            // is ignored.
            pd = ProgressDialog.show(getContext(), "", "Loading Please Wait....",
                    true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String urll) {
                    // Links starting with http, which also covers https, open in the app's WebView
                    // activity with the address as the url extra. Returning true for every link
                    // means no link, of any scheme, navigates inside this view.
                    if (urll != null && urll.startsWith("http")) {
                        Intent intent4 = new Intent(getContext(),
                                com.obvelia.medical.obvelia.WebView.class);
                        intent4.putExtra("url", urll);
                        getContext().startActivity(intent4);
                    }
                    return true; //it means url has been handled
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    try {
                        super.onPageFinished(view, url);
                        pd.dismiss();
                    } catch (IllegalArgumentException ex) {

                    } catch (NullPointerException ex) {

                    } catch (RuntimeException ex) {

                    } catch (Exception ex) {

                    }
                }
            });
        } catch (NullPointerException ex) {

        } catch (IllegalArgumentException ex) {

        } catch (IllegalStateException ex) {

        } catch (Exception ex) {

        }
    }

    /**
     * Keeps navigation inside the same view by loading each requested address itself, and
     * dismisses the shared progress dialog when a page ends.
     */
    public class MyBrower extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);


            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                super.onPageFinished(view, url);
                pd.dismiss();
            } catch (IllegalArgumentException ex) {

            } catch (NullPointerException ex) {

            }

            catch (RuntimeException ex) {

            } catch (Exception ex) {

            }
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            // The alert is confirmed before the default handling runs, and whatever the superclass
            // returns is passed back.
            result.confirm();


            return super.onJsAlert(view, url, message, result);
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
     * Posts courseID and articleID as an encrypted form-style string with a null JSON body; for
     * course 4 and article 27 the string is courseID=4&articleID=27.
     */
    public void getFromApi(int articleId) {
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                VolleyOperations volleyOperations = new VolleyOperations();
                Blog blog = null;
                try {
                    // The articlesList array from the response is decoded with the aes value into
                    // a Blog. JSON errors are ignored, and a failed request reaches an empty
                    // notifyError.
                    blog = volleyOperations.getSingleBlog(response.getJSONArray("articlesList"), aes);
                } catch (JSONException e) {

                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getContext());
        JSONObject sendObj = null;
        try {

            // The shared user is loaded from the local database only when not already cached, so
            // later calls reuse it. Any failure, including a null user, drops the request
            // silently.
            if (com.obvelia.medical.obvelia.blog.Blog.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                com.obvelia.medical.obvelia.blog.Blog.user = dataHandlerUser.getUser(databaseHandler, aes);
            }
            String param = "courseID=" + com.obvelia.medical.obvelia.blog.Blog.user.getCourseId() + "&articleID=" + articleId;

            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", param, sendObj, getContext(), "https://content-service.example/api/app/v2/singleArticle.php?");
        } catch (Exception ex) {
        }
    }
}
