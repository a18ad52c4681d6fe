// Stand-in for com.meetic.shuffle.Shuffle (a swipeable card stack view): a plain FrameLayout, and its ViewHolder
// holding the card's view. The app only declares these (Main2Activity, TestShuffleViewHolder).
package com.meetic.shuffle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class Shuffle extends FrameLayout {

    public static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public Shuffle(Context context) {
        super(context);
    }

    public Shuffle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Shuffle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
