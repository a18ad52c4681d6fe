// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.source.dash.DashChunkSource). The stand-in player reads
// no media chunks, so only the factory type is kept.
package com.google.android.exoplayer2.source.dash;

public interface DashChunkSource {

    interface Factory {
    }
}
