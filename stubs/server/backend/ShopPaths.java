package backend;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Book shop paths: listing, search, book page, reviews, notify-me, cart,
 *  checkout, billing, my orders, cancel; and the share link. Books, reviews, purchases and orders come from
 *  seed/shop.json; carts (seeded too), pending orders, votes and notify requests live in memory per user id. Billing answers
 *  unpaid unless {@link #billingPays} is set. */
public final class ShopPaths {
    /** The billing service's answer: false = every payment stays unpaid. */
    public static boolean billingPays = false;

    private static final Map<String, JSONObject> BOOKS = new LinkedHashMap<>();
    private static final List<JSONObject> CATEGORIES = new ArrayList<>();
    private static final List<JSONObject> REVIEWS = new ArrayList<>();
    /** user id -> book ids bought. */
    private static final Map<Integer, List<String>> PURCHASES = new HashMap<>();
    /** user id -> cart items {id, book_id, book_quantity}. */
    private static final Map<Integer, List<JSONObject>> CARTS = new HashMap<>();
    /** user id -> the order id the cart belongs to. */
    private static final Map<Integer, String> CART_ORDER = new HashMap<>();
    /** user id -> placed (paid) orders {orderNumber, date, trackingID, delivery_status_id, items[]}. */
    private static final Map<Integer, List<JSONObject>> ORDERS = new HashMap<>();
    /** checksum -> order waiting for payment {userID, orderNumber, total, items[]}. */
    private static final Map<String, JSONObject> PENDING = new HashMap<>();
    /** review id -> (user id -> 1 like / 0 dislike). */
    private static final Map<Integer, Map<Integer, Integer>> VOTES = new HashMap<>();
    private static final List<String> NOTIFY = new ArrayList<>();
    private static JSONObject delivery;
    private static int nextCartId = 5001;
    private static int nextOrder = 2001;
    private static final int REVIEWS_PAGE = 5;

    private ShopPaths() {
    }

    static void register(Map<String, Handler> routes) {
        try {
            JSONObject seed = Seed.load("shop.json");
            JSONArray books = seed.getJSONArray("books");
            for (int i = 0; i < books.length(); i++) {
                BOOKS.put(books.getJSONObject(i).getString("books_id"), books.getJSONObject(i));
            }
            JSONArray categories = seed.getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                CATEGORIES.add(categories.getJSONObject(i));
            }
            JSONArray reviews = seed.getJSONArray("reviews");
            for (int i = 0; i < reviews.length(); i++) {
                REVIEWS.add(reviews.getJSONObject(i));
            }
            JSONObject purchases = seed.getJSONObject("purchases");
            for (String user : purchases.keySet()) {
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < purchases.getJSONArray(user).length(); i++) {
                    ids.add(purchases.getJSONArray(user).getString(i));
                }
                PURCHASES.put(Integer.parseInt(user), ids);
            }
            JSONObject orders = seed.getJSONObject("orders");
            for (String user : orders.keySet()) {
                List<JSONObject> list = new ArrayList<>();
                for (int i = 0; i < orders.getJSONArray(user).length(); i++) {
                    list.add(orders.getJSONArray(user).getJSONObject(i));
                }
                ORDERS.put(Integer.parseInt(user), list);
            }
            JSONObject carts = seed.getJSONObject("carts");
            for (String user : carts.keySet()) {
                for (int i = 0; i < carts.getJSONArray(user).length(); i++) {
                    cartOf(Integer.parseInt(user)).add(new JSONObject(carts.getJSONArray(user).getJSONObject(i).toString()).put("id", nextCartId++));
                }
            }
            delivery = seed.getJSONObject("delivery");
        } catch (Exception e) {
            throw new IllegalStateException("seed/shop.json", e);
        }
        routes.put("book_listing_app.php", ShopPaths::listing);
        routes.put("book_filter.php", ShopPaths::filter);
        routes.put("book_description_2.php", ShopPaths::description);
        routes.put("get_all_review_2.php", ShopPaths::reviews);
        routes.put("add_rate_review_2.php", ShopPaths::rateReview);
        routes.put("reviewLikeDislike.php", ShopPaths::likeDislike);
        routes.put("add_notify.php", ShopPaths::notifyMe);
        routes.put("add_to_cart.php", ShopPaths::addToCart);
        routes.put("get_user_cart_items.php", call -> cart(call.intParam("user_id", 0)));
        routes.put("remove_from_cart.php", ShopPaths::removeFromCart);
        routes.put("place_order.php", ShopPaths::placeOrder);
        routes.put("order_payment.php", ShopPaths::orderPayment);
        routes.put("get_user_orders.php", ShopPaths::orders);
        routes.put("cancelOrders.php", ShopPaths::cancelOrder);
        // Constant.shareUrl is shared with other areas: registered once, by whichever area comes first
        routes.putIfAbsent("shareLink.php", ShopPaths::shareLink);
    }

    /** E user_id, course_id, teacher: the course's categories (index-aligned) with their books, and the cart size. */
    static String listing(Call call) throws Exception {
        int user = call.intParam("user_id", 0);
        int course = call.intParam("course_id", 0);
        JSONArray names = new JSONArray();
        JSONArray data = new JSONArray();
        for (JSONObject category : CATEGORIES) {
            if (category.getInt("course_id") != course) {
                continue;
            }
            JSONArray books = new JSONArray();
            JSONArray ids = category.getJSONArray("books");
            for (int i = 0; i < ids.length(); i++) {
                JSONObject book = book(BOOKS.get(ids.getString(i)), user);
                JSONArray rateReview = new JSONArray();
                for (JSONObject review : reviewsOf(book.getString("books_id"))) {
                    rateReview.put(new JSONObject().put("message", review.getString("message"))
                            .put("rating", "" + review.getInt("rating")).put("review_id", "" + review.getInt("review_id")));
                }
                book.put("rate_review", rateReview);
                book.remove("course_id");
                book.remove("course");
                books.put(book);
            }
            names.put(category.getString("name"));
            data.put(new JSONObject().put(category.getString("name"), books));
        }
        return new JSONObject().put("appCategory", names).put("cartItems", "" + cartOf(user).size()).put("data", data).toString();
    }

    /** books_limit, counter, term, course_id, user_id: books of the course whose title or author holds term, a page. */
    static String filter(Call call) throws Exception {
        int user = call.intParam("user_id", 0);
        int course = call.intParam("course_id", 0);
        int limit = call.intParam("books_limit", 10);
        int from = call.intParam("counter", 0) * limit;
        String term = call.param("term", "").trim().toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject book : BOOKS.values()) {
            if (book.getInt("course_id") == course && (book.getString("books_title").toLowerCase().contains(term)
                    || book.getString("author_name").toLowerCase().contains(term))) {
                found.add(book);
            }
        }
        JSONArray data = new JSONArray();
        for (int i = from; i < found.size() && i < from + limit; i++) {
            data.put(book(found.get(i), user));
        }
        return new JSONObject().put("data", data).toString();
    }

    /** book_id, user_id: the book with what this user bought and reviewed. */
    static String description(Call call) throws Exception {
        int user = call.intParam("user_id", 0);
        JSONObject stored = BOOKS.get(call.param("book_id", ""));
        JSONArray data = new JSONArray();
        if (stored != null) {
            JSONObject book = book(stored, user);
            book.put("bookPurchased", purchased(user, stored.getString("books_id")) ? "1" : "0");
            JSONObject mine = myReview(user, stored.getString("books_id"));
            book.put("bookReview", mine == null ? "0" : "1");
            if (mine != null) {
                book.put("userReivew", new JSONArray().put(new JSONObject().put("reviewComment", mine.getString("message"))
                        .put("reviewRating", "" + mine.getInt("rating")).put("review_id", "" + mine.getInt("review_id"))));
            }
            data.put(book);
        }
        return new JSONObject().put("data", data).toString();
    }

    /** user_id, book_id, userEmail, counter: one page of the book's reviews, newest first. */
    static String reviews(Call call) throws Exception {
        int user = call.intParam("user_id", 0);
        List<JSONObject> all = reviewsOf(call.param("book_id", ""));
        int from = call.intParam("counter", 0) * REVIEWS_PAGE;
        JSONArray data = new JSONArray();
        for (int i = from; i < all.size() && i < from + REVIEWS_PAGE; i++) {
            data.put(reviewJson(all.get(i), user));
        }
        return success().put("data", data).toString();
    }

    /** user_id, book_id, message, rating, userEmail: a buyer's review (one per user and book, edited in place). */
    static String rateReview(Call call) throws Exception {
        int user = call.intParam("user_id", 0);
        String bookId = call.param("book_id", "");
        String message = call.param("message", "").trim();
        int rating = call.intParam("rating", 0);
        if (!purchased(user, bookId)) {
            return status("Only buyers of this book can review it").toString();
        }
        if (message.isEmpty() || rating < 1 || rating > 5) {
            return status("Please give a rating and write a review").toString();
        }
        JSONObject review = myReview(user, bookId);
        if (review == null) {
            int id = 1;
            for (JSONObject r : REVIEWS) {
                id = Math.max(id, r.getInt("review_id") + 1);
            }
            JSONObject account = AccountPaths.userById(user);
            review = new JSONObject().put("review_id", id).put("book_id", bookId).put("user_id", user)
                    .put("user_name", account == null ? "Reader" : account.optString("fullname")).put("user_pic", "");
            REVIEWS.add(review);
        }
        review.put("message", message).put("rating", rating).put("updated_at", java.time.LocalDate.now().toString());
        return success().put("data", new JSONArray().put(reviewJson(review, user))).toString();
    }

    /** user_id, review_id, likeReview 1/0: this user's vote on a review. */
    static String likeDislike(Call call) throws Exception {
        int user = call.intParam("user_id", 0);
        int reviewId = call.intParam("review_id", 0);
        JSONObject review = null;
        for (JSONObject r : REVIEWS) {
            if (r.getInt("review_id") == reviewId) {
                review = r;
            }
        }
        if (review == null) {
            return status("No such review").toString();
        }
        VOTES.computeIfAbsent(reviewId, k -> new HashMap<>()).put(user, call.intParam("likeReview", 1) == 1 ? 1 : 0);
        JSONObject counts = reviewJson(review, user);
        return success().put("data", new JSONArray().put(new JSONObject().put("userLikeStatus", counts.get("userLike"))
                .put("like", counts.get("like")).put("dislike", counts.get("dislike")))).toString();
    }

    /** user_id, book_id, email, phone: tell this user when the book is back in stock. */
    static String notifyMe(Call call) throws Exception {
        String bookId = call.param("book_id", "");
        if (!BOOKS.containsKey(bookId)) {
            return status("No such book").toString();
        }
        NOTIFY.add(call.param("user_id") + ":" + bookId + ":" + call.param("email", ""));
        return success().toString();
    }

    /** user_id, book_id, book_quantity: puts the book in the user's cart; the cart comes back. */
    static String addToCart(Call call) throws Exception {
        int user = call.intParam("user_id", 0);
        JSONObject book = BOOKS.get(call.param("book_id", ""));
        if (book == null || book.getInt("bookStock") < 1) {
            return status(book == null ? "No such book" : "This book is out of stock").toString();
        }
        List<JSONObject> cart = cartOf(user);
        boolean there = false;
        for (JSONObject item : cart) {
            there |= item.getString("book_id").equals(book.getString("books_id"));
        }
        if (!there) {
            cart.add(new JSONObject().put("id", nextCartId++).put("book_id", book.getString("books_id"))
                    .put("book_quantity", Math.max(1, call.intParam("book_quantity", 1))));
        }
        return cart(user);
    }

    /** user_id, cart_id, order_id: takes the item out of the cart; the cart comes back. */
    static String removeFromCart(Call call) throws Exception {
        int user = call.intParam("user_id", 0);
        String cartId = call.param("cart_id", "");
        cartOf(user).removeIf(item -> String.valueOf(item.optInt("id")).equals(cartId));
        return cart(user);
    }

    /** userID, orderId, pay_amount, ...: the cart becomes an order waiting for payment; its checksum comes back. */
    static String placeOrder(Call call) throws Exception {
        int user = call.intParam("userID", 0);
        List<JSONObject> cart = cartOf(user);
        if (cart.isEmpty() || !call.param("orderId", "").equals(CART_ORDER.get(user))) {
            return status("Your cart has changed, please check it again").toString();
        }
        for (JSONObject item : cart) {
            if (BOOKS.get(item.getString("book_id")).getInt("bookStock") < item.getInt("book_quantity")) {
                return status("A book in your cart is out of stock").toString();
            }
        }
        JSONObject totals = totals(user);
        String orderNumber = CART_ORDER.get(user);
        String checksum = hex(MessageDigest.getInstance("SHA-256").digest((orderNumber + ":" + user + ":" + System.nanoTime()).getBytes("UTF-8")));
        PENDING.put(checksum, new JSONObject().put("userID", user).put("orderNumber", orderNumber)
                .put("total", totals.getInt("payable")).put("items", new JSONArray(cart.toString())));
        return success().put("checksum", checksum).put("orderId", orderNumber).toString();
    }

    /** user_id, userEmail, checksum: the billing service's answer for the order of this checksum. */
    static String orderPayment(Call call) throws Exception {
        JSONObject order = PENDING.get(call.param("checksum", ""));
        if (order == null || order.getInt("userID") != call.intParam("user_id", -1)) {
            return status("No order waits for this payment").put("paymentStatus", "unpaid").toString();
        }
        String number = order.getString("orderNumber");
        if (!billingPays) {
            return status("failure").put("paymentStatus", "unpaid").put("orderNumber", number)
                    .put("message", "Payment of Rs " + order.getInt("total") + " was not received; order " + number + " is unpaid.").toString();
        }
        int user = order.getInt("userID");
        PENDING.remove(call.param("checksum"));
        JSONArray items = new JSONArray();
        for (int i = 0; i < order.getJSONArray("items").length(); i++) {
            JSONObject item = order.getJSONArray("items").getJSONObject(i);
            items.put(new JSONObject().put("book_id", item.getString("book_id")).put("book_quantity", item.getInt("book_quantity"))
                    .put("delivery_status", "Processing"));
        }
        ORDERS.computeIfAbsent(user, k -> new ArrayList<>()).add(0, new JSONObject().put("orderNumber", number)
                .put("date", java.time.LocalDate.now().toString()).put("trackingID", "0").put("delivery_status_id", "Order placed").put("items", items));
        cartOf(user).clear();
        CART_ORDER.remove(user);
        return success().put("paymentStatus", "paid").put("orderNumber", number).put("message", "Order " + number + " is paid.").toString();
    }

    /** user_id: the user's placed orders with their items. */
    static String orders(Call call) throws Exception {
        JSONArray data = new JSONArray();
        for (JSONObject order : ORDERS.getOrDefault(call.intParam("user_id", 0), new ArrayList<>())) {
            JSONArray items = new JSONArray();
            int total = 0;
            for (int i = 0; i < order.getJSONArray("items").length(); i++) {
                JSONObject item = order.getJSONArray("items").getJSONObject(i);
                JSONObject book = BOOKS.get(item.getString("book_id"));
                int pay = effectivePrice(book);
                total += pay * item.getInt("book_quantity");
                items.put(new JSONObject().put("id", "" + (i + 1)).put("book_id", book.getString("books_id"))
                        .put("user_id", "" + call.intParam("user_id", 0)).put("pay_amount", "" + pay)
                        .put("book_quantity", "" + item.getInt("book_quantity")).put("discount", book.getString("discount"))
                        .put("delivery_status", item.getString("delivery_status")).put("bookTitle", book.getString("books_title"))
                        .put("images", book.getJSONArray("images")));
            }
            data.put(new JSONObject().put("orderNumber", order.getString("orderNumber")).put("date", order.getString("date"))
                    .put("trackingID", order.getString("trackingID")).put("delivery_status_id", order.getString("delivery_status_id"))
                    .put("totalPayment", "" + total).put("cartItem", items));
        }
        return success().put("data", data).toString();
    }

    /** GET orderID: cancels an order that has not shipped yet. */
    static String cancelOrder(Call call) throws Exception {
        String number = call.param("orderID", "");
        for (List<JSONObject> orders : ORDERS.values()) {
            for (JSONObject order : orders) {
                if (order.getString("orderNumber").equals(number)) {
                    if (!order.getString("trackingID").equals("0")) {
                        return new JSONObject().put("status", "0").put("message", "This order has already shipped").toString();
                    }
                    orders.remove(order);
                    return new JSONObject().put("status", "1").toString();
                }
            }
        }
        return new JSONObject().put("status", "0").put("message", "No such order").toString();
    }

    /** E value, helper (book, srp, ...), courseID, email, appName: the link to share. */
    static String shareLink(Call call) throws Exception {
        String link = "https://app.example/share/" + call.param("helper", "app") + "/" + call.param("value", "")
                + "?course=" + call.param("courseID", "") + "&app=" + call.param("appName", "");
        return new JSONObject().put("url", "Have a look on the " + call.param("appName", "") + " app: " + link).toString();
    }

    // ---- replies ----

    private static String cart(int user) throws Exception {
        List<JSONObject> cart = cartOf(user);
        if (!cart.isEmpty() && !CART_ORDER.containsKey(user)) {
            CART_ORDER.put(user, "OBV" + nextOrder++);
        }
        JSONArray data = new JSONArray();
        for (JSONObject item : cart) {
            JSONObject book = BOOKS.get(item.getString("book_id"));
            data.put(new JSONObject().put("id", "" + item.getInt("id")).put("book_id", book.getString("books_id"))
                    .put("user_id", "" + user).put("pay_amount", "" + effectivePrice(book))
                    .put("book_quantity", "" + item.getInt("book_quantity")).put("discount", book.getString("discount"))
                    .put("useCashback", "0").put("bookCashback", book.getString("book_cashback"))
                    .put("date", java.time.LocalDate.now().toString()).put("status", "0").put("bookOrderID", CART_ORDER.get(user))
                    .put("book_title", book.getString("books_title")).put("book_cashback", book.getString("book_cashback"))
                    .put("book_price", book.getString("price")).put("book_stock", book.getString("bookStock"))
                    .put("order_max_book", book.getString("order_max_book")).put("language", book.getString("language"))
                    .put("bookUniqueId", book.getString("bookUniqueId")).put("author_description", book.getString("author_description"))
                    .put("author_designation", book.getString("author_designation")).put("author_name", book.getString("author_name"))
                    .put("images", book.getJSONArray("images")));
        }
        JSONObject totals = totals(user);
        JSONObject detail = new JSONObject().put("totalOrderPayment", "" + totals.getInt("total"))
                .put("deliveryCharges", "" + totals.getInt("delivery")).put("usedPrepCash", "" + totals.getInt("usedPrepCash"))
                .put("issuedPrepCash", "" + totals.getInt("issuedPrepCash")).put("maximumAmountDeliveryCharge", "" + delivery.getInt("freeAbove"))
                .put("deliveryDayMessage", delivery.getString("message"))
                .put("newPrepCashMessage", "You will get Rs " + totals.getInt("issuedPrepCash") + " PrepCash on this order.");
        return success().put("data", data).put("orderDetail", new JSONArray().put(detail)).toString();
    }

    /** total (after discounts), delivery, usedPrepCash (the user's PrepCash, at most a tenth of the total),
     *  issuedPrepCash (the books' cashback) and payable. */
    private static JSONObject totals(int user) throws Exception {
        int total = 0;
        int cashback = 0;
        for (JSONObject item : cartOf(user)) {
            JSONObject book = BOOKS.get(item.getString("book_id"));
            int pay = effectivePrice(book) * item.getInt("book_quantity");
            total += pay;
            cashback += pay * book.getInt("book_cashback") / 100;
        }
        int deliveryCharge = total > 0 && total < delivery.getInt("freeAbove") ? delivery.getInt("charge") : 0;
        JSONObject account = AccountPaths.userById(user);
        int used = Math.min(account == null ? 0 : account.optInt("prepcash"), total / 10);
        return new JSONObject().put("total", total).put("delivery", deliveryCharge).put("usedPrepCash", used)
                .put("issuedPrepCash", cashback).put("payable", total + deliveryCharge - used);
    }

    /** The book as the app's parsers read it (search/description shape, with the review figures). */
    private static JSONObject book(JSONObject stored, int user) throws Exception {
        JSONObject book = new JSONObject(stored.toString());
        book.remove("order_max_book");
        boolean inCart = false;
        for (JSONObject item : cartOf(user)) {
            inCart |= item.getString("book_id").equals(stored.getString("books_id"));
        }
        book.put("bookInCart", inCart ? "yes" : "no");
        int[] stars = new int[6];
        int sum = 0;
        List<JSONObject> reviews = reviewsOf(stored.getString("books_id"));
        for (JSONObject review : reviews) {
            stars[review.getInt("rating")]++;
            sum += review.getInt("rating");
        }
        for (int s = 1; s <= 5; s++) {
            book.put("star" + s, "" + stars[s]);
        }
        int n = reviews.size();
        book.put("total_reviews", "" + n);
        book.put("average", n == 0 ? "0" : String.valueOf(Math.round(sum * 10f / n) / 10f));
        book.put("percentage", "" + (n == 0 ? 0 : (stars[4] + stars[5]) * 100 / n));
        return book;
    }

    private static JSONObject reviewJson(JSONObject review, int user) throws Exception {
        Map<Integer, Integer> votes = VOTES.getOrDefault(review.getInt("review_id"), new HashMap<>());
        int like = 0;
        int dislike = 0;
        for (int vote : votes.values()) {
            if (vote == 1) {
                like++;
            } else {
                dislike++;
            }
        }
        return new JSONObject().put("message", review.getString("message")).put("rating", "" + review.getInt("rating"))
                .put("like", "" + like).put("dislike", "" + dislike).put("userLike", "" + votes.getOrDefault(user, 2))
                .put("user_pic", review.getString("user_pic")).put("user_name", review.getString("user_name"))
                .put("review_id", "" + review.getInt("review_id")).put("user_id", "" + review.getInt("user_id"))
                .put("updated_at", review.getString("updated_at"));
    }

    private static List<JSONObject> reviewsOf(String bookId) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = REVIEWS.size() - 1; i >= 0; i--) {
            if (REVIEWS.get(i).getString("book_id").equals(bookId)) {
                list.add(REVIEWS.get(i));
            }
        }
        return list;
    }

    private static JSONObject myReview(int user, String bookId) throws Exception {
        for (JSONObject review : REVIEWS) {
            if (review.getInt("user_id") == user && review.getString("book_id").equals(bookId)) {
                return review;
            }
        }
        return null;
    }

    private static boolean purchased(int user, String bookId) {
        return PURCHASES.getOrDefault(user, new ArrayList<>()).contains(bookId);
    }

    private static List<JSONObject> cartOf(int user) {
        return CARTS.computeIfAbsent(user, k -> new ArrayList<>());
    }

    private static int effectivePrice(JSONObject book) throws Exception {
        int price = book.getInt("price");
        return price - price * book.getInt("discount") / 100;
    }

    private static JSONObject success() throws Exception {
        return status("success");
    }

    private static JSONObject status(String message) throws Exception {
        return new JSONObject().put("status", new JSONArray().put(new JSONObject().put("message", message)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}
