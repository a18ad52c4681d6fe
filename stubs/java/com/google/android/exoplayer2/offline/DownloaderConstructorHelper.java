// Stand-in for ExoPlayer 2.7 (com.google.android.exoplayer2.offline.DownloaderConstructorHelper): the cache and
// upstream a Downloader uses.
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

public final class DownloaderConstructorHelper {

    private final Cache cache;
    private final DataSource.Factory upstreamDataSourceFactory;

    public DownloaderConstructorHelper(Cache cache, DataSource.Factory upstreamDataSourceFactory) {
        this.cache = cache;
        this.upstreamDataSourceFactory = upstreamDataSourceFactory;
    }

    public Cache getCache() {
        return cache;
    }

    // A data source on the cache; offline: with no upstream (only what is cached can be read).
    public CacheDataSource buildCacheDataSource(boolean offline) {
        return new CacheDataSource(cache, offline ? null : upstreamDataSourceFactory.createDataSource());
    }
}
