// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.source.dash.DefaultDashChunkSource). The stand-in
// player reads no media chunks, so only the factory is kept.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

public class DefaultDashChunkSource implements DashChunkSource {

    public static final class Factory implements DashChunkSource.Factory {

        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
