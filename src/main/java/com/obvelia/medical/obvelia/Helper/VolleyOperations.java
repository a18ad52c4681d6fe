/*
 * Turns JSON from server responses into the app's model objects, lists and maps, and in one case
 * into a SQL insert statement. The methods share no state and do not call each other. Most of them
 * loop over an array, read each element's fields by key and add one model per element. Numbers are
 * parsed from the text form of each value, so 7 and "7" are read alike. Grouping methods key a
 * HashMap by a parent id from each element, creating a list for the first id seen and appending to
 * it afterwards. Most catches wrap the whole loop, so the first bad element ends parsing and the
 * caller gets what was built before it.
 */
package com.obvelia.medical.obvelia.Helper;

import android.database.DatabaseUtils;
import android.util.Log;

import com.obvelia.medical.obvelia.model.AddToCart;
import com.obvelia.medical.obvelia.model.Blog;
import com.obvelia.medical.obvelia.model.BookCategory;
import com.obvelia.medical.obvelia.model.BookMarkQuestions;
import com.obvelia.medical.obvelia.model.BookSearch;
import com.obvelia.medical.obvelia.model.CartItemsEcomOrder;
import com.obvelia.medical.obvelia.model.Course;
import com.obvelia.medical.obvelia.model.DashBoardValues;
import com.obvelia.medical.obvelia.model.DoubtInformation;
import com.obvelia.medical.obvelia.model.Doubts;
import com.obvelia.medical.obvelia.model.FacultyDisplay;
import com.obvelia.medical.obvelia.model.McqStart;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.MyOrdersEcom;
import com.obvelia.medical.obvelia.model.MyUserProfileMore;
import com.obvelia.medical.obvelia.model.MyUserProfileMoreData;
import com.obvelia.medical.obvelia.model.Notification;
import com.obvelia.medical.obvelia.model.OrderDetailEcommerce;
import com.obvelia.medical.obvelia.model.OverallAnalysis;
import com.obvelia.medical.obvelia.model.Packages;
import com.obvelia.medical.obvelia.model.PaperHeaders;
import com.obvelia.medical.obvelia.model.PaperInfo;
import com.obvelia.medical.obvelia.model.PaperValues;
import com.obvelia.medical.obvelia.model.PrepareDashboardBody;
import com.obvelia.medical.obvelia.model.PrepareHeads;
import com.obvelia.medical.obvelia.model.Quiz;
import com.obvelia.medical.obvelia.model.RecordingPlayer;
import com.obvelia.medical.obvelia.model.ReferAndEarn;
import com.obvelia.medical.obvelia.model.ReferredList;
import com.obvelia.medical.obvelia.model.RelatedVideos;
import com.obvelia.medical.obvelia.model.ReviewBook;
import com.obvelia.medical.obvelia.model.Solution;
import com.obvelia.medical.obvelia.model.SolutionSubjects;
import com.obvelia.medical.obvelia.model.SpecialityPerformance;
import com.obvelia.medical.obvelia.model.SubjectWiseAnalysis;
import com.obvelia.medical.obvelia.model.TabName;
import com.obvelia.medical.obvelia.model.TestSeriesTitle;
import com.obvelia.medical.obvelia.model.TestSeriesValue;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.model.UserProfile;
import com.obvelia.medical.obvelia.model.Video;
import com.obvelia.medical.obvelia.model.VideoMicroTopics;
import com.obvelia.medical.obvelia.model.dashBoardCourseTitle;
import com.obvelia.medical.obvelia.model.srpCity;
import com.obvelia.medical.obvelia.model.srpDates;
import com.obvelia.medical.obvelia.model.srpFaculty;
import com.obvelia.medical.obvelia.model.videoResolutions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields; every method works only on its arguments and returns newly built objects, so
 * calls can come in any order.
 */
public class VolleyOperations {


