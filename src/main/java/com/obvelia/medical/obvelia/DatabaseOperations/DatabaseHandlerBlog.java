/*
 * Caches blog posts in the local blog table and reads them back per course as Blog objects, with
 * text fields passed through CommonForVolley.GetData and a key. Paging relies on static fields in
 * Constant. getBlogArray and searchBlog leave Constant.lastBlogId at the id of the last row they
 * read, and getBlogArray uses it to fetch only lower ids when Constant.blogAddFlag is 1.
 * insertBlog and getBlogArray also set Constant.blogCounter from the table size. Column names come
 * from Constant.blogTableNameKeys, where index 0 is id, 6 is the course and 7 is the sort field,
 * and cursors read columns at those same positions.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.model.Blog;

import java.util.ArrayList;

public class DatabaseHandlerBlog{

    /**
     * When fromResult is 0 and the table holds more than 30 rows, it keeps the 30 with the highest
     * ids before inserting and sets blogCounter to 1. For example, 45 rows drop to 30. The new
     * list is inserted afterwards, so the table can hold more than 30 rows when this returns.
     */
    public void insertBlog(ArrayList<Blog> blogArrayList, SQLiteOpenHelper databaseHelper, int fromResult){
        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
        if (fromResult == 0){
            String selectQueryClass = "SELECT Count(*) FROM blog";

            Cursor cursor = writableDatabase.rawQuery(selectQueryClass, null);
            if (cursor.moveToFirst()) {
                int count = cursor.getInt(0);
                if (count >30){

                    //keep only the 30 latest records
                    String deleteQuery = "delete from blog where id not in (select id from blog order by " +
                            " id desc limit " + 30 + ")";
                    writableDatabase.execSQL(deleteQuery);
                    Constant.blogCounter = 1;
                }
            }
        }

        String query = null;
        for (int i = 0; i < blogArrayList.size(); i++) {
            query = "INSERT OR REPLACE INTO blog("+ Constant.blogTableNameKeys[0]+","+
                    Constant.blogTableNameKeys[1]+", "+Constant.blogTableNameKeys[2]+","+
                    Constant.blogTableNameKeys[3]+","+Constant.blogTableNameKeys[4]+","+
                    Constant.blogTableNameKeys[5]+","+Constant.blogTableNameKeys[6]+","+
                    Constant.blogTableNameKeys[7]+
                    ") values (?,?,?,?,?,?,?,?)";

            // Parameters follow the order of blogTableNameKeys 0 to 7. String.valueOf stores a
            // null object field as the text "null".
            writableDatabase.execSQL(query, new Object[]{
                    blogArrayList.get(i).getId(),
                    String.valueOf(blogArrayList.get(i).getName()),
                    String.valueOf(blogArrayList.get(i).getImage()),
                    String.valueOf(blogArrayList.get(i).getIntro()),
                    String.valueOf(blogArrayList.get(i).getFullText()),
                    String.valueOf(blogArrayList.get(i).getDate()),
                    blogArrayList.get(i).getCourseId(),
                    blogArrayList.get(i).getOrderShow()});
        }

        writableDatabase.close();
    }

    /**
     * With a non-zero lastBlogId and blogAddFlag 1, it returns only rows with a smaller id,
     * continuing from the previous call. Rows are sorted by key 7 descending, and lastBlogId ends
     * at the id of the last row returned; it stays unchanged when nothing matches.
     */
    public ArrayList<Blog> getBlogArray(SQLiteOpenHelper databaseHelper, String key,int courseId, int fromResult){
        ArrayList<Blog> blogsList=new ArrayList<Blog>();
        CommonForVolley commonForVolley = new CommonForVolley();

        String selectQueryClass = "";
        if(Constant.lastBlogId != 0 && Constant.blogAddFlag==1)
            selectQueryClass = "SELECT  * FROM blog where " + Constant.blogTableNameKeys[6] + " = "+ courseId
                    + " and id<"+Constant.lastBlogId
                    + " ORDER BY " + Constant.blogTableNameKeys[7] + " DESC , null";
        else
            selectQueryClass = "SELECT  * FROM blog where " + Constant.blogTableNameKeys[6] + " = "+ courseId
                    + " ORDER BY " + Constant.blogTableNameKeys[7] + " DESC , null";

        SQLiteDatabase blogTable = databaseHelper.getReadableDatabase();
        Cursor cursor = blogTable.rawQuery(selectQueryClass, null);

        if (cursor.moveToFirst()) {
            do {
                Constant.lastBlogId = cursor.getInt(0);
                //using Encryption
                Blog blogObject = new Blog();

                blogObject.setId(cursor.getInt(0));
                // Every text column is prefixed with "", so a null becomes "null" before GetData.
                blogObject.setName(CommonForVolley.GetData("" + cursor.getString(1), key));
                blogObject.setImage(CommonForVolley.GetData("" + cursor.getString(2), key));
                blogObject.setIntro(CommonForVolley.GetData("" + cursor.getString(3), key));
                blogObject.setFullText(CommonForVolley.GetData("" + cursor.getString(4), key));
                blogObject.setDate(CommonForVolley.GetData("" + cursor.getString(5), key));
                blogObject.setCourseId(cursor.getInt(6));
                blogObject.setOrderShow(cursor.getInt(7));
                blogsList.add(blogObject);
            } while (cursor.moveToNext());
        }
        //to set blog counter
        String countQuery = "Select count(id) from blog";
        SQLiteDatabase blogC = databaseHelper.getReadableDatabase();
        Cursor countCursor = blogC.rawQuery(countQuery,null);
        if (countCursor.moveToFirst()){
            int counter = 0;
            // Integer division over the whole table, for all courses: 65 rows give 2 and 29 rows
            // give 0.
            counter = countCursor.getInt(0)/30;
            Constant.blogCounter = counter;

        }
        blogTable.close();
        return blogsList;
    }
    /**
     * Returns the post with the given id, or null when none matches. If several rows matched, the
     * last one read would win.
     */
    public Blog getBlog(String key, int id,SQLiteOpenHelper databaseHelper) {
        String selectQueryClass = "SELECT  * FROM blog where "+Constant.blogTableNameKeys[0]
                +" = "+id;
        SQLiteDatabase blogTable = databaseHelper.getReadableDatabase();
        Blog blogObject=null;
        Cursor cursor = blogTable.rawQuery(selectQueryClass, null);

        if (cursor.moveToFirst()) {
            do {
                //using Encryption
                blogObject=new Blog();

                blogObject.setId(cursor.getInt(0));
                blogObject.setName(CommonForVolley.GetData(""+cursor.getString(1),key));
                blogObject.setImage(CommonForVolley.GetData("" + cursor.getString(2), key));
                blogObject.setIntro(CommonForVolley.GetData(""+cursor.getString(3),key));
                blogObject.setFullText(CommonForVolley.GetData(""+cursor.getString(4),key));
                blogObject.setDate(CommonForVolley.GetData(""+cursor.getString(5),key));
                blogObject.setCourseId(cursor.getInt(6));
                blogObject.setOrderShow(cursor.getInt(7));
            } while (cursor.moveToNext());
        }
        blogTable.close();
        return blogObject;
    }

    /**
     * The search text is wrapped in % on both sides and bound three times, once each for columns
     * 1, 3 and 4. It is matched against the values as stored, not the GetData output. Any % or _
     * inside searchString also acts as a LIKE wildcard.
     */
    public ArrayList<Blog> searchBlog(String searchString,SQLiteOpenHelper databaseHelper,int courseId,String key){
        ArrayList<Blog> blogsList=new ArrayList<>();
        String selectQueryClass = "";

        CommonForVolley commonForVolley = new CommonForVolley();

        selectQueryClass = "SELECT  * FROM blog where " + Constant.blogTableNameKeys[6] + " = "+ courseId
                    + " and ("+Constant.blogTableNameKeys[1]
                    + " like ? or "+Constant.blogTableNameKeys[3]+" like ?"
                    + " or "+Constant.blogTableNameKeys[4]+" like ?"
                    + " ) ORDER BY " + Constant.blogTableNameKeys[7] + " DESC , null";
        String pattern = "%" + searchString + "%";

        SQLiteDatabase blogTable = databaseHelper.getReadableDatabase();
        Cursor cursor = blogTable.rawQuery(selectQueryClass, new String[]{pattern, pattern, pattern});

        if (cursor.moveToFirst()) {
            do {
                // Overwrites the same lastBlogId that getBlogArray uses for paging, so a search
                // moves the paging position.
                Constant.lastBlogId = cursor.getInt(0);
                //using Encryption
                Blog blogObject=new Blog();

                blogObject.setId(cursor.getInt(0));
                blogObject.setName(CommonForVolley.GetData(""+cursor.getString(1),key));
                blogObject.setImage(CommonForVolley.GetData("" + cursor.getString(2), key));
                blogObject.setIntro(CommonForVolley.GetData(""+cursor.getString(3),key));
                blogObject.setFullText(CommonForVolley.GetData(""+cursor.getString(4),key));
                blogObject.setDate(CommonForVolley.GetData(""+cursor.getString(5),key));
                blogObject.setCourseId(cursor.getInt(6));
                blogObject.setOrderShow(cursor.getInt(7));
                blogsList.add(blogObject);
            } while (cursor.moveToNext());
        }
        blogTable.close();
        return blogsList;
    }

    /**
     * Makes new Blog copies of the given list without touching the database, passing text fields
     * through GetData. The course ID is set to 1 for every copy, whatever the input held.
     */
    public ArrayList<Blog> updateSearchBlog(ArrayList<Blog> blogObjectArrayList, SQLiteOpenHelper databaseHelper, String key){
        ArrayList<Blog> blogArrayList = new ArrayList<Blog>();
        //using Encryption
        for(int i =0;i<blogObjectArrayList.size();i++){
            Blog blogObject=new Blog();

            blogObject.setId(blogObjectArrayList.get(i).getId());
            blogObject.setName(CommonForVolley.GetData(blogObjectArrayList.get(i).getName(),key));
            blogObject.setImage(CommonForVolley.GetData(blogObjectArrayList.get(i).getImage(), key));
            blogObject.setIntro(CommonForVolley.GetData(blogObjectArrayList.get(i).getIntro(),key));
            blogObject.setFullText(CommonForVolley.GetData(blogObjectArrayList.get(i).getFullText(),key));
            blogObject.setDate(CommonForVolley.GetData(blogObjectArrayList.get(i).getDate(),key));
            blogObject.setCourseId(1);
            blogObject.setOrderShow(blogObjectArrayList.get(i).getOrderShow());
            blogArrayList.add(blogObject);
        }
        return blogArrayList;
    }
}
