package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Companies and their records, trades, map places, phone numbers, gongxu, data packages, business labels, exports. */
final class BusinessRoutes {

    /** Records of one kind per page of a company's record list (the list screens page by 10). */
    static final int RECORD_PAGE_SIZE = 10;
    static final int GONGXU_PAGE_SIZE = 20;
    /** Map pages when the call names no page size (the surround search). */
    static final int MAP_PAGE_SIZE = 20;
    /** Rows of a trade search a user without VIP is shown ("非会员仅展示部分数据"). */
    static final int NON_VIP_TRADE_ROWS = 100;

    private static final String[] COMPANY_HEADERS = {"企业名称", "法定代表人", "手机", "固话", "邮箱", "地址", "行业", "经营状态", "成立日期", "注册资本"};

    private final StubServer server;
    private final BusinessData data = new BusinessData();

    private BusinessRoutes(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        BusinessRoutes b = new BusinessRoutes(server);
        // trades and the trade search
        server.route("/basetuoke/fetchTradeList", r -> b.data.array("trades"));
        server.route("/basetuoke/searchTradeData", b::searchTradeData);
        server.route("/basetuoke/zhinengtuoke", b::zhinengtuokePage);
        // regions
        server.route("/basetuoke/fetchConpanyCityList", r -> b.companyCities());
        server.route("/basetuoke/feachGaodeCity", r -> b.gaodeCities());
        server.route("/basetuoke/fetchMobilePhoneCitys", r -> b.mobileCities());
        // companies
        server.route("/basetuoke/fetchConpanySearchParam", r -> b.filterParams());
        server.route("/basetuoke/searchCompanyGongshang", b::searchCompanyGongshang);
        server.route("/basetuoke/exportCompanyGongshangExcel", b::exportCompanyGongshang);
        server.route("/basetuoke/searchESCompanyBase", r -> b.companyBasePage(r,
                BusinessSearch.companies(b.data, r.get("search_param"))));
        server.route("/basetuoke/searchESCompanyBaseByLegalPerson", r -> b.companyBasePage(r,
                b.byField("legal_person", r.require("legal_person"))));
        server.route("/basetuoke/searchESCompanyBaseByMobilePhone", r -> b.companyBasePage(r,
                b.byPhone(r.require("phone"))));
        server.route("/basetuoke/exportESCompanyBaseExcel", b::exportCompanyBase);
        server.route("/basetuoke/searchCompanyDetail", b::companyDetail);
        // a company's records
        String[][] lists = {{"searchAppList", "app"}, {"searchAuctionList", "auction"}, {"searchBrandList", "brand"},
                {"searchCopyrightPledgeList", "copyright_pledge"}, {"searchCourtNoticeList", "court_notice"},
                {"searchCourtOpenNoticeList", "court_open_notice"}, {"searchDistrustPersonList", "distrust_person"},
                {"searchExecutePersonList", "execute_person"}, {"searchFinancemList", "finance"}, {"searchIcpList", "icp"},
                {"searchIllegalPayList", "illegal"}, {"searchLicenseList", "license"},
                {"searchLimitHighPayList", "limit_high_pay"}, {"searchMoveablePledgeList", "moveable_pledge"},
                {"searchOperationAbnormalList", "operation_abnormal"}, {"searchPatentList", "patent"},
                {"searchPenaltyList", "penalty"}, {"searchProductCopyrightList", "product_copyright"},
                {"searchSetCaseInfoList", "set_case_info"}, {"searchSoftwareCopyrightList", "software_copyright"},
                {"searchStockFreezeList", "stock_freeze"}, {"searchStockPledgeList", "stock_pledge"},
                {"searchTaxIllegalList", "tax_illegal"}, {"searchWechatList", "wechat"}, {"searchWeiboList", "weibo"}};
        for (String[] l : lists) {
            server.route("/huoyancha/" + l[0], r -> b.recordPage(r, l[1]));
        }
        // detail lookups: kind, then pairs of (parameter, record field); empty parameters don't narrow
        server.route("/huoyancha/searchBrandDetails", r -> b.record(r, "brand", "reg_No", "reg_no", "global_type", "global_type", "company_name", "company_name"));
        server.route("/huoyancha/searchDistrustPersonDetails", r -> b.record(r, "distrust_person", "verdictCaseNumber", "verdict_case_number", "company_name", "company_name"));
        server.route("/huoyancha/searchExecutePersonDetails", r -> b.record(r, "execute_person", "case_No", "case_no", "company_name", "company_name"));
        server.route("/huoyancha/searchLimitHighPayDetails", r -> b.record(r, "limit_high_pay", "case_No", "case_no", "set_date", "set_date", "company_name", "company_name"));
        server.route("/huoyancha/searchPatentDetails", r -> b.record(r, "patent", "apply_No", "apply_no", "patent_No", "patent_no"));
        server.route("/huoyancha/searchProductCopyrightDetails", r -> b.record(r, "product_copyright", "reg_No", "reg_no"));
        server.route("/huoyancha/searchSoftwareCopyrightDetails", r -> b.record(r, "software_copyright", "reg_no", "reg_no", "company_name", "company_name"));
        // map places
        server.route("/basetuoke/seachMap", b::searchMap);
        server.route("/basetuoke/seachMapOfSurround", b::searchMapOfSurround);
        server.route("/basetuoke/exportMapDataExcel", b::exportMap);
        // phone numbers
        server.route("/basetuoke/fetchMobilePhoneBegin", r -> b.mobileBegins(r));
        server.route("/basetuoke/fetchMobilePhoneMiddle", r -> b.mobileMiddles(r));
        server.route("/basetuoke/mobileSearchNew", b::mobileSearch);
        server.route("/basetuoke/exportMobilePhoneExcel", b::exportMobile);
        // business labels and the businesses under them
        server.route("/basetuoke/searchBusinessTrade", b::businessTrades);
        server.route("/basetuoke/addBusinessTrade", b::addBusinessTrade);
        server.route("/basetuoke/searchBusinessCity", b::businessCities);
        server.route("/basetuoke/searchBusiness", b::searchBusiness);
        server.route("/basetuoke/exportBusinessDataExcel", b::exportBusiness);
        // gongxu
        server.route("/handkeyuan/featchGongxuTypes", r -> b.data.array("gongxuTypes"));
        server.route("/handkeyuan/fetchGongxu", b::gongxu);
        // data packages
        server.route("/xunjituoke/fetchDataPackagesTags", r -> b.packageTags());
        server.route("/xunjituoke/fetchDataPackages", b::dataPackages);
        // exports
        server.route("/basetuoke/uploadExportExcel", b::uploadExport);
        server.route("/basetuoke/fetchExportRecord", b::exportRecords);
    }

