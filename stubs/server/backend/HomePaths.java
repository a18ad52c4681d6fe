package backend;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/** Home and navigation paths:
 *  the dashboard of the user's course, the sticky-bar user notifications with their hits and hides, the More menu,
 *  the callApi offers, and the FAQ / contact / daily-update pages. Rows come from seed/home.json; the users are
 *  AccountPaths' users. */
public final class HomePaths {
    private static JSONObject seed;
    /** apiKey handed out by dashboard3.php, per user email (lower case). */
    private static final Map<String, String> API_KEYS = new HashMap<>();
    /** user notifications a user closed (email -> titleIDs). */
    private static final Map<String, Set<Integer>> HIDDEN = new HashMap<>();
    /** taps on user notifications (titleID -> count). */
    public static final Map<Integer, Integer> HITS = new HashMap<>();
    /** calls of each callApi offer path. */
    public static final Map<String, Integer> OFFER_CALLS = new HashMap<>();

    private HomePaths() {
    }

    static void register(Map<String, Handler> routes) {
        try {
            register1(routes);
        } catch (Exception e) {
            throw new IllegalStateException("seed/home.json", e);
        }
    }

    private static void register1(Map<String, Handler> routes) throws Exception {
        seed = Seed.load("home.json");
        routes.put("dashboard3.php", HomePaths::dashboard);
        routes.put("getUserNotifications.php", HomePaths::userNotifications);
        routes.put("userNotificationHits.php", HomePaths::userNotificationHit);
        routes.put("hideUserNotification.php", HomePaths::hideUserNotification);
        routes.put("myProfileMore.php", HomePaths::more);
        JSONObject pages = seed.getJSONObject("pages");
        for (Iterator<String> it = pages.keys(); it.hasNext(); ) {
            String page = it.next();
            routes.put(page, call -> page(pages.getString(page)));
        }
        JSONObject offers = seed.getJSONObject("offers");
        for (Iterator<String> it = offers.keys(); it.hasNext(); ) {
            String offer = it.next();
            routes.put(offer, call -> offer(offer, offers.getString(offer)));
        }
    }

    /** The course whose dashboard a user sees: the one stored with the user (1 when none is chosen yet). */
    static int courseOf(JSONObject user) {
        int courseID = user == null ? 0 : user.optInt("courseID");
        return courseID == 0 ? 1 : courseID;
    }

    static String apiKeyOf(String email) {
        String key = email.trim().toLowerCase();
        if (!API_KEYS.containsKey(key)) {
            API_KEYS.put(key, "key" + Math.abs(key.hashCode()) + "x" + (API_KEYS.size() + 1));
        }
        return API_KEYS.get(key);
    }

    /** E platform, version, email, appName. The user's course rows: titles and values with their text fields
     *  encrypted (the app stores them as they come and decrypts on reading), the course list, the apiKey. */
    static String dashboard(Call call) throws Exception {
        JSONObject user = AccountPaths.user(call.param("email"));
        if (user == null) {
            return new JSONObject().put("status", "0").put("message", "No account is registered with this email").toString();
        }
        int courseID = courseOf(user);
        JSONArray titles = new JSONArray();
        JSONArray values = new JSONArray();
        JSONArray rows = seed.getJSONObject("dashboard").optJSONArray(String.valueOf(courseID));
        if (rows == null) {
            rows = new JSONArray();
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            titles.put(new JSONObject().put("isActive", "1").put("id", row.getInt("id"))
                    .put("name", call.enc(row.getString("name"))).put("tableCell", row.getString("tableCell"))
                    .put("rowHeight", row.getString("rowHeight")).put("rowRadius", row.getString("rowRadius"))
                    .put("orderBy", i + 1).put("rowPadding", row.getString("rowPadding")).put("courseID", courseID));
            JSONArray cells = row.getJSONArray("values");
            for (int j = 0; j < cells.length(); j++) {
                JSONObject cell = cells.getJSONObject(j);
                values.put(new JSONObject().put("isActive", "1").put("orderBy", j + 1)
                        .put("name", call.enc(cell.getString("name"))).put("icon", call.enc(cell.getString("icon")))
                        .put("saleText", call.enc(cell.getString("saleText")))
                        .put("function", call.enc(cell.getString("function"))).put("url", call.enc(cell.getString("url")))
                        .put("bgColor", call.enc(cell.getString("bgColor"))).put("imageRadius", cell.getString("imageRadius"))
                        .put("titleID", row.getInt("id")));
            }
        }
        JSONArray allCourses = new JSONArray();
        JSONArray seedCourses = seed.getJSONArray("allCourses");
        for (int i = 0; i < seedCourses.length(); i++) {
            JSONObject course = seedCourses.getJSONObject(i);
            allCourses.put(new JSONObject().put("id", course.getInt("id"))
                    .put("name", course.getString("name") + ".::." + course.getString("image") + ".::." + course.getInt("active")));
        }
        return new JSONObject().put("status", "1")
                .put("courses", new JSONArray().put(new JSONObject().put("id", courseID)))
                .put("dashboardTitle", titles).put("dashboardValues", values)
                .put("recordingPackages", seed.getJSONArray("recordingPackages"))
                .put("allCourses", allCourses).put("apiKey", apiKeyOf(user.getString("email"))).toString();
    }

