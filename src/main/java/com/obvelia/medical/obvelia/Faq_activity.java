/*
 * Shows the FAQ web page under the title "FAQ", loading Constant.faqUrl with the app name as the
 * appName query parameter.
 */
package com.obvelia.medical.obvelia;

import android.os.Bundle;

import com.obvelia.medical.obvelia.Constant.Constant;

// frequently asked questions page
public class Faq_activity extends WebPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("FAQ");
        webView.loadUrl(Constant.faqUrl + "?appName=" + Constant.appName);
    }
}
