/*
 * Shows one doubt from a list in a WebView and lets the user step forward through that list. The
 * creator sets doubtInformations and position before the view is created. onCreateView binds the
 * views and loads the user with the stored AES key, then calls firstFunction, which renders the
 * doubt's HTML and installs the web clients through setView. Next swaps in a fresh instance at
 * position + 1; after the last item it clears the back stack and shows DoubtsFirstFragment. An
 * app:openVideo link asks the page for a video id and opens VideoActivity, and the previous-doubts
 * button fetches prior doubts for a BlogDetailFragment.
 */
package com.obvelia.medical.obvelia.doubts.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.doubts.DoubtActivity;
import com.obvelia.medical.obvelia.model.DoubtInformation;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DoubtsSecondFragment extends Fragment{
    @BindView(R.id.toolbar_back)
    ImageView back;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Index into doubtInformations of the doubt on screen, set by whoever creates the fragment;
     * firstFunction reads it when the view is built.
     */
    public int position;
    /**
     * Shared list, handed by reference to the next instance in setNext, so every step reads the
     * same items.
     */
    public ArrayList<DoubtInformation> doubtInformations;
    User user;
    /**
     * Item at position, assigned in firstFunction; showPreviousDoubts reads its paper and question
     * ids, so it only has a value once firstFunction found a list.
     */
    DoubtInformation doubtInformation;
    SharedPreferences sharedPreferences;
    /**
     * Key read from the "fmt" preferences, defaulting to an empty string; it decrypts both the
     * stored user and the previous-doubts response.
     */
    String aes;
    /**
     * Raw prevDoubts value from the latest previous-doubts response, kept before decryption.
     */
    String previousWebViewData;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.show_previous_doubts)
    TextView showPreviouDoubts;
    DatabaseHandler databaseHandler;
    Typeface font1;
    Unbinder unbinder=null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.doubt_content, container, false);
        unbinder= ButterKnife.bind(this,view);
        // Applies the verdana font to Next; if the asset cannot be loaded, the button keeps its
        // default typeface.
        try {
            font1 = Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf");
            next.setTypeface(font1);

        }catch (Exception e){

        }
        // FragmentNo is static, so the value 2 is visible to all code that reads
        // DoubtActivity.FragmentNo, not only this activity instance.
        DoubtActivity.FragmentNo=2;
        // Font Awesome glyph font, so the previous-doubts button text draws as an icon.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
        showPreviouDoubts.setTypeface(font);
        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        databaseHandler=new DatabaseHandler(getContext());
        DataHandlerUser dataHandlerUser=new DataHandlerUser();
        // The user must be loaded here, because showPreviousDoubts builds its request from
        // user.getEmail().
        user= dataHandlerUser.getUser(databaseHandler,aes);
        // Runs after ButterKnife.bind, so webView, next and showPreviouDoubts are already bound
        // when firstFunction touches them.
        firstFunction();
        return view;
    }

    @OnClick(R.id.toolbar_back)
    public void back(){
        getActivity().onBackPressed();
    }

    @OnClick(R.id.show_previous_doubts)
    public void showPreviousDoubts(){
        // On success the callback takes prevDoubts from the JSON, decrypts it with aes through
        // CommonForVolley.GetData and hands the text to a BlogDetailFragment.
        IResult mResultCallback=new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                try{
                    // Appending "" turns the JSON value into a String, so a JSON null becomes the
                    // text "null" rather than a Java null.
                    previousWebViewData =response.get("prevDoubts")+"";
                    String data=  CommonForVolley.GetData(previousWebViewData,aes);
                    if(data!="") {
                        BlogDetailFragment blogDetailFragment=new BlogDetailFragment();
                        blogDetailFragment.data1=data;
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.replace(R.id.bookMarked_framelayout, blogDetailFragment, blogDetailFragment.getClass().getName());
                        // Added to the back stack so Back returns from the previous doubts to this
                        // doubt.
                        ft.addToBackStack(null);
                        ft.commit();
                    }
                }
                catch (JSONException e){
                }
                catch (Exception e){

                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {

            }
        };
        HelperVolley mVolleyService=new HelperVolley(mResultCallback,getContext());
        JSONObject sendObj=null;
        try {
            // Sends the user's email, paper id and question id as one form-encoded string with a
            // null JSON body; doubtInformation must already be set by firstFunction.
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + user.getEmail() + "&paperID=" + doubtInformation.getPaperId() + "&quesID=" + doubtInformation.getQuesId(), sendObj, getContext(),
                    "https://exam-portal.example/api/app/v2/doubts/previous-doubts.php?"
            );
        }catch (Exception e1){
        }
    }

    public void firstFunction(){

        // Nothing is rendered when the host supplied no list.
        if(doubtInformations!=null&&doubtInformations.get(position)!=null){

            // The last item relabels Next as Finish; with 3 items, position 2 shows Finish, and
            // setNext then takes its else branch.
            if(doubtInformations!=null&&position==doubtInformations.size()-1){

                next.setText("Finish");
            }
            webView.getSettings().setLoadsImagesAutomatically(true);
            // JavaScript must be on for the getVideoID and getVideoID1 calls made from setView.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            doubtInformation=doubtInformations.get(position);
            // A nextShow of 1 shows the previous-doubts button; any other value hides it.
            if (doubtInformation.getNextShow()==1){
                showPreviouDoubts.setVisibility(View.VISIBLE);
            }else {
                showPreviouDoubts.setVisibility(View.GONE);
            }
            String  doubtText=doubtInformations.get(position).getDoubtText();
            webView.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><LINK href=\"bootstrap.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body>"+doubtText+"</body></HTML>", "text/html",  "utf-8",  null);
            setView();
        }
    }

    @OnClick(R.id.next)
    public void setNext(){
        try {
            if (doubtInformations != null) {
                // Example: with 3 items, position 1 opens a new instance at 2, while position 2
                // falls to the else branch.
                if ((position + 1) < doubtInformations.size()) {

                    // A new instance is used so onCreateView and firstFunction run again for the
                    // new position.
                    DoubtsSecondFragment doubtsSecondFragment = new DoubtsSecondFragment();
                    doubtsSecondFragment.doubtInformations = doubtInformations;
                    doubtsSecondFragment.position = position + 1;
                    doubtsSecondFragment.user = user;
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.bookMarked_framelayout, doubtsSecondFragment, doubtsSecondFragment.getClass().getName());
                     // This replace is not added to the back stack, so each forward step swaps the
                     // current doubt in place.
                     ft.commit();
                } else {

                    DoubtsFirstFragment doubtsFirstFragment = new DoubtsFirstFragment();
                    // popBackStack only queues its pop, so the entry count stays fixed while the
                    // loop runs and one pop is queued per entry.
                    for (int i = 0; i < getFragmentManager().getBackStackEntryCount(); i++) {
                        getFragmentManager().popBackStack();
                    }
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.bookMarked_framelayout, doubtsFirstFragment, doubtsFirstFragment.getClass().getName());
                    ft.commit();
                }
            }

        }
        catch (NullPointerException e) {
        } catch (IllegalStateException e) {
        } catch (IllegalArgumentException e) {
        }catch (Exception e){
        }
    }
    public void setView(){
        try {
            // Alerts raised by the page are confirmed by MyWebChromeClient.
            webView.setWebChromeClient(new MyWebChromeClient());
            // Older WebViews lack evaluateJavascript, so the page calls back through this interface
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // Exposes receiveShareString to page script as window.AndroidApp.
                webView.addJavascriptInterface(new WebViewJavaScriptInterface(getContext()), "AndroidApp");
            }

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    boolean preventNavigation = false;

                    // Only URLs starting with app:openVideo are intercepted; returning true stops
                    // the WebView from navigating to them, and all other URLs load normally.
                    if (url != null && url.startsWith("app:openVideo")) {
                        // evaluateJavascript exists from KITKAT, the first level above
                        // JELLY_BEAN_MR2, which matches the interface registered below KITKAT.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            webView.evaluateJavascript("getVideoID()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    try {
                                        Intent in = new Intent(getActivity(), VideoActivity.class);
                                        in.putExtra("subjectId", s.replace("\"", "")); // the JS result comes JSON-quoted
                                        in.putExtra("paper", "0");
                                        try {
                                            // Above N_MR1 the video starts in a new task that
                                            // clears the existing one, and
                                            // Constant.videoOpenedFrom is set to 7.
                                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                Constant.videoOpenedFrom=7;
                                            }
                                        } catch (Exception e) {
                                        }
                                        startActivity(in);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // loadUrl returns no value, so on these versions any video id has to
                            // reach the app through the AndroidApp interface registered in
                            // setView.
                            webView.loadUrl("javascript:getVideoID1();");
                        }

                        preventNavigation = true;
                    }
                    return preventNavigation;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    try {
                        // Any page load error leaves the screen by going Back.
                        getActivity().onBackPressed();
                    }
                    catch (NullPointerException e) {
                    } catch (RuntimeException e) {
                    }catch (Exception e) {
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    try {
                        super.onPageFinished(view, url);
                    }
                    catch (IllegalArgumentException e) {
                    } catch (NullPointerException e) {
                    }
                    catch (Exception e) {
                    }
                }
            });

        }
        catch (IllegalArgumentException e) {
        } catch (NullPointerException e) {
        } catch (RuntimeException e) {
        }
        catch (Exception e) {
        }
    }

    /**
     * Object registered as AndroidApp on devices below KITKAT; page script calls its annotated
     * method to open a video.
     */
    public class WebViewJavaScriptInterface {
        Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        /*
         * Called from the page's JavaScript with the video id to open.
         */
        @JavascriptInterface
        public void receiveShareString(String s) {

            try {
                // Unlike the evaluateJavascript path, the id is used exactly as received and no
                // task flags are added.
                Intent in = new Intent(getActivity(), VideoActivity.class);
                in.putExtra("subjectId", s);
                in.putExtra("paper","0");
                startActivity(in);
            }
            catch (NullPointerException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Confirms each alert's result at once, then defers to the default handling, so page script
     * waiting on an alert continues.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return super.onJsAlert(view, url, message, result);
        }
    }
}
