/*
 * Shows the replies to a comment, one per row, with the author's name, the reply text and an
 * avatar in the reply_comment_adapter layout. Picasso loads each avatar asynchronously into the
 * row's image view, showing the default user picture while it loads or if loading fails. Each call
 * inflates a fresh row and a fresh holder, so nothing is reused between positions.
 */
package com.obvelia.medical.obvelia.discussion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.discussion.get_set.get_reply_comment;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Reply_Comment_Adapter extends BaseAdapter {
	ArrayList<get_reply_comment> data;

	public Reply_Comment_Adapter(ArrayList<get_reply_comment> data) {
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
		View v = inflater.inflate(R.layout.reply_comment_adapter, parent, false);

		ViewHolder holder = new ViewHolder();
		holder.img = (CircleImageView) v.findViewById(R.id.imageView2);
		holder.name_txt = (TextView) v.findViewById(R.id.textView1);
		holder.msg_txt = (TextView) v.findViewById(R.id.textView2);

		holder.name_txt.setText((data.get(position)).getUser_name());
		holder.msg_txt.setText((data.get(position)).getComment());

		Picasso.with(c).load((data.get(position)).getUser_image())
				.placeholder(R.drawable.defaultuser)
				.error(R.drawable.defaultuser).into(holder.img);

		return v;
	}

	/**
	 * The holder is local to one getView call and only gathers the row's views before they are
	 * filled.
	 */
	static class ViewHolder {
		CircleImageView img;
		TextView name_txt, msg_txt;

		int index = 0;

	}
}
