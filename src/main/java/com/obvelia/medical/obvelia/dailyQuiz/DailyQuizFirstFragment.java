/*
 * Shows a grid of daily quizzes for the signed-in user. It reads from the local quiz database
 * first and fetches from the server when that is empty; after cached rows are shown, it fetches
 * once more to refresh them. onCreateView styles the header and footer, loads the stored key and
 * the user, and calls firstFunction. Every path ends in setCommonSetData, which installs a new
 * grid adapter or shows the empty card, and reloads the subject and date lists used by the two
 * filter dialogs. Server results go through insertResponse into the database and are read back
 * from it before display, while changeData filters by the static selectedSubject and selectedDate
 * lists.
 */
package com.obvelia.medical.obvelia.dailyQuiz;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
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
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerQuiz;
import com.obvelia.medical.obvelia.FooterHelper;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Quiz;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the preference listener so the footer notification badge updates while the fragment
 * is registered.
 */
public class DailyQuizFirstFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {


    @BindView(R.id.pack_list)
    GridView listView;
    /**
     * Built anew on every setCommonSetData call that gets a non-empty list; an adapter is never
     * reused.
     */
    GridViewAdapter recyclerViewAdapter;
    @BindView(R.id.toolbar_back)
    ImageView backk;
    /**
     * The quizzes currently shown, replaced by database reads, by server inserts and by filtering.
     */
    public ArrayList<Quiz> dailyQuizArrayList;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Reloaded from the database in both branches of setCommonSetData and handed to the dialog in
     * onSubject.
     */
    public ArrayList<String> subjectsArrayList;
    /**
     * Reloaded alongside subjectsArrayList and handed to the dialog in onDate.
     */
    public ArrayList<String> datesArrayList;
    @BindColor(R.color.darkBlue)
    int colorPrimary;
    @BindView(R.id.dates)
    public TextView dates;
    @BindView(R.id.subjects)
    public TextView subjects;
    @BindView(R.id.no_quiz)
    CardView noquiz;
    /**
     * Static, so it is shared by every instance of this fragment and outlives its views;
     * onCreateView clears both lists so each new view starts unfiltered.
     */
    public static ArrayList<String> selectedSubject=new ArrayList<>();
    public static ArrayList<String> selectedDate=new ArrayList<>();
    @BindView(R.id.icon_no)
    TextView icon_no;
    @BindView(R.id.date_icon)
    TextView date_icon;
    @BindView(R.id.subject_icon)
    TextView subject_icon;
    @BindView(R.id.footer_layout_home_image_view)
    TextView home_footer;
    @BindView(R.id.footer_layout_home_prepare_view_image_view)
    TextView prepare_footer;
    @BindView(R.id.footer_layout_live_classes_image_view)
    TextView notification_footer;
    @BindView(R.id.footer_layout_profile_image_view)
    TextView more_footer;
    @BindView(R.id.footer_layout_home)
    TextView footerHomeText;
    @BindView(R.id.footer_layout_prepare)
    TextView footerPrepareText;
    @BindView(R.id.footer_layout_liveClasses)
    TextView footerNotificationText;
    @BindView(R.id.footer_layout_profile)
    TextView footerProfileText;
    @BindView(R.id.headertextid2)
    TextView head;
    @BindView(R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;
    @BindView(R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;
    @BindView(R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerLiveClasses;
    @BindView(R.id.footer_layout_profile_image_view_linear)
    LinearLayout footerProfile;
    @BindView(R.id.notification_number)
    TextView notificationNumber;
    /**
     * Holds the binding from ButterKnife.bind, whose unbind nulls the view fields.
     */
    Unbinder unbinder = null;
    User user;
    DatabaseHandler databaseHandler;
    DatabaseHandlerQuiz databaseHandlerQuiz;
    /**
     * Read once in onCreateView and passed to every user and quiz read from the database.
     */
    String aes;
    /**
     * Kept as a field so this fragment stays registered as the listener on the same preferences
     * object.
     */
    SharedPreferences sharedPreferences;
    // true when cached quizzes are shown and a server refresh should follow
    public boolean isBackground = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.daily_quiz_first_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Fonts load inside try blocks, so a missing or unreadable asset leaves the default
        // typefaces instead of aborting view creation.
        try {
            Typeface font = Typeface.createFromAsset(getContext().getAssets(),  "fontawesome-webfont.ttf");
            home_footer.setTypeface(font);
            prepare_footer.setTypeface(font);
            notification_footer.setTypeface(font);
            more_footer.setTypeface(font);
        } catch (Exception e) {
        }
        try {
            Typeface font = Typeface.createFromAsset(getContext().getAssets(),  "verdana.ttf");
            footerHomeText.setTypeface(font);

            footerPrepareText.setTypeface(font);
            footerNotificationText.setTypeface(font);
            footerProfileText.setTypeface(font);
            head.setTypeface(font);
        } catch (Exception e) {
        }
        databaseHandler=new DatabaseHandler(getContext());
        databaseHandlerQuiz=new DatabaseHandlerQuiz();
        // The key, the badge count and the listener all use this one private preferences file;
        // registering here lets later badge changes reach onSharedPreferenceChanged.
        sharedPreferences=getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        aes =sharedPreferences.getString("AESKey","");
        // The badge is shown only for a stored nonzero count; a count of zero, or no count, leaves
        // it as the layout sets it.
        if(sharedPreferences.contains("notificationNumber")){
            int noti = sharedPreferences.getInt("notificationNumber", 0);
            if(noti!=0){
                notificationNumber.setText(noti+"");
                notificationNumber.setVisibility(View.VISIBLE);
            }
        }

        DataHandlerUser dataHandlerUser=new DataHandlerUser();
        // user must be set before firstFunction, because the request parameters and the grid
        // adapter both read it.
        user= dataHandlerUser.getUser(databaseHandler,aes);
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),  "fontawesome-webfont.ttf");
        icon_no.setTypeface(tf);
        subject_icon.setTypeface(tf);
        date_icon.setTypeface(tf);
        selectedDate.clear();
        selectedSubject.clear();
        backk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        head.setText("Daily Quiz");

        FooterHelper footerHelper=new FooterHelper();
        footerHelper.listenFooterControls(footerHomeLinear,footerPrepare,footerLiveClasses,footerProfile,getContext(),"bookMark",getActivity());

        // Runs last, because it needs the views, aes and user prepared above.
        firstFunction();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Cached rows take priority: with any rows, isBackground is set, so setCommonSetData shows
     * them and then starts one refresh. With no rows and a connection, the spinner shows and the
     * response decides what appears; offline, setCommonSetData gets the null or empty list and
     * shows the no-quiz card.
     */
    public void firstFunction(){
        dailyQuizArrayList =databaseHandlerQuiz.getAllQuiz(databaseHandler,aes);
        if(dailyQuizArrayList !=null && dailyQuizArrayList.size()!=0){
            isBackground=true;
            setCommonSetData(dailyQuizArrayList);
        }else {
            if (Connectivity.isConnected(getContext())) {
                progressBar.setVisibility(View.VISIBLE);
                volleyInitial();
            } else {
                setCommonSetData(dailyQuizArrayList);
            }
        }
    }
    public void volleyInitial() {
        // Cleared before sending, so the setCommonSetData call that follows the response does not
        // start another request; this limits the cache-then-refresh cycle to one request.
        isBackground=false;
        IResult mResultCallback = null;
        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                insertResponse(response);
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                try {
                    progressBar.setVisibility(View.INVISIBLE);
                    setCommonSetData(dailyQuizArrayList);
                } catch (Exception e) {}
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback,getContext());

        // The parameters travel in the form-encoded string, so the JSON body argument stays null;
        // any exception while building or sending the request is dropped.
        JSONObject sendObj = null;
        try {
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL","email="+user.getEmail()+"&courseID="+user.getCourseId()+"&appName="+Constant.appName,sendObj,getContext(),"https://quiz-api.example/api/app/v2/quiz/quiz-details4.php");
        }catch (Exception e){}
    }

