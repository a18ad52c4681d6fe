// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.ui.PlayerView): a plain FrameLayout that holds the
// player (no video surface). Its controller is the PlayerControlView found among its children (the app's layout
// puts it there); a touch toggles it, as in the real view.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    private Player player;
    private boolean useController = true;
    private int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static PlayerControlView findController(View view) {
        if (view instanceof PlayerControlView) {
            return (PlayerControlView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                PlayerControlView found = findController(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The controller is searched for again among the children on each call, whereas the real view
     * inflates and keeps its own; if none is found, the calls below do nothing.
     */
    private PlayerControlView controller() {
        for (int i = 0; i < getChildCount(); i++) {
            PlayerControlView found = findController(getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void setPlayer(Player player) {
        this.player = player;
        PlayerControlView controller = controller();
        if (controller != null) {
            controller.setPlayer(player);
        }
    }

    public Player getPlayer() {
        return player;
    }

    public void setUseController(boolean useController) {
        // Turning the controller off leaves the player on it, unlike the real view, which also
        // detaches the player from it.
        this.useController = useController;
        if (!useController) {
            hideController();
        }
    }

    public boolean getUseController() {
        return useController;
    }

    public void showController() {
        PlayerControlView controller = controller();
        if (useController && controller != null) {
            controller.show();
        }
    }

    public void hideController() {
        PlayerControlView controller = controller();
        if (controller != null) {
            controller.hide();
        }
    }

    public void setControllerShowTimeoutMs(int timeoutMs) {
        PlayerControlView controller = controller();
        if (controller != null) {
            controller.setShowTimeoutMs(timeoutMs);
        }
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        PlayerControlView controller = controller();
        if (controller != null) {
            controller.setVisibilityListener(listener);
        }
    }

    /**
     * The mode is only stored; no content frame is resized, unlike the real view.
     */
    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PlayerControlView controller = controller();
        if (!useController || player == null || controller == null || ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (controller.isVisible()) {
            controller.hide();
        } else {
            controller.show();
        }
        return true;
    }
}
