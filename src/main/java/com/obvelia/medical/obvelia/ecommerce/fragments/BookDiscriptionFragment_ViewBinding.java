/*
 * Wires a book-description fragment's widgets and click handlers to its layout. The constructor
 * looks up each view by resource id under a given root, stores it into a field of the fragment,
 * and attaches debounced click listeners that forward to six fragment methods. The six clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners later.
 * The binding holds the fragment in target from construction until unbind, which clears the view
 * fields, removes the listeners and sets target to null, so a second unbind call throws.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nirhart.parallaxscroll.views.ParallaxScrollView;
import com.obvelia.medical.obvelia.R;

/**
 * Implements Unbinder so the fragment can keep one handle and release all of these bindings
 * through unbind. Each instance can be unbound only once, because unbind leaves target null.
 */
public class BookDiscriptionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is non-null from construction until unbind, and
   * unbind checks for null here to detect a repeated call.
   */
  private BookDiscriptionFragment target;

  /**
   * Holds the show_more_reviews view so unbind can remove the listener set on it. Each of the five
   * fields below plays the same role for one other clickable view: submit, post, ratethisproduct,
   * share_img and notify_me_img, in that order.
   */
  private View view2131689993;

  private View view2131689880;

  private View view2131689987;

  private View view2131689929;

  private View view2131689814;

  private View view2131689905;

  /**
   * Marked for the UI thread because it reads the view tree and sets listeners, and Android views
   * must be touched from the main thread.
   */
  @UiThread
  public BookDiscriptionFragment_ViewBinding(final BookDiscriptionFragment target, View source) {
    this.target = target;

    // Scratch reference, reused for the six views that need both a field and a click listener.
    // Each is found untyped first so the same object can be cast into the field, remembered here
    // and given a listener.
    View view;
    // Each plain binding only looks up, casts and assigns, and attaches no behaviour. The first
    // missing or mistyped view throws, so no fields or listeners after it are set.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.book_discription_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Typed as ImageView, so the fragment's recyclerViewMain field must be declared as ImageView
    // or a supertype for this assignment to compile.
    target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.book_discription_main_recyclerview, "field 'recyclerViewMain'", ImageView.class);
    target.bookAuthor = Utils.findRequiredViewAsType(source, R.id.book_discription_author, "field 'bookAuthor'", TextView.class);
    target.price_title = Utils.findRequiredViewAsType(source, R.id.price_title, "field 'price_title'", TextView.class);
    target.author_txt = Utils.findRequiredViewAsType(source, R.id.author_txt, "field 'author_txt'", TextView.class);
    target.finalPrice = Utils.findRequiredViewAsType(source, R.id.book_discription_final_price, "field 'finalPrice'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.book_discription_price, "field 'price'", TextView.class);
    target.cashBack = Utils.findRequiredViewAsType(source, R.id.book_discription_off, "field 'cashBack'", TextView.class);
    target.shareIcon = Utils.findRequiredViewAsType(source, R.id.book_discription_share, "field 'shareIcon'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.book_discription_quantity, "field 'quantity'", TextView.class);
    target.ratings = Utils.findRequiredViewAsType(source, R.id.book_discription_ratings, "field 'ratings'", TextView.class);
    target.book_notify_me = Utils.findRequiredViewAsType(source, R.id.book_notify_me, "field 'book_notify_me'", TextView.class);
    target.ratingsNumber = Utils.findRequiredViewAsType(source, R.id.book_discription_ratings_number, "field 'ratingsNumber'", TextView.class);
    target.wishList = Utils.findRequiredViewAsType(source, R.id.book_discription_wishlist, "field 'wishList'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.book_discription_stock, "field 'stock'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.bookTitle = Utils.findRequiredViewAsType(source, R.id.book_discription_title, "field 'bookTitle'", TextView.class);
    target.author_title = Utils.findRequiredViewAsType(source, R.id.author_title, "field 'author_title'", TextView.class);
    target.extraInf = Utils.findRequiredViewAsType(source, R.id.book_discrption_extra_information, "field 'extraInf'", TextView.class);
    target.rate_title = Utils.findRequiredViewAsType(source, R.id.rate_title, "field 'rate_title'", TextView.class);
    // addToCart and buyNow (below) are looked up by the ids textView10 and textView9. Renaming
    // those ids in the layout means changing these lookups, not the field names.
    target.addToCart = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'addToCart'", TextView.class);
    target.book_language_title = Utils.findRequiredViewAsType(source, R.id.book_language_title, "field 'book_language_title'", TextView.class);
    target.buyNow = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'buyNow'", TextView.class);
    target.features_title = Utils.findRequiredViewAsType(source, R.id.features_title, "field 'features_title'", TextView.class);
    target.rupee = Utils.findRequiredViewAsType(source, R.id.book_discription_rupee, "field 'rupee'", TextView.class);
    target.rupee1 = Utils.findRequiredViewAsType(source, R.id.book_discription_rupee1, "field 'rupee1'", TextView.class);
    target.ratingsLinear = Utils.findRequiredViewAsType(source, R.id.book_discription_ratings_one, "field 'ratingsLinear'", LinearLayout.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.book_discription_star, "field 'star'", TextView.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.book_discription_star1, "field 'star1'", TextView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.book_discription_star2, "field 'star2'", TextView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.book_discription_star3, "field 'star3'", TextView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.book_discription_star4, "field 'star4'", TextView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.book_discription_star5, "field 'star5'", TextView.class);
    target.star6 = Utils.findRequiredViewAsType(source, R.id.book_discription_star6, "field 'star6'", TextView.class);
    target.cardRating = Utils.findRequiredViewAsType(source, R.id.book_discription_card, "field 'cardRating'", LinearLayout.class);
    target.downRatingAverage = Utils.findRequiredViewAsType(source, R.id.book_discription_down_ratings_average, "field 'downRatingAverage'", TextView.class);
    target.downRatingNumber = Utils.findRequiredViewAsType(source, R.id.book_discription_down_ratings_number, "field 'downRatingNumber'", TextView.class);
    target.five_star_txt = Utils.findRequiredViewAsType(source, R.id.five_star_txt, "field 'five_star_txt'", TextView.class);
    target.four_star_txt = Utils.findRequiredViewAsType(source, R.id.four_star_txt, "field 'four_star_txt'", TextView.class);
    target.three_star_txt = Utils.findRequiredViewAsType(source, R.id.three_star_txt, "field 'three_star_txt'", TextView.class);
    target.two_star_txt = Utils.findRequiredViewAsType(source, R.id.two_star_txt, "field 'two_star_txt'", TextView.class);
    target.one_star_txt = Utils.findRequiredViewAsType(source, R.id.one_star_txt, "field 'one_star_txt'", TextView.class);
    target.review_title = Utils.findRequiredViewAsType(source, R.id.review_title, "field 'review_title'", TextView.class);
    target.bar1 = Utils.findRequiredViewAsType(source, R.id.determinateBar1, "field 'bar1'", ProgressBar.class);
    target.bar2 = Utils.findRequiredViewAsType(source, R.id.determinateBar2, "field 'bar2'", ProgressBar.class);
    target.bar3 = Utils.findRequiredViewAsType(source, R.id.determinateBar3, "field 'bar3'", ProgressBar.class);
    target.bar4 = Utils.findRequiredViewAsType(source, R.id.determinateBar4, "field 'bar4'", ProgressBar.class);
    target.bar5 = Utils.findRequiredViewAsType(source, R.id.determinateBar5, "field 'bar5'", ProgressBar.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.book_discription_comments, "field 'comments'", LinearLayout.class);
    target.numberOfComments = Utils.findRequiredViewAsType(source, R.id.book_discription_number_of_comments, "field 'numberOfComments'", TextView.class);
    target.commmentIcon = Utils.findRequiredViewAsType(source, R.id.book_discription_comment_icon, "field 'commmentIcon'", TextView.class);
    // The cast succeeds only if the layout's view is a ParallaxScrollView or a subclass of it.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.book_discription_scrollView, "field 'scrollView'", ParallaxScrollView.class);
    // The description names both the field and the handler, so a missing view reports that both
    // depend on it.
    view = Utils.findRequiredView(source, R.id.show_more_reviews, "field 'showMoreReviews' and method 'setShowMoreReviews'");
    // castView casts the view already found instead of searching again. The same instance goes
    // into the fragment field and into the listener field below.
    target.showMoreReviews = Utils.castView(view, R.id.show_more_reviews, "field 'showMoreReviews'", TextView.class);
    // Kept so unbind can clear this listener. Without it, the listener would stay on the view
    // after unbinding.
    view2131689993 = view;
    // DebouncingOnClickListener passes a click on to doClick only if no other debounced click was
    // accepted since the main thread last ran its re-enable step. Rapid taps on this view, or on
    // any other view with a debounced listener, therefore produce one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, not this.target. It keeps
        // calling the fragment even after unbind nulls the field, so removing the listener in
        // unbind is what stops those calls.
        target.setShowMoreReviews();
      }
    });
    target.userRating = Utils.findRequiredViewAsType(source, R.id.user_rating_cardview, "field 'userRating'", CardView.class);
    target.review = Utils.findRequiredViewAsType(source, R.id.review, "field 'review'", TextView.class);
    target.linearMain = Utils.findRequiredViewAsType(source, R.id.linearMain, "field 'linearMain'", LinearLayout.class);
    target.book_discription_down_linear = Utils.findRequiredViewAsType(source, R.id.book_discription_down_linear, "field 'book_discription_down_linear'", LinearLayout.class);
    target.book_discription_ratings_linear = Utils.findRequiredViewAsType(source, R.id.book_discription_ratings_linear, "field 'book_discription_ratings_linear'", LinearLayout.class);
    target.icon_user = Utils.findRequiredViewAsType(source, R.id.icon_user, "field 'icon_user'", TextView.class);
    target.icon_user1 = Utils.findRequiredViewAsType(source, R.id.icon_user_1, "field 'icon_user1'", TextView.class);
    target.book_language_layout = Utils.findRequiredViewAsType(source, R.id.book_language_layout, "field 'book_language_layout'", LinearLayout.class);
    target.book_ISBN10_layout = Utils.findRequiredViewAsType(source, R.id.book_ISBN10_layout, "field 'book_ISBN10_layout'", LinearLayout.class);
    target.book_ISBN13_layout = Utils.findRequiredViewAsType(source, R.id.book_ISBN13_layout, "field 'book_ISBN13_layout'", LinearLayout.class);
    target.book_publisher_layout = Utils.findRequiredViewAsType(source, R.id.book_publisher_layout, "field 'book_publisher_layout'", LinearLayout.class);
    target.book_edition_layout = Utils.findRequiredViewAsType(source, R.id.book_edition_layout, "field 'book_edition_layout'", LinearLayout.class);
    target.book_language_txt = Utils.findRequiredViewAsType(source, R.id.book_language_txt, "field 'book_language_txt'", TextView.class);
    target.book_ISBN10_title = Utils.findRequiredViewAsType(source, R.id.book_ISBN10_title, "field 'book_ISBN10_title'", TextView.class);
    target.book_ISBN10_txt = Utils.findRequiredViewAsType(source, R.id.book_ISBN10_txt, "field 'book_ISBN10_txt'", TextView.class);
    target.book_ISBN13_txt = Utils.findRequiredViewAsType(source, R.id.book_ISBN13_txt, "field 'book_ISBN13_txt'", TextView.class);
    target.book_ISBN13_title = Utils.findRequiredViewAsType(source, R.id.book_ISBN13_title, "field 'book_ISBN13_title'", TextView.class);
    target.book_publisher_title = Utils.findRequiredViewAsType(source, R.id.book_publisher_title, "field 'book_publisher_title'", TextView.class);
    target.book_publisher_txt = Utils.findRequiredViewAsType(source, R.id.book_publisher_txt, "field 'book_publisher_txt'", TextView.class);
    target.book_edition_title = Utils.findRequiredViewAsType(source, R.id.book_edition_title, "field 'book_edition_title'", TextView.class);
    target.book_edition_txt = Utils.findRequiredViewAsType(source, R.id.book_edition_txt, "field 'book_edition_txt'", TextView.class);
    target.linearcomments = Utils.findRequiredViewAsType(source, R.id.linearComments, "field 'linearcomments'", LinearLayout.class);
    // The submit view is bound the same way: one lookup serves both the submit field and the
    // submit() handler.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view2131689880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // post follows the same steps: find it, cast it into target.post, remember it for unbind, then
    // forward debounced clicks to post().
    view = Utils.findRequiredView(source, R.id.post, "field 'post' and method 'post'");
    target.post = Utils.castView(view, R.id.post, "field 'post'", TextView.class);
    view2131689987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.post();
      }
    });
    target.relativeLayoutTwo = Utils.findRequiredViewAsType(source, R.id.relativeLayouttwo, "field 'relativeLayoutTwo'", LinearLayout.class);
    target.relativeLayoutOne = Utils.findRequiredViewAsType(source, R.id.relativeLayoutone, "field 'relativeLayoutOne'", LinearLayout.class);
    target.ratingBarMain = Utils.findRequiredViewAsType(source, R.id.ratingBarMain, "field 'ratingBarMain'", RatingBar.class);
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.editTextMain, "field 'editText1'", EditText.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
    target.rateandreview = Utils.findRequiredViewAsType(source, R.id.rateandreview, "field 'rateandreview'", CardView.class);
    target.card0 = Utils.findRequiredViewAsType(source, R.id.card0, "field 'card0'", LinearLayout.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    // The ratethisproduct view goes into the field rateThisProduct, but its click calls
    // scrollDown(), so the handler name does not follow the field name.
    view = Utils.findRequiredView(source, R.id.ratethisproduct, "field 'rateThisProduct' and method 'scrollDown'");
    target.rateThisProduct = Utils.castView(view, R.id.ratethisproduct, "field 'rateThisProduct'", TextView.class);
    view2131689929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollDown();
      }
    });
    // The share_img view is bound as an ImageView into share, and its clicks go to onShare(). It
    // is a separate view from shareIcon above, a TextView that gets no listener here.
    view = Utils.findRequiredView(source, R.id.share_img, "field 'share' and method 'onShare'");
    target.share = Utils.castView(view, R.id.share_img, "field 'share'", ImageView.class);
    view2131689814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    // Last click binding: notify_me_img is an ImageView whose clicks call notify_me(). The
    // TextView book_notify_me bound earlier gets no listener here.
    view = Utils.findRequiredView(source, R.id.notify_me_img, "field 'notify_me_img' and method 'notify_me'");
    target.notify_me_img = Utils.castView(view, R.id.notify_me_img, "field 'notify_me_img'", ImageView.class);
    view2131689905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notify_me();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the field itself can be nulled before any view field is
    // cleared.
    BookDiscriptionFragment target = this.target;
    // Guards against a second call: after the first unbind, target is null, so calling again fails
    // loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields assigned in the constructor, including the six with listeners, so the
    // fragment holds no references to these views afterwards. A binding added to the constructor
    // needs a matching line here, or that view stays referenced after unbind.
    target.mRecyclerView = null;
    target.recyclerViewMain = null;
    target.bookAuthor = null;
    target.price_title = null;
    target.author_txt = null;
    target.finalPrice = null;
    target.price = null;
    target.cashBack = null;
    target.shareIcon = null;
    target.textView4 = null;
    target.quantity = null;
    target.ratings = null;
    target.book_notify_me = null;
    target.ratingsNumber = null;
    target.wishList = null;
    target.stock = null;
    target.textView6 = null;
    target.bookTitle = null;
    target.author_title = null;
    target.extraInf = null;
    target.rate_title = null;
    target.addToCart = null;
    target.book_language_title = null;
    target.buyNow = null;
    target.features_title = null;
    target.rupee = null;
    target.rupee1 = null;
    target.ratingsLinear = null;
    target.star = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.star6 = null;
    target.cardRating = null;
    target.downRatingAverage = null;
    target.downRatingNumber = null;
    target.five_star_txt = null;
    target.four_star_txt = null;
    target.three_star_txt = null;
    target.two_star_txt = null;
    target.one_star_txt = null;
    target.review_title = null;
    target.bar1 = null;
    target.bar2 = null;
    target.bar3 = null;
    target.bar4 = null;
    target.bar5 = null;
    target.comments = null;
    target.numberOfComments = null;
    target.commmentIcon = null;
    target.scrollView = null;
    target.showMoreReviews = null;
    target.userRating = null;
    target.review = null;
    target.linearMain = null;
    target.book_discription_down_linear = null;
    target.book_discription_ratings_linear = null;
    target.icon_user = null;
    target.icon_user1 = null;
    target.book_language_layout = null;
    target.book_ISBN10_layout = null;
    target.book_ISBN13_layout = null;
    target.book_publisher_layout = null;
    target.book_edition_layout = null;
    target.book_language_txt = null;
    target.book_ISBN10_title = null;
    target.book_ISBN10_txt = null;
    target.book_ISBN13_txt = null;
    target.book_ISBN13_title = null;
    target.book_publisher_title = null;
    target.book_publisher_txt = null;
    target.book_edition_title = null;
    target.book_edition_txt = null;
    target.linearcomments = null;
    target.submit = null;
    target.post = null;
    target.relativeLayoutTwo = null;
    target.relativeLayoutOne = null;
    target.ratingBarMain = null;
    target.editText1 = null;
    target.rate = null;
    target.rateandreview = null;
    target.card0 = null;
    target.linear1 = null;
    target.rateThisProduct = null;
    target.share = null;
    target.notify_me_img = null;

    // Removing each listener and then dropping the view reference breaks the link from the view to
    // the fragment its listener captured. These six fields are set only in the constructor, so
    // they are non-null whenever target was non-null.
    view2131689993.setOnClickListener(null);
    view2131689993 = null;
    view2131689880.setOnClickListener(null);
    view2131689880 = null;
    view2131689987.setOnClickListener(null);
    view2131689987 = null;
    view2131689929.setOnClickListener(null);
    view2131689929 = null;
    view2131689814.setOnClickListener(null);
    view2131689814 = null;
    view2131689905.setOnClickListener(null);
    view2131689905 = null;
  }
}
