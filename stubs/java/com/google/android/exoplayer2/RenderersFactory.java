// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.RenderersFactory). The stand-in player renders nothing.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
