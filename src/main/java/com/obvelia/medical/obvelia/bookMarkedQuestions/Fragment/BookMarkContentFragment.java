package com.obvelia.medical.obvelia.bookMarkedQuestions.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerBookMarked;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.BookMarkQuestions;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Shows one bookmarked question, the entry at position in the shared list, in a WebView. The
 * creator sets bookMarkQuestionses, position and user before the fragment is added. position must
 * be a valid index into the list.
 */
public class BookMarkContentFragment extends Fragment {

    @BindView(R.id.webView)
    WebView webView;

    public User user;
    public ArrayList<BookMarkQuestions> bookMarkQuestionses;
    public int position;
    @BindView(R.id.bookmark_icon)
    TextView bookMark;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.ques_icon)
    TextView quesIcon;
    Unbinder unbinder = null;
    Typeface verdanaFont;
    Typeface fontAwesome;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bookmark_content, container, false);
        unbinder = ButterKnife.bind(this, view);

        // If the font fails to load, the error is swallowed and the Next label keeps its default
        // typeface.
        try {
            verdanaFont = Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf");
            next.setTypeface(verdanaFont);
        } catch (Exception e) {
        }

        firstFunction();

        return view;
    }

    /**
     * Does nothing when the list is null. Any exception while filling the view is swallowed, which
     * can leave the view partly set up.
     */
    public void firstFunction() {
        if (bookMarkQuestionses != null) {
            BookMarkQuestions temp = bookMarkQuestionses.get(position);
            try {
                if (temp != null) {
                    fontAwesome = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
                    // Only the outline icon is set here. A bookmarked entry keeps whatever icon
                    // text the layout already has.
                    if (bookMarkQuestionses.get(position).getIsBookMarked() == 0) {
                        bookMark.setText(R.string.icon_bookmark_outline);
                    }
                    bookMark.setTypeface(fontAwesome);
                    quesIcon.setTypeface(fontAwesome);
                    if (bookMarkQuestionses != null) {

                        // The label reads "Finish" when no later entry has a paper ID other than
                        // "1", because setNext skips those entries. For example, with size 5 and
                        // position 2, if entries 3 and 4 both have paper "1", the label is Finish.
                        if (position != bookMarkQuestionses.size() - 1) {

                            boolean flag = false;
                            int sizeBook = bookMarkQuestionses.size();
                            for (int i = position + 1; i < sizeBook; i++) {
                                if (!bookMarkQuestionses.get(i).getPaperID().equals("1")) {
                                    flag = true;
                                    break;
                                }
                            }

                            if (!flag) {
                                next.setText("Finish");
                            } else {
                                next.setText("Next");
                            }
                        } else {
                            next.setText("Finish");
                        }
                    }

                    webView.getSettings().setLoadsImagesAutomatically(true);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
                    String html = bookMarkQuestionses.get(position).getHtml();
                    // The asset base URL lets the relative bootstrap.css link resolve from the
                    // app's assets folder.
                    webView.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><LINK href=\"bootstrap.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body>" + html + "</body></HTML>", "text/html", "utf-8", null);
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Entries with paper ID "1" are skipped by advancing this instance's position and recursing.
     * Otherwise a new fragment is opened that shares the same list, user and the next index. Past
     * the end, the back stack is cleared and the bookmark list is shown again.
     */
    @OnClick(R.id.next)
    public void setNext() {
        try {
            if (bookMarkQuestionses != null) {
                if (position + 1 < bookMarkQuestionses.size()) {


                    // Each skip moves position forward by one. With size 5, position 2, and
                    // entries 3 and 4 on paper "1", position reaches 4. Then 5 < 5 fails and the
                    // list is shown.
                    if (bookMarkQuestionses.get(position + 1).getPaperID().equals("1")) {
                        //skipping entries whose paper ID is 1
                        position++;
                        setNext();
                    } else {
                        BookMarkContentFragment bookMarkContentFragment = new BookMarkContentFragment();
                        bookMarkContentFragment.bookMarkQuestionses = bookMarkQuestionses;
                        bookMarkContentFragment.position = position + 1;
                        bookMarkContentFragment.user = user;
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.replace(R.id.bookMarked_framelayout, bookMarkContentFragment, bookMarkContentFragment.getClass().getName());
                        ft.commit();
                    }
                } else {
                    //bookmarked questions list when the page ends
                    BookMarkedQuestionsFirstFragment bookMarkedQuestionsFirstFragment = new BookMarkedQuestionsFirstFragment();

                    // popBackStack is asynchronous, so the count stays the same during this loop.
                    // One pop is queued per entry that existed when the loop started.
                    for (int i = 0; i < getFragmentManager().getBackStackEntryCount(); i++) {
                        getFragmentManager().popBackStack();
                    }

                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.bookMarked_framelayout, bookMarkedQuestionsFirstFragment, bookMarkedQuestionsFirstFragment.getClass().getName());
                    ft.commit();
                }
            }


        }catch(NullPointerException e1){

            }catch(IllegalStateException e2){

            }catch(IllegalArgumentException e3){

            }catch(Exception e){

        }
    }

    /**
     * Flips the bookmark in three places, in this order: the in-memory item, the local database,
     * then the server. Removing a bookmark also hides the icon.
     */
    @OnClick(R.id.bookmark_icon)
    public void onClickBookMarkIcon() {

        if (bookMarkQuestionses.get(position).getIsBookMarked() == 1) {
            bookMark.setText(R.string.icon_bookmark_outline);
            bookMarkQuestionses.get(position).setIsBookMarked(0);
            bookMark.setVisibility(View.GONE);

            DataHandlerBookMarked dataHandlerBookMarked = new DataHandlerBookMarked();
            dataHandlerBookMarked.setBookMarked(bookMarkQuestionses.get(position).getPaperID(), bookMarkQuestionses.get(position).getQuesID(), new DatabaseHandler(getContext()), 0);
            setBookMark(0, bookMarkQuestionses.get(position).getPaperID(), bookMarkQuestionses.get(position).getQuesID());
        } else {
            bookMark.setText(R.string.icon_bookmark_colored);
            bookMarkQuestionses.get(position).setIsBookMarked(1);
            bookMarkQuestionses.get(position).setIsBookMarked(1);
            DataHandlerBookMarked dataHandlerBookMarked = new DataHandlerBookMarked();
            dataHandlerBookMarked.setBookMarked(bookMarkQuestionses.get(position).getPaperID(), bookMarkQuestionses.get(position).getQuesID(), new DatabaseHandler(getContext()), 1);
            setBookMark(1, bookMarkQuestionses.get(position).getPaperID(), bookMarkQuestionses.get(position).getQuesID());
        }
    }

    /**
     * Fire-and-forget server update. Both callbacks are empty, so the result and any error are
     * ignored. The local database has already been changed by the caller.
     */
    public void setBookMark(final int bookmarkStatus, final String paperID, final int quesId) {
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {

            }
        };

        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getContext());
        JSONObject sendObj = null;
        try {
            // user must be non-null. Otherwise the exception is caught here and no request is
            // sent.
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + user.getEmail() + "&paperID=" + paperID + "&quesID=" + quesId + "&bookmarkStatus=" + bookmarkStatus + "&appName=" + Constant.appName, sendObj, getContext(), "https://app-backend.example/api/app/v2/bookmarkQuestion.php?");
        } catch (Exception e) {

        }

    }

}
