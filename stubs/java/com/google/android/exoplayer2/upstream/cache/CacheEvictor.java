// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.upstream.cache.CacheEvictor): decides what a cache drops.
package com.google.android.exoplayer2.upstream.cache;

/**
 * Only onStartFile is here; ExoPlayer's evictor also gets span and init callbacks.
 */
public interface CacheEvictor {

    // Called before a resource of this size is added to the cache.
    void onStartFile(Cache cache, String key, long position, long length);
}
