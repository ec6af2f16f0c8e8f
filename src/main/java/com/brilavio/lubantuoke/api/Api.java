/*
 * Wraps the app's backend endpoints, one method per call. Each method builds an HttpRequest for a
 * URL passed through ConfigUtils.resolveUrl, adds form parameters, and then hands the request to
 * BaseApi. With it goes a fastjson TypeReference that describes the ApiResult payload expected
 * back. Asynchronous methods wrap BaseApi's ApiCallback and mostly pass data to Callback.onSuccess
 * and code/message pairs to Callback.onFial; the map searches also turn an empty page into a
 * failure. The few Sync variants use execute and hand the parsed value back as their return. The
 * class keeps no fields; user identity and VIP status are read from static helpers each time a
 * request is built.
 */
package com.brilavio.lubantuoke.api;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.brilavio.lubantuoke.app.MyApp;

import app.helper.UserUtils;
import app.config.ConfigUtils;
import app.network.api.callback.ApiCallback;
import app.net.api.base.BaseApi;
import app.net.http.HttpRequest;
import app.util.AppUtils;
import app.common.ToastUtil;
import app.common.log.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Inherits request(...) and execute(...) from BaseApi and holds no per-instance state, so one
 * instance can serve any number of calls in any order.
 */
public class Api extends BaseApi {


    /**
     * 搜索行业行情
     */
    public void searchTradeData(String keyword, String searchPriority
            , String province, String provinceCode
            , String city, String cityCode
            , String county, String countyCode, final Api.Callback<PageResultDO<TradeDataDO>> callback) {
        // Sends the trade-data keyword search with both the names and the codes of province, city
        // and county. Results come back as a PageResultDO of TradeDataDO through callback. A null
        // callback is accepted: the response is still parsed and then dropped.
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/searchTradeData"), 2);
        // user_id is built by string concatenation, so an id of 42 goes out as "42".
        request.addParam("user_id", UserUtils.getUserId() + "");
        request.addParam("app_package", ToastUtil.getAppPackage(MyApp.context));
        request.addParam("keyword", keyword);
        request.addParam("search_priority", searchPriority);
        request.addParam("province", province);
        request.addParam("province_code", provinceCode);
        request.addParam("city", city);
        request.addParam("city_code", cityCode);
        request.addParam("county", county);
        request.addParam("county_code", countyCode);
        // vip is always present: "1" when UserUtils.isVip() is true at build time, "0" otherwise.
        // A user who becomes VIP later needs a new request to send "1".
        if (!UserUtils.isVip()) {
            request.addParam("vip", "0");
        } else {
            request.addParam("vip", "1");
        }
        // Wherever this class signs, every parameter is added before sign() and the signed request
        // is then passed on, never changed after signing.
        request.sign();
        // The empty-bodied anonymous TypeReference subclass keeps the full generic type
        // ApiResult<PageResultDO<TradeDataDO>> at runtime. fastjson needs that to build
        // TradeDataDO items instead of generic maps inside the page.
        request(request, new TypeReference<ApiResult<PageResultDO<TradeDataDO>>>() {
        }, new ApiCallback<PageResultDO<TradeDataDO>>() {
            @Override
            public void onSuccess(PageResultDO<TradeDataDO> sdo) {
                if (callback != null) {
                    callback.onSuccess(sdo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    // The code and message from BaseApi pass through unchanged; the local Callback
                    // names this method onFial.
                    callback.onFial(code, msg);
                }
            }

            // onResult is left empty here, as in every ApiCallback in this class, so only
            // onSuccess and onFail reach the caller.
            @Override
            public void onResult(ApiResult<PageResultDO<TradeDataDO>> result) {

            }
        });
    }

    /**
     * Builds the same request as searchTradeData, parameter for parameter, but runs it through
     * execute and returns the whole ApiResult envelope. The caller reads data and status from the
     * return value instead of a callback. The two parameter lists are kept separately, so a change
     * to one does not reach the other.
     */
    public ApiResult<PageResultDO<TradeDataDO>> searchTradeDataSync(String keyword, String searchPriority
            , String province, String provinceCode
            , String city, String cityCode
            , String county, String countyCode) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/searchTradeData"), 2);
        request.addParam("user_id", UserUtils.getUserId() + "");
        request.addParam("app_package", ToastUtil.getAppPackage(MyApp.context));
        request.addParam("keyword", keyword);
        request.addParam("search_priority", searchPriority);
        request.addParam("province", province);
        request.addParam("province_code", provinceCode);
        request.addParam("city", city);
        request.addParam("city_code", cityCode);
        request.addParam("county", county);
        request.addParam("county_code", countyCode);
        if (!UserUtils.isVip()) {
            request.addParam("vip", "0");
        } else {
            request.addParam("vip", "1");
        }
        request.sign();
        // The envelope from execute is returned as is, so the caller sees whatever execute
        // produced, including a failed result, without any unwrapping here.
        ApiResult<PageResultDO<TradeDataDO>> result = execute(request, new TypeReference<ApiResult<PageResultDO<TradeDataDO>>>() {
        });

        return result;
    }


    //搜索过的行业列表
    public void fetchTradeList(final Api.Callback<List<TradeDO>> callback) {
        // Fetches the trade list tied to the current user, identified by user_id and app_package.
        // The result is a plain List of TradeDO with no paging parameters.
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/fetchTradeList"), 2);
        request.addParam("user_id", UserUtils.getUserId() + "");
        // app_package is taken from ToastUtil.getAppPackage with the application context, the same
        // value the export calls send as platform.
        request.addParam("app_package", ToastUtil.getAppPackage(MyApp.context));
        request.sign();
        request(request, new TypeReference<ApiResult<List<TradeDO>>>() {
        }, new ApiCallback<List<TradeDO>>() {
            @Override
            public void onSuccess(List<TradeDO> list) {
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<List<TradeDO>> result) {

            }
        });
    }

    /**
     * Requests the province list for company search with no parameters, only the signature step,
     * so the request is identical for every user. callback is not declared final, but Java still
     * lets the anonymous adapter capture it because it is never reassigned.
     */
    public void fetchConpanyCityList(Api.Callback<List<ProvinceDO>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/fetchConpanyCityList"), 2);
        request.sign();
        request(request, new TypeReference<ApiResult<List<ProvinceDO>>>() {
        }, new ApiCallback<List<ProvinceDO>>() {
            @Override
            public void onSuccess(List<ProvinceDO> list) {
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<List<ProvinceDO>> result) {

            }
        });
    }

