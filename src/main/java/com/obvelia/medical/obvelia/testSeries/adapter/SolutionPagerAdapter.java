/*
 * Pages through a list of Solution items, giving each page a SolutionContentFragment built from
 * that solution's HTML. It also makes numbered tab views, coloured by whether the user's marked
 * answer matches the correct one. getTabView relies on getUserAnswerStatus, which compares the
 * answer string, parsed as an integer, with the marked answer. Any method that reads
 * solutionArrayList or cs needs the constructor that takes the list.
 */
package com.obvelia.medical.obvelia.testSeries.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Solution;
import com.obvelia.medical.obvelia.prepare.fragment.SolutionContentFragment;

import java.util.ArrayList;

public class SolutionPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<Solution> solutionArrayList;
    Context cs;

    public SolutionPagerAdapter(Context cs, FragmentManager supportFragmentManager, ArrayList<Solution> solutionArrayList) {
        super(supportFragmentManager);
        this.cs = cs;
        this.solutionArrayList = solutionArrayList;
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentStatePagerAdapter calls this when it needs a new fragment for a position.
        // content and solution are set directly on the fragment's fields before it is returned.
        String content = solutionArrayList.get(position).getHtml();

        SolutionContentFragment solutionContentFragment = new SolutionContentFragment();
        solutionContentFragment.content = content;
        solutionContentFragment.solution = solutionArrayList.get(position);
        return solutionContentFragment;
    }

    @Override
    public int getCount() {
        return solutionArrayList.size();
    }

    /**
     * Tabs show position plus one, so the first tab reads "1". Every exception is swallowed: a
     * failed inflate returns null, and a later failure, such as a non-numeric answer string,
     * returns the view with only the earlier steps applied.
     */
    public View getTabView(int position) {

        View v = null;
        try {
            v = LayoutInflater.from(cs).inflate(R.layout.custom_solution_tab_adapter, null);
            final TextView tv = (TextView) v.findViewById(R.id.icon_custom_adpater_text);
            tv.setText("" + (position + 1));

            int answerStatus = getUserAnswerStatus(solutionArrayList.get(position));

            if (answerStatus == 1) {
                tv.setBackgroundResource(R.drawable.butenrolgreen);
                tv.setTextColor(cs.getResources().getColor(R.color.white));
            } else if (answerStatus == 2) {
                tv.setBackgroundResource(R.drawable.butred);
                tv.setTextColor(cs.getResources().getColor(R.color.white));
            } else {
                tv.setBackgroundResource(R.drawable.butwhite);
                tv.setTextColor(cs.getResources().getColor(R.color.black));
            }
        } catch (Exception e) {
        }
        return v;
    }

    // 1 = correct answer, 2 = wrong answer, 0 = not attempted
    public int getUserAnswerStatus(Solution solution) {
        // Equality is tested first, so answer "3" gives 1 with marked 3, 2 with marked 2 and 0
        // with marked 0. A non-numeric answer makes parseInt throw NumberFormatException.
        if (Integer.parseInt(solution.getAnswer()) == solution.getMarkedAns()) {
            return 1;
        } else if (solution.getMarkedAns() != 0 && Integer.parseInt(solution.getAnswer()) != solution.getMarkedAns()) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Sets only the fragment manager, so solutionArrayList and cs stay null; getItem, getCount and
     * getTabView need the other constructor.
     */
    public SolutionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * From API 17 it sets start and end margins, which follow layout direction; older versions set
     * left and right instead.
     */
    public void settingMargin(ViewGroup.MarginLayoutParams layoutParams, int marginLeft, int marginRight) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.setMarginStart(marginLeft);
            layoutParams.setMarginEnd(marginRight);
        } else {
            layoutParams.leftMargin = marginLeft;
            layoutParams.rightMargin = marginRight;
        }
    }
}
