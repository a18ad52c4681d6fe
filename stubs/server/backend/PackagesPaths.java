package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Package paths: the package list, coupons (packages and live classes) and the
 *  billing of a package. Seeded from seed/packages.json; a package is purchased only when billing says paid, and
 *  billing answers unpaid unless {@link #billingPays} is set. */
public final class PackagesPaths {
    /** The billing service's answer: false = every payment stays unpaid. */
    public static boolean billingPays = false;
    /** email (lower case) -> the last bill asked for: "Rs amount", and "with" the promo code if any. */
    public static final Map<String, String> BILLS = new HashMap<>();

    private static final List<JSONObject> PACKAGES = new ArrayList<>();
    private static final List<JSONObject> COUPONS = new ArrayList<>();
    /** email (lower case) -> pack ids bought. */
    private static final Map<String, List<String>> PURCHASES = new HashMap<>();

    private PackagesPaths() {
    }

    static void register(Map<String, Handler> routes) {
        try {
            JSONObject seed = Seed.load("packages.json");
            for (int i = 0; i < seed.getJSONArray("packages").length(); i++) {
                PACKAGES.add(seed.getJSONArray("packages").getJSONObject(i));
            }
            for (int i = 0; i < seed.getJSONArray("coupons").length(); i++) {
                COUPONS.add(seed.getJSONArray("coupons").getJSONObject(i));
            }
            JSONObject purchases = seed.getJSONObject("purchases");
            for (String email : purchases.keySet()) {
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < purchases.getJSONArray(email).length(); i++) {
                    ids.add(purchases.getJSONArray(email).getString(i));
                }
                PURCHASES.put(email.toLowerCase(), ids);
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed/packages.json", e);
        }
        routes.put("packages3.php", PackagesPaths::packages);
        routes.put("buy-popup-coupons.php", PackagesPaths::coupon);
        routes.put("package_payment.php", PackagesPaths::payment);
    }

    /** E courseID, email, appName: the course's packages; the fields the app reads with GetData are encrypted. */
    static String packages(Call call) throws Exception {
        String course = call.param("courseID", "");
        List<String> bought = PURCHASES.getOrDefault(call.param("email", "").toLowerCase(), new ArrayList<>());
        JSONArray list = new JSONArray();
        for (JSONObject pack : PACKAGES) {
            if (!pack.getString("courseID").equals(course)) {
                continue;
            }
            JSONObject out = new JSONObject(pack.toString());
            for (String field : new String[]{"name", "description", "amount", "details", "discount", "discountCode", "icon"}) {
                out.put(field, call.enc(pack.getString(field)));
            }
            out.put("isPurchased", bought.contains(pack.getString("id")) ? "1" : "0");
            list.put(out);
        }
        return new JSONObject().put("packages", list).toString();
    }

    /** E email, amount, code, pack: the discount of the code on this amount, and a message (both encrypted). */
    static String coupon(Call call) throws Exception {
        String code = call.param("code", "").trim();
        int amount = call.intParam("amount", 0);
        int discount = 0;
        String message = "Invalid coupon code";
        for (JSONObject coupon : COUPONS) {
            if (coupon.getString("code").equalsIgnoreCase(code)) {
                if (!coupon.getJSONArray("packs").toString().contains("\"" + call.param("pack", "") + "\"")) {
                    message = "This coupon is not valid for this pack";
                } else {
                    discount = amount * coupon.getInt("percent") / 100;
                    message = discount > 0 ? "Coupon applied: " + coupon.getInt("percent") + "% off" : "Choose a date to apply the coupon";
                }
            }
        }
        return new JSONObject().put("value", new JSONArray().put(new JSONArray().put(call.enc("" + discount)).put(call.enc(message)))).toString();
    }

    /** E email, phone, packID, code, amount, appName: billing of the pack for the amount asked (after the promo code);
     *  only a paid answer marks it purchased. */
    static String payment(Call call) throws Exception {
        String packId = call.param("packID", "");
        JSONObject pack = null;
        for (JSONObject p : PACKAGES) {
            if (p.getString("id").equals(packId) && p.getString("isActive").equals("1")) {
                pack = p;
            }
        }
        if (pack == null) {
            return new JSONObject().put("status", "0").put("isPurchased", "0").put("message", "No such package").toString();
        }
        String code = call.param("code", "");
        String bill = "Rs " + call.param("amount", pack.getString("amount")) + (code.isEmpty() ? "" : " with " + code);
        BILLS.put(call.param("email", "").toLowerCase(), bill);
        if (!billingPays) {
            return new JSONObject().put("status", "0").put("isPurchased", "0")
                    .put("message", "Payment of " + bill + " was not received").toString();
        }
        PURCHASES.computeIfAbsent(call.param("email", "").toLowerCase(), k -> new ArrayList<>()).add(packId);
        return new JSONObject().put("status", "1").put("isPurchased", "1").put("message", "Payment received").toString();
    }
}
