/*
 * Downloads one DASH video for offline use on a background thread. It uses ExoPlayer's
 * DashDownloader to write into a SimpleCache in tempFolder that never evicts. doInBackground
 * selects the audio representation and one video representation chosen by the stored resolution,
 * then blocks in download while a progress listener updates a notification, the progress bar and
 * the VideoDownload record. Failures become error 1 if the pause flag is set and error 2
 * otherwise. onPostExecute shows a toast and clears in-progress state for error 2, and switches to
 * the completion icon when error is 0 and progress reached 100.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.exoplayer2.offline.Downloader;
import com.google.android.exoplayer2.offline.DownloaderConstructorHelper;
import com.google.android.exoplayer2.source.dash.manifest.RepresentationKey;
import com.google.android.exoplayer2.source.dash.offline.DashDownloader;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerVideo;
import com.obvelia.medical.obvelia.Download_Video_Activity;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.model.VideoDownload;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.TreeMap;

public class VideoDownloadTask extends android.os.AsyncTask<String, String, String> {


    Uri uri = null;
    File tempFolder;
    Context context;
    ProgressBar progressBar;
    VideoActivity videoActivity;
    /**
     * Set to 1 by the caller to pause. While it is 1 the progress listener stops reporting, and
     * any failure is classed as error 1 rather than error 2.
     */
    public int pause = 0;
    /**
     * Holds the last whole percentage reached; onPostExecute compares it with 100 to decide
     * whether the download finished.
     */
    int statusDownload = 0;
    public DashDownloader dashDownloader;
    /**
     * 0 means no failure, 1 a failure while paused, and 2 any other failure. It is set only in the
     * catch blocks of doInBackground.
     */
    int error = 0;
    DatabaseHandlerVideo databaseHandlerVideo;
    DatabaseHandler databaseHandler;
    VideoDownload videoDownload;
    int progress;

    String name;

    /**
     * Maps the VideoDownload's resolution to a position among the video representations, numbered
     * as in doInBackground.
     */
    TreeMap<Integer, Integer> hashMap;


    public VideoDownloadTask(Uri uri, File tempFolder, Context context, ProgressBar progressBar, VideoActivity mainActivity, int pause, int statusDownload, int downloadBitrate, DatabaseHandlerVideo databaseHandlerVideo, DatabaseHandler databaseHandler, VideoDownload videoDownload, TreeMap<Integer,Integer> hashMap,String name) {
        super();
        this.uri = uri;
        this.tempFolder = tempFolder;
        this.context = context;
        this.progressBar = progressBar;
        this.videoActivity = mainActivity;
        this.pause = pause;
        this.statusDownload = statusDownload;
        this.databaseHandlerVideo = databaseHandlerVideo;
        this.databaseHandler = databaseHandler;
        this.videoDownload = videoDownload;
        this.hashMap=hashMap;
        this.name=name;

    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(String... params) {


        try {
            // If pause is already 1 when the task starts, nothing is downloaded and the task ends
            // with error 0.
            if (pause == 0) {

                SimpleCache cache = new SimpleCache(tempFolder, new NoOpCacheEvictor());
                DownloaderConstructorHelper constructorHelper = new DownloaderConstructorHelper(cache,
                        new DefaultHttpDataSourceFactory("ExoPlayer", null));
                dashDownloader = new DashDownloader(uri, constructorHelper);

              RepresentationKey[] representationKeys=dashDownloader.getAllRepresentationKeys();
                // getIndexOFAudio returns either 0 or the last index, so the audio key is taken to
                // sit at one end of the key list.
                int indexKey=getIndexOFAudio(representationKeys);

                if(indexKey != -1){

                    HashMap <Integer,RepresentationKey> rep =new HashMap<>();
                    int tempP=0;

                    // Builds a map from video position to key, skipping the audio key, and shifts
                    // positions down by one when audio is at 0. With four keys and audio at 0 the
                    // map is {0:k1, 1:k2, 2:k3}; with audio at index 3 it is {0:k0, 1:k1, 2:k2}.
                    for(int i=0;i<representationKeys.length;i++){
                        if(indexKey == 0){
                            tempP=i-1;
                        }else{
                            tempP=i;
                        }
                        if(i != indexKey){
                            rep.put(tempP,representationKeys[i]);
                        }



                    }

                    // If the resolution has no entry in hashMap, or that position has no key, req
                    // is null and the next line throws; that failure ends in the generic catch
                    // below.
                    RepresentationKey req=rep.get(hashMap.get(videoDownload.getResolution()));

                    RepresentationKey  key[]={new RepresentationKey(representationKeys[indexKey].periodIndex,representationKeys[indexKey].adaptationSetIndex,representationKeys[indexKey].representationIndex),new RepresentationKey(req.periodIndex,req.adaptationSetIndex,req.representationIndex)};

                        // Only two representations are selected, audio first and the chosen video
                        // second, so the cache receives just those tracks.
                        dashDownloader.selectRepresentations(key);

            if(error == 0){

                dashDownloader.init();
                Intent notificationIntent = new Intent();
                final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // download blocks this background thread until the selected tracks are cached or
                // it fails, and reports progress through the listener while it runs.
                dashDownloader.download(new Downloader.ProgressListener() {
                    @Override
                    public void onDownloadProgress(Downloader downloader, float downloadPercentage, long downloadedBytes) {
                        Log.e("prog", downloadPercentage + "  " + downloadedBytes);
                        if (pause != 1) {
                            // The float percentage is truncated, so 99.7 becomes 99 and the
                            // completed branch is taken only when 100 is reported.
                            int progress = (int) downloadPercentage;
                            if(progress !=100){
                                // Android O and later go through createNotification, which posts
                                // with ID 0 on its own channel. Older versions post a separate
                                // notification with ID 1.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    createNotification("Downloading "+name, context,  round(downloadPercentage,2)+" %", progress, notificationManager);
                                } else {
                                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                                            .setSmallIcon(R.drawable.notify_icon)
                                            .setContentTitle("Downloading "+name)
                                            .setContentText(round(downloadPercentage,2)+" %");
                                    mBuilder.setProgress(100, progress, false);
                                    notificationManager.notify(1, mBuilder.build());
                                }
                            }else{
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    createNotification("Downloaded "+name, context, "100 %", progress, notificationManager);
                                } else {
                                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                                            .setSmallIcon(R.drawable.notify_icon)
                                            .setContentTitle("Downloaded "+name);
                                    mBuilder.setProgress(100, progress, false);
                                    notificationManager.notify(1, mBuilder.build());
                                }
                            }
                            if (progressBar != null) {
                                progressBar.setProgress(progress);
                            }


                            // The database is written only while statusDownload is still 0. For
                            // callbacks reporting 0.0, 0.4 and 3.2 percent, the record is saved
                            // three times, with 0, 0 and 3. After that statusDownload is non-zero,
                            // so later percentages are kept only on the in-memory VideoDownload.
                            if(statusDownload==0){

                                statusDownload= (int) downloadPercentage;
                                videoDownload.setDownloadPerce(""+statusDownload);

                                if(databaseHandler!=null && databaseHandlerVideo!=null)
                                databaseHandlerVideo.updateVideoDownload(videoDownload,databaseHandler);

                            }else{
                                statusDownload = (int) downloadPercentage;
                                videoDownload.setDownloadPerce(""+statusDownload);
                        }

                        } else {
                            // While paused, a cancelled task sets the current thread's interrupt
                            // flag. An InterruptedException that then reaches the catch is classed
                            // as error 1, because pause is 1.
                            if (isCancelled()) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                });
            }

        }
              }

        } catch (InterruptedException e) {
            // All three catch blocks apply the same rule: the kind of exception is ignored, and
            // only the pause flag decides between error 1 and 2.
            if(pause==1){
                error=1;
            }else{
                error=2;
            }

        }catch (IOException e){
            if(pause==1){
                error=1;
            }else{
                error=2;
            }

        }  catch (Exception e){
            if(pause==1){
                error=1;
            }else{
                error=2;
            }
        }
        return "one";
    }
    /**
     * Call this only on Android O or later. The builder is assigned only inside the version check,
     * so on older versions build() would run on a null builder.
     */
    public void createNotification(String aMessage, Context context, String sub, int progress, NotificationManager notifManager) {
        final int NOTIFY_ID = 0; // ID of notification
        String id = "123"; // default_channel_id
        String title = "fmt"; // Default Channel
        Intent intent;
        PendingIntent pendingIntent;
        NotificationCompat.Builder builder = null;
        String groupName = "com.obvelia.fmt";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            // The channel is created on first use and found by its ID on later calls.
            NotificationChannel mChannel = notifManager.getNotificationChannel(id);
            if (mChannel == null) {
                mChannel = new NotificationChannel(id, title, importance);
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{0});
                notifManager.createNotificationChannel(mChannel);
            }
            builder = new NotificationCompat.Builder(context, id);
            // The current time gives each PendingIntent a different request code; the cast to int
            // keeps only its low 32 bits.
            int requestID = (int) System.currentTimeMillis();
            intent = new Intent(context, Download_Video_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pendingIntent = PendingIntent.getActivity(context, requestID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // setOnlyAlertOnce stops repeated progress updates under the same ID from alerting
            // again after the first post. Tapping the notification opens Download_Video_Activity.
            builder.setContentTitle(aMessage)
                    .setSmallIcon(R.drawable.notify_icon)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setTicker(aMessage)
                    .setContentText(sub)
                    .setProgress(100, progress, false)
                    .setOnlyAlertOnce(true)
                    .setGroup(groupName)
                    .setGroupSummary(true)
                    .setContentIntent(pendingIntent);
        }
        Notification notification = builder.build();
        notifManager.notify(NOTIFY_ID, notification);
    }

    @Override
    protected void onPostExecute(String result) {
        if(error !=0 && context !=null){

            if(error ==1){
            }
        }
        // Error 2 shows a toast, empties the shared in-progress download map and cancels every
        // notification the app has posted, including those for other downloads.
        if(error ==2){
            Toast.makeText(context,"Downloading of video has been interrupted,Please check your Internet Connection",Toast.LENGTH_LONG).show();
            Constant.videoDownloadHashMapInProgres.clear();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        }
        // The completion icon changes only after an error-free run whose last reported percentage
        // was 100.
        if(videoActivity !=null && error==0){
            if(statusDownload==100){
                videoActivity.changeIconToComplete();
            }
        }
    }
    /**
     * Rounds to the given number of decimal places: round(45.678, 2) scales to 4567.8, Math.round
     * gives 4568, and dividing by 100 returns 45.68. Negative places throw
     * IllegalArgumentException.
     */
    public double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Decides whether the audio key is first or last by comparing key 0 with the keys after it,
     * and needs at least two keys. If key 0 differs from key 1 in both adaptation set and
     * representation index, it returns 0. Otherwise, when there are more than two keys, key 0 is
     * compared with key 2 the same way. For keys (a0,r0),(a1,r0),(a1,r1) the first test scores 1
     * and the second scores 2, so 0 is returned; any score short of 2 returns the last index.
     */
    public int getIndexOFAudio(RepresentationKey[] representationKey){
       int flag = 0;

        if(representationKey[0].adaptationSetIndex == representationKey[1].adaptationSetIndex &&  representationKey[0].representationIndex ==representationKey[1].representationIndex ){

        }else{

            if(representationKey[0].adaptationSetIndex != representationKey[1].adaptationSetIndex ){
                flag=flag+1;
            }
            if(representationKey[0].representationIndex !=representationKey[1].representationIndex ){
                flag=flag+1;
            }

        }
        if(flag != 2 && representationKey.length > 2){
             flag=0;

            if(representationKey[0].adaptationSetIndex != representationKey[2].adaptationSetIndex ){
                flag=flag+1;
            }
              if(representationKey[0].representationIndex !=representationKey[2].representationIndex ){
                if(flag !=2 ){
                       flag=flag+1;
                }
                }

            }

        if(flag == 2 ){
            return 0;
        }else {
            return representationKey.length - 1;
        }

    }

}
