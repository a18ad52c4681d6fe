package com.obvelia.medical.obvelia;

import android.os.Bundle;

// daily update page; "function" holds the page address, or the page itself when it is html
public class Daily_Update_Web_View_Activity extends WebPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("Daily Update");
        String function = getIntent().getStringExtra("function");
        if (function == null) {
            function = "";
        }
        // Anything starting with http is loaded as an address. Everything else, a missing value
        // included, is rendered as html with the assets folder as base, so relative paths resolve
        // to bundled files.
        if (function.startsWith("http")) {
            webView.loadUrl(function);
        } else {
            webView.loadDataWithBaseURL("file:///android_asset/", function, "text/html", "utf-8", null);
        }
    }
}
