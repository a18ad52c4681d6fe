/*
 * Stores one user profile in userProfile, with its per-speciality study figures in
 * userProfileStudy, and reads them back. insertUserProfile clears both tables, writes the study
 * rows through insertUserProfileSpecialityValues and then writes the profile row. getUserProfile
 * rebuilds the profile and attaches the list from getSpecialityPerformance, and updateUserImage
 * changes only the image column. Every method catches its exceptions, so a failure shows only as
 * missing data or a null profile.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvelia.medical.obvelia.model.SpecialityPerformance;
import com.obvelia.medical.obvelia.model.UserProfile;

import java.util.ArrayList;

public class DatabaseHandlerUserProfile {

    /**
     * Replaces the stored profile: both deletes run first, then the study list, then the profile
     * row. A null profile throws after the deletes and leaves both tables empty. A null study list
     * is caught inside insertUserProfileSpecialityValues, so the profile row is still written.
     */
    public void insertUserProfile(UserProfile profileObject, SQLiteOpenHelper obveliaHelper) {
        try {
            SQLiteDatabase db = obveliaHelper.getWritableDatabase();

            String q1 = "delete from userProfile";
            String q2 = "delete from userProfileStudy";

            db.execSQL(q1);
            db.execSQL(q2);


            ContentValues values = new ContentValues();
            values.put("id", profileObject.getId());
            values.put("name", profileObject.getName());
            values.put("email", profileObject.getEmail());
            values.put("image", profileObject.getImage());
            values.put("prepCash", profileObject.getPrepCash());
            values.put("modulesComplete", profileObject.getModulesComplete());
            values.put("overallProgress", profileObject.getOverallProgress());
            values.put("premiumUser", profileObject.getPremiumUser());

            insertUserProfileSpecialityValues(profileObject.getStudyPerformace(), obveliaHelper);

            db.insert("userProfile", null, values);

            db.close();

        } catch (Exception e) {

        }


    }

    /**
     * Appends one study row per item. A single ContentValues is reused, and because every pass
     * puts the same four keys, each insert carries only the current item's values.
     */
    public void insertUserProfileSpecialityValues(ArrayList<SpecialityPerformance> values, SQLiteOpenHelper sqLiteOpenHelper) {

        try {

            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();

            ContentValues value = new ContentValues();

            for (int i = 0; i < values.size(); i++) {

                value.put("icon", values.get(i).getIcon());
                value.put("label", values.get(i).getLabel());
                value.put("value", values.get(i).getValue());
                value.put("orderShow", values.get(i).getOrderShow());

                db.insert("userProfileStudy", null, value);

            }

        } catch (Exception e) {
        }


    }

    /**
     * Returns the last profile row read, or null when the table is empty or reading fails before
     * the first row. Fields 0 to 6 follow the order insertUserProfile writes them, while
     * premiumUser is taken from position 13.
     */
    public UserProfile getUserProfile(SQLiteOpenHelper sqLiteOpenHelper, String setAes) {
        UserProfile feedData = null;


        try {
            String selectQuery = "SELECT  * FROM userProfile";

            SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);


            if (cursor.moveToFirst()) {
                do {
                    feedData = new UserProfile();
                    feedData.setId(cursor.getString(0));//id
                    feedData.setName(cursor.getString(1));//name
                    feedData.setEmail(cursor.getString(2));//email
                    feedData.setImage(cursor.getString(3));//image
                    feedData.setPrepCash(cursor.getString(4));
                    feedData.setModulesComplete(cursor.getString(5));
                    feedData.setOverallProgress(cursor.getString(6));
                    feedData.setPremiumUser(cursor.getInt(13));
                    feedData.setStudyPerformace(getSpecialityPerformance(sqLiteOpenHelper, setAes));


                } while (cursor.moveToNext());
            }
            db.close();

        } catch (Exception e) {

        }


        return feedData;
    }

    /**
     * Returns the study rows ascending by orderShow. Only icon, label and value are read back,
     * from positions 0 to 2, so orderShow serves only for the sort.
     */
    public ArrayList<SpecialityPerformance> getSpecialityPerformance(SQLiteOpenHelper helper, String setAes) {

        ArrayList<SpecialityPerformance> specialityPerformances = new ArrayList<>();

        try {
            String selectQuery = "SELECT  * FROM userProfileStudy order by orderShow ASC,null";

            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            /*
             * looping through all rows and adding to list
             */

            if (cursor.moveToFirst()) {
                do {

                    SpecialityPerformance specialityPerformance = new SpecialityPerformance();
                    specialityPerformance.setIcon(cursor.getString(0));//icon
                    specialityPerformance.setLabel(cursor.getString(1));//label
                    specialityPerformance.setValue(cursor.getString(2));//value
                    // Adding speciality obj to list
                    specialityPerformances.add(specialityPerformance);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {

        }
        return specialityPerformances;
    }


    /**
     * Sets image on every profile row whose image differs from imageUrl. IS NOT also matches rows
     * whose image is NULL, which != would skip. A null imageUrl is stored as the text "null"
     * through String.valueOf.
     */
    public void updateUserImage(String imageUrl, SQLiteOpenHelper obveliaHelper) {

        try {

            SQLiteDatabase db = obveliaHelper.getWritableDatabase();


            String Query = "update userProfile set image =? where image is not ?";

            db.execSQL(Query, new Object[]{String.valueOf(imageUrl), String.valueOf(imageUrl)});


            db.close();

        } catch (Exception e) {

        }


    }


}
