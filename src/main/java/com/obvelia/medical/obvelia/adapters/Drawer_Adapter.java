/*
 * Feeds a drawer-style list from one MyUserProfileMore object by splitting positions into four
 * kinds of row: a profile header at position 0, a grid of up to six tabs at position 1, one row
 * per entry of the list data, and a closing version row. getCount adds three to the size of the
 * list data. getView inflates one shared layout per row and shows only the section that matches
 * the position. Icons are hex code points drawn as characters in an icon font, and the other text
 * uses a Verdana font; both fonts are loaded once in the constructor. Taps on the profile open
 * UserProfile, and taps on tabs or list rows pass the entry's function and URL to
 * Helper.nextIntent.
 */
package com.obvelia.medical.obvelia.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.UserProfile;
import com.obvelia.medical.obvelia.model.MyUserProfileMore;
import com.obvelia.medical.obvelia.model.MyUserProfileMoreData;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Rows are built from their position alone, not from per-item objects. That is why getItem and
 * getItemId return fixed values, and why every row reads straight from the myUserProfileMore
 * field.
 */
public class Drawer_Adapter extends BaseAdapter {

    /**
     * Refreshed from the parent view on every getView call and used only to get the layout
     * inflater there. Click handlers and Picasso use the separate context field instead.
     */
    Context con;
    LayoutInflater inflter;
    /**
     * Source of every row. It supplies the profile image, name and precash text, the tabs list,
     * the list data and the per-entry texts, icons and colours.
     */
    MyUserProfileMore myUserProfileMore;
    /**
     * Set from the constructor argument. It is used to load fonts, to run Picasso and to start
     * activities from click handlers, so it must outlive the adapter's rows.
     */
    Context context;
    /**
     * font renders the hex-coded icon glyphs and font1 renders the regular text. Both are shared
     * by all rows, so the assets are read once rather than on every getView.
     */
    Typeface font1, font;

    /**
     * Loading a missing asset with Typeface.createFromAsset throws. That exception is not caught
     * here, so it leaves the constructor and no adapter is created.
     */
    public Drawer_Adapter(MyUserProfileMore myUserProfileMore, Context applicationContext) {
        this.myUserProfileMore = myUserProfileMore;
        this.context = applicationContext;
        font1 = Typeface.createFromAsset(context.getAssets(), "verdana.ttf");
        font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");

    }

    @Override
    public int getCount() {
        // Three fixed rows (profile, tabs, version) are added to the list data. For example, a
        // list of 4 entries gives 7 rows: 0 profile, 1 tabs, 2 to 5 list entries, 6 version. A
        // null profile or null list gives 0 rows, so getView never runs. The tabs list is not
        // counted, because all tabs share the single row at position 1.
        return myUserProfileMore != null && myUserProfileMore.getMyUserProfileMoreDataArrayListList() != null ?
                myUserProfileMore.getMyUserProfileMoreDataArrayListList().size() + 3 : 0;
    }