    // ================================================================ regions

    /** Makes the node of one region from the region, its parent (null for a province) and its children's nodes (null for a county). */
    private interface RegionNode {
        JSONObject make(JSONObject parent, JSONObject region, JSONArray children);
    }

    /** The provinces > cities > counties tree of the regions, each level's nodes made by its own RegionNode. */
    private JSONArray regionTree(RegionNode provinceNode, RegionNode cityNode, RegionNode countyNode) {
        JSONArray out = new JSONArray();
        for (Object p : data.regions) {
            JSONObject province = (JSONObject) p;
            JSONArray cities = new JSONArray();
            for (Object c : province.getJSONArray("cities")) {
                JSONObject city = (JSONObject) c;
                JSONArray counties = new JSONArray();
                for (Object k : city.getJSONArray("counties")) {
                    counties.add(countyNode.make(city, (JSONObject) k, null));
                }
                cities.add(cityNode.make(province, city, counties));
            }
            out.add(provinceNode.make(null, province, cities));
        }
        return out;
    }

    private JSONArray companyCities() {
        return regionTree(
                (parent, province, cities) -> new JSONObject(true).fluentPut("province", province.getString("name"))
                        .fluentPut("province_code", province.getString("code")).fluentPut("listCity", cities),
                (province, city, counties) -> new JSONObject(true).fluentPut("city", city.getString("name"))
                        .fluentPut("city_code", city.getString("code")).fluentPut("listCounty", counties),
                (city, county, none) -> new JSONObject(true).fluentPut("county", county.getString("name"))
                        .fluentPut("county_code", county.getString("code")));
    }

    private JSONArray gaodeCities() {
        return regionTree(
                (parent, province, cities) -> new JSONObject(true).fluentPut("adcode", BusinessData.adcode(province.getString("code")))
                        .fluentPut("name", province.getString("name")).fluentPut("list", cities),
                (province, city, counties) -> new JSONObject(true).fluentPut("adcode", BusinessData.adcode(city.getString("code")))
                        .fluentPut("name", city.getString("name")).fluentPut("cityCode", city.getString("citycode"))
                        .fluentPut("list", counties),
                (city, county, none) -> new JSONObject(true).fluentPut("name", county.getString("name"))
                        .fluentPut("cityCode", city.getString("citycode")).fluentPut("cityName", city.getString("name"))
                        .fluentPut("adcode", BusinessData.adcode(county.getString("code"))));
    }

    /** Provinces and cities that have number segments. */
    private JSONArray mobileCities() {
        Set<String> withNumbers = new LinkedHashSet<>();
        for (Object o : data.array("mobileSegments")) {
            withNumbers.add(((JSONObject) o).getString("city"));
        }
        JSONArray out = new JSONArray();
        for (Object p : data.regions) {
            JSONObject province = (JSONObject) p;
            JSONArray cities = new JSONArray();
            for (Object c : province.getJSONArray("cities")) {
                JSONObject city = (JSONObject) c;
                if (withNumbers.contains(city.getString("code"))) {
                    cities.add(new JSONObject(true).fluentPut("city", city.getString("name"))
                            .fluentPut("city_code", Integer.parseInt(city.getString("code"))));
                }
            }
            if (!cities.isEmpty()) {
                out.add(new JSONObject(true).fluentPut("province", province.getString("name"))
                        .fluentPut("province_code", Integer.parseInt(province.getString("code"))).fluentPut("listCity", cities));
            }
        }
        return out;
    }

