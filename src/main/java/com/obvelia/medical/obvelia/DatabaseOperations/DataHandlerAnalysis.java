/*
 * Stores and reads a test paper's result analysis and its per-question solutions in local SQLite
 * tables, with the caller passing in the SQLiteOpenHelper to use. The bulk writers for one paper
 * first delete that paper's existing rows and then insert the new ones. insertOverAllAnalysis
 * performs the delete for both analysis tables and then calls insertSubjetWiseAnalysis, so the
 * overall row and its section rows are replaced together. Readers select by paper id and map
 * columns by position into model objects; the solution readers pass the stored html, and the
 * subject reader passes the section name, through CommonForVolley.GetData with the caller's key.
 * All methods except bookMarkQuestion catch their own exceptions and return whatever they had
 * built so far.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.model.OverallAnalysis;
import com.obvelia.medical.obvelia.model.Solution;
import com.obvelia.medical.obvelia.model.SolutionSubjects;
import com.obvelia.medical.obvelia.model.SubjectWiseAnalysis;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds no state: every method receives the SQLiteOpenHelper as an argument, opens the database
 * itself and, in most methods, closes it on the normal path before returning.
 */
public class DataHandlerAnalysis
{



    /**
     * Replaces a paper's overall result and its section rows. Both tables are cleared for
     * overallAnalysis.getPaperId() before the insert, so re-syncing the same paper leaves one
     * overall row rather than duplicates. Values go into columns 0 to 10 of
     * overallAnalysisTableNameKeys in the same order that getOverallAnalysis reads them back by
     * cursor index. The subject list is written through insertSubjetWiseAnalysis, which relies on
     * this delete; those rows take their paper id from each item, not from overallAnalysis.
     */
    public void insertOverAllAnalysis(OverallAnalysis overallAnalysis,ArrayList<SubjectWiseAnalysis> subjectWiseAnalysis,SQLiteOpenHelper sqLiteOpenHelper)
    {
        try
        {

            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();

            // Column 0 of each key array is the paper id column, and the id is bound as a
            // parameter rather than concatenated into the SQL.
            String deleteQuery="delete from overAllAnalysisTableName where "+Constant.overallAnalysisTableNameKeys[0]+"=?";
            String deleteQuery1="delete from subjectWiseAnalysisTableName where "+Constant.subjectWiseAnalysisTableNameKeys[0]+"=?";


            db.execSQL(deleteQuery,new Object[]{String.valueOf(overallAnalysis.getPaperId())});
            db.execSQL(deleteQuery1,new Object[]{String.valueOf(overallAnalysis.getPaperId())});

            ContentValues values =  new ContentValues();


            values.put(Constant.overallAnalysisTableNameKeys[0],overallAnalysis.getPaperId());
            values.put(Constant.overallAnalysisTableNameKeys[1],overallAnalysis.getMarksObtained());
            values.put(Constant.overallAnalysisTableNameKeys[2],overallAnalysis.getTotalMarks());
            values.put(Constant.overallAnalysisTableNameKeys[3],overallAnalysis.getMyPercentageMarks());
            values.put(Constant.overallAnalysisTableNameKeys[4],overallAnalysis.getMyRank());
            values.put(Constant.overallAnalysisTableNameKeys[5],overallAnalysis.getTotalTestTakers());
            values.put(Constant.overallAnalysisTableNameKeys[6],overallAnalysis.getMyPercentile());
            values.put(Constant.overallAnalysisTableNameKeys[7],overallAnalysis.getTopperMarks());
            values.put(Constant.overallAnalysisTableNameKeys[8],overallAnalysis.getAccuracy());
            values.put(Constant.overallAnalysisTableNameKeys[9],overallAnalysis.getTotalAttempted());
            values.put(Constant.overallAnalysisTableNameKeys[10],overallAnalysis.getGuessed());

            // SQLiteDatabase.insert returns -1 on a constraint failure instead of throwing, so
            // such a failure passes silently and the subject rows are still written.
            db.insert("overAllAnalysisTableName",null,values);

            // Runs while this method's database is still open; the nested method does not close
            // the database itself and leaves that to the close below.
            insertSubjetWiseAnalysis(subjectWiseAnalysis,sqLiteOpenHelper);

            db.close();




        }
        catch(SQLiteDatabaseLockedException e)
        {
            //TODO: handle exception
        }
        catch(SQLiteException ex)
        {
            //TODO: handle exception
        }
        catch (Exception e)
        {
            //TODO: handle exception
        }

    }

