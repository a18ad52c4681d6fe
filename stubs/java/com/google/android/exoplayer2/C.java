// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.C): the constants the app's code and these stand-ins use.
package com.google.android.exoplayer2;

/**
 * Holds only a few of ExoPlayer's C constants, though their values match the library's. The real
 * class also defines many others, such as TIME_END_OF_SOURCE and the content-type constants, which
 * are absent from this stub.
 */
public final class C {

    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int INDEX_UNSET = -1;
    public static final long LENGTH_UNSET = -1;
    public static final int RESULT_END_OF_INPUT = -1;

    public static final int TRACK_TYPE_UNKNOWN = -1;
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int TRACK_TYPE_TEXT = 3;

    public static final int SELECTION_FLAG_DEFAULT = 1;
    public static final int SELECTION_FLAG_FORCED = 2;
    public static final int SELECTION_FLAG_AUTOSELECT = 4;

    private C() {
    }
}
