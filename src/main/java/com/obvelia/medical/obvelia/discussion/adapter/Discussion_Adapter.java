/*
 * Lists discussion posts with a title, a relative post time, comment and like counts, a like icon
 * and the first post image. Tapping the comment count or the like count saves the post id (and,
 * for likes, the constructor's user id) in the "fmt" shared preferences and opens the comments or
 * likers screen. Tapping the like label posts a like request and redraws both count labels and the
 * icon from the reply. The time text comes from time_diff, which reads the dateStr and datee
 * fields that getView fills just before calling it.
 */
package com.obvelia.medical.obvelia.discussion.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.discussion.activity.Comment_Activity;
import com.obvelia.medical.obvelia.discussion.activity.Like_Activity;
import com.obvelia.medical.obvelia.discussion.get_set.Urlconstant;
import com.obvelia.medical.obvelia.discussion.get_set.get_post;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class Discussion_Adapter extends BaseAdapter {

	ArrayList<get_post> data;
	/**
	 * postid is overwritten by each click with that row's id and is then read by the like
	 * request's parameters.
	 */
	String datee = "", dateStr = "", postid, userid;
	SharedPreferences pref;
	/**
	 * Set by time_diff: true only when the post is between one and nine minutes old, false
	 * otherwise.
	 */
	boolean edit;
	SharedPreferences.Editor pref_edit;

	public Discussion_Adapter(ArrayList<get_post> data, String userid) {
		this.data = data;
		this.userid = userid;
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
		View v = inflater.inflate(R.layout.discussion, parent, false);
		pref = c.getSharedPreferences("fmt", Context.MODE_PRIVATE);
		ViewHolder holder = new ViewHolder();
		holder.post_title = (TextView) v.findViewById(R.id.post_title);
		holder.post_like = (TextView) v.findViewById(R.id.post_like);
		holder.post_comment = (TextView) v.findViewById(R.id.post_comment);
		holder.post_time = (TextView) v.findViewById(R.id.post_time);
		holder.post_image = (ImageView) v.findViewById(R.id.post_image);
		holder.progress = (ProgressBar) v.findViewById(R.id.progressBar2);
		holder.like_count = (TextView) v.findViewById(R.id.like_count);
		// Both fields must be set before time_diff runs, since it takes no arguments; it may also
		// rewrite datee for posts older than a week.
		dateStr = data.get(position).getPost_time();
		datee = data.get(position).getPost_time();

		holder.post_time.setText(time_diff());
		holder.post_comment.setText(data.get(position).getPost_comment()
				+ " Comments");
		holder.post_like.setText(data.get(position).getPost_like() + " Likes");
		holder.like_count.setText(data.get(position).getPost_like()
				+ " Likes");
		holder.post_title.setText(data.get(position).getPost_title());
String like_status=data.get(position).getLike();
// A like value of "yes" selects the pink thumb and any other value the small plain one; the value
// must not be null.
if (like_status.equals("yes")) {
	Drawable img = c.getResources().getDrawable(
			R.drawable.ic_thumb_up_pink);
	// setCompoundDrawables draws with the drawable's own bounds, so they are set to 60 by 60
	// pixels first; with no bounds set the icon has zero size.
	img.setBounds(0, 0, 60, 60);
	holder.post_like.setCompoundDrawables(img, null, null, null);
	
}
else{
	Drawable img = c.getResources().getDrawable(
			R.drawable.ic_thumb_up_sm);
	img.setBounds(0, 0, 60, 60);
	holder.post_like.setCompoundDrawables(img, null, null, null);
	
}
		holder.post_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					postid = data.get(position).getId();
				} catch (Exception e) {
				}

				// The id goes to the comment screen through shared preferences, committed
				// synchronously before that screen is started.
				pref_edit = pref.edit();
				pref_edit.putString("postid", postid);

				pref_edit.commit();
				Intent in = new Intent(c, Comment_Activity.class);
				c.startActivity(in);

			}
		});
		
		holder.like_count.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					postid = data.get(position).getId();
				} catch (Exception e) {
				}

				pref_edit = pref.edit();
				pref_edit.putString("postid", postid);
				pref_edit.putString("discussion_userId", userid);

				pref_edit.commit();
				Intent in = new Intent(c, Like_Activity.class);
				c.startActivity(in);

			}
		});

		holder.post_like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					postid = data.get(position).getId();
				} catch (Exception e) {
				}
				// Spaces in the URL are encoded as %20 before the request goes on the
				// application-wide Volley queue.
				String url = Urlconstant.BaseUrl + "post_like.php";
				url = url.replace(" ", "%20");
				RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
				StringRequest request = new StringRequest(Request.Method.POST,
						url, new Response.Listener<String>() {
							@Override
							public void onResponse(String s) {
								try {
									JSONObject object = new JSONObject(s);
									// A handled reply has a "status" array whose first message is
									// "success" and a "like" array whose first object gives
									// like_status and like_count; "1" shows the pink thumb and
									// anything else the plain one, and both labels show the
									// returned count. A reply without "status" shows a toast, and
									// parse errors are only logged.
									if (object.has("status")) {
										String status = object.getJSONArray(
												"status").getJSONObject(0)
												.getString("message");

										if (status.equals("success")) {
											if (object.has("like")) {
												JSONArray arr = object
														.getJSONArray("like");
												JSONObject jsonobj = arr
														.getJSONObject(0);
												if (jsonobj.getString(
														"like_status").equals(
														"1")) {
													holder.post_like
															.setText(jsonobj
																	.getString("like_count")
																	+ " Likes");
													holder.like_count
															.setText(jsonobj
																	.getString("like_count")
																	+ " Likes");
													Drawable img = c.getResources().getDrawable(R.drawable.ic_thumb_up_pink);
									            	img.setBounds(0,0,60,60);
									            	holder.post_like.setCompoundDrawables(img, null, null, null);
												} else {
													holder.post_like
															.setText(jsonobj
																	.getString("like_count")
																	+ " Likes");
													holder.like_count
													.setText(jsonobj
															.getString("like_count")
															+ " Likes");
													Drawable img = c.getResources().getDrawable(R.drawable.ic_thumb_up_sm);
									            	img.setBounds(0,0,60,60);
									            	holder.post_like.setCompoundDrawables(img, null, null, null);
												}

											}
										}
									} else {
										Toast.makeText(c, "Internet Problem",
												Toast.LENGTH_SHORT).show();
									}
								} catch (Exception e) {
									Log.d("e", "e", e);

								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError volleyError) {
								// Network failures are only logged, so the labels and icon keep
								// their previous state.
								Log.d("error", "" + volleyError.getMessage()
										+ "e");
							}
						}) {
					// Volley calls this when it builds the request body; it reads the shared
					// postid field as it stands at that moment.
					@Override
					protected Map<String, String> getParams() {

						Map<String, String> params = new HashMap<String, String>();
						params.put("user_id", userid);
						params.put("post_id", postid);
						return params;
					}
				};
				int socketTimeout = 50000;
				// no retries, so a like is not toggled twice
				RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
						0,
						DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
				request.setRetryPolicy(policy);
				queue.add(request);

			}
		});

		try {

			// post_image may hold several comma-separated URLs and only the first is loaded; for
			// example, "a.jpg,b.jpg" loads a.jpg.
			String[] result = (data.get(position)).getPost_image().split(",");
			Picasso.with(c).load(result[0]).into(holder.post_image, new Callback() {
				// The progress bar is hidden on success and on error alike, so it goes away once
				// loading ends either way.
				@Override
				public void onSuccess() {
					holder.progress.setVisibility(View.GONE);
				}

				@Override
				public void onError() {
					holder.progress.setVisibility(View.GONE);
				}
			});
		}

		catch (Exception e) {

			// If reading or splitting the image string throws, for example when it is null, the
			// error is logged and the progress bar stays visible.
			e.printStackTrace();
			Log.d("exppp", "" + e.getMessage() + " abc");
		}
		return v;
	}

	/**
	 * Parses dateStr as UTC, formats it in the default zone and parses that text back, then parses
	 * the current local time with the same formatter, so both dates share one zone before they are
	 * subtracted. For example, a gap of 7500 seconds gives 0 days, 2 hours and 5 minutes, so the
	 * label is "2 hours ago".
	 */
	private String time_diff() {
		String time = "";

		edit = false;
		Date dateFromServer = null;
		String formattedDate = "";

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	

		df.setTimeZone(TimeZone.getTimeZone("UTC"));

		// If dateStr does not parse, formattedDate stays empty, the next parse throws, and the
		// method returns an empty label.
		try {
			dateFromServer = df.parse(dateStr);

			df.setTimeZone(TimeZone.getDefault());
			formattedDate = df.format(dateFromServer);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(Calendar.getInstance().getTime());

		try {
			Date startDate = (Date) df.parse(formattedDate);
			Date endDate = (Date) df.parse(timeStamp);
			// 86400 and 3600 are the seconds in a day and an hour, so a gap of 90061 seconds
			// splits into 1 day, 1 hour and 1 minute, which shows "Yesterday".
			long difference = (endDate.getTime() - startDate.getTime()) / 1000;
			int numberOfDays = (int) ((difference) / 86400);
			int numberOfHours = (int) ((difference % 86400) / (3600));
			int numberOfMinutes = (int) (((difference % 86400) % 3600) / 60);
			// Posts more than seven whole days old show their date as day-month-year, and datee is
			// overwritten with that text.
			if (numberOfDays > 7) {

				SimpleDateFormat spf = new SimpleDateFormat(
						"yyyy-MM-dd hh:mm:ss");
				Date newDate = spf.parse(datee);
				spf = new SimpleDateFormat("dd-MM-yyyy");
				datee = spf.format(newDate);
				time = datee;
			} else if (numberOfDays > 0) {

				if (numberOfDays == 1) {
					time = "Yesterday";
				} else if (numberOfDays < 8) {
					time = numberOfDays + " days ago";
				}

			} else if (numberOfHours > 0) {
				if (numberOfHours == 1) {
					time = numberOfHours + " hour ago";
				} else
					time = numberOfHours + " hours ago";
			} else if (numberOfMinutes > 0) {

				if (numberOfMinutes < 10)
					edit = true;
				else
					edit = false;

				if (numberOfMinutes == 1) {
					time = numberOfMinutes + " minute ago";
				} else
					time = numberOfMinutes + " minutes ago";
			} else {

				// Gaps under one minute, including a negative gap when the post time is ahead of
				// the device clock, show "1 minute ago".
				time = "1 minute ago";
			}

		} catch (ParseException e) {
			e.printStackTrace();
			Log.d("excptn", "excptn", e);
		}
		return time;

	}

	static class ViewHolder {
		ImageView post_image;
		TextView post_title, like_count, post_like, post_comment, post_time;
		ProgressBar progress;
	}
}
