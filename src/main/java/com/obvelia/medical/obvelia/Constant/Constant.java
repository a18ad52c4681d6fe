/*
 * Holds shared static values: the app name and preference keys, server endpoints, and mutable
 * fields that screens use to pass values to one another. It also defines the column names and
 * CREATE TABLE statements for the local SQLite tables. Most tables are defined by a key array plus
 * a statement that indexes into that array, so an entry's position decides which type it gets in
 * the SQL. Every field is public, static and non-final, so any class can reassign it at runtime.
 */
package com.obvelia.medical.obvelia.Constant;

import java.util.HashMap;

public class Constant {

    //app name sent to the server with every request, also the notification channel id
    public static String appName = "fmt";
    //shared preference key of the api key sent with user notification calls
    public static String apiKey = "apiKey";
    //shared preference key of the video auto play setting
    public static String autoPlayOn = "autoPlayOn";
    //version shown in the drawer
    public static String versionCode = "14";

    //urls
    public static String getUserNotific = "https://app.example/api/app/v2/apps/psychiatry/dashboard/getUserNotifications.php";
    public static String getUserHits = "https://app.example/api/app/v2/apps/psychiatry/dashboard/userNotificationHits.php";
    public static String hideUserNoti = "https://app.example/api/app/v2/apps/psychiatry/dashboard/hideUserNotification.php";
    /**
     * Ends in "?", so callers append query parameters directly.
     */
    public static String shareUrl = "https://app.example/api/app/v2/shareLink.php?";
    public static String faqUrl = "https://app.example/api/app/v2/faq.php";

    //values passed between screens
    public static String html = "";
    public static String videoTitle = "";
    public static String paperIDAna = "";
    public static String paperNameAnal = "";
    public static int videoOpenedFrom = 0;
    public static int outside = 0;

    //blog pagination
    public static int blogCounter = 0;
    public static int lastBlogId = 0;
    public static int blogAddFlag = 0;

    //flags set when a screen refreshes its data in the background
    public static boolean isBackgroundServerUrl = false;
    public static boolean isBackgroundSrp = false;
    public static boolean isBackgoundPackages = false;
    public static boolean isBackgroundBlog = false;
    public static boolean isBackgroundEcommerce = false;

    //videos being downloaded
    public static HashMap<String, String> videoDownloadHashMapInProgres = new HashMap<>();

    //user table
    public static String userTable = "userTable";
    /**
     * Six columns in this order. Position 0 becomes the primary key, positions 3 and 5 become
     * INTEGER, and the rest become TEXT.
     */
    public static String[] userTableKeys = {"id", "email", "phone", "prepCash", "fullName", "courseId"};
    /**
     * Expands to "CREATE TABLE IF NOT EXISTS userTable (id INTEGER PRIMARY KEY,email TEXT,phone
     * TEXT,prepCash INTEGER,fullName TEXT,courseId INTEGER)". A plain insert with an existing id
     * fails. IF NOT EXISTS makes a second run do nothing, so a column added here never reaches a
     * table that already exists.
     */
    public static String createUserTable = "CREATE TABLE IF NOT EXISTS " + userTable + " ("
            + userTableKeys[0] + " INTEGER PRIMARY KEY," + userTableKeys[1] + " TEXT," + userTableKeys[2] + " TEXT,"
            + userTableKeys[3] + " INTEGER," + userTableKeys[4] + " TEXT," + userTableKeys[5] + " INTEGER)";

    //courses table
    public static String createCourseTableName = "CREATE TABLE IF NOT EXISTS courses (id INTEGER,name TEXT)";

    //dash board titles
    public static String[] dashBoardCourseTitleKeys = {"id", "name", "displayType", "rowHeight", "rowRadius", "courseId", "orderBy", "rowPadding"};
    /**
     * Creates a table named dashBaordCourseTitle, spelled exactly as written, so any SQL against
     * it must use that same spelling.
     */
    public static String createDashBoardCourseTitle = "CREATE TABLE IF NOT EXISTS dashBaordCourseTitle ("
            + dashBoardCourseTitleKeys[0] + " INTEGER," + dashBoardCourseTitleKeys[1] + " TEXT,"
            + dashBoardCourseTitleKeys[2] + " TEXT," + dashBoardCourseTitleKeys[3] + " TEXT,"
            + dashBoardCourseTitleKeys[4] + " TEXT," + dashBoardCourseTitleKeys[5] + " INTEGER,"
            + dashBoardCourseTitleKeys[6] + " INTEGER," + dashBoardCourseTitleKeys[7] + " TEXT)";