    /**
     * Builds one Course per element; the name value packs name, image and active flag into one
     * string separated by .::. and split apart below.
     */
    public ArrayList<Course> getCourseList(JSONArray jsonArray) {
        ArrayList<Course> courseArrayList = new ArrayList<>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsoObject = jsonArray.getJSONObject(i);
                Course course = new Course();
                // Prefixing "" turns a numeric or string JSON value into text, so an id sent as 7
                // or as "7" parses to the same int; a missing key makes get throw JSONException.
                course.setId(Integer.parseInt("" + jsoObject.get("id")));
                // String.split takes a regular expression, so each dot in .::. matches any one
                // character; "Anatomy.::.a.png.::.1" gives "Anatomy", "a.png" and "1", because
                // only the double colon with a character on each side is treated as a separator.
                String temp[] = ("" + jsoObject.get("name")).split(".::.");
                course.setName(temp[0]);
                // A packed name with fewer than three parts throws ArrayIndexOutOfBoundsException
                // here or on the next line; the catch below logs it and the loop ends, so later
                // courses are not returned.
                course.setImage(temp[1]);
                course.setCurrentlyActive("" + temp[2]);
                courseArrayList.add(course);


            }


        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null", because Log.e
            // needs a non-null message.
            Log.e("exp", String.valueOf(e.getMessage()));
        }
        // Holds the courses parsed before any failure; an empty array gives an empty list.
        return courseArrayList;

    }


    /**
     * Maps each element to a RecordingPlayer holding only an id and a name; a missing key or a
     * non-numeric id ends the loop, and the earlier entries are still returned.
     */
    public ArrayList<RecordingPlayer> getRecording(JSONArray jsonArray) {


        ArrayList<RecordingPlayer> recordingPlayers = new ArrayList<>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsoObject = jsonArray.getJSONObject(i);
                RecordingPlayer recordingPlayer = new RecordingPlayer();
                recordingPlayer.setId(Integer.parseInt("" + jsoObject.get("id")));
                recordingPlayer.setName("" + jsoObject.get("name"));
                recordingPlayers.add(recordingPlayer);
            }
        } catch (Exception exp) {
            System.out.println("Exception in handling json Recording object" + exp.getMessage());
        }
        return recordingPlayers;

    }

    /**
     * Builds one FacultyDisplay per element without filtering on isActive; a failure ends the loop
     * and is printed to standard output.
     */
    public ArrayList<FacultyDisplay> getFacultyDisplay(JSONArray jsonArray) {


        ArrayList<FacultyDisplay> facultyDisplays =new ArrayList<>();

        try{
for(int i=0;i<jsonArray.length();i++){
    JSONObject jsoObject=jsonArray.getJSONObject(i);
    FacultyDisplay facultyDisplay =new FacultyDisplay();
    facultyDisplay.setId(Integer.parseInt(""+jsoObject.get("id")));
    facultyDisplay.setName(""+jsoObject.get("name"));
    // The display order is filled from the id value, so two faculty entries get the same order
    // only if they share an id.
    facultyDisplay.setOrderShow((Integer.parseInt(""+jsoObject.get("id"))));
    facultyDisplay.setImage(""+jsoObject.get("image"));
    facultyDisplay.setSubject(""+jsoObject.get("subject"));
    facultyDisplay.setInfo(""+jsoObject.get("info"));
    facultyDisplays.add(facultyDisplay);
}

        }catch (Exception exp){
            System.out.println("Exception in handling json Faculty Display"+exp.getMessage());
        }
        return facultyDisplays;
    }

    //get dashboard Course title
    public HashMap<Integer, ArrayList<dashBoardCourseTitle>> getDashBoardCourseTitle(JSONArray jsonArray) {
        // Groups active course titles by courseID; the result has no entry for a course with no
        // active titles.
        HashMap<Integer, ArrayList<dashBoardCourseTitle>> hashMap = new HashMap<>();

        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsoObject = jsonArray.getJSONObject(i);
                // toString on the value means numeric 1 and string "1" both pass; any other value,
                // including "true", skips the element.
                if (jsoObject.get("isActive").toString().equals("1")) {
                    dashBoardCourseTitle dashBoardCourseTitle = new dashBoardCourseTitle();
                    dashBoardCourseTitle.setId(Integer.parseInt("" + jsoObject.get("id")));
                    dashBoardCourseTitle.setName("" + jsoObject.get("name"));
                    dashBoardCourseTitle.setDisplayType("" + jsoObject.get("tableCell"));
                    dashBoardCourseTitle.setRowHeight("" + jsoObject.get("rowHeight"));
                    dashBoardCourseTitle.setRowRadius("" + jsoObject.get("rowRadius"));
                    dashBoardCourseTitle.setOrder(Integer.parseInt("" + jsoObject.get("orderBy")));
                    dashBoardCourseTitle.setRowPadding("" + jsoObject.get("rowPadding"));
                    // The first title seen for a courseID creates its list and later ones append
                    // in input order; for courseIDs 3, 5, 3 the result is {3:[first, third],
                    // 5:[second]}.
                    if (hashMap.containsKey(Integer.parseInt("" + jsoObject.get("courseID")))) {
                        ArrayList<dashBoardCourseTitle> dc = hashMap.get(Integer.parseInt("" + jsoObject.get("courseID")));
                        dc.add(dashBoardCourseTitle);
                    } else {
                        ArrayList<dashBoardCourseTitle> dashBoardArrayList = new ArrayList<>();
                        dashBoardArrayList.add(dashBoardCourseTitle);
                        hashMap.put(Integer.parseInt("" + jsoObject.get("courseID")), dashBoardArrayList);

                    }
                }
            }
        } catch (Exception exp) {
            System.out.println("Exception in handling json DashBoardCourseTitle object " + exp.getMessage());
        }
        return hashMap;
    }

    /**
     * Groups active dashboard items by titleID, mirroring getDashBoardCourseTitle one level down:
     * each list holds the values shown under one title.
     */
    public HashMap<Integer, ArrayList<DashBoardValues>> getDashBoardValues(JSONArray jsonArray) {
        HashMap<Integer, ArrayList<DashBoardValues>> hashMap = new HashMap<>();

try{
    // Prints the input length before parsing, which goes to standard output and not to the Android
    // log.
    System.out.println("json length is "+jsonArray.length());
    for (int i=0;i<jsonArray.length();i++){
        JSONObject jsoObject=jsonArray.getJSONObject(i);
        if(jsoObject.get("isActive").toString().equals("1")){
    DashBoardValues dashBoardValues=new DashBoardValues();
    dashBoardValues.setOrder(Integer.parseInt(""+jsoObject.get("orderBy")));
    dashBoardValues.setName(""+jsoObject.get("name"));
    dashBoardValues.setIcon(""+jsoObject.get("icon"));
    dashBoardValues.setSaleText(""+jsoObject.get("saleText"));
    dashBoardValues.setOnCLick(""+jsoObject.get("function"));
    dashBoardValues.setUrl(""+jsoObject.get("url"));
    dashBoardValues.setImageRadius(""+jsoObject.get("imageRadius"));
    dashBoardValues.setBgColor(""+jsoObject.get("bgColor"));
    // The first item for a titleID creates its list and later items append, so each list keeps
    // input order and is not sorted by orderBy.
    if(hashMap.containsKey(Integer.parseInt(""+jsoObject.get("titleID")))){
        System.out.println("after list is "+jsoObject.get("titleID"));
        ArrayList<DashBoardValues> dc=hashMap.get(Integer.parseInt(""+jsoObject.get("titleID")));
        dc.add(dashBoardValues);
    }
    else{
        ArrayList<DashBoardValues> dashBoardArrayList=new ArrayList<>();
        dashBoardArrayList.add(dashBoardValues);
        hashMap.put(Integer.parseInt(""+jsoObject.get("titleID")),dashBoardArrayList)   ;

    }
        }
    }

}catch (Exception exp){
    System.out.println("Exception in handling json Value object "+exp.getMessage());
}
        return hashMap;

    }

    /**
     * Returns the active test series titles of one course, at most one per id, in input order.
     */
    public ArrayList<TestSeriesTitle> getTestSeriesTitleList(JSONArray jsonArray, int courseId) {
        ArrayList<TestSeriesTitle> testSeriesTitles = new ArrayList<>();
        ArrayList<Integer> testSeriesIdList = new ArrayList<>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsoObject = jsonArray.getJSONObject(i);
                if (jsoObject.get("isActive").toString().equals("1")) {
                    // Compares the two as text, so courseID must be written in the same way as the
                    // int; a courseID of "03" does not match courseId 3.
                    if (jsoObject.get("courseID").toString().equals("" + courseId)) {
                        // Ids already taken are kept in testSeriesIdList, so only the first
                        // element with a given id is used; ids 4, 6, 4 give two titles, 4 and 6,
                        // with the first 4's name and order.
                        if (!testSeriesIdList.contains(Integer.parseInt("" + jsoObject.get("id")))) {
                            TestSeriesTitle testSeriesTitle = new TestSeriesTitle();
                            testSeriesTitle.setId(Integer.parseInt("" + jsoObject.get("id")));
                            testSeriesTitle.setName("" + jsoObject.get("name"));
                            testSeriesTitle.setCourseId(courseId);
                            testSeriesTitle.setOrder(Integer.parseInt("" + jsoObject.get("orderBy")));
                            testSeriesTitles.add(testSeriesTitle);
                            testSeriesIdList.add(testSeriesTitle.getId());

                        }
                    }

                }

            }
        } catch (Exception e) {

        }
        return testSeriesTitles;
    }

    /**
     * Groups active test series values by testSeriesID; the value's own id stays text while the
     * grouping key is parsed to an int.
     */
    public HashMap<Integer, ArrayList<TestSeriesValue>> getTestSeriesValues(JSONArray jsonArray) {
        HashMap<Integer, ArrayList<TestSeriesValue>> hashMap = new HashMap<>();


        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsoObject = jsonArray.getJSONObject(i);
                if (jsoObject.get("isActive").toString().equals("1")) {
                    TestSeriesValue testSeriesValue = new TestSeriesValue();
                    testSeriesValue.setId("" + jsoObject.get("id"));
                    testSeriesValue.setName("" + jsoObject.get("name"));
                    testSeriesValue.setNumberOfPapers("" + jsoObject.get("numberOfPapers"));
                    testSeriesValue.setOrder(Integer.parseInt("" + jsoObject.get("orderBy")));
                    // A non-numeric testSeriesID throws NumberFormatException here, which the
                    // outer catch prints before returning the map as built so far.
                    if (hashMap.containsKey(Integer.parseInt("" + jsoObject.get("testSeriesID")))) {
                        ArrayList<TestSeriesValue> tv = hashMap.get(Integer.parseInt("" + jsoObject.get("testSeriesID")));
                        tv.add(testSeriesValue);
                    } else {
                        ArrayList<TestSeriesValue> testSeriesValues = new ArrayList<>();
                        testSeriesValues.add(testSeriesValue);
                        hashMap.put(Integer.parseInt("" + jsoObject.get("testSeriesID")), testSeriesValues);

                    }

                }


            }


        } catch (Exception exp) {
            System.out.println("Exception in handling json Test Series Value Object " + exp.getMessage());
        }
        return hashMap;
    }

    /**
     * Groups every paper, with no isActive filter, by the text of testValueID; a paper's id comes
     * from uniquePaperID, not from an id field.
     */
    public HashMap<String, ArrayList<PaperValues>> getPaperValues(JSONArray jsonArray) {
        HashMap<String, ArrayList<PaperValues>> hashMap = new HashMap<>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsoObject = jsonArray.getJSONObject(i);
                PaperValues paperValues = new PaperValues();
                paperValues.setIsComplete(Integer.parseInt("" + jsoObject.get("isComplete")));
                paperValues.setName("" + jsoObject.get("name"));
                paperValues.setOrder(Integer.parseInt("" + jsoObject.get("orderBy")));
                paperValues.setTotalTime("" + jsoObject.get("totalTime"));
                paperValues.setIsOnline(Integer.parseInt("" + jsoObject.get("isOnline")));
                paperValues.setActivationDate("" + jsoObject.get("activationDate"));
                paperValues.setId("" + jsoObject.get("uniquePaperID"));
                paperValues.setNumberOfQuestions("" + jsoObject.get("questions"));
                // The key is text, so a numeric 4 and a string "4" land in the same list, while
                // "04" would form a separate list.
                if (hashMap.containsKey(""+jsoObject.get("testValueID"))) {
                    ArrayList<PaperValues> pv = hashMap.get(""+jsoObject.get("testValueID"));
                    pv.add(paperValues);
                } else {
                    ArrayList<PaperValues> paperValues1 =new ArrayList<>();
                    paperValues1.add(paperValues);
                    hashMap.put(""+jsoObject.get("testValueID"),paperValues1);
                }


            }
        }catch (Exception exp){
            System.out.println("Exception in handling json Paper value object "+exp.getMessage());
        }
        return hashMap;
    }

    /**
     * Returns the active SRP faculty entries in input order; orderShow comes from orderBy, unlike
     * getFacultyDisplay.
     */
    public ArrayList<srpFaculty> getSrpFacultyList(JSONArray jsonArray) {
        ArrayList<srpFaculty>srpFaculties= new ArrayList<>();

        try{
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsoObject =jsonArray.getJSONObject(i);
                if(jsoObject.get("isActive").toString().equals("1")){
                    srpFaculty srp =new srpFaculty();
                    srp.setId(Integer.parseInt(""+jsoObject.get("id")));
                    srp.setName(""+jsoObject.get("name"));
                    srp.setOrderShow(Integer.parseInt(""+jsoObject.get("orderBy")));
                    srp.setImage(""+jsoObject.get("image"));
                    srp.setSubject(""+jsoObject.get("subject"));
                    srp.setClassInfo(""+jsoObject.get("classInfo"));
                    srpFaculties.add(srp);
                }
            }

        }catch (Exception exp){
            System.out.println("Exception in handling json srp Faculites Object"+exp.getMessage());
        }
        return srpFaculties;
    }

    /**
     * Groups active cities by facID so each faculty entry can look up its own list of cities.
     */
    public HashMap<Integer, ArrayList<srpCity>> getSrpCitiesList(JSONArray jsonArray) {
        HashMap<Integer,ArrayList<srpCity>>  hashMap=new HashMap<>();


        try{

            for(int i=0;i<jsonArray.length();i++){
                JSONObject jsoObject=jsonArray.getJSONObject(i);
                if(jsoObject.get("isActive").toString().equals("1")){
                    srpCity srp= new srpCity();
                    srp.setId(Integer.parseInt(""+jsoObject.get("id")));
                    srp.setName(""+jsoObject.get("name"));
                    srp.setCityimage(""+jsoObject.get("cityImage"));
                    srp.setOrderShow(Integer.parseInt(""+jsoObject.get("orderBy")));
                    if(hashMap.containsKey(Integer.parseInt(""+jsoObject.get("facID")))){
                        ArrayList<srpCity>sc=hashMap.get(Integer.parseInt(""+jsoObject.get("facID")));
                        sc.add(srp);
                    }
                    else{
                        ArrayList<srpCity>srpCityArrayList = new ArrayList<>();
                        srpCityArrayList.add(srp);
                        hashMap.put(Integer.parseInt(""+jsoObject.get("facID")),srpCityArrayList);

                    }

                }

            }
        }catch (NumberFormatException ex){

        }catch (Exception exp){

        }
return hashMap;
    }

    /**
     * Needs both arrays: userStatus gives the ids of the dates the user has booked, jsonArray
     * gives all dates, which are grouped by cityID.
     */
    public HashMap<Integer, ArrayList<srpDates>> getSrpDatesValue(JSONArray jsonArray, JSONArray userStatus) {
        HashMap<Integer,ArrayList<srpDates>>hashMap=new HashMap<>();
        ArrayList<Integer>userBooked=new ArrayList<>();
        try{
            // The booked ids are collected before any date is read, because each date's booked
            // flag is decided by looking it up in this list.
            for(int i=0;i<userStatus.length();i++){
JSONObject jsoObject=userStatus.getJSONObject(i);
                userBooked.add(Integer.parseInt(""+jsoObject.get("dateID")));
            }
            for(int i=0;i<jsonArray.length();i++){
               JSONObject jsoObject=jsonArray.getJSONObject(i);
                srpDates srp =new srpDates();
                srp.setId(Integer.parseInt(""+jsoObject.get("id")));
                srp.setName(""+jsoObject.get("name"));
                srp.setOrderShow(Integer.parseInt(""+jsoObject.get("orderBy")));
                srp.setAmount(""+jsoObject.get("amount"));
                // A date is marked 1 when its id appears in userStatus and 0 otherwise; with
                // booked ids [12, 15], date 15 gets 1 and date 13 gets 0.
                if(userBooked.contains(Integer.parseInt(""+jsoObject.get("id")))){
                    srp.setBooked(1);
                }
                else{
                    srp.setBooked(0);
                }
                // Dates are grouped by cityID with no isActive filter; the first date for a city
                // creates its list.
                if(hashMap.containsKey(Integer.parseInt(""+jsoObject.get("cityID")))){
                    ArrayList<srpDates>sd=hashMap.get(Integer.parseInt(""+jsoObject.get("cityID")));
                    sd.add(srp);
                }
                else{
                    ArrayList<srpDates>srpDatesArrayList = new ArrayList<>();
                    srpDatesArrayList.add(srp);
                    hashMap.put(Integer.parseInt(""+jsoObject.get("cityID")),srpDatesArrayList);

                }

            }

        }catch (NumberFormatException ex) {

        }
        catch (Exception exp){

        }
        return hashMap;
    }


    /**
     * Builds one Packages per active element by passing twelve fields straight to its constructor.
     */
    public ArrayList<Packages> getPackagesArrayList(JSONArray jsonArray, int courseId) {
        ArrayList<Packages>packagesArrayList = new ArrayList<>();

try {

    for(int i=0;i<jsonArray.length();i++){
        JSONObject jsoObject=jsonArray.getJSONObject(i);
        if(jsoObject.get("isActive").toString().equals("1")){
            // The argument order must match the Packages constructor's parameter order; getString
            // returns numbers as text, so an amount of 499 arrives as "499", and a missing key
            // ends the loop.
            packagesArrayList.add(new Packages(jsoObject.getString("id"),jsoObject.getString("name"),jsoObject.getString("description"),jsoObject.getString("amount"),jsoObject.getString("details"),jsoObject.getString("validity"),jsoObject.getString("orderBy"),jsoObject.getString("isPurchased"),jsoObject.getString("discount"),jsoObject.getString("discountCode"),jsoObject.getString("courseID"),jsoObject.getString("icon")));
        }
    }

}catch (Exception e){

}

        return packagesArrayList;
    }

    /**
     * Reads a single Blog and passes its text fields through CommonForVolley.GetData together with
     * the given key; the numeric id is parsed directly.
     */
    public Blog getSingleBlog(JSONArray jsonArray, String aes) {

        // Stays null when the array is empty, so callers must check for null before use.
        Blog blog = null;
        try {

            // Each element replaces blog with a new object, so only the last element is returned.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsoObject = jsonArray.getJSONObject(i);
                blog = new Blog();
                blog.setId(Integer.parseInt("" + jsoObject.get("id")));
                blog.setName(CommonForVolley.GetData("" + jsoObject.get("name"), aes));
                blog.setImage(CommonForVolley.GetData("" + jsoObject.get("image"), aes));
                blog.setIntro(CommonForVolley.GetData("" + jsoObject.get("intro"), aes));
                blog.setFullText(CommonForVolley.GetData("" + jsoObject.get("fullText"), aes));
                blog.setDate(CommonForVolley.GetData("" + jsoObject.get("date"), aes));

            }
        } catch (JSONException ex) {

        }

        return blog;

    }

    /**
     * Returns the active blogs with their fields read as plain text, unlike getSingleBlog, which
     * passes each field through CommonForVolley.GetData.
     */
    public ArrayList<Blog> getBlogsArrayList(JSONArray jsonArray, int courseId) {
        ArrayList<Blog> blogArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsoObject = jsonArray.getJSONObject(i);
                if (jsoObject.get("isActive").toString().equals("1")) {
                    Blog blog = new Blog();

                    blog.setId(Integer.parseInt("" + jsoObject.get("id")));
                    blog.setName("" + jsoObject.get("name"));
                    blog.setOrderShow(Integer.parseInt("" + jsoObject.get("orderBy")));
                    blog.setImage("" + jsoObject.get("image"));
                    blog.setCourseId(Integer.parseInt("" + jsoObject.get("courseID")));
                    blog.setDate("" + jsoObject.get("date"));
                    blog.setIntro("" + jsoObject.get("intro"));
                    blog.setFullText("" + jsoObject.get("fullText"));
                    blogArrayList.add(blog);
                }
            }

        } catch (Exception e) {

        }
        return blogArrayList;

    }

    /**
     * Builds the book store: one BookCategory per index of data, each holding that category's
     * books with images, rating counts and reviews.
     */
    public ArrayList<BookCategory> getBookArray(JSONObject response, int courseID) {
        ArrayList<BookCategory> bookCategories = new ArrayList<>();
        try {

            JSONArray appCategoryJsonArray = response.getJSONArray("appCategory");
            // The returned value is not kept, but a response without cartItems throws here, and
            // the whole response yields an empty list.
            response.getString("cartItems");
            JSONArray json = response.getJSONArray("data");

            // Loops over the length of data and reads appCategory at the same index, so
            // appCategory needs at least as many entries; category name a is also the key inside
            // data[a], as in appCategory ["New"] with data [{"New":[...]}].
            for (int a = 0; a < json.length(); a++) {
                BookCategory bookCategory = new BookCategory();
                bookCategory.setBookCategory("" + appCategoryJsonArray.get(a));
                // orderShow is the category's index in the response and id is its name, so
                // category ids are unique only if the names are.
                bookCategory.setOrderShow(a);
                bookCategory.setCourseId(courseID);
                bookCategory.setId(""+appCategoryJsonArray.get(a));
                JSONObject jsonObjecta = json.getJSONObject(a);
                ArrayList<BookSearch> bookSearches = new ArrayList<>();
                JSONArray jsonArraya = jsonObjecta.getJSONArray(bookCategory.getBookCategory());
                for (int b = 0; b < jsonArraya.length(); b++) {
                    JSONObject jsoObject = jsonArraya.getJSONObject(b);

                    BookSearch book = new BookSearch();
                    book.setBooks_id("" + jsoObject.get("books_id"));
                    book.setBooks_title("" + jsoObject.get("books_title"));
                    book.setBookUniqueId("" + jsoObject.get("bookUniqueId"));
                    book.setPrice("" + jsoObject.get("price"));
                    book.setDescription("" + jsoObject.get("description"));
                    book.setDiscount("" + jsoObject.get("discount"));
                    book.setBook_cashback("" + jsoObject.get("book_cashback"));
                    book.setBookStock("" + jsoObject.get("bookStock"));
                    book.setEdition("" + jsoObject.get("edition"));
                    book.setIsbn10("" + jsoObject.get("isbn10"));
                    book.setIsbn13("" + jsoObject.get("isbn13"));
                    book.setPublishingDate("" + jsoObject.get("publishingDate"));
                    book.setBookDimensions("" + jsoObject.get("bookDimensions"));
                    book.setNumberOfPages("" + jsoObject.get("numberOfPages"));
                    book.setBookInCart("" + jsoObject.get("bookInCart"));
                    book.setPublisherName("" + jsoObject.get("publisherName"));
                    book.setLanguage("" + jsoObject.get("language"));
                    book.setAuthor_description("" + jsoObject.get("author_description"));
                    book.setAuthor_designation("" + jsoObject.get("author_designation"));
                    book.setAuthor_name("" + jsoObject.get("author_name"));
                    ArrayList<String> images = new ArrayList<>();
                    // The cast needs images to be a JSON array; any other value throws
                    // ClassCastException, which only the outer catch handles, ending all
                    // categories.
                    JSONArray jsonArray2 = (JSONArray) jsoObject.get("images");

                    for (int k = 0; k < jsonArray2.length(); k++) {
                        images.add("" + jsonArray2.get(k));

                    }
                    book.setImages(images);

                    ArrayList<ReviewBook> rateReview = new ArrayList<>();

                    // Rating fields are read only when star1 exists, and then star2 to star5,
                    // total_reviews, average and percentage must all be present and numeric.
                    if (jsoObject.has("star1")) {
                        book.setStar1(Integer.parseInt("" + jsoObject.get("star1")));
                        book.setStar2(Integer.parseInt("" + jsoObject.get("star2")));
                        book.setStar3(Integer.parseInt("" + jsoObject.get("star3")));
                        book.setStar4(Integer.parseInt("" + jsoObject.get("star4")));
                        book.setStar5(Integer.parseInt("" + jsoObject.get("star5")));
                        book.setTotal_reviews(Integer.parseInt("" + jsoObject.get("total_reviews")));
                        book.setAverage(Float.parseFloat("" + jsoObject.get("average")));
                        book.setPercentage(Integer.parseInt("" + jsoObject.get("percentage")));


                        // Reviews are read only inside the star1 branch, so a book with
                        // rate_review but no star1 gets an empty review list.
                        if (jsoObject.has("rate_review")) {
                            JSONArray jsonArray4 = (JSONArray) jsoObject.get("rate_review");
                            for (int l = 0; l < jsonArray4.length(); l++) {
                                JSONObject jsonArrayTemp = jsonArray4.getJSONObject(l);
                                ReviewBook reviewBook = new ReviewBook();
                                reviewBook.setMessage(jsonArrayTemp.getString("message"));
                                reviewBook.setRating(Integer.parseInt(jsonArrayTemp.getString("rating")));
                                reviewBook.setId(Integer.parseInt(jsonArrayTemp.getString("review_id")));//reviewID
                                rateReview.add(reviewBook);
                            }

                        }
                    }


                    // orderShow is the book's position within its category's array.
                    book.setOrderShow(b);
                    // Every book gets a review list, empty when no reviews were read.
                    book.setReviewBooks(rateReview);
                    bookSearches.add(book);
                }
                bookCategory.setBookArrayList(bookSearches);
                bookCategories.add(bookCategory);
            }


        } catch (Exception e) {

        }
        return bookCategories;

    }

    /**
     * Parses the cart: the cart items plus the order totals from the first orderDetail entry,
     * gated by the status message.
     */
    public OrderDetailEcommerce getALLAddToCartList(JSONObject jsonObject) {
        OrderDetailEcommerce orderDetailEcommerce = new OrderDetailEcommerce();
        ArrayList<AddToCart> addToCarts = new ArrayList<>();
        try {

            // The status array's first entry must exist and its message must be exactly "success";
            // otherwise the empty OrderDetailEcommerce is returned.
            JSONArray json = jsonObject.getJSONArray("status");

            JSONObject jsonObject1 = json.getJSONObject(0);


            if (("" + jsonObject1.get("message")).equals("success")) {
                JSONArray jsonRq = jsonObject.getJSONArray("data");
                for (int a = 0; a < jsonRq.length(); a++) {
                    AddToCart addToCart = new AddToCart();
                    JSONObject jsonObject2 = jsonRq.getJSONObject(a);
                    addToCart.setId("" + jsonObject2.get("id"));
                    addToCart.setBook_id("" + jsonObject2.get("book_id"));
                    // Integer fields throw NumberFormatException on non-numeric text; only
                    // JSONException is caught below, so that exception reaches the caller.
                    addToCart.setUser_id(Integer.parseInt("" + jsonObject2.get("user_id")));
                    addToCart.setPay_amount("" + jsonObject2.get("pay_amount"));
                    addToCart.setBook_quantity(Integer.parseInt("" + jsonObject2.get("book_quantity")));
                    addToCart.setDiscount(Integer.parseInt("" + jsonObject2.get("discount")));
                    addToCart.setUseCashBack(Integer.parseInt("" + jsonObject2.get("useCashback")));
                    addToCart.setBookCashBack(Integer.parseInt("" + jsonObject2.get("bookCashback")));
                    addToCart.setDate("" + jsonObject2.get("date"));
                    addToCart.setStatus(Integer.parseInt("" + jsonObject2.get("status")));
                    addToCart.setBookOrderId("" + jsonObject2.get("bookOrderID"));
                    addToCart.setBookTitle("" + jsonObject2.get("book_title"));
                    // bookCashBack is set twice, first from bookCashback and then from
                    // book_cashback, so the second key's value is kept and both keys must hold
                    // integers.
                    addToCart.setBookCashBack(Integer.parseInt("" + jsonObject2.get("book_cashback")));
                    addToCart.setBookPrice("" + jsonObject2.get("book_price"));
                    addToCart.setBookStock(Integer.parseInt("" + jsonObject2.get("book_stock")));
                    addToCart.setOrderMaxBooks(Integer.parseInt("" + jsonObject2.get("order_max_book")));
                    addToCart.setLanguage(""+jsonObject2.get("language"));
                    // Book identity and author fields are read only when bookUniqueId is present;
                    // language is set whether or not it is.
                    if (jsonObject2.has("bookUniqueId") ){
                        addToCart.setBookUniqueId("" + jsonObject2.get("bookUniqueId"));
                        addToCart.setLanguage("" + jsonObject2.get("language"));
                        addToCart.setAuthor_description("" + jsonObject2.get("author_description"));
                        addToCart.setAuthor_designation("" + jsonObject2.get("author_designation"));
                        addToCart.setAuthor_name("" + jsonObject2.get("author_name"));
                    }
                    ArrayList<String> images = new ArrayList<>();
                    // images must be a JSON array; any other value throws ClassCastException,
                    // which is not caught here.
                    JSONArray jsonArray2 = (JSONArray) jsonObject2.get("images");

                    for (int k = 0; k < jsonArray2.length(); k++) {
                        images.add("" + jsonArray2.get(k));

                    }
                    addToCart.setImages(images);
                    addToCarts.add(addToCart);
                }


                // Only the first orderDetail entry is read; all amounts are whole numbers parsed
                // from their text.
                JSONArray jsonOrderDetail = jsonObject.getJSONArray("orderDetail");
                JSONObject orderDetail1 = jsonOrderDetail.getJSONObject(0);
                orderDetailEcommerce.setTotalOrderPayment(Integer.parseInt("" + orderDetail1.get("totalOrderPayment")));
                orderDetailEcommerce.setDeliveryCharges(Integer.parseInt("" + orderDetail1.get("deliveryCharges")));
                orderDetailEcommerce.setUsedPrepCash(Integer.parseInt("" + orderDetail1.get("usedPrepCash")));
                orderDetailEcommerce.setIssuedPrepCash(Integer.parseInt("" + orderDetail1.get("issuedPrepCash")));
                orderDetailEcommerce.setMaxAmountDeliveryCharges(Integer.parseInt("" + orderDetail1.get("maximumAmountDeliveryCharge")));
                orderDetailEcommerce.setDeliveryMessage("" + orderDetail1.get("deliveryDayMessage"));
                orderDetailEcommerce.setNewPrepCashMessage("" + orderDetail1.get("newPrepCashMessage"));

                // The cart list is attached only after orderDetail parses, so a missing
                // orderDetail leaves the returned object without the items read above.
                orderDetailEcommerce.setAddToCarts(addToCarts);

            }


        } catch (JSONException e) {

        }


        return orderDetailEcommerce;
    }

    /**
     * Returns the user's orders, each with its cart items and their images, only when the first
     * status message is exactly "success".
     */
    public ArrayList<MyOrdersEcom> getMyOrdersEcom(JSONObject jsonObject) {
        ArrayList<MyOrdersEcom> myOrdersEcoms = new ArrayList<>();
        try {

            JSONArray json = jsonObject.getJSONArray("status");
            JSONObject jsonObject1 = json.getJSONObject(0);
            String message = "" + jsonObject1.get("message");

            if (message.equals("success")) {
                JSONArray jsonRq = jsonObject.getJSONArray("data");
                for (int index = 0; index < jsonRq.length(); index++) {
                    JSONObject jsonObject2 = jsonRq.getJSONObject(index);
                    MyOrdersEcom myOrdersEcom = new MyOrdersEcom();

                    myOrdersEcom.setOrderNumber(""+jsonObject2.getString("orderNumber"));
                    myOrdersEcom.setDate(""+jsonObject2.getString("date"));
                    myOrdersEcom.setTrackingID(jsonObject2.getString("trackingID"));
                    myOrdersEcom.setDeliveryString(jsonObject2.getString("delivery_status_id"));
                    myOrdersEcom.setTotalPayment(jsonObject2.getString("totalPayment"));
                    // cartItem must be an array on every order; each entry's ids, amount, quantity
                    // and discount must be integers.
                    JSONArray jsonRq1 = jsonObject2.getJSONArray("cartItem");
                    ArrayList<CartItemsEcomOrder> cartItemsEcomOrders = new ArrayList<>();

                    for (int a = 0; a < jsonRq1.length(); a++) {
                        CartItemsEcomOrder cartItemsEcomOrder = new CartItemsEcomOrder();
                        JSONObject jsonObject3 = jsonRq1.getJSONObject(a);
                        cartItemsEcomOrder.setId(Integer.parseInt("" + jsonObject3.get("id")));
                        cartItemsEcomOrder.setBookId(Integer.parseInt("" + jsonObject3.get("book_id")));
                        cartItemsEcomOrder.setUserId(Integer.parseInt("" + jsonObject3.get("user_id")));
                        cartItemsEcomOrder.setPayAmount(Integer.parseInt("" + jsonObject3.get("pay_amount")));
                        cartItemsEcomOrder.setBookQuantity(Integer.parseInt("" + jsonObject3.get("book_quantity")));
                        cartItemsEcomOrder.setDiscount(Integer.parseInt("" + jsonObject3.get("discount")));
                        cartItemsEcomOrder.setDeliveryStatus("" + jsonObject3.get("delivery_status"));
                        cartItemsEcomOrder.setBookTitle("" + jsonObject3.get("bookTitle"));
                        // images must be a JSON array; any other value throws ClassCastException,
                        // which this method does not catch.
                        JSONArray jsonArray4 = (JSONArray) jsonObject3.get("images");
                        ArrayList<String> images = new ArrayList<>();
                        for (int k = 0; k < jsonArray4.length(); k++) {
                            images.add("" + jsonArray4.get(k));

                        }
                        cartItemsEcomOrder.setImages(images);
                        cartItemsEcomOrders.add(cartItemsEcomOrder);

                    }
                    myOrdersEcom.setCartItemsEcomOrders(cartItemsEcomOrders);
                    myOrdersEcoms.add(myOrdersEcom);
                }
            }
        } catch (JSONException ex) {

        }

        return myOrdersEcoms;

    }

    /**
     * Reports whether checkout succeeded by reading only the first status entry's message.
     */
    public boolean getEcomCheckOut(JSONObject jsonObject) {
        boolean issuccess = false;
        try {

            JSONArray json = jsonObject.getJSONArray("status");

            JSONObject jsonObject1 = json.getJSONObject(0);
            String message = "" + jsonObject1.get("message");

            // Uses contains, so any message that includes the word success gives true; a missing
            // or empty status array gives false.
            if (message.contains("success")) {
                issuccess = true;

            }


        } catch (JSONException e) {
        }

        return issuccess;


    }

    /**
     * Returns a User when status is "1" and null otherwise.
     */
    public User getUserDetails(JSONObject jsonObject) {
        User user = null;
        try {

            // status is compared as text, so both 1 and "1" count as success.
            if (("" + jsonObject.get("status")).equals("1")) {
                user = new User();
                // courseId is fixed at 1 for every user parsed here; no course value is read from
                // the response.
                user.setCourseId(Integer.parseInt("1"));
                user.setFullName("" + jsonObject.get("fullname"));
                user.setPhone("" + jsonObject.get("phoneNo"));
                user.setEmail("" + jsonObject.get("email"));
                user.setPrepCash(Integer.parseInt("" + jsonObject.get("prepcash")));
                user.setId(Integer.parseInt("" + jsonObject.get("userID")));
            }


        } catch (JSONException e) {
            return null;
        }
        return user;

    }

    /**
     * Reads the first element's scores as text into one OverallAnalysis tagged with paperID; any
     * later elements are ignored.
     */
    public OverallAnalysis getOverAllAnalysis(JSONArray jsonArray, String paperID) {
        OverallAnalysis overallAnalysis = new OverallAnalysis();
        try {
            // An empty array throws here and the object comes back holding only its defaults; a
            // failure on a later field keeps the fields set before it.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            overallAnalysis.setPaperId(paperID);
            overallAnalysis.setMarksObtained("" + jsonObject.get("marksObtained"));
            overallAnalysis.setTotalMarks("" + jsonObject.get("totalMarks"));
            overallAnalysis.setMyRank("" + jsonObject.get("myRank"));
            overallAnalysis.setMyPercentageMarks("" + jsonObject.get("myPercentageMarks"));
            overallAnalysis.setTotalTestTakers("" + jsonObject.get("totalTestTakers"));
            overallAnalysis.setTotalAttempted("" + jsonObject.get("totalAttempted"));
            overallAnalysis.setAccuracy("" + jsonObject.get("accuracy"));
            overallAnalysis.setMyPercentile("" + jsonObject.get("myPercentile"));
            overallAnalysis.setTopperMarks("" + jsonObject.get("topperMarks"));
            overallAnalysis.setGuessed("" + jsonObject.get("guessed"));
            // status is the only numeric field; every other score stays text exactly as sent, so
            // "72.5" is kept as written.
            overallAnalysis.setStatus(Integer.parseInt("" + jsonObject.get("status")));
            overallAnalysis.setMessage("" + jsonObject.get("message"));


        } catch (JSONException e) {

        } catch (Exception exp) {

        }
        return overallAnalysis;
    }

    /**
     * Builds one SubjectWiseAnalysis per section, all tagged with the same paperID and holding
     * their counts as text.
     */
    public ArrayList<SubjectWiseAnalysis> getSubjectWiseAnalysis(JSONArray jsonArray, String paperID) {
        ArrayList<SubjectWiseAnalysis> subjectWiseAnalysises = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                SubjectWiseAnalysis subjectWiseAnalysis = new SubjectWiseAnalysis();
                subjectWiseAnalysis.setPaperId(paperID);
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                subjectWiseAnalysis.setSectionName("" + jsonObject1.get("sectionName"));
                subjectWiseAnalysis.setTotalQuestions("" + jsonObject1.get("totalQuestions"));
                subjectWiseAnalysis.setAttempted("" + jsonObject1.get("attempted"));
                subjectWiseAnalysis.setCorrect("" + jsonObject1.get("correct"));
                subjectWiseAnalysis.setMarksObtained("" + jsonObject1.get("marksObtained"));
                subjectWiseAnalysis.setTotalMarks("" + jsonObject1.get("totalMarks"));
                subjectWiseAnalysis.setTimeTakenThisSection("" + jsonObject1.get("timeTakenThisSection"));
                subjectWiseAnalysises.add(subjectWiseAnalysis);
            }


        } catch (JSONException ex) {

        }
        return subjectWiseAnalysises;
    }

    /**
     * Returns the bookmarked questions; every item is flagged as bookmarked because the source
     * list holds only bookmarks.
     */
    public ArrayList<BookMarkQuestions> getBookMarkedQuestions(JSONArray jsonArray) {

        ArrayList<BookMarkQuestions> bookMarkQuestionses = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                BookMarkQuestions bookMarkQuestions = new BookMarkQuestions();
                bookMarkQuestions.setSectionID(Integer.parseInt("" + jsonObject1.get("sectionID")));
                bookMarkQuestions.setSectionName("" + jsonObject1.get("sectionName"));
                bookMarkQuestions.setPaperID("" + jsonObject1.get("paperID"));
                bookMarkQuestions.setPaperName("" + jsonObject1.get("paperName"));
                bookMarkQuestions.setQuesID(Integer.parseInt("" + jsonObject1.get("quesID")));
                bookMarkQuestions.setQuesText("" + jsonObject1.get("quesText"));
                bookMarkQuestions.setHtml("" + jsonObject1.get("html"));
                bookMarkQuestions.setOrderShow(Integer.parseInt("" + jsonObject1.get("orderBy")));
                bookMarkQuestions.setIsActive(Integer.parseInt("" + jsonObject1.get("isActive")));
                // Always 1 here, whatever the response holds, so screens built from this list
                // start with the bookmark set.
                bookMarkQuestions.setIsBookMarked(1);
                bookMarkQuestionses.add(bookMarkQuestions);

            }

        } catch (JSONException ex) {

        }
        return bookMarkQuestionses;
    }

    /**
     * Returns the sections of a paper as id and name pairs, all tagged with the given paperID.
     */
    public ArrayList<SolutionSubjects> getSolutionSubjects(JSONArray jsonArray, String paperID) {
        ArrayList<SolutionSubjects> solutionSubjectses = new ArrayList<>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                SolutionSubjects solutionSubjects = new SolutionSubjects();
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                solutionSubjects.setPaperID(paperID);
                solutionSubjects.setSectionName("" + jsonObject1.get("sectionName"));
                // A non-numeric sectionID throws NumberFormatException, which the JSONException
                // catch does not stop.
                solutionSubjects.setSectionID(Integer.parseInt("" + jsonObject1.get("sectionID")));
                solutionSubjectses.add(solutionSubjects);

            }


        } catch (JSONException ex) {

        }
        return solutionSubjectses;
    }

    /**
     * Builds one Solution per question with typed getters instead of string parsing.
     */
    public ArrayList<Solution> getSolution(JSONArray jsonArray, String paperID) {
        ArrayList<Solution> solutions = new ArrayList<>();

        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                Solution solution = new Solution();
                // getInt accepts a number or numeric text, so "3" and 3 both work; non-numeric
                // text throws JSONException, which ends the loop with the solutions read so far.
                solution.setSectionId(jsonObject1.getInt("sectionID"));
                solution.setPaperId(jsonObject1.getString("paperID"));
                solution.setQuesId(jsonObject1.getInt("quesID"));
                solution.setAnswer(jsonObject1.getString("answer"));
                solution.setMarkedAns(jsonObject1.getInt("markedAns"));
                solution.setIsBookMarked(jsonObject1.getInt("isBookmarked"));
                solution.setIsMistake(jsonObject1.getInt("isMistake"));
                solution.setOrderShow(jsonObject1.getInt("orderBy"));
                solution.setIsActive(jsonObject1.getInt("isActive"));
                solution.setIsGuessed(jsonObject1.getInt("isGuessed"));
                solution.setHtml(jsonObject1.getString("html"));
                solutions.add(solution);
            }

        } catch (JSONException ex) {

        }
        return solutions;
    }

    /**
     * Builds the full review list with likes, dislikes, the user's own like state, author and
     * date.
     */
    public ArrayList<ReviewBook> getRating(JSONArray jsonArray) {

        ArrayList<ReviewBook> reviewBooks = new ArrayList<>();
        try {

            for (int l = 0; l < jsonArray.length(); l++) {
                ReviewBook reviewBook = new ReviewBook();
                JSONObject jsonArrayTemp = jsonArray.getJSONObject(l);


                reviewBook.setMessage(jsonArrayTemp.getString("message"));
                // Values are read as text and parsed, so a non-numeric rating or count throws
                // NumberFormatException, which the JSONException catch does not handle.
                reviewBook.setRating(Integer.parseInt(jsonArrayTemp.getString("rating")));
                reviewBook.setLike(Integer.parseInt(jsonArrayTemp.getString("like")));
                reviewBook.setDislike(Integer.parseInt(jsonArrayTemp.getString("dislike")));
                reviewBook.setUserlike(Integer.parseInt(jsonArrayTemp.getString("userLike")));
                reviewBook.setUser_pic(jsonArrayTemp.getString("user_pic"));
                reviewBook.setUser_name(jsonArrayTemp.getString("user_name"));
                reviewBook.setId(Integer.parseInt(jsonArrayTemp.getString("review_id")));//reviewID
                reviewBook.setUserId(Integer.parseInt(jsonArrayTemp.getString("user_id")));
                reviewBook.setDate(jsonArrayTemp.getString("updated_at"));
                reviewBooks.add(reviewBook);
            }
        } catch (JSONException ex) {

        }
        return reviewBooks;
    }

    /**
     * Flattens each review into one string of message and rating joined by five colons.
     */
    public ArrayList<String> getRatingString(JSONArray jsonArray) {
        ArrayList<String> rateReview = new ArrayList<>();

        try {

            for (int l = 0; l < jsonArray.length(); l++) {
                JSONObject jsonArrayTemp = jsonArray.getJSONObject(l);


                // Example: message "Good" with rating 4 gives "Good:::::4"; the reader must split
                // on the same five colons.
                String temp = jsonArrayTemp.getString("message") + ":::::" + jsonArrayTemp.getString("rating");
                rateReview.add(temp);
            }

        } catch (JSONException e) {

        }
        return rateReview;

    }

    /**
     * Builds the prepare-section headers in input order with no isActive filter; the constructor
     * takes only strings.
     */
    public ArrayList<PrepareHeads> getPrepareHeads(JSONArray jsonArray) {
        ArrayList<PrepareHeads> prepareHeadses = new ArrayList<>();

        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsoObject =jsonArray.getJSONObject(i);
                // orderBy and isActive are parsed and turned back into text, which requires them
                // to be integers and normalises them: "05" becomes "5", while "x" throws and ends
                // the loop.
                PrepareHeads prepareHeads =new PrepareHeads(""+jsoObject.get("id"),""+jsoObject.get("name"),""+jsoObject.get("cellName"), ""+Integer.parseInt(""+jsoObject.get("orderBy")),""+Integer.parseInt(""+jsoObject.get("isActive")));
                prepareHeadses.add(prepareHeads);



            }

        } catch (Exception e) {


        }
        return prepareHeadses;
    }

    /**
     * Groups the prepare dashboard cards by headID; all card fields are passed to the constructor
     * as text in its parameter order.
     */
    public HashMap<Integer, ArrayList<PrepareDashboardBody>> getPrepareDashBoardValues(JSONArray jsonArray) {

        HashMap<Integer , ArrayList<PrepareDashboardBody>> hashMap = new HashMap<>();

try{

    for(int i=0;i<jsonArray.length();i++){
        JSONObject jsoObject=jsonArray.getJSONObject(i);

        PrepareDashboardBody prepareDashboardBody=new PrepareDashboardBody(""+jsoObject.get("id"),""+jsoObject.get("name"),""+jsoObject.get("image"),""+jsoObject.get("totalModules"),""+jsoObject.get("modulesComplete"),""+jsoObject.get("headID"),""+jsoObject.get("orderBy"),""+jsoObject.get("isActive"),""+jsoObject.get("doctorName"));
// A non-numeric headID throws here after the card was built; the catch ends parsing and the card
// is not added.
if(hashMap.containsKey(Integer.parseInt(""+jsoObject.get("headID")))){
    ArrayList<PrepareDashboardBody> tv=hashMap.get(Integer.parseInt(""+jsoObject.get("headID")));
    tv.add(prepareDashboardBody);
}
else {
    ArrayList<PrepareDashboardBody> prepareDashboardBodies = new ArrayList<>();
    prepareDashboardBodies.add(prepareDashboardBody);
    hashMap.put(Integer.parseInt(""+jsoObject.get("headID")),prepareDashboardBodies);

}
    }


}catch (Exception e){

}


        return hashMap;

    }

    /**
     * Builds the tab list in input order; isActive and orderBy are stored and not used to filter
     * or sort here.
     */
    public ArrayList<TabName> getTabNames(JSONArray jsonArray) {
        ArrayList<TabName>tabNames =new ArrayList<>();
        try{
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsoObject=jsonArray.getJSONObject(i);
                TabName tabName = new TabName();
                tabName.setId(Integer.parseInt(""+jsoObject.get("id")));
                tabName.setName(""+jsoObject.get("name"));
                tabName.setIsActive(Integer.parseInt(""+jsoObject.get("isActive")));
                tabName.setOrderShow(Integer.parseInt(""+jsoObject.get("orderBy")));
                tabName.setFunctionName(""+jsoObject.get("function"));
                tabNames.add(tabName);

            }

        }catch (Exception e){

        }

        return tabNames;
    }

    /**
     * Returns one multi-row INSERT statement for table mcqTabValues instead of model objects; each
     * McqTabValues instance only stages one element's parsed fields before they are written into
     * the text.
     */
    public String getMcqTabValues(JSONArray jsonArray) {
        String insertString="";
        try {

                      // The statement head is added only when at least one element exists, so an
                      // empty array returns "".
                      if (jsonArray.length() > 0) {
                insertString = "insert into mcqTabValues (id,name,image,subjectID,topicName,tabID,status,statusText,duration,orderShow,isActive,function,isOnline,prevQuesOnline,paperDate,syllabus) values ";
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsoObject = jsonArray.getJSONObject(i);
                McqTabValues mcqTabValues = new McqTabValues();
                mcqTabValues.setId(""+jsoObject.get("id"));
                mcqTabValues.setName(""+jsoObject.get("name"));
                mcqTabValues.setImage(""+jsoObject.get("image"));
                mcqTabValues.setTopicName(""+jsoObject.get("topicName"));
                // Integer fields are parsed first, so a bad number ends the loop before any text
                // of that row is appended.
                mcqTabValues.setSubjectId(Integer.parseInt(""+jsoObject.get("subjectID")));
                mcqTabValues.setTabId(Integer.parseInt(""+jsoObject.get("tabID")));
                mcqTabValues.setStatus(Integer.parseInt(""+jsoObject.get("status")));
                mcqTabValues.setStatusText(""+jsoObject.get("statusText"));
                mcqTabValues.setDuration(""+jsoObject.get("duration"));
                mcqTabValues.setIsActive(Integer.parseInt(""+jsoObject.get("isActive")));
                mcqTabValues.setOrderShow(Integer.parseInt(""+jsoObject.get("orderBy")));
                mcqTabValues.setFunction(""+jsoObject.get("function"));
                mcqTabValues.setIsOnline(Integer.parseInt(""+jsoObject.get("isOnline")));
                mcqTabValues.setPaperDate(""+jsoObject.get("paperDate"));
                mcqTabValues.setPrevQuesOnline(Integer.parseInt(""+jsoObject.get("prevQuesOnline")));
                mcqTabValues.setSyllabus(""+jsoObject.get("syllabus"));
                // Values follow the column list one for one; text goes through
                // DatabaseUtils.sqlEscapeString, which quotes it and doubles inner quotes (O'Neil
                // becomes 'O''Neil'), while parsed ints go in bare, and each row ends with a
                // comma.
                insertString = insertString + "(" + DatabaseUtils.sqlEscapeString(mcqTabValues.getId()) + "," + DatabaseUtils.sqlEscapeString(mcqTabValues.getName()) + "," + DatabaseUtils.sqlEscapeString(mcqTabValues.getImage()) +
                        "," + mcqTabValues.getSubjectId() + "," + DatabaseUtils.sqlEscapeString(mcqTabValues.getTopicName()) + "," +
                        mcqTabValues.getTabId() + "," + mcqTabValues.getStatus() + "," + DatabaseUtils.sqlEscapeString(mcqTabValues.getStatusText()) +
                      "," + DatabaseUtils.sqlEscapeString(mcqTabValues.getDuration()) + "," + mcqTabValues.getOrderShow() + "," + mcqTabValues.getIsActive()
                       + "," + DatabaseUtils.sqlEscapeString(mcqTabValues.getFunction()) + "," + mcqTabValues.getIsOnline() +
                        "," + mcqTabValues.getPrevQuesOnline() + "," + DatabaseUtils.sqlEscapeString(mcqTabValues.getPaperDate()) + "," + DatabaseUtils.sqlEscapeString(mcqTabValues.getSyllabus()) + "),";

            }



        }catch (Exception exp){

        }
        // Drops the last character, which after rows is the trailing comma; two rows give "...
        // values (...),(...)". The check keeps the empty result untouched.
        if(!insertString.equals("")){
            insertString = insertString.substring(0, (insertString.length() - 1));
        }
        return insertString;
    }

    /**
     * Builds paper headers linked to their parent by headID, in input order.
     */
    public ArrayList<PaperHeaders> getPaperHeaders(JSONArray jsonArray) {
        ArrayList<PaperHeaders>paperHeaderses = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsoObject = jsonArray.getJSONObject(i);
                PaperHeaders paperHeaders = new PaperHeaders();
                paperHeaders.setId(Integer.parseInt(""+jsoObject.get("id")));
                paperHeaders.setName(""+jsoObject.get("name"));
                paperHeaders.setHeadID(Integer.parseInt(""+jsoObject.get("headID")));
                paperHeaders.setOrderShow(Integer.parseInt(""+jsoObject.get("orderBy")));
                paperHeaders.setIsActive(Integer.parseInt(""+jsoObject.get("isActive")));
                paperHeaderses.add(paperHeaders);
            }

        }catch (JSONException ex){

        }
        return paperHeaderses;
    }

    /**
     * Builds one PaperInfo per paper; every field except status must be present.
     */
    public ArrayList<PaperInfo> getPaperInfo(JSONArray jsonArray) {
        ArrayList<PaperInfo>paperInfos = new ArrayList<>();

try {
    for (int i=0;i<jsonArray.length();i++){
        JSONObject jsoObject= jsonArray.getJSONObject(i);
        PaperInfo paperInfo = new PaperInfo();
        paperInfo.setId(Integer.parseInt(""+jsoObject.get("id")));
        paperInfo.setPaperName(""+jsoObject.get("paperName"));
        paperInfo.setHeadID(Integer.parseInt(""+jsoObject.get("headID")));
        paperInfo.setPaperQuestions(""+jsoObject.get("paperQuestions"));
        paperInfo.setPaperID(""+jsoObject.get("paperID"));
        paperInfo.setTabID(Integer.parseInt(""+jsoObject.get("tabID")));
        paperInfo.setPaperDate(""+jsoObject.get("paperDate"));
        paperInfo.setPaperDuration(""+jsoObject.get("paperDuration"));
        paperInfo.setImage(""+jsoObject.get("image"));
        paperInfo.setIsOnline(Integer.parseInt(""+jsoObject.get("isOnline")));
        paperInfo.setIsComplete(Integer.parseInt(""+jsoObject.get("isComplete")));
        // optInt gives 0 when status is missing or not numeric, so only this field tolerates
        // absence.
        paperInfo.setStatus(jsoObject.optInt("status"));
        paperInfo.setOrderShow(Integer.parseInt(""+jsoObject.get("orderBy")));
        paperInfo.setIsActive(Integer.parseInt(""+jsoObject.get("isActive")));
        paperInfos.add(paperInfo);
    }

}catch (JSONException ex){

}

return  paperInfos;
    }

    /**
     * Fills one Video from the first array, the resolution list, the related videos and the
     * micro-topic list; most text fields pass through CommonForVolley.GetData with aesKey, while
     * numbers and dates are read as they are.
     */
    public Video getVideo(JSONArray jsonArray, JSONArray jsonArrayResolution, JSONArray jsonArrayRelated, JSONArray microTopicJsonArray, String aesKey) {
        Video video = new Video();
        try {
            // Each element overwrites the same Video, and resolutions and related videos are
            // rebuilt per element, so the last element's values win; an empty array leaves both
            // lists unset.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsoObject = jsonArray.getJSONObject(i);
                video.setCdn(CommonForVolley.GetData("" + jsoObject.get("cdn"), aesKey));
                video.setTitle(CommonForVolley.GetData("" + jsoObject.get("title"), aesKey));
                video.setInfo(CommonForVolley.GetData("" + jsoObject.get("info"), aesKey));
                video.setIsOnline(Integer.parseInt("" + jsoObject.get("isOnline")));
                video.setStatus(Integer.parseInt("" + jsoObject.get("status")));
                video.setVideoDate("" + jsoObject.get("videoDate"));
                video.setUniqueId("" + jsoObject.get("uniqueVideoID"));
                video.setCdnCkn(CommonForVolley.GetData("" + jsoObject.get("cdnCkc"), aesKey));
                video.setAuthValue(CommonForVolley.GetData("" + jsoObject.get("authValue"), aesKey));
                video.setAuthHeader(CommonForVolley.GetData("" + jsoObject.get("authHeader"), aesKey));
                video.setRating(Float.parseFloat("" + jsoObject.get("videoRating")));
                video.setNumOfusers("" + jsoObject.get("videoRatingNumber"));
                video.setIsBookMarked(Integer.parseInt("" + jsoObject.get("isBookmarked")));
                video.setWatchedFromServer("" + jsoObject.get("totalTimeWatched"));
                video.setWarning(CommonForVolley.GetData("" + jsoObject.get("warning"), aesKey));
                video.setTabName("" + jsoObject.get("tabName"));
                video.setSubTitleUrl("" + jsoObject.get("videosSrtUrl"));
                video.setDefultSpeed("" + jsoObject.get("defaultSpeed"));

                // hasSubtitle is 1 for any non-empty videosSrtUrl text and 0 for an empty string.
                if (video.getSubTitleUrl() != null && !video.getSubTitleUrl().equals("")) {
                    video.setHasSubtitle(1);
                } else {
                    video.setHasSubtitle(0);
                }


                video.setDate("" + jsoObject.get("videoModifiedDate"));


                // The resolution name and value are both passed through CommonForVolley.GetData;
                // the list keeps the order of the input array.
                ArrayList<videoResolutions> videoresolutions = new ArrayList<>();
                for (int k = 0; k < jsonArrayResolution.length(); k++) {
                    JSONObject jsoObject3 = jsonArrayResolution.getJSONObject(k);
                    videoResolutions videoresolutions1 = new videoResolutions(CommonForVolley.GetData("" + jsoObject3.getString("name"), aesKey), CommonForVolley.GetData("" + jsoObject3.getString("value"), aesKey));
                    videoresolutions.add(videoresolutions1);
                }
                video.setVideoresolutions(videoresolutions);
                // The TreeMap keyed by orderBy keeps related videos in ascending order, and a
                // repeated orderBy keeps only the later video; orderBy values 3, 1, 3 give keys 1
                // and 3, with 3 holding the third video.
                TreeMap<Integer, RelatedVideos> treeMapTemp = new TreeMap<>();
                for (int j = 0; j < jsonArrayRelated.length(); j++) {
                    JSONObject jsoObject2 = jsonArrayRelated.getJSONObject(j);
                    RelatedVideos relatedVideos = new RelatedVideos();

                    relatedVideos.setSubTopicId("" + jsoObject2.get("uniqueVideoID"));
                    // A missing or non-numeric rating is skipped for this related video only; its
                    // other fields still parse.
                    try {
                        relatedVideos.setRating(Float.parseFloat("" + jsoObject2.get("videoRating")));
                    } catch (Exception exp) {

                    }
                    relatedVideos.setId("" + jsoObject2.get("id"));
                    relatedVideos.setDiscription(CommonForVolley.GetData("" + jsoObject2.get("videoDescription"), aesKey));
                    relatedVideos.setThumb(CommonForVolley.GetData("" + jsoObject2.get("image"), aesKey));
                    relatedVideos.setTitle(CommonForVolley.GetData("" + jsoObject2.get("title"), aesKey));
                    relatedVideos.setSubText(CommonForVolley.GetData("" + jsoObject2.get("subText"), aesKey));
                    relatedVideos.setVideoDuration(CommonForVolley.GetData("" + jsoObject2.get("videoDuration"), aesKey));

                    relatedVideos.setStatus(Integer.parseInt("" + jsoObject2.get("status")));
                    // progress is filled from the isActive value.
                    relatedVideos.setProgress(Integer.parseInt("" + jsoObject2.get("isActive")));
                    relatedVideos.setIsBookMarked(Integer.parseInt("" + jsoObject2.get("isBookmarked")));
                    treeMapTemp.put(Integer.parseInt("" + jsoObject2.get("orderBy")), relatedVideos);


                }
                video.setRelatedVideosArrayList(treeMapTemp);

            }
            // Micro topics are read after the loop, so they are set even when the first array is
            // empty, unless an earlier failure already jumped to the catch.
            ArrayList<VideoMicroTopics> videoMicroTopics = new ArrayList<>();
            for (int i = 0; i < microTopicJsonArray.length(); i++) {
                JSONObject temp = microTopicJsonArray.getJSONObject(i);
                VideoMicroTopics videoMicroTopics1 = new VideoMicroTopics();
                videoMicroTopics1.setName("" + temp.getString("name"));
                videoMicroTopics1.setTimeToDisp("" + temp.getString("timeToDisp"));
                videoMicroTopics1.setTimeInMilliseconds("" + temp.getString("timeInMilliSeconds"));
                videoMicroTopics.add(videoMicroTopics1);
            }
            video.setVideoMicroTopicsArrayList(videoMicroTopics);

        } catch (JSONException exp) {

        } catch (NumberFormatException exp) {

        } catch (Exception exp) {

        }

        return video;
    }

    /**
     * Builds the quiz list without HTML bodies; getQuizHtml supplies the body for a single quiz.
     */
    public ArrayList<Quiz> getQuizArrayList(JSONArray jsonArray) {
        ArrayList<Quiz> quizArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                Quiz quiz = new Quiz();
                quiz.setId(Integer.parseInt("" + jsonObject1.get("id")));
                quiz.setName("" + jsonObject1.get("name"));
                quiz.setSubject("" + jsonObject1.get("subject"));
                quiz.setDate("" + jsonObject1.get("date"));
                // html is the literal text "null" here, not a null reference, so checks must
                // compare against that text.
                quiz.setHtml("null");
                quiz.setOrderShow(Integer.parseInt("" + jsonObject1.get("orderBy")));
                quiz.setIsActive(Integer.parseInt("" + jsonObject1.get("isActive")));
                quiz.setImage("" + jsonObject1.get("image"));
                quiz.setIsComplete(Integer.parseInt("" + jsonObject1.get("isComplete")));
                quiz.setMonth("" + jsonObject1.get("month"));
                quizArrayList.add(quiz);


            }

        } catch (JSONException exp) {

        } catch (Exception exp) {

        }

        return quizArrayList;
    }

    /**
     * Reads a quiz with its HTML; each element overwrites the same Quiz, so the last one wins, and
     * an empty array returns a Quiz with only its defaults.
     */
    public Quiz getQuizHtml(JSONArray jsonArray) {
        Quiz quiz = new Quiz();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                quiz.setId(Integer.parseInt("" + jsonObject1.get("id")));
                quiz.setName("" + jsonObject1.get("name"));
                quiz.setSubject("" + jsonObject1.get("subject"));
                quiz.setDate("" + jsonObject1.get("date"));
                quiz.setHtml("" + jsonObject1.get("html"));
                quiz.setOrderShow(Integer.parseInt("" + jsonObject1.get("orderBy")));
                quiz.setIsActive(Integer.parseInt("" + jsonObject1.get("isActive")));
                quiz.setImage("" + jsonObject1.get("image"));
                quiz.setIsComplete(Integer.parseInt("" + jsonObject1.get("isComplete")));
                quiz.setMonth("" + jsonObject1.get("month"));

            }

        } catch (JSONException exp) {

        } catch (Exception exp) {

        }

        return quiz;
    }

    /**
     * Reads the MCQ start screen values into one McqStart; each element overwrites the previous
     * one, and all of them are read as plain text or parsed ints.
     */
    public McqStart getMCQStart(JSONArray jsonArray, String aesKey) {
        McqStart mcqStart = new McqStart();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsoObject = jsonArray.getJSONObject(i);
                mcqStart.setSubTopicID(Integer.parseInt("" + jsoObject.get("subTopicID")));
                mcqStart.setHtmlContent("" + jsoObject.get("htmlContent"));
                mcqStart.setPreviousYearHtml("" + jsoObject.get("previousYearHtml"));
                mcqStart.setTotalMCQQuestions("" + jsoObject.get("totalMCQQuestions"));
                mcqStart.setAttemptedMCQQuestions("" + jsoObject.get("attemptedMCQQuestions"));
                mcqStart.setTotalPreviousYearQuestions("" + jsoObject.get("totalPreviousYearQuestions"));
                mcqStart.setAttemptedPreviousYearQuestions("" + jsoObject.get("attemptedPreviousYearQuestions"));
                mcqStart.setStatus(Integer.parseInt("" + jsoObject.get("status")));
                mcqStart.setPaperDate("" + jsoObject.get("paperDate"));
                mcqStart.setIsOnline(Integer.parseInt("" + jsoObject.get("isOnline")));
                mcqStart.setPreviousYearStatus(Integer.parseInt("" + jsoObject.get("previousYearStatus")));
                mcqStart.setPreviousYearPaperDate("" + jsoObject.get("previousYearPaperDate"));
                mcqStart.setPrevQuesOnline(Integer.parseInt("" + jsoObject.get("prevQuesOnline")));
                mcqStart.setBookMarkQuestionText("" + jsoObject.get("bookmarkedHtml"));
                // The bookmarked and incorrect counts must be integers; a failure keeps the fields
                // set so far and returns the object.
                mcqStart.setBookMarkQuestions(Integer.parseInt("" + jsoObject.get("totalBookmarkedQuestions")));
                mcqStart.setIncorrectText("" + jsoObject.get("incorrectHtml"));
                mcqStart.setIncorrectQuestions(Integer.parseInt("" + jsoObject.get("totalIncorrectQuestions")));
                mcqStart.setMessage(""+jsoObject.get("messageOnScreen"));

            }
        } catch (JSONException exp) {

        } catch (NumberFormatException exp) {

        } catch (Exception exp) {

        }

        return mcqStart;
    }

    /**
     * Reads the profile from jsonArray, where the last element wins, then the study performance
     * rows from arrayListStudyProfile.
     */
    public UserProfile getUserProfile(JSONArray jsonArray, JSONArray arrayListStudyProfile) {
        UserProfile userProfile = new UserProfile();
        ArrayList<SpecialityPerformance> specialityPerformances = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsoObject = jsonArray.getJSONObject(i);
                userProfile.setId(""+jsoObject.get("userID"));
                userProfile.setName(""+jsoObject.get("name"));
                userProfile.setEmail(""+jsoObject.get("email"));
                userProfile.setImage(""+jsoObject.get("image"));
                userProfile.setPrepCash(""+jsoObject.get("prepcash"));
                userProfile.setModulesComplete(""+jsoObject.get("modulesComplete"));
                userProfile.setOverallProgress(""+jsoObject.get("overallProgress"));
                // premiumUser must be an integer; NumberFormatException is not caught and reaches
                // the caller.
                userProfile.setPremiumUser(Integer.parseInt(""+jsoObject.get("premiumUser")));
            }
            for (int i = 0; i < arrayListStudyProfile.length(); i++) {
                JSONObject jsoObject = arrayListStudyProfile.getJSONObject(i);
                SpecialityPerformance specialityPerformance =new SpecialityPerformance();
                specialityPerformance.setIcon(""+jsoObject.get("icon"));
                specialityPerformance.setLabel(""+jsoObject.get("label"));
                specialityPerformance.setValue(""+jsoObject.get("value"));
                specialityPerformance.setOrderShow(Integer.parseInt(""+jsoObject.get("orderBy")));
                specialityPerformances.add(specialityPerformance);

            }
            // The performance list is attached only when every row parsed; a JSONException on any
            // row leaves it unset.
            userProfile.setStudyPerformace(specialityPerformances);
        } catch (JSONException exp) {

        }


        return userProfile;
    }

    /**
     * Reads the header fields from jsonArrayMain, then the tab items and the list items, which
     * share the MyUserProfileMoreData shape.
     */
    public MyUserProfileMore getMyUserProfile(JSONArray jsonArrayMain, JSONArray jsonArrayTab, JSONArray jsonArrayList) {
        MyUserProfileMore myUserProfileMore = new MyUserProfileMore();
        ArrayList<MyUserProfileMoreData>myUserProfileMoreDataTabs=new ArrayList<>();
        ArrayList<MyUserProfileMoreData>myUserProfileMoreDataList =new ArrayList<>();
try{

    for (int i=0;i<jsonArrayMain.length();i++){
        JSONObject jsoObject= jsonArrayMain.getJSONObject(i);
        myUserProfileMore.setMyName(""+jsoObject.get("myName"));
        myUserProfileMore.setMyImage(""+jsoObject.get("myImage"));
        myUserProfileMore.setPrecash(""+jsoObject.get("myPrepcash"));
    }

    for (int i=0;i<jsonArrayTab.length();i++){
        JSONObject jsoObject = jsonArrayTab.getJSONObject(i);
        MyUserProfileMoreData myUserProfileMoreData =new MyUserProfileMoreData();
        myUserProfileMoreData.setId(Integer.parseInt(""+jsoObject.get("id")));
        myUserProfileMoreData.setMainText(""+jsoObject.get("mainText"));
        myUserProfileMoreData.setSubText(""+jsoObject.get("subText"));
        myUserProfileMoreData.setImage(""+jsoObject.get("image"));
        myUserProfileMoreData.setFunction(""+jsoObject.get("function"));
        myUserProfileMoreData.setUrl(""+jsoObject.get("url"));
        myUserProfileMoreData.setColor(""+jsoObject.get("bgColor"));
        // The order key here is lowercase orderby, unlike the orderBy used elsewhere in this
        // class.
        myUserProfileMoreData.setOrderShow(Integer.parseInt(""+jsoObject.get("orderby")));
        myUserProfileMoreDataTabs.add(myUserProfileMoreData);

    }
    for(int i=0;i<jsonArrayList.length();i++){
        JSONObject jsoObject = jsonArrayList.getJSONObject(i);
        MyUserProfileMoreData myUserProfileMoreData =new MyUserProfileMoreData();
        myUserProfileMoreData.setId(Integer.parseInt(""+jsoObject.get("id")));
        myUserProfileMoreData.setMainText(""+jsoObject.get("mainText"));
        myUserProfileMoreData.setSubText(""+jsoObject.get("subText"));
        myUserProfileMoreData.setImage(""+jsoObject.get("image"));
        myUserProfileMoreData.setFunction(""+jsoObject.get("function"));
        myUserProfileMoreData.setUrl(""+jsoObject.get("url"));
        myUserProfileMoreData.setColor(""+jsoObject.get("bgColor"));
        myUserProfileMoreData.setOrderShow(Integer.parseInt(""+jsoObject.get("orderby")));
        myUserProfileMoreDataList.add(myUserProfileMoreData);

    }
    // Both lists are attached only after all three arrays parse; a JSONException leaves them unset
    // while keeping the header fields.
    myUserProfileMore.setMyUserProfileMoreDataArrayListTabs(myUserProfileMoreDataTabs);
        myUserProfileMore.setMyUserProfileMoreDataArrayListList(myUserProfileMoreDataList);



}catch (JSONException exp){

}

        return myUserProfileMore;
    }

    /**
     * Treats each top-level key as a date label whose value is an array of notifications for that
     * date.
     */
    public ArrayList<Notification> getNotification(JSONObject jsonObject) {
        ArrayList<Notification> notifications = new ArrayList<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String str_Name = keys.next();
            jsonObject.optString(str_Name);
            // The try sits inside the key loop, so a key whose value is not an array, or a bad
            // element, only cuts short that key; NumberFormatException is not caught and leaves
            // the method.
            try {

                JSONArray jsonArray = jsonObject.getJSONArray(str_Name);

                                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    Notification notification = new Notification();

                    // The key itself becomes the notification's date, so every notification under
                    // one key shares it.
                    notification.setDate(str_Name);
                    notification.setId(Integer.parseInt("" + jsonObject1.get("id")));
                    notification.setValue("" + jsonObject1.get("value"));
                    notification.setFunction("" + jsonObject1.get("function"));
                    notification.setDiscription("" + jsonObject1.get("description"));
                    notification.setTime("" + jsonObject1.get("time"));
                    notification.setTitle("" + jsonObject1.get("title"));
                    notification.setBoard("" + jsonObject1.get("board"));
                    notification.setImage("" + jsonObject1.get("image"));
                    notification.setOrderShow(Integer.parseInt("" + jsonObject1.get("orderBy")));
                    notifications.add(notification);
                }

            } catch (JSONException jse) {

            }
        }
        return notifications;
    }

    /**
     * Reads the doubt counters and then the doubt list into one Doubts object.
     */
    public Doubts getDoubts(JSONObject jsonObject) {
        Doubts doubts = new Doubts();
        try {
            // Counts are parsed before the list, so a bad count leaves the list unset; only
            // JSONException is caught, so a non-numeric value ends the method with
            // NumberFormatException.
            doubts.setDoubtsCount(Integer.parseInt("" + jsonObject.get("doubtsCount")));
            doubts.setDoubtsLeft(Integer.parseInt("" + jsonObject.get("doubtsLeft")));
            JSONArray jsonArray = jsonObject.getJSONArray("doubtsList");
            ArrayList<DoubtInformation> doubtInformations = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                DoubtInformation doubtInformation = new DoubtInformation();
                doubtInformation.setId(Integer.parseInt("" + jsonObject1.get("id")));
                doubtInformation.setDoubt("" + jsonObject1.get("doubt"));
                doubtInformation.setDoubtDate("" + jsonObject1.get("doubtDate"));
                doubtInformation.setSectionId(Integer.parseInt("" + jsonObject1.get("sectionID")));
                doubtInformation.setSectionName("" + jsonObject1.get("sectionName"));
                doubtInformation.setDoubtText("" + jsonObject1.get("doubtText"));
                doubtInformation.setPaperId("" + jsonObject1.get("paperID"));
                doubtInformation.setQuesId(Integer.parseInt("" + jsonObject1.get("quesID")));
                // nextShow is filled from prevDoubtsAvailable.
                doubtInformation.setNextShow(Integer.parseInt("" + jsonObject1.get("prevDoubtsAvailable")));
                doubtInformation.setOrdersShow(Integer.parseInt("" + jsonObject1.get("orderBy")));
                doubtInformation.setIsActive(Integer.parseInt("" + jsonObject1.get("isActive")));
                doubtInformations.add(doubtInformation);

            }
            doubts.setDoubtInformations(doubtInformations);
        } catch (JSONException e) {

        }
        return doubts;
    }

    /**
     * Builds one list of referral entries: the postActives entries first, then the preActives
     * ones, all sharing the same button texts.
     */
    public ArrayList<ReferAndEarn> getReferAndEarns(JSONObject jsonObject, User user) {
        ArrayList<ReferAndEarn> referAndEarns = new ArrayList<>();
        try {
            // Both button texts are read once and copied onto every entry; if either is missing,
            // the whole result is empty.
            String downloadText = jsonObject.getString("downloadBtnTxt");
            String subscribeText = jsonObject.getString("subscribeBtnTxt");
            JSONObject jsonArray1 = jsonObject.getJSONObject("response");
            JSONArray jsonArray = jsonArray1.getJSONArray("postActives");
            JSONArray jsonArrayPostAc = jsonArray1.getJSONArray("preActives");
            for (int i = 0; i < jsonArray.length(); i++) {
                ReferAndEarn referAndEarn = new ReferAndEarn();
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                referAndEarn.setDownloadText(downloadText);
                referAndEarn.setSubscribeText(subscribeText);
                referAndEarn.setName(jsonObject1.getString("contactName"));
                referAndEarn.setAppImage(jsonObject1.getString("appLogo"));
                // The user's email and phone are appended to the landing page as query text, as in
                // page + "?email=" + email + "&phone=" + phone; user must not be null, since a
                // NullPointerException here is not caught.
                referAndEarn.setSubScribeTextUrl(jsonObject1.getString("webLandingPage")+ "?email="+user.getEmail()+"&phone="+user.getPhone());
                referAndEarn.setDownloadTextUrl(jsonObject1.getString("androidLink"));
                referAndEarn.setPrepCashEarned(jsonObject1.getString("freePrepCashEarned"));
                referAndEarn.setTitle(jsonObject1.getString("facName"));
                referAndEarn.setIsSubscribed(jsonObject1.getInt("isSubscribed"));
                referAndEarn.setProfilePic(jsonObject1.getString("profilePic"));
                referAndEarns.add(referAndEarn);

            }
            // This loop reads the preActives array, the second one fetched above.
            for (int i = 0;i<jsonArrayPostAc.length();i++){
                ReferAndEarn referAndEarn = new ReferAndEarn();
                JSONObject jsonObject1 = jsonArrayPostAc.getJSONObject(i);
                referAndEarn.setDownloadText(downloadText);
                referAndEarn.setSubscribeText(subscribeText);
                referAndEarn.setName(jsonObject1.getString("contactName"));
                referAndEarn.setAppImage(jsonObject1.getString("appLogo"));
                referAndEarn.setSubScribeTextUrl(jsonObject1.getString("webLandingPage")+ "?email="+user.getEmail()+"&phone="+user.getPhone());
                referAndEarn.setDownloadTextUrl(jsonObject1.getString("androidLink"));
                referAndEarn.setPrepCashEarned(jsonObject1.getString("freePrepCashEarned"));
                referAndEarn.setTitle(jsonObject1.getString("facName"));
                referAndEarn.setIsSubscribed(jsonObject1.getInt("isSubscribed"));
                referAndEarn.setProfilePic(jsonObject1.getString("profilePic"));
                // Only the first preActives entry gets fromFriend 1; the others never have it set
                // here.
                if(i==0){
                    referAndEarn.setFromFriend(1);
                }

                referAndEarns.add(referAndEarn);
            }

        } catch (JSONException e) {

        }
        return referAndEarns;

    }

    /**
     * Returns the referred friends, preceded by one blank entry.
     */
    public ArrayList<ReferredList> getReferredList(JSONArray jsonArray) {
        ArrayList<ReferredList> referredLists = new ArrayList<>();
        try {
            // The blank entry is added before any parsing, so the list always starts with it, even
            // for empty input or a failure; real friends begin at index 1.
            ReferredList referredListFirst = new ReferredList();
            referredLists.add(referredListFirst);
            for (int i = 0; i < jsonArray.length(); i++) {
                // The cast needs each element to be an object; anything else throws
                // ClassCastException, which the general catch ends quietly.
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                ReferredList referredList = new ReferredList();
                referredList.setName(jsonObject.getString("friendName"));
                referredList.setEmail(jsonObject.getString("friendEmail"));
                referredList.setPhoneNo(jsonObject.getString("friendPhone"));
                referredList.setIsSuccessful(Integer.parseInt(jsonObject.getString("isCouponApplied")));
                referredList.setPrepcashEarned(jsonObject.getString("referUsersCashback"));
                referredList.setInEnrolled(jsonObject.getString("enrolledIn"));
                referredList.setDate(jsonObject.getString("referredDate"));
                referredLists.add(referredList);
            }

        } catch (JSONException js) {
        } catch (Exception e) {

        }
        return referredLists;
    }


    /**
     * Returns the active dashboard items as one flat list in input order, instead of grouping them
     * by title as getDashBoardValues does.
     */
    public ArrayList<DashBoardValues> getStickyDashBoardValues(JSONArray jsonArray) {
        ArrayList<DashBoardValues>stickyList=new ArrayList<>();
try{
    System.out.println("json length is "+jsonArray.length());
    for (int i=0;i<jsonArray.length();i++){
        JSONObject jsoObject=jsonArray.getJSONObject(i);
        if(jsoObject.get("isActive").toString().equals("1")){
            DashBoardValues dashBoardValues=new DashBoardValues();
            // The order is taken from titleID here, not from orderBy.
            dashBoardValues.setOrder(Integer.parseInt(""+jsoObject.get("titleID")));
            dashBoardValues.setName(""+jsoObject.get("name"));
            dashBoardValues.setIcon(""+jsoObject.get("icon"));
            dashBoardValues.setSaleText(""+jsoObject.get("saleText"));
            dashBoardValues.setOnCLick(""+jsoObject.get("function"));
            dashBoardValues.setUrl(""+jsoObject.get("url"));
            dashBoardValues.setImageRadius(""+jsoObject.get("imageRadius"));
            dashBoardValues.setBgColor(""+jsoObject.get("bgColor"));
            stickyList.add(dashBoardValues);


        }
    }

}catch (NumberFormatException exp){

}catch (Exception exp){

}

        return stickyList;



    }

}
