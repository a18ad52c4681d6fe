// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.upstream.BandwidthMeter).
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {

    long NO_ESTIMATE = -1;

    // Estimated bandwidth in bits/sec, or NO_ESTIMATE.
    long getBitrateEstimate();
}
