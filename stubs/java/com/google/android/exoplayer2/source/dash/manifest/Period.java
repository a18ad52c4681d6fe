// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.source.dash.manifest.Period): one Period of an MPD.
package com.google.android.exoplayer2.source.dash.manifest;

import java.util.List;

/**
 * This stub keeps the caller's list as given, while the real Period wraps it in an unmodifiable
 * list.
 */
public class Period {

    public final String id;
    public final long startMs;
    public final List<AdaptationSet> adaptationSets;

    public Period(String id, long startMs, List<AdaptationSet> adaptationSets) {
        this.id = id;
        this.startMs = startMs;
        this.adaptationSets = adaptationSets;
    }
}
