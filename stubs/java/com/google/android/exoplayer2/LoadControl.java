// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.LoadControl). The stand-in player buffers nothing.
package com.google.android.exoplayer2;

public interface LoadControl {
}
