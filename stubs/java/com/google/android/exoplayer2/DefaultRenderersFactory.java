// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.DefaultRenderersFactory). The stand-in player renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {

    public DefaultRenderersFactory(Context context) {
    }
}
