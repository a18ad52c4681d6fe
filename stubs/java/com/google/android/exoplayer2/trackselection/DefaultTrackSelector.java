// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.trackselection.DefaultTrackSelector): selects, in the
// first group of each renderer, the highest-bitrate video track within the parameters' maximum video bitrate (the
// lowest one if none is within it), and the first audio and text tracks.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

public class DefaultTrackSelector extends MappingTrackSelector {

    public static final class Parameters {

        public final int maxVideoBitrate;

        Parameters(int maxVideoBitrate) {
            this.maxVideoBitrate = maxVideoBitrate;
        }

        public ParametersBuilder buildUpon() {
            return new ParametersBuilder(this);
        }
    }

    public static final class ParametersBuilder {

        private int maxVideoBitrate;

        public ParametersBuilder() {
            this(new Parameters(Integer.MAX_VALUE));
        }

        private ParametersBuilder(Parameters initial) {
            maxVideoBitrate = initial.maxVideoBitrate;
        }

        public ParametersBuilder setMaxVideoBitrate(int maxVideoBitrate) {
            this.maxVideoBitrate = maxVideoBitrate;
            return this;
        }

        public Parameters build() {
            return new Parameters(maxVideoBitrate);
        }
    }

    private Parameters parameters = new ParametersBuilder().build();

    public DefaultTrackSelector() {
    }

    /**
     * The factory is ignored, so this constructor selects exactly like the no-argument one. The
     * real selector uses the factory to build adaptive video selections.
     */
    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }

    /**
     * This stub always invalidates, even when the new parameters equal the old ones. The real
     * selector invalidates only when they change.
     */
    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
        invalidate();
    }

    public void setParameters(ParametersBuilder parametersBuilder) {
        setParameters(parametersBuilder.build());
    }

    public Parameters getParameters() {
        return parameters;
    }

    public ParametersBuilder buildUponParameters() {
        return parameters.buildUpon();
    }

    @Override
    protected TrackSelection[] selectTracks(MappedTrackInfo mappedTrackInfo) {
        TrackSelection[] selections = new TrackSelection[mappedTrackInfo.getRendererCount()];
        for (int r = 0; r < selections.length; r++) {
            TrackGroupArray groups = mappedTrackInfo.getTrackGroups(r);
            if (groups.length == 0) {
                continue;
            }
            TrackGroup group = groups.get(0);
            int track = 0;
            if (mappedTrackInfo.getRendererType(r) == C.TRACK_TYPE_VIDEO) {
                int best = -1;
                for (int i = 0; i < group.length; i++) {
                    int bitrate = group.getFormat(i).bitrate;
                    if (bitrate <= parameters.maxVideoBitrate
                            && (best == -1 || bitrate > group.getFormat(best).bitrate)) {
                        best = i;
                    }
                    if (bitrate < group.getFormat(track).bitrate) {
                        track = i;
                    }
                }
                if (best != -1) {
                    track = best;
                }
            }
            selections[r] = new FixedTrackSelection(group, track);
        }
        return selections;
    }
}
