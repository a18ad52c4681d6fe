/*
 * Feeds the home page's main list with one row per dashBoardCourseTitle; every row is inflated
 * from home_page_adapter and then set up by the title's display type. eventCell, ecommCell,
 * srpCell and partnerCell show a titled horizontal list with one entry per dashboard value. Five
 * other types show an untitled horizontal list with a single entry. viewPagerCell shows a
 * testimonial pager with a circle indicator that moves every 5 seconds on MainActivity.timerr. Any
 * other type leaves the recycled row's views as they were last bound.
 */
package com.obvelia.medical.obvelia;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.obvelia.medical.obvelia.adapters.TestimonialPagerAdapter;
import com.obvelia.medical.obvelia.model.DashBoardValues;
import com.obvelia.medical.obvelia.model.dashBoardCourseTitle;

import java.util.ArrayList;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class HomePageMainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static LayoutInflater layoutInflater;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Row data: its size is the item count, and list index equals adapter position.
     */
    public ArrayList<dashBoardCourseTitle> dashBoardCourseTitles;
    /**
     * Next page for the auto-advancing pager; one field for the whole adapter, reset to 0 whenever
     * a viewPagerCell row binds and raised by each tick.
     */
    int counter=0;
    ArrayList<String> alName;
    Context context;

    public HomePageMainListAdapter(Context context, ArrayList<String> alName, ArrayList<dashBoardCourseTitle> dashBordCourseTitles) {
        this.context = context;
        this.alName = alName;
        this.dashBoardCourseTitles = dashBordCourseTitles;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.firstLinearLayout) public LinearLayout linearLayout;
        @BindView(R.id.recycler_view_main) public RecyclerView recyclerView;
        @BindView(R.id.mainText) public TextView textView;
        @BindView(R.id.testimonialLayout) public RelativeLayout testimonialLayout;
        @BindView(R.id.viewPager) ViewPager viewPager;
        @BindView(R.id.indicator) public CircleIndicator indicator;
        @BindView(R.id.linearrecyler) public LinearLayout linearrecy;
        @BindView(R.id.lastLinear) public LinearLayout lastLinear;
        @BindView(R.id.givemargin) public LinearLayout giveMoreMargin;
        /**
         * Auto-advance task for this holder's pager, kept so that the next bind of the recycled
         * holder can cancel it.
         */
        private TimerTask pagerTask;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_page_adapter, parent, false);


        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one layout, and the display type is handled in onBindViewHolder
        // instead.
        return TYPE_ITEM;
    }


    @Override
    public int getItemCount() {
        return dashBoardCourseTitles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder)holder;
        // Runs first on every bind, so a task left from the holder's earlier row stops moving this
        // pager.
        if (viewHolder.pagerTask != null) {
            viewHolder.pagerTask.cancel();
            viewHolder.pagerTask = null;
        }

        // A new manager is made on each bind because a LayoutManager can be attached to only one
        // RecyclerView.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false);
        dashBoardCourseTitle courseTitle = dashBoardCourseTitles.get(position);
        ArrayList<DashBoardValues> dashBoardValues = dashBoardCourseTitles.get(position).getDashBoardValues();


        // getDisplayType must not return null, or equals throws NullPointerException.
        if (courseTitle.getDisplayType().equals("eventCell") || (courseTitle.getDisplayType().equals("ecommCell") || (courseTitle.getDisplayType().equals("srpCell")) || (courseTitle.getDisplayType().equals("partnerCell")))){
            viewHolder.linearrecy.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.testimonialLayout.setVisibility(View.GONE);
            viewHolder.lastLinear.setVisibility(View.GONE);
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
            RecyclerView.Adapter mAdapter;
            ArrayList<String> valueNames = new ArrayList<>();
            // One placeholder per value, so the list length matches the value count; three values
            // give three "value" entries.
            for(int h=0;h<courseTitle.getDashBoardValues().size();h++){
                valueNames.add("value");
            }
             mAdapter= new HomePageListAdapter(context, valueNames,courseTitle);

            viewHolder.recyclerView.setAdapter(mAdapter);
            // Loads the font from assets on every bind.
            Typeface font = Typeface.createFromAsset(this.context.getAssets(), "verdana.ttf");
            viewHolder.textView.setTypeface(font);
            viewHolder.textView.setText(courseTitle.getName());
            viewHolder.giveMoreMargin.setVisibility(View.GONE);
            viewHolder.textView.setVisibility(View.VISIBLE);

            viewHolder.recyclerView.setLayoutManager(mLayoutManager);
            viewHolder.recyclerView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        else if ((courseTitle.getDisplayType().equals("newCellWhiteBg")) || (courseTitle.getDisplayType().equals("newCellBoldText")) ||(courseTitle.getDisplayType().equals("blueCell") ) || (courseTitle.getDisplayType().equals("premiumCell")) || (courseTitle.getDisplayType().equals("cellWithLabel"))){
            viewHolder.linearrecy.setBackgroundColor(context.getResources().getColor(R.color.backgroundColor));
            viewHolder.textView.setVisibility(View.GONE);
            viewHolder.testimonialLayout.setVisibility(View.GONE);
            viewHolder.lastLinear.setVisibility(View.GONE);
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
            RecyclerView.Adapter mAdapter;
            ArrayList<String> valueNames = new ArrayList<>();
            valueNames.add("ome");
            mAdapter = new HomePageListAdapter(context, valueNames,courseTitle);
            viewHolder.recyclerView.setAdapter(mAdapter);
            viewHolder.recyclerView.setLayoutManager(mLayoutManager);

        }

        else if (courseTitle.getDisplayType().equals("viewPagerCell")){
            viewHolder.testimonialLayout.setVisibility(View.VISIBLE);
            viewHolder.lastLinear.setVisibility(View.VISIBLE);
            viewHolder.recyclerView.setVisibility(View.GONE);
            viewHolder.textView.setVisibility(View.VISIBLE);
            TestimonialPagerAdapter adapter;

            Typeface font = Typeface.createFromAsset(this.context.getAssets(), "verdana.ttf");
            viewHolder.textView.setTypeface(font);
            // The title is parsed as HTML here, unlike the plain text in the first branch.
            viewHolder.textView.setText(Html.fromHtml(courseTitle.getName()));

            adapter = new TestimonialPagerAdapter(context,dashBoardValues);
            viewHolder.viewPager.setAdapter(adapter);
            viewHolder.indicator.setViewPager(viewHolder.viewPager);
            // Created on the binding thread, so its posts run on that thread's Looper, the UI
            // thread, and not on the timer's thread.
            final Handler handler = new Handler();

            counter=0;
            // Captured so the tick computes with the value count fixed at bind time.
            final int size = courseTitle.getDashBoardValues().size();

            // Advances the pager to the next page on the main thread, wrapping around
            final TimerTask timer = new TimerTask() {
                @Override
                public void run() {


                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Guards against modulo by zero when there are no values.
                                if(size!=0){
                                    // With size 3, the ticks show pages 0, 1, 2, 0, 1 and so on.
                                    int temp = counter % size;
                                    viewHolder.viewPager.setCurrentItem(temp);
                                    counter++;
                                }

                            }
                            catch (Exception e){
                            }




                        }
                    });
                }
            };

            // If MainActivity.timerr is null, nothing is scheduled, pagerTask stays null, and the
            // pager stays put. Otherwise the first tick runs at once and later ticks follow every
            // 5000 ms.
            if(MainActivity.timerr!=null){
                viewHolder.pagerTask = timer;
                MainActivity.timerr.schedule(timer, 0, 5000);
            }


        }


    }


    public void header(SwipeFlingAdapterView flingContainer) {
    }


}
