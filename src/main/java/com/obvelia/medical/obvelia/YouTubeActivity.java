/*
 * Full-screen video screen: onCreate sets the layout, lets ButterKnife fill the three view fields,
 * styles the toolbar and loads the YouTube embed page with autoplay. onPause and onResume forward
 * to the WebView so playback stops while the activity is in the background and continues on
 * return.
 */
package com.obvelia.medical.obvelia;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.Util.Config;

//plays the YouTube video whose code is in Config.YOUTUBE_VIDEO_CODE, in the embed page
public class YouTubeActivity extends CommonActivity {
    @BindView(R.id.toolbar_back)
    ImageView back;
    @BindView(R.id.headertextid2)
    TextView header;
    @BindView(R.id.webView)
    android.webkit.WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        try {
            Typeface font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "verdana.ttf");
            header.setTypeface(font1);
        } catch (Exception e) {
        }
        header.setText("Video");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Without this, the page would wait for a user tap before the autoplay request could start
        // the video.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        // The video code is appended as-is between the embed path and the autoplay query, so it
        // must already be URL-safe.
        webView.loadUrl("https://www.youtube.com/embed/" + Config.YOUTUBE_VIDEO_CODE + "?autoplay=1");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the WebView stops the video and its JavaScript while the screen is hidden.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
}
