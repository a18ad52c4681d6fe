/*
 * Backs a ViewPager of prepare tabs with one fragment per TabName, chosen by the tab's function
 * name: "video", "freevideo", "download", or MCQBank for anything else. Each fragment it creates
 * is also stored on the owning Prepare_Second_Page_Fragment, which therefore holds the last
 * instance made of each kind. The constructor copies the first four function names to that owner
 * up front. Tab headers use custom views from getTabView, which the two select helpers colour red
 * or grey.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.TabName;
import com.obvelia.medical.obvelia.prepare.fragment.MCQBank;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;
import com.obvelia.medical.obvelia.prepare.fragment.SavedVideos;
import com.obvelia.medical.obvelia.prepare.fragment.VideoBank;
import com.obvelia.medical.obvelia.prepare.fragment.VideoBank1;

import java.util.ArrayList;

// pages of the prepare tabs screen: one fragment per tab, chosen by the tab's function name
public class MCQTabAdapter extends FragmentStatePagerAdapter {

    ArrayList<TabName> tabNames;
    Context cs;
    Prepare_Second_Page_Fragment prepare_second_page_fragment;

    /**
     * tabNames and the owner must be non-null, because both are used right away.
     */
    public MCQTabAdapter(Context cs, FragmentManager fm, ArrayList<TabName> tabNames, Prepare_Second_Page_Fragment prepare_second_page_fragment) {
        super(fm);
        this.cs = cs;
        this.tabNames = tabNames;
        this.prepare_second_page_fragment = prepare_second_page_fragment;
        // Only four slots exist; with two tabs, third and fourth keep whatever values they held
        // before.
        for (int i = 0; i < tabNames.size() && i < 4; i++) {
            String function = tabNames.get(i).getFunctionName();
            switch (i) {
                case 0:
                    prepare_second_page_fragment.first = function;
                    break;
                case 1:
                    prepare_second_page_fragment.second = function;
                    break;
                case 2:
                    prepare_second_page_fragment.third = function;
                    break;
                case 3:
                    prepare_second_page_fragment.fourth = function;
                    break;
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        TabName tabName = tabNames.get(position);
        // A null function name falls through to the MCQBank default.
        String function = tabName.getFunctionName() == null ? "" : tabName.getFunctionName();
        switch (function) {
            case "video": {
                VideoBank videoBank = new VideoBank();
                videoBank.first = position;
                videoBank.tabId = tabName.getId();
                // FragmentStatePagerAdapter can call getItem again when a page is rebuilt, so this
                // field is overwritten by each new VideoBank.
                prepare_second_page_fragment.videoBank = videoBank;
                return videoBank;
            }
            case "freevideo": {
                VideoBank1 videoBank1 = new VideoBank1();
                videoBank1.first = position;
                videoBank1.tabId = tabName.getId();
                prepare_second_page_fragment.videoBank1 = videoBank1;
                return videoBank1;
            }
            case "download": {
                SavedVideos savedVideos = new SavedVideos();
                // SavedVideos gets neither a position nor a tab id.
                prepare_second_page_fragment.savedVideos = savedVideos;
                return savedVideos;
            }
            default: {
                MCQBank mcqBank = new MCQBank();
                // Here first is a flag, not a position: with outside set to 2, the page at
                // position 2 gets 1 and every other page gets 0.
                mcqBank.first = position == Prepare_Second_Page_Fragment.outside ? 1 : 0;
                mcqBank.tabId = tabName.getId();
                prepare_second_page_fragment.mcqBank = mcqBank;
                return mcqBank;
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames.get(position).getName();
    }

    @Override
    public int getCount() {
        return tabNames.size();
    }

    public View getTabView(int position) {
        // Returned for use as a tab's custom view; the text starts grey, which is the unselected
        // colour.
        View v = LayoutInflater.from(cs).inflate(R.layout.custom_tab_video, null);
        TextView tv = (TextView) v.findViewById(R.id.text_custom_adapter);
        tv.setText(tabNames.get(position).getName());
        try {
            Typeface font = Typeface.createFromAsset(cs.getAssets(), "verdana.ttf");
            tv.setTypeface(font);
        } catch (Exception e) {
        }
        tv.setTextColor(cs.getResources().getColor(R.color.grey));
        return v;
    }

    /**
     * Does nothing when the tab is missing or has no custom view. The custom view must contain
     * text_custom_adapter, as the view from getTabView does.
     */
    public void SetOnSelectView(TabLayout tabLayout, int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null && tab.getCustomView() != null) {
            TextView tv = (TextView) tab.getCustomView().findViewById(R.id.text_custom_adapter);
            tv.setTextColor(cs.getResources().getColor(R.color.colorred));
        }
    }

    /**
     * Undoes SetOnSelectView by restoring the grey colour that getTabView uses.
     */
    public void SetUnSelectView(TabLayout tabLayout, int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null && tab.getCustomView() != null) {
            TextView tv = (TextView) tab.getCustomView().findViewById(R.id.text_custom_adapter);
            tv.setTextColor(cs.getResources().getColor(R.color.grey));
        }
    }
}