    /**
     * Parses the "list" array and stores it, then rereads the whole quiz table instead of showing
     * the parsed list directly, so the grid reflects what the database holds.
     */
    public void insertResponse(JSONObject response){
        try{
            progressBar.setVisibility(View.INVISIBLE);

            VolleyOperations volleyOperations=new VolleyOperations();
            ArrayList<Quiz> quizArrayList=volleyOperations.getQuizArrayList(response.getJSONArray("list"));
            // A null or empty parse result keeps the list already held on screen instead of
            // clearing it.
            if(quizArrayList==null || quizArrayList.size()==0){
                setCommonSetData(dailyQuizArrayList);
                return;
            }
            databaseHandlerQuiz.insertQuiz(quizArrayList,databaseHandler);
            dailyQuizArrayList =databaseHandlerQuiz.getAllQuiz(databaseHandler,aes);
            setCommonSetData(dailyQuizArrayList);

        }catch (JSONException | NullPointerException e){
        }catch (Exception e){}
    }

    /**
     * A null or empty list shows the no-quiz card; any other list hides the card, becomes
     * dailyQuizArrayList and gets a new adapter. Example: firstFunction finds 5 cached quizzes and
     * sets isBackground, so the grid shows 5 and volleyInitial runs and clears the flag; when the
     * response calls back here, isBackground is false and no further request starts.
     */
    public void setCommonSetData(ArrayList<Quiz> quizArrayList) {
        if(quizArrayList==null || quizArrayList.size()==0){
            noquiz.setVisibility(View.VISIBLE);
            subjectsArrayList=databaseHandlerQuiz.getAllSubjects(databaseHandler);
            datesArrayList=databaseHandlerQuiz.getAllDates(databaseHandler);
        }else {
            noquiz.setVisibility(View.GONE);
            dailyQuizArrayList = quizArrayList;
            if (quizArrayList != null) {
                recyclerViewAdapter = new GridViewAdapter(getContext(), quizArrayList, getFragmentManager(), user);
                listView.setAdapter(recyclerViewAdapter);
                subjectsArrayList=databaseHandlerQuiz.getAllSubjects(databaseHandler);
                datesArrayList=databaseHandlerQuiz.getAllDates(databaseHandler);
            }

            if (isBackground){
                progressBar.setVisibility(View.VISIBLE);
                volleyInitial();
            }

        }
    }

