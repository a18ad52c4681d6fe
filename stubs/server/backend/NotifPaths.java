package backend;

import java.io.ByteArrayInputStream;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/** Notification, profile and refer-and-earn paths:
 *  the course's notifications, the user profile and its photo upload, the friends a user referred and the
 *  referring of contacts, and the apps whose subscription earns PrepCash. Seeded from seed/notif.json; users are
 *  AccountPaths' users (the profile photo is stored in the user record as "image", premium as "premiumUser"). */
public final class NotifPaths {
    private static final String REFER_BASE = "https://app.example/api/app/v2/apps/psychiatry/referAndEarn/";
    private static JSONObject seed;
    /** email (lower case) -> friends referred, in the shape getReferredList reads. */
    private static final Map<String, List<JSONObject>> REFERRALS = new HashMap<>();
    /** email (lower case) -> ids of the earn apps subscribed to. */
    private static final Map<String, List<String>> SUBSCRIBED = new HashMap<>();
    private static int uploads = 0;

    private NotifPaths() {
    }

    static void register(Map<String, Handler> routes) {
        try {
            seed = Seed.load("notif.json");
            JSONObject referrals = seed.getJSONObject("referrals");
            for (String email : referrals.keySet()) {
                List<JSONObject> list = new ArrayList<>();
                for (int i = 0; i < referrals.getJSONArray(email).length(); i++) {
                    list.add(referrals.getJSONArray(email).getJSONObject(i));
                }
                REFERRALS.put(email.toLowerCase(), list);
            }
            JSONObject subscribed = seed.getJSONObject("earn").getJSONObject("subscribed");
            for (String email : subscribed.keySet()) {
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < subscribed.getJSONArray(email).length(); i++) {
                    ids.add(subscribed.getJSONArray(email).getString(i));
                }
                SUBSCRIBED.put(email.toLowerCase(), ids);
            }
            JSONArray apps = seed.getJSONObject("earn").getJSONArray("apps");
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                routes.put("subscribe-" + app.getString("id") + ".php", call -> subscribe(call, app));
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed/notif.json", e);
        }
        routes.put("notifications.php", NotifPaths::notifications);
        routes.put("profile3.php", NotifPaths::profile);
        routes.put("uploadImageAndroid.php", NotifPaths::uploadImage);
        routes.put("referredList.php", NotifPaths::referredList);
        routes.put("referFriends.php", NotifPaths::referFriends);
        routes.put("earnPrepcash.php", NotifPaths::earnPrepcash);
    }

    /** P courseID, email, appName. The course's notifications grouped by date; orderBy falls with the seed
     *  order (the app lists them by orderBy, highest first). */
    static String notifications(Call call) throws Exception {
        String course = call.param("courseID", "");
        JSONArray all = seed.getJSONArray("notifications");
        Map<String, JSONArray> byDate = new LinkedHashMap<>();
        int total = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject n = all.getJSONObject(i);
            if (!String.valueOf(n.getInt("courseID")).equals(course)) {
                continue;
            }
            byDate.computeIfAbsent(n.getString("date"), k -> new JSONArray()).put(new JSONObject()
                    .put("id", n.getInt("id")).put("value", n.getString("value")).put("function", n.getString("function"))
                    .put("description", n.getString("description")).put("time", n.getString("time"))
                    .put("title", n.getString("title")).put("board", n.getString("board")).put("image", n.getString("image"))
                    .put("orderBy", all.length() - i));
            total++;
        }
        JSONObject notifications = new JSONObject();
        for (Map.Entry<String, JSONArray> date : byDate.entrySet()) {
            notifications.put(date.getKey(), date.getValue());
        }
        return new JSONObject().put("totalNotifications", total).put("notifications", notifications).toString();
    }

    /** E email, appName, platform, version. The user's record and study details. */
    static String profile(Call call) throws Exception {
        JSONObject user = AccountPaths.user(call.param("email"));
        if (user == null) {
            return new JSONObject().put("status", "0").put("message", "No account is registered with this email").toString();
        }
        JSONObject profile = seed.getJSONObject("profile");
        JSONArray details = profile.getJSONObject("studyDetails").optJSONArray(user.getString("email").toLowerCase());
        if (details == null) {
            details = profile.getJSONArray("defaultStudyDetails");
        }
        JSONArray study = new JSONArray();
        for (int i = 0; i < details.length(); i++) {
            JSONObject d = details.getJSONObject(i);
            study.put(new JSONObject().put("icon", d.getString("icon")).put("label", d.getString("label"))
                    .put("value", d.getString("value")).put("orderBy", i + 1));
        }
        JSONObject info = new JSONObject().put("userID", user.getInt("userID")).put("name", user.optString("fullname"))
                .put("email", user.getString("email")).put("image", user.optString("image", profile.getString("defaultImage")))
                .put("prepcash", "<b>" + user.optInt("prepcash") + "</b>")
                .put("modulesComplete", "" + details.length()).put("overallProgress", "0")
                .put("premiumUser", user.optInt("premiumUser", 0));
        return new JSONObject().put("userInfo", new JSONArray().put(info)).put("userStudyDetails", study).toString();
    }

    /** P image (base64 JPEG), email. A square JPEG becomes the user's photo; the reply is its url. */
    static String uploadImage(Call call) throws Exception {
        JSONObject user = AccountPaths.user(call.param("email"));
        if (user == null) {
            return new JSONObject().put("status", "0").put("message", "No account is registered with this email").toString();
        }
        byte[] bytes = Base64.getMimeDecoder().decode(call.param("image", ""));
        BufferedImage image = bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8
                ? ImageIO.read(new ByteArrayInputStream(bytes)) : null;
        if (image == null) {
            return new JSONObject().put("status", "0").put("message", "The image is not a JPEG").toString();
        }
        if (image.getWidth() != image.getHeight()) {
            return new JSONObject().put("status", "0").put("message", "The image must be square").toString();
        }
        String url = "https://portal.example/userImages/" + user.getInt("userID") + "-" + (++uploads) + ".jpg";
        user.put("image", url);
        return new JSONObject().put("status", "1").put("url", url).toString();
    }

    /** E email: the friends this user referred. */
    static String referredList(Call call) throws Exception {
        List<JSONObject> list = REFERRALS.getOrDefault(call.param("email", "").toLowerCase(), new ArrayList<>());
        return new JSONObject().put("status", "1").put("referredList", new JSONArray(list)).toString();
    }

    /** E email, contacts (JSON [{name, phone}]): refers the contacts not referred before. */
    static String referFriends(Call call) throws Exception {
        JSONObject user = AccountPaths.user(call.param("email"));
        if (user == null) {
            return new JSONObject().put("status", "0").put("message", "No account is registered with this email").toString();
        }
        List<JSONObject> list = REFERRALS.computeIfAbsent(user.getString("email").toLowerCase(), k -> new ArrayList<>());
        JSONArray contacts = new JSONArray(call.param("contacts", "[]"));
        String today = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date());
        int added = 0;
        for (int i = 0; i < contacts.length(); i++) {
            String phone = contacts.getJSONObject(i).optString("phone").trim();
            boolean known = phone.isEmpty() || phone.equals(user.optString("phoneNo"));
            for (JSONObject friend : list) {
                known |= friend.getString("friendPhone").equals(phone);
            }
            if (known) {
                continue;
            }
            list.add(new JSONObject().put("friendName", contacts.getJSONObject(i).optString("name"))
                    .put("friendEmail", "").put("friendPhone", phone).put("isCouponApplied", "0")
                    .put("referUsersCashback", "0").put("enrolledIn", "").put("referredDate", today));
            added++;
        }
        if (added == 0) {
            return new JSONObject().put("status", "0").put("message", "These friends were referred already").toString();
        }
        return new JSONObject().put("status", "1")
                .put("message", "Invitation sent to " + added + (added == 1 ? " friend" : " friends")).toString();
    }

    /** E email, courseID: the course's earn apps, subscribed ones (postActives) first. */
    static String earnPrepcash(Call call) throws Exception {
        JSONObject earn = seed.getJSONObject("earn");
        int course = call.intParam("courseID", 0);
        List<String> subscribed = SUBSCRIBED.getOrDefault(call.param("email", "").toLowerCase(), new ArrayList<>());
        JSONArray post = new JSONArray();
        JSONArray pre = new JSONArray();
        JSONArray apps = earn.getJSONArray("apps");
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            if (!app.getJSONArray("courseIDs").toString().matches(".*\\b" + course + "\\b.*")) {
                continue;
            }
            boolean done = subscribed.contains(app.getString("id"));
            JSONObject out = new JSONObject().put("contactName", app.getString("contactName"))
                    .put("appLogo", app.getString("appLogo"))
                    .put("webLandingPage", REFER_BASE + "subscribe-" + app.getString("id") + ".php")
                    .put("androidLink", app.getString("androidLink"))
                    .put("freePrepCashEarned", (done ? "You earned <b>" : "Earn <b>") + app.getInt("freePrepCash") + "</b> PrepCash")
                    .put("facName", app.getString("facName")).put("isSubscribed", done ? 1 : 0)
                    .put("profilePic", app.getString("profilePic"));
            (done ? post : pre).put(out);
        }
        return new JSONObject().put("downloadBtnTxt", earn.getString("downloadBtnTxt"))
                .put("subscribeBtnTxt", earn.getString("subscribeBtnTxt"))
                .put("response", new JSONObject().put("postActives", post).put("preActives", pre)).toString();
    }

    /** The landing page of an earn app (GET email, phone): subscribes the user once and credits the PrepCash. */
    static String subscribe(Call call, JSONObject app) throws Exception {
        JSONObject user = AccountPaths.user(call.param("email"));
        if (user == null) {
            return "<!DOCTYPE html><html><body><p>Please sign in to the app first.</p></body></html>\n";
        }
        List<String> subscribed = SUBSCRIBED.computeIfAbsent(user.getString("email").toLowerCase(), k -> new ArrayList<>());
        String message = "You are subscribed to " + app.getString("facName") + ".";
        if (!subscribed.contains(app.getString("id"))) {
            subscribed.add(app.getString("id"));
            user.put("prepcash", user.optInt("prepcash") + app.getInt("freePrepCash"));
            message += " " + app.getInt("freePrepCash") + " PrepCash were added to your account.";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + app.getString("facName") + "</title></head>"
                + "<body><h1>" + app.getString("facName") + "</h1><p>" + message + "</p></body></html>\n";
    }
}
