/*
 * Lists the users who liked a post, reusing the comment row layout: the first text line shows the
 * user's name, the second the user's category name, and Picasso loads the avatar with the default
 * picture shown while loading or if loading fails. A new row view is inflated on every call, so no
 * row carries state over from another position.
 */
package com.obvelia.medical.obvelia.discussion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.discussion.get_set.get_like;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Like_Adapter extends BaseAdapter {
	ArrayList<get_like> data;

	public Like_Adapter(ArrayList<get_like> data) {
		this.data = data;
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

	Context c;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		this.c = parent.getContext();
		LayoutInflater inflater = (LayoutInflater) this.c
				.getSystemService(this.c.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.comment_adapter, parent, false);

		CircleImageView img = (CircleImageView) v.findViewById(R.id.imageView2);
		TextView name_txt = (TextView) v.findViewById(R.id.textView1);
		TextView msg_txt = (TextView) v.findViewById(R.id.textView2);
		name_txt.setText((data.get(position)).getName());
		msg_txt.setText((data.get(position)).getUser_category_name());

		Picasso.with(c).load((data.get(position)).getImage())
				.placeholder(R.drawable.defaultuser)
				.error(R.drawable.defaultuser).into(img);

		return v;
	}
}
