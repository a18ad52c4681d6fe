/*
 * Supplies a tab pager with one TestSeriesFragment for each PaperHeaders entry, with each tab
 * titled by its header's name. When the pager asks for a page, the fragment receives that header's
 * paper list plus the shared headId and headTitle through direct field assignment. Only the
 * five-argument constructor sets tabNames. With the one-argument form tabNames stays null, so
 * getCount, getPageTitle and getItem throw until it is assigned.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obvelia.medical.obvelia.model.PaperHeaders;
import com.obvelia.medical.obvelia.prepare.fragment.TestSeriesFragment;

import java.util.ArrayList;

public class TestSeriesTabAdapter extends FragmentStatePagerAdapter {

/**
 * Set from the list size at construction, but getCount reads tabNames.size() instead, so entries
 * added to the list later are still counted.
 */
int NumbOfTabs;
    ArrayList<PaperHeaders> tabNames ;
    Context cs;
    int headId;
    String headTitle;
    public TestSeriesTabAdapter(FragmentManager fm) {
        super(fm);
    }
    /**
     * tabNames must be non-null, since its size is read here.
     */
    public TestSeriesTabAdapter(Context cs, FragmentManager fm, ArrayList<PaperHeaders> tabNames , String headTitle, int headId) {
        super(fm);
        this.tabNames = tabNames;
        this.NumbOfTabs = tabNames.size();
        this.headId = headId;
        this.headTitle = headTitle;
        this.cs = cs;
    }

    @Override
    public Fragment getItem(int position) {
        // Cases 0 through 9 and the default all build the same fragment from
        // tabNames.get(position). For position 3, for example, the fragment shows the papers of
        // the fourth header. A position past the end of the list throws IndexOutOfBoundsException.
        TestSeriesFragment frag=null;
        switch (position)
        {
            case 0:
                frag=new TestSeriesFragment();
                frag.paperInfos=tabNames.get(0).getPaperInfos();
                frag.headId = headId;
                frag.headTitle = headTitle;

                return frag;
            case 1:
                frag=new TestSeriesFragment();
                frag.paperInfos=tabNames.get(1).getPaperInfos();
                frag.headId = headId;
                frag.headTitle = headTitle;

                return frag;
            case 2:
                frag=new TestSeriesFragment();
                frag.paperInfos=tabNames.get(2).getPaperInfos();
                frag.headId = headId;
                frag.headTitle = headTitle;

                return frag;
            case 3:
                frag=new TestSeriesFragment();
                frag.paperInfos=tabNames.get(3).getPaperInfos();
                frag.headId = headId;
                frag.headTitle = headTitle;

                return frag;
            case 4:
                frag=new TestSeriesFragment();
                frag.paperInfos=tabNames.get(4).getPaperInfos();
                frag.headId = headId;
                frag.headTitle = headTitle;

                return frag;
            case 5:
                frag=new TestSeriesFragment();
                frag.paperInfos=tabNames.get(5).getPaperInfos();
                frag.headId = headId;
                frag.headTitle = headTitle;

                return frag;
            case 6:
                frag=new TestSeriesFragment();
                frag.paperInfos=tabNames.get(6).getPaperInfos();
                frag.headId = headId;
                frag.headTitle = headTitle;

                return frag;
            case 7:
                frag=new TestSeriesFragment();
                frag.paperInfos=tabNames.get(7).getPaperInfos();
                frag.headId = headId;
                frag.headTitle = headTitle;

                return frag;
            case 8:
                frag=new TestSeriesFragment();
                frag.paperInfos=tabNames.get(8).getPaperInfos();
                frag.headId = headId;
                frag.headTitle = headTitle;

                return frag;
            case 9:
                frag=new TestSeriesFragment();
                frag.paperInfos=tabNames.get(9).getPaperInfos();
                frag.headId = headId;
                frag.headTitle = headTitle;

                return frag;
            default:
                frag=new TestSeriesFragment();
                frag.paperInfos=tabNames.get(position).getPaperInfos();
                frag.headId = headId;
                frag.headTitle = headTitle;
        }
        return frag;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab label is the header's name at the same index used for that page's fragment.
        return tabNames.get(position).getName();
    }

    @Override
    public int getCount() {
        // The count follows the current list size, so it always matches the range that getItem and
        // getPageTitle accept.
        return tabNames.size();
    }
}
