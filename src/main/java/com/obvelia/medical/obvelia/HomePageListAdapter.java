/*
 * Adapts one dashboard section to a RecyclerView, where every row uses the same layout, picked by
 * the display type string of a single dashBoardCourseTitle. onCreateViewHolder turns that string
 * into an inflated layout and a matching holder class. onBindViewHolder checks the same string
 * again, casts the holder back to that class and fills it from the section's dashBoardValues,
 * either by position or always from entry 0. The row count comes from the separate alName list.
 * getImageString turns an icon string into a marker for a remote image or a bundled drawable;
 * loading and parse errors are caught so that a bad entry only leaves its row partly filled.
 */
package com.obvelia.medical.obvelia;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obvelia.medical.obvelia.adapters.ViewHolder10;
import com.obvelia.medical.obvelia.adapters.ViewHolder12;
import com.obvelia.medical.obvelia.adapters.ViewHolder13;
import com.obvelia.medical.obvelia.adapters.viewHolder11;
import com.obvelia.medical.obvelia.adapters.viewHolder2;
import com.obvelia.medical.obvelia.adapters.viewHolder3;
import com.obvelia.medical.obvelia.adapters.viewHolder4;
import com.obvelia.medical.obvelia.model.dashBoardCourseTitle;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

/**
 * The three fields are set once in the constructor and only read afterwards, so the section shown
 * is fixed for the adapter's lifetime.
 */
