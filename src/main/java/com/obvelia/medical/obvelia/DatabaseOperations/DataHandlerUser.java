/*
 * Keeps one signed-in user record in the table named by Constant.userTable and mirrors some of its
 * fields into SharedPreferences. insertUser replaces the table's contents inside a transaction,
 * and updateUser changes the course ID and phone of the row with the user's id. getUser reads the
 * record back with email and full name passed through CommonForVolley.GetData, while getUserEnc
 * returns every column as stored. Both readers take columns by position in the order of
 * Constant.userTableKeys 0 to 5: id, email, phone, prepCash, fullName, courseId.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.model.User;

public class DataHandlerUser {


    /**
     * Deletes all rows and inserts the new one within one transaction. If an exception interrupts
     * it, the transaction is never marked successful, and endTransaction rolls it back so the old
     * row stays. When fromResult is 1, preferences are committed before the row insert and are not
     * undone by a rollback.
     */
    public void insertUser(User user, SQLiteOpenHelper databaseHelper, SharedPreferences sharedPreferences, int fromResult) {
        SQLiteDatabase userTable = null;
        try {
            userTable = databaseHelper.getWritableDatabase();
            userTable.beginTransaction();
            String delete_query = "delete from " + Constant.userTable;
            userTable.execSQL(delete_query);

            ContentValues contentValues = new ContentValues();

            contentValues.put(Constant.userTableKeys[0], user.getId());

            contentValues.put(Constant.userTableKeys[1], user.getEmail());

            contentValues.put(Constant.userTableKeys[2], user.getPhone());

            contentValues.put(Constant.userTableKeys[3], user.getPrepCash());

            contentValues.put(Constant.userTableKeys[4], user.getFullName());

            // A course ID of 0 is treated as unset and stored as 1.
            if (user.getCourseId() !=0)
                contentValues.put(Constant.userTableKeys[5], user.getCourseId());
            else
                contentValues.put(Constant.userTableKeys[5], 1);

            if (fromResult == 1) {
                // The key comes from the "AESKey" preference, defaulting to empty. The email saved
                // in preferences is the GetData output, while the table keeps the value passed in.
                String aesKey = sharedPreferences.getString("AESKey", "");
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("userId", user.getId());
                editor.putString("userEmail", CommonForVolley.GetData(user.getEmail(),aesKey));
                editor.putString("userPhone", user.getPhone());
                editor.putInt("userPrepCash", user.getPrepCash());
                editor.commit();
            }

            userTable.insert(Constant.userTable, null, contentValues);
            userTable.setTransactionSuccessful();
        } catch (Exception ex){
            ex.printStackTrace();
        } finally {
            // Runs on success and on failure. It ends an open transaction, which commits only if
            // setTransactionSuccessful was reached, and then closes the database.
            if (userTable != null) {
                if (userTable.inTransaction())
                    userTable.endTransaction();
                userTable.close();
            }
        }

    }

    /**
     * Updates only course ID and phone, through ContentValues, on the row whose id matches. It
     * then commits id, email, phone and prepCash through the caller's editor. Here the email goes
     * into preferences as given, without GetData.
     */
    public void updateUser(User user, SQLiteOpenHelper databaseHelper, SharedPreferences sharedPreferences,  SharedPreferences.Editor editor) {

        try {
            SQLiteDatabase userTable = databaseHelper.getWritableDatabase();
            String updateQuery = "update " + Constant.userTable + " set " + Constant.userTableKeys[5] + " = " + user.getCourseId() + " and " + Constant.userTableKeys[2]+" = '" + user.getPhone() + "' " + "where " + Constant.userTableKeys[0] + " = " + user.getId();
            ContentValues args = new ContentValues();
            args.put(Constant.userTableKeys[5], user.getCourseId());
            args.put(Constant.userTableKeys[2],user.getPhone());
            userTable.update(Constant.userTable, args, "id = " + user.getId(), null);
            userTable.close();


            editor.putInt("userId", user.getId());
            editor.putString("userEmail", user.getEmail());
            editor.putString("userPhone", user.getPhone());
            editor.putInt("userPrepCash", user.getPrepCash());
            editor.commit();
        } catch (Exception ex) {
        }
    }

    /**
     * Loops over all rows but keeps only the last one. Returns null when the table is empty or any
     * exception occurs. The "" + prefix turns a null column into the text "null" before GetData
     * sees it.
     */
    public User getUser(SQLiteOpenHelper databaseHelper, String aesKey) {
        User user = null;
        try {
            SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();

            String userTableQ = "select * from " + Constant.userTable;
            Cursor cursor = readableDatabase.rawQuery(userTableQ, null);
            if (cursor.moveToFirst()) {
                do {
                    user = new User();
                    user.setId(cursor.getInt(0));
                    user.setEmail(CommonForVolley.GetData(""+cursor.getString(1),aesKey));
                    user.setPhone(""+cursor.getString(2));
                    user.setPrepCash(cursor.getInt(3));
                    user.setFullName(CommonForVolley.GetData(""+cursor.getString(4),aesKey));
                    user.setCourseId(cursor.getInt(5));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        }

        return user;
    }

    /**
     * Same row walk as getUser, but fields are set exactly as stored with no GetData step and no
     * prefix, so null columns stay null.
     */
    public User getUserEnc(SQLiteOpenHelper databaseHelper, String aesKey) {
        User user = null;
        try {
            SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();

            String userTableQ = "select * from " + Constant.userTable;
            Cursor cursor = readableDatabase.rawQuery(userTableQ, null);
            if (cursor.moveToFirst()) {
                do {
                    user = new User();
                    user.setId(cursor.getInt(0));
                    user.setEmail(cursor.getString(1));
                    user.setPhone(cursor.getString(2));
                    user.setPrepCash(cursor.getInt(3));
                    user.setFullName(cursor.getString(4));
                    user.setCourseId(cursor.getInt(5));
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
        }

        return user;
    }


}
