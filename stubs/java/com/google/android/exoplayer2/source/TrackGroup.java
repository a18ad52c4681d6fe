// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.source.TrackGroup): tracks of the same content in
// different formats (e.g. the representations of one DASH adaptation set).
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public final class TrackGroup {

    public final int length;
    private final Format[] formats;

    /**
     * An empty group is accepted here, unlike ExoPlayer, whose constructor asserts at least one
     * format.
     */
    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }

    public int indexOf(Format format) {
        for (int i = 0; i < formats.length; i++) {
            if (format == formats[i]) {
                return i;
            }
        }
        return -1;
    }
}
