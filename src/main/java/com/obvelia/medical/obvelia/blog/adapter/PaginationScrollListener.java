/*
 * Starts loading the next page when a list laid out by a LinearLayoutManager is scrolled down to
 * its end. Subclasses report whether a load is running and whether the last page is reached. On
 * each scroll event, onScrolled reads the manager's counts and calls loadMoreItems only when both
 * of those checks allow it.
 */
package com.obvelia.medical.obvelia.blog.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Example: 10 children on screen starting at position 40 of 50 items gives 10 + 40 = 50 >=
        // 50, so loading starts. Starting at position 39 gives 49, so it does not.
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // only when the user scrolls down to the end (not on the layout pass that shows a short list)
        if (dy > 0 && !isLoading() && !isLastPage()) {
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
