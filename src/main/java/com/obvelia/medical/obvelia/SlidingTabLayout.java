package com.obvelia.medical.obvelia;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

// The tab strip of the test-series screen. It shares R.id.tabs of fragment_prepare__second__page_ with the
// prepare tabs screen, which binds the same view as a TabLayout, so it is a TabLayout with the
// SlidingTabLayout calls (setDistributeEvenly, setCustomTabColorizer, setViewPager) on top.
public class SlidingTabLayout extends TabLayout {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private TabColorizer mCustomTabColorizer;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        // true gives fixed tabs that share the width; false gives scrollable, centred tabs.
        setTabMode(distributeEvenly ? MODE_FIXED : MODE_SCROLLABLE);
        setTabGravity(distributeEvenly ? GRAVITY_FILL : GRAVITY_CENTER);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mCustomTabColorizer = tabColorizer;
        // Before any tab exists the selected position is -1, so the colour for position 0 is used.
        // tabColorizer must not be null.
        setSelectedTabIndicatorColor(tabColorizer.getIndicatorColor(getSelectedTabPosition() < 0 ? 0 : getSelectedTabPosition()));
    }

    public void setViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager);
        // Only the pager's current page at setup time decides the colour. This class does not
        // recolour the indicator on later page changes.
        if (mCustomTabColorizer != null) {
            setSelectedTabIndicatorColor(mCustomTabColorizer.getIndicatorColor(viewPager.getCurrentItem()));
        }
    }
}
