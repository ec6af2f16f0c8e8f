/*
 * Filters the in-memory records of BusinessData. companies parses the search string and runs each
 * company through matches, where a condition that is absent, or has an empty list or value, lets
 * the company pass; a search string that fails to parse becomes an ApiError 400. places keeps the
 * map places whose adcode starts with the region prefix and whose name, type or address holds one
 * of the keywords, which are split on blanks or "|". distance gives the haversine distance, using
 * an earth radius of 6371008.8 metres. numbers builds each candidate number from a segment's
 * begin, one of its middles and a four-digit suffix from 0000 to 9999, filters it by end and
 * contains, and passes it to the NumberSink; the whole walk stops as soon as the sink returns
 * false.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * The matching rules of the searches: the company filter (the JSON the app builds from its filter
 * screen, FilterParamJsonDO), the map-place search and the phone numbers of the number segments.
 */
final class BusinessSearch {

    private BusinessSearch() {
    }

    // ---------------------------------------------------------------- companies

    static List<JSONObject> companies(BusinessData data, String searchParam) throws StubServer.ApiError {
        JSONObject p;
        try {
            p = searchParam == null || searchParam.isEmpty() ? new JSONObject() : JSON.parseObject(searchParam);
        } catch (RuntimeException e) {
            throw new StubServer.ApiError(400, "搜索条件格式错误");
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject co : data.companies) {
            if (matches(data, co, p)) {
                out.add(co);
            }
        }
        return out;
    }

    /** Whether the search JSON names a city (or county): non-VIP users may search only by city. */
    static boolean hasCity(String searchParam) {
        try {
            JSONObject city = JSON.parseObject(searchParam).getJSONObject("city");
            return city != null && (notEmpty(city.getString("city_code")) || notEmpty(city.getString("county_code")));
        } catch (RuntimeException e) {
            return false;
        }
    }

