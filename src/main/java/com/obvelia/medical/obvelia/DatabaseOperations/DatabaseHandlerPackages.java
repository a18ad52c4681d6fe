/*
 * Caches the list of purchasable packages in the packages SQLite table and reads it back as
 * Packages objects. insertPackage replaces the whole table. getPackageArray returns every row
 * sorted by the orderShow column, and getPackage looks up one row by id. The readers pass most
 * text columns through CommonForVolley.GetData with the caller's key and keep the rest as raw
 * strings. Any failure is caught, and the caller gets whatever was collected, or null.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.model.Packages;

import java.util.ArrayList;

public class DatabaseHandlerPackages {

    /**
     * The table is cleared before the inserts, so it ends up holding exactly the given list. An
     * empty list leaves it empty. The twelve values are put under
     * Constant.packagesTableKeys[0..11], the same positions the readers below read back.
     */
    public  void insertPackage(ArrayList<Packages> packages , SQLiteOpenHelper db)
    {
        try {
            SQLiteDatabase database = db.getWritableDatabase();
            String query = "delete from packages";
            database.execSQL(query);
                for(int i=0;i<packages.size();i++)
                {
                    ContentValues values = new ContentValues();
                    values.put(Constant.packagesTableKeys[0],packages.get(i).getId());
                    values.put(Constant.packagesTableKeys[1],packages.get(i).getName());
                    values.put(Constant.packagesTableKeys[2],packages.get(i).getDiscription());
                    values.put(Constant.packagesTableKeys[3],packages.get(i).getAmount());
                    values.put(Constant.packagesTableKeys[4],packages.get(i).getDetails());
                    values.put(Constant.packagesTableKeys[5],packages.get(i).getValidity());
                    values.put(Constant.packagesTableKeys[6],packages.get(i).getOrderShow());
                    values.put(Constant.packagesTableKeys[7],packages.get(i).getIsPurchased());
                    values.put(Constant.packagesTableKeys[8],packages.get(i).getDiscount());
                    values.put(Constant.packagesTableKeys[9],packages.get(i).getDiscountCode());
                    values.put(Constant.packagesTableKeys[10],packages.get(i).getCourseId());
                    values.put(Constant.packagesTableKeys[11],packages.get(i).getImageIcon());
                    // SQLiteDatabase.insert reports a failed row by returning -1 rather than
                    // throwing. That result is not checked, so a rejected row is simply missing
                    // and the loop goes on.
                    database.insert("packages", null, values);
                }
            database.close();
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Sorted ascending by packagesTableKeys[6], the column holding getOrderShow. Columns 1 to 4,
     * 8, 9 and 11 go through GetData with the key. Columns 0, 5, 6, 7 and 10 are passed to the
     * Packages constructor unchanged.
     */
    public  ArrayList<Packages> getPackageArray(SQLiteOpenHelper db, String key) {

        ArrayList<Packages> result = new ArrayList<>();
        try {
            CommonForVolley encryption = new CommonForVolley();
            String query = "SELECT  * FROM packages ORDER BY " + Constant.packagesTableKeys[6] + " ASC, null";
            SQLiteDatabase database = db.getReadableDatabase();
            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    // A NULL column turns into the text "null" through the "" concatenation before
                    // it reaches GetData.
                    result.add(new Packages(cursor.getString(0),
                            encryption.GetData("" + cursor.getString(1),key),
                            encryption.GetData("" + cursor.getString(2),key),
                            encryption.GetData("" + cursor.getString(3),key),
                            encryption.GetData("" + cursor.getString(4),key)
                            , cursor.getString(5), cursor.getString(6),cursor.getString(7),
                            encryption.GetData("" + cursor.getString(8),key),
                            encryption.GetData("" + cursor.getString(9),key),
                            cursor.getString(10),encryption.GetData("" + cursor.getString(11),key)));
                } while (cursor.moveToNext());
            }
            database.close();
        }
        catch (Exception e)
        {

        }
        return result;
    }

    /**
     * The id is bound as a query argument. Returns null if no row matches or the read fails. If
     * several rows share the id, the last one read is returned.
     */
    public Packages getPackage(SQLiteOpenHelper db,String key,String id)
    {
        Packages result = null;
        try
        {
            String query = "SELECT  * FROM packages where "+Constant.packagesTableKeys[0]+" = ?";
            SQLiteDatabase database = db.getReadableDatabase();
            Cursor cursor = database.rawQuery(query, new String[]{id});
            if (cursor.moveToFirst()) {
                do {
                    result = new Packages(cursor.getString(0),
                            CommonForVolley.GetData("" + cursor.getString(1),key),
                            CommonForVolley.GetData("" + cursor.getString(2),key),
                            CommonForVolley.GetData("" + cursor.getString(3),key),
                            CommonForVolley.GetData("" + cursor.getString(4),key)
                            , cursor.getString(5), cursor.getString(6),cursor.getString(7),
                            CommonForVolley.GetData("" + cursor.getString(8),key),
                            CommonForVolley.GetData("" + cursor.getString(9),key),
                            cursor.getString(10),CommonForVolley.GetData("" + cursor.getString(11),key));
                } while (cursor.moveToNext());
            }
            database.close();
        }
        catch (Exception e)
        {

        }
        return result;
    }
}
