/*
 * Looks up every widget VideoActivity needs in an inflated view hierarchy, stores each in the
 * activity's fields, and wires twelve clickable views to handler methods on the activity.
 * Construction must happen on the UI thread after the layout is in place, because each lookup is
 * required and fails at once if an id is absent or the view is of another class. unbind() undoes
 * the work exactly once: it nulls the activity's bound fields, detaches the twelve click listeners
 * and drops its own references, so the activity and its views can be released.
 */
package com.obvelia.medical.obvelia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public class VideoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the binding as already released,
     * which is what the guard in unbind checks.
     */
    private VideoActivity target;

    /**
     * Each of these keeps one view that was given a click listener, so unbind can detach that
     * listener later; they follow the same order as the listener setups in the constructor.
     */
    private View view7f0c0405;
    private View view7f0c04e4;
    private View view7f0c0218;
    private View view7f0c04d3;
    private View view7f0c04d8;
    private View view7f0c0482;
    private View view7f0c0257;
    private View view7f0c032d;
    private View view7f0c003d;
    private View view7f0c04c9;
    private View view7f0c00f0;
    private View view7f0c0109;

    @UiThread
    public VideoActivity_ViewBinding(VideoActivity target) {
        // Uses the window's decor view, the root of the whole window, as the search root so any id
        // in the activity's content can be found; this only works after setContentView, otherwise
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoActivity_ViewBinding(final VideoActivity target, View source) {
        // Each required lookup searches source by id and throws IllegalStateException naming the
        // field when the view is missing or is not the expected class, so a layout lacking one of
        // these ids fails here instead of later with a null field.
        this.target = target;

        // view is reused for every click target: findRequiredView returns the plain View, castView
        // then checks its class for the field, and the same View is saved so unbind can reach it.
        View view;
        target.myVideoView = Utils.findRequiredViewAsType(source, R.id.myVideoView, "field 'myVideoView'", SimpleExoPlayerView.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        // Field names don't always match ids: buffer_progress_bar comes from progressBar4, and
        // progressBar below comes from progressBar2.
        target.buffer_progress_bar = Utils.findRequiredViewAsType(source, R.id.progressBar4, "field 'buffer_progress_bar'", ProgressBar.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linearLayout1'", LinearLayout.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
        // The rewind, fast-forward, pause and play fields are bound from exo_-prefixed ids
        // (exo_rew, exo_ffwd, exo_pause, exo_play), which must resolve to TextViews in this
        // layout.
        target.rew = Utils.findRequiredViewAsType(source, R.id.exo_rew, "field 'rew'", TextView.class);
        target.notes_icon = Utils.findRequiredViewAsType(source, R.id.read_notes_img, "field 'notes_icon'", ImageView.class);
        target.fwd = Utils.findRequiredViewAsType(source, R.id.exo_ffwd, "field 'fwd'", TextView.class);
        target.pause = Utils.findRequiredViewAsType(source, R.id.exo_pause, "field 'pause'", TextView.class);
        target.video_star_txt = Utils.findRequiredViewAsType(source, R.id.video_star_txt, "field 'video_star_txt'", TextView.class);
        target.play = Utils.findRequiredViewAsType(source, R.id.exo_play, "field 'play'", TextView.class);
        // The description names both the field and the click method, so the exception for a
        // missing view says what depends on it.
        view = Utils.findRequiredView(source, R.id.exo_fullScreen, "field 'fullScreen' and method 'onClick'");
        target.fullScreen = Utils.castView(view, R.id.exo_fullScreen, "field 'fullScreen'", TextView.class);
        view7f0c0405 = view;
        // DebouncingOnClickListener runs doClick only when no other debounced click was handled
        // before its re-enable is posted back to the main thread, so a quick double tap on any of
        // these views reaches the handler once; the clicked view is ignored and the activity
        // method takes no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.show_speed, "field 'show_speed' and method 'showSettings'");
        target.show_speed = Utils.castView(view, R.id.show_speed, "field 'show_speed'", TextView.class);
        view7f0c04e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showSettings();
            }
        });
        target.control_relative = Utils.findRequiredViewAsType(source, R.id.control_relative_main, "field 'control_relative'", RelativeLayout.class);
        target.relativeLayoutDialog = Utils.findRequiredViewAsType(source, R.id.control_dialog, "field 'relativeLayoutDialog'", RelativeLayout.class);
        target.crossDialog = Utils.findRequiredViewAsType(source, R.id.cross, "field 'crossDialog'", TextView.class);
        target.rating_linear = Utils.findRequiredViewAsType(source, R.id.rating_linear, "field 'rating_linear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.read_notes_layout, "field 'read_notes_layout' and method 'readNotes'");
        target.read_notes_layout = Utils.castView(view, R.id.read_notes_layout, "field 'read_notes_layout'", LinearLayout.class);
        view7f0c0218 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.readNotes();
            }
        });
        // These spinners are required lookups as well, so they must exist somewhere under source
        // even when they are not visible.
        target.spinner_speed_dialog = Utils.findRequiredViewAsType(source, R.id.spinner_speed, "field 'spinner_speed_dialog'", Spinner.class);
        target.spinner_reso_dialog = Utils.findRequiredViewAsType(source, R.id.spinner_reso, "field 'spinner_reso_dialog'", Spinner.class);
        // The layout id is spelled reso_linera; the field name reso_linear only appears in the
        // error message text.
        target.reso_linear = Utils.findRequiredViewAsType(source, R.id.reso_linera, "field 'reso_linear'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.star_rating_layout, "field 'star_rating_layout' and method 'rateVideo'");
        target.star_rating_layout = Utils.castView(view, R.id.star_rating_layout, "field 'star_rating_layout'", LinearLayout.class);
        view7f0c04d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rateVideo();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_layout, "field 'share_layout' and method 'shareVideoIcon'");
        target.share_layout = Utils.castView(view, R.id.share_layout, "field 'share_layout'", LinearLayout.class);
        view7f0c04d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareVideoIcon();
            }
        });
        target.users = Utils.findRequiredViewAsType(source, R.id.users, "field 'users'", TextView.class);
        // ratingLinearLayout, bound from id rating, is a different view from rating_linear bound
        // above.
        target.ratingLinearLayout = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingLinearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.download_layout, "field 'download_layout' and method 'downloadVideo'");
        target.download_layout = Utils.castView(view, R.id.download_layout, "field 'download_layout'", LinearLayout.class);
        view7f0c0482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.downloadVideo();
            }
        });
        target.rating_icon = Utils.findRequiredViewAsType(source, R.id.star_rating_img, "field 'rating_icon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bookmark_icon, "field 'bookmark_icon' and method 'setBookMark'");
        target.bookmark_icon = Utils.castView(view, R.id.bookmark_icon, "field 'bookmark_icon'", ImageView.class);
        view7f0c0257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBookMark();
            }
        });
        target.share_icon = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'share_icon'", ImageView.class);
        target.download_icon = Utils.findRequiredViewAsType(source, R.id.download_img, "field 'download_icon'", ImageView.class);
        // The field download_progress_relative_layout comes from id download_progress and must be
        // a RelativeLayout; clicks go to downloadProgress.
        view = Utils.findRequiredView(source, R.id.download_progress, "field 'download_progress_relative_layout' and method 'downloadProgress'");
        target.download_progress_relative_layout = Utils.castView(view, R.id.download_progress, "field 'download_progress_relative_layout'", RelativeLayout.class);
        view7f0c032d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.downloadProgress();
            }
        });
        target.progressBarVideoDownloadCircle = Utils.findRequiredViewAsType(source, R.id.progressBarCircle, "field 'progressBarVideoDownloadCircle'", ProgressBar.class);
        target.downloadStatus = Utils.findRequiredViewAsType(source, R.id.download_status, "field 'downloadStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.delete_offline, "field 'delete_offline' and method 'deleteOffline'");
        target.delete_offline = Utils.castView(view, R.id.delete_offline, "field 'delete_offline'", TextView.class);
        view7f0c003d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteOffline();
            }
        });
        target.rating_video_txt = Utils.findRequiredViewAsType(source, R.id.rating_video_txt, "field 'rating_video_txt'", TextView.class);
        target.rating_video_txt1 = Utils.findRequiredViewAsType(source, R.id.rating_video_txt1, "field 'rating_video_txt1'", TextView.class);
        target.share_video_txt = Utils.findRequiredViewAsType(source, R.id.share_video_txt, "field 'share_video_txt'", TextView.class);
        target.share_video_txt1 = Utils.findRequiredViewAsType(source, R.id.share_video_txt1, "field 'share_video_txt1'", TextView.class);
        target.download_video_txt = Utils.findRequiredViewAsType(source, R.id.download_video_txt, "field 'download_video_txt'", TextView.class);
        target.download_video_txt1 = Utils.findRequiredViewAsType(source, R.id.download_video_txt1, "field 'download_video_txt1'", TextView.class);
        target.mark_complete_txt = Utils.findRequiredViewAsType(source, R.id.mark_complete_txt, "field 'mark_complete_txt'", TextView.class);
        target.mark_complete_txt1 = Utils.findRequiredViewAsType(source, R.id.mark_complete_txt1, "field 'mark_complete_txt1'", TextView.class);
        target.read_notes_txt = Utils.findRequiredViewAsType(source, R.id.read_notes_txt, "field 'read_notes_txt'", TextView.class);
        target.read_notes_txt1 = Utils.findRequiredViewAsType(source, R.id.read_notes_txt1, "field 'read_notes_txt1'", TextView.class);
        // The exo_controller view must be a PlayerControlView or a subclass, or the class check
        // throws.
        target.controlView = Utils.findRequiredViewAsType(source, R.id.exo_controller, "field 'controlView'", PlayerControlView.class);
        view = Utils.findRequiredView(source, R.id.exo_simple_player_view_relative, "field 'relativeLayout_simple' and method 'clickRelative'");
        target.relativeLayout_simple = Utils.castView(view, R.id.exo_simple_player_view_relative, "field 'relativeLayout_simple'", RelativeLayout.class);
        view7f0c04c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRelative();
            }
        });
        target.subtitles = Utils.findRequiredViewAsType(source, R.id.subtitles, "field 'subtitles'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mark_complete_layout, "field 'mark_complete_layout' and method 'markComplete'");
        target.mark_complete_layout = Utils.castView(view, R.id.mark_complete_layout, "field 'mark_complete_layout'", LinearLayout.class);
        view7f0c00f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.markComplete();
            }
        });
        // The id is spelled spinner_subtites, and arrow_text below is bound from the id icon.
        target.spinner_subtitles = Utils.findRequiredViewAsType(source, R.id.spinner_subtites, "field 'spinner_subtitles'", Spinner.class);
        target.arrow_text = Utils.findRequiredViewAsType(source, R.id.icon, "field 'arrow_text'", TextView.class);
        target.lessons_img_txt = Utils.findRequiredViewAsType(source, R.id.lessons_img_txt, "field 'lessons_img_txt'", TextView.class);
        target.gotit_txt = Utils.findRequiredViewAsType(source, R.id.gotit_txt, "field 'gotit_txt'", TextView.class);
        // lessions_list, as spelled, is bound from lessons_list_expand_txt and must be a
        // LinearLayout, so a TextView with this id would fail the class check.
        view = Utils.findRequiredView(source, R.id.lessons_list_expand_txt, "field 'lessions_list' and method 'onClickLessons'");
        target.lessions_list = Utils.castView(view, R.id.lessons_list_expand_txt, "field 'lessions_list'", LinearLayout.class);
        view7f0c0109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLessons();
            }
        });
        // The last three lookups are plain required fields with no click handler, so unbind only
        // nulls them.
        target.relativeLayoutDialog_c = Utils.findRequiredViewAsType(source, R.id.control_dialog_one, "field 'relativeLayoutDialog_c'", RelativeLayout.class);
        target.exo_shutter1 = Utils.findRequiredViewAsType(source, R.id.exo_shutter1, "field 'exo_shutter1'", ImageView.class);
        target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Can run only once: the first call clears target, and a second call finds null and throws
        // IllegalStateException; @CallSuper requires any overriding subclass to call this.
        VideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field resets, so the guard above rejects any later call.
        this.target = null;

        // After this block every bound field in the activity is null, so activity code that
        // touches these views after unbind sees null.
        target.myVideoView = null;
        target.pager = null;
        target.buffer_progress_bar = null;
        target.tabs = null;
        target.linearLayout1 = null;
        target.textView = null;
        target.progressBar = null;
        target.rew = null;
        target.notes_icon = null;
        target.fwd = null;
        target.pause = null;
        target.video_star_txt = null;
        target.play = null;
        target.fullScreen = null;
        target.show_speed = null;
        target.control_relative = null;
        target.relativeLayoutDialog = null;
        target.crossDialog = null;
        target.rating_linear = null;
        target.read_notes_layout = null;
        target.spinner_speed_dialog = null;
        target.spinner_reso_dialog = null;
        target.reso_linear = null;
        target.title = null;
        target.star_rating_layout = null;
        target.share_layout = null;
        target.users = null;
        target.ratingLinearLayout = null;
        target.download_layout = null;
        target.rating_icon = null;
        target.bookmark_icon = null;
        target.share_icon = null;
        target.download_icon = null;
        target.download_progress_relative_layout = null;
        target.progressBarVideoDownloadCircle = null;
        target.downloadStatus = null;
        target.delete_offline = null;
        target.rating_video_txt = null;
        target.rating_video_txt1 = null;
        target.share_video_txt = null;
        target.share_video_txt1 = null;
        target.download_video_txt = null;
        target.download_video_txt1 = null;
        target.mark_complete_txt = null;
        target.mark_complete_txt1 = null;
        target.read_notes_txt = null;
        target.read_notes_txt1 = null;
        target.controlView = null;
        target.relativeLayout_simple = null;
        target.subtitles = null;
        target.mark_complete_layout = null;
        target.spinner_subtitles = null;
        target.arrow_text = null;
        target.lessons_img_txt = null;
        target.gotit_txt = null;
        target.lessions_list = null;
        target.relativeLayoutDialog_c = null;
        target.exo_shutter1 = null;
        target.toolbar_back = null;

        // Each anonymous listener captured the activity as target, so removing it means a view
        // kept alive elsewhere no longer holds the activity; the saved view reference is then
        // dropped too.
        view7f0c0405.setOnClickListener(null);
        view7f0c0405 = null;
        view7f0c04e4.setOnClickListener(null);
        view7f0c04e4 = null;
        view7f0c0218.setOnClickListener(null);
        view7f0c0218 = null;
        view7f0c04d3.setOnClickListener(null);
        view7f0c04d3 = null;
        view7f0c04d8.setOnClickListener(null);
        view7f0c04d8 = null;
        view7f0c0482.setOnClickListener(null);
        view7f0c0482 = null;
        view7f0c0257.setOnClickListener(null);
        view7f0c0257 = null;
        view7f0c032d.setOnClickListener(null);
        view7f0c032d = null;
        view7f0c003d.setOnClickListener(null);
        view7f0c003d = null;
        view7f0c04c9.setOnClickListener(null);
        view7f0c04c9 = null;
        view7f0c00f0.setOnClickListener(null);
        view7f0c00f0 = null;
        view7f0c0109.setOnClickListener(null);
        view7f0c0109 = null;
    }
}
