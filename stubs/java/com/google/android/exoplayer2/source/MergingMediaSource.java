// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.source.MergingMediaSource): plays several sources
// together (e.g. a video and its subtitles); the duration and manifest are the first source's.
package com.google.android.exoplayer2.source;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MergingMediaSource implements MediaSource {

    private final MediaSource[] mediaSources;

    public MergingMediaSource(MediaSource... mediaSources) {
        // The sources are not checked against each other here. ExoPlayer reports an
        // IllegalMergeException when their period counts differ.
        this.mediaSources = mediaSources;
    }

    @Override
    public void load() throws IOException {
        for (MediaSource mediaSource : mediaSources) {
            mediaSource.load();
        }
    }

    @Override
    public long getDurationMs() {
        return mediaSources[0].getDurationMs();
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        List<TrackGroup> groups = new ArrayList<>();
        for (MediaSource mediaSource : mediaSources) {
            TrackGroupArray array = mediaSource.getTrackGroups();
            for (int i = 0; i < array.length; i++) {
                groups.add(array.get(i));
            }
        }
        return new TrackGroupArray(groups.toArray(new TrackGroup[0]));
    }

    @Override
    public Object getManifest() {
        return mediaSources[0].getManifest();
    }
}
