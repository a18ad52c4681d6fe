/*
 * Shows one solution as HTML in a WebView, wrapped in a page that links the bootstrap stylesheet.
 * The caller sets the public content field before the view is created, and without it the WebView
 * stays blank.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Solution;

// one page of the solutions pager: the question's solution HTML
public class SolutionContentFragment extends Fragment {

    /**
     * Read only in onCreateView, so setting it after the view exists has no effect until the view
     * is created again.
     */
    public String content;
    public Solution solution;
    WebView webView;

    public SolutionContentFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.solution_content, container, false);
        webView = (WebView) view.findViewById(R.id.webView);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        if (content != null) {
            // The asset base URL lets the relative bootstrap.css link, and any relative paths in
            // the content, resolve from the app's assets folder.
            webView.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><LINK href=\"bootstrap.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body>" + content + "</body></HTML>", "text/html", "utf-8", null);
        }
        return view;
    }
}
