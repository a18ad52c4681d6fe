// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.SimpleExoPlayer). It decodes and renders nothing: it
// loads the media source it is handed (on a thread, as the real player does), then reports the media's duration
// (C.TIME_UNSET when the media does not tell it) and tracks, and keeps the playback state for real: position
// advancing with the clock at the playback speed while playing, seeks, playWhenReady, speed, and STATE_ENDED at
// the end of the media. Listeners are called on the thread that built the player.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {

    private final TrackSelector trackSelector;
    private final Handler handler;
    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();

    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private float volume = 1f;
    private long durationMs = C.TIME_UNSET;
    private long positionMs;
    private long positionSinceMs;
    private MediaSource mediaSource;
    private TrackGroupArray trackGroups = TrackGroupArray.EMPTY;
    private int preparation;
    private boolean released;

    private final Runnable endOfMedia = new Runnable() {
        @Override
        public void run() {
            positionMs = durationMs;
            positionSinceMs = SystemClock.elapsedRealtime();
            setState(STATE_ENDED);
        }
    };

    protected SimpleExoPlayer(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.handler = new Handler(looper);
        trackSelector.init(new TrackSelector.InvalidationListener() {
            @Override
            public void onTrackSelectionsInvalidated() {
                if (mediaSource != null && playbackState != STATE_IDLE) {
                    selectTracks();
                }
            }
        });
    }

    @Override
    public void prepare(final MediaSource mediaSource) {
        if (released) {
            return;
        }
        this.mediaSource = mediaSource;
        final int current = ++preparation;
        durationMs = C.TIME_UNSET;
        positionMs = 0;
        positionSinceMs = SystemClock.elapsedRealtime();
        trackGroups = TrackGroupArray.EMPTY;
        handler.removeCallbacks(endOfMedia);
        setState(STATE_BUFFERING);
        for (Player.EventListener listener : listeners) {
            listener.onLoadingChanged(true);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mediaSource.load();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (current == preparation && !released) {
                                onLoaded();
                            }
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (current == preparation && !released) {
                                onError(ExoPlaybackException.createForSource(e));
                            }
                        }
                    });
                }
            }
        }, "ExoPlayer:Loader").start();
    }

    private void onLoaded() {
        durationMs = mediaSource.getDurationMs();
        trackGroups = mediaSource.getTrackGroups();
        for (Player.EventListener listener : listeners) {
            listener.onLoadingChanged(false);
        }
        selectTracks();
        positionSinceMs = SystemClock.elapsedRealtime();
        setState(STATE_READY);
    }

    private void selectTracks() {
        TrackSelectionArray selections = trackSelector.selectTracks(trackGroups);
        for (Player.EventListener listener : listeners) {
            listener.onTracksChanged(trackGroups, selections);
        }
    }

    private void onError(ExoPlaybackException error) {
        for (Player.EventListener listener : listeners) {
            listener.onLoadingChanged(false);
        }
        setState(STATE_IDLE);
        for (Player.EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    private boolean isAdvancing() {
        return playWhenReady && playbackState == STATE_READY;
    }

    // Fixes the position reached so far before anything that changes how it advances.
    private void rebase() {
        positionMs = getCurrentPosition();
        positionSinceMs = SystemClock.elapsedRealtime();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endOfMedia);
        if (isAdvancing() && durationMs != C.TIME_UNSET) {
            long left = (long) ((durationMs - positionMs) / playbackParameters.speed);
            handler.postDelayed(endOfMedia, Math.max(0, left));
        }
    }

    private void setState(int state) {
        rebase();
        boolean changed = state != playbackState;
        playbackState = state;
        scheduleEnd();
        if (changed) {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        rebase();
        this.playWhenReady = playWhenReady;
        scheduleEnd();
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(0, positionMs);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        if (released) {
            return;
        }
        long position = Math.max(0, positionMs);
        if (durationMs != C.TIME_UNSET) {
            position = Math.min(position, durationMs);
        }
        this.positionMs = position;
        this.positionSinceMs = SystemClock.elapsedRealtime();
        for (Player.EventListener listener : listeners) {
            listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        }
        if (playbackState == STATE_ENDED && (durationMs == C.TIME_UNSET || position < durationMs)) {
            setState(STATE_READY);
        } else {
            scheduleEnd();
        }
        for (Player.EventListener listener : listeners) {
            listener.onSeekProcessed();
        }
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        rebase();
        this.playbackParameters = playbackParameters == null ? PlaybackParameters.DEFAULT : playbackParameters;
        scheduleEnd();
        for (Player.EventListener listener : listeners) {
            listener.onPlaybackParametersChanged(this.playbackParameters);
        }
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    public void setVolume(float volume) {
        // The volume is only stored in this stub, unlike ExoPlayer, which passes it to its audio
        // renderers.
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    @Override
    public void stop() {
        preparation++;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        rebase();
        preparation++;
        released = true;
        playbackState = STATE_IDLE;
        handler.removeCallbacks(endOfMedia);
        listeners.clear();
    }

    @Override
    public Object getCurrentManifest() {
        return mediaSource == null ? null : mediaSource.getManifest();
    }

    @Override
    public int getCurrentWindowIndex() {
        // This stub always returns 0, whereas ExoPlayer reports the index of the timeline window
        // being played.
        return 0;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public long getCurrentPosition() {
        long position = positionMs;
        if (isAdvancing()) {
            position += (long) ((SystemClock.elapsedRealtime() - positionSinceMs) * playbackParameters.speed);
        }
        if (durationMs != C.TIME_UNSET) {
            position = Math.min(position, durationMs);
        }
        return position;
    }

    // Nothing is really buffered: once the media is loaded, all of it counts as buffered.
    @Override
    public long getBufferedPosition() {
        if (playbackState == STATE_READY || playbackState == STATE_ENDED) {
            return durationMs == C.TIME_UNSET ? getCurrentPosition() : durationMs;
        }
        return getCurrentPosition();
    }

    @Override
    public int getBufferedPercentage() {
        if (durationMs == C.TIME_UNSET || durationMs == 0) {
            return 0;
        }
        return (int) (getBufferedPosition() * 100 / durationMs);
    }
}
