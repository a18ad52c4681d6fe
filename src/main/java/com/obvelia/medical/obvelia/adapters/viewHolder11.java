/*
 * Handles its row like ViewHolder10, except imageView is a plain ImageView. icon and textViewfont
 * use fontawesome-webfont.ttf, title and text use verdana.ttf, and a tap forwards functionName and
 * url to Helper.nextIntent.
 */
package com.obvelia.medical.obvelia.adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;

public class viewHolder11  extends RecyclerView.ViewHolder {
    @BindView(R.id.text)
    public TextView text;
    @BindView(R.id.headText)
    public TextView title;
    @BindView(R.id.image_font)
    public TextView textViewfont;
    @BindView(R.id.icon)
    public TextView icon;
    @BindView(R.id.image)
    public ImageView imageView;
    public String functionName;
    public String url;
    private AdapterView.OnItemClickListener clickListener;
    public viewHolder11(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);


        // The fontawesome pair is set before verdana is loaded. If verdana.ttf fails, the icons
        // still change while title and text keep their default typeface.
        try {

            Typeface font = Typeface.createFromAsset( itemView.getContext().getAssets(), "fontawesome-webfont.ttf" );
            icon.setTypeface( font );
            textViewfont.setTypeface(font);
            Typeface font1 = Typeface.createFromAsset( itemView.getContext().getAssets(), "verdana.ttf" );
            title.setTypeface(font1);
            text.setTypeface(font1);

        } catch (Exception e) {
        }
        // Installed after the font block, which cannot prevent it because exceptions there are
        // caught.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Helper helper = new Helper();

                helper.nextIntent(functionName, v.getContext(), url,0);

            }
        });

    }
}
