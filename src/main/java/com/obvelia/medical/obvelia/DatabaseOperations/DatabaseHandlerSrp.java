/*
 * Caches a three-level srp hierarchy (faculties, their cities and each city's dates) in the tables
 * srpFaculty, srpCity and srpDates, and rebuilds it as nested objects. insertFaculty clears all
 * three tables before writing faculties, so city and date rows must be inserted after it or they
 * are wiped. insertSrpCityValues and insertDatesValues stamp every row of a batch with the id they
 * are given. Reading goes top-down: getFacultyArray or getFaculty builds each faculty and calls
 * getCityArray by facultyId, and each city calls getSrpDates by cityId. Writes name columns
 * through the Constant key arrays while reads use positions, so both must follow the same column
 * order.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.model.srpCity;
import com.obvelia.medical.obvelia.model.srpDates;
import com.obvelia.medical.obvelia.model.srpFaculty;

import java.util.ArrayList;

public class DatabaseHandlerSrp {

    /**
     * Deletes all cities, faculties and dates, then inserts one faculty row per list item. A null
     * list throws only after the deletes have run, leaving all three tables empty.
     */
    public void insertFaculty(ArrayList<srpFaculty> srpFacultyValues, SQLiteOpenHelper obveliaHelper) {

        try {

            SQLiteDatabase db = obveliaHelper.getWritableDatabase();

            String q1 = "delete from srpCity";
            String q2 = "delete from srpFaculty";
            String q3 = "delete from srpDates";

            db.execSQL(q1);

            db.execSQL(q2);

            db.execSQL(q3);

            for (int i = 0; i < srpFacultyValues.size(); i++) {

                ContentValues values = new ContentValues();
                values.put(Constant.srpFacultyTableNameKeys[0], srpFacultyValues.get(i).getId());
                values.put(Constant.srpFacultyTableNameKeys[1], srpFacultyValues.get(i).getName());
                values.put(Constant.srpFacultyTableNameKeys[2], srpFacultyValues.get(i).getSubject());
                values.put(Constant.srpFacultyTableNameKeys[3], srpFacultyValues.get(i).getImage());
                values.put(Constant.srpFacultyTableNameKeys[4], srpFacultyValues.get(i).getOrderShow());
                values.put(Constant.srpFacultyTableNameKeys[5], srpFacultyValues.get(i).getClassInfo());
                db.insert("srpFaculty", null, values);


            }

            db.close();
        } catch (Exception e) {

        }


    }

    /**
     * Appends one city row per item without clearing anything first, writing the same id into
     * every row through srpCityTableNameKeys[3]. Calling it twice with the same list adds the rows
     * twice unless the table rejects duplicates.
     */
    public void insertSrpCityValues(ArrayList<srpCity> srpCities, SQLiteOpenHelper srpFacultyHelper, int id) {

        try {

            SQLiteDatabase db = srpFacultyHelper.getWritableDatabase();

            for (int i = 0; i < srpCities.size(); i++) {

                ContentValues values = new ContentValues();
                values.put(Constant.srpCityTableNameKeys[0], srpCities.get(i).getId());
                values.put(Constant.srpCityTableNameKeys[1], srpCities.get(i).getName());
                values.put(Constant.srpCityTableNameKeys[2], srpCities.get(i).getOrderShow());
                values.put(Constant.srpCityTableNameKeys[3], id);
                values.put(Constant.srpCityTableNameKeys[4], srpCities.get(i).getCityimage());

                db.insert("srpCity", null, values);


            }

            db.close();

        } catch (Exception e) {

        }


    }


    /**
     * Works like insertSrpCityValues but for date rows: appends one row per item, each carrying
     * the given id in the column named by srpDatesTableNameKeys[4].
     */
    public void insertDatesValues(ArrayList<srpDates> srpDatesArrayList, SQLiteOpenHelper srpDatesHelper, int id) {

        try {

            SQLiteDatabase db = srpDatesHelper.getWritableDatabase();

            for (int i = 0; i < srpDatesArrayList.size(); i++) {
                ContentValues values = new ContentValues();
                values.put(Constant.srpDatesTableNameKeys[0], srpDatesArrayList.get(i).getId());
                values.put(Constant.srpDatesTableNameKeys[1], srpDatesArrayList.get(i).getName());
                values.put(Constant.srpDatesTableNameKeys[2], srpDatesArrayList.get(i).getAmount());
                values.put(Constant.srpDatesTableNameKeys[3], srpDatesArrayList.get(i).getOrderShow());
                values.put(Constant.srpDatesTableNameKeys[4], id);
                values.put(Constant.srpDatesTableNameKeys[5], srpDatesArrayList.get(i).getBooked());

                db.insert("srpDates", null, values);
            }

            db.close();
        } catch (Exception e) {

        }


    }


    /**
     * Builds the faculty with the given id, with its cities and their dates attached, or returns
     * null if no row matches or the query fails. id goes into the SQL text unquoted, so it must be
     * a numeric literal such as "7". Name, subject, image and classInfo pass through GetData,
     * while id and orderShow are read raw.
     */
    public srpFaculty getFaculty(String id, SQLiteOpenHelper obveliaHelper, String setAes) {

        srpFaculty srpObj = null;

        try {

            String selectQuery = "SELECT  * FROM srpFaculty where " + Constant.srpFacultyTableNameKeys[0] + " = " + id;
            SQLiteDatabase db = obveliaHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);


            if (cursor.moveToFirst()) {
                do {

                    srpObj = new srpFaculty();
                    srpObj.setId(cursor.getInt(0));//id
                    srpObj.setName(CommonForVolley.GetData(cursor.getString(1), setAes));//name
                    srpObj.setSubject(CommonForVolley.GetData(cursor.getString(2), setAes));//subject
                    srpObj.setImage(CommonForVolley.GetData(cursor.getString(3), setAes));//image
                    srpObj.setOrderShow(cursor.getInt(4));
                    srpObj.setClassInfo(CommonForVolley.GetData(cursor.getString(5), setAes));//classInfo
                    srpObj.setSrpCities(getCityArray(cursor.getInt(0), obveliaHelper, setAes));

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        }


        return srpObj;
    }

    public ArrayList<srpFaculty> getFacultyArray(SQLiteOpenHelper obveliaHelper, String setAes) {

        ArrayList<srpFaculty> srpFaculties = new ArrayList<>();

        try {

            // Sorted by the column that insertFaculty fills from getOrderShow.
            String selectQuery = "SELECT  * FROM srpFaculty ORDER BY " + Constant.srpFacultyTableNameKeys[4] + " ASC, null";
            SQLiteDatabase db = obveliaHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);


            if (cursor.moveToFirst()) {
                do {

                    srpFaculty srpObj = new srpFaculty();
                    srpObj.setId(cursor.getInt(0));//id
                    srpObj.setName(CommonForVolley.GetData(cursor.getString(1), setAes));//name
                    srpObj.setSubject(CommonForVolley.GetData(cursor.getString(2), setAes));//subject
                    srpObj.setImage(CommonForVolley.GetData(cursor.getString(3), setAes));//image
                    srpObj.setOrderShow(cursor.getInt(4));
                    srpObj.setClassInfo(CommonForVolley.GetData(cursor.getString(5), setAes));//classInfo
                    // Each faculty runs one city query and each city one dates query, so 3
                    // faculties with 4 cities each cost 1 + 3 + 12 = 16 queries.
                    srpObj.setSrpCities(getCityArray(cursor.getInt(0), obveliaHelper, setAes));

                    srpFaculties.add(srpObj);

                } while (cursor.moveToNext());
            }
            db.close();
        } catch (Exception e) {

        }


        return srpFaculties;
    }


    /**
     * Returns the cities whose facultyId equals id, ordered by the column filled from
     * getOrderShow. Position 3, the id written by insertSrpCityValues, is not read back, and
     * position 4 holds the city image.
     */
    public ArrayList<srpCity> getCityArray(int id, SQLiteOpenHelper obveliaHelper, String setAes) {

        ArrayList<srpCity> srpCities = new ArrayList<>();

        try {

            String selectQuery = "SELECT  * FROM srpCity where facultyId=" + id + " ORDER BY " + Constant.srpCityTableNameKeys[2] + " ASC, null";

            SQLiteDatabase db = obveliaHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);


            if (cursor.moveToFirst()) {
                do {

                    srpCity srpObj = new srpCity();
                    srpObj.setId(cursor.getInt(0));//id
                    srpObj.setName(CommonForVolley.GetData(cursor.getString(1), setAes));//name
                    srpObj.setOrderShow(cursor.getInt(2));

                    // Each city's dates are loaded here with one getSrpDates query per city row,
                    // before its image is decoded.
                    srpObj.setSrpDatesList(getSrpDates(cursor.getInt(0), obveliaHelper, setAes));
                    srpObj.setCityimage(CommonForVolley.GetData(cursor.getString(4), setAes));//city image
                    srpCities.add(srpObj);

                } while (cursor.moveToNext());
            }
            db.close();

        } catch (Exception e) {

        }


        return srpCities;
    }


    /**
     * Returns the dates whose cityId equals id, ordered by their orderShow column. Position 4, the
     * id written by insertDatesValues, is skipped, and booked comes from position 5, following the
     * order of srpDatesTableNameKeys used when writing.
     */
    public ArrayList<srpDates> getSrpDates(int id, SQLiteOpenHelper obveliaHelper, String setAes) {

        ArrayList<srpDates> srpDatesArrayList = new ArrayList<>();

        try {

            String selectQuery = "SELECT  * FROM srpDates where cityId=" + id + " ORDER BY " + Constant.srpDatesTableNameKeys[3] + " ASC, null";
            SQLiteDatabase db = obveliaHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);


            if (cursor.moveToFirst()) {
                do {

                    srpDates srpdatesValue = new srpDates();
                    srpdatesValue.setId(cursor.getInt(0));//id
                    srpdatesValue.setName(CommonForVolley.GetData(cursor.getString(1), setAes));//name
                    srpdatesValue.setAmount(CommonForVolley.GetData(cursor.getString(2), setAes));//amount
                    srpdatesValue.setOrderShow(cursor.getInt(3));
                    srpdatesValue.setBooked(cursor.getInt(5));
                    srpDatesArrayList.add(srpdatesValue);

                } while (cursor.moveToNext());
            }
            db.close();
        } catch (Exception e) {

        }


        return srpDatesArrayList;
    }


}
