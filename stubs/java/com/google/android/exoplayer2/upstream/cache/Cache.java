// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.upstream.cache.Cache): a store of whole resources by
// key (the real cache stores spans of them). startFile/commitFile are the real methods; getCachedFile and
// removeResource are stand-in methods in place of the real span queries and removeSpan.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.IOException;

public interface Cache {

    // A file to write the resource of this key into; it becomes the cached copy on commitFile.
    File startFile(String key, long position, long length);

    void commitFile(File file) throws IOException;

    // The cached copy of the resource of this key, or null.
    File getCachedFile(String key);

    void removeResource(String key);

    long getCacheSpace();

    void release();
}
