// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.source.dash.manifest.AdaptationSet).
package com.google.android.exoplayer2.source.dash.manifest;

import java.util.List;

public class AdaptationSet {

    public final int id;
    public final int type;
    public final List<Representation> representations;

    public AdaptationSet(int id, int type, List<Representation> representations) {
        this.id = id;
        this.type = type;
        this.representations = representations;
    }
}
