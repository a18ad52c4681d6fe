/*
 * Reads and writes the local SQLite tables behind the prepare screens: dashboard heads and bodies,
 * MCQ tabs and their tab values, paper headers with their papers, and a per-subtopic record of MCQ
 * HTML and progress. The class has no fields, and each method opens its own readable or writable
 * database from the SQLiteOpenHelper it is given; most close it before returning. Readers map rows
 * to model objects by column position and pass selected text columns through
 * CommonForVolley.GetData with the caller's aes value. Writers either clear a table, or one head's
 * rows, and then insert, or they use INSERT OR REPLACE and targeted updates. The MCQ progress
 * writers store HTML in a key-prefixed encrypted form and then adjust the statusText column that
 * the filtered queries select on. Apart from the two attempted-count setters, each method catches
 * SQLite errors and drops them, so callers get empty lists, null or unchanged rows instead of
 * exceptions.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.model.McqStart;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.PaperHeaders;
import com.obvelia.medical.obvelia.model.PaperInfo;
import com.obvelia.medical.obvelia.model.PrepareDashboardBody;
import com.obvelia.medical.obvelia.model.PrepareHeads;
import com.obvelia.medical.obvelia.model.TabName;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DatabaseHandlerPrepare {


    /**
     * Replaces the whole prepareHeads table with the given list. Every row is deleted first, so a
     * null or empty list leaves the table empty. Each head's five values go into the columns named
     * by Constant.prepareTableKeys, and getAllPrepareHeads later reads them back by position.
     */
    public void insertPrepareHeads(ArrayList<PrepareHeads> prepareHeadses, SQLiteOpenHelper helper) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            String deleteQuery = "delete from prepareHeads";
            db.execSQL(deleteQuery);
            db.close();
            // The handle used for the delete was closed on the line above, so a fresh writable
            // handle is obtained before inserting.
            db = helper.getWritableDatabase();
            if (prepareHeadses != null) {
                for (int i = 0; i < prepareHeadses.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put(Constant.prepareTableKeys[0], prepareHeadses.get(i).getId());
                    values.put(Constant.prepareTableKeys[1], prepareHeadses.get(i).getName());
                    values.put(Constant.prepareTableKeys[2], prepareHeadses.get(i).getCellName());
                    values.put(Constant.prepareTableKeys[3], prepareHeadses.get(i).getOrderBy());
                    values.put(Constant.prepareTableKeys[4], prepareHeadses.get(i).getIsActive());
                    db.insert("prepareHeads", null, values);
                }
            }
            db.close();
        } catch (SQLiteDatabaseLockedException e) {

        } catch (SQLiteException e) {

        }
    }

    /**
     * Appends dashboard body rows without clearing prepareBody first, unlike insertPrepareHeads.
     * It returns the ids of the bodies as a comma-separated string. For bodies with ids 4 and 7,
     * the loop builds "4,7," and the trailing comma is then trimmed, giving "4,7".
     */
    public String insertPrepareBody(ArrayList<PrepareDashboardBody> prepareDashboardBodies, SQLiteOpenHelper helper) {
        String returnString = "";
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            if (prepareDashboardBodies != null) {
                for (int i = 0; i < prepareDashboardBodies.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put(Constant.prepareBodyKeys[0], prepareDashboardBodies.get(i).getId());
                    values.put(Constant.prepareBodyKeys[1], prepareDashboardBodies.get(i).getName());
                    values.put(Constant.prepareBodyKeys[2], prepareDashboardBodies.get(i).getImage());
                    values.put(Constant.prepareBodyKeys[3], prepareDashboardBodies.get(i).getTotalModules());
                    values.put(Constant.prepareBodyKeys[4], prepareDashboardBodies.get(i).getModulesComplete());
                    values.put(Constant.prepareBodyKeys[5], prepareDashboardBodies.get(i).getHeadID());
                    values.put(Constant.prepareBodyKeys[6], prepareDashboardBodies.get(i).getOrderBy());
                    values.put(Constant.prepareBodyKeys[7], prepareDashboardBodies.get(i).getIsActive());
                    values.put(Constant.prepareBodyKeys[8], prepareDashboardBodies.get(i).getDoctorName());
                    db.insert("prepareBody", null, values);
                    // The id is appended for every body in the list, whatever db.insert returns.
                    returnString = returnString + prepareDashboardBodies.get(i).getId() + ",";
                }
            }
            // With a null or empty list the string is still "", so substring(0, -1) throws and the
            // general Exception catch makes the method return "". If an exception escapes earlier
            // in the loop, this trim is skipped and the returned string keeps its trailing comma.
            returnString = returnString.substring(0, returnString.length() - 1);
        } catch (SQLiteDatabaseLockedException e) {

        } catch (SQLiteException e) {

        } catch (Exception e) {

        }
        return returnString;
    }

    /**
     * Returns the active heads, meaning rows whose prepareTableKeys[4] column equals 1, in
     * ascending order of the prepareTableKeys[3] column. Columns are read by position 0 to 4, so
     * the table's column order must match the key order used in insertPrepareHeads. Integer
     * columns come back as strings through getInt + "".
     */
    public ArrayList<PrepareHeads> getAllPrepareHeads(SQLiteOpenHelper helper, final String aes) {
        ArrayList<PrepareHeads> prepareHeadses = new ArrayList<>();
        try {
            String selectQuery = "SELECT  * FROM prepareHeads where " + Constant.prepareTableKeys[4] + " = 1 ORDER BY " + Constant.prepareTableKeys[3] + " ASC , null";

            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    // Only the name passes through CommonForVolley.GetData with aes; the cell name
                    // at index 2 is returned exactly as stored.
                    PrepareHeads prepareHeads = new PrepareHeads(cursor.getInt(0) + "", CommonForVolley.GetData(cursor.getString(1), aes), cursor.getString(2), cursor.getInt(3) + "", cursor.getInt(4) + "");
                    prepareHeadses.add(prepareHeads);
                } while (cursor.moveToNext());
            }
            db.close();
        } catch (SQLiteDatabaseLockedException e) {

        } catch (SQLiteException e) {

        }
        // return prepareHeadses list
        return prepareHeadses;
    }

    /**
     * Lists the active bodies whose prepareBodyKeys[5] column equals prepareDash, ordered by the
     * prepareBodyKeys[6] column. For example, prepareDash 3 yields only rows that were inserted
     * with getHeadID() equal to 3. Bodies belonging to other heads stay in the table; only this
     * query filters them out.
     */
    public ArrayList<PrepareDashboardBody> getDashBoardBodyList(SQLiteOpenHelper helper, final String aes, int prepareDash) {
        ArrayList<PrepareDashboardBody> prepareDashboardBodies = new ArrayList<>();
        try {
            String selectQuery = "SELECT  * FROM prepareBody where " + Constant.prepareBodyKeys[5] + " = " + prepareDash + " and " + Constant.prepareBodyKeys[7] + " = 1 ORDER BY " + Constant.prepareBodyKeys[6] + " ASC , null";
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list

            if (cursor.moveToFirst()) {
                int flag = 0;
                do {

                    flag++;
                    // Name and image go through GetData with aes, and the doctor name at index 8
                    // is returned as stored. The numeric columns 0 and 3 to 7 become strings.
                    PrepareDashboardBody prepareDashboardBody = new PrepareDashboardBody(cursor.getInt(0) + "", CommonForVolley.GetData(cursor.getString(1), aes), CommonForVolley.GetData(cursor.getString(2), aes),
                            cursor.getInt(3) + "", cursor.getInt(4) + "", cursor.getInt(5) + "", cursor.getInt(6) + "", cursor.getInt(7) + "", cursor.getString(8));


                    // Adding body to list
                    prepareDashboardBodies.add(prepareDashboardBody);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteDatabaseLockedException e) {

        } catch (SQLiteException e) {

        }
        // return body list
        return prepareDashboardBodies;
    }

    /**
     * Clears every mcqTabValues row for tabId and then runs mcqTabValues as a raw SQL statement,
     * so the caller supplies a complete statement rather than data. A null or empty string leaves
     * that tab's rows deleted and nothing added. Any exception, including one raised by the
     * supplied SQL, is swallowed.
     */
    public void insertMcqTabValues(SQLiteOpenHelper helper, String mcqTabValues, int tabId) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            String deleteQuery1 = "delete from mcqTabValues where tabID = " + tabId;
            db.execSQL(deleteQuery1);

            // The null check comes first, so equals is never called on null.
            if (mcqTabValues != null && !mcqTabValues.equals("")) {
                db.execSQL(mcqTabValues);
            }
            db.close();
        } catch (Exception e) {

        }
    }

    /**
     * Empties mcqTabs and refills it through insertTabName, which opens its own writable handle
     * from the same helper. The delete must run before the refill so that only the new list
     * remains.
     */
    public void insertMcqTabs(SQLiteOpenHelper helper, ArrayList<TabName> tabNames) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            String deleteQuery1 = "delete from mcqTabs";
            db.execSQL(deleteQuery1);
            insertTabName(tabNames, helper);

            db.close();
        } catch (SQLiteDatabaseLockedException e) {

        } catch (SQLiteException e) {

        }
    }


    /**
     * Loads the tab values of one subject for the given function name and groups them by topic
     * name. Topics keep the first-seen order produced by the orderSHOW sort. Returns null instead
     * of an empty map when no row matched, or when a SQLite error occurred before the first row.
     */
    public LinkedHashMap<String, ArrayList<McqTabValues>> getAllMcqTabValues(SQLiteOpenHelper helper, String aes, int subjectId, String functionName) {
        LinkedHashMap<String, ArrayList<McqTabValues>> mcqTabValuess = new LinkedHashMap<>();
        String infunction = "";

        int flag = 0;
        try {
            // The free-video check has to come before the plain video check, because any name
            // containing both words would also match the second branch.
            if (functionName.contains("video") && functionName.contains("free")) {

                // Example: "freevideo" gives 'freevideo','freemcqController', so free MCQ rows
                // load together with the videos. "video" gives 'video','mcqController', and any
                // other name selects only its own function.
                infunction = "'" + functionName + "','freemcqController'";
            } else if (functionName.contains("video")) {

                infunction = "'" + functionName + "','mcqController'";
            } else {
                infunction = "'" + functionName + "'";
            }
            String selectQuery = "SELECT  * FROM mcqTabValues where subjectID = " + subjectId + " and function in (" + infunction + ")  ORDER BY orderSHOW ASC , null";

            SQLiteDatabase db = helper.getReadableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list

            if (cursor.moveToFirst()) {
                do {
                    // The flag records that at least one row was read; it decides the null return
                    // below.
                    flag = 1;
                    McqTabValues mcqTabValues = new McqTabValues();
                    // Column index 5 is not read. Indexes 6 to 15 map to status through syllabus,
                    // and name, image, duration and syllabus go through GetData with aes.
                    mcqTabValues.setId(cursor.getString(0));
                    mcqTabValues.setName(CommonForVolley.GetData(cursor.getString(1), aes));
                    mcqTabValues.setImage(CommonForVolley.GetData(cursor.getString(2), aes));
                    mcqTabValues.setSubjectId(cursor.getInt(3));
                    mcqTabValues.setTopicName(cursor.getString(4));
                    mcqTabValues.setStatus(cursor.getInt(6));
                    mcqTabValues.setStatusText(cursor.getString(7));
                    mcqTabValues.setDuration(CommonForVolley.GetData(cursor.getString(8), aes));
                    mcqTabValues.setOrderShow(cursor.getInt(9));
                    mcqTabValues.setIsActive(cursor.getInt(10));
                    mcqTabValues.setFunction(cursor.getString(11));
                    mcqTabValues.setIsOnline(cursor.getInt(12));
                    mcqTabValues.setPrevQuesOnline(cursor.getInt(13));
                    mcqTabValues.setPaperDate(cursor.getString(14));
                    mcqTabValues.setSyllabus(CommonForVolley.GetData(cursor.getString(15), aes));

                    // Only an exact "video" request sets the shared static
                    // Prepare_Second_Page_Fragment.quesBank to 1, and only when an mcqController
                    // row is among the results. Nothing here resets it to another value.
                    if (functionName.equals("video") && mcqTabValues.getFunction().equals("mcqController")) {
                        Prepare_Second_Page_Fragment.quesBank = 1;
                    }
                    // Grouping entries by topic name
                    if (mcqTabValuess.containsKey(cursor.getString(4))) {
                        // Map keys are the raw topic strings, so two topics that differ only in
                        // case or spacing form separate groups. An existing group's list is
                        // extended in place.
                        ArrayList<McqTabValues> topicValues = mcqTabValuess.get(cursor.getString(4));

                        topicValues.add(mcqTabValues);
                    } else {


                        ArrayList<McqTabValues> topicValues = new ArrayList<>();
                        topicValues.add(mcqTabValues);
                        mcqTabValuess.put(cursor.getString(4), topicValues);
                    }
                } while (cursor.moveToNext());
            }
            db.close();
        } catch (SQLiteDatabaseLockedException e) {

        } catch (SQLiteException e) {

        }
        // return mcqTabValues list
        if (flag != 1) {
            // Callers must handle null here, not an empty map; the empty map built above is
            // discarded when no row was read.
            mcqTabValuess = null;
        }
        return mcqTabValuess;
    }


    /**
     * Returns tab values across all subjects, chosen by status and video, grouped by topic as in
     * getAllMcqTabValues, or null when nothing matched. Status 7, 8 and 3 are checked first and
     * ignore video. Otherwise, video 1 filters video rows by isActive ranges, and any other video
     * value filters MCQ rows by statusText.
     */
    public LinkedHashMap<String, ArrayList<McqTabValues>> getFilteredMcqTabValues(SQLiteOpenHelper helper, String aes, String functionName, int video, int status) {
        LinkedHashMap<String, ArrayList<McqTabValues>> mcqTabValuess = new LinkedHashMap<>();
        int flag = 0;
        try {
            // Used only by status 3. Unlike getAllMcqTabValues, it always pairs the function with
            // 'mcqController', so "video" selects both video and mcqController rows.
            String infunction = "'" + functionName + "','mcqController'";
            String selectQuery = "";

            if (status == 7) {
                //All video entries
                selectQuery = "SELECT  * FROM mcqTabValues where function = 'video'  ORDER BY orderSHOW ASC , null";
            } else if (status == 8) {
                //All mcqController entries
                selectQuery = "SELECT  * FROM mcqTabValues where function = 'mcqController'  ORDER BY orderSHOW ASC , null";
            } else if (status == 3) {
                //Entries of the given function together with mcqController entries
                selectQuery = "SELECT  * FROM mcqTabValues where function in (" + infunction + ")  ORDER BY orderSHOW ASC , null";
            } else if (video == 1) {

                // For videos, isActive is split at 96: status 0 takes 1 to 96, status 1 takes
                // values above 96, and status 2 takes exactly 0. The three sets never overlap.
                switch (status) {
                    case 0:
                        selectQuery = "SELECT  * FROM mcqTabValues where   function='video' and isActive>0 and isActive<=96 ORDER BY orderSHOW ASC , null";
                        break;
                    case 1:
                        selectQuery = "SELECT  * FROM mcqTabValues where   function='video' and isActive>96 ORDER BY orderSHOW ASC , null";
                        break;
                    case 2:
                        selectQuery = "SELECT  * FROM mcqTabValues where   function='video' and isActive=0  ORDER BY orderSHOW ASC , null";
                        break;
                    default:
                        break;
                }
            } else {
                // These statusText codes are the ones updateMcqStatus writes: '0' for partly
                // attempted, '1' for all attempted and '2' for untouched.
                switch (status) {
                    case 0:
                        //Incomplete MCQ
                        selectQuery = "SELECT  * FROM mcqTabValues where   function='mcqController' and statusText='0' ORDER BY orderSHOW ASC , null";
                        break;
                    case 1:
                        //Complete MCQ
                        selectQuery = "SELECT  * FROM mcqTabValues where   function='mcqController' and statusText='1' ORDER BY orderSHOW ASC , null";
                        break;

                    case 2:
                        //UntouchedMCQ
                        selectQuery = "SELECT  * FROM mcqTabValues where   function='mcqController' and statusText='2' ORDER BY orderSHOW ASC , null";
                        break;
                    default:
                        break;
                }
            }

            SQLiteDatabase db = helper.getReadableDatabase();

            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list

            if (cursor.moveToFirst()) {
                do {
                    flag = 1;
                    McqTabValues mcqTabValues = new McqTabValues();
                    mcqTabValues.setId(cursor.getString(0));
                    mcqTabValues.setName(CommonForVolley.GetData(cursor.getString(1), aes));
                    mcqTabValues.setImage(CommonForVolley.GetData(cursor.getString(2), aes));
                    mcqTabValues.setSubjectId(cursor.getInt(3));
                    mcqTabValues.setTopicName(cursor.getString(4));
                    mcqTabValues.setStatus(cursor.getInt(6));
                    mcqTabValues.setStatusText(cursor.getString(7));
                    mcqTabValues.setDuration(CommonForVolley.GetData(cursor.getString(8), aes));
                    mcqTabValues.setOrderShow(cursor.getInt(9));
                    mcqTabValues.setIsActive(cursor.getInt(10));
                    mcqTabValues.setFunction(cursor.getString(11));
                    mcqTabValues.setIsOnline(cursor.getInt(12));
                    mcqTabValues.setPrevQuesOnline(cursor.getInt(13));
                    mcqTabValues.setPaperDate(cursor.getString(14));
                    mcqTabValues.setSyllabus(CommonForVolley.GetData(cursor.getString(15), aes));

                    // Grouping entries by topic name
                    if (mcqTabValuess.containsKey(cursor.getString(4))) {
                        ArrayList<McqTabValues> topicValues = mcqTabValuess.get(cursor.getString(4));

                        topicValues.add(mcqTabValues);
                    } else {


                        ArrayList<McqTabValues> topicValues = new ArrayList<>();
                        topicValues.add(mcqTabValues);
                        mcqTabValuess.put(cursor.getString(4), topicValues);
                    }
                } while (cursor.moveToNext());
            }
            db.close();
        } catch (SQLiteDatabaseLockedException e) {

        } catch (SQLiteException e) {

        }


        // return mcqTabValues list
        if (flag != 1) {
            // As in getAllMcqTabValues, no matching rows means null rather than an empty map.
            mcqTabValuess = null;
        }
        return mcqTabValuess;
    }

    /**
     * Inserts each tab into mcqTabs without deleting anything; insertMcqTabs clears the table
     * before calling this. The key "orderShOW" still reaches the orderShow column because SQLite
     * column names are case-insensitive.
     */
    public void insertTabName(ArrayList<TabName> tabNames, SQLiteOpenHelper helper) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            if (tabNames != null) {
                for (int i = 0; i < tabNames.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("id", tabNames.get(i).getId());
                    values.put("name", tabNames.get(i).getName());
                    values.put("orderShOW", tabNames.get(i).getOrderShow());
                    values.put("function", tabNames.get(i).getFunctionName());
                    values.put("isActive", tabNames.get(i).getIsActive());
                    db.insert("mcqTabs", null, values);
                }
            }
        } catch (SQLiteDatabaseLockedException e) {

        } catch (SQLiteException e) {

        }


    }


    /**
     * Returns the active tabs sorted by orderShow. Values are read by position as id, name,
     * orderShow, isActive and function, so this depends on that column order in the table, not on
     * the order in which insertTabName puts them. Only the name goes through GetData.
     */
    public ArrayList<TabName> getAllTabName(SQLiteOpenHelper helper, final String aes) {


        ArrayList<TabName> tabNames = new ArrayList<>();

        try {
            String selectQuery = "SELECT  * FROM mcqTabs where isActive=1 ORDER BY orderShow ASC , null";

            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            int i = 0;
            // looping through all rows and adding to list

            if (cursor.moveToFirst()) {
                do {
                    TabName tabName = new TabName();
                    tabName.setId(cursor.getInt(0));
                    tabName.setName(CommonForVolley.GetData(cursor.getString(1), aes));
                    tabName.setOrderShow(cursor.getInt(2));
                    tabName.setIsActive(cursor.getInt(3));
                    tabName.setFunctionName(cursor.getString(4));
                    // Adding tab to list
                    tabNames.add(tabName);
                    i++;
                } while (cursor.moveToNext());
            }
            db.close();
        } catch (SQLiteDatabaseLockedException e) {

        } catch (SQLiteException e) {

        }


        // return tabNames list

        return tabNames;
    }


    /**
     * Upserts each paper with INSERT OR REPLACE, so a paper whose key matches an existing row
     * replaces it. Papers for a head are removed only by insertPaperHeaders. That method must
     * therefore run before this one for the same head, or it would delete the papers just written.
     */
    public void insertPaperInfo(ArrayList<PaperInfo> paperInfos, int headID, SQLiteOpenHelper helper) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            String query;
            ContentValues values;
            if (paperInfos != null) {
                for (int i = 0; i < paperInfos.size(); i++) {
                    values = new ContentValues();
                    values.put("id", paperInfos.get(i).getId());
                    values.put("tabID", paperInfos.get(i).getTabID());
                    values.put("headID", paperInfos.get(i).getHeadID());
                    values.put("paperID", paperInfos.get(i).getPaperID());
                    values.put("paperName", paperInfos.get(i).getPaperName());
                    values.put("image", paperInfos.get(i).getImage());
                    values.put("paperDate", paperInfos.get(i).getPaperDate());
                    values.put("paperDuration", paperInfos.get(i).getPaperDuration());
                    values.put("isOnline", paperInfos.get(i).getIsOnline());
                    values.put("isComplete", paperInfos.get(i).getIsComplete());
                    values.put("status", paperInfos.get(i).getStatus());
                    values.put("orderShow", paperInfos.get(i).getOrderShow());
                    values.put("isActive", paperInfos.get(i).getIsActive());
                    values.put("paperQuestions", paperInfos.get(i).getPaperQuestions());
                    // The column list puts paperQuestions seventh. This matches the argument order
                    // below and the position from which getPaperInfo reads it.
                    query = "INSERT OR REPLACE INTO paperInfo(id,tabID,headID,paperID,paperName,image,paperQuestions,paperDate,paperDuration,isOnline,isComplete,status,orderShow,isActive) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    db.execSQL(query, new Object[]{
                            paperInfos.get(i).getId(), paperInfos.get(i).getTabID(), paperInfos.get(i).getHeadID(), String.valueOf(paperInfos.get(i).getPaperID()),
                            String.valueOf(paperInfos.get(i).getPaperName()), String.valueOf(paperInfos.get(i).getImage()), String.valueOf(paperInfos.get(i).getPaperQuestions()), String.valueOf(paperInfos.get(i).getPaperDate()),
                            String.valueOf(paperInfos.get(i).getPaperDuration()), paperInfos.get(i).getIsOnline(), paperInfos.get(i).getIsComplete(), String.valueOf(paperInfos.get(i).getStatus()), paperInfos.get(i).getOrderShow(),
                            paperInfos.get(i).getIsActive()});
                }
            }
        } catch (SQLiteDatabaseLockedException e) {

        } catch (SQLiteException e) {

        }
    }

    /**
     * Replaces one head's paper headers. The rows in paperHeaders and paperInfo with this headID
     * are deleted, then the given headers are inserted, and the papers are left for
     * insertPaperInfo to add afterwards.
     */
    public void insertPaperHeaders(ArrayList<PaperHeaders> paperHeaderses, int headID, SQLiteOpenHelper helper) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            String deleteQuery = "delete from paperHeaders where headID = " + headID;
            String deleteQuery1 = "delete from paperInfo where headID = " + headID;
            db.execSQL(deleteQuery);
            db.execSQL(deleteQuery1);
            db = helper.getWritableDatabase();
            if (paperHeaderses != null) {
                for (int i = 0; i < paperHeaderses.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("id", paperHeaderses.get(i).getId());
                    values.put("headID", paperHeaderses.get(i).getHeadID());
                    values.put("name", paperHeaderses.get(i).getName());
                    values.put("orderShow", paperHeaderses.get(i).getOrderShow());
                    values.put("isActive", paperHeaderses.get(i).getIsActive());
                    db.insert("paperHeaders", null, values);


                }
            }
            db.close();
        } catch (SQLiteDatabaseLockedException e) {

        } catch (SQLiteException e) {

        }
    }

    /**
     * Builds the active headers for headID, sorted by orderShow, and fills each with its papers.
     * It calls getPaperInfo with the header id as the tabID, so the header id is what links a
     * header to paperInfo.tabID. Example: header 12 under head 5 receives the active paperInfo
     * rows with headID 5 and tabID 12.
     */
    public ArrayList<PaperHeaders> getPaperHeaders(int headID, SQLiteOpenHelper helper, final String aes) {
        ArrayList<PaperHeaders> paperHeaderses = new ArrayList<>();
        try {
            String selectQuery = "SELECT  * FROM paperHeaders where headID = " + headID + " and isActive=1 ORDER BY orderShow ASC , null";
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list

            if (cursor.moveToFirst()) {
                do {

                    PaperHeaders paperHeaders = new PaperHeaders();
                    paperHeaders.setId(cursor.getInt(0));
                    paperHeaders.setName(CommonForVolley.GetData(cursor.getString(1), aes));
                    // headID comes from the argument rather than column 2; the WHERE clause
                    // already fixes column 2 to the same value.
                    paperHeaders.setHeadID(headID);
                    paperHeaders.setOrderShow(cursor.getInt(3));
                    paperHeaders.setIsActive(cursor.getInt(4));
                    paperHeaders.setPaperInfos(getPaperInfo(headID, paperHeaders.getId(), helper, aes));
                    paperHeaderses.add(paperHeaders);

                } while (cursor.moveToNext());
            }
            db.close();
        } catch (SQLiteDatabaseLockedException e) {

        } catch (SQLiteException e) {

        }
        return paperHeaderses;
    }

    /**
     * Returns the active papers of one head and tab, sorted by orderShow. Text columns 3 to 8 go
     * through GetData with aes, and the remaining columns are read as ints.
     */
    public ArrayList<PaperInfo> getPaperInfo(int headID, int tabID, SQLiteOpenHelper helper, final String aes) {
        ArrayList<PaperInfo> paperInfos = new ArrayList<>();
        try {
            String selectQuery = "SELECT  * FROM paperInfo where headID = " + headID + " and tabID = " + tabID + " and isActive=1 ORDER BY orderShow ASC , null";
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list

            if (cursor.moveToFirst()) {
                do {
                    PaperInfo paperInfo = new PaperInfo();
                    paperInfo.setId(cursor.getInt(0));
                    paperInfo.setTabID(cursor.getInt(1));
                    paperInfo.setHeadID(cursor.getInt(2));
                    paperInfo.setPaperID(CommonForVolley.GetData(cursor.getString(3), aes));
                    paperInfo.setPaperName(CommonForVolley.GetData(cursor.getString(4), aes));
                    paperInfo.setImage(CommonForVolley.GetData(cursor.getString(5), aes));
                    paperInfo.setPaperQuestions(CommonForVolley.GetData(cursor.getString(6), aes));
                    paperInfo.setPaperDate(CommonForVolley.GetData(cursor.getString(7), aes));
                    paperInfo.setPaperDuration(CommonForVolley.GetData(cursor.getString(8), aes));
                    paperInfo.setIsOnline(cursor.getInt(9));
                    paperInfo.setIsComplete(cursor.getInt(10));
                    paperInfo.setStatus(cursor.getInt(11));
                    paperInfo.setOrderShow(cursor.getInt(12));
                    paperInfo.setIsActive(cursor.getInt(13));
                    paperInfos.add(paperInfo);
                } while (cursor.moveToNext());
            }
            db.close();
        } catch (SQLiteDatabaseLockedException e) {

        } catch (SQLiteException e) {

        }
        return paperInfos;
    }

    /**
     * Sets prevQuesOnline to 1 on the mcqTabValues row whose id equals the given object's id.
     * Other columns are left as they are, and an id with no row updates nothing.
     */
    public void updatePaperInfo(McqTabValues paperInfo, SQLiteOpenHelper helper) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues data = new ContentValues();
            data.put("prevQuesOnline", 1);
            db.update("mcqTabValues", data, "id = " + paperInfo.getId(), null);
            db.close();
        } catch (SQLiteDatabaseLockedException e) {

        } catch (Exception e) {

        }
    }

    /**
     * Writes the whole MCQ start record for one subtopic with INSERT OR REPLACE, so saving the
     * same subtopic again replaces its row instead of adding one. The 18 arguments must stay in
     * the order of the column list. The HTML values are stored as given here, whereas the update
     * methods below store them in a key-prefixed encrypted form.
     */
    public void insertMcq(McqStart mcqStart, SQLiteOpenHelper helper) {
        try {
            String query;
            SQLiteDatabase db = helper.getWritableDatabase();
            Log.d("deleted111", "deleted");
            //insert

            query = "INSERT OR REPLACE INTO mcqTabValuesHTML(subTopicID,htmlContent,previousYearHTML,totalMCQQuestions,totalPreviousYearQuestions,attemptedMCQQuestions,attemptedPreviousYearQuestions,status,paperDate,isOnline,previousYearStatus,previousYearPaperDate,prevQuesOnline,bookMarkHTML,totalBookmarkedQuestions,incorrectHtml,totalIncorrectQuestions,messageOnScreen) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            db.execSQL(query, new Object[]{
                    mcqStart.getSubTopicID(), String.valueOf(mcqStart.getHtmlContent()), String.valueOf(mcqStart.getPreviousYearHtml()), mcqStart.getTotalMCQQuestions(),
                    mcqStart.getTotalPreviousYearQuestions(), String.valueOf(mcqStart.getAttemptedMCQQuestions()), String.valueOf(mcqStart.getAttemptedPreviousYearQuestions()), mcqStart.getStatus(),
                    String.valueOf(mcqStart.getPaperDate()), mcqStart.getIsOnline(), mcqStart.getPreviousYearStatus(), String.valueOf(mcqStart.getPreviousYearPaperDate()),
                    mcqStart.getPrevQuesOnline(), String.valueOf(mcqStart.getBookMarkQuestionText()), mcqStart.getBookMarkQuestions(), String.valueOf(mcqStart.getIncorrectText()),
                    mcqStart.getIncorrectQuestions(), String.valueOf(mcqStart.getMessage())});
            db.close();
        } catch (SQLiteDatabaseLockedException e) {

        } catch (SQLiteException e) {

        }
    }

    /**
     * Sets attemptedPreviousYearQuestions for one subtopic. There is no try block, so a SQLite
     * error propagates to the caller, unlike in the other writers.
     */
    public void updateMCQStartPreviousYearNo(int subjectID, SQLiteOpenHelper helper, String no_of_attempted_previousYear) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Log.d("deleted111", "deleted");
        String query = "update mcqTabValuesHTML set attemptedPreviousYearQuestions = ? where subTopicID = " + subjectID;
        Log.d("query is", query);
        // The count is bound as a parameter, while subjectID is placed directly in the query text.
        db.execSQL(query, new Object[]{String.valueOf(no_of_attempted_previousYear)});
        db.close();
    }

    /**
     * Replaces the previous-year HTML and its attempted count for one subtopic. The HTML is
     * encrypted with aes and a fresh IV. It is stored as the random key, the IV, the ciphertext
     * and the first ten characters of the random key's encryption of aes, concatenated in that
     * order. getMcqStart reads this column back through GetData with aes.
     */
    public void updateMCQStartPreviousYearAll(int subjectID, SQLiteOpenHelper helper, McqStart mcqStart, String aes) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            final String ivkey = CommonForVolley.GenerateIVKey();

            final String rendomkey = CommonForVolley.GenerateRendomKey();

            String originalString = CommonForVolley.encrypt(aes, ivkey, mcqStart.getPreviousYearHtml());
            // If that encryption returns fewer than ten characters, substring throws and the
            // general catch skips the update.
            String originalString1 = CommonForVolley.encrypt(rendomkey, ivkey, aes).substring(0, 10);
            String original2 = rendomkey + ivkey + originalString + originalString1;

            ContentValues data = new ContentValues();
            data.put("previousYearHTML", original2);
            data.put("attemptedPreviousYearQuestions", mcqStart.getAttemptedPreviousYearQuestions());
            db.update("mcqTabValuesHTML", data, "subTopicID = " + subjectID, null);
            db.close();
        } catch (SQLiteDatabaseLockedException e) {

        } catch (SQLiteException e) {

        } catch (Exception e) {

        }
    }

    //Returns 0 when nothing is attempted, 1 when all questions are attempted, 2 when partly attempted
    public int getCurrentMcqStatus(SQLiteOpenHelper helper, int subTopicId) {
        // Starting at 0 means a missing row or a read error reports nothing attempted. The codes
        // here differ from the statusText codes written by updateMcqStatus, where '0' means partly
        // attempted rather than untouched.
        int status = 0;
        try {
            String selectQuery = "SELECT  attemptedMCQQuestions,totalMCQQuestions FROM mcqTabValuesHTML where subTopicID= " + subTopicId;
            Log.d("selectQuery", selectQuery);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list

            if (cursor.moveToFirst()) {
                do {

                    // In a do-while loop, continue jumps to the moveToNext condition, so a row
                    // with 0 attempted still advances the cursor. With several rows for the id,
                    // the last row decides the result.
                    status = cursor.getInt(0);
                    if (status == 0)
                        continue;
                    else {
                        //If attempted is not 0 total mcq gets executed
                        status = 2;
                        // Example: 5 of 10 attempted leaves status 2, while 10 of 10 gives 1.
                        if (cursor.getInt(0) == cursor.getInt(1)) {
                            //Complete mcq
                            status = 1;
                        } else {
                            //InComplete Mcq
                        }
                    }
                } while (cursor.moveToNext());

            }
        } catch (SQLiteDatabaseLockedException e) {

        } catch (Exception e) {

        }
        return status;
    }

    /**
     * Stores the current MCQ HTML in the same encrypted layout as updateMCQStartPreviousYearAll,
     * together with the attempted count, and then may update the tab's statusText. The handle is
     * closed before updateMcqStatus runs, because that method opens its own.
     */
    public void updateMcqStartCurrentYear(int subjectID, SQLiteOpenHelper helper, McqStart mcqStart, String aes) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            final String ivkey = CommonForVolley.GenerateIVKey();

            final String rendomkey = CommonForVolley.GenerateRendomKey();

            String originalString = CommonForVolley.encrypt(aes, ivkey, mcqStart.getHtmlContent());
            String originalString1 = CommonForVolley.encrypt(rendomkey, ivkey, aes).substring(0, 10);
            String original2 = rendomkey + ivkey + originalString + originalString1;
            ContentValues data = new ContentValues();
            data.put("htmlContent", original2);
            data.put("attemptedMCQQuestions", mcqStart.getAttemptedMCQQuestions());
            db.update("mcqTabValuesHTML", data, "subTopicID = " + subjectID, null);

            db.close();
            //Change status of (0 to incomplete,1 to complete,2 to untouched)
            if (mcqStart.getAttemptedMCQQuestions().equals(mcqStart.getTotalMCQQuestions())) {
                updateMcqStatus(mcqStart, helper);
            } else {
                if (mcqStart.getAttemptedMCQQuestions().equals("1") || mcqStart.getAttemptedMCQQuestions().equals("2"))
                    updateMcqStatus(mcqStart, helper);
            }

        } catch (SQLiteDatabaseLockedException e) {

        } catch (SQLiteException e) {

        } catch (Exception e) {

        }
    }

    /**
     * Derives the statusText code from the counts and writes it to the mcqTabValues row whose id
     * is the subtopic id. All attempted gives "1", more than zero gives "0", and anything else
     * gives "2". With total "10": "10" gives "1", "3" gives "0" and "0" gives "2". A non-numeric
     * count makes parseInt throw, and the catch leaves the row unchanged.
     */
    public void updateMcqStatus(McqStart mcqStart, SQLiteOpenHelper helper) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            //Change status of (0 to incomplete,1 to complete,2 to untouched)
            String status = "2";
            // The equality test runs first, so a total of "0" with "0" attempted counts as
            // complete.
            if (mcqStart.getAttemptedMCQQuestions().equals(mcqStart.getTotalMCQQuestions())) {
                //Copmlete Mcq
                status = "1";
            } else if (Integer.parseInt(mcqStart.getAttemptedMCQQuestions()) > 0) {
                //Incomplete Mcq
                status = "0";
            }

            String query = "update mcqTabValues set statusText = '" + status + "' where id=" + mcqStart.getSubTopicID();
            db.execSQL(query);
            db.close();
        } catch (SQLiteDatabaseLockedException | IllegalStateException e) {

        } catch (Exception e) {

        }
    }

    /**
     * Same as updateMCQStartPreviousYearNo but for attemptedMCQQuestions. Errors propagate to the
     * caller, and statusText is not changed here.
     */
    public void updateMCQStartQuesBankNo(int subjectID, SQLiteOpenHelper helper, String no_of_attempted) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Log.d("deleted111", "deleted");
        String query = "update mcqTabValuesHTML set attemptedMCQQuestions = ? where subTopicID = " + subjectID;
        Log.d("query is", query);
        db.execSQL(query, new Object[]{String.valueOf(no_of_attempted)});
        db.close();
    }

    /**
     * Loads the MCQ start record of one subtopic, or returns null when there is no row or an
     * exception occurred before the first row. The HTML, bookmark, incorrect and message texts go
     * through GetData with aes. The two totals are read as ints and returned as strings, while the
     * attempted counts come back as stored text; these are the strings that
     * updateMcqStartCurrentYear and updateMcqStatus compare.
     */
    public McqStart getMcqStart(int subTopicID, SQLiteOpenHelper helper, final String aes) {
        McqStart mcqStart = null;
        try {
            String selectQuery = "SELECT  * FROM mcqTabValuesHTML where subTopicID= " + subTopicID;
            Log.d("selectQuery", selectQuery);
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list

            if (cursor.moveToFirst()) {
                do {
                    // A new object is created for each row, so if several rows share the id, the
                    // last one is returned.
                    mcqStart = new McqStart();
                    // Uses the argument rather than column 0, which the WHERE clause already fixes
                    // to the same value.
                    mcqStart.setSubTopicID(subTopicID);
                    mcqStart.setHtmlContent(CommonForVolley.GetData(cursor.getString(1), aes));
                    mcqStart.setPreviousYearHtml(CommonForVolley.GetData(cursor.getString(2), aes));
                    mcqStart.setTotalMCQQuestions(cursor.getInt(3) + "");
                    mcqStart.setTotalPreviousYearQuestions(cursor.getInt(4) + "");
                    mcqStart.setAttemptedMCQQuestions(cursor.getString(5));
                    mcqStart.setAttemptedPreviousYearQuestions(cursor.getString(6));
                    mcqStart.setStatus(cursor.getInt(7));
                    mcqStart.setPaperDate(cursor.getString(8));
                    mcqStart.setIsOnline(cursor.getInt(9));
                    mcqStart.setPreviousYearStatus(cursor.getInt(10));
                    mcqStart.setPreviousYearPaperDate(cursor.getString(11));
                    mcqStart.setPrevQuesOnline(cursor.getInt(12));
                    mcqStart.setBookMarkQuestionText(CommonForVolley.GetData(cursor.getString(13), aes));
                    mcqStart.setBookMarkQuestions(cursor.getInt(14));
                    mcqStart.setIncorrectText(CommonForVolley.GetData(cursor.getString(15), aes));
                    mcqStart.setIncorrectQuestions(cursor.getInt(16));
                    mcqStart.setMessage(CommonForVolley.GetData(cursor.getString(17), aes));

                } while (cursor.moveToNext());
            }
            db.close();
        } catch (SQLiteDatabaseLockedException e) {

        } catch (SQLiteException e) {

        } catch (Exception e) {

        }
        // return mcqStart
        return mcqStart;
    }

    /**
     * Lists the tab values that have a matching videoDownloadTable row, joining where statusText
     * equals the cdn column. Tab values with no such row are left out, and a tab value that
     * matches several rows appears once per match. Columns 0 to 15 are read as in
     * getAllMcqTabValues.
     */
    public ArrayList<McqTabValues> getDownloadedVidoes(SQLiteOpenHelper helper,final String aes){
            ArrayList<McqTabValues> videoDownloadList=new ArrayList<>();
            try {
                String selectQuery = "SELECT * from mcqTabValues a inner join videoDownloadTable b "+"on a.statusText=b.cdn " +
                       " " +" ORDER BY a.orderSHOW ASC , null";

                SQLiteDatabase db = helper.getReadableDatabase();

                Cursor cursor = db.rawQuery(selectQuery, null);

                // looping through all rows and adding to list

                if (cursor.moveToFirst()) {
                    do {
                        McqTabValues mcqTabValues = new McqTabValues();
                        mcqTabValues.setId(cursor.getString(0));
                        mcqTabValues.setName(CommonForVolley.GetData(cursor.getString(1), aes));
                        mcqTabValues.setImage(CommonForVolley.GetData(cursor.getString(2), aes));
                        mcqTabValues.setSubjectId(cursor.getInt(3));
                        mcqTabValues.setTopicName(cursor.getString(4));
                        mcqTabValues.setStatus(cursor.getInt(6));
                        mcqTabValues.setStatusText(cursor.getString(7));
                        mcqTabValues.setDuration(CommonForVolley.GetData(cursor.getString(8), aes));

                        mcqTabValues.setOrderShow(cursor.getInt(9));

                        mcqTabValues.setIsActive(cursor.getInt(10));
                        mcqTabValues.setFunction(cursor.getString(11));
                        mcqTabValues.setIsOnline(cursor.getInt(12));
                        mcqTabValues.setPrevQuesOnline(cursor.getInt(13));
                        mcqTabValues.setPaperDate(cursor.getString(14));
                        mcqTabValues.setSyllabus(CommonForVolley.GetData(cursor.getString(15), aes));

                        // A value of 1 at joined column 17 gives download status 1; any other
                        // value gives 2.
                        if(cursor.getInt(17)==1)
                        mcqTabValues.setDownloadStatus(1);
                        else
                            mcqTabValues.setDownloadStatus(2);

                        // Adding video to list
                        videoDownloadList.add(mcqTabValues);

                    } while (cursor.moveToNext());
                }
                db.close();
            }  catch (SQLiteDatabaseLockedException e) {

            } catch (SQLiteException e) {

            }
            // return videoDownloadList
        return videoDownloadList;
        }

}
