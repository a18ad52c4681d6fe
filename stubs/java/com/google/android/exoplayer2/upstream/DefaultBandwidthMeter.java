// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.upstream.DefaultBandwidthMeter): estimates bandwidth
// from the transfers it is told of (all bytes over all transfer time, instead of the real sliding percentile).
package com.google.android.exoplayer2.upstream;

import android.os.SystemClock;

public class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {

    private long totalBytes;
    private long totalMs;
    private long startMs;
    private int streams;

    public DefaultBandwidthMeter() {
    }

    @Override
    public synchronized long getBitrateEstimate() {
        return totalMs == 0 ? NO_ESTIMATE : totalBytes * 8000 / totalMs;
    }

    @Override
    public synchronized void onTransferStart(Object source, DataSpec dataSpec) {
        if (streams++ == 0) {
            startMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public synchronized void onBytesTransferred(Object source, int bytesTransferred) {
        totalBytes += bytesTransferred;
    }

    @Override
    public synchronized void onTransferEnd(Object source) {
        if (--streams == 0) {
            totalMs += SystemClock.elapsedRealtime() - startMs;
        }
    }
}
