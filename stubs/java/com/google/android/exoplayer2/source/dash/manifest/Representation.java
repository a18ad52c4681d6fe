// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.source.dash.manifest.Representation): one encoding
// of an adaptation set. Instead of the real segment index it keeps the absolute URLs of its files, the
// initialization segment (if any) first (stand-in field segmentUrls).
package com.google.android.exoplayer2.source.dash.manifest;

import com.google.android.exoplayer2.Format;

import java.util.List;

public class Representation {

    public final Format format;
    public final String baseUrl;
    public final List<String> segmentUrls;

    public Representation(Format format, String baseUrl, List<String> segmentUrls) {
        this.format = format;
        this.baseUrl = baseUrl;
        this.segmentUrls = segmentUrls;
    }
}
