/*
 * Fills a ListView in an index dialog with one row per entry of a string list. Each entry packs a
 * title, a subtitle and an optional start position, separated by the literal token ".::.". Tapping
 * a row parses that position, scrolls the list of whichever screen the type field selects, and
 * dismisses the dialog. Only the screen object that matches the type is used, so callers pass null
 * for the others, as VideoBank1.filter does.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.prepare.fragment.MCQBank;
import com.obvelia.medical.obvelia.prepare.fragment.SavedVideos;
import com.obvelia.medical.obvelia.prepare.fragment.VideoBank;
import com.obvelia.medical.obvelia.prepare.fragment.VideoBank1;

import java.util.ArrayList;

// rows of the "Index" dialog of the prepare tabs; a tap scrolls the tab's list to that row or section
// type 1 = MCQBank, 2 = VideoBank1, 3 = VideoBank, 4 = SavedVideos
public class McqVideoSmothScrollAdapter extends BaseAdapter {

    /**
     * Entries have the form title.::.subtitle.::.startIndex, and the second and third parts are
     * optional.
     */
    ArrayList<String> strings;
    Context mContext;
    MCQBank mcqBank;
    Dialog dialog;
    VideoBank videoBank;
    /**
     * Picks which screen field scrollTo uses; any value outside 1 to 4 only dismisses the dialog.
     */
    int type;
    SavedVideos savedVideos;
    VideoBank1 videoBank1;

    public McqVideoSmothScrollAdapter(ArrayList<String> strings, Context context, MCQBank mcqBank, Dialog dialog, VideoBank videoBank, int type, SavedVideos savedVideos, VideoBank1 videoBank1) {
        this.strings = strings;
        this.mContext = context;
        this.mcqBank = mcqBank;
        this.dialog = dialog;
        this.videoBank = videoBank;
        this.type = type;
        this.savedVideos = savedVideos;
        this.videoBank1 = videoBank1;
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Object getItem(int position) {
        return strings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled, so the text and the click listener below are overwritten on every
            // call rather than set once.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mcq_video_smoth_scroll_adapter, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView text2 = (TextView) convertView.findViewById(R.id.text2);
        // The regex escapes the dots, so the split happens on the exact four-character token;
        // "Anatomy.::.12 Modules.::.30" gives three parts.
        String[] parts = strings.get(position).split("\\.::\\.");
        name.setText(parts[0]);
        text2.setText(parts.length > 1 ? parts[1] : "");
        try {
            // The font is loaded again for each row, and a load failure is swallowed, which leaves
            // the default typeface.
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), "verdana.ttf");
            name.setTypeface(font);
            text2.setTypeface(font);
        } catch (Exception e) {
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollTo(position);
            }
        });
        return convertView;
    }

    public void scrollTo(int position) {
        String[] parts = strings.get(position).split("\\.::\\.");
        // Without a third part, the row's own index is the target position.
        int start = position;
        if (parts.length > 2) {
            // parseInt runs outside the try below, so a non-numeric third part throws out of
            // scrollTo before the dialog is dismissed.
            start = Integer.parseInt(parts[2].trim());
        }
        try {
            // A failed cast or a null screen object for the chosen type throws; the catch discards
            // the exception and the dialog is still dismissed.
            switch (type) {
                case 1:
                    ((LinearLayoutManager) mcqBank.recyclerViewMain.getLayoutManager()).scrollToPositionWithOffset(start, 0);
                    break;
                case 2:
                    videoBank1.scrollRec(start);
                    break;
                case 3:
                    videoBank.scrollRec(start);
                    break;
                case 4:
                    ((LinearLayoutManager) savedVideos.recyclerViewMain.getLayoutManager()).scrollToPositionWithOffset(start, 0);
                    break;
            }
        } catch (Exception e) {
        }
        dialog.dismiss();
    }
}
