/*
 * Web page screen that loads the contact page with the app name in its query. On back it first
 * starts MainActivity with CLEAR_TOP, unless it was opened with where set to "helper".
 */
package com.obvelia.medical.obvelia;

import android.content.Intent;
import android.os.Bundle;

import com.obvelia.medical.obvelia.Constant.Constant;

// contact us page; "where" tells where it was opened from
public class Contact_Us_Activity extends WebPageActivity {
    String where;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("Contact Us");
        where = getIntent().getStringExtra("where");
        webView.loadUrl("https://app.example/api/app/v2/contactUs.php?appName=" + Constant.appName);
    }

    @Override
    public void onBackPressed() {
        // Comparing from the literal means a where that is null because the extra is absent also
        // counts as not "helper".
        if (!"helper".equals(where)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
