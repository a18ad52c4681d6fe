/*
 * Binds a list of Notification objects to RecyclerView rows, shows unread ones with a bold title,
 * and loads an optional image with Picasso. On a tap it records the read state in the database
 * before handing navigation to NotificationHelper. The list is held by reference, so marking an
 * item read changes the object its owner also sees. NotificationFragment.resumeFlag is set on
 * every tap.
 */
package com.obvelia.medical.obvelia.notification;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Notification;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

// Lists the notifications under their date; a tap marks one read and opens the screen its function names.
public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<Notification> notifications;
    String aes;
    DatabaseHandler databaseHandler;

    public MainAdapter(Context context, ArrayList<Notification> notifications, String aes) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.notifications = notifications == null ? new ArrayList<Notification>() : notifications;
        this.aes = aes;
        // One handler per adapter, used only by the row click listener.
        databaseHandler = new DatabaseHandler(context);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.notification_main_adapter, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final Notification notification = notifications.get(position);

        //date heading above the first notification of each date
        if (position == 0 || !String.valueOf(notification.getDate()).equals(String.valueOf(notifications.get(position - 1).getDate()))) {
            holder.date.setText(notification.getDate());
            holder.date.setVisibility(View.VISIBLE);
        } else {
            holder.date.setVisibility(View.GONE);
        }
        holder.title.setText(notification.getTitle());
        holder.description.setText(Html.fromHtml(String.valueOf(notification.getDiscription())));
        holder.time.setText(notification.getTime());
        // A missing font asset is ignored and the row keeps the default font. A read value of 0
        // gives a bold title and any other value a normal one.
        try {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "verdana.ttf");
            holder.title.setTypeface(font, notification.getRead() == 0 ? Typeface.BOLD : Typeface.NORMAL);
            holder.description.setTypeface(font);
            holder.time.setTypeface(font);
            holder.date.setTypeface(font);
        } catch (Exception e) {
        }
        // Empty strings and the literal text "null" count as no image, so the image view is hidden
        // instead of showing the placeholder.
        if (notification.getImage() != null && !"".equals(notification.getImage()) && !"null".equals(notification.getImage())) {
            holder.image.setVisibility(View.VISIBLE);
            try {
                // The launcher icon shows while loading and after a load error, and fit() sizes
                // the image to the view's measured size.
                Picasso.with(context).load(notification.getImage()).placeholder(R.drawable.ic_launcher).fit().error(R.drawable.ic_launcher).into(holder.image);
            } catch (Exception e) {
            }
        } else {
            holder.image.setVisibility(View.GONE);
        }

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The database is updated before navigation, so a failed nextIntent call, whose
                // exceptions are swallowed, still leaves the notification read.
                databaseHandler.updateNotification(notification.getId());
                notification.setRead(1);
                // Rebinding this row redraws the title in normal weight because read is now 1.
                notifyItemChanged(position);
                //cache is shown again when the user comes back
                NotificationFragment.resumeFlag = 1;
                try {
                    NotificationHelper notificationHelper = new NotificationHelper();
                    // The function value goes in both of the first two arguments, followed by the
                    // notification's value, the context, the adapter's aes string and 0.
                    notificationHelper.nextIntent(notification.getFunction(), notification.getFunction(), notification.getValue(), context, aes, 0);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Caches the six views of notification_main_adapter so that binding does not search the layout
     * again for each row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        LinearLayout item;
        ImageView image;
        TextView title;
        TextView description;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.notification_date);
            item = (LinearLayout) itemView.findViewById(R.id.notification_item);
            image = (ImageView) itemView.findViewById(R.id.notification_image);
            title = (TextView) itemView.findViewById(R.id.notification_title);
            description = (TextView) itemView.findViewById(R.id.notification_description);
            time = (TextView) itemView.findViewById(R.id.notification_time);
        }
    }
}
