/*
 * Caches e-commerce data in SQLite through an SQLiteOpenHelper passed in by the caller: book
 * categories, books, reviews, cart items, a pending order summary and past orders. A parent row
 * does not embed its children. Each insert method writes the children first and stores their ids
 * as one comma-joined string in a column of the parent row. Book and category readers split that
 * string to load the children again, while the order readers find cart rows by table contents or
 * order number instead. Methods that touch the database catch and discard exceptions, so a failure
 * shows only as an empty, null or partial result.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.model.AddToCart;
import com.obvelia.medical.obvelia.model.BookCategory;
import com.obvelia.medical.obvelia.model.BookSearch;
import com.obvelia.medical.obvelia.model.CartItemsEcomOrder;
import com.obvelia.medical.obvelia.model.MyOrdersEcom;
import com.obvelia.medical.obvelia.model.OrderDetailEcommerce;
import com.obvelia.medical.obvelia.model.ReviewBook;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Has no fields; every method gets the helper as an argument, so nothing carries over between
 * calls except the database contents.
 */
public class DatabaseHandlerEcommerce {



    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private String sqlText(Object value){
        // String.valueOf turns a null into the text "null", which is then stored as those four
        // letters. A title such as O'Brien becomes O''Brien, which SQLite reads back as O'Brien.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Writes a category and all its books in one pass. Each category row stores its books' ids in
     * key 2 rather than the books themselves, and getAllBooksCategory reverses this. The courseID
     * argument is not read; the course column is filled from each category object instead.
     */
    public void insertBookCategory(ArrayList<BookCategory> bookCategories,SQLiteOpenHelper databaseHandler,int courseID){
        try {

            SQLiteDatabase db = databaseHandler.getWritableDatabase();
            // The book and category tables are cleared only when new data arrives, so an empty
            // list leaves the previous cache in place instead of wiping it.
            if(bookCategories.size()>0){
                Log.d("delete","delete");
                String deleteQuery = "delete from book";
                String deleteQuery1 = "delete from booksCategoryTableName";
                db.execSQL(deleteQuery);
                db.execSQL(deleteQuery1);
                Log.d("delete1","delete");}
            for(int i=0;i<bookCategories.size();i++){
                ContentValues values = new ContentValues();
                Log.d("bookCategoryName",bookCategories.get(i).getBookCategory());
                values.put(Constant.booksCategoryTableNameKeys[0], bookCategories.get(i).getId());
                values.put(Constant.booksCategoryTableNameKeys[1], bookCategories.get(i).getBookCategory());
                // insertBook runs before this row is inserted, writing the books and returning
                // their ids joined by commas (for example "12,15"). That string is what
                // getBooksArrayList later splits to restore the order.
                values.put(Constant.booksCategoryTableNameKeys[2], insertBook(bookCategories.get(i).getBookArrayList(),databaseHandler));
                values.put(Constant.booksCategoryTableNameKeys[3], bookCategories.get(i).getOrderShow());
                values.put(Constant.booksCategoryTableNameKeys[4], bookCategories.get(i).getCourseId());
                // Uses insert with ContentValues, so values are bound rather than quoted into SQL.
                // A row rejected by a constraint makes insert return -1 without throwing, and the
                // loop goes on.
                db.insert("booksCategoryTableName", null, values);
            }
            // The helper hands out one cached database object, so this close also closes the
            // handle used by the nested insertBook calls. A later getWritableDatabase or
            // getReadableDatabase opens it again.
            db.close();
        }catch(Exception e){

        }
    }
    /**
     * Returns null when no row matches. The id is bound as a parameter, so it needs no escaping.
     */
    public BookSearch getBook(String id,SQLiteOpenHelper databaseHandler){
        BookSearch book=null;
        try {

            String selectQuery = "SELECT  * FROM book where "+Constant.booksTableNameKeys[0]+" = ?";
            Log.d("query1111",selectQuery);
            SQLiteDatabase db = databaseHandler.getReadableDatabase();
            // Columns are read by position 0 to 30, which must stay in the same order as the
            // column list in insertBook and updateBook.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
            // The id should match at most one row. If several matched, each pass replaces book, so
            // the last row wins.
            if (cursor.moveToFirst()){
                do{
                    book = new BookSearch();
                    book.setBooks_id(cursor.getString(0));
                    book.setBooks_title(cursor.getString(1));
                    book.setBookUniqueId(cursor.getString(2));
                    book.setPrice(cursor.getString(3));
                    book.setDescription(cursor.getString(4));
                    book.setDiscount(cursor.getString(5));
                    book.setBook_cashback(cursor.getString(6));
                    book.setBookStock(cursor.getString(7));
                    book.setEdition(cursor.getString(8));
                    book.setIsbn10(cursor.getString(9));
                    book.setIsbn13(cursor.getString(10));
                    book.setPublishingDate(cursor.getString(11));
                    book.setBookDimensions(cursor.getString(12));
                    book.setNumberOfPages(cursor.getString(13));
                    book.setBookInCart(cursor.getString(14));
                    book.setPublisherName(cursor.getString(15));
                    book.setLanguage(cursor.getString(16));
                    book.setAuthor_description(cursor.getString(17));
                    book.setAuthor_designation(cursor.getString(18));
                    book.setAuthor_name(cursor.getString(19));
                    // Images are stored as one comma-joined string. Splitting restores the list,
                    // so an image value that itself contains a comma comes back as two entries.
                    String[] images1 =  cursor.getString(20).split(",");
                    ArrayList<String> imageArrayList = new ArrayList<>();
                    for (int j = 0; j < images1.length; j++) {
                        imageArrayList.add(images1[j]);
                    }
                    book.setImages(imageArrayList);
                    // Star counts, totals and percentage are stored as numbers but parsed from
                    // their text form here. A non-numeric value throws, and the catch then returns
                    // the object filled only up to that column.
                    book.setStar1(Integer.parseInt(cursor.getString(21)));
                    book.setStar2(Integer.parseInt(cursor.getString(22)));
                    book.setStar3(Integer.parseInt(cursor.getString(23)));
                    book.setStar4(Integer.parseInt(cursor.getString(24)));
                    book.setStar5(Integer.parseInt(cursor.getString(25)));
                    book.setTotal_reviews(Integer.parseInt(cursor.getString(26)));
                    book.setAverage(Float.parseFloat(cursor.getString(27)));
                    book.setPercentage(Integer.parseInt(cursor.getString(28)));
                    book.setOrderShow(cursor.getInt(29));
                    String rateReviw = cursor.getString(30);
                    // Column 30 holds the review ids as written by insertRateReview, such as
                    // "4,9". They are loaded through a second query per book.
                    ArrayList<ReviewBook> reviewBooks = getRateReview(databaseHandler, rateReviw);
                    book.setReviewBooks(reviewBooks);

                }while(cursor.moveToNext());

            }
        }catch(Exception e){

        }
        return book;
    }
    /**
     * Upserts every book and returns their ids joined by commas in input order, which
     * insertBookCategory stores as the category's book list.
     */
    public String insertBook(ArrayList<BookSearch> books,SQLiteOpenHelper databaseHandler){
        String returnString = "";
        try {

            SQLiteDatabase db = databaseHandler.getWritableDatabase();
            for(int i=0;i<books.size();i++){
                ContentValues values = new ContentValues();

                String images = "";
                // Joins image names with commas. For images a.jpg and b.jpg the loop builds
                // "a.jpg,b.jpg," and the trim below leaves "a.jpg,b.jpg".
                for(int temp=0;temp<books.get(i).getImages().size();temp++){
                    images = images+books.get(i).getImages().get(temp)+",";
                }
                if(images.endsWith(",")){
                    images = images.substring(0,images.length()-1);
                }

                // Reviews are written first so their id string can go into column 30 of this book
                // row.
                String reviewString = insertRateReview(books.get(i).getReviewBooks(),databaseHandler);


                // INSERT OR REPLACE replaces an existing row when the new row clashes with it on a
                // unique or primary key. Re-caching a book therefore overwrites it instead of
                // adding a copy. Text values pass through sqlText; the star counts, totals,
                // percentage and order are written as bare numbers, and the average is quoted.
                String query = "INSERT OR REPLACE INTO book("+

                        Constant.booksTableNameKeys[0]+","+Constant.booksTableNameKeys[1]+", "+Constant.booksTableNameKeys[2]+","
                        +Constant.booksTableNameKeys[3]+","+Constant.booksTableNameKeys[4]+","+Constant.booksTableNameKeys[5]+","
                        +Constant.booksTableNameKeys[6]+","+Constant.booksTableNameKeys[7]+","+Constant.booksTableNameKeys[8]+","
                        +Constant.booksTableNameKeys[9]+","+Constant.booksTableNameKeys[10]+","+Constant.booksTableNameKeys[11]+","
                        +Constant.booksTableNameKeys[12]+","+Constant.booksTableNameKeys[13]+","+Constant.booksTableNameKeys[14]+","
                        +Constant.booksTableNameKeys[15]+","+Constant.booksTableNameKeys[16]+","+Constant.booksTableNameKeys[17]+","
                        +Constant.booksTableNameKeys[18]+","+Constant.booksTableNameKeys[19]+","+Constant.booksTableNameKeys[20]+","
                        +Constant.booksTableNameKeys[21]+","+Constant.booksTableNameKeys[22]+","+Constant.booksTableNameKeys[23]+","
                        +Constant.booksTableNameKeys[24]+","+Constant.booksTableNameKeys[25]+","+Constant.booksTableNameKeys[26]+","
                        +Constant.booksTableNameKeys[27]+","+Constant.booksTableNameKeys[28]+","+Constant.booksTableNameKeys[29]+","
                        +Constant.booksTableNameKeys[30]+") values ('"+
                        sqlText(books.get(i).getBooks_id())+"','"+sqlText(books.get(i).getBooks_title())+"','"+sqlText(books.get(i).getBookUniqueId())+"','"+sqlText(books.get(i).getPrice())+"','"+
                        sqlText(books.get(i).getDescription())+"','"+sqlText(books.get(i).getDiscount())+"','"+sqlText(books.get(i).getBook_cashback())+"','"+
                        sqlText(books.get(i).getBookStock())+"','"+sqlText(books.get(i).getEdition())+"','"+sqlText(books.get(i).getIsbn10())+"','"+
                        sqlText(books.get(i).getIsbn13())+"','"+sqlText(books.get(i).getPublishingDate())+"','"+sqlText(books.get(i).getBookDimensions())+"','"+sqlText(books.get(i).getNumberOfPages())+"','"+
                        sqlText(books.get(i).getBookInCart())+"','"+sqlText(books.get(i).getPublisherName())+"','"+sqlText(books.get(i).getLanguage())+"','"+
                        sqlText(books.get(i).getAuthor_description())+"','"+sqlText(books.get(i).getAuthor_designation())+"','"+sqlText(books.get(i).getAuthor_name())+"','"+sqlText(images)+"',"+
                        books.get(i).getStar1()+","+books.get(i).getStar2()+","+books.get(i).getStar3()+","+
                        books.get(i).getStar4()+","+books.get(i).getStar5()+","+books.get(i).getTotal_reviews()+",'"+
                        books.get(i).getAverage()+"',"+books.get(i).getPercentage()+","+books.get(i).getOrderShow()+","+"'"+reviewString+"')";
                db.execSQL(query);
                // Ids are appended in the order of the input list. getBooksArrayList relies on
                // this order to sort its results.
                returnString = returnString+books.get(i).getBooks_id()+",";
            }
            // Drops the trailing comma. With an empty list this substring(0, -1) throws, the catch
            // swallows it, and the method returns an empty string.
            returnString = returnString.substring(0,returnString.length()-1);
        }catch(Exception e){

        }
        // If a book fails partway, the catch returns the ids collected so far, still ending in a
        // comma.
        return returnString;
    }


    /**
     * Upserts reviews and returns their ids joined by commas. A null list writes nothing and
     * returns an empty string, which getRateReview treats as no reviews.
     */
    public String insertRateReview(ArrayList<ReviewBook> reviewBooks,SQLiteOpenHelper databaseHandler){
        String idString = "";
        try {

            SQLiteDatabase db = databaseHandler.getWritableDatabase();

            if(reviewBooks!=null){
                for(int i=0;i<reviewBooks.size();i++){

                    ContentValues values = new ContentValues();
                    // Ids are collected before the write, so a review whose insert throws is still
                    // counted in the string if it was the one that failed.
                    idString = idString+reviewBooks.get(i).getId()+",";
                    // The id and rating are placed into the SQL as bare numbers; only the message
                    // is escaped. INSERT OR REPLACE lets the same review id arriving under several
                    // books overwrite itself rather than duplicate.
                    String query = "INSERT OR REPLACE INTO rateReviewEcom("+
                            Constant.rateReviewEcomTableNameKeys[0]+","+Constant.rateReviewEcomTableNameKeys[1]
                            +","+Constant.rateReviewEcomTableNameKeys[2]+") values ("+
                            reviewBooks.get(i).getId()+",'"+sqlText(reviewBooks.get(i).getMessage())+"',"+reviewBooks.get(i).getRating()+")";
                    db.execSQL(query);
                }
                // Trims only when at least one id was added. Ids 4 and 9 build "4,9," and end as
                // "4,9"; an empty list stays "".
                if(idString.contains(",")){
                    idString = idString.substring(0,idString.length()-1);
                }
            }

        }catch(Exception e){

        }
        return idString;
    }

    /**
     * Loads every category for one course with its books filled in through getBooksArrayList. The
     * aes value is only passed along.
     */
    public ArrayList<BookCategory> getAllBooksCategory(SQLiteOpenHelper databaseHandler,int courseId,String aes){
        ArrayList<BookCategory> bookCategories = new ArrayList<>();

        try {
            // courseId is an int, so it is placed into the SQL directly. Categories come back
            // sorted by their display order (key 3), smallest first.
            String selectQuery =
                    "SELECT  * FROM booksCategoryTableName where "+
                            Constant.booksCategoryTableNameKeys[4]+" = "+courseId+" ORDER BY "+
                            Constant.booksCategoryTableNameKeys[3]+" ASC , null";

            SQLiteDatabase db = databaseHandler.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    BookCategory bookCategory = new BookCategory();
                    bookCategory.setId(cursor.getString(0));
                    bookCategory.setBookCategory(cursor.getString(1) + "");

                    // Column 2 is the comma-joined book id list written by insertBookCategory. It
                    // is expanded here into full book objects, each of which runs its own review
                    // query.
                    bookCategory.setBookArrayList(getBooksArrayList(databaseHandler, aes,cursor.getString(2)));
                    bookCategory.setOrderShow(cursor.getInt(3));

                    bookCategories.add(bookCategory);

                } while (cursor.moveToNext());
            }
            // Closed only after every nested book and review read has finished, since those reads
            // use the same cached database object.
            db.close();
        }
        catch (Exception e){

        }

