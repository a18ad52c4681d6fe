/*
 * Row holder for a mentor entry with an image, name, description, a mentorPaid layout, an
 * askQuestion label and an icon-font glyph. A tap hides the shared MainActivity progress bar and
 * then forwards functionName and url to Helper.nextIntent.
 */
package com.obvelia.medical.obvelia.adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.R;

public class ViewHolder8 extends RecyclerView.ViewHolder {

    @BindView(R.id.icon)
    TextView icon;
    @BindView(R.id.mentor_image)
    public ImageView mentorImage;
    @BindView(R.id.mentor_name)
    public TextView mentorName;
    @BindView(R.id.mentor_discription)
    public TextView discription;
    @BindView(R.id.mentor_paid)
    public LinearLayout mentorPaid;

    @BindView(R.id.ask_question_button)
    TextView askQuestion;



        /**
         * Read only at click time; assign these before the row is shown.
         */
        public String functionName;
        public String url;
        private AdapterView.OnItemClickListener clickListener;

        public ViewHolder8(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // There is no try block here, so a missing fontawesome asset makes the constructor
            // throw.
            Typeface font = Typeface.createFromAsset( itemView.getContext().getAssets(), "fontawesome-webfont.ttf" );
            icon.setTypeface( font );
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs MainActivity.progressBar to be non-null; it is hidden before
                    // navigation starts.
                    MainActivity.progressBar.setVisibility(View.INVISIBLE);

                    Helper helper = new Helper();

                    helper.nextIntent(functionName,v.getContext(),url,0);

                }
            });

        }



}
