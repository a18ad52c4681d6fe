// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.upstream.cache.CacheDataSource): reads a resource from
// the cache when it is there, else from the upstream source, writing what it reads into the cache (committed once
// the whole resource has been read). With no upstream, a resource not in the cache is an IOException.
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CacheDataSource implements DataSource {

    private final Cache cache;
    private final DataSource upstream;
    private FileInputStream cached;
    private FileOutputStream writing;
    private File writingFile;
    private boolean ended;
    private Uri uri;

    public CacheDataSource(Cache cache, DataSource upstream) {
        this.cache = cache;
        this.upstream = upstream;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        ended = false;
        String key = dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
        File file = cache.getCachedFile(key);
        if (file != null) {
            // The cached file is read from its start and its full length is returned, whatever
            // position and length the spec asks for, unlike the real source.
            cached = new FileInputStream(file);
            return file.length();
        }
        if (upstream == null) {
            throw new IOException("Not in cache: " + key);
        }
        long length = upstream.open(dataSpec);
        writingFile = cache.startFile(key, 0, length);
        writing = new FileOutputStream(writingFile);
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (cached != null) {
            int read = cached.read(buffer, offset, readLength);
            return read == -1 ? C.RESULT_END_OF_INPUT : read;
        }
        int read = upstream.read(buffer, offset, readLength);
        if (read == C.RESULT_END_OF_INPUT) {
            ended = true;
        } else {
            writing.write(buffer, offset, read);
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        if (cached != null) {
            cached.close();
            cached = null;
            return;
        }
        if (writing == null) {
            return;
        }
        try {
            upstream.close();
        } finally {
            writing.close();
            writing = null;
            // A partly read resource is thrown away, while the real source keeps the spans it has
            // already written.
            if (ended) {
                cache.commitFile(writingFile);
            } else {
                writingFile.delete();
            }
            writingFile = null;
        }
    }
}
