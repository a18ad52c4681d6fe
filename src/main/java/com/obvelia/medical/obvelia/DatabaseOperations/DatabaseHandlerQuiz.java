/*
 * Keeps a local SQLite copy of quizzes in quizTable and rebuilds Quiz objects from it. insertQuiz
 * replaces the whole table with a fresh list, storing the text "null" in the html column.
 * insertHtml later rewrites one full row, html included. The readers map the ten columns by
 * position in one fixed order and pass name, and html when it is not "null", through
 * CommonForVolley.GetData with the caller's setAes. getAllDates and getAllSubjects return the raw
 * month and subject values that getFilteredQuiz matches against, and every method catches all
 * exceptions, so a failure shows only as missing rows or an empty or partial result.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.model.Quiz;

import java.util.ArrayList;

public class DatabaseHandlerQuiz {


    /**
     * Replaces all of quizTable with the given list: the delete runs and its connection closes
     * before a second writable connection inserts one row per quiz in list order. A null list
     * leaves the table empty. Any exception is swallowed, so a failure after the delete can leave
     * the table empty or only partly filled.
     */
    public void insertQuiz(ArrayList<Quiz> quizArrayList, SQLiteOpenHelper sqLiteOpenHelper) {
        try {

            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();

            String query1 = "delete from quizTable";

            db.execSQL(query1);

            db.close();

            SQLiteDatabase db2 = sqLiteOpenHelper.getWritableDatabase();


            if (quizArrayList != null) {
                for (int i = 0; i < quizArrayList.size(); i++) {

                    ContentValues values = new ContentValues();

                    // html is stored as "null" until it is fetched separately
                    values.put("id", quizArrayList.get(i).getId());
                    values.put("name", quizArrayList.get(i).getName());
                    values.put("subject", quizArrayList.get(i).getSubject());
                    values.put("date", quizArrayList.get(i).getDate());
                    values.put("html", "null");
                    values.put("orderShow", quizArrayList.get(i).getOrderShow());
                    values.put("isActive", quizArrayList.get(i).getIsActive());
                    values.put("image", quizArrayList.get(i).getImage());
                    values.put("isComplete", quizArrayList.get(i).getIsComplete());
                    values.put("month", quizArrayList.get(i).getMonth());
                    db2.insert("quizTable", null, values);
                }
            }


            db2.close();
        } catch (SQLiteDatabaseLockedException e2) {

        } catch (SQLiteException e) {

        } catch (Exception e) {

        }
    }

    /**
     * Returns quizzes whose subject is in subjectArray and whose month is in dates, ascending by
     * orderShow. An empty list drops its condition, and two empty lists return every row. Filter
     * values are bound as ? parameters, not spliced into the SQL text. A null list, or a failure
     * while reading, lands in the catch and returns the rows collected so far.
     */
    public ArrayList<Quiz> getFilteredQuiz(ArrayList<String> subjectArray, ArrayList<String> dates, SQLiteOpenHelper sqLiteOpenHelper,
                                           String setAes) {

        ArrayList<Quiz> quizzes = new ArrayList<>();

        try {
            String subQuery = "";
            String dateQuery = "";
            // Subjects are added to queryArgs before dates because the subject placeholders come
            // first in the WHERE clause; swapping the two loops would bind subjects to month.
            ArrayList<String> queryArgs = new ArrayList<>();

            for (int i = 0; i < subjectArray.size(); i++) {
                subQuery += "?,";
                queryArgs.add(String.valueOf(subjectArray.get(i)));
            }

            if (subQuery != "") {
                // Trims the trailing comma once at least one subject was added: two subjects build
                // "?,?," and end as "?,?".
                subQuery = subQuery.substring(0, subQuery.length() - 1);
            }


            for (int i = 0; i < dates.size(); i++) {
                dateQuery += "?,";
                queryArgs.add(String.valueOf(dates.get(i)));
            }

            if (dateQuery != "") {
                dateQuery = dateQuery.substring(0, dateQuery.length() - 1);
            }


            String selectQuery = "select * from quizTable";

            // Example: subjects [A, B] and dates [Jan] give "where subject in(?,?) and month
            // in(?)" with args [A, B, Jan].
            if (dateQuery != "" && subQuery != "") {
                selectQuery = "select * from quizTable where subject in(" + subQuery + ") " +
                        "and month in(" + dateQuery + ")";
            } else if (dateQuery != "") {
                selectQuery = "select * from quizTable where month in(" + dateQuery + ")";
            } else if (subQuery != "") {
                selectQuery = "select * from quizTable where subject in(" + subQuery + ")";
            }

            String add = " ORDER BY orderShow ASC , null";

            selectQuery = selectQuery + add;

            SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, queryArgs.toArray(new String[0]));

            /*
             * looping through all rows and adding to list
             */

            if (cursor.moveToFirst()) {
                do {
                    Quiz quiz = new Quiz();

                    // Columns are read by position, in the order insertHtml lists them: id, name,
                    // subject, date, html, orderShow, isActive, image, isComplete, month.
                    quiz.setId(cursor.getInt(0));//id
                    quiz.setName(CommonForVolley.GetData(cursor.getString(1), setAes));//name
                    quiz.setSubject(cursor.getString(2));//subject
                    quiz.setDate(cursor.getString(3));//date

                    // The "null" marker from insertQuiz is kept as is rather than passed to
                    // GetData. Here a GetData failure on html is not caught locally, so it ends
                    // the whole loop, unlike in getAllQuiz.
                    if (cursor.getString(4).equals("null")) {
                        quiz.setHtml("null");//html
                    } else {
                        quiz.setHtml(CommonForVolley.GetData(cursor.getString(4), setAes));//html
                    }

                    quiz.setOrderShow(cursor.getInt(5));

                    quiz.setIsActive(cursor.getInt(6));

                    quiz.setImage(cursor.getString(7));//image

                    quiz.setIsComplete(cursor.getInt(8));//isComplete

                    quiz.setMonth(cursor.getString(9));//month

                    quizzes.add(quiz);
                } while (cursor.moveToNext());
            }
            db.close();
        } catch (SQLiteDatabaseLockedException e2) {

        } catch (Exception e2) {

        }


        return quizzes;
    }

    /**
     * Writes the whole quiz with INSERT OR REPLACE, so a row that conflicts with it on a unique
     * constraint is replaced rather than duplicated. String.valueOf turns a null field into the
     * text "null", so a quiz whose html is null is stored with the same marker the readers treat
     * as not yet fetched. A null quiz writes nothing.
     */
    public void insertHtml(Quiz quiz, SQLiteOpenHelper sqLiteOpenHelper) {
        try {

            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();


            String Query = "";


            if (quiz != null) {

                Query = "INSERT OR REPLACE INTO quizTable" +
                        "(id,name,subject,date,html,orderShow,isActive,image,isComplete,month) " +
                        "values (?,?,?,?,?,?,?,?,?,?)";

                db.execSQL(Query, new Object[]{quiz.getId(), String.valueOf(quiz.getName()),
                        String.valueOf(quiz.getSubject()), String.valueOf(quiz.getDate()),
                        String.valueOf(quiz.getHtml()), quiz.getOrderShow(), quiz.getIsActive(),
                        String.valueOf(quiz.getImage()), quiz.getIsComplete(),
                        String.valueOf(quiz.getMonth())});

            }
        } catch (SQLiteDatabaseLockedException e2) {

        } catch (SQLiteException e) {

        } catch (Exception e) {

        }
    }

    /**
     * Returns each distinct month once, ordered by orderShow, exactly as stored and without
     * GetData. The values can therefore go straight back to getFilteredQuiz as dates, since it
     * matches the same column. An empty table or a failure gives an empty or partial list.
     */
    public ArrayList<String> getAllDates(SQLiteOpenHelper sqLiteOpenHelper) {

        ArrayList<String> quiz = new ArrayList<>();

        try {
            String selectQuery = "SELECT  distinct month FROM quizTable ORDER BY orderShow ASC , null";

            SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            /*
             * looping through all rows and adding to list
             */

            if (cursor.moveToFirst()) {
                do {
                    quiz.add(cursor.getString(0));//dates


                } while (cursor.moveToNext());
            }
            db.close();
        } catch (SQLiteDatabaseLockedException e2) {

        } catch (SQLiteException e) {

        } catch (Exception e) {

        }
        return quiz;
    }

    /**
     * Works like getAllDates but on the subject column. Subjects are stored and compared raw, so
     * these values fit the subjectArray of getFilteredQuiz.
     */
    public ArrayList<String> getAllSubjects(SQLiteOpenHelper sqLiteOpenHelper) {

        ArrayList<String> quiz = new ArrayList<>();

        try {
            String selectQuery = "SELECT  distinct subject FROM quizTable ORDER BY orderShow ASC , null";

            SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            /*
             * looping through all rows and adding to list
             */

            if (cursor.moveToFirst()) {
                do {
                    quiz.add(cursor.getString(0));//subjects


                } while (cursor.moveToNext());
            }
            db.close();
        } catch (SQLiteDatabaseLockedException e2) {

        } catch (SQLiteException e) {

        } catch (Exception e) {

        }
        return quiz;
    }


    /**
     * Reads every quiz ordered by orderShow, mapping columns the same way as getFilteredQuiz. The
     * html decode has its own try: if GetData throws, that quiz keeps the default html of a new
     * Quiz and is still added. A failure anywhere else ends the loop and returns the rows read so
     * far.
     */
    public ArrayList<Quiz> getAllQuiz(SQLiteOpenHelper sqLiteOpenHelper, String setAes) {

        ArrayList<Quiz> quizzes = new ArrayList<>();

        try {
            String selectQuery = "SELECT  * FROM quizTable ORDER BY orderShow ASC , null";

            SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            /*
             * looping through all rows and adding to list
             */

            if (cursor.moveToFirst()) {
                do {
                    Quiz quiz = new Quiz();

                    quiz.setId(cursor.getInt(0));//id
                    quiz.setName(CommonForVolley.GetData(cursor.getString(1), setAes));//name
                    quiz.setSubject(cursor.getString(2));//subject
                    quiz.setDate(cursor.getString(3));//date

                    if (cursor.getString(4).equals("null")) {
                        quiz.setHtml("null");//html
                    } else {
                        try {
                            quiz.setHtml(CommonForVolley.GetData(cursor.getString(4), setAes));//html
                        } catch (Exception e) {

                        }
                    }
                    quiz.setOrderShow(cursor.getInt(5));
                    quiz.setIsActive(cursor.getInt(6));
                    quiz.setImage(cursor.getString(7));//image
                    quiz.setIsComplete(cursor.getInt(8));//isComplete
                    quiz.setMonth(cursor.getString(9));//month

                    quizzes.add(quiz);
                } while (cursor.moveToNext());
            }
            db.close();
        } catch (SQLiteDatabaseLockedException e2) {

        } catch (SQLiteException e) {

        } catch (Exception e) {

        }
        return quizzes;
    }

    /**
     * Looks up one quiz by id; ids is an int, so the concatenated SQL holds only digits and
     * possibly a minus sign. Returns null when no row matches or the read fails before the first
     * row. Each pass replaces quiz, so if several rows matched, the last one read is returned; a
     * failure midway returns the partly filled quiz.
     */
    public Quiz getQuiz(int ids, SQLiteOpenHelper sqLiteOpenHelper, String setAes) {

        Quiz quiz = null;

        try {
            String selectQuery = "SELECT  * FROM quizTable where id=" + ids;

            SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);


            if (cursor.moveToFirst()) {
                do {
                    quiz = new Quiz();

                    quiz.setId(cursor.getInt(0));//id
                    quiz.setName(CommonForVolley.GetData(cursor.getString(1), setAes));//name
                    quiz.setSubject(cursor.getString(2));//subject
                    quiz.setDate(cursor.getString(3));//date

                    if (cursor.getString(4).equals("null")) {
                        quiz.setHtml("null");//html
                    } else {
                        quiz.setHtml(CommonForVolley.GetData(cursor.getString(4), setAes));//html
                    }
                    quiz.setOrderShow(cursor.getInt(5));
                    quiz.setIsActive(cursor.getInt(6));
                    quiz.setImage(cursor.getString(7));//image
                    quiz.setIsComplete(cursor.getInt(8));//isComplete
                    quiz.setMonth(cursor.getString(9));//month

                } while (cursor.moveToNext());
            }
            db.close();
        } catch (SQLiteDatabaseLockedException e2) {

        } catch (SQLiteException e) {

        } catch (Exception e) {

        }
        return quiz;
    }


}
