/*
 * Caches bookmarked questions in the local bookMarkQuestions table and reads them back as
 * BookMarkQuestions objects. Pages are written by insertBookMarkedQuestions, which tags every row
 * with the page counter followed by "@@". getBookMarkQuestions then selects rows by that same tag,
 * or the whole table on page 0, and can narrow the result to a list of section IDs. getSectionName
 * and getFiltered give the section list and a section-filtered view, and setBookMarked updates or
 * removes one row. Every method swallows SQLite and other exceptions, so a failure shows up only
 * as an empty result or as no change.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.model.BookMarkQuestions;

import java.util.ArrayList;
import java.util.HashMap;

public class DataHandlerBookMarked {


    /**
     * Writes one page of questions. paginationFlag 0 marks the first page and clears the table
     * first, but only when the incoming list is non-empty, so an empty first page leaves the old
     * rows in place. The counter becomes the row's pagination tag: counter 3 stores "3@@", which
     * getBookMarkQuestions matches when it is called with paginationFlag 3.
     */
    public void insertBookMarkedQuestions(ArrayList<BookMarkQuestions> bookMarkQuestionses, SQLiteOpenHelper databaseHelper, int paginationFlag, int counter){
        try{
            SQLiteDatabase bookMarkedQuestionTable = databaseHelper.getWritableDatabase();
            //on the first page, clear the existing bookmarked questions
            String delete_query ="";
            if(paginationFlag == 0){
                if(bookMarkQuestionses != null && bookMarkQuestionses.size() > 0){
                    delete_query= "delete from bookMarkQuestions";
                    bookMarkedQuestionTable.execSQL(delete_query);
                }
            }
            String query = "";
            if(bookMarkQuestionses != null && bookMarkQuestionses.size()> 0){
                for(int i=0;i<bookMarkQuestionses.size();i++){
                    // If the new row collides with a uniqueness constraint on the table, INSERT OR
                    // REPLACE swaps out the old row instead of failing.
                    query = "INSERT OR REPLACE INTO bookMarkQuestions(sectionID,sectionName,paperID,paperName,quesID,quesText,html,isBookMarked,orderShow,isActive,pagination) values (?,?,?,?,?,?,?,?,?,?,?)";
                    // Values are bound as parameters in the same order as the column list above.
                    // For object values, String.valueOf stores a null as the text "null" instead
                    // of SQL NULL.
                    bookMarkedQuestionTable.execSQL(query, new Object[]{
                            bookMarkQuestionses.get(i).getSectionID(),
                            String.valueOf(bookMarkQuestionses.get(i).getSectionName()),
                            String.valueOf(bookMarkQuestionses.get(i).getPaperID()),
                            String.valueOf(bookMarkQuestionses.get(i).getPaperName()),
                            bookMarkQuestionses.get(i).getQuesID(),
                            String.valueOf(bookMarkQuestionses.get(i).getQuesText()),
                            String.valueOf(bookMarkQuestionses.get(i).getHtml()),
                            bookMarkQuestionses.get(i).getIsBookMarked(),
                            bookMarkQuestionses.get(i).getOrderShow(),
                            bookMarkQuestionses.get(i).getIsActive(),
                            counter + "@@"});
                }
            }
            bookMarkedQuestionTable.close();
        } catch (SQLiteDatabaseLockedException e){
        } catch (SQLiteException e) {
        } catch (Exception e){
        }
    }

    /**
     * Chooses one of four queries from two switches. A non-zero paginationFlag keeps only rows
     * tagged with that page, and a non-empty filteredList keeps only matching sectionIDs; for
     * example, ["2","5"] gives "sectionID in (2,5)". Rows come back with the highest orderShow
     * first, and the trailing ", null" is the same for every row, so it does not change the order.
     */
    public ArrayList<BookMarkQuestions>getBookMarkQuestions(SQLiteOpenHelper databaseHelper, String key, int paginationFlag, ArrayList<String> filteredList){
        ArrayList<BookMarkQuestions> bookMarkQuestionses = new ArrayList<>();
        try {
            CommonForVolley commonForVolley = new CommonForVolley();
            BookMarkQuestions bookMarkQuestions;
            String selectQueryClass = "";
            SQLiteDatabase bookMarkedQuestions = databaseHelper.getReadableDatabase();
            //Query for selecting data
            if(paginationFlag != 0){
                if(filteredList!=null && filteredList.size() >0){
                    String allSectionIds = TextUtils.join(",",filteredList);
                    selectQueryClass = "SELECT  * FROM bookMarkQuestions where pagination='" + paginationFlag + "@@'"
                            +" and sectionID in ("+allSectionIds+")"
                            +" ORDER BY orderShow DESC , null";
                }else {
                    selectQueryClass = "SELECT  * FROM bookMarkQuestions where pagination='" + paginationFlag + "@@'"
                            +" ORDER BY orderShow DESC , null";
                }
            }else {
                if(filteredList!=null && filteredList.size() > 0){
                    String allSectionIds = TextUtils.join(",",filteredList);
                    selectQueryClass = "SELECT  * FROM bookMarkQuestions"
                            +" where sectionID in ("+allSectionIds+")"
                            +" ORDER BY orderShow DESC , null";
                }else{
                    selectQueryClass = "SELECT  * FROM bookMarkQuestions ORDER BY orderShow DESC , null";
                }
            }

            if(selectQueryClass != ""){
                Cursor cursor = bookMarkedQuestions.rawQuery(selectQueryClass, null);
                if(cursor.moveToFirst()){

                    // Columns are read by position 0 to 8, which assumes the table's column order
                    // matches the insert's column list. isActive and pagination are not read back.
                    do{
                        bookMarkQuestions = new BookMarkQuestions();
                        bookMarkQuestions.setSectionID(cursor.getInt(0));
                        bookMarkQuestions.setSectionName(cursor.getString(1));
                        bookMarkQuestions.setPaperID(cursor.getString(2));
                        bookMarkQuestions.setPaperName(cursor.getString(3));
                        bookMarkQuestions.setQuesID(cursor.getInt(4));
                        // Only quesText and html go through CommonForVolley.GetData with the
                        // caller's key. The other fields are set exactly as stored.
                        String quesText = CommonForVolley.GetData(cursor.getString(5),key);
                        bookMarkQuestions.setQuesText(quesText);
                        String html = CommonForVolley.GetData(cursor.getString(6),key);
                        bookMarkQuestions.setHtml(html);
                        bookMarkQuestions.setIsBookMarked(cursor.getInt(7));
                        bookMarkQuestions.setOrderShow(cursor.getInt(8));
                        bookMarkQuestionses.add(bookMarkQuestions);
                    } while (cursor.moveToNext());
                }
            }
            bookMarkedQuestions.close();
        } catch (SQLiteDatabaseLockedException e){
        } catch (SQLiteException e) {
        } catch (Exception e){
        }
        return bookMarkQuestionses;
    }

    /**
     * Maps sectionID to sectionName, taking only rows with isActive=1. DISTINCT applies to the
     * pair, so if one ID appears with two names, the name from the later cursor row replaces the
     * earlier one in the map.
     */
    public HashMap<Integer, String> getSectionName(SQLiteOpenHelper databaseHelper) {
        HashMap<Integer, String> sectionNames = new HashMap<>();
        try {
            String selectQueryClass = "SELECT  distinct sectionID,sectionName FROM bookMarkQuestions where isActive=1";
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQueryClass, null);
            if(cursor.moveToFirst()){
                do{
                    sectionNames.put(cursor.getInt(0),cursor.getString(1));
                } while (cursor.moveToNext());
            }

            db.close();
        } catch (SQLiteDatabaseLockedException e){
        } catch (SQLiteException e) {
        } catch (Exception e){
        }
        return sectionNames;
    }

    /**
     * Ignores pagination and searches every cached page. When the joined list is used, the query
     * has no ORDER BY, so row order is not fixed by this query. The other branch sorts by
     * orderShow descending, as getBookMarkQuestions does.
     */
    public ArrayList<BookMarkQuestions>getFiltered(SQLiteOpenHelper databaseHelper, ArrayList<String> stringArray, String key){
        ArrayList<BookMarkQuestions> bookMarkQuestionses = new ArrayList<>();
        try {
            String allSectionIds = TextUtils.join(",", stringArray);
            ArrayList<String> allIds = new ArrayList<>();
            String selectQueryClass = "";
            if(allSectionIds != ""){
                selectQueryClass = "SELECT  * FROM bookMarkQuestions where sectionID in(" + allSectionIds + ")";
            }else {
                selectQueryClass = "SELECT  * FROM bookMarkQuestions order by orderShow DESC,null";
            }


            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQueryClass, null);
            if(cursor.moveToFirst()){
                do{
                    BookMarkQuestions bookMarkQuestions = new BookMarkQuestions();
                    // Uses the same positional column mapping and GetData step as
                    // getBookMarkQuestions, so a change to the table layout must be made in both
                    // places.
                    bookMarkQuestions.setSectionID(cursor.getInt(0));
                    bookMarkQuestions.setSectionName(cursor.getString(1));
                    bookMarkQuestions.setPaperID(cursor.getString(2));
                    bookMarkQuestions.setPaperName(cursor.getString(3));
                    bookMarkQuestions.setQuesID(cursor.getInt(4));
                    String quesText = CommonForVolley.GetData(cursor.getString(5),key);
                    bookMarkQuestions.setQuesText(quesText);
                    String html = CommonForVolley.GetData(cursor.getString(6),key);
                    bookMarkQuestions.setHtml(html);
                    bookMarkQuestions.setIsBookMarked(cursor.getInt(7));
                    bookMarkQuestions.setOrderShow(cursor.getInt(8));
                    bookMarkQuestionses.add(bookMarkQuestions);
                } while (cursor.moveToNext());
            }

            db.close();
        } catch (SQLiteDatabaseLockedException e){
        } catch (SQLiteException e) {
        } catch (Exception e){
        }
        return bookMarkQuestionses;
    }

    /**
     * isBookMarked 1 sets the flag on the matching row. Any other value deletes the row, so
     * removing a bookmark drops the question from the cache instead of storing 0. paperID is bound
     * as a parameter, while quesID is written into the SQL text.
     */
    public void setBookMarked(String paperID, int quesID, SQLiteOpenHelper databaseHelper, int isBookMarked){
        try {
            String updateQuery = "";
            if(isBookMarked == 1){
                updateQuery ="update bookMarkQuestions set isBookMarked = " +isBookMarked+ " where paperID = ? and quesID = "+quesID;
            }else{
                updateQuery ="delete from bookMarkQuestions where paperID = ? and quesID = "+quesID;
            }
            SQLiteDatabase isBookMarkedDB = databaseHelper.getReadableDatabase();
            isBookMarkedDB.execSQL(updateQuery, new Object[]{paperID});
            isBookMarkedDB.close();
        } catch (SQLiteDatabaseLockedException e){
        } catch (Exception e){
        }
    }

}
