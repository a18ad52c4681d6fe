/*
 * Shows the MCQ practice screen for one subject. It has four cards (previous-year questions,
 * question bank, bookmarks, incorrect answers) whose visibility, counts and icons come from one
 * McqStart record, and a tapped card opens its question set as HTML in an embedded WebView. The
 * record is read from the local database first: if one exists it is shown at once and then
 * refreshed from the server, and if not it is fetched, stored and read back before display. Pages
 * call back through custom URL schemes that the WebView clients intercept. Page data comes back
 * through evaluateJavascript on KitKat and later, or through the AndroidApp bridge on older
 * versions. Progress reported by a page updates mcqStart, the card counters and the database, and
 * closing the page rebuilds the cards through commonfunction.
 */
package com.obvelia.medical.obvelia;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.Helper.CharacterCoding;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.model.McqStart;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.packages.Packages;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state for all handlers is mcqStart, subjectID and aes. The loaders, card click handlers,
 * WebView callbacks and the JavaScript bridge all read and write these same fields.
 */
public class MCQBankTakeTest extends CommonActivity {
    public static int insidePosition;
    public static int outsidePosition;
    /**
     * Read from the AESKey preference in onCreate and passed to every database read and write and
     * to the response parser.
     */
    String aes;
    @BindView(R.id.mcq_take_test_bookmark_card)
    CardView bookMarkCard;
    @BindView(R.id.question_bank_infor_bookmark)
    TextView bookMarkInf;
    @BindView(R.id.activity_mcqbank_check1)
    TextView check1;
    @BindView(R.id.activity_mcqbank_check2)
    TextView check2;
    @BindView(R.id.activity_mcqbank_check2_bookmark)
    TextView checkBookMark;
    DatabaseHandler databaseHandler;
    DatabaseHandlerPrepare databaseHandlerPrepare;
    Typeface font;
    @BindView(R.id.mcq_take_test_head)
    TextView head;
    @BindView(R.id.mcq_take_test_head1)
    TextView head1;
    public String headInf;
    @BindView(R.id.mcq_take_test_incorrect_card)
    CardView incorrectCard;
    @BindView(R.id.activity_mcqbank_check2_incorrect)
    TextView incorrectCheck;
    @BindView(R.id.question_bank_infor_incorrect)
    TextView incorrectInf;
    @BindView(R.id.activity_mcqbank_take_test_linear)
    LinearLayout linearLayout;
    /**
     * Null until a local or server record is loaded; the card handlers and setWebView read it, and
     * the page callbacks mutate it in place before persisting it.
     */
    McqStart mcqStart;
    @BindView(R.id.message)
    android.webkit.WebView message;
    ProgressDialog pd;
    public int prevQuesOnline;
    @BindView(R.id.prevoius_mcq_information)
    TextView previousMcqInf;
    @BindView(R.id.mcq_take_test_prevoius_card)
    CardView previousYearQuesCard;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar;
    /**
     * Keeps the question id exactly as the page returned it, surrounding quotes included; the copy
     * sent to the next screen is the stripped one.
     */
    String quesId;
    @BindView(R.id.mcq_take_test_Ques_bank_card)
    CardView questionBankCard;
    @BindView(R.id.question_bank_infor)
    TextView questionMcqInf;
    SharedPreferences sharedPreferences;
    public String subHEadInf;
    /**
     * Key for the locally stored record and sent to the server as subTopicID, so cached and
     * fetched data refer to the same subject.
     */
    public int subjectID;
    User user;
    @BindView(R.id.html_content)
    android.webkit.WebView webView;
    /**
     * True means the data on screen came from the database and commonfunction should follow it
     * with a server refresh. getHTML clears it before requesting, so the refreshed display does
     * not start another request.
     */
    public boolean isBackground = false;
    /**
     * Which set the WebView shows: 0 previous-year, 1 question bank, 2 bookmarks, 3 incorrect. The
     * pre-KitKat bridge reads it to decide where returned HTML is saved.
     */
    int currentWebView = 0;
    /**
     * Set to 0 when an ask-doubt request starts and to 1 once the page has returned a question id.
     */
    int updated = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mcqbank_take_test);

        ButterKnife.bind(this);
        // A missing or unreadable verdana asset only leaves the default typeface on these labels;
        // the exception is swallowed so the screen still opens.
        try {
            Typeface verdana = Typeface.createFromAsset(getApplicationContext().getAssets(), "verdana.ttf");
            this.bookMarkInf.setTypeface(verdana);
            this.incorrectInf.setTypeface(verdana);
            this.previousMcqInf.setTypeface(verdana);
            this.questionMcqInf.setTypeface(verdana);
            this.head.setTypeface(verdana);
            this.head1.setTypeface(verdana);
        } catch (Exception e) {
        }
        this.sharedPreferences = getSharedPreferences("fmt", Context.MODE_PRIVATE);
        this.aes = this.sharedPreferences.getString("AESKey", "");
        this.databaseHandler = new DatabaseHandler(getApplicationContext());
        this.databaseHandlerPrepare = new DatabaseHandlerPrepare();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        this.headInf = extras.getString("headInf");
        this.subHEadInf = extras.getString("subHeadInf");
        this.subjectID = extras.getInt("subjectId");
        this.head.setText(this.headInf);
        this.head1.setText(this.subHEadInf);
        // The icon font is loaded outside any try block, and check1 and check2 show glyph strings
        // from it, so this asset must exist.
        this.font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
        this.check1.setTypeface(this.font);
        this.check2.setTypeface(this.font);
        new HelperUtil().setTypeFace(getApplicationContext(), this.check1);
        new HelperUtil().setTypeFace(getApplicationContext(), this.check2);
        // The stored user supplies the email that getHTML sends with every server request.
        this.user = new DataHandlerUser().getUser(this.databaseHandler, this.aes);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Older WebViews lack evaluateJavascript, so results come back through this bridge
            this.webView.addJavascriptInterface(new WebViewJavaScriptInterface(getApplicationContext()), "AndroidApp");
            this.message.addJavascriptInterface(new WebViewJavaScriptInterface(getApplicationContext()), "AndroidApp");
        }
        firstInforation();
    }


    public void firstInforation() {
        // Picks the data source in order: cached record (shown, then refreshed), network fetch
        // with the progress bar, or a toast when there is neither a cache nor a connection.
        this.mcqStart = this.databaseHandlerPrepare.getMcqStart(this.subjectID, this.databaseHandler, this.aes);
        if (this.mcqStart != null) {
            // Marks the cached display so commonfunction asks the server for fresh data after
            // drawing it.
            this.isBackground = true;
            commonfunction(this.mcqStart);
        } else if (Connectivity.isConnected(getApplicationContext())) {
            this.progressBar.setVisibility(View.VISIBLE);
            getHTML();
        } else {
            Toast.makeText(getApplicationContext(), " Please check your Internet connection ", Toast.LENGTH_SHORT).show();
        }
    }

    public void getHTML() {
        // Cleared before the request so the commonfunction call made on success does not trigger
        // another fetch.
        this.isBackground = false;
        HelperVolley mVolleyService = new HelperVolley(new IResult() {
            @Override
            public void notifyError(String requestType, VolleyError volleyError) {
                MCQBankTakeTest.this.progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), " Please check your Internet connection ", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                VolleyOperations volleyOperations = new VolleyOperations();
                try {
                    // Parses the mcqVariables array, stores it, then reads the row back by
                    // subjectID. The screen therefore always shows what the database holds rather
                    // than the parsed object.
                    McqStart mcqStart1 = volleyOperations.getMCQStart(response.getJSONArray("mcqVariables"), MCQBankTakeTest.this.aes);
                    MCQBankTakeTest.this.databaseHandlerPrepare.insertMcq(mcqStart1, MCQBankTakeTest.this.databaseHandler);
                    MCQBankTakeTest.this.mcqStart = MCQBankTakeTest.this.databaseHandlerPrepare.getMcqStart(MCQBankTakeTest.this.subjectID, MCQBankTakeTest.this.databaseHandler, MCQBankTakeTest.this.aes);
                    if (MCQBankTakeTest.this.mcqStart != null) {
                        MCQBankTakeTest.this.commonfunction(MCQBankTakeTest.this.mcqStart);
                    }
                } catch (JSONException e) {
                }
            }
        }, getApplicationContext());
        JSONObject sendObj = null;
        try {
            // The body is form-encoded with the user's email, the subject id and platform fields;
            // sendObj is null, so no JSON body is sent.
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + this.user.getEmail() + "&subTopicID=" + subjectID + "&platform=android&version=14&appName=" + Constant.appName, sendObj, getApplicationContext(), "https://app.example/api/app/v2/mcqStart2.php?");
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.mcq_take_test_prevoius_card})
    public void previousCard() {
        if (this.mcqStart.getPreviousYearStatus() == 1) {
            if (this.mcqStart.getPrevQuesOnline() == 1) {
                this.currentWebView = 0;
                setWebView(0);
                return;
            }
            String activateString = "We will activate these previous year Questions soon";
            // Uses the paper date in the message only when one is present; an empty date keeps the
            // generic wording.
            if (!this.mcqStart.getPreviousYearPaperDate().equals("")) {
                activateString = "We will activate this questions on or before " + this.mcqStart.getPreviousYearPaperDate();
            }
            // Passing close 1 and clickPackages 2 makes showDialog show a "View Schedule" button
            // that opens the schedule page.
            showDialog("Previous Year Questions for this subject are not yet live!", activateString, "close", 1, 2);
            return;
        }
        showDialog("This module is available only for Premium subscribers.", "Want to check premium plans?", "View Plans", 0, 1);
    }

    @OnClick({R.id.mcq_take_test_bookmark_card})
    public void bookmarkCard() {
        this.currentWebView = 2;
        setWebView(2);
    }

    @OnClick({R.id.mcq_take_test_incorrect_card})
    public void setIncorrectCard() {
        this.currentWebView = 3;
        setWebView(3);
    }

    @OnClick({R.id.mcq_take_test_Ques_bank_card})
    public void currentCard() {

        // The tap is ignored until a record has loaded.
        if (this.mcqStart == null) {
            return;
        }
        if (this.mcqStart.getStatus() == 1) {
            if (this.mcqStart.getIsOnline() == 1) {
                this.currentWebView = 1;
                setWebView(1);
                return;
            }
            String activateString = "This module will be live soon";
            // A paper date containing "Coming" is treated as placeholder text rather than a date.
            // For example "Coming soon" gives "This module will be live soon", while a real date
            // is quoted in the message.
            if (!this.mcqStart.getPaperDate().equals("") && !this.mcqStart.getPaperDate().contains("Coming")) {
                activateString = "This module will go live on " + this.mcqStart.getPaperDate();
            }
            showDialog(activateString, " Want to see the complete schedule?", "close", 1, 2);
            return;
        }
        showDialog("This module is available only for Premium subscribers.", "Want to check premium plans?", "View Plans", 0, 1);
    }

    /**
     * Redraws every card from the given record. It also loads the optional announcement HTML into
     * the message WebView, then starts a background refresh when isBackground is set.
     */
    public void commonfunction(McqStart mcqStart) {
        this.progressBar.setVisibility(View.GONE);
        boolean hideQuestionBank = true;
        this.previousYearQuesCard.setVisibility(View.VISIBLE);
        this.questionBankCard.setVisibility(View.VISIBLE);
        // The total is a string, so only the exact text "0" hides the card; any other value shows
        // it with icons and a count or date.
        if (mcqStart.getTotalPreviousYearQuestions().equals("0")) {
            this.previousYearQuesCard.setVisibility(View.GONE);
        } else {
            showPreviousIcons(mcqStart);
            if (mcqStart.getPrevQuesOnline() == 1) {
                // When the set is online the card shows progress as attempted/total, for example
                // "3/20 Questions"; otherwise it shows the paper date text.
                this.previousMcqInf.setText(mcqStart.getAttemptedPreviousYearQuestions() + "/" + mcqStart.getTotalPreviousYearQuestions() + " Questions");
            } else {
                this.previousMcqInf.setText(mcqStart.getPreviousYearPaperDate());
            }
        }
        if (mcqStart.getBookMarkQuestions() == 0) {
            this.bookMarkCard.setVisibility(View.GONE);
        } else {
            this.bookMarkCard.setVisibility(View.VISIBLE);
            this.bookMarkInf.setText(mcqStart.getBookMarkQuestions() + " Questions");
        }
        if (mcqStart.getIncorrectQuestions() == 0) {
            this.incorrectCard.setVisibility(View.GONE);
        } else {
            this.incorrectCard.setVisibility(View.VISIBLE);
            this.incorrectInf.setText(mcqStart.getIncorrectQuestions() + " Questions");
        }
        if (mcqStart.getTotalMCQQuestions() != null && !mcqStart.getTotalMCQQuestions().equals("0")) {
            hideQuestionBank = false;
        }
        // INVISIBLE keeps the card's layout space, unlike the GONE used for the other cards.
        if (hideQuestionBank) {
            this.questionBankCard.setVisibility(View.INVISIBLE);
        }
        this.message.setBackgroundColor(Color.TRANSPARENT);
        // The message view is hidden when there is no announcement text.
        if (mcqStart.getMessage() == null || mcqStart.getMessage().isEmpty()) {
            this.message.setVisibility(View.GONE);
        } else {
            this.message.clearCache(true);
            this.message.clearHistory();
            // The asset base URL lets the announcement HTML refer to files bundled in the app's
            // assets folder.
            this.message.loadDataWithBaseURL("file:///android_asset/", mcqStart.getMessage(), "text/html", "utf-8", null);
            this.message.setWebViewClient(new MyBrowser());
            this.message.getSettings().setLoadsImagesAutomatically(true);
            this.message.getSettings().setJavaScriptEnabled(true);
            this.message.getSettings().setBuiltInZoomControls(true);
            this.message.getSettings().setDisplayZoomControls(false);
            this.message.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            this.message.setWebViewClient(new WebViewClient());
            this.message.setWebChromeClient(new MyWebChromeClient());
            // Each setWebViewClient call replaces the previous one, so this anonymous client is
            // the one that handles links in the announcement.
            this.message.setWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                    // A showPackages link opens the plans screen; NEW_TASK is set because the
                    // intent is started with the application context.
                    if (url != null && url.startsWith("ios:showPackages")) {
                        Intent intent = new Intent(MCQBankTakeTest.this.getApplicationContext(), Packages.class);
                        intent.putExtra("dashBoardType", "packages");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MCQBankTakeTest.this.startActivity(intent);
                    } else if (url != null && url.startsWith("share:share")) {
                        // Greater than JELLY_BEAN_MR2 means KitKat or later, where
                        // evaluateJavascript can return the share text directly.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            MCQBankTakeTest.this.message.evaluateJavascript("javascript:getShareString()", new ValueCallback<String>() {
                                public void onReceiveValue(String value) {

                                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    // The returned value is a JSON string literal, so quotes are
                                    // removed and escaped newlines are turned into real ones. For
                                    // example "a\nb" becomes a, a line break, then b.
                                    String shareBody = value.replace("\"", "");
                                    shareBody = shareBody.replace("\\n", "\n");
                                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                                }
                            });
                        } else {
                            MCQBankTakeTest.this.message.loadUrl("javascript:getShareString1();");
                        }
                    }
                    // Returning true for every URL means the announcement view never navigates
                    // away from its own content.
                    return true;
                }
            });
        }
        showCurrentIcon(mcqStart);
        if (mcqStart.getIsOnline() == 1) {
            this.questionMcqInf.setText(mcqStart.getAttemptedMCQQuestions() + "/" + mcqStart.getTotalMCQQuestions() + " Questions");
        } else {
            this.questionMcqInf.setText(mcqStart.getPaperDate());
        }
        // Only a cached or re-shown display triggers the refresh. getHTML clears the flag first,
        // so a fetch finishes with one redraw and no further request.
        if (this.isBackground) {
            getHTML();
        }
    }

    /**
     * Swaps the card list for the WebView and loads the HTML of the chosen set. It then installs a
     * client that turns the page's custom-scheme links into counter updates, database saves,
     * navigation and sharing. current is captured by the callbacks, so they always act on the set
     * that was opened.
     */
    public void setWebView(final int current) {
        try {
            this.webView.setVisibility(View.VISIBLE);
            this.linearLayout.setVisibility(View.GONE);
            String data = "";
            // A value outside 0 to 3 leaves data empty apart from the doctype prefix.
            if (current == 0) {
                data = "<!DOCTYPE html>" + this.mcqStart.getPreviousYearHtml();
            }
            if (current == 1) {
                data = "<!DOCTYPE html>" + this.mcqStart.getHtmlContent();
            }
            if (current == 2) {
                data = "<!DOCTYPE html>" + this.mcqStart.getBookMarkQuestionText();
            }
            if (current == 3) {
                data = "<!DOCTYPE html>" + this.mcqStart.getIncorrectText();
            }
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.clearCache(true);
            this.webView.clearHistory();
            this.webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8", null);
            this.webView.setWebViewClient(new MyBrowser());
            this.webView.getSettings().setLoadsImagesAutomatically(true);
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setBuiltInZoomControls(true);
            this.webView.getSettings().setDisplayZoomControls(false);
            this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            this.webView.setWebViewClient(new WebViewClient());
            this.webView.setWebChromeClient(new MyWebChromeClient());
            // The blocking progress dialog stays up until onPageFinished below dismisses it.
            this.pd = ProgressDialog.show(this, "", "Loading Please Wait....", true);
            this.webView.setWebViewClient(new WebViewClient() {
                // A load error sends the user back through onBackPressed, which hides the WebView
                // and redraws the cards because the WebView is visible at that point.
                public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                    try {
                        MCQBankTakeTest.this.onBackPressed();
                    } catch (NullPointerException e) {
                    } catch (RuntimeException e) {
                    } catch (Exception e) {
                    }
                }

                public void onPageFinished(android.webkit.WebView view, String url) {
                    try {
                        super.onPageFinished(view, url);
                        MCQBankTakeTest.this.pd.dismiss();
                    } catch (IllegalArgumentException e) {
                    } catch (NullPointerException e) {
                    } catch (Exception e) {
                    }
                }

                public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                    // saveToDB means the page recorded an answer. For views 0 and 1 the attempted
                    // counter goes up by one, the card label and icon are updated, and the page's
                    // current HTML is then saved so progress survives a restart.
                    if (url != null && url.startsWith("ios:saveToDB")) {

                        if (current == 0) {
                            try {
                                // The counter is capped at the total. For example attempted "4" of
                                // "10" becomes "5", while "10" of "10" stays "10" and the icon
                                // turns to a check circle. Non-numeric values are swallowed and
                                // leave the counter unchanged.
                                int attemptedPreviousYearQuestions = Integer.parseInt(MCQBankTakeTest.this.mcqStart.getAttemptedPreviousYearQuestions());
                                if (Integer.parseInt(MCQBankTakeTest.this.mcqStart.getAttemptedPreviousYearQuestions()) < Integer.parseInt(MCQBankTakeTest.this.mcqStart.getTotalPreviousYearQuestions())) {
                                    attemptedPreviousYearQuestions = Integer.parseInt(MCQBankTakeTest.this.mcqStart.getAttemptedPreviousYearQuestions()) + 1;
                                }
                                MCQBankTakeTest.this.mcqStart.setAttemptedPreviousYearQuestions(attemptedPreviousYearQuestions + "");
                                MCQBankTakeTest.this.previousMcqInf.setText(MCQBankTakeTest.this.mcqStart.getAttemptedPreviousYearQuestions() + "/" + MCQBankTakeTest.this.mcqStart.getTotalPreviousYearQuestions() + " Questions");
                                MCQBankTakeTest.this.showPreviousIcons(MCQBankTakeTest.this.mcqStart);
                            } catch (NumberFormatException e) {
                            } catch (NullPointerException e) {
                            } catch (RuntimeException e) {
                            } catch (Exception e) {
                            }
                        }
                        if (current == 1) {
                            try {
                                int currentAttemptedQuestion = Integer.parseInt(MCQBankTakeTest.this.mcqStart.getAttemptedMCQQuestions());
                                if (Integer.parseInt(MCQBankTakeTest.this.mcqStart.getAttemptedMCQQuestions()) < Integer.parseInt(MCQBankTakeTest.this.mcqStart.getTotalMCQQuestions())) {
                                    currentAttemptedQuestion = Integer.parseInt(MCQBankTakeTest.this.mcqStart.getAttemptedMCQQuestions()) + 1;
                                }
                                MCQBankTakeTest.this.mcqStart.setAttemptedMCQQuestions(currentAttemptedQuestion + "");
                                MCQBankTakeTest.this.questionMcqInf.setText(MCQBankTakeTest.this.mcqStart.getAttemptedMCQQuestions() + "/" + MCQBankTakeTest.this.mcqStart.getTotalMCQQuestions() + " Questions");
                                MCQBankTakeTest.this.showCurrentIcon(MCQBankTakeTest.this.mcqStart);
                            } catch (NumberFormatException e) {
                            } catch (NullPointerException e) {
                            } catch (RuntimeException e) {
                            } catch (Exception e) {
                            }
                        }
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            MCQBankTakeTest.this.webView.evaluateJavascript("getHtml();", new ValueCallback<String>() {
                                public void onReceiveValue(String value) {
                                    String unescaped = CharacterCoding.unescapeJava(value);
                                    // evaluateJavascript returns a JSON-quoted string, so after
                                    // unescaping, the first and last characters (the quotes) are
                                    // dropped. For example "<p>x</p>" with its quotes becomes
                                    // <p>x</p>.
                                    String html = unescaped.substring(1, unescaped.length() - 1);
                                    // An empty result is not saved, so blank HTML never overwrites
                                    // the stored question set.
                                    if (html != null && !html.equals("")) {
                                        if (current == 0) {
                                            MCQBankTakeTest.this.mcqStart.setPreviousYearHtml(html);
                                            MCQBankTakeTest.this.databaseHandlerPrepare.updateMCQStartPreviousYearAll(MCQBankTakeTest.this.subjectID, MCQBankTakeTest.this.databaseHandler, MCQBankTakeTest.this.mcqStart, MCQBankTakeTest.this.aes);
                                        }
                                        if (current == 1) {
                                            MCQBankTakeTest.this.mcqStart.setHtmlContent(html);
                                            MCQBankTakeTest.this.databaseHandlerPrepare.updateMcqStartCurrentYear(MCQBankTakeTest.this.subjectID, MCQBankTakeTest.this.databaseHandler, MCQBankTakeTest.this.mcqStart, MCQBankTakeTest.this.aes);
                                        }
                                    }
                                }
                            });
                        } else {
                            // Before KitKat there is no return value here. The page's result can
                            // only reach Java through the AndroidApp bridge methods, which save by
                            // currentWebView.
                            MCQBankTakeTest.this.webView.loadUrl("javascript:getHtml1();");
                        }
                    } else if (url != null && url.startsWith("ios:closeView")) {
                        MCQBankTakeTest.this.webView.setVisibility(View.GONE);
                        MCQBankTakeTest.this.linearLayout.setVisibility(View.VISIBLE);
                        MCQBankTakeTest.this.isBackground = true;
                        MCQBankTakeTest.this.commonfunction(MCQBankTakeTest.this.mcqStart);
                    } else if (url != null && url.startsWith("ios:askDoubt")) {
                        MCQBankTakeTest.this.updated = 0;
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            MCQBankTakeTest.this.webView.evaluateJavascript("getQuesID();", new ValueCallback<String>() {
                                public void onReceiveValue(String value) {
                                    if (value != null && !value.equals("")) {
                                        MCQBankTakeTest.this.quesId = value;
                                        MCQBankTakeTest.this.updated = 1;
                                        // Strips the surrounding quotes of a JSON string result
                                        // only when both ends are quotes. For example "57" becomes
                                        // 57, while an unquoted value passes through unchanged.
                                        if (value.charAt(0) == '\"' && value.charAt(value.length() - 1) == '\"') {
                                            value = value.substring(1, value.length() - 1);
                                        }
                                        Intent intent = new Intent(MCQBankTakeTest.this.getApplicationContext(), WebView1.class);
                                        intent.putExtra("name", "Ask Doubt");
                                        // paperId is fixed at "0" for question-bank doubts.
                                        intent.putExtra("quesId", value);
                                        intent.putExtra("paperId", "0");
                                        MCQBankTakeTest.this.startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            MCQBankTakeTest.this.webView.loadUrl("javascript:getQuesID1();");
                        }
                    } else if (url != null && url.startsWith("ios:saveBookmarkToDB")) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            MCQBankTakeTest.this.webView.evaluateJavascript("getHtml();", new ValueCallback<String>() {
                                public void onReceiveValue(String value) {
                                    String unescaped = CharacterCoding.unescapeJava(value);
                                    String html = unescaped.substring(1, unescaped.length() - 1);
                                    if (html != null && !html.equals("")) {
                                        if (current == 0) {
                                            MCQBankTakeTest.this.mcqStart.setPreviousYearHtml(html);
                                            MCQBankTakeTest.this.databaseHandlerPrepare.updateMCQStartPreviousYearAll(MCQBankTakeTest.this.subjectID, MCQBankTakeTest.this.databaseHandler, MCQBankTakeTest.this.mcqStart, MCQBankTakeTest.this.aes);
                                        }
                                        if (current == 1) {
                                            MCQBankTakeTest.this.mcqStart.setHtmlContent(html);
                                            MCQBankTakeTest.this.databaseHandlerPrepare.updateMcqStartCurrentYear(MCQBankTakeTest.this.subjectID, MCQBankTakeTest.this.databaseHandler, MCQBankTakeTest.this.mcqStart, MCQBankTakeTest.this.aes);
                                        }
                                    }
                                }
                            });
                        } else {
                            MCQBankTakeTest.this.webView.loadUrl("javascript:getHtml1();");
                        }
                    } else if (url != null && url.startsWith("ios:showPackages")) {
                        try {
                            Intent intent = new Intent(MCQBankTakeTest.this.getApplicationContext(), Packages.class);
                            intent.putExtra("dashBoardType", "packages");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MCQBankTakeTest.this.startActivity(intent);
                        } catch (NullPointerException e) {
                        } catch (IllegalStateException e) {
                        } catch (Exception e) {
                        }
                    } else if (url ==null || !url.startsWith("share:share")) {
                        return false;
                    } else {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            MCQBankTakeTest.this.webView.evaluateJavascript("javascript:getShareString()", new ValueCallback<String>() {
                                public void onReceiveValue(String value) {
                                    String sharestr = value;
                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    String shareBody = sharestr.replace("\"", "");
                                    shareBody = shareBody.replace("\\n", "\n");
                                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                                }
                            });
                        } else {
                            MCQBankTakeTest.this.webView.loadUrl("javascript:getShareString1();");
                        }
                    }
                    return true;
                }
            });
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
    }

    /**
     * Sets the previous-year icon: a lock when not subscribed, a check when attempted equals
     * total, a play icon while questions remain, and no icon when the set is not yet online.
     */
    public void showPreviousIcons(McqStart mcqStart) {
        this.previousYearQuesCard.setVisibility(View.VISIBLE);
        if (mcqStart.getPreviousYearStatus() == 1) {
            if (mcqStart.getPrevQuesOnline() == 1) {
                // Compares the counts as strings, so "10" and "010" would not match; the counters
                // written by setWebView are plain integers turned to text.
                if (mcqStart.getTotalPreviousYearQuestions().equals(mcqStart.getAttemptedPreviousYearQuestions())) {
                    this.check1.setText(R.string.icon_check_circle);
                    this.check1.setTypeface(this.font);
                    this.check1.setTextColor(MCQBankTakeTest.this.getResources().getColor(R.color.enroll_solid));
                } else {
                    this.check1.setText(R.string.icon_play_circle);
                    this.check1.setTextColor(MCQBankTakeTest.this.getResources().getColor(R.color.enroll_solid));
                }
            } else {
                this.check1.setVisibility(View.GONE);
            }
        } else {
            this.check1.setText(R.string.icon_lock);
            this.check1.setTypeface(this.font);
        }
    }

    /**
     * Sets the question-bank icon by the same rules as showPreviousIcons. It also always gives the
     * bookmark and incorrect cards a play icon, since those sets have no lock or completion state
     * here.
     */
    public void showCurrentIcon(McqStart mcqStart) {
        if (mcqStart.getStatus() == 1) {
            if (mcqStart.getIsOnline() == 1) {
                if (mcqStart.getTotalMCQQuestions().equals(mcqStart.getAttemptedMCQQuestions())) {
                    this.check2.setText(R.string.icon_check_circle);
                    this.check2.setTypeface(this.font);
                    this.check2.setTextColor(MCQBankTakeTest.this.getResources().getColor(R.color.enroll_solid));
                } else {
                    this.check2.setText(R.string.icon_play_circle);
                    this.check2.setTextColor(MCQBankTakeTest.this.getResources().getColor(R.color.enroll_solid));
                }
            } else {
                this.check2.setVisibility(View.GONE);
            }
        } else {
            this.check2.setText(R.string.icon_lock);
            this.check2.setTypeface(this.font);
        }
        this.checkBookMark.setText(R.string.icon_play_circle);
        this.checkBookMark.setTextColor(this.getResources().getColor(R.color.enroll_solid));
        this.incorrectCheck.setText(R.string.icon_play_circle);
        this.incorrectCheck.setTextColor(this.getResources().getColor(R.color.enroll_solid));
        this.checkBookMark.setTypeface(this.font);
        this.incorrectCheck.setTypeface(this.font);
    }

    /**
     * Lets the WebView load every URL itself and does nothing when a page finishes; setWebView and
     * commonfunction replace it with their own clients.
     */
    private class MyBrowser extends WebViewClient {
        private MyBrowser() {
        }

        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return false;
        }

        public void onPageFinished(android.webkit.WebView view, String url) {
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        private MyWebChromeClient() {
        }

        /**
         * Confirms the pending alert result at once, then leaves the rest to the default
         * WebChromeClient handling.
         */
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, JsResult result) {
            result.confirm();
            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * message and message1 fill the first two lines and message2 labels the action button. close 1
     * changes that label to "View Schedule" and shows a calendar icon, otherwise a premium ribbon
     * is shown. clickPackages 1 opens the plans screen and 2 opens the page at Constant.faqUrl.
     */
    public void showDialog(String message, String message1, String message2, final int close, final int clickPackages) {

        if (getApplicationContext() != null) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.premium_users_pop_up);
            ImageView image = (ImageView) dialog.findViewById(R.id.icon);
            TextView head1 = (TextView) dialog.findViewById(R.id.head1);
            TextView head2 = (TextView) dialog.findViewById(R.id.head2);
            TextView head3 = (TextView) dialog.findViewById(R.id.head3);
            TextView head4 = (TextView) dialog.findViewById(R.id.head4);
            Typeface face = Typeface.createFromAsset(getApplicationContext().getAssets(), "verdana.ttf");
            head1.setTypeface(face);
            head2.setTypeface(face);
            head3.setTypeface(face);
            head4.setTypeface(face);
            head1.setText(message);
            head2.setText(message1);
            head3.setText(message2);
            if (close == 1) {
                head3.setText("View Schedule");
                image.setImageResource(R.drawable.cal_pop);
            } else {
                image.setImageResource(R.drawable.ribbon_premium);
            }
            head3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (clickPackages == 1) {
                        Intent i = new Intent(getApplicationContext(), Packages.class);
                        i.putExtra("dashBoardType", "packages");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        dialog.dismiss();
                    }
                    if (clickPackages == 2) {
                        String url = Constant.faqUrl;
                        dialog.dismiss();
                        // The simple name WebView here is not android.webkit.WebView, which this
                        // file always writes in full, so it refers to another activity in this
                        // package.
                        Intent detailIntent = new Intent(getApplicationContext(), WebView.class);
                        detailIntent.putExtra("url", url);
                        detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(detailIntent);
                    }
                }
            });

            // The second button only closes the dialog.
            head4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

    }


    /**
     * While a question set is open, Back returns to the cards instead of leaving the screen, and
     * refreshes them because isBackground is set. Only from the card list does Back finish the
     * activity.
     */
    public void onBackPressed() {
        if (this.webView.getVisibility() == View.VISIBLE) {
            try {
                this.webView.setVisibility(View.GONE);
                this.linearLayout.setVisibility(View.VISIBLE);
                this.isBackground = true;
                if (this.mcqStart != null) {
                    commonfunction(this.mcqStart);
                }
            } catch (Exception e) {
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Registered as AndroidApp only below KitKat. Its methods do the same work the
     * evaluateJavascript callbacks do on newer versions.
     */
    public class WebViewJavaScriptInterface {
        Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void makeToast(final String message, final boolean lengthLong) {
            // 1 and 0 are the values of Toast.LENGTH_LONG and Toast.LENGTH_SHORT.
            Toast.makeText(this.context, message, lengthLong ? 1 : 0).show();
        }

        @JavascriptInterface
        public void hello(String message) {
        }

        @JavascriptInterface
        public void receiveHtml(String value) {
            try {
                String unescaped = CharacterCoding.unescapeJava(value);
                if (!(unescaped == null || unescaped.equals(""))) {
                    if (MCQBankTakeTest.this.currentWebView == 0) {
                        MCQBankTakeTest.this.mcqStart.setPreviousYearHtml(unescaped);
                        MCQBankTakeTest.this.databaseHandlerPrepare.updateMCQStartPreviousYearAll(MCQBankTakeTest.this.subjectID, MCQBankTakeTest.this.databaseHandler, MCQBankTakeTest.this.mcqStart, MCQBankTakeTest.this.aes);
                    }
                    if (MCQBankTakeTest.this.currentWebView == 1) {
                        MCQBankTakeTest.this.mcqStart.setHtmlContent(unescaped);
                        MCQBankTakeTest.this.databaseHandlerPrepare.updateMcqStartCurrentYear(MCQBankTakeTest.this.subjectID, MCQBankTakeTest.this.databaseHandler, MCQBankTakeTest.this.mcqStart, MCQBankTakeTest.this.aes);
                    }
                }
            } catch (NullPointerException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void receiveQuesID(String value) {
            MCQBankTakeTest.this.quesId = value;
            MCQBankTakeTest.this.updated = 1;
            if (value.charAt(0) == '\"' && value.charAt(value.length() - 1) == '\"') {
                value = value.substring(1, value.length() - 1);
            }
            Intent intent = new Intent(MCQBankTakeTest.this.getApplicationContext(), WebView1.class);
            intent.putExtra("name", "Ask Doubt");
            intent.putExtra("quesId", value);
            intent.putExtra("paperId", "0");
            MCQBankTakeTest.this.startActivity(intent);
        }

        @JavascriptInterface
        public void receivePhone(String value) {
        }

        @JavascriptInterface
        public void receiveShareString(String value) {
            String sharestr = value;
            try {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = sharestr.replace("\"", "");
                shareBody = shareBody.replace("\\n", "\n");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                MCQBankTakeTest.this.startActivity(Intent.createChooser(sharingIntent, "Share via"));
            } catch (NullPointerException e) {

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
