package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Articles and doubts: article list pages, one article, article search, the user's doubts page by page, the
 *  previous doubts on a question and the ask-the-mentor form. Seeded from seed/blog.json. */
public final class BlogPaths {
    /** Rows per articleList.php page; the app asks limit = rows it already holds (BlogListFragment). */
    static final int ARTICLE_PAGE = 30;
    /** Doubts per doubts-list2.php page (counter = page number from 0). */
    static final int DOUBT_PAGE = 10;
    private static final List<JSONObject> ARTICLES = new ArrayList<>();
    private static JSONObject doubts = new JSONObject();
    private static int nextDoubtId = 1001;

    private BlogPaths() {
    }

    static void register(Map<String, Handler> routes) {
        try {
            JSONObject seed = Seed.load("blog.json");
            JSONArray articles = seed.getJSONArray("articles");
            for (int i = 0; i < articles.length(); i++) {
                ARTICLES.add(articles.getJSONObject(i));
            }
            doubts = seed.getJSONObject("doubts");
        } catch (Exception e) {
            throw new IllegalStateException("seed/blog.json", e);
        }
        routes.put("articleList.php", BlogPaths::articleList);
        routes.put("singleArticle.php", BlogPaths::singleArticle);
        routes.put("articleSearch.php", BlogPaths::articleSearch);
        routes.put("doubts-list2.php", BlogPaths::doubtsList);
        routes.put("previous-doubts.php", BlogPaths::previousDoubts);
        routes.put("doubt-from-apps.php", BlogPaths::askDoubt);
    }

    /** E courseID, limit (rows the app already has). The course's articles, highest orderBy first, 30 from limit. */
    static String articleList(Call call) throws Exception {
        List<JSONObject> list = courseArticles(call.intParam("courseID", 0));
        int from = Math.max(0, call.intParam("limit", 0));
        JSONArray page = new JSONArray();
        for (int i = from; i < list.size() && i < from + ARTICLE_PAGE; i++) {
            page.put(article(call, list.get(i)));
        }
        return new JSONObject().put("status", "1").put("articlesList", page).toString();
    }

    /** E courseID, articleID. articlesList holds the one article, or nothing when there is no such article. */
    static String singleArticle(Call call) throws Exception {
        int id = call.intParam("articleID", -1);
        JSONArray list = new JSONArray();
        for (JSONObject article : ARTICLES) {
            if (article.getInt("id") == id && "1".equals(article.optString("isActive"))) {
                list.put(article(call, article));
            }
        }
        return new JSONObject().put("status", "1").put("articlesList", list).toString();
    }

    /** E courseID, search. The course's articles whose title, intro or text hold the words (any case). */
    static String articleSearch(Call call) throws Exception {
        String search = call.param("search", "").trim().toLowerCase(Locale.ROOT);
        JSONArray list = new JSONArray();
        if (!search.isEmpty()) {
            for (JSONObject article : courseArticles(call.intParam("courseID", 0))) {
                String text = (article.optString("name") + " " + article.optString("intro") + " "
                        + article.optString("fullText").replaceAll("<[^>]*>", " ")).toLowerCase(Locale.ROOT);
                if (text.contains(search)) {
                    list.put(article(call, article));
                }
            }
        }
        return new JSONObject().put("status", "1").put("articlesList", list).toString();
    }

    /** E email, counter (page from 0), appName. doubtsCount/doubtsLeft of the user and one page of doubts. */
    static String doubtsList(Call call) throws Exception {
        JSONObject user = doubts.optJSONObject(call.param("email", "").trim().toLowerCase(Locale.ROOT));
        List<JSONObject> all = userDoubts(user);
        int from = Math.max(0, call.intParam("counter", 0)) * DOUBT_PAGE;
        JSONArray page = new JSONArray();
        for (int i = from; i < all.size() && i < from + DOUBT_PAGE; i++) {
            JSONObject doubt = all.get(i);
            page.put(new JSONObject().put("id", doubt.getInt("id"))
                    .put("doubt", call.enc(doubt.getString("doubt")))
                    .put("doubtDate", doubt.getString("doubtDate"))
                    .put("sectionID", doubt.getInt("sectionID"))
                    .put("sectionName", doubt.getString("sectionName"))
                    .put("doubtText", call.enc(doubt.getString("doubtText")))
                    .put("paperID", doubt.getString("paperID"))
                    .put("quesID", doubt.getInt("quesID"))
                    .put("prevDoubtsAvailable", sameQuestion(all, doubt.getString("paperID"), doubt.getInt("quesID")).size() > 1 ? 1 : 0)
                    .put("orderBy", doubt.getInt("orderBy"))
                    .put("isActive", doubt.getInt("isActive")));
        }
        return new JSONObject().put("status", "1").put("doubtsCount", all.size())
                .put("doubtsLeft", user == null ? 0 : user.optInt("doubtsLeft")).put("doubtsList", page).toString();
    }