    /** The user of a sticky-bar call (J email, apiKey, ...): null unless the apiKey is the one dashboard3 gave. */
    private static JSONObject stickyUser(Call call) {
        String email = call.param("email");
        JSONObject user = AccountPaths.user(email);
        if (user == null || !apiKeyOf(email).equals(call.param("apiKey"))) {
            return null;
        }
        return user;
    }

    private static Set<Integer> hidden(JSONObject user) {
        String key = user.optString("email").toLowerCase();
        if (!HIDDEN.containsKey(key)) {
            HIDDEN.put(key, new HashSet<Integer>());
        }
        return HIDDEN.get(key);
    }

    /** J email, appName, platform, version, apiKey, courseID. The notifications of every course and of this
     *  course that the user has not closed (plain fields). */
    static String userNotifications(Call call) throws Exception {
        JSONObject user = stickyUser(call);
        if (user == null) {
            return new JSONObject().put("status", "0").put("message", "Invalid api key").put("userNotifications", new JSONArray()).toString();
        }
        int courseID = call.intParam("courseID", courseOf(user));
        Set<Integer> hidden = hidden(user);
        JSONArray list = new JSONArray();
        JSONArray all = seed.getJSONArray("userNotifications");
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            int id = item.getInt("titleID");
            if (hidden.contains(id) || (item.getInt("courseID") != 0 && item.getInt("courseID") != courseID)) {
                continue;
            }
            list.put(new JSONObject().put("isActive", "1").put("titleID", id).put("name", item.getString("name"))
                    .put("icon", item.getString("icon")).put("saleText", item.getString("saleText"))
                    .put("function", item.getString("function")).put("url", item.getString("url"))
                    .put("imageRadius", item.getString("imageRadius")).put("bgColor", item.getString("bgColor")));
        }
        return new JSONObject().put("status", "1").put("userNotifications", list).toString();
    }

    /** as getUserNotifications.php + userNotificationID: counts the tap. */
    static String userNotificationHit(Call call) throws Exception {
        if (stickyUser(call) == null) {
            return new JSONObject().put("status", "0").put("message", "Invalid api key").toString();
        }
        int id = call.intParam("userNotificationID", 0);
        HITS.put(id, HITS.getOrDefault(id, 0) + 1);
        return new JSONObject().put("status", "1").put("hits", HITS.get(id)).toString();
    }

    /** as getUserNotifications.php + userNotificationID: the user does not get this notification again. */
    static String hideUserNotification(Call call) throws Exception {
        JSONObject user = stickyUser(call);
        if (user == null) {
            return new JSONObject().put("status", "0").put("message", "Invalid api key").toString();
        }
        hidden(user).add(call.intParam("userNotificationID", 0));
        return new JSONObject().put("status", "1").toString();
    }

    /** More menu: E email, courseID, appName, platform, version. main (name, image, prepcash), tabs and list. */
    static String more(Call call) throws Exception {
        JSONObject user = AccountPaths.user(call.param("email"));
        if (user == null) {
            return new JSONObject().put("status", "0").put("message", "No account is registered with this email").toString();
        }
        JSONObject main = new JSONObject().put("myName", user.optString("fullname"))
                .put("myImage", user.optString("image", "https://app.example/images/user.png"))
                .put("myPrepcash", "PrepCash: <b>" + user.optInt("prepcash") + "</b>");
        JSONObject more = seed.getJSONObject("more");
        return new JSONObject().put("status", "1").put("main", new JSONArray().put(main))
                .put("tabs", more.getJSONArray("tabs")).put("list", more.getJSONArray("list")).toString();
    }

    private static String page(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>\n";
    }

    /** callApi target: the app posts nothing and shows the reply's message. */
    private static String offer(String name, String message) throws Exception {
        OFFER_CALLS.put(name, OFFER_CALLS.getOrDefault(name, 0) + 1);
        return new JSONObject().put("status", "1").put("message", message).toString();
    }
}