        return bookCategories;
    }

    //Rate Review
    public ArrayList<ReviewBook> getRateReview(SQLiteOpenHelper databaseHandler,String list) {

        // An empty id string returns an empty list without any query. A null string throws inside
        // the try and also yields an empty list.
        ArrayList<ReviewBook> reviewBooks = new ArrayList<>();

        try {

            if(!list.equals("")){
            // The list is placed into the SQL as is, so it must be plain comma-separated numeric
            // ids as insertRateReview produces. Rows come back in ascending id order whatever the
            // order of the list: "9,4" returns review 4 and then review 9.
            String selectQuery = "SELECT  * FROM rateReviewEcom where "+Constant.rateReviewEcomTableNameKeys[0]+" in ("+list+") ORDER BY "+Constant.rateReviewEcomTableNameKeys[0]+" ASC , null";
            Log.d("query1111",selectQuery);
            SQLiteDatabase db = databaseHandler.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            int count = 0;
            Log.d("count is",""+count);
            if (cursor.moveToFirst()) {
                do {
                    count++;

                    ReviewBook reviewBook = new ReviewBook();
                    reviewBook.setId(cursor.getInt(0));
                    reviewBook.setMessage(cursor.getString(1));
                    reviewBook.setRating(cursor.getInt(2));
                    reviewBooks.add(reviewBook);

                } while (cursor.moveToNext());
            }
            }
        }
        catch (Exception e){

        }

        return reviewBooks;
    }


    /**
     * Returns the books named in bookList in that list's order, not in the order the query returns
     * them.
     */
    public ArrayList<BookSearch> getBooksArrayList(SQLiteOpenHelper databaseHandler,String aes,String bookList){
        ArrayList<BookSearch> booksList = new ArrayList<>();

        try {

            HashMap<String, BookSearch> hashMap = new HashMap<String, BookSearch>();


            // The split entries are compared as text with the id strings read from the cursor.
            // They match only when written exactly as stored, with no spaces, which is how
            // insertBook joins them.
            String[] items = bookList.split(",");


            // The id list goes into the SQL as is. SQLite returns the matching rows in an order of
            // its own choosing, which is why they are gathered in a map first.
            String selectQuery = "SELECT  * FROM book where "+ Constant.booksTableNameKeys[0]+" in ("+bookList+") ";
            SQLiteDatabase db = databaseHandler.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            int count = 0;
            if (cursor.moveToFirst()) {
                do {
                    count++;
                    BookSearch book = new BookSearch();
                    book.setBooks_id(cursor.getString(0));
                    book.setBooks_title(cursor.getString(1));
                    book.setBookUniqueId(cursor.getString(2));
                    book.setPrice(cursor.getString(3));
                    book.setDescription(cursor.getString(4));
                    book.setDiscount(cursor.getString(5));
                    book.setBook_cashback(cursor.getString(6));
                    book.setBookStock(cursor.getString(7));
                    book.setEdition(cursor.getString(8));
                    book.setIsbn10(cursor.getString(9));
                    book.setIsbn13(cursor.getString(10));
                    book.setPublishingDate(cursor.getString(11));
                    book.setBookDimensions(cursor.getString(12));
                    book.setNumberOfPages(cursor.getString(13));
                    book.setBookInCart(cursor.getString(14));
                    book.setPublisherName(cursor.getString(15));
                    book.setLanguage(cursor.getString(16));
                    book.setAuthor_description(cursor.getString(17));
                    book.setAuthor_designation(cursor.getString(18));
                    book.setAuthor_name(cursor.getString(19));
                    String imagesArray = cursor.getString(20);
                    String[] images1 =  imagesArray.split(",");
                    ArrayList<String> imageArrayList = new ArrayList<>();
                    for (int j = 0; j < images1.length; j++) {
                        imageArrayList.add(images1[j]);
                    }
                    book.setImages(imageArrayList);
                    book.setStar1(Integer.parseInt(cursor.getString(21)));
                    book.setStar2(Integer.parseInt(cursor.getString(22)));
                    book.setStar3(Integer.parseInt(cursor.getString(23)));
                    book.setStar4(Integer.parseInt(cursor.getString(24)));
                    book.setStar5(Integer.parseInt(cursor.getString(25)));
                    book.setTotal_reviews(Integer.parseInt(cursor.getString(26)));
                    book.setAverage(Float.parseFloat(cursor.getString(27)));
                    book.setPercentage(Integer.parseInt(cursor.getString(28)));
                    book.setOrderShow(cursor.getInt(29));
                    String rateReviw = cursor.getString(30);
                    ArrayList<ReviewBook> reviewBooks = getRateReview(databaseHandler, rateReviw);
                    book.setReviewBooks(reviewBooks);

                    // Keyed by id, so the loop below can pick books in the stored order.
                    hashMap.put(book.getBooks_id(), book);

                } while (cursor.moveToNext());
            }
            // Rebuilds the order from the id string. For "7,3" with rows read as 3 then 7, the
            // result is book 7 then book 3. An id with no row adds a null entry, and a repeated id
            // adds the same object twice.
            for(int i =0;i<items.length;i++){
                booksList.add(hashMap.get(items[i]));
            }

        }
        catch (Exception e){

        }

        return booksList;
    }

    /**
     * Writes cart rows through ContentValues and returns their ids joined by commas.
     * insertOrderAddToCartDetail stores that string with the order summary.
     */
    public String insertALLAddToCart(SQLiteOpenHelper databaseHandler,ArrayList<AddToCart> addToCart){
        String idString = "";
        try {

            SQLiteDatabase db = databaseHandler.getWritableDatabase();


            for(int i=0;i<addToCart.size();i++){
                ContentValues values = new ContentValues();
                // Ids are collected in input order. Like the other id builders, an empty list ends
                // in a substring(0, -1) that throws and is caught, giving "".
                idString = idString+addToCart.get(i).getId()+",";
                values.put(Constant.addToCartBookKeys[0],addToCart.get(i).getId());
                values.put(Constant.addToCartBookKeys[1],addToCart.get(i).getBook_id());
                values.put(Constant.addToCartBookKeys[2],addToCart.get(i).getUser_id());
                values.put(Constant.addToCartBookKeys[3],addToCart.get(i).getPay_amount());
                values.put(Constant.addToCartBookKeys[4],addToCart.get(i).getBook_quantity());
                values.put(Constant.addToCartBookKeys[5],addToCart.get(i).getDiscount());
                values.put(Constant.addToCartBookKeys[6],addToCart.get(i).getUseCashBack());
                values.put(Constant.addToCartBookKeys[7],addToCart.get(i).getBookCashBack());
                values.put(Constant.addToCartBookKeys[8],addToCart.get(i).getDate());
                values.put(Constant.addToCartBookKeys[9],addToCart.get(i).getStatus());
                values.put(Constant.addToCartBookKeys[10],addToCart.get(i).getBookOrderId());
                values.put(Constant.addToCartBookKeys[11],addToCart.get(i).getBookTitle());
                values.put(Constant.addToCartBookKeys[12],addToCart.get(i).getBookPrice());
                values.put(Constant.addToCartBookKeys[13],addToCart.get(i).getBookStock());
                values.put(Constant.addToCartBookKeys[14],addToCart.get(i).getOrderMaxBooks());
                values.put(Constant.addToCartBookKeys[15],addToCart.get(i).getLanguage());
                // Key 16 is skipped here and filled after the image list has been joined below.
                // Every other key from 0 to 20 is set from the cart item.
                values.put(Constant.addToCartBookKeys[17],addToCart.get(i).getBookUniqueId());
                values.put(Constant.addToCartBookKeys[18],addToCart.get(i).getAuthor_description());
                values.put(Constant.addToCartBookKeys[19],addToCart.get(i).getAuthor_designation());
                values.put(Constant.addToCartBookKeys[20],addToCart.get(i).getAuthor_name());
                // Images are joined with commas in list order. getAllAddToCart splits them again,
                // and String.split drops empty trailing pieces, so a comma at the end adds no
                // empty entry.
                ArrayList<String> images = addToCart.get(i).getImages();
                String imagesString = "";

                for(int j =0;j<images.size();j++){
                    imagesString = imagesString + images.get(j) + (",");
                }

                imagesString = imagesString.substring(0, imagesString.length());
                values.put(Constant.addToCartBookKeys[16],imagesString);

                // A null image list would throw before this insert, which drops that item and
                // every item after it, since the catch sits outside the loop.
                db.insert(Constant.addToCartBookTable, null, values);
            }
            idString = idString.substring(0, idString.length() - 1);
        }catch(Exception e){

        }
        return idString;
    }

    /**
     * Reads every row of the cart table, with no filter by user or order.
     */
    public ArrayList<AddToCart> getAllAddToCart(SQLiteOpenHelper databaseHandler ){
        ArrayList<AddToCart> addToCarts = new ArrayList<>();

        try {

            String selectQuery = "SELECT  * FROM "+Constant.addToCartBookTable;


            SQLiteDatabase db = databaseHandler.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    AddToCart addToCart = new AddToCart();
                    // Reads by position, so the table's columns must follow the order of
                    // addToCartBookKeys. The user, quantity, discount, cashback, status, stock and
                    // max-order columns are read as ints.
                    addToCart.setId(cursor.getString(0));
                    addToCart.setBook_id(cursor.getString(1));
                    addToCart.setUser_id(cursor.getInt(2));
                    addToCart.setPay_amount(cursor.getString(3));
                    addToCart.setBook_quantity(cursor.getInt(4));
                    addToCart.setDiscount(cursor.getInt(5));
                    addToCart.setUseCashBack(cursor.getInt(6));
                    addToCart.setBookCashBack(cursor.getInt(7));
                    addToCart.setDate(cursor.getString(8));
                    addToCart.setStatus(cursor.getInt(9));
                    addToCart.setBookOrderId(cursor.getString(10));
                    addToCart.setBookTitle(cursor.getString(11));
                    addToCart.setBookPrice(cursor.getString(12));
                    addToCart.setBookStock(cursor.getInt(13));
                    addToCart.setOrderMaxBooks(cursor.getInt(14));
                    addToCart.setLanguage(cursor.getString(15));
                    // Columns 17 to 20 are read before column 16 because the images need the split
                    // step below.
                    addToCart.setBookUniqueId(cursor.getString(17));
                    addToCart.setAuthor_description(cursor.getString(18));
                    addToCart.setAuthor_designation(cursor.getString(19));
                    addToCart.setAuthor_name(cursor.getString(20));
                    // A row whose image column is null makes split throw. That ends the loop with
                    // only the rows read before it.
                    String[] imageArrayList =  cursor.getString(16).split(",");
                    ArrayList<String> imagesArray = new ArrayList<>();
                    for (int j = 0; j < imageArrayList.length; j++) {
                        imagesArray.add(imageArrayList[j]);
                    }
                    addToCart.setImages(imagesArray);
                    addToCarts.add(addToCart);

                } while (cursor.moveToNext());
            }
        }catch(Exception e){

        }
        return addToCarts;

    }

    /**
     * Removes a book from the cart in two steps: the book row's in-cart column (key 14) is set to
     * 'no', then every cart row with that book id is deleted.
     */
    public void removeFromCart(String bookId,SQLiteOpenHelper databaseHandler){
        try {

            SQLiteDatabase db = databaseHandler.getWritableDatabase();
            // Bound with a placeholder here, while the delete below quotes the escaped id inline.
            // Both match on the same id text.
            String query = "Update book set "+Constant.booksTableNameKeys[14]+" ='no' where "
            +Constant.booksTableNameKeys[0]+" = ?";
            String query1 = "delete from "+Constant.addToCartBookTable+" where "+Constant.addToCartBookKeys[1]+
                    " ='"+sqlText(bookId)+"'";
            // The update runs first. If it throws, the catch also skips the delete, so the cart
            // row stays.
            db.execSQL(query, new Object[]{bookId});
            db.execSQL(query1);
        }catch(Exception e){

        }
    }


    public void updateBookRating(BookSearch bookSearch,String rating){

    }

    /**
     * Replaces the cached pending order with a single summary row and its cart items. A null
     * helper does nothing.
     */
    public void insertOrderAddToCartDetail(OrderDetailEcommerce orderDetailEcommerce,SQLiteOpenHelper databaseHandler){
        if(databaseHandler!=null){
        try {

            SQLiteDatabase db = databaseHandler.getWritableDatabase();
                Log.d("delete","delete");
                // Both the summary table and the cart table are emptied first. Afterwards the cart
                // table holds only this order's items, which getOrderAddToCartDetail depends on
                // when it reads the whole table.
                String deleteQuery = "delete from "+ Constant.orderDetailAddToCartEcommerceTable;
                String deleteQuery1 = "delete from "+ Constant.addToCartBookTable;

                db.execSQL(deleteQuery);
                db.execSQL(deleteQuery1);
                Log.d("delete1","delete");

            Log.d("insertion","insertion");
                ContentValues values = new ContentValues();

                values.put(Constant.orderDetailAddToCartEcommerceTableKeys[0], orderDetailEcommerce.getTotalOrderPayment());
                values.put(Constant.orderDetailAddToCartEcommerceTableKeys[1], orderDetailEcommerce.getDeliveryCharges());
                values.put(Constant.orderDetailAddToCartEcommerceTableKeys[2], orderDetailEcommerce.getMaxAmountDeliveryCharges());
                values.put(Constant.orderDetailAddToCartEcommerceTableKeys[3], orderDetailEcommerce.getUsedPrepCash());
                values.put(Constant.orderDetailAddToCartEcommerceTableKeys[4],orderDetailEcommerce.getIssuedPrepCash());
                values.put(Constant.orderDetailAddToCartEcommerceTableKeys[5], orderDetailEcommerce.getDeliveryMessage());
                values.put(Constant.orderDetailAddToCartEcommerceTableKeys[6], orderDetailEcommerce.getNewPrepCashMessage());
                // insertALLAddToCart runs here and inserts the cart rows before the summary row
                // exists. Key 7 stores their ids, for example "21,22".
                values.put(Constant.orderDetailAddToCartEcommerceTableKeys[7], insertALLAddToCart(databaseHandler,orderDetailEcommerce.getAddToCarts()));
            db.insert(Constant.orderDetailAddToCartEcommerceTable, null, values);
            db.close();
        }catch(Exception e){

        }
        }
    }

    /**
     * Returns null when no summary row is cached. Otherwise it returns the first summary row
     * together with every row of the cart table.
     */
    public OrderDetailEcommerce getOrderAddToCartDetail(SQLiteOpenHelper databaseHandler){
        OrderDetailEcommerce orderDetailEcommerce=null;

        try {

            String selectQuery =
                    "SELECT  * FROM "+Constant.orderDetailAddToCartEcommerceTable;

            SQLiteDatabase db = databaseHandler.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // Only the first row is read. Since insertOrderAddToCartDetail clears the table before
            // each insert, at most one row is expected.
            if (cursor.moveToFirst()) {
                    orderDetailEcommerce = new OrderDetailEcommerce();
                    orderDetailEcommerce.setTotalOrderPayment(cursor.getInt(0));
                    orderDetailEcommerce.setDeliveryCharges(cursor.getInt(1));
                    orderDetailEcommerce.setMaxAmountDeliveryCharges(cursor.getInt(2));
                    orderDetailEcommerce.setUsedPrepCash(cursor.getInt(3));
                    orderDetailEcommerce.setIssuedPrepCash(cursor.getInt(4));
                    orderDetailEcommerce.setDeliveryMessage(cursor.getString(5));
                    orderDetailEcommerce.setNewPrepCashMessage(cursor.getString(6));
                    // The items come from the whole cart table, not from the id list stored in
                    // column 7. The two agree because the insert clears the cart table before
                    // refilling it.
                    orderDetailEcommerce.setAddToCarts(getAllAddToCart(databaseHandler));
            }
            // Closes only after getAllAddToCart has read through the same cached database object.
            db.close();
        }
        catch (Exception e){

        }

        return orderDetailEcommerce;
    }

    /**
     * Replaces the cached past orders and their cart items. Both tables are cleared even when the
     * new list is empty, so an empty list leaves no orders.
     */
    public void insertMyOrders(ArrayList<MyOrdersEcom> myOrdersEcom,SQLiteOpenHelper databaseHandler){
        try {

            SQLiteDatabase db = databaseHandler.getWritableDatabase();

            Log.d("delete","delete");
            String deleteQuery = "delete from "+ Constant.cartItemsEcomTable;
            String deleteQuery1 = "delete from "+ Constant.myOrdersEcom;

            db.execSQL(deleteQuery);
            db.execSQL(deleteQuery1);
            Log.d("delete1","delete");

            Log.d("insertion","insertion");
            // Each order's items are written by insertMyOrderCartItems, which tags every item row
            // with the order number so getCartItemsEcom can find it later.
            for(int i=0;i<myOrdersEcom.size();i++) {
                ContentValues values = new ContentValues();

                values.put(Constant.myOrdersEcomKeys[0], myOrdersEcom.get(i).getOrderNumber());
                values.put(Constant.myOrdersEcomKeys[1], myOrdersEcom.get(i).getDate());
                values.put(Constant.myOrdersEcomKeys[2], myOrdersEcom.get(i).getTrackingID());
                values.put(Constant.myOrdersEcomKeys[3], myOrdersEcom.get(i).getTotalPayment());
                values.put(Constant.myOrdersEcomKeys[4], myOrdersEcom.get(i).getDeliveryString());
                // Key 5 stores the item ids as a comma-joined string. getMyOrder does not read
                // this column; it looks items up by order number instead.
                values.put(Constant.myOrdersEcomKeys[5], insertMyOrderCartItems(databaseHandler,myOrdersEcom.get(i).getCartItemsEcomOrders(),myOrdersEcom.get(i).getOrderNumber()));
                db.insert(Constant.myOrdersEcom, null, values);
            }
                db.close();
        }catch(Exception e){

        }
    }

    /**
     * Lists cached orders in the table's natural row order, each with its cart items loaded by
     * order number.
     */
    public ArrayList<MyOrdersEcom> getMyOrder(SQLiteOpenHelper databaseHandler){
        ArrayList<MyOrdersEcom> myOrdersEcomArrayList = new ArrayList<>();

        try {

            String selectQuery = "SELECT  * FROM "+Constant.myOrdersEcom;
            SQLiteDatabase db = databaseHandler.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    MyOrdersEcom myOrdersEcom = new MyOrdersEcom();
                    myOrdersEcom.setOrderNumber(cursor.getString(0));
                    myOrdersEcom.setDate(cursor.getString(1));
                    myOrdersEcom.setTrackingID(cursor.getString(2));
                    myOrdersEcom.setTotalPayment(cursor.getString(3));
                    myOrdersEcom.setDeliveryString(cursor.getString(4));
                    // One query per order. An order with no tagged items gets an empty list.
                    myOrdersEcom.setCartItemsEcomOrders(getCartItemsEcom(databaseHandler,myOrdersEcom.getOrderNumber()));
                    myOrdersEcomArrayList.add(myOrdersEcom);
                } while (cursor.moveToNext());
            }
            db.close();
        }catch(Exception e){

        }
        return myOrdersEcomArrayList;
    }

    /**
     * Deletes only the order row. Cart item rows tagged with this order number are left in the
     * items table.
     */
    public void cancelOrder(String orderNumber,SQLiteOpenHelper databaseHelper){

        try {

            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            // The order number is escaped and quoted, so it is compared as text.
            String query1 = "delete from "+Constant.myOrdersEcom+" where "+Constant.myOrdersEcomKeys[0]+" ='"+sqlText(orderNumber)+"'";

            db.execSQL(query1);
        }catch(Exception e){

        }
    }

    /**
     * Finds the cart items whose order column (key 9) equals orderNumbers as text. The argument is
     * treated as one order number, not as a list.
     */
    public ArrayList<CartItemsEcomOrder> getCartItemsEcom(SQLiteOpenHelper databaseHandler,String orderNumbers){
        ArrayList<CartItemsEcomOrder> cartItemsEcomOrders = new ArrayList<>();

        try {

            String selectQuery = "SELECT  * FROM "+Constant.cartItemsEcomTable+" where "+Constant.cartItemEcomTableKeys[9]+" = '"+sqlText(orderNumbers)+"'";
            SQLiteDatabase db = databaseHandler.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    CartItemsEcomOrder cartItemsEcomOrder = new CartItemsEcomOrder();
                    cartItemsEcomOrder.setId(cursor.getInt(0));
                    cartItemsEcomOrder.setBookId(cursor.getInt(1));
                    cartItemsEcomOrder.setUserId(cursor.getInt(2));
                    cartItemsEcomOrder.setPayAmount(cursor.getInt(3));
                    cartItemsEcomOrder.setBookQuantity(cursor.getInt(4));
                    cartItemsEcomOrder.setDiscount(cursor.getInt(5));
                    // Column 6 is skipped, so the delivery status written by
                    // insertMyOrderCartItems is not set on the returned items. Column 7 is the
                    // title and column 8 holds the images.
                    cartItemsEcomOrder.setBookTitle(cursor.getString(7));
                    // Splits the comma-joined images back into a list. A trailing comma from the
                    // writer adds no empty entry, because String.split drops empty trailing
                    // pieces.
                    String[] imageArrayList =  cursor.getString(8).split(",");
                    ArrayList<String> imagesArray = new ArrayList<>();
                    for (int j = 0; j < imageArrayList.length; j++) {
                        imagesArray.add(imageArrayList[j]);
                    }
                    cartItemsEcomOrder.setImages(imagesArray);
                    cartItemsEcomOrders.add(cartItemsEcomOrder);
                }while (cursor.moveToNext());
            }
        }catch (Exception e){

        }
        return cartItemsEcomOrders;
    }

    /**
     * Writes one order's cart items, tags each with orderID under key 9, and returns their ids
     * joined by commas.
     */
    public String insertMyOrderCartItems(SQLiteOpenHelper databaseHandler,ArrayList<CartItemsEcomOrder> cartItemsEcomOrders,String orderID){
        String idString = "";
        try {

            SQLiteDatabase db = databaseHandler.getWritableDatabase();

            Log.d("insertion","insertion");
            for(int i=0;i<cartItemsEcomOrders.size();i++){
                ContentValues values = new ContentValues();

                // Ids are joined in input order. With an empty list the final substring(0, -1)
                // throws, and "" is returned.
                idString = idString+cartItemsEcomOrders.get(i).getId()+",";

                values.put(Constant.cartItemEcomTableKeys[0], cartItemsEcomOrders.get(i).getId());
                values.put(Constant.cartItemEcomTableKeys[1], cartItemsEcomOrders.get(i).getBookId());
                values.put(Constant.cartItemEcomTableKeys[2], cartItemsEcomOrders.get(i).getUserId());
                values.put(Constant.cartItemEcomTableKeys[3], cartItemsEcomOrders.get(i).getPayAmount());
                values.put(Constant.cartItemEcomTableKeys[4], cartItemsEcomOrders.get(i).getBookQuantity());
                values.put(Constant.cartItemEcomTableKeys[5], cartItemsEcomOrders.get(i).getDiscount());
                values.put(Constant.cartItemEcomTableKeys[6], cartItemsEcomOrders.get(i).getDeliveryStatus());
                values.put(Constant.cartItemEcomTableKeys[7], cartItemsEcomOrders.get(i).getBookTitle());
                values.put(Constant.cartItemEcomTableKeys[8], cartItemsEcomOrders.get(i).getImages().get(0));
                // This tag is how getCartItemsEcom later finds the items of a single order.
                values.put(Constant.cartItemEcomTableKeys[9], orderID);
                ArrayList<String> images = cartItemsEcomOrders.get(i).getImages();
                String imagesString = "";

                for(int j =0;j<images.size();j++){
                    imagesString = imagesString + images.get(j) + (",");
                }

                imagesString = imagesString.substring(0, imagesString.length());
                // ContentValues keeps one value per key, so this joined image string replaces the
                // single first image put under key 8 above. getImages().get(0) above also requires
                // each item to have at least one image, or the item throws and stops the loop.
                values.put(Constant.cartItemEcomTableKeys[8], imagesString);
                db.insert(Constant.cartItemsEcomTable, null, values);
            }

            idString = idString.substring(0, idString.length() - 1);
        }catch(Exception e){

        }
        return idString;
    }

    /**
     * Rewrites one book row with the same column list as insertBook, for example after the in-cart
     * flag or the reviews change. Its reviews are written again first so their ids stay current.
     */
    public void updateBook(SQLiteOpenHelper databaseHandler,BookSearch bookSearch) {
        try {

            SQLiteDatabase db = databaseHandler.getWritableDatabase();

            String images = "";
            for(int temp=0;temp<bookSearch.getImages().size();temp++){
                images = images+bookSearch.getImages().get(temp)+",";
            }
            // Needs at least one image: with none, substring(0, -1) throws and the catch skips the
            // whole write, reviews included.
            images = images.substring(0,images.length()-1);

            // Upserts the reviews and gets back their id string for column 30. A null review list
            // gives "", which getBook and getBooksArrayList then treat as no reviews.
            String rateReview = insertRateReview(bookSearch.getReviewBooks(),databaseHandler);

                   // INSERT OR REPLACE turns this into an update when the row clashes on a unique
                   // or primary key. In this query the average is written as a bare number, not
                   // quoted.
                   String query = "INSERT OR REPLACE INTO book(" +
                           Constant.booksTableNameKeys[0] + "," + Constant.booksTableNameKeys[1] + ", " + Constant.booksTableNameKeys[2] + ","
                            + Constant.booksTableNameKeys[3] + "," + Constant.booksTableNameKeys[4] + "," + Constant.booksTableNameKeys[5] + ","
                            + Constant.booksTableNameKeys[6] + "," + Constant.booksTableNameKeys[7] + "," + Constant.booksTableNameKeys[8] + ","
                            + Constant.booksTableNameKeys[9] + "," + Constant.booksTableNameKeys[10] + "," + Constant.booksTableNameKeys[11] + ","
                            + Constant.booksTableNameKeys[12] + "," + Constant.booksTableNameKeys[13] + "," + Constant.booksTableNameKeys[14] + ","
                            + Constant.booksTableNameKeys[15] + "," + Constant.booksTableNameKeys[16] + "," + Constant.booksTableNameKeys[17] + ","
                            + Constant.booksTableNameKeys[18] + "," + Constant.booksTableNameKeys[19] + "," + Constant.booksTableNameKeys[20] + ","
                            + Constant.booksTableNameKeys[21] + "," + Constant.booksTableNameKeys[22] + "," + Constant.booksTableNameKeys[23] + ","
                            + Constant.booksTableNameKeys[24] + "," + Constant.booksTableNameKeys[25] + "," + Constant.booksTableNameKeys[26] + ","
                            + Constant.booksTableNameKeys[27] + "," + Constant.booksTableNameKeys[28] + "," + Constant.booksTableNameKeys[29] + ","
                            + Constant.booksTableNameKeys[30] + ") values ('" +
                            sqlText(bookSearch.getBooks_id()) + "','" + sqlText(bookSearch.getBooks_title()) + "','"+sqlText(bookSearch.getBookUniqueId())+"','" + sqlText(bookSearch.getPrice()) + "','" +
                            sqlText(bookSearch.getDescription()) + "','" + sqlText(bookSearch.getDiscount()) + "','" + sqlText(bookSearch.getBook_cashback()) + "','" +
                            sqlText(bookSearch.getBookStock()) + "','" + sqlText(bookSearch.getEdition()) + "','" + sqlText(bookSearch.getIsbn10()) + "','" +
                            sqlText(bookSearch.getIsbn13()) + "','" + sqlText(bookSearch.getPublishingDate()) + "','" + sqlText(bookSearch.getBookDimensions()) + "','" + sqlText(bookSearch.getNumberOfPages()) + "','" +
                            sqlText(bookSearch.getBookInCart()) + "','" + sqlText(bookSearch.getPublisherName()) + "','" + sqlText(bookSearch.getLanguage()) + "','" +
                            sqlText(bookSearch.getAuthor_description()) + "','" + sqlText(bookSearch.getAuthor_designation()) + "','" + sqlText(bookSearch.getAuthor_name()) + "','" + sqlText(images) + "',"
                            + bookSearch.getStar1() + "," + bookSearch.getStar2() + "," + bookSearch.getStar3() + ","
                            + bookSearch.getStar4() + "," + bookSearch.getStar5() + "," + bookSearch.getTotal_reviews() + ","
                            + bookSearch.getAverage() + "," + bookSearch.getPercentage() + "," + bookSearch.getOrderShow() + ",'" + rateReview + "')";
                    db.execSQL(query);
            // The close comes after insertRateReview, which uses the same cached database object.
            db.close();
        } catch (Exception e) {

        }
    }
}
