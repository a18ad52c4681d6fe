// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.upstream.DefaultDataSource): reads file URIs (or
// plain paths) itself and hands other URIs (http, https) to the base data source.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class DefaultDataSource implements DataSource {

    private final DataSource baseDataSource;
    private FileInputStream file;
    private DataSource current;
    private Uri uri;

    public DefaultDataSource(Context context, TransferListener<? super DataSource> listener, DataSource baseDataSource) {
        this.baseDataSource = baseDataSource;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            File f = new File(uri.getPath());
            file = new FileInputStream(f);
            return f.length();
        }
        current = baseDataSource;
        return current.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (file != null) {
            int read = file.read(buffer, offset, readLength);
            return read == -1 ? C.RESULT_END_OF_INPUT : read;
        }
        return current.read(buffer, offset, readLength);
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        try {
            if (file != null) {
                file.close();
            } else if (current != null) {
                current.close();
            }
        } finally {
            file = null;
            current = null;
        }
    }
}
