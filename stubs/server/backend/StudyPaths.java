package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Study paths: prepare tabs and their rows, the test list, question-bank
 *  modules, the exam page and its submission, analysis, solutions and bookmarked questions. Seeded from
 *  seed/study.json; a user's exam attempts, module answers and bookmarks live in memory, keyed by email. Analysis and
 *  solutions are computed from the stored attempt. Marking: +4 correct, -1 wrong, 0 unattempted. */
public final class StudyPaths {
    static final int BOOKMARK_PAGE = 10;
    private static JSONObject seed;
    static final Map<Integer, JSONObject> QUESTIONS = new LinkedHashMap<>();
    static final Map<Integer, String> SECTIONS = new LinkedHashMap<>();
    /** email -> paperID (or a module's subTopicID) -> attempt {answers:{quesID:option}, guessed:[quesID], submitted:bool} */
    private static final Map<String, Map<String, JSONObject>> ATTEMPTS = new HashMap<>();
    /** email -> bookmarked "paperID:quesID" -> {paperID, quesID} (in bookmarking order) */
    private static final Map<String, LinkedHashMap<String, JSONObject>> BOOKMARKS = new HashMap<>();

    private StudyPaths() {
    }

    static void register(Map<String, Handler> routes) {
        try {
            seed = Seed.load("study.json");
            JSONArray questions = seed.getJSONArray("questions");
            for (int i = 0; i < questions.length(); i++) {
                QUESTIONS.put(questions.getJSONObject(i).getInt("id"), questions.getJSONObject(i));
            }
            JSONArray sections = seed.getJSONArray("sections");
            for (int i = 0; i < sections.length(); i++) {
                SECTIONS.put(sections.getJSONObject(i).getInt("id"), sections.getJSONObject(i).getString("name"));
            }
            JSONObject bookmarks = seed.getJSONObject("bookmarks");
            for (java.util.Iterator<String> it = bookmarks.keys(); it.hasNext(); ) {
                String email = it.next();
                JSONArray list = bookmarks.getJSONArray(email);
                for (int i = 0; i < list.length(); i++) {
                    bookmark(email, list.getJSONObject(i).getString("paperID"), list.getJSONObject(i).getInt("quesID"), true);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed/study.json", e);
        }
        routes.put("prepareTabs.php", StudyPaths::prepareTabs);
        routes.put("prepareTabData.php", StudyPaths::prepareTabData);
        routes.put("prepareListOfTests.php", StudyPaths::prepareListOfTests);
        routes.put("mcqStart2.php", StudyPaths::mcqStart);
        routes.put("mcqAnswer.php", StudyPaths::mcqAnswer);
        routes.put("initializeExam.php", StudyPaths::initializeExam);
        routes.put("submitExam.php", StudyPaths::submitExam);
        routes.put("analysis3.php", StudyPaths::analysis);
        routes.put("solutions3.php", StudyPaths::solutions);
        routes.put("bookmarkedQuestions.php", StudyPaths::bookmarkedQuestions);
        routes.put("bookmarkQuestion.php", StudyPaths::bookmarkQuestion);
        routes.put("prepareDashboard.php", StudyPaths::prepareDashboard);
    }

    // ---------------------------------------------------------------- state

    static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase();
    }

    /** The user's attempt of a paper, or null. */
    public static JSONObject attempt(String email, String paperID) throws Exception {
        Map<String, JSONObject> papers = ATTEMPTS.get(key(email));
        return papers == null ? null : papers.get(paperID);
    }

    static JSONObject attemptForWrite(String email, String paperID) throws Exception {
        Map<String, JSONObject> papers = ATTEMPTS.computeIfAbsent(key(email), k -> new HashMap<>());
        if (!papers.containsKey(paperID)) {
            papers.put(paperID, new JSONObject().put("answers", new JSONObject()).put("guessed", new JSONArray()).put("submitted", false));
        }
        return papers.get(paperID);
    }

    static void bookmark(String email, String paperID, int quesID, boolean on) throws Exception {
        LinkedHashMap<String, JSONObject> marks = BOOKMARKS.computeIfAbsent(key(email), k -> new LinkedHashMap<>());
        if (on) {
            marks.put(paperID + ":" + quesID, new JSONObject().put("paperID", paperID).put("quesID", quesID));
        } else {
            marks.remove(paperID + ":" + quesID);
        }
    }

    public static boolean isBookmarked(String email, String paperID, int quesID) {
        LinkedHashMap<String, JSONObject> marks = BOOKMARKS.get(key(email));
        return marks != null && marks.containsKey(paperID + ":" + quesID);
    }

    static JSONObject paper(String paperID) throws Exception {
        JSONArray papers = seed.getJSONArray("papers");
        for (int i = 0; i < papers.length(); i++) {
            if (papers.getJSONObject(i).getString("paperID").equals(paperID)) {
                return papers.getJSONObject(i);
            }
        }
        return null;
    }

    static List<JSONObject> paperQuestions(JSONObject paper) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        JSONArray ids = paper.getJSONArray("questions");
        for (int i = 0; i < ids.length(); i++) {
            list.add(QUESTIONS.get(ids.getInt(i)));
        }
        return list;
    }