    /**
     * Loads the filter options for company search as one FilterParamsDO. Like the city list, it
     * sends no user or VIP information.
     */
    public void fetchConpanySearchParam(Api.Callback<FilterParamsDO> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/fetchConpanySearchParam"), 2);
        request.sign();
        request(request, new TypeReference<ApiResult<FilterParamsDO>>() {
        }, new ApiCallback<FilterParamsDO>() {
            @Override
            public void onSuccess(FilterParamsDO fdo) {
                if (callback != null) {
                    callback.onSuccess(fdo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<FilterParamsDO> result) {

            }
        });
    }


    /**
     * 地图信息  行业搜索信息
     *
     * @param keywords
     * @param types
     * @param city
     * @param callback
     */
    public void searchMap(String keywords, String types, String city, int currentPage, final Api.Callback<GaodePageResultDO> callback) {
        // Pages through map points for keywords, types and city, and reshapes the server's
        // MapInfoPageDO into the GaodePageResultDO the caller receives. VIP users get request_mode
        // 2 with page_size 5000, others request_mode 1 with page_size 100. callback must be
        // non-null, since every branch below calls it directly.
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/seachMap"), 2);
        request.addParam("keywords", keywords);
        request.addParam("types", types);
        request.addParam("city", city);
        // currentPage goes out as its decimal string, e.g. 3 becomes "3".
        request.addParam("page", String.valueOf(currentPage));
        // VIP state is read from UserUtils while the request is built, so the mode and page size
        // are fixed for this call even if the status changes before the response arrives.
        if (UserUtils.isVip()) {
            request.addParam("request_mode", "2");
            request.addParam("page_size", "5000");
        } else {
            request.addParam("request_mode", "1");
            request.addParam("page_size", "100");
        }
        request.sign();
        request(request, new TypeReference<ApiResult<MapInfoPageDO>>() {
        }, new ApiCallback<MapInfoPageDO>() {
            @Override
            public void onSuccess(MapInfoPageDO mipdo) {
                // A page counts as data only when the body, its list and at least one item all
                // exist. Any other successful response is turned into a failure below, so an
                // exhausted search ends in onFial rather than an empty onSuccess.
                if (mipdo != null && mipdo.list != null && mipdo.list.size() > 0) {
                    // Maps page to currentPageIndex and count to totalSize. A response with page
                    // 2, count 340 and 100 items yields currentPageIndex 2, totalSize 340 and a
                    // 100-element list.
                    GaodePageResultDO grpdo = new GaodePageResultDO();
                    grpdo.currentPageIndex = mipdo.page;
                    grpdo.totalSize = mipdo.count;
                    ArrayList<GaodeDO> list = new ArrayList<>();
                    // Each MapInfoDO is copied field by field into a new GaodeDO: id, name,
                    // address, type, adname, cityname, pname, urls, location and tel. A field
                    // added to MapInfoDO reaches the caller only if it is also copied here.
                    for (MapInfoPageDO.MapInfoDO mido : mipdo.list) {
                        GaodeDO gdo = new GaodeDO();
                        gdo.id = mido.id;
                        gdo.name = mido.name;
                        gdo.address = mido.address;
                        gdo.type = mido.type;
                        gdo.adname = mido.adname;
                        gdo.cityname = mido.cityname;
                        gdo.pname = mido.pname;
                        gdo.urls = mido.urls;
                        gdo.location = mido.location;
                        gdo.tel = mido.tel;
                        list.add(gdo);
                    }
                    grpdo.list = list;
                    callback.onSuccess(grpdo);
                } else {
                    // The empty-page failure carries code -1 and a message chosen by the VIP
                    // status at response time. Non-VIP users are told to open a membership to load
                    // more data; VIP users are told the keyword is exhausted and to search with
                    // another.
                    if (!UserUtils.isVip()) {//不是VIP，就让去开通
                        callback.onFial(-1, "请开通会员后加载更多数据");
                    } else {
                        callback.onFial(-1, "该关键词已加载完毕，请更换其他关键词搜索");
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Server and transport failures keep their own code and message, unlike the -1
                // produced above for an empty page.
                callback.onFial(code, msg);
            }

            @Override
            public void onResult(ApiResult<MapInfoPageDO> result) {

            }
        });
    }

    /**
     * Calls the same endpoint as searchMap but always sends request_mode 1 and page_size 100,
     * whatever the user's VIP status. It returns the raw MapInfoPageDO without reshaping it.
     * Empty-page handling matches searchMap, except that VIP status comes from AppUtils.isVip()
     * and the VIP message speaks of collecting data rather than searching.
     */
    public void seachMapOfCity(String keywords, String types, String city, int page, final Api.Callback<MapInfoPageDO> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/seachMap"), 2);
        request.addParam("keywords", keywords);
        request.addParam("types", types);
        request.addParam("city", city);
        request.addParam("page", String.valueOf(page));
        request.addParam("request_mode", "1");
        request.addParam("page_size", "100");
        request.sign();
        request(request, new TypeReference<ApiResult<MapInfoPageDO>>() {
        }, new ApiCallback<MapInfoPageDO>() {
            @Override
            public void onSuccess(MapInfoPageDO mipdo) {
                // A null body, a null list and an empty list all take the failure branches below;
                // only a page with at least one item reaches onSuccess.
                if (mipdo != null && mipdo.list != null && mipdo.list.size() > 0) {
                    if (callback != null) {
                        callback.onSuccess(mipdo);
                    }
                } else if (!AppUtils.isVip()) {
                    if (callback != null) {
                        callback.onFial(-1, "请开通会员后加载更多数据");
                    }
                } else {
                    if (callback != null) {
                        callback.onFial(-1, "该数据已加载完毕，请更换其他关键词进行采集");
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFial(code, msg);
            }

            @Override
            public void onResult(ApiResult<MapInfoPageDO> result) {

            }
        });
    }

    /**
     * Synchronous counterpart of seachMapOfCity that takes VIP status as an argument instead of
     * reading it. vip true selects request_mode 2 and false selects request_mode 1, while
     * page_size stays 100 either way. It returns only the data field of the envelope, so the
     * caller does not see the envelope's code or message, and an empty page comes back as an
     * ordinary value rather than a -1 failure.
     */
    public MapInfoPageDO seachMapOfCitySync(String keywords, String types, String city, int page, boolean vip) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/seachMap"), 2);
        request.addParam("keywords", keywords);
        request.addParam("types", types);
        request.addParam("city", city);
        request.addParam("page", String.valueOf(page));
        if (vip) {
            request.addParam("request_mode", "2");
        } else {
            request.addParam("request_mode", "1");
        }
        request.addParam("page_size", "100");
        request.sign();
        return execute(request, new TypeReference<ApiResult<MapInfoPageDO>>() {
        }).data;
    }

    /**
     * Searches around a location within a radius. page and radius arrive as strings and are sent
     * unchanged, and neither page_size nor request_mode is sent, so paging is left to the
     * endpoint. An empty page is reported through onFial with code -1, using the same membership
     * or data-exhausted messages as seachMapOfCity, chosen by AppUtils.isVip().
     */
    public void seachMapOfSurround(String location, String radius, String keywords, String types, String city, String page, final Api.Callback<MapInfoPageDO> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/seachMapOfSurround"), 2);
        request.addParam("location", location);
        request.addParam("radius", radius);
        request.addParam("keywords", keywords);
        request.addParam("types", types);
        request.addParam("city", city);
        request.addParam("page", page);
        request.sign();
        request(request, new TypeReference<ApiResult<MapInfoPageDO>>() {
        }, new ApiCallback<MapInfoPageDO>() {
            @Override
            public void onSuccess(MapInfoPageDO mipdo) {
                // Same three-part emptiness test as the other map searches; one item is enough to
                // count as data.
                if (mipdo != null && mipdo.list != null && mipdo.list.size() > 0) {
                    if (callback != null) {
                        callback.onSuccess(mipdo);
                    }
                } else if (!AppUtils.isVip()) {
                    if (callback != null) {
                        callback.onFial(-1, "请开通会员后加载更多数据");
                    }
                } else {
                    if (callback != null) {
                        callback.onFial(-1, "该数据已加载完毕，请更换其他关键词进行采集");
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Unlike the other two map callbacks, this one checks callback for null on failure
                // as well, so null is accepted for every outcome.
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<MapInfoPageDO> result) {

            }
        });
    }


    /**
     * Fetches the list of data package tags as plain strings, with no parameters. onResult is
     * declared with the raw ApiResult type, which compiles as an override of the generic method.
     */
    public void fetchDataPackagesTags(final Api.Callback<List<String>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/xunjituoke/fetchDataPackagesTags"), 2);
        request.sign();
        request(request, new TypeReference<ApiResult<List<String>>>() {
        }, new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult result) {

            }
        });
    }

    /**
     * Uploads an exported spreadsheet as a multipart file part. The caller supplies user_id,
     * user_phone, export_num, platform and describe; none are read from the login helpers. The
     * result arrives as an ExportExcelDO. file must be non-null, because its name is read before
     * anything else.
     */
    public void uploadExportExcel(String user_id, String user_phone, String export_num, String platform, String describe, File file, final Api.Callback<ExportExcelDO> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/uploadExportExcel"), 2);
        String fileName;
        try {
            // The file name is percent-encoded as UTF-8 before it goes into the part, so non-ASCII
            // names are sent as escape sequences. For example, "a b.xlsx" becomes "a+b.xlsx",
            // because URLEncoder turns spaces into plus signs.
            fileName = URLEncoder.encode(file.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            fileName = "EXCEL文件";
        }
        // The part field is named file, and the encoded name is passed separately from the File
        // whose contents are sent.
        request.addFile("file", file, fileName);

        request.addParam("user_id", user_id);
        request.addParam("user_phone", user_phone);
        request.addParam("export_num", export_num);
        request.addParam("platform", platform);
        request.addParam("describe", describe);

        request.sign();
        request(request, new TypeReference<ApiResult<ExportExcelDO>>() {
        }, new ApiCallback<ExportExcelDO>() {
            @Override
            public void onSuccess(ExportExcelDO data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }


            @Override
            public void onResult(ApiResult result) {

            }
        });
    }

    /**
     * Pages through data packages for one tag, which is sent as data_tag. page_index is sent as a
     * decimal string, and page_size is fixed.
     */
    public void fetchDataPackages(int page_index, String dataTag, final Api.Callback<DataPackegeDO> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/xunjituoke/fetchDataPackages"), 2);
        request.addParam("page_index", String.valueOf(page_index));
        // 10000 is sent for every caller; there is no VIP branch here, unlike the search methods.
        request.addParam("page_size", String.valueOf(10000));
        request.addParam("data_tag", dataTag);
        request.sign();
        request(request, new TypeReference<ApiResult<DataPackegeDO>>() {
        }, new ApiCallback<DataPackegeDO>() {
            @Override
            public void onSuccess(DataPackegeDO fdo) {
                if (callback != null) {
                    callback.onSuccess(fdo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult result) {

            }
        });
    }


    /**
     * Searches business records by trade and region for the logged-in user. Each of trade,
     * province, city and county is sent only when non-empty, so null and "" both leave that
     * parameter out. With trade and province set and city and county empty, only trade and
     * province are sent. AppUtils.getLoginUser() is dereferenced directly, so this requires a
     * logged-in user.
     */
    public void searchBusiness(String trade, String province, String city, String county, int page_index, final Callback<BusinessPageResultDO> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/searchBusiness"), 2);
        request.addParam("user_id", String.valueOf(AppUtils.getLoginUser().getId()));
        request.addParam("user_phone", AppUtils.getLoginUser().getPhone());
        // TextUtils.isEmpty is true for null and for a zero-length string, so both cases skip the
        // parameter rather than sending an empty value.
        if (!TextUtils.isEmpty(trade)) {
            request.addParam("trade", trade);
        }
        if (!TextUtils.isEmpty(province)) {
            request.addParam("province", province);
        }
        if (!TextUtils.isEmpty(city)) {
            request.addParam("city", city);
        }
        if (!TextUtils.isEmpty(county)) {
            request.addParam("county", county);
        }
        request.addParam("page_index", String.valueOf(page_index));
        // VIP users ask for 5000 rows per page and others for 100. No vip flag is sent here, so
        // page_size is the only VIP-dependent value in this request.
        if (UserUtils.isVip()) {
            request.addParam("page_size", "5000");
        } else {
            request.addParam("page_size", "100");
        }
        request.sign();
        request(request, new TypeReference<ApiResult<BusinessPageResultDO>>() {
        }, new ApiCallback<BusinessPageResultDO>() {
            @Override
            public void onSuccess(BusinessPageResultDO bpdo) {
                if (callback != null) {
                    callback.onSuccess(bpdo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }


            @Override
            public void onResult(ApiResult<BusinessPageResultDO> result) {

            }
        });
    }

    /**
     * Lists the business trades for the logged-in user, identified by both id and phone. It sends
     * no filter or paging, and the result is a List of BusinessTradeDO.
     */
    public void searchBusinessTrade(final Callback<List<BusinessTradeDO>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/searchBusinessTrade"), 2);
        request.addParam("user_id", AppUtils.getLoginUser().getId() + "");
        request.addParam("user_phone", AppUtils.getLoginUser().getPhone());
        request.sign();
        request(request, new TypeReference<ApiResult<List<BusinessTradeDO>>>() {
        }, new ApiCallback<List<BusinessTradeDO>>() {
            @Override
            public void onSuccess(List<BusinessTradeDO> bpdo) {
                if (callback != null) {
                    callback.onSuccess(bpdo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }


            @Override
            public void onResult(ApiResult<List<BusinessTradeDO>> result) {

            }
        });
    }

    /**
     * Adds one trade for the logged-in user. The response data is typed as Object, so the callback
     * gets whatever fastjson builds for the data field, with no specific model class.
     */
    public void addBusinessTrade(String trade, final Callback<Object> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/addBusinessTrade"), 2);
        request.addParam("user_id", AppUtils.getLoginUser().getId() + "");
        request.addParam("user_phone", AppUtils.getLoginUser().getPhone());
        request.addParam("trade", trade);
        request.sign();
        request(request, new TypeReference<ApiResult<Object>>() {
        }, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object bpdo) {
                if (callback != null) {
                    callback.onSuccess(bpdo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }


            @Override
            public void onResult(ApiResult<Object> result) {

            }
        });
    }


    /**
     * Looks up business city entries for a province and city. Unlike searchBusiness, both values
     * are always added, even when null or empty.
     */
    public void searchBusinessCity(String province, String city, final Callback<List<BusinessCityDO>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/searchBusinessCity"), 2);
        request.addParam("user_id", AppUtils.getLoginUser().getId() + "");
        request.addParam("user_phone", AppUtils.getLoginUser().getPhone());
        request.addParam("province", province);
        request.addParam("city", city);
        request.sign();
        request(request, new TypeReference<ApiResult<List<BusinessCityDO>>>() {
        }, new ApiCallback<List<BusinessCityDO>>() {
            @Override
            public void onSuccess(List<BusinessCityDO> bpdo) {
                if (callback != null) {
                    callback.onSuccess(bpdo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }


            @Override
            public void onResult(ApiResult<List<BusinessCityDO>> result) {

            }
        });
    }


    /**
     * Asks the server to export the same trade and region filter that searchBusiness uses, with
     * the same rule that empty values are left out. It also adds the app package as platform. The
     * callback receives an ExportExcelDO instead of rows, and no page or page_size is sent.
     */
    public void exportBusinessDataExcel(String trade, String province
            , String city, String county, final Callback<ExportExcelDO> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/exportBusinessDataExcel"), 2);
        request.addParam("user_id", AppUtils.getLoginUser().getId() + "");
        request.addParam("user_phone", AppUtils.getLoginUser().getPhone());
        if (!TextUtils.isEmpty(trade)) {
            request.addParam("trade", trade);
        }
        if (!TextUtils.isEmpty(province)) {
            request.addParam("province", province);
        }
        if (!TextUtils.isEmpty(city)) {
            request.addParam("city", city);
        }
        if (!TextUtils.isEmpty(county)) {
            request.addParam("county", county);
        }
        // platform is the app package name read from the application context, as in the other
        // export calls.
        request.addParam("platform", ToastUtil.getAppPackage(MyApp.context));
        request.sign();
        request(request, new TypeReference<ApiResult<ExportExcelDO>>() {
        }, new ApiCallback<ExportExcelDO>() {
            @Override
            public void onSuccess(ExportExcelDO fdo) {
                if (callback != null) {
                    callback.onSuccess(fdo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<ExportExcelDO> result) {

            }
        });
    }


    /**
     * Exports company search results for one search_param, sent as is even when empty. The request
     * is tagged with the user's id, phone and app package; the id is read from the id field of the
     * login user rather than through getId().
     */
    public void exportCompanyGongshangExcel(String search_param, final Callback<ExportExcelDO> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/exportCompanyGongshangExcel"), 2);
        request.addParam("search_param", search_param);
        request.addParam("user_id", String.valueOf(AppUtils.getLoginUser().id));
        request.addParam("user_phone", AppUtils.getLoginUser().getPhone());
        request.addParam("platform", ToastUtil.getAppPackage(MyApp.context));
        request.sign();
        request(request, new TypeReference<ApiResult<ExportExcelDO>>() {
        }, new ApiCallback<ExportExcelDO>() {
            @Override
            public void onSuccess(ExportExcelDO fdo) {
                if (callback != null) {
                    callback.onSuccess(fdo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<ExportExcelDO> result) {

            }
        });
    }

    /**
     * Exports company base records for any mix of search_param, legal_person and phone. Each of
     * these is dropped when null or empty, so the export is narrowed only by the values actually
     * given. No platform parameter is sent, unlike exportBusinessDataExcel,
     * exportCompanyGongshangExcel, exportMobileSearch and exportMapDataExcel.
     */
    public void exportESCompanyBaseExcel(String search_param, String legal_person, String phone, final Callback<ExportExcelDO> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/exportESCompanyBaseExcel"), 2);
        request.addParam("user_id", AppUtils.getLoginUser().getId() + "");
        request.addParam("user_phone", AppUtils.getLoginUser().getPhone());
        if (!TextUtils.isEmpty(search_param)) {
            request.addParam("search_param", search_param);
        }
        if (!TextUtils.isEmpty(legal_person)) {
            request.addParam("legal_person", legal_person);
        }
        if (!TextUtils.isEmpty(phone)) {
            request.addParam("phone", phone);
        }
        request.sign();
        request(request, new TypeReference<ApiResult<ExportExcelDO>>() {
        }, new ApiCallback<ExportExcelDO>() {
            @Override
            public void onSuccess(ExportExcelDO fdo) {
                if (callback != null) {
                    callback.onSuccess(fdo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<ExportExcelDO> result) {

            }
        });
    }

    /**
     * Exports a phone-number search, sending most pattern values under the same keys mobileSearch
     * uses. corp goes out as crop, mobile_start as mobileBegin, mobile_middle as mobileMiddle and
     * contains as mobileContains. mobile_end is sent as mobileEnd only when non-empty. Unlike
     * mobileSearch, no page, page_size or vip is sent, and the user's id, phone and platform are
     * added.
     */
    public void exportMobileSearch(String mobile_start, String mobile_middle, String city_code, String province_code, String mobile_end, String corp, String contains, final Callback<ExportExcelDO> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/exportMobilePhoneExcel"), 2);
        request.addParam("user_id", String.valueOf(AppUtils.getLoginUser().id));
        request.addParam("user_phone", AppUtils.getLoginUser().getPhone());
        request.addParam("platform", ToastUtil.getAppPackage(MyApp.context));
        request.addParam("crop", corp);
        request.addParam("province_code", province_code);
        request.addParam("city_code", city_code);
        request.addParam("mobileBegin", mobile_start);
        request.addParam("mobileContains", contains);
        request.addParam("mobileMiddle", mobile_middle);
        // The other pattern parts are sent even when empty; only the end part is dropped for null
        // or "".
        if (!TextUtils.isEmpty(mobile_end)) {
            request.addParam("mobileEnd", mobile_end);
        }
        request.sign();
        request(request, new TypeReference<ApiResult<ExportExcelDO>>() {
        }, new ApiCallback<ExportExcelDO>() {
            @Override
            public void onSuccess(ExportExcelDO fdo) {
                if (callback != null) {
                    callback.onSuccess(fdo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<ExportExcelDO> result) {

            }
        });
    }

    /**
     * Exports map data for the keywords, types and city that the map searches use, without page,
     * request_mode or page_size. It also adds the user's id, phone and app package.
     */
    public void exportMapDataExcel(String keywords, String types, String city, final Callback<ExportExcelDO> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/exportMapDataExcel"), 2);
        request.addParam("keywords", keywords);
        request.addParam("types", types);
        request.addParam("city", city);
        request.addParam("user_id", String.valueOf(AppUtils.getLoginUser().id));
        request.addParam("user_phone", AppUtils.getLoginUser().getPhone());
        request.addParam("platform", ToastUtil.getAppPackage(MyApp.context));
        request.sign();
        request(request, new TypeReference<ApiResult<ExportExcelDO>>() {
        }, new ApiCallback<ExportExcelDO>() {
            @Override
            public void onSuccess(ExportExcelDO fdo) {
                if (callback != null) {
                    callback.onSuccess(fdo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<ExportExcelDO> result) {

            }
        });
    }

    /**
     * Lists the export records for the user whose id is passed in. Each record is an
     * ExportExcelDO, the same type the export calls return.
     */
    public void fetchExportRecord(String user_id, final Callback<List<ExportExcelDO>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/fetchExportRecord"), 2);
        request.addParam("user_id", user_id);
        request.sign();
        request(request, new TypeReference<ApiResult<List<ExportExcelDO>>>() {
        }, new ApiCallback<List<ExportExcelDO>>() {
            @Override
            public void onSuccess(List<ExportExcelDO> fdo) {
                if (callback != null) {
                    callback.onSuccess(fdo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult result) {

            }
        });
    }

    /**
     * Pages through company search results for search_param. VIP users send vip=1 with page_size
     * 1000, others vip=0 with page_size 100. Both values are decided when the request is built.
     */
    public void searchCompanyGongshang(String search_param, int page_index, final Api.Callback<CompanyPageResultDO> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/searchCompanyGongshang"), 2);
        request.addParam("user_id", String.valueOf(AppUtils.getLoginUser().id));
        request.addParam("user_phone", AppUtils.getLoginUser().getPhone());
        request.addParam("search_param", search_param);
        request.addParam("page_index", String.valueOf(page_index));
        if (UserUtils.isVip()) {
            request.addParam("page_size", "1000");
            request.addParam("vip", "1");
        } else {
            request.addParam("vip", "0");
            request.addParam("page_size", "100");
        }
        request.sign();
        // Logging happens after signing and before sending, so the logged value is exactly the one
        // placed in the request.
        Logger.log("search_param:" + search_param);
        request(request, new TypeReference<ApiResult<CompanyPageResultDO>>() {
        }, new ApiCallback<CompanyPageResultDO>() {
            @Override
            public void onSuccess(CompanyPageResultDO cprdo) {
                if (callback != null) {
                    callback.onSuccess(cprdo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<CompanyPageResultDO> result) {

            }
        });
    }

    /**
     * Searches company base records by phone number. page_size follows VIP status, 1000 for VIP
     * and 100 otherwise, but unlike searchCompanyGongshang no vip flag is sent. phone is added
     * even when empty.
     */
    public void searchESCompanyBaseByMobilePhone(String phone, int page_index, final Callback<PageResultDO<CompanyBaseDO>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/searchESCompanyBaseByMobilePhone"), 2);
        request.addParam("user_id", String.valueOf(AppUtils.getLoginUser().getId()));
        request.addParam("user_phone", AppUtils.getLoginUser().getPhone());
        request.addParam("phone", phone);
        if (UserUtils.isVip()) {
            request.addParam("page_size", "1000");
        } else {
            request.addParam("page_size", "100");
        }
        request.addParam("page_index", String.valueOf(page_index));

        request.sign();
        request(request, new TypeReference<ApiResult<PageResultDO<CompanyBaseDO>>>() {
        }, new ApiCallback<PageResultDO<CompanyBaseDO>>() {
            @Override
            public void onSuccess(PageResultDO<CompanyBaseDO> cprdo) {
                if (callback != null) {
                    callback.onSuccess(cprdo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageResultDO<CompanyBaseDO>> result) {

            }
        });
    }

    /**
     * Same request shape as the phone search, with legal_person as the search key and the same
     * VIP-dependent page_size of 1000 or 100. The result is a PageResultDO of CompanyBaseDO.
     */
    public void searchESCompanyBaseByLegalPerson(String legal_person, int page_index, final Callback<PageResultDO<CompanyBaseDO>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/searchESCompanyBaseByLegalPerson"), 2);
        request.addParam("user_id", String.valueOf(AppUtils.getLoginUser().getId()));
        request.addParam("user_phone", AppUtils.getLoginUser().getPhone());
        request.addParam("legal_person", legal_person);
        if (UserUtils.isVip()) {
            request.addParam("page_size", "1000");
        } else {
            request.addParam("page_size", "100");
        }
        request.addParam("page_index", String.valueOf(page_index));

        request.sign();
        request(request, new TypeReference<ApiResult<PageResultDO<CompanyBaseDO>>>() {
        }, new ApiCallback<PageResultDO<CompanyBaseDO>>() {
            @Override
            public void onSuccess(PageResultDO<CompanyBaseDO> cprdo) {
                if (callback != null) {
                    callback.onSuccess(cprdo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageResultDO<CompanyBaseDO>> result) {

            }
        });
    }

    /**
     * Third member of the company base search family: same user fields, page size rule and result
     * type, with search_param as the key. The three differ only in endpoint and key.
     */
    public void searchESCompanyBase(String search_param, int page_index, final Callback<PageResultDO<CompanyBaseDO>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/searchESCompanyBase"), 2);
        request.addParam("user_id", String.valueOf(AppUtils.getLoginUser().getId()));
        request.addParam("user_phone", AppUtils.getLoginUser().getPhone());
        request.addParam("search_param", search_param);
        if (UserUtils.isVip()) {
            request.addParam("page_size", "1000");
        } else {
            request.addParam("page_size", "100");
        }
        request.addParam("page_index", String.valueOf(page_index));

        request.sign();
        request(request, new TypeReference<ApiResult<PageResultDO<CompanyBaseDO>>>() {
        }, new ApiCallback<PageResultDO<CompanyBaseDO>>() {
            @Override
            public void onSuccess(PageResultDO<CompanyBaseDO> cprdo) {
                if (callback != null) {
                    callback.onSuccess(cprdo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageResultDO<CompanyBaseDO>> result) {

            }
        });
    }

    /**
     * Fetches the detail record of one company by name and province code, typed as the nested
     * CompanyDetailDO.CompanySaletraceV2p. Both values are always sent, and no user identity is
     * attached.
     */
    public void searchCompanyDetail(String companyName, String provinceCode, final Api.Callback<CompanyDetailDO.CompanySaletraceV2p> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/searchCompanyDetail"), 2);
        request.addParam("province_code", provinceCode);
        request.addParam("company_name", companyName);
        request.sign();
        request(request, new TypeReference<ApiResult<CompanyDetailDO.CompanySaletraceV2p>>() {
        }, new ApiCallback<CompanyDetailDO.CompanySaletraceV2p>() {
            @Override
            public void onSuccess(CompanyDetailDO.CompanySaletraceV2p cddo) {
                if (callback != null) {
                    callback.onSuccess(cddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<CompanyDetailDO.CompanySaletraceV2p> result) {

            }
        });
    }


    /**
     * First of the company sub-record list calls, which all share one shape. company_name,
     * province_code and page_index are added only when companyName is non-empty. So a null or
     * empty name sends a signed request with no parameters at all, not even the page. Each call
     * returns a PageCompanyChildDetailDO typed with its own record class, here APP.
     */
    public void searchAppList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.APP>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchAppList"), 2);
        // province_code is sent whenever the name is present, even if provinceCode itself is null
        // or empty; only the name is tested.
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.APP>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.APP>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.APP> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.APP>> result) {

            }
        });
    }


    /**
     * Same guarded list shape as searchAppList; records are typed as
     * PageCompanyChildDetailDO.Auction.
     */
    public void searchAuctionList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Auction>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchAuctionList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Auction>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Auction>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.Auction> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Auction>> result) {

            }
        });
    }

    /**
     * Fetches one brand's details keyed by company name, global_type and reg_No. These three are
     * always sent, unlike the list calls that skip everything when the name is empty. The result
     * is a single PageCompanyChildDetailDO.Brand, not a page.
     */
    public void searchBrandDetail(String companyName, String global_type, String reg_No, final Api.Callback<PageCompanyChildDetailDO.Brand> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchBrandDetails"), 2);
        request.addParam("company_name", companyName);
        request.addParam("global_type", global_type);
        request.addParam("reg_No", reg_No);
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO.Brand>>() {
        }, new ApiCallback<PageCompanyChildDetailDO.Brand>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO.Brand brand) {
                if (callback != null) {
                    callback.onSuccess(brand);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO.Brand> result) {

            }
        });
    }

    /**
     * Brand list for a company. Like the other list calls, a null or empty name removes the
     * province and page as well, and each item is a PageCompanyChildDetailDO.Brand.
     */
    public void searchBrandList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Brand>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchBrandList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Brand>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Brand>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.Brand> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Brand>> result) {

            }
        });
    }

    public void searchCopyrightPledgeList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CopyrightPledge>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchCopyrightPledgeList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CopyrightPledge>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CopyrightPledge>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.CopyrightPledge> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CopyrightPledge>> result) {

            }
        });
    }

    /**
     * Guarded list of court notices. Items are PageCompanyChildDetailDO.CourtNotice, a different
     * type from the open-notice list that follows.
     */
    public void searchCourtNoticeList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtNotice>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchCourtNoticeList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtNotice>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtNotice>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtNotice> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtNotice>> result) {

            }
        });
    }

    /**
     * Guarded list of court open notices, typed PageCompanyChildDetailDO.CourtOpenNotice, with the
     * same name-gated parameters as the other list calls.
     */
    public void searchCourtOpenNoticeList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtOpenNotice>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchCourtOpenNoticeList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtOpenNotice>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtOpenNotice>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtOpenNotice> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.CourtOpenNotice>> result) {

            }
        });
    }

    /**
     * Detail lookup keyed by company name and verdictCaseNumber. The case number is added only
     * inside the companyName check, so an empty name sends neither value, even when a case number
     * is given.
     */
    public void searchDistrustPersonDetail(String companyName, String verdictCaseNumber, final Api.Callback<PageCompanyChildDetailDO.DistrustPerson> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchDistrustPersonDetails"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("verdictCaseNumber", verdictCaseNumber);
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO.DistrustPerson>>() {
        }, new ApiCallback<PageCompanyChildDetailDO.DistrustPerson>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO.DistrustPerson distrustPerson) {
                if (callback != null) {
                    callback.onSuccess(distrustPerson);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO.DistrustPerson> result) {

            }
        });
    }

    /**
     * Guarded list of the same record type that searchDistrustPersonDetail returns singly. A row
     * from this page carries what the detail call needs, but the detail call takes it as separate
     * arguments.
     */
    public void searchDistrustPersonList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.DistrustPerson>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchDistrustPersonList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.DistrustPerson>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.DistrustPerson>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.DistrustPerson> data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.DistrustPerson>> result) {

            }
        });
    }

    /**
     * Detail lookup by company name and case_No. As with the distrust detail, case_No travels only
     * with a non-empty companyName; the result is one PageCompanyChildDetailDO.ExecutePerson.
     */
    public void searchExecutePersonDetail(String companyName, String case_No, final Api.Callback<PageCompanyChildDetailDO.ExecutePerson> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchExecutePersonDetails"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("case_No", case_No);
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO.ExecutePerson>>() {
        }, new ApiCallback<PageCompanyChildDetailDO.ExecutePerson>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO.ExecutePerson personPageResultDO) {
                if (callback != null) {
                    callback.onSuccess(personPageResultDO);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO.ExecutePerson> result) {

            }
        });
    }

    /**
     * Guarded paged list of PageCompanyChildDetailDO.ExecutePerson records, the paged counterpart
     * of searchExecutePersonDetail.
     */
    public void searchExecutePersonList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ExecutePerson>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchExecutePersonList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ExecutePerson>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ExecutePerson>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.ExecutePerson> data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ExecutePerson>> result) {

            }
        });
    }


    /**
     * Guarded list of finance records, typed PageCompanyChildDetailDO.Finance, sent to the
     * endpoint whose name matches this method's spelling.
     */
    public void searchFinancemList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Finance>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchFinancemList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Finance>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Finance>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.Finance> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Finance>> result) {

            }
        });
    }

    /**
     * Guarded list of PageCompanyChildDetailDO.ICP records; an empty name sends a request with no
     * company, province or page.
     */
    public void searchIcpList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ICP>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchIcpList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ICP>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ICP>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.ICP> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ICP>> result) {

            }
        });
    }

    /**
     * Guarded list of PageCompanyChildDetailDO.Illegal records. The method name says IllegalPay
     * while the item class is Illegal; both refer to the same response here.
     */
    public void searchIllegalPayList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Illegal>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchIllegalPayList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Illegal>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Illegal>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.Illegal> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Illegal>> result) {

            }
        });
    }

    /**
     * Guarded list of PageCompanyChildDetailDO.License records, with the same name test deciding
     * whether any parameter is sent.
     */
    public void searchLicenseList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.License>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchLicenseList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.License>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.License>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.License> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.License>> result) {

            }
        });
    }

    /**
     * Detail lookup keyed by company name, case_No and set_date. All three are inside the name
     * check, so a non-empty name sends all three, even if case_No or set_date are empty, and an
     * empty name sends none.
     */
    public void searchLimitHighPayDetail(String companyName, String case_No, String set_date, final Api.Callback<PageCompanyChildDetailDO.LimitHighPay> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchLimitHighPayDetails"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("case_No", case_No);
            request.addParam("set_date", set_date);
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO.LimitHighPay>>() {
        }, new ApiCallback<PageCompanyChildDetailDO.LimitHighPay>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO.LimitHighPay data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO.LimitHighPay> result) {

            }
        });
    }

    /**
     * Guarded paged list of PageCompanyChildDetailDO.LimitHighPay records, whose single-record
     * form comes from searchLimitHighPayDetail.
     */
    public void searchLimitHighPayList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.LimitHighPay>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchLimitHighPayList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.LimitHighPay>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.LimitHighPay>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.LimitHighPay> data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.LimitHighPay>> result) {

            }
        });
    }


    /**
     * Guarded list of PageCompanyChildDetailDO.MoveablePledge records, sharing the name-gated
     * province and page parameters.
     */
    public void searchMoveablePledgeList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.MoveablePledge>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchMoveablePledgeList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.MoveablePledge>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.MoveablePledge>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.MoveablePledge> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.MoveablePledge>> result) {

            }
        });
    }

    /**
     * Guarded list of PageCompanyChildDetailDO.OperationAbnormal records; page_index goes out only
     * when companyName is non-empty.
     */
    public void searchOperationAbnormalList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.OperationAbnormal>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchOperationAbnormalList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.OperationAbnormal>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.OperationAbnormal>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.OperationAbnormal> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.OperationAbnormal>> result) {

            }
        });
    }

    /**
     * Patent detail keyed by apply_No and patent_No, with no company name. Both must be non-empty
     * for either to be sent. With apply_No "X" and an empty patent_No, the request carries no
     * parameters at all.
     */
    public void searchPatentDetail(String apply_No, String patent_No, final Api.Callback<PageCompanyChildDetailDO.Patent> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchPatentDetails"), 2);
        if (!TextUtils.isEmpty(patent_No) && !TextUtils.isEmpty(apply_No)) {
            request.addParam("apply_No", apply_No);
            request.addParam("patent_No", patent_No);
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO.Patent>>() {
        }, new ApiCallback<PageCompanyChildDetailDO.Patent>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO.Patent data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO.Patent> result) {

            }
        });
    }

    /**
     * Guarded paged list of PageCompanyChildDetailDO.Patent records, the paged counterpart of
     * searchPatentDetail.
     */
    public void searchPatentList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Patent>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchPatentList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Patent>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Patent>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.Patent> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Patent>> result) {

            }
        });
    }

    /**
     * Guarded list of PageCompanyChildDetailDO.Penalty records with the shared company, province
     * and page gating.
     */
    public void searchPenaltyList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Penalty>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchPenaltyList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Penalty>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Penalty>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.Penalty> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Penalty>> result) {

            }
        });
    }

    public void searchProductDetail(String reg_no, final Api.Callback<PageCompanyChildDetailDO.ProductCopyright> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchProductCopyrightDetails"), 2);
        request.addParam("reg_No", reg_no);
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO.ProductCopyright>>() {
        }, new ApiCallback<PageCompanyChildDetailDO.ProductCopyright>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO.ProductCopyright data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO.ProductCopyright> result) {

            }
        });
    }

    public void searchProductList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ProductCopyright>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchProductCopyrightList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ProductCopyright>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ProductCopyright>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.ProductCopyright> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.ProductCopyright>> result) {

            }
        });
    }

    /**
     * Guarded list of PageCompanyChildDetailDO.SetCaseInfo records; the three parameters depend
     * together on a non-empty companyName.
     */
    public void searchSetCaseInfoList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.SetCaseInfo>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchSetCaseInfoList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.SetCaseInfo>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.SetCaseInfo>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.SetCaseInfo> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.SetCaseInfo>> result) {

            }
        });
    }

    public void searchSoftwareDetail(String company_name, String reg_no, final Api.Callback<PageCompanyChildDetailDO.SoftwareCopyright> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchSoftwareCopyrightDetails"), 2);
        request.addParam("company_name", company_name);
        request.addParam("reg_no", reg_no);
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO.SoftwareCopyright>>() {
        }, new ApiCallback<PageCompanyChildDetailDO.SoftwareCopyright>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO.SoftwareCopyright data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO.SoftwareCopyright> result) {

            }
        });
    }

    /**
     * Guarded list of PageCompanyChildDetailDO.SoftwareCopyright records, the paged counterpart of
     * searchSoftwareDetail.
     */
    public void searchSoftwareList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.SoftwareCopyright>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchSoftwareCopyrightList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.SoftwareCopyright>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.SoftwareCopyright>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.SoftwareCopyright> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.SoftwareCopyright>> result) {

            }
        });
    }

    /**
     * Guarded list of PageCompanyChildDetailDO.StockFreeze records with the shared name-gated
     * parameters.
     */
    public void searchStockFreezeList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockFreeze>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchStockFreezeList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockFreeze>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockFreeze>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockFreeze> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockFreeze>> result) {

            }
        });
    }

    /**
     * Guarded list of PageCompanyChildDetailDO.StockPledge records; province and page are dropped
     * together with an empty name.
     */
    public void searchStockPledgeList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockPledge>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchStockPledgeList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockPledge>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockPledge>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockPledge> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.StockPledge>> result) {

            }
        });
    }

    /**
     * Guarded list of PageCompanyChildDetailDO.TaxIllegal records, following the same request and
     * callback pattern as the other list calls.
     */
    public void searchTaxIllegalList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.TaxIllegal>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchTaxIllegalList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.TaxIllegal>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.TaxIllegal>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.TaxIllegal> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.TaxIllegal>> result) {

            }
        });
    }

    /**
     * Guarded list of PageCompanyChildDetailDO.Wechat records for a company, paged by page_index
     * when a name is given.
     */
    public void searchWechatList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Wechat>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchWechatList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Wechat>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Wechat>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.Wechat> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Wechat>> result) {

            }
        });
    }


    /**
     * Last of the guarded list calls, returning PageCompanyChildDetailDO.Weibo records under the
     * same rules.
     */
    public void searchWeiboList(String companyName, String provinceCode, int page, final Api.Callback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Weibo>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/huoyancha/searchWeiboList"), 2);
        if (!TextUtils.isEmpty(companyName)) {
            request.addParam("company_name", companyName);
            request.addParam("province_code", provinceCode);
            request.addParam("page_index", String.valueOf(page));
        }
        request.sign();
        request(request, new TypeReference<ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Weibo>>>() {
        }, new ApiCallback<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Weibo>>() {
            @Override
            public void onSuccess(PageCompanyChildDetailDO<PageCompanyChildDetailDO.Weibo> pddo) {
                if (callback != null) {
                    callback.onSuccess(pddo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<PageCompanyChildDetailDO<PageCompanyChildDetailDO.Weibo>> result) {

            }
        });
    }


    /**
     * Result interface that every asynchronous method reports through. The adapters map BaseApi's
     * onSuccess to onSuccess and onFail to onFial one to one. The exception is the map searches,
     * which can turn a success with an empty page into onFial with code -1.
     */
    public interface Callback<T> {

        /**
         * Receives failures, including the locally produced code -1 for an empty map page, so it
         * covers end of data as well as errors.
         */
        void onFial(int code, String msg);

        /**
         * Receives the parsed data field of the response. Only the map searches check it for null
         * before passing it on; the other methods forward whatever BaseApi delivers.
         */
        void onSuccess(T data);
    }

    /**
     * Loads the city list for phone-number search as CityAndMobileDO entries, sending no
     * parameters beyond the signature.
     */
    public void fetchCitysAndMobileParams(final Callback<List<CityAndMobileDO>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/fetchMobilePhoneCitys"), 2);
        request.sign();
        request(request, new TypeReference<ApiResult<List<CityAndMobileDO>>>() {
        }, new ApiCallback<List<CityAndMobileDO>>() {
            @Override
            public void onSuccess(List<CityAndMobileDO> list) {
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<List<CityAndMobileDO>> result) {

            }
        });
    }

    //获取手机簿开头
    public void fetchMobilePhoneBeginNumberParams(String city_code, String corp, String province_code, final Callback<MobileBeginDO> callback) {
        // Requests the MobileBeginDO for a corp, city_code and province_code. Here corp is sent
        // under the key corp, while mobileSearch and exportMobileSearch send their corp argument
        // under crop.
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/fetchMobilePhoneBegin"), 2);
        request.addParam("corp", corp);
        request.addParam("city_code", city_code);
        request.addParam("province_code", province_code);
        request.sign();
        request(request, new TypeReference<ApiResult<MobileBeginDO>>() {
        }, new ApiCallback<MobileBeginDO>() {
            @Override
            public void onSuccess(MobileBeginDO list) {
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<MobileBeginDO> result) {

            }
        });
    }

    /**
     * Despite End in its name, this calls the middle-number endpoint and returns a MobileMidDO. It
     * sends the given mobile_start plus the same corp, city_code and province_code keys as the
     * beginning lookup.
     */
    public void fetchMobilePhoneEndNumberParams(String mobile_start, String city_code, String corp, String province_code, final Callback<MobileMidDO> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/fetchMobilePhoneMiddle"), 2);
        request.addParam("mobile_start", mobile_start);
        request.addParam("corp", corp);
        request.addParam("city_code", city_code);
        request.addParam("province_code", province_code);
        request.sign();
        request(request, new TypeReference<ApiResult<MobileMidDO>>() {
        }, new ApiCallback<MobileMidDO>() {
            @Override
            public void onSuccess(MobileMidDO list) {
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<MobileMidDO> result) {

            }
        });
    }

    /**
     * Redeems a coupon by code and returns a CouponDO. No user parameter is sent, so the request
     * identifies the coupon only by its code.
     */
    public void useCoupon(String code, Callback<CouponDO> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/lubantuoke/useCoupon"), 2);
        request.addParam("code", code);
        request.sign();
        request(request, new TypeReference<ApiResult<CouponDO>>() {
        }, new ApiCallback<CouponDO>() {
            @Override
            public void onSuccess(CouponDO data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            // Inside the adapter, onFail's int parameter named code shadows this method's String
            // code; the adapter never reads the coupon code again.
            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<CouponDO> result) {

            }
        });
    }

    /**
     * Fetches VIP details for the user id passed in, as a UserVipDO. The id comes from the caller,
     * not from UserUtils.
     */
    public void fetchUserVipInfo(String user_id, final Callback<UserVipDO> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/lubantuoke/fetchUserVipInfo"), 2);
        request.addParam("user_id", user_id);
        request.sign();
        request(request, new TypeReference<ApiResult<UserVipDO>>() {
        }, new ApiCallback<UserVipDO>() {
            @Override
            public void onSuccess(UserVipDO data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<UserVipDO> result) {

            }
        });
    }

    /**
     * Fetches VIP pricing as a VipPriceDO; the request carries no parameters.
     */
    public void fetchUserVipPrice(final Callback<VipPriceDO> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/lubantuoke/fetchUserVipPrice"), 2);
        request(request, new TypeReference<ApiResult<VipPriceDO>>() {
        }, new ApiCallback<VipPriceDO>() {
            @Override
            public void onSuccess(VipPriceDO data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<VipPriceDO> result) {

            }
        });
    }


    /**
     * Pages through phone numbers built from beginning, middle, contains and end parts within a
     * province and city. VIP users send page_size 1000 and vip=1, others page_size 100 and vip=0.
     * mobile_end goes out as mobileEnd only when non-empty; the other parts are always added.
     * Unlike exportMobileSearch, no user id, phone or platform is attached.
     */
    public void mobileSearch(String mobile_start, String mobile_middle, String city_code, String province_code, String mobile_end, String corp, String contains, int page, final Callback<MobileSearchPageResult> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/mobileSearchNew"), 2);
        request.addParam("province_code", province_code);
        request.addParam("city_code", city_code);
        // The corp argument travels under the key crop, the same key exportMobileSearch uses for
        // it.
        request.addParam("crop", corp);
        request.addParam("mobileBegin", mobile_start);
        request.addParam("mobileMiddle", mobile_middle);
        request.addParam("mobileContains", contains);
        request.addParam("page_index", String.valueOf(page));
        // VIP status is read once while building the request; the page size and the vip flag
        // always change together.
        if (UserUtils.isVip()) {
            request.addParam("page_size", "1000");
            request.addParam("vip", "1");
        } else {
            request.addParam("page_size", "100");
            request.addParam("vip", "0");
        }
        if (!TextUtils.isEmpty(mobile_end)) {
            request.addParam("mobileEnd", mobile_end);
        }
        request.sign();
        request(request, new TypeReference<ApiResult<MobileSearchPageResult>>() {
        }, new ApiCallback<MobileSearchPageResult>() {
            @Override
            public void onSuccess(MobileSearchPageResult data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<MobileSearchPageResult> result) {

            }
        });
    }


    /**
     * Loads the list of ProvinceGaodeDO entries with no parameters beyond the signature.
     */
    public void fetchGaoDeCity(final Callback<List<ProvinceGaodeDO>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/basetuoke/feachGaodeCity"), 2);
        request.sign();
        request(request, new TypeReference<ApiResult<List<ProvinceGaodeDO>>>() {
        }, new ApiCallback<List<ProvinceGaodeDO>>() {
            @Override
            public void onSuccess(List<ProvinceGaodeDO> list) {
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<List<ProvinceGaodeDO>> result) {

            }
        });
    }

    /**
     * Loads the list of GongxuTypeDO entries with no parameters beyond the signature.
     */
    public void fetchGongxutype(final Callback<List<GongxuTypeDO>> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/handkeyuan/featchGongxuTypes"), 2);
        request.sign();
        request(request, new TypeReference<ApiResult<List<GongxuTypeDO>>>() {
        }, new ApiCallback<List<GongxuTypeDO>>() {
            @Override
            public void onSuccess(List<GongxuTypeDO> list) {
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }

            @Override
            public void onResult(ApiResult<List<GongxuTypeDO>> result) {

            }
        });
    }


    /**
     * Pages through GongxuPageResultDO results. type is sent only when non-empty, so null and ""
     * both leave it out. page_index is always sent and no page_size is sent, so page length is
     * left to the endpoint.
     */
    public void fetchGongxu(String type, int pageIndex, final Callback<GongxuPageResultDO> callback) {
        HttpRequest request = new HttpRequest(ConfigUtils.resolveUrl("http://api.example/handkeyuan/fetchGongxu"), 2);
        if (!TextUtils.isEmpty(type)) {
            request.addParam("type", type);
        }

        request.addParam("page_index", String.valueOf(pageIndex));
        request.sign();
        request(request, new TypeReference<ApiResult<GongxuPageResultDO>>() {
        }, new ApiCallback<GongxuPageResultDO>() {
            @Override
            public void onSuccess(GongxuPageResultDO srdo) {
                if (callback != null) {
                    callback.onSuccess(srdo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFial(code, msg);
                }
            }


            @Override
            public void onResult(ApiResult<GongxuPageResultDO> result) {

            }
        });
    }


}
