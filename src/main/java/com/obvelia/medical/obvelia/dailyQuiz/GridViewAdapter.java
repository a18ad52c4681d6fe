/*
 * Fills a grid with one row per quiz in quizArrayList. Each row shows the name, subject, date, an
 * image loaded by Picasso and a status icon. A share tap asks the server for share text when
 * online, or builds a local message with a store link when offline. A card tap on an active quiz
 * replaces the quiz container with a DailyQuizSecondFragment primed with that quiz and the user;
 * an inactive quiz brings up a premium-plans dialog.
 */
package com.obvelia.medical.obvelia.dailyQuiz;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Quiz;
import com.obvelia.medical.obvelia.model.User;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid adapter showing the daily quizzes.
 */

public class GridViewAdapter extends BaseAdapter {


    Context context;
    ArrayList<Quiz> quizArrayList;


    /**
     * Static, so every adapter shares one inflater, replaced on each construction by one from the
     * newest context.
     */
    private static LayoutInflater inflater = null;


    FragmentManager fragmentManager;
User user;



    /**
     * user must be non-null before any tap, since both click handlers read its course id and
     * email.
     */
    public GridViewAdapter(Context context, ArrayList<Quiz> quizArrayList, FragmentManager fragmentManager,User user) {

        this.context = context;
        this.quizArrayList = quizArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fragmentManager = fragmentManager;
        this.user=user;
    }

    @Override
    public int getCount() {
        return quizArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and Holder; convertView is not reused, so no state
        // carries over between positions.
        final Holder holder = new Holder();
        View rowView = inflater.inflate(R.layout.daily_quiz_grid_adapter, null);
        holder.imageView = (CircleImageView) rowView.findViewById(R.id.imageView);
        holder.head1 = (TextView) rowView.findViewById(R.id.head);
        holder.head2 = (TextView) rowView.findViewById(R.id.subhead);
        holder.head3 = (TextView) rowView.findViewById(R.id.date);
        holder.share = (LinearLayout) rowView.findViewById(R.id.share_linear);
        holder.icon = (TextView) rowView.findViewById(R.id.share);
        holder.cardView = (CardView) rowView.findViewById(R.id.cardview);
        holder.iconstatus = (TextView) rowView.findViewById(R.id.icon);
        // Font and image setup share one guard. A failure there is swallowed, and the row still
        // gets its text and listeners.
        try {
            Typeface font1 = Typeface.createFromAsset(context.getAssets(), "verdana.ttf");
            holder.head1.setTypeface(font1);
            holder.head2.setTypeface(font1);
            holder.head3.setTypeface(font1);
            Picasso.with(context).load(quizArrayList.get(position).getImage())
                    .placeholder(R.drawable.ic_launcher)
                    .fit()
                    .error(R.drawable.ic_launcher)
                    .into(holder.imageView);


            Typeface tv = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
            holder.icon.setTypeface(tv);
            holder.iconstatus.setTypeface(tv);
        } catch (IllegalArgumentException | NullPointerException idException) {

        } catch (RuntimeException idException) {

        } catch (Exception e) {


        }



        // Mapping: 0 shows pause, 1 check and 2 play. The inactive check runs last, so a completed
        // but inactive quiz (1 and 0) shows the lock.
        if (quizArrayList.get(position).getIsComplete() == 0) {
            holder.iconstatus.setText(R.string.icon_pause_circle);
        }
        if (quizArrayList.get(position).getIsComplete() == 1) {
            holder.iconstatus.setText(R.string.icon_check_circle);
        }
        if (quizArrayList.get(position).getIsComplete() == 2) {
            holder.iconstatus.setText(R.string.icon_play_circle);
        }
        if (quizArrayList.get(position).getIsActive() == 0) {
            holder.iconstatus.setText(R.string.icon_lock);
        }


        holder.head1.setText(quizArrayList.get(position).getName());
        holder.head2.setText(quizArrayList.get(position).getSubject());
        holder.head3.setText(quizArrayList.get(position).getDate());

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{

                    NetworkConnection networkConnection=new NetworkConnection(context);
                    if(networkConnection.isConnectingToInternet()) {

                        // The dialog is dismissed in both the success and the error callback.
                        final ProgressDialog pd = ProgressDialog.show(context, "", "Please Wait....", true);
                        IResult mResultCallback = new IResult() {

                            @Override
                            public void notifySuccess(String requestType, JSONObject response) {
                                pd.dismiss();
                                try {

                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    // The share text is the reply's "url" field with escaped \n
                                    // turned into real newlines. A reply without that field is
                                    // swallowed and nothing is shared.
                                    String shareBody = response.getString("url");
                                    shareBody = shareBody.replace("\\n", "\n");
                                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                                            "Subject Here");
                                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                                } catch (JSONException e) {

                                }


                            }

                            @Override
                            public void notifyError(String requestType, VolleyError error) {

                                pd.dismiss();
                            }

                        };

                        HelperVolley mVolleyService = new HelperVolley(mResultCallback,context);
                        JSONObject sendObj = null;

                        try {
                            // Sends the quiz id, the user's course id and email, the app name and
                            // a fixed version value. A failure here leaves the dialog showing,
                            // because no callback runs.
                            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "value=" + quizArrayList.get(position).getId() + "&helper=quiz&platform=android&courseID=" + user.getCourseId() + "&email=" + user.getEmail() + "&appName=" + Constant.appName+"&version=14", sendObj, context, Constant.shareUrl);
                        } catch (Exception e) {

                        }
                    }else{
                        Toast.makeText(context,"No Internet Connection Found",Toast.LENGTH_LONG).show();
                        // Offline fallback: the message is built from the quiz date and a store
                        // link made from this app's package name.
                        String appPackageName = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                        String msg = "Practice the free daily quiz from " + quizArrayList.get(position).getDate() + " on StudyQuest app now, visit: " + appPackageName;
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareBody = msg;
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                                "Subject Here");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    }
                }catch (Exception e){

                }

            }
        });

        holder.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try{

                    // Only active quizzes open. The fields are set on the new fragment before
                    // commit, so firstFunction sees them in onCreateView.
                    if (quizArrayList.get(position).getIsActive() == 1) {
                        DailyQuizSecondFragment dailyQuizSecondFragment = new DailyQuizSecondFragment();
                        dailyQuizSecondFragment.quizId = quizArrayList.get(position).getId();
                        dailyQuizSecondFragment.user = user;
                        dailyQuizSecondFragment.quiz = quizArrayList.get(position);

                        // Tagged with the class name and added to the back stack, so Back returns
                        // to the grid.
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        //Replace the contents of the container with the new fragment
                        ft.replace(R.id.daily_quiz_framelayout,
                                dailyQuizSecondFragment,
                                DailyQuizSecondFragment.class.getName()).addToBackStack("null");

                        //Complete the changes added above
                        ft.commit();

                    } else {
                        HelperUtil helperUtil=new HelperUtil();
                        // The course id is passed so the dialog can route to the matching plans.
                        helperUtil.showDialog(context,"This module is available for Premium Users","Want to check Plans","View Plans",0,1,user.getCourseId());
                    }

                }catch (IllegalStateException e){

                } catch (Exception e){

                }


            }

        });
        return rowView;
    }






    /**
     * Holds the row's views for the duration of one getView call, since rows are not recycled.
     */
    public class Holder {
        CircleImageView imageView;
        TextView head1;
        TextView head2;
        TextView head3;
        TextView lock;
        TextView iconstatus;
        LinearLayout share;
        TextView icon;
        CardView cardView;


    }


}
