// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.source.MediaSource). The real interface feeds media
// periods to the renderers; the stand-in player only needs what the media says about itself, so the interface
// holds these stand-in methods instead.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {

    // Loads what the source needs to describe the media (manifest, headers). Blocking; called off the main thread.
    void load() throws IOException;

    // Duration of the media in ms, or C.TIME_UNSET when the media does not tell it. Valid after load().
    long getDurationMs();

    // The track groups of the media. Valid after load().
    TrackGroupArray getTrackGroups();

    // The manifest (e.g. a DashManifest), or null. Valid after load().
    Object getManifest();
}
