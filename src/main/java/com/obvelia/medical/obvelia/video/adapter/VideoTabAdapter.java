/*
 * Feeds the video screen's tab pager and styles its tab headers. The tab labels in strings decide
 * which fragment each position gets, and the same labels appear in the custom tab views built by
 * getTabView. The caller marks tabs selected or unselected with SetOnSelectView and
 * SetUnSelectView, which recolour the label inside the custom view. count sets how many pages
 * exist and must not exceed the size of strings, since both getItem and getTabView index strings
 * by position.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.model.Video;

import java.util.ArrayList;

public class VideoTabAdapter extends FragmentStatePagerAdapter {

    int NumbOfTabs;
    Context cs;
    int count;
    Video video;
    ArrayList<String> strings;
    VideoActivity videoActivity;
    /**
     * Stores the data all pages share; the fragments created later receive these same video and
     * videoActivity references.
     */
    public VideoTabAdapter(Context cs, FragmentManager supportFragmentManager, int count, VideoActivity videoActivity, Video video, ArrayList<String> strings) {
        super(supportFragmentManager);
        this.cs = cs;
        this.videoActivity = videoActivity;
        this.count = count;
        this.video = video;
        this.strings = strings;
    }

    /**
     * Leaves every field unset, so getCount returns 0 and the pager shows no pages.
     */
    public VideoTabAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions 0 to 2 follow the same rule, and any other position returns null. A label
        // containing "Trans" gives a MicroTopicsFragment with the video, one containing "next" but
        // not "Trans" gives a RelatedVideoFragment, and anything else gives an InfoFragment. For
        // example, labels "Info", "Transcript" and "Up next" give info, micro-topic and
        // related-video pages in that order.
        switch (position) {
            case 0:
                if (strings.get(position).contains("Trans") || strings.get(position).contains("next")) {
                    if (strings.get(position).contains("Trans")) {

                        fragment = new MicroTopicsFragment();
                        ((MicroTopicsFragment) fragment).video = this.video;
                        ((MicroTopicsFragment) fragment).videoActivity = this.videoActivity;

                    } else {
                        fragment = new RelatedVideoFragment();
                        ((RelatedVideoFragment) fragment).videoActivity = this.videoActivity;
                    }
                } else {
                    fragment = new InfoFragment();
                    ((InfoFragment) fragment).videoActivity = this.videoActivity;
                }
                break;


            case 1:
                if (strings.get(position).contains("Trans") || strings.get(position).contains("next")) {
                    if (strings.get(position).contains("Trans")) {

                        fragment = new MicroTopicsFragment();
                        ((MicroTopicsFragment) fragment).video = this.video;
                        ((MicroTopicsFragment) fragment).videoActivity = this.videoActivity;

                    } else {
                        fragment = new RelatedVideoFragment();
                        ((RelatedVideoFragment) fragment).videoActivity = this.videoActivity;
                    }
                } else {
                    fragment = new InfoFragment();
                    ((InfoFragment) fragment).videoActivity = this.videoActivity;
                }
                break;
            case 2:
                if (strings.get(position).contains("Trans") || strings.get(position).contains("next")) {
                    if (strings.get(position).contains("Trans")) {

                        fragment = new MicroTopicsFragment();
                        ((MicroTopicsFragment) fragment).video = this.video;
                        ((MicroTopicsFragment) fragment).videoActivity = this.videoActivity;

                    } else {
                        fragment = new RelatedVideoFragment();
                        ((RelatedVideoFragment) fragment).videoActivity = this.videoActivity;
                    }
                } else {
                    fragment = new InfoFragment();
                    ((InfoFragment) fragment).videoActivity = this.videoActivity;
                }
                break;
        }

        return fragment;
    }

    /**
     * Returns null if inflation fails. If a later step throws, it returns the view without the
     * remaining text, font or layout settings, because every exception is swallowed.
     */
    public View getTabView(int position) {
        View v = null;
        try {
            v = LayoutInflater.from(cs).inflate(R.layout.custom_tab_video, null);
            TextView tv = (TextView) v.findViewById(R.id.text_custom_adapter);
            tv.setText(strings.get(position));
            Typeface font1 = Typeface.createFromAsset(cs.getAssets(), "verdana.ttf");
            tv.setTypeface(font1);

            // Padding and margins are zeroed and the layout params set to fill the parent, so the
            // custom view covers the whole tab.
            v.setPadding(0, 0, 0, 0);
            ViewGroup.LayoutParams L_linear = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((LinearLayout.LayoutParams) L_linear).setMargins(0, 0, 0, 0);
            v.setLayoutParams(L_linear);

        } catch (Exception e) {

        }
        return v;
    }

    /**
     * Colours the label red on white and leaves tabs without a custom view alone. For an
     * out-of-range position getTabAt gives null, and the resulting exception is swallowed.
     */
    public void SetOnSelectView(TabLayout tabLayout, int position) {
        try {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            View selected = tab.getCustomView();

            if (selected != null) {
                TextView iv_text = (TextView) selected.findViewById(R.id.text_custom_adapter);
                iv_text.setTextColor(cs.getResources().getColor(R.color.colorred));

                LinearLayout linearLayout = (LinearLayout) selected.findViewById(R.id.linear_custom_adapter);
                linearLayout.setBackgroundColor(cs.getResources().getColor(R.color.white));

            }
        } catch (Exception e) {

        }
    }

    /**
     * Mirrors SetOnSelectView with the similarBlack text colour; the background stays white in
     * both states, so only the label colour marks selection.
     */
    public void SetUnSelectView(TabLayout tabLayout, int position) {
        try {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            View selected = tab.getCustomView();
            if (selected != null) {
                TextView iv_text = (TextView) selected.findViewById(R.id.text_custom_adapter);
                iv_text.setTextColor(cs.getResources().getColor(R.color.similarBlack));
                LinearLayout linearLayout = (LinearLayout) selected.findViewById(R.id.linear_custom_adapter);
                linearLayout.setBackgroundColor(cs.getResources().getColor(R.color.white));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the count given to the constructor, not the size of strings.
     */
    @Override
    public int getCount() {
        return count;
    }

}
