// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.upstream.TransferListener): told of data transfers.
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {

    void onTransferStart(S source, DataSpec dataSpec);

    void onBytesTransferred(S source, int bytesTransferred);

    void onTransferEnd(S source);
}
