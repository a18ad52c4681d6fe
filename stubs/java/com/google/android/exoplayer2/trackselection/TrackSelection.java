// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.trackselection.TrackSelection): the track(s) chosen
// from a group.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

public interface TrackSelection {

    /**
     * Empty here, unlike ExoPlayer, whose factory declares createTrackSelection.
     */
    interface Factory {
    }

    TrackGroup getTrackGroup();

    Format getSelectedFormat();

    int getSelectedIndexInTrackGroup();
}
