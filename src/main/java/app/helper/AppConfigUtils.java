/*
 * Stores a per-user AI call limit and launches the first installed app from a configured package
 * list, showing a dialog when none is installed.
 */
package app.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.common.ToastUtil;
import lib.common.base.widget.dialog.MessageDialog;
import app.config.ConfigUtils;

public class AppConfigUtils {

    /**
     * Defaults to 60 when nothing is stored under this key.
     */
    public static int getCallAiLimitSeconds() {
        return ToastUtil.getInt("user_infos", "call_ai_limit_seconds", 60);
    }

    public static void setCallAiLimitSeconds(int seconds) {
        ToastUtil.putInt("user_infos", "call_ai_limit_seconds", seconds);
    }

    public static void openWechatPlugin(final Context context) {
        String appPackage = ConfigUtils.getConfig("wechat_plug_app_package");
        // The pipe is escaped because split takes a regex; a value of "a.x|b.y" gives ["a.x",
        // "b.y"], which are tried in that order.
        String[] appPackages = appPackage.split("\\|");
        for (String item : appPackages) {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = null;
            boolean flag = false;
            try {
                // A NameNotFoundException here means the package is not installed; the first
                // installed package is launched and the method returns.
                packageManager.getPackageInfo(item, PackageManager.GET_ACTIVITIES);
                flag = true;
            } catch (PackageManager.NameNotFoundException e) {
                flag = false;
            }
            if (flag) {
                intent = context.getPackageManager().getLaunchIntentForPackage(item);
                context.startActivity(intent);
                return;
            }
        }
        // Reached only when no listed package is installed.
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.title = "微信工具箱插件";
        messageDialog.message = "你还没有安装微信工具箱插件，请安装后使用！";
        messageDialog.negativeText = "稍后再说";
        messageDialog.negativeListener = new DismissListener();
        messageDialog.positiveText = "联系客服";
        messageDialog.positiveListener = new CustomerServiceListener(context);
        messageDialog.show();
    }
}
