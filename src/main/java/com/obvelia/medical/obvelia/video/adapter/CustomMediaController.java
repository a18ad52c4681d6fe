/*
 * Extends the platform media controller so that a separate spinner hides and shows along with the
 * playback controls. It also adds a full-screen button that switches the hosting activity between
 * portrait and landscape. The button is created in setAnchorView, so fullScreen stays null until
 * that method has run, and its click handler uses the activity passed to the constructor.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Spinner;
import android.widget.VideoView;

import com.obvelia.medical.obvelia.R;

public class CustomMediaController extends MediaController
{
    Spinner spinner;
    public ImageButton fullScreen;
    VideoView videoView;
    Activity activity;
    LinearLayout linearLayout;
    int width,height;
    private String isFullScreen;

    public CustomMediaController(Context context,VideoView videoView1,Spinner spinner1,LinearLayout linearLayout1,Activity activity) {
        super(context);
        videoView=videoView1;
        spinner=spinner1;
        linearLayout=linearLayout1;
        this.activity=activity;
    }
    @Override
    public void hide()
    {
        super.hide();
        // The spinner is hidden on every API level, but show reveals it only from Android M
        // upward, so below M it stays gone once the controls have hidden.
        spinner.setVisibility(View.GONE);
    }

    @Override
    public void show()
    {
        super.show();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            spinner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAnchorView(View view){
        super.setAnchorView(view);
        fullScreen = new ImageButton(super.getContext());
        fullScreen.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gravity RIGHT plus the two margins puts the button at the top-right of the controller
        // frame. The margins are in pixels, not dp, so the offset changes with screen density.
        frameParam.gravity = Gravity.RIGHT;
        int paddingRight = 50;
        frameParam.rightMargin = paddingRight;
        int paddingTop = 30;
        frameParam.topMargin = paddingTop;
        addView(fullScreen, frameParam);
        fullScreen.setImageResource(R.drawable.full_screen);

        fullScreen.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("click","click");
                // The branch follows the current configuration rather than a stored flag. In
                // portrait the icon becomes small_screen and landscape is requested; otherwise the
                // icon returns to full_screen and portrait is requested.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    fullScreen.setImageResource(R.drawable.small_screen);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    fullScreen.setImageResource(R.drawable.full_screen);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });

    }
}
