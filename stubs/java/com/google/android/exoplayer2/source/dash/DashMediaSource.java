// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.source.dash.DashMediaSource): loads the MPD through
// the manifest data source (network, or the cache with a CacheDataSourceFactory) and reports its duration and
// its adaptation sets as track groups (period 0).
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.List;

public final class DashMediaSource implements MediaSource {

    public static final class Factory {

        private final DataSource.Factory manifestDataSourceFactory;

        public Factory(DashChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
            // This stub drops the chunk source factory because it reads no media segments;
            // ExoPlayer uses it to load them.
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        public DashMediaSource createMediaSource(Uri manifestUri) {
            return new DashMediaSource(manifestUri, manifestDataSourceFactory);
        }
    }

    private final Uri manifestUri;
    private final DataSource.Factory manifestDataSourceFactory;
    private DashManifest manifest;

    private DashMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory) {
        this.manifestUri = manifestUri;
        this.manifestDataSourceFactory = manifestDataSourceFactory;
    }

    @Override
    public void load() throws IOException {
        // The manifest is loaded in a single attempt, so an IOException fails the prepare.
        // ExoPlayer retries failed manifest loads before it reports an error.
        DataSourceInputStream input = new DataSourceInputStream(manifestDataSourceFactory.createDataSource(),
                new DataSpec(manifestUri));
        try {
            manifest = new DashManifestParser().parse(manifestUri, input);
        } finally {
            input.close();
        }
    }

    @Override
    public long getDurationMs() {
        return manifest.durationMs;
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        if (manifest.getPeriodCount() == 0) {
            return TrackGroupArray.EMPTY;
        }
        List<AdaptationSet> sets = manifest.getPeriod(0).adaptationSets;
        TrackGroup[] groups = new TrackGroup[sets.size()];
        for (int i = 0; i < groups.length; i++) {
            Format[] formats = new Format[sets.get(i).representations.size()];
            for (int j = 0; j < formats.length; j++) {
                formats[j] = sets.get(i).representations.get(j).format;
            }
            groups[i] = new TrackGroup(formats);
        }
        return new TrackGroupArray(groups);
    }

    @Override
    public Object getManifest() {
        return manifest;
    }
}
