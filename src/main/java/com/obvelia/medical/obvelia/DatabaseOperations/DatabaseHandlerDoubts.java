/*
 * Stores and reads a locally cached set of doubts in SQLite: one summary row in doubtsMainTable
 * and one row per item in doubts. insertDoubts writes the summary row through insertDoubt and then
 * each item, tagging every item with the page counter it arrived with. The read methods rebuild
 * DoubtInformation objects by column position and pass two text columns through
 * CommonForVolley.GetData with the caller's key. Every method catches all exceptions and returns
 * quietly, so callers get null, an empty list or a partial result instead of an error.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.model.DoubtInformation;
import com.obvelia.medical.obvelia.model.Doubts;

import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseHandlerDoubts {

    /**
     * When nolimit is 0 and the incoming list is non-empty, both tables are cleared first, so the
     * new data fully replaces the cache. With any other nolimit value, rows are added or replaced
     * next to those already stored, which is how later pages build up. A null or empty list with
     * nolimit 0 leaves the old cache in place.
     */
    public  void insertDoubts(Doubts doubtsMain , SQLiteOpenHelper db , int nolimit , int counter)
    {
        try {
            SQLiteDatabase database = db.getWritableDatabase();
            if(nolimit==0)
            {
                if(doubtsMain!=null && doubtsMain.getDoubtInformations()!=null && doubtsMain.getDoubtInformations().size()>0){
                    String query = "delete from doubts";
                    String query1 = "delete from doubtsMainTable";
                    database.execSQL(query);
                    database.execSQL(query1);
                }
            }
            // The summary row is written before the item rows, and on the same helper.
            if(doubtsMain!=null && doubtsMain.getDoubtInformations()!=null) {
                insertDoubt(doubtsMain,db);
                ArrayList<DoubtInformation> doubts = doubtsMain.getDoubtInformations();
                for (int k = 0; k < doubts.size(); k++) {
                    // The pagination column holds the counter with "@@" appended. For example,
                    // counter 3 is stored as "3@@", and getDoubtArray with toshow 3 matches
                    // exactly that text.
                    String query = "INSERT OR REPLACE INTO doubts(id,doubt,doubtDate,subjectId,sectionName,doubtText,orderShow,isActive,quesId,paperId,nextShow,pagination) values (?,?,?,?,?,?,?,?,?,?,?,?)";
                    database.execSQL(query, new Object[]{
                            doubts.get(k).getId(), String.valueOf(doubts.get(k).getDoubt()), String.valueOf(doubts.get(k).getDoubtDate()), doubts.get(k).getSectionId(), String.valueOf(doubts.get(k).getSectionName()),
                            String.valueOf(doubts.get(k).getDoubtText()), doubts.get(k).getOrdersShow(), doubts.get(k).getIsActive(), doubts.get(k).getQuesId(),
                            String.valueOf(doubts.get(k).getPaperId()), doubts.get(k).getNextShow(), counter+"@@"});
                }
            }
            // insertDoubt leaves the database open. This close, after all rows are written, is
            // what ends the write.
            database.close();
        }
        catch (SQLiteDatabaseLockedException ed)
        {

        }
        catch (SQLiteException dd)
        {

        }
        catch (Exception e)
        {

        }
    }

    /**
     * Writes the counts from Doubts into doubtsMainTable by putting them straight into the SQL
     * text. insertDoubts calls it, and leaves any closing of the database to that caller.
     */
    public  void insertDoubt(Doubts doubtsMain , SQLiteOpenHelper db)
    {
        try {
            SQLiteDatabase database = db.getWritableDatabase();
                    String query = "INSERT OR REPLACE INTO doubtsMainTable(doubtsLeft,doubtsCount) values ("+
                            doubtsMain.getDoubtsLeft()+","+doubtsMain.getDoubtsCount()+")";
                    database.execSQL(query);
        }
        catch (SQLiteDatabaseLockedException ed)
        {

        }
        catch (SQLiteException dd)
        {

        }
        catch (Exception e)
        {

        }
    }
    /**
     * Returns null when doubtsMainTable is empty or the read fails. Each row overwrites result, so
     * with more than one row the last one read is what comes back.
     */
    public Doubts getDoubts(SQLiteOpenHelper db)
    {
         Doubts result = null;
        SQLiteDatabase database = db.getReadableDatabase();
        try
        {
            String query = "SELECT  * FROM doubtsMainTable";
            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    result = new Doubts();
                    // Columns 0 and 1 are read as doubtsLeft and doubtsCount, the order
                    // insertDoubt writes them in.
                    result.setDoubtsLeft(cursor.getInt(0));
                    result.setDoubtsCount(cursor.getInt(1));
                } while (cursor.moveToNext());
            }
        }
        catch (SQLiteDatabaseLockedException ed)
        {

        }
        catch (SQLiteException dd)
        {

        }
        catch (Exception e)
        {

        }

        return result;
    }
    /**
     * The toshow value picks the page: 0 means all pages, any other value matches rows stored with
     * that counter. A non-empty filtered list narrows the result to those subject ids. The nolimit
     * parameter is not read here.
     */
    public ArrayList<DoubtInformation> getDoubtArray(SQLiteOpenHelper db, String key, int nolimit, int toshow, ArrayList<String> filtered)
    {
        ArrayList<DoubtInformation> result = new ArrayList<>();
        try
        {
            CommonForVolley encryption = new CommonForVolley();
            SQLiteDatabase database = db.getReadableDatabase();
            String query = "";
            if (toshow!=0) {
                if(filtered!=null && filtered.size()>0) {
                    // Filter values are joined with commas into a bare IN list. For example,
                    // ["4","7"] becomes "subjectId in (4,7)".
                    String yourDelimeterString = TextUtils.join(",", filtered);
                    query = "SELECT  * FROM doubts where pagination='"+toshow+"@@'"+" and subjectId in"+" ("+yourDelimeterString+")"+" ORDER BY orderShow DESC , null";
                }
                else
                {
                    query = "SELECT  * FROM doubts where pagination='" + toshow + "@@'" + " ORDER BY orderShow DESC , null";
                }
            }
            else {
                if(filtered!=null && filtered.size()>0) {
                    String yourDelimeterString = TextUtils.join(",", filtered);
                    query = "SELECT  * FROM doubts where subjectId in"+" ("+yourDelimeterString+")"+" ORDER BY orderShow DESC , null";
                }
                else {
                    query = "SELECT  * FROM doubts ORDER BY orderShow DESC , null";
                }
            }

            if(query!="") {
                Cursor cursor = database.rawQuery(query, null);
                if (cursor.moveToFirst()) {
                    do {
                        DoubtInformation doubt = new DoubtInformation();
                        doubt.setId(cursor.getInt(0));
                        // Columns 0 to 10 follow the column order of the insert in insertDoubts,
                        // and pagination (column 11) is not read. Doubt and doubtText go through
                        // GetData with the key. Concatenating with "" turns a NULL column into the
                        // text "null" before that call.
                        doubt.setDoubt(encryption.GetData("" + cursor.getString(1), key));
                        doubt.setDoubtDate(cursor.getString(2));
                        doubt.setSectionId(cursor.getInt(3));
                        doubt.setSectionName(cursor.getString(4));
                        doubt.setDoubtText(encryption.GetData("" + cursor.getString(5), key));
                        doubt.setOrdersShow(cursor.getInt(6));
                        doubt.setIsActive(cursor.getInt(7));
                        doubt.setQuesId(cursor.getInt(8));
                        doubt.setPaperId("" + cursor.getString(9));
                        doubt.setNextShow(cursor.getInt(10));
                        result.add(doubt);
                    } while (cursor.moveToNext());
                }
            }
            database.close();
        }
        catch (SQLiteDatabaseLockedException ed)
        {

        }
        catch (SQLiteException dd)
        {

        }
        catch (Exception e)
        {

        }
        return result;
    }


    /**
     * Works like getDoubtArray with toshow 0, but there is no ORDER BY, and GetData is called
     * statically. An empty ids list joins to "", so every row is returned.
     */
    public ArrayList<DoubtInformation> getFiltered(SQLiteOpenHelper db,ArrayList<String> ids,String key)
    {
        ArrayList<DoubtInformation> result = new ArrayList<>();
        try
        {
            String yourDelimeterString = TextUtils.join(",", ids);
            String query;
            if(!yourDelimeterString.equals("")) {
                query = "SELECT  * FROM doubts where subjectId in"+"("+yourDelimeterString+")";
            }
            else
            {
                query = "SELECT  * FROM doubts";
            }

            SQLiteDatabase database = db.getReadableDatabase();
            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {

                    DoubtInformation doubt = new DoubtInformation();
                    doubt.setId(cursor.getInt(0));
                    doubt.setDoubt(CommonForVolley.GetData(""+cursor.getString(1),key));
                    doubt.setDoubtDate(cursor.getString(2));
                    doubt.setSectionId(cursor.getInt(3));
                    doubt.setSectionName(cursor.getString(4));
                    doubt.setDoubtText(CommonForVolley.GetData(""+cursor.getString(5),key));
                    doubt.setOrdersShow(cursor.getInt(6));
                    doubt.setIsActive(cursor.getInt(7));
                    doubt.setQuesId(cursor.getInt(8));
                    doubt.setPaperId(""+cursor.getString(9));
                    doubt.setNextShow(cursor.getInt(10));
                    result.add(doubt);

                } while (cursor.moveToNext());
            }
            database.close();
        }
        catch (SQLiteDatabaseLockedException ed)
        {

        }
        catch (SQLiteException dd)
        {

        }
        catch (Exception e)
        {

        }
        return result;
    }

    /**
     * Maps each subject id to its section name, using only rows with isActive=1. The subjectId
     * column holds what insertDoubts took from getSectionId. If one id has two distinct names, the
     * row read later wins in the map.
     */
    public HashMap<Integer,String> getSectionName(SQLiteOpenHelper db)
    {
        HashMap<Integer,String> result = new HashMap<>();
        try
        {
            String query = "SELECT  distinct subjectId,sectionName FROM doubts where isActive=1";
            SQLiteDatabase database = db.getReadableDatabase();
            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    result.put(cursor.getInt(0),cursor.getString(1));
                } while (cursor.moveToNext());
            }
            database.close();
        }
        catch (SQLiteDatabaseLockedException ed)
        {

        }
        catch (SQLiteException dd)
        {

        }
        catch (Exception e)
        {

        }
        return result;
    }

}