    //dash board values of each title
    public static String[] dashBaordCourseValuesKeys = {"orderBy", "name", "icon", "saleText", "function", "url", "imageRadius", "titleId", "bgColor"};
    /**
     * There is no primary key, so repeated inserts without clearing the table first add duplicate
     * rows.
     */
    public static String createDashBoardValues = "CREATE TABLE IF NOT EXISTS dashBoardValues ("
            + dashBaordCourseValuesKeys[0] + " INTEGER," + dashBaordCourseValuesKeys[1] + " TEXT,"
            + dashBaordCourseValuesKeys[2] + " TEXT," + dashBaordCourseValuesKeys[3] + " TEXT,"
            + dashBaordCourseValuesKeys[4] + " TEXT," + dashBaordCourseValuesKeys[5] + " TEXT,"
            + dashBaordCourseValuesKeys[6] + " TEXT," + dashBaordCourseValuesKeys[7] + " INTEGER,"
            + dashBaordCourseValuesKeys[8] + " TEXT)";

    //srp tables
    public static String[] srpFacultyTableNameKeys = {"id", "name", "subject", "image", "orderShow", "classInfo"};
    public static String createSrpFacultyTable = "CREATE TABLE IF NOT EXISTS srpFaculty ("
            + srpFacultyTableNameKeys[0] + " INTEGER," + srpFacultyTableNameKeys[1] + " TEXT,"
            + srpFacultyTableNameKeys[2] + " TEXT," + srpFacultyTableNameKeys[3] + " TEXT,"
            + srpFacultyTableNameKeys[4] + " INTEGER," + srpFacultyTableNameKeys[5] + " TEXT)";

    /**
     * Five columns for srpCity. id, orderShow and facultyId are INTEGER; name and cityImage are
     * TEXT.
     */
    public static String[] srpCityTableNameKeys = {"id", "name", "orderShow", "facultyId", "cityImage"};
    public static String createSrpCitiesTable = "CREATE TABLE IF NOT EXISTS srpCity ("
            + srpCityTableNameKeys[0] + " INTEGER," + srpCityTableNameKeys[1] + " TEXT,"
            + srpCityTableNameKeys[2] + " INTEGER," + srpCityTableNameKeys[3] + " INTEGER,"
            + srpCityTableNameKeys[4] + " TEXT)";

    /**
     * Six columns for srpDates. amount is TEXT while booked is INTEGER, so amounts are read back
     * as strings.
     */
    public static String[] srpDatesTableNameKeys = {"id", "name", "amount", "orderShow", "cityId", "booked"};
    public static String createSrpDatesTable = "CREATE TABLE IF NOT EXISTS srpDates ("
            + srpDatesTableNameKeys[0] + " INTEGER," + srpDatesTableNameKeys[1] + " TEXT,"
            + srpDatesTableNameKeys[2] + " TEXT," + srpDatesTableNameKeys[3] + " INTEGER,"
            + srpDatesTableNameKeys[4] + " INTEGER," + srpDatesTableNameKeys[5] + " INTEGER)";

    //packages
    public static String[] packagesTableKeys = {"id", "name", "discription", "amount", "details", "validity", "orderShow",
            "isPurchased", "discount", "discountCode", "courseId", "imageIcon"};
    /**
     * Builds the packages table from twelve keys. Unlike most tables here, id is TEXT. orderShow
     * at position 6 is the only INTEGER column, so isPurchased and discount are TEXT. There is no
     * primary key.
     */
    public static String createPackageTable = "CREATE TABLE IF NOT EXISTS packages ("
            + packagesTableKeys[0] + " TEXT," + packagesTableKeys[1] + " TEXT," + packagesTableKeys[2] + " TEXT,"
            + packagesTableKeys[3] + " TEXT," + packagesTableKeys[4] + " TEXT," + packagesTableKeys[5] + " TEXT,"
            + packagesTableKeys[6] + " INTEGER," + packagesTableKeys[7] + " TEXT," + packagesTableKeys[8] + " TEXT,"
            + packagesTableKeys[9] + " TEXT," + packagesTableKeys[10] + " TEXT," + packagesTableKeys[11] + " TEXT)";

