/*
 * Supplies the rows of a dialog that lists download resolutions. Each row shows one resolution
 * string on alternating backgrounds. Tapping its text closes the dialog and hands that string to
 * VideoActivity.selectDownloadResolution.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoActivity;

import java.util.ArrayList;

public class SelectDownloadBitrate extends BaseAdapter {
    public int selected;
    Dialog dialog;
    Context context;
    VideoActivity videoActivity;
    ArrayList<String> resoutions;
    Context c;
    public SelectDownloadBitrate(ArrayList<String> resoutions, Dialog dialog, Context context, VideoActivity videoActivity) {
        this.resoutions = resoutions;
        this.dialog = dialog;
        this.context = context;
        this.videoActivity = videoActivity;
    }

    /**
     * Rows map one to one to the resoutions list, which must not be null; row data is read from it
     * by position, not through getItem.
     */
    @Override
    public int getCount() {
        return resoutions.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        c = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.select_bitrate, parent, false);

        Holder holder = new Holder();
        holder.textView = (TextView) v.findViewById(R.id.option);
        holder.linear = (LinearLayout) v.findViewById(R.id.linear);
        // Entries containing "auto" or "Auto" hide their text, and since the click listener sits
        // on that text, such a row cannot be chosen.
        if (resoutions.get(position).contains("auto") || resoutions.get(position).contains("Auto")) {
            holder.textView.setVisibility(View.GONE);
        } else {
            holder.textView.setText(resoutions.get(position));
        }


        // Even positions use backgroundColor and odd ones separator, so rows 0 and 2 match while
        // row 1 differs.
        if (position % 2 == 0) {

            holder.linear.setBackgroundColor(context.getResources().getColor(R.color.backgroundColor));
        } else {

            holder.linear.setBackgroundColor(context.getResources().getColor(R.color.separator));
        }
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed even when videoActivity is null, and in that case the
                // choice is dropped.
                dialog.dismiss();
                if (videoActivity != null) {
                    videoActivity.selectDownloadResolution(resoutions.get(position));
                }

            }
        });
        return v;
    }

    /**
     * Built fresh for each row and not stored on the view, so it only groups the lookups made in
     * getView.
     */
    class Holder {
        TextView textView;
        LinearLayout linear;
    }

}
