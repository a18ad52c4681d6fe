/*
 * Fills a RecyclerView with one row per PaperInfo, showing the paper's image, name, duration or
 * release date, question count and font-icon state, and turns a tap on a row into an action.
 * onBindViewHolder writes the row's views and copies the paper's id, name, status, online flag,
 * completion code and date into the ViewHolder2. That holder's single click listener, set once in
 * its constructor, reads those copies to choose between the analysis screen, starting the test, or
 * an information dialog. The user, headId and headTitle given to the constructor are shared by
 * every row and are passed on when a test starts.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.PaperInfo;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.TakeTest;
import com.obvelia.medical.obvelia.testSeries.Analysis;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/*
* Adapter to display test Series list
* */

public class TestSeriesRecycler extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    FragmentManager fragmentManager;

    private Context mContext;
    ArrayList<PaperInfo> paperInfos;
    /**
     * Account read by the click handlers: its course id goes to each dialog, and takeTest sends
     * its email, phone and course id; takeTest does nothing while it is null.
     */
    User user = null;
    /**
     * Passed unchanged to TakeTest through its static fields when a test starts.
     */
    int headId;
    String headTitle;
    public TestSeriesRecycler(Context context, ArrayList<PaperInfo> paperInfos, FragmentManager fm,User user,int headId,String headTitle) {
        mContext = context;
        this.paperInfos = paperInfos;
        this.fragmentManager = fm;
        this.user =user;
        this.headId = headId;
        this.headTitle = headTitle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted and each holder is a
        // ViewHolder2.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.testseries_list_adapter_paper, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder2(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

     // The cast holds because onCreateViewHolder only ever creates ViewHolder2.
     ViewHolder2 viewHolder2 = (ViewHolder2)holder;
        try {
            // Image-load exceptions of these kinds are caught and ignored so the text fields below
            // are still filled; the launcher icon shows while loading and on error.
            Picasso.with(mContext).load(paperInfos.get(position).getImage())
                    .placeholder(R.drawable.ic_launcher)
                    .fit()
                    .error(R.drawable.ic_launcher)
                    .into(viewHolder2.imageView);
        } catch (IllegalArgumentException e){

        }catch (NullPointerException e){

        }catch (RuntimeException e){}

        viewHolder2.mainText.setText(paperInfos.get(position).getPaperName());
        viewHolder2.duration.setText(paperInfos.get(position).getPaperDuration()+" Minutes");
        viewHolder2.numberofQuestions.setText(paperInfos.get(position).getPaperQuestions()+" Questions");

        // icon2 is set on every bind because holders are reused; offline papers then replace it
        // with the calendar icon.
        viewHolder2.icon2.setText("\uf017");
        // For a paper with isOnline 0, the duration text is replaced by its date, or by "coming
        // soon" when the date is empty.
        if(paperInfos.get(position).getIsOnline() == 0){
            viewHolder2.icon2.setText(R.string.icon_cal);
            if(paperInfos.get(position).getPaperDate().equals("")){
                viewHolder2.duration.setText("coming soon");
            } else {
                viewHolder2.duration.setText(paperInfos.get(position).getPaperDate());
            }

        }

        // Visibility is restored first because a reused holder may have been hidden by an earlier
        // offline row. Example: status 1, online 1, isComplete 0 shows the pause icon; status 1,
        // online 0 hides the icon; any status other than 1 shows the lock.
        viewHolder2.icon3.setVisibility(View.VISIBLE);
        if(paperInfos.get(position).getStatus() == 1) {
            if (paperInfos.get(position).getIsOnline() == 1) {
                if (paperInfos.get(position).getIsComplete() == 1) {
                    viewHolder2.icon3.setText(R.string.icon_analysis);
                }
                if (paperInfos.get(position).getIsComplete() == 0) {
                    viewHolder2.icon3.setText(R.string.icon_pause);
                }
                if (paperInfos.get(position).getIsComplete() == 2) {
                    viewHolder2.icon3.setText(R.string.icon_play);
                }
            } else {
                viewHolder2.icon3.setVisibility(View.GONE);
            }
        } else {
            viewHolder2.icon3.setText(R.string.icon_lock);
        }

        // The icon TextViews show glyphs from this asset font, so the strings set above render as
        // icons only with it.
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");
        viewHolder2.icon1.setTypeface(font);
        viewHolder2.icon2.setTypeface(font);
        viewHolder2.icon3.setTypeface(font);

        // These copies let the click listener, which is created once per holder, act on whichever
        // paper the holder currently shows.
        viewHolder2.paperId = paperInfos.get(position).getPaperID();
        viewHolder2.paperName = paperInfos.get(position).getPaperName();
        viewHolder2.isComplete = paperInfos.get(position).getIsComplete();
        viewHolder2.status = paperInfos.get(position).getStatus();
        viewHolder2.isOnline = paperInfos.get(position).getIsOnline();
        viewHolder2.date = paperInfos.get(position).getPaperDate();


        Typeface verdana = Typeface.createFromAsset(mContext.getAssets(),"verdana.ttf");
        viewHolder2.mainText.setTypeface(verdana);
        viewHolder2.duration.setTypeface(verdana);
        viewHolder2.numberofQuestions.setTypeface(verdana);
        viewHolder2.share_text.setTypeface(verdana);
    }

    @Override
    public int getItemCount() {
        return paperInfos.size();
    }

    /**
     * Row holder that keeps its bound views plus a copy of the current paper's fields, and handles
     * taps on the whole row.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.prepare_list_adapter_imageView) ImageView imageView;
        @BindView(R.id.package_list_textView2) TextView mainText;
        @BindView(R.id.testseries_list_adapter_no_of_questions) TextView numberofQuestions;
        @BindView(R.id.testseries_list_adapter_duration) TextView duration;
        @BindView(R.id.testseries_list_adapter_icon1) TextView icon1;
        @BindView(R.id.testseries_list_adapter_icon2) TextView icon2;
        @BindView(R.id.testseries_list_adapter_icon3) TextView icon3;
        @BindView(R.id.book_discription_wishlist) TextView share_text;

        /**
         * Copied from PaperInfo on each bind. A status other than 1 leads to the premium dialog,
         * isOnline 1 allows the test now, and isComplete picks the action.
         */
        int status,isOnline,isComplete;
        String date;
        String paperId;
        String paperName;
        McqTabValues paperInfo;
        public ViewHolder2(final View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: status 1, online 1, isComplete 1 opens Analysis with from "0";
                    // isComplete 0 or 2 calls takeTest; status 1 with online 0 shows the schedule
                    // dialog.
                    if(status == 1) {
                        if (isOnline == 1) {
                            if (isComplete == 1) {
                                Intent intent = new Intent(mContext, Analysis.class);
                                intent.putExtra("paperId", paperId);
                                intent.putExtra("paperName", paperName);
                                intent.putExtra("from","0");
                                // NEW_TASK lets the activity start from mContext even when it is
                                // not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }

                            if (isComplete == 0) {
                                takeTest();
                            }

                            if (isComplete == 2) {
                                takeTest();
                            }
                        }else{
                            HelperUtil helperUtil = new HelperUtil();
                            String msg;
                            // An empty date, or one containing "Coming", gets a generic message;
                            // any other date is quoted in the text.
                            if(date.equals("") || date.contains("Coming")){
                                msg = "This test will be live soon";
                            }else{
                                msg = "This test will go live on " + date;
                            }
                            helperUtil.showDialog(mContext,msg,"Want to see the complete schedule?","close",1,2,user.getCourseId());
                        }
                    } else {
                        HelperUtil helperUtil = new HelperUtil();
                        helperUtil.showDialog(mContext,"This test is available only for Premium subscribers.","Want to check premium plan?","View Plan",0,1,user.getCourseId());
                    }
                }
            });

        }
        /**
         * Builds the exam URL from the paper id and the user's email, phone and course id, starts
         * TakeTest with that URL, the id and the name as extras, then finishes the current screen.
         * Any exception thrown along the way is caught, so the list stays where it is.
         */
        public void takeTest(){
            if(user != null && mContext != null) {
                try {
                    String temp = "https://exam-portal.example/exam/initializeExam.php?paperID="
                            + paperId
                            + "&userEmail=" + user.getEmail()
                            + "&phone=" + user.getPhone()
                            + "&course=" + user.getCourseId()
                            + "&app=1&android=1&email=" + user.getEmail();
                    Intent testintent = new Intent(mContext, TakeTest.class);
                    // These statics are set before startActivity so they hold this paper's values
                    // when the next screen opens.
                    TakeTest.paperInfo = paperInfo;
                    TakeTest.headId = headId;
                    TakeTest.headTitle = headTitle;
                    testintent.putExtra("takeTest", temp);
                    testintent.putExtra("paperId", paperId);
                    testintent.putExtra("paperName", paperName);
                    mContext.startActivity(testintent);
                    ((Activity) mContext).finish();
                } catch (NullPointerException e){

                } catch (IllegalStateException e){

                } catch (IllegalArgumentException e) {

                }catch (Exception e){}
            }
        }
    }
}
