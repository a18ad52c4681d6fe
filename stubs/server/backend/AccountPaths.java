package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Account paths: login, register, user info check and page,
 *  forgot password. Users live in memory, seeded from seed/account.json. A user record holds userID, fullname,
 *  email, password, phoneNo, courseID (0 = none chosen), prepcash, fbID; other areas read it with user(email). */
public final class AccountPaths {
    private static final List<JSONObject> USERS = new ArrayList<>();
    private static JSONArray courses = new JSONArray();

    private AccountPaths() {
    }

    static void register(Map<String, Handler> routes) {
        try {
            JSONObject seed = Seed.load("account.json");
            JSONArray users = seed.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                USERS.add(users.getJSONObject(i));
            }
            courses = seed.getJSONArray("courses");
        } catch (Exception e) {
            throw new IllegalStateException("seed/account.json", e);
        }
        routes.put("login.php", AccountPaths::login);
        routes.put("register.php", AccountPaths::register);
        routes.put("userInfoCheck.php", AccountPaths::userInfoCheck);
        routes.put("userDetails.php", AccountPaths::userDetails);
        routes.put("userInfoFinal.php", AccountPaths::userInfoFinal);
        routes.put("forgot-password.php", AccountPaths::forgotPassword);
    }

    /** The stored record of this email (the live object; case and spaces ignored), or null. */
    public static JSONObject user(String email) {
        if (email == null) {
            return null;
        }
        for (JSONObject user : USERS) {
            if (user.optString("email").equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    public static JSONObject userById(int userID) {
        for (JSONObject user : USERS) {
            if (user.optInt("userID") == userID) {
                return user;
            }
        }
        return null;
    }

    /** E name, email, password, socialLogin, appName. A social login signs in (or up) by email alone. */
    static String login(Call call) throws Exception {
        JSONObject user = user(call.param("email"));
        if (!"0".equals(call.param("socialLogin", "0"))) {
            if (user == null) {
                user = addUser(call.param("name", call.param("email")), call.param("email"), "", call.param("password", ""));
            }
            return userReply(call, user, "Login successful");
        }
        if (user == null) {
            return failure(call, "No account is registered with this email");
        }
        if (!user.optString("password").equals(call.param("password"))) {
            return failure(call, "Incorrect password");
        }
        return userReply(call, user, "Login successful");
    }

    /** E email, password, socialLogin, name, appName (social sign-up: fbID, password=''). */
    static String register(Call call) throws Exception {
        if (user(call.param("email")) != null) {
            return failure(call, "This email is already registered, please login");
        }
        boolean social = !"0".equals(call.param("socialLogin", "0"));
        JSONObject user = addUser(call.param("name", ""), call.param("email", ""), social ? "" : call.param("password", ""), call.param("fbID", ""));
        return userReply(call, user, "Registration successful");
    }

    /** E email. userInfoRequired "1" when the user has no course or no phone stored (the app then opens userDetails.php). */
    static String userInfoCheck(Call call) throws Exception {
        JSONObject user = user(call.param("email"));
        JSONObject reply = new JSONObject();
        if (user == null) {
            return reply.put("status", "0").put("userInfoRequired", "0").put("message", "No account is registered with this email").toString();
        }
        boolean required = user.optInt("courseID") == 0 || user.optString("phoneNo").isEmpty();
        return reply.put("status", "1").put("userInfoRequired", required ? "1" : "0").toString();
    }

    /** GET email, appName. The page the app shows in a WebView: it stores the details (userInfoFinal.php), then
     *  asks the app for app:saveCourse / app:savePhone, whose JS saveCourse() / savePhone() return the values
     *  (saveCourse1() / savePhone1() hand them to the AndroidApp interface on old SDKs). */
    static String userDetails(Call call) throws Exception {
        String email = call.param("email", "");
        JSONObject user = user(email);
        int courseID = user == null ? 0 : user.optInt("courseID");
        String phone = user == null ? "" : user.optString("phoneNo");
        String close = call.host.startsWith("portal.") ? "ios:closeProfileView" : "ios:closeView";
        StringBuilder options = new StringBuilder();
        for (int i = 0; i < courses.length(); i++) {
            JSONObject course = courses.getJSONObject(i);
            options.append("<option value=\"").append(course.getInt("id")).append('"')
                    .append(course.getInt("id") == courseID ? " selected" : "").append('>')
                    .append(html(course.getString("name"))).append("</option>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Your details</title>\n<script>\n"
                + "function saveCourse() { return document.getElementById('course').value; }\n"
                + "function savePhone() { return document.getElementById('phone').value; }\n"
                + "function saveCourse1() { AndroidApp.receiveCourse(saveCourse()); }\n"
                + "function savePhone1() { AndroidApp.receivePhone(savePhone()); }\n"
                + "function submitDetails() {\n"
                + "  var request = new XMLHttpRequest();\n"
                + "  request.open('POST', 'userInfoFinal.php', true);\n"
                + "  request.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');\n"
                + "  request.onload = function () {\n"
                + "    window.location.href = 'app:saveCourse';\n"
                + "    setTimeout(function () { window.location.href = 'app:savePhone'; }, 100);\n"
                + "  };\n"
                + "  request.send('screen=1&email=' + encodeURIComponent(document.getElementById('email').value)\n"
                + "    + '&courseID=' + encodeURIComponent(saveCourse()) + '&phone=' + encodeURIComponent(savePhone()));\n"
                + "  return false;\n"
                + "}\n"
                + "</script></head><body>\n"
                + "<form onsubmit=\"return submitDetails();\">\n"
                + "<input type=\"hidden\" id=\"email\" value=\"" + html(email) + "\">\n"
                + "<label>Course <select id=\"course\">" + options + "</select></label>\n"
                + "<label>Phone <input type=\"tel\" id=\"phone\" value=\"" + html(phone) + "\"></label>\n"
                + "<button type=\"submit\">Save</button> <a href=\"" + close + "\">Skip</a>\n"
                + "</form></body></html>\n";
    }

    /** P email, screen, courseID, phone, appName, platform, version. Stores what is given. */
    static String userInfoFinal(Call call) throws Exception {
        JSONObject user = user(call.param("email"));
        if (user == null) {
            return new JSONObject().put("status", "0").put("message", "No account is registered with this email").toString();
        }
        int courseID = call.intParam("courseID", 0);
        if (courseID != 0) {
            user.put("courseID", courseID);
        }
        String phone = call.param("phone", "").trim();
        if (!phone.isEmpty()) {
            user.put("phoneNo", phone);
        }
        return new JSONObject().put("status", "1").put("message", "Details saved")
                .put("courseID", user.optInt("courseID")).put("phoneNo", user.optString("phoneNo")).toString();
    }

    /** E email, password (the new one). status "success", else a plain message. */
    static String forgotPassword(Call call) throws Exception {
        JSONObject user = user(call.param("email"));
        if (user == null) {
            return new JSONObject().put("status", "failure").put("message", "No account is registered with this email").toString();
        }
        user.put("password", call.param("password", ""));
        return new JSONObject().put("status", "success").put("message", "Your password has been changed").toString();
    }

    private static JSONObject addUser(String name, String email, String password, String fbID) throws Exception {
        int next = 1;
        for (JSONObject user : USERS) {
            next = Math.max(next, user.optInt("userID") + 1);
        }
        JSONObject user = new JSONObject().put("userID", next).put("fullname", name).put("email", email.trim())
                .put("password", password).put("phoneNo", "").put("courseID", 0).put("prepcash", 0).put("fbID", fbID);
        USERS.add(user);
        return user;
    }

    /** What VolleyOperations.getUserDetails reads; fullname and email encrypted (the app decrypts them on DB read). */
    private static String userReply(Call call, JSONObject user, String message) throws Exception {
        return new JSONObject().put("status", "1").put("message", call.enc(message))
                .put("userID", user.getInt("userID"))
                .put("fullname", call.enc(user.optString("fullname")))
                .put("email", call.enc(user.optString("email")))
                .put("phoneNo", user.optString("phoneNo"))
                .put("prepcash", user.optInt("prepcash")).toString();
    }

    /** status "0" and an encrypted message (LoginHelper shows GetData(message, AESKey)). */
    private static String failure(Call call, String message) throws Exception {
        return new JSONObject().put("status", "0").put("message", call.enc(message)).toString();
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
