/*
 * Renders one comment per row with the author's name, the comment text and an avatar that Picasso
 * loads, showing the default user picture while it loads or if loading fails. Each row's reply
 * control passes the post id and that comment's id to the reply screen through the "fmt" shared
 * preferences rather than intent extras, then replaces the current screen with the reply screen.
 */
package com.obvelia.medical.obvelia.discussion.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.discussion.activity.Comment_Reply_Activity;
import com.obvelia.medical.obvelia.discussion.get_set.get_comment;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Comment_Adapter extends BaseAdapter {
	ArrayList<get_comment> data;

SharedPreferences pref;
SharedPreferences.Editor pref_edit;
	String postid;
	/**
	 * postid is the same for every row; it is stored next to the chosen comment's id so the reply
	 * screen gets both.
	 */
	public Comment_Adapter(
			ArrayList<get_comment> data,
			String postid) {
		this.data = data;
	this.postid=postid;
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
		// The context is taken from parent on each call and kept in c, which the click listener
		// below later uses both to start the reply screen and to finish the current one.
		this.c = parent.getContext();
		LayoutInflater inflater = (LayoutInflater) this.c
				.getSystemService(this.c.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.comment_adapter, parent, false);
pref= c.getSharedPreferences("fmt", Context.MODE_PRIVATE);    
		ViewHolder holder = new ViewHolder();
		holder.img = (CircleImageView) v.findViewById(R.id.imageView2);
		holder.name_txt = (TextView) v.findViewById(R.id.textView1);
		holder.msg_txt = (TextView) v.findViewById(R.id.textView2);

		holder.reply_btn = (TextView) v.findViewById(R.id.reply_btn);
		
		
		holder.name_txt.setText((data.get(position)).getUser_name());
		holder.msg_txt.setText((data.get(position)).getComment());

		Picasso.with(c)
				.load((data.get(position)).getUser_image())
				.placeholder(R.drawable.defaultuser)
				.error(R.drawable.defaultuser).into(holder.img);

		holder.reply_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// commit writes synchronously, so both keys are saved before the reply activity
				// starts; position is the row's own final index, so each row stores its own
				// comment id.
				pref_edit = pref.edit();            
				pref_edit.putString("postid", postid);
				pref_edit.putString("parent_comment_id", data.get(position).getId());
				
				
				pref_edit.commit();
				// The current screen is finished right after the reply screen starts, which needs
				// the list's context to be an Activity; any other context makes the cast throw.
				Intent in=new Intent(c, Comment_Reply_Activity.class);
				c.startActivity(in);
				((Activity) c).finish();
				
			}
		});
		return v;
	}

	static class ViewHolder {
		CircleImageView img;
		TextView name_txt,msg_txt,reply_btn;

		int index = 0;
		LinearLayout childcomment_layout;
	}
}
