package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Live-class paths: a teacher's page data and the slot-booking page.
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

    /** E email, facultyID: the teacher, their cities and dates, and the user's booked dates; the fields the app
     *  reads with GetData are encrypted. */
    static String teacher(Call call) throws Exception {
        String faculty = call.param("facultyID", "");
        JSONArray teachers = new JSONArray();
        for (JSONObject t : rows("faculty")) {
            if (t.getString("id").equals(faculty)) {
                teachers.put(encrypted(call, t, "name", "subject", "image", "classInfo"));
            }
        }
        JSONArray cities = new JSONArray();
        List<String> cityIds = new ArrayList<>();
        for (JSONObject c : rows("cities")) {
            if (c.getString("facID").equals(faculty)) {
                cities.put(encrypted(call, c, "name", "cityImage"));
                cityIds.add(c.getString("id"));
            }
        }
        JSONArray dates = new JSONArray();
        for (JSONObject d : rows("dates")) {
            if (cityIds.contains(d.getString("cityID"))) {
                dates.put(encrypted(call, d, "name", "amount"));
            }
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
