// Stand-in for ExoPlayer 2.7/2.8 (com.google.android.exoplayer2.source.dash.manifest.RepresentationKey): the
// position of a representation in a DASH manifest.
package com.google.android.exoplayer2.source.dash.manifest;

public final class RepresentationKey implements Comparable<RepresentationKey> {

    public final int periodIndex;
    public final int adaptationSetIndex;
    public final int representationIndex;

    public RepresentationKey(int periodIndex, int adaptationSetIndex, int representationIndex) {
        this.periodIndex = periodIndex;
        this.adaptationSetIndex = adaptationSetIndex;
        this.representationIndex = representationIndex;
    }

    @Override
    public String toString() {
        return periodIndex + "." + adaptationSetIndex + "." + representationIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RepresentationKey)) {
            return false;
        }
        RepresentationKey that = (RepresentationKey) o;
        return periodIndex == that.periodIndex && adaptationSetIndex == that.adaptationSetIndex
                && representationIndex == that.representationIndex;
    }

    @Override
    public int hashCode() {
        return (31 * periodIndex + adaptationSetIndex) * 31 + representationIndex;
    }

    @Override
    public int compareTo(RepresentationKey o) {
        int result = periodIndex - o.periodIndex;
        if (result == 0) {
            result = adaptationSetIndex - o.adaptationSetIndex;
            if (result == 0) {
                result = representationIndex - o.representationIndex;
            }
        }
        return result;
    }
}