    /**
     * Appends one row per item into subjectWiseAnalysisTableName, using columns 0 to 7, which
     * match the indexes that getSubjectWiseAnalysis reads. It deletes nothing, so calling it
     * directly twice for one paper stores each section twice; insertOverAllAnalysis clears the
     * paper first. A null list inserts nothing. An exception on item k leaves items before k
     * stored, since no transaction wraps the loop.
     */
    public void insertSubjetWiseAnalysis(ArrayList<SubjectWiseAnalysis> subjectWiseAnalysis,SQLiteOpenHelper sqLiteOpenHelper)
    {

        try
        {
            SQLiteDatabase db =sqLiteOpenHelper.getWritableDatabase();

            if(subjectWiseAnalysis!=null)
            {

                for(int i=0;i<subjectWiseAnalysis.size();i++)
                {
                    SubjectWiseAnalysis analysis=subjectWiseAnalysis.get(i);

                    ContentValues values=new ContentValues();

                    values.put(Constant.subjectWiseAnalysisTableNameKeys[0],analysis.getPaperId());
                    values.put(Constant.subjectWiseAnalysisTableNameKeys[1],analysis.getSectionName());
                    values.put(Constant.subjectWiseAnalysisTableNameKeys[2],analysis.getTotalQuestions());
                    values.put(Constant.subjectWiseAnalysisTableNameKeys[3],analysis.getAttempted());
                    values.put(Constant.subjectWiseAnalysisTableNameKeys[4],analysis.getCorrect());
                    values.put(Constant.subjectWiseAnalysisTableNameKeys[5],analysis.getMarksObtained());
                    values.put(Constant.subjectWiseAnalysisTableNameKeys[6],analysis.getTotalMarks());
                    values.put(Constant.subjectWiseAnalysisTableNameKeys[7],analysis.getTimeTakenThisSection());

                    db.insert("subjectWiseAnalysisTableName",null,values);
                }
            }

        }
        catch(SQLiteDatabaseLockedException e)
        {
            //TODO: handle exception
        }
        catch(SQLiteException ex)
        {
            //TODO: handle exception
        }
        catch (Exception e)
        {
            //TODO: handle exception
        }
    }



    /**
     * Returns the stored overall result for paperId, or null when no row matches or the query
     * throws. If several rows share the id, each iteration builds a new object and the last row
     * read wins. Cursor indexes 1 to 10 follow the insert order, and the paper id is taken from
     * the argument rather than from column 0.
     */
    public OverallAnalysis getOverallAnalysis(SQLiteOpenHelper sqLiteOpenHelper,String encKey,String paperId)
    {

        OverallAnalysis overallAnalysis=null;
        try
        {
            String selectQuery = "SELECT  * FROM overAllAnalysisTableName where "+Constant.overallAnalysisTableNameKeys[0]+"=?";

            SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(paperId)});

