/*
 * Serves the video page, rating, bookmark, progress, manifest, segment and subtitle routes from
 * seed/video.json, keeping ratings, bookmarks and progress in static in-memory maps keyed by the
 * trimmed, lowercased email, with no write back to the seed; register has to run before any
 * handler, since it fills the seed and lookup maps the handlers read.
 */
package backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Video paths: the video page (videoInfo.php, read both by
 *  PreActivityVideo for its facultyInfo and by VideoActivity for the video, its resolutions, related videos and
 *  micro-topics), rating, bookmarking, watch progress, and the DASH stream itself (an MPD per video and its small
 *  generated segment files, downloaded by the app's DashDownloader). Seeded from seed/video.json; the user's
 *  ratings, bookmarks and progress live in memory, keyed by email. Videos are addressed by their subTopic id ("id",
 *  what the lists and related videos open and bookmark) and by their uniqueVideoID (what ratings, progress and the
 *  stream use). */
public final class VideoPaths {
    private static final String BASE = "https://app.example/api/app/v2/apps/psychiatry/prepare/";
    private static JSONObject seed;
    private static final Map<String, JSONObject> BY_ID = new LinkedHashMap<>();
    private static final Map<String, JSONObject> BY_UNIQUE = new LinkedHashMap<>();
    /** uniqueVideoID -> email -> stars */
    private static final Map<String, Map<String, Integer>> RATINGS = new HashMap<>();
    /** email -> subTopic ids bookmarked */
    private static final Map<String, Map<String, Boolean>> BOOKMARKS = new HashMap<>();
    /** email -> uniqueVideoID -> milliseconds watched */
    private static final Map<String, Map<String, Long>> PROGRESS = new HashMap<>();

    private VideoPaths() {
    }

    static void register(Map<String, Handler> routes) {
        try {
            seed = Seed.load("video.json");
            JSONArray videos = seed.getJSONArray("videos");
            for (int i = 0; i < videos.length(); i++) {
                JSONObject video = videos.getJSONObject(i);
                BY_ID.put(video.getString("id"), video);
                BY_UNIQUE.put(video.getString("uniqueVideoID"), video);
            }
            JSONObject progress = seed.getJSONObject("progress");
            for (java.util.Iterator<String> it = progress.keys(); it.hasNext(); ) {
                String email = it.next();
                JSONObject watched = progress.getJSONObject(email);
                for (java.util.Iterator<String> v = watched.keys(); v.hasNext(); ) {
                    String unique = v.next();
                    PROGRESS.computeIfAbsent(key(email), k -> new HashMap<>()).put(unique, watched.getLong(unique));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed/video.json", e);
        }
        routes.put("videoInfo.php", VideoPaths::videoInfo);
        routes.put("rateVideo.php", VideoPaths::rateVideo);
        routes.put("bookmarkVideo.php", VideoPaths::bookmarkVideo);
        routes.put("updateVideoProgressApi.php", VideoPaths::updateProgress);
        routes.put("videoManifest.mpd", VideoPaths::manifest);
        routes.put("videoSegment.m4s", VideoPaths::segment);
        routes.put("videoSubtitles.srt", VideoPaths::subtitles);
    }

    static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase();
    }

    /** The user's progress of a video (uniqueVideoID) in milliseconds, 0 if never watched. */
    public static long progress(String email, String uniqueVideoID) {
        Map<String, Long> progress = PROGRESS.get(key(email));
        return progress == null || !progress.containsKey(uniqueVideoID) ? 0 : progress.get(uniqueVideoID);
    }

    /** The watched share of a video (uniqueVideoID), 0-100, as the app keeps it in mcqTabValues.isActive. */
    public static int progressPercent(String email, String uniqueVideoID) throws Exception {
        JSONObject video = BY_UNIQUE.get(uniqueVideoID);
        if (video == null || video.getLong("durationMs") == 0) {
            return 0;
        }
        return (int) Math.min(100, progress(email, uniqueVideoID) * 100 / video.getLong("durationMs"));
    }

    static boolean bookmarked(String email, String id) {
        Map<String, Boolean> marks = BOOKMARKS.get(key(email));
        return marks != null && marks.containsKey(id);
    }

    static double[] rating(JSONObject video) throws Exception {
        double sum = video.getDouble("rating") * video.getInt("ratingCount");
        int count = video.getInt("ratingCount");
        Map<String, Integer> ratings = RATINGS.get(video.getString("uniqueVideoID"));
        if (ratings != null) {
            for (int stars : ratings.values()) {
                sum += stars;
                count++;
            }
        }
        return new double[]{count == 0 ? 0 : Math.round(sum / count * 10) / 10.0, count};
    }

    static String manifestUrl(JSONObject video) throws Exception {
        return BASE + "videoManifest.mpd?video=" + video.getString("uniqueVideoID");
    }

    // ---------------------------------------------------------------- the video page

    /** E subTopicID, email (paper=1: subTopicID is a paper whose solution video is wanted). The faculty of
     *  the video and the video payload VolleyOperations.getVideo reads; the fields it decrypts are encrypted. */
    static String videoInfo(Call call) throws Exception {
        String email = call.param("email");
        String id = call.param("subTopicID", "");
        if ("1".equals(call.param("paper"))) {
            id = seed.getJSONObject("paperSolutions").optString(id, "");
        }
        JSONObject video = BY_ID.get(id);
        JSONObject reply = new JSONObject().put("facultyInfo", new JSONArray()).put("videoInfo", new JSONArray())
                .put("resolutions", new JSONArray()).put("relatedVideos", new JSONArray()).put("microTopics", new JSONArray());
        if (video == null) {
            return reply.put("status", "0").put("message", "No such video").toString();
        }
        JSONArray faculty = seed.getJSONArray("faculty");
        for (int i = 0; i < faculty.length(); i++) {
            JSONObject one = faculty.getJSONObject(i);
            if (one.getInt("id") == video.getInt("facultyID")) {
                reply.getJSONArray("facultyInfo").put(new JSONObject().put("image", one.getString("image"))
                        .put("name", one.getString("name")).put("subject", one.getString("subject")).put("info", one.getString("info")));
            }
        }
        String unique = video.getString("uniqueVideoID");
        double[] rating = rating(video);
        String srt = video.getInt("subtitles") == 1 ? BASE + "videoSubtitles.srt?video=" + unique : "";
        reply.getJSONArray("videoInfo").put(new JSONObject()
                .put("cdn", call.enc(manifestUrl(video))).put("title", call.enc(video.getString("title")))
                .put("info", call.enc(video.getString("info"))).put("isOnline", video.getInt("isOnline"))
                .put("status", video.getInt("status")).put("videoDate", video.getString("videoDate"))
                .put("uniqueVideoID", unique).put("cdnCkc", call.enc("")).put("authValue", call.enc(""))
                .put("authHeader", call.enc("")).put("videoRating", rating[0]).put("videoRatingNumber", (int) rating[1])
                .put("isBookmarked", bookmarked(email, video.getString("id")) ? 1 : 0)
                .put("totalTimeWatched", progress(email, unique)).put("warning", call.enc(""))
                .put("tabName", "Transcript").put("videosSrtUrl", srt).put("defaultSpeed", video.getString("defaultSpeed"))
                .put("videoModifiedDate", video.getString("modified")));
        JSONArray resolutions = seed.getJSONArray("resolutions");
        for (int i = 0; i < resolutions.length(); i++) {
            JSONObject resolution = resolutions.getJSONObject(i);
            String value = resolution.has("bitrate") ? String.valueOf(resolution.getInt("bitrate")) : resolution.getString("value");
            reply.getJSONArray("resolutions").put(new JSONObject().put("name", call.enc(resolution.getString("name")))
                    .put("value", call.enc(value)));
        }
        JSONArray related = video.getJSONArray("related");
        for (int i = 0; i < related.length(); i++) {
            JSONObject other = BY_ID.get(related.getString(i));
            reply.getJSONArray("relatedVideos").put(new JSONObject().put("uniqueVideoID", other.getString("uniqueVideoID"))
                    .put("videoRating", rating(other)[0]).put("id", other.getString("id"))
                    .put("videoDescription", call.enc(other.getString("description"))).put("image", call.enc(other.getString("image")))
                    .put("title", call.enc(other.getString("title"))).put("subText", call.enc(other.getString("subText")))
                    .put("videoDuration", call.enc(other.getString("duration"))).put("status", other.getInt("status"))
                    .put("isActive", progressPercent(email, other.getString("uniqueVideoID")))
                    .put("isBookmarked", bookmarked(email, other.getString("id")) ? 1 : 0).put("orderBy", i + 1));
        }
        JSONArray microTopics = video.getJSONArray("microTopics");
        for (int i = 0; i < microTopics.length(); i++) {
            reply.getJSONArray("microTopics").put(microTopics.getJSONObject(i));
        }
        return reply.put("status", "1").toString();
    }

    /** E email, videoID (uniqueVideoID), rating 1-5. The user's rating replaces an earlier one; the new average. */
    static String rateVideo(Call call) throws Exception {
        JSONObject video = BY_UNIQUE.get(call.param("videoID", ""));
        int stars = call.intParam("rating", 0);
        if (video == null || stars < 1 || stars > 5) {
            return new JSONObject().put("status", "0").put("message", "Cannot rate this video").toString();
        }
        RATINGS.computeIfAbsent(video.getString("uniqueVideoID"), k -> new HashMap<>()).put(key(call.param("email")), stars);
        double[] rating = rating(video);
        return new JSONObject().put("status", "1").put("videoRating", rating[0]).put("videoRatingNumber", (int) rating[1]).toString();
    }

    /** E email, videoID (subTopic id), bookmarkStatus 1/0. */
    static String bookmarkVideo(Call call) throws Exception {
        String id = call.param("videoID", "");
        if (!BY_ID.containsKey(id)) {
            return new JSONObject().put("status", "0").put("message", "No such video").toString();
        }
        Map<String, Boolean> marks = BOOKMARKS.computeIfAbsent(key(call.param("email")), k -> new LinkedHashMap<>());
        if ("1".equals(call.param("bookmarkStatus"))) {
            marks.put(id, true);
        } else {
            marks.remove(id);
        }
        return new JSONObject().put("status", "1").put("isBookmarked", bookmarked(call.param("email"), id) ? 1 : 0).toString();
    }

    /** P email, platform, appName, videoID (uniqueVideoID), progress (milliseconds watched). */
    static String updateProgress(Call call) throws Exception {
        String unique = call.param("videoID", "");
        long progress;
        try {
            progress = (long) Double.parseDouble(call.param("progress", ""));
        } catch (NumberFormatException e) {
            return new JSONObject().put("status", "0").put("message", "progress is not a number").toString();
        }
        if (!BY_UNIQUE.containsKey(unique) || call.param("email") == null) {
            return new JSONObject().put("status", "0").put("message", "No such video").toString();
        }
        PROGRESS.computeIfAbsent(key(call.param("email")), k -> new HashMap<>()).put(unique, progress);
        return new JSONObject().put("status", "1").put("progress", progress).toString();
    }

    // ---------------------------------------------------------------- the stream

    /** GET video=uniqueVideoID: a static on-demand MPD, one video adaptation set (a representation per resolution)
     *  and one audio set, each representation an initialization file and a few media segments. */
    static String manifest(Call call) throws Exception {
        JSONObject video = BY_UNIQUE.get(call.param("video", ""));
        if (video == null) {
            call.status = 404;
            return new JSONObject().put("status", "0").put("message", "No such video").toString();
        }
        String unique = video.getString("uniqueVideoID");
        long seconds = video.getLong("durationMs") / 1000;
        StringBuilder mpd = new StringBuilder();
        mpd.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" profiles=\"urn:mpeg:dash:profile:isoff-main:2011\"")
                .append(" mediaPresentationDuration=\"PT").append(seconds).append("S\" minBufferTime=\"PT2S\">\n")
                .append(" <Period id=\"0\" start=\"PT0S\">\n")
                .append("  <AdaptationSet id=\"0\" contentType=\"video\" mimeType=\"video/mp4\">\n");
        JSONArray resolutions = seed.getJSONArray("resolutions");
        for (int i = 0; i < resolutions.length(); i++) {
            JSONObject resolution = resolutions.getJSONObject(i);
            if (!resolution.has("bitrate")) {
                continue;
            }
            String rep = resolution.getString("name");
            mpd.append("   <Representation id=\"").append(rep).append("\" codecs=\"avc1.4d401e\" bandwidth=\"")
                    .append(resolution.getInt("bitrate")).append("\" width=\"").append(resolution.getInt("width"))
                    .append("\" height=\"").append(resolution.getInt("height")).append("\">\n");
            segmentList(mpd, unique, rep);
            mpd.append("   </Representation>\n");
        }
        mpd.append("  </AdaptationSet>\n")
                .append("  <AdaptationSet id=\"1\" contentType=\"audio\" mimeType=\"audio/mp4\" lang=\"en\">\n")
                .append("   <Representation id=\"audio\" codecs=\"mp4a.40.2\" bandwidth=\"64000\">\n");
        segmentList(mpd, unique, "audio");
        mpd.append("   </Representation>\n  </AdaptationSet>\n </Period>\n</MPD>\n");
        call.contentType = "application/dash+xml";
        return mpd.toString();
    }

    private static void segmentList(StringBuilder mpd, String unique, String rep) throws Exception {
        String base = "videoSegment.m4s?video=" + unique + "&amp;rep=" + rep + "&amp;seg=";
        mpd.append("    <SegmentList duration=\"1\">\n     <Initialization sourceURL=\"").append(base).append("init\"/>\n");
        for (int n = 1; n <= seed.getInt("segments"); n++) {
            mpd.append("     <SegmentURL media=\"").append(base).append(n).append("\"/>\n");
        }
        mpd.append("    </SegmentList>\n");
    }

    /** GET video, rep, seg: a small generated file standing for the media of that segment. */
    static String segment(Call call) throws Exception {
        JSONObject video = BY_UNIQUE.get(call.param("video", ""));
        String rep = call.param("rep", "");
        String seg = call.param("seg", "");
        boolean knownRep = "audio".equals(rep);
        JSONArray resolutions = seed.getJSONArray("resolutions");
        for (int i = 0; i < resolutions.length(); i++) {
            knownRep |= resolutions.getJSONObject(i).has("bitrate") && resolutions.getJSONObject(i).getString("name").equals(rep);
        }
        boolean knownSeg = "init".equals(seg);
        try {
            int n = Integer.parseInt(seg);
            knownSeg = n >= 1 && n <= seed.getInt("segments");
        } catch (NumberFormatException e) {
            // "init" or unknown
        }
        if (video == null || !knownRep || !knownSeg) {
            call.status = 404;
            return new JSONObject().put("status", "0").put("message", "No such segment").toString();
        }
        // The body is the text "uniqueVideoID/rep/seg;" repeated until it reaches at least 2048
        // characters, sent as video/mp4 or audio/mp4, unlike a real DASH media segment, which
        // holds ISO base media file boxes that a player can decode.
        StringBuilder data = new StringBuilder();
        String unit = video.getString("uniqueVideoID") + "/" + rep + "/" + seg + ";";
        while (data.length() < 2048) {
            data.append(unit);
        }
        call.contentType = "audio".equals(rep) ? "audio/mp4" : "video/mp4";
        return data.toString();
    }

    /** GET video: the SubRip subtitles of a video that has them (its micro-topics as cues). */
    static String subtitles(Call call) throws Exception {
        JSONObject video = BY_UNIQUE.get(call.param("video", ""));
        if (video == null || video.getInt("subtitles") != 1) {
            call.status = 404;
            return new JSONObject().put("status", "0").put("message", "No subtitles").toString();
        }
        StringBuilder srt = new StringBuilder();
        JSONArray cues = video.getJSONArray("microTopics");
        for (int i = 0; i < cues.length(); i++) {
            long start = Long.parseLong(cues.getJSONObject(i).getString("timeInMilliSeconds"));
            srt.append(i + 1).append('\n').append(time(start)).append(" --> ").append(time(start + 5000)).append('\n')
                    .append(cues.getJSONObject(i).getString("name")).append("\n\n");
        }
        call.contentType = "application/x-subrip";
        return srt.toString();
    }

    private static String time(long ms) {
        return String.format("%02d:%02d:%02d,%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }
}