    /**
     * Reacts only to the "notificationNumber" key, reading 0 when it is absent; for example, a
     * stored 3 shows "3" and a stored 0 hides the badge.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        if("notificationNumber".equals(s)){
            int value=sharedPreferences.getInt(s,0);
            notificationNumber.setText(value+"");
            if(value==0){
                notificationNumber.setVisibility(View.GONE);
            }else {
                notificationNumber.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Lists subjectsArrayList in a dialog whose adapter receives both the dialog and this
     * fragment; before the first setCommonSetData call that list is still null.
     */
    @OnClick(R.id.linear_subject)
    public void onSubject() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.change_course_quiz);

        ListView listView = (ListView) dialog.findViewById(R.id.listView);
        TextView title = (TextView) dialog.findViewById(R.id.title);

        title.setText("Change Subject");
        // The close control is made visible and given the icon font; tapping it only dismisses the
        // dialog.
        final TextView cross = (TextView) dialog.findViewById(R.id.cross);
        cross.setVisibility(View.VISIBLE);
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
        cross.setTypeface(tf);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ChangeSubjectAdapter changeSubjectAdapter = new ChangeSubjectAdapter(subjectsArrayList, getContext(), dialog, this);
        listView.setAdapter(changeSubjectAdapter);
        dialog.show();

    }

    /**
     * Uses the same dialog layout as onSubject, titled for months and fed datesArrayList.
     */
    @OnClick(R.id.linear_date)
    public void onDate() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.change_course_quiz);

        ListView listView = (ListView) dialog.findViewById(R.id.listView);
        TextView title = (TextView) dialog.findViewById(R.id.title);

        title.setText("Change Month");
        final TextView cross = (TextView) dialog.findViewById(R.id.cross);
        cross.setVisibility(View.VISIBLE);
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
        cross.setTypeface(tf);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ChangeDateAdapter changeDateAdapter = new ChangeDateAdapter(datesArrayList, getContext(), dialog, this);
        listView.setAdapter(changeDateAdapter);
        dialog.show();


    }

    /**
     * Queries the database with both static selections and passes the result through
     * setCommonSetData, so an empty match shows the no-quiz card; a refresh follows only if
     * isBackground is still set.
     */
    public void changeData(){
        dailyQuizArrayList=databaseHandlerQuiz.getFilteredQuiz(selectedSubject,selectedDate,databaseHandler,aes);
        setCommonSetData(dailyQuizArrayList);
    }
}
