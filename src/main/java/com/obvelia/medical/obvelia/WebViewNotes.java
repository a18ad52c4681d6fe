/*
 * Shows the HTML string held in the static html field in a WebView, under a toolbar with a back
 * icon and a fixed header. onCreate sets the window flags, inflates the layout and binds the views
 * before it configures them, so html must be assigned before this activity starts.
 */
package com.obvelia.medical.obvelia;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class WebViewNotes extends AppCompatActivity {
    @BindView(R.id.toolbar_back)
    ImageView back;
    @BindView(R.id.headertextid2)
    TextView header;
    @BindView(R.id.blog_detail_content)
    android.webkit.WebView webView;

    public static String html;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_notes);
        ButterKnife.bind(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        header.setText("Read Notes");
        // If the verdana.ttf asset cannot be loaded, the header keeps its default typeface.
        try {
            Typeface font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "verdana.ttf");
            header.setTypeface(font1);
        } catch (Exception e) {

        }


        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setBuiltInZoomControls(true);
        String html_text = html;
        // Relative links and images in the HTML resolve against the app's assets folder; joining
        // with an empty string turns a null html into the text "null".
        webView.loadDataWithBaseURL("file:///android_asset/", "" + html_text, "text/html", "utf-8", null);

    }
}
