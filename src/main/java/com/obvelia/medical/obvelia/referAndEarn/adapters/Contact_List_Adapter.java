/*
 * Lists contacts as rows with a checkbox and keeps a shared selection in
 * ReferAndEarn.selectedContactsHashMap, keyed by phone number. getView inflates a fresh row, sets
 * its checkbox from selectAll or from that map, and only then attaches the listeners, so the
 * initial check does not touch the map. Tapping the row toggles the checkbox. The checkbox
 * listener then adds or removes the contact, shows the fragment's send view on each add and hides
 * it once the map becomes empty.
 */
package com.obvelia.medical.obvelia.referAndEarn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Contacts;
import com.obvelia.medical.obvelia.referAndEarn.fragments.ReferAndEarn;

import java.util.ArrayList;

public class Contact_List_Adapter extends BaseAdapter {
    Context con;

    ArrayList<Contacts> data;
    /**
     * A value of 1 checks every row regardless of the map; any other value defers to the map.
     */
    public int selectAll;
    ReferAndEarn referAndEarn;

    public Contact_List_Adapter(ArrayList<Contacts> data, int selectAll, ReferAndEarn referAndEarn) {
        this.data = data;
        this.selectAll = selectAll;
        this.referAndEarn = referAndEarn;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        // A new row is inflated on every call and the view argument is not reused, so each row
        // gets its own holder and listeners.
        con = viewGroup.getContext();
        final int j = i;
        LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.contact_list_adapter, viewGroup, false);
        final ViewHolder holder = new ViewHolder();
        holder.contact_txt = (TextView) v.findViewById(R.id.contact_txt);
        holder.contact_name_txt = (TextView) v.findViewById(R.id.contact_name_txt);
        holder.radio_btn = (CheckBox) v.findViewById(R.id.radio_btn);
        holder.user_img = (ImageView) v.findViewById(R.id.user_img);

        holder.contact_txt.setText(data.get(i).getPhoneNumber());
        holder.contact_name_txt.setText(data.get(i).getName());
        // With selectAll == 1 the checkbox is checked without adding the contact to the map,
        // because the change listener is attached only afterwards.
        if (selectAll == 1) {
            holder.radio_btn.setChecked(true);
        } else {
            if (ReferAndEarn.selectedContactsHashMap != null && ReferAndEarn.selectedContactsHashMap.containsKey(data.get(i).getPhoneNumber())) {
                holder.radio_btn.setChecked(true);
            } else {
                holder.radio_btn.setChecked(false);
            }
        }
        // The row click only flips the checkbox; the change listener performs the map update.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.radio_btn.isChecked()) {
                    holder.radio_btn.setChecked(false);
                } else {
                    holder.radio_btn.setChecked(true);
                }
            }
        });
        holder.radio_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The containsKey guard prevents a second put. Two contacts with the same
                    // phone number share one map entry, so only the first one checked is stored.
                    if (ReferAndEarn.selectedContactsHashMap != null && !ReferAndEarn.selectedContactsHashMap.containsKey(data.get(j).getPhoneNumber())) {
                        ReferAndEarn.selectedContactsHashMap.put(data.get(j).getPhoneNumber(), data.get(j));
                        if (referAndEarn != null && referAndEarn.send != null) {
                            referAndEarn.send.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (ReferAndEarn.selectedContactsHashMap != null && ReferAndEarn.selectedContactsHashMap.containsKey(data.get(j).getPhoneNumber())) {
                        ReferAndEarn.selectedContactsHashMap.remove(data.get(j).getPhoneNumber());
                        if (referAndEarn != null && referAndEarn.send != null && ReferAndEarn.selectedContactsHashMap.size() == 0) {
                            referAndEarn.send.setVisibility(View.GONE);
                        }
                        // Resetting selectAll to 0 means rows built after the user unchecks one
                        // read the map instead of being forced checked.
                        selectAll = 0;
                    }
                }
            }
        });

        return v;
    }

    class ViewHolder {
        TextView contact_txt, contact_name_txt;
        CheckBox radio_btn;
        ImageView user_img;
    }
}
