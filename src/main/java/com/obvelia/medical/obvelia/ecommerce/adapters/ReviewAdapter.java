/*
 * Shows book reviews in a ListView, one row per review, with the message, a star rating, like and
 * dislike counts, and thumbs icons. getView builds each row and attaches click listeners that call
 * postLike. postLike sends the vote through HelperVolley and, on success, writes the server's
 * counts back into the ReviewBook and refreshes the list. The adapter shares two things: the
 * reviewBooks list, which addData swaps out, and the global Ecommerce.progressBarWait, which is
 * shown while a request runs. The Context field is reset from the parent each time a row is built.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.ReviewBook;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewAdapter extends BaseAdapter {

    /**
     * May be null, in which case getCount reports no rows.
     */
    public ArrayList<ReviewBook> reviewBooks;


    /**
     * getView reassigns this from parent.getContext(), so postLike and its toasts use the context
     * of the most recently built row.
     */
    Context c;
    User user;

    public ReviewAdapter(ArrayList<ReviewBook> reviewBooks, User user, Context c) {

        this.reviewBooks = reviewBooks;

        this.user = user;

        this.c = c;

    }


    public class Holder {
        TextView thumbs_up, count1, count2, thumbs_down;
        ReviewBook reviewBook;
        ImageView user;
        TextView userMessage;
        TextView user_name;
        TextView review_date;
        RatingBar ratingBar;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView shows nothing instead of throwing.
        return this.reviewBooks != null ? this.reviewBooks.size() : 0;
    }

    @Override
    public ReviewBook getItem(int position) {
        return this.reviewBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow a review when addData replaces the
        // list.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // Every call inflates a new row. convertView is not reused.
        LayoutInflater inflater = (LayoutInflater) (c = parent.getContext()).getSystemService(c.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.review_adapter, parent, false);
        Holder holder = new Holder();
        // each row shows the review at its position
        int reviewIndex = position;
        holder.userMessage = (TextView) v.findViewById(R.id.review_adapter_message);
        holder.user_name = (TextView) v.findViewById(R.id.user_name);
        holder.review_date = (TextView) v.findViewById(R.id.review_date);
        holder.userMessage.setText(this.reviewBooks.get(reviewIndex).getMessage());
        holder.ratingBar = (RatingBar) v.findViewById(R.id.ratingbar);
        holder.thumbs_up = (TextView) v.findViewById(R.id.thumbs_icon);
        holder.thumbs_down = (TextView) v.findViewById(R.id.thumbs_down_icon);
        holder.count1 = (TextView) v.findViewById(R.id.count1);
        holder.count2 = (TextView) v.findViewById(R.id.count2);

        // If the Verdana asset fails to load, the row still renders, and these text views keep
        // their default font.
        try {
            Typeface font1 = Typeface.createFromAsset(c.getAssets(), "verdana.ttf");
            holder.userMessage.setTypeface(font1);
            holder.user_name.setTypeface(font1);
            holder.review_date.setTypeface(font1);
            holder.count1.setTypeface(font1);
            holder.count2.setTypeface(font1);

        } catch (Exception e) {

        }

        // The loop runs i from 0 up to the rating, and each matching case overwrites the previous
        // value. For rating 3, i runs 0..3 and the last call is setRating(3). A rating above 5
        // stops at 5, and a rating below 1 never sets the bar.
        for (int i = 0; i <= this.reviewBooks.get(reviewIndex).getRating(); i++) {
            switch (i) {
                case 1:
                    holder.ratingBar.setRating(1);
                    break;
                case 2:
                    holder.ratingBar.setRating(2);
                    break;
                case 3:
                    holder.ratingBar.setRating(3);
                    break;
                case 4:
                    holder.ratingBar.setRating(4);
                    break;
                case 5:
                    holder.ratingBar.setRating(5);
                    break;
                default:
                    break;
            }
        }
        // The thumbs text views show icon glyphs from this font, chosen by string resources.
        Typeface font1 = Typeface.createFromAsset(c.getAssets(), "fontawesome-webfont.ttf");
        holder.thumbs_up.setTypeface(font1);
        holder.thumbs_down.setTypeface(font1);
        holder.reviewBook = this.reviewBooks.get(reviewIndex);
        // A zero count hides the number instead of showing "0".
        if (this.reviewBooks.get(reviewIndex).getLike() == 0) {
            holder.count1.setVisibility(View.GONE);

        } else {
            // Concatenating with "" passes a String to setText. A bare int would be treated as a
            // resource id.
            holder.count1.setText("" + this.reviewBooks.get(reviewIndex).getLike());
            holder.count1.setVisibility(View.VISIBLE);
        }
        if (this.reviewBooks.get(reviewIndex).getDislike() == 0) {
            holder.count2.setVisibility(View.GONE);
        } else {
            holder.count2.setText("" + this.reviewBooks.get(reviewIndex).getDislike());
            holder.count2.setVisibility(View.VISIBLE);
        }

        // A userlike of 0 colours thumbs-down only when the dislike count is positive, and a
        // userlike of 1 colours thumbs-up. Any other state leaves both icons as laid out.
        if (this.reviewBooks.get(reviewIndex).getUserlike() == 0 && this.reviewBooks.get(reviewIndex).getDislike() > 0) {
            holder.thumbs_down.setText(R.string.icon_thumbs_down_colored);
        }
        if (this.reviewBooks.get(reviewIndex).getUserlike() == 1) {
            holder.thumbs_up.setText(R.string.icon_thumbs_up_colored);
        }

        // A vote is sent only if it differs from the current userlike, so repeat clicks send
        // nothing. The listener reads the list at click time, using the captured position.
        holder.thumbs_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reviewBooks.get(position).getUserlike() != 0)
                    postLike(reviewBooks.get(position), 0, position);
            }
        });

        holder.thumbs_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reviewBooks.get(position).getUserlike() != 1)
                    postLike(reviewBooks.get(position), 1, position);
            }
        });

        return v;
    }

    /**
     * Checks connectivity, shows the global progress bar, and posts user_id, review_id and
     * likeReview (1 for like, 0 for dislike) as form parameters. Both callbacks hide the bar
     * again.
     */
    public void postLike(final ReviewBook reviewBook, int like, final int position) {
        NetworkConnection nw = new NetworkConnection(c);
        if (nw.isConnectingToInternet()) {
            Ecommerce.progressBarWait.setVisibility(View.VISIBLE);
            // The request body object stays null, and all data travels in the parameter map.
            JSONObject sendObj = null;
            IResult mResultCallback = new IResult() {
                @Override
                public void notifySuccess(String requestType, JSONObject response) {
                    Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                    try {
                        // A success reply must have status[0].message equal to "success", with the
                        // new counts in data[0] under userLikeStatus, like and dislike.
                        if (response.getJSONArray("status").getJSONObject(0).get("message").equals("success")) {
                            JSONObject likeCounts = response.getJSONArray("data").getJSONObject(0);
                            // Prefixing "" lets parseInt accept the values whether they arrive as
                            // JSON numbers or strings. A non-numeric value throws and is caught
                            // below, but any fields already set keep their new values.
                            reviewBook.setUserlike(Integer.parseInt("" + likeCounts.get("userLikeStatus")));
                            reviewBook.setLike(Integer.parseInt("" + likeCounts.get("like")));
                            reviewBook.setDislike(Integer.parseInt("" + likeCounts.get("dislike")));
                            // notifyDataSetChanged rebuilds the rows, so the new counts and icon
                            // colours appear.
                            reviewBooks.set(position, reviewBook);
                            ReviewAdapter.this.notifyDataSetChanged();
                        } else {
                            Toast.makeText(c, "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                        }


                    } catch (JSONException | NullPointerException p) {
                    } catch (RuntimeException e) {

                    } catch (Exception e) {

                    }

                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                    Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                    Toast.makeText(c, "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                }
            };


            HelperVolley mVolleyService = new HelperVolley(mResultCallback, c);

            HashMap<String, String> hashMap = new HashMap<String, String>();

            // Ids and the vote are converted to strings because the parameter map holds only
            // strings.
            hashMap.put("user_id", "" + user.getId());
            hashMap.put("review_id", "" + reviewBook.getId());
            hashMap.put("likeReview", "" + like);
            mVolleyService.postDataVolleyParams("POSTCALL", "https://learning.example/api/website/books/ecommApi/reviewLikeDislike.php?", sendObj, hashMap);

        } else {
            // When offline, no request is made and the progress bar is not shown.
            Toast.makeText(c, "No Internet Connection available!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the whole list instead of appending to it, then refreshes all rows. Passing null
     * leaves the adapter with no rows.
     */
    public void addData(final ArrayList<ReviewBook> reviews) {

        this.reviewBooks = reviews;

        ReviewAdapter.this.notifyDataSetChanged();

    }

}
