// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection). The stand-in
// player does not adapt to bandwidth: DefaultTrackSelector picks the best video track within its parameters.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection {

    public static final class Factory implements TrackSelection.Factory {

        private final BandwidthMeter bandwidthMeter;

        public Factory(BandwidthMeter bandwidthMeter) {
            // Only stored here; nothing reads it.
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
