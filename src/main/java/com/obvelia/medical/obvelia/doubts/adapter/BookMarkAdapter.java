/*
 * Feeds a RecyclerView with bookmarked doubts, one row per item showing the doubt, its section
 * name and its date. addAll merges pages fetched later and uses an id-keyed map to skip items it
 * has already seen. Tapping a row opens DoubtsSecondFragment in the bookmark frame with the same
 * list and the row's position. The transaction goes on the back stack, so back returns to the
 * list.
 */
package com.obvelia.medical.obvelia.doubts.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.doubts.fragments.DoubtsSecondFragment;
import com.obvelia.medical.obvelia.model.DoubtInformation;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.HashMap;

public class BookMarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static int count;
    ArrayList<DoubtInformation> doubtInformations;
    User user;
    FragmentManager fragmentManager;
    /**
     * This map holds the ids that addAll has already seen. The constructor does not add the
     * starting list's items to it, so addAll skips those items only when the caller's map already
     * holds their ids.
     */
    HashMap<Integer, DoubtInformation> doubtInformationHashMap;

    public BookMarkAdapter(ArrayList<DoubtInformation> doubtInformations, User user, FragmentManager fragmentManager, HashMap<Integer, DoubtInformation> doubtInformationHashMap) {
        this.doubtInformations = doubtInformations;
        this.user = user;
        this.fragmentManager = fragmentManager;
        // A null map is replaced by an empty one, so addAll can always call containsKey.
        this.doubtInformationHashMap = doubtInformationHashMap != null ? doubtInformationHashMap : new HashMap<Integer, DoubtInformation>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.doubt_list_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        DoubtInformation doubtInformation = doubtInformations.get(position);
        viewHolder.doubt.setText(doubtInformation.getDoubt());
        viewHolder.sectionName.setText(doubtInformation.getSectionName());
        viewHolder.doubtDate.setText(doubtInformation.getDoubtDate());
        // The holder remembers the position it was last bound to. Its click listener is created
        // once and reads this field at click time, so a recycled holder opens the item it now
        // shows.
        viewHolder.position = position;
    }

    @Override
    public int getItemCount() {
        return doubtInformations.size();
    }

    // adds a further page; null (no more pages) adds nothing
    public void addAll(ArrayList<DoubtInformation> doubtInformations) {
        if (doubtInformations == null) {
            return;
        }
        for (DoubtInformation doubtInformation : doubtInformations) {
            // Example: if id 7 is already in the map, a page with ids 7 and 9 appends only 9. The
            // list grows in place, and no change notification is sent here.
            if (!doubtInformationHashMap.containsKey(doubtInformation.getId())) {
                doubtInformationHashMap.put(doubtInformation.getId(), doubtInformation);
                this.doubtInformations.add(doubtInformation);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.doubt_list_adapter_doubt)
        TextView doubt;
        @BindView(R.id.doubt_list_adapter_section)
        TextView sectionName;
        @BindView(R.id.doubt_list_adapter_date)
        TextView doubtDate;

        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DoubtsSecondFragment doubtsSecondFragment = new DoubtsSecondFragment();
                    // The fragment gets this adapter's list object itself, so items that addAll
                    // appends later are visible to it too.
                    doubtsSecondFragment.doubtInformations = doubtInformations;
                    doubtsSecondFragment.position = position;
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.bookMarked_framelayout, doubtsSecondFragment, doubtsSecondFragment.getClass().getName());
                    // The back-stack entry lets back undo the replace and return to the bookmark
                    // list.
                    ft.addToBackStack(null);
                    ft.commit();
                }
            });
        }
    }
}
