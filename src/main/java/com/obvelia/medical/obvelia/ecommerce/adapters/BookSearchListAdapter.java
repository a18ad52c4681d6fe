/*
 * Backs a search-suggestion list with a map from row position to BookSearch, inflating each row
 * afresh from book_search_adapter. Rows are sorted by books_id and position: id "0" marks a saved
 * search, id "-1" a label row, and any other id is a book result. While a query is active, book
 * rows at position 5 or later show "see results for" the query instead. Tapping a saved search or
 * a "see results" row runs a search through EcomHelper with a key read from the "fmt" preferences.
 * Tapping a book opens its description from local data or fetches it through the API, and delete
 * removes an entry from the database and rebuilds the map with contiguous keys.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerce;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerceSearches;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ecommerce.EcomHelper;
import com.obvelia.medical.obvelia.ecommerce.fragments.BookDiscriptionFragment;
import com.obvelia.medical.obvelia.model.BookSearch;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class BookSearchListAdapter extends BaseAdapter {
    /**
     * Keys are expected to run from 0 to size-1, because getView and the delete rebuild look rows
     * up by position; a gap gives a null entry, which getView hides.
     */
    public HashMap<Integer, BookSearch> books;
    Context c;
    FragmentManager fragmentManager;
    /**
     * search is the active query, blank when the list shows saved searches; aes is reloaded from
     * preferences on each tap that needs it.
     */
    String search, aes;
    SharedPreferences sharedPreferences;

    public BookSearchListAdapter(HashMap<Integer, BookSearch> books, String search, FragmentManager fragmentManager) {

        this.books = books;
        // search must be non-null because equals is called on it. With a blank query a label entry
        // with id "-1" goes in at key books.size(), just past the last entry, and this changes the
        // caller's map: three saved searches at keys 0 to 2 get the label at key 3.
        if (search.equals("")) {
            BookSearch bookSearch = new BookSearch();
            bookSearch.setBooks_id("-1");
            bookSearch.setBooks_title("your previous search");
            books.put(books.size(), bookSearch);
        }
        this.search = search;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row id is just its position.
        return i;
    }

    /**
     * Only swaps the map reference; the caller must then call notifyDataSetChanged, as both delete
     * handlers do.
     */
    public void addAll(HashMap<Integer, BookSearch> books) {
        this.books = books;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The context comes from the parent on every call and is kept in c for the click handlers,
        // which run later.
        c = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored, so every call inflates a new row and Holder, and no state
        // carries over from one row to another.
        View rowView = inflater.inflate(R.layout.book_search_adapter, parent, false);
        Holder holder = new Holder(rowView);
        final BookSearch bookSearch = books.get(position);
        if (bookSearch != null) {
            // Saved searches and the label row take this branch: title only, with no author.
            if (bookSearch.getBooks_id().equals("0") || bookSearch.getBooks_id().equals("-1")) {
                holder.listItem.setText(bookSearch.getBooks_title());
                holder.author.setVisibility(View.GONE);
                // The delete control is a TextView whose glyph comes from this icon font.
                Typeface typeface = Typeface.createFromAsset(c.getAssets(), "fontawesome-webfont.ttf");
                holder.delete.setTypeface(typeface);
                // Only id "0" entries get delete and re-search handlers; the "-1" label gets
                // neither and hides every image, price, icon and delete view.
                if (!bookSearch.getBooks_id().equals("-1")) {
                    holder.delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                DatabaseHandlerEcommerceSearches databaseHandler = new DatabaseHandlerEcommerceSearches();
                                DatabaseHandler databaseHandler1 = new DatabaseHandler(c);
                                databaseHandler.deleteEcomSearch(bookSearch, databaseHandler1);
                                // Removing by position and then copying survivors in key order
                                // closes the gap. Example: entries at keys 0 to 2 and the label at
                                // 3; removing key 1 leaves a size of 3, so the loop reads keys 0
                                // to 2 only. It copies entries 0 and 2 to keys 0 and 1, never
                                // reaches the old label at key 3, and a fresh label is added at
                                // key 2.
                                books.remove(position);
                                HashMap<Integer, BookSearch> booksTemp = new HashMap<>();
                                int temp = 0;
                                for (int i = 0; i < books.size(); i++) {
                                    BookSearch bookSearch1 = books.get(i);
                                    if (bookSearch1 != null) {
                                        booksTemp.put(temp, bookSearch1);
                                        temp++;
                                    }
                                }
                                // When no entry survives, no label is added and the list becomes
                                // empty.
                                if (booksTemp.size() > 0) {
                                    BookSearch book = new BookSearch();
                                    book.setBooks_id("-1");
                                    book.setBooks_title("Your Previous Search");
                                    booksTemp.put(temp, book);
                                }
                                // addAll swaps in the rebuilt map, and notifyDataSetChanged
                                // redraws every row from it; any exception before this leaves the
                                // old map in place.
                                addAll(booksTemp);
                                notifyDataSetChanged();
                            } catch (Exception ignored) {
                            }
                        }
                    });
                    holder.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EcomHelper ecomHelper = new EcomHelper();
                            // The key is read at tap time rather than at construction, so a key
                            // stored after the adapter was built is still used.
                            sharedPreferences = c.getSharedPreferences("fmt", Context.MODE_PRIVATE);
                            aes = sharedPreferences.getString("AESKey", "");
                            // The saved entry's title serves as the query text.
                            ecomHelper.search(bookSearch.getBooks_title(), c, fragmentManager, aes);
                        }
                    });
                } else {
                    holder.imageView.setVisibility(View.GONE);
                    holder.delete.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.icon1.setVisibility(View.GONE);
                    holder.price.setVisibility(View.GONE);
                    holder.effectivePrice.setVisibility(View.GONE);
                    holder.cashback.setVisibility(View.GONE);
                }

            } else {
                // Applies only while a query is active; with 8 results, rows 5, 6 and 7 each read
                // "see results for" the query, and every detail view is hidden.
                if (position >= 5 && !search.equals("")) {
                    holder.listItem.setText("see results for " + search);
                    holder.author.setVisibility(View.GONE);
                    holder.imageView.setVisibility(View.GONE);
                    holder.delete.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.icon1.setVisibility(View.GONE);
                    holder.price.setVisibility(View.GONE);
                    holder.effectivePrice.setVisibility(View.GONE);
                    holder.cashback.setVisibility(View.GONE);
                    holder.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EcomHelper ecomHelper = new EcomHelper();
                            sharedPreferences = c.getSharedPreferences("fmt", Context.MODE_PRIVATE);
                            aes = sharedPreferences.getString("AESKey", "");
                            // Runs the full search for the typed query rather than opening any one
                            // book.
                            ecomHelper.search(search, c, fragmentManager, aes);

                        }
                    });

                } else {
                    if (!bookSearch.equals(null)) {
                        holder.listItem.setText(bookSearch.getBooks_title());
                        holder.author.setText(bookSearch.getAuthor_name());
                        // Only the first image is loaded, so getImages() must hold at least one
                        // entry.
                        Picasso.with(this.c)
                                .load(bookSearch.getImages().get(0))
                                .transform(new RoundedCornersTransformation(5, 5))
                                .into(holder.imageView);
                        Typeface typeface = Typeface.createFromAsset(c.getAssets(), "fontawesome-webfont.ttf");
                        holder.delete.setTypeface(typeface);
                        holder.cashback.setText(bookSearch.getBook_cashback() + "% cashback");
                        holder.price.setText(bookSearch.getPrice());
                        holder.icon.setTypeface(typeface);
                        holder.icon1.setTypeface(typeface);
                        // Every price-related view is made visible first, then the no-cashback
                        // branch hides those that do not apply.
                        holder.price.setVisibility(View.VISIBLE);
                        holder.icon.setVisibility(View.VISIBLE);
                        holder.effectivePrice.setVisibility(View.VISIBLE);
                        holder.icon1.setVisibility(View.VISIBLE);
                        holder.cashback.setVisibility(View.VISIBLE);
                        holder.imageView.setVisibility(View.VISIBLE);
                        // Cashback price: price 300 with cashback 10 gives 300 - 3000/100 = 270.
                        // The list price is struck through only in this branch, and non-numeric
                        // strings throw NumberFormatException.
                        if (!bookSearch.getBook_cashback().equals("0")) {
                            holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            int effeictivePrice = Integer.parseInt(bookSearch.getPrice()) - (Integer.parseInt(bookSearch.getBook_cashback()) * Integer.parseInt(bookSearch.getPrice()) / 100);
                            holder.effectivePrice.setText("" + effeictivePrice);
                        } else {
                            holder.effectivePrice.setVisibility(View.GONE);
                            holder.cashback.setVisibility(View.GONE);
                            holder.icon.setVisibility(View.GONE);
                        }
                        // Same delete-and-rebuild as for saved searches; because of the check at
                        // the end of this branch, the control is shown only with a blank query.
                        holder.delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    DatabaseHandlerEcommerceSearches databaseHandler = new DatabaseHandlerEcommerceSearches();
                                    DatabaseHandler databaseHandler1 = new DatabaseHandler(c);
                                    databaseHandler.deleteEcomSearch(bookSearch, databaseHandler1);
                                    books.remove(position);
                                    HashMap<Integer, BookSearch> booksTemp = new HashMap<>();
                                    int temp = 0;
                                    for (int i = 0; i < books.size(); i++) {
                                        BookSearch bookSearch1 = books.get(i);
                                        if (bookSearch1 != null) {
                                            booksTemp.put(temp, bookSearch1);
                                            temp++;
                                        }
                                    }
                                    if (booksTemp.size() > 0) {
                                        BookSearch book = new BookSearch();
                                        book.setBooks_id("-1");
                                        book.setBooks_title("Your Previous Search");
                                        booksTemp.put(temp, book);
                                    }
                                    addAll(booksTemp);
                                    notifyDataSetChanged();
                                } catch (Exception ignored) {
                                }
                            }
                        });
                        holder.view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EcomHelper ecomHelper = new EcomHelper();
                                DatabaseHandler databaseHandler1 = new DatabaseHandler(c);
                                sharedPreferences = c.getSharedPreferences("fmt", Context.MODE_PRIVATE);
                                aes = sharedPreferences.getString("AESKey", "");
                                DatabaseHandlerEcommerce databaseHandler = new DatabaseHandlerEcommerce();
                                // The local lookup only picks the path. If the book is not stored,
                                // its description is fetched through the API; if it is stored, the
                                // list's own BookSearch, not the stored copy, is given to the
                                // fragment.
                                BookSearch book = databaseHandler.getBook(bookSearch.getBooks_id(), databaseHandler1);
                                if (book == null) {
                                    ecomHelper.getBookDiscriptionThroughApi("" + bookSearch.getBooks_id(), c, 0, fragmentManager, databaseHandler1, aes, 0);
                                } else {
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    BookDiscriptionFragment discriptionFragment = new BookDiscriptionFragment();
                                    discriptionFragment.updateFragment = 0;
                                    discriptionFragment.bookSearch = bookSearch;
                                    // The replace is skipped while a fragment with this tag is
                                    // already added, which keeps a second quick tap from stacking
                                    // another description.
                                    Fragment mFragment = fragmentManager.findFragmentByTag(BookDiscriptionFragment.class.getName());
                                    if (mFragment == null || !mFragment.isAdded()) {
                                        if (transaction != null) {
                                            try {
                                                transaction.replace(R.id.mainFragmentContainerEcommerce, discriptionFragment, discriptionFragment.getClass().getName());
                                                // The back-stack entry is named "book", so it can be
                                                // popped by that name.
                                                transaction.addToBackStack("book");
                                                transaction.commit();
                                            } catch (IllegalArgumentException ignored) {
                                            } catch (IllegalStateException ignored) {
                                            } catch (NullPointerException ignored) {
                                            }catch (Exception ignored){
                                            }
                                        }
                                    }

                                }
                            }
                        });
                        // With an active query, book rows offer no delete.
                        if (!search.equals("")) {
                            holder.delete.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            // A missing key gives a null entry; the inflated row is returned hidden rather than
            // returning null.
            rowView.setVisibility(View.GONE);
        }

        return rowView;
    }

    /**
     * Plain lookup of a row's child views, built fresh for each row because getView never reuses
     * convertView.
     */
    class Holder {
        TextView listItem;
        TextView author;
        TextView delete;
        TextView effectivePrice;
        TextView price;
        TextView cashback;
        TextView icon1;
        TextView icon;
        ImageView imageView;
        View view;

        public Holder(View rowView) {
            this.listItem = rowView.findViewById(R.id.book_search_adapter_text);
            this.author = rowView.findViewById(R.id.book_search_adapter_text_author);
            this.imageView = rowView.findViewById(R.id.bookSearchListAdapterImageView);
            this.delete = rowView.findViewById(R.id.book_search_adapter_delete);
            this.icon = rowView.findViewById(R.id.icon);
            this.effectivePrice = rowView.findViewById(R.id.book_search_adapter_text_effective_price);
            this.price = rowView.findViewById(R.id.book_search_adapter_text_price);
            this.cashback = rowView.findViewById(R.id.book_search_adapter_text_cashback);
            this.icon1 = rowView.findViewById(R.id.icon1);
            // The whole row, which takes the row-wide click handlers.
            this.view = rowView;
        }
    }
}
