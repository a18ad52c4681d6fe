/*
 * A fragment that inflates the empty_notification layout and applies asset fonts to two of its
 * text views. NotificationFragment.setData swaps it in when it is given a null list. It gives the
 * fontawesome-webfont.ttf font to the icon_no view and the verdana.ttf font to the text view.
 */
package com.obvelia.medical.obvelia.notification;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;

public class EmptyNotification extends Fragment
{

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.empty_notification,container,false);

        TextView textView = v.findViewById(R.id.icon_no);
        TextView textView1 = v.findViewById(R.id.text);
        // getContext() is only non-null while the fragment is attached, so this must run inside
        // onCreateView as it does here. Each inflation loads the font from assets again.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),"fontawesome-webfont.ttf");
        textView.setTypeface(typeface);

        Typeface typeface1 = Typeface.createFromAsset(getContext().getAssets(),"verdana.ttf");
        textView1.setTypeface(typeface1);


        return v;
    }
}