public class HomePageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Only its size is used, as the row count; its strings are never displayed.
     */
    ArrayList<String> alName;
    /**
     * Used for Picasso image loads and for reading font files from the app's assets.
     */
    Context context;
    /**
     * Supplies the display type that picks both layout and binding, the rowPadding used for edge
     * margins, and the dashBoardValues entries that rows read from.
     */
    dashBoardCourseTitle dashBoardCourseTitle1;
    public HomePageListAdapter(Context context, ArrayList<String> alName, dashBoardCourseTitle dashBoardCourseTitle1) {
        this.context = context;
        this.alName = alName;
        this.dashBoardCourseTitle1 = dashBoardCourseTitle1;

    }
    /**
     * The count comes from alName, not from dashBoardValues, so the two lists must stay in step.
     * Position-based types index dashBoardValues with each position up to this count.
     */
    public int getItemCount() {
        return alName.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // viewType is ignored because one display type covers the whole section. If the string
        // matches none of the branches below, this stays null and null is returned.
        RecyclerView.ViewHolder viewholder = null;
        View itemView1 = null;
        if(dashBoardCourseTitle1.getDisplayType().equals("eventCell"))
        {
            itemView1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.event_cell_adapter, parent, false);
            viewholder = new viewHolder4(itemView1);
        }
        else if(dashBoardCourseTitle1.getDisplayType().equals("premiumCell"))
        {
            itemView1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_main_premium_cell, parent, false);
            viewholder = new viewHolder11(itemView1);
        }
        else if(dashBoardCourseTitle1.getDisplayType().equals("newCellWhiteBg"))
        {
            itemView1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_main_layout, parent, false);
            // newCellWhiteBg, newCellBoldText and blueCell share ViewHolder10 over three different
            // layouts, so onBindViewHolder can treat them alike except for the title font.
            viewholder = new ViewHolder10(itemView1);
        }
        else if(dashBoardCourseTitle1.getDisplayType().equals("newCellBoldText"))
        {
            itemView1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_bold_main, parent, false);
            viewholder = new ViewHolder10(itemView1);
        }
        else if(dashBoardCourseTitle1.getDisplayType().equals("srpCell"))
        {
            itemView1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.book_classes_adapter, parent, false);
            viewholder = new viewHolder2(itemView1);
        }

        else if(dashBoardCourseTitle1.getDisplayType().equals("blueCell"))
        {
            itemView1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_bold_blue, parent, false);
            viewholder = new ViewHolder10(itemView1);
        }
        else if(dashBoardCourseTitle1.getDisplayType().equals("ecommCell"))
        {
            itemView1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.book_selling_adapter, parent, false);
            viewholder = new viewHolder3(itemView1);
        }
        else if(dashBoardCourseTitle1.getDisplayType().equals("cellWithLabel"))
        {
            itemView1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.empty_cell, parent, false);
            viewholder = new ViewHolder12(itemView1);
        }
        else if(dashBoardCourseTitle1.getDisplayType().equals("partnerCell"))
        {
            itemView1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.patners_layout, parent, false);
            viewholder = new ViewHolder13(itemView1);
        }
        // The holder class made here must match the cast for the same display type in
        // onBindViewHolder, or the cast throws a ClassCastException that the outer catch there
        // swallows.
        return viewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // The outer catch ends binding for this row at the first uncaught failure, such as a null
        // field, a short split array or a bad cast. Views already set keep their values.
        try {
            // Event rows read the entry at their own position and keep the click action name and
            // url on the holder for its click handling.
            if (dashBoardCourseTitle1.getDisplayType().equals("eventCell")) {
                final viewHolder4 vh = (viewHolder4) viewHolder;
                vh.functionName = dashBoardCourseTitle1.getDashBoardValues().get(position).getOnCLick();
                vh.url = dashBoardCourseTitle1.getDashBoardValues().get(position).getUrl();
                // Only the first and last rows get fresh layout params, giving a leading or
                // trailing gap of rowPadding pixels. For example, rowPadding "16" gives the first
                // row a left margin of 16.
                if (position == 0) {
                    LinearLayout.LayoutParams relativeParamsTemp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    try {
                        // A non-numeric or null rowPadding is caught here. The new WRAP_CONTENT
                        // params are still applied below, with all margins left at zero.
                        relativeParamsTemp.setMargins(Integer.parseInt(dashBoardCourseTitle1.getRowPadding()), 0, 0, 0);
                    } catch (NumberFormatException e) {

                    } catch (RuntimeException e) {

                    } catch (Exception e) {

                    }
                    vh.linearLayout.setLayoutParams(relativeParamsTemp);
                }
                // In a one-item list the row is both first and last. This block then runs second
                // and replaces the params, so only the right margin remains.
                if (position == dashBoardCourseTitle1.getDashBoardValues().size() - 1) {
                    LinearLayout.LayoutParams relativeParamsTemp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    try {
                        relativeParamsTemp.setMargins(0, 0, Integer.parseInt(dashBoardCourseTitle1.getRowPadding()), 0);
                    } catch (NumberFormatException e) {

                    } catch (RuntimeException e) {

                    } catch (Exception e) {

                    }

                    vh.linearLayout.setLayoutParams(relativeParamsTemp);
                }
                vh.textViewSalesText.setText(dashBoardCourseTitle1.getDashBoardValues().get(position).getName());
                try {
                    // Picasso loads the remote icon asynchronously into the thumbnail with a
                    // corner radius of 10. Errors raised while building the request are swallowed,
                    // which leaves the thumbnail unchanged.
                    Picasso.with(context).load(dashBoardCourseTitle1.getDashBoardValues().get(position).getIcon()).transform(new RoundedCornersTransformation(10, 10)).into(vh.imgThumbnail);
                } catch (IllegalArgumentException e) {

                } catch (NullPointerException npe) {

                } catch (Exception e) {

                }
            }


            if(dashBoardCourseTitle1.getDisplayType().equals("partnerCell"))
            {

                ViewHolder13 vh13 = (ViewHolder13)viewHolder;
                vh13.title.setText(dashBoardCourseTitle1.getDashBoardValues().get(position).getName());
                // The sale text holds three parts joined by the .::. separator: subtitle, launch
                // label and booking label. With fewer than three parts, the index below throws and
                // the outer catch skips the url, click action, launch visibility and image for
                // this row. split takes a regular expression, so each dot in the separator matches
                // any single character.
                String split[] = dashBoardCourseTitle1.getDashBoardValues().get(position).getSaleText().split(".::.");
                vh13.subTitle.setText(split[0]);
                vh13.launch.setText(split[1]);
                vh13.book_classes.setText(split[2]);
                vh13.url = dashBoardCourseTitle1.getDashBoardValues().get(position).getUrl();
                vh13.functionName = dashBoardCourseTitle1.getDashBoardValues().get(position).getOnCLick();
                // The launch view shows only when the click action equals "callApi". A null action
                // throws here and ends this row's binding.
                if(dashBoardCourseTitle1.getDashBoardValues().get(position).getOnCLick().equals("callApi"))
                {
                    vh13.launch.setVisibility(View.VISIBLE);
                }
                else
                {
                    vh13.launch.setVisibility(View.GONE);
                }
                vh13.url = dashBoardCourseTitle1.getDashBoardValues().get(position).getUrl();
                // The launcher icon is shown while the image loads and if it fails. fit() scales
                // the image to the view's size.
                Picasso.with(context).load(dashBoardCourseTitle1.getDashBoardValues().get(position).getIcon()).placeholder(R.drawable.ic_launcher).fit().error(R.drawable.ic_launcher).into(vh13.image);


            }

            // Label cells bind only the name, plus the click action and url stored for their click
            // handling.
            if(dashBoardCourseTitle1.getDisplayType().equals("cellWithLabel")) {

                ViewHolder12 vh12 = (ViewHolder12) viewHolder;
                vh12.functionName = dashBoardCourseTitle1.getDashBoardValues().get(position).getOnCLick();
                vh12.url = dashBoardCourseTitle1.getDashBoardValues().get(position).getUrl();
                vh12.title.setText(dashBoardCourseTitle1.getDashBoardValues().get(position).getName());


            }

            // Single-card types always read entry 0, whatever the position, so every row this
            // adapter reports shows the same first entry.
            if(dashBoardCourseTitle1.getDisplayType().equals("newCellWhiteBg"))
            {
                ViewHolder10 vh10 = (ViewHolder10) viewHolder;
                vh10.title.setText(dashBoardCourseTitle1.getDashBoardValues().get(0).getName());
                vh10.functionName = dashBoardCourseTitle1.getDashBoardValues().get(0).getOnCLick();
                // An empty sale text hides the text view, and any other text is shown. A null sale
                // text throws and ends binding here, before url and icon are set.
                if(!dashBoardCourseTitle1.getDashBoardValues().get(0).getSaleText().equals(""))
                {
                    vh10.text.setText(dashBoardCourseTitle1.getDashBoardValues().get(0).getSaleText());
                    vh10.text.setVisibility(View.VISIBLE);
                }
                else
                {
                    vh10.text.setVisibility(View.GONE);
                }

                vh10.url = dashBoardCourseTitle1.getDashBoardValues().get(0).getUrl();
                try {
                    // An icon containing ".png" is loaded as an image. Any other value is read as
                    // a hex code point and drawn as one glyph in the bundled icon font; for
                    // example "f007" parses to 61447, which becomes a one-character string.
                    if (dashBoardCourseTitle1.getDashBoardValues().get(0).getIcon().contains(".png")){
                        Picasso.with(context).load(dashBoardCourseTitle1.getDashBoardValues().get(0).getIcon()).transform(new RoundedCornersTransformation(0, 0)).into(vh10.imageView);
                        vh10.textViewfont.setVisibility(View.GONE);
                        vh10.imageView.setVisibility(View.VISIBLE);
                    } else {
                        vh10.imageView.setVisibility(View.GONE);
                        vh10.textViewfont.setVisibility(View.VISIBLE);
                        String drawableName = "" + dashBoardCourseTitle1.getDashBoardValues().get(0).getIcon();
                        String unicodeStr = drawableName;
                        // A value that is not valid hex throws NumberFormatException, a kind of
                        // IllegalArgumentException, and is caught below. By then the image view is
                        // already hidden and the font view shown without new text.
                        String s = new String(Character.toChars(Integer.parseInt(unicodeStr, 16)));
                        vh10.textViewfont.setText(s);
                        Typeface font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
                        vh10.textViewfont.setTypeface(font);
                    }
                } catch (IllegalArgumentException e) {

                } catch (Exception e) {

                }
            }

            // Bold and blue cells bind like newCellWhiteBg, except that the title is also set in
            // the bundled verdana font. A failure to load that font is ignored and the title keeps
            // its default typeface.
            if(dashBoardCourseTitle1.getDisplayType().equals("newCellBoldText")||dashBoardCourseTitle1.getDisplayType().equals("blueCell"))
            {
                ViewHolder10 vh10 = (ViewHolder10) viewHolder;
                vh10.title.setText(dashBoardCourseTitle1.getDashBoardValues().get(0).getName());
                vh10.functionName = dashBoardCourseTitle1.getDashBoardValues().get(0).getOnCLick();
                try {
                    Typeface myriad_pro_regular = Typeface.createFromAsset(context.getAssets(), "verdana.ttf");
                    vh10.title.setTypeface(myriad_pro_regular);
                } catch (Exception e) {

                }
                if(!dashBoardCourseTitle1.getDashBoardValues().get(0).getSaleText().equals(""))
                {
                    vh10.text.setText(dashBoardCourseTitle1.getDashBoardValues().get(0).getSaleText());
                    vh10.text.setVisibility(View.VISIBLE);
                }
                else
                {
                    vh10.text.setVisibility(View.GONE);
                }
                vh10.url = dashBoardCourseTitle1.getDashBoardValues().get(0).getUrl();
                try {
                    if (dashBoardCourseTitle1.getDashBoardValues().get(0).getIcon().contains(".png")){
                        Picasso.with(context).load(dashBoardCourseTitle1.getDashBoardValues().get(0).getIcon()).transform(new RoundedCornersTransformation(0, 0)).into(vh10.imageView);
                        vh10.textViewfont.setVisibility(View.GONE);
                        vh10.imageView.setVisibility(View.VISIBLE);
                    } else {
                        vh10.imageView.setVisibility(View.GONE);
                        vh10.textViewfont.setVisibility(View.VISIBLE);
                        // Here the icon font is loaded before the code point is parsed, so a bad
                        // hex value still leaves the font unapplied, because the exception skips
                        // setTypeface.
                        Typeface fonts = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
                        String drawableName = "" + dashBoardCourseTitle1.getDashBoardValues().get(0).getIcon();
                        String unicodeStr = drawableName;
                        String s = new String(Character.toChars(Integer.parseInt(unicodeStr, 16)));
                        vh10.textViewfont.setText(s);
                        vh10.textViewfont.setTypeface(fonts);
                    }
                } catch (IllegalArgumentException e) {

                } catch (Exception e) {

                }
            }

            // Premium cells repeat the newCellWhiteBg binding on viewHolder11's views, again
            // always from entry 0.
            if(dashBoardCourseTitle1.getDisplayType().equals("premiumCell"))
            {
                viewHolder11 vh11 = (viewHolder11) viewHolder;
                vh11.title.setText(dashBoardCourseTitle1.getDashBoardValues().get(0).getName());
                vh11.functionName = dashBoardCourseTitle1.getDashBoardValues().get(0).getOnCLick();
                if(!dashBoardCourseTitle1.getDashBoardValues().get(0).getSaleText().equals(""))
                {
                    vh11.text.setText(dashBoardCourseTitle1.getDashBoardValues().get(0).getSaleText());
                    vh11.text.setVisibility(View.VISIBLE);
                }
                else
                {
                    vh11.text.setVisibility(View.GONE);
                }
                vh11.url = dashBoardCourseTitle1.getDashBoardValues().get(0).getUrl();
                try {
                    if (dashBoardCourseTitle1.getDashBoardValues().get(0).getIcon().contains(".png")){
                        Picasso.with(context).load(dashBoardCourseTitle1.getDashBoardValues().get(0).getIcon()).transform(new RoundedCornersTransformation(0, 0)).into(vh11.imageView);
                        vh11.textViewfont.setVisibility(View.GONE);
                        vh11.imageView.setVisibility(View.VISIBLE);
                    } else {
                        vh11.imageView.setVisibility(View.GONE);
                        vh11.textViewfont.setVisibility(View.VISIBLE);
                        String drawableName = "" + dashBoardCourseTitle1.getDashBoardValues().get(0).getIcon();
                        String unicodeStr = drawableName;
                        String s = new String(Character.toChars(Integer.parseInt(unicodeStr, 16)));
                        vh11.textViewfont.setText(s);
                        Typeface font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
                        vh11.textViewfont.setTypeface(font);
                    }
                } catch (IllegalArgumentException e) {

                } catch (Exception e) {

                }

            }
            // Search-result rows store the entry url in the holder's id field and pick the
            // thumbnail source with getImageString.
            if (dashBoardCourseTitle1.getDisplayType().equals("srpCell")) {
                viewHolder2 vh2 = (viewHolder2) viewHolder;
                vh2.textView.setText(dashBoardCourseTitle1.getDashBoardValues().get(position).getName());
                vh2.textView2.setText(dashBoardCourseTitle1.getDashBoardValues().get(position).getSaleText());
                vh2.id = dashBoardCourseTitle1.getDashBoardValues().get(position).getUrl();
                int temp = getImageString(dashBoardCourseTitle1.getDashBoardValues().get(position).getIcon());
                // The thumbnail is cleared first, so a recycled view never keeps an earlier row's
                // image. When getImageString returns 0 for an unknown icon name, the view stays
                // empty.
                vh2.imgThumbnail.setImageDrawable(null);
                if (temp == 1) {
                    // A result of 1 marks a URL, loaded remotely with the launcher icon as
                    // placeholder and error image. Any other positive result is used directly as a
                    // drawable resource id.
                    Picasso.with(context).load(dashBoardCourseTitle1.getDashBoardValues().get(position).getIcon()).placeholder(R.drawable.ic_launcher).fit().error(R.drawable.ic_launcher).into(vh2.imgThumbnail);
                } else if (temp > 0) {
                    vh2.imgThumbnail.setImageResource(temp);
                }
            }
            if(dashBoardCourseTitle1.getDisplayType().equals("ecommCell"))
            {
                final viewHolder3 vh3 = (viewHolder3)viewHolder;
                vh3.functionName = dashBoardCourseTitle1.getDashBoardValues().get(position).getOnCLick();
                vh3.url  = dashBoardCourseTitle1.getDashBoardValues().get(position).getUrl();
                // The name holds title, author, list price, final price and rating, joined by .::.
                // . For example, "Title.::.Author.::.500.::.350.::.4.5" shows "by Author", a
                // struck-through "Rs.500" and "Rs.350".
                String[] temp = dashBoardCourseTitle1.getDashBoardValues().get(position).getName().split(".::.");
                try {
                    vh3.textView.setText(temp[0]);
                    vh3.textView1.setText("by " + temp[1]);
                    vh3.textView2.setText("Rs." + temp[2]);
                    // Adds the strike-through flag to the existing paint flags with a bitwise OR,
                    // so the flags already set stay in place.
                    vh3.textView2.setPaintFlags(vh3.textView2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    vh3.finalRupee.setText("Rs." + temp[3]);
                    // A missing or non-numeric fifth part throws here. The catch below then skips
                    // the rating and the cashback text, and the thumbnail code after it still
                    // runs.
                    float rating = Float.parseFloat(temp[4]);
                    if (rating == 0) {
                        vh3.rating_book.setVisibility(View.GONE);
                    } else {
                        vh3.rating_txt.setText(rating + "");
                        vh3.rating_book.setVisibility(View.GONE);
                    }
                    // The sale text is shown in parentheses, for example "(10% off)" from "10%
                    // off".
                    vh3.cashback.setText("(" + dashBoardCourseTitle1.getDashBoardValues().get(position).getSaleText() + ")");
                } catch (Exception e2) {

                }
                // Uses the same thumbnail rule as search-result rows: clear the view, load
                // remotely when the result is 1 with a corner radius of 5, set a drawable for
                // other positive results, and leave it empty for 0.
                int temp2 = getImageString(dashBoardCourseTitle1.getDashBoardValues().get(position).getIcon());
                vh3.imgThumbnail.setImageDrawable(null);
                if (temp2 == 1) {
                    try {
                        Picasso.with(context).load(dashBoardCourseTitle1.getDashBoardValues().get(position).getIcon()).transform(new RoundedCornersTransformation(5, 5)).into(vh3.imgThumbnail);
                    } catch (NullPointerException npe) {

                    } catch (IllegalArgumentException e3) {

                    } catch (RuntimeException e3) {

                    } catch (Exception e) {

                    }
                } else if (temp2 > 0) {
                    vh3.imgThumbnail.setImageResource(temp2);
                }
            }
        } catch(NullPointerException e)
        {

        } catch(IllegalArgumentException e)
        {

        } catch(Exception e)
        {

        }
    }
    // Returns 1 for remote images, a drawable id for known icon names, 0 otherwise
    public int getImageString(String element)
    {
        // id starts at -1, so a name with no case below falls through the second switch and the
        // method returns 0. A null element throws NullPointerException at contains.
        int id = -1;
        String check = element;
        // Any string containing "http" anywhere counts as remote and returns 1 at once, before any
        // name is matched.
        if(!check.contains("http"))
        {
            // A switch on a String compares with equals, so names must match exactly, including
            // case.
            switch (check)
            {
                case  ("LiveClassesIcon"):
                    id=2;
                    break;
                case  ("BooksIcon"):
                    id=3;
                    break;
                case  ("QuizIcon"):
                    id=4;
                    break;
                case  ("FreeTestsIcon"):
                    id=5;
                    break;
                case  ("ArticlesIcon"):
                    id=6;
                    break;
                case  ("freeVideo"):
                    id=7;
                    break;
                case  ("VideoLecturesIcon"):
                    id=1;
                    break;
                case  ("TestSeriesIcon"):
                    id=0;
                    break;

            }
        }

        else
        {
            return 1;
        }
        // Each name-to-drawable mapping passes through an intermediate number. For example
        // "BooksIcon" sets id to 3, which returns R.drawable.books, and "TestSeriesIcon" sets id
        // 0, which returns R.drawable.test_series.
        switch (id)
        {
            case 7 :
                return R.drawable.c4;
            case 6 :
                return R.drawable.c3;
            case 5 :
                return R.drawable.c2;
            case 4 :
                return R.drawable.c1;
            case 3 :
                return R.drawable.books;
            case 2 :
                return R.drawable.liveclasses;
            case 1 :
                return R.drawable.video_l;
            case 0 :
                return R.drawable.test_series;
        }
        // Reached only when id stayed at -1. Callers treat 0 as "no image" because they only set a
        // drawable for results greater than 0.
        return 0;
    }
}
