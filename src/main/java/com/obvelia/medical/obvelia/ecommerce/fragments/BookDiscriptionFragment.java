/*
 * Shows one book's detail page as a dialog and lets the user act on it. onCreateView reads the
 * static bookSearch, which must be set before the view is created, and fills in price, stock,
 * ratings and metadata from it. It then asks the server for the first page of reviews; getRating1
 * fetches each page and showReviews turns the results into rows in linearcomments. The buttons
 * each post a form request through HelperVolley with an IResult callback that updates the views:
 * add to cart, buy now, notify me, like or dislike, review and share. Shared state lives in
 * statics on this class and on Ecommerce, Book_First_Page and Book_Search.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.nirhart.parallaxscroll.views.ParallaxScrollView;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerce;
import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ecommerce.EcomHelper;
import com.obvelia.medical.obvelia.model.BookCategory;
import com.obvelia.medical.obvelia.model.BookSearch;
import com.obvelia.medical.obvelia.model.OrderDetailEcommerce;
import com.obvelia.medical.obvelia.model.ReviewBook;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the listener of ratingBarMain, so onRatingChanged keeps ratingsNo in step
 * with the stars the user picks for their own review; the shown flag at the bottom stops the
 * dialog from being shown twice.
 */
public class BookDiscriptionFragment extends DialogFragment implements RatingBar.OnRatingBarChangeListener {
    /**
     * Maps image position to image URL, built from bookSearch.getImages() in onCreateView; only
     * position 0 is ever loaded, into recyclerViewMain.
     */
    HashMap<Integer, String> hashMap;
    Unbinder unbinder;
    @BindView(R.id.book_discription_star)
    TextView star;
    @BindView(R.id.book_discription_rupee)
    TextView rupee;
    @BindView(R.id.book_discription_rupee1)
    TextView rupee1;
    @BindView(R.id.book_discription_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.book_discription_share)
    TextView shareIcon;
    @BindView(R.id.book_discription_ratings)
    TextView ratings;
    @BindView(R.id.book_discription_ratings_one)
    LinearLayout ratingsLinear;
    @BindView(R.id.book_discription_ratings_number)
    TextView ratingsNumber;
    @BindView(R.id.book_discription_star1)
    TextView star1;
    @BindView(R.id.book_discription_star2)
    TextView star2;
    @BindView(R.id.book_discription_star3)
    TextView star3;
    @BindView(R.id.book_discription_star4)
    TextView star4;
    @BindView(R.id.book_discription_star5)
    TextView star5;
    @BindView(R.id.book_discription_star6)
    TextView star6;
    @BindView(R.id.book_discription_wishlist)
    TextView wishList;
    @BindView(R.id.book_discription_off)
    TextView cashBack;
    @BindView(R.id.book_discription_stock)
    TextView stock;
    @BindView(R.id.book_discription_price)
    TextView price;
    @BindView(R.id.book_discrption_extra_information)
    TextView extraInf;
    @BindView(R.id.determinateBar1)
    ProgressBar bar1;
    @BindView(R.id.determinateBar2)
    ProgressBar bar2;
    @BindView(R.id.determinateBar3)
    ProgressBar bar3;
    @BindView(R.id.determinateBar4)
    ProgressBar bar4;
    @BindView(R.id.determinateBar5)
    ProgressBar bar5;
    @BindView(R.id.book_discription_author)
    TextView bookAuthor;
    @BindView(R.id.book_discription_final_price)
    TextView finalPrice;
    @BindView(R.id.book_discription_quantity)
    TextView quantity;
    @BindView(R.id.book_discription_comments)
    LinearLayout comments;
    @BindView(R.id.show_more_reviews)
    TextView showMoreReviews;
    @BindView(R.id.book_discription_comment_icon)
    TextView commmentIcon;
    @BindView(R.id.book_discription_number_of_comments)
    TextView numberOfComments;
    @BindView(R.id.book_discription_scrollView)
    ParallaxScrollView scrollView;
    @BindView(R.id.user_rating_cardview)
    CardView userRating;
    @BindView(R.id.ratingBarMain)
    RatingBar ratingBarMain;
    @BindView(R.id.textView10)
    TextView addToCart;
    @BindView(R.id.five_star_txt)
    TextView five_star_txt;
    @BindView(R.id.four_star_txt)
    TextView four_star_txt;
    @BindView(R.id.three_star_txt)
    TextView three_star_txt;
    @BindView(R.id.two_star_txt)
    TextView two_star_txt;
    @BindView(R.id.one_star_txt)
    TextView one_star_txt;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.book_discription_down_ratings_average)
    TextView downRatingAverage;
    @BindView(R.id.book_discription_down_ratings_number)
    TextView downRatingNumber;
    @BindView(R.id.book_discription_down_linear)
    LinearLayout book_discription_down_linear;
    @BindView(R.id.review_title)
    TextView review_title;
    @BindView(R.id.review)
    TextView review;
    @BindView(R.id.book_language_title)
    TextView book_language_title;
    @BindView(R.id.book_language_txt)
    TextView book_language_txt;
    @BindView(R.id.book_language_layout)
    LinearLayout book_language_layout;
    @BindView(R.id.linearComments)
    LinearLayout linearcomments;
    @BindView(R.id.rateandreview)
    CardView rateandreview;
    @BindView(R.id.ratethisproduct)
    TextView rateThisProduct;
    @BindView(R.id.relativeLayouttwo)
    LinearLayout relativeLayoutTwo;
    @BindView(R.id.relativeLayoutone)
    LinearLayout relativeLayoutOne;
    @BindView(R.id.editTextMain)
    EditText editText1;
    @BindView(R.id.textView9)
    TextView buyNow;
    @BindView(R.id.rate_title)
    TextView rate_title;
    @BindView(R.id.features_title)
    TextView features_title;
    @BindView(R.id.rate)
    TextView rate;
    @BindView(R.id.book_discription_ratings_linear)
    LinearLayout book_discription_ratings_linear;
    @BindView(R.id.book_ISBN10_layout)
    LinearLayout book_ISBN10_layout;
    @BindView(R.id.book_ISBN10_title)
    TextView book_ISBN10_title;
    @BindView(R.id.book_ISBN10_txt)
    TextView book_ISBN10_txt;
    @BindView(R.id.book_ISBN13_layout)
    LinearLayout book_ISBN13_layout;
    @BindView(R.id.book_ISBN13_title)
    TextView book_ISBN13_title;
    @BindView(R.id.book_ISBN13_txt)
    TextView book_ISBN13_txt;
    @BindView(R.id.book_publisher_layout)
    LinearLayout book_publisher_layout;
    @BindView(R.id.book_publisher_title)
    TextView book_publisher_title;
    @BindView(R.id.book_publisher_txt)
    TextView book_publisher_txt;
    @BindView(R.id.book_edition_layout)
    LinearLayout book_edition_layout;
    @BindView(R.id.book_edition_title)
    TextView book_edition_title;
    @BindView(R.id.book_edition_txt)
    TextView book_edition_txt;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.book_notify_me)
    TextView book_notify_me;
    @BindView(R.id.book_discription_title)
    TextView bookTitle;
    @BindView(R.id.author_title)
    TextView author_title;
    @BindView(R.id.linearMain)
    LinearLayout linearMain;
    @BindView(R.id.price_title)
    TextView price_title;
    @BindView(R.id.author_txt)
    TextView author_txt;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.card0)
    LinearLayout card0;
    @BindView(R.id.submit)
    TextView submit;
    public ImageView imageView;
    @BindView(R.id.book_discription_card)
    LinearLayout cardRating;
    @BindView(R.id.book_discription_main_recyclerview)
    ImageView recyclerViewMain;
    @BindView(R.id.notify_me_img)
    ImageView notify_me_img;
    @BindView(R.id.share_img)
    ImageView share;
    @BindView(R.id.icon_user)
    TextView icon_user;
    @BindView(R.id.icon_user_1)
    TextView icon_user1;
    @BindView(R.id.textView4)
    TextView textView4;

    /**
     * Static switch read in onCreateView: 0 makes the screen ask EcomHelper for this book again by
     * id, and 1 scrolls down to the user rating card after setup.
     */
    public static int updateFragment = 0;
    /**
     * Index of the last image, hashMap.size() - 1, so it is -1 when the book has no images.
     */
    int maxSize = 0;
    /**
     * post() sends this value as the star rating, and submit() refuses to continue while it still
     * holds 10 unless the book is already reviewed.
     */
    int ratingsNo = 10;// 10 means no star rating has been chosen yet
    /**
     * Static book currently on screen; nearly every method reads it, so a caller must assign it
     * before showing the fragment.
     */
    public static BookSearch bookSearch;
    EcomHelper ecomHelper;
    NetworkConnection nw;
    /**
     * Key string read from shared preferences and passed both to DataHandlerUser.getUser and to
     * EcomHelper when the stored user or book is reloaded.
     */
    String aes;
    DatabaseHandler databaseHandler;
    SharedPreferences sharedPreferences;
    /**
     * Reviews carried on bookSearch, assigned only when the book has at least one review;
     * showReviews takes a parameter with the same name, which shadows this field.
     */
    ArrayList<ReviewBook> reviewBooks;
    int submitReview = 0;
    /**
     * Number of review pages received so far, sent as the "counter" parameter so the server
     * returns the next page; reset to 0 before the first request.
     */
    int counterMain = 0;
    /**
     * Every review row shown so far, in screen order; its size against getTotal_reviews() decides
     * whether "show more" stays visible.
     */
    ArrayList<ReviewBook> reviewMainBooks = new ArrayList<>();
    Typeface font1;
    public static int currentBookImageIndex = 0;

    /**
     * Builds the whole screen from bookSearch, wires the cart, buy, review and rating controls,
     * and then requests the first page of reviews.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.book_discription, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Applies the text font to the labels; any failure, such as a missing asset, is swallowed,
        // so the screen still builds with the default font.
        try {
            font1 = Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf");
            price_title.setTypeface(font1);
            bookAuthor.setTypeface(font1);
            author_txt.setTypeface(font1);
            finalPrice.setTypeface(font1);
            price.setTypeface(font1);
            cashBack.setTypeface(font1);
            textView4.setTypeface(font1);
            quantity.setTypeface(font1);
            ratings.setTypeface(font1);
            book_notify_me.setTypeface(font1);
            ratingsNumber.setTypeface(font1);
            wishList.setTypeface(font1);
            stock.setTypeface(font1);
            textView6.setTypeface(font1);
            bookTitle.setTypeface(font1);
            author_title.setTypeface(font1);
            extraInf.setTypeface(font1);
            rate_title.setTypeface(font1);
            addToCart.setTypeface(font1);
            book_language_title.setTypeface(font1);
            buyNow.setTypeface(font1);
            features_title.setTypeface(font1);
            rupee.setTypeface(font1);
            rupee1.setTypeface(font1);
            star.setTypeface(font1);
            downRatingAverage.setTypeface(font1);
            downRatingNumber.setTypeface(font1);
            five_star_txt.setTypeface(font1);
            four_star_txt.setTypeface(font1);
            three_star_txt.setTypeface(font1);
            two_star_txt.setTypeface(font1);
            one_star_txt.setTypeface(font1);
            review_title.setTypeface(font1);
            numberOfComments.setTypeface(font1);
            showMoreReviews.setTypeface(font1);
            review.setTypeface(font1);
            book_language_txt.setTypeface(font1);
            book_ISBN10_title.setTypeface(font1);
            book_ISBN10_txt.setTypeface(font1);
            book_ISBN13_txt.setTypeface(font1);
            book_ISBN13_title.setTypeface(font1);
            book_publisher_title.setTypeface(font1);
            book_publisher_txt.setTypeface(font1);
            book_edition_title.setTypeface(font1);
            book_edition_txt.setTypeface(font1);
            submit.setTypeface(font1);
            post.setTypeface(font1);
            editText1.setTypeface(font1);
            rate.setTypeface(font1);
            rateThisProduct.setTypeface(font1);
        } catch (Exception e) {

        }
        // The handler and preference-backed key are needed later to reload Ecommerce.user from the
        // local database when it is null.
        databaseHandler = new DatabaseHandler(getContext());
        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");

        // Records 2 in the shared Ecommerce.fragmentNumber and hides the shared footer while this
        // dialog is open.
        Ecommerce.fragmentNumber = 2;
        // Everything up to the end of this block sits in one try, so an exception at any step, a
        // null bookSearch included, silently skips all later steps in it and leaves those views as
        // inflated.
        try {
            Ecommerce.footer.setVisibility(View.GONE);
            ecomHelper = new EcomHelper();
            nw = new NetworkConnection(getContext());
            // Icon font for glyph views; it overrides the text font set above on rupee and rupee1,
            // so they draw as currency symbols.
            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
            rupee.setTypeface(font);
            rupee1.setTypeface(font);
            shareIcon.setTypeface(font);
            star1.setTypeface(font);
            star2.setTypeface(font);
            star3.setTypeface(font);
            star4.setTypeface(font);
            star5.setTypeface(font);
            star6.setTypeface(font);
            icon_user.setTypeface(font);
            icon_user1.setTypeface(font);
            commmentIcon.setTypeface(font);
            // Uses a horizontal list layout for mRecyclerView.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mRecyclerView.setLayoutManager(mLayoutManager);
            hashMap = new HashMap<>();
            // Copies image URLs into hashMap keyed by list position; a null list leaves the map
            // empty.
            ArrayList<String> imageList = bookSearch.getImages();
            if (imageList != null) {
                for (int i = 0; i < imageList.size(); i++) {
                    hashMap.put(i, imageList.get(i));
                }
            }
            if (bookSearch.getAuthor_name() != "" && bookSearch.getAuthor_name() != null) {
                bookAuthor.setText(bookSearch.getAuthor_name());
            }
            // Price after discount, then after cashback, in integer percent with truncation.
            // Example: price 500, discount 10, cashback 5 gives 500 - 5000/100 = 450, then 450 -
            // 2250/100 = 450 - 22 = 428. If a value fails to parse, effectivePrice1 stays 0.
            int effectivePrice1 = 0;
            try {
                int effectivePrice = (Integer.parseInt(bookSearch.getPrice()) - (Integer.parseInt(bookSearch.getDiscount()) * Integer.parseInt(bookSearch.getPrice()) / 100));
                effectivePrice1 = effectivePrice - (Integer.parseInt(bookSearch.getBook_cashback()) * effectivePrice / 100);
            } catch (NumberFormatException e) {

            } catch (Exception e) {

            }
            // A null discount becomes "0" here, so the equals calls below can run on it.
            if (bookSearch.getDiscount() == null) {
                bookSearch.setDiscount("0");
            }
            // When cashback or discount is non-zero, the list price is struck through and the
            // computed price is shown as final; both inner branches do the same thing. With
            // neither, the list price and the offer label are hidden and the plain price is shown
            // as final.
            if (!bookSearch.getBook_cashback().equals("0") || !bookSearch.getDiscount().equals("0")) {
                if (!bookSearch.getBook_cashback().equals("0") && bookSearch.getDiscount().equals("0")) {
                    price.setText(bookSearch.getPrice() + ".00");
                    price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    finalPrice.setText(effectivePrice1 + ".00");
                } else {
                    price.setText(bookSearch.getPrice() + ".00");
                    price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    finalPrice.setText(effectivePrice1 + ".00");
                }

            } else {
                price.setVisibility(View.GONE);
                finalPrice.setText(bookSearch.getPrice() + ".00");
                cashBack.setVisibility(View.GONE);
            }

            // A stock of 1 or more reads "In Stock" and hides the notify image; 0 or less reads
            // "Out of Stock" and shows it. Quantity is always "1", and an unparsable stock leaves
            // all three views unchanged.
            try {
                int stockValue = Integer.parseInt(bookSearch.getBookStock());
                if (stockValue >= 1) {
                    stock.setText("In Stock");
                    quantity.setText("1");
                    notify_me_img.setVisibility(View.GONE);
                } else {
                    stock.setText("Out of Stock");
                    quantity.setText("1");
                    notify_me_img.setVisibility(View.VISIBLE);
                }
            } catch (NumberFormatException e) {

            } catch (Exception e) {

            }
            // With no reviews the rating summary row is hidden; otherwise the count is written
            // into both the top and the lower rating sections.
            if (bookSearch.getTotal_reviews() == 0) {
                book_discription_ratings_linear.setVisibility(View.GONE);
            } else {
                ratingsNumber.setText(bookSearch.getTotal_reviews() + "");
                downRatingNumber.setText(bookSearch.getTotal_reviews() + "");
            }
            // An average of 0 hides the rating text and its row, rather than showing "0.0".
            if (bookSearch.getAverage() != 0) {
                ratings.setText(bookSearch.getAverage() + "");
                star.setTypeface(font);
                downRatingAverage.setText(bookSearch.getAverage() + "");
            } else {
                ratings.setVisibility(View.GONE);
                ratingsLinear.setVisibility(View.GONE);
            }

            bookTitle.setText(bookSearch.getBooks_title());

            // Builds the offer label line by line. Example: cashback "5", discount "10" and stock
            // 3 give "5 % CASHBACK \n10 % DISCOUNT \n Hurry only3 items Left!". The low-stock line
            // is added only for 1 to 4 items.
            String cashBackText = "";
            if (!bookSearch.getBook_cashback().equals("0")) {
                cashBackText += bookSearch.getBook_cashback() + " % CASHBACK";
            } else if (bookSearch.getDiscount().equals("0")) {
                price.setVisibility(View.GONE);
            }
            if (!bookSearch.getDiscount().equals("0")) {
                cashBackText += " \n" + bookSearch.getDiscount() + " % DISCOUNT";
            }
            try {
                int stockValue = Integer.parseInt(bookSearch.getBookStock());
                if (stockValue < 5&&stockValue>0) {
                    cashBackText += " \n Hurry only" + stockValue + " items Left!";
                }
            } catch (NumberFormatException e) {

            } catch (Exception e) {

            }

            cashBack.setText(cashBackText);
            // Each optional detail row (language, ISBN-10, ISBN-13, publisher, edition) is made
            // visible only when its value passes the checks; otherwise it keeps the visibility
            // from the layout.
            if (bookSearch.getLanguage() != null && bookSearch.getLanguage() != "" && bookSearch.getLanguage().length() > 0) {
                book_language_layout.setVisibility(View.VISIBLE);
                book_language_txt.setText(bookSearch.getLanguage());
            }
            if (bookSearch.getIsbn10() != null && bookSearch.getIsbn10() != "" && bookSearch.getIsbn10().length() > 0) {
                book_ISBN10_layout.setVisibility(View.VISIBLE);
                book_ISBN10_txt.setText(bookSearch.getIsbn10());
            }
            if (bookSearch.getIsbn13() != null && bookSearch.getIsbn13() != "" && bookSearch.getIsbn13().length() > 0) {
                book_ISBN13_layout.setVisibility(View.VISIBLE);
                book_ISBN13_txt.setText(bookSearch.getIsbn13());
            }
            if (bookSearch.getPublisherName() != null && bookSearch.getPublisherName() != "" && bookSearch.getPublisherName().length() > 0) {
                book_publisher_layout.setVisibility(View.VISIBLE);
                book_publisher_txt.setText(bookSearch.getPublisherName());
            }



            if (bookSearch.getEdition() != null && bookSearch.getEdition() != "" && bookSearch.getEdition().length() > 0) {
                book_edition_layout.setVisibility(View.VISIBLE);
                book_edition_txt.setText(bookSearch.getEdition());
            }
            // With no reviews the breakdown card and the comment section are hidden; otherwise
            // each bar gets its share of the star counts.
            if (bookSearch.getTotal_reviews() == 0) {
                cardRating.setVisibility(View.GONE);
                comments.setVisibility(View.GONE);
            } else {
                // Percent per star level, rounded. Example: five-star 6, four-star 3, three-star
                // 1, others 0 gives denominator 10 and bars 60, 30, 10, 0, 0. If all counts are 0,
                // 0/0.0 is NaN, which Math.round turns into 0.
                int denominator = bookSearch.getStar1() + bookSearch.getStar2() + bookSearch.getStar3() + bookSearch.getStar4() + bookSearch.getStar5();
                int progressBar1 = (int) Math.round((bookSearch.getStar5()) * 100 / (double) denominator);
                int progressBar2 = (int) Math.round((bookSearch.getStar4()) * 100 / (double) denominator);
                int progressBar3 = (int) Math.round((bookSearch.getStar3()) * 100 / (double) denominator);
                int progressBar4 = (int) Math.round((bookSearch.getStar2()) * 100 / (double) denominator);
                int progressBar5 = (int) Math.round((bookSearch.getStar1()) * 100 / (double) denominator);
           reviewBooks=bookSearch.getReviewBooks();

                // bar1 shows the five-star share and bar5 the one-star share, in reverse of the
                // getter numbering.
                bar1.setProgress(progressBar1);
                bar2.setProgress(progressBar2);
                bar3.setProgress(progressBar3);
                bar4.setProgress(progressBar4);
                bar5.setProgress(progressBar5);


                numberOfComments.setText(bookSearch.getTotal_reviews() + " reviews");
            }


            maxSize = hashMap.size() - 1;
            LinearLayoutManager layoutManagerMain = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            // Loads the first image with corners of radius 5 and margin 5; loading errors are
            // swallowed, and the image view keeps its layout content.
            if (hashMap != null && hashMap.size() > 0) {
                try {

                    Picasso.with(getContext()).load(hashMap.get(0)).transform(new RoundedCornersTransformation(5, 5)).into(recyclerViewMain);
                } catch (Exception e) {

                }
            }

            // Passes the book id, context, fragment manager, handler and key to
            // EcomHelper.getBookDiscriptionThroughApi, with the extra arguments 1 and 0 as shown.
            if (updateFragment == 0) {
                EcomHelper ecomHelper = new EcomHelper();
                ecomHelper.getBookDiscriptionThroughApi(bookSearch.getBooks_id(), getContext(), 1, getFragmentManager(), databaseHandler, aes, 0);
            }
            // The cart button's label doubles as its state. A book in the cart reads "View Cart"
            // unless its id is listed in Ecommerce.removeFromCart, in which case the label is left
            // as inflated. A book not in the cart with stock below 1 reads "Out of Stock".
            if (!bookSearch.getBookInCart().equals("no")) {
                if (Ecommerce.removeFromCart != null) {
                    if (!Ecommerce.removeFromCart.contains(bookSearch.getBooks_id())) {
                        addToCart.setText("View Cart");
                    }
                } else {
                    addToCart.setText("View Cart");
                }
            } else {
                try {
                    int stock = Integer.parseInt(bookSearch.getBookStock());
                    if (stock < 1)
                        addToCart.setText("Out of Stock");
                } catch (NumberFormatException e) {

                }

            }
            // "View Cart" opens the cart and "Out of Stock" does nothing. Any other label first
            // takes the id out of Ecommerce.removeFromCart and then adds the book without going on
            // to checkout.
            addToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addToCart.getText().equals("View Cart")) {
                        ecomHelper.onClickViewCart(getContext(), nw, getFragmentManager(), 1);

                    } else {
                        if (!addToCart.getText().equals("Out of Stock")) {
                            if (Ecommerce.removeFromCart != null) {
                                if (Ecommerce.removeFromCart.contains(bookSearch.getBooks_id())) {//to remove book from remove from cart
                                    Ecommerce.removeFromCart.remove(bookSearch.getBooks_id());
                                }
                            }
                            addToCart(0);
                        }
                    }

                }
            });
            buyNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyNow();
                }
            });

        } catch (Exception e) {

        }

        // Registered outside the big try, so the star bar still works if the setup above failed
        // part way.
        ratingBarMain.setOnRatingBarChangeListener(this);
        // The rating card appears only for buyers. If a review already exists, its text and stars
        // are filled in; because the listener is registered above, that setRating also sets
        // ratingsNo to the stored stars.
        if (bookSearch != null && bookSearch.getBookPurchased() == 1) {
            userRating.setVisibility(View.VISIBLE);
            if (bookSearch.getBookReview() == 1) {
                rateThisProduct.setVisibility(View.GONE);
            } else {

                rateThisProduct.setVisibility(View.VISIBLE);
            }
            if (bookSearch.getBookReview() == 1 && bookSearch.getMyReview() != null) {
                String text = bookSearch.getMyReview().getMessage();
                float rating = bookSearch.getMyReview().getRating();
                editText1.setText(text);
                ratingBarMain.setRating(rating);
                rate.setText("Edit your Review");
            }

        } else {
            rateThisProduct.setVisibility(View.GONE);
            userRating.setVisibility(View.GONE);
            rateandreview.setVisibility(View.GONE);
        }
        // Resets paging so the first review request asks for page 0; getRating1 itself does
        // nothing when the book has no reviews.
        counterMain = 0;
        getRating1(counterMain);
        if (updateFragment == 1) {
            // Animates the scroll position to the top of the rating card over 1000 ms.
            ObjectAnimator.ofInt(scrollView, "scrollY", userRating.getTop()).setDuration(1000).start();
        }
        return view;
    }

    @OnClick(R.id.book_discription_scrollView)
    public void scrollDown() {
        ObjectAnimator.ofInt(scrollView, "scrollY", cardRating.getHeight() + linear1.getHeight() + card0.getHeight()).setDuration(1000).start();
    }


    /**
     * Requests the review page numbered counter, but only when the book has reviews. On success it
     * bumps counterMain and appends the parsed reviews through showReviews in mode 0; a
     * non-success status shows a toast.
     */
    public void getRating1(final int counter) {
        if (bookSearch.getTotal_reviews() > 0) {
            Ecommerce.progressBarWait.setVisibility(View.VISIBLE);
            JSONObject sendObj = null;
            IResult iResult = new IResult() {
                @Override
                public void notifySuccess(String requestType, JSONObject response) {
                    Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                    try {
                        // The counter advances before the status is checked, so a non-success
                        // reply still moves the next request on to the following page.
                        counterMain += 1;
                        JSONArray jr = response.getJSONArray("status");
                        String errorMessage = jr.getJSONObject(0).get("message") + "";
                        if (errorMessage.equals("success")) {
                            VolleyOperations volleyOperations = new VolleyOperations();
                            // VolleyOperations.getRating turns the "data" array into ReviewBook
                            // objects, which are appended as new rows.
                            ArrayList<ReviewBook> reviewBook = volleyOperations.getRating(response.getJSONArray("data"));
                            showReviews(reviewBook, 0);

                        } else {
                            Toast.makeText(getContext(), "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException | NullPointerException e) {

                    } catch (RuntimeException e) {

                    } catch (Exception e) {

                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                    Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                    // The context check keeps the toast from running after the fragment is
                    // detached.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                    }
                }
            };
            HelperVolley helperVolley = new HelperVolley(iResult, getContext());
            // Loads the stored user lazily, because the request below needs its id and email.
            if (Ecommerce.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                Ecommerce.user = dataHandlerUser.getUser(databaseHandler, aes);
            }
            HashMap<String, String> hashMap1 = new HashMap<>();
            hashMap1.put("user_id", Ecommerce.user.getId() + "");
            hashMap1.put("book_id", bookSearch.getBooks_id() + "");
            hashMap1.put("userEmail", Ecommerce.user.getEmail());
            hashMap1.put("counter", counter + "");
            // Sends the parameters as form fields; sendObj is null, so no JSON body goes with
            // them.
            helperVolley.postDataVolleyParams("POSTCALL", "https://books-api.example/api/website/books/ecommApi/get_all_review_2.php", sendObj, hashMap1);
        }
    }

    @OnClick(R.id.submit)
    public void submit() {

        if (ratingsNo == 10 && bookSearch.getBookReview() != 1) {
            Toast.makeText(getContext(), "Please add Rating", Toast.LENGTH_LONG).show();
        } else {
            rate.setText("Write a short Review");
            relativeLayoutOne.setVisibility(View.GONE);
            relativeLayoutTwo.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.post)
    public void post() {
        submitReview = 1;
        postRating(editText1.getText().toString(), ratingsNo);
    }

    /**
     * Sends a like (1) or dislike (0) for one review. On success it copies the server's counts and
     * the user's status into the ReviewBook and redraws that row's counters and icons.
     */
    public void postLike(final ReviewBook reviewBook, final int like) {
        NetworkConnection networkConnection = new NetworkConnection(getContext());
        if (networkConnection.isConnectingToInternet()) {
            Ecommerce.progressBarWait.setVisibility(View.VISIBLE);
            JSONObject sendObj = null;
            IResult iResult = new IResult() {
                @Override
                public void notifySuccess(String requestType, JSONObject response) {
                    Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                    try {
                        JSONArray jr = response.getJSONArray("status");
                        String errorMessage = jr.getJSONObject(0).get("message") + "";
                        if (errorMessage.equals("success")) {

                            JSONArray array = response.getJSONArray("data");
                            JSONObject likeCounts = array.getJSONObject(0);
                            // The server returns the user's like status and both totals, and these
                            // overwrite the local values before the row is redrawn.
                            reviewBook.setUserlike(Integer.parseInt(likeCounts.get("userLikeStatus") + ""));
                            reviewBook.setLike(Integer.parseInt(likeCounts.get("like") + ""));
                            reviewBook.setDislike(Integer.parseInt(likeCounts.get("dislike") + ""));
                           // findViewWithTag compares tags with equals, so the boxed review id
                           // matches the tag set in showReviews; if no row matches, the lookups
                           // below throw and the catch hides it.
                           View mLinearView = linearcomments.findViewWithTag(reviewBook.getId());

                            TextView thumbs_up = mLinearView.findViewById(R.id.thumbs_icon);
                            TextView thumbs_down = mLinearView.findViewById(R.id.thumbs_down_icon);
                            TextView count1 = mLinearView.findViewById(R.id.count1);
                            TextView count2 = mLinearView.findViewById(R.id.count2);
                            // A count of 0 hides its number instead of showing "0".
                            if (reviewBook.getLike() == 0) {
                                count1.setVisibility(View.GONE);
                            } else {
                                count1.setText(reviewBook.getLike() + "");
                                count1.setVisibility(View.VISIBLE);
                            }
                            if (reviewBook.getDislike() == 0) {
                                count2.setVisibility(View.GONE);
                            } else {
                                count2.setText(reviewBook.getDislike() + "");
                                count2.setVisibility(View.VISIBLE);
                            }


                            // The thumbs-down icon is filled only when the user's status is 0 and
                            // there is at least one dislike; the thumbs-up icon is filled only
                            // when the status is 1 and there is at least one like.
                            if (reviewBook.getUserlike() == 0 && reviewBook.getDislike() > 0) {
                                thumbs_down.setText(R.string.icon_thumbs_down_colored);
                            } else {
                                thumbs_down.setText(R.string.icon_thums_down_outline);
                            }
                            if (reviewBook.getUserlike() == 1 && reviewBook.getLike() > 0) {
                                thumbs_up.setText(R.string.icon_thumbs_up_colored);
                            } else {
                                thumbs_up.setText(R.string.icon_thumbs_up_outline);
                            }
                        } else {
                            Toast.makeText(getContext(), "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException | NullPointerException e) {

                    } catch (RuntimeException e) {

                    } catch (Exception e) {

                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                    Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                    }
                }
            };
            HelperVolley helperVolley = new HelperVolley(iResult, getContext());
            HashMap<String, String> hashMap1 = new HashMap<>();
            hashMap1.put("user_id", Ecommerce.user.getId() + "");
            hashMap1.put("review_id", reviewBook.getId() + "");
            hashMap1.put("userEmail", Ecommerce.user.getEmail());
            hashMap1.put("likeReview", like + "");

            helperVolley.postDataVolleyParams("POSTCALL", "https://books-api.example/api/website/books/ecommApi/reviewLikeDislike.php?", sendObj, hashMap1);
        } else {
            Toast.makeText(getContext(), "No Internet Connection available!!", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.book_notify_me)
    public void notify_me() {
        if (nw.isConnectingToInternet()) {
            try {
                Volley();
            } catch (Exception e) {

            }
        } else {

            Toast.makeText(getContext(), "No Internet Connection Available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the user id, book id, email and phone for the stock alert. Only a "success" status
     * gives feedback, a toast; any other status is silent.
     */
    public void Volley() {
        Ecommerce.progressBarWait.setVisibility(View.VISIBLE);
        JSONObject sendObj = null;
        IResult iResult = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                // The busy indicator is hidden before parsing, so it clears even if the parsing
                // below throws.
                Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                try {
                    JSONArray jr = response.getJSONArray("status");
                    int len = jr.length();
                    String errorMessage = jr.getJSONObject(0).getString("message");
                    if (errorMessage.equals("success")) {
                        Toast.makeText(getActivity(), "This book has been added to your notification list. We will notify you once it is back in stock.", Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException | NullPointerException e) {

                } catch (RuntimeException e) {

                } catch (Exception e) {

                }

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                Toast.makeText(getContext(), "Something went wrong !! Please try again later", Toast.LENGTH_LONG).show();


            }
        };

        HelperVolley helperVolley = new HelperVolley(iResult, getContext());
        if (Ecommerce.user == null) {
            DataHandlerUser dataHandlerUser = new DataHandlerUser();
            Ecommerce.user = dataHandlerUser.getUser(databaseHandler, aes);
        }
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("user_id", Ecommerce.user.getId() + "");

        hashMap1.put("book_id", bookSearch.getBooks_id() + "");

        hashMap1.put("email", Ecommerce.user.getEmail());
        hashMap1.put("phone", Ecommerce.user.getPhone());
        helperVolley.postDataVolleyParams("POSTCALL", "https://books-api.example/api/website/books/ecommApi/add_notify.php?", sendObj, hashMap1);
    }

    /**
     * Draws review rows in one of three modes. Mode 0 appends a fetched page. Mode 1 rewrites the
     * text and stars of an existing row after an edit, without adding a row. Mode 2 puts a newly
     * posted review first, both in the list and on screen.
     */
    public void showReviews(ArrayList<ReviewBook> reviewBooks, int update) {
        // Mode 1 looks up the row by its review-id tag; if the row isn't on screen, nothing
        // changes.
        if (update == 1 && reviewBooks != null) {
            ReviewBook reviewBook = reviewBooks.get(0);
           View mLinearView = linearcomments.findViewWithTag(reviewBook.getId());
            if (mLinearView != null) {
                TextView userMessage = mLinearView.findViewById(R.id.review_adapter_message);
                userMessage.setText(reviewBook.getMessage());
                RatingBar ratingBar1 = mLinearView.findViewById(R.id.ratingbar);
                ratingBar1.setRating(reviewBook.getRating());
            }
        }
        // For modes 0 and 2, reviewMainBooks is updated first so that "show more" reflects the new
        // total. Example: 12 reviews in all and 5 shown keeps the link visible; once 12 are shown,
        // it is hidden.
        if (reviewBooks != null && update != 1) {
            if (update == 0) {
                reviewMainBooks.addAll(reviewBooks);
            } else {
                // Mode 2 builds a new list with the posted review at the front, followed by the
                // existing ones.
                ArrayList<ReviewBook> newReview = new ArrayList<>();
                newReview.add(reviewBooks.get(0));
                newReview.addAll(reviewMainBooks);
                reviewMainBooks = (newReview);
            }
            if (reviewMainBooks.size() < bookSearch.getTotal_reviews()) {
                showMoreReviews.setVisibility(View.VISIBLE);
            } else {
                showMoreReviews.setVisibility(View.GONE);
            }
            // Rows are inflated only while a context exists; a detached fragment adds none.
            for (int j = 0; j < reviewBooks.size(); j++) {
                if (getContext() != null) {
                    LayoutInflater inflater1 = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View mLinearView = inflater1.inflate(R.layout.review_adapter, null);
                    // The review id becomes the row's id, and below also its tag, which postLike
                    // and mode 1 use to find the row again.
                    mLinearView.setId(reviewBooks.get(j).getId());
                    ImageView usertext = mLinearView.findViewById(R.id.review_adapter_user);
                    TextView userMessage = mLinearView.findViewById(R.id.review_adapter_message);
                    userMessage.setText(reviewBooks.get(j).getMessage());
                    RatingBar ratingBar1 = mLinearView.findViewById(R.id.ratingbar);

                    TextView thumbs_up = mLinearView.findViewById(R.id.thumbs_icon);
                    TextView thumbs_down = mLinearView.findViewById(R.id.thumbs_down_icon);
                    TextView user_name = mLinearView.findViewById(R.id.user_name);
                    TextView count1 = mLinearView.findViewById(R.id.count1);
                    TextView count2 = mLinearView.findViewById(R.id.count2);
                    TextView date = mLinearView.findViewById(R.id.review_date);
                    ratingBar1.setRating(reviewBooks.get(j).getRating());
                    // The user picture is loaded only when the string is not equal to the empty
                    // string; otherwise the layout's default image stays.
                    if (!"".equals(reviewBooks.get(j).getUser_pic())) {
                        Picasso.with(getContext()).load(reviewBooks.get(j).getUser_pic()).into(usertext);
                    }
                    user_name.setText(reviewBooks.get(j).getUser_name());

                    date.setText(reviewBooks.get(j).getDate());
                    // The icon font is loaded for each row, so the thumb glyphs render.
                    Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
                    thumbs_up.setTypeface(font);
                    thumbs_down.setTypeface(font);


                    // The count and icon rules match those in postLike, so a row looks the same
                    // whether it was just drawn or just refreshed.
                    if (reviewBooks.get(j).getLike() == 0) {
                        count1.setVisibility(View.GONE);
                    } else {
                        count1.setText(reviewBooks.get(j).getLike() + "");
                        count1.setVisibility(View.VISIBLE);
                    }
                    if (reviewBooks.get(j).getDislike() == 0) {
                        count2.setVisibility(View.GONE);
                    } else {
                        count2.setText(reviewBooks.get(j).getDislike() + "");
                        count2.setVisibility(View.VISIBLE);
                    }
                    if (reviewBooks.get(j).getUserlike() == 0 && reviewBooks.get(j).getDislike() > 0) {
                        thumbs_down.setText(R.string.icon_thumbs_down_colored);
                    } else {
                        thumbs_down.setText(R.string.icon_thums_down_outline);
                    }
                    if (reviewBooks.get(j).getUserlike() == 1 && reviewBooks.get(j).getLike() > 0) {
                        thumbs_up.setText(R.string.icon_thumbs_up_colored);
                    } else {
                        thumbs_up.setText(R.string.icon_thumbs_up_outline);
                    }

                    // A final copy lets the click listeners send this row's review to postLike.
                    final ReviewBook reviewBookfinal = reviewBooks.get(j);
                    thumbs_down.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postLike(reviewBookfinal, 0);
                        }
                    });

                    thumbs_up.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postLike(reviewBookfinal, 1);
                        }
                    });


                    mLinearView.setTag(reviewBooks.get(j).getId());
                    if (update == 2 && j == 0) {
                        // a newly posted review is only placed at the top of the list
                        linearcomments.addView(mLinearView, 0);
                        // The return ends the whole method, so in mode 2 only the first review in
                        // the list is drawn.
                        return;
                    } else {
                        linearcomments.addView(mLinearView);
                    }


                }
            }


        }

    }

    /**
     * The cart button's label decides the outcome: unless it reads "Out of Stock", the book is
     * added and checkout follows.
     */
    public void buyNow() {

        if (!addToCart.getText().equals("Out of Stock")) {

            addToCart(1);
        } else {
            Toast.makeText(getContext(), "This book is out of stock", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds one copy of the book to the server cart. With buyNow 0 it asks for the book again and
     * marks it as in the cart in the cached lists; with 1 it goes on to the cart screen. Offline
     * it only shows a toast.
     */
    public void addToCart(final int buyNow) {
        if (nw.isConnectingToInternet()) {
            // The busy indicator is shown only on a fast connection, but it is hidden in both
            // callbacks regardless.
            if (Connectivity.isConnectedFast(getContext()))
                Ecommerce.progressBarWait.setVisibility(View.VISIBLE);
            JSONObject sendObj = null;
            IResult iResult = new IResult() {
                @Override
                public void notifySuccess(String requestType, JSONObject response) {
                    try {
                        Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                        VolleyOperations volleyOperations = new VolleyOperations();
                        // Parses the whole returned cart; a non-empty list is written to the local
                        // database.
                        OrderDetailEcommerce orderDetailEcommerce = volleyOperations.getALLAddToCartList(response);
                        DatabaseHandlerEcommerce databaseHandlerEcommerce = new DatabaseHandlerEcommerce();
                        DatabaseHandler databaseHandler = new DatabaseHandler(getContext());
                        if (orderDetailEcommerce.getAddToCarts() != null && orderDetailEcommerce.getAddToCarts().size() > 0) {
                            databaseHandlerEcommerce.insertOrderAddToCartDetail(orderDetailEcommerce, databaseHandler);
                        }
                        // Publishes the cart size to the shared count and to the search screen's
                        // badge, hiding the badge at 0. A null cart list throws here, and the
                        // catch skips everything that follows.
                        Book_First_Page.numberOfItems = orderDetailEcommerce.getAddToCarts().size() + "";// shared cart item count
                        if (Book_Search.cartItems != null) {
                            Book_Search.cartItems.setText(orderDetailEcommerce.getAddToCarts().size() + "");
                            if (orderDetailEcommerce.getAddToCarts().size() > 0) {
                                Book_Search.cartItems.setVisibility(View.VISIBLE);
                            } else {
                                Book_Search.cartItems.setVisibility(View.GONE);
                            }
                        }
                        if (buyNow == 0) {
                            ecomHelper.getBookDiscriptionThroughApi(bookSearch.getBooks_id(), getContext(), 1, getFragmentManager(), databaseHandler, aes, 0);
                            updateBook();
                        } else {
                            ecomHelper.onClickViewCart(getContext(), nw, getFragmentManager(), 1);
                        }
                    } catch (NullPointerException e) {

                    } catch (Exception e) {

                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                    Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                    }
                }
            };
            HelperVolley helperVolley = new HelperVolley(iResult, getContext());
            if (Ecommerce.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                Ecommerce.user = dataHandlerUser.getUser(databaseHandler, aes);
            }
            HashMap<String, String> hashMap1 = new HashMap<>();
            hashMap1.put("user_id", Ecommerce.user.getId() + "");

            hashMap1.put("book_id", bookSearch.getBooks_id() + "");
            // Sends the list price and the raw discount string; the server receives them as they
            // are, not the computed final price.
            hashMap1.put("pay_amount", bookSearch.getPrice());
            hashMap1.put("discount", bookSearch.getDiscount());
            hashMap1.put("book_quantity", "1");
            // use_cashback carries the stored user's prepaid cash value; the quantity is fixed at
            // "1" and the version field at "14".
            hashMap1.put("use_cashback", Ecommerce.user.getPrepCash() + "");
            hashMap1.put("book_cashback", bookSearch.getBook_cashback());
            hashMap1.put("userEmail", Ecommerce.user.getEmail());
            hashMap1.put("platForm", "android");
            hashMap1.put("appName", Constant.appName);
            hashMap1.put("appVersion", "14");
            helperVolley.postDataVolleyParams("POSTCALL", "https://books-api.example/api/website/books/ecommApi/add_to_cart.php?", sendObj, hashMap1);
        } else {
            Toast.makeText(getContext(), "No Internet Connection available!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Marks every cached copy of this book on the first page as in the cart, by matching ids
     * across all categories, so those lists show it as added; any exception is swallowed.
     */
    public void updateBook() {
        try {
            if (Book_First_Page.bookCategories != null && Book_First_Page.bookCategories.size() > 0) {
                for (int inner = 0; inner < Book_First_Page.bookCategories.size(); inner++) {
                    BookCategory bookCategory = Book_First_Page.bookCategories.get(inner);
                    ArrayList<BookSearch> bookSearches = bookCategory.getBookArrayList();
                    for (int innerj = 0; innerj < bookSearches.size(); innerj++) {
                        if (bookSearch.getBooks_id().equals(bookSearches.get(innerj).getBooks_id())) {
                            bookSearches.get(innerj).setBookInCart("yes");
                        }
                    }
                }

            }
        } catch (NullPointerException e) {

        } catch (RuntimeException e) {

        } catch (Exception e) {

        }
    }

    /**
     * True while the dialog is showing. The show overrides ignore calls while it is set, and each
     * dismiss path clears it.
     */
    private boolean shown;

    public boolean isShown() {
        return shown;
    }

    /**
     * Posts the review text (rating) and the star count (ratingStarts). On success it hides the
     * rating card, draws the returned review and marks the book as reviewed, so a later post
     * counts as an edit.
     */
    public void postRating(String rating, final int ratingStarts) {
        if (nw.isConnectingToInternet()) {
            Ecommerce.progressBarWait.setVisibility(View.VISIBLE);
            JSONObject sendObj = null;
            IResult iResult = new IResult() {
                @Override
                public void notifySuccess(String requestType, JSONObject response) {
                    Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                    try {
                        JSONArray jr = response.getJSONArray("status");
                        String errorMessage = jr.getJSONObject(0).get("message") + "";
                        if (errorMessage.equals("success")) {
                            userRating.setVisibility(View.GONE);

                            Toast.makeText(getContext(), "Thankyou for your Feedback", Toast.LENGTH_SHORT).show();


                            VolleyOperations volleyOperations = new VolleyOperations();
                            ArrayList<ReviewBook> reviewBook = volleyOperations.getRating(response.getJSONArray("data"));
                            // An existing review is edited in place (mode 1). A first review is
                            // inserted at the top (mode 2) and the heading count goes up by one:
                            // with 4 reviews, 4 + 1 is added before concatenation, giving "5
                            // Reviews".
                            if (bookSearch.getBookReview() == 1) {
                                showReviews(reviewBook, 1);
                            } else {
                                numberOfComments.setText(bookSearch.getTotal_reviews() + 1 + " Reviews");
                                showReviews(reviewBook, 2);

                            }
                            // From here on, submit() no longer requires a new star pick, and the
                            // next post goes through the edit branch above.
                            bookSearch.setBookReview(1);
                            review.setText("Edit your Review");

                        } else {
                            Toast.makeText(getContext(), "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException | NullPointerException e) {

                    } catch (RuntimeException e) {

                    } catch (Exception e) {

                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                    Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                    }
                }
            };
            HelperVolley helperVolley = new HelperVolley(iResult, getContext());
            if (Ecommerce.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                Ecommerce.user = dataHandlerUser.getUser(databaseHandler, aes);
            }
            HashMap<String, String> hashMap1 = new HashMap<>();
            hashMap1.put("user_id", Ecommerce.user.getId() + "");
            hashMap1.put("book_id", bookSearch.getBooks_id() + "");
            hashMap1.put("message", rating);
            hashMap1.put("rating", ratingStarts + "");
            hashMap1.put("counter", "0");
            hashMap1.put("userEmail", Ecommerce.user.getEmail());

            helperVolley.postDataVolleyParams("POSTCALL", "https://books-api.example/api/website/books/ecommApi/add_rate_review_2.php?", sendObj, hashMap1);
        } else {
            Toast.makeText(getContext(), "No Internet Connection available!!", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.show_more_reviews)
    public void setShowMoreReviews() {
        getRating1(counterMain);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating <= 0) {
            ratingBarMain.setRating(1);
        } else {

            ratingsNo = (int) rating;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!shown) {
            shown = true;
            super.show(manager, tag);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        int show = -1;
        if (!shown) {
            shown = true;
            show = super.show(transaction, tag);
        }
        return show;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        shown = false;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        shown = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }

    @OnClick(R.id.share_img)
    public void onShare() {
        try {
            NetworkConnection networkConnection = new NetworkConnection(getContext());
            if (networkConnection.isConnectingToInternet()) {
                Ecommerce.progressBarWait.setVisibility(View.VISIBLE);

                IResult mResultCallback = new IResult() {
                    @Override
                    public void notifySuccess(String requestType, JSONObject response) {

                        try {
                            Ecommerce.progressBarWait.setVisibility(View.GONE);
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");

                            // Turns each two-character backslash-n sequence in the returned text
                            // into a real line break before sharing.
                            String shareBody = response.getString("url").replace("\\n", "\n");
                            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                            startActivity(Intent.createChooser(sharingIntent, "Share via"));
                        } catch (JSONException e) {

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void notifyError(String requestType, VolleyError error) {
                        Ecommerce.progressBarWait.setVisibility(View.GONE);
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                        }
                    }
                };

                HelperVolley mVolleyService = new HelperVolley(mResultCallback, getContext());
                JSONObject sendObj = null;
                // The parameters are sent as one query-style string through the encrypted post
                // helper to Constant.shareUrl, with the book id as "value" plus the user's course
                // id and email.
                mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "value=" + bookSearch.getBooks_id() + "&helper=book&platform=android&courseID=" + Ecommerce.user.getCourseId() + "&email=" + Ecommerce.user.getEmail() + "&appName=" + Constant.appName, sendObj, getContext(), Constant.shareUrl);
            } else {
                Toast.makeText(getContext(), "No Internet Connection Found", Toast.LENGTH_LONG).show();
                // Offline fallback: tells the user there is no connection, then still opens the
                // share chooser with the locally built message.
                final String appPackageName = "https://play.google.com/store/apps/details?id=" + getContext().getPackageName();
                String message = "Buy the book " + bookSearch.getBooks_title() + " at the best price on StudyShelf app now, visit: " + appPackageName;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = message;
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                getContext().startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        } catch (Exception e) {

        }
    }

}