    /** 1 = submitted, 0 = started (paused), 2 = not started: the app's isComplete / prevQuesOnline. */
    static int completion(String email, String paperID) throws Exception {
        JSONObject attempt = attempt(email, paperID);
        if (attempt == null) {
            return 2;
        }
        return attempt.getBoolean("submitted") ? 1 : 0;
    }

    // ---------------------------------------------------------------- prepare tabs

    /** E email. The active tabs with their page function; names encrypted. */
    static String prepareTabs(Call call) throws Exception {
        JSONArray out = new JSONArray();
        JSONArray tabs = seed.getJSONArray("tabs");
        for (int i = 0; i < tabs.length(); i++) {
            JSONObject tab = tabs.getJSONObject(i);
            out.put(new JSONObject().put("id", tab.getInt("id")).put("name", call.enc(tab.getString("name")))
                    .put("isActive", tab.getInt("isActive")).put("orderBy", tab.getInt("orderBy")).put("function", tab.getString("function")));
        }
        return new JSONObject().put("mcqTabs", out).toString();
    }

    /** E email, prepareTabID. The tab's rows; test rows (function mcq) carry the paper's state for this user, video
     *  rows the user's watched share (isActive, by uniqueVideoID in statusText). */
    static String prepareTabData(Call call) throws Exception {
        int tabID = call.intParam("prepareTabID", -1);
        String email = call.param("email");
        JSONArray out = new JSONArray();
        JSONArray rows = seed.getJSONArray("tabValues");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.getInt("tabID") != tabID) {
                continue;
            }
            JSONObject value = new JSONObject(row.toString());
            if ("mcq".equals(row.getString("function"))) {
                JSONObject paper = paper(row.getString("id"));
                value.put("status", paper.getInt("status")).put("isOnline", paper.getInt("isOnline"))
                        .put("statusText", String.valueOf(paper.getJSONArray("questions").length()))
                        .put("duration", paper.getString("paperDuration") + " Minutes").put("paperDate", paper.getString("paperDate"))
                        .put("prevQuesOnline", completion(email, row.getString("id")));
            }
            if ("video".equals(row.getString("function")) || "freevideo".equals(row.getString("function"))) {
                value.put("isActive", VideoPaths.progressPercent(email, row.getString("statusText")));
            }
            value.put("name", call.enc(row.getString("name"))).put("image", call.enc(row.getString("image")))
                    .put("duration", call.enc(value.getString("duration"))).put("syllabus", call.enc(row.getString("syllabus")));
            out.put(value);
        }
        return new JSONObject().put("mcqTabValues", out).toString();
    }

    // ---------------------------------------------------------------- test list

    /** E courseID, email, headID. The head's paper tabs and papers; isComplete from the user's attempts. */
    static String prepareListOfTests(Call call) throws Exception {
        int headID = call.intParam("headID", -1);
        String email = call.param("email");
        JSONArray headers = new JSONArray();
        JSONArray seedHeaders = seed.getJSONArray("paperHeaders");
        for (int i = 0; i < seedHeaders.length(); i++) {
            JSONObject header = seedHeaders.getJSONObject(i);
            if (header.getInt("headID") == headID) {
                headers.put(new JSONObject(header.toString()).put("name", call.enc(header.getString("name"))));
            }
        }
        JSONArray papers = new JSONArray();
        JSONArray seedPapers = seed.getJSONArray("papers");
        for (int i = 0; i < seedPapers.length(); i++) {
            JSONObject paper = seedPapers.getJSONObject(i);
            if (paper.getInt("headID") != headID) {
                continue;
            }
            papers.put(new JSONObject().put("id", paper.getInt("id")).put("headID", headID).put("tabID", paper.getInt("tabID"))
                    .put("paperID", call.enc(paper.getString("paperID"))).put("paperName", call.enc(paper.getString("paperName")))
                    .put("paperQuestions", call.enc(String.valueOf(paper.getJSONArray("questions").length())))
                    .put("paperDate", call.enc(paper.getString("paperDate"))).put("paperDuration", call.enc(paper.getString("paperDuration")))
                    .put("image", call.enc(paper.getString("image"))).put("isOnline", paper.getInt("isOnline"))
                    .put("isComplete", completion(email, paper.getString("paperID"))).put("status", paper.getInt("status"))
                    .put("orderBy", paper.getInt("orderBy")).put("isActive", 1));
        }
        return new JSONObject().put("paperHeaders", headers).put("papersInfo", papers).toString();
    }

    // ---------------------------------------------------------------- question-bank module

    /** E email, subTopicID. The module's pages (question bank, previous year, the user's bookmarked and wrongly
     *  answered questions of the module); html and message encrypted. */
    static String mcqStart(Call call) throws Exception {
        int subTopicID = call.intParam("subTopicID", -1);
        String email = call.param("email");
        JSONObject module = null;
        JSONArray modules = seed.getJSONArray("modules");
        for (int i = 0; i < modules.length(); i++) {
            if (modules.getJSONObject(i).getInt("subTopicID") == subTopicID) {
                module = modules.getJSONObject(i);
            }
        }
        if (module == null) {
            return new JSONObject().put("mcqVariables", new JSONArray()).toString();
        }
        String paperID = String.valueOf(subTopicID);
        JSONObject attempt = attempt(email, paperID);
        JSONObject answers = attempt == null ? new JSONObject() : attempt.getJSONObject("answers");
        List<JSONObject> bank = questions(module.getJSONArray("questions"));
        List<JSONObject> previous = questions(module.getJSONArray("previousYear"));
        List<JSONObject> marked = new ArrayList<>();
        List<JSONObject> incorrect = new ArrayList<>();
        for (JSONObject q : bank) {
            if (isBookmarked(email, "1", q.getInt("id")) || isBookmarked(email, paperID, q.getInt("id"))) {
                marked.add(q);
            }
            if (answeredWrong(email, q)) {
                incorrect.add(q);
            }
        }
        JSONObject value = new JSONObject().put("subTopicID", subTopicID)
                .put("htmlContent", call.enc(modulePage("Question bank", bank, email, paperID, answers)))
                .put("previousYearHtml", call.enc(modulePage("Previous year questions", previous, email, paperID, answers)))
                .put("totalMCQQuestions", String.valueOf(bank.size())).put("attemptedMCQQuestions", String.valueOf(attempted(answers, bank)))
                .put("totalPreviousYearQuestions", String.valueOf(previous.size()))
                .put("attemptedPreviousYearQuestions", String.valueOf(attempted(answers, previous)))
                .put("status", module.getInt("status")).put("paperDate", module.getString("paperDate")).put("isOnline", module.getInt("isOnline"))
                .put("previousYearStatus", module.getInt("previousYearStatus")).put("previousYearPaperDate", module.getString("previousYearPaperDate"))
                .put("prevQuesOnline", module.getInt("prevQuesOnline"))
                .put("bookmarkedHtml", call.enc(modulePage("Bookmarked questions", marked, email, paperID, answers))).put("totalBookmarkedQuestions", marked.size())
                .put("incorrectHtml", call.enc(modulePage("Incorrect questions", incorrect, email, paperID, answers))).put("totalIncorrectQuestions", incorrect.size())
                .put("messageOnScreen", call.enc(""));
        return new JSONObject().put("mcqVariables", new JSONArray().put(value)).toString();
    }

    static List<JSONObject> questions(JSONArray ids) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            list.add(QUESTIONS.get(ids.getInt(i)));
        }
        return list;
    }

    static int attempted(JSONObject answers, List<JSONObject> questions) throws Exception {
        int n = 0;
        for (JSONObject q : questions) {
            n += answers.has(String.valueOf(q.getInt("id"))) ? 1 : 0;
        }
        return n;
    }

    /** The module page's answer(): form email, paperID (the subTopicID), quesID, answer (the option). */
    static String mcqAnswer(Call call) throws Exception {
        String email = call.param("email");
        int quesID = call.intParam("quesID", -1);
        if (email == null || !QUESTIONS.containsKey(quesID)) {
            return new JSONObject().put("status", "0").put("message", "unknown user or question").toString();
        }
        attemptForWrite(email, call.param("paperID", "")).put("submitted", true).getJSONObject("answers").put(String.valueOf(quesID), call.intParam("answer", 0));
        return new JSONObject().put("status", "1").toString();
    }

    /** Answered wrongly in any submitted test or module of this user. */
    static boolean answeredWrong(String email, JSONObject q) throws Exception {
        Map<String, JSONObject> papers = ATTEMPTS.get(key(email));
        if (papers == null) {
            return false;
        }
        for (JSONObject attempt : papers.values()) {
            JSONObject answers = attempt.getJSONObject("answers");
            String id = String.valueOf(q.getInt("id"));
            if (attempt.getBoolean("submitted") && answers.has(id) && answers.getInt(id) != q.getInt("answer")) {
                return true;
            }
        }
        return false;
    }

    /** A module page, marked with the user's answers and bookmarks: answering a question posts it (mcqAnswer.php) and
     *  asks the app to save the page (ios:saveToDB), bookmarking one posts it (bookmarkQuestion.php) and asks the app to
     *  save it (ios:saveBookmarkToDB); getHtml() hands the page back, getQuesID() the question in view. */
    static String modulePage(String title, List<JSONObject> questions, String email, String paperID, JSONObject answers) throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><meta charset=\"utf-8\"><title>").append(html(title)).append("</title><script>\n")
                .append("var current = '").append(questions.isEmpty() ? "" : questions.get(0).getInt("id")).append("';\n")
                .append("function post(path, q, more) { var x = new XMLHttpRequest(); x.open('POST', 'https://app.example/api/app/v2/' + path, false);\n")
                .append("  x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');\n")
                .append("  x.send('email=' + encodeURIComponent('").append(js(email)).append("') + '&paperID=").append(paperID).append("&quesID=' + q + more); }\n")
                .append("function answer(q, opt) { current = q; var el = document.getElementById('q' + q); el.setAttribute('data-marked', opt);"
                        + " el.className = (el.getAttribute('data-answer') == opt) ? 'correct' : 'wrong'; post('mcqAnswer.php', q, '&answer=' + opt); location.href = 'ios:saveToDB'; }\n")
                .append("function bookmark(q) { current = q; var el = document.getElementById('q' + q);"
                        + " el.setAttribute('data-bookmarked', el.getAttribute('data-bookmarked') == '1' ? '0' : '1');"
                        + " post('bookmarkQuestion.php', q, '&bookmarkStatus=' + el.getAttribute('data-bookmarked')); location.href = 'ios:saveBookmarkToDB'; }\n")
                .append("function askDoubt(q) { current = q; location.href = 'ios:askDoubt'; }\n")
                .append("function getHtml() { return document.documentElement.outerHTML; }\n")
                .append("function getQuesID() { return String(current); }\n")
                .append("function getShareString() { return document.title; }\n")
                .append("</script></head><body><h3>").append(html(title)).append("</h3>\n");
        for (JSONObject q : questions) {
            int id = q.getInt("id");
            int marked = answers.optInt(String.valueOf(id), 0);
            sb.append("<div id=\"q").append(id).append("\" data-answer=\"").append(q.getInt("answer")).append("\" data-marked=\"").append(marked)
                    .append("\" data-bookmarked=\"").append(isBookmarked(email, "1", id) || isBookmarked(email, paperID, id) ? 1 : 0)
                    .append(marked == 0 ? "\">" : marked == q.getInt("answer") ? "\" class=\"correct\">" : "\" class=\"wrong\">")
                    .append("<p>").append(html(q.getString("text"))).append("</p>");
            JSONArray options = q.getJSONArray("options");
            for (int i = 0; i < options.length(); i++) {
                sb.append("<button onclick=\"answer(").append(id).append(',').append(i + 1).append(")\">").append(html(options.getString(i))).append("</button>");
            }
            sb.append("<p class=\"explanation\">").append(html(q.getString("explanation"))).append("</p>")
                    .append("<a href=\"#\" onclick=\"bookmark(").append(id).append(")\">Bookmark</a> <a href=\"#\" onclick=\"askDoubt(").append(id).append(")\">Ask doubt</a></div>\n");
        }
        return sb.append("<a href=\"ios:closeView\">Close</a></body></html>").toString();
    }

    // ---------------------------------------------------------------- exam

    /** GET paperID, email/userEmail. The exam page; opening it starts (or resumes, with the answers kept at the pause)
     *  the user's attempt. Its JS: checkBackButton() returns 1 while the exam runs; endExam('1') submits the answers to
     *  submitExam.php, then goes to exam:end; pauseExam(), and endExam('2') (the app's Pause Test), keeps them there
     *  (pause=1), then goes to exam:pause. */
    static String initializeExam(Call call) throws Exception {
        String paperID = call.param("paperID", "");
        String email = call.param("email", call.param("userEmail"));
        JSONObject paper = paper(paperID);
        if (paper == null) {
            call.status = 404;
            return "<html><body>No such test</body></html>";
        }
        JSONObject attempt = completion(email, paperID) != 1 ? attemptForWrite(email, paperID)
                : new JSONObject().put("answers", new JSONObject()).put("guessed", new JSONArray());
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><meta charset=\"utf-8\"><title>").append(html(paper.getString("paperName"))).append("</title><script>\n")
                .append("var answers = ").append(attempt.getJSONObject("answers")).append("; var guessed = ").append(attempt.getJSONArray("guessed")).append(";\n")
                .append("function mark(q, opt) { answers[q] = opt; }\n")
                .append("function guess(q) { if (guessed.indexOf(q) < 0) guessed.push(q); }\n")
                .append("function checkBackButton() { return 1; }\n")
                .append("function pauseExam() { save('&pause=1'); location.href = 'exam:pause'; }\n")
                .append("function endExam(mode) { if (mode == '2') { pauseExam(); return; } save(''); location.href = 'exam:end'; }\n")
                .append("function save(more) { var list = []; for (var q in answers) list.push(q + ':' + answers[q]);\n")
                .append("  var x = new XMLHttpRequest(); x.open('POST', 'submitExam.php', false);\n")
                .append("  x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');\n")
                .append("  x.send('paperID=").append(paperID).append("&email=' + encodeURIComponent('").append(js(email)).append("') + '&answers=' + list.join(',') + '&guessed=' + guessed.join(',') + more); }\n")
                .append("</script></head><body><h3>").append(html(paper.getString("paperName"))).append("</h3>\n");
        for (JSONObject q : paperQuestions(paper)) {
            int id = q.getInt("id");
            sb.append("<div><p>").append(html(q.getString("text"))).append("</p>");
            JSONArray options = q.getJSONArray("options");
            for (int i = 0; i < options.length(); i++) {
                sb.append("<label><input type=\"radio\" name=\"q").append(id).append(attempt.getJSONObject("answers").optInt(String.valueOf(id)) == i + 1 ? "\" checked" : "\"")
                        .append(" onclick=\"mark(").append(id).append(',').append(i + 1)
                        .append(")\">").append(html(options.getString(i))).append("</label>");
            }
            sb.append("<a href=\"#\" onclick=\"guess(").append(id).append(")\">Guess</a></div>\n");
        }
        return sb.append("<button onclick=\"pauseExam()\">Pause</button><button onclick=\"endExam('1')\">Submit</button></body></html>").toString();
    }

    /** The exam page's submission: form paperID, email, answers "quesID:option,...", guessed "quesID,...", pause (1 = kept
     *  for a resume, not submitted). */
    static String submitExam(Call call) throws Exception {
        String paperID = call.param("paperID", "");
        String email = call.param("email");
        JSONObject paper = paper(paperID);
        if (paper == null || email == null) {
            return new JSONObject().put("status", "0").put("message", "unknown paper or user").toString();
        }
        JSONObject attempt = attemptForWrite(email, paperID);
        JSONObject answers = new JSONObject();
        for (String pair : call.param("answers", "").split(",")) {
            String[] kv = pair.split(":");
            if (kv.length == 2 && !kv[1].trim().isEmpty()) {
                answers.put(kv[0].trim(), Integer.parseInt(kv[1].trim()));
            }
        }
        JSONArray guessed = new JSONArray();
        for (String id : call.param("guessed", "").split(",")) {
            if (!id.trim().isEmpty()) {
                guessed.put(Integer.parseInt(id.trim()));
            }
        }
        attempt.put("answers", answers).put("guessed", guessed).put("submitted", !"1".equals(call.param("pause")));
        return new JSONObject().put("status", "1").put("message", "Test submitted").toString();
    }

    // ---------------------------------------------------------------- analysis and solutions

    static int marks(JSONObject answers, List<JSONObject> questions) throws Exception {
        int marks = 0;
        for (JSONObject q : questions) {
            String id = String.valueOf(q.getInt("id"));
            if (answers.has(id)) {
                marks += answers.getInt(id) == q.getInt("answer") ? 4 : -1;
            }
        }
        return marks;
    }

    /** E email, paperID. Status 0 when the user has not submitted the paper; else marks, rank among all takers
     *  (the seed's other takers and every user's submission), accuracy and a row per section. */
    static String analysis(Call call) throws Exception {
        String email = call.param("email");
        String paperID = call.param("paperID", "");
        JSONObject paper = paper(paperID);
        JSONObject attempt = attempt(email, paperID);
        JSONObject overall = new JSONObject();
        JSONArray sections = new JSONArray();
        if (paper == null || attempt == null || !attempt.getBoolean("submitted")) {
            overall.put("marksObtained", "0").put("totalMarks", "0").put("myRank", "0").put("myPercentageMarks", "0").put("totalTestTakers", "0")
                    .put("totalAttempted", "0").put("accuracy", "0").put("myPercentile", "0").put("topperMarks", "0").put("guessed", "0")
                    .put("status", 0).put("message", "");
            return new JSONObject().put("overallAnalysis", new JSONArray().put(overall)).put("subjectAnalysis", sections).toString();
        }
        List<JSONObject> questions = paperQuestions(paper);
        JSONObject answers = attempt.getJSONObject("answers");
        int mine = marks(answers, questions);
        List<Integer> all = new ArrayList<>();
        JSONArray others = seed.getJSONObject("otherTakers").optJSONArray(paperID);
        for (int i = 0; others != null && i < others.length(); i++) {
            all.add(marks(others.getJSONObject(i), questions));
        }
        for (Map.Entry<String, Map<String, JSONObject>> user : ATTEMPTS.entrySet()) {
            JSONObject other = user.getValue().get(paperID);
            if (!user.getKey().equals(key(email)) && other != null && other.getBoolean("submitted")) {
                all.add(marks(other.getJSONObject("answers"), questions));
            }
        }
        all.add(mine);
        int rank = 1;
        int below = 0;
        int topper = mine;
        for (int m : all) {
            if (m > mine) {
                rank++;
            }
            if (m < mine) {
                below++;
            }
            topper = Math.max(topper, m);
        }
        int attempted = answers.length();
        int correct = 0;
        int guessedMarks = 0;
        JSONArray guessed = attempt.getJSONArray("guessed");
        for (JSONObject q : questions) {
            String id = String.valueOf(q.getInt("id"));
            if (answers.has(id) && answers.getInt(id) == q.getInt("answer")) {
                correct++;
            }
            for (int i = 0; i < guessed.length(); i++) {
                if (guessed.getInt(i) == q.getInt("id") && answers.has(id)) {
                    guessedMarks += answers.getInt(id) == q.getInt("answer") ? 4 : -1;
                }
            }
        }
        int total = 4 * questions.size();
        overall.put("marksObtained", String.valueOf(mine)).put("totalMarks", String.valueOf(total))
                .put("myRank", String.valueOf(rank)).put("totalTestTakers", String.valueOf(all.size()))
                .put("myPercentageMarks", Math.round(mine * 100.0 / total) + "%")
                .put("totalAttempted", attempted + "/" + questions.size())
                .put("accuracy", (attempted == 0 ? 0 : Math.round(correct * 100.0 / attempted)) + "%")
                .put("myPercentile", String.valueOf(Math.round(below * 100.0 / all.size())))
                .put("topperMarks", String.valueOf(topper)).put("guessed", String.valueOf(guessedMarks))
                .put("status", 1).put("message", "");
        for (Map.Entry<Integer, String> section : SECTIONS.entrySet()) {
            List<JSONObject> inSection = new ArrayList<>();
            for (JSONObject q : questions) {
                if (q.getInt("sectionID") == section.getKey()) {
                    inSection.add(q);
                }
            }
            if (inSection.isEmpty()) {
                continue;
            }
            int sectionAttempted = 0;
            int sectionCorrect = 0;
            for (JSONObject q : inSection) {
                String id = String.valueOf(q.getInt("id"));
                if (answers.has(id)) {
                    sectionAttempted++;
                    if (answers.getInt(id) == q.getInt("answer")) {
                        sectionCorrect++;
                    }
                }
            }
            sections.put(new JSONObject().put("sectionName", section.getValue()).put("totalQuestions", String.valueOf(inSection.size()))
                    .put("attempted", String.valueOf(sectionAttempted)).put("correct", String.valueOf(sectionCorrect))
                    .put("marksObtained", String.valueOf(marks(answers, inSection))).put("totalMarks", String.valueOf(4 * inSection.size()))
                    .put("timeTakenThisSection", "-"));
        }
        return new JSONObject().put("overallAnalysis", new JSONArray().put(overall)).put("subjectAnalysis", sections).toString();
    }

    /** E email, paperID. One row per question of the paper with the user's marked answer (0 = unattempted),
     *  guess flag and bookmark; html and section names encrypted. */
    static String solutions(Call call) throws Exception {
        String email = call.param("email");
        String paperID = call.param("paperID", "");
        JSONObject paper = paper(paperID);
        JSONArray solutions = new JSONArray();
        JSONArray subjects = new JSONArray();
        if (paper == null) {
            return new JSONObject().put("solutions", solutions).put("subjects", subjects).toString();
        }
        JSONObject attempt = attempt(email, paperID);
        JSONObject answers = attempt == null ? new JSONObject() : attempt.getJSONObject("answers");
        JSONArray guessed = attempt == null ? new JSONArray() : attempt.getJSONArray("guessed");
        List<Integer> sectionIds = new ArrayList<>();
        int order = 1;
        for (JSONObject q : paperQuestions(paper)) {
            int id = q.getInt("id");
            int marked = answers.optInt(String.valueOf(id), 0);
            boolean isGuessed = false;
            for (int i = 0; i < guessed.length(); i++) {
                isGuessed |= guessed.getInt(i) == id;
            }
            solutions.put(new JSONObject().put("sectionID", q.getInt("sectionID")).put("paperID", paperID).put("quesID", id)
                    .put("answer", String.valueOf(q.getInt("answer"))).put("markedAns", marked)
                    .put("isBookmarked", isBookmarked(email, paperID, id) ? 1 : 0)
                    .put("isMistake", marked != 0 && marked != q.getInt("answer") ? 1 : 0).put("orderBy", order++).put("isActive", 1)
                    .put("isGuessed", isGuessed ? 1 : 0).put("html", call.enc(solutionHtml(q, marked))));
            if (!sectionIds.contains(q.getInt("sectionID"))) {
                sectionIds.add(q.getInt("sectionID"));
                subjects.put(new JSONObject().put("sectionID", q.getInt("sectionID")).put("sectionName", call.enc(SECTIONS.get(q.getInt("sectionID")))));
            }
        }
        return new JSONObject().put("solutions", solutions).put("subjects", subjects).toString();
    }

    static String solutionHtml(JSONObject q, int marked) throws Exception {
        StringBuilder sb = new StringBuilder("<p>").append(html(q.getString("text"))).append("</p><ol>");
        JSONArray options = q.getJSONArray("options");
        for (int i = 0; i < options.length(); i++) {
            String cls = i + 1 == q.getInt("answer") ? "correct" : (i + 1 == marked ? "wrong" : "");
            sb.append("<li class=\"").append(cls).append("\">").append(html(options.getString(i))).append("</li>");
        }
        return sb.append("</ol><p class=\"explanation\">").append(html(q.getString("explanation"))).append("</p>").toString();
    }

    // ---------------------------------------------------------------- bookmarks

    /** E email, counter (0-based page). A page of the user's bookmarked questions, newest first; empty past the end. */
    static String bookmarkedQuestions(Call call) throws Exception {
        String email = call.param("email");
        int page = call.intParam("counter", 0);
        List<JSONObject> marks = new ArrayList<>(BOOKMARKS.getOrDefault(key(email), new LinkedHashMap<>()).values());
        JSONArray out = new JSONArray();
        for (int i = page * BOOKMARK_PAGE; i < marks.size() && i < (page + 1) * BOOKMARK_PAGE; i++) {
            JSONObject mark = marks.get(i);
            JSONObject q = QUESTIONS.get(mark.getInt("quesID"));
            JSONObject paper = paper(mark.getString("paperID"));
            out.put(new JSONObject().put("sectionID", q.getInt("sectionID")).put("sectionName", SECTIONS.get(q.getInt("sectionID")))
                    .put("paperID", mark.getString("paperID")).put("paperName", paper == null ? "Question bank" : paper.getString("paperName"))
                    .put("quesID", q.getInt("id")).put("quesText", call.enc(q.getString("text"))).put("html", call.enc(solutionHtml(q, 0)))
                    .put("orderBy", marks.size() - i).put("isActive", 1));
        }
        return new JSONObject().put("bookmarkedQuestions", out).toString();
    }

    /** E email, paperID, quesID, bookmarkStatus (1 = add, 0 = remove). */
    static String bookmarkQuestion(Call call) throws Exception {
        String email = call.param("email");
        int quesID = call.intParam("quesID", -1);
        if (email == null || !QUESTIONS.containsKey(quesID)) {
            return new JSONObject().put("status", "0").put("message", "unknown user or question").toString();
        }
        bookmark(email, call.param("paperID", ""), quesID, "1".equals(call.param("bookmarkStatus")));
        return new JSONObject().put("status", "1").toString();
    }

    // ---------------------------------------------------------------- prepare dashboard

    /** Prepare dashboard: E email. The heads (cellName "first" = test-series cards, "second" = subject rows) in "mc",
     *  and their cards in "body" with the user's completed modules. */
    static String prepareDashboard(Call call) throws Exception {
        String email = call.param("email");
        JSONArray heads = new JSONArray();
        JSONArray seedHeads = seed.getJSONArray("prepareHeads");
        for (int i = 0; i < seedHeads.length(); i++) {
            JSONObject head = seedHeads.getJSONObject(i);
            heads.put(new JSONObject(head.toString()).put("name", call.enc(head.getString("name"))));
        }
        JSONArray bodies = new JSONArray();
        JSONArray seedBodies = seed.getJSONArray("prepareBodies");
        for (int i = 0; i < seedBodies.length(); i++) {
            JSONObject body = seedBodies.getJSONObject(i);
            int done = 0;
            JSONArray papers = seed.getJSONArray("papers");
            for (int p = 0; p < papers.length(); p++) {
                if (papers.getJSONObject(p).getInt("headID") == body.getInt("id") && completion(email, papers.getJSONObject(p).getString("paperID")) == 1) {
                    done++;
                }
            }
            bodies.put(new JSONObject(body.toString()).put("name", call.enc(body.getString("name"))).put("image", call.enc(body.getString("image")))
                    .put("modulesComplete", done));
        }
        return new JSONObject().put("mc", heads).put("body", bodies).toString();
    }

    // ---------------------------------------------------------------- helpers

    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String js(String text) {
        return text == null ? "" : text.replace("\\", "\\\\").replace("'", "\\'");
    }
}
