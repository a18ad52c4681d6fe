// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.ui.PlayerControlView): a FrameLayout whose controls
// come from the app's layout. As the real view does with its layout, it wires the views with the ids exo_play,
// exo_pause, exo_rew, exo_ffwd (looked up by name among its children, else in the window) to the player, shows
// exo_play or exo_pause by the player's state, writes exo_position / exo_duration, and hides itself
// showTimeoutMs after show().
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;

import java.util.Locale;

public class PlayerControlView extends FrameLayout {

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    public static final int DEFAULT_SHOW_TIMEOUT_MS = 5000;
    public static final int DEFAULT_REWIND_MS = 5000;
    public static final int DEFAULT_FAST_FORWARD_MS = 15000;

    private Player player;
    private VisibilityListener visibilityListener;
    private int showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS;
    private int rewindMs = DEFAULT_REWIND_MS;
    private int fastForwardMs = DEFAULT_FAST_FORWARD_MS;

    private final Runnable hideAction = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    private final Player.EventListener listener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updateAll();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            updateProgress();
        }
    };

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (player == null) {
                return;
            }
            // This stub's play click only seeks to 0 after the end and then resumes. The real view
            // also asks its playback preparer to prepare an idle player, and it seeks to the
            // current window's default position instead of 0.
            if (view == find("exo_play")) {
                if (player.getPlaybackState() == Player.STATE_ENDED) {
                    player.seekTo(0);
                }
                player.setPlayWhenReady(true);
            } else if (view == find("exo_pause")) {
                player.setPlayWhenReady(false);
            } else if (view == find("exo_rew")) {
                player.seekTo(Math.max(player.getCurrentPosition() - rewindMs, 0));
            } else if (view == find("exo_ffwd")) {
                long position = player.getCurrentPosition() + fastForwardMs;
                long duration = player.getDuration();
                player.seekTo(duration == C.TIME_UNSET ? position : Math.min(position, duration));
            }
            hideAfterTimeout();
        }
    };

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        View view = findViewById(id);
        return view != null ? view : getRootView().findViewById(id);
    }

    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(listener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(listener);
        }
        for (String name : new String[]{"exo_play", "exo_pause", "exo_rew", "exo_ffwd"}) {
            View view = find(name);
            if (view != null) {
                view.setOnClickListener(clickListener);
            }
        }
        updateAll();
    }

    public Player getPlayer() {
        return player;
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
    }

    public int getShowTimeoutMs() {
        return showTimeoutMs;
    }

    public void setRewindIncrementMs(int rewindMs) {
        this.rewindMs = rewindMs;
    }

    public void setFastForwardIncrementMs(int fastForwardMs) {
        this.fastForwardMs = fastForwardMs;
    }

    public void show() {
        if (!isVisible()) {
            setVisibility(VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(VISIBLE);
            }
            updateAll();
        }
        hideAfterTimeout();
    }

    public void hide() {
        if (isVisible()) {
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(GONE);
            }
        }
        removeCallbacks(hideAction);
        removeCallbacks(updateProgressAction);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    private void hideAfterTimeout() {
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    private void updateAll() {
        boolean playing = player != null && player.getPlayWhenReady()
                && player.getPlaybackState() != Player.STATE_IDLE && player.getPlaybackState() != Player.STATE_ENDED;
        View play = find("exo_play");
        View pause = find("exo_pause");
        if (play != null) {
            play.setVisibility(playing ? GONE : VISIBLE);
        }
        if (pause != null) {
            pause.setVisibility(playing ? VISIBLE : GONE);
        }
        updateProgress();
    }

    private void updateProgress() {
        removeCallbacks(updateProgressAction);
        if (player == null) {
            return;
        }
        View position = find("exo_position");
        View duration = find("exo_duration");
        if (position instanceof TextView) {
            ((TextView) position).setText(format(player.getCurrentPosition()));
        }
        if (duration instanceof TextView) {
            ((TextView) duration).setText(format(player.getDuration()));
        }
        // This stub reschedules only while the view is visible, attached, playing and ready, at a
        // fixed 1000 ms. The real view aligns updates to whole seconds of position and also polls
        // every second while paused or buffering.
        if (isVisible() && isAttachedToWindow() && player.getPlayWhenReady()
                && player.getPlaybackState() == Player.STATE_READY) {
            postDelayed(updateProgressAction, 1000);
        }
    }

    /**
     * This stub formats with Locale.US, while the real view uses the default locale, so the digits
     * can differ.
     */
    private static String format(long timeMs) {
        if (timeMs == C.TIME_UNSET) {
            timeMs = 0;
        }
        long seconds = (timeMs + 500) / 1000;
        long hours = seconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, (seconds / 60) % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", (seconds / 60) % 60, seconds % 60);
    }
}
