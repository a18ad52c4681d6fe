/*
 * Row holder for a recycler list that binds a round thumbnail, two text views, a container and an
 * icon view, sets custom fonts on them, and opens the Srp screen when tapped. The adapter must set
 * id before the row is tapped, because the click handler parses it into a static field on
 * srpSecondFragment just before it starts the activity.
 */
package com.obvelia.medical.obvelia.adapters;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.Srp;
import com.obvelia.medical.obvelia.srp.fragment.srpSecondFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public class viewHolder2 extends RecyclerView.ViewHolder  {
    @BindView(R.id.book_image)
    public CircleImageView imgThumbnail;

    @BindView(R.id.text_book)
    public TextView textView;

    @BindView(R.id.text_book1)
    public TextView textView2;

    @BindView(R.id.book_classes_adapter)
    public LinearLayout linearLayout;

    @BindView(R.id.icon)
    TextView icon;

    private AdapterView.OnItemClickListener clickListener;
    public String id;

    public viewHolder2(View itemView) {
        super(itemView);
        // Fills the annotated fields through the matching viewHolder2_ViewBinding, so the fonts
        // below can only be applied after this call.
        ButterKnife.bind(this, itemView);

        try {
            // Both fonts share one try block, so if the icon font fails to load, the verdana font
            // is never applied either.
            Typeface myTypeface2 = Typeface.createFromAsset(itemView.getContext().getAssets(), "fontawesome-webfont.ttf");
            icon.setTypeface(myTypeface2);

            Typeface myTypeface3 = Typeface.createFromAsset(itemView.getContext().getAssets(), "verdana.ttf");
            textView.setTypeface(myTypeface3);
            textView2.setTypeface(myTypeface3);
        } catch (Exception e) {
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.progressBar.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(v.getContext(), com.obvelia.medical.obvelia.Srp.class);
                intent.putExtra("dashBoardType", "srpDirect");
                intent.putExtra("srpId", "27");
                // A null id or one that is not a decimal integer throws NumberFormatException
                // here, and no activity starts.
                srpSecondFragment.directCity= Integer.parseInt(id);
                v.getContext().startActivity(intent);

            }
        });
    }
}
