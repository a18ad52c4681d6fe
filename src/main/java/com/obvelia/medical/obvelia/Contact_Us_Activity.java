package com.obvelia.medical.obvelia;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelia.medical.obvelia.Constant.Constant;

// contact us page; "where" tells where it was opened from
public class Contact_Us_Activity extends AppCompatActivity {
    ImageView back;
    TextView header;
    android.webkit.WebView webView;
    String where;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_notes);
        back = (ImageView) findViewById(R.id.toolbar_back);
        header = (TextView) findViewById(R.id.headertextid2);
        webView = (android.webkit.WebView) findViewById(R.id.blog_detail_content);
        where = getIntent().getStringExtra("where");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        header.setText("Contact Us");
        try {
            Typeface font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "verdana.ttf");
            header.setTypeface(font1);
        } catch (Exception e) {

        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://app.example/api/app/v2/contactUs.php?appName=" + Constant.appName);
    }

    @Override
    public void onBackPressed() {
        if (!"helper".equals(where)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
