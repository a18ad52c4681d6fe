/*
 * Keeps the app's offline copy of server data in one local SQLite database: dashboard course
 * titles and their values, recording packages, notifications and the user's profile menu, with
 * more tables created for other parts of the app. Each refresh first deletes a table's old rows
 * and then inserts the new list, and the matching getter rebuilds model objects from the rows by
 * column position. The dashboard getters pass most text columns through CommonForVolley.GetData
 * with the caller's key; the other tables are read back as stored. Errors are mostly caught and
 * ignored, so a failed read yields an empty or partial list. deleteAllContent removes downloaded
 * video files and then the whole database file.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.model.Course;
import com.obvelia.medical.obvelia.model.DashBoardValues;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.MyUserProfileMore;
import com.obvelia.medical.obvelia.model.MyUserProfileMoreData;
import com.obvelia.medical.obvelia.model.Notification;
import com.obvelia.medical.obvelia.model.RecordingPlayer;
import com.obvelia.medical.obvelia.model.dashBoardCourseTitle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Kept from construction because deleteAllContent needs it to find the app's files directory
     * and to delete the database by name.
     */
    Context context;

    /**
     * Opens the database file "fmt" at schema version 3 with the default cursor factory; raising
     * the version number makes SQLiteOpenHelper call onUpgrade, which reruns onCreate.
     */
    public DatabaseHandler(Context context) {
        // 3rd argument to be passed is CursorFactory instance
        super(context, "fmt", null, 3);
        this.context = context;
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created, or again from onUpgrade; the SQL for
        // these first tables comes from Constant, while the later ones are written out inline
        // below.
        db.execSQL(Constant.createUserTable);
        //user table
        db.execSQL(Constant.createCourseTableName);
        //courses table
        db.execSQL(Constant.createDashBoardCourseTitle);
        //dash board title to display titles
        db.execSQL(Constant.createDashBoardValues);
        //corresponding values of dash baord titles to be displayed
        db.execSQL(Constant.createSrpCitiesTable);
        //contains city data
        db.execSQL(Constant.createSrpFacultyTable);
        //contains faculty data
        db.execSQL(Constant.createSrpDatesTable);
        //contains date data
        db.execSQL(Constant.createPackageTable);
        //contains package data
        db.execSQL(Constant.createBlogTable);
        //create table for blog
        db.execSQL(Constant.createBookTable);
        //create table for books
        db.execSQL(Constant.createBookCategoryTable);
        //create table for book category
        db.execSQL(Constant.createEcomSearchesTableName);
        //create table for book ecommerce searches
        db.execSQL(Constant.createAddToCartTable);

        // The cart, order and analysis tables created from here on are not read or written by any
        // method in this class; they only need to exist for other handlers that share this
        // database.
        db.execSQL(Constant.createorderDetailAddToCartEcommerceTable);
        //create table for ecommerce order detail

        db.execSQL(Constant.createCartItemEcomTable);
        //create table for ecommerce table for items added to cart
        db.execSQL(Constant.createMyOrdersEcom);
        //create table for ecommerce table for orders done by user

        db.execSQL(Constant.createOverallAnalysisTable);
        //create table for overall analysis
        db.execSQL(Constant.createsubjectWiseOverallAnalysisTable);
        //create table for subject wise overall analysis
        db.execSQL(Constant.createSolutionSubjectTable);
        //create table for storing solutio subjects locally
        db.execSQL(Constant.createSolutionTestTable);
        //create table for storing solutio test locally
        db.execSQL(Constant.createRateReviewEcomTable);
        //create table for storing rate and review detail
        db.execSQL(Constant.createPrepareTable);
        db.execSQL(Constant.createPrepareBodyTable);
        db.execSQL(Constant.createQuizTable);
        // Every inline statement uses IF NOT EXISTS, so running onCreate again from onUpgrade adds
        // only tables that are missing and leaves existing tables and their columns unchanged.
        String CREATE_paperInfoTable="CREATE TABLE IF NOT EXISTS paperInfo (id INTEGER PRIMARY KEY,tabID INTEGER,headID INTEGER,paperID TEXT,paperName TEXT,image TEXT,paperQuestions TEXT,paperDate TEXT,paperDuration TEXT,isOnline INTEGER,isComplete INTEGER,status INTEGER, orderShow INTEGER,isActive INTEGER)";
        db.execSQL(CREATE_paperInfoTable);
        String CREATE_mcqTabValues="CREATE TABLE IF NOT EXISTS mcqTabValues (id INTEGER,name TEXT,image TEXT,subjectID INTEGER,topicName TEXT,tabID INTEGER,status INTEGER,statusText TEXT,duration TEXT,orderSHOW INTEGER,isActive INTEGER,function TEXT,isOnline INTEGER,prevQuesOnline INTEGER,paperDate TEXT,syllabus TEXT)";
        db.execSQL(CREATE_mcqTabValues);

        String CREATE_mcqTabValuesHTML="CREATE TABLE IF NOT EXISTS mcqTabValuesHTML (subTopicID INTEGER PRIMARY KEY,htmlContent TEXT,previousYearHtml TEXT,totalMCQQuestions INTEGER,totalPreviousYearQuestions INTEGER,attemptedMCQQuestions TEXT,attemptedPreviousYearQuestions TEXT,status INTEGER,paperDate TEXT,isOnline INTEGER,previousYearStatus INTEGER,previousYearPaperDate TEXT,prevQuesOnline INTEGER,bookMarkHTML TEXT,totalBookmarkedQuestions INTEGER, incorrectHtml TEXT,totalIncorrectQuestions INTEGER,messageOnScreen TEXT)";
        db.execSQL(CREATE_mcqTabValuesHTML);

        String CREATE_mcqTabs="CREATE TABLE IF NOT EXISTS mcqTabs (id TEXT PRIMARY KEY,name TEXT,orderShow INTEGER,isActive INTEGER,function TEXT)";
        db.execSQL(CREATE_mcqTabs);
        String CREATE_paperHeaders="CREATE TABLE IF NOT EXISTS paperHeaders (id INTEGER,name TEXT,headID INTEGER,orderShow INTEGER,isActive INTEGER)";
        db.execSQL(CREATE_paperHeaders);
        // The composite primary key lets the same question id appear once per paper; a second
        // insert of the same paperID and quesID pair is rejected.
        String CREATE_bookMarkQuestions="CREATE TABLE IF NOT EXISTS bookMarkQuestions (sectionID INTEGER,sectionName TEXT,paperID TEXT,paperName TEXT,quesID INTEGER,quesText TEXT,html TEXT,isBookMarked INTEGER,orderShow INTEGER,isActive INTEGER,pagination TEXT, PRIMARY KEY (paperID, quesID))";
        db.execSQL(CREATE_bookMarkQuestions);
        String CREATE_userProfile="CREATE TABLE IF NOT EXISTS userProfile (id TEXT PRIMARY KEY,name TEXT,phone TEXT,image TEXT,prepCash TEXT,email TEXT,year TEXT,course TEXT,collegeName TEXT,overallProgress TEXT,modulesComplete TEXT,videoCredits TEXT,doubtLeft TEXT,premiumUser INTEGER)";
        db.execSQL(CREATE_userProfile);
        String CREATE_userProfileStudy="CREATE TABLE IF NOT EXISTS userProfileStudy (icon TEXT,label TEXT,value TEXT,orderShow INTEGER)";
        db.execSQL(CREATE_userProfileStudy);
        // Column order matters: getNotifications reads by index, with read at position 7,
        // orderShow at 9 and image at 10.
        String CREATE_notificationsTable="CREATE TABLE IF NOT EXISTS notificationsTable (id INTEGER PRIMARY KEY,time TEXT,title TEXT,discription TEXT,function TEXT,value TEXT,date TEXT,read INTEGER,board TEXT,orderShow INTEGER,image TEXT)";
        db.execSQL(CREATE_notificationsTable);
        String CREATE_recordingPackages="CREATE TABLE IF NOT EXISTS recordingPackages (id INTEGER,name TEXT)";
        db.execSQL(CREATE_recordingPackages);
        String CREATE_doubtsMainTable="CREATE TABLE IF NOT EXISTS doubtsMainTable (doubtsLeft INTEGER,doubtsCount INTEGER)";
        db.execSQL(CREATE_doubtsMainTable);
        String CREATE_doubtsTable="CREATE TABLE IF NOT EXISTS doubts (id INTEGER PRIMARY KEY,doubt TEXT,doubtDate TEXT,subjectId INTEGER,sectionName TEXT,doubtText TEXT,orderShow INTEGER,isActive INTEGER,quesId INTEGER,paperId TEXT,nextShow INTEGER,pagination TEXT)";
        db.execSQL(CREATE_doubtsTable);
        //stores watched and total time of videos
        String CREATE_videoTable="CREATE TABLE IF NOT EXISTS videoTable (cdn TEXT PRIMARY KEY,watched TEXT,total TEXT)";
        db.execSQL(CREATE_videoTable);
        // tabs and list hold comma-joined ids of the rows written to myUserProfileDataTable, not
        // the rows themselves.
        String CREATE_myUserProfileTable="CREATE TABLE IF NOT EXISTS myUserProfileTable (myName TEXT,myImage TEXT,prepcash TEXT,tabs TEXT,list TEXT)";
        db.execSQL(CREATE_myUserProfileTable);
        String CREATE_myUserProfileDataTable="CREATE TABLE IF NOT EXISTS myUserProfileDataTable (id INTEGER PRIMARY KEY,mainText TEXT,subText TEXT,image TEXT,function TEXT,orderShow INTEGER,isTab INTEGER,color TEXT,url TEXT)";
        db.execSQL(CREATE_myUserProfileDataTable);
        //table to store video credits
        String CREATE_VideoCreditsTable="CREATE TABLE IF NOT EXISTS videoCreditsTable (cdn TEXT,speed TEXT,videoCredits INTEGER)";
        db.execSQL(CREATE_VideoCreditsTable);
        String CREATE_videoDownloadTableTable="CREATE TABLE IF NOT EXISTS videoDownloadTable (cdn TEXT PRIMARY KEY,downloadStatus INTEGER,downloadPercentage TEXT,resolution INTEGER,date TEXT)";
        db.execSQL(CREATE_videoDownloadTableTable);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Create missing tables
        onCreate(db);
    }

    /**
     * Reads every row of courses. The first column becomes the id and the second goes through
     * GetData with the given key. Unlike the other getters there is no try block, so a database
     * error reaches the caller.
     */
    public ArrayList<Course> getAllCoursesData(String encryptionKey) {
        ArrayList<Course> courseList = new ArrayList<Course>();
        // Select All Query
        String selectQuery = "SELECT  * FROM courses";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Course course = new Course();
                course.setId(cursor.getInt(0));
                course.setName(CommonForVolley.GetData(cursor.getString(1), encryptionKey));
                courseList.add(course);
            } while (cursor.moveToNext());
        }
        // return course list
        return courseList;
    }

    /**
     * Builds the dashboard sections in ascending order of the title order column, and runs one
     * extra query per title through getDashBoardValues to attach that title's items. Column 5 (the
     * course id written by insertDatabaseTitle) and column 6 (the order) are not copied into the
     * model. Any exception ends the loop, and the titles built so far are returned.
     */
    public ArrayList<dashBoardCourseTitle> getCourseTitle(int courseId,String encryptionKey) {
        ArrayList<dashBoardCourseTitle> courseTitle = new ArrayList<dashBoardCourseTitle>();
        try {
                // Select All Query
            String selectQuery = "SELECT  * FROM dashBaordCourseTitle" +
                    " ORDER BY " + Constant.dashBoardCourseTitleKeys[6]
                    + " ASC, " + null;
            SQLiteDatabase db = this.getWritableDatabase();
            if(db.isOpen()) {
                    Cursor cursor = db.rawQuery(selectQuery, null);
                    // looping through all rows and adding to list
                    if (cursor.moveToFirst()) {
                        do {
                            dashBoardCourseTitle dashBoardCourseTitle = new dashBoardCourseTitle();
                            dashBoardCourseTitle.setId(cursor.getInt(0));
                            // Only the name goes through GetData; display type, row height, radius
                            // and padding are returned exactly as stored.
                            dashBoardCourseTitle.setName(CommonForVolley.GetData(cursor.getString(1),encryptionKey));
                            dashBoardCourseTitle.setDisplayType(cursor.getString(2));
                            dashBoardCourseTitle.setRowHeight(cursor.getString(3));
                            dashBoardCourseTitle.setRowRadius(cursor.getString(4));
                            // Uses this row's id (column 0) as the titleId filter, so each title
                            // gets only the values that insertDatabaseValues stored under that id.
                            dashBoardCourseTitle.setDashBoardValues(getDashBoardValues(cursor.getInt(0),encryptionKey));
                            dashBoardCourseTitle.setRowPadding(cursor.getString(7));
                            courseTitle.add(dashBoardCourseTitle);
                        } while (cursor.moveToNext());
                    }
            }
        } catch (Exception e) {
        }
        // return title list
        return courseTitle;
    }

    /**
     * Returns the items of one dashboard title, sorted by the first values key, which
     * insertDatabaseValues fills from getOrder. An unknown titleId yields an empty list, and an
     * exception returns whatever rows were read before it.
     */
    public ArrayList<DashBoardValues> getDashBoardValues(int titleId, String encryptionKey) {
        ArrayList<DashBoardValues> dashBoardValues = new ArrayList<DashBoardValues>();
        try {
            // Select All Query
            String selectQuery = "SELECT  * FROM dashBoardValues where titleId=" + titleId +
                    " ORDER BY " + Constant.dashBaordCourseValuesKeys[0]
                    + " ASC, " + null;
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    DashBoardValues dashBoardValues_ = new DashBoardValues();
                    dashBoardValues_.setOrder(cursor.getInt(0));
                    dashBoardValues_.setName(CommonForVolley.GetData(cursor.getString(1), encryptionKey));
                    dashBoardValues_.setIcon(CommonForVolley.GetData(cursor.getString(2), encryptionKey));
                    dashBoardValues_.setSaleText(CommonForVolley.GetData(cursor.getString(3), encryptionKey));
                    dashBoardValues_.setOnCLick(CommonForVolley.GetData(cursor.getString(4), encryptionKey));
                    dashBoardValues_.setUrl(CommonForVolley.GetData(cursor.getString(5),encryptionKey));
                    // Image radius is kept raw, while the text, link and colour fields go through
                    // GetData; column 7 (the title id) is skipped because the caller already knows
                    // it.
                    dashBoardValues_.setImageRadius(cursor.getString(6));
                    dashBoardValues_.setBgColor(CommonForVolley.GetData(cursor.getString(8),encryptionKey));
                    dashBoardValues.add(dashBoardValues_);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        }
        // return values list
        return dashBoardValues;
    }

    /**
     * Clears the dashboard titles, dashboard values, courses and recording packages, then refills
     * only recordingPackages from the list. The other three tables stay empty until
     * insertDatabaseTitle and insertDatabaseValues run. The deletes come first so
     * recordingPackages ends up holding only the new list.
     */
    public void insertCourse(ArrayList<RecordingPlayer> courses) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (db.isOpen()) {
                //deleting existing values
                String query1 = "delete from dashBaordCourseTitle";
                String query2 = "delete from dashBoardValues";
                String query3 = "delete from courses";
                String query4 = "delete from recordingPackages";
                //executing queries
                db.execSQL(query1);
                db.execSQL(query2);
                db.execSQL(query3);
                db.execSQL(query4);
                insertRecordingPackages(courses);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Appends one row per title. Values are stored as given, with no GetData step, and the
     * selected course id and each title's order go into keys 5 and 6. getCourseTitle sorts by key
     * 6 and reads back positions 0–4 and 7, so key order must match the table's column order.
     */
    public void insertDatabaseTitle(ArrayList<dashBoardCourseTitle> courseTitleArrayList,int selectedCourseId) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if(db.isOpen()) {
                for (int i = 0; i < courseTitleArrayList.size(); i++) {
                    ContentValues values = new ContentValues();

                    values.put(Constant.dashBoardCourseTitleKeys[0], courseTitleArrayList.get(i).getId());
                    values.put(Constant.dashBoardCourseTitleKeys[1], courseTitleArrayList.get(i).getName());
                    values.put(Constant.dashBoardCourseTitleKeys[2], courseTitleArrayList.get(i).getDisplayType());
                    values.put(Constant.dashBoardCourseTitleKeys[3], courseTitleArrayList.get(i).getRowHeight());
                    values.put(Constant.dashBoardCourseTitleKeys[4], courseTitleArrayList.get(i).getRowRadius());
                    values.put(Constant.dashBoardCourseTitleKeys[5], selectedCourseId);
                    values.put(Constant.dashBoardCourseTitleKeys[6], courseTitleArrayList.get(i).getOrder());
                    values.put(Constant.dashBoardCourseTitleKeys[7], courseTitleArrayList.get(i).getRowPadding());
                    db.insert("dashBaordCourseTitle", null, values);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Appends rows without clearing first. recordingPackages has no primary key, so calling this
     * twice without insertCourse in between stores every package twice.
     */
    public void insertRecordingPackages(ArrayList<RecordingPlayer> recordingPlayers) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if(db.isOpen()) {
                for (int i = 0; i < recordingPlayers.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("id", recordingPlayers.get(i).getId());
                    values.put("name", recordingPlayers.get(i).getName());
                    db.insert("recordingPackages", null, values);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the packages in table order. The key parameter is not applied here; names come back
     * as stored.
     */
    public ArrayList getRecordingValues(String encryptionKey) {
        ArrayList<RecordingPlayer> recordingPlayers = new ArrayList<RecordingPlayer>();
        try {
            // Select All Query
            String selectQuery = "SELECT  * FROM recordingPackages";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    RecordingPlayer recordingPlayer=new RecordingPlayer();
                    recordingPlayer.setId(cursor.getInt(0));
                    recordingPlayer.setName(cursor.getString(1));
                    recordingPlayers.add(recordingPlayer);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        }
        // return recording packages list
        return recordingPlayers;
    }

    /**
     * Appends every item under the given titleId, which goes into key 7. Because rows are only
     * added, duplicates build up unless insertCourse has cleared the table first.
     */
    public void insertDatabaseValues(ArrayList<DashBoardValues> dashBoardValuesList,int titleId) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if(db.isOpen()) {
                for (int i = 0; i < dashBoardValuesList.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put(Constant.dashBaordCourseValuesKeys[0], dashBoardValuesList.get(i).getOrder());
                    values.put(Constant.dashBaordCourseValuesKeys[1], dashBoardValuesList.get(i).getName());
                    values.put(Constant.dashBaordCourseValuesKeys[2], dashBoardValuesList.get(i).getIcon());
                    values.put(Constant.dashBaordCourseValuesKeys[3], dashBoardValuesList.get(i).getSaleText());
                    values.put(Constant.dashBaordCourseValuesKeys[4], dashBoardValuesList.get(i).getOnCLick());
                    values.put(Constant.dashBaordCourseValuesKeys[5], dashBoardValuesList.get(i).getUrl());
                    values.put(Constant.dashBaordCourseValuesKeys[6], dashBoardValuesList.get(i).getImageRadius());
                    values.put(Constant.dashBaordCourseValuesKeys[7], titleId);
                    values.put(Constant.dashBaordCourseValuesKeys[8], dashBoardValuesList.get(i).getBgColor());
                    db.insert("dashBoardValues", null, values);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces all notifications but keeps each one's read flag. It first copies id→read into a
     * map, then deletes the table and inserts the new list, taking read from the map when the id
     * was known and 0 otherwise. Example: old rows 5 (read 1) and 6 (read 0) plus incoming ids 5
     * and 7 leave 5 read=1 and 7 read=0, and 6 is gone.
     */
    public void insertNotification(ArrayList<Notification> arrayList) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Filled before the delete below; after the delete the old read flags survive only in
            // this map.
            HashMap<Integer, Integer> h = new HashMap<>();
            if (db.isOpen()) {
                //querying old data
                String query = "Select id,read from notificationsTable";
                Cursor c = db.rawQuery(query, null);
                //looping old data in hashmap
                if (c.moveToFirst()) {
                    do {
                        h.put(c.getInt(0), c.getInt(1));
                    } while (c.moveToNext());
                }
                //deleting previous content
                String query1 = "delete from notificationsTable";
                db.execSQL(query1);
                for (int i = 0; i < arrayList.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("id", arrayList.get(i).getId());
                    values.put("time", arrayList.get(i).getTime());
                    values.put("title", arrayList.get(i).getTitle());
                    values.put("discription", arrayList.get(i).getDiscription());
                    values.put("function", arrayList.get(i).getFunction());
                    values.put("value", arrayList.get(i).getValue());
                    values.put("date", arrayList.get(i).getDate());
                    values.put("board", arrayList.get(i).getBoard());
                    values.put("orderShow", arrayList.get(i).getOrderShow());
                    values.put("image", arrayList.get(i).getImage());
                        // A missing id makes get return null, which is why the null check picks
                        // the 0 default rather than unboxing.
                        if (h.get(arrayList.get(i).getId()) != null)
                            values.put("read", h.get(arrayList.get(i).getId()));
                        else
                            values.put("read", 0);

                    // id is the primary key, so if the list holds the same id twice the second
                    // insert is rejected and only the first copy is stored.
                    db.insert("notificationsTable", null, values);
                }
            }
        } catch (Exception ex) {
        }
    }

    //updating read status from 0 to 1 when notification is viewed
    public void updateNotification(int id) {
        // If the database is locked, or any other error happens, the update is dropped without
        // notice and the notification stays unread.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (db.isOpen()) {
                //update query to replace read status to read
                String query = "update notificationsTable set read=1 where id=" + id;
                db.execSQL(query);
            }
        } catch (SQLiteDatabaseLockedException ex) {
        } catch (Exception ex) {
        }
    }

    /**
     * Counts unread notifications. count(title) skips rows whose title is NULL, so those are never
     * counted. The aggregate returns exactly one row, so the loop runs once. The result is 0 if
     * the database is not open. There is no try block, so errors reach the caller.
     */
    public int getNotificationSize() {
        SQLiteDatabase db = this.getReadableDatabase();
        int size = 0;
        if (db.isOpen()) {
            String query = "Select count(title) from notificationsTable where read=0";
            Cursor c = db.rawQuery(query, null);
            if (c.moveToFirst()) {
                do {
                    size = c.getInt(0);
                } while (c.moveToNext());
            }
        }
        return size;
    }

    /**
     * Returns notifications with the highest orderShow first. orderShow (column 9) is not copied
     * into the model. The trailing NULL sort key has no effect on the order.
     */
    public ArrayList<Notification> getNotifications() {
        ArrayList<Notification> notifications = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String query = "Select * from notificationsTable order by orderShow DESC,NULL";
            Cursor c = db.rawQuery(query, null);
            if (c.moveToFirst()) {
                do {
                    Notification n = new Notification();
                    n.setId(c.getInt(0));
                    n.setTime((c.getString(1)));
                    n.setTitle(c.getString(2));
                    n.setDiscription(c.getString(3));
                    n.setFunction(c.getString(4));
                    n.setValue(c.getString(5));
                    n.setDate(c.getString(6));
                    n.setRead(c.getInt(7));
                    n.setBoard(c.getString(8));
                    n.setImage(c.getString(10));
                    notifications.add(n);
                } while (c.moveToNext());
            }
            // Closing here releases the shared connection; the helper reopens it on the next
            // getReadableDatabase or getWritableDatabase call. If an exception is caught before
            // this line, the connection stays open.
            db.close();
        } catch (SQLiteDatabaseLockedException ex) {
        } catch (Exception ex) {
        }
        return notifications;
    }

    /**
     * For each downloaded item it uses the statusText as a folder name under the app's files
     * directory. It deletes the plain files inside each folder, but not the folder itself; a
     * subfolder that still holds files is not deleted. After that it deletes the database file by
     * the same name the constructor uses. The whole method sits in one try, so an exception during
     * file cleanup also skips the database deletion; the exception is only logged.
     */
    public void deleteAllContent() {
        try {
            //fetching downloaded videos to delete their folders
            DatabaseHandlerPrepare databaseHandlerPrepare = new DatabaseHandlerPrepare();
            // The list comes from DatabaseHandlerPrepare and is read through this helper, so it
            // must run before the database file is deleted below.
            ArrayList<McqTabValues> alignItems = databaseHandlerPrepare.getDownloadedVidoes(this, "");
            if (alignItems != null && alignItems.size() > 0) {
                //iterating for each downloaded files to delete the video folder items
                for (int j = 0; j < alignItems.size(); j++) {
                    File dir = new File(context.getFilesDir().getPath() + "/" +
                            alignItems.get(j).getStatusText());
                    if (dir.isDirectory()) {
                        String[] children = dir.list();
                        for (int i = 0; i < children.length; i++) {
                            new File(dir, children[i]).delete();
                        }
                    }
                }
            }
            //finally deleting the database
            context.deleteDatabase("fmt");
        } catch (Exception ex) {
            Log.e("exp", String.valueOf(ex.getMessage()));
        }
    }

    /**
     * Does nothing for a null profile. Otherwise it clears both profile tables first, so the data
     * table holds only this profile's rows, then stores one header row. Its tabs and list columns
     * get the id strings returned by the two helpers, which also insert the rows themselves.
     * Closes the database afterwards.
     */
    public void insertMyUserProfile(MyUserProfileMore myUserProfileMore) {
        try {
            if (myUserProfileMore != null) {
                SQLiteDatabase db = this.getWritableDatabase();
                String query = "delete from myUserProfileDataTable";
                String query1 = "delete from myUserProfileTable";
                db.execSQL(query);
                db.execSQL(query1);
                ContentValues values = new ContentValues();
                values.put("myName", myUserProfileMore.getMyName());
                values.put("myImage", myUserProfileMore.getMyImage());
                values.put("prepcash", myUserProfileMore.getPrecash());
                values.put("tabs", insertMyUserProfileTabs(myUserProfileMore.getMyUserProfileMoreDataArrayListTabs()));
                values.put("list", insertMyUserProfileList(myUserProfileMore.getMyUserProfileMoreDataArrayListList()));
                db.insert("myUserProfileTable", null, values);
                db.close();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Inserts each tab row with isTab=1 and returns their ids joined by commas; for example, ids
     * 3, 7 and 9 give "3,7,9". A null or empty list inserts nothing and returns "". Because id is
     * the primary key, an id already stored makes that insert fail, but the id is still added to
     * the returned string.
     */
    public String insertMyUserProfileTabs(ArrayList<MyUserProfileMoreData> myUserProfileMoreDatasList) {
        String ids = "";
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (myUserProfileMoreDatasList != null && myUserProfileMoreDatasList.size() > 0) {
                for (int j = 0; j < myUserProfileMoreDatasList.size(); j++) {
                    ContentValues values = new ContentValues();
                    values.put("id", myUserProfileMoreDatasList.get(j).getId());
                    values.put("mainText", myUserProfileMoreDatasList.get(j).getMainText());
                    values.put("subText", myUserProfileMoreDatasList.get(j).getSubText());
                    values.put("image", myUserProfileMoreDatasList.get(j).getImage());
                    values.put("function", myUserProfileMoreDatasList.get(j).getFunction());
                    values.put("orderShow", myUserProfileMoreDatasList.get(j).getOrderShow());
                    values.put("isTab", 1);
                    values.put("color", myUserProfileMoreDatasList.get(j).getColor());
                    values.put("url", myUserProfileMoreDatasList.get(j).getUrl());
                    db.insert("myUserProfileDataTable", null, values);
                    ids += myUserProfileMoreDatasList.get(j).getId() + ",";
                }
                // Drops the trailing comma left by the loop; this only runs when at least one id
                // was appended, so the length is never zero here.
                ids=ids.substring(0,ids.length()-1);
            }
        } catch (Exception ex) {
        }
        return ids;
    }

    /**
     * Same as insertMyUserProfileTabs but marks rows with isTab=0, which getMyUserProfile uses to
     * put them in the list rather than the tabs.
     */
    public String insertMyUserProfileList(ArrayList<MyUserProfileMoreData> myUserProfileMoreDatasList) {
        String ids = "";
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (myUserProfileMoreDatasList != null && myUserProfileMoreDatasList.size() > 0) {
                for (int j = 0; j < myUserProfileMoreDatasList.size(); j++) {
                    ContentValues values = new ContentValues();
                    values.put("id", myUserProfileMoreDatasList.get(j).getId());
                    values.put("mainText", myUserProfileMoreDatasList.get(j).getMainText());
                    values.put("subText", myUserProfileMoreDatasList.get(j).getSubText());
                    values.put("image", myUserProfileMoreDatasList.get(j).getImage());
                    values.put("function", myUserProfileMoreDatasList.get(j).getFunction());
                    values.put("orderShow", myUserProfileMoreDatasList.get(j).getOrderShow());
                    values.put("isTab", 0);
                    values.put("color", myUserProfileMoreDatasList.get(j).getColor());
                    values.put("url", myUserProfileMoreDatasList.get(j).getUrl());
                    db.insert("myUserProfileDataTable", null, values);
                    ids += myUserProfileMoreDatasList.get(j).getId() + ",";
                }
                ids=ids.substring(0,ids.length()-1);
            }
        } catch (Exception ex) {
        }
        return ids;
    }

    /**
     * Returns null when myUserProfileTable is empty. Otherwise it builds the profile from the
     * header row and fills tabs and list by querying myUserProfileDataTable on isTab, sorted by
     * orderShow; the stored id strings are not used. If the table held several rows, only the last
     * one's profile is returned.
     */
    public MyUserProfileMore getMyUserProfile() {
        MyUserProfileMore myUserProfileMore = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String query1 = "Select * from myUserProfileTable";
            Cursor c = db.rawQuery(query1, null);
            if (c.moveToFirst()) {
                do {
                    myUserProfileMore = new MyUserProfileMore();
                    myUserProfileMore.setMyName(c.getString(0));
                    myUserProfileMore.setMyImage(c.getString(1));
                    myUserProfileMore.setPrecash(c.getString(2));
                    // The tabs and list id strings are read but discarded, since both lists are
                    // rebuilt from the data table below.
                    c.getString(3);
                    c.getString(4);

                    // isTab=0 rows fill the list and isTab=1 rows fill the tabs, matching the
                    // flags set by insertMyUserProfileList and insertMyUserProfileTabs.
                    String query2 = "Select * from myUserProfileDataTable where isTab=0 order by orderShow ASC, " + null;
                    String query3 = "Select * from myUserProfileDataTable where isTab=1 order by orderShow ASC, " + null;

                    Cursor c1 = db.rawQuery(query2, null);
                    ArrayList<MyUserProfileMoreData> myUserProfileMoreDataTabs = new ArrayList<>();
                    ArrayList<MyUserProfileMoreData> myUserProfileMoreDataLists = new ArrayList<>();
                    if (c1.moveToFirst()) {
                        do {
                            MyUserProfileMoreData myUserProfileMoreData = new MyUserProfileMoreData();
                            myUserProfileMoreData.setId(c1.getInt(0));
                            myUserProfileMoreData.setMainText(c1.getString(1));
                            myUserProfileMoreData.setSubText(c1.getString(2));
                            myUserProfileMoreData.setImage(c1.getString(3));
                            myUserProfileMoreData.setFunction(c1.getString(4));
                            // Columns 5 and 6 (orderShow and isTab) are skipped; order is already
                            // applied by the query, and the flag is implied by which query
                            // returned the row.
                            myUserProfileMoreData.setColor(c1.getString(7));
                            myUserProfileMoreData.setUrl(c1.getString(8));
                            myUserProfileMoreDataLists.add(myUserProfileMoreData);
                        } while (c1.moveToNext());
                    }


                    // Reuses the same variable for the second query; the first cursor is no longer
                    // referenced after this.
                    c1 = db.rawQuery(query3, null);
                    if (c1.moveToFirst()) {
                        do {
                            MyUserProfileMoreData myUserProfileMoreData = new MyUserProfileMoreData();
                            myUserProfileMoreData.setId(c1.getInt(0));
                            myUserProfileMoreData.setMainText(c1.getString(1));
                            myUserProfileMoreData.setSubText(c1.getString(2));
                            myUserProfileMoreData.setImage(c1.getString(3));
                            myUserProfileMoreData.setFunction(c1.getString(4));
                            myUserProfileMoreData.setColor(c1.getString(7));
                            myUserProfileMoreData.setUrl(c1.getString(8));
                            myUserProfileMoreDataTabs.add(myUserProfileMoreData);
                        } while (c1.moveToNext());
                    }

                    myUserProfileMore.setMyUserProfileMoreDataArrayListTabs(myUserProfileMoreDataTabs);
                    myUserProfileMore.setMyUserProfileMoreDataArrayListList(myUserProfileMoreDataLists);
                } while (c.moveToNext());
            }
        } catch (Exception ex) {
        }
        // A caught exception still returns any profile object already built, possibly with its tab
        // and list fields unset.
        return myUserProfileMore;
    }
}
