/*
 * Row holder for an item with title, subTitle, book_classes and launch labels plus a circular
 * image. All four labels are set in verdana.ttf. Clicking the row sends the holder's functionName
 * and url to Helper.nextIntent.
 */
package com.obvelia.medical.obvelia.adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewHolder13 extends RecyclerView.ViewHolder {

    @BindView(R.id.text_book)
    public TextView title;
    @BindView(R.id.text_book1)
    public TextView subTitle;
    @BindView(R.id.book_classes)
    public TextView book_classes;
    @BindView(R.id.lauch)
    public  TextView launch;
    @BindView(R.id.image)
    public CircleImageView image;
    /**
     * Must be set by whoever binds the row. The listener reads them at click time.
     */
    public String functionName;
    public String url;
    private AdapterView.OnItemClickListener clickListener;
    public ViewHolder13(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);


        // title gets its own createFromAsset call, but on the same verdana.ttf asset. A failure
        // partway through leaves the remaining labels in their default typeface.
        try {

            Typeface font1 = Typeface.createFromAsset( itemView.getContext().getAssets(), "verdana.ttf" );
            subTitle.setTypeface(font1);
            book_classes.setTypeface(font1);
            launch.setTypeface(font1);
            Typeface font = Typeface.createFromAsset( itemView.getContext().getAssets(), "verdana.ttf" );
            title.setTypeface(font);


        } catch (Exception e) {
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Helper helper = new Helper();

                // Navigation uses the values held at the moment of the tap, plus a fixed 0.
                helper.nextIntent(functionName, v.getContext(), url,0);

            }
        });

    }




}