    // ================================================================ trade search

    private Object searchTradeData(StubServer.Request r) throws StubServer.ApiError {
        String keyword = r.require("keyword");
        String prefix = BusinessSearch.first(r.get("county_code"), r.get("city_code"), r.get("province_code"));
        List<JSONObject> companies = new ArrayList<>();
        for (JSONObject co : data.companies) {
            if ((prefix == null || co.getString("county_code").startsWith(prefix))
                    && BusinessSearch.anyIn(Collections.singletonList(keyword), co.getString("company_name"),
                    co.getString("scrope"), co.getString("industry"))) {
                companies.add(co);
            }
        }
        List<JSONObject> places = new ArrayList<>();
        for (JSONObject place : BusinessSearch.places(data, keyword, "", null)) {
            if (prefix == null || place.getString("adcode").startsWith(prefix)) {
                places.add(place);
            }
        }
        // search_priority names the sources in the order they are listed, e.g. "map,company"
        List<JSONObject> rows = new ArrayList<>();
        String priority = r.get("search_priority", "company,map");
        boolean mapFirst = priority.indexOf("map") >= 0 && (priority.indexOf("company") < 0
                || priority.indexOf("map") < priority.indexOf("company"));
        if (mapFirst) {
            addPlaceRows(rows, places);
            addCompanyRows(rows, companies);
        } else {
            addCompanyRows(rows, companies);
            addPlaceRows(rows, places);
        }
        int total = rows.size();
        if (!"1".equals(r.get("vip")) && rows.size() > NON_VIP_TRADE_ROWS) {
            rows = rows.subList(0, NON_VIP_TRADE_ROWS);
        }
        return pageResult(total, 0, 1, rows);
    }

    private void addCompanyRows(List<JSONObject> rows, List<JSONObject> companies) {
        for (JSONObject co : companies) {
            rows.add(new JSONObject(true).fluentPut("id", rows.size() + 1).fluentPut("name", co.getString("company_name"))
                    .fluentPut("phone", phones(co)).fluentPut("person", co.getString("legal_person"))
                    .fluentPut("address", co.getString("reg_address")).fluentPut("from", "工商信息"));
        }
    }

    private void addPlaceRows(List<JSONObject> rows, List<JSONObject> places) {
        for (JSONObject place : places) {
            String from = place.getString("from");
            rows.add(new JSONObject(true).fluentPut("id", rows.size() + 1).fluentPut("name", place.getString("name"))
                    .fluentPut("phone", place.getString("tel")).fluentPut("person", "")
                    .fluentPut("address", place.getString("pname") + place.getString("cityname") + place.getString("address"))
                    .fluentPut("from", "bd".equals(from) ? "百度地图" : "tx".equals(from) ? "腾讯地图" : "高德地图"));
        }
    }

