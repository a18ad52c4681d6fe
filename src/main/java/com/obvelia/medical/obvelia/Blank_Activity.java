/*
 * Screen with a back arrow, a header and a message. When started with extra "flag" equal to
 * "casting", it fills both views with the casting notice. Any other flag leaves the layout's own
 * texts.
 */
package com.obvelia.medical.obvelia;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

//shown instead of the video while the screen is being cast (extras flag="casting", videocdn, email)
public class Blank_Activity extends CommonActivity {
    @BindView(R.id.toolbar_back)
    ImageView back;
    @BindView(R.id.headertextid2)
    TextView header;
    @BindView(R.id.text)
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // Assigns back, header and text through the generated binding. It must follow
        // setContentView so the views already exist.
        ButterKnife.bind(this);
        try {
            Typeface font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "verdana.ttf");
            header.setTypeface(font1);
            text.setTypeface(font1);
        } catch (Exception e) {
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // getExtras() is null for an intent without extras, so callers must supply at least one. A
        // missing flag becomes "" and skips the branch.
        String flag = getIntent().getExtras().getString("flag", "");
        if (flag.equals("casting")) {
            header.setText("Screen Casting");
            text.setText("Videos can't be played while your screen is being cast. Please stop casting and open the video again.");
        }
    }
}
