/*
 * Binds a list of McqTabValues rows into one card layout that can show either a video variant or a
 * test-module variant, chosen per row by whether the row's function string contains "video".
 * onBindViewHolder fills the visible views and also copies the row's id, names and position into
 * the ViewHolder2 instance. The click listener set once in each holder's constructor reads those
 * fields back, so a click always acts on whatever row the recycled holder was last bound to.
 * Clicks either start a video through checkCastingAndPlay, start a test screen or web page, or
 * show a lock or schedule dialog based on the row's status and online flags. Several launches
 * write static fields on other screens (VideoActivity, Prepare_Second_Page_Fragment, Constant)
 * before starting the activity, so those screens depend on that order.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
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

import com.obvelia.medical.obvelia.Blank_Activity;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerVideo;
import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.MCQBankTakeTest;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.Util.MediaDetectHelper;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.WebView;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.TakeTest;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;
import com.obvelia.medical.obvelia.video.adapter.InfoFragment;
import com.obvelia.medical.obvelia.video.adapter.RelatedVideoFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Uses a single view type: every row inflates the same layout and toggles the video and test
 * sections on or off.
 */
public class MCQRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    FragmentManager fragmentManager;
    /**
     * Backing list; getItemCount returns its size and every bind indexes into it directly, so it
     * must not hold null entries.
     */
    ArrayList<McqTabValues> mcqTabValues;
    Typeface font;
    DatabaseHandler databaseHandler;
    /**
     * When 1, video rows show download state (check mark or "Resume") instead of watch progress,
     * and the video launch records a different opening source.
     */
    int video;
    RelativeLayout relativeLayout;
    LinearLayout linearLayout;
    User user;
    /**
     * Copied into VideoActivity.outside_postion when a test row is opened.
     */
    int outside_position;
    /**
     * Holds the rating parsed from the current row's syllabus string; bind resets it to 0 before
     * each row is parsed.
     */
    float rating=0;
    /**
     * Maps an adapter position to header text; a position present here gets the top header strip
     * shown above its card, any other position has it hidden.
     */
    HashMap<Integer,String>  indexes;
    DatabaseHandlerVideo databaseHandlerVideo;
    /**
     * Queried on video clicks to decide between local playback and the casting screen.
     */
    private MediaDetectHelper mMediaDetectHelper;


    /**
     * Builds both database helpers and the media detector at construction, so the adapter is ready
     * to bind and handle clicks as soon as it is attached.
     */
    public MCQRecyclerListAdapter(Context mContext, ArrayList<McqTabValues> mcqTabValues, FragmentManager fragmentManager, int video, User user,HashMap<Integer,String> positions) {
        this.mContext = mContext;
        this.mcqTabValues = mcqTabValues;
        this.fragmentManager = fragmentManager;
        this.video = video;
        this.user = user;
        this.indexes=positions;
        this.databaseHandler = new DatabaseHandler(mContext);
        this.databaseHandlerVideo=new DatabaseHandlerVideo();
        mMediaDetectHelper       = new MediaDetectHelper();
        // The detector is only initialised on Jelly Bean and above, which matches the API level
        // the click handler requires before calling checkCastingAndPlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            mMediaDetectHelper.onCreate(mContext);
        }
        this.relativeLayout = relativeLayout;
        this.linearLayout = linearLayout;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the holder binds all
        // views of both variants up front.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.prepare_list_adapter_mcq, parent, false);
        RecyclerView.ViewHolder viewHolder = new MCQRecyclerListAdapter.ViewHolder2(v);
        return viewHolder;
    }

    /**
     * Every branch sets visibility explicitly for the views it owns, because holders are reused
     * and a previous row's state would otherwise remain visible.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final MCQRecyclerListAdapter.ViewHolder2 viewHolder2 = (MCQRecyclerListAdapter.ViewHolder2) holder;
        // These holder fields are what the click listener reads; they must be set on every bind so
        // a click acts on the current row.
        viewHolder2.position_inside=position;
        viewHolder2.mcqTabValues = mcqTabValues.get(position);
        viewHolder2.functionName=mcqTabValues.get(position).getFunction();
        // A null map means no headers at all; the header typeface is loaded only when a header is
        // actually shown.
        if(indexes!=null){
            if(indexes.containsKey(position)){
                viewHolder2.topElement.setVisibility(View.VISIBLE);
                viewHolder2.mainTextTop.setText(""+indexes.get(position));
                Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "verdana.ttf");
                viewHolder2.mainTextTop.setTypeface(tf);
            }else{
                viewHolder2.topElement.setVisibility(View.GONE);
            }
        }else {
            viewHolder2.topElement.setVisibility(View.GONE);
        }
        // The substring test decides the variant, for example "video_list" renders the video
        // section and "mcq" renders the test section.
        if(mcqTabValues.get(position).getFunction().contains("video")){
            viewHolder2.mcqRelative.setVisibility(View.GONE);
            viewHolder2.videoRelative.setVisibility(View.VISIBLE);
            // Any runtime failure while starting the image load is swallowed so the rest of the
            // row still binds.
            try {
                Picasso.with(mContext)
                        .load(mcqTabValues.get(position).getImage())
                        .placeholder(R.drawable.ic_launcher)
                        .fit()
                        .error(R.drawable.ic_launcher)
                        .into(viewHolder2.imageView);
            }catch (IllegalArgumentException | NullPointerException e) {
            }catch (RuntimeException e){

            }



            // A name containing the separator is a link row: only the first segment is shown as
            // the title and the share button is hidden, while the click handler later opens the
            // third segment in a web view.
            if(mcqTabValues.get(position).getName().contains(".::.")){
                String [] temp = mcqTabValues.get(position).getName().split(".::.");
                viewHolder2.mainText.setText(temp[0]);
                viewHolder2.iconShare.setVisibility(View.GONE);
            }else {
                viewHolder2.mainText.setText(mcqTabValues.get(position).getName());
            }
            // The previous-question flag drives two badges: 1 shows the "new" image, 2 shows the
            // "update" image, any other value hides both.
            if (mcqTabValues.get(position).getPrevQuesOnline() == 1) {
                viewHolder2.new_image.setVisibility(View.VISIBLE);
                viewHolder2.update.setVisibility(View.GONE);
            } else if (mcqTabValues.get(position).getPrevQuesOnline() == 2) {
                viewHolder2.new_image.setVisibility(View.GONE);
                viewHolder2.update.setVisibility(View.VISIBLE);
            } else {
                viewHolder2.new_image.setVisibility(View.GONE);
                viewHolder2.update.setVisibility(View.GONE);
            }
            // Typeface loading is wrapped so a missing font asset leaves the default typeface
            // instead of failing the bind.
            viewHolder2.mainText1.setText(mcqTabValues.get(position).getDuration());
            try {
                Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "verdana.ttf");
                viewHolder2.mainText.setTypeface(tf);
                viewHolder2.mainText1.setTypeface(tf);
                viewHolder2.shareText.setTypeface(tf);
            }catch (Exception e){

            }


            // Stored for the click handler: subjectId is passed to the video screen, headName
            // decides between playback and the link page.
            viewHolder2.subjectId = mcqTabValues.get(position).getId();
            viewHolder2.subName = mcqTabValues.get(position).getTopicName();
            viewHolder2.headName = mcqTabValues.get(position).getName();
            // Numbers are 1-based and zero-padded to two digits, for example position 0 shows "01"
            // and position 11 shows "12"; three-digit numbers are shown unpadded.
            int number=position+1;
            if (number < 10) {
                viewHolder2.number.setText("0" + number);
            } else {
                viewHolder2.number.setText("" + number);
            }
            // The icon font is stored in the shared field for iconStatus, then loaded again into a
            // local that serves the lock icon and share icon below.
            font = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");
            viewHolder2.iconStatus.setTypeface(font);
            // uniqueId takes the row's status text and is passed on to checkCastingAndPlay when
            // the row is clicked.
            viewHolder2.uniqueId = mcqTabValues.get(position).getStatusText();
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");
            // For non-download lists the isActive value is treated as a watch percentage on a 0 to
            // 100 bar.
            if (video != 1) {
                if (mcqTabValues.get(position).getIsActive() != 0) {
                    viewHolder2.progressBar.setProgress(mcqTabValues.get(position).getIsActive());
                    viewHolder2.progressBar.setMax(100);
                    viewHolder2.progressBar.setVisibility(View.VISIBLE);
                    // At 97 percent or more the row counts as finished, for example 98 shows a
                    // check circle while 40 shows a pause circle; 0 hides the bar and shows a play
                    // circle.
                    if (mcqTabValues.get(position).getIsActive() >= 97) {
                        viewHolder2.iconStatus.setText(R.string.icon_check_circle);
                    } else {
                        viewHolder2.iconStatus.setText(R.string.icon_pause_circle);
                    }
                }else if(mcqTabValues.get(position).getIsActive()==0){
                    viewHolder2.progressBar.setVisibility(View.GONE);
                    viewHolder2.iconStatus.setText(R.string.icon_play_circle);
                }
            } else {
                // In download mode a downloaded row shows a check mark at size 20; otherwise the
                // status icon is hidden while any download is tracked as in progress, and "Resume"
                // is shown at size 8 when none is.
                if (mcqTabValues.get(position).getDownloadStatus() == 1) {
                    viewHolder2.iconStatus.setText(R.string.icon_check);
                    viewHolder2.iconStatus.setTextSize(20);
                } else {
                    if(Constant.videoDownloadHashMapInProgres!=null && Constant.videoDownloadHashMapInProgres.size()>0){
                        viewHolder2.iconStatus.setVisibility(View.GONE);
                    }else {
                        viewHolder2.iconStatus.setText("Resume");
                        viewHolder2.iconStatus.setTextSize(8);
                    }
                }


            }
            viewHolder2.icon.setTypeface(font);
            // Status 1 is unlocked: the status icon shows only when the row is also online. Status
            // 100 is gated behind a test and still shows the status icon. Any other status is
            // locked, showing the lock icon and premium badge.
            if (mcqTabValues.get(position).getStatus() == 1) {
                if(mcqTabValues.get(position).getIsOnline()==1){
                    viewHolder2.icon.setVisibility(View.GONE);
                    viewHolder2.iconStatus.setVisibility(View.VISIBLE);
                }else {
                    viewHolder2.icon.setVisibility(View.GONE);
                    viewHolder2.iconStatus.setVisibility(View.GONE);
                }
                viewHolder2.prem.setVisibility(View.GONE);
            }else if(mcqTabValues.get(position).getStatus() == 100){
                viewHolder2.icon.setVisibility(View.GONE);
                viewHolder2.prem.setVisibility(View.GONE);
                viewHolder2.iconStatus.setVisibility(View.VISIBLE);

            }else {
                viewHolder2.icon.setText(R.string.icon_lock);
                viewHolder2.icon.setVisibility(View.VISIBLE);
                viewHolder2.prem.setVisibility(View.VISIBLE);
                viewHolder2.iconStatus.setVisibility(View.GONE);

            }
            viewHolder2.Share_icon.setTypeface(font);

             // The syllabus string carries separator-delimited fields: rating, subtitle, import
             // flag and import image location, in that order.
             String sylabbus=mcqTabValues.get(position).getSyllabus();

            // rating is shared across rows, so clear the previous row's value
            rating = 0;
            // A null or empty syllabus skips parsing, leaving rating at 0 so the rating strip is
            // hidden.
            if(mcqTabValues.get(position).getSyllabus()!=null && !mcqTabValues.get(position).getSyllabus().equals("")) {
                String[] subValus = sylabbus.split(".::.");
                // The first field must parse as a float; for example "4.5.::.Basics.::.1.::.pic"
                // gives rating 4.5 and subtitle "Basics".
                rating = Float.parseFloat(subValus[0]);

                // The subtitle text is filled when present, but the view stays invisible in every
                // case, so it still keeps its layout space.
                if (subValus.length > 1) {
                    String subText = subValus[1] ;

                    if (!subText.equals("")) {
                        viewHolder2.subText.setText(subText);
                        viewHolder2.subText.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder2.subText.setVisibility(View.INVISIBLE);
                    }
                } else {
                    viewHolder2.subText.setVisibility(View.INVISIBLE);
                }
                try{

                    // The import badge needs all four fields; with fewer the badge's visibility is
                    // left unchanged from the previous bind.
                    if (subValus.length > 3){
                        String import_flag = subValus[2];
                        String url_image = subValus[3];
                        // Only the exact flag "1" shows the badge and loads the fourth field as
                        // its image; any other flag hides it.
                        if(import_flag.equals("1")){
                            viewHolder2.import_img.setVisibility(View.VISIBLE);
                            try {
                                Picasso.with(mContext)
                                        .load(url_image)
                                        .placeholder(R.drawable.ic_launcher)
                                        .fit()
                                        .error(R.drawable.ic_launcher)
                                        .into(viewHolder2.import_img);
                            }catch (IllegalArgumentException | NullPointerException e) {
                            }catch (RuntimeException e){

                            }
                        }else {
                            viewHolder2.import_img.setVisibility(View.INVISIBLE);
                        }
                    }
                }catch (Exception e){};
            }
            // A rating of exactly 0, whether parsed or defaulted, hides the rating strip; any
            // other value is shown as text, for example 4.5 shows "4.5".
            if(rating!=0){
                viewHolder2.rating_txt.setText(""+rating);
                viewHolder2.rating_layout.setVisibility(View.VISIBLE);
            }else {
                viewHolder2.rating_layout.setVisibility(View.GONE);
            }

        }else {
            // Test-module rows reuse the same holder, so the video section is hidden and the same
            // id and name fields are refreshed for the click handler.
            viewHolder2.videoRelative.setVisibility(View.GONE);
            viewHolder2.mcqRelative.setVisibility(View.VISIBLE);

            viewHolder2.subjectId = mcqTabValues.get(position).getId();
            viewHolder2.subName = mcqTabValues.get(position).getTopicName();
            viewHolder2.headName = mcqTabValues.get(position).getName();
            try {
                Picasso.with(mContext)
                        .load(mcqTabValues.get(position).getImage())
                        .placeholder(R.drawable.ic_launcher)
                        .fit()
                        .error(R.drawable.ic_launcher)
                        .into(viewHolder2.imageView);
            }catch (IllegalArgumentException | NullPointerException e) {
            }catch (RuntimeException e){

            }



            // Same 1-based, two-digit numbering as the video variant, written to the test
            // section's number view.
            int number=position+1;
            if (number < 10) {
                viewHolder2.number_mcq.setText("0" + number);
            } else {
                viewHolder2.number_mcq.setText("" + number);
            }
            // The whole test-section styling and text setup is in one try block, so a failure
            // partway through leaves the remaining views as they were.
            try {
                Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "verdana.ttf");
                viewHolder2.mainText_mcq.setTypeface(tf);
                viewHolder2.mainText1_mcq.setTypeface(tf);
                Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");
                viewHolder2.icon_mcq.setTypeface(font);
                // As with video rows, a separator in the name marks a link row: the first segment
                // becomes the title and the share area is hidden.
                if(mcqTabValues.get(position).getName().contains(".::.")){
                    String [] temp = mcqTabValues.get(position).getName().split(".::.");
                    viewHolder2.mainText_mcq.setText(temp[0]);
                    viewHolder2.share_linear_mcq.setVisibility(View.GONE);
                }else {
                    viewHolder2.mainText_mcq.setText(mcqTabValues.get(position).getName());
                }

                viewHolder2.mainText1_mcq.setText(mcqTabValues.get(position).getDuration());
                // Non-zero status means unlocked; status 0 shows the lock icon.
                if (mcqTabValues.get(position).getStatus() != 0) {

                    // Unlocked online rows take their icon from the status text: "1" gives a check
                    // circle, "0" a pause circle, anything else a play circle, all tinted with the
                    // enroll colour; offline rows hide the icon.
                    if(mcqTabValues.get(position).getIsOnline()==1){
                        if(mcqTabValues.get(position).getStatusText().equals("1")){
                            viewHolder2.icon_mcq.setText(R.string.icon_check_circle);
                        }else if(mcqTabValues.get(position).getStatusText().equals("0")){
                            viewHolder2.icon_mcq.setText(R.string.icon_pause_circle);
                        }else {
                            viewHolder2.icon_mcq.setText(R.string.icon_play_circle);
                        }
                        viewHolder2.icon_mcq.setTextColor(mContext.getResources().getColor(R.color.enroll_solid));
                    }else {
                        viewHolder2.icon_mcq.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder2.icon_mcq.setText(R.string.icon_lock);
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * The count follows the list passed in, so the list must be changed only alongside a notify
     * call on this adapter.
     */
    @Override
    public int getItemCount() {
        return mcqTabValues.size();
    }

    /**
     * Besides its bound views, the holder keeps the row data written by onBindViewHolder, which
     * its click listener reads at click time.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {

        @BindView(R.id.prepare_list_adapter_imageView)
        ImageView imageView;
        @BindView(R.id.package_list_textView2)
        TextView mainText;
        @BindView(R.id.package_list_textView3)
        TextView mainText1;
        @BindView(R.id.testseries_list_adapter_icon3)
        TextView icon;
        @BindView(R.id.subText)
        TextView subText;

        @BindView(R.id.share_text)
        TextView shareText;
        @BindView(R.id.prepare_list_adapter_text_number)
        TextView number;
        @BindView(R.id.share_icon)
        TextView Share_icon;
        @BindView(R.id.share)
        LinearLayout iconShare;
        @BindView(R.id.icon)
        TextView iconStatus;
        @BindView(R.id.import_img)
        ImageView import_img;
        @BindView(R.id.video)
        RelativeLayout videoRelative;
        @BindView(R.id.mcq)
        RelativeLayout mcqRelative;
        @BindView(R.id.testseries_list_adapter_icon3_mcq)
        TextView icon_mcq;
        @BindView(R.id.package_list_textView2_mcq)
        TextView mainText_mcq;
        @BindView(R.id.package_list_textView3_mcq)
        TextView mainText1_mcq;
        @BindView(R.id.share_mcq)
        TextView iconShare_mcq;
        @BindView(R.id.prepare_list_adapter_text_number_mcq)
        TextView number_mcq;
        @BindView(R.id.book_discription_wishlist)
        TextView share_text_mcq;
        @BindView(R.id.progress_video)
        ProgressBar progressBar;
        /**
         * subjectId, headName, subName and functionName are filled on every bind and read only by
         * the click handler.
         */
        String subjectId;
        String uniqueId;
        String headName;
        String subName;
        String functionName;
        ProgressDialog progressDialog;
        @BindView(R.id.update)
        ImageView update;
        @BindView(R.id.new_image)
        ImageView new_image;
        @BindView(R.id.prem)
        RelativeLayout prem;
        @BindView(R.id.ratingbar)
        RatingBar ratingBar;
        @BindView(R.id.share_linear)
        LinearLayout share_linear_mcq;
        /**
         * The bound adapter position, used for scroll restoration and passed on when a video or
         * test is opened.
         */
        int position_inside;
        @BindView(R.id.mainText)
        TextView mainTextTop;
        @BindView(R.id.topElement)
        LinearLayout topElement;
        @BindView(R.id.rating_txt)
        TextView rating_txt;
        @BindView(R.id.rating_layout)
        LinearLayout rating_layout;

        int share =0;

        /**
         * The row model the click handler checks for status, online flag, paper date and test id.
         */
        McqTabValues mcqTabValues;

        /**
         * The listener is attached once per holder, not per bind, so it must rely on the holder's
         * fields rather than on captured bind-time values.
         */
        public ViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {
                    // The same "video" substring test used in binding routes the click, keeping
                    // click behaviour consistent with what the row shows.
                    if (functionName.contains("video")) {
                        // Status 1 plays or links when online and shows a schedule dialog when
                        // not; status 100 offers the gating test; any other status shows the
                        // premium dialog.
                        if (mcqTabValues.getStatus() == 1) {
                            if(mcqTabValues.getIsOnline()==1){
                                // A plain name plays the video, with its title stored in
                                // Constant.videoTitle first; a separator name opens the third
                                // segment in a web view and needs at least three segments.
                                if(!headName.contains(".::.")) {
                                    Constant.videoTitle = mcqTabValues.getName();
                                    checkCastingAndPlay(subjectId, uniqueId, position_inside);
                                }else {
                                    String [] temp = headName.split(".::.");
                                    Intent intent4 = new Intent(mContext, WebView.class);
                                    intent4.putExtra("url",temp[2]);
                                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent4);
                                }
                            }else {
                                // The dialog text depends on the paper date: an empty date or one
                                // containing "Coming" gives a generic message, otherwise the date
                                // is quoted; user must be non-null here for the course id.
                                HelperUtil helperUtil = new HelperUtil();
                                String display = "";
                                if (mcqTabValues.getPaperDate().equals("") || mcqTabValues.getPaperDate().contains("Coming")) {
                                    display = "This video will be live soon";
                                } else {
                                    display = "This video will go live on " + mcqTabValues.getPaperDate();
                                }
                                helperUtil.showDialog(mContext, display, "Want to see the complete schedule?", "close", 1, 2, user.getCourseId());

                            }
                        }else if(mcqTabValues.getStatus() == 100) {
                            // The gating dialog is built by hand from the premium pop-up layout
                            // and is skipped when the context is null; any failure while building
                            // it is swallowed.
                            try {
                                if (mContext != null) {
                                    final Dialog dialog = new Dialog(mContext);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.premium_users_pop_up);
                                    ImageView icon = (ImageView) dialog.findViewById(R.id.icon);
                                    TextView headText = (TextView) dialog.findViewById(R.id.head1);
                                    TextView head2Text = (TextView) dialog.findViewById(R.id.head2);
                                    TextView head3Text = (TextView) dialog.findViewById(R.id.head3);
                                    TextView head4Text = (TextView) dialog.findViewById(R.id.head4);
                                    Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "verdana.ttf");
                                    headText.setTypeface(tf);
                                    head2Text.setTypeface(tf);
                                    head3Text.setTypeface(tf);
                                    head4Text.setTypeface(tf);

                                    // The row's name is read as the test to take before the video.
                                    headText.setText("Take "+ mcqTabValues.getName() +" before you watch this video");
                                    head2Text.setVisibility(View.GONE);
                                    head3Text.setText("Take Test");

                                    icon.setImageResource(R.drawable.test);
                                    // Take Test closes the dialog and, only when a user is
                                    // present, builds the exam start address from the row's paper
                                    // id (its status text) and the user's email, phone and course,
                                    // then opens TakeTest with that address, paper id and name.
                                    head3Text.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            if(user!=null){
                                                String temp = "https://exam.example/exam/initializeExam.php?" +
                                                        "paperID=" + mcqTabValues.getStatusText() + "&userEmail=" + user.getEmail() + "&phone=" + user.getPhone() +
                                                        "&course=" + user.getCourseId() + "&app=1&android=1&email=" + user.getEmail();
                                                Intent intent4 = new Intent(mContext, TakeTest.class);
                                                intent4.putExtra("takeTest", temp);
                                                intent4.putExtra("paperId",mcqTabValues.getStatusText());
                                                intent4.putExtra("paperName",mcqTabValues.getName());
                                                mContext.startActivity(intent4);
                                            }

                                        }
                                    });
                                    // The fourth text closes the dialog without any other action.
                                    head4Text.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                }
                            }catch (Exception e){

                            }
                        }else {
                            // Locked video rows show a premium prompt; this path also needs a
                            // non-null user.
                            HelperUtil helperUtil = new HelperUtil();
                            helperUtil.showDialog(mContext, "This video is available only for Premium Subscribers.", "Want to check premium plan?", "View Plan", 0, 1,user.getCourseId());
                        }
                    } else {
                        // Test-module clicks follow the same status rules as video clicks, with no
                        // gating case for status 100.
                        if (mcqTabValues.getStatus() == 1) {
                            if(mcqTabValues.getIsOnline()==1){
                                // A plain name opens the question bank screen; a separator name
                                // opens the web page from the third segment.
                                if(!headName.contains(".::.")) {
                                    Intent intent = new Intent(mContext, MCQBankTakeTest.class);
                                    // subjectId must be a decimal integer string here, since the
                                    // test screen receives it as an int and a non-numeric id
                                    // throws.
                                    int temp = Integer.parseInt(subjectId);
                                    intent.putExtra("subjectId", temp);
                                    intent.putExtra("headInf", headName);
                                    intent.putExtra("subHeadInf", subName);
                                    // The positions are recorded on VideoActivity and the page
                                    // fragment before launch so the list can restore its place on
                                    // return.
                                    try{
                                        VideoActivity.outside_postion=outside_position;
                                        VideoActivity.inside_postion=position_inside;
                                    }catch (Exception e){

                                    }
                                    // Setting the refresh flag and scroll position before starting
                                    // the activity tells the page fragment to refresh and scroll
                                    // back to this row.
                                    Prepare_Second_Page_Fragment.refresh_from_video=1;
                                    Prepare_Second_Page_Fragment.positionScroll=position_inside;
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }else {
                                    String [] temp = headName.split(".::.");
                                    Intent intent4 = new Intent(mContext, WebView.class);
                                    intent4.putExtra("url",temp[2]);
                                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent4);
                                }
                            }else {
                                // Offline modules get the same live-soon or go-live-date message
                                // as videos, worded for modules.
                                HelperUtil helperUtil = new HelperUtil();
                                String display = "";
                                if (mcqTabValues.getPaperDate().equals("") || mcqTabValues.getPaperDate().contains("Coming")) {
                                    display = "This module will be live soon";
                                } else {
                                    display = "This module will go live on " + mcqTabValues.getPaperDate();
                                }
                                helperUtil.showDialog(mContext, display, "Want to see the complete schedule?", "close", 1, 2, user.getCourseId());

                            }
                        } else {
                            // Any status other than 1 is treated as locked for test modules.
                            HelperUtil helperUtil = new HelperUtil();
                            helperUtil.showDialog(mContext, "This module is available only for Premium Subscribers.", "Want to check premium plan?", "View Plan", 0, 1, user.getCourseId());
                        }
                    }
                }
            });
        }
    }

    /**
     * Chooses between handing playback to the casting screen and opening the local video player,
     * resetting the player's shared static state before a fresh local launch.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void checkCastingAndPlay(String subjectId, String uniqueId, int position) {
        // While casting is active the row's ids are not passed on; the casting screen receives
        // only a casting flag, a source tag and the user's email.
        if (mMediaDetectHelper.isCasted()) {
            Intent in = new Intent(mContext, Blank_Activity.class);
            in.putExtra("flag", "casting");
            in.putExtra("videocdn","android");
            in.putExtra("email", user.getEmail());
            mContext.startActivity(in);
        }else{
            // subjectId goes through as a string and paper is fixed to "0".
            Intent intent = new Intent(mContext, VideoActivity.class);
            intent.putExtra("subjectId", subjectId);
            intent.putExtra("paper", "0");
            Prepare_Second_Page_Fragment.positionScroll = position;
            // The player's bitrate lists and maps are static, so they are emptied here to stop a
            // previous video's values leaking in; the clear runs only when all four are non-null.
            VideoActivity.lowestBitrate=0;
            try {
                if(VideoActivity.bitrate!=null && VideoActivity.hashMap!=null && VideoActivity.speedArray!=null && VideoActivity.resolutions!=null){
                    VideoActivity.bitrate.clear();
                    VideoActivity.hashMap.clear();
                    VideoActivity.speedArray.clear();
                    VideoActivity.resolutions.clear();
                }
            }catch (Exception e){

            }
            // NEW_TASK is needed because the context may not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try{
                // Only above Android 7.1 is the task also cleared and the opening source recorded,
                // 8 when the adapter is in download mode and 2 otherwise.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N_MR1) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    if(video==1){
                        Constant.videoOpenedFrom=8;
                    }else {
                        Constant.videoOpenedFrom=2;
                    }
                }
            }catch (Exception e){

            }

            // The info text and related-video map are static on the video fragments, so they are
            // reset before launch and the new player starts without the previous video's data.
            InfoFragment.infomation= "";
            RelatedVideoFragment.relatedVideosTreeMap = null ;
            mContext.startActivity(intent);
        }

    }
}
