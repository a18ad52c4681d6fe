/*
 * Feeds a list of blog articles into a RecyclerView, one row per article with its image, title and
 * intro. Each row can open the article detail screen or a share chooser. Each holder is created
 * once and keeps a reference to the article last bound to it, so the click listeners wired in its
 * constructor act on the current row. Opening an article hands it over through static fields of
 * this class and of BlogDetailFragment before the fragment replaces the main container. Pages
 * loaded later are appended to the same list through addAll.
 */
package com.obvelia.medical.obvelia.blog.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.blog.fragment.BlogDetailFragment;
import com.obvelia.medical.obvelia.model.Blog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BlogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Id of the article last opened from any row; because it is static, all adapter instances
     * share it.
     */
    public static int blogId;
    SharedPreferences.Editor editor;
    Context context;
    /**
     * Held by reference, so the caller's list and this adapter see the same additions.
     */
    public ArrayList<Blog> blogArrayList;
    SharedPreferences pref;
    FragmentManager fragmentManager;
    int search;

    public BlogAdapter(Context context, ArrayList<Blog> blogArrayList, FragmentManager fragmentManager, int search) {

        this.context = context;
        this.blogArrayList = blogArrayList;
        pref = context.getSharedPreferences("fmt", Context.MODE_PRIVATE);
        this.fragmentManager = fragmentManager;
        this.search = search;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.blog_recycler_view_adapter, parent, false);

        return new GenericViewHolder(v);


    }

    private Blog getItem(int position) {
        return blogArrayList.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        Blog blog = blogArrayList.get(position);


        // The cast holds because onCreateViewHolder only ever creates GenericViewHolder.
        GenericViewHolder genericViewHolder = (GenericViewHolder) holder;
        // Picasso loads the image asynchronously into the row's ImageView.
        Picasso.with(context).load(blog.getImage()).into(genericViewHolder.imageView);


        genericViewHolder.textViewHead.setText(blog.getName());
        genericViewHolder.textViewIntro.setText(blog.getIntro());
        // Stored so the listeners, set up once in the holder constructor, read the article now
        // bound to this row.
        genericViewHolder.blog = blog;


    }

    @Override
    public int getItemCount() {
        return blogArrayList.size();
    }

    /**
     * Appends without notifying the RecyclerView; the caller must call notifyDataSetChanged
     * afterwards, as BlogListFragment.loadNextPage1 does.
     */
    public void addAll(ArrayList<Blog> mcList) {
        for (Blog blog : mcList) {
            blogArrayList.add(blog);

        }
    }

    /**
     * A non-static inner class, so the listeners can reach the adapter's context, fragment manager
     * and search flag.
     */
    class GenericViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.blog_recycler_view_adapter_imageView)
        ImageView imageView;
        @BindView(R.id.blog_recycler_view_adapter_textView)
        TextView textViewHead;
        @BindView(R.id.blog_recycler_view_adapter_introText)
        TextView textViewIntro;
        @BindView(R.id.blog_recycler_view_adapter_read_more)
        TextView readMore;
        @BindView(R.id.blog_recycler_view_adapter_share_linear)
        LinearLayout share;
        Typeface font1;

        public Blog blog;


        public GenericViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // If the font asset cannot be loaded, the exception is ignored and the views keep
            // their default typeface.
            try {
                font1 = Typeface.createFromAsset(context.getAssets(), "verdana.ttf");

                readMore.setTypeface(font1);
                textViewIntro.setTypeface(font1);
                textViewHead.setTypeface(font1);

            } catch (Exception e) {

            }

            readMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BlogDetailFragment blogDetailFragment

                            = new BlogDetailFragment();

                    // The detail fragment is built without arguments, so the article is passed
                    // through its static field before the transaction.
                    BlogDetailFragment.blog = blog;


                    blogId = blog.getId();
                    try {
                        Fragment fragment = fragmentManager
                                .findFragmentByTag(BlogDetailFragment.class.getName());

                        // Replaces the container only when no detail fragment under this tag is
                        // attached, so repeated taps do not stack copies.
                        if (fragment == null || !(fragment.isAdded())) {
                            FragmentTransaction t = fragmentManager.beginTransaction();
                            t.replace(R.id.mainFragmentContainer, blogDetailFragment, blogDetailFragment.getClass().getName());
                            if (search == 1) {
                                // Added to the back stack so that Back returns to the list.
                                t.addToBackStack(null).commit();
                            } else t.addToBackStack(null).commit();
                        }
                    } catch (NullPointerException e) {
                        Log.d("null exception :", String.valueOf(e.getMessage()));

                    } catch (IllegalStateException e) {
                        Log.d("IllegalStateExc", String.valueOf(e.getMessage()));
                    } catch (IllegalArgumentException e) {

                    } catch (Exception e) {
                        Log.d("Exception :", String.valueOf(e.getMessage()));

                    }
                }
            });

            // Opens a chooser for a plain-text ACTION_SEND intent; the subject and body are fixed
            // text, not taken from the row's article.
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Here is the share content body";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });
        }
    }
}