    //blog
    public static String[] blogTableNameKeys = {"id", "name", "image", "intro", "fullText", "date", "courseId", "orderShow"};
    /**
     * id is INTEGER PRIMARY KEY, so a second blog row with the same id is rejected by a plain
     * insert. date is TEXT; courseId and orderShow are INTEGER.
     */
    public static String createBlogTable = "CREATE TABLE IF NOT EXISTS blog ("
            + blogTableNameKeys[0] + " INTEGER PRIMARY KEY," + blogTableNameKeys[1] + " TEXT,"
            + blogTableNameKeys[2] + " TEXT," + blogTableNameKeys[3] + " TEXT," + blogTableNameKeys[4] + " TEXT,"
            + blogTableNameKeys[5] + " TEXT," + blogTableNameKeys[6] + " INTEGER," + blogTableNameKeys[7] + " INTEGER)";

    //books
    public static String[] booksTableNameKeys = {"books_id", "books_title", "bookUniqueId", "price", "description",
            "discount", "book_cashback", "bookStock", "edition", "isbn10", "isbn13", "publishingDate", "bookDimensions",
            "numberOfPages", "bookInCart", "publisherName", "language", "author_description", "author_designation",
            "author_name", "images", "star1", "star2", "star3", "star4", "star5", "total_reviews", "average",
            "percentage", "orderShow", "reviewIds"};
    /**
     * Uses all 31 keys at positions 0 to 30. books_id is TEXT PRIMARY KEY. Positions 21 to 26
     * (star1 to star5 and total_reviews) and 28 to 29 (percentage, orderShow) are INTEGER, while
     * average at 27 stays TEXT. A key added to the array is left out of the table unless this
     * statement also indexes it.
     */
    public static String createBookTable = "CREATE TABLE IF NOT EXISTS book ("
            + booksTableNameKeys[0] + " TEXT PRIMARY KEY," + booksTableNameKeys[1] + " TEXT,"
            + booksTableNameKeys[2] + " TEXT," + booksTableNameKeys[3] + " TEXT," + booksTableNameKeys[4] + " TEXT,"
            + booksTableNameKeys[5] + " TEXT," + booksTableNameKeys[6] + " TEXT," + booksTableNameKeys[7] + " TEXT,"
            + booksTableNameKeys[8] + " TEXT," + booksTableNameKeys[9] + " TEXT," + booksTableNameKeys[10] + " TEXT,"
            + booksTableNameKeys[11] + " TEXT," + booksTableNameKeys[12] + " TEXT," + booksTableNameKeys[13] + " TEXT,"
            + booksTableNameKeys[14] + " TEXT," + booksTableNameKeys[15] + " TEXT," + booksTableNameKeys[16] + " TEXT,"
            + booksTableNameKeys[17] + " TEXT," + booksTableNameKeys[18] + " TEXT," + booksTableNameKeys[19] + " TEXT,"
            + booksTableNameKeys[20] + " TEXT," + booksTableNameKeys[21] + " INTEGER," + booksTableNameKeys[22] + " INTEGER,"
            + booksTableNameKeys[23] + " INTEGER," + booksTableNameKeys[24] + " INTEGER," + booksTableNameKeys[25] + " INTEGER,"
            + booksTableNameKeys[26] + " INTEGER," + booksTableNameKeys[27] + " TEXT," + booksTableNameKeys[28] + " INTEGER,"
            + booksTableNameKeys[29] + " INTEGER," + booksTableNameKeys[30] + " TEXT)";

    /**
     * Five columns. bookIds is a single TEXT column, so each category holds its book list in one
     * string. orderShow and courseId are INTEGER.
     */
    public static String[] booksCategoryTableNameKeys = {"id", "bookCategory", "bookIds", "orderShow", "courseId"};
    public static String createBookCategoryTable = "CREATE TABLE IF NOT EXISTS booksCategoryTableName ("
            + booksCategoryTableNameKeys[0] + " TEXT," + booksCategoryTableNameKeys[1] + " TEXT,"
            + booksCategoryTableNameKeys[2] + " TEXT," + booksCategoryTableNameKeys[3] + " INTEGER,"
            + booksCategoryTableNameKeys[4] + " INTEGER)";

