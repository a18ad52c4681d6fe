/*
 * Connects a VideoBank instance to the views of its inflated layout and routes their clicks to its
 * handler methods. The constructor looks up each view in source by id and stores it in a field of
 * target. For thirteen of those views it also installs a debouncing click listener that calls a
 * target method, and keeps the view in this object's own fields. unbind reverses this: it clears
 * the target fields, detaches each listener and drops the kept views. The constructor runs on the
 * UI thread once the layout exists, and unbind may be called only once.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoBank_ViewBinding implements Unbinder {
  /**
   * The bound object. unbind sets it to null, and a second unbind call detects that null.
   */
  private VideoBank target;

  /**
   * Views that carry a click listener are held here, apart from target's fields, so unbind can
   * still remove each listener; lessons_layout in particular has no target field at all.
   */
  private View filterButtonView;
  private View questionLayoutView;
  private View all_videoView;
  private View videoLayoutView;
  private View completed_videoView;
  private View paused_videoView;
  private View unattempted_videoView;
  private View all_questionView;
  private View completed_questionView;
  private View paused_questionView;
  private View unattempted_questionView;
  private View lessonsOptionLayoutView;
  private View lessons_layoutView;

  /**
   * Each lookup fails at once if source lacks the id or the view has another type, and the
   * description string names the field or method in that error. A layout that drops any of these
   * ids therefore breaks construction instead of leaving a field null.
   */
  @UiThread
  public VideoBank_ViewBinding(final VideoBank target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the plain View from findRequiredView so the view
    // can be cast into a target field and also given a listener.
    View view;
    target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.lesson_list, "field 'recyclerViewMain'", RecyclerView.class);
    target.singleLinearLayout = Utils.findRequiredViewAsType(source, R.id.single, "field 'singleLinearLayout'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.control_dialog, "field 'filter'", RelativeLayout.class);
    // Clickable views take two steps, a lookup then a cast, because the same object is needed both
    // as a typed field and as the listener's source. The description names both, so a failed
    // lookup points at either one.
    view = Utils.findRequiredView(source, R.id.filter_button, "field 'filter_button' and method 'filter_button'");
    target.filter_button = Utils.castView(view, R.id.filter_button, "field 'filter_button'", LinearLayout.class);
    filterButtonView = view;
    // DebouncingOnClickListener passes a click to doClick only while clicks are enabled, then
    // disables them until the main thread runs again, so a rapid double tap calls filter_button
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter_button();
      }
    });
    // The lookup goes by R.id.question_layout; the question_layput spelling matters only as the
    // target field and in the error text.
    view = Utils.findRequiredView(source, R.id.question_layout, "field 'question_layput' and method 'onquestionClick'");
    target.question_layput = Utils.castView(view, R.id.question_layout, "field 'question_layput'", LinearLayout.class);
    questionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onquestionClick();
      }
    });
    target.qbank_option = Utils.findRequiredViewAsType(source, R.id.qbank_option_layout, "field 'qbank_option'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.video_layout, "field 'video_layout' and method 'onVideoClick'");
    target.video_layout = Utils.castView(view, R.id.video_layout, "field 'video_layout'", LinearLayout.class);
    videoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClick();
      }
    });
    target.video_option = Utils.findRequiredViewAsType(source, R.id.video_option_layout, "field 'video_option'", LinearLayout.class);
    target.video_image_text = Utils.findRequiredViewAsType(source, R.id.video_img_txt, "field 'video_image_text'", TextView.class);
    target.lessions_expand = Utils.findRequiredViewAsType(source, R.id.lessons_list_expand_txt, "field 'lessions_expand'", TextView.class);
    // The four video filter views each map to their own target method. The question filters
    // further down follow the same pattern with separate handlers.
    view = Utils.findRequiredView(source, R.id.all_video_option_txt, "field 'all_video' and method 'allVideo'");
    target.all_video = Utils.castView(view, R.id.all_video_option_txt, "field 'all_video'", TextView.class);
    all_videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.completed_video_option_txt, "field 'completed_video' and method 'completedVideo'");
    target.completed_video = Utils.castView(view, R.id.completed_video_option_txt, "field 'completed_video'", TextView.class);
    completed_videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completedVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.paused_video_option_txt, "field 'paused_video' and method 'pauseVideo'");
    target.paused_video = Utils.castView(view, R.id.paused_video_option_txt, "field 'paused_video'", TextView.class);
    paused_videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pauseVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.unattempted_video_option_txt, "field 'unattempted_video' and method 'untttamptedVideo'");
    target.unattempted_video = Utils.castView(view, R.id.unattempted_video_option_txt, "field 'unattempted_video'", TextView.class);
    unattempted_videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.untttamptedVideo();
      }
    });
    target.questions_img_text = Utils.findRequiredViewAsType(source, R.id.question_img_txt, "field 'questions_img_text'", TextView.class);
    target.q_bank_list_expand = Utils.findRequiredViewAsType(source, R.id.q_bank_list_expand_txt, "field 'q_bank_list_expand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_question_option_txt, "field 'all_question' and method 'allQuestion'");
    target.all_question = Utils.castView(view, R.id.all_question_option_txt, "field 'all_question'", TextView.class);
    all_questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.completed_question_option_txt, "field 'complted_question' and method 'completedQuestion'");
    target.complted_question = Utils.castView(view, R.id.completed_question_option_txt, "field 'complted_question'", TextView.class);
    completed_questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completedQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.paused_question_option_txt, "field 'paused_question' and method 'pauseQuestion'");
    target.paused_question = Utils.castView(view, R.id.paused_question_option_txt, "field 'paused_question'", TextView.class);
    paused_questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pauseQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.unattempted_question_option_txt, "field 'unattemptedquestin' and method 'untttamptedQuestion'");
    target.unattemptedquestin = Utils.castView(view, R.id.unattempted_question_option_txt, "field 'unattemptedquestin'", TextView.class);
    unattempted_questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.untttamptedQuestion();
      }
    });
    target.arrow_text_icon = Utils.findRequiredViewAsType(source, R.id.arrow_txt, "field 'arrow_text_icon'", TextView.class);
    target.list_expand_text = Utils.findRequiredViewAsType(source, R.id.list_expand_txt, "field 'list_expand_text'", TextView.class);
    target.lession_icon = Utils.findRequiredViewAsType(source, R.id.lession_icon, "field 'lession_icon'", TextView.class);
    target.lessions_img = Utils.findRequiredViewAsType(source, R.id.lessons_img_txt, "field 'lessions_img'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lessons_option_layout, "field 'lessionsLayout' and method 'allLessions'");
    target.lessionsLayout = Utils.castView(view, R.id.lessons_option_layout, "field 'lessionsLayout'", LinearLayout.class);
    lessonsOptionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allLessions();
      }
    });
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.textLessions = Utils.findRequiredViewAsType(source, R.id.textlessions, "field 'textLessions'", TextView.class);
    // lessons_layout is bound only for its click. VideoBank gets no field for it, so
    // lessons_layoutView is the only reference used later to detach the listener.
    view = Utils.findRequiredView(source, R.id.lessons_layout, "method 'lessionLayout'");
    lessons_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lessionLayout();
      }
    });
  }

  /**
   * Runs at most once: the null check on target throws IllegalStateException on a second call.
   * this.target is cleared before any field, so a failure partway through still leaves the binding
   * marked as cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoBank target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling target's view fields lets the views be released while VideoBank itself lives on. Any
    // VideoBank code that reads these fields afterwards sees null.
    target.recyclerViewMain = null;
    target.singleLinearLayout = null;
    target.imageView = null;
    target.name = null;
    target.text2 = null;
    target.filter = null;
    target.filter_button = null;
    target.question_layput = null;
    target.qbank_option = null;
    target.video_layout = null;
    target.video_option = null;
    target.video_image_text = null;
    target.lessions_expand = null;
    target.all_video = null;
    target.completed_video = null;
    target.paused_video = null;
    target.unattempted_video = null;
    target.questions_img_text = null;
    target.q_bank_list_expand = null;
    target.all_question = null;
    target.complted_question = null;
    target.paused_question = null;
    target.unattemptedquestin = null;
    target.arrow_text_icon = null;
    target.list_expand_text = null;
    target.lession_icon = null;
    target.lessions_img = null;
    target.lessionsLayout = null;
    target.text3 = null;
    target.textLessions = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds target and would otherwise keep VideoBank reachable from the view.
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;
    questionLayoutView.setOnClickListener(null);
    questionLayoutView = null;
    all_videoView.setOnClickListener(null);
    all_videoView = null;
    videoLayoutView.setOnClickListener(null);
    videoLayoutView = null;
    completed_videoView.setOnClickListener(null);
    completed_videoView = null;
    paused_videoView.setOnClickListener(null);
    paused_videoView = null;
    unattempted_videoView.setOnClickListener(null);
    unattempted_videoView = null;
    all_questionView.setOnClickListener(null);
    all_questionView = null;
    completed_questionView.setOnClickListener(null);
    completed_questionView = null;
    paused_questionView.setOnClickListener(null);
    paused_questionView = null;
    unattempted_questionView.setOnClickListener(null);
    unattempted_questionView = null;
    lessonsOptionLayoutView.setOnClickListener(null);
    lessonsOptionLayoutView = null;
    lessons_layoutView.setOnClickListener(null);
    lessons_layoutView = null;
  }
}
