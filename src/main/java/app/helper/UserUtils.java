/*
 * Static helpers for phone-number checks, VIP status from cached data, dp-to-pixel conversion, the
 * login user's id and starting the login screen.
 */
package app.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import app.util.AppUtils;
import app.common.log.Logger;
import app.config.ApiUrls;
import app.cache.SerialCache;

import com.privevia.user.login.ui.LoginV4Activity;
import com.brilavio.lubantuoke.api.UserVipDO;

import java.util.regex.Pattern;

import app.api.StringHelper;

public class UserUtils {
    public static boolean isPhoneNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Matches exactly 11 digits starting with 1: "13800000000" passes, while "+8613800000000"
        // or a 10-digit string fails.
        Pattern pattern = Pattern.compile("^1\\d{10}$", Pattern.CASE_INSENSITIVE);
        return pattern.matcher(text).matches();
    }

    public static boolean isVip() {
        UserVipDO userVipDO = getVipInfo();
        // A VIP record counts only when its delete flag is 0; isLongVip also requires is_long_vip
        // to equal 1.
        return userVipDO != null && userVipDO.delete == 0;
    }

    public static boolean isLongVip() {
        UserVipDO userVipDO = getVipInfo();
        return userVipDO != null && userVipDO.delete == 0 && userVipDO.is_long_vip == 1;
    }

    public static int dpToPx(Context context, float value) {
        // The float result is cast, which truncates: 10 dp at density 2.75 gives 27.5, and the
        // method returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public static int getUserId() {
        return AppUtils.getLoginUser().id;
    }

    public static UserVipDO getVipInfo() {
        // The cached object is cast to UserVipDO, so any other type stored under this key throws
        // ClassCastException.
        return (UserVipDO) SerialCache.SerialCacheHolder.instance.get("VIP_NFO");
    }

    public static void startLogin(Context context, LoginV4Activity.ExitHandler handler) {
        Logger.log("LOGIN");
        String url = ApiUrls.pageUrl;
        // The static fields are assigned before startActivityOf, so they are already set when the
        // login screen starts.
        LoginV4Activity.exitHandler = handler;
        LoginV4Activity.userAgreementUrl = "http://cms.example/content/page?id=226";
        LoginV4Activity.privacyPolicyUrl = url;
        StringHelper.startActivityOf(context, LoginV4Activity.class);
    }
}