    /** The smart-prospecting web page (ZhinengtuokeActivity): the trades with their number of companies per province. */
    private Object zhinengtuokePage(StubServer.Request r) throws StubServer.ApiError {
        int code = parseInt(r.require("u"));
        if (code <= 0 || code % 88 != 0) {
            throw new StubServer.ApiError(400, "用户参数错误");
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>智能拓客</title></head><body>")
                .append("<h2>智能拓客</h2><p>用户 ").append(code / 88).append("</p><table><tr><th>行业</th>");
        for (Object p : data.regions) {
            html.append("<th>").append(((JSONObject) p).getString("name")).append("</th>");
        }
        html.append("</tr>");
        Set<String> trades = new LinkedHashSet<>();
        for (JSONObject co : data.companies) {
            trades.add(co.getString("industry"));
        }
        for (String trade : trades) {
            html.append("<tr><td>").append(trade).append("</td>");
            for (Object p : data.regions) {
                int n = 0;
                for (JSONObject co : data.companies) {
                    if (co.getString("industry").equals(trade) && co.getString("province").equals(((JSONObject) p).getString("name"))) {
                        n++;
                    }
                }
                html.append("<td>").append(n).append("</td>");
            }
            html.append("</tr>");
        }
        return new StubServer.Raw("text/html; charset=utf-8", html.append("</table></body></html>").toString());
    }

    // ================================================================ companies

    private JSONObject filterParams() {
        JSONObject out = new JSONObject(true);
        out.put("listCity", companyCities());
        Set<String> types = new LinkedHashSet<>();
        Set<String> statuses = new LinkedHashSet<>();
        for (JSONObject co : data.companies) {
            types.add(co.getString("company_type"));
            statuses.add(co.getString("open_status"));
        }
        out.put("listCompanyType", options(types, "company_type"));
        out.put("listOpenStatus", options(statuses, "open_status"));
        out.put("licenseList", named("license", "license_name"));
        out.put("financeInformationList", named("finance", "finance_round"));
        out.putAll(data.root.getJSONObject("filterOptions"));
        return out;
    }

    /** The distinct values of one field over all records of a kind, as {id, name} options. */
    private JSONArray named(String kind, String field) {
        Set<String> names = new LinkedHashSet<>();
        for (JSONObject rec : data.records.get(kind)) {
            names.add(rec.getString(field));
        }
        return options(names, "name");
    }

    /** The values as options {id, key: value}, ids counting from 1. */
    private static JSONArray options(Set<String> values, String key) {
        JSONArray out = new JSONArray();
        for (String value : values) {
            out.add(new JSONObject(true).fluentPut("id", out.size() + 1).fluentPut(key, value));
        }
        return out;
    }

    private Object searchCompanyGongshang(StubServer.Request r) throws StubServer.ApiError {
        String param = r.require("search_param");
        boolean vip = "1".equals(r.get("vip"));
        // users without VIP search city by city; the nationwide search is a VIP right
        if (!vip && !BusinessSearch.hasCity(param)) {
            throw new StubServer.ApiError(403, "非会员用户只能通过【城市】进行搜索，请选择城市后再搜索");
        }
        List<JSONObject> found = BusinessSearch.companies(data, param);
        int index = Math.max(0, r.getInt("page_index", 0));
        int size = Math.max(1, r.getInt("page_size", 100));
        List<JSONObject> list = new ArrayList<>();
        // users without VIP see the first page only
        if (vip || index == 0) {
            for (JSONObject co : slice(found, index, size)) {
                list.add(companyDO(co));
            }
        }
        return new JSONObject(true).fluentPut("currentPageIndex", index).fluentPut("totalpage", pages(found.size(), size))
                .fluentPut("totalSize", found.size()).fluentPut("list", list);
    }

    private Object exportCompanyGongshang(StubServer.Request r) throws Exception {
        List<JSONObject> found = BusinessSearch.companies(data, r.get("search_param"));
        return export(r, "企业拓客数据导出", COMPANY_HEADERS, companyRows(found));
    }

    private List<JSONObject> byField(String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject co : data.companies) {
            if (co.getString(field).contains(value.trim())) {
                out.add(co);
            }
        }
        return out;
    }

    private List<JSONObject> byPhone(String phone) {
        List<JSONObject> out = new ArrayList<>();
        String digits = phone.replaceAll("[^0-9]", "");
        for (JSONObject co : data.companies) {
            if (!digits.isEmpty() && phones(co).replace("-", "").contains(digits)) {
                out.add(co);
            }
        }
        return out;
    }

