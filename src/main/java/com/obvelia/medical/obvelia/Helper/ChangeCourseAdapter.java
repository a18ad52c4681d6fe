/*
 * List adapter that shows the available courses in a course-switching dialog and posts the chosen
 * course to the server. getView builds each row with the course image and name, coloured by the
 * getCurrentlyActive flag. Tapping a row whose flag is "1" stores its id in selected and calls
 * updateCourse. updateCourse checks connectivity and sends the email, course id and app details
 * through HelperVolley. On success it dismisses the dialog and starts MainActivity; on error it
 * shows a toast.
 */
package com.obvelia.medical.obvelia.Helper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Course;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ChangeCourseAdapter extends BaseAdapter {
    ArrayList<Course> courses;
    Context c;
    Dialog dialog;
    Context context;
    NetworkConnection networkConnection;
    String email;
    /**
     * Id of the last tapped row whose flag was "1"; set just before updateCourse is called.
     */
    public int selected;

    public ChangeCourseAdapter(ArrayList<Course> courses, Dialog dialog, Context context,String email) {
        this.courses = courses;
        this.dialog = dialog;
        this.context=context;
        this.email=email;
        networkConnection=new NetworkConnection(context);
    }

    @Override
    public int getCount() {
        // One row per entry; courses must not be null.
        return courses.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Context of the list view, used for inflating, images and fonts; text colours come from
        // the context given to the constructor instead.
        c = parent.getContext();
        LayoutInflater mInflaterI = (LayoutInflater) c.getSystemService(c.LAYOUT_INFLATER_SERVICE);

        // convertView is replaced by a newly inflated row on each call, so a Holder is never
        // reused; it only gathers the row's views for this call.
        convertView = mInflaterI.inflate(R.layout.change_course_elements, parent, false);
        Holder holder = new Holder();

        holder.textView = (TextView) convertView.findViewById(R.id.option);
        holder.imageView = (ImageView) convertView.findViewById(R.id.image);
        holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
        // Any runtime failure while filling the row, such as a null flag or name, is swallowed,
        // and the row is returned partly filled.
        try {
            // Picasso scales the image to the view's bounds and shows the logo while loading and
            // when loading fails.
            Picasso.with(c).load(courses.get(position).getImage())
                    .placeholder(R.drawable.logo)
                    .fit()
                    .error(R.drawable.logo)
                    .into(holder.imageView);
            holder.textView.setText(courses.get(position).getName());
            holder.courseID=courses.get(position).getId();
            // A flag of "0" shows the name in emptyColour and any other value shows it in black;
            // only "1" reacts to taps below, so other values look active but ignore clicks.
            if (courses.get(position).getCurrentlyActive().equals("0")){
                holder.textView.setTextColor(context.getResources().getColor(R.color.emptyColour));
            } else {
                holder.textView.setTextColor(context.getResources().getColor(R.color.black));}
            Typeface font1 = Typeface.createFromAsset(c.getAssets(), "verdana.ttf");
            holder.textView.setTypeface(font1);

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (courses.get(position).getCurrentlyActive().equals("1")){
                        selected=courses.get(position).getId();
                        updateCourse(selected);}
                }
            });
        } catch (IllegalArgumentException e) {
        } catch (NullPointerException f) {
        } catch (RuntimeException r) {
        }
        return convertView;
    }

    public void updateCourse(int option){

        // When offline, only a toast is shown and nothing is sent.
        if(networkConnection.isConnectingToInternet()){

        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {

                // The dialog is closed first; NEW_TASK lets a non-activity context start the
                // activity, and CLEAR_TOP closes activities above an existing MainActivity in the
                // task.
                dialog.dismiss();
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);


            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                Toast.makeText(context, "Something went wrong,please try again later", Toast.LENGTH_SHORT).show();
            }


        };

            HelperVolley mVolleyService = new HelperVolley(mResultCallback, context);
            JSONObject sendObj = null;
            // Sent as form fields by postDataVolleyParams: screen "2" and version "14" are fixed,
            // and the course id goes as its decimal string.
            HashMap<String, String> hashMap1 = new HashMap<>();
            hashMap1.put("email", email);
            hashMap1.put("screen", "2");
            hashMap1.put("courseID", option + "");
            hashMap1.put("appName", Constant.appName);
            hashMap1.put("platform", "android");
            hashMap1.put("version", "14");
            // The "POSTCALL" tag is only echoed back to the callback above, which does not read
            // it.
            mVolleyService.postDataVolleyParams("POSTCALL", "https://medical.learnhub.example/api/app/v2/userInfoFinal.php?", sendObj, hashMap1);
        } else {
            Toast.makeText(context, "No Internet Connection Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Holds one row's views for a single getView call; courseID is stored, but the click handler
     * reads the id from courses instead.
     */
    class Holder {

        TextView textView;
        ImageView imageView;
        LinearLayout layout;
        int courseID;
    }
}
