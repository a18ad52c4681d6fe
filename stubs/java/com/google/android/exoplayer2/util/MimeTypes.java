// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.util.MimeTypes): mime types and their track types.
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.C;

public final class MimeTypes {

    public static final String VIDEO_MP4 = "video/mp4";
    public static final String AUDIO_MP4 = "audio/mp4";
    public static final String TEXT_VTT = "text/vtt";
    public static final String APPLICATION_MPD = "application/dash+xml";
    public static final String APPLICATION_SUBRIP = "application/x-subrip";
    public static final String APPLICATION_TTML = "application/ttml+xml";

    private MimeTypes() {
    }

    public static int getTrackType(String mimeType) {
        if (mimeType == null) {
            return C.TRACK_TYPE_UNKNOWN;
        }
        if (mimeType.startsWith("video/")) {
            return C.TRACK_TYPE_VIDEO;
        }
        if (mimeType.startsWith("audio/")) {
            return C.TRACK_TYPE_AUDIO;
        }
        // Only these two application types count as text; other types that the real class maps to
        // text or metadata come out unknown.
        if (mimeType.startsWith("text/") || APPLICATION_SUBRIP.equals(mimeType) || APPLICATION_TTML.equals(mimeType)) {
            return C.TRACK_TYPE_TEXT;
        }
        return C.TRACK_TYPE_UNKNOWN;
    }
}