    static boolean matches(BusinessData data, JSONObject co, JSONObject p) {
        JSONObject city = p.getJSONObject("city");
        if (city != null) {
            String code = first(city.getString("county_code"), city.getString("city_code"), city.getString("province_code"));
            if (code != null && !co.getString("county_code").startsWith(code)) {
                return false;
            }
        }
        String name = co.getString("company_name");
        String scope = co.getString("scrope");
        if (!anyIn(list(p, "company_keyword"), name, scope, co.getString("industry"))
                || !anyIn(list(p, "company_name"), name)
                || !anyIn(list(p, "company_scope"), scope)) {
            return false;
        }
        List<String> types = list(p, "company_type");
        if (!types.isEmpty() && !types.contains(co.getString("company_type"))) {
            return false;
        }
        List<String> statuses = list(p, "open_status");
        if (!statuses.isEmpty() && !statuses.contains(co.getString("open_status"))) {
            return false;
        }
        if (!money(p.getJSONObject("reg_money"), co.getString("reg_money"), co.getString("reg_money_unit"))
                || !money(p.getJSONObject("real_money"), co.getString("real_money"), co.getString("real_money_unit"))) {
            return false;
        }
        JSONObject openDate = p.getJSONObject("open_date");
        if (openDate != null) {
            LocalDate today = LocalDate.now();
            JSONObject start = openDate.getJSONObject("start_date");
            if (start != null && notEmpty(start.getString("value"))
                    && !inRange(start.getString("value"), years(co.getString("start_date"), today))) {
                return false;
            }
            JSONObject end = openDate.getJSONObject("end_date");
            if (end != null && notEmpty(end.getString("value"))) {
                String endDate = co.getString("end_date");
                double left = notEmpty(endDate) ? years(today.toString(), LocalDate.parse(endDate)) : Double.MAX_VALUE;
                if (!inRange(end.getString("value"), left)) {
                    return false;
                }
            }
        }
        for (String field : list(p, "contact")) {
            if (!notEmpty(co.getString(field))) {
                return false;
            }
        }
        String[][] counted = {{"brand", "brand"}, {"patent", "patent"}, {"icp", "icp"},
                {"software_copyright", "software_copyright"}, {"product_copyright", "product_copyright"},
                {"app", "app"}, {"weibo", "weibo"}, {"wechat", "wechat"}};
        for (String[] c : counted) {
            if (!have(p.getJSONObject(c[0]), Integer.parseInt(co.getString(c[1])))) {
                return false;
            }
        }
        if (!have(p.getJSONObject("web"), notEmpty(co.getString("website")) ? 1 : 0)) {
            return false;
        }
        if (!hasRecord(data, list(p, "license"), "license", "license_name", name)
                || !hasRecord(data, list(p, "finance"), "finance", "finance_round", name)) {
            return false;
        }
        List<String> insured = list(p, "insured");
        if (!insured.isEmpty()) {
            boolean any = false;
            for (String range : insured) {
                any |= inRange(range, co.getDoubleValue("insured"));
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /** A have/not-have condition: value "1" needs at least num (default 1) records, "0" none. */
    private static boolean have(JSONObject cond, int count) {
        if (cond == null || !notEmpty(cond.getString("value"))) {
            return true;
        }
        if ("0".equals(cond.getString("value"))) {
            return count == 0;
        }
        Integer num = cond.getInteger("num");
        return count >= (num == null || num < 1 ? 1 : num);
    }

    private static boolean hasRecord(BusinessData data, List<String> wanted, String kind, String field, String company) {
        if (wanted.isEmpty()) {
            return true;
        }
        for (JSONObject r : data.recordsOf(kind, company)) {
            if (wanted.contains(r.getString(field))) {
                return true;
            }
        }
        return false;
    }

    /** rmb / dollor ranges in 万; a company matches one whose currency its unit names. */
    private static boolean money(JSONObject cond, String amount, String unit) {
        if (cond == null) {
            return true;
        }
        JSONObject rmb = cond.getJSONObject("rmb");
        JSONObject dollor = cond.getJSONObject("dollor");
        if (rmb == null && dollor == null) {
            return true;
        }
        double value = Double.parseDouble(amount);
        return (rmb != null && unit.contains("人民币") && moneyRange(rmb, value))
                || (dollor != null && unit.contains("美元") && moneyRange(dollor, value));
    }

    private static boolean moneyRange(JSONObject range, double value) {
        Integer start = range.getInteger("start");
        Integer end = range.getInteger("end");
        if (start == null && end == null) {
            return !notEmpty(range.getString("value")) || inRange(range.getString("value"), value);
        }
        return (start == null || value >= start) && (end == null || value < end);
    }

    /** "a-b": a &lt;= value &lt; b, either side may be left empty. */
    static boolean inRange(String range, double value) {
        String[] parts = range.split("-", -1);
        try {
            if (notEmpty(parts[0]) && value < Double.parseDouble(parts[0].trim())) {
                return false;
            }
            return parts.length < 2 || !notEmpty(parts[1]) || value < Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private static double years(String from, LocalDate to) {
        return ChronoUnit.DAYS.between(LocalDate.parse(from), to) / 365.25;
    }

    private static List<String> list(JSONObject p, String key) {
        List<String> out = new ArrayList<>();
        JSONObject o = p.getJSONObject(key);
        JSONArray arr = o == null ? null : o.getJSONArray("list");
        if (arr != null) {
            for (Object v : arr) {
                if (v != null && !v.toString().trim().isEmpty()) {
                    out.add(v.toString().trim());
                }
            }
        }
        return out;
    }

    /** True when no keyword is given, or one of them occurs in one of the texts. */
    static boolean anyIn(List<String> keywords, String... texts) {
        if (keywords.isEmpty()) {
            return true;
        }
        for (String kw : keywords) {
            for (String t : texts) {
                if (t != null && t.contains(kw)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean notEmpty(String s) {
        return s != null && !s.trim().isEmpty();
    }

    static String first(String... values) {
        for (String v : values) {
            if (notEmpty(v)) {
                return v.trim();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- map places

    /** Places in the region named by city (adcode, city code or name) whose name, type or address holds a keyword and whose type holds types. */
    static List<JSONObject> places(BusinessData data, String keywords, String types, String city) {
        String prefix = data.regionPrefix(city);
        List<String> words = words(keywords);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject place : data.places) {
            if (prefix != null && !place.getString("adcode").startsWith(prefix)) {
                continue;
            }
            if (!anyIn(words, place.getString("name"), place.getString("type"), place.getString("address"))) {
                continue;
            }
            if (notEmpty(types) && !anyIn(words(types), place.getString("type"))) {
                continue;
            }
            out.add(place);
        }
        return out;
    }

    /** Keywords separated by blanks or "|" (the map search's own separator). */
    static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        if (text != null) {
            for (String w : text.split("[\\s|]+")) {
                if (!w.isEmpty()) {
                    out.add(w);
                }
            }
        }
        return out;
    }

    /** Great-circle distance in metres between two "lng,lat" points. */
    static double distance(String a, String b) {
        String[] p = a.split(",");
        String[] q = b.split(",");
        double lng1 = Math.toRadians(Double.parseDouble(p[0].trim()));
        double lat1 = Math.toRadians(Double.parseDouble(p[1].trim()));
        double lng2 = Math.toRadians(Double.parseDouble(q[0].trim()));
        double lat2 = Math.toRadians(Double.parseDouble(q[1].trim()));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }

    // ---------------------------------------------------------------- phone numbers

    /** Receives the numbers of a number search in order, with the city and operator they belong to. */
    interface NumberSink {
        /** Returns false to stop. */
        boolean accept(String number, String cityName, String corp);
    }

    /**
     * Walks every number of the matching segments (begin + middle + 0000..9999) that ends with
     * end and contains one of the ";"-separated contains values.
     */
    static void numbers(BusinessData data, String provinceCode, String cityCode, String corp, String begin,
                        String middle, String contains, String end, NumberSink sink) {
        List<String> parts = new ArrayList<>();
        if (contains != null) {
            for (String c : contains.split(";")) {
                if (!c.trim().isEmpty()) {
                    parts.add(c.trim());
                }
            }
        }
        for (Object o : data.array("mobileSegments")) {
            JSONObject seg = (JSONObject) o;
            String city = seg.getString("city");
            if ((notEmpty(cityCode) && !city.equals(cityCode.trim()))
                    || (notEmpty(provinceCode) && !city.startsWith(provinceCode.trim()))
                    || (notEmpty(corp) && !seg.getString("corp").equals(corp.trim()))
                    || (notEmpty(begin) && !seg.getString("begin").equals(begin.trim()))) {
                continue;
            }
            String cityName = cityName(data, city);
            for (Object m : seg.getJSONArray("middles")) {
                if (notEmpty(middle) && !m.toString().equals(middle.trim())) {
                    continue;
                }
                String head = seg.getString("begin") + m;
                for (int i = 0; i < 10000; i++) {
                    String number = head + String.format("%04d", i);
                    if (notEmpty(end) && !number.endsWith(end.trim())) {
                        continue;
                    }
                    if (!parts.isEmpty() && !anyIn(parts, number)) {
                        continue;
                    }
                    if (!sink.accept(number, cityName, seg.getString("corp"))) {
                        return;
                    }
                }
            }
        }
    }

    static String cityName(BusinessData data, String cityCode) {
        for (JSONObject[] region : data.counties.values()) {
            if (region[1].getString("code").equals(cityCode)) {
                return region[1].getString("name");
            }
        }
        return "";
    }
}