    /**
     * id is INTEGER PRIMARY KEY, message is TEXT and rating is INTEGER.
     */
    public static String[] rateReviewEcomTableNameKeys = {"id", "message", "rating"};
    public static String createRateReviewEcomTable = "CREATE TABLE IF NOT EXISTS rateReviewEcom ("
            + rateReviewEcomTableNameKeys[0] + " INTEGER PRIMARY KEY," + rateReviewEcomTableNameKeys[1] + " TEXT,"
            + rateReviewEcomTableNameKeys[2] + " INTEGER)";

    //recent book searches
    public static String ecomSearches = "ecomSearches";
    /**
     * Seven columns, all TEXT. id at position 0 is the primary key, so a search row with an id
     * already stored cannot be inserted again by a plain insert.
     */
    public static String[] ecomSearchesTableNameKeys = {"id", "author_name", "image", "bookUniqueId", "books_title", "price", "book_cashback"};
    public static String createEcomSearchesTableName = "CREATE TABLE IF NOT EXISTS " + ecomSearches + " ("
            + ecomSearchesTableNameKeys[0] + " TEXT PRIMARY KEY," + ecomSearchesTableNameKeys[1] + " TEXT,"
            + ecomSearchesTableNameKeys[2] + " TEXT," + ecomSearchesTableNameKeys[3] + " TEXT,"
            + ecomSearchesTableNameKeys[4] + " TEXT," + ecomSearchesTableNameKeys[5] + " TEXT,"
            + ecomSearchesTableNameKeys[6] + " TEXT)";

    //cart
    public static String addToCartBookTable = "addToCartBook";
    /**
     * Twenty-one keys. Positions 2, 4 to 7, 9, 13 and 14 become INTEGER (user_id, book_quantity,
     * discount, useCashBack, bookCashBack, status, bookStock, orderMaxBooks). pay_amount and
     * bookPrice stay TEXT.
     */
    public static String[] addToCartBookKeys = {"id", "book_id", "user_id", "pay_amount", "book_quantity", "discount",
            "useCashBack", "bookCashBack", "date", "status", "bookOrderId", "bookTitle", "bookPrice", "bookStock",
            "orderMaxBooks", "language", "images", "bookUniqueId", "author_description", "author_designation", "author_name"};
    /**
     * No primary key, so the same id can appear in several cart rows.
     */
    public static String createAddToCartTable = "CREATE TABLE IF NOT EXISTS " + addToCartBookTable + " ("
            + addToCartBookKeys[0] + " TEXT," + addToCartBookKeys[1] + " TEXT," + addToCartBookKeys[2] + " INTEGER,"
            + addToCartBookKeys[3] + " TEXT," + addToCartBookKeys[4] + " INTEGER," + addToCartBookKeys[5] + " INTEGER,"
            + addToCartBookKeys[6] + " INTEGER," + addToCartBookKeys[7] + " INTEGER," + addToCartBookKeys[8] + " TEXT,"
            + addToCartBookKeys[9] + " INTEGER," + addToCartBookKeys[10] + " TEXT," + addToCartBookKeys[11] + " TEXT,"
            + addToCartBookKeys[12] + " TEXT," + addToCartBookKeys[13] + " INTEGER," + addToCartBookKeys[14] + " INTEGER,"
            + addToCartBookKeys[15] + " TEXT," + addToCartBookKeys[16] + " TEXT," + addToCartBookKeys[17] + " TEXT,"
            + addToCartBookKeys[18] + " TEXT," + addToCartBookKeys[19] + " TEXT," + addToCartBookKeys[20] + " TEXT)";

    public static String orderDetailAddToCartEcommerceTable = "orderDetailAddToCartEcommerce";
    /**
     * The first five entries, the amounts and cash values, are INTEGER. deliveryMessage,
     * newPrepCashMessage and addToCartIds are TEXT.
     */
    public static String[] orderDetailAddToCartEcommerceTableKeys = {"totalOrderPayment", "deliveryCharges",
            "maxAmountDeliveryCharges", "usedPrepCash", "issuedPrepCash", "deliveryMessage", "newPrepCashMessage", "addToCartIds"};
    public static String createorderDetailAddToCartEcommerceTable = "CREATE TABLE IF NOT EXISTS " + orderDetailAddToCartEcommerceTable + " ("
            + orderDetailAddToCartEcommerceTableKeys[0] + " INTEGER," + orderDetailAddToCartEcommerceTableKeys[1] + " INTEGER,"
            + orderDetailAddToCartEcommerceTableKeys[2] + " INTEGER," + orderDetailAddToCartEcommerceTableKeys[3] + " INTEGER,"
            + orderDetailAddToCartEcommerceTableKeys[4] + " INTEGER," + orderDetailAddToCartEcommerceTableKeys[5] + " TEXT,"
            + orderDetailAddToCartEcommerceTableKeys[6] + " TEXT," + orderDetailAddToCartEcommerceTableKeys[7] + " TEXT)";