    private Object companyBasePage(StubServer.Request r, List<JSONObject> found) {
        int index = Math.max(0, r.getInt("page_index", 0));
        int size = Math.max(1, r.getInt("page_size", 100));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject co : slice(found, index, size)) {
            list.add(new JSONObject(true).fluentPut("id", co.getIntValue("id")).fluentPut("company_name", co.getString("company_name"))
                    .fluentPut("legal_person", co.getString("legal_person")).fluentPut("telephone", co.getString("telephone"))
                    .fluentPut("planephone", co.getString("planephone")).fluentPut("email", co.getString("email"))
                    .fluentPut("website", co.getString("website")).fluentPut("province_code", co.getIntValue("province_code"))
                    .fluentPut("province_id", co.getIntValue("province_code")).fluentPut("update_time", co.getString("create_time")));
        }
        return pageResult(found.size(), index, pages(found.size(), size), list);
    }

    private Object exportCompanyBase(StubServer.Request r) throws Exception {
        String param = r.get("search_param");
        String boss = r.get("legal_person");
        String phone = r.get("phone");
        if (!BusinessSearch.notEmpty(param) && !BusinessSearch.notEmpty(boss) && !BusinessSearch.notEmpty(phone)) {
            throw new StubServer.ApiError(400, "请输入关键字");
        }
        List<JSONObject> found = BusinessSearch.companies(data, param);
        if (BusinessSearch.notEmpty(boss)) {
            found.retainAll(byField("legal_person", boss));
        }
        if (BusinessSearch.notEmpty(phone)) {
            found.retainAll(byPhone(phone));
        }
        String what = BusinessSearch.notEmpty(boss) ? "老板" + boss : BusinessSearch.notEmpty(phone) ? "手机号" + phone : "企业";
        return export(r, "找企业-" + what, COMPANY_HEADERS, companyRows(found));
    }

    private Object companyDetail(StubServer.Request r) throws StubServer.ApiError {
        JSONObject co = data.company(r.require("company_name"));
        int province = parseInt(r.get("province_code"));
        if (co == null || (province > 0 && co.getIntValue("province_code") != province)) {
            throw new StubServer.ApiError(404, "未找到该企业");
        }
        return companyDO(co);
    }

    /** A company as CompanyDO / CompanySaletraceV2p: its fields, region, record counts and the codes held in its credit code. */
    private JSONObject companyDO(JSONObject co) {
        JSONObject out = new JSONObject(true);
        String[] fields = {"id", "company_name", "legal_person", "company_type", "open_status", "industry", "scrope",
                "start_date", "end_date", "open_time", "annual_date", "reg_money", "reg_money_unit", "real_money",
                "real_money_unit", "reg_address", "reg_org", "socal_credit_code", "telephone", "planephone", "email",
                "website", "investor", "administrative", "province", "province_code", "create_time"};
        for (String f : fields) {
            out.put(f, co.get(f));
        }
        for (String kind : BusinessData.KINDS) {
            out.put(kind, co.getString(kind));
        }
        // since the unified credit code, it also serves as licence number and tax code; the
        // organisation code is its 9th to 17th character
        String credit = co.getString("socal_credit_code");
        out.put("license_no", credit);
        out.put("tax_code", credit);
        out.put("org_no", credit.substring(8, 17));
        return out;
    }

    private static List<String[]> companyRows(List<JSONObject> companies) {
        List<String[]> rows = new ArrayList<>();
        for (JSONObject co : companies) {
            rows.add(new String[]{co.getString("company_name"), co.getString("legal_person"), co.getString("telephone"),
                    co.getString("planephone"), co.getString("email"), co.getString("reg_address"), co.getString("industry"),
                    co.getString("open_status"), co.getString("start_date"),
                    co.getString("reg_money") + co.getString("reg_money_unit")});
        }
        return rows;
    }

    private static String phones(JSONObject co) {
        StringBuilder sb = new StringBuilder();
        for (String f : new String[]{"telephone", "planephone"}) {
            String v = co.getString(f);
            if (BusinessSearch.notEmpty(v)) {
                sb.append(sb.length() > 0 ? ";" : "").append(v);
            }
        }
        return sb.toString();
    }

    // ================================================================ a company's records

    private Object recordPage(StubServer.Request r, String kind) throws StubServer.ApiError {
        String name = r.require("company_name");
        int province = parseInt(r.get("province_code"));
        JSONObject co = data.company(name);
        List<JSONObject> all = co == null || (province > 0 && co.getIntValue("province_code") != province)
                ? new ArrayList<>() : data.recordsOf(kind, name);
        int index = Math.max(0, r.getInt("page_index", 0));
        return new JSONObject(true).fluentPut("totalSize", all.size()).fluentPut("list", slice(all, index, RECORD_PAGE_SIZE));
    }

    /** The record of a kind whose fields equal the given parameters (pairs of parameter and field name). */
    private Object record(StubServer.Request r, String kind, String... pairs) throws StubServer.ApiError {
        r.require(pairs[0]);
        for (JSONObject rec : data.records.get(kind)) {
            boolean match = true;
            for (int i = 0; i < pairs.length; i += 2) {
                String value = r.get(pairs[i]);
                if (BusinessSearch.notEmpty(value) && !value.trim().equals(rec.getString(pairs[i + 1]))) {
                    match = false;
                }
            }
            if (match) {
                return rec;
            }
        }
        throw new StubServer.ApiError(404, "未找到该记录");
    }

    // ================================================================ map places

    private Object searchMap(StubServer.Request r) throws StubServer.ApiError {
        String city = r.require("city");
        List<JSONObject> found = BusinessSearch.places(data, r.get("keywords"), r.get("types"), city);
        int page = Math.max(0, r.getInt("page", 0));
        int size = Math.max(1, r.getInt("page_size", 100));
        // request_mode 1 (the mode of users without VIP) serves the first page only; mode 2 every page
        List<JSONObject> list = "2".equals(r.get("request_mode")) || page == 0 ? slice(found, page, size) : new ArrayList<>();
        return mapPage(found.size(), page, size, list);
    }

    private Object searchMapOfSurround(StubServer.Request r) throws StubServer.ApiError {
        String center = r.require("location");
        double radius;
        try {
            radius = Double.parseDouble(r.get("radius", "3000"));
            BusinessSearch.distance(center, center);
        } catch (RuntimeException e) {
            throw new StubServer.ApiError(400, "位置格式错误");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject place : BusinessSearch.places(data, r.get("keywords"), r.get("types"), r.get("city"))) {
            if (BusinessSearch.distance(center, place.getString("location")) <= radius) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingDouble(p -> BusinessSearch.distance(center, p.getString("location"))));
        int page = Math.max(0, r.getInt("page", 0));
        return mapPage(found.size(), page, MAP_PAGE_SIZE, slice(found, page, MAP_PAGE_SIZE));
    }

    private JSONObject mapPage(int count, int page, int size, List<JSONObject> places) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : places) {
            JSONObject o = new JSONObject(true);
            for (String f : new String[]{"id", "name", "tel", "type", "location", "address", "adname", "cityname", "pname", "urls", "from"}) {
                o.put(f, p.getString(f));
            }
            list.add(o);
        }
        return new JSONObject(true).fluentPut("count", count).fluentPut("page", page).fluentPut("pageSize", size).fluentPut("list", list);
    }

    private Object exportMap(StubServer.Request r) throws Exception {
        String keywords = r.require("keywords");
        List<String[]> rows = new ArrayList<>();
        for (JSONObject p : BusinessSearch.places(data, keywords, r.get("types"), r.require("city"))) {
            rows.add(new String[]{p.getString("name"), p.getString("tel"), p.getString("type"),
                    p.getString("pname") + p.getString("cityname") + p.getString("adname") + p.getString("address"), p.getString("location")});
        }
        return export(r, "地图拓客-" + keywords, new String[]{"名称", "电话", "类型", "地址", "经纬度"}, rows);
    }

    // ================================================================ phone numbers

    private Object mobileBegins(StubServer.Request r) {
        Set<String> begins = new java.util.TreeSet<>();
        for (JSONObject seg : segments(r.get("province_code"), r.get("city_code"), r.get("corp"), null)) {
            begins.add(seg.getString("begin"));
        }
        return new JSONObject().fluentPut("mobileBegins", new ArrayList<>(begins));
    }

    private Object mobileMiddles(StubServer.Request r) throws StubServer.ApiError {
        String begin = r.require("mobile_start");
        Set<String> middles = new java.util.TreeSet<>();
        for (JSONObject seg : segments(r.get("province_code"), r.get("city_code"), r.get("corp"), begin)) {
            for (Object m : seg.getJSONArray("middles")) {
                middles.add(m.toString());
            }
        }
        return new JSONObject().fluentPut("mobileMiddles", new ArrayList<>(middles));
    }

    private List<JSONObject> segments(String province, String city, String corp, String begin) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : data.array("mobileSegments")) {
            JSONObject seg = (JSONObject) o;
            if ((!BusinessSearch.notEmpty(city) || seg.getString("city").equals(city.trim()))
                    && (!BusinessSearch.notEmpty(province) || seg.getString("city").startsWith(province.trim()))
                    && (!BusinessSearch.notEmpty(corp) || seg.getString("corp").equals(corp.trim()))
                    && (!BusinessSearch.notEmpty(begin) || seg.getString("begin").equals(begin.trim()))) {
                out.add(seg);
            }
        }
        return out;
    }

    private Object mobileSearch(StubServer.Request r) throws StubServer.ApiError {
        String province = r.require("province_code");
        int index = Math.max(0, r.getInt("page_index", 0));
        int size = Math.max(1, r.getInt("page_size", 100));
        boolean vip = "1".equals(r.get("vip"));
        List<JSONObject> list = new ArrayList<>();
        int[] total = {0};
        int from = index * size;
        BusinessSearch.numbers(data, province, r.get("city_code"), r.get("crop"), r.get("mobileBegin"),
                r.get("mobileMiddle"), r.get("mobileContains"), r.get("mobileEnd"), (number, city, corp) -> {
                    // users without VIP see the first page only
                    if (total[0] >= from && total[0] < from + size && (vip || index == 0)) {
                        list.add(new JSONObject(true).fluentPut("name", city + BusinessData.CORPS.get(corp)).fluentPut("telephone", number));
                    }
                    total[0]++;
                    return true;
                });
        return new JSONObject(true).fluentPut("total_size", total[0]).fluentPut("page_size", size)
                .fluentPut("page_index", index).fluentPut("list", list);
    }

    private Object exportMobile(StubServer.Request r) throws Exception {
        String province = r.require("province_code");
        List<String[]> rows = new ArrayList<>();
        BusinessSearch.numbers(data, province, r.get("city_code"), r.get("crop"), r.get("mobileBegin"),
                r.get("mobileMiddle"), r.get("mobileContains"), r.get("mobileEnd"), (number, city, corp) -> {
                    rows.add(new String[]{number, city, BusinessData.CORPS.get(corp)});
                    return true;
                });
        String city = BusinessSearch.cityName(data, r.get("city_code", ""));
        return export(r, "号码搜索-" + city + BusinessData.CORPS.getOrDefault(r.get("crop", ""), ""),
                new String[]{"号码", "城市", "运营商"}, rows);
    }

    // ================================================================ business labels

    private Object businessTrades(StubServer.Request r) {
        JSONArray out = new JSONArray();
        Set<String> trades = new LinkedHashSet<>();
        for (JSONObject co : data.companies) {
            trades.add(co.getString("industry"));
        }
        for (String t : trades) {
            out.add(new JSONObject(true).fluentPut("id", out.size() + 1).fluentPut("status", 1)
                    .fluentPut("create_time", "").fluentPut("trade", t));
        }
        // the labels this user reported stay in review (status 0)
        synchronized (data) {
            for (JSONObject t : data.userTrades) {
                if (t.getString("user_id").equals(r.get("user_id", ""))) {
                    out.add(new JSONObject(true).fluentPut("id", t.getIntValue("id")).fluentPut("status", 0)
                            .fluentPut("create_time", t.getString("create_time")).fluentPut("trade", t.getString("trade")));
                }
            }
        }
        return out;
    }

    private Object addBusinessTrade(StubServer.Request r) throws StubServer.ApiError {
        String user = r.require("user_id");
        String trade = r.get("trade", "").trim();
        if (trade.isEmpty()) {
            throw new StubServer.ApiError(400, "请输入行业名称");
        }
        synchronized (data) {
            JSONObject t = new JSONObject(true).fluentPut("id", 1000 + data.nextId++).fluentPut("user_id", user)
                    .fluentPut("user_phone", r.get("user_phone")).fluentPut("trade", trade).fluentPut("status", 0)
                    .fluentPut("create_time", BusinessData.now());
            data.userTrades.add(t);
            return t;
        }
    }

    /** Provinces (no province given), cities of a province, or counties of a city that have businesses. */
    private Object businessCities(StubServer.Request r) {
        String province = r.get("province", "");
        String city = r.get("city", "");
        Set<String> seen = new LinkedHashSet<>();
        JSONArray out = new JSONArray();
        for (JSONObject co : data.companies) {
            String name;
            if (province.isEmpty()) {
                name = co.getString("province");
            } else if (!co.getString("province").equals(province)) {
                continue;
            } else if (city.isEmpty()) {
                name = co.getString("city");
            } else if (!co.getString("city").equals(city)) {
                continue;
            } else {
                name = co.getString("county");
            }
            if (seen.add(name)) {
                out.add(new JSONObject(true).fluentPut("id", out.size() + 1)
                        .fluentPut("province", province.isEmpty() ? name : province)
                        .fluentPut("city", province.isEmpty() ? "" : city.isEmpty() ? name : city)
                        .fluentPut("county", city.isEmpty() ? "" : name).fluentPut("create_time", ""));
            }
        }
        return out;
    }

    private List<JSONObject> businesses(StubServer.Request r) throws StubServer.ApiError {
        String trade = r.require("trade");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject co : data.companies) {
            if (co.getString("industry").contains(trade)
                    && matchName(r.get("province"), co.getString("province"))
                    && matchName(r.get("city"), co.getString("city"))
                    && matchName(r.get("county"), co.getString("county"))) {
                out.add(co);
            }
        }
        return out;
    }

    private Object searchBusiness(StubServer.Request r) throws StubServer.ApiError {
        List<JSONObject> found = businesses(r);
        int index = Math.max(0, r.getInt("page_index", 0));
        int size = Math.max(1, r.getInt("page_size", 100));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject co : slice(found, index, size)) {
            list.add(new JSONObject(true).fluentPut("id", co.getIntValue("id")).fluentPut("name", co.getString("company_name"))
                    .fluentPut("phone", phones(co)).fluentPut("province", co.getString("province"))
                    .fluentPut("city", co.getString("city")).fluentPut("county", co.getString("county"))
                    .fluentPut("adress", co.getString("reg_address")).fluentPut("trade", co.getString("industry"))
                    .fluentPut("start_date", co.getString("start_date")).fluentPut("create_time", co.getString("create_time")));
        }
        return new JSONObject(true).fluentPut("currentPageIndex", index).fluentPut("totalpage", pages(found.size(), size))
                .fluentPut("totalSize", found.size()).fluentPut("list", list);
    }

    private Object exportBusiness(StubServer.Request r) throws Exception {
        List<JSONObject> found = businesses(r);
        String region = r.get("province", "") + r.get("city", "") + r.get("county", "");
        return export(r, "工商数据-" + r.get("trade") + (region.isEmpty() ? "" : "-" + region), COMPANY_HEADERS, companyRows(found));
    }

    private static boolean matchName(String wanted, String actual) {
        return !BusinessSearch.notEmpty(wanted) || wanted.trim().equals(actual);
    }

    // ================================================================ gongxu

    private Object gongxu(StubServer.Request r) {
        String type = r.get("type", "");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : data.array("gongxu")) {
            JSONObject g = (JSONObject) o;
            if (type.isEmpty() || type.equals(g.getString("type"))) {
                found.add(g);
            }
        }
        found.sort(Comparator.comparing((JSONObject g) -> g.getString("create_time")).reversed());
        int index = Math.max(0, r.getInt("page_index", 0));
        return pageResult(found.size(), index, pages(found.size(), GONGXU_PAGE_SIZE), slice(found, index, GONGXU_PAGE_SIZE));
    }

    // ================================================================ data packages

    private Object packageTags() {
        Set<String> tags = new LinkedHashSet<>();
        for (Object o : data.array("dataPackages")) {
            tags.add(((JSONObject) o).getString("tag"));
        }
        return new ArrayList<>(tags);
    }

    private Object dataPackages(StubServer.Request r) throws Exception {
        String tag = r.get("data_tag", "");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : data.array("dataPackages")) {
            JSONObject p = (JSONObject) o;
            if (tag.isEmpty() || tag.equals(p.getString("tag"))) {
                found.add(p);
            }
        }
        int index = Math.max(0, r.getInt("page_index", 0));
        int size = Math.max(1, r.getInt("page_size", 20));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : slice(found, index, size)) {
            list.add(new JSONObject(true).fluentPut("id", p.getIntValue("id")).fluentPut("data_title", p.getString("data_title"))
                    .fluentPut("data_desc", p.getString("data_desc")).fluentPut("data_url", packageFile(p))
                    .fluentPut("download_count", p.getIntValue("download_count")).fluentPut("delete", 0)
                    .fluentPut("create_time", p.getString("create_time")));
        }
        return pageResult(found.size(), index, pages(found.size(), size), list);
    }

    /** The package's workbook: the companies of its trade (and province), written once. */
    private String packageFile(JSONObject p) throws Exception {
        String name = "package-" + p.getIntValue("id") + ".xls";
        File file = new File(server.files, name);
        synchronized (data) {
            if (!file.isFile()) {
                List<JSONObject> companies = new ArrayList<>();
                String province = p.getString("province_code");
                for (JSONObject co : data.companies) {
                    if (co.getString("industry").equals(p.getString("industry"))
                            && (!BusinessSearch.notEmpty(province) || co.getString("county_code").startsWith(province))) {
                        companies.add(co);
                    }
                }
                BusinessExcel.write(file, p.getString("tag"), COMPANY_HEADERS, companyRows(companies));
            }
        }
        return downloadUrl(name);
    }

    // ================================================================ exports

    private JSONObject export(StubServer.Request r, String describe, String[] headers, List<String[]> rows) throws Exception {
        int id;
        synchronized (data) {
            id = data.nextId++;
        }
        String name = "export-" + id + ".xls";
        BusinessExcel.write(new File(server.files, name), "导出数据", headers, rows);
        return addExport(r, id, describe, name, rows.size());
    }

    private Object uploadExport(StubServer.Request r) throws Exception {
        String user = r.require("user_id");
        byte[] bytes = r.files.get("file");
        if (bytes == null) {
            throw new StubServer.ApiError(400, "缺少参数 file");
        }
        String original = URLDecoder.decode(r.fileNames.get("file"), StandardCharsets.UTF_8);
        int dot = original.lastIndexOf('.');
        String ext = dot >= 0 ? original.substring(dot).replaceAll("[^.A-Za-z0-9]", "") : "";
        int id;
        synchronized (data) {
            id = data.nextId++;
        }
        String name = "upload-" + id + ext;
        Files.write(new File(server.files, name).toPath(), bytes);
        return addExport(r, id, r.get("describe", original), name, parseInt(r.get("export_num")) < 0 ? null : parseInt(r.get("export_num")));
    }

    private JSONObject addExport(StubServer.Request r, int id, String describe, String fileName, Integer count) {
        int user = parseInt(r.get("user_id"));
        JSONObject e = new JSONObject(true).fluentPut("id", id).fluentPut("user_id", user < 0 ? null : user)
                .fluentPut("user_phone", r.get("user_phone")).fluentPut("platform", r.get("platform"))
                .fluentPut("describe", describe).fluentPut("file_url", downloadUrl(fileName))
                .fluentPut("create_time", BusinessData.now()).fluentPut("complete", 1).fluentPut("export_num", count);
        synchronized (data) {
            data.exports.add(e);
        }
        return e;
    }

    private Object exportRecords(StubServer.Request r) throws StubServer.ApiError {
        int user = parseInt(r.require("user_id"));
        List<JSONObject> out = new ArrayList<>();
        synchronized (data) {
            for (JSONObject e : data.exports) {
                if (e.getInteger("user_id") != null && e.getInteger("user_id") == user) {
                    out.add(0, e);
                }
            }
        }
        return out;
    }

    private String downloadUrl(String name) {
        return server.baseUrl() + "/download/" + name;
    }

    // ================================================================ paging

    static <T> List<T> slice(List<T> list, int index, int size) {
        long from = (long) index * size;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + size)));
    }

    static int pages(int total, int size) {
        return (total + size - 1) / size;
    }

    private static JSONObject pageResult(int total, int index, int totalPages, List<?> list) {
        return new JSONObject(true).fluentPut("totalSize", total).fluentPut("currentPageIndex", index)
                .fluentPut("totalpage", totalPages).fluentPut("list", list);
    }

    /** The value as a number, or -1 when it is missing or not a number. */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
