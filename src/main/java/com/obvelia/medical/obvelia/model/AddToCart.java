/*
 * Holds one cart entry's data as a mutable bean: text fields for ids, price and author details,
 * int fields for quantities, flags and limits, and a list of image strings. Nothing is computed or
 * validated, and each getter returns what its setter last stored. Unset fields read as null or 0.
 * The fields have package access, so classes in this package can read or write them without going
 * through the accessors.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

public class AddToCart {
    /**
     * The id is kept as a String here, unlike the int user_id below, so comparing it with a
     * numeric id needs a conversion.
     */
    String id;
    String book_id;
    /**
     * The amount and price are text, not numbers, so any total built from them needs parsing.
     * Integer.parseInt throws on a null or non-numeric value.
     */
    String pay_amount;
    String date;
    String bookOrderId;
    String bookTitle;
    String bookPrice;
    String language;
    String bookUniqueId;
    String author_description;
    String author_designation;
    String author_name;
    /**
     * The int fields start at 0, so a stored 0 cannot be told apart from a value that was never
     * set.
     */
    int user_id;
    int book_quantity;
    int discount;
    int useCashBack;
    int bookCashBack;
    /**
     * No range is enforced here. For example, setBook_quantity(5) together with
     * setOrderMaxBooks(3) is stored as is.
     */
    int status;
    int bookStock;
    int orderMaxBooks;
    /**
     * Starts as null, not as an empty list, until setImages is called.
     */
    ArrayList<String> images;

    /**
     * Leaves every field at its Java default: null for the Strings and the list, and 0 for the
     * ints.
     */
    public AddToCart() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBookOrderId() {
        return bookOrderId;
    }

    public void setBookOrderId(String bookOrderId) {
        this.bookOrderId = bookOrderId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getBookPrice() {
        return bookPrice;
    }

    public void setBookPrice(String bookPrice) {
        this.bookPrice = bookPrice;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getBookUniqueId() {
        return bookUniqueId;
    }

    public void setBookUniqueId(String bookUniqueId) {
        this.bookUniqueId = bookUniqueId;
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

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getBook_quantity() {
        return book_quantity;
    }

    public void setBook_quantity(int book_quantity) {
        this.book_quantity = book_quantity;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getUseCashBack() {
        return useCashBack;
    }

    public void setUseCashBack(int useCashBack) {
        this.useCashBack = useCashBack;
    }

    public int getBookCashBack() {
        return bookCashBack;
    }

    public void setBookCashBack(int bookCashBack) {
        this.bookCashBack = bookCashBack;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBookStock() {
        return bookStock;
    }

    public void setBookStock(int bookStock) {
        this.bookStock = bookStock;
    }

    public int getOrderMaxBooks() {
        return orderMaxBooks;
    }

    public void setOrderMaxBooks(int orderMaxBooks) {
        this.orderMaxBooks = orderMaxBooks;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    /**
     * Keeps the caller's list object, not a copy. Later edits to that list, or to the one returned
     * by getImages, change this entry's images.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
