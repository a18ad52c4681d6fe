/*
 * Base class for screens that show a web page under a toolbar. Subclasses call showPage with a
 * title, which sets the shared layout, finds the back button, header and WebView, and configures
 * the WebView. showPage loads no URL itself, so the caller loads one into webView after it
 * returns; the three fields stay null until showPage runs.
 */
package com.obvelia.medical.obvelia;

import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

// a page of the app's site under the toolbar (FAQ, contact us, daily update); back closes it
public abstract class WebPageActivity extends AppCompatActivity {
    ImageView back;
    TextView header;
    android.webkit.WebView webView;

    protected void showPage(String title) {
        setContentView(R.layout.activity_web_view_notes);
        back = (ImageView) findViewById(R.id.toolbar_back);
        header = (TextView) findViewById(R.id.headertextid2);
        webView = (android.webkit.WebView) findViewById(R.id.blog_detail_content);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        header.setText(title);
        // If the font asset cannot be loaded, the error is swallowed and the header keeps its
        // default typeface.
        try {
            Typeface font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "verdana.ttf");
            header.setTypeface(font1);
        } catch (Exception e) {

        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }
}
