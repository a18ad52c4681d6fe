// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.upstream.DataSource): reads the data of a URI.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }

    // Opens the source; returns the length of the data, or C.LENGTH_UNSET.
    long open(DataSpec dataSpec) throws IOException;

    // Returns the number of bytes read, or C.RESULT_END_OF_INPUT.
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    Uri getUri();

    void close() throws IOException;
}
