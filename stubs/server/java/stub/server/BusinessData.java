package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The business data of the server stand-in, read from stubdata/business.json: regions, companies
 * and their records, trades, map places, phone-number segments, gongxu, data packages and the
 * company filter options. Each company and place is completed at load time with the names and
 * codes of its region; each company with the number of its records of every kind. What users add
 * (business labels, exports) is kept in memory for the life of the server.
 */
final class BusinessData {

    /** Record kinds; each is also the company field that holds the count of its records. */
    static final String[] KINDS = {"app", "auction", "brand", "copyright_pledge", "court_notice", "court_open_notice",
            "distrust_person", "execute_person", "finance", "icp", "illegal", "license", "limit_high_pay",
            "moveable_pledge", "operation_abnormal", "patent", "penalty", "product_copyright", "set_case_info",
            "software_copyright", "stock_freeze", "stock_pledge", "tax_illegal", "wechat", "weibo"};

    static final Map<String, String> CORPS = new LinkedHashMap<>();

    static {
        CORPS.put("1", "移动");
        CORPS.put("2", "联通");
        CORPS.put("3", "电信");
    }

    final JSONObject root;
    final JSONArray regions;
    final List<JSONObject> companies = new ArrayList<>();
    final Map<String, List<JSONObject>> records = new LinkedHashMap<>();
    final List<JSONObject> places = new ArrayList<>();
    /** County code -> {province, city, county} objects of regions. */
    final Map<String, JSONObject[]> counties = new LinkedHashMap<>();

    /** Business labels users reported, and the exports built or uploaded, in order of creation. */
    final List<JSONObject> userTrades = new ArrayList<>();
    final List<JSONObject> exports = new ArrayList<>();
    int nextId = 1;

    BusinessData() {
        root = JSON.parseObject(read("stubdata/business.json"), Feature.OrderedField);
        regions = root.getJSONArray("regions");
        for (Object p : regions) {
            JSONObject province = (JSONObject) p;
            for (Object c : province.getJSONArray("cities")) {
                JSONObject city = (JSONObject) c;
                for (Object k : city.getJSONArray("counties")) {
                    JSONObject county = (JSONObject) k;
                    counties.put(county.getString("code"), new JSONObject[]{province, city, county});
                }
            }
        }
        JSONObject recs = root.getJSONObject("records");
        for (String kind : KINDS) {
            List<JSONObject> list = new ArrayList<>();
            JSONArray arr = recs.getJSONArray(kind);
            if (arr != null) {
                for (Object o : arr) {
                    list.add((JSONObject) o);
                }
            }
            records.put(kind, list);
        }
        for (Object o : root.getJSONArray("companies")) {
            JSONObject co = (JSONObject) o;
            JSONObject[] region = counties.get(co.getString("county_code"));
            co.put("province", region[0].getString("name"));
            co.put("province_code", Integer.parseInt(region[0].getString("code")));
            co.put("city", region[1].getString("name"));
            co.put("city_code", region[1].getString("code"));
            co.put("county", region[2].getString("name"));
            for (String kind : KINDS) {
                co.put(kind, String.valueOf(recordsOf(kind, co.getString("company_name")).size()));
            }
            companies.add(co);
        }
        for (Object o : root.getJSONArray("places")) {
            JSONObject place = (JSONObject) o;
            JSONObject[] region = counties.get(place.getString("adcode"));
            place.put("pname", region[0].getString("name"));
            place.put("cityname", region[1].getString("name"));
            place.put("citycode", region[1].getString("citycode"));
            place.put("adname", region[2].getString("name"));
            places.add(place);
        }
    }

    List<JSONObject> recordsOf(String kind, String companyName) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : records.get(kind)) {
            if (r.getString("company_name").equals(companyName)) {
                out.add(r);
            }
        }
        return out;
    }

    JSONObject company(String name) {
        for (JSONObject co : companies) {
            if (co.getString("company_name").equals(name)) {
                return co;
            }
        }
        return null;
    }

    JSONArray array(String key) {
        return root.getJSONArray(key);
    }

    /** Code of a region (6-digit adcode, 2/4/6-digit code, telephone city code or name) as a county-code prefix, or null. */
    String regionPrefix(String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        for (Object p : regions) {
            JSONObject province = (JSONObject) p;
            if (code.equals(province.getString("name"))) {
                return province.getString("code");
            }
            for (Object c : province.getJSONArray("cities")) {
                JSONObject city = (JSONObject) c;
                if (code.equals(city.getString("citycode")) || code.equals(city.getString("name"))) {
                    return city.getString("code");
                }
                for (Object k : city.getJSONArray("counties")) {
                    if (code.equals(((JSONObject) k).getString("name"))) {
                        return ((JSONObject) k).getString("code");
                    }
                }
            }
        }
        String prefix = code;
        while (prefix.length() > 2 && prefix.endsWith("00")) {
            prefix = prefix.substring(0, prefix.length() - 2);
        }
        return prefix;
    }

    static String adcode(String code) {
        StringBuilder sb = new StringBuilder(code);
        while (sb.length() < 6) {
            sb.append('0');
        }
        return sb.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String read(String resource) {
        try (InputStream in = BusinessData.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("missing resource " + resource);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
