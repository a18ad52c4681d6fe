/*
 * Shows the blog list that a finished search left in the static blogArrayList, as a vertical
 * RecyclerView, and lets the user open the search screen again or go back. Search assigns
 * blogArrayList before it puts this fragment into mainFragmentContainer, so the list has to be set
 * before onCreateView runs; the adapter is built only at that point and kept in the static
 * mAdapter. The shown flag is set by the show overloads and cleared by every dismiss path, so a
 * second show call made while the dialog is up does nothing.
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

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.blog.adapter.BlogAdapter;
import com.obvelia.medical.obvelia.model.Blog;

import java.util.ArrayList;

public class BlogSearchFragment extends DialogFragment {

    /**
     * True from a show call that went through until the next dismiss, dismissAllowingStateLoss or
     * onDismiss; isShown reports it.
     */
    private boolean shown;
    LinearLayoutManager mLayoutManager;
    public static BlogAdapter mAdapter;
    SharedPreferences sharedPreferences;
    Unbinder unbinder;
    String aes;
    @BindView(R.id.toolbar_back)
    ImageView back;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.blog_container_recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Read once per onCreateView, so assigning a new list afterwards does not reach an adapter
     * that was already built here.
     */
    public static ArrayList<Blog> blogArrayList; //must be kept public in order to be accessed from other classes

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.blog_layout_main, container, false);
        // Binding has to come before mRecyclerView and the click handlers are used, since the
        // bound fields are null until then.
        unbinder = ButterKnife.bind(this,view);
        // Same private preferences file and key that Search reads its aes value from.
        sharedPreferences= getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");


        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // With a null or empty list no adapter is set and the RecyclerView stays blank.
        if(blogArrayList!=null && blogArrayList.size() >0)
        {
            mAdapter = new BlogAdapter(view.getContext(), blogArrayList, getFragmentManager(), 1);
            mRecyclerView.setAdapter(mAdapter);
        }


        // Hides the shared progress bar that Search made visible while its request was running.
        com.obvelia.medical.obvelia.blog.Blog.progressBar.setVisibility(View.INVISIBLE);
        return view;
    }



    /**
     * Opens Search only if no Search fragment is already added under its class-name tag, so
     * repeated taps do not stack copies; the "blog" back stack entry lets back return here.
     */
    @OnClick(R.id.blog_tool_bar_1_left)
    public void search() {
        FragmentManager fragmentManager=null;
        FragmentTransaction mFragmentTransaction = null;
        // If any step throws, the exception is caught and the method returns without navigating.
        try {
            fragmentManager = getFragmentManager();
            mFragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentByTag(Search.class.getName());
            Search mObveLiaFragmentFragment = new Search();
            if (fragment == null || !fragment.isAdded())
            {
                mFragmentTransaction.replace(R.id.mainFragmentContainer, mObveLiaFragmentFragment, mObveLiaFragmentFragment.getClass().getName()).addToBackStack("blog").commit();
            }
        } catch (NullPointerException e) {

        } catch (IllegalStateException ex) {

        } catch (Exception ex) {
        }
    }

    /**
     * Delegates to the activity, which normally pops the "blog" back stack entry and returns to
     * the previous screen.
     */
    @OnClick(R.id.blog_tool_bar_1_center)
    public void back() {
        getActivity().onBackPressed();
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
        if (!shown) {
            shown = true;
            return super.show(transaction, tag);
        }
        // Reports that no transaction was committed, where the superclass returns the back stack
        // id.
        return -1;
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

    public boolean isShown() {

        return shown;

    }


}