    @Override
    public Object getItem(int i) {
        // No item objects are exposed; callers that need the data must read it from the
        // MyUserProfileMore they passed in.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * The position i selects the section: 0 is the profile, 1 is the tabs, 2 to size+1 are list
     * entries, and anything above that is the version row. The whole body sits in one try block
     * whose catch is empty. If any step throws, the row is returned as filled up to that point.
     */
    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        final View row;
        con = parent.getContext();
        LayoutInflater inf = (LayoutInflater) con
                .getSystemService(con.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and the passed-in view is not reused. So each
        // section's visibility below starts from the layout's defaults, not from a row shown
        // earlier.
        row = inf.inflate(R.layout.activity_more_content, parent, false);
        LinearLayout myProfile, myTabs, tabs11, tab12, tabs21, tab22, tabs31, tab32;
        RelativeLayout list1;
        TextView image11, text11, number11, image12, text12, number12, image21, text21, number21, image22, text22, number22, image31, text31, number31, image32, text32, number32, name, prepcash, imageView_font, textView, subText, version;
        CircleImageView circleImageView;
        CircleImageView imageView;
        TextView icon1, icon;
        try {
            myProfile = (LinearLayout) row.findViewById(R.id.user_linear);

            myTabs = (LinearLayout) row.findViewById(R.id.tabs);
            list1 = (RelativeLayout) row.findViewById(R.id.list);
            circleImageView = (CircleImageView) row.findViewById(R.id.image);
            name = (TextView) row.findViewById(R.id.name);
            prepcash = (TextView) row.findViewById(R.id.prepcash);
            tabs11 = (LinearLayout) row.findViewById(R.id.tab11);
            tab12 = (LinearLayout) row.findViewById(R.id.tab12);
            tabs21 = (LinearLayout) row.findViewById(R.id.tab21);
            tab22 = (LinearLayout) row.findViewById(R.id.tabs22);
            tabs31 = (LinearLayout) row.findViewById(R.id.tab31);
            tab32 = (LinearLayout) row.findViewById(R.id.tabs32);
            image11 = (TextView) row.findViewById(R.id.image11);
            text11 = (TextView) row.findViewById(R.id.text11);
            number11 = (TextView) row.findViewById(R.id.number11);
            image12 = (TextView) row.findViewById(R.id.image12);
            text12 = (TextView) row.findViewById(R.id.text12);
            number12 = (TextView) row.findViewById(R.id.number12);
            image21 = (TextView) row.findViewById(R.id.image21);
            text21 = (TextView) row.findViewById(R.id.text21);
            number21 = (TextView) row.findViewById(R.id.number21);
            image22 = (TextView) row.findViewById(R.id.image22);
            text22 = (TextView) row.findViewById(R.id.text22);
            number22 = (TextView) row.findViewById(R.id.number22);
            image31 = (TextView) row.findViewById(R.id.image31);
            text31 = (TextView) row.findViewById(R.id.text31);
            number31 = (TextView) row.findViewById(R.id.number31);
            image32 = (TextView) row.findViewById(R.id.image32);
            text32 = (TextView) row.findViewById(R.id.text32);
            number32 = (TextView) row.findViewById(R.id.number32);
            imageView = (CircleImageView) row.findViewById(R.id.drawer_item_icon);
            imageView_font = (TextView) row.findViewById(R.id.drawer_item_icon_font);
            textView = (TextView) row.findViewById(R.id.drawer_item_txt);
            subText = (TextView) row.findViewById(R.id.subtext);
            icon = (TextView) row.findViewById(R.id.icon);
            icon1 = (TextView) row.findViewById(R.id.icon1);
            version = (TextView) row.findViewById(R.id.version);

            // Fonts are applied to every view before the section is chosen. A failure here is
            // swallowed so that the row can still be filled.
            try {
                // icon1, the image* views and imageView_font show glyphs from code points, so they
                // need the icon font. Plain Verdana would not contain those glyphs.
                icon1.setTypeface(font);
                image11.setTypeface(font);
                image12.setTypeface(font);
                image21.setTypeface(font);
                image22.setTypeface(font);
                image31.setTypeface(font);
                image32.setTypeface(font);
                imageView_font.setTypeface(font);

                subText.setTypeface(font1);
                textView.setTypeface(font1);
                number32.setTypeface(font1);
                text32.setTypeface(font1);
                number31.setTypeface(font1);
                text31.setTypeface(font1);
                number22.setTypeface(font1);
                text22.setTypeface(font1);
                number21.setTypeface(font1);
                text21.setTypeface(font1);
                number12.setTypeface(font1);
                text12.setTypeface(font1);
                number11.setTypeface(font1);
                text11.setTypeface(font1);
                prepcash.setTypeface(font1);
                name.setTypeface(font1);
                version.setTypeface(font1);

            } catch (Exception e) {

            }


            // Profile header: the tabs grid, the list row and the version text are hidden, so that
            // only the user block shows.
            if (i == 0) {
                //user profile
                myProfile.setVisibility(View.VISIBLE);
                myTabs.setVisibility(View.GONE);
                list1.setVisibility(View.GONE);
                version.setVisibility(View.GONE);
                try {

                    // Picasso shows the launcher icon while loading and on error, and fit() sizes
                    // the bitmap to the view. Exceptions thrown while setting up the request (for
                    // example a null or empty image path) are caught so that the name and precash
                    // text are still set.
                    Picasso.with(context)
                            .load(myUserProfileMore.getMyImage())
                            .placeholder(R.drawable.ic_launcher).fit()
                            .error(R.drawable.ic_launcher).into(circleImageView);
                } catch (IllegalArgumentException e) {
                } catch (NullPointerException e) {
                } catch (RuntimeException e) {
                }
                name.setText(myUserProfileMore.getMyName());
                // The precash string is parsed as HTML, so any markup in it is shown as styled
                // text rather than as literal tags.
                prepcash.setText(Html.fromHtml(myUserProfileMore.getPrecash()));
                // Both the photo and the whole profile block open UserProfile, so a tap anywhere
                // on the header behaves the same.
                circleImageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent destinationScreenIntent = new Intent(context, UserProfile.class);
                        // Starting an activity from a context that is not an Activity needs
                        // FLAG_ACTIVITY_NEW_TASK. The context here is the one given to the
                        // constructor. CLEAR_TOP closes any activities above an existing
                        // UserProfile in that task.
                        destinationScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        destinationScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(destinationScreenIntent);
                    }
                });
                myProfile.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent destinationScreenIntent = new Intent(context, UserProfile.class);
                        destinationScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        destinationScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(destinationScreenIntent);
                    }
                });
            }
            // Tabs row: the tabs come from a separate list that getCount does not include. A null
            // or malformed tabs list throws inside this try and leaves the grid shown with
            // whatever cells were filled by then.
            if (i == 1) {
                //Tabs
                try {
                    myProfile.setVisibility(View.GONE);
                    list1.setVisibility(View.GONE);
                    myTabs.setVisibility(View.VISIBLE);
                    version.setVisibility(View.GONE);
                    // Marked final so the click listeners below can capture it. Each listener
                    // reads its entry when tapped, not when the row is built.
                    final ArrayList<MyUserProfileMoreData> myUserProfileMoreData = myUserProfileMore.getMyUserProfileMoreDataArrayListTabs();
                    // Only indexes 0 to 5 have a case, so a seventh or later tab is skipped
                    // silently. Cells with no entry keep the layout's default visibility.
                    for (int j = 0; j < myUserProfileMoreData.size(); j++) {
                        switch (j) {
                            case 0:
                                tabs11.setVisibility(View.VISIBLE);
                                // The image field holds a hex code point, which is parsed in base
                                // 16 and turned into its character or surrogate pair. For example,
                                // "41" becomes 65 and then "A". A value that is not hex throws
                                // NumberFormatException and ends the tab loop through the outer
                                // catch.
                                String ia11 = String.valueOf(Character.toChars(Integer.parseInt((myUserProfileMoreData.get(j).getImage()), 16)));
                                image11.setText(ia11);
                                text11.setText(myUserProfileMoreData.get(j).getMainText());
                                // An empty sub text hides the badge. Otherwise the badge shows
                                // that text, tinted with the entry's colour.
                                if (!myUserProfileMoreData.get(j).getSubText().equals("")) {
                                    number11.setVisibility(View.VISIBLE);
                                    number11.setText(myUserProfileMoreData.get(j).getSubText());
                                    // The colour is a comma-separated "r,g,b" string, so "255,0,0"
                                    // gives Color.rgb(255, 0, 0). Fewer than three parts or a
                                    // non-numeric part throws; the exception is caught here, so
                                    // the badge keeps its untinted background.
                                    String[] code1 = myUserProfileMoreData.get(j).getColor().split(",");
                                    try {

                                        // SRC_IN recolours the badge's background drawable,
                                        // keeping its shape while replacing its colour. A null
                                        // background throws, and the catch here takes that too.
                                        number11.getBackground().setColorFilter(Color.rgb(Integer.parseInt(code1[0]), Integer.parseInt(code1[1]), Integer.parseInt(code1[2])), PorterDuff.Mode.SRC_IN);
                                    } catch (NumberFormatException e) {
                                    } catch (RuntimeException e) {
                                    } catch (Exception e) {
                                    }

                                } else {
                                    number11.setVisibility(View.GONE);
                                }
                                // Each cell's index is fixed (0 here, 1 to 5 in the next cases)
                                // and matches j, so every cell opens its own entry's function and
                                // URL.
                                tabs11.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        Helper helper = new Helper();
                                        helper.nextIntent(myUserProfileMoreData.get(0).getFunction(), context, myUserProfileMoreData.get(0).getUrl(), 1);
                                    }
                                });
                                break;
                            // Same steps as case 0, for the second cell and entry index 1.
                            case 1:
                                tab12.setVisibility(View.VISIBLE);
                                String ia12 = String.valueOf(Character.toChars(Integer.parseInt((myUserProfileMoreData.get(j).getImage()), 16)));
                                image12.setText(ia12);
                                text12.setText(myUserProfileMoreData.get(j).getMainText());
                                if (!myUserProfileMoreData.get(j).getSubText().equals("")) {
                                    number12.setVisibility(View.VISIBLE);
                                    number12.setText(myUserProfileMoreData.get(j).getSubText());
                                    String[] code2 = myUserProfileMoreData.get(j).getColor().split(",");
                                    try {
                                        number12.getBackground().setColorFilter(Color.rgb(Integer.parseInt(code2[0]), Integer.parseInt(code2[1]), Integer.parseInt(code2[2])), PorterDuff.Mode.SRC_IN);
                                    } catch (NumberFormatException e) {
                                    } catch (RuntimeException e) {
                                    } catch (Exception e) {
                                    }
                                } else {
                                    number12.setVisibility(View.GONE);
                                }
                                tab12.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        Helper helper = new Helper();
                                        helper.nextIntent(myUserProfileMoreData.get(1).getFunction(), context, myUserProfileMoreData.get(1).getUrl(), 1);
                                    }
                                });
                                break;
                            // Same steps as case 0, for the third cell and entry index 2.
                            case 2:
                                tabs21.setVisibility(View.VISIBLE);
                                String ia21 = String.valueOf(Character.toChars(Integer.parseInt((myUserProfileMoreData.get(j).getImage()), 16)));
                                image21.setText(ia21);
                                text21.setText(myUserProfileMoreData.get(j).getMainText());
                                if (!myUserProfileMoreData.get(j).getSubText().equals("")) {
                                    number21.setVisibility(View.VISIBLE);
                                    number21.setText(myUserProfileMoreData.get(j).getSubText());
                                    String[] code3 = myUserProfileMoreData.get(j).getColor().split(",");
                                    try {
                                        number21.getBackground().setColorFilter(Color.rgb(Integer.parseInt(code3[0]), Integer.parseInt(code3[1]), Integer.parseInt(code3[2])), PorterDuff.Mode.SRC_IN);
                                    } catch (NumberFormatException e) {
                                    } catch (RuntimeException e) {
                                    } catch (Exception e) {
                                    }
                                } else {
                                    number21.setVisibility(View.GONE);
                                }
                                tabs21.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        Helper helper = new Helper();
                                        helper.nextIntent(myUserProfileMoreData.get(2).getFunction(), context, myUserProfileMoreData.get(2).getUrl(), 1);
                                    }
                                });
                                break;
                            // Same steps as case 0, for the fourth cell and entry index 3.
                            case 3:
                                tab22.setVisibility(View.VISIBLE);
                                String ia22 = String.valueOf(Character.toChars(Integer.parseInt((myUserProfileMoreData.get(j).getImage()), 16)));
                                image22.setText(ia22);
                                text22.setText(myUserProfileMoreData.get(j).getMainText());
                                if (!myUserProfileMoreData.get(j).getSubText().equals("")) {
                                    number22.setVisibility(View.VISIBLE);
                                    number22.setText(myUserProfileMoreData.get(j).getSubText());
                                    String[] code4 = myUserProfileMoreData.get(j).getColor().split(",");
                                    try {
                                        number22.getBackground().setColorFilter(Color.rgb(Integer.parseInt(code4[0]), Integer.parseInt(code4[1]), Integer.parseInt(code4[2])), PorterDuff.Mode.SRC_IN);
                                    } catch (NumberFormatException e) {
                                    } catch (RuntimeException e) {
                                    } catch (Exception e) {
                                    }
                                } else {
                                    number22.setVisibility(View.GONE);
                                }
                                tab22.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        Helper helper = new Helper();
                                        helper.nextIntent(myUserProfileMoreData.get(3).getFunction(), context, myUserProfileMoreData.get(3).getUrl(), 1);
                                    }
                                });
                                break;
                            // Same steps as case 0, for the fifth cell and entry index 4.
                            case 4:
                                tabs31.setVisibility(View.VISIBLE);
                                String ia31 = String.valueOf(Character.toChars(Integer.parseInt((myUserProfileMoreData.get(j).getImage()), 16)));
                                image31.setText(ia31);
                                text31.setText(myUserProfileMoreData.get(j).getMainText());
                                if (!myUserProfileMoreData.get(j).getSubText().equals("")) {
                                    number31.setVisibility(View.VISIBLE);
                                    number31.setText(myUserProfileMoreData.get(j).getSubText());
                                    String[] code5 = myUserProfileMoreData.get(j).getColor().split(",");
                                    try {
                                        number31.getBackground().setColorFilter(Color.rgb(Integer.parseInt(code5[0]), Integer.parseInt(code5[1]), Integer.parseInt(code5[2])), PorterDuff.Mode.SRC_IN);
                                    } catch (NumberFormatException e) {
                                    } catch (RuntimeException e) {
                                    } catch (Exception e) {
                                    }
                                } else {
                                    number31.setVisibility(View.GONE);
                                }
                                tabs31.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        Helper helper = new Helper();
                                        helper.nextIntent(myUserProfileMoreData.get(4).getFunction(), context, myUserProfileMoreData.get(4).getUrl(), 1);
                                    }
                                });
                                break;
                            // Same steps as case 0, for the sixth cell and entry index 5; this is
                            // the last cell the switch fills.
                            case 5:
                                tab32.setVisibility(View.VISIBLE);
                                String ia32 = String.valueOf(Character.toChars(Integer.parseInt((myUserProfileMoreData.get(j).getImage()), 16)));
                                image32.setText(ia32);
                                text32.setText(myUserProfileMoreData.get(j).getMainText());
                                if (!myUserProfileMoreData.get(j).getSubText().equals("")) {
                                    number32.setVisibility(View.VISIBLE);
                                    number32.setText(myUserProfileMoreData.get(j).getSubText());
                                    String[] code6 = myUserProfileMoreData.get(j).getColor().split(",");
                                    try {
                                        number32.getBackground().setColorFilter(Color.rgb(Integer.parseInt(code6[0]), Integer.parseInt(code6[1]), Integer.parseInt(code6[2])), PorterDuff.Mode.SRC_IN);
                                    } catch (NumberFormatException e) {
                                    } catch (RuntimeException e) {
                                    } catch (Exception e) {
                                    }
                                } else {
                                    number32.setVisibility(View.GONE);
                                }
                                tab32.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        Helper helper = new Helper();
                                        helper.nextIntent(myUserProfileMoreData.get(5).getFunction(), context, myUserProfileMoreData.get(5).getUrl(), 1);
                                    }
                                });
                                break;
                        }
                    }

                } catch (Exception e) {

                }

            }
            // List rows cover positions 2 to size+1. With 4 entries that is positions 2 to 5. The
            // version row's visibility is not set here, so it keeps the layout default.
            if (i > 1 && i <= myUserProfileMore.getMyUserProfileMoreDataArrayListList().size() + 1) {
                //List Content
                final ArrayList<MyUserProfileMoreData> myUserProfileMoreData = myUserProfileMore.getMyUserProfileMoreDataArrayListList();
                // The two rows above the list are skipped, so position 2 maps to entry 0 and
                // position 5 to entry 3. The index is final so the click listener can use it.
                final int position = i - 2;

                myProfile.setVisibility(View.GONE);
                myTabs.setVisibility(View.GONE);
                list1.setVisibility(View.VISIBLE);
                MyUserProfileMoreData data = myUserProfileMoreData.get(position);
                icon.setTypeface(font);
                // An image string containing "png" is treated as an image address and loaded into
                // the round view. Any other string is parsed as a hex code point and drawn as a
                // glyph, and only one of the two views is visible.
                if (data.getImage().contains("png")) {
                    Picasso.with(context)
                            .load(data.getImage())
                            .placeholder(R.drawable.ic_launcher).fit()
                            .error(R.drawable.ic_launcher).into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                    imageView_font.setVisibility(View.GONE);
                } else {
                    String hexValue = data.getImage();
                    // A non-hex value throws here. The outer catch then returns the row with the
                    // text and sub text not yet set.
                    String ia = String.valueOf(Character.toChars(Integer.parseInt((hexValue), 16)));
                    imageView_font.setText(ia);
                    imageView.setVisibility(View.GONE);
                    imageView_font.setVisibility(View.VISIBLE);
                }
                // An empty main text hides the label rather than leaving a blank line.
                if (data.getMainText().equals("")) {
                    textView.setVisibility(View.GONE);
                } else {
                    String data1 = data.getMainText();
                    textView.setText(data1);
                    textView.setVisibility(View.VISIBLE);
                }
                // Sub text works like the tab badges, except the colour becomes the label's whole
                // background. A colour string with fewer than three parts is not caught locally,
                // so the outer catch skips the click handler below.
                if (!data.getSubText().equals("")) {
                    subText.setVisibility(View.VISIBLE);
                    String data1 = data.getSubText();
                    subText.setText(data1);
                    String code = data.getColor();
                    String[] code1 = code.split(",");
                    subText.setBackgroundColor(Color.rgb(Integer.parseInt(code1[0]), Integer.parseInt(code1[1]), Integer.parseInt(code1[2])));//0 red, 1 green,2 blue
                } else {
                    subText.setVisibility(View.GONE);
                }
                // Tapping the row passes this entry's function and URL to Helper.nextIntent, with
                // the same trailing argument 1 that the tabs use.
                list1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Helper helper = new Helper();
                        helper.nextIntent(myUserProfileMoreData.get(position).getFunction(), context, myUserProfileMoreData.get(position).getUrl(), 1);
                    }
                });
            }
            // This matches only position size+2, the last row from getCount. It shows the version
            // label built from Constant.versionCode and hides the other three sections.
            if (i > myUserProfileMore.getMyUserProfileMoreDataArrayListList().size() + 1) {

                myProfile.setVisibility(View.GONE);
                myTabs.setVisibility(View.GONE);
                list1.setVisibility(View.GONE);
                version.setVisibility(View.VISIBLE);
                version.setText("Version : " + Constant.versionCode);

            }
        } catch (Exception e) {
        }

        // The row is returned even after a swallowed exception, so the list always gets a view,
        // possibly only partly filled.
        return row;

    }

}
