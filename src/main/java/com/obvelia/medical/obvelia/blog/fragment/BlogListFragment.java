/*
 * Lists blog articles in a RecyclerView and loads further pages as the user scrolls. The article
 * list and the adapter live in static fields, so the static loadNextPage1, called once a page
 * arrives, can append to them. loadNextPage asks BlogHelper for rows starting at the adapter's
 * current item count. isLoading and Constant.blogAddFlag stay set while a request is outstanding,
 * and loadNextPage1 clears them. The toolbar opens the Search fragment or passes Back to the
 * activity, and the shown flag guards against showing the dialog twice.
 */
package com.obvelia.medical.obvelia.blog.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerBlog;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.blog.BlogHelper;
import com.obvelia.medical.obvelia.blog.adapter.BlogAdapter;
import com.obvelia.medical.obvelia.blog.adapter.PaginationScrollListener;
import com.obvelia.medical.obvelia.model.Blog;

import java.util.ArrayList;

public class BlogListFragment extends DialogFragment {
    @BindView(R.id.blog_container_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_back)
    ImageView back;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Static so the static loadNextPage1 can reach it; each view created with a non-empty list
     * replaces it.
     */
    public static BlogAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    boolean isLastPage = false;
    /**
     * Static because loadNextPage1 clears it; it stays true from loadMoreItems until a page has
     * been appended.
     */
    static boolean isLoading = false;
    int currentPage = 0;
    /**
     * Must be filled before the view is created, otherwise no adapter is attached.
     */
    public static ArrayList<Blog> blogArrayList;
    Unbinder unbinder;
    SharedPreferences sharedPreferences;
    String aes;

    public BlogListFragment() {


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.blog_layout_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        com.obvelia.medical.obvelia.blog.Blog.fragmentNumber = 1;
        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // With a null or empty list no adapter is set, and mAdapter keeps its previous value.
        if (blogArrayList != null&&blogArrayList.size()>0) {
            mAdapter = new BlogAdapter(view.getContext(), blogArrayList, getFragmentManager(), 0);
            mRecyclerView.setAdapter(mAdapter);
        }

        // The overrides below give the listener this fragment's paging state and its page-loading
        // action.
        mRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {

                // Set before the request so that isLoading() reports true until loadNextPage1
                // resets it.
                isLoading = true;

                // Counted here, but the request offset comes from the adapter's item count, not
                // from this page number.
                currentPage += 1;


                loadNextPage();
            }

            @Override
            public int getTotalPageCount() {
                return 10;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });


        return view;
    }

    @OnClick(R.id.toolbar_search)
    public void search() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        Fragment fragment = fragmentManager
                .findFragmentByTag(Search.class
                        .getName());
        Search f = new Search();

        // Replaces the container only when no Search fragment under its class-name tag is
        // attached, so repeated taps do not add copies.
        if (fragment == null || !(fragment
                .isAdded())) {

            try {
                fragmentTransaction
                        .replace(
                                R.id.mainFragmentContainer,
                                f,
                                f
                                        .getClass()
                                        .getName())
                        .addToBackStack(null)
                        .commit();

            } catch (NullPointerException | IllegalStateException | IllegalArgumentException e) {

            } catch (Exception e) {
            }

        }
    }

    @OnClick(R.id.toolbar_back)
    public void back() {

        getActivity().onBackPressed();
    }

    private void loadNextPage() {
        DatabaseHandler databaseHandler = new DatabaseHandler(getContext());
        DatabaseHandlerBlog databaseHandlerBlog = new DatabaseHandlerBlog();
        BlogHelper blogHelper = new BlogHelper();
        // Raised while a page is being requested and reset to 0 in loadNextPage1.
        Constant.blogAddFlag = 1;
        blogHelper.volleyInitialBlogs(getContext(), databaseHandler, databaseHandlerBlog, null, aes, mAdapter.getItemCount(), getFragmentManager()); // next page starts after the rows shown

    }

    public static void loadNextPage1(ArrayList<Blog> blogses) {

        // A null page skips appending but still clears the flags below, so scrolling can trigger
        // another load.
        if (blogses != null) {
            mAdapter.addAll(blogses);
            // Needed because BlogAdapter.addAll appends without notifying the RecyclerView.
            mAdapter.notifyDataSetChanged();
        }
        Constant.blogAddFlag = 0;
        isLoading = false;

    }


    /**
     * Set before the superclass show call so that repeated shows are ignored; every dismiss path
     * clears it.
     */
    private boolean shown;

    public boolean isShown() {
        return shown;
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
}
