package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Live-class paths: the teachers with their page data, and the slot-booking page.
 *  Seeded from seed/srp.json (bookings: email -> date ids). Coupons are in PackagesPaths. */
public final class SrpPaths {
    private static JSONObject seed;

    private SrpPaths() {
    }

    static void register(Map<String, Handler> routes) {
        seed = Seed.load("srp.json");
        routes.put("srpTeacher.php", SrpPaths::teacher);
        routes.put("buyNowPopUp.php", SrpPaths::buyNow);
    }

    /** E email, facultyID (the teacher the app opens directly; the live-classes list shows them all): every
     *  teacher, their cities and dates, and the user's booked dates; the fields the app reads with GetData are
     *  encrypted. The app keeps the active ones. */
    static String teacher(Call call) throws Exception {
        JSONArray teachers = new JSONArray();
        for (JSONObject t : rows("faculty")) {
            teachers.put(encrypted(call, t, "name", "subject", "image", "classInfo"));
        }
        JSONArray cities = new JSONArray();
        for (JSONObject c : rows("cities")) {
            cities.put(encrypted(call, c, "name", "cityImage"));
        }
        JSONArray dates = new JSONArray();
        for (JSONObject d : rows("dates")) {
            dates.put(encrypted(call, d, "name", "amount"));
        }
        JSONArray booked = new JSONArray();
        JSONArray mine = seed.getJSONObject("bookings").optJSONArray(call.param("email", "").toLowerCase());
        for (int i = 0; mine != null && i < mine.length(); i++) {
            booked.put(new JSONObject().put("dateID", mine.getString(i)));
        }
        return new JSONObject().put("srpFaculty", teachers).put("srpCity", cities).put("srpDates", dates).put("bookedSlots", booked).toString();
    }

    /** GET datesID, email, phone, ...: the booking page of a slot; payment is on the billing service, so the page
     *  only shows the slot and its amount and closes through ios:closeView. */
    static String buyNow(Call call) throws Exception {
        JSONObject date = null;
        for (JSONObject d : rows("dates")) {
            if (d.getString("id").equals(call.param("datesID", ""))) {
                date = d;
            }
        }
        String body = date == null ? "<p>This slot is not available.</p>"
                : "<p>Slot " + date.getString("name") + ": Rs " + date.getString("amount") + "</p><p>Booking for " + call.param("email", "") + "</p>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Book slot</title></head><body>" + body
                + "<a href=\"ios:closeView\">Close</a></body></html>";
    }

    private static List<JSONObject> rows(String name) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < seed.getJSONArray(name).length(); i++) {
            list.add(seed.getJSONArray(name).getJSONObject(i));
        }
        return list;
    }

    private static JSONObject encrypted(Call call, JSONObject row, String... fields) throws Exception {
        JSONObject out = new JSONObject(row.toString());
        for (String field : fields) {
            out.put(field, call.enc(row.getString(field)));
        }
        return out;
    }
}