            if (cursor.moveToFirst())
            {
                do
                {

                    overallAnalysis=new OverallAnalysis();

                    overallAnalysis.setPaperId(paperId);
                    overallAnalysis.setMarksObtained(cursor.getString(1));
                    overallAnalysis.setTotalMarks(cursor.getString(2));
                    overallAnalysis.setMyPercentageMarks(cursor.getString(3));
                    overallAnalysis.setMyRank(cursor.getString(4));
                    overallAnalysis.setTotalTestTakers(cursor.getString(5));
                    overallAnalysis.setMyPercentile(cursor.getString(6));
                    overallAnalysis.setTopperMarks(cursor.getString(7));
                    overallAnalysis.setAccuracy(cursor.getString(8));
                    overallAnalysis.setTotalAttempted(cursor.getString(9));
                    overallAnalysis.setGuessed(cursor.getString(10));

                } while (cursor.moveToNext());

            }
            db.close();



        }
        catch(SQLiteDatabaseLockedException e)
        {
            //TODO: handle exception
        }
        catch(SQLiteException ex)
        {
            //TODO: handle exception
        }
        catch (Exception e)
        {
            //TODO: handle exception
        }



        return overallAnalysis;
    }


    /**
     * Replaces the stored html of one question, identified by its question id and paper id, with a
     * newly encrypted form in column 10. This is the same column that insertSolution fills and the
     * solution readers decode. A fresh IV and random key are generated on each call, so storing
     * the same html twice gives different stored text. If no row matches, update changes nothing
     * and nothing is reported.
     */
    public void updateSolutionInfo(Solution solutions, SQLiteOpenHelper sqLiteOpenHelper, String html, String encKey)
    {



        try
        {
            SQLiteDatabase db1=null;

            db1=sqLiteOpenHelper.getWritableDatabase();


            String ivkey=CommonForVolley.GenerateIVKey();
            String rendomkey=CommonForVolley.GenerateRendomKey();

            String originalString=CommonForVolley.encrypt(encKey,ivkey,html);


            // The appended tail is always exactly 10 characters long. If the encryption result
            // were shorter, substring would throw, the catch below would absorb it, and no update
            // would happen.
            String encRandomKey=CommonForVolley.encrypt(rendomkey,ivkey,encKey).substring(0,10);

            // stored layout: random key + iv + encrypted html + first 10 chars of the encrypted key
            String original2=rendomkey+ivkey+originalString+encRandomKey;

            ContentValues data=new ContentValues();

            data.put(Constant.solutionTestTableKeys[10],original2);


            // The row is matched on column 2 (question id), which is placed in the SQL text, and
            // column 1 (paper id), which is bound; this is the same pair that insertSolution
            // writes.
            db1.update("solutionsTest",data,Constant.solutionTestTableKeys[2]+" = "+solutions.getQuesId()+" and "+Constant.solutionTestTableKeys[1]+" = ?",new String[]{String.valueOf(solutions.getPaperId())});

            db1.close();
        }
        catch(SQLiteDatabaseLockedException e)
        {
            //TODO: handle exception
        }
        catch(Exception ex)
        {
            //TODO: handle exception
        }


    }


    /**
     * Returns one SubjectWiseAnalysis per stored section of paperId in cursor order, or an empty
     * list when none match; on an exception it returns the items read so far. Indexes 1 to 7
     * follow the insert order in insertSubjetWiseAnalysis, and the paper id comes from the
     * argument.
     */
    public ArrayList<SubjectWiseAnalysis> getSubjectWiseAnalysis(SQLiteOpenHelper sqLiteOpenHelper,String encKey,String paperId)
    {

        ArrayList<SubjectWiseAnalysis> subjectWiseAnalysises=new ArrayList<>();

        try
        {
            String selectQuery = "SELECT  * FROM subjectWiseAnalysisTableName where "+Constant.subjectWiseAnalysisTableNameKeys[0]+"=?";

            SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(paperId)});

            if (cursor.moveToFirst())
            {
                do
                {
                    SubjectWiseAnalysis subjectWiseAnalysis=new SubjectWiseAnalysis();

                    subjectWiseAnalysis.setPaperId(paperId);
                    subjectWiseAnalysis.setSectionName(cursor.getString(1));
                    subjectWiseAnalysis.setTotalQuestions(cursor.getString(2));
                    subjectWiseAnalysis.setAttempted(cursor.getString(3));
                    subjectWiseAnalysis.setCorrect(cursor.getString(4));
                    subjectWiseAnalysis.setMarksObtained(cursor.getString(5));
                    subjectWiseAnalysis.setTotalMarks(cursor.getString(6));
                    subjectWiseAnalysis.setTimeTakenThisSection(cursor.getString(7));

                    subjectWiseAnalysises.add(subjectWiseAnalysis);

                } while (cursor.moveToNext());

            }
            db.close();



        }
        catch(SQLiteDatabaseLockedException e)
        {
            //TODO: handle exception
        }
        catch(SQLiteException ex)
        {
            //TODO: handle exception
        }
        catch (Exception e)
        {
            //TODO: handle exception
        }



        return subjectWiseAnalysises;

    }





    /**
     * Replaces all solution rows of paperid. The delete runs first, then one row is inserted per
     * list item using columns 0 to 10 of solutionTestTableKeys. The paperid argument is stored in
     * column 1 instead of each item's own paper id, so every row lands under the id that was just
     * deleted. A null list only clears the paper. Column 11, the flag that bookMarkQuestion sets,
     * is not written here, so re-inserting a paper leaves that column at the table's default.
     */
    public void insertSolution(ArrayList<Solution> solutionArrayList,SQLiteOpenHelper sqLiteOpenHelper,String paperid)
    {

        try
        {


            SQLiteDatabase db =sqLiteOpenHelper.getWritableDatabase();
            String deleteQuery="delete from solutionsTest where "+Constant.solutionTestTableKeys[1]+"=?";
            db.execSQL(deleteQuery,new Object[]{String.valueOf(paperid)});
            if(solutionArrayList!=null)
            {

                for(int i=0;i<solutionArrayList.size();i++)
                {

                    ContentValues values=new ContentValues();

                    values.put(Constant.solutionTestTableKeys[0],solutionArrayList.get(i).getSectionId());
                    values.put(Constant.solutionTestTableKeys[1],paperid);
                    values.put(Constant.solutionTestTableKeys[2],solutionArrayList.get(i).getQuesId());
                    values.put(Constant.solutionTestTableKeys[3],solutionArrayList.get(i).getAnswer());
                    values.put(Constant.solutionTestTableKeys[4],solutionArrayList.get(i).getMarkedAns());
                    values.put(Constant.solutionTestTableKeys[5],solutionArrayList.get(i).getIsBookMarked());
                    values.put(Constant.solutionTestTableKeys[6],solutionArrayList.get(i).getIsMistake());
                    values.put(Constant.solutionTestTableKeys[7],solutionArrayList.get(i).getOrderShow());
                    values.put(Constant.solutionTestTableKeys[8],solutionArrayList.get(i).getIsActive());
                    values.put(Constant.solutionTestTableKeys[9],solutionArrayList.get(i).getIsGuessed());
                    // getHtml is stored as given. Readers pass this column through
                    // CommonForVolley.GetData with a key, and updateSolutionInfo later overwrites
                    // it with its encrypted layout.
                    values.put(Constant.solutionTestTableKeys[10],solutionArrayList.get(i).getHtml());

                    db.insert("solutionsTest",null,values);
                }
            }

            db.close();
        }
        catch(SQLiteDatabaseLockedException e)
        {
            //TODO: handle exception
        }
        catch(SQLiteException ex)
        {
            //TODO: handle exception
        }
        catch (Exception e)
        {
            //TODO: handle exception
        }

    }

    /**
     * Replaces the subject list of paperID. Rows are deleted by the column at index 2 of
     * solutionSubjectTableKeys, and each insert binds the section id, name and the item's own
     * paper id to columns 0, 1 and 2. An item whose paper id differs from paperID is stored under
     * its own id, so a later delete for paperID will not remove it.
     */
    public void insertSubject(ArrayList<SolutionSubjects> solutionSubjectsArrayList,SQLiteOpenHelper sqLiteOpenHelper,String paperID)
    {

        try
        {
            SQLiteDatabase db =sqLiteOpenHelper.getWritableDatabase();
            String deleteQuery="delete from solutionSubjectTable where "+Constant.solutionSubjectTableKeys[2]+"=?";
            db.execSQL(deleteQuery,new Object[]{String.valueOf(paperID)});
            if(solutionSubjectsArrayList!=null)
            {

                for(int i=0;i<solutionSubjectsArrayList.size();i++)
                {
                    String query="INSERT  INTO solutionSubjectTable("+Constant.solutionSubjectTableKeys[0]+","+Constant.solutionSubjectTableKeys[1]+","+Constant.solutionSubjectTableKeys[2]+") values (?,?,?)";
                    // String.valueOf turns a null name or paper id into the text "null" rather
                    // than SQL NULL.
                    db.execSQL(query,new Object[]{solutionSubjectsArrayList.get(i).getSectionID(),String.valueOf(solutionSubjectsArrayList.get(i).getSectionName()),String.valueOf(solutionSubjectsArrayList.get(i).getPaperID())});
                }

            }

            db.close();
        }
        catch(SQLiteDatabaseLockedException e)
        {
            //TODO: handle exception
        }
        catch(SQLiteException ex)
        {
            //TODO: handle exception
        }
        catch (Exception e)
        {
            //TODO: handle exception
        }

    }
    /**
     * Reads the active rows of paperID (column 8 equal to 1) and sorts them into five lists keyed
     * "all", "correct", "wrong", "unattempted" and "guessed". When no row matches, the map is left
     * empty rather than holding five empty lists. The puts run only after the loop, so an
     * exception on any row also leaves the map empty.
     */
    public HashMap<String,ArrayList<Solution>> getSolutions(SQLiteOpenHelper sqLiteOpenHelper,String paperID,String encKey)
    {

        HashMap<String,ArrayList<Solution>> solutionHashMap=new HashMap<>();

        try {

            SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
            String selectQuery = "SELECT  * FROM solutionsTest where "+Constant.solutionTestTableKeys[1]+"=? and "+Constant.solutionTestTableKeys[8]+" = 1";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(paperID)});


            // Records whether at least one row was read; it gates the puts below.
            boolean flag=false;

            ArrayList<Solution> solutions=new ArrayList<>();
            ArrayList<Solution> correctSolutions=new ArrayList<>();
            ArrayList<Solution> wrongSolutions=new ArrayList<>();
            ArrayList<Solution> unattemptedSolutions=new ArrayList<>();
            ArrayList<Solution> guessedSolutions = new ArrayList<>();

            if (cursor.moveToFirst()) {
                do {
                    flag=true;

                    Solution solution = new Solution();

                    solution.setSectionId(cursor.getInt(0));
                    solution.setPaperId(cursor.getString(1));
                    solution.setQuesId(cursor.getInt(2));
                    solution.setAnswer(cursor.getString(3));
                    solution.setMarkedAns(cursor.getInt(4));
                    solution.setIsBookMarked(cursor.getInt(5));
                    solution.setIsMistake(cursor.getInt(6));
                    solution.setOrderShow(cursor.getInt(7));
                    solution.setIsActive(cursor.getInt(8));
                    solution.setIsGuessed(cursor.getInt(9));
                    // Column 10 holds the stored html, which is passed through
                    // CommonForVolley.GetData with encKey before being kept on the Solution.
                    solution.setHtml(CommonForVolley.GetData(cursor.getString(10),encKey));

                    // The stored answer is text that is parsed as an int and compared with the
                    // marked option. Example: answer "3" with marked 3 goes to correct, marked 0
                    // goes to unattempted, and marked 2 goes to wrong. Because equality is checked
                    // first, a row whose answer is "0" and marked 0 counts as correct, not
                    // unattempted. A non-numeric answer throws NumberFormatException, which is
                    // caught below, and the whole result is lost.
                    if(Integer.parseInt(solution.getAnswer())==solution.getMarkedAns())
                    {
                        correctSolutions.add(solution);
                    }
                    else
                    {
                        if(solution.getMarkedAns()==0)
                        {
                            unattemptedSolutions.add(solution);
                        }
                        else
                        {
                            wrongSolutions.add(solution);
                        }
                    }

                    // Guessed is checked independently, so a guessed row also appears in exactly
                    // one of correct, wrong or unattempted, and always in all.
                    if(solution.getIsGuessed()==1)
                    {
                        guessedSolutions.add(solution);
                    }

                    solutions.add(solution);



                } while (cursor.moveToNext());


            }

            if(flag==true)
            {
                solutionHashMap.put("all",solutions);
                solutionHashMap.put("correct",correctSolutions);
                solutionHashMap.put("wrong",wrongSolutions);
                solutionHashMap.put("unattempted",unattemptedSolutions);
                solutionHashMap.put("guessed",guessedSolutions);
            }

            db.close();



        }
        catch(SQLiteDatabaseLockedException e)
        {
            //TODO: handle exception
        }
        catch(SQLiteException e)
        {
            //TODO: handle exception
        }
        catch(NumberFormatException e)
        {
            //TODO: handle exception
        }
        catch(RuntimeException  e)
        {
            //TODO: handle exception
        }
        catch (Exception e)
        {
            //TODO: handle exception
        }

        return solutionHashMap;

    }

    /**
     * Returns the active solutions of paperID, optionally limited to the section ids in subjectId
     * and filtered by selected. "correct", "wrong", "unattempted" and "guessed" use the same tests
     * as getSolutions, "no" keeps every row, and any other value, including a different letter
     * case, yields an empty list. A null selected makes the String switch throw
     * NullPointerException on the first row, which the RuntimeException catch turns into an empty
     * list.
     */
    public ArrayList<Solution> getFilterd(SQLiteOpenHelper sqLiteOpenHelper,String paperID,String encKey,String selected,ArrayList<String> subjectId)
    {

        ArrayList<Solution> solutions=new ArrayList<>();

        try {

            SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
            String selectQuery = "";

            // The ids are joined into the IN list as written; for example ["4","7"] becomes in
            // (4,7). An empty list gives an empty string, and the query below then drops the
            // section filter entirely.
            String allIds = TextUtils.join(",",subjectId);

            if(!allIds.isEmpty())
            {
                 // Column 0 is the section id, so the IN list filters by section; column 8 equal
                 // to 1 keeps only active rows, as in getSolutions.
                 selectQuery = "SELECT  * FROM solutionsTest where "+Constant.solutionTestTableKeys[1]+"=? and "+Constant.solutionTestTableKeys[8]+" = 1 and "+Constant.solutionTestTableKeys[0]+" in ("+allIds+")";

            }
            else
            {
                selectQuery = "SELECT  * FROM solutionsTest where "+Constant.solutionTestTableKeys[1]+"=? and "+Constant.solutionTestTableKeys[8]+" = 1 ";

            }
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(paperID)});



            if (cursor.moveToFirst()) {
                do {


                    Solution solution = new Solution();

                    solution.setSectionId(cursor.getInt(0));
                    solution.setPaperId(cursor.getString(1));
                    solution.setQuesId(cursor.getInt(2));
                    solution.setAnswer(cursor.getString(3));
                    solution.setMarkedAns(cursor.getInt(4));
                    solution.setIsBookMarked(cursor.getInt(5));
                    solution.setIsMistake(cursor.getInt(6));
                    solution.setOrderShow(cursor.getInt(7));
                    solution.setIsActive(cursor.getInt(8));
                    solution.setIsGuessed(cursor.getInt(9));
                    solution.setHtml(CommonForVolley.GetData(cursor.getString(10),encKey));

                    switch (selected)
                    {
                        case "correct":
                        {
                            if (Integer.parseInt(solution.getAnswer()) == solution.getMarkedAns())
                            {
                                solutions.add(solution);
                            }
                           break;
                        }
                        case "wrong":
                        {
                            // markedAns 0 is excluded first so that unattempted rows never count
                            // as wrong, matching the else branch in getSolutions.
                            if (solution.getMarkedAns() != 0 && Integer.parseInt(solution.getAnswer()) != solution.getMarkedAns())
                            {
                                solutions.add(solution);
                            }
                            break;
                        }
                        case "unattempted":
                        {
                            if (solution.getMarkedAns() == 0)
                            {
                                solutions.add(solution);
                            }
                            break;
                        }
                        case "guessed":
                        {
                            if (solution.getIsGuessed() == 1)
                            {
                                solutions.add(solution);
                            }
                            break;
                        }
                        // "no" means no outcome filter; the section filter in the query still
                        // applies.
                        case "no":
                        {
                            solutions.add(solution);
                            break;
                        }

                    }

                } while (cursor.moveToNext());


            }


            db.close();



        }
        catch(SQLiteDatabaseLockedException e)
        {
            //TODO: handle exception
        }
        catch(SQLiteException e)
        {
            //TODO: handle exception
        }
        catch(NumberFormatException e)
        {
            //TODO: handle exception
        }
        catch(RuntimeException  e)
        {
            //TODO: handle exception
        }
        catch (Exception e)
        {
            //TODO: handle exception
        }

        return solutions;

    }

    /**
     * Returns the subjects stored for paperID in cursor order. Each section name read from column
     * 1 goes through CommonForVolley.GetData with encKey, while the paper id comes from the
     * argument. An exception returns the subjects read so far, and no match returns an empty list.
     */
    public ArrayList<SolutionSubjects> getSolutionSubjects(SQLiteOpenHelper sqLiteOpenHelper,String paperID,String encKey)
    {

        ArrayList<SolutionSubjects> solutionSubjectses=new ArrayList<>();

        try
        {

            SQLiteDatabase db =sqLiteOpenHelper.getReadableDatabase();
            String selectQuery="SELECT  * FROM solutionSubjectTable where "+Constant.solutionSubjectTableKeys[2]+"=?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(paperID)});


            if (cursor.moveToFirst())
            {
                do
                {
                    SolutionSubjects solutionSubjects=new SolutionSubjects();

                    solutionSubjects.setSectionID(cursor.getInt(0));
                    solutionSubjects.setSectionName(CommonForVolley.GetData(cursor.getString(1),encKey));
                    solutionSubjects.setPaperID(paperID);

                    solutionSubjectses.add(solutionSubjects);


                } while (cursor.moveToNext());


            }


        }
        catch(SQLiteDatabaseLockedException e)
        {
            //TODO: handle exception
        }
        catch(SQLiteException ex)
        {
            //TODO: handle exception
        }
        catch (Exception e)
        {
            //TODO: handle exception
        }



        return solutionSubjectses;


    }


    /**
     * Sets the column at index 11 of solutionTestTableKeys to 1 for one question of one paper;
     * getBookMarkedSolutions selects on that same column. There is no try/catch here, so a locked
     * or failing database throws to the caller, unlike the other methods. Marking the same
     * question twice just sets the value to 1 again. The question id is placed in the SQL text and
     * the paper id is bound.
     */
    public void bookMarkQuestion(SQLiteOpenHelper sqLiteOpenHelper , Solution solution){

        SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();

        String query="update solutionsTest set "+Constant.solutionTestTableKeys[11]+" = 1 where "+Constant.solutionTestTableKeys[2]+" = "+solution.getQuesId()+" and "+Constant.solutionTestTableKeys[1]+" = ?";

        db.execSQL(query,new Object[]{String.valueOf(solution.getPaperId())});
        db.close();
    }


    /**
     * Returns the rows of paperID whose column 11 equals 1, each built the same way as in
     * getSolutions but without bucketing or the active-row filter. An empty list means either
     * nothing matched or the query failed.
     */
    public ArrayList<Solution> getBookMarkedSolutions(SQLiteOpenHelper sqLiteOpenHelper,String paperID,String encKey){

        ArrayList<Solution> solutions=new ArrayList<>();

        try {

            SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
            String selectQuery = "SELECT  * FROM solutionsTest where "+Constant.solutionSubjectTableKeys[2]+"=? and "+Constant.solutionTestTableKeys[11]+" = 1";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(paperID)});


            if (cursor.moveToFirst()) {
                do {


                    Solution solution = new Solution();

                    solution.setSectionId(cursor.getInt(0));
                    solution.setPaperId(cursor.getString(1));
                    solution.setQuesId(cursor.getInt(2));
                    solution.setAnswer(cursor.getString(3));
                    solution.setMarkedAns(cursor.getInt(4));
                    solution.setIsBookMarked(cursor.getInt(5));
                    solution.setIsMistake(cursor.getInt(6));
                    solution.setOrderShow(cursor.getInt(7));
                    solution.setIsActive(cursor.getInt(8));
                    solution.setIsGuessed(cursor.getInt(9));
                    solution.setHtml(CommonForVolley.GetData(cursor.getString(10),encKey));

                    solutions.add(solution);

                } while (cursor.moveToNext());


            }

            db.close();

        }
        catch(SQLiteDatabaseLockedException e)
        {
            //TODO: handle exception
        }
        catch(SQLiteException ex)
        {
            //TODO: handle exception
        }
        catch (Exception e)
        {
            //TODO: handle exception
        }



        return solutions;


    }

}
