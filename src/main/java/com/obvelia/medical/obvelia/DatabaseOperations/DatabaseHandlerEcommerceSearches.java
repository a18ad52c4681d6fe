/*
 * Keeps a short, rolling history of viewed book searches in the table named by
 * Constant.ecomSearches. insertEcomSearch trims the oldest row by ROWID before adding a new one,
 * and getAllEcommSearchData returns the history newest first. deleteEcomSearch removes one entry
 * by book id. Failures are caught and ignored, leaving the table unchanged or only partly changed.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.model.BookSearch;

import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseHandlerEcommerceSearches {

    /**
     * A book whose id is "-1" is skipped entirely, with no trim and no insert.
     */
    public  void insertEcomSearch(BookSearch book , SQLiteOpenHelper db)
    {
        try {
            SQLiteDatabase database = db.getWritableDatabase();
            if(!book.getBooks_id().equals("-1")) {
                    int toDelete = 0;
                    String countQuery = "SELECT Count(*) FROM " + Constant.ecomSearches;

                    Cursor cursor = database.rawQuery(countQuery, null);
                    if (cursor.moveToFirst()) {
                        toDelete = cursor.getInt(0);
                    }
                    // keep at most a small history: drop the oldest entry
                    if (toDelete > 15) {
                        String query = "delete from " + Constant.ecomSearches + " where id" + " " + " in (select id from " + Constant.ecomSearches + " order by ROWID" + " " + "limit 1)";
                        database.execSQL(query);

                    }
                    String query = "INSERT OR REPLACE INTO " + Constant.ecomSearches + "(" + Constant.ecomSearchesTableNameKeys[0] + "," + Constant.ecomSearchesTableNameKeys[1] + ", " +
                            Constant.ecomSearchesTableNameKeys[2] + "," + Constant.ecomSearchesTableNameKeys[3] + "," +
                            Constant.ecomSearchesTableNameKeys[4] + "," + Constant.ecomSearchesTableNameKeys[5] + "," +
                            Constant.ecomSearchesTableNameKeys[6] + ") values " +
                            "(?,?,?,?,?,?,?)";
                    // Only the first image is stored. An empty image list throws at get(0) and the
                    // insert is skipped, although the trim above may already have run.
                    database.execSQL(query, new Object[]{String.valueOf(book.getBooks_id()), String.valueOf(book.getAuthor_name()), String.valueOf(book.getImages().get(0)),
                            String.valueOf(book.getBookUniqueId()), String.valueOf(book.getBooks_title()), String.valueOf(book.getPrice()), String.valueOf(book.getBook_cashback())});
                database.close();
            }

        }
        catch (Exception e)
        {

        }
    }

    /**
     * Rows are read newest ROWID first, and the map keys count up from 0 in that order, so key 0
     * is the most recent search. Columns 0 to 6 fill the fields in the same order insertEcomSearch
     * binds them, with the single image wrapped in a one-item list.
     */
    public  HashMap<Integer,BookSearch> getAllEcommSearchData(SQLiteOpenHelper db)
    {
        HashMap<Integer,BookSearch> result = new HashMap<>();
        try
        {
            SQLiteDatabase database = db.getReadableDatabase();
                String query = "SELECT  * FROM " + Constant.ecomSearches + " ORDER BY ROWID" + " " + "DESC , null";
                Cursor cursor = database.rawQuery(query, null);
                int i=0;
                if (cursor.moveToFirst()) {
                    do {
                        BookSearch book = new BookSearch();
                        book.setBooks_id(cursor.getString(0));
                        book.setAuthor_name(cursor.getString(1));
                        ArrayList<String> imgs = new ArrayList<>();
                        imgs.add(cursor.getString(2));
                        book.setImages(imgs);
                        book.setBookUniqueId(cursor.getString(3));
                        book.setBooks_title(cursor.getString(4));
                        book.setPrice(cursor.getString(5));
                        book.setBook_cashback(cursor.getString(6));
                        result.put(i,book);
                        i++;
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
     * Deletes by the book id, passed as a bound argument. It removes every row with that id, or
     * none if there is no match.
     */
    public  void deleteEcomSearch(BookSearch book , SQLiteOpenHelper db)
    {
        try {
            SQLiteDatabase database = db.getWritableDatabase();
            String query = "delete from " + Constant.ecomSearches + " where id = ?";
            database.execSQL(query, new Object[]{book.getBooks_id()});
            database.close();
        }
        catch (Exception e)
        {

        }
    }

}
