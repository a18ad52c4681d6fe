// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.trackselection.MappingTrackSelector): maps the track
// groups to the renderers of the default renderers factory (0 video, 1 audio, 2 text) by their mime type, and
// keeps the mapping for getCurrentMappedTrackInfo().
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.ArrayList;
import java.util.List;

public abstract class MappingTrackSelector extends TrackSelector {

    public static final class MappedTrackInfo {

        public final int length;
        private final int[] rendererTrackTypes;
        private final TrackGroupArray[] trackGroups;

        MappedTrackInfo(int[] rendererTrackTypes, TrackGroupArray[] trackGroups) {
            this.rendererTrackTypes = rendererTrackTypes;
            this.trackGroups = trackGroups;
            this.length = trackGroups.length;
        }

        public int getRendererCount() {
            return length;
        }

        public int getRendererType(int rendererIndex) {
            return rendererTrackTypes[rendererIndex];
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return trackGroups[rendererIndex];
        }
    }

    private static final int[] RENDERER_TYPES = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT};

    private MappedTrackInfo currentMappedTrackInfo;

    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    @Override
    public final TrackSelectionArray selectTracks(TrackGroupArray trackGroups) {
        TrackGroupArray[] mapped = new TrackGroupArray[RENDERER_TYPES.length];
        for (int r = 0; r < RENDERER_TYPES.length; r++) {
            List<TrackGroup> groups = new ArrayList<>();
            for (int g = 0; g < trackGroups.length; g++) {
                TrackGroup group = trackGroups.get(g);
                // A group that is empty, or whose first format is neither video, audio nor text,
                // goes to no renderer and is dropped. The real selector keeps such groups as
                // unmapped track groups.
                if (group.length > 0 && trackType(group.getFormat(0)) == RENDERER_TYPES[r]) {
                    groups.add(group);
                }
            }
            mapped[r] = new TrackGroupArray(groups.toArray(new TrackGroup[0]));
        }
        // This stub stores the mapping as soon as tracks are selected. The real selector stores it
        // only when the selection is activated.
        currentMappedTrackInfo = new MappedTrackInfo(RENDERER_TYPES.clone(), mapped);
        return new TrackSelectionArray(selectTracks(currentMappedTrackInfo));
    }

    private static int trackType(Format format) {
        int type = MimeTypes.getTrackType(format.sampleMimeType);
        return type != C.TRACK_TYPE_UNKNOWN ? type : MimeTypes.getTrackType(format.containerMimeType);
    }

    // One selection (or null) per renderer of the mapped track info.
    protected abstract TrackSelection[] selectTracks(MappedTrackInfo mappedTrackInfo);
}