    //orders
    public static String myOrdersEcom = "myOrdersEcom";
    /**
     * All six columns of myOrdersEcom are TEXT, totalPayment included, and there is no primary
     * key.
     */
    public static String[] myOrdersEcomKeys = {"orderNumber", "date", "trackingID", "totalPayment", "deliveryString", "cartItemIds"};
    public static String createMyOrdersEcom = "CREATE TABLE IF NOT EXISTS " + myOrdersEcom + " ("
            + myOrdersEcomKeys[0] + " TEXT," + myOrdersEcomKeys[1] + " TEXT," + myOrdersEcomKeys[2] + " TEXT,"
            + myOrdersEcomKeys[3] + " TEXT," + myOrdersEcomKeys[4] + " TEXT," + myOrdersEcomKeys[5] + " TEXT)";

    public static String cartItemsEcomTable = "cartItemsEcom";
    /**
     * Positions 0 to 5 are INTEGER, so payAmount is a whole number here while addToCartBook keeps
     * pay_amount as TEXT. deliveryStatus, bookTitle, images and orderNumber are TEXT.
     */
    public static String[] cartItemEcomTableKeys = {"id", "bookId", "userId", "payAmount", "bookQuantity", "discount",
            "deliveryStatus", "bookTitle", "images", "orderNumber"};
    public static String createCartItemEcomTable = "CREATE TABLE IF NOT EXISTS " + cartItemsEcomTable + " ("
            + cartItemEcomTableKeys[0] + " INTEGER," + cartItemEcomTableKeys[1] + " INTEGER," + cartItemEcomTableKeys[2] + " INTEGER,"
            + cartItemEcomTableKeys[3] + " INTEGER," + cartItemEcomTableKeys[4] + " INTEGER," + cartItemEcomTableKeys[5] + " INTEGER,"
            + cartItemEcomTableKeys[6] + " TEXT," + cartItemEcomTableKeys[7] + " TEXT," + cartItemEcomTableKeys[8] + " TEXT,"
            + cartItemEcomTableKeys[9] + " TEXT)";

    //analysis
    public static String[] overallAnalysisTableNameKeys = {"paperId", "marksObtained", "totalMarks", "myPercentageMarks",
            "myRank", "totalTestTakers", "myPercentile", "topperMarks", "accuracy", "totalAttempted", "guessed"};
    /**
     * All eleven columns are TEXT, including rank, percentile and marks, so these numbers are
     * stored and read back as strings.
     */
    public static String createOverallAnalysisTable = "CREATE TABLE IF NOT EXISTS overAllAnalysisTableName ("
            + overallAnalysisTableNameKeys[0] + " TEXT," + overallAnalysisTableNameKeys[1] + " TEXT,"
            + overallAnalysisTableNameKeys[2] + " TEXT," + overallAnalysisTableNameKeys[3] + " TEXT,"
            + overallAnalysisTableNameKeys[4] + " TEXT," + overallAnalysisTableNameKeys[5] + " TEXT,"
            + overallAnalysisTableNameKeys[6] + " TEXT," + overallAnalysisTableNameKeys[7] + " TEXT,"
            + overallAnalysisTableNameKeys[8] + " TEXT," + overallAnalysisTableNameKeys[9] + " TEXT,"
            + overallAnalysisTableNameKeys[10] + " TEXT)";

    public static String[] subjectWiseAnalysisTableNameKeys = {"paperId", "sectionName", "totalQuestions", "attempted",
            "correct", "marksObtained", "totalMarks", "timeTakenThisSection"};
    /**
     * All eight columns are TEXT as well. With no key, nothing stops two rows having the same
     * paperId and sectionName.
     */
    public static String createsubjectWiseOverallAnalysisTable = "CREATE TABLE IF NOT EXISTS subjectWiseAnalysisTableName ("
            + subjectWiseAnalysisTableNameKeys[0] + " TEXT," + subjectWiseAnalysisTableNameKeys[1] + " TEXT,"
            + subjectWiseAnalysisTableNameKeys[2] + " TEXT," + subjectWiseAnalysisTableNameKeys[3] + " TEXT,"
            + subjectWiseAnalysisTableNameKeys[4] + " TEXT," + subjectWiseAnalysisTableNameKeys[5] + " TEXT,"
            + subjectWiseAnalysisTableNameKeys[6] + " TEXT," + subjectWiseAnalysisTableNameKeys[7] + " TEXT)";

