/*
 * Success step of the config fetch. It decrypts the payload, parses it as a JSON object and writes
 * each entry into one SharedPreferences editor, which is committed with apply.
 */
package lib.kit.config.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import app.common.log.Logger;
import app.common.security.crypto.AmountEncryptor;
import app.core.common.config.AppConstants;

/**
 * Decrypts the fetched config and stores each of its keys as a string in the SharedPreferences
 * "app_config", where ConfigUtils reads them.
 */
public class ConfigCallback {

    public static final String SP_NAME = "app_config";

    public final ConfigRequester requester;

    public ConfigCallback(ConfigRequester requester) {
        this.requester = requester;
    }

    public void onConfig(String encryptedConfig) {
        JSONObject config;
        try {
            config = JSON.parseObject(AmountEncryptor.decrypt(encryptedConfig));
        } catch (RuntimeException e) {
            Logger.error("app config unreadable: " + e.getMessage());
            return;
        }
        if (config == null) {
            return;
        }
        SharedPreferences.Editor editor = AppConstants.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, Object> entry : config.entrySet()) {
            Object value = entry.getValue();
            // Every value becomes a string: {"a":1,"b":null} stores "1" under a and "" under b.
            // Keys missing from the new config keep their old values, since the preferences file
            // is never cleared.
            editor.putString(entry.getKey(), value == null ? "" : String.valueOf(value));
        }
        editor.apply();
    }
}
