/*
 * Connects MCQBankTakeTest's layout views and four card click handlers in the Butter Knife binding
 * pattern. The constructor looks up each view by id, checks its type, and assigns it to a field of
 * the target. The four cards also get debounced listeners that forward clicks to the target's
 * methods. unbind nulls those fields and removes the listeners, and it may run only once per
 * binding.
 */
package com.obvelia.medical.obvelia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MCQBankTakeTest_ViewBinding implements Unbinder {
  private MCQBankTakeTest target;

  /**
   * Keeps the four clickable cards so unbind can remove their listeners.
   */
  private View previousCardView;
  private View questionBankCardView;
  private View incorrectCardView;
  private View bookMarkCardView;

  @UiThread
  public MCQBankTakeTest_ViewBinding(MCQBankTakeTest target) {
    // An activity is bound through its decor view, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MCQBankTakeTest_ViewBinding(final MCQBankTakeTest target, View source) {
    this.target = target;

    // This throws if the id is missing or the view has another type, and the description string
    // names the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.html_content, "field 'webView'", android.webkit.WebView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.activity_mcqbank_take_test_linear, "field 'linearLayout'", LinearLayout.class);
    View view;
    // The card is looked up and cast in separate steps because the same view is both stored and
    // given a listener, and the description names both of those uses.
    view = Utils.findRequiredView(source, R.id.mcq_take_test_prevoius_card, "field 'previousYearQuesCard' and method 'previousCard'");
    target.previousYearQuesCard = Utils.castView(view, R.id.mcq_take_test_prevoius_card, "field 'previousYearQuesCard'", CardView.class);
    previousCardView = view;
    // The debouncing listener drops further clicks posted before the main thread's next pass, so a
    // quick double tap triggers previousCard only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.mcq_take_test_Ques_bank_card, "field 'questionBankCard' and method 'currentCard'");
    target.questionBankCard = Utils.castView(view, R.id.mcq_take_test_Ques_bank_card, "field 'questionBankCard'", CardView.class);
    questionBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.currentCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.mcq_take_test_incorrect_card, "field 'incorrectCard' and method 'setIncorrectCard'");
    target.incorrectCard = Utils.castView(view, R.id.mcq_take_test_incorrect_card, "field 'incorrectCard'", CardView.class);
    incorrectCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIncorrectCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.mcq_take_test_bookmark_card, "field 'bookMarkCard' and method 'bookmarkCard'");
    target.bookMarkCard = Utils.castView(view, R.id.mcq_take_test_bookmark_card, "field 'bookMarkCard'", CardView.class);
    bookMarkCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookmarkCard();
      }
    });
    target.checkBookMark = Utils.findRequiredViewAsType(source, R.id.activity_mcqbank_check2_bookmark, "field 'checkBookMark'", TextView.class);
    target.incorrectCheck = Utils.findRequiredViewAsType(source, R.id.activity_mcqbank_check2_incorrect, "field 'incorrectCheck'", TextView.class);
    target.bookMarkInf = Utils.findRequiredViewAsType(source, R.id.question_bank_infor_bookmark, "field 'bookMarkInf'", TextView.class);
    target.incorrectInf = Utils.findRequiredViewAsType(source, R.id.question_bank_infor_incorrect, "field 'incorrectInf'", TextView.class);
    // message is a second WebView, separate from the content view bound above.
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", android.webkit.WebView.class);
    target.check1 = Utils.findRequiredViewAsType(source, R.id.activity_mcqbank_check1, "field 'check1'", TextView.class);
    target.check2 = Utils.findRequiredViewAsType(source, R.id.activity_mcqbank_check2, "field 'check2'", TextView.class);
    target.previousMcqInf = Utils.findRequiredViewAsType(source, R.id.prevoius_mcq_information, "field 'previousMcqInf'", TextView.class);
    target.questionMcqInf = Utils.findRequiredViewAsType(source, R.id.question_bank_infor, "field 'questionMcqInf'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.mcq_take_test_head, "field 'head'", TextView.class);
    target.head1 = Utils.findRequiredViewAsType(source, R.id.mcq_take_test_head1, "field 'head1'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCQBankTakeTest target = this.target;
    // A second unbind throws; target is cleared first so later calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.linearLayout = null;
    target.previousYearQuesCard = null;
    target.questionBankCard = null;
    target.incorrectCard = null;
    target.bookMarkCard = null;
    target.checkBookMark = null;
    target.incorrectCheck = null;
    target.bookMarkInf = null;
    target.incorrectInf = null;
    target.message = null;
    target.check1 = null;
    target.check2 = null;
    target.previousMcqInf = null;
    target.questionMcqInf = null;
    target.head = null;
    target.head1 = null;
    target.progressBar = null;

    // The listeners are removed so the card views no longer hold references to this binding or its
    // activity.
    previousCardView.setOnClickListener(null);
    previousCardView = null;
    questionBankCardView.setOnClickListener(null);
    questionBankCardView = null;
    incorrectCardView.setOnClickListener(null);
    incorrectCardView = null;
    bookMarkCardView.setOnClickListener(null);
    bookMarkCardView = null;
  }
}