    //solutions
    public static String[] solutionSubjectTableKeys = {"sectionID", "sectionName", "paperId"};
    /**
     * sectionID is INTEGER while paperId is TEXT, the same type paperId has in the other analysis
     * and solution tables.
     */
    public static String createSolutionSubjectTable = "CREATE TABLE IF NOT EXISTS solutionSubjectTable ("
            + solutionSubjectTableKeys[0] + " INTEGER," + solutionSubjectTableKeys[1] + " TEXT,"
            + solutionSubjectTableKeys[2] + " TEXT)";

    public static String[] solutionTestTableKeys = {"sectionId", "paperId", "quesId", "answer", "markedAns", "isBookMarked",
            "isMistake", "orderShow", "isActive", "isGuessed", "html", "isBookMarkedLocal"};
    /**
     * isBookMarkedLocal at position 11 is the only column with a default, so a row inserted
     * without it gets 0. answer and html are TEXT; sectionId, quesId, markedAns, orderShow and the
     * is- flags are INTEGER; paperId is TEXT.
     */
    public static String createSolutionTestTable = "CREATE TABLE IF NOT EXISTS solutionsTest ("
            + solutionTestTableKeys[0] + " INTEGER," + solutionTestTableKeys[1] + " TEXT," + solutionTestTableKeys[2] + " INTEGER,"
            + solutionTestTableKeys[3] + " TEXT," + solutionTestTableKeys[4] + " INTEGER," + solutionTestTableKeys[5] + " INTEGER,"
            + solutionTestTableKeys[6] + " INTEGER," + solutionTestTableKeys[7] + " INTEGER," + solutionTestTableKeys[8] + " INTEGER,"
            + solutionTestTableKeys[9] + " INTEGER," + solutionTestTableKeys[10] + " TEXT," + solutionTestTableKeys[11] + " INTEGER DEFAULT 0)";

    //prepare
    public static String[] prepareTableKeys = {"id", "name", "cellName", "orderBy", "isActive"};
    /**
     * prepareHeads has five columns: id, orderBy and isActive are INTEGER, name and cellName are
     * TEXT. There is no key.
     */
    public static String createPrepareTable = "CREATE TABLE IF NOT EXISTS prepareHeads ("
            + prepareTableKeys[0] + " INTEGER," + prepareTableKeys[1] + " TEXT," + prepareTableKeys[2] + " TEXT,"
            + prepareTableKeys[3] + " INTEGER," + prepareTableKeys[4] + " INTEGER)";

    public static String[] prepareBodyKeys = {"id", "name", "image", "totalModules", "modulesComplete", "headID", "orderBy", "isActive", "doctorName"};
    /**
     * The composite key (id, headID) with ON CONFLICT REPLACE makes a matching insert delete the
     * old row and store the new one instead of failing. For example, inserting id 5 with headID 2
     * twice leaves one row, while id 5 with headID 3 adds a second row.
     */
    public static String createPrepareBodyTable = "CREATE TABLE IF NOT EXISTS prepareBody ("
            + prepareBodyKeys[0] + " INTEGER," + prepareBodyKeys[1] + " TEXT," + prepareBodyKeys[2] + " TEXT,"
            + prepareBodyKeys[3] + " INTEGER," + prepareBodyKeys[4] + " INTEGER," + prepareBodyKeys[5] + " INTEGER,"
            + prepareBodyKeys[6] + " INTEGER," + prepareBodyKeys[7] + " INTEGER," + prepareBodyKeys[8] + " TEXT,"
            + " PRIMARY KEY (" + prepareBodyKeys[0] + ", " + prepareBodyKeys[5] + ") ON CONFLICT REPLACE)";

    //daily quiz
    public static String createQuizTable = "CREATE TABLE IF NOT EXISTS quizTable (id INTEGER PRIMARY KEY,name TEXT,subject TEXT,"
            + "date TEXT,html TEXT,orderShow INTEGER,isActive INTEGER,image TEXT,isComplete INTEGER,month TEXT)";
}
