/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived reads five
 * data fields and passes them to sendNotification. sendNotification counts messages in the "fmt"
 * preferences and posts only when the app is not in front. It chooses the screen to open from the
 * saved login state, may download a picture through getBitmapfromUrl, creates the notification
 * channel on Android O and later if needed, and builds either a picture notification or a big-text
 * one. Messages that carry only a notification payload are not posted by this code.
 */
package com.obvelia.medical.obvelia;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.notification.NotificationHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class MyService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {

                sendNotification(remoteMessage.getData().get("key"),remoteMessage.getData().get("value"),remoteMessage.getData().get("title"),remoteMessage.getData().get("body"),remoteMessage.getData().get("mediaUrl"));

            }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
        }


    }

//Create and show a simple notification containing the received FCM message.
    private void sendNotification(String key,String value,String title,String body,String mediaUrl) {


        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);

// The first in the list of RunningTasks is always the foreground task.
        java.util.List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // An empty task list counts as the app not being in front.
        ComponentName cn = tasks.isEmpty() ? null : tasks.get(0).topActivity;
        SharedPreferences pref =getSharedPreferences("fmt",Context.MODE_PRIVATE);

       // The counter grows by one per message and doubles as the PendingIntent request code, so
       // each notification gets its own pending intent instead of reusing an earlier one.
       int noti = pref.getInt("notificationNumber", 0)+1;
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("notificationNumber", noti);
        editor.commit();

        // Nothing is posted while an activity whose class name contains the app's package is on
        // top.
        if(cn == null || !cn.getClassName().contains("com.obvelia.medical.obvelia"))
        {
            Intent intent1=null;
            // A saved non-zero userId means a signed-in user, so NotificationHelper chooses the
            // screen from key and value using the stored AES key. Otherwise the login screen
            // opens.
            if(pref.getInt("userId",0)!=0){

                NotificationHelper notificationHelper=new NotificationHelper();
                String aesValue=pref.getString("AESKey","");
              intent1 = notificationHelper.nextIntent(key, "", value, MyService.this,aesValue,1);
            }
            else
            {
                 intent1 = new Intent(this, login.class);

            }


            // Falls back to MainActivity when the helper returns no intent.
            if (intent1 == null) {
                intent1 = new Intent(this, MainActivity.class);
            }
            // NEW_TASK is required because the activity is started from a service rather than from
            // an activity.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bitmap img = null;
           // An absent mediaUrl is null, not empty, so it still reaches getBitmapfromUrl. There
           // the URL constructor fails and null comes back, so no picture is shown.
           if(!"".equals(mediaUrl)) {
               img=getBitmapfromUrl(mediaUrl);
           }


            PendingIntent pendingIntent = PendingIntent.getActivity(this, noti /* Request code */, intent1, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder;
        NotificationManager notificationManager =(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O)
            {

                // The channel is created once under the app name and takes its visible name from
                // the title of the message that created it. Later messages reuse it unchanged.
                NotificationChannel mChannel = notificationManager.getNotificationChannel(Constant.appName);

                if (mChannel == null) {
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    mChannel = new NotificationChannel(Constant.appName, title, importance);
                    mChannel.enableVibration(true);
                    mChannel.setVibrationPattern(new long[] {0});
                    notificationManager.createNotificationChannel(mChannel);


                }

            }



            // The picture style is used only when the download produced a bitmap. Otherwise the
            // body is shown expanded as big text.
            if(!"".equals(mediaUrl)&&img!=null){
                if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O)
                {

                notificationBuilder = new NotificationCompat.Builder(this, Constant.appName)

                        .setSmallIcon(R.drawable.notify_icon)
                        .setContentText(body)
                        .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(img).setSummaryText(body).setBigContentTitle(title))
                        .setContentTitle(title)
                        .setAutoCancel(true)
                        .setLights(Color.BLUE, 500, 1000)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);
                }
                else{
                    // Before Android O the builder is created without a channel id.
                    notificationBuilder = new NotificationCompat.Builder(this)

                            .setSmallIcon(R.drawable.notify_icon)
                            .setContentText(body)
                            .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(img).setSummaryText(body).setBigContentTitle(title))
                            .setContentTitle(title)
                            .setAutoCancel(true)
                            .setLights(Color.BLUE, 500, 1000)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);



                }

            }
            else
            {
                if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O) {


                    notificationBuilder = new NotificationCompat.Builder(this, Constant.appName)

                            .setSmallIcon(R.drawable.notify_icon)
                            .setContentTitle(title)
                            .setContentText(body)
                            .setAutoCancel(true)
                            .setLights(Color.BLUE, 500, 1000)
                            .setSound(defaultSoundUri)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(body))
                            .setContentIntent(pendingIntent);

                }
                else{

                    notificationBuilder = new NotificationCompat.Builder(this)

                            .setSmallIcon(R.drawable.notify_icon)
                            .setContentTitle(title)
                            .setContentText(body)
                            .setAutoCancel(true)
                            .setLights(Color.BLUE, 500, 1000)
                            .setSound(defaultSoundUri)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(body))
                            .setContentIntent(pendingIntent);

                }

            }
            try {
                // The accent colour applies from Lollipop on. Errors from setColor are ignored, so
                // the notification is still posted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                   notificationBuilder.setColor(Color.rgb(77,194,194));
            } catch (NoSuchMethodError e){

            }catch (Exception e){

            }

        Random rand = new Random();

        // The notification id is random in 0 to 4999, so notifications normally stack. Reusing an
        // id replaces the notification already showing under it.
        int i_= rand.nextInt(5000) ;

        notificationManager.notify(i_ /* ID of notification */, notificationBuilder.build());

    }

    }

    /**
     * Downloads the image on the calling thread, blocking until done. Returns null on any
     * exception, and also when the stream cannot be decoded as an image.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();

            bitmap = BitmapFactory.decodeStream(input);
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

}
