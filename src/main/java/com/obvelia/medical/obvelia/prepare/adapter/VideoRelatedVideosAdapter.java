/*
 * Feeds a RecyclerView with rows of related videos and handles taps on them inside a video screen.
 * The constructor copies the values of a key-sorted map into a list in ascending key order, and
 * that list alone backs positions and the item count. Each row is inflated from one layout into a
 * ViewHolder2 whose listeners are attached once at creation. onBindViewHolder then fills the views
 * and stores the bound RelatedVideos, ids and status on the holder, and those listeners read them
 * on each tap. Rating, share and bookmark taps go to the VideoActivity passed in, while a row tap
 * chooses by status between reopening the video screen, a test prompt dialog or a premium notice.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerVideo;
import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.WebView;
import com.obvelia.medical.obvelia.model.RelatedVideos;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.packages.Packages;
import com.obvelia.medical.obvelia.prepare.TakeTest;
import com.obvelia.medical.obvelia.video.adapter.InfoFragment;
import com.obvelia.medical.obvelia.video.adapter.RelatedVideoFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class VideoRelatedVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used for image loading, asset fonts, shared preferences and starting activities.
     */
    private Context mContext;
    DatabaseHandler databaseHandler;
    /**
     * Overwritten with a freshly loaded typeface on every bind and in every showDialog call.
     */
    Typeface font1;
    DatabaseHandlerVideo databaseHandlerVideo;
    /**
     * Kept as passed in. Rows are served from relatedVideoses, which is filled once, so later
     * changes to this map do not reach the list.
     */
    TreeMap<Integer, RelatedVideos> relatedVideosTreeMap;
    /**
     * Row list whose index equals the adapter position.
     */
    ArrayList<RelatedVideos> relatedVideoses = new ArrayList<RelatedVideos>();
    /**
     * Receives rating, share and bookmark actions and is finished when a row opens another video.
     * When it is null those actions are skipped.
     */
    VideoActivity videoActivity;

    // this is the constructor
    public VideoRelatedVideosAdapter(Context context, TreeMap<Integer, RelatedVideos> relatedVideosTreeMap, VideoActivity videoActivity) {
        mContext = context;
        this.videoActivity = videoActivity;
        databaseHandler = new DatabaseHandler(context);
        databaseHandlerVideo = new DatabaseHandlerVideo();
        this.relatedVideosTreeMap = relatedVideosTreeMap;

        // TreeMap iterates in ascending key order. For keys 5, 2 and 9 the list holds the values
        // of 2, 5 and 9 at positions 0, 1 and 2.
        for (Map.Entry<Integer, RelatedVideos> entry : relatedVideosTreeMap.entrySet()
                ) {
            int order = entry.getKey();
            // Null values are copied as well. onBindViewHolder skips them, so such a row keeps
            // whatever its recycled views last showed.
            relatedVideoses.add(entry.getValue());

        }


    }

    //View Holder for Recycler View
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate an adapter layout
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.related_videos, parent, false);
        // There is only one view type, so viewType is ignored and every row is a ViewHolder2.
        RecyclerView.ViewHolder holder2 = new ViewHolder2(v);
        return holder2;


    }


    //Bind the data with View holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        try {
            // The cast holds because onCreateViewHolder creates only ViewHolder2 instances.
            final ViewHolder2 viewHolder2 = (ViewHolder2) holder;


            if (relatedVideoses.get(position) != null) {

                // Cleared first so a recycled row does not show the previous video's thumbnail
                // while Picasso loads, or when this video's thumb is empty.
                viewHolder2.imageView.setImageDrawable(null);
                if (!"".equals(relatedVideoses.get(position).getThumb())) {
                    try {
                        // The launcher icon is shown while loading and on error, and fit scales
                        // the image to the ImageView's measured size.
                        Picasso.with(mContext)
                                .load(relatedVideoses.get(position).getThumb())
                                .placeholder(R.drawable.ic_launcher)
                                .fit()
                                .error(R.drawable.ic_launcher)
                                .into(viewHolder2.imageView);


                        //customize font icons
                        final Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");
                        // These TextViews show glyphs from the icon font, such as the bookmark
                        // strings set further down.
                        viewHolder2.bookmarkIcon.setTypeface(font);
                        viewHolder2.shareIcon.setTypeface(font);
                        viewHolder2.ratingIcon.setTypeface(font);
                        viewHolder2.status.setTypeface(font);

                    } catch (IllegalArgumentException | NullPointerException ex) {
                    } catch (RuntimeException ex) {

                    }
                }


                //custom fonts
                try {
                    // Loaded from assets on every bind. If loading or applying it fails, the
                    // exception is caught and the text keeps its current typeface.
                    font1 = Typeface.createFromAsset(mContext.getAssets(), "verdana.ttf");
                    viewHolder2.mainText.setTypeface(font1);
                    viewHolder2.subText.setTypeface(font1);
                    viewHolder2.mainText1.setTypeface(font1);
                    viewHolder2.rating_txt.setTypeface(font1);
                    viewHolder2.duration.setTypeface(font1);

                } catch (Exception ex) {

                }


                viewHolder2.mainText.setText(relatedVideoses.get(position).getTitle());

                // A null or empty subtext hides the view with GONE, so it takes no space in the
                // row.
                if (relatedVideoses.get(position).getSubText() != null && !relatedVideoses.get(position).getSubText().equals("")) {
                    viewHolder2.subText.setVisibility(View.VISIBLE);
                    viewHolder2.subText.setText(relatedVideoses.get(position).getSubText());
                } else {
                    viewHolder2.subText.setVisibility(View.GONE);
                }


                // The description is shown in mainText1 under the same null-or-empty rule as the
                // subtext.
                if (relatedVideoses.get(position).getDiscription() != null && !relatedVideoses.get(position).getDiscription().equals("")) {
                    viewHolder2.mainText1.setVisibility(View.VISIBLE);
                    viewHolder2.mainText1.setText(relatedVideoses.get(position).getDiscription());
                } else {
                    viewHolder2.mainText1.setVisibility(View.GONE);
                }


                // A zero rating hides the whole rating layout. Otherwise string concatenation
                // turns the number into the text shown.
                if (relatedVideoses.get(position).getRating() != 0) {
                    viewHolder2.rating_layout.setVisibility(View.VISIBLE);
                    viewHolder2.rating_txt.setText(relatedVideoses.get(position).getRating() + "");
                } else {
                    viewHolder2.rating_layout.setVisibility(View.GONE);
                }


                // The row-tap listener sends these values: id as the subjectId extra and this
                // sub-topic id as uniqueId.
                viewHolder2.subjectId = relatedVideoses.get(position).getSubTopicId();
                viewHolder2.duration.setText(relatedVideoses.get(position).getVideoDuration());
                viewHolder2.id = relatedVideoses.get(position).getId();
                // Status 0 shows the status icon, and any other value hides it.
                if (relatedVideoses.get(position).getStatus() == 0) {
                    viewHolder2.status.setVisibility(View.VISIBLE);
                } else {
                    viewHolder2.status.setVisibility(View.GONE);
                }

                // The bar appears only when status is not 100 and progress is non-zero. For
                // example, status 1 with progress 40 shows a bar at 40 out of 100.
                if (relatedVideoses.get(position).getStatus() != 100) {
                    if (relatedVideoses.get(position).getProgress() == 0) {
                        viewHolder2.progressBar.setVisibility(View.GONE);
                    } else {
                        viewHolder2.progressBar.setVisibility(View.VISIBLE);
                        viewHolder2.progressBar.setProgress(relatedVideoses.get(position).getProgress());
                        viewHolder2.progressBar.setMax(100);
                    }
                } else {
                    viewHolder2.progressBar.setVisibility(View.GONE);
                }


                // statusVideo decides what a row tap does. relatedVideos is the object the icon
                // listeners read and update.
                viewHolder2.statusVideo = relatedVideoses.get(position).getStatus();
                viewHolder2.relatedVideos = relatedVideoses.get(position);


//                  for bookmarking the video
                if (relatedVideoses.get(position).getIsBookMarked() == 0) {
                    viewHolder2.bookmarkIcon.setText(R.string.icon_bookmark_outline);
                } else {
                    viewHolder2.bookmarkIcon.setText(R.string.icon_bookmark_colored);
                }


            }
        } catch (IllegalArgumentException | IllegalStateException | NullPointerException ex) {
        } catch (Exception ex) {
        }
    }


    /**
     * View Holder for Related Videos
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {


        @BindView(R.id.package_list_textView2)
        TextView mainText;

        @BindView(R.id.testseries_list_adapter_icon3)
        TextView status;

        @BindView(R.id.rating_layout)
        LinearLayout rating_layout;

        @BindView(R.id.share)
        TextView shareIcon;

        @BindView(R.id.package_list_textView3)
        TextView duration;

        @BindView(R.id.rating_txt)
        TextView rating_txt;

        @BindView(R.id.prepare_list_adapter_imageView)
        ImageView imageView;

        @BindView(R.id.ratingbar)
        RatingBar ratingBar;

        @BindView(R.id.rating)
        TextView ratingIcon;

        @BindView(R.id.subText)
        TextView mainText1;

        @BindView(R.id.subTextText)
        TextView subText;

        @BindView(R.id.prem)
        RelativeLayout premStatus;

        @BindView(R.id.bookmark)
        TextView bookmarkIcon;

        @BindView(R.id.progress_video)
        ProgressBar progressBar;

        /**
         * Set in onBindViewHolder: subjectId holds the video's sub-topic id and id its own id.
         */
        String subjectId;
        String id;
        RelatedVideos relatedVideos;


        /**
         * Copy of the bound video's status. 1 reopens the video screen, 100 asks for a test, and
         * any other value shows the premium notice.
         */
        int statusVideo;


        public ViewHolder2(View itemView) {
            super(itemView);
            // Must run before the listeners below, because they are attached to the bound widgets.
            ButterKnife.bind(this, itemView);


            // Listeners are attached once per holder and read relatedVideos when tapped, so a
            // recycled holder acts on the video bound to it most recently.
            ratingIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        if (videoActivity != null) {
                            // Rating uses the sub-topic id, whereas share and bookmark use the
                            // video id.
                            videoActivity.ratingVideo(relatedVideos.getSubTopicId());
                        }
                    } catch (Exception ex) {

                    }
                }
            });


            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoActivity != null) {
                        videoActivity.shareVideo(relatedVideos.getId());
                    }
                }
            });


            bookmarkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        if (videoActivity != null) {
                            int bookMarkStatus;

                            // Icon, model flag and the value sent to bookMark all flip together;
                            // for example 0 becomes 1 with the filled glyph. The model is changed
                            // in place, so rebinding this row keeps the new glyph.
                            if (relatedVideos.getIsBookMarked() == 0) {

                                bookMarkStatus = 1;

                                bookmarkIcon.setText(R.string.icon_bookmark_colored);
                                relatedVideos.setIsBookMarked(1);


                            } else {

                                bookMarkStatus = 0;
                                bookmarkIcon.setText(R.string.icon_bookmark_outline);
                                relatedVideos.setIsBookMarked(0);

                            }

                            videoActivity.bookMark(relatedVideos.getId(), bookMarkStatus);


                        }
                    } catch (Exception ex) {
                    }
                }
            });


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts a new VideoActivity for the tapped video and finishes the current
                    // one, resetting shared static state first so the new screen starts from empty
                    // collections.
                    if (statusVideo == 1) {
                        Intent listScreen = new Intent(mContext, VideoActivity.class);
                        listScreen.putExtra("subjectId", id);
                        listScreen.putExtra("paper", "0");
                        listScreen.putExtra("uniqueId", subjectId);
                        listScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            // On API levels above N_MR1 the task is also cleared, so the new
                            // activity starts in an emptied task.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                                listScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            }
                        } catch (Exception ex) {

                        }
                        // Resets the static information text and related-video map held by the
                        // fragments.
                        InfoFragment.infomation = "";
                        RelatedVideoFragment.relatedVideosTreeMap = null;

                        //clear all the arraylist before loading the next content
                        try {
                            // All four static collections are cleared only when none of them is
                            // null. If any one is null, none is cleared.
                            if (VideoActivity.bitrate != null && VideoActivity.hashMap != null && VideoActivity.speedArray != null
                                    && VideoActivity.resolutions != null) {
                                VideoActivity.bitrate.clear();
                                VideoActivity.hashMap.clear();
                                VideoActivity.speedArray.clear();
                                VideoActivity.resolutions.clear();

                            }

                        } catch (Exception ex) {

                        }
                        mContext.startActivity(listScreen);
                        // Finishing after startActivity leaves the new video screen in place of
                        // this one.
                        if (videoActivity != null) {
                            videoActivity.finish();
                        }
                    } else if (statusVideo == 100) {

                        // The user is looked up with a key read from private preferences. The test
                        // link needs this user, and with a null user the Take Test button only
                        // dismisses the dialog.
                        DataHandlerUser dataHandlerUser = new DataHandlerUser();
                        DatabaseHandler databaseHandler = new DatabaseHandler(mContext);
                        SharedPreferences sharedPreferences = mContext.getSharedPreferences("fmt", Context.MODE_PRIVATE);
                        String key = sharedPreferences.getString("AESKey", "");
                        User user = dataHandlerUser.getUser(databaseHandler, key);
                        // clickPackages 3 selects the test-launch branch of showDialog for this
                        // video.
                        showDialog("Take " + relatedVideos.getTitle() + " before you watch this video", "", "Take Test", 0, 3, mContext, user, relatedVideos);

                    } else {
                        HelperUtil helperUtil = new HelperUtil();
                        helperUtil.showDialog(mContext, "This module is available only for Premium Subscribers.", "", "Take Test", 0, 1, 0);
                    }
                }
            });
        }

        /**
         * Builds a dialog with no title from premium_users_pop_up, where head1 holds the message,
         * head2 is hidden, head3 acts as the action button and head4 only closes it. clickPackages
         * picks the action: 1 opens Packages, 2 opens the FAQ page in WebView, and 3 starts
         * TakeTest for the video's sub-topic paper. A null context does nothing, and an exception
         * while building is caught, so no dialog is shown.
         */
        public void showDialog(String head1, String head2, String head3, int close, final int clickPackages, final Context context, User user, final RelatedVideos relatedVideos) {
            if (context != null) {
                try {

                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.premium_users_pop_up);

                    ImageView icon = (ImageView) dialog.findViewById(R.id.icon);
                    TextView headText = (TextView) dialog.findViewById(R.id.head1);
                    TextView head2Text = (TextView) dialog.findViewById(R.id.head2);
                    TextView head3Text = (TextView) dialog.findViewById(R.id.head3);
                    TextView head4Text = (TextView) dialog.findViewById(R.id.head4);
                    font1 = Typeface.createFromAsset(context.getAssets(), "verdana.ttf");
                    headText.setTypeface(font1);
                    head2Text.setTypeface(font1);
                    head3Text.setTypeface(font1);
                    head4Text.setTypeface(font1);
                    headText.setText(head1);
                    head2Text.setText(head2);
                    head3Text.setText(head3);
                    icon.setImageResource(R.drawable.test);
                    head2Text.setVisibility(View.GONE);

                    head3Text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Dismissed first, so every branch, including a clickPackages value
                            // matching none of them, closes the dialog.
                            dialog.dismiss();
                            String url;

                            if (clickPackages == 1) {
                                //go to get premium button
                                Intent newTest = new Intent(context, Packages.class);
                                newTest.putExtra("dashBoardType", "packages");
                                newTest.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(newTest);
                                dialog.dismiss();

                            }

                            if (clickPackages == 2) {
                                url = Constant.faqUrl;

                                dialog.dismiss();
                                Intent about = new Intent(context, WebView.class);
                                about.putExtra("url", url);
                                about.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(about);
                            }


                            if (clickPackages == 3) {
                                if (user != null) {

                                    // The exam link carries the sub-topic id as paperID, plus the
                                    // stored user's email, phone and course id.
                                    url = "https://exam-host.example/exam/initializeExam.php" + "?paperID=" + relatedVideos.getSubTopicId() + "&userEmail=" + user.getEmail() + "&phone=" + user.getPhone() + "&course=" + user.getCourseId() + "&app=1&android=1" + "&email=" + user.getEmail();

                                    // TakeTest receives the link with the paper id and title as
                                    // extras.
                                    Intent startTest = new Intent(context, TakeTest.class);
                                    startTest.putExtra("takeTest", url);
                                    startTest.putExtra("paperId", relatedVideos.getSubTopicId());
                                    startTest.putExtra("paperName", relatedVideos.getTitle());
                                    context.startActivity(startTest);

                                }
                            }

                        }
                    });

                    head4Text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                } catch (Exception ex) {

                }

            }
        }


    }


    @Override
    public int getItemCount() {
        // Counts the copied list, so null entries still count as rows.
        return relatedVideoses.size();
    }


}
