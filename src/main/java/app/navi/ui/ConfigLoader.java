/*
 * Applies a downloaded cloud configuration: an optional flag from the result, plus a set of named
 * JSON sections. Each section is turned into typed values and handed to PayResultActivity.b_2
 * under fixed string keys, and a few values also go to TtsConfig statics and FullLinkLogger. Each
 * section has its own try block, so a malformed one is reported through ErrorReporter and the rest
 * still apply; the exceptions are 14P and 14Q, which share a block. A section missing from the
 * JSON causes no writes for its keys. The call always ends by storing the current time as
 * cloud_update_timestamp.
 */
package app.navi.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alipay.sdk.app.PayResultActivity;

import org.json.JSONObject;

public final class ConfigLoader implements ConfigParser.ConfigListener {
    public final Context context;

    public ConfigLoader(Context context) {
        this.context = context;
    }

    @Override
    public final void applyConfig(ConfigParser.ConfigResult result) {
        Context context = this.context;
        ConfigParser.ConfigResult.ConfigFlag configFlag = result.flag;
        // This flag is handled even when json is null; a null flag only skips this one key.
        if (configFlag != null) {
            PayResultActivity.b_2.N(context, "is_exception_log_update", configFlag.enabled);
        }
        JSONObject config = result.json;

        try {
            if (config != null) {
                // Only the able field of 15F is read. optString gives an empty string when the
                // field is absent, and parseFlag then gets that with true as its second argument.
                if (config.has("15F")) {
                    PayResultActivity.b_2.N(context, "online_car_hailing_able", ConfigParser.parseFlag(config.getJSONObject("15F").optString("able"), true));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AuthUtils", "loadOnlineCarHailingConfig(Context context, JSONObject jsonObject)");
        }
        if (config != null) {
            // 14P and 14Q share this try, so a non-object 14P value makes getJSONObject throw and
            // skips 14Q as well.
            try {
                if (config.has("14P")) {
                    JSONObject section = config.getJSONObject("14P");
                    // optInt and optBoolean fall back to 0 and false when bc or able is absent or
                    // not parsable, and those fallbacks are set on TtsConfig and stored like real
                    // values.
                    int rate = section.optInt("bc");
                    boolean able = section.optBoolean("able");
                    TtsConfig.statisticsRate = rate;
                    TtsConfig.statisticsEnabled = able;
                    PayResultActivity.b_2.J(context, "tts_statistics_rate", rate);
                    PayResultActivity.b_2.N(context, "tts_statistics_able", able);
                }
                if (config.has("14Q")) {
                    JSONObject section = config.getJSONObject("14Q");
                    String secret = section.optString("sc");
                    String key = section.optString("ky");
                    boolean able = section.optBoolean("able");
                    // Both ky and sc must be non-empty. If either is missing, no 14Q value is
                    // applied, not even able.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(secret)) {
                        // TtsConfig and the t_a_i and t_a_s keys receive the strings returned by
                        // ConfigCodec.decode, not the raw fields.
                        String decodedKey = ConfigCodec.decode(key);
                        String decodedSecret = ConfigCodec.decode(secret);
                        TtsConfig.appKey = decodedKey;
                        TtsConfig.appSecret = decodedSecret;
                        PayResultActivity.b_2.K(context, "t_a_i", decodedKey);
                        PayResultActivity.b_2.K(context, "t_a_s", decodedSecret);
                        PayResultActivity.b_2.N(context, "tts_ali_able", able);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorReporter.report(e, "AuthUtils", "loadOnlineTtsConfig(Context context, JSONObject jsonObject)");
            }
        }
        try {
            if (config != null) {
                if (config.has("15Q")) {
                    JSONObject section = config.getJSONObject("15Q");
                    boolean able = ConfigParser.parseFlag(section.optString("able"), true);
                    boolean force = ConfigParser.parseFlag(section.optString("force"), true);
                    PayResultActivity.b_2.N(context, "tts_custom_able", able);
                    PayResultActivity.b_2.N(context, "tts_custom_forcible", force);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AuthUtils", "loadCustomTtsConfig(Context context, JSONObject jsonObject)");
        }

        try {
            if (config != null) {
                if (config.has("165")) {
                    JSONObject section = config.getJSONObject("165");
                    boolean able = ConfigParser.parseFlag(section.optString("able"), true);
                    // Here able is parsed with true as parseFlag's second argument and cache with
                    // false.
                    boolean cache = ConfigParser.parseFlag(section.optString("cache"), false);
                    PayResultActivity.b_2.N(context, "car_network_locate_able", able);
                    PayResultActivity.b_2.N(context, "car_network_locate_cache", cache);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AuthUtils", "loadCarNetworkLocateConfig(Context context, JSONObject jsonObject)");
        }

        try {
            if (config != null) {
                if (config.has("17K")) {
                    PayResultActivity.b_2.N(context, "tts_new_able", ConfigParser.parseFlag(config.getJSONObject("17K").optString("able"), true));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AuthUtils", "loadTtsNewConfig(Context context, JSONObject jsonObject)");
        }

        try {
            if (config != null) {
                if (config.has("17R")) {
                    PayResultActivity.b_2.N(context, "eyrie_view_able", ConfigParser.parseFlag(config.getJSONObject("17R").optString("able"), true));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AuthUtils", "loadEyrieViewConfig(Context context, JSONObject jsonObject)");
        }

        try {
            if (config != null) {
                if (config.has("17E")) {
                    JSONObject section = config.getJSONObject("17E");
                    boolean able = ConfigParser.parseFlag(section.optString("able"), true);
                    boolean mobile = ConfigParser.parseFlag(section.optString("mobile"), false);
                    boolean debugWrite = ConfigParser.parseFlag(section.optString("debugwrite"), true);
                    boolean debugUpload = ConfigParser.parseFlag(section.optString("debugupload"), false);
                    boolean forcedUpload = ConfigParser.parseFlag(section.optString("forcedUpload"), false);
                    PayResultActivity.b_2.N(context, "full_link_log_able", able);
                    PayResultActivity.b_2.N(context, "full_link_log_mobile", mobile);
                    PayResultActivity.b_2.N(context, "full_link_log_debug_write", debugWrite);
                    PayResultActivity.b_2.N(context, "full_link_log_debug_upload", debugUpload);
                    PayResultActivity.b_2.N(context, "full_link_log_forced_upload", forcedUpload);
                    // The same five flags that go to b_2.N are also passed straight to
                    // FullLinkLogger.configure, in the same order.
                    FullLinkLogger.configure(able, mobile, debugWrite, debugUpload, forcedUpload);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AuthUtils", "loadFullLinkLogConfig(Context context, JSONObject jsonObject)");
        }

        try {
            if (config != null) {
                if (config.has("185")) {
                    JSONObject section = config.getJSONObject("185");
                    boolean rideAble = ConfigParser.parseFlag(section.optString("rideAble"), true);
                    boolean walkAble = ConfigParser.parseFlag(section.optString("walkAble"), true);
                    boolean truckAble = ConfigParser.parseFlag(section.optString("truckAble"), true);
                    // optInt uses the given fallback when a field is missing or not a number. A
                    // section that sets only rideAble therefore still stores the limits 1200, 100
                    // and 5000.
                    int rideMax = section.optInt("rideMaxLength", 1200);
                    int walkMax = section.optInt("walkMaxLength", 100);
                    int truckMax = section.optInt("truckMaxLength", 5000);
                    PayResultActivity.b_2.N(context, "route_dis_limit_ride_able", rideAble);
                    PayResultActivity.b_2.N(context, "route_dis_limit_walk_able", walkAble);
                    PayResultActivity.b_2.N(context, "route_dis_limit_truck_able", truckAble);
                    PayResultActivity.b_2.J(context, "route_dis_limit_ride_max", rideMax);
                    PayResultActivity.b_2.J(context, "route_dis_limit_walk_max", walkMax);
                    PayResultActivity.b_2.J(context, "route_dis_limit_truck_max", truckMax);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AuthUtils", "loadFullLinkLogConfig(Context context, JSONObject jsonObject)");
        }

        try {
            if (config != null) {
                if (config.has("186")) {
                    PayResultActivity.b_2.N(context, "request_grid_cross_able", ConfigParser.parseFlag(config.getJSONObject("186").optString("able"), true));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AuthUtils", "loadFullLinkLogConfig(Context context, JSONObject jsonObject)");
        }

        try {
            if (config != null) {
                if (config.has("18Z")) {
                    JSONObject section = config.getJSONObject("18Z");
                    // Only isCustomCC uses true as parseFlag's second argument; the other eight
                    // fields use false.
                    boolean customConfig = ConfigParser.parseFlag(section.optString("isCustomCC"), true);
                    boolean yawOpt = ConfigParser.parseFlag(section.optString("yawOpt"), false);
                    boolean routeDownload = ConfigParser.parseFlag(section.optString("routeDD"), false);
                    boolean networkOpt = ConfigParser.parseFlag(section.optString("networkOpt"), false);
                    boolean snrDownload = ConfigParser.parseFlag(section.optString("snrDDAndP"), false);
                    boolean beltwayDownload = ConfigParser.parseFlag(section.optString("beltwayDD"), false);
                    boolean simpleLog = ConfigParser.parseFlag(section.optString("simpleLog"), false);
                    boolean detailLogWrite = ConfigParser.parseFlag(section.optString("detailLogW"), false);
                    boolean detailLogUpload = ConfigParser.parseFlag(section.optString("detailLogU"), false);
                    PayResultActivity.b_2.N(context, "pos_custom_config_able", customConfig);
                    PayResultActivity.b_2.N(context, "pos_yaw_opt_able", yawOpt);
                    PayResultActivity.b_2.N(context, "pos_routingtiles_download_able", routeDownload);
                    PayResultActivity.b_2.N(context, "pos_network_opt_able", networkOpt);
                    PayResultActivity.b_2.N(context, "pos_snr_download_able", snrDownload);
                    PayResultActivity.b_2.N(context, "pos_beltway_download_able", beltwayDownload);
                    PayResultActivity.b_2.N(context, "pos_simple_log_able", simpleLog);
                    PayResultActivity.b_2.N(context, "pos_detail_log_write_able", detailLogWrite);
                    PayResultActivity.b_2.N(context, "pos_detail_log_upload_able", detailLogUpload);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AuthUtils", "loadFullLinkLogConfig(Context context, JSONObject jsonObject)");
        }

        try {
            if (config != null) {
                if (config.has("1A3")) {
                    JSONObject section = config.getJSONObject("1A3");
                    // Each JSON field name comes from passing the encoded key through
                    // ConfigCodec.decodeKey, but the value is stored under the encoded key itself.
                    // A missing field yields an empty string from optString, which is still
                    // written.
                    PayResultActivity.b_2.K(context, "ucmxjaQ==", section.optString(ConfigCodec.decodeKey("ucmxjaQ==")));
                    PayResultActivity.b_2.K(context, "lZGVjY2k=", section.optString(ConfigCodec.decodeKey("lZGVjY2k=")));
                    PayResultActivity.b_2.K(context, "LZW1tY2k=", section.optString(ConfigCodec.decodeKey("LZW1tY2k=")));
                    PayResultActivity.b_2.K(context, "MRGFya0dyZWVu", section.optString(ConfigCodec.decodeKey("MRGFya0dyZWVu")));
                    PayResultActivity.b_2.K(context, "MT3ZlclNwZWVk", section.optString(ConfigCodec.decodeKey("MT3ZlclNwZWVk")));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AuthUtils", "LCAC");
        }

        try {
            if (config != null) {
                if (config.has("1A2")) {
                    JSONObject section = config.getJSONObject("1A2");
                    // These three values are passed to b_2.K as raw strings, without parseFlag, so
                    // the server's text is kept as sent and a missing field becomes an empty
                    // string.
                    PayResultActivity.b_2.K(context, "request_opt_record_able", section.optString("optrecord"));
                    PayResultActivity.b_2.K(context, "log_opt_record_able", section.optString("able"));
                    PayResultActivity.b_2.K(context, "log_opt_record_filter", section.optString("isFilter"));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "AuthUtils", "loadTbtOptrRecordControlConfig(Context context, JSONObject jsonObject)");
        }

        // This runs after every section, even when json was null or some sections failed, so the
        // timestamp is written on every call.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor edit = PayResultActivity.b_2.o0(context).edit();
        // The Editor comes from the SharedPreferences returned by b_2.o0, and apply() queues the
        // write asynchronously instead of blocking the caller.
        edit.putLong("cloud_update_timestamp", currentTimeMillis).apply();
    }
}
