/*
 * Lists the timed sub-topics of a video as tappable rows that seek the player, and offers a button
 * that marks the video complete. The host must assign video and videoActivity before the view is
 * created, because onCreateView builds the rows at once through firstFuncton and addViews. Both
 * the rows and the completion action call back into VideoActivity. Failures in either are caught
 * and ignored.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.model.Video;
import com.obvelia.medical.obvelia.model.VideoMicroTopics;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;

import java.util.ArrayList;

public class MicroTopicsFragment extends Fragment {
    public VideoActivity videoActivity;
    public static String infomation="";
    @BindView(R.id.markComplete)
    ImageView markComplete;
    SharedPreferences sharedPreferences;
    @BindView(R.id.microTopicViews)
    LinearLayout microTopicViews;
    Unbinder unbinder=null;
    String aes;
    public Video video;
    Typeface font,font1,font2;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.microtopics, container, false);
        unbinder=  ButterKnife.bind(this,view);
        sharedPreferences= getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        firstFuncton();
        return view;
    }
    public void firstFuncton(){
        try {
            // Any exception here, such as a missing font asset, is caught below and leaves the
            // list empty, because addViews is never reached.
            font =Typeface.createFromAsset(getContext().getAssets(), "verdana.ttf");
            font1 =Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
            font2 =Typeface.createFromAsset(getContext().getAssets(), "verdana.ttf");


            if(video!=null){
                // Rows are built only when the video has a non-empty micro-topic list; otherwise
                // the container keeps whatever the layout gave it.
                if(video!=null && video.getVideoMicroTopicsArrayList()!=null && video.getVideoMicroTopicsArrayList().size()>0){
                    addViews(video.getVideoMicroTopicsArrayList());
                }
            }
        }catch (Exception e){

        }
    }
    public void addViews(ArrayList<VideoMicroTopics> videoMicroTopics){
        try{
            // Clearing first means a second call to addViews replaces the rows instead of
            // appending duplicates.
            microTopicViews.removeAllViews();
            for (int i=0;i<videoMicroTopics.size();i++) {
                LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View mLinearView = vi.inflate(R.layout.video_micro_topics_indi, null);
                TextView icon = (TextView) mLinearView.findViewById(R.id.icon);
                TextView name = (TextView) mLinearView.findViewById(R.id.name);
                TextView head =(TextView) mLinearView.findViewById(R.id.sub_head);

                // The name view shows the display time, the sub_head view shows the topic name,
                // and the icon view uses the icon font.
                name.setText(videoMicroTopics.get(i).getTimeToDisp());
                head.setText(videoMicroTopics.get(i).getName());
                icon.setTypeface(font1);
                name.setTypeface(font2);
                head.setTypeface(font2);

                // j is an effectively-final copy of the loop index, so each row's listener
                // captures its own topic.
                int j=i;
                mLinearView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if(videoActivity != null){
                                // The time is stored as a string of milliseconds. A value that
                                // doesn't parse as a long throws NumberFormatException, which is
                                // swallowed, so the tap does nothing.
                                videoActivity.seekTo(Long.parseLong(videoMicroTopics.get(j).getTimeInMilliseconds()));
                            }
                        }catch (Exception e){}
                    }
                });


                microTopicViews.addView(mLinearView);
            }

        }catch (Exception e){

        }
    }
    @OnClick(R.id.markComplete)
    public void markComplete(){
        try {
            if(videoActivity !=null && videoActivity.databaseHandlerVideo !=null ){
                // Nothing happens when videoActivity or its databaseHandlerVideo is null. The flag
                // is set before updateMarkCompleteVideo runs, and refresh_from_video is raised
                // only when the prepare screen's refresh flag is 1.
                videoActivity.markComplete=1;
                if(Prepare_Second_Page_Fragment.refresh ==1) {
                    Prepare_Second_Page_Fragment.refresh_from_video=1;
                }
                videoActivity.updateMarkCompleteVideo();
            }
        }catch (Exception e){}
    }
}
