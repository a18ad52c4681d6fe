/*
 * Shows bookmarked questions in a RecyclerView and opens one question on tap. Each row shows the
 * question text with its HTML stripped, plus the section name. A click builds a
 * BookMarkContentFragment, hands it the shared list, the tapped position and the user, and swaps
 * it into bookMarked_framelayout with a back stack entry.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragment.BookMarkContentFragment;
import com.obvelia.medical.obvelia.model.BookMarkQuestions;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;

// list of bookmarked questions; a tap opens the question page (BookMarkContentFragment)
public class BookMarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static int count = 0;
    /**
     * The list is kept by reference, so the caller, this adapter and any opened detail fragment
     * all see the same items, including pages appended by addAll.
     */
    ArrayList<BookMarkQuestions> bookMarkQuestionses;
    User user;
    FragmentManager fragmentManager;
    private Context mContext;

    public BookMarkAdapter(ArrayList<BookMarkQuestions> bookMarkQuestionses, User user, FragmentManager fragmentManager, Context context) {
        this.bookMarkQuestionses = bookMarkQuestionses;
        this.user = user;
        this.fragmentManager = fragmentManager;
        this.mContext = context;
    }

    // the next page of questions; null when there are no more pages
    public void addAll(ArrayList<BookMarkQuestions> more) {
        if (more != null) {
            // Appending does not notify the RecyclerView, so new rows appear only after the caller
            // signals the change.
            bookMarkQuestionses.addAll(more);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        BookMarkQuestions bookMarkQuestions = bookMarkQuestionses.get(position);
        // A null question text becomes "" before parsing. The spanned result is flattened to plain
        // text and trimmed, so "<p>Dose?</p>" shows as "Dose?".
        String quesText = bookMarkQuestions.getQuesText() == null ? "" : bookMarkQuestions.getQuesText();
        viewHolder.head.setText(Html.fromHtml(quesText).toString().trim());
        viewHolder.subhead.setText(bookMarkQuestions.getSectionName());
        // The font is read from assets on every bind. If loading fails, the exception is ignored
        // and the default typeface stays.
        try {
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), "verdana.ttf");
            viewHolder.head.setTypeface(font);
            viewHolder.subhead.setTypeface(font);
        } catch (Exception e) {
        }
        // position is fixed when the row is bound, so the click opens whatever item sat at that
        // index then.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookMarkContentFragment bookMarkContentFragment = new BookMarkContentFragment();
                // These are direct field assignments on the new fragment instance, not values
                // passed in a Bundle.
                bookMarkContentFragment.bookMarkQuestionses = bookMarkQuestionses;
                bookMarkContentFragment.position = position;
                bookMarkContentFragment.user = user;
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // replace removes whatever fragment occupies the container, and addToBackStack
                // lets back return to the list. The tag is the fragment's class name.
                ft.replace(R.id.bookMarked_framelayout, bookMarkContentFragment, bookMarkContentFragment.getClass().getName());
                ft.addToBackStack(null);
                ft.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return bookMarkQuestionses == null ? 0 : bookMarkQuestionses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView head;
        TextView subhead;

        public ViewHolder(View itemView) {
            super(itemView);
            head = (TextView) itemView.findViewById(R.id.head);
            subhead = (TextView) itemView.findViewById(R.id.subhead);
        }
    }
}
