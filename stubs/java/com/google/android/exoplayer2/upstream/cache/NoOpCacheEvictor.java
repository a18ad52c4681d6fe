// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor): never evicts.
package com.google.android.exoplayer2.upstream.cache;

public final class NoOpCacheEvictor implements CacheEvictor {

    @Override
    public void onStartFile(Cache cache, String key, long position, long length) {
        // Never evicts: downloaded media stays until it is removed.
    }
}
