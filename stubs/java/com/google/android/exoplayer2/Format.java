// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.Format): the description of one track (a DASH
// representation or a side-loaded subtitle file).
package com.google.android.exoplayer2;

/**
 * With no equals here, formats compare by identity, unlike ExoPlayer's field-by-field equals.
 */
public final class Format {

    public static final int NO_VALUE = -1;

    public final String id;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final String codecs;
    public final int bitrate;
    public final int width;
    public final int height;
    public final int selectionFlags;
    public final String language;

    // Stand-in constructor (the real class builds formats through its create*Format factories).
    public Format(String id, String containerMimeType, String sampleMimeType, String codecs, int bitrate,
                  int width, int height, int selectionFlags, String language) {
        this.id = id;
        this.containerMimeType = containerMimeType;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
        this.selectionFlags = selectionFlags;
        this.language = language;
    }

    public static Format createTextSampleFormat(String id, String sampleMimeType, int selectionFlags, String language) {
        return new Format(id, null, sampleMimeType, null, NO_VALUE, NO_VALUE, NO_VALUE, selectionFlags, language);
    }

    @Override
    public String toString() {
        return "Format(" + id + ", " + containerMimeType + ", " + sampleMimeType + ", " + bitrate + ", "
                + width + "x" + height + ", " + language + ")";
    }
}
