package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Daily quiz paths: the course's quiz list and one quiz's page. Seeded
 *  from seed/quiz.json. A premium quiz is locked (isActive 0) for users who are not premium (user record
 *  "premiumUser"); name and html are encrypted (the app decrypts them on reading the quiz table). */
public final class QuizPaths {
    private static final List<JSONObject> QUIZZES = new ArrayList<>();
    /** email (lower case) -> quiz ids completed. */
    private static final Map<String, List<Integer>> COMPLETED = new HashMap<>();

    private QuizPaths() {
    }

    static void register(Map<String, Handler> routes) {
        try {
            JSONObject seed = Seed.load("quiz.json");
            for (int i = 0; i < seed.getJSONArray("quizzes").length(); i++) {
                QUIZZES.add(seed.getJSONArray("quizzes").getJSONObject(i));
            }
            JSONObject completed = seed.getJSONObject("completed");
            for (String email : completed.keySet()) {
                List<Integer> ids = new ArrayList<>();
                for (int i = 0; i < completed.getJSONArray(email).length(); i++) {
                    ids.add(completed.getJSONArray(email).getInt(i));
                }
                COMPLETED.put(email.toLowerCase(), ids);
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed/quiz.json", e);
        }
        routes.put("quiz-details4.php", QuizPaths::quizDetails);
        routes.put("quiz-html4.php", QuizPaths::quizHtml);
    }

    /** E email, courseID, appName: the course's quizzes, newest first. */
    static String quizDetails(Call call) throws Exception {
        String email = call.param("email", "");
        int course = call.intParam("courseID", 0);
        JSONArray list = new JSONArray();
        int order = 1;
        for (JSONObject quiz : QUIZZES) {
            if (quiz.getInt("courseID") == course) {
                list.put(quiz(call, quiz, email, order++, false));
            }
        }
        return new JSONObject().put("list", list).toString();
    }

    /** E email, quizID, appName: one quiz with its page (empty while it is locked). */
    static String quizHtml(Call call) throws Exception {
        int id = call.intParam("quizID", 0);
        for (int i = 0; i < QUIZZES.size(); i++) {
            if (QUIZZES.get(i).getInt("id") == id) {
                return new JSONObject().put("values", new JSONArray().put(quiz(call, QUIZZES.get(i), call.param("email", ""), i + 1, true))).toString();
            }
        }
        return new JSONObject().put("status", "0").put("message", "No such quiz").put("values", new JSONArray()).toString();
    }

    private static JSONObject quiz(Call call, JSONObject quiz, String email, int order, boolean withHtml) throws Exception {
        JSONObject user = AccountPaths.user(email);
        boolean open = !quiz.getBoolean("premium") || (user != null && user.optInt("premiumUser", 0) == 1);
        boolean done = COMPLETED.getOrDefault(email.toLowerCase(), new ArrayList<>()).contains(quiz.getInt("id"));
        JSONObject out = new JSONObject().put("id", quiz.getInt("id")).put("name", call.enc(quiz.getString("name")))
                .put("subject", quiz.getString("subject")).put("date", quiz.getString("date"))
                .put("month", quiz.getString("month")).put("image", quiz.getString("image"))
                .put("orderBy", order).put("isActive", open ? 1 : 0).put("isComplete", done ? 1 : 2);
        if (withHtml) {
            out.put("html", call.enc(open ? page(quiz) : ""));
        }
        return out;
    }

    private static String page(JSONObject quiz) throws Exception {
        StringBuilder questions = new StringBuilder();
        JSONArray list = quiz.getJSONArray("questions");
        for (int i = 0; i < list.length(); i++) {
            JSONObject q = list.getJSONObject(i);
            questions.append("<li><p>").append(html(q.getString("q"))).append("</p>");
            JSONArray options = q.getJSONArray("options");
            for (int j = 0; j < options.length(); j++) {
                questions.append("<label><input type=\"radio\" name=\"q").append(i).append("\" value=\"").append(j)
                        .append("\">").append(html(options.getString(j))).append("</label><br>");
            }
            questions.append("</li>\n");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(quiz.getString("name")) + "</title>\n<script>\n"
                + "var answers = " + answers(list) + ";\n"
                + "function check() {\n"
                + "  var score = 0;\n"
                + "  for (var i = 0; i < answers.length; i++) {\n"
                + "    var picked = document.querySelector('input[name=q' + i + ']:checked');\n"
                + "    if (picked && +picked.value === answers[i]) { score++; }\n"
                + "  }\n"
                + "  document.getElementById('score').textContent = score + ' / ' + answers.length;\n"
                + "}\n"
                + "function getShareString() { return 'I just took the " + js(quiz.getString("name")) + " on the fmt app'; }\n"
                + "</script></head><body>\n"
                + "<h1>" + html(quiz.getString("name")) + "</h1><p>" + html(quiz.getString("subject")) + " - " + html(quiz.getString("date")) + "</p>\n"
                + "<ol>\n" + questions + "</ol>\n"
                + "<button onclick=\"check()\">Submit</button> <span id=\"score\"></span> <a href=\"share:share\">Share</a>\n"
                + "</body></html>\n";
    }

    private static String answers(JSONArray list) throws Exception {
        JSONArray answers = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            answers.put(list.getJSONObject(i).getInt("answer"));
        }
        return answers.toString();
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String js(String text) {
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }
}