    /** E email, paperID, quesID. prevDoubts: the user's doubts on that question with their answers, as HTML. */
    static String previousDoubts(Call call) throws Exception {
        JSONObject user = doubts.optJSONObject(call.param("email", "").trim().toLowerCase(Locale.ROOT));
        StringBuilder html = new StringBuilder("<h3>Previous doubts on this question</h3>");
        for (JSONObject doubt : sameQuestion(userDoubts(user), call.param("paperID", ""), call.intParam("quesID", -1))) {
            html.append("<div class=\"doubt\"><p><i>").append(doubt.getString("doubtDate")).append("</i></p>")
                    .append(doubt.getString("doubtText")).append("</div>");
        }
        return new JSONObject().put("status", "1").put("prevDoubts", call.enc(html.toString())).toString();
    }

    /** GET email, quesID, paperID, phone, courseID (WebView1): the ask form, posting back here. POST email, quesID,
     *  paperID, doubt: the doubt becomes the user's newest, on the question's section (none for a general doubt). */
    static String askDoubt(Call call) throws Exception {
        String email = call.param("email", "").trim().toLowerCase(Locale.ROOT);
        String doubt = call.param("doubt", "").trim();
        if ("POST".equals(call.method) && !doubt.isEmpty()) {
            if (!doubts.has(email)) {
                doubts.put(email, new JSONObject().put("doubtsLeft", 0).put("doubts", new JSONArray()));
            }
            JSONArray list = doubts.getJSONObject(email).getJSONArray("doubts");
            JSONObject question = StudyPaths.QUESTIONS.get(call.intParam("quesID", 0));
            int section = question == null ? 0 : question.getInt("sectionID");
            list.put(new JSONObject().put("id", nextDoubtId++).put("doubt", doubt).put("doubtDate", java.time.LocalDate.now().toString())
                    .put("sectionID", section).put("sectionName", question == null ? "General" : StudyPaths.SECTIONS.get(section))
                    .put("doubtText", "<h4>" + StudyPaths.html(doubt) + "</h4>").put("paperID", call.param("paperID", ""))
                    .put("quesID", call.intParam("quesID", 0)).put("orderBy", list.length() + 1).put("isActive", 1));
            return "<html><body><p>Your doubt has been sent to the mentor.</p></body></html>";
        }
        return "<html><head><meta charset=\"utf-8\"><title>Ask the mentor</title></head><body>\n"
                + "<form method=\"post\" action=\"doubt-from-apps.php\">\n"
                + "<input type=\"hidden\" name=\"email\" value=\"" + StudyPaths.html(email) + "\">\n"
                + "<input type=\"hidden\" name=\"quesID\" value=\"" + call.intParam("quesID", 0) + "\">\n"
                + "<input type=\"hidden\" name=\"paperID\" value=\"" + StudyPaths.html(call.param("paperID", "")) + "\">\n"
                + "<textarea name=\"doubt\" placeholder=\"Your doubt\"></textarea>\n"
                + "<button type=\"submit\">Ask</button></form></body></html>\n";
    }

    private static List<JSONObject> courseArticles(int courseID) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject article : ARTICLES) {
            if (article.optInt("courseID") == courseID) {
                list.add(article);
            }
        }
        Collections.sort(list, (a, b) -> Integer.compare(b.optInt("orderBy"), a.optInt("orderBy")));
        return list;
    }

    /** What getBlogsArrayList reads; name, image, intro, fullText and date encrypted (the app decrypts on DB read). */
    private static JSONObject article(Call call, JSONObject article) throws Exception {
        return new JSONObject().put("id", article.getInt("id")).put("orderBy", article.getInt("orderBy"))
                .put("courseID", article.getInt("courseID")).put("isActive", article.optString("isActive"))
                .put("name", call.enc(article.getString("name")))
                .put("image", call.enc(article.getString("image")))
                .put("intro", call.enc(article.getString("intro")))
                .put("fullText", call.enc(article.getString("fullText")))
                .put("date", call.enc(article.getString("date")));
    }

    private static List<JSONObject> userDoubts(JSONObject user) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = user == null ? new JSONArray() : user.getJSONArray("doubts");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        Collections.sort(list, (a, b) -> Integer.compare(b.optInt("orderBy"), a.optInt("orderBy")));
        return list;
    }

    private static List<JSONObject> sameQuestion(List<JSONObject> all, String paperID, int quesID) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject doubt : all) {
            if (doubt.optString("paperID").equals(paperID) && doubt.optInt("quesID") == quesID) {
                list.add(doubt);
            }
        }
        return list;
    }
}
