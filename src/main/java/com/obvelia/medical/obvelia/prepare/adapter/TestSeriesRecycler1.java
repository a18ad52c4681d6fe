/*
 * Fills a RecyclerView with one row per test paper in paperInfos and turns taps into navigation.
 * onBindViewHolder writes each paper's name, syllabus, question count, schedule and lock state
 * into the row. It also copies the paper's id, name, status, online flag, completion state and
 * date into fields of the holder. The click listeners are attached once when the holder is created
 * and read those copied fields, so each tap acts on the paper last bound to that row. Tapping the
 * share area asks the server for a link and opens the system share chooser. Tapping the row opens
 * the analysis, starts the test, or shows a dialog about the schedule or premium access.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.TakeTest;
import com.obvelia.medical.obvelia.testSeries.Analysis;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TestSeriesRecycler1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * This list is read by position on every bind and for the item count. The adapter keeps the
     * caller's list, so changes to it appear only after the adapter is notified.
     */
    ArrayList<McqTabValues> paperInfos;
    FragmentManager fragmentManager;
    /**
     * takeTest does nothing when user is null, but the dialog paths in the row click read its
     * course id directly, so they need a non-null user.
     */
    User user = null;
    /**
     * headId and headTitle are used only when a test starts, where they are handed on to TakeTest.
     */
    int headId;
    String headTitle;

    public TestSeriesRecycler1(Context context, ArrayList<McqTabValues> paperInfos, FragmentManager fragmentManager, User user, int headId, String headTitle) {
        this.mContext= context;
        this.paperInfos =paperInfos;
        this.fragmentManager=fragmentManager;
        this.user = user;
        this.headId = headId;
        this.headTitle = headTitle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.testseries_list_adapter, parent, false);
        // Every row uses the same layout, so viewType is ignored; view binding and listener setup
        // happen inside the ViewHolder2 constructor.
        RecyclerView.ViewHolder viewHolder= new ViewHolder2(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {

        final ViewHolder2 viewHolder=(ViewHolder2) holder;


        try{
            // Set the icon
            String iconHex = paperInfos.get(position).getImage();

            // The image field holds a code point in hex: for example 41 parses to 65 and becomes
            // the one-character string A. Non-hex or null text raises NumberFormatException, and
            // an out-of-range value makes toChars throw IllegalArgumentException. Both are caught,
            // and the icon keeps whatever text it had before.
            String iconChar = new String(Character.toChars(Integer.parseInt(iconHex, 16)));
            viewHolder.imageView.setText(iconChar);
        }
        catch(IllegalArgumentException e)
        {
            // most likely invalid unicode string
        }
        catch(NullPointerException e){
        }
        catch(RuntimeException e){
        }
        viewHolder.mainText.setText(paperInfos.get(position).getName());
        // Syllabus must not be null here. An empty string hides both the syllabus text and its
        // heading; any other value shows them.
        if(!paperInfos.get(position).getSyllabus().equals("")){
            viewHolder.syllabusText.setText(paperInfos.get(position).getSyllabus());
            viewHolder.syllabusText.setVisibility(View.VISIBLE);
            viewHolder.syllabusTextHeading.setVisibility(View.VISIBLE);
        }
        else{
            viewHolder.syllabusText.setVisibility(View.GONE);
            viewHolder.syllabusTextHeading.setVisibility(View.GONE);
        }
        // Duration is written first so that the offline branch below can overwrite it with the
        // scheduled date.
        viewHolder.duration.setText(paperInfos.get(position).getDuration());
        viewHolder.numberofQuestions.setText(paperInfos.get(position).getStatusText() + " Questions");


        viewHolder.icon2.setText("\uf017");
        // For offline papers (isOnline 0), the second icon switches to a calendar glyph. The
        // duration slot then shows the paper date, or coming soon when the date is empty.
        if(paperInfos.get(position).getIsOnline()==0) {
            viewHolder.icon2.setText(R.string.icon_cal);
            if(paperInfos.get(position).getPaperDate().equals("")){
                viewHolder.duration.setText("coming soon");
            }else {
                viewHolder.duration.setText(paperInfos.get(position).getPaperDate());
            }
        }

        // recycled views may have hidden the status icon
        viewHolder.icon3.setVisibility(View.VISIBLE);

        // Status 1 means the paper is open; any other status shows a lock. An open online paper
        // shows done, paused or play for prevQuesOnline 1, 0 or 2, and any other value keeps the
        // glyph from an earlier bind. An open offline paper hides the status icon.
        if(paperInfos.get(position).getStatus()==1) {

            if(paperInfos.get(position).getIsOnline()==1) {


                if(paperInfos.get(position).getPrevQuesOnline() ==1){
                    viewHolder.icon3.setText(R.string.icon_check_circle);
                }

                if(paperInfos.get(position).getPrevQuesOnline() ==0){
                    viewHolder.icon3.setText(R.string.icon_pause_circle);
                }

                if(paperInfos.get(position).getPrevQuesOnline() ==2){
                    viewHolder.icon3.setText(R.string.icon_play_circle);
                }

            }else{
                viewHolder.icon3.setVisibility(View.GONE);
            }

        }else{
            viewHolder.icon3.setText(R.string.icon_lock);
        }



        // The icon font is loaded from assets on every bind and applied to each glyph view,
        // including the share icon further down.
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");


        viewHolder.icon1.setTypeface(font);
        viewHolder.icon2.setTypeface(font);
        viewHolder.icon3.setTypeface(font);
        viewHolder.imageView.setTypeface(font);

        // The listeners were attached only once, in the holder's constructor. They depend on these
        // fields being refreshed on every bind, so that they act on the current row's paper and
        // not on the one the row showed before it was recycled.
        viewHolder.paperId = ""+ paperInfos.get(position).getId();
        viewHolder.paperName = paperInfos.get(position).getName();
        viewHolder.isComplete = paperInfos.get(position).getPrevQuesOnline();
        viewHolder.status = paperInfos.get(position).getStatus();
        viewHolder.isOnline = paperInfos.get(position).getIsOnline();
        viewHolder.date = paperInfos.get(position).getPaperDate();
        viewHolder.paperInfo = paperInfos.get(position);



        viewHolder.Share_icon.setTypeface(font);


        // If this asset cannot be loaded, the exception is swallowed and the text views keep their
        // current typeface.
        try {
            Typeface Verdana = Typeface.createFromAsset(mContext.getAssets(), "verdana.ttf");

            viewHolder.mainText.setTypeface(Verdana);
            viewHolder.duration.setTypeface(Verdana);
            viewHolder.numberofQuestions.setTypeface(Verdana);
            viewHolder.share_text.setTypeface(Verdana);
            viewHolder.syllabusText.setTypeface(Verdana);

        }catch (Exception ignored){

        }




    }

    @Override
    public int getItemCount() {
        return paperInfos.size();
    }

    /**
     * As an inner class, the holder reads the adapter's mContext, user, headId and headTitle from
     * inside its click handlers.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.package_list_textView2)
        TextView mainText;
        @BindView(R.id.package_list_syllabus)
        TextView syllabusText;
        @BindView(R.id.package_list_syllabus_heading)
        TextView syllabusTextHeading;
        @BindView(R.id.prepare_list_adapter_imageView)
        TextView imageView;
        @BindView(R.id.testseries_list_adapter_icon1)
        TextView icon1;
        @BindView(R.id.testseries_list_adapter_icon2)
        TextView icon2;
        @BindView(R.id.testseries_list_adapter_icon3)
        TextView icon3;
        @BindView(R.id.testseries_list_adapter_no_of_questions)
        TextView numberofQuestions;
        @BindView(R.id.testseries_list_adapter_duration)
        TextView duration;
        @BindView(R.id.share)
        LinearLayout iconShare;

        @BindView(R.id.share_icon)
        TextView Share_icon;

        @BindView(R.id.book_discription_wishlist)
        TextView share_text;

        /**
         * These are per-row copies written by onBindViewHolder; isComplete holds prevQuesOnline,
         * and paperInfo holds the whole paper object.
         */
        String paperId;
        String paperName;
        int isComplete;
        int status;
        int isOnline;
        String date;
        McqTabValues paperInfo;

        /**
         * Kept in a field so that the network callbacks, which run later, can dismiss it.
         */
        ProgressDialog progressDialog;


        public ViewHolder2(View itemView) {
            super(itemView);
            // Binding has to happen before the listeners are attached, because iconShare is null
            // until then.
            ButterKnife.bind(this, itemView);

            iconShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog is shown before the connection check. The no-connection branch
                    // and both callbacks each dismiss it.
                    progressDialog = ProgressDialog.show(mContext, "", "Loading...");

                    try{

                        NetworkConnection networkConnection = null;

                        networkConnection = new NetworkConnection(mContext);

                        if (networkConnection.isConnectingToInternet()) {

                            // On success, the response's url field becomes the text of a
                            // plain-text share intent. A response without that field throws
                            // JSONException after the dialog is already dismissed, and nothing is
                            // shared.
                            IResult mResultCallback = new IResult() {

                                @Override
                                public void notifySuccess(String requestType, JSONObject response) {
                                    progressDialog.dismiss();
                                    try {
                                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                        sharingIntent.setType("text/plain");
                                        String shareBody = response.getString("url");
                                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody );
                                        mContext.startActivity(Intent.createChooser(sharingIntent, "Share via"));

                                    } catch (JSONException e) {
                                    }
                                }

                                @Override
                                public void notifyError(String requestType, VolleyError error) {
                                    progressDialog.dismiss();
                                }
                            };

                            HelperVolley mVolleyService = new HelperVolley(mResultCallback, mContext);

                            JSONObject sendObj = null;
                            // The paper id is sent as the form-encoded value parameter, along with
                            // fixed helper, platform and course values and the app name. POSTCALL
                            // is the request type handed back to the callback.
                            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL","value="+ paperId+"&helper=test&platform=android&courseID=1&appName="+ Constant.appName, sendObj, mContext, Constant.shareUrl);

                        }else{
                            progressDialog.dismiss();
                            Toast.makeText(mContext,"No Internet Connection Found",Toast.LENGTH_LONG).show();

                        }

                    }
                    catch (Exception e){

                    }

                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Status other than 1 shows the premium dialog, and status 1 offline shows the
                    // schedule dialog. For status 1 online, isComplete 1 opens Analysis, 0 or 2
                    // starts the test, and any other value does nothing.
                    if(status==1) {


                        if (isOnline == 1) {


                            if (isComplete == 1) {
                                Intent intent = new Intent(mContext, Analysis.class);
                                intent.putExtra("paperId", "" + paperId);
                                intent.putExtra("paperName", paperName);
                                intent.putExtra("from", "0");
                                // NEW_TASK lets the start succeed even when mContext is not an
                                // Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }

                            if (isComplete == 0) {

                                takeTest();

                            }

                            if (isComplete == 2) {
                                takeTest();
                            }
                        } else {
                            HelperUtil helperUtil = new HelperUtil();

                            String showDate = "This test will be live soon";

                            // A non-empty date that lacks the exact text Coming produces This test
                            // will go live on followed by the date. An empty date, or one
                            // containing Coming, keeps the generic message.
                            if(!date.equals("") && !date.contains("Coming")){
                                showDate = "This test will go live on "+ date;
                            }

                            helperUtil.showDialog(mContext, showDate, "Want to see the complete schedule?", "close", 1 , 2, user.getCourseId());

                        }

                    } else {
                        HelperUtil helperUtil = new HelperUtil();
                        helperUtil.showDialog(mContext, "This test is available only for Premium subscribers.", "Want to check premium plan?", "View Plan", 0,1 , user.getCourseId());
                    }


                }
            });
        }

        /**
         * Runs only when both a user and a context are present. It builds the exam start address
         * from paperId and the user's email. It then passes the paper, headId and headTitle to
         * TakeTest through static fields, which must be set before the activity starts, and sends
         * the address, id and name as extras.
         */
        public void takeTest(){

            if(user!=null && mContext!=null) {
                try {
                    String takeTest = "https://testportal.example/exam/initializeExam.php?paperID=" + paperId + "&userEmail=" + user.getEmail() + "&app=1&android=1";
                    Intent takeTestIntent = new Intent(mContext , TakeTest.class);
                    TakeTest.paperInfo = paperInfo;
                    TakeTest.headId = headId;
                    TakeTest.headTitle = headTitle;
                    takeTestIntent.putExtra("takeTest", takeTest);
                    takeTestIntent.putExtra("paperId", paperId);
                    takeTestIntent.putExtra("paperName", paperName);
                    // The activity is started before mContext is cast to Activity to close the
                    // current screen. If mContext is not an Activity, the cast throws and the
                    // exception is caught, but the test screen still opens.
                    mContext.startActivity(takeTestIntent);
                    ((Activity) mContext).finish();
                }
                catch (NullPointerException | IllegalStateException | IllegalArgumentException e){
                }
                catch(Exception e){

                }
            }

        }

    }

}
