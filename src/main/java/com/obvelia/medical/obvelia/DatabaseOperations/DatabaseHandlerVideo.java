/*
 * Keeps video watch progress, download state and viewing credits in local SQLite tables through a
 * caller-supplied SQLiteOpenHelper, and posts progress to a remote endpoint via HelperVolley.
 * Progress is stored in videoTable as watched and total strings keyed by cdn. insertVideo can also
 * copy it as a whole percentage into mcqTabValues.isActive and send it to the server. getVideo and
 * getPercentage read it back, and getVideo can fall back to that stored percentage scaled by the
 * player's duration. Every method swallows its exceptions, so a failure is silent and the method
 * returns its default or partial result.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.Video;
import com.obvelia.medical.obvelia.model.VideoDownload;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseHandlerVideo {
    /**
     * INSERT OR REPLACE adds a row, or replaces the existing one when the insert conflicts with a
     * unique constraint, so repeated saves for a video overwrite rather than fail.
     */
    public void insertVideo(Video video, SQLiteOpenHelper db, String email, Context mctx, int isUpdateNeeded, int markComplete) {
        try {
            SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
            Log.d("cdn is", video.getUniqueId());
            // With markComplete at 1, watched is set to total before the write, so the stored
            // ratio and every later percentage come out as 100.
            if (markComplete == 1) {
                video.setWatched(video.getTotal());
            }
            String query = "INSERT OR REPLACE INTO videoTable(cdn,watched,total) values (?,?,?)";
            sqLiteDatabase.execSQL(query, new Object[]{String.valueOf(video.getUniqueId()), String.valueOf(video.getWatched()), String.valueOf(video.getTotal())});
            // The database is closed before updateWatched reopens it through the same helper.
            sqLiteDatabase.close();
            if (isUpdateNeeded == 1) {
                // The local percentage is written before the server call, and the server receives
                // the raw watched string rather than the percentage.
                updateWatched(video, db);
                updateServer(email, video.getUniqueId(), video.getWatched(), mctx);

            }
        } catch (SQLiteDatabaseLockedException e) {

        } catch (IllegalStateException e) {

        } catch (Exception e) {

        }
    }

    /**
     * The callback ignores both success and error, so the caller never learns whether the progress
     * reached the server.
     */
    public void updateServer(String email, String videoId, String timeWatched, Context mctx) {
        try {
            IResult mResultCallback = new IResult() {
                @Override
                public void notifySuccess(String requestType, JSONObject response) {

                }

                @Override
                public void notifyError(String requestType, VolleyError error) {

                }

            };
            HelperVolley mVolleyService = new HelperVolley(mResultCallback, mctx);
            HashMap<String, String> params = new HashMap<>();
            params.put("email", email);
            params.put("platform", "android");
            params.put("appName", Constant.appName);
            params.put("videoID", videoId);
            params.put("progress", timeWatched);
            // sendObj stays null and the request fields travel in the params map.
            JSONObject sendObj = null;
            mVolleyService.postDataVolleyParams("POSTCALL", "https://app.example/api/app/v2/apps/psychiatry/prepare/updateVideoProgressApi.php?", sendObj, params);

        } catch (Exception e) {
        }
    }

    // Stores the watched percentage (0-100) of the video in mcqTabValues.isActive
    public void updateWatched(Video video, SQLiteOpenHelper db) {
        // value stays 0 when watched or total is null or unparsable, and that 0 is still written.
        // For example, watched "45" and total "180" give 45/180 = 0.25, which becomes 25.
        int value = 0;
        try {
            try {
                if (video.getWatched() != null && video.getTotal() != null) {
                    value = (int) ((Double.parseDouble(video.getWatched()) / Double.parseDouble(video.getTotal())) * 100);

                }
            } catch (Exception e) {
            }



            SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
            // The row is matched by statusText equal to the video's unique id, so one video
            // updates every mcqTabValues row carrying that id.
            String query = "update mcqTabValues set isActive = " + value + " where statusText=?";
            sqLiteDatabase.execSQL(query, new Object[]{String.valueOf(video.getUniqueId())});
            sqLiteDatabase.close();

        } catch (android.database.sqlite.SQLiteDatabaseLockedException e) {

        } catch (IllegalStateException e) {

        } catch (Exception e) {


        }
    }

    /**
     * Returns null when videoTable has no row for cdn and the percentage fallback does not apply.
     * If several rows match, the last one read wins.
     */
    public Video getVideo(SQLiteOpenHelper db, String cdn, int isAfVdo, SimpleExoPlayerView myVideoView) {
        Video video = null;
        Cursor cursor;
        try {
            String query = "";
            // The mcqTabValues query is only prepared when isAfVdo is 1, and it is only run under
            // the same flag further down.
            if (isAfVdo == 1) {
                query = "select isActive from mcqTabValues where statusText=?";
            }
            SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
            String selectQuery = "select * from videoTable where cdn=?";
            cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(cdn)});
            if (cursor.moveToFirst()) {
                do {
                    video = new Video();
                    video.setCdn(cdn);
                    video.setWatched(cursor.getString(1));
                    video.setTotal(cursor.getString(2));
                } while (cursor.moveToNext());
            }
            if (isAfVdo == 1) {
                // The fallback needs a live player with a positive duration, because the stored
                // percentage is converted back into a position using that duration.
                if (myVideoView != null && myVideoView.getPlayer() != null && myVideoView.getPlayer().getDuration() > 0) {
                    cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(cdn)});
                    if (cursor.moveToFirst()) {
                        do {
                            int perc = cursor.getInt(0);
                            // A stored percentage of 0 is skipped, leaving any videoTable values
                            // untouched.
                            if (perc != 0) {


                                // perc is multiplied by a long duration, so the product is
                                // computed in long. For example, 25 percent of 200000 gives 50000.
                                long watched = ((perc * myVideoView.getPlayer().getDuration()) / 100);
                                // Without a videoTable row, total is taken from the player's
                                // duration. An existing row keeps its stored total and only
                                // watched is replaced.
                                if (video == null) {
                                    video = new Video();
                                    video.setCdn(cdn);
                                    video.setTotal("" + myVideoView.getPlayer().getDuration());
                                }
                                video.setWatched("" + watched);
                            }
                        } while (cursor.moveToNext());
                    }
                }
            }
        } catch (Exception e) {
        }
        return video;
    }

    /**
     * Uses the same watched/total calculation as updateWatched, but reads from videoTable. For
     * example, "30" and "120" give 25.
     */
    public int getPercentage(SQLiteOpenHelper db, String cdn) {
        Video video = null;
        Cursor cursor;
        int value = 0;
        try {

            SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
            String selectQuery = "select * from videoTable where cdn=?";
            cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(cdn)});
            if (cursor.moveToFirst()) {
                do {
                    video = new Video();
                    video.setUniqueId(cdn);
                    video.setWatched(cursor.getString(1));
                    video.setTotal(cursor.getString(2));

                    try {
                        if (video.getWatched() != null && video.getTotal() != null) {
                            value = (int) ((Double.parseDouble(video.getWatched()) / Double.parseDouble(video.getTotal())) * 100);
                        }

                    } catch (Exception e) {

                    }
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
        }
        // Returns 0 when there is no row, a field is null or parsing fails. With several rows, the
        // last row's percentage is returned.
        return value;
    }

    public void update(SQLiteOpenHelper db) {
        try {
            SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
            String query = "select * from  mcqTabValues  where statusText='42d68d347e9b79534ce1'";
            Cursor cursor = sqLiteDatabase.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    McqTabValues mcqTabValues = new McqTabValues();
                    mcqTabValues.setId(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            sqLiteDatabase.close();
        } catch (Exception e) {
        }

    }

    /**
     * Column positions are taken as 1 status, 2 percentage, 3 resolution, 4 date. The result's
     * status is 0 when no row exists, 1 when the stored status is 1, and 2 for any other stored
     * value.
     */
    public VideoDownload getDownloadStatus(SQLiteOpenHelper db, String cdn, String dateFr) {
        VideoDownload videoDownload = new VideoDownload();
        videoDownload.setUniqueId(cdn);
        videoDownload.setDownloadStatus(0);
        try {
            SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
            String query = "select * from  videoDownloadTable  where cdn=?";
            Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(cdn)});
            if (cursor.moveToFirst()) {
                do {
                    int downloadStatus = cursor.getInt(1);
                    int resolution = cursor.getInt(3);
                    String downloadPerc = cursor.getString(2);
                    String date = cursor.getString(4);
                    // A null stored percentage is reported as "0" so callers always get a string.
                    if (downloadPerc == null) {
                        videoDownload.setDownloadPerce("0");
                    } else {
                        videoDownload.setDownloadPerce(downloadPerc);
                    }
                    if (downloadStatus == 1) {
                        videoDownload.setDownloadStatus(1);
                        videoDownload.setResolution(resolution);
                        videoDownload.setDate(date);
                    } else {
                        videoDownload.setDownloadStatus(2);
                        videoDownload.setResolution(resolution);
                        videoDownload.setDate(date);
                    }
                } while (cursor.moveToNext());
            }
            sqLiteDatabase.close();
        } catch (Exception e) {
        }
        // Only when no row was read, including a failure before the first row, is the caller's
        // dateFr used as the date.
        if (videoDownload.getDownloadStatus() == 0) {
            videoDownload.setDate(dateFr);
        }
        return videoDownload;
    }

    /**
     * Each row with positive videoCredits becomes an object with videoID from column 0, playSpeed
     * from column 1 and timeWatched from column 2. No rows or an error give an empty array.
     */
    public JSONArray getCredits(SQLiteOpenHelper db) {
        JSONArray jsonArray = new JSONArray();
        try {
            SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
            String query = "select * from  videoCreditsTable  where videoCredits>0";
            Cursor cursor = sqLiteDatabase.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    String cdn = cursor.getString(0);
                    int seconds = cursor.getInt(2);
                    String speed = cursor.getString(1);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("videoID", cdn);
                        jsonObject.put("timeWatched", seconds);
                        jsonObject.put("playSpeed", speed);
                    } catch (JSONException e) {

                    }
                    // A row whose put failed is still added, holding whichever keys were set
                    // before the failure.
                    jsonArray.put(jsonObject);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        }
        return jsonArray;
    }

    public void updateVideoCreditsSetToDefault(SQLiteOpenHelper db) {
        try {
            SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
            // Rows with zero credits are kept. All other rows are removed, negative ones included.
            String query = "delete from videoCreditsTable where videoCredits!=0";
            sqLiteDatabase.execSQL(query);
            sqLiteDatabase.close();

        } catch (SQLiteDatabaseLockedException e) {

        } catch (IllegalStateException e) {

        } catch (Exception e) {

        }
    }

    public void updateVideoCredits(VideoDownload videoDownload, SQLiteOpenHelper db, int counter, String playbackSpeed) {
        try {
            SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
            // Each call adds a new row, so one video can build up several credit rows that
            // getCredits reports separately.
            String query1 = "INSERT INTO videoCreditsTable(cdn,speed,videoCredits) values (" +
                    "?,?," + counter + ") ";

            sqLiteDatabase.execSQL(query1, new Object[]{String.valueOf(videoDownload.getUniqueId()), String.valueOf(playbackSpeed)});
            sqLiteDatabase.close();
        } catch (SQLiteDatabaseLockedException e) {

        } catch (IllegalStateException e) {

        } catch (Exception e) {

        }
    }

    /**
     * After deletion, getDownloadStatus reports status 0 for this cdn until a new row is inserted.
     */
    public void deleteVideo(SQLiteOpenHelper db, VideoDownload videoDownload) {
        try {
            String query;
            SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
            query = "delete from  videoDownloadTable  where cdn=?";
            sqLiteDatabase.execSQL(query, new Object[]{String.valueOf(videoDownload.getUniqueId())});
            sqLiteDatabase.close();
        } catch (SQLiteDatabaseLockedException e) {

        } catch (IllegalStateException e) {

        } catch (Exception e) {

        }
    }

    public void updateVideoDownload(VideoDownload videoDownload, SQLiteOpenHelper db) {
        try {
            String query;
            SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
            query = "select * from  videoDownloadTable  where cdn=?";
            Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(videoDownload.getUniqueId())});
            // An existing row has only its status and percentage changed, while its resolution and
            // date keep their first stored values.
            if (cursor.moveToFirst()) {
                do {
                    if (videoDownload.getDownloadPerce() == null) {
                        videoDownload.setDownloadPerce("0");
                    }
                    String query1 = "update videoDownloadTable set downloadStatus = " + videoDownload.getDownloadStatus() + " ," +
                            "downloadPercentage = ? where cdn = ?";
                    sqLiteDatabase.execSQL(query1, new Object[]{String.valueOf(videoDownload.getDownloadPerce()), String.valueOf(videoDownload.getUniqueId())});
                } while (cursor.moveToNext());
            } else {
                // A null percentage is replaced by "0" before it is stored, in both the update and
                // the insert branch.
                if (videoDownload.getDownloadPerce() == null) {
                    videoDownload.setDownloadPerce("0");
                }
                // A new row is only created for resolutions of 180 or more. For example, a 144
                // download stores nothing, so getDownloadStatus keeps returning 0 for it.
                if (videoDownload.getResolution() >= 180) {
                    String query1 = "INSERT INTO videoDownloadTable(cdn,downloadStatus,downloadPercentage,resolution,date) values (" +
                            "?," + videoDownload.getDownloadStatus() + ",?," + videoDownload.getResolution() + ",?) ";


                    sqLiteDatabase.execSQL(query1, new Object[]{String.valueOf(videoDownload.getUniqueId()), String.valueOf(videoDownload.getDownloadPerce()), String.valueOf(videoDownload.getDate())});
                }
            }

            sqLiteDatabase.close();
        } catch (SQLiteDatabaseLockedException e) {

        } catch (IllegalStateException e) {

        } catch (Exception e) {

        }
    }
}
