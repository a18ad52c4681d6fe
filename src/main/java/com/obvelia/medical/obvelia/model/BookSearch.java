/*
 * Holds a book's catalog details, rating tallies, images, other reviews and the current review in
 * one mutable bean. Most book attributes, including price, discount, cashback and stock, are text,
 * while the rating counts, flags and average are numeric. No value is derived from another: the
 * star counts, total_reviews, average and percentage are each stored as given and never checked
 * against one another. Both lists and the nested ReviewBook are held by reference.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

public class BookSearch {
    String books_id;
    String books_title;
    String bookUniqueId;
    /**
     * Price, discount, cashback and stock are text here, whereas AddToCart keeps discount and
     * stock as ints. Moving values between the two classes needs parsing, and Integer.parseInt
     * throws on null or non-numeric text.
     */
    String price;
    String description;
    String discount;
    String book_cashback;
    String bookStock;
    String edition;
    /**
     * Both ISBN forms are free text; neither the length nor the check digit is validated.
     */
    String isbn10;
    String isbn13;
    String publishingDate;
    String bookDimensions;
    /**
     * The page count and publishing date are text too, so sorting them as strings puts "100"
     * before "20".
     */
    String numberOfPages;
    /**
     * bookInCart is a String rather than a flag, so any text is accepted, and a new instance holds
     * null.
     */
    String bookInCart;
    String publisherName;
    String language;
    String author_description;
    String author_designation;
    String author_name;
    String course;
    int course_id;
    /**
     * The star tallies are independent ints. For example, star1 to star5 of 1, 0, 2, 3 and 4 add
     * up to 10 ratings, but this class never sets total_reviews to 10, and that field may hold any
     * value.
     */
    int star1;
    int star2;
    int star3;
    int star4;
    int star5;
    int total_reviews;
    int percentage;
    int orderShow;
    /**
     * bookPurchased and bookReview are ints with no range check, and both read 0 on a new
     * instance.
     */
    int bookPurchased;
    int bookReview;
    /**
     * average is never recomputed. With the counts above, a weighted mean would be
     * (1+0+6+12+20)/10 = 3.9, but only the value passed to setAverage is returned.
     */
    float average;
    /**
     * Both lists begin as null, not empty, so code iterating them needs a null check first.
     */
    ArrayList<String> images;
    ArrayList<ReviewBook> reviewBooks;
    /**
     * Null until setMyReview is called, after which it holds the reference that was passed in.
     */
    ReviewBook myReview;

    /**
     * Leaves every field at its default: null for the Strings, the lists and myReview, 0 for the
     * ints, and 0.0f for average.
     */
    public BookSearch() {

    }

    public String getBooks_id() {
        return books_id;
    }

    public void setBooks_id(String books_id) {
        this.books_id = books_id;
    }

    public String getBooks_title() {
        return books_title;
    }

    public void setBooks_title(String books_title) {
        this.books_title = books_title;
    }

    public String getBookUniqueId() {
        return bookUniqueId;
    }

    public void setBookUniqueId(String bookUniqueId) {
        this.bookUniqueId = bookUniqueId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getBook_cashback() {
        return book_cashback;
    }

    public void setBook_cashback(String book_cashback) {
        this.book_cashback = book_cashback;
    }

    public String getBookStock() {
        return bookStock;
    }

    public void setBookStock(String bookStock) {
        this.bookStock = bookStock;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getIsbn10() {
        return isbn10;
    }

    public void setIsbn10(String isbn10) {
        this.isbn10 = isbn10;
    }

    public String getIsbn13() {
        return isbn13;
    }

    public void setIsbn13(String isbn13) {
        this.isbn13 = isbn13;
    }

    public String getPublishingDate() {
        return publishingDate;
    }

    public void setPublishingDate(String publishingDate) {
        this.publishingDate = publishingDate;
    }

    public String getBookDimensions() {
        return bookDimensions;
    }

    public void setBookDimensions(String bookDimensions) {
        this.bookDimensions = bookDimensions;
    }

    public String getNumberOfPages() {
        return numberOfPages;
    }

    public void setNumberOfPages(String numberOfPages) {
        this.numberOfPages = numberOfPages;
    }

    public String getBookInCart() {
        return bookInCart;
    }

    public void setBookInCart(String bookInCart) {
        this.bookInCart = bookInCart;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getAuthor_description() {
        return author_description;
    }

    public void setAuthor_description(String author_description) {
        this.author_description = author_description;
    }

    public String getAuthor_designation() {
        return author_designation;
    }

    public void setAuthor_designation(String author_designation) {
        this.author_designation = author_designation;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getStar1() {
        return star1;
    }

    public void setStar1(int star1) {
        this.star1 = star1;
    }

    public int getStar2() {
        return star2;
    }

    public void setStar2(int star2) {
        this.star2 = star2;
    }

    public int getStar3() {
        return star3;
    }

    public void setStar3(int star3) {
        this.star3 = star3;
    }

    public int getStar4() {
        return star4;
    }

    public void setStar4(int star4) {
        this.star4 = star4;
    }

    public int getStar5() {
        return star5;
    }

    public void setStar5(int star5) {
        this.star5 = star5;
    }

    public int getTotal_reviews() {
        return total_reviews;
    }

    public void setTotal_reviews(int total_reviews) {
        this.total_reviews = total_reviews;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }

    public int getBookPurchased() {
        return bookPurchased;
    }

    public void setBookPurchased(int bookPurchased) {
        this.bookPurchased = bookPurchased;
    }

    public int getBookReview() {
        return bookReview;
    }

    public void setBookReview(int bookReview) {
        this.bookReview = bookReview;
    }

    public float getAverage() {
        return average;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    /**
     * Keeps the caller's list object. Later edits to it, or to the list returned by getImages,
     * change this book's images.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public ArrayList<ReviewBook> getReviewBooks() {
        return reviewBooks;
    }

    /**
     * Stores the given review list by reference, not as a copy.
     */
    public void setReviewBooks(ArrayList<ReviewBook> reviewBooks) {
        this.reviewBooks = reviewBooks;
    }

    public ReviewBook getMyReview() {
        return myReview;
    }

    public void setMyReview(ReviewBook myReview) {
        this.myReview = myReview;
    }
}
